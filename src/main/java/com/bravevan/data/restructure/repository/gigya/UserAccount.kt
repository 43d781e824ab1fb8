/*
 * Account model type given to Gigya, adding nothing to GigyaAccount.
 */
package com.bravevan.data.restructure.repository.gigya

import com.gigya.android.sdk.account.models.GigyaAccount

class UserAccount : GigyaAccount()
