package com.bravevan.domain.model.interest

/** What a manage-keyword call does with the keyword: follow it, or stop following it. */
enum class ManageKeywordAction {
    SELECT,
    UNSELECT
}
