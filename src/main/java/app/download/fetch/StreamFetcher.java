/*
 * Reads one buffer from a block's input stream per fetch call and writes it into the shared
 * multi-point output stream at this block's index. Each call returns the number of bytes read, or
 * -1 at the end of the stream, and first stops with an interrupt signal if the task was
 * interrupted.
 */
package app.download.fetch;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.download.DownloadChain;

import com.liulishuo.okdownload.OkDownload;

import com.liulishuo.okdownload.core.exception.InterruptException;

import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;

import com.liulishuo.okdownload.core.file.MultiPointOutputStream;

import java.io.IOException;
import java.io.InputStream;

public class StreamFetcher implements FetchChain.Fetcher {
	public final byte[] buffer;
	public final InputStream inputStream;
	public final MultiPointOutputStream store;
	public final com.liulishuo.okdownload.DownloadTask task;
	public final int blockIndex;
	public final CallbackDispatcher flushPolicy;

	public StreamFetcher(int blockIndex, @NonNull InputStream inputStream,
	                     @NonNull MultiPointOutputStream store,
	                     com.liulishuo.okdownload.DownloadTask task) {
		this.blockIndex = blockIndex;
		this.inputStream = inputStream;
		// Sized from the task's read buffer size, so a single fetch reads at most that many bytes.
		this.buffer = new byte[task.getReadBufferSize()];
		this.store = store;
		this.task = task;

		flushPolicy =
				OkDownload.with().callbackDispatcher();
	}

	@Override
	public long fetch(DownloadChain chain) throws IOException {
		if (chain.getCache().isInterrupt()) throw InterruptException.SIGNAL;

		OkDownload.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
		final int bytesRead = inputStream.read(buffer);
		// At end of stream nothing is written or counted, and -1 is passed back unchanged.
		if (bytesRead == -1) { return bytesRead; }

		store.write(blockIndex, buffer, bytesRead);

		chain.increaseCallbackBytes(bytesRead);
		// Bytes are added to the progress count on every read, but the dispatcher's
		// isFetchProcessMoment decides when the accumulated count is flushed.
		if (flushPolicy.isFetchProcessMoment(task)) { chain.flushNoCallbackIncreaseBytes(); }

		return bytesRead;
	}
}
