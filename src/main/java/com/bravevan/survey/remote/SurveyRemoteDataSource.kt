package com.bravevan.survey.remote

import com.bravevan.survey.model.SaveSurveyResponse
import com.bravevan.survey.model.StartSurveyResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The survey service: starting a survey gives the reader's response id and the survey's questions; each answered
 * question is saved under that response. POSTs of JSON under [BASE]; the client's BaseUrlInterceptor sends them
 * to the content server. A status other than 2xx throws an IOException with the server's text.
 */
class SurveyRemoteDataSource(private val client: OkHttpClient) {

    private val json = Json { ignoreUnknownKeys = true }

    internal suspend fun start(surveyId: String, version: String?): StartSurveyResponse =
        decode(post("start", buildJsonObject { put("surveyId", surveyId); put("version", version) }.toString()))

    /** The answers ([stubIds], and the text of a comment) to the question [questionId] of the response [responseId]. */
    internal suspend fun save(responseId: String, questionId: String, stubIds: List<String>, text: String?): SaveSurveyResponse =
        decode(post("save", buildJsonObject {
            put("responseId", responseId)
            put("questionId", questionId)
            putJsonArray("stubs") { stubIds.forEach { add(it) } }
            put("text", text)
        }.toString()))

    private inline fun <reified T> decode(text: String): T = json.decodeFromString(text)

    private suspend fun post(path: String, body: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(BASE + path)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("${response.code} $text")
            text
        }
    }

    private companion object {
        const val BASE = "https://surveys.example/survey/"
    }
}
