/*
 * Queues APK downloads with the platform DownloadManager and, once a download is done, launches
 * the package installer; if the app is already installed, it opens it instead. download() is the
 * entry point: it checks the installed state, then a finished record whose file still exists, then
 * an in-progress record, and only then calls startSystemDownload. startSystemDownload enqueues the
 * request and records it in two static maps, URL to record and system download id to URL.
 * onDownloadComplete takes a system download id and uses those maps to mark the record done,
 * notify the callback for that URL and start installation.
 */
package app.ad.download;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.download.callback.DownloadCallback;

import com.talvatra.commonlib.advertise.common.download.DownloadReceiver;
import com.talvatra.commonlib.advertise.common.download.bean.DownloadBean;
import com.talvatra.commonlib.advertise.common.download.bean.ParamBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.PermissionUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

import app.common.DateUtils;
import util.FileNameUtils;
import app.common.FileUtils;
import app.common.StringGenerator;

import sdk.startup.SdkConfig2;

public class AdDownloadManager {
	public final static String TAG = "MTDownloadManager";
	/**
	 * Subdirectory placed under the public Downloads directory; every destination name built in
	 * startSystemDownload starts with it.
	 */
	public final static String downloadDir = File.separator + "mtads" + File.separator;
	public final static boolean DEBUG = LogUtils.isEnabled;
	public boolean receiverRegistered = false;
	public static AdDownloadManager instance;
	public DownloadManager systemDownloadManager;
	/**
	 * Download record per URL: state 1 is set right after enqueueing and state 2 once completion
	 * finds the file, and these are the only states the class checks.
	 */
	public static HashMap<String, DownloadBean> beanByUrl = new HashMap<>();
	/**
	 * Maps the id returned by enqueue back to its URL, so a completion id can find its record.
	 */
	public static HashMap<Long, String> urlById = new HashMap<>();
	/**
	 * Callbacks keyed by the exact download URL string, added by registerListener and removed only
	 * by unregisterListener.
	 */
	public static HashMap<String, DownloadCallback> listenerByUrl = new HashMap<>();
	/**
	 * Fallback base name used when the ad supplies no app name.
	 */
	public StringGenerator nameGenerator = new StringGenerator() {
		@Override
		public String generate(String url) {
			String name = FileNameUtils.fromUrl(url);

			return name;
		}
	};

	/**
	 * The instance is created the first time the holder is used, and the constructor reads the app
	 * context from SdkConfig2, so that context must exist before getInstance is first called.
	 */
	public static class SingletonHolder {
		public static AdDownloadManager instance = new AdDownloadManager();

		public static AdDownloadManager getInstance() {
			return instance;
		}
	}

