/*
 * Stands in for the cloud disk's server and its OSS object store, which can't be had here:
 * an in-memory HTTP server on loopback doing the work behind every MyApi call (/api/...) and
 * storing the objects the OSS SDK puts and gets (path style: /<bucket>/<key>).
 * It speaks plain HTTP/1.1 itself because the OSS SDK reads "ETag" and "x-oss-request-id"
 * case-sensitively, and the JDK's HttpServer rewrites header names.
 */
package diskserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.concurrent.thread

class DiskServer private constructor(private val socket: ServerSocket, private val quota: Long) {

    val port: Int get() = socket.localPort
    val url: String get() = "http://127.0.0.1:$port/"

    fun stop() = socket.close()

    private class Request(val method: String, val uri: URI, val headers: Map<String, String>, val body: ByteArray)

    private class Response(val status: Int, val body: ByteArray, val headers: List<Pair<String, String>>)

    private class ApiError(val code: Int, msg: String) : Exception(msg)

    /** A file or folder; the root "0" of each user is held by its User only. */
    private class Node(val id: String, val userId: String, var name: String, val folder: Boolean, var parentId: String, var created: Long) {
        var key = ""
        var size = 0L
        var deletedAt = 0L
        var collected = false
        var scannedAt = 0L
    }

    private class User(id: String) {
        val root = Node("0", id, "", true, "", 0)
        val history = ArrayList<String>()
    }

    private val gson = Gson()
    private val users = HashMap<String, User>()
    private val nodes = LinkedHashMap<String, Node>()
    private val objects = HashMap<String, ByteArray>()
    private val tokens = HashSet<String>()
    private var lastId = 0
    private var lastTime = 0L

    private fun newId() = (++lastId).toString()

    /** Milliseconds, strictly increasing, so "newest first" is well defined. */
    private fun clock(): Long {
        lastTime = maxOf(System.currentTimeMillis(), lastTime + 1)
        return lastTime
    }

    private fun user(id: String) = users.getOrPut(id) { User(id) }

    private fun live(n: Node): Boolean {
        var x = n
        while (true) {
            if (x.deletedAt > 0) return false
            if (x.id == "0" || x.parentId == "0") return true
            x = nodes[x.parentId] ?: return false
        }
    }

    private fun node(userId: String, id: String): Node =
        nodes[id]?.takeIf { it.userId == userId } ?: throw ApiError(404, "文件不存在")

    private fun folder(userId: String, id: String): Node =
        if (id == "0") user(userId).root
        else nodes[id]?.takeIf { it.userId == userId && it.folder && live(it) } ?: throw ApiError(404, "文件夹不存在")

    private fun subtree(n: Node): List<Node> =
        listOf(n) + nodes.values.filter { it.parentId == n.id && it.userId == n.userId }.flatMap { subtree(it) }

    private fun liveNodes(userId: String) = nodes.values.filter { it.userId == userId && live(it) }

    private fun childrenOf(f: Node) = nodes.values.filter { it.userId == f.userId && it.parentId == f.id && it.deletedAt == 0L }

    private fun usedBytes(userId: String) = nodes.values.filter { it.userId == userId }.sumOf { it.size }

    /** Type by suffix, as the app's icons test it: 1 document, 2 image, 3 video, 4 audio, 5 other. */
    private fun typeOf(name: String): String {
        fun any(vararg s: String) = s.any { name.endsWith(it) }
        return when {
            any(".txt", ".pdf", ".doc", ".docx", ".xls", ".ppt", ".xlsx") -> "1"
            any(".jpg", ".png", ".jpeg", ".img") -> "2"
            any(".mp4", ".avi", ".rmvb", ".mov") -> "3"
            any(".mp3", ".wma", ".aac") -> "4"
            else -> "5"
        }
    }

    private fun bean(n: Node): MutableMap<String, Any?> = linkedMapOf(
        "id" to n.id,
        "name" to n.name,
        "isFolder" to if (n.folder) "1" else "0",
        "sizeMb" to if (n.folder) null else BigDecimal(n.size).divide(BigDecimal(1048576), 2, RoundingMode.HALF_UP).toPlainString(),
        "createTime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(n.created)),
        "filePath" to if (n.folder) "${n.userId}/${n.id}/" else n.key,
        "contentType" to if (n.folder) "-1" else typeOf(n.name),
    )

    /**
     * The app's sort arguments (it sets at most one): nameSort asc = A-Z; timeSorts asc = newest
     * first (更新), desc = oldest first (更早); sizeSort asc = largest first (最大), desc = smallest
     * first (最小). Folders always come first.
     */
    private fun sorted(list: List<Node>, p: Map<String, List<String>>, default: Comparator<Node>): List<Node> {
        val byName = compareBy<Node, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
        val c: Comparator<Node> = when {
            p.one("nameSort") == "asc" -> byName
            p.one("nameSort") == "desc" -> byName.reversed()
            p.one("timeSorts") == "asc" -> compareByDescending { it.created }
            p.one("timeSorts") == "desc" -> compareBy { it.created }
            p.one("sizeSort") == "asc" -> compareByDescending { it.size }
            p.one("sizeSort") == "desc" -> compareBy { it.size }
            else -> default
        }
        return list.sortedWith(compareByDescending<Node> { it.folder }.then(c))
    }

