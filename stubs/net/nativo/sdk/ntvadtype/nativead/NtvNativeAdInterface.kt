// Stand-in for Nativo's native ad view interface (net.nativo.sdk, served by no registry reached here): the
// members an ad view implements.
package net.nativo.sdk.ntvadtype.nativead

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Date
import net.nativo.sdk.ntvadtype.NtvBaseInterface

interface NtvNativeAdInterface : NtvBaseInterface {
    fun getLayout(context: Context?): Int
    fun bindViews(v: View)
    fun getTitleLabel(): TextView?
    fun getAuthorLabel(): TextView?
    fun getPreviewTextLabel(): TextView?
    fun getPreviewImageView(): ImageView?
    fun getAuthorImageView(): ImageView?
    fun getDateLabel(): TextView?
    fun displaySponsoredIndicators(display: Boolean)
    fun formatDate(date: Date?): String?
    fun getAdChoicesImageView(): ImageView?
    fun getAdContainerView(): View?
}