	public AdDownloadManager() {
		systemDownloadManager = (DownloadManager) SdkConfig2.getInstance().getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * Returns without enqueueing or recording anything when the storage permissions are missing,
	 * so a later download() call will try again.
	 */
	public final void startSystemDownload(ParamBean bean) {
		boolean hasStoragePermission = PermissionUtils.checkPermission(SdkConfig2.getInstance().getAppContext().getApplicationContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
		if (!hasStoragePermission) {
			if (DEBUG) {
				LogUtils.e(TAG, "has no wirte external storage permission.  download not start. so return.");
			}
			return;
		}

		DownloadManager.Request request = null;
		long id = 0;
		request = new DownloadManager.Request(Uri.parse(bean.getDownloadUrl()));
		request.setTitle(bean.getAppName());
		request.setMimeType("application/vnd.android.package-archive");

		// Slashes in the name are replaced and the current time string is appended; for example,
		// app name "My/App" gives "/mtads/My_App" followed by that time string.
		String fileName = downloadDir + toFileName(TextUtils.isEmpty(bean.getAppName()) ? nameGenerator.generate(bean.getDownloadUrl()) : bean.getAppName()) + DateUtils.getCurrentTimeString();
		if (DEBUG) {
			LogUtils.d(TAG, "[system download] addToDownload(),url:" + bean.getDownloadUrl() + ",fileName:" + fileName);
		}

		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		request.setVisibleInDownloadsUi(true);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			request.setRequiresDeviceIdle(false);
			request.setRequiresCharging(false);
		}

		id = systemDownloadManager.enqueue(request);

		// Rebuilt from the same relative name as the request destination, so the stored path
		// points at the file the system writes.
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator
				+ fileName;


		DownloadBean downloadBean = new DownloadBean(bean, path, id);
		// State 1 makes isDownloading true, so repeated download() calls for this URL return
		// early.
		downloadBean.downloadState = 1;
		beanByUrl.put(bean.getDownloadUrl(), downloadBean);
		urlById.put(id, bean.getDownloadUrl());
		if (DEBUG) {
			LogUtils.d(TAG, "[system download] addToDownload(), added to download." + "id:" + id);
		}
	}

	/**
	 * Null becomes an empty string, and both kinds of slash become underscores, so a name cannot
	 * add directory levels to the destination.
	 */
	private static String toFileName(String name) {
		if (name == null) {
			return "";
		}
		return name.replace('/', '_').replace('\\', '_');
	}

	/**
	 * Silently ignores a null bean or an empty URL; each later check ends the call, so at most one
	 * action is taken.
	 */
	public void download(ParamBean bean) {

		if (bean == null || TextUtils.isEmpty(bean.getDownloadUrl())) {
			return;
		}

		if (bean.isInstalled() && !TextUtils.isEmpty(bean.getPackageName())) {
			openInstalledApp(bean.getPackageName());
			if (DEBUG) {
				LogUtils.d(TAG, "[system download] is already installed , do open app.");
			}
			return;
		}

		// A finished download whose file is still present is reinstalled rather than fetched
		// again.
		if (isDownloadedAndExists(bean)) {
			notifyListener(bean.getDownloadUrl(), true);
			installApk(beanByUrl.get(bean.getDownloadUrl()));
			if (DEBUG) {
				LogUtils.d(TAG, "[system download] is already in download queue,so return.");
			}
			return;
		}

		// The completion receiver is registered before the first enqueue, so the completion
		// broadcast for that download can be received.
		if (!receiverRegistered) {
			registerReceiver();
		}
		if (isDownloading(bean)) {
			if (DEBUG) {
				LogUtils.d(TAG, "[system download] is downloading queue,so return.");
			}
			return;
		}

		// Clears any leftover record for this URL before a fresh record is stored.
		removeRecord(bean);


		if (DEBUG) {
			LogUtils.d(TAG, "[system download] will going to download." + "isRegisterReceiver：" + receiverRegistered);
		}

		startSystemDownload(bean);
	}

	/**
	 * Caches the holder's instance in the static field on first call.
	 */
	public static AdDownloadManager getInstance() {
		if (instance == null) {
			instance = SingletonHolder.getInstance();
		}

		return instance;
	}


	public boolean isDownloadedAndExists(ParamBean bean) {
		if (bean == null || TextUtils.isEmpty(bean.getDownloadUrl())) {
			return false;
		}

		DownloadBean downloadBean = beanByUrl.get(bean.getDownloadUrl());
		if (downloadBean != null && downloadBean.getDownloadState() == 2) {
			// If the file has gone, the record is dropped, so download() falls through to a new
			// download.
			if (FileUtils.fileExists(downloadBean.getUrl())) {
				return true;
			} else {
				removeDownload(bean.getDownloadUrl(), downloadBean.getFileSize());
			}
		}

		return false;
	}

	public boolean isDownloading(ParamBean bean) {
		if (bean == null || TextUtils.isEmpty(bean.getDownloadUrl())) {
			return false;
		}

		DownloadBean downloadBean = beanByUrl.get(bean.getDownloadUrl());
		if (downloadBean != null && downloadBean.getDownloadState() == 1) {
			return true;
		}

		return false;
	}

	public final void removeRecord(ParamBean bean) {
		if (bean == null || TextUtils.isEmpty(bean.getDownloadUrl())) {
			return;
		}

		DownloadBean downloadBean = beanByUrl.get(bean.getDownloadUrl());
		if (downloadBean != null) {
			urlById.remove(downloadBean.getFileSize());
		}
		// The URL entry is removed even when no record existed.
		beanByUrl.remove(bean.getDownloadUrl());
	}

	public void onDownloadComplete(long id) {
		final String url = urlById.get(id);
		// Ids with no mapping, such as downloads not enqueued by this class, are ignored.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		DownloadBean bean = beanByUrl.get(url);
		// The record is marked done only when its file exists; otherwise the listener is told of
		// failure and both map entries are removed, so a later download() can enqueue again.
		if (bean != null && FileUtils.fileExists(bean.getUrl())) {
			bean.setDownloadState(2);
			beanByUrl.put(url, bean);
			notifyListener(bean.getParamBean() == null ? "" : bean.getParamBean().getDownloadUrl(), true);
			installApk(bean);
		} else {
			if (DEBUG) {
				LogUtils.d(TAG, "[system download]  download error,id:" + id + ", file not exists.path:" + bean.getUrl());
			}
			notifyListener(url, false);
			removeDownload(url, id);
		}
	}

	/**
	 * Installs only when a record exists and its file is present; the download state is not
	 * checked.
	 */
	public void installDownloaded(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}

		DownloadBean bean = beanByUrl.get(url);
		if (bean != null && FileUtils.fileExists(bean.getUrl())) {
			if (DEBUG) {
				LogUtils.d(TAG, "[system download]  installDownloaded().");
			}
			installApk(bean);
		}
	}

