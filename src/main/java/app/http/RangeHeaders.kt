package app.http

abstract class RangeHeaders {
    companion object {
        /**
         * Each non-empty argument becomes its own line after the status line, and the block ends
         * in one blank line.
         */
        fun buildHeaders(partial: String, contentLength: String, range: String, mime: String) =
            "$partial\nAccept-Ranges: bytes\n" +
                "${if (contentLength.isEmpty()) "" else "$contentLength\n"}" +
                "${if (range.isEmpty()) "" else "$range\n"}" +
                "${if (mime.isEmpty()) "" else "$mime\n"}\n"
    }
}
