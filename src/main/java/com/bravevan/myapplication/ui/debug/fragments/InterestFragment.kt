/*
 * Shows interests in a bottom-sheet dialog that, each time it appears, stretches its sheet to
 * nearly the display height and expands it. The view model is asked to load interests, and each
 * list it emits goes to a new InterestAdapter. onCreateView must fill binding before onViewCreated
 * reads it.
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravevan.myapplication.R
import com.bravevan.myapplication.databinding.FragmentInterstScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Hilt generates Hilt_InterestFragment as the base class, here extending
 * BottomSheetDialogFragment, so the dialog is a BottomSheetDialog.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class InterestFragment : Hilt_InterestFragment() {

    private val interestViewModel: InterestViewModel by viewModels()
    /**
     * Delegates.notNull throws if binding is read before onCreateView assigns it.
     */
    private var binding by Delegates.notNull<FragmentInterstScreenBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInterstScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener runs on every show, so the sizing is reapplied each time.
        requireDialog().setOnShowListener { dialog ->
            // dialog is a DialogInterface. If we cast it to BottomSheetDialog, we can get the BottomSheetBehavior.

            val bottomSheetDialog = dialog as BottomSheetDialog

            // This gets the View representing the design bottom sheet.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!

            val behaviour = BottomSheetBehavior.from(bottomSheet)

            // Stretch the sheet to the screen height minus a small margin.
            var layoutParams = bottomSheet.layoutParams

            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val windowHeight = displayMetrics.heightPixels
            if (layoutParams != null) {
                // For a 2000-pixel display the sheet becomes 1900 pixels; null params leave the
                // height unchanged.
                layoutParams.height = windowHeight - 100
            }
            bottomSheet.layoutParams = layoutParams

            bottomSheet.requestLayout()

            // Expanding after the resize opens the sheet at its new height instead of the peek
            // height.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }

        interestViewModel.loadInterest()
        // Each emission replaces the adapter, rebuilding the whole list, with updates tied to the
        // fragment's lifecycle.
        interestViewModel.loadInterst.observe(this) {
            binding.interestList.adapter = InterestAdapter(it)
        }
    }
}
