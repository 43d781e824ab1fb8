/*
 * Wraps Android Resources to read raw resources as text and look up density, dimensions and
 * strings.
 */
package com.bravevan.data.restructure.utils

import android.content.res.Resources
import android.util.Log
import androidx.annotation.DimenRes
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

class ResourceUtilsImpl(private val resources: Resources) : ResourceUtils {

    override fun loadRawResource(resourceId: Int): String {
        return try {
            val openRawResource: InputStream = resources.openRawResource(resourceId)
            // The buffer is sized by available() and filled by a single read() call.
            val b = ByteArray(openRawResource.available())
            openRawResource.read(b)
            val baos = ByteArrayOutputStream().apply {
                write(b)
            }
            baos.close()
            openRawResource.close()
            // toString decodes the bytes with the platform default charset.
            baos.toString()
        } catch (e: IOException) {
            Log.e(TAG, e.message.orEmpty())
            ""
        }
    }

    override fun getDisplayDensity(): Float = resources.displayMetrics.density

    override fun getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)

    override fun getString(stringId: Int): String {
        return resources.getString(stringId)
    }

    companion object {
        private const val TAG = "ResourceUtilsImpl"
    }
}
