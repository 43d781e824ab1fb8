/*
 * Shows a bottom sheet whose whole content is Compose. The inflated layout's compose view renders
 * CustomAlertsScreenTheme with the context's dark-mode flag and a callback that dismisses this
 * sheet.
 */
package com.bravevan.myapplication.ui.interest.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravevan.extention.isDarkMode
import com.bravevan.myapplication.databinding.FragmentCustomAlertBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.Delegates

class CustomAlertFragment : BottomSheetDialogFragment() {

    private val closeDialog: () -> Unit = {
        this.dismiss()
    }
    /**
     * Delegates.notNull throws IllegalStateException if read before onCreateView assigns it.
     */
    private var binding by Delegates.notNull<FragmentCustomAlertBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomAlertBinding.inflate(layoutInflater, container, false)
        binding.composeView.setContent {
            CustomAlertsScreenTheme(requireContext().isDarkMode(), closeDialog)
        }
        return binding.root
    }
}
