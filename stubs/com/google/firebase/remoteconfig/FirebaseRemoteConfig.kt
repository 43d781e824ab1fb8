// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves: the
// members the app calls. The values a Remote Config project would hold come from a JSON file, one key per
// parameter (the app's assets/remote_config.json, or the file the system property remote.config names, so the
// values can be changed without a new build); fetchAndActivate reads it again. A missing key gives "",
// as Remote Config does for a parameter without a value.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

class FirebaseRemoteConfig(private val source: () -> String) {

    @Volatile
    private var active: Map<String, String>? = null

    /** A string value as it is; any other JSON value (object, array) as its JSON text. */
    fun getString(key: String): String = (active ?: load().also { active = it })[key] ?: ""

    fun fetchAndActivate(): Task<Boolean> {
        active = load()
        return Tasks.forResult(true)
    }

    private fun load(): Map<String, String> = try {
        Json.parseToJsonElement(source()).jsonObject.mapValues { (_, value) ->
            if (value is JsonPrimitive) value.content else value.toString()
        }
    } catch (e: Exception) {
        emptyMap()
    }

    companion object {
        /** The system property naming a file of values to read instead of the app's asset. */
        const val PROPERTY = "remote.config"
        private const val FILE = "remote_config.json"
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(instances) {
            instances.getOrPut(app.name) {
                FirebaseRemoteConfig {
                    System.getProperty(PROPERTY)?.let { File(it).readText() }
                        ?: app.applicationContext.assets.open(FILE).bufferedReader().use { it.readText() }
                }
            }
        }
    }
}
