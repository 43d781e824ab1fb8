package com.bravevan.cache.database.entities.campaign

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored campaign: its place in the configuration ([position]) and the campaign as CampaignEntity
 * JSON ([campaign]), so the nested bullets and screens need no tables of their own.
 */
@Entity(tableName = "campaigns")
data class CampaignRecord(
    @PrimaryKey
    val position: Int,
    val campaign: String
)
