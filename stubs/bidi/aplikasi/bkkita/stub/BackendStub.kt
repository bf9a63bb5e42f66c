// Stand-in for the BK Kita backend server, which can't be had here: a small in-memory HTTP server
// that speaks the app's JSON wire format (routes of service/ApiService.kt, Gson field names).
package bidi.aplikasi.bkkita.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.UTF_8
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Serves the app's backend routes from mutable in-memory state seeded from the class-path
 * resource `/bkkita-seed.json`. Every instance has its own copy of the state.
 *
 * Usage: `val stub = BackendStub().start()`, point the app at `stub.url`, then `stub.stop()`.
 */
class BackendStub {
    // Seed/state records; Gson reads and writes them by property name.
    private class User(val nama: String, val username: String, val password: String)
    private class Kelas(
        val id: String, val tingkat: String, val kode: String,
        val idGuru: String, val namaGuru: String, val nama: String
    )
    private class Riwayat(
        val id: String, val idRpl: String, val username: String,
        val jawaban: String, val tanggapan: String, val waktu: String
    )
    private class Seed(
        val users: List<User>, val classes: List<Kelas>, val members: Map<String, String>,
        val rpl: List<JsonObject>, val soal: List<String>, val riwayat: List<Riwayat>
    )

    /** Ends a request with this HTTP status and a small JSON error body. */
    private class HttpError(val status: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val lock = Any()
    private val users = LinkedHashMap<String, User>()      // username -> user
    private val classes = ArrayList<Kelas>()
    private val members = HashMap<String, String>()        // username -> idKelas (one class each)
    private val rpl = ArrayList<JsonObject>()              // RPLItem fields plus idGuru, idKelas
    private val soal = ArrayList<String>()
    private val riwayat = ArrayList<Riwayat>()

    @Volatile private var server: HttpServer? = null
    @Volatile private var pool: ExecutorService? = null

    init {
        val text = BackendStub::class.java.getResourceAsStream("/bkkita-seed.json")
            ?.use { String(it.readBytes(), UTF_8) }
            ?: error("class-path resource /bkkita-seed.json not found")
        val seed = gson.fromJson(text, Seed::class.java)
        seed.users.forEach { users[it.username] = it }
        classes += seed.classes
        members += seed.members
        rpl += seed.rpl
        soal += seed.soal
        riwayat += seed.riwayat
    }

    /** Base URL with a trailing slash, e.g. "http://127.0.0.1:41234/"; only valid after start(). */
    val url: String
        get() = "http://127.0.0.1:${checkNotNull(server) { "BackendStub not started" }.address.port}/"

    /** Binds 127.0.0.1 on a free port and starts serving; returns this. */
    fun start(): BackendStub {
        synchronized(lock) {
            check(server == null) { "BackendStub already started" }
            val threads = Executors.newCachedThreadPool { r -> Thread(r, "bkkita-stub").apply { isDaemon = true } }
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            http.createContext("/") { exchange -> handle(exchange) }
            http.setExecutor(threads)
            http.start()
            pool = threads
            server = http
        }
        return this
    }

    /** Stops serving; the state is kept, and start() may be called again (on a new port). */
    fun stop() {
        synchronized(lock) {
            server?.stop(0)
            pool?.shutdownNow()
            server = null
            pool = null
        }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val (status, answer) = try {
                val body = exchange.requestBody.readBytes()
                val query = query(exchange.requestURI.rawQuery)
                val result = synchronized(lock) { route(exchange.requestMethod, exchange.requestURI.path, query, body) }
                200 to result
            } catch (e: HttpError) {
                e.status to mapOf("error" to e.message)
            } catch (e: Exception) {
                500 to mapOf("error" to e.toString())
            }
            val bytes = gson.toJson(answer).toByteArray(UTF_8)
            exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } finally {
            exchange.close()
        }
    }

