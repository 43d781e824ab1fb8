/*
 * Shows a debug list of subscription items by inflating a view binding and observing the view
 * model's offering. Each new value re-sets the Compose content with the current items. Tapping an
 * item's two actions passes its identifier to the navigator.
 */
package com.bravevan.myapplication.ui.debug.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravevan.myapplication.databinding.FragmentDebugSubscriptionItemListBinding
import com.bravevan.myapplication.utils.navigator
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class DebugSubscriptionItemListFragment : Hilt_DebugSubscriptionItemListFragment() {
    private val viewModel: SubscriptionItemListViewModel by viewModels()
    /**
     * Reading binding before onCreateView assigns it throws, because Delegates.notNull holds no
     * initial value.
     */
    private var binding: FragmentDebugSubscriptionItemListBinding by Delegates.notNull()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugSubscriptionItemListBinding.inflate(
            layoutInflater,
            container,
            false
        )

        // The observer is tied to the view's lifecycle, so updates stop once the view is
        // destroyed.
        viewModel.offering.observe(viewLifecycleOwner) {
            binding.composeView.setContent {
                // A null offering is shown as an empty list.
                SubsectionListScreen(
                    it ?: emptyList(),
                    { item -> navigator.goToSub(item.identifier) },
                    { item -> navigator.callTrial(null, item.identifier) }
                )
            }
        }

        return binding.root
    }
}
