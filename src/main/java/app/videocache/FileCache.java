/*
 * Keeps a media stream on disk as a partly filled file plus a list of byte ranges (slices), and
 * serves reads by offset while slices are still downloading. The constructor rebuilds the slice
 * list from a ".slice" sidecar or from the source, then opens the finished file read-only or a
 * ".download" file read-write. getSlice finds or splits the slice covering a requested offset and
 * starts its download against this cache; mergeSlice joins adjacent slices. complete/tryComplete
 * either rename the file to its final name once one slice covers it all, or persist the slices to
 * the sidecar. mSlices is guarded by mSlicesLock and the data file by the object monitor.
 */
package app.videocache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.DispatchRetryException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.ProxyCacheException;
import com.talvatra.commonlib.advertise.ads.reward.module.videocache.library.extend.dispatcher.bean.FileBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.http.CacheSource;
import app.http.Source;
import app.http.PageTable;
import app.http.ProxySource;
import app.http.SliceListener;
import app.http.SourceReader;
import video.metrics.ClientInfo;
import util.ThreadPools;

public class FileCache implements CacheSource {

    public static final String DOWNLOADING_SUFFIX = ".download";
    public static final String SLICE_SUFFIX = ".slice";
    /**
     * 512 KiB: in getSlice an offset at most this far past a slice's end reuses that slice instead
     * of starting a new one.
     */
    public static final int COMPLETED_MARGIN = 524288;

    /**
     * Set once by stop(); volatile so other threads see it without taking a lock.
     */
    public volatile boolean mStopped = false;
    /**
     * Kept sorted by start; findSliceIndex's binary search and the end fixing in initSlicesList
     * both depend on that order.
     */
    public ArrayList<Slice> mSlices;
    /**
     * Total media length in bytes, from the source or the finished file; the constructor rejects a
     * value of zero or less.
     */
    public int mFileLength;

    /**
     * Default media info; replaced by the one stored in the sidecar when it is loaded.
     */
    public FileBean mMediaInfo = new FileBean("", "H264", 0, -1);

    public final boolean useBufferedFile;
    /**
     * Points at the ".download" file until performComplete renames it; isCompleted is decided from
     * this name alone.
     */
    public @NonNull File mCacheFile;
    public RandomAccessSource mDataFile;
    public final FileCleaner completionListener;
    public Source mSourceRead;
    public String mSlicePath;
    public SliceListener mSliceListener;
    public PageTable mSliceListenerState;

    /**
     * Start time of the current read or write, shared by both timing averages.
     */
    public long mLastWriteTime;
    public long mAverageWriteTime;
    public long mAverageReadTime;
    // slices 相关
    public final Object mSlicesLock = new Object();

    /**
     * A null cleanListener throws a NullPointerException, which the IOException handler below does
     * not catch.
     */
    public FileCache(File file, FileCleaner cleanListener, Source sourceRead, boolean useBuffered) throws ProxyCacheException {
        useBufferedFile = useBuffered;
        try {
            if (cleanListener == null) {
                throw new NullPointerException();
            }
            DirUtils.createDirs(file.getParentFile());
            // 初始时开始进度回调
            notifyInitialState(sourceRead);
            this.completionListener = cleanListener;
            // Checked before initSlicesList, because it decides whether the final file is treated
            // as complete.
            boolean fileExist = file.exists();
            this.mSourceRead = sourceRead;
            this.initSlicesList(file, fileExist);

            if (mFileLength<=0){
                throw new ProxyCacheException("Error using file " + file + " invalid fileSize");
            }

            // A finished file always gets one slice in initSlicesList, so this is true whenever
            // the final file existed.
            boolean isForRead = fileExist && mSlices.size() > 0;
            // 开始请求数据前通知开始
            notifyStartState(isForRead);
            // A finished file is opened read-only; otherwise writes go to the ".download" sibling.
            this.mCacheFile = isForRead ? file : new File(file.getParentFile(), file.getName() + DOWNLOADING_SUFFIX);
            this.mDataFile = useBuffered ? new BufferedRandomAccessFile(mCacheFile, isForRead ? "r" : "rw") : new RandomAccessFileWrapper(mCacheFile, isForRead ? "r" : "rw");
        } catch (IOException e) {
            // Only a ProxySource carries client info, so other sources get no error report.
            if (sourceRead instanceof ProxySource) {
                ClientInfo info = ((ProxySource)sourceRead).getClientInfo();
                if(info != null) {
                    info.onError(0, e.getClass().getName());
                }
            }
            throw new ProxyCacheException("Error using file " + file + " as disc cache", e);
        }
    }