    private val byNameDefault = compareBy<Node, String>(String.CASE_INSENSITIVE_ORDER) { it.name }
    private val newestFirst = compareByDescending<Node> { it.created }

    private fun Map<String, List<String>>.one(k: String) = this[k]?.firstOrNull() ?: ""
    private fun Map<String, List<String>>.need(k: String) = one(k).ifEmpty { throw ApiError(400, "缺少参数 $k") }
    private fun Map<String, List<String>>.ids(k: String) = this[k].orEmpty().filter { it.isNotEmpty() }

    private fun api(path: String, p: Map<String, List<String>>, body: String): Any? {
        val uid = { p.need("userId") }
        return when (path) {
            "oss/token" -> {
                val token = UUID.randomUUID().toString().replace("-", "")
                tokens.add(token)
                mapOf("accessKeyId" to "STS.${token.take(16)}", "accessKeySecret" to UUID.randomUUID().toString(), "securityToken" to token)
            }
            "file/checkUpload" -> {
                val need = gson.fromJson(body.ifEmpty { "[]" }, JsonArray::class.java).sumOf { it.asJsonObject["size"]?.asLong ?: 0L }
                if (usedBytes(uid()) + need <= quota) mapOf("code" to 200, "message" to "ok")
                else mapOf("code" to 500, "message" to "空间不足")
            }
            "collect/add", "collect/remove" -> {
                node(uid(), p.need("fileId")).collected = path == "collect/add"
                true
            }
            "collect/list" -> sorted(liveNodes(uid()).filter { it.collected }, p, byNameDefault).map { bean(it) }
            "folder/make" -> {
                val parent = folder(uid(), p.need("parentFolderId"))
                val f = Node(newId(), parent.userId, p.need("folderName"), true, parent.id, clock())
                nodes[f.id] = f
                bean(f)
            }
            "file/remove", "folder/remove" -> {
                val list = p.ids(if (path == "file/remove") "fileIds" else "folderIds").map { node(uid(), it) }
                if (list.isEmpty()) throw ApiError(400, "请选择文件")
                list.forEach { it.deletedAt = clock() }
                true
            }
            "file/rename", "folder/rename" -> {
                val n = node(uid(), p.need(if (path == "file/rename") "fileId" else "folderId"))
                n.name = p.need(if (path == "file/rename") "fileName" else "folderName")
                bean(n)
            }
            "folder/children" -> {
                val id = p.need("folderId")
                val f = nodes[id]?.takeIf { it.folder && live(it) } ?: throw ApiError(404, "文件夹不存在")
                val kids = sorted(childrenOf(f), p, byNameDefault)
                bean(f).apply {
                    put("children", kids.filter { it.folder }.map { bean(it) })
                    put("appNetFiles", kids.filter { !it.folder }.map { bean(it) })
                }
            }
            "file/my" -> sorted(childrenOf(user(uid()).root), p, byNameDefault).map { bean(it) }
            "file/byType" -> {
                val type = p.need("fileType")
                val all = sorted(liveNodes(uid()).filter { !it.folder && typeOf(it.name) == type }, p, newestFirst)
                val size = p.one("pageSize").toIntOrNull()?.coerceAtLeast(1) ?: 10
                val page = p.one("pageNum").toIntOrNull()?.coerceAtLeast(1) ?: 1
                mapOf("content" to all.drop((page - 1) * size).take(size).map { bean(it) })
            }
            "file/recentUpload" -> sorted(liveNodes(uid()).filter { !it.folder }, p, newestFirst).map { bean(it) }
            "file/recentScan" ->
                sorted(liveNodes(uid()).filter { !it.folder && it.scannedAt > 0 }, p, compareByDescending { it.scannedAt }).map { bean(it) }
            "search" -> {
                val word = p.one("fileName").trim()
                val u = user(uid())
                if (word.isNotEmpty()) {
                    u.history.remove(word)
                    u.history.add(0, word)
                }
                sorted(liveNodes(u.root.userId).filter { it.name.contains(word, true) }, p, byNameDefault).map { bean(it) }
            }
            "search/history" -> ArrayList(user(uid()).history)
            "search/history/delete" -> {
                user(uid()).history.clear()
                true
            }
            "file/move", "folder/move", "file/copy", "folder/copy" -> {
                val n = node(uid(), p.need(if (path.startsWith("file")) "fileId" else "folderId"))
                val target = folder(n.userId, p.need("targetFolderId"))
                if (n.folder && target.id != "0" && subtree(n).contains(target)) throw ApiError(500, "不能移动或复制到自身或其子文件夹")
                if (path.endsWith("move")) n.parentId = target.id else copy(n, target.id)
                true
            }
            "recycle/list" -> nodes.values.filter { it.userId == uid() && it.deletedAt > 0 }
                .sortedByDescending { it.deletedAt }.map { bean(it) }
            "recycle/delete", "recycle/restore" -> {
                val list = (p.ids("fileIds") + p.ids("folderIds")).map { node(uid(), it) }
                if (list.isEmpty()) throw ApiError(400, "请选择文件")
                if (path == "recycle/delete") list.forEach { purge(it) }
                else list.forEach { n ->
                    n.deletedAt = 0
                    if (n.parentId != "0" && nodes[n.parentId]?.let { live(it) } != true) n.parentId = "0"
                }
                true
            }
            "recycle/clear" -> {
                nodes.values.filter { it.userId == uid() && it.deletedAt > 0 }.forEach { purge(it) }
                true
            }
            "space/free" -> maxOf(0L, quota - usedBytes(uid()))
            else -> throw ApiError(404, "没有这个接口")
        }
    }

