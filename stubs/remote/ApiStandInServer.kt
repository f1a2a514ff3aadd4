// Stand-in for the app's API server (https://api.example), which cannot be had here: a small local
// HTTP server that answers the endpoints ApiService declares from what it is sent and records the
// reports. The app reaches it through the API base URL setting (url below).
package remote

import ads.model.EcpmReport
import ads.model.ProfileData
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import request.AdReport
import result.ApiResponse

/**
 * GET ad/config answers [config]; POST ad/report and ad/ecpm record the report and answer its id, or
 * code 400 when the report cannot be read or names no ad (adId, slotId) or no event.
 */
class ApiStandInServer(@Volatile var config: ProfileData = ProfileData(), port: Int = 0) : Closeable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Json { ignoreUnknownKeys = true }

    val reports = CopyOnWriteArrayList<AdReport>()
    val ecpmReports = CopyOnWriteArrayList<EcpmReport>()

    /** Base URL for the app's API base URL setting. */
    val url: String
        get() = "http://${server.address.hostString}:${server.address.port}/"

    init {
        context("/ad/config") { exchange ->
            if (exchange.requestMethod != "GET") answer(exchange, ApiResponse<String>(405, "GET only"), String.serializer())
            else answer(exchange, ApiResponse(0, "ok", config), ProfileData.serializer())
        }
        context("/ad/report") { exchange ->
            val report = json.decodeFromString(AdReport.serializer(), body(exchange))
            if (report.adId.isNullOrEmpty() || report.event.isEmpty()) {
                answer(exchange, ApiResponse<String>(400, "adId missing"), String.serializer())
            } else {
                reports += report
                answer(exchange, ApiResponse(0, "ok", "report-${reports.size}"), String.serializer())
            }
        }
        context("/ad/ecpm") { exchange ->
            val report = json.decodeFromString(EcpmReport.serializer(), body(exchange))
            if (report.slotId.isNullOrEmpty()) {
                answer(exchange, ApiResponse<String>(400, "slotId missing"), String.serializer())
            } else {
                ecpmReports += report
                answer(exchange, ApiResponse(0, "ok", "ecpm-${ecpmReports.size}"), String.serializer())
            }
        }
        server.start()
    }

    private fun body(exchange: HttpExchange): String = exchange.requestBody.use { it.readBytes().decodeToString() }

    /** Answers code 400 with the reason when [handle] cannot read the request. */
    private fun context(path: String, handle: (HttpExchange) -> Unit) {
        server.createContext(path) { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                answer(exchange, ApiResponse<String>(400, e.message), String.serializer())
            }
        }
    }

    private fun <T> answer(exchange: HttpExchange, response: ApiResponse<T>, data: KSerializer<T>) {
        val bytes = json.encodeToString(ApiResponse.serializer(data), response).encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() {
        server.stop(0)
    }

    companion object {
        /** Runs the server on its own, on the port of the first argument if any, and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiStandInServer(port = args.firstOrNull()?.toInt() ?: 0)
            println(server.url)
        }
    }
}
