/*
 * Wraps the chain's connect and fetch steps with error handling. connect loops after a
 * RetryException by resetting the connection, while any other IOException from either step is
 * recorded in the chain's cache before being rethrown.
 */
package app.download.fetch;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.download.DownloadCache;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import com.liulishuo.okdownload.core.connection.DownloadConnection;

import java.io.IOException;

/**
 * Connects and fetches through the chain, retrying the connection when a RetryException occurs.
 */
public class RetryingFetcher implements
		FetchChain.Connector,
		FetchChain.Fetcher {
	@NonNull
	@Override
	public DownloadConnection.Connected connect(DownloadChain chain) throws IOException {
		final DownloadCache controller = chain.getCache();
		IOException exception;
		while (true) {
			try {
				// Checked before every attempt, so an interrupted task stops instead of retrying.
				if (controller.isInterrupt()) throw InterruptException.SIGNAL;

				return chain.processConnect();
			} catch (IOException e) {
				if (e instanceof RetryException) {
					chain.resetConnectForRetry();
					continue;
				}
				exception = e;
				break;
			}
		}

		// A non-retry failure is also reported to the output stream for this block before it is
		// rethrown.
		chain.getCache().catchException(exception);
		chain.getOutputStream().catchBlockConnectException(chain.getBlockIndex());
		throw exception;
	}

	@Override
	public long fetch(DownloadChain chain) throws IOException {
		try {
			return chain.processFetch();
		} catch (IOException e) {
			chain.getCache().catchException(e);
			throw e;
		}
	}
}