    private fun copy(n: Node, parentId: String) {
        val c = Node(newId(), n.userId, n.name, n.folder, parentId, clock())
        nodes[c.id] = c
        if (n.folder) {
            childrenOf(n).forEach { copy(it, c.id) }
        } else {
            c.size = n.size
            c.key = "${n.userId}/$parentId/${c.id}/${n.name}"
            objects[n.key]?.let { objects[c.key] = it.copyOf() }
        }
    }

    private fun purge(n: Node) = subtree(n).forEach {
        nodes.remove(it.id)
        objects.remove(it.key)
    }

    /** PUT stores the object and lists it in the folder its key names ("<userId>/<folderId>/<name>"); GET returns it. */
    private fun oss(req: Request, key: String): Response {
        // Only the x-oss-security-token header is checked, against the tokens that oss/token has
        // handed out. The Authorization signature and the access key are never verified, unlike
        // OSS, which rejects any request whose signature does not match.
        if (req.headers["x-oss-security-token"] !in tokens) return ossError(403, "AccessDenied", "无效的 STS 令牌")
        val requestId = "x-oss-request-id" to UUID.randomUUID().toString().replace("-", "").uppercase()
        // Only PUT and GET are served. HEAD, DELETE, POST (multipart upload) and any other object
        // operation get 405 here, while OSS supports HeadObject, DeleteObject and multipart
        // upload.
        return when (req.method) {
            "PUT" -> {
                // A PUT key must have the form "<userId>/<folderId>/<name>" and name a live folder
                // of that user, or the PUT fails with 404 NoSuchFolder. OSS itself stores an
                // object under any valid key, with no notion of folders.
                val parts = key.split("/", limit = 3)
                val parent = try {
                    if (parts.size < 3 || parts[2].isEmpty()) null else folder(parts[0], parts[1])
                } catch (e: ApiError) {
                    null
                } ?: return ossError(404, "NoSuchFolder", "文件夹不存在")
                val name = parts[2]
                val file = childrenOf(parent).firstOrNull { !it.folder && it.name == name }
                    ?: Node(newId(), parent.userId, name, false, parent.id, 0).also { nodes[it.id] = it }
                // Another file still holding this key (renamed or moved since) keeps its bytes under a key of its own.
                nodes.values.filter { it !== file && it.key == key }.forEach {
                    it.key = "${it.userId}/${it.parentId}/${it.id}/${it.name}"
                    objects[key]?.let { old -> objects[it.key] = old }
                }
                if (file.key != key) objects.remove(file.key)
                file.key = key
                file.size = req.body.size.toLong()
                file.created = clock()
                objects[key] = req.body
                Response(200, ByteArray(0), listOf(requestId, "ETag" to "\"" + md5(req.body) + "\""))
            }
            "GET" -> {
                // Range headers are ignored, so the whole object comes back with 200. OSS instead
                // answers a Range request with 206 and only the requested bytes.
                val bytes = objects[key] ?: return ossError(404, "NoSuchKey", "文件不存在")
                nodes.values.filter { it.key == key }.forEach { it.scannedAt = clock() }
                Response(200, bytes, listOf(requestId, "ETag" to "\"" + md5(bytes) + "\"", "Content-Type" to "application/octet-stream"))
            }
            else -> ossError(405, "MethodNotAllowed", req.method)
        }
    }

    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02X".format(it) }

    private fun ossError(status: Int, code: String, msg: String): Response {
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$msg</Message>" +
            "<RequestId>${UUID.randomUUID()}</RequestId><HostId>127.0.0.1</HostId></Error>"
        return text(status, "application/xml", xml)
    }

