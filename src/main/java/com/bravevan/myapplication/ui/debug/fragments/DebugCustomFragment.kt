/*
 * Shows the custom-alert debug values by inflating the layout and binding each of the view model's
 * six string events to a matching text view. It then wires the reset button to resetButton and
 * finally triggers load. Values reach the screen only through those observers, so they are
 * registered before load is called.
 */
package com.bravevan.myapplication.ui.debug.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bravevan.myapplication.databinding.FragmentDebugCustomBinding
import com.bravevan.myapplication.utils.observe
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class DebugCustomFragment : Hilt_DebugCustomFragment() {

    private val viewModel: DebugCustomAlertViewModel by viewModels()
    /**
     * Delegates.notNull throws if binding is read before onCreateView assigns it.
     */
    private var binding by Delegates.notNull<FragmentDebugCustomBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugCustomBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.labelLast) { it: String ->
            binding.lastPromptTimestamp.text = it
        }

        observe(viewModel.timesDismissedCount) { it: String ->
            binding.timesDismissedCount.text = it
        }

        observe(viewModel.enableFeatureValue) { it: String ->
            binding.enableFeatureValue.text = it
        }

        observe(viewModel.maxPromptIntervalFeatureValue) { it: String ->
            binding.maxPromptIntervalFeatureValue.text = it
        }

        observe(viewModel.minPromptIntervalFeatureValue) { it: String ->
            binding.minPromptIntervalFeatureValue.text = it
        }

        observe(viewModel.minInterestFeatureValue) { it: String ->
            binding.minInterestFeatureValue.text = it
        }

        // Reset clears the stored prompt date and dismissal count, and the view model then
        // reloads, so the observers above refresh the labels.
        binding.buttonResetLastPrompt.setOnClickListener {
            viewModel.resetButton()
        }

        // This runs on every view creation, so the labels are filled again whenever the view is
        // recreated.
        viewModel.load()
    }
}
