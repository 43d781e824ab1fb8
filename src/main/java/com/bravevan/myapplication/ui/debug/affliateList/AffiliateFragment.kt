/*
 * Lists affiliates for debugging and restarts the app after one is saved. On view creation the
 * view model loads items; each debugList emission installs a new adapter whose click callback
 * passes the chosen affiliate to saveAffiliate, and each notifyAdapter emission refreshes the list
 * and shows a restart dialog.
 */
package com.bravevan.myapplication.ui.debug.affliateList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.myapplication.databinding.FragmentAffiliateBinding
import com.bravevan.myapplication.utils.observe
import com.bravevan.myapplication.utils.recreateActivity
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AffiliateFragment : Hilt_AffiliateFragment() {

    /**
     * Set in onCreateView; reading it earlier throws IllegalStateException from Delegates.notNull.
     */
    private var binding by Delegates.notNull<FragmentAffiliateBinding>()

    @Inject
    lateinit var prefs: Prefs

    private val affiliateViewModel by viewModels<AffiliateViewModel>()

    /**
     * Lazy because requireContext needs an attached fragment; with cancelable(false), only the
     * positive button dismisses it.
     */
    private val reloadAppDialog by lazy {
        MaterialDialog(requireContext()).apply {
            title(text = "Warning")
            message(text = "We need to restart the app")
            cancelable(false)
            positiveButton {
                recreateActivity(requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAffiliateBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        affiliateViewModel.loadDebugItems()

        observe(affiliateViewModel.notifyAdapter) {
            // The adapter stays null until debugList first emits, so no refresh happens before
            // then.
            binding.recyclerViewAffiliate.adapter?.notifyDataSetChanged()
            reloadAppDialog.show()
        }

        observe(affiliateViewModel.debugList) { listAffiliate ->
            binding.recyclerViewAffiliate.adapter =
                AffiliateListAdapter(prefs, listAffiliate) { affiliate ->
                    affiliateViewModel.saveAffiliate(affiliate)
                }
        }
    }
}
