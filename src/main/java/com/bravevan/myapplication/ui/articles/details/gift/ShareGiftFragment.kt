/*
 * Shows a bottom sheet that tells the reader how many gift articles remain and lets them create
 * and share a gift link. The view model drives it through LiveData: the remaining count fills the
 * text, and tapping the gift button calls createGift. A later value on startSharingUrl logs the
 * share and opens sharing with the pair's two parts. The close button dismisses the sheet.
 */
package com.bravevan.myapplication.ui.articles.details.gift

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.BottomShareGiftBinding
import com.bravevan.myapplication.utils.shareArticle
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The annotation argument names BottomSheetDialogFragment as the class the Hilt base class
 * extends, so this stays a bottom sheet that still gets injection.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ShareGiftFragment : Hilt_ShareGiftFragment() {

    private val shareGiftViewModel: ShareGiftViewModel by viewModels()
    /**
     * Nullable because it is set only in onCreateView, so every access uses safe calls.
     */
    private var binding: BottomShareGiftBinding? = null

    override fun getTheme() = R.style.Profile_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomShareGiftBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A count of exactly 1 picks the singular text, and any other value such as 3 gives "3
        // articles". Html.fromHtml renders the bold tags.
        shareGiftViewModel.showShareGiftArticle.observe(viewLifecycleOwner) { giftLeft ->
            binding?.articlesLeftToGift?.text = Html.fromHtml(
                if (giftLeft == 1) {
                    "You have <b>1 article</b> left to gift this month to anyone, <b>including to non-subscribers</b>. Access lasts for 7 days, from the time the link is created. No account or payment required."
                } else {
                    "You have <b>$giftLeft articles</b> left to gift this month to anyone, <b>including to non-subscribers</b>. Access lasts for 7 days, from the time the link is created. No account or payment required."
                },
                Html.FROM_HTML_MODE_LEGACY
            )
        }

        shareGiftViewModel.showError.observe(viewLifecycleOwner) {
        }

        shareGiftViewModel.showLoading.observe(viewLifecycleOwner) {
        }

        // The pair's second element comes first in both the body string arguments and the "second:
        // first" text.
        shareGiftViewModel.startSharingUrl.observe(viewLifecycleOwner) { urlAndTitle ->
            shareGiftViewModel.shareLogs()
            shareArticle(
                requireContext(),
                getString(R.string.gift_article_body, urlAndTitle.second, urlAndTitle.first),
                getString(R.string.gift_article),
                true,
                "${urlAndTitle.second}: ${urlAndTitle.first}"
            )
        }

        binding?.apply {
            giftArticleBtn.setOnClickListener {
                shareGiftViewModel.createGift()
            }

            closeBtn.setOnClickListener {
                dismiss()
            }
        }
    }
}
