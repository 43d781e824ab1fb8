package com.bravevan.firebase.campaign.model.campaigns

/**
 * What must hold for a campaign to be shown (all of a campaign's prerequisites). Read by
 * PrerequisiteSerializer, case-insensitively; a name this version doesn't know is [UNKNOWN], which
 * never holds, so such a campaign is not shown.
 */
enum class Prerequisite {
    LOGGED_IN,
    NOT_LOGGED_IN,
    SUBSCRIBED,
    NOT_SUBSCRIBED,
    UNKNOWN
}
