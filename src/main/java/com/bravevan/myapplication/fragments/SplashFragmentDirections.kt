/*
 * Builds the navigation actions available from the splash screen. One local action leads to the
 * index screen and carries category, parent and tab-type arguments. The remaining global actions
 * are passed straight through to NavigationDirections. A caller hands the returned NavDirections
 * to a NavController, which reads its actionId and arguments.
 */
package com.bravevan.myapplication.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.bravevan.data.restructure.ui.categories.TabType
import com.bravevan.navigation.NavigationDirections
import com.bravevan.navigation.R
import java.io.Serializable

class SplashFragmentDirections private constructor() {
  companion object {
    /**
     * With no arguments this opens the top stories category with no parent on the TOP_STORIES tab.
     */
    fun actionSplashFragmentToIndexFragment(
      categoryId: String? = "topStories",
      parentId: String? = null,
      tabType: TabType = TabType.TOP_STORIES
    ): NavDirections = ActionSplashFragmentToIndexFragment(categoryId, parentId, tabType)

    fun actionGlobalPromo(): NavDirections = NavigationDirections.actionGlobalPromo()

    fun actionGlobalWebview(webviewUrl: String? = null): NavDirections =
        NavigationDirections.actionGlobalWebview(webviewUrl)

    fun actionGlobalDetailes(
      ids: Array<String>,
      premiums: Array<String>,
      position: Int,
      title: String
    ): NavDirections = NavigationDirections.actionGlobalDetailes(ids, premiums, position, title)

    fun actionGlobalLogin(): NavDirections = NavigationDirections.actionGlobalLogin()
  }

  private data class ActionSplashFragmentToIndexFragment(
    val categoryId: String? = "topStories",
    val parentId: String? = null,
    val tabType: TabType = TabType.TOP_STORIES
  ) : NavDirections {
    override val actionId: Int = R.id.action_splashFragment_to_indexFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("categoryId", this.categoryId)
      result.putString("parentId", this.parentId)
      // TabType is stored as a Parcelable if it implements that interface, otherwise as a
      // Serializable; if it implements neither, the bundle holds no "tabType" key at all.
      if (Parcelable::class.java.isAssignableFrom(TabType::class.java)) {
        result.putParcelable("tabType", this.tabType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TabType::class.java)) {
        result.putSerializable("tabType", this.tabType as Serializable)
      }
      return result
    }
  }
}
