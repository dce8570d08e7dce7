package provider

import okhttp3.Request

/**
 * Supplies the headers added to each request (HeaderInterceptor).
 */
interface HeaderProvider {
    /**
     * Receives the outgoing request, so the returned headers can depend on it.
     */
    fun provideHeaders(request: Request): Map<String, String>
}