    // Called with the lock held.
    private fun route(method: String, path: String, q: Map<String, String>, body: ByteArray): Any =
        when ("$method $path") {
            "POST /login" -> login(json(body))
            "POST /profil" -> profil(json(body))
            "GET /cariKelas" ->
                mapOf("cariKelas" to classes.filter { it.kode == q["kode"] }.map { kelasItem(it) })
            "POST /masukKelas" -> masukKelas(json(body))
            "GET /rpl" -> mapOf("rplResponse" to rpl
                .filter {
                    it.str("bidang_layanan", "") == q["bidang"] &&
                        it.str("idGuru", "") == q["idGuru"] && it.str("idKelas", "") == q["idKelas"]
                }
                .map { it.deepCopy().apply { remove("idGuru"); remove("idKelas") } })
            "GET /soal" -> mapOf("soal" to soal.map { mapOf("soal" to it, "jawaban" to "") })
            "POST /simpanEvaluasi" -> simpanEvaluasi(json(body))
            "GET /riwayat" ->
                mapOf("riwayat" to riwayat.filter { it.idRpl == q["idMateri"] && it.username == q["username"] })
            else -> throw HttpError(404, "no route for $method $path")
        }

    // Unknown username registers it; a known one must bring the same password.
    private fun login(b: JsonObject): Any {
        val username = b.str("username")
        val password = b.str("password")
        val user = users.getOrPut(username) { User(b.str("nama", ""), username, password) }
        if (user.password != password) throw HttpError(401, "wrong password for $username")
        return mapOf("pengguna" to listOf(user))
    }

    // The app sends its token (the username) in every field; only username is read. An unknown
    // username finds no profile.
    private fun profil(b: JsonObject): Any {
        val user = users[b.str("username")] ?: return mapOf("profil" to emptyList<Any>())
        val kelas = classes.find { it.id == members[user.username] }
        val item = mapOf(
            "nama" to user.nama, "username" to user.username, "password" to user.password,
            "namaKelas" to (kelas?.nama ?: ""), "idGuru" to (kelas?.idGuru ?: ""), "idKelas" to (kelas?.id ?: "")
        )
        return mapOf("profil" to listOf(item))
    }

    private fun masukKelas(b: JsonObject): Any {
        val username = b.str("username")
        val idKelas = b.str("idKelas")
        if (classes.none { it.id == idKelas }) throw HttpError(404, "unknown class $idKelas")
        members[username] = idKelas
        val item = mapOf("id" to b.str("id", ""), "username" to username, "idKelas" to idKelas)
        return mapOf("masukKelas" to listOf(item))
    }

    private fun simpanEvaluasi(b: JsonObject): Any {
        val idRpl = b.str("idRpl")
        val username = b.str("username")
        val jawaban = b.str("jawaban")
        val id = (riwayat.mapNotNull { it.id.toIntOrNull() }.maxOrNull() ?: 0) + 1
        riwayat += Riwayat(id.toString(), idRpl, username, jawaban, "", LocalDateTime.now().format(WAKTU))
        return mapOf("evaluasi" to listOf(mapOf("idRpl" to idRpl, "username" to username, "jawaban" to jawaban)))
    }

    private fun kelasItem(k: Kelas) =
        mapOf("id" to k.id, "tingkat" to k.tingkat, "kode" to k.kode, "namaGuru" to k.namaGuru, "nama" to k.nama)

    private fun json(body: ByteArray): JsonObject {
        val element = try {
            JsonParser.parseString(String(body, UTF_8))
        } catch (e: RuntimeException) {
            null
        }
        return element as? JsonObject ?: throw HttpError(400, "body must be a JSON object")
    }

    /** A string field of [this]; a missing or non-scalar field gives [default], or 400 without one. */
    private fun JsonObject.str(name: String, default: String? = null): String {
        val value = get(name)
        if (value != null && value.isJsonPrimitive) return value.asString
        return default ?: throw HttpError(400, "missing field $name")
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            decode(kv[0]) to decode(kv.getOrElse(1) { "" })
        }

    private fun decode(s: String): String = try {
        URLDecoder.decode(s, UTF_8)
    } catch (e: IllegalArgumentException) {
        throw HttpError(400, "bad query encoding")
    }

    private companion object {
        val WAKTU: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
