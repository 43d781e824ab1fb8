/*
 * Room DAO over the configuration tables: the main configuration, offers, promotions, consumer
 * revenue, a single offer and promotion, and breaking-news feeds. All writes are suspend inserts
 * with REPLACE, and all reads are suspend queries that yield null or an empty list when nothing
 * matches. Offers can be found by their offerId column or by id, and getTermId reads only the
 * termId column of an offer.
 */
package com.bravevan.data.restructure.datasource.configuration

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bravevan.data.restructure.entities.configuration.BreakingNewsFeedEntity
import com.bravevan.data.restructure.entities.configuration.ConfigurationEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.ConsumerRevenueEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.OfferEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.PromotionEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SingleOfferEntity
import com.bravevan.data.restructure.entities.configuration.consumerrevenue.SinglePromoEntity

@Dao
interface LocalConfigurationDataSource {
    /**
     * This is an unfiltered single-row read: Room returns the first row SQLite yields, or null
     * when the table is empty. getConsumerRevenue, getSinglePromotion and getSingleOffer behave
     * the same way.
     */
    @Query("SELECT * FROM ${ConfigurationEntity.TABLE_NAME}")
    suspend fun getConfiguration(): ConfigurationEntity?

    @Query("SELECT * FROM ${OfferEntity.TABLE_NAME} WHERE offerId=:offerId")
    suspend fun getOffersBy(offerId: String): OfferEntity?

    @Query("SELECT * FROM ${PromotionEntity.TABLE_NAME} WHERE promoId=:promoId")
    suspend fun getPromotion(promoId: String?): PromotionEntity?

    @Query("SELECT * FROM ${OfferEntity.TABLE_NAME}")
    suspend fun getOffers(): List<OfferEntity>

    /**
     * A null productId binds as NULL, and id = NULL never matches in SQL, so the result is null.
     * The same holds for a null promoId in getPromotion.
     */
    @Query("SELECT termId FROM ${OfferEntity.TABLE_NAME} WHERE id=:productId")
    suspend fun getTermId(productId: String?): String?

    @Query("SELECT * FROM ${SinglePromoEntity.TABLE_NAME}")
    suspend fun getSinglePromotion(): SinglePromoEntity?

    @Query("SELECT * FROM ${OfferEntity.TABLE_NAME} WHERE id=:offerId")
    suspend fun getOffer(offerId: String): OfferEntity?

    @Query("SELECT * FROM ${PromotionEntity.TABLE_NAME}")
    suspend fun getPromotions(): List<PromotionEntity>

    /**
     * REPLACE deletes any stored row with the same primary key and inserts the new one. Rows
     * absent from the list are kept, so the table accumulates across calls.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPromotions(offers: List<PromotionEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOffers(offers: List<OfferEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConfiguration(configuration: ConfigurationEntity)

    @Query("SELECT * FROM ${ConsumerRevenueEntity.TABLE_NAME}")
    suspend fun getConsumerRevenue(): ConsumerRevenueEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConsumerRevenue(consumerRevenue: ConsumerRevenueEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingleOffer(offer: SingleOfferEntity)

    @Query("SELECT * FROM ${SingleOfferEntity.TABLE_NAME}")
    suspend fun getSingleOffer(): SingleOfferEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSinglePromotion(promo: SinglePromoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBreakingNewsFeeds(breakingNewsFeeds: List<BreakingNewsFeedEntity>)
}
