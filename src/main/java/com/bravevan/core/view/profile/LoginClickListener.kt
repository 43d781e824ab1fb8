/*
 * Switches the session from the sheet's sign-in button: logs out if logged in, otherwise opens the
 * login screen.
 */
package com.bravevan.core.view.profile

import android.view.View
import com.bravevan.core.R

internal class LoginClickListener(
    private val sheet: ProfileActionsBottomSheet
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (sheet.userService.isLoggedIn()) {
            sheet.userService.logout()
        } else {
            sheet.navController.navigate(R.id.activity_login)
        }
        // Re-reads the login state so the label matches it after a logout.
        sheet.toggleLoginButtonText()
        sheet.dismiss()
    }
}
