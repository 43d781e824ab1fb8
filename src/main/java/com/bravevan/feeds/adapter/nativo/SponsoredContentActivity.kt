package com.bravevan.feeds.adapter.nativo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.bravevan.feeds.databinding.ActivitySponsoredContentBinding
import net.nativo.sdk.NativoSDK
import net.nativo.sdk.ntvadtype.landing.NtvLandingPageInterface

/**
 * The landing page of a Nativo sponsored row: Nativo fills its title, author and web view with the ad
 * placed at [EXTRA_AD_POSITION] of the list [EXTRA_CONTAINER_HASH] in section [EXTRA_SECTION_URL]. Without
 * that ad there is nothing to show, and the page closes.
 */
class SponsoredContentActivity : AppCompatActivity(), NtvLandingPageInterface {

    private lateinit var binding: ActivitySponsoredContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySponsoredContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val placed = NativoSDK.getInstance().initLandingPage(
            this,
            intent.getStringExtra(EXTRA_SECTION_URL),
            intent.getIntExtra(EXTRA_AD_POSITION, 0),
            intent.getIntExtra(EXTRA_CONTAINER_HASH, 0),
            this
        )
        if (!placed) finish()
    }

    override fun getContentWebView(): WebView = binding.webView

    override fun getTitleLabel(): TextView = binding.titleLabel

    override fun getAuthorNameLabel(): TextView = binding.articleAuthor

    override fun getAuthorImageView(): ImageView = binding.articleAuthorImage

    companion object {
        const val EXTRA_SECTION_URL = "sectionUrl"
        const val EXTRA_AD_POSITION = "adPosition"
        const val EXTRA_CONTAINER_HASH = "containerHash"

        fun start(context: Context, sectionUrl: String, adPosition: Int, containerHash: Int) =
            context.startActivity(
                Intent(context, SponsoredContentActivity::class.java)
                    .putExtra(EXTRA_SECTION_URL, sectionUrl)
                    .putExtra(EXTRA_AD_POSITION, adPosition)
                    .putExtra(EXTRA_CONTAINER_HASH, containerHash)
            )
    }
}
