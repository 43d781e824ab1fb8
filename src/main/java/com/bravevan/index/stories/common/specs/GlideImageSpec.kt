/*
 * Mounts an ImageView and loads an image into it with Glide, either as a plain bitmap or, when
 * wrapContent is set, through a custom target that inspects the loaded drawable. In the
 * wrapContent path, a portrait image's computed width and height go into lazily updated state and
 * the height goes to an optional ChangeHeight listener. Later measures read that state to size the
 * component exactly; otherwise the aspect-ratio prop sizes it. Unmount clears the Glide request on
 * the reused view.
 */
package com.bravevan.index.stories.common.specs

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bravevan.data.restructure.glide.GlideApp
import com.bravevan.index.stories.details.specs.ChangeHeight
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.facebook.litho.ComponentContext
import com.facebook.litho.ComponentLayout
import com.facebook.litho.Size
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMeasure
import com.facebook.litho.annotations.OnMount
import com.facebook.litho.annotations.OnUnmount
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.annotations.State
import com.facebook.litho.utils.MeasureUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Image component loaded with Glide from a URL or a local resource.
 */
@MountSpec
object GlideImageSpec {

    @OnMeasure
    fun onMeasureLayout(c: ComponentContext?, layout: ComponentLayout?, widthSpec: Int, heightSpec: Int, size: Size?, @Prop(optional = true, resType = ResType.FLOAT) imageAspectRatio: Float,
                        @Prop(optional = true) wrapContent: Boolean?,
                        @State(canUpdateLazily = true) width: Int,
                        @State(canUpdateLazily = true) height: Int) {
        // Stored dimensions are used only once both are positive, which happens after a
        // wrapContent load has computed them. Until then the component is sized from the aspect
        // ratio.
        if (wrapContent == true && width > 0 && height > 0) {
           size?.width = width
           size?.height = height
        } else {
            // A null size throws here, while the branch above skips a null size silently.
            MeasureUtils.measureWithAspectRatio(widthSpec, heightSpec, imageAspectRatio, size!!)
        }
    }

    @OnCreateMountContent
    fun onCreateMountContent(c: Context?): ImageView {
        return ImageView(c)
    }

    @OnMount
    fun onMount(
        c: ComponentContext,
        imageView: ImageView,
        @Prop(optional = true) scaleType: ImageView.ScaleType?,
        @Prop(optional = true) imageUrl: String?,
        @Prop(optional = true) imageRes: Int?,
        @Prop(optional = true) wrapContent: Boolean?,
        @Prop(optional = true) changeHeight: ChangeHeight?,
        @State(canUpdateLazily = true) width: Int,
        @State(canUpdateLazily = true) height: Int
    ) {
        imageView.adjustViewBounds = true
        // FIT_XY is used when no scale type prop is given.
        imageView.scaleType = scaleType ?: ImageView.ScaleType.FIT_XY

        if(wrapContent == true) {
            // Clearing first keeps the previous image off a reused view while the new load runs.
            imageView.setImageDrawable(null)

            // SIZE_ORIGINAL loads the drawable at its intrinsic size, so the intrinsic width and
            // height read below are the source dimensions. A URL takes precedence over a resource.
            GlideApp
                    .with(c.androidContext)
                    .asDrawable()
                    .override(Target.SIZE_ORIGINAL)
                    .load(if(imageUrl != null) imageUrl else imageRes)
                    .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // Once sizes are stored, later loads show the image without measuring
                            // again.
                            if (wrapContent == true && height > 0 && width > 0) {
                                imageView.setImageDrawable(resource)
                                return
                            }
                            // The view width is zero before the view is laid out, and then no
                            // height is computed.
                            val imageWidth: Int = imageView.width
                            val originWidth: Int = resource.intrinsicWidth
                            val originHeight: Int = resource.intrinsicHeight

                            // Only portrait drawables are resized; landscape or square ones are
                            // shown without touching state.
                            if (imageWidth > 0 &&
                                originWidth > 0 &&
                                wrapContent == true && originHeight > originWidth
                            ) {
                                // Integer ratio between the drawable width and the view width
                                val ratio: Int = abs(
                                    max(originWidth, imageWidth) /
                                            min(originWidth, imageWidth)
                                )
                                // For example, a 300x900 drawable in a 1080px-wide view gives a
                                // ratio of 1080/300 = 3 and a height of 900*3 = 2700. The check
                                // above keeps min() positive, so the ratio is at least 1.
                                val imageHeight: Int = if (originWidth < imageWidth) originHeight * ratio else originHeight / ratio

                                // Lazy state updates do not start a new layout; the stored values
                                // take effect at the next measure.
                                GlideImage.lazyUpdateWidth(c, imageWidth)
                                GlideImage.lazyUpdateHeight(c, imageHeight)

                                changeHeight?.changeHeight(imageHeight)
                            }
                            imageView.setImageDrawable(resource)
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            //no op
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            //no op
                        }
                    })
        } else {
            // Without wrapContent, the image is decoded as a bitmap straight into the view and the
            // component keeps its aspect-ratio size.
            GlideApp.with(c.androidContext)
                .asBitmap()
                    .load(if(imageUrl != null) imageUrl else imageRes)
                .into(imageView)
        }
    }

    /**
     * Updates the height state.
     */
    @OnUpdateState
    fun changeHeight(
        height: StateValue<Int>,
        @Param value: Int
    ) {
        // onMeasure uses this height only when wrapContent is set and the width state is also
        // positive.
        height.set(value)
    }

    @OnUnmount
    fun onUnmount(c: ComponentContext?, imageView: ImageView) {
        // Cancels any pending load and releases the image so the ImageView can be reused by
        // another component.
        GlideApp.with(imageView).clear(imageView)
    }
}
