/*
 * Shows the profile actions dialog with settings, feedback sharing, sign in or out, and subscribe.
 * Services come from Koin injection, and navigation goes through the host activity's nav host
 * fragment. The click listeners reach both through the internal members. The sign-in label is set
 * on creation and set again by LoginClickListener after each click.
 */
package com.bravevan.core.view.profile

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bravevan.core.R
import com.bravevan.core.databinding.BottomSheetProfileActionsBinding
import com.bravevan.core.user.AppService
import com.bravevan.core.user.UserService
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.core.KoinComponent
import org.koin.core.inject

class ProfileActionsBottomSheet(context: Context) :
    BottomSheetDialog(context, R.style.Profile_BottomSheetDialog), KoinComponent {
    /**
     * Lazy, so the layout is inflated once with the dialog's layoutInflater, on first access in
     * onCreate.
     */
    private val binding by lazy { BottomSheetProfileActionsBinding.inflate(layoutInflater) }

    internal val userService: UserService by inject()
    private val appService: AppService by inject()
    internal val navController: NavController by lazy {

        // Requires the dialog context to be a ContextThemeWrapper around an AppCompatActivity that
        // hosts R.id.nav_host_fragment; any other setup throws ClassCastException on first use.
        val baseContext = (context as ContextThemeWrapper).baseContext as AppCompatActivity
        val hostFragment = baseContext.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        hostFragment.navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.buttonSettings.setOnClickListener {
            navController.navigate(R.id.settingFragment)
            dismiss()
        }
        binding.buttonSendFeedback.setOnClickListener {
            // The sheet stays open after the share intent starts, unlike the other actions.
            context.startActivity(appService.shareIntent())
        }
        with(binding.buttonSignIn) {
            setOnClickListener(LoginClickListener(this@ProfileActionsBottomSheet))
            toggleLoginButtonText()
        }
        with(binding.buttonSubscribe) {
            setOnClickListener(PromoClickListener(this@ProfileActionsBottomSheet))
        }
    }

    internal fun toggleLoginButtonText() {
        if (userService.isLoggedIn()) {
            binding.buttonSignIn.text = context.getString(R.string.button_sign_out)
        } else {
            binding.buttonSignIn.text = context.getString(R.string.button_sign_in)
        }
    }
}
