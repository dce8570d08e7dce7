/*
 * Declares the two steps a download chain delegates to: a Connector that opens the connection and
 * a Fetcher that reads data and returns a byte count.
 */
package app.download.fetch;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.download.DownloadChain;

import com.liulishuo.okdownload.core.connection.DownloadConnection;

import java.io.IOException;

public interface FetchChain {

	interface Fetcher {
		long fetch(DownloadChain chain) throws IOException;
	}

	/**
	 * Connecting the connection, starting the download request.
	 */
	interface Connector {
		@NonNull DownloadConnection.Connected connect(DownloadChain chain) throws
		                                                                    IOException;

	}
}
