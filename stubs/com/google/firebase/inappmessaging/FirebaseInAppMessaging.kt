// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, served by no registry
// reached here). The campaigns a Firebase project would hold come from a JSON file: the file the system property
// inappmessaging.messages names, else the app's assets/in_app_messages.json (none: no messages). Each time a
// display is set (the app sets its own on every resume), the first message of the file not handed out before
// in this process goes to it, as a foreground trigger would show it. The callbacks report nothing.
//
// {"messages": [{"type": "CARD" | "MODAL" | "BANNER" | "IMAGE_ONLY", "campaignId": "...", "campaignName": "...",
//   "title": {"text": "...", "hexColor": "#000000"}, "body": {...}, "imageUrl": "...", "backgroundHexColor": "...",
//   "action": {"actionUrl": "...", "button": {"text": {"text": "..."}, "buttonHexColor": "..."}},
//   "primaryAction": {...}, "secondaryAction": {...}}]}   (the card's buttons are its primary and secondary action)
package com.google.firebase.inappmessaging

import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.ImageOnlyMessage
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FirebaseInAppMessaging private constructor(private val source: () -> String?) {

    private var display: FirebaseInAppMessagingDisplay? = null
    private val shown = HashSet<String>()

    fun setMessageDisplayComponent(messageDisplay: FirebaseInAppMessagingDisplay) {
        display = messageDisplay
        Handler(Looper.getMainLooper()).post {
            if (display !== messageDisplay) return@post
            val message = messages().firstOrNull { it.campaignMetadata!!.campaignId !in shown } ?: return@post
            shown += message.campaignMetadata!!.campaignId
            messageDisplay.displayMessage(message, Callbacks)
        }
    }

    fun clearDisplayListener() {
        display = null
    }

    private fun messages(): List<InAppMessage> = try {
        val text = source() ?: return emptyList()
        Json.parseToJsonElement(text).jsonObject["messages"]?.jsonArray.orEmpty().mapNotNull { message(it.jsonObject) }
    } catch (e: Exception) {
        emptyList()
    }

    private fun message(json: JsonObject): InAppMessage? {
        val metadata = CampaignMetadata(json.string("campaignId") ?: return null, json.string("campaignName") ?: "", false)
        val image = json.string("imageUrl")?.let { ImageData(it) }
        val title = json.text("title")
        val body = json.text("body")
        val color = json.string("backgroundHexColor")
        return when (json.string("type")) {
            "CARD" -> CardMessage(metadata, title, body, image, color, json.action("primaryAction") ?: Action.builder().build(), json.action("secondaryAction"))
            "MODAL" -> ModalMessage(metadata, title, body, image, color, json.action("action"))
            "BANNER" -> BannerMessage(metadata, title, body, image, color, json.action("action"))
            "IMAGE_ONLY" -> ImageOnlyMessage(metadata, image, json.action("action"))
            else -> null
        }
    }

    private fun JsonObject.string(key: String): String? = this[key]?.jsonPrimitive?.content

    private fun JsonObject.text(key: String): Text? = (this[key] as? JsonObject)?.let {
        Text.builder().setText(it.string("text")).setHexColor(it.string("hexColor")).build()
    }

    private fun JsonObject.action(key: String): Action? = (this[key] as? JsonObject)?.let { action ->
        val button = (action["button"] as? JsonObject)?.let {
            Button.builder().setText(it.text("text")).setButtonHexColor(it.string("buttonHexColor")).build()
        }
        Action.builder().setActionUrl(action.string("actionUrl")).setButton(button).build()
    }

    private object Callbacks : FirebaseInAppMessagingDisplayCallbacks {
        override fun impressionDetected() {}
        override fun messageDismissed(dismissType: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) {}
        override fun messageClicked(action: Action) {}
    }

    companion object {
        const val PROPERTY = "inappmessaging.messages"
        private const val FILE = "in_app_messages.json"
        private var instance: FirebaseInAppMessaging? = null

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = synchronized(this) {
            instance ?: FirebaseInAppMessaging {
                System.getProperty(PROPERTY)?.let { File(it).readText() }
                    ?: runCatching {
                        FirebaseApp.getInstance().applicationContext.assets.open(FILE).bufferedReader().use { it.readText() }
                    }.getOrNull()
            }.also { instance = it }
        }
    }
}
