// Stand-in for the news content API the app calls through com.bravevan.data.restructure (Retrofit): the app
// configuration, the navigation (categories), top stories, section feeds, latest stories, a story by id and
// search. The app's BaseUrlInterceptor sends every request here (system property "content.base.url").
// It serves the JSON files of a data folder a user can edit (default stubs/content-data, see README.md there)
// in the forms the app's Moshi classes read, and does the work itself: it assembles the top stories from the
// ids listed in topstories.json, filters feeds by section and tag, looks stories up by id across all story
// files and searches their headline, description and body for the words asked. The signed-in calls of the
// current app ("cale": custom alerts and read it later, under /api/) keep the user's state in the data folder
// (custom-alerts.json, bookmarks.json) and need an id_token. The survey service (/survey/) serves the surveys of
// surveys/ and keeps the answers it gets in survey-answers.json.
package com.bravevan.stubs.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class ContentServer(private val dataDir: File, port: Int = 0) {

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** The address the app's "content.base.url" setting takes, e.g. "http://localhost:41234/". */
    val baseUrl: String get() = "http://localhost:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): ContentServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val query = params(exchange.requestURI.rawQuery)
        val parts = path.split('/').filter { it.isNotEmpty() }.map { decode(it) }
        when {
            parts.firstOrNull() == "images" && parts.size == 2 -> sendFile(exchange, File(dataDir, "images/" + parts[1]))
            parts.firstOrNull() == "configuration" -> sendConfiguration(exchange)
            // /navigation/{affiliate}/native-apps-team-redwings/
            parts.firstOrNull() == "navigation" -> sendJson(exchange, read("navigation.json"))
            // /topstories/{affiliate}
            parts.firstOrNull() == "topstories" -> sendJson(exchange, topStories())
            // /section/local/sports/ : the stories of that section (and its subsections)
            parts.firstOrNull() == "section" -> sendJson(exchange, mapOf("stories" to bySection("/" + parts.drop(1).joinToString("/"))))
            // /latest/{affiliate}[/{section}] ?tag=
            parts.firstOrNull() == "latest" -> {
                var stories = if (parts.size > 2) bySection("/" + parts.drop(2).joinToString("/")) else allStories()
                query["tag"]?.takeIf { it.isNotEmpty() }?.let { tag -> stories = stories.filter { tag in strings(it["tags"]) } }
                sendJson(exchange, stories)
            }
            // /content/v4/search/published ?website&size&sort&body (the section id sits in the query body)
            path.startsWith("/content/v4/search/published") -> {
                val section = Regex("\"taxonomy\\.sections\\._id\"\\s*:\\s*\"([^\"]*)\"").find(query["body"] ?: "")?.groupValues?.get(1)
                val stories = if (section != null) bySection(section) else allStories()
                sendJson(exchange, mapOf("content_elements" to stories.take(query["size"]?.toIntOrNull() ?: stories.size)))
            }
            // /content/v4/stories?_id=  and  /story?id=
            path.startsWith("/content/v4/stories") || parts == listOf("story") -> {
                val id = query["_id"] ?: query["id"] ?: ""
                val story = allStories().firstOrNull { it["_id"] == id || it["id"] == id }
                if (story == null) send(exchange, 404, "text/plain", "no story $id".toByteArray()) else sendJson(exchange, story)
            }
            // /arcio/ans/?query=type:story+AND+...+AND+headlines.basic:"words"OR ...&size=30
            parts.firstOrNull() == "arcio" -> {
                val words = Regex("headlines\\.basic:\"([^\"]*)\"").find(query["query"] ?: "")?.groupValues?.get(1) ?: ""
                sendJson(exchange, search(words).take(query["size"]?.toIntOrNull() ?: Int.MAX_VALUE))
            }
            // the cale API's /api/alerts/..., /api/read-it-later : POST {site, id_token, ...}
            parts.firstOrNull() == "api" && parts.getOrNull(1) in listOf("alerts", "read-it-later") -> cale(exchange, parts.drop(1))
            // the survey service's /survey/start, /survey/save : POST
            parts.firstOrNull() == "survey" && parts.size == 2 -> survey(exchange, parts[1])
            // /api/gift/count, /api/gift, /api/gift/redeem (the cale gift calls, POST JSON)
            parts.take(2) == listOf("api", "gift") -> gift(exchange, parts.getOrNull(2))
            // the Piano calls: /piano/token, /piano/conversion/list, /piano/conversion/verify
            parts.firstOrNull() == "piano" -> piano(exchange, parts.drop(1).joinToString("/"), query)
            else -> send(exchange, 404, "text/plain", "no such content: $path".toByteArray())
        }
    }

    /**
     * The Piano calls. The token is given for the signed Gigya account of gigya-account.json only (its UID and
     * UIDSignature); piano-conversions.json lists each token's term conversions (with user_access.granted). No
     * store purchase reaches this machine, so a purchase is never verified: the answer is Piano's error form.
     */
    @Suppress("UNCHECKED_CAST")
    private fun piano(exchange: HttpExchange, call: String, query: Map<String, String>) {
        val request = exchange.requestBody.readBytes().decodeToString().let { if (it.isBlank()) emptyMap() else json.fromJson(it) as Map<String, Any?> }
        when (call) {
            "token" -> {
                val account = read("gigya-account.json") as Map<String, Any?>
                if (query["uid"] != account["UID"] || query["uidsignature"] != account["UIDSignature"])
                    return send(exchange, 403, "text/plain", "the uid's signature does not match".toByteArray())
                sendJson(exchange, mapOf("results" to mapOf(account["UID"] to "piano-" + account["UID"])))
            }
            "conversion/list" -> {
                val all = (read("piano-conversions.json") as Map<String, Any?>)["conversions"] as Map<String, Any?>
                sendJson(exchange, mapOf("conversions" to (all[request["user_ref"]] ?: emptyList<Any>())))
            }
            "conversion/verify" -> sendJson(exchange, mapOf("message" to "no store purchase with this token", "code" to 2004, "ts" to Instant.now().epochSecond))
            else -> send(exchange, 404, "text/plain", "no such Piano call: $call".toByteArray())
        }
    }

    /**
     * The custom alerts and read-it-later calls. custom-alerts.json holds the topics and locations one can
     * follow (id to name) and the user's choice ("user"); a manage call changes the choice and writes the file
     * back. The alert stories are those that hold the name of a followed topic or location (the same search as
     * /arcio/), less those of an excluded topic group's section. bookmarks.json lists the ids of the saved stories.
     */
    @Suppress("UNCHECKED_CAST")
    private fun cale(exchange: HttpExchange, parts: List<String>) {
        val request = exchange.requestBody.readBytes().decodeToString().let { if (it.isBlank()) emptyMap() else json.fromJson(it) as Map<String, Any?> }
        if ((request["id_token"] as? String).isNullOrEmpty()) return send(exchange, 401, "text/plain", "no id_token".toByteArray())
        if (parts == listOf("read-it-later")) {
            val byId = allStories().associateBy { it["_id"].toString() }
            return sendJson(exchange, mapOf("action" to "list", "stories" to strings(read("bookmarks.json")).mapNotNull { byId[it] }))
        }
        val alerts = read(ALERTS) as MutableMap<String, Any?>
        val user = alerts["user"] as MutableMap<String, Any?>
        val followed = (user["topics"] as Map<String, String>).toMutableMap()
        val locations = (user["locations"] as Map<String, String>).toMutableMap()
        val exclude = strings(user["exclude_topics"]).toMutableList()
        val delivery = strings(user["delivery_methods"]).toMutableList()
        when (if (parts.first() == "alerts") parts.drop(1).joinToString("/") else "") {
            "keywords" -> {}
            // index: the id of a topic or location; unknown ones are refused
            "keywords/select", "keywords/unselect" -> {
                val index = request["index"] as? String ?: ""
                val topic = (alerts["topics"] as Map<String, String>)[index]
                val location = (alerts["locations"] as Map<String, String>)[index]
                if (topic == null && location == null) return send(exchange, 404, "text/plain", "no keyword $index".toByteArray())
                val selected = if (topic != null) followed else locations
                if (parts.last() == "select") selected[index] = topic ?: location!! else selected.remove(index)
            }
            // action: add_email / remove_email
            "delivery" -> request["action"].toString().split('_', limit = 2).let { (verb, method) ->
                delivery.remove(method)
                if (verb == "add") delivery += method
            }
            // action: exclude / include, topic_group: e.g. sports
            "topics" -> (request["topic_group"] as? String)?.let { group ->
                exclude.remove(group)
                if (request["action"] == "exclude") exclude += group
            }
            "stories" -> return sendJson(exchange, mapOf("stories" to alertStories(followed.values + locations.values, exclude)))
            else -> return send(exchange, 404, "text/plain", "no such call".toByteArray())
        }
        user.putAll(mapOf("topics" to followed, "locations" to locations, "exclude_topics" to exclude, "delivery_methods" to delivery))
        if (parts.size > 2 || parts[1] != "keywords") File(dataDir, ALERTS).writeText(json.indent("  ").toJson(wholeNumbers(alerts)))
        if (parts.getOrNull(1) == "delivery" || parts.getOrNull(1) == "topics") {
            return sendJson(exchange, mapOf("status" to "ok", "action" to request["action"], "topic_group" to request["topic_group"], "exclude_topics" to exclude, "delivery_methods" to delivery))
        }
        sendJson(exchange, mapOf(
            "status" to "ok", "site" to request["site"], "tier" to alerts["tier"], "email" to alerts["email"],
            "available_keyword_data" to mapOf(
                "topics" to alerts["topics"], "entities" to mapOf("location" to alerts["locations"]),
                "most_common_topics" to alerts["most_common_topics"], "most_common_locations" to alerts["most_common_locations"]),
            "available_delivery_methods" to alerts["available_delivery_methods"], "topic_groups" to alerts["topic_groups"],
            "this_user_data" to mapOf("topics" to followed, "entities" to mapOf("location" to locations), "exclude_topics" to exclude, "delivery_methods" to delivery),
            "unsubscribe" to alerts["unsubscribe"]))
    }

    /** The stories that hold one of the [names] (newest first), less those filed under an [excluded] group. */
    private fun alertStories(names: Collection<String>, excluded: List<String>) = allStories()
        .filter { story -> sections(story).none { section -> excluded.any { "/$it/" in "$section/" } } }
        .mapNotNull { story ->
            val topics = names.filter { holds(story, it) }
            if (topics.isEmpty()) return@mapNotNull null
            @Suppress("UNCHECKED_CAST")
            mapOf(
                "id" to story["_id"], "headline" to (story["headlines"] as Map<String, Any?>)["basic"],
                "byline" to ((story["credits"] as? Map<String, Any?>)?.get("by") as? List<Map<String, Any?>>)?.joinToString { it["name"].toString() }.orEmpty(),
                "pubdate" to story["display_date"], "thumb_url_medium" to ((story["promo_items"] as? Map<String, Any?>)?.get("basic") as? Map<String, Any?>)?.get("url"),
                "topics" to topics, "section" to sections(story).firstOrNull().orEmpty(), "tags" to strings(story["tags"]))
        }

    /** The configuration file, with its change time as Last-Modified (the app stores it and compares). */
    private fun sendConfiguration(exchange: HttpExchange) {
        val file = File(dataDir, "configuration.json")
        val date = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(file.lastModified()).atOffset(ZoneOffset.UTC))
        exchange.responseHeaders.add("Last-Modified", date)
        sendJson(exchange, read("configuration.json"))
    }

    /**
     * The curated lists of topstories.json hold story ids; each becomes a "lead" item around its story (the
     * form the app's StoriesRepository builds too). "latest" is every story, newest first.
     */
    private fun topStories(): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val curation = read("topstories.json") as Map<String, Any?>
        val byId = allStories().associateBy { (it["_id"] ?: it["id"]).toString() }
        val curated = curation.mapValues { (_, ids) -> strings(ids).mapNotNull { byId[it] }.map { mapOf("type" to "lead", "lead_item" to it) } }
        return mapOf("curated" to curated, "latest" to allStories())
    }

    /** Stories filed under the section id (e.g. "/local/sports") or one of its subsections. */
    private fun bySection(section: String): List<Map<String, Any?>> {
        val wanted = "/" + section.trim('/')
        return allStories().filter { story ->
            sections(story).any { it == wanted || it.startsWith("$wanted/") }
        }
    }

    /** Stories that hold every word (any case) in their headline, description or body. */
    private fun search(text: String): List<Map<String, Any?>> = allStories().filter { holds(it, text) }

    private fun holds(story: Map<String, Any?>, text: String): Boolean {
        val words = text.lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
        val found = searchableText(story).lowercase()
        return words.isNotEmpty() && words.all { it in found }
    }

    @Suppress("UNCHECKED_CAST")
    private fun searchableText(story: Map<String, Any?>): String = listOfNotNull(
        story["headline"],
        (story["headlines"] as? Map<String, Any?>)?.get("basic"),
        (story["description"] as? Map<String, Any?>)?.get("basic"),
        story["summary"],
        story["content"],
        *((story["content_elements"] as? List<Map<String, Any?>>)?.map { it["content"] }?.toTypedArray() ?: emptyArray()),
    ).joinToString(" ")

    @Suppress("UNCHECKED_CAST")
    private fun sections(story: Map<String, Any?>): List<String> =
        ((story["taxonomy"] as? Map<String, Any?>)?.get("sections") as? List<Map<String, Any?>>)
            ?.mapNotNull { it["_id"] as? String } ?: emptyList()

    /** The gifts made while the server runs (gifts.json holds the month's allowance and earlier gifts). */
    private val createdGifts = mutableListOf<MutableMap<String, Any?>>()
    private val redemptions = mutableMapOf<String, Int>()

    /**
     * The gift calls: the count left this month (gifts_per_month less the gifts of gifts.json and those made
     * since the start), a new gift link for an article (none once the month's gifts are used up), and the
     * redemption of a gift by its id (404 for an unknown one), which counts its uses. The count and a new gift are
     * the signed-in reader's: they need an id_token.
     */
    @Suppress("UNCHECKED_CAST")
    private fun gift(exchange: HttpExchange, action: String?) {
        val data = read("gifts.json") as Map<String, Any?>
        val gifts = (data["gifts"] as? List<Map<String, Any?>>).orEmpty() + createdGifts
        val left = maxOf(0, ((data["gifts_per_month"] as? Number)?.toInt() ?: 0) - gifts.size)
        val request = json.fromJson(exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }) as Map<String, Any?>
        if (action != "redeem" && (request["id_token"] as? String).isNullOrEmpty()) return send(exchange, 401, "text/plain", "no id_token".toByteArray())
        when (action) {
            "count" -> sendJson(exchange, mapOf("success" to true, "gifts_left" to left))
            null -> if (left == 0) {
                sendJson(exchange, mapOf("success" to false, "id" to null, "gifts_left" to 0, "expires_on" to null, "reason" to "No gifts left this month"))
            } else {
                val expiresOn = GIFT_DATE.format(Instant.now().plus(Duration.ofDays(7)).atOffset(ZoneOffset.UTC))
                val gift = mutableMapOf<String, Any?>("id" to UUID.randomUUID().toString(), "url" to request["url"], "expires_on" to expiresOn,
                    "created" to GIFT_DATE.format(Instant.now().atOffset(ZoneOffset.UTC)))
                createdGifts += gift
                sendJson(exchange, mapOf("success" to true, "id" to gift["id"], "gifts_left" to left - 1, "expires_on" to expiresOn, "reason" to null))
            }
            "redeem" -> {
                val gift = gifts.firstOrNull { it["id"] == request["id"] }
                    ?: return send(exchange, 404, "text/plain", "no gift ${request["id"]}".toByteArray())
                val used = redemptions.merge(gift["id"].toString(), 1, Int::plus)!! + ((gift["times_used"] as? Number)?.toInt() ?: 0) - 1
                sendJson(exchange, mapOf("success" to true, "gift_created" to (gift["created"] ?: ""), "expires_on" to gift["expires_on"],
                    "times_used" to used.toString()))
            }
            else -> send(exchange, 404, "text/plain", "no gift call $action".toByteArray())
        }
    }

    /** Every story of the files in stories/, newest display_date first. */
    @Suppress("UNCHECKED_CAST")
    private fun allStories(): List<Map<String, Any?>> =
        (File(dataDir, "stories").listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
            .sortedBy { it.name }
            .flatMap { read("stories/" + it.name) as List<Map<String, Any?>> }
            .sortedByDescending { it["display_date"] as? String ?: "" }

    private fun strings(value: Any?): List<String> = (value as? List<*>)?.map { it.toString() } ?: emptyList()

    /** A data file, with "{{server}}" (in image URLs) replaced by this server's own address. */
    /**
     * The survey service. start ({surveyId, version}) opens a response to surveys/<surveyId>.json (its questions)
     * and answers its id with the questions; save ({responseId, questionId, stubs, text}) adds the answer to that
     * response in survey-answers.json (written back). A question of the survey file may show only after a given
     * answer ("showIf": {"question": id, "stub": id}): saving that question's answer says whether it shows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun survey(exchange: HttpExchange, call: String) {
        val request = exchange.requestBody.readBytes().decodeToString().let { if (it.isBlank()) emptyMap() else json.fromJson(it) as Map<String, Any?> }
        val file = File(dataDir, SURVEY_ANSWERS)
        val responses = (if (file.exists()) read(SURVEY_ANSWERS) as Map<String, Any?> else emptyMap()).toMutableMap()
        val now = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
        when (call) {
            "start" -> {
                val surveyId = request["surveyId"] as? String ?: ""
                if (!File(dataDir, "surveys/$surveyId.json").exists()) return send(exchange, 404, "text/plain", "no survey $surveyId".toByteArray())
                val survey = read("surveys/$surveyId.json") as Map<String, Any?>
                val questions = survey["questions"] as List<Map<String, Any?>>
                val id = "r${responses.size + 1}-${System.currentTimeMillis()}"
                responses[id] = mapOf("surveyId" to surveyId, "version" to request["version"], "startedDate" to now, "answers" to emptyList<Any>())
                file.writeText(json.indent("  ").toJson(wholeNumbers(responses)))
                sendJson(exchange, mapOf(
                    "status" to "ok",
                    "response" to mapOf("_id" to id, "surveySession" to mapOf(
                        "branches" to emptyMap<String, Any>(), "currentPage" to "1", "lastActiveDate" to now, "sawPages" to 0, "startedDate" to now,
                        "orders" to mapOf("pages" to listOf("1"), "randomQuestions" to emptyMap<String, Any>(), "randomStubs" to emptyMap<String, Any>())
                    )),
                    "surveyQuestions" to questions.map { it - "showIf" + ("visible" to (it["showIf"] == null)) }
                ))
            }
            "save" -> {
                val id = request["responseId"] as? String ?: ""
                val response = (responses[id] as? Map<String, Any?>)?.toMutableMap() ?: return send(exchange, 404, "text/plain", "no response $id".toByteArray())
                response["answers"] = (response["answers"] as List<Any?>) + mapOf(
                    "questionId" to request["questionId"], "stubs" to request["stubs"], "text" to request["text"], "date" to now
                )
                responses[id] = response
                file.writeText(json.indent("  ").toJson(wholeNumbers(responses)))
                val questions = (read("surveys/${response["surveyId"]}.json") as Map<String, Any?>)["questions"] as List<Map<String, Any?>>
                val changes = questions.mapNotNull { question ->
                    val showIf = question["showIf"] as? Map<String, Any?> ?: return@mapNotNull null
                    if (showIf["question"] != request["questionId"]) return@mapNotNull null
                    mapOf("question" to question["_id"], "visible" to (showIf["stub"] in strings(request["stubs"])))
                }
                sendJson(exchange, mapOf("status" to "ok", "questionVisibilityChanges" to changes))
            }
            else -> send(exchange, 404, "text/plain", "no such call".toByteArray())
        }
    }

    private fun read(name: String): Any? =
        json.fromJson(File(dataDir, name).readText().replace("{{server}}", baseUrl.removeSuffix("/")))

    private fun sendJson(exchange: HttpExchange, value: Any?) =
        send(exchange, 200, "application/json; charset=utf-8", json.toJson(wholeNumbers(value)).toByteArray())

    private fun sendFile(exchange: HttpExchange, file: File) {
        if (!file.isFile) return send(exchange, 404, "text/plain", "no file ${file.name}".toByteArray())
        send(exchange, 200, Files.probeContentType(file.toPath()) ?: "application/octet-stream", file.readBytes())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** Moshi reads every number as a Double; whole ones go back out as whole numbers (3, not 3.0). */
    private fun wholeNumbers(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.mapValues { wholeNumbers(it.value) }
        is List<*> -> value.map { wholeNumbers(it) }
        else -> value
    }

    private fun params(rawQuery: String?): Map<String, String> =
        rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        } ?: emptyMap()

    private fun decode(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

    companion object {
        private const val ALERTS = "custom-alerts.json"
        private const val SURVEY_ANSWERS = "survey-answers.json"
        private val GIFT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        /** The data folder: the system property "content.data", else stubs/content-data above the working directory. */
        fun defaultDataDir(): File {
            System.getProperty("content.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/content-data")
                if (candidate.isDirectory) return candidate
                dir = dir.parentFile
            }
            error("no stubs/content-data above ${File("").absolutePath}; set -Dcontent.data=FOLDER")
        }

        /** Arguments: `[port] [data folder]`; port 0 (the default) takes any free port. Prints the address. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.getOrNull(0)?.toInt() ?: 0
            val dir = args.getOrNull(1)?.let { File(it) } ?: defaultDataDir()
            val server = ContentServer(dir, port).start()
            println("content server ${server.baseUrl} serving ${dir.absolutePath}")
        }
    }
}
