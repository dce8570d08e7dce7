package app.download.fetch;

import androidx.annotation.NonNull;

import chain.DownloadChain;

import connection.Connection;

import java.io.IOException;

public interface FetchChain {

	interface Fetcher {
		long fetch(DownloadChain chain) throws IOException;
	}

	/**
	 * Connecting the connection, starting the download request.
	 */
	interface Connector {
		@NonNull Connection.Response connect(DownloadChain chain) throws
		                                                                    IOException;

	}
}