    public final void initSlicesList(File cacheFile, boolean complete) throws ProxyCacheException {
        ProxySource proxySource = (ProxySource) mSourceRead;
        proxySource.setMediaInfo(mMediaInfo);
        if (LogUtils.isEnabled) LogUtils.d("[videocache] initSlicesList file:" + cacheFile.getName() + ",isCompleted:" + complete);

        // Incomplete case: slices come from the sidecar, or the source is dispatched from scratch.
        if (!complete) {
            File sliceFile = new File(cacheFile.getParentFile(), cacheFile.getName() + SLICE_SUFFIX);
            File downloadingFile = new File(cacheFile.getParentFile(), cacheFile.getName() + DOWNLOADING_SUFFIX);
            // Length of the partial data already on disk; cast to int, like every offset in this
            // class.
            int fileLength = (int) downloadingFile.length();
            SliceInfo file = null;
            mSlicePath = sliceFile.getAbsolutePath();

            if (LogUtils.isEnabled) {
                LogUtils.d("[videocache] initSlicesList downloadFileLength:" + fileLength + "," +
                        "sliceFile[" + sliceFile.getName() + "]:" + sliceFile.exists() + "," +
                        "downloadFile[" + downloadingFile.getName() + "]:" + downloadingFile.exists()
                );
            }

            // The sidecar is read only when partial data exists; with an empty download file it is
            // ignored.
            if (fileLength > 0) {
                file = new SliceInfo();
                file.fileBean = mMediaInfo;
                file.slices = new ArrayList<Slice>();

                SliceUtil.loadSlices(sliceFile, file);
                mSlices = file.slices;

                if (LogUtils.isEnabled) {
                    if (mSlices != null && !mSlices.isEmpty())
                        LogUtils.d("[videocache] SlicesUtil.loadSlices : " + Arrays.toString(mSlices.toArray()));
                    else LogUtils.d("[videocache] SlicesUtil.loadSlices : " + mSlices);
                }

                if (file.fileBean != null) mMediaInfo = file.fileBean;
            }
            if (mSlices == null) mSlices = new ArrayList<Slice>();

            // A bitrate of -1 is raised to 0 once cached slices exist.
            if (mSlices.size() > 0 && mMediaInfo != null && mMediaInfo.getBitrate() == -1)
                mMediaInfo.setBitrate(0);

            // With no usable slices, the source is prepared and dispatched from its reader's
            // offset, and a DispatchRetryException retries without limit.
            if (mSlices.size() == 0) {
                proxySource.prepare();
                SourceReader rr = proxySource.getSourceReader();
                for (; ; ) {
                    try {
                        proxySource.dispatch(rr.getOffset(), true);
                        break;
                    } catch (DispatchRetryException retry) {
                        if (LogUtils.isEnabled) {
                            LogUtils.e("[videocache] initSlicesList DispatchRetryException -> continue!", retry);
                        }
                    }
                }
            }

            mFileLength = mSourceRead.length();

            // complete() saves filesize + bufsize into the sidecar, so the same sum must match
            // now. Example: saved 4200, download file 1200, source length 3000 keeps the slices;
            // any other sum clears them.
            if (null != file && (fileLength + mFileLength != file.fileLength)) mSlices.clear();
            // With no slices left, the sidecar is stale and is deleted.
            if (mSlices.size() == 0 && sliceFile.exists()) {
                FileUtils.delete(sliceFile);
            }
        } else {
            // initial slices list for single one!
            mSlices = new ArrayList<>();
            // A finished file is one slice covering its whole length.
            mFileLength = (int) cacheFile.length();
            mSlices.add(new Slice(0, mFileLength));
        }

        if (LogUtils.isEnabled) LogUtils.d("[videocache] initSlicesList isCompleted=" + complete + ",fileSize=" + mFileLength);

        // Each end is set to the next slice's start and the last to mFileLength, so ends mark how
        // far a slice may download. Example: starts 0 and 500 with length 1000 give [0,500) and
        // [500,1000).
        for (int i = 0; i < mSlices.size(); i++) {
            mSlices.get(i).setEnd(i == mSlices.size() - 1 ? mFileLength : mSlices.get(i + 1).getStart());
        }
        if (LogUtils.isEnabled) LogUtils.d("[videocache] initSlicesList:" + Arrays.toString(mSlices.toArray()));
    }

