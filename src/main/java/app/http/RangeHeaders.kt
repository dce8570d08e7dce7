package app.http

abstract class RangeHeaders {
    companion object {
        /**
         * Each non-empty argument becomes its own line after the status line; with an empty mime
         * an extra blank line is still written, so the block always ends in a blank line.
         */
        fun buildHeaders(partial: String, contentLength: String, range: String, mime: String) =
            "$partial\nAccept-Ranges: bytes\n" +
                "${if (contentLength.isEmpty()) "" else "$contentLength\n"}" +
                "${if (range.isEmpty()) "" else "$range\n"}" +
                "${if (mime.isEmpty()) "\n" else "$mime\n"}\n"
    }
}
