/*
 * Copies a file from the app's cache directory into the shared Downloads collection and keeps any
 * subfolders below the cache directory. Both save methods take a relative name from the source
 * path and build a destination Uri, a plain file Uri below API 29 and a MediaStore insert from 29
 * on. They then hand that Uri to copyFileToUri for the byte copy. saveToDownloads works on the
 * calling thread and returns the resulting path. saveToDownloadsAsync works on a new thread and
 * reports through SaveCallback on the UI thread. copyUriToFile does the reverse copy, from a Uri
 * into a file.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageHelper {

    /**
     * Returns the absolute Downloads path of the copy, or null when the path is empty, the file is
     * missing or the copy fails. Only the first two cases show the toast.
     */
    public static String saveToDownloads(Activity context, String path) {
        if (!TextUtils.isEmpty(path)) {
            File sandFile = new File(path);
            Log.e("sandFile", sandFile.toString());
            if (sandFile.exists()) {
                String fileName = path;
                // String.split takes a regex built from the package name, so its dots match any
                // character. For example, path /data/user/0/my.app/cache/docs/a.pdf with package
                // my.app splits into [/data/user/0/, docs/a.pdf], and fileName becomes docs/a.pdf.
                // A path without that segment stays whole.
                String[] fileNameSpilt = fileName.split(context.getPackageName() + File.separator + "cache" + File.separator );
                if (fileNameSpilt != null && fileNameSpilt.length > 0) {
                    fileName = fileNameSpilt[fileNameSpilt.length - 1];
                }
                Uri externalUri = null;
                final String relativeName = fileName;
                // Below API 29 the copy goes straight to a file in the public Downloads directory,
                // and mkdirs creates any subfolder carried in fileName, for example Download/docs
                // for docs/a.pdf.
                if (Build.VERSION.SDK_INT < 29){
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File targetFile = new File(downloadDir.getAbsolutePath() + File.separator + fileName);
                    targetFile.getParentFile().mkdirs();
                    externalUri = Uri.fromFile(targetFile);
                }else {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues cv = new ContentValues();
                    // 获取文件名(不包含路径)
                    String parentDir = "";
                    // MediaStore takes the folder and the name separately. For docs/a.pdf the loop
                    // gathers every element but the last into parentDir = /docs, fileName becomes
                    // a.pdf, and RELATIVE_PATH becomes Download/docs.
                    String[] nameSplit = fileName.split(File.separator);
                    if (nameSplit != null && nameSplit.length > 0) {
                        for (int i = 0; i < nameSplit.length; i++) {
                            if (i != (nameSplit.length - 1)) {
                                parentDir += File.separator + nameSplit[i];
                            }
                        }
                        fileName = nameSplit[nameSplit.length - 1];
                    }
                    cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                    cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + parentDir);
                    // insert returns the Uri of the new row, which copyFileToUri then opens for
                    // writing.
                    externalUri = resolver.insert(MediaStore.Files.getContentUri("external"), cv);
                }
                boolean result = copyFileToUri(context, sandFile.getAbsolutePath(), externalUri);
                if (result) {
                    File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // The returned path joins the Downloads root with the name relative to the
                    // cache directory, so any subfolder is kept in it.
                    return downloadDir.getAbsolutePath() + File.separator + relativeName;
                }
                return null;
            }
        }
        Toast.makeText(context, "保存文件到本地缓存文件夹出错,请确认已授予存储权限以及网络处于良好状态～", Toast.LENGTH_LONG).show();
        return null;
    }

    /**
     * Receives the absolute path of the saved copy and is invoked on the activity's UI thread.
     */
    public interface SaveCallback {
        void onSuccess(String filePath);
    }

    /**
     * Returns at once, while building the Uri and copying run on a new thread, and either
     * onSuccess or the error toast is posted to the UI thread. An empty path or a missing file
     * shows the toast immediately, and the callback is then never called.
     */
    public static void saveToDownloadsAsync(Activity activity, String path, SaveCallback saveCallback) {
        if (!TextUtils.isEmpty(path)) {
            File sandFile = new File(path);
            Log.e("sandFile", sandFile.toString());
            if (sandFile.exists()) {
                String fileName = path;
                String[] fileNameSpilt = fileName.split(activity.getPackageName() + File.separator + "cache" + File.separator );
                if (fileNameSpilt != null && fileNameSpilt.length > 0) {
                    fileName = fileNameSpilt[fileNameSpilt.length - 1];
                }
                final String cacheName = fileName;
                new Thread(new Runnable() {
                    // A one-element array and a field let the anonymous Runnable update the name
                    // and path that are read after the branch.
                    private final String[] fileName1 = {cacheName};

                    private String filePath = null;
                    @Override
                    public void run() {
                        Uri externalUri = null;
                        if (Build.VERSION.SDK_INT < 29){
                            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                            File targetFile = new File(downloadDir.getAbsolutePath() + File.separator + fileName1[0]);
                            targetFile.getParentFile().mkdirs();
                            externalUri = Uri.fromFile(targetFile);
                            // filePath stays relative to the external storage root, for example
                            // Download/docs/a.pdf, and the success callback prefixes that root.
                            filePath = Environment.DIRECTORY_DOWNLOADS + File.separator + fileName1[0];
                        }else {
                            ContentResolver resolver = activity.getContentResolver();
                            ContentValues cv = new ContentValues();
                            // 获取文件名(不包含路径)
                            String name = cacheName;
                            String parentDir = "";
                            String[] nameSplit = cacheName.split(File.separator);
                            if (nameSplit != null && nameSplit.length > 0) {
                                for (int i = 0; i < nameSplit.length; i++) {
                                    if (i != (nameSplit.length - 1)) {
                                        parentDir += File.separator + nameSplit[i];
                                    }
                                }
                                name = nameSplit[nameSplit.length - 1];
                            }
                            cv.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name);
                            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + parentDir);

                            // Same relative form as the pre-29 branch: Download + /docs + / +
                            // a.pdf.
                            filePath = Environment.DIRECTORY_DOWNLOADS + parentDir + File.separator + name;
                            externalUri = resolver.insert(MediaStore.Files.getContentUri("external"), cv);
                            fileName1[0] = name;
                        }
                        // onSuccess fires only when the copy succeeded; a failed copy shows the
                        // error toast instead.
                        boolean result = copyFileToUri(activity, sandFile.getAbsolutePath(), externalUri);
                        if (result) {
                            activity.runOnUiThread(() -> saveCallback.onSuccess(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filePath));
                        } else {
                            activity.runOnUiThread(() -> Toast.makeText(activity, "保存文件到本地缓存文件夹出错,请确认已授予存储权限以及网络处于良好状态～", Toast.LENGTH_LONG).show());
                        }
                    }
                }).start();
                return;
            }
        }
        Toast.makeText(activity, "保存文件到本地缓存文件夹出错,请确认已授予存储权限以及网络处于良好状态～", Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the content behind externalUri into the file at sandPath, creating or truncating it,
     * in 1024-byte chunks. It returns true once the loop ends, and any exception is logged and
     * yields false.
     */
    public static boolean copyUriToFile(Context context,String sandPath,Uri externalUri) {
        boolean isSuccess = false;
        InputStream is = null;
        OutputStream os = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            File sandFile = new File(sandPath);
            os = new FileOutputStream(sandFile);
            // The FileOutputStream opened above already created the file, so this check passes
            // whenever that open succeeded.
            if (sandFile.exists()) {
                // 沙盒文件存在，读写
                is = resolver.openInputStream(externalUri);
                // 读文件
                int len = 0;
                byte[] c = new byte[1024];
                while ((len = is.read(c)) != -1) {
                    os.write(c, 0, len);
                    os.flush();
                }
            }
            isSuccess = true;
        } catch (Exception e) {
            Log.e("11", "copy SandFile To ExternalUri. e = " + e.toString());
        } catch (Throwable e) {
            // other throwables are not rethrown; the copy is reported as failed
        } finally {
            // 关流
            try {
                // The output stream closes before the input. A failure while closing is only
                // logged and leaves the returned result unchanged.
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                Log.d("22", " input stream and output stream close successful.");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("33", " input stream and output stream close fail. e = " + e.toString());
            }
        }
        return isSuccess;
    }

    /**
     * Copies the file at sandPath into the stream opened for externalUri, 1024 bytes at a time,
     * with a flush after each chunk. The output opens before the source is checked, so a missing
     * source copies nothing yet still returns true. Any exception returns false.
     */
    public static boolean copyFileToUri(Context context,String sandPath,Uri externalUri) {
        boolean isSuccess = false;
        InputStream is = null;
        OutputStream os = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            os = resolver.openOutputStream(externalUri);
            File sandFile = new File(sandPath);
            if (sandFile.exists()) {
                // 沙盒文件存在，读写
                is = new FileInputStream(sandFile);
                // 读文件
                int len = 0;
                byte[] c = new byte[1024];
                while ((len = is.read(c)) != -1) {
                    os.write(c, 0, len);
                    os.flush();
                }
            }
            isSuccess = true;
        } catch (Exception e) {
            Log.e("11", "copy SandFile To ExternalUri. e = " + e.toString());
        } catch (Throwable e) {
            // other throwables are not rethrown; the copy is reported as failed
        } finally {
            // 关流
            try {
                // As in copyUriToFile, close errors are only logged, because isSuccess is already
                // fixed by this point.
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                Log.d("22", " input stream and output stream close successful.");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("33", " input stream and output stream close fail. e = " + e.toString());
            }
        }
        return isSuccess;
    }
}
