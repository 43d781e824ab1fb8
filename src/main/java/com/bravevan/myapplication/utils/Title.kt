package com.bravevan.myapplication.utils

import androidx.fragment.app.Fragment
import com.bravevan.myapplication.ui.navigation.NavActivity

/** Shows [title] in the toolbar of the NavActivity this fragment is shown in. */
fun Fragment.setTitle(title: String) = (requireActivity() as NavActivity).setTitle(title)
