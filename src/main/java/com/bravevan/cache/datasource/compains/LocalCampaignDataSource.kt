package com.bravevan.cache.datasource.compains

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.bravevan.cache.database.entities.campaign.CampaignRecord

/** The campaigns of the last readable remote configuration, in its order. */
@Dao
interface LocalCampaignDataSource {

    @Query("SELECT * FROM campaigns ORDER BY position")
    fun getCampaigns(): List<CampaignRecord>

    @Query("DELETE FROM campaigns")
    fun deleteCampaigns()

    @Insert
    fun insertCampaigns(campaigns: List<CampaignRecord>)
}
