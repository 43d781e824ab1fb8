package com.bravevan.myapplication.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

/** Shares an article's link: the gift link when there is one, else the article's own. */
fun Context.shareArticle(articleUrl: String?, title: String, giftUrl: String?) =
    shareArticle(this, giftUrl ?: articleUrl ?: "", title, false, title)

/** Shares [article] (its text and link). No short-link service is set up, so [useAdvanceShortLink] changes nothing. */
fun Context.shareArticle(article: String, title: String, @Suppress("UNUSED_PARAMETER") useAdvanceShortLink: Boolean) =
    shareArticle(this, article, title, false, title)

/** Opens the share chooser titled [title] on [body]; [copyToClipboard] also copies [body] under [label]. */
fun shareArticle(context: Context, body: String, title: String, copyToClipboard: Boolean, label: String) {
    if (copyToClipboard) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(label, body))
    }
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body)
    context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
