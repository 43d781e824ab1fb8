/*
 * Lists each kind of top stories row together with the factory that builds its view holder and the
 * layout it inflates. TopStoriesAdapter maps a StoryItem's type to a constant here by name and
 * uses the constant's ordinal as the RecyclerView view type. Because of this, declaration order
 * fixes the view type numbers, and constant names must match StoryItemType names.
 */
package com.bravevan.feeds.topstories

import com.bravevan.feeds.R
import com.bravevan.feeds.topstories.factories.AdViewHolderFactory
import com.bravevan.feeds.topstories.factories.LatestSubItemViewHolderFactory
import com.bravevan.feeds.topstories.factories.LatestViewHolderFactory
import com.bravevan.feeds.topstories.factories.LeadSubItemViewHolderFactory
import com.bravevan.feeds.topstories.factories.PromoViewHolderFactory
import com.bravevan.feeds.topstories.factories.SecondaryViewHolderFactory
import com.bravevan.feeds.topstories.factories.TypeOnlyViewHolderFactory
import com.bravevan.feeds.topstories.factories.ViewHolderFactory

enum class TopStoriesTypes(val factory: ViewHolderFactory, val layout: Int) {
    SECONDARY(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    LEAD_SUB_ITEM(LeadSubItemViewHolderFactory(), R.layout.row_lead_sub_story),
    TYPE_ONLY(TypeOnlyViewHolderFactory(), R.layout.row_type_only_item),
    LATEST(LatestViewHolderFactory(), R.layout.row_latest),
    PROMO(PromoViewHolderFactory(), R.layout.row_promo_item),
    /**
     * LEAD, AUTO and UNKNOWN reuse the secondary factory and layout, so they render like SECONDARY
     * rows.
     */
    LEAD(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    AUTO(SecondaryViewHolderFactory(), R.layout.row_secondary_item),
    AD(AdViewHolderFactory(), R.layout.row_pub_matic_ad),
    LATEST_SUB_ITEM(LatestSubItemViewHolderFactory(), R.layout.row_latest_sub_item),
    UNKNOWN(SecondaryViewHolderFactory(), R.layout.row_secondary_item)
}
