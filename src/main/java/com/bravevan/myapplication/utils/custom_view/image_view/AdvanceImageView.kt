/*
 * Shows a remote image in this view. initImageView clears the current drawable and then asks
 * Picasso to load the URL with a square-crop transformation that is given this view. An empty URL
 * leaves the view blank.
 */
package com.bravevan.myapplication.utils.custom_view.image_view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.utils.CropSquareTransformation
import com.squareup.picasso.Picasso

class AdvanceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    lateinit var story: StoryItem
    /**
     * The drawable is cleared before loading so that a reused view does not keep its previous
     * image while the new one loads. With an empty URL the view stays cleared.
     */
    fun initImageView(imageUrl: String) {


            // This lets the view resize its bounds to keep the drawable's aspect ratio.
            this@AdvanceImageView.adjustViewBounds = true
            // This keeps any scale type already set. FIT_XY applies only when the getter yields
            // null.
            this@AdvanceImageView.scaleType = this@AdvanceImageView.scaleType ?: ImageView.ScaleType.FIT_XY


            // Initialize or reset ImageView
            this@AdvanceImageView.setImageDrawable(null)

            // Load and display the image
            imageUrl.let { url ->
                if (url.isNotEmpty()) {
                    // Load image using Picasso with CropSquareTransformation
                    Picasso.get()
                        .load(url)
                        .transform(CropSquareTransformation(view = this@AdvanceImageView))
                        .into(this@AdvanceImageView)
                }
            }
        }
    }
