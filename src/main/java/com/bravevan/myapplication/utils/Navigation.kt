package com.bravevan.myapplication.utils

import androidx.fragment.app.Fragment
import com.bravevan.myapplication.ui.navigation.NavActivity
import com.bravevan.myapplication.ui.navigation.Navigator

/** The Navigator of the NavActivity this fragment is shown in. */
fun Fragment.getNavigator(): Navigator = (requireActivity() as NavActivity).navigator

/** The Navigator of the NavActivity this fragment is shown in. */
val Fragment.navigator: Navigator
    @JvmName("navigatorOf") get() = getNavigator()
