package wbmd.mobile.sso.shared.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object JsonHelper {
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    /** The JSON text of the value, or null when it cannot be encoded. */
    fun <T> safeEncodeToString(serializer: KSerializer<T>, value: T): String? =
        try {
            json.encodeToString(serializer, value)
        } catch (e: SerializationException) {
            null
        }
}
