/*
 * Shows a list of story items under a toolbar title. start packs the items and an optional title
 * into the launching Intent, and onCreate reads them back from that same Intent. It sets the title
 * on the support action bar and hands the items to GalleryAdapter for the recycler view. The
 * "items" and "title" keys must stay identical in start and in the private readers.
 */
package com.bravevan.index.stories.details.specs.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.index.databinding.ActivityGalleryBinding

class GalleryActivity : AppCompatActivity() {

    companion object {

        fun start(context: Context, title: String?, items: ArrayList<StoryItem>) {
            val intent = Intent(context, GalleryActivity::class.java)
            intent.putParcelableArrayListExtra("items", items)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        private fun getItems(intent: Intent): ArrayList<StoryItem> {
            // The !! throws if the activity was launched without the "items" extra, so launch it
            // only through start.
            return intent.getParcelableArrayListExtra("items")!!
        }

        private fun getTitle(intent: Intent): String? {
            return intent.getStringExtra("title")
        }
    }

    /**
     * Inflated lazily on first use in onCreate, when layoutInflater is available.
     */
    private val binding: ActivityGalleryBinding by lazy {
        ActivityGalleryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getTitle(intent))

        binding.recyclerView.adapter = GalleryAdapter(getItems(intent))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selected menu item, not only the up arrow, is handled as a back press.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
