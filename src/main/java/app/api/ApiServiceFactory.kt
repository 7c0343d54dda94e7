package app.api

import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The system property that, when set, replaces the backend's base URL (local runs and tests). */
const val BASE_URL_PROPERTY = "api.baseUrl"

/**
 * The graph's ApiService (ServiceProvider, id 5): Retrofit on OkHttp with the app's [json].
 * [configInterceptor] is the graph's ApiConfigInterceptor.
 */
fun createApiService(json: Json, isDebug: Boolean, configInterceptor: Interceptor): ApiService {
    val retrofitBuilder = Retrofit.Builder().baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: "https://api.sports.example")
    // Only the read timeout is set, to 15 seconds; connect and write timeouts keep
    // OkHttp's defaults.
    val clientBuilder = OkHttpClient.Builder().readTimeout(15L, TimeUnit.SECONDS)
    val loggingInterceptor = HttpLoggingInterceptor()
    // Only headers are logged, and only when apiConfig.isDebug is true; otherwise
    // nothing is logged. Bodies are never logged at this level.
    loggingInterceptor.level = if (!isDebug) {
        HttpLoggingInterceptor.Level.NONE
    } else {
        HttpLoggingInterceptor.Level.HEADERS
    }
    clientBuilder.addInterceptor(loggingInterceptor)
    // OkHttp runs application interceptors in the order they are added. The logging
    // interceptor therefore sees the request before ApiConfigInterceptor handles it,
    // and anything that interceptor changes on the request is absent from the log. The
    // logged response is the final one.
    clientBuilder.addInterceptor(configInterceptor)
    return retrofitBuilder
        .client(clientBuilder.build())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService::class.java)
}
