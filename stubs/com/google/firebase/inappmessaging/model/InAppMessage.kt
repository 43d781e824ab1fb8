// Stand-in for Firebase In-App Messaging's message model (com.google.firebase:firebase-inappmessaging, served by
// no registry reached here): the four kinds of message and the values the app's message screens read.
package com.google.firebase.inappmessaging.model

enum class MessageType { UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD }

class CampaignMetadata(val campaignId: String, val campaignName: String, val isTestMessage: Boolean)

/**
 * The library's ImageData also holds an optional bitmap; this stub keeps only the URL.
 */
class ImageData(val imageUrl: String)

abstract class InAppMessage(val campaignMetadata: CampaignMetadata?, val messageType: MessageType) {
    open val title: Text? get() = null
    open val body: Text? get() = null
    open val imageData: ImageData? get() = null
    open val action: Action? get() = null
    open val backgroundHexColor: String? get() = null
}

class CardMessage(
    campaignMetadata: CampaignMetadata,
    override val title: Text?,
    override val body: Text?,
    override val imageData: ImageData?,
    override val backgroundHexColor: String?,
    val primaryAction: Action,
    val secondaryAction: Action?
) : InAppMessage(campaignMetadata, MessageType.CARD) {
    override val action: Action get() = primaryAction
}

class ModalMessage(
    campaignMetadata: CampaignMetadata,
    override val title: Text?,
    override val body: Text?,
    override val imageData: ImageData?,
    override val backgroundHexColor: String?,
    override val action: Action?
) : InAppMessage(campaignMetadata, MessageType.MODAL)

class BannerMessage(
    campaignMetadata: CampaignMetadata,
    override val title: Text?,
    override val body: Text?,
    override val imageData: ImageData?,
    override val backgroundHexColor: String?,
    override val action: Action?
) : InAppMessage(campaignMetadata, MessageType.BANNER)

/**
 * Image data may be null here, while the library's builder rejects an image-only message without
 * it.
 */
class ImageOnlyMessage(
    campaignMetadata: CampaignMetadata,
    override val imageData: ImageData?,
    override val action: Action?
) : InAppMessage(campaignMetadata, MessageType.IMAGE_ONLY)
