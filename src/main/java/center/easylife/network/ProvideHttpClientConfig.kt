/*
 * Configures a CIO-based Ktor client: each object is a function value handed to Ktor in place of a
 * config lambda. Requests and responses are encoded with the shared JSON settings from
 * LocalDataStore, all traffic is logged with the Authorization header masked, and every request
 * gets a bearer token header by default.
 */
package center.easylife.network

import center.easylife.data.LocalDataStore
import center.easylife.di.AppModule
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIOEngineConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

internal object ProvideHttpClientConfig: (HttpClientConfig<CIOEngineConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<CIOEngineConfig>) {
        // Decoding with body() relies on this plugin, and it uses the same Json instance as
        // LocalDataStore.
        config.install(ContentNegotiation, ProvideHttpClientContentNegotiation)
        config.install(Logging, ProvideHttpClientLogging)
        config.defaultRequest(ProvideHttpClientDefaultRequest)
    }
}

internal object ProvideHttpClientContentNegotiation: (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.json(LocalDataStore.json)
    }
}

internal object ProvideHttpClientLogging: (Logging.Config) -> Unit {
    override fun invoke(config: Logging.Config) {
        config.logger = Logger.DEFAULT
        // ALL logs headers and bodies of both requests and responses.
        config.level = LogLevel.ALL
        // Keep the bearer token out of the logs
        config.sanitizeHeader { header -> header == HttpHeaders.Authorization }
    }
}

internal object ProvideHttpClientDefaultRequest: (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        // Attach the bearer token to every request
        builder.header("Authorization", "Bearer ${AppModule.jwtToken}")
    }
}
