package com.bravevan.myapplication.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that cuts the centre square out of an image, scaled down to the width of
 * the view it is loaded into once that view is laid out (never scaled up).
 */
class CropSquareTransformation(private val view: ImageView) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val side = minOf(source.width, source.height)
        val target = if (view.width in 1 until side) view.width else side
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        val result = if (target == side) square else Bitmap.createScaledBitmap(square, target, target, true)
        // Picasso requires the source to be recycled when a new bitmap is returned.
        if (square !== source && square !== result) square.recycle()
        if (result !== source) source.recycle()
        return result
    }

    // Picasso caches the result under this key, so it names the size the bitmap was cut to.
    override fun key(): String = "crop-square(${view.width})"
}