	public final void installApk(DownloadBean bean) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			try {
				Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
				m.invoke(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		File file = new File(bean.getUrl());
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

		// The threshold is above 24, so API 24 still takes the file URI branch and API 25 and
		// later use a FileProvider content URI, whose authority is the package name plus
		// ".fileprovider" and must be declared in the manifest.
		if (android.os.Build.VERSION.SDK_INT > 24) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri contentUri = FileProvider.getUriForFile(SdkConfig2.getInstance().getAppContext(), SdkConfig2.getInstance().getAppContext().getPackageName() + ".fileprovider", file);
			intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

			if (DEBUG) {
				LogUtils.d(TAG, "[system download] normalInstall  android N 安装。 ");
			}
		} else {
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (DEBUG) {
				LogUtils.d(TAG, "[system download] normalInstall older than android N 安装。 ");
			}
		}
		SdkConfig2.getInstance().getAppContext().startActivity(intent);
	}

	public final void notifyListener(String downloadUrl, boolean isSuccess) {
		// Does nothing when no callback is registered for this exact URL string.
		if (listenerByUrl.containsKey(downloadUrl)) {
			if (isSuccess) {
				listenerByUrl.get(downloadUrl).onPaused();

			} else {
				listenerByUrl.get(downloadUrl).onDownloadFailed();
			}
		}
	}

	public void openInstalledApp(String packageName) {
		try {
			if (DEBUG) {
				LogUtils.d(TAG, "[system download]  openInstalledApp.packageName:" + packageName);
			}
			// Packages without a launch intent are silently skipped, and any exception is only
			// logged.
			Intent intent = SdkConfig2.getInstance().getAppContext().getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				SdkConfig2.getInstance().getAppContext().startActivity(intent);
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
	}

	public void registerListener(String url, DownloadCallback downloadCallback) {
		if (downloadCallback != null) {
			listenerByUrl.put(url, downloadCallback);
		}
	}

	public final void registerReceiver() {
		// The flag keeps a single DownloadReceiver registered for ACTION_DOWNLOAD_COMPLETE on this
		// instance.
		if (receiverRegistered) {
			return;
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		if (SdkConfig2.getInstance().getAppContext() != null) {
			SdkConfig2.getInstance().getAppContext().registerReceiver(new DownloadReceiver(), intentFilter);
		}

		receiverRegistered = true;

		if (DEBUG) {
			LogUtils.d(TAG, "[system download]  registDownloadReceiver().");
		}

	}


	/**
	 * Removes both map entries but leaves any listener registered for the URL.
	 */
	public final void removeDownload(String downloadUrl, long id) {
		beanByUrl.remove(downloadUrl);
		urlById.remove(id);
	}

	public void unregisterListener(String url) {
		listenerByUrl.remove(url);
	}
}
