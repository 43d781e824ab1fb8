/*
 * Opens the promo destination through the sheet's nav controller, then closes the sheet.
 */
package com.bravevan.core.view.profile

import android.view.View
import com.bravevan.core.R

internal class PromoClickListener(
    private val sheet: ProfileActionsBottomSheet
) : View.OnClickListener {
    override fun onClick(view: View) {
        sheet.navController.navigate(R.id.action_global_promo)
        sheet.dismiss()
    }
}
