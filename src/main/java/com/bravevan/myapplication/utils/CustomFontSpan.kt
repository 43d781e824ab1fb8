/*
 * Holds a Compose FontFamily on a platform StyleSpan fixed at normal style.
 */
package com.bravevan.myapplication.utils

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.compose.ui.text.font.FontFamily

class CustomFontSpan(val fontFamily: FontFamily) : StyleSpan(Typeface.NORMAL)  {

}