    private fun text(status: Int, type: String, text: String) =
        Response(status, text.toByteArray(), listOf("Content-Type" to "$type; charset=utf-8"))

    private fun params(vararg raw: String?): Map<String, List<String>> = raw.filterNotNull()
        .flatMap { it.split("&") }.filter { it.isNotEmpty() }
        .map { it.split("=", limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") } }
        .groupBy({ it[0] }, { it.getOrElse(1) { "" } })

    @Synchronized
    private fun handle(req: Request): Response {
        val path = req.uri.path
        return when {
            path.startsWith("/api/") -> {
                val body = req.body.toString(Charsets.UTF_8)
                val form = req.headers["content-type"].orEmpty().startsWith("application/x-www-form-urlencoded")
                val reply = try {
                    mapOf("code" to 200, "msg" to "ok", "data" to api(path.removePrefix("/api/"), params(req.uri.rawQuery, if (form) body else null), body))
                } catch (e: ApiError) {
                    mapOf("code" to e.code, "msg" to e.message)
                } catch (e: RuntimeException) {
                    mapOf("code" to 500, "msg" to (e.message ?: e.toString()))
                }
                text(200, "application/json", gson.toJson(reply))
            }
            path.startsWith("/page/") -> text(200, "text/html", "<html><body><h3>" +
                (if (path.contains("privacy")) "隐私政策" else "用户协议") + "</h3></body></html>")
            else -> {
                val parts = path.removePrefix("/").split("/", limit = 2)
                // The bucket in the first path segment is never checked, so every bucket name
                // reaches the same store. OSS answers NoSuchBucket for a bucket that does not
                // exist.
                if (parts.size < 2 || parts[1].isEmpty()) ossError(400, "InvalidObjectName", path) else oss(req, parts[1])
            }
        }
    }

    private fun readLine(input: InputStream): String? {
        val sb = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (sb.isEmpty()) null else sb.toString()
            if (c == '\n'.code) return sb.toString().trimEnd('\r')
            sb.append(c.toChar())
        }
    }

    private fun readBody(input: InputStream, headers: Map<String, String>): ByteArray {
        if (headers["transfer-encoding"]?.contains("chunked") != true) {
            return input.readNBytes(headers["content-length"]?.toInt() ?: 0)
        }
        val out = java.io.ByteArrayOutputStream()
        while (true) {
            val size = readLine(input)?.substringBefore(';')?.trim()?.toInt(16) ?: 0
            if (size == 0) {
                while (!readLine(input).isNullOrEmpty()) Unit
                return out.toByteArray()
            }
            out.write(input.readNBytes(size))
            readLine(input)
        }
    }

    /** One connection: requests one after another (keep-alive) until the client closes it. */
    private fun serve(client: Socket) = client.use {
        val input = client.getInputStream().buffered()
        val output = client.getOutputStream()
        while (true) {
            val line = readLine(input) ?: return@use
            if (line.isEmpty()) continue
            val (method, target) = line.split(" ")
            val headers = HashMap<String, String>()
            while (true) {
                val h = readLine(input) ?: return@use
                if (h.isEmpty()) break
                headers[h.substringBefore(':').trim().lowercase()] = h.substringAfter(':').trim()
            }
            val resp = handle(Request(method, URI(target), headers, readBody(input, headers)))
            val head = StringBuilder("HTTP/1.1 ${resp.status} ${if (resp.status == 200) "OK" else "Error"}\r\n")
            (resp.headers + ("Content-Length" to resp.body.size.toString())).forEach { head.append("${it.first}: ${it.second}\r\n") }
            output.write(head.append("\r\n").toString().toByteArray())
            if (method != "HEAD") output.write(resp.body)
            output.flush()
            if (headers["connection"].equals("close", true)) return@use
        }
    }

    companion object {
        const val DEFAULT_QUOTA = 1L shl 30

        /** Starts on loopback; port 0 takes a free one. Requests are handled one at a time. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, quotaBytes: Long = DEFAULT_QUOTA): DiskServer {
            val server = DiskServer(ServerSocket(port, 50, InetAddress.getLoopbackAddress()), quotaBytes)
            thread(isDaemon = true, name = "disk-server") {
                while (!server.socket.isClosed) {
                    val client = try {
                        server.socket.accept()
                    } catch (e: java.io.IOException) {
                        break
                    }
                    thread(isDaemon = true) { runCatching { server.serve(client) } }
                }
            }
            return server
        }
    }
}

/** The run command's server: `[port]`, default 18080; runs until the process is stopped. */
fun main(args: Array<String>) {
    val server = DiskServer.start(args.firstOrNull()?.toInt() ?: 18080)
    println("disk server stand-in at ${server.url}")
    Thread.currentThread().join()
}
