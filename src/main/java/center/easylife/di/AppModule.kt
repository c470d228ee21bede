/*
 * Supplies Dagger singletons for two HTTP clients: an OkHttp client with equal read and connect
 * timeouts, and a Ktor CIO client that sends JSON, throws on failed statuses and adds a bearer
 * Authorization header. The header is built from jwtToken, which is shared mutable state on this
 * object, so callers set it for it to reach requests.
 */
package center.easylife.di

import center.easylife.data.LocalDataStore
import center.easylife.utils.GlobalValues
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.engine.cio.endpoint
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.SIMPLE
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
object AppModule {
    /**
     * Read inside the defaultRequest block below, so the Authorization header carries whatever
     * value this holds when that block runs.
     */
    var jwtToken = ""

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        // Both timeouts read GlobalValues.OKHTTP_TIMEOUT as seconds.
        return OkHttpClient.Builder().readTimeout(GlobalValues.OKHTTP_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(GlobalValues.OKHTTP_TIMEOUT, TimeUnit.SECONDS)
            .build()
    }

    private fun initLogs(builder: OkHttpClient.Builder) {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(logging)
    }

    @Provides
    @Singleton
    fun provideHTTPClient(): HttpClient {
        return HttpClient(CIO) {
            // Responses with status 300 or above make the call throw a ResponseException instead
            // of returning, so callers must catch it.
            expectSuccess = true


            engine {
                maxConnectionsCount = 1000
                endpoint {
                    maxConnectionsPerRoute = 100
                    // keepAliveTime and connectTimeout are milliseconds: idle connections stay 5
                    // s, and each of the 5 connect attempts waits up to 5 s.
                    keepAliveTime = 5000
                    pipelineMaxSize = 20
                    connectTimeout = 5000
                    connectAttempts = 5
                }
            }

            install(ContentNegotiation) {
                json(LocalDataStore.json)
            }

            install(Logging) {
                logger = Logger.SIMPLE
                level = LogLevel.HEADERS
                // keep the bearer token out of the request logs
                sanitizeHeader { header -> header == HttpHeaders.Authorization }
            }
            defaultRequest {
                contentType(ContentType.Application.Json)
                header("Authorization", "Bearer " + jwtToken)
            }
        }
    }

}
