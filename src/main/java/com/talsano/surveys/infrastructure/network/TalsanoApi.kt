package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.helpers.Logger
import com.talsano.surveys.infrastructure.environment.ApiUrlsProvider
import com.talsano.surveys.traits.UserTrait
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The survey service: the workspace's surveys, and what the respondent saw and answered. Blocking
 * calls; run them off the main thread.
 */
internal class TalsanoApi(private val urls: ApiUrlsProvider, private val logger: Logger) {

    fun fetchWorkspace(): Workspace = WorkspaceParser.parse(request(urls.getConfigEndpoint(), null))

    fun postSeen(surveyId: Long) {
        request(urls.getSeenEndpoint(surveyId.toString()), JSONObject())
    }

    fun postAnswer(surveyId: Long, answered: AnsweredSurveyPoint, finished: Boolean, traits: List<UserTrait>) {
        val answers = JSONArray()
        answered.answers.forEach {
            answers.put(JSONObject().put("questionAnswerId", it.questionAnswerId ?: JSONObject.NULL)
                .put("content", it.content ?: JSONObject.NULL).put("answer", it.answer ?: JSONObject.NULL))
        }
        val userTraits = JSONObject()
        traits.forEach { userTraits.put(it.name, it.value) }
        request(urls.getAnswersEndpoint(surveyId.toString()), JSONObject()
            .put("surveyPointId", answered.surveyPointId).put("finished", finished)
            .put("answers", answers).put("userTraits", userTraits))
    }

    private fun request(url: URL, body: JSONObject?): String {
        logger.log("${if (body == null) "GET" else "POST"} $url")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            if (connection.responseCode !in 200..299) {
                throw IOException("HTTP ${connection.responseCode} from $url")
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
