/*
 * Tracks running downloads as DownloadTask objects keyed by ad ID in one shared instance. The map
 * is created lazily by addTask, so the other methods that read it first guard against null.
 * Stopping a task cancels it but keeps it in the map, while removing it, clearing completed tasks
 * or stopping all cancels each task and drops it.
 */
package app.download;

import android.content.Intent;

import com.calrizo.ad.download.task.DownloadTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadTaskManager {
    public static DownloadTaskManager instance = null;

    public Map<String, DownloadTask> tasks;

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    public DownloadTask getTask(String adID) {
        if (tasks != null) {
            return tasks.get(adID);
        }
        return null;
    }

    /**
     * Uses the iterator's remove so entries can be dropped during iteration without a
     * ConcurrentModificationException; a task at progress 100 is cancelled before removal, and
     * null entries are skipped.
     */
    public void removeCompleted() {
        if (tasks != null) {
            for (Iterator<String> iterator = tasks.keySet().iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                DownloadTask downloadTask = tasks.get(key);
                if (downloadTask == null) {
                    continue;
                }
                if (downloadTask.getProgress() == 100) {
                    downloadTask.cancel();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The progress is written into the stored intent even when no task exists; the task is
     * persisted, has its progress recorded and calls notifyChanged only when shouldPersist accepts
     * this value.
     */
    public void updateProgress(String adID, int progress) {
        Intent intent = DownloadHelper.getInstance().getIntent(adID);
        if (intent != null) {
            intent.putExtra("downloadProgress", progress);
        }
        if (tasks != null && tasks.containsKey(adID)) {
            DownloadTask downloadTask = tasks.get(adID);
            if (downloadTask != null) {
                if (downloadTask.shouldPersist(progress)) {
                    downloadTask.persist();
                    downloadTask.recordProgress();
                    downloadTask.notifyChanged();
                }
            }
        }
    }

    /**
     * Overwrites any task already stored for the ad ID without cancelling it.
     */
    public void addTask(String adID, DownloadTask downloadTask) {
        if (tasks == null) {
            tasks = new HashMap<>();
        }
        tasks.put(adID, downloadTask);
    }

    public void stopAll() {
        if (tasks != null) {
            for (String key : tasks.keySet()) {
                DownloadTask downloadTask = tasks.get(key);
                downloadTask.cancel();
            }
            tasks.clear();
        }
    }

    /**
     * Cancels the task but leaves its entry in place, so getTask still returns it afterwards.
     */
    public void stopTask(String adID) {
        if (tasks != null && tasks.containsKey(adID)) {
            DownloadTask downloadTask = tasks.get(adID);
            downloadTask.cancel();
        }
    }

    public void removeTask(String adID) {
        if (tasks != null && tasks.containsKey(adID)) {
            DownloadTask downloadTask = tasks.get(adID);
            downloadTask.cancel();
            tasks.remove(adID);
        }
    }

    public void startTask(String adID) {
        if (tasks != null && tasks.containsKey(adID)) {
            DownloadTask downloadTask = tasks.get(adID);
            if (downloadTask != null) {
                downloadTask.persist();
                downloadTask.notifyChanged();
            }
        }
    }

    /**
     * Calls resume, unlike startTask, which calls persist; both then call notifyChanged.
     */
    public void resumeTask(String adID) {
        if (tasks != null && tasks.containsKey(adID)) {
            DownloadTask downloadTask = tasks.get(adID);
            if (downloadTask != null) {
                downloadTask.resume();
                downloadTask.notifyChanged();
            }
        }
    }
}
