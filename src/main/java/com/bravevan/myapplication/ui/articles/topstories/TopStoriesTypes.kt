/*
 * Pairs each top-stories row type with the factory that builds its view holder and the layout that
 * row uses. LEAD, AUTO, STORY and UNKNOWN reuse the secondary factory and layout, while NATIVO
 * carries no factory at all.
 */
package com.bravevan.myapplication.ui.articles.topstories

import androidx.annotation.LayoutRes
import com.bravevan.myapplication.R
import com.bravevan.feeds.topstories.factories.AdViewHolderFactory
import com.bravevan.myapplication.ui.articles.topstories.factories.GoogleAdViewHolderFactory
import com.bravevan.feeds.topstories.factories.LatestSubItemViewHolderFactory
import com.bravevan.feeds.topstories.factories.LatestViewHolderFactory
import com.bravevan.feeds.topstories.factories.LeadSubItemViewHolderFactory
import com.bravevan.myapplication.ui.articles.topstories.factories.MajorPromoViewHolderFactory
import com.bravevan.feeds.topstories.factories.PromoViewHolderFactory
import com.bravevan.feeds.topstories.factories.SecondaryViewHolderFactory
import com.bravevan.feeds.topstories.factories.TypeOnlyViewHolderFactory
import com.bravevan.feeds.topstories.factories.ViewHolderFactory

/**
 * Because factory is nullable, any code reading it must handle the null that NATIVO supplies. Each
 * constant constructs its own factory instance when the enum is first initialized, so constants
 * sharing a factory class still hold separate objects.
 */
enum class TopStoriesTypes(val factory: ViewHolderFactory?, @LayoutRes val layout: Int) {
    SECONDARY(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    LEAD_SUB_ITEM(LeadSubItemViewHolderFactory(), R.layout.row_lead_sub_story),
    TYPE_ONLY(TypeOnlyViewHolderFactory(), R.layout.row_type_only_item),
    LATEST(LatestViewHolderFactory(), R.layout.row_latest),
    PROMO(PromoViewHolderFactory(), R.layout.row_promo_item),
    MAJOR_PROMO(MajorPromoViewHolderFactory(), R.layout.row_major_promo_item),
    LEAD(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    AUTO(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    AD(AdViewHolderFactory(), R.layout.row_pub_matic_ad),
    GOOGLE_AD(GoogleAdViewHolderFactory(), R.layout.row_google_ad),
    LATEST_SUB_ITEM(LatestSubItemViewHolderFactory(), R.layout.row_latest_sub_item),
    STORY(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    /**
     * This is the only constant with a null factory, though it still names a layout.
     */
    NATIVO(null, R.layout.row_nativo_home),
    UNKNOWN(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
}
