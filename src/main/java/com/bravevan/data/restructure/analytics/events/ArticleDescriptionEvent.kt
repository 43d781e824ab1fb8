/*
 * Pulls named values out of a story item's string form by matching `name = "value"` pairs. getData
 * looks up each key from the companion constants through getVariableValue. That method runs a
 * regex over article.toString(), so what it finds depends entirely on how StoryItem renders itself
 * as text.
 */
package com.bravevan.data.restructure.analytics.events

import com.bravevan.data.restructure.ui.stories.StoryItem

class ArticleDescriptionEvent(private val article: StoryItem) {

    /**
     * Each lookup rescans the whole string, so these ten keys mean ten regex passes over a freshly
     * built article.toString().
     */
    private fun getData(): Map<String, String> {
        val entryTitle = getVariableValue(ENTRY_TITLE)
        val entryAuthorName = getVariableValue(ENTRY_AUTHOR_NAME)
        val entryLink = getVariableValue(ENTRY_LINK)
        val entryTags = getVariableValue(ENTRY_TAGS)
        val entryCreationDate = getVariableValue(ENTRY_CREATION_DATE)
        val entryAuthorUsername = getVariableValue(ENTRY_AUTHOR_USERNAME)
        val entryAuthorPublicEmail = getVariableValue(ENTRY_AUTHOR_PUBLIC_EMAIL)
        val entryId = getVariableValue(ENTRY_ID)
        val section = getVariableValue(SECTION)
        val isMmss = getVariableValue(IS_MMSS)
        return emptyMap()
    }

    // Finds `name = "value"` in the text and returns the quoted value
    private fun getVariableValue(variableName: String): String? {
        // The leading \b stops a key from matching inside a longer word, so `xm_section` is not
        // taken as `m_section`. The lazy `.*?` ends at the first closing quote. The name is
        // inserted unescaped, which works for these constants because they hold only letters and
        // underscores.
        val pattern = Regex("""\b$variableName\s*=\s*"(.*?)"""")
        // Only the first match is used, so when a key occurs more than once, its earliest
        // occurrence wins.
        val matchResult = pattern.findAll(article.toString()).firstOrNull()
        // Group 0 is the whole match, so index 1 is the quoted text; for example `m_entry_id =
        // "42"` yields 42, and no match yields null.
        return matchResult?.groups?.toList()?.getOrNull(1)?.value
    }

    /**
     * Keys searched for in the article text; every one except IS_MMSS carries the m_ prefix.
     */
    private companion object {
        private const val ENTRY_TITLE = "m_entry_title"
        private const val ENTRY_AUTHOR_NAME = "m_entry_author_name"
        private const val ENTRY_LINK = "m_entry_link"
        private const val ENTRY_TAGS = "m_entry_tags"
        private const val ENTRY_CREATION_DATE = "m_entry_creation_date"
        private const val ENTRY_AUTHOR_USERNAME = "m_entry_author_username"
        private const val ENTRY_AUTHOR_PUBLIC_EMAIL = "m_entry_author_public_email"
        private const val ENTRY_ID = "m_entry_id"
        private const val SECTION = "m_section"
        private const val IS_MMSS = "is_mmss"
    }
}
