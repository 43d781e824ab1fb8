/*
 * A custom profile button that, when attached, sets its size to 48dp and inflates its content
 * once; each click opens a new ProfileActionsBottomSheet.
 */
package com.bravevan.core.view.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bravevan.core.R
import com.bravevan.data.restructure.utils.getDp

class ProfileButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initLayoutParams()
        // The childCount check stops a re-attach from inflating the layout and adding children a
        // second time.
        if (childCount == 0) addImageView()
    }

    private fun addImageView() {
        inflate(context, R.layout.view_profile_button, this)
        setOnClickListener {
            ProfileActionsBottomSheet(context).show()
        }
    }

    /**
     * The size applies only if the parent supplied MarginLayoutParams; otherwise the layout is
     * left unchanged.
     */
    private fun initLayoutParams() {
        (layoutParams as? MarginLayoutParams)?.height = 48.getDp()
        (layoutParams as? MarginLayoutParams)?.width = 48.getDp()
        requestLayout()
    }
}
