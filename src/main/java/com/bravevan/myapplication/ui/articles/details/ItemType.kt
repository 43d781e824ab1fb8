/*
 * Lists the kinds of rows in the article details view and gives each kind the layout resource it
 * uses and a ViewHolderFactory that builds its holder. Each constant creates its own factory
 * instance when the enum is first loaded, and every use of that constant shares it. Several kinds
 * have no view of their own. QUOTE and TABLE reuse the YouTube embed layout and factory type, and
 * OEMBED_RESPONSE and RAW_HTML reuse the embed layout and factory type, so they are built the same
 * way as YOUTUBE and EMBED.
 */
package com.bravevan.myapplication.ui.articles.details

import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.AdViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.AudioViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.AuthorViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.EmbedViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.GalleryViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.GoogleAdViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.HeaderViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.ImageViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.ListViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.RedeemedViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.TaboolaViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.TextViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.TitleViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.ViewHolderFactory
import com.bravevan.myapplication.ui.articles.details.viewholders.factories.YoutubeViewHolderFactory

/**
 * layout is an Android layout resource id, and factory is the single instance held by that
 * constant.
 */
enum class ItemType(val layout: Int, val factory: ViewHolderFactory) {
    TITLE(R.layout.row_title_item, TitleViewHolderFactory()),
    HEADER(R.layout.row_header_item, HeaderViewHolderFactory()),
    IMAGE(R.layout.row_imageview_item, ImageViewHolderFactory()),
    TEXT(R.layout.row_text_item, TextViewHolderFactory()),
    LIST(R.layout.row_list_item, ListViewHolderFactory()),
    /**
     * The two ad kinds have separate layouts and factories.
     */
    AD(R.layout.row_pub_matic_ad, AdViewHolderFactory()),
    GOOGLE_AD(R.layout.row_google_ad, GoogleAdViewHolderFactory()),
    YOUTUBE(R.layout.row_youtube_embed_item, YoutubeViewHolderFactory()),
    /**
     * QUOTE and TABLE are drawn with the YouTube embed row, the same as YOUTUBE.
     */
    QUOTE(R.layout.row_youtube_embed_item, YoutubeViewHolderFactory()),
    TABLE(R.layout.row_youtube_embed_item, YoutubeViewHolderFactory()),
    AUTHOR(R.layout.row_author_item, AuthorViewHolderFactory()),
    GALLERY(R.layout.row_gallery_item, GalleryViewHolderFactory()),
    EMBED(R.layout.row_embed_item, EmbedViewHolderFactory()),
    /**
     * OEMBED_RESPONSE and RAW_HTML are drawn with the embed row, the same as EMBED.
     */
    OEMBED_RESPONSE(R.layout.row_embed_item, EmbedViewHolderFactory()),
    RAW_HTML(R.layout.row_embed_item, EmbedViewHolderFactory()),
    TABOOLA(R.layout.row_taboola_ad_item, TaboolaViewHolderFactory()),
    REDEEMED_GIFT(R.layout.row_redeem_gift, RedeemedViewHolderFactory()),
    AUDIO(R.layout.row_audio_item, AudioViewHolderFactory())
    ;
}