    /**
     * Does nothing and reports success; data reaches disk only through appendFromSource.
     */
    @Override
    public boolean append(byte[] data, int bytesCached) throws ProxyCacheException {
        return true;
    }

    @Override
    public synchronized int available() throws ProxyCacheException {
        try {
            // Length of the open data file, which can include unwritten gaps between slices.
            return (int) this.mDataFile.length();
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading length of file " + this.mCacheFile, e);
        }
    }

    @Override
    public synchronized int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        try {
            // -3 when the data file is already closed
            if(mDataFile.isClosed()) return -3;

            // The write timestamp field doubles as the read start time for the timing below.
            mLastWriteTime = System.currentTimeMillis();
            mDataFile.seek(offset);
            return mDataFile.read(buffer, 0, length);
        } catch (IOException e) {
            String format = "Error reading %d bytes with offset %d from file[%d bytes] to buffer[%d bytes]";
            throw new ProxyCacheException(String.format(format, length, offset, available(), buffer.length), e);
        } finally {
            long spent = System.currentTimeMillis() - mLastWriteTime;
            // Halves the gap to each new sample; 0 means no sample yet. Example: average 40, spent
            // 20 gives 30.
            mAverageReadTime = mAverageReadTime > 0 ? ((spent + mAverageReadTime) >> 1) : spent;
        }
    }

    @Override
    public synchronized boolean appendFromSource(Slice slice, int offset, byte[] buffer, int bytesCached) throws ProxyCacheException {
        try {
            // Once renamed, the data file is read-only, so writes are refused with an exception.
            if (isCompleted()) {
                throw new ProxyCacheException("Error append cache: cache file " + mCacheFile + " is completed!");
            }
            // A missing or stopped slice, or a closed file, returns false so the writer can stop
            // quietly.
            if (slice == null || slice.isStopped()) {
                if (LogUtils.isEnabled) {
                    LogUtils.w("[videocache] FileCache append failed ! It's stopped ! fileSlice = " + slice);
                }
                return false;
            }

            if (mDataFile.isClosed()) {
                if (LogUtils.isEnabled) LogUtils.w("[videocache] FileCache append failed ! DataFile.isClosed() !");
                return false;
            }
            mLastWriteTime = System.currentTimeMillis();
            // offset is absolute in the media, so bytes land at their final position whatever
            // slice wrote them.
            mDataFile.seek(offset);
            mDataFile.write(buffer, 0, bytesCached);

            // Marks the written range in percent. Example: length 1000, offset 250, 100 bytes
            // marks 25 to 35. The listener fires only when markPages returns true; setListener
            // creates the state alongside the listener.
            if (mSliceListener != null && mSliceListenerState.markPages(toPercent(offset), toPercent(offset + bytesCached))) {
                mSliceListener.onSliceUpdated(mSliceListenerState);
            }
            return true;

        } catch (IOException e) {
            String format = "Error writing %d bytes to %s from buffer with size %d";
            throw new ProxyCacheException(String.format(format, bytesCached, mDataFile, buffer.length), e);
        } finally {
            long spent = System.currentTimeMillis() - mLastWriteTime;
            mAverageWriteTime = mAverageWriteTime > 0 ? ((spent + mAverageWriteTime) >> 1) : spent;
        }
    }

    @Override
    public synchronized void close() throws ProxyCacheException {
        try {
            LogUtils.w("[videocache] Will Shutdown all slices works !");
            // Slices are stopped first so no write races the save or rename that follows.
            shutdownSlices();
            // May rename and reopen the data file, so the close below acts on the file it leaves
            // open.
            complete();
            mDataFile.close();
            // Runs after the close so the cleaner sees the final name and a released file.
            completionListener.clean(mCacheFile);
        } catch (IOException e) {
            throw new ProxyCacheException("Error closing file " + mCacheFile, e);
        }
    }

    @Override
    public synchronized void complete() throws ProxyCacheException {
        boolean startSdCardCheck = isCompleted();
        if (LogUtils.isEnabled) LogUtils.d("[videocache] complete() completed=" + startSdCardCheck);
        // An already renamed file has nothing to save.
        if (startSdCardCheck) return;
        ArrayList<Slice> slices = new ArrayList<>();
        String path = mSlicePath;
        int filesize = mFileLength;
        // Length of the data file on disk; added to filesize for the sidecar check in
        // initSlicesList.
        int bufsize = (int) mCacheFile.length();
        FileBean media = mMediaInfo;
        // Copies the ranges under the lock so the check and save below run on a fixed snapshot.
        synchronized (mSlicesLock) {
            if (mSlices == null || mSlices.isEmpty()) {
                return;
            }
            for (int i = 0; i < mSlices.size(); i++) {
                Slice slice = mSlices.get(i);
                if (slice != null)
                    slices.add(new Slice(slice.getStart(), slice.getEnd()));
            }
        }

        // Renames when the slices cover the file; otherwise saves them, but only if some data was
        // written.
        if(isSlicesComplete(slices)) performComplete();
        else if(mCacheFile.length() > 0) SliceUtil.saveSlices(slices, path, filesize + bufsize, media);
    }

    public void stop() {
        // Guards against calling onCompleted twice; slices are not stopped here.
        if (!mStopped) {
            mStopped = true;
            if (mSliceListener != null) {
                mSliceListener.onCompleted();
            }
        }
    }

    public void notifyAvailableRanges(PageTable pageTable) {
        // Without a known length, percentages cannot be computed, so no callback is sent.
        if (this.mFileLength <= 0) {
            return;
        }
        synchronized (mSlicesLock) {
            boolean updated = false;
            for (int i = 0; i < this.mSlices.size(); i++) {
                Slice e = this.mSlices.get(i);
                // Empty slices are skipped, but any slice at all still triggers one listener
                // callback.
                if (e.getStart() < e.getEnd()) {
                    pageTable.markPages(toPercent(e.getStart()), toPercent(e.getEnd()));
                }
                updated = true;
            }
            if (updated && this.mSliceListener != null) {
                this.mSliceListener.onSliceUpdated(pageTable);
            }
        }
    }

    public synchronized Slice getSlice(int offset) {
        // Checked again under mSlicesLock below; this first test skips taking the lock.
        if (mSlices == null) return null;

        synchronized (mSlicesLock) {
            if (mSlices == null) return null;

            Slice targetSlice = null;
            Slice nextSliceToAdd = null;

            // -1 means the offset lies before the first slice or the list is empty, and the new
            // slice then goes in at index 0.
            int index = findSliceIndex(offset);

            if (index != -1) {
                targetSlice = mSlices.get(index);
                if (index + 1 < mSlices.size()) {
                    nextSliceToAdd = mSlices.get(index + 1);
                }
            } else if (!mSlices.isEmpty()) {
                nextSliceToAdd = mSlices.get(0);
            }

            // Example: slice end 200000, next start 900000. Offset 800000 is past 200000 + 524288
            // = 724288, so a new slice [800000, 900000) is created and the old one ends at 800000.
            // Offset 600000 reuses the old slice.
            if (targetSlice == null || (targetSlice.getEnd() + COMPLETED_MARGIN) < offset) {
                // it has to create a new slice!
                targetSlice = new Slice(offset, offset);
                targetSlice.setEnd(nextSliceToAdd == null ? mFileLength : nextSliceToAdd.getStart());
                if (index >= 0 && index < mSlices.size()) {
                    ((Slice) mSlices.get(index)).setEnd(offset);
                }
                if (mSlices == null) {
                    mSlices = new ArrayList<>();
                    mSlices.add(targetSlice);
                } else {
                    mSlices.add(index + 1, targetSlice);
                }
            }

            // Runs for a reused slice as well as a new one, handing it the source and this cache.
            targetSlice.download(mSourceRead, this);
            return targetSlice;
        }
    }

    /**
     * Finds by binary search the slice that contains the offset.
     *
     * @param offset current offset
     * @return the index of that slice, or -1 if there is none
     */
    public final int findSliceIndex(int offset) {
        synchronized (mSlicesLock) {
            if (mSlices == null || mSlices.isEmpty()) {
                return -1;
            }
            int lower = 0;
            int higher = mSlices.size() - 1;
            while (lower <= higher) {
                int mid = (lower + higher) / 2;

                Slice currentSlice = mSlices.get(mid);
                Slice nextSlice = null;
                if (mid + 1 < mSlices.size()) {
                    nextSlice = mSlices.get(mid + 1);
                }

                // The last slice takes every offset from its start on, whatever its end. Example:
                // starts 0, 500, 900 and offset 700 return index 1.
                if (currentSlice.getStart() <= offset && (nextSlice == null || nextSlice.getStart() > offset)) {
                    return mid;
                } else if (offset < currentSlice.getStart()) {
                    higher = mid - 1;
                } else {
                    lower = mid + 1;
                }
            }
            return -1;
        }
    }

    public File getFile() {
        return this.mCacheFile;
    }

    @Override
    public synchronized boolean isCompleted() {
        // Decided by the file name alone, not by checking the slices.
        return !isDownloadFile(mCacheFile);
    }

    public final int toPercent(int offset) {
        // Truncates toward zero; offsets beyond mFileLength give values above 100.
        return this.mFileLength <= 0 ? 0 : (int) ((((float) offset) / ((float) this.mFileLength)) * 100.0f);
    }


    /**
     * 初始时做一次回调
     */
    public final void notifyInitialState(Source source) {
        if (source instanceof ProxySource) {
            ClientInfo info = ((ProxySource)source).getClientInfo();
            if (info != null) {
                // -1, -1 signals that the length is not yet known.
                info.onBufferInfo(-1, -1);
            }
        }
    }

    public final void notifyStartState(boolean isForRead) {

        if (mSourceRead instanceof ProxySource) {
            ClientInfo info = ((ProxySource)mSourceRead).getClientInfo();
            if (info != null) {
                // Second argument 2 when cached data already exists, 0 for a fresh download;
                // notifyProgress sends 1.
                if (isForRead || mSlices.size() > 0) {
                    info.onBufferInfo(mFileLength, 2);
                } else {
                    info.onBufferInfo(mFileLength, 0);
                }
            }
        }
    }

    // 下载过程中回调
    public void notifyProgress() {

        if (mSourceRead instanceof ProxySource) {
            ClientInfo info = ((ProxySource)mSourceRead).getClientInfo();
            if (info != null) {
                info.onBufferInfo(mFileLength, 1);
            }
        }
    }

    public final boolean isSlicesComplete(ArrayList<Slice> slices) {
        if (mFileLength <= 0 || slices == null || slices.isEmpty()) {
            return false;
        }

        Slice pre = slices.get(0);
        // More than one slice never counts as complete here, so adjacent slices must first be
        // joined by mergeSlice.
        if (slices.size() > 1) {
            for (int i = 1; i < slices.size(); i++) {
                Slice cur = slices.get(i);
                if (pre.getEnd() != cur.getStart()) {
                    return false;
                }

                if ((i == slices.size() - 1) && (cur.getEnd() != mFileLength)) {
                    return false;
                }

                pre = cur;
            }
            return false;
        } else {
            // A single slice is complete when it starts at 0 and its end reaches mFileLength.
            return pre.getStart() == 0 && pre.getEnd() >= mFileLength;
        }
    }

    public final boolean isDownloadFile(File file) {
        return file.getName().endsWith(DOWNLOADING_SUFFIX);
    }

    public final void performComplete() throws ProxyCacheException {
        if (!TextUtils.isEmpty(mSlicePath)) FileUtils.delete(new File(mSlicePath));
        // Needs the name to end with DOWNLOADING_SUFFIX; callers check isCompleted first.
        String finalName = mCacheFile.getName().substring(0, mCacheFile.getName().length() - DOWNLOADING_SUFFIX.length());
        File completedCacheFile = new File(mCacheFile.getParentFile(), finalName);
        // A failed rename throws before any field changes, so the ".download" file stays in use.
        if (!FileUtils.rename(mCacheFile, completedCacheFile)) {
            throw new ProxyCacheException("Error renaming file " + mCacheFile + " to " + completedCacheFile + " for completion!");
        }

        mCacheFile = completedCacheFile;
        if (LogUtils.isEnabled) LogUtils.d("[videocache] performComplete() new file name : " + mCacheFile.getName());

        // The read-write handle on the old name is closed before reopening the renamed file
        // read-only.
        if (mDataFile != null && !mDataFile.isClosed()) {
            try {
                mDataFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            mDataFile = useBufferedFile ? new BufferedRandomAccessFile(completedCacheFile, "r") : new RandomAccessFileWrapper(completedCacheFile, "r");
        } catch (IOException e) {
            if (LogUtils.isEnabled) {
                // Free space is logged on a pool thread only when logging is on, to help explain
                // the failed open.
                ThreadPools.execute(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.w("[videocache] performComplete() getUsableSpace: " + (completedCacheFile.getParentFile().exists() ?
                                completedCacheFile.getParentFile().getUsableSpace() : -1L) + " bytes");
                    }
                });
            }
            throw new ProxyCacheException("Error opening " + completedCacheFile + " as disc cache", e);
        }

        if (mSliceListener != null) {
            mSliceListenerState.setCompleted(true);
            mSliceListener.onSliceUpdated(mSliceListenerState);
        }
    }

    public void mergeSlice(Slice slice) {
        synchronized (this.mSlicesLock) {

            int index;
            Slice sliceSeq;
            int i;
            Slice currentSlice = slice;
            // no increment: removing the previous slice shifts the next one to index i
            for (i = this.mSlices.indexOf(currentSlice) + 1; i < this.mSlices.size(); ) {
                sliceSeq = (Slice) this.mSlices.get(i);
                if (sliceSeq.getStart() == currentSlice.getEnd()) {
                    // The later slice takes over the earlier start, and the earlier slice, now at
                    // i - 1, is removed.
                    sliceSeq.setStart(currentSlice.getStart());
                    index = i - 1;
                    this.mSlices.remove(index);
                    currentSlice = sliceSeq;
                } else {
                    return;
                }
            }
        }
    }

    public void setListener(SliceListener slice, String str) {
        mSliceListener = slice;
        // The page table is reused and cleared, then the existing ranges are replayed into it for
        // the new listener.
        if (mSliceListenerState == null) mSliceListenerState = new PageTable();
        mSliceListenerState.clear();
        mSliceListenerState.setFile(mCacheFile);
        mSliceListenerState.setUrl(str);
        mSliceListenerState.setCompleted(isCompleted());
        notifyAvailableRanges(mSliceListenerState);
    }

    public final void shutdownSlices() {
        synchronized (mSlicesLock) {
            // Each slice is told to stop; this does not wait for downloads to end.
            for (int i = 0; i < mSlices.size(); i++) {
                mSlices.get(i).stop();
            }
        }
    }

    /**
     * Removes the sidecar and partial file but never the finished file; returns only the partial
     * file's delete result.
     */
    public static boolean deleteCacheFiles(File cacheFile) {
        File sliceFile = new File(cacheFile.getParentFile(), cacheFile.getName() + SLICE_SUFFIX);
        File partialFile = new File(cacheFile.getParentFile(), cacheFile.getName() + DOWNLOADING_SUFFIX);
        FileUtils.delete(sliceFile);
        return FileUtils.delete(partialFile);
    }

    /**
     * 每次尝试完结预下载
     */
    public synchronized void tryComplete() throws Exception {

        // Holds the object monitor and then mSlicesLock; the coverage check runs on the live list
        // instead of a copy.
        if (isCompleted()) {
            return;
        }

        synchronized (mSlicesLock) {
            if (mSlices == null || mSlices.isEmpty()) return;
            if (!isSlicesComplete(mSlices)) return;
        }

        performComplete();
    }
}
