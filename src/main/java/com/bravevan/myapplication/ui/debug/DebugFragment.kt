/*
 * Shows a developer screen that lists debug items in a RecyclerView and routes each item's actions
 * either to navigation or to DebugViewModel. On view creation the fragment asks the view model to
 * load items from the analytics user segments, the MUID and the profile id, then observes the view
 * model's streams. Slow actions show one shared spinner dialog before calling the view model, and
 * the observers dismiss it when a result comes back. Each debugList emission builds a new adapter,
 * while reloadItems only refreshes the adapter already attached.
 */
package com.bravevan.myapplication.ui.debug

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bravevan.domain.analytics.Analytics
import com.bravevan.domain.firebase.prefs.Prefs
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import com.bravevan.myapplication.databinding.FragmentDebugBinding
import com.bravevan.myapplication.mangers.muid.MUIDPrefs
import com.bravevan.myapplication.ui.debug.debugList.DebugGoToAffiliateList
import com.bravevan.myapplication.ui.debug.debugList.DebugGoToCampaign
import com.bravevan.myapplication.ui.debug.debugList.DebugItem
import com.bravevan.myapplication.ui.debug.debugList.DebugListAdapter
import com.bravevan.myapplication.utils.navigator
import com.bravevan.myapplication.utils.observe
import com.bravevan.myapplication.utils.setTitle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates

@AndroidEntryPoint(Fragment::class)
class DebugFragment : Hilt_DebugFragment() {

    @Inject
    lateinit var remoteConfig: AdvanceRemoteConfig

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var analytics: Analytics

    /**
     * Reading binding before onCreateView assigns it throws, because Delegates.notNull has no
     * default value.
     */
    internal var binding: FragmentDebugBinding by Delegates.notNull()
        private set

    /**
     * Lazy so requireContext is called only after the fragment is attached. All actions share this
     * one dialog, and it is dismissed only inside the observers below.
     */
    private val loadingDialog: ProgressDialog by lazy {
        ProgressDialog(requireContext()).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setTitle("Loading")
            setMessage("Loading. Please wait...")
            isIndeterminate = true
            setCanceledOnTouchOutside(false)
        }
    }

    internal val debugViewModel: DebugViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDebugBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("Developer Screen")

        // A missing MUID is passed as an empty string, so the load call always gets a non-null
        // value.
        debugViewModel.loadDebugItems(
            segments = analytics.getUserSegments(requireActivity()),
            muid = MUIDPrefs.getMUID() ?: "",
            profileId = analytics.getProfileId(requireActivity())
        )

        with(debugViewModel) {
            observe(openArticle) {
                loadingDialog.dismiss()
                // Opens article details with a one-element array and index 0, so the emitted
                // article is the one shown first.
                navigator.goToArticleDetailsFragment(
                    arrayOf(it),
                    0,
                    "undefined",
                    ""
                )
            }

            // Dismisses the spinner here too, so a failed lookup does not leave the screen
            // blocked.
            observe(idNull) {
                loadingDialog.dismiss()
                Toast.makeText(requireContext(), "Edit text is null", Toast.LENGTH_LONG).show()
            }

            observe(reloadItems) {
                //update our list
                loadingDialog.dismiss()
                // Only refreshes the current adapter. If debugList has not emitted yet, the
                // adapter is null and the safe call makes this do nothing.
                binding.recyclerViewDebug.adapter?.notifyDataSetChanged()
            }

            observe(cantFindArcId) {
                loadingDialog.dismiss()
                Toast.makeText(
                    requireContext(),
                    "having trouble extracting arc id, would you mind double check the link! Thanks :)",
                    Toast.LENGTH_LONG
                ).show()
            }

            // Every emission replaces the adapter with one built on the new list, so callbacks
            // capture the latest list.
            observe(debugList) {
                // Clicks on DebugGoToCampaign and DebugGoToAffiliateList navigate, and the when
                // ignores other item types. onGetPreview, updateFireTime, updateTrialStatus and
                // deleteTrial show the spinner before calling the view model. They rely on a later
                // openArticle, idNull, reloadItems or cantFindArcId emission to dismiss it.
                // updateAdapter only redraws the current adapter and does not reload data.
                binding.recyclerViewDebug.adapter = DebugListAdapter(
                    remoteConfig = remoteConfig,
                    prefs = prefs,
                    list = it,
                    onAdapterItemClick = { debugItem: DebugItem ->
                        when (debugItem) {
                            is DebugGoToCampaign -> {
                                // Goes straight to the navigator without touching the view model
                                // or the spinner.
                                navigator.goToDebugCampaignList()
                            }

                            is DebugGoToAffiliateList -> {
                                // Like the campaign case, this navigates directly and has no
                                // loading state to clean up.
                                navigator.goToDebugAffiliateList()
                            }
                            else -> {
                                //Would be nice to have a fail case here
                            }
                        }
                    },
                    onGetPreview = { url ->
                        loadingDialog.show()
                        debugViewModel.extractArchId(url)
                    },
                    onAddTrialCounter = {
                        navigator.callTrialCounter()
                    },
                    onCallTrial = {
                        navigator.callTrial(null, null)
                    },
                    updateAdapter = {
                        binding.recyclerViewDebug.adapter?.notifyDataSetChanged()
                    },
                    updateFireTime = {
                        loadingDialog.show()
                        debugViewModel.updateTrialDate()
                    },
                    updateTrialStatus = { newStatus ->
                        loadingDialog.show()
                        debugViewModel.updateActiveTrialStatus(newStatus)
                    },
                    deleteTrial = {
                        loadingDialog.show()
                        debugViewModel.deleteTrial()
                    },
                    goToDebugInterestList = {
                        navigator.goToDebugInterestList()
                    },
                    goToDeveloperAlertMessage = {
                        navigator.goToDebugCustomAlert()
                    },
                    goToDebugSubscriptionList = {
                        navigator.goToDebugSubscriptionItemList()
                    }
                )
            }
        }
    }
}
