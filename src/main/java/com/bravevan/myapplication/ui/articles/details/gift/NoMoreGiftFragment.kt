/*
 * Bottom sheet telling the reader no gift is left, with an offer to share the article without one.
 * The article URL comes from navigation arguments. The close button dismisses the sheet. The share
 * button logs an analytics event and then starts sharing with a null gift URL.
 */
package com.bravevan.myapplication.ui.articles.details.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.bravevan.domain.analytics.Analytics
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.BottomNoMoreGiftBinding
import com.bravevan.myapplication.utils.shareArticle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class NoMoreGiftFragment : Hilt_NoMoreGiftFragment() {

    @Inject
    lateinit var analytics: Analytics

    /**
     * Nullable, so every use goes through safe calls; it is set in onCreateView.
     */
    private var binding: BottomNoMoreGiftBinding? = null
    private val args by navArgs<NoMoreGiftFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomNoMoreGiftBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.closeBtn?.setOnClickListener {
            dismiss()
        }

        binding?.shareArticleAnyway?.setOnClickListener {
            // Logged on each tap, before shareArticle is called.
            analytics.shareBar("gift_other", "share")
            requireContext().shareArticle(
                articleUrl = args.articleUrl,
                title = getString(R.string.title_item_share),
                giftUrl = null
            )
        }
    }

    /**
     * Returning this style gives the dialog the sheet's own theme.
     */
    override fun getTheme(): Int =
        R.style.Profile_BottomSheetDialog
}
