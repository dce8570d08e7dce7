/*
 * Saves a download's slice list and file length to a file and reads them back. saveSlices wraps
 * them in a SliceInfo and writes the JSON produced by SliceInfo.sliceCodec. loadSlices reads the
 * whole file into the caller's SliceInfo through stringToSlices, then deletes the file whether
 * parsing worked or not, so each record is consumed once. stringToSlices falls back to a plain
 * "length:start,end,…" text form when JSON parsing fails, and slicesToString builds the start,end
 * part of that form.
 */
package app.videocache;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SliceUtil {


    /**
     * Overwrites the file at localPath. I/O errors are only logged, so callers cannot tell whether
     * the write succeeded.
     */
    public static void saveSlices(ArrayList<Slice> slices, String localPath, int fileLength, @Nullable FileBean fileBean) {
        SliceInfo sliceInfo = new SliceInfo();
        sliceInfo.fileBean = fileBean;
        sliceInfo.slices = slices;
        sliceInfo.fileLength = fileLength;
        String sliceString = SliceInfo.sliceCodec.toJson(sliceInfo);
        // Null or empty JSON becomes "", so the file is still created or truncated to zero bytes.
        if (TextUtils.isEmpty(sliceString)) {
            sliceString = "";
        }
        File sliceFile = new File(localPath);
        FileOutputStream outputStream = null;
        try {
            if(LogUtils.isEnabled)
                LogUtils.d("[videocache] saveSlices=>" + sliceString);
            outputStream = new FileOutputStream(sliceFile);
            outputStream.write(sliceString.getBytes());
            outputStream.flush();
        } catch (FileNotFoundException e) {
            if(LogUtils.isEnabled)
                LogUtils.w("[videocache] saveSlices FileNotFoundException "+e.getMessage());
        } catch (IOException e) {
            if(LogUtils.isEnabled)
                LogUtils.w("[videocache] saveSlices IOException "+e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing file leaves info untouched, and parse failures only log, so callers should start
     * with a SliceInfo holding usable defaults.
     */
    public static void loadSlices(File sliceFile, SliceInfo info) {
        if (!sliceFile.exists()) return;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sliceFile);
            // available() serves as the file size and one read call fills the buffer. For an empty
            // file, read of a zero-length array returns 0, not -1, so stringToSlices receives ""
            // and changes nothing.
            byte[] buffer = new byte[inputStream.available()];
            if (inputStream.read(buffer) != -1) {
                String sliceString = new String(buffer);
                stringToSlices(sliceString,info);
            }
        } catch (FileNotFoundException e) {
            if(LogUtils.isEnabled)
                LogUtils.e("[videocache] loadSlices FileNotFoundException ", e);
        } catch (IOException e) {
            if(LogUtils.isEnabled)
                LogUtils.e("[videocache] loadSlices IOException ", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Deleted in finally, so even an unreadable or unparseable record is removed.
            FileUtils.delete(sliceFile);
        }
    }

    /**
     * Tries JSON first and fills info through the codec; the text fallback only runs when the
     * JSONObject cannot be built.
     */
    public static void stringToSlices(String string, SliceInfo info) {

        try {
            JSONObject object;
            object = new JSONObject(string);
            SliceInfo.sliceCodec.fromJson(info, object);
        } catch (JSONException e) {
            if(LogUtils.isEnabled)
                LogUtils.e("[videocache] SliceUtil.stringToSlices JSONException",e);
            // Fallback: parse plain "length:start,end,start,end,..." text
            try {
            int length;
            int indexLength = string.indexOf(":");
            if(indexLength==-1)return;
            // Example: "100:0,10,20,30" gives prefix 100 and remainder "0,10,20,30" of length 10,
            // so fileLength becomes 90 and the slices are (0,10) and (20,30).
            length = Integer.valueOf(string.substring(0,indexLength));
            string = string.substring(indexLength+1);
            length = length - string.length();
            // Set before the pairs are parsed, so an odd count of numbers or a non-numeric entry
            // leaves fileLength changed but slices unset; that exception is caught below.
            info.fileLength = length;
            String[] sliceStrings = string.split(",");
            ArrayList<Slice> slices = new ArrayList<>();
            for (int i = 0; i < sliceStrings.length; i += 2) {
                Slice slice = new Slice(Integer.valueOf(sliceStrings[i]), Integer.valueOf(sliceStrings[i + 1]));
                slices.add(slice);
            }
            info.slices = slices;
            } catch (RuntimeException ex) {
                if(LogUtils.isEnabled)
                    LogUtils.e("[videocache] SliceUtil.stringToSlices Exception",ex);
            }
        } catch (Exception e) {
            if(LogUtils.isEnabled)
                LogUtils.e("[videocache] SliceUtil.stringToSlices Exception",e);
        }
    }

    /**
     * Skips slices whose end is not after their start. A comma follows each kept slice unless it
     * is last in the list, so [(0,10),(20,30)] gives "0,10,20,30" and [(0,10),(5,5)] gives
     * "0,10,". The trailing comma is harmless to the split in stringToSlices. No length prefix is
     * added here.
     */
    public static String slicesToString(ArrayList<Slice> list) {
        Iterator<Slice> iterator = list.iterator();
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Slice slice = iterator.next();
            if (slice.getEnd() <= slice.getStart()) continue;
            sb.append(slice.getStart()).append(",").append(slice.getEnd());
            if (!iterator.hasNext()) continue;
            sb.append(",");
        }
        return sb.toString();
    }
}
