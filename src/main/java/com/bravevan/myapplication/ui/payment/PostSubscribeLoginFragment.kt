/*
 * Shows a Compose bottom sheet that offers sign-in after a purchase. The login button closes the
 * sheet and opens the sign-in destination through the Navigator. The later button only closes it.
 * The texts are resolved from resources in onCreateView, before composition, and captured by the
 * content lambda.
 */
package com.bravevan.myapplication.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.bravevan.myapplication.R
import com.bravevan.myapplication.new_ui.getColorScheme
import com.bravevan.myapplication.utils.getNavigator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown after a purchase made while signed out: asks the user to create an account or log in, so the
 * subscription follows them to their other devices.
 */
class PostSubscribeLoginFragment : BottomSheetDialogFragment() {

    /**
     * The dialog takes the profile bottom-sheet style rather than the sheet's default theme.
     */
    override fun getTheme(): Int = R.style.Profile_BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The strings are read once here, where the fragment's context is at hand, so the
        // composable only renders fixed text.
        val title = getString(R.string.post_subscribe_login_title)
        val body = getString(R.string.post_subscribe_login_body)
        val login = getString(R.string.post_subscribe_login_button)
        val later = getString(R.string.later)
        return ComposeView(requireContext()).apply {
            setContent {
                // Colors follow the system dark-mode setting through the app's getColorScheme.
                MaterialTheme(colorScheme = getColorScheme(isSystemInDarkTheme())) {
                    Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
                        Text(title, style = MaterialTheme.typography.headlineSmall)
                        Text(body, modifier = Modifier.padding(vertical = 12.dp))
                        // The navigator is taken before dismiss(), while the sheet is still
                        // attached; callLogin then navigates to the sign-in screen with the source
                        // id "Other".
                        Button(onClick = { val navigator = getNavigator(); dismiss(); navigator.callLogin() }, modifier = Modifier.fillMaxWidth()) {
                            Text(login)
                        }
                        // Later only dismisses and records nothing, so the sheet can be requested
                        // again by showPostSubLoginBottomSheetDialog.
                        TextButton(onClick = { dismiss() }, modifier = Modifier.fillMaxWidth()) {
                            Text(later)
                        }
                    }
                }
            }
        }
    }
}
