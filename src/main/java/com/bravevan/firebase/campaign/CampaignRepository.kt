package com.bravevan.firebase.campaign

import com.bravevan.cache.database.AppDatabase
import com.bravevan.cache.database.entities.campaign.CampaignEntity
import com.bravevan.cache.database.entities.campaign.CampaignRecord
import com.bravevan.domain.model.firebase.Campaign
import com.bravevan.firebase.campaign.model.campaigns.RemoteCampaignResponse
import com.bravevan.firebase.campaign.model.toCampaign
import com.bravevan.firebase.campaign.model.toCampaigns
import com.bravevan.firebase.campaign.model.toEntity
import com.bravevan.firebase.core.remoteConfig.AdvanceRemoteConfig
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The campaigns (notification opt-in, trials, surveys) of the remote configuration.
 * [processCampaign] reads them from Remote Config's "campaigns" value and stores them in the cache
 * database (one CampaignEntity JSON a row, in order), so the last good set stays available when a later configuration can't be
 * read. A configuration without campaigns clears them.
 */
class CampaignRepository(
    private val remoteConfig: AdvanceRemoteConfig,
    private val database: AppDatabase
) {

    private val json = Json { ignoreUnknownKeys = true }

    /** Takes the campaigns of the active remote configuration and stores them. */
    fun processCampaign() {
        val config = remoteConfig.campaigns
        val campaigns = try {
            if (config.isBlank()) emptyList()
            else json.decodeFromString(RemoteCampaignResponse.serializer(), config).toCampaigns()
        } catch (e: IllegalArgumentException) {
            // SerializationException (malformed JSON, a missing type or name) is one of these
            Timber.tag(TAG).e(e, "campaign configuration not readable, keeping the stored campaigns")
            return
        }
        val records = campaigns.mapIndexed { position, campaign ->
            CampaignRecord(position, json.encodeToString(CampaignEntity.serializer(), campaign.toEntity()))
        }
        database.runInTransaction(Runnable {
            database.campaignDao().deleteCampaigns()
            database.campaignDao().insertCampaigns(records)
        })
    }

    /** The stored campaigns, in the order of the configuration. */
    fun getCampaigns(): List<Campaign> {
        return database.campaignDao().getCampaigns()
            .map { json.decodeFromString(CampaignEntity.serializer(), it.campaign).toCampaign() }
    }

    fun getCampaign(id: String): Campaign? = getCampaigns().firstOrNull { it.id == id }

    private companion object {
        const val TAG = "CampaignRepository"
    }
}
