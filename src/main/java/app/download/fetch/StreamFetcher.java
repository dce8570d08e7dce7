package app.download.fetch;

import androidx.annotation.NonNull;

import chain.DownloadChain;

import core.DisplayUtil;

import com.liulishuo.okdownload.core.exception.InterruptException;

import dispatch.FlushPolicy;

import storage.BlockStore;

import java.io.IOException;
import java.io.InputStream;

public class StreamFetcher implements FetchChain.Fetcher {
	public final byte[] buffer;
	public final InputStream inputStream;
	public final BlockStore store;
	public final com.liulishuo.okdownload.DownloadTask task;
	public final int blockIndex;
	public final FlushPolicy flushPolicy;

	public StreamFetcher(int blockIndex, @NonNull InputStream inputStream,
	                     @NonNull BlockStore store,
	                     com.liulishuo.okdownload.DownloadTask task) {
		this.blockIndex = blockIndex;
		this.inputStream = inputStream;
		this.buffer = new byte[task.getReadBufferSize()];
		this.store = store;
		this.task = task;

		flushPolicy =
				DisplayUtil.getInstance().getFlushPolicy();
	}

	@Override
	public long fetch(DownloadChain chain) throws IOException {
		if (chain.getController().isInterrupted()) throw InterruptException.SIGNAL;

		DisplayUtil.getInstance().getStrategy().check(chain.getTask());
		final int bytesRead = inputStream.read(buffer);
		if (bytesRead == -1) { return bytesRead; }

		store.write(blockIndex, buffer, bytesRead);

		chain.addFetchedBytes(bytesRead);
		if (flushPolicy.shouldFlush(task)) { chain.flush(); }

		return bytesRead;
	}
}
