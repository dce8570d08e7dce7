package app.download.fetch;

import androidx.annotation.NonNull;

import chain.DownloadChain;
import chain.DownloadController;

import com.liulishuo.okdownload.core.exception.InterruptException;
import com.liulishuo.okdownload.core.exception.RetryException;

import connection.Connection;

import java.io.IOException;

/**
 * Connects and fetches through the chain, retrying the connection when a RetryException occurs.
 */
public class RetryingFetcher implements
		FetchChain.Connector,
		FetchChain.Fetcher {
	@NonNull
	@Override
	public Connection.Response connect(DownloadChain chain) throws IOException {
		final DownloadController controller = chain.getController();
		IOException exception;
		while (true) {
			try {
				if (controller.isInterrupted()) throw InterruptException.SIGNAL;

				return chain.processConnect();
			} catch (IOException e) {
				if (e instanceof RetryException) {
					chain.resetForRetry();
					continue;
				}
				exception = e;
				break;
			}
		}

		chain.getController().onException(exception);
		chain.getStore().onBlockConnectFailed(chain.getBlockIndex());
		throw exception;
	}

	@Override
	public long fetch(DownloadChain chain) throws IOException {
		try {
			return chain.processFetch();
		} catch (IOException e) {
			chain.getController().onException(e);
			throw e;
		}
	}
}
