/*
 * Shows the splash layout and reacts to three view model events. With no connection it shows an
 * offline alert, a restored connection reruns the resume handling, and the start signal moves on
 * to the index screen.
 */
package com.bravevan.myapplication.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bravevan.myapplication.R
import com.bravevan.myapplication.fragments.viewmodel.SplashViewModel
import com.bravevan.myapplication.utils.observe
import com.bravevan.myapplication.utils.showAlert
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SplashFragment : Fragment(R.layout.splash_fragment) {

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     */
    private val splashViewModel: SplashViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model loads the configuration on every resume of the splash screen.
        lifecycle.addObserver(splashViewModel)
        splashViewModel.run {
            observe(this@SplashFragment, onNoInternet) {
                showAlert(requireActivity(), R.string.offline_message, R.string.offline_mode)
            }

            observe(this@SplashFragment, onInternet) {
                // Calls the view model's resume handling directly, not through a lifecycle event.
                onResume()
            }

            // Only navigate while the splash screen is still the current destination
            observe(this@SplashFragment, startIndex) {
                // navigate throws for an action not defined at the current destination, so a
                // repeated emission after leaving the splash would crash.
                if (findNavController().currentDestination?.id == R.id.splashFragment) {
                    findNavController().navigate(SplashFragmentDirections.actionSplashFragmentToIndexFragment())
                }
            }
        }
    }
}
