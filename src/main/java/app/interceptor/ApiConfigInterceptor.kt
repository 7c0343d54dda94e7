package app.interceptor

import app.settings.AnalyticsParams as ApiConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The API client's interceptor (the graph passes kind 0): every request to the backend carries
 * the app's parameters (app id, store, version) as query parameters.
 */
class ApiConfigInterceptor(private val apiConfig: ApiConfig, private val kind: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (kind != 0) return chain.proceed(request)
        val url = request.url.newBuilder()
        for ((name, value) in apiConfig.params) {
            if (request.url.queryParameter(name) == null) url.addQueryParameter(name, value)
        }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
