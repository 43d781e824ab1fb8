package com.bravevan.widget

import android.graphics.Bitmap

/** A story as the widgets draw it: its id (opened on a tap), its headline and its picture, if any. */
data class Story(
    val id: String,
    val title: String,
    val image: Bitmap?
)
