package com.bravevan.domain.interest

import android.content.Context
import com.bravevan.cache.database.entities.taxonomy.InterestEntity
import com.bravevan.cache.database.entities.taxonomy.InterestType
import com.bravevan.domain.model.ui.interest.Interest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The reader's interests: every topic or location of the articles they read, scored by how many of them
 * carried it, kept on the device. From them it recommends the topic of an article to get alerts for.
 */
@Singleton
class InterestTracker @Inject constructor(@ApplicationContext context: Context) {

    private val prefs = context.getSharedPreferences("interests", Context.MODE_PRIVATE)
    private val serializer = ListSerializer(InterestEntity.serializer())

    /** The tracked interests, the highest score first. */
    suspend fun userInterests(): List<Interest> = withContext(Dispatchers.IO) {
        stored().sortedByDescending { it.score ?: 0.0 }.map {
            Interest(it.id, it.type.name.lowercase(), it.name, false, it.score)
        }
    }

    /** An article with [articleInterests] was read: each of them scores one more. */
    suspend fun track(articleInterests: List<Interest>) = withContext(Dispatchers.IO) {
        val interests = stored().associateBy { it.id }.toMutableMap()
        articleInterests.distinctBy { it.id }.forEach { interest ->
            val score = (interests[interest.id]?.score ?: 0.0) + 1
            interests[interest.id] = InterestEntity(interest.id, interest.name, type(interest.type), score)
        }
        prefs.edit().putString(KEY, Json.encodeToString(serializer, interests.values.toList())).apply()
    }

    /**
     * Of the article's interests, the one the reader is most interested in ([myInterests]' score, which the
     * result carries), leaving out those already [followed]; null when the reader has none of them.
     */
    fun recommendInterest(myInterests: List<Interest>, articleInterests: List<Interest>, followed: List<Interest>): Interest? =
        articleInterests
            .filter { article -> followed.none { it.id == article.id } }
            .mapNotNull { article -> myInterests.firstOrNull { it.id == article.id }?.let { article.copy(score = it.score) } }
            .maxByOrNull { it.score ?: 0.0 }

    private fun stored(): List<InterestEntity> =
        prefs.getString(KEY, null)?.let { Json.decodeFromString(serializer, it) }.orEmpty()

    private fun type(type: String) =
        if (com.bravevan.domain.model.ui.interest.InterestType.fromType(type) == com.bravevan.domain.model.ui.interest.InterestType.TOPIC) InterestType.TOPIC else InterestType.LOCATION

    private companion object {
        const val KEY = "interests"
    }
}
