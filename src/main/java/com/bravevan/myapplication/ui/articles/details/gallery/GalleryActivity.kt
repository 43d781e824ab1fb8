/*
 * Shows a titled, scrollable list of story items passed in through an Intent. Callers use start to
 * pack the items and an optional title into extras. onCreate reads them back through the private
 * Intent helpers and hands the items, with the injected analytics, to a GalleryAdapter.
 */
package com.bravevan.myapplication.ui.articles.details.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.databinding.ActivityGalleryBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity

/**
 * Hilt generates Hilt_GalleryActivity on top of AppCompatActivity and injects analytics during
 * super.onCreate, so it is set before the adapter is built.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class GalleryActivity : Hilt_GalleryActivity() {

    @Inject
    lateinit var analytics: Analytics

    private val binding: ActivityGalleryBinding by lazy {
        ActivityGalleryBinding.inflate(layoutInflater)
    }

    companion object {
        fun start(context: Context, title: String?, items: ArrayList<StoryItem>) {
            context.startActivity(
                Intent(context, GalleryActivity::class.java).apply {
                    putParcelableArrayListExtra(EXTRA_ITEMS, items)
                    putExtra(EXTRA_TITLE, title)
                }
            )
        }

        /**
         * The !! throws if the items extra is missing, so the activity must be opened through
         * start or with the same extra.
         */
        private fun Intent.getItems(): ArrayList<StoryItem> = this.getParcelableArrayListExtra(EXTRA_ITEMS)!!
        private fun Intent.getTitle(): String? = this.getStringExtra(EXTRA_TITLE)
        private const val EXTRA_ITEMS = "items"
        private const val EXTRA_TITLE = "title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getTitle()

        binding.recyclerView.adapter = GalleryAdapter(
            intent.getItems(),
            analytics
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any selected menu item, not only the up arrow, is handled as back navigation.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
