/*
 * Shows a bottom sheet listing alerts from the activity-scoped CustomAlertsViewModel, filtered
 * live by the search field, where tapping an item toggles that alert's activation. onCreateView
 * builds the binding and wires the text watcher, divider and dismiss button. It then observes
 * searchAlerts before calling fetchSearchAlerts, so each emission rebuilds the adapter and
 * reapplies any typed text.
 */
package com.bravevan.myapplication.ui.interest.list.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentSearchInterestBinding
import com.bravevan.myapplication.ui.interest.list.CustomAlertsViewModel
import com.bravevan.myapplication.ui.interest.list.model.CustomAlert
import com.bravevan.myapplication.utils.custom_view.CustomDividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Fragment for searching all alert
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class SearchInterestFragment : Hilt_SearchInterestFragment() {

    /**
     * Delegates.notNull throws if read before onCreateView assigns it.
     */
    private var binding: FragmentSearchInterestBinding by Delegates.notNull()
    /**
     * Replaced on every searchAlerts emission, so the filter state lives in whichever adapter is
     * current, and reads must check isInitialized as the watcher does.
     */
    private lateinit var adapter: InterestItemAdapter
    /**
     * Scoped to the hosting activity, so the alert list and toggles are shared with it and outlive
     * this dialog.
     */
    private val customAlertsViewModel: CustomAlertsViewModel by activityViewModels()

    /** click listener, set or unset alert */
    private val clickOnInterest: (CustomAlert) -> Unit = {
        customAlertsViewModel.toggleAlertActivation(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter, with attachToRoot
        // false because the dialog attaches the returned root itself.
        binding = FragmentSearchInterestBinding.inflate(layoutInflater, container, false)

        // apply research text on adapter
        val researchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Skipped until the searchAlerts observer has assigned the adapter, which applies the text then.
                if (::adapter.isInitialized) adapter.filter.filter(s.toString())
            }
        }
        binding.searchEditText.addTextChangedListener(researchTextWatcher)

        // getDrawable can return null, in which case the list is shown without dividers.
        val lineDivider = ContextCompat.getDrawable(requireContext(), R.drawable.line_divider)
        lineDivider?.let {
            val customDividerDecoration = CustomDividerItemDecoration(lineDivider)
            binding.itemsRecyclerView.addItemDecoration(customDividerDecoration)
        }

        // close the dialog
        binding.dontButton.setOnClickListener { dismiss() }
        // observe list of alerts and apply in adapter
        customAlertsViewModel.searchAlerts.observe(viewLifecycleOwner) { alerts ->
            adapter = InterestItemAdapter(alerts, clickOnInterest)
            // A fresh adapter starts unfiltered, which is why the search text is reapplied below.
            binding.itemsRecyclerView.adapter = adapter
            // Text typed before the list arrived filters it too.
            binding.searchEditText.text?.takeIf { it.isNotEmpty() }?.let { adapter.filter.filter(it) }
        }

        // fetch all the alerts
        customAlertsViewModel.fetchSearchAlerts()

        return binding.root
    }
}
