/*
 * Data binding adapters that set an ImageView's drawable, its resource or an image loaded by Glide
 * from a URL, and that set a View's background from layout attributes.
 */
package com.bravevan.core.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bravevan.data.restructure.glide.GlideApp

@BindingAdapter("srcCompat")
fun ImageView.srcCompat(src: Drawable) {
    setImageDrawable(src)
}

@BindingAdapter("imageUrl")
fun ImageView.imageUrl(url: String?) {
    GlideApp
        .with(this)
        .load(url)
        .into(this)
}

@BindingAdapter("srcCompat")
fun ImageView.srcCompat(src: Int) {
    // A value of -1 means no image, and the current image is then left unchanged.
    if (src != -1) setImageResource(src)
}

@BindingAdapter("android:background")
fun View.background(background: Drawable) {
    this.background = background
}
