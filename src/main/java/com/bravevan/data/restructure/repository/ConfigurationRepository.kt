/*
 * Fetches a configuration response from a remote source, copies its parts into a local store, and
 * serves the stored parts back as UI models. getBy drives the writes: it reads the Last-Modified
 * header, turns it into epoch milliseconds, and runs the insert methods only when that time is
 * newer than the one kept in prefs, saving the new time afterwards. Each insert method maps one
 * part of the wrapper to entities through the dto extension functions. The read methods query the
 * local data source and map entities back, so they show whatever the last completed write stored.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.datasource.configuration.LocalConfigurationDataSource
import com.bravevan.data.restructure.datasource.configuration.RemoteConfigurationDataSource
import com.bravevan.data.restructure.dto.toConfiguration
import com.bravevan.data.restructure.dto.toConsumerRevenue
import com.bravevan.data.restructure.dto.toEntity
import com.bravevan.data.restructure.dto.toEntityList
import com.bravevan.data.restructure.dto.toOSingleOfferEntity
import com.bravevan.data.restructure.dto.toOfferEntityList
import com.bravevan.data.restructure.dto.toOffer
import com.bravevan.data.restructure.dto.toOffers
import com.bravevan.data.restructure.dto.toPromotion
import com.bravevan.data.restructure.dto.toPromotionEntityList
import com.bravevan.data.restructure.dto.toPromotions
import com.bravevan.data.restructure.dto.toSinglePromoEntity
import com.bravevan.data.restructure.dto.toSinglePromotion
import com.bravevan.data.restructure.prefs.Prefs
import com.bravevan.data.restructure.remote.response.configuration.ConfigurationWrapper
import com.bravevan.data.restructure.ui.Configuration
import com.bravevan.data.restructure.ui.ConsumerRevenue
import com.bravevan.data.restructure.ui.Offer
import com.bravevan.data.restructure.ui.Promotion
import com.bravevan.data.restructure.ui.SingleOffer
import com.bravevan.data.restructure.ui.SinglePromotion

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Uses the remote source only in getBy; prefs holds the Last-Modified time of the last written
 * response.
 */
class ConfigurationRepository(
    private val remoteDataSource: RemoteConfigurationDataSource,
    private val localDataSource: LocalConfigurationDataSource,
    private val prefs: Prefs
) {

    companion object {
        /**
         * This is the pattern for the Last-Modified header text; it is parsed with Locale.ENGLISH
         * so the day and month names match whatever the device locale is.
         */
        private const val TIME_DATE_FORMAT = "E, d MMM yyyy HH:mm:ss Z"
    }

    suspend fun getBy(url: String): ConfigurationWrapper {
        val response = remoteDataSource.getBy(url)

        // If the header is absent this is null, and convertToTimestamp then returns 0.
        val lastModified = response.headers()["Last-Modified"]
        val timeStamp = convertToTimestamp(lastModified)
        // A null body throws here, before anything is written or saved.
        val body = response.body()!!

        // The local store is only rewritten when the header time is strictly newer than the saved
        // one. An equal or older time returns the body without touching the database. A response
        // without the header is always written.
        if (lastModified != null && timeStamp <= prefs.configurationLastModified) {
            // For example, with 1000 saved, a header that parses to 1000 returns here and one that
            // parses to 1001 goes to the inserts.
            return body
        } else {
            // The timestamp is saved after the inserts, so if one of them throws, a later
            // response with the same header is written again.
            insertConfigurations(body)
            insertBreakingNewsFeeds(body)
            insertConsumerRevenue(body)
            insertOffers(body)
            insertPromotions(body)
            insertSingleOffer(body)
            insertSinglePromo(body)
            // After a response without the header this saves 0, so the next response that has the
            // header is written.
            prefs.configurationLastModified = timeStamp
            return body
        }
    }

    /**
     * A missing header yields 0. SimpleDateFormat.parse throws on an unparseable header rather than returning null.
     */
    private fun convertToTimestamp(lastModified: String?): Long {
        if (lastModified == null) return 0
        var localDate = SimpleDateFormat(TIME_DATE_FORMAT, Locale.ENGLISH).parse(lastModified)
        return localDate?.time ?: 0
    }

    suspend fun insertConfigurations(data: ConfigurationWrapper) {
        val entity = data.configuration?.toEntity()
        // A missing configuration throws here, and since getBy calls this first, nothing is
        // written and the timestamp stays unchanged.
        localDataSource.insertConfiguration(entity!!)
    }

    suspend fun insertBreakingNewsFeeds(data: ConfigurationWrapper) {
        // Unlike the other inserts, a null feed list is still written, as an empty list.
        val entityList = data.breakingNewsFeeds?.toEntityList() ?: emptyList()
        localDataSource.insertBreakingNewsFeeds(entityList)
    }

    suspend fun insertConsumerRevenue(data: ConfigurationWrapper) {
        // When consumerRevenue is null, this and the offer, promotion, single offer and single
        // promo inserts all skip their write.
        val entity = data.consumerRevenue?.toEntity()
        if (entity != null) {
            localDataSource.insertConsumerRevenue(entity)
        }
    }

    suspend fun insertOffers(data: ConfigurationWrapper) {
        val entityList = data.consumerRevenue?.toOfferEntityList()
        if (entityList != null) {
            localDataSource.insertOffers(entityList)
        }
    }

    suspend fun insertSingleOffer(data: ConfigurationWrapper) {
        val singleOfferEntity = data.consumerRevenue?.offer?.toOSingleOfferEntity()
        if (singleOfferEntity != null) {
            localDataSource.insertSingleOffer(singleOfferEntity)
        }
    }

    suspend fun insertSinglePromo(data: ConfigurationWrapper) {
        val singlePromoEntity = data.consumerRevenue?.promo?.toSinglePromoEntity()
        if (singlePromoEntity != null) {
            localDataSource.insertSinglePromotion(singlePromoEntity)
        }
    }

    suspend fun insertPromotions(data: ConfigurationWrapper) {
        val promoEntityList = data.consumerRevenue?.toPromotionEntityList()
        if (promoEntityList != null) {
            localDataSource.insertPromotions(promoEntityList)
        }
    }

    suspend fun getLocalConfiguration(): Configuration? {
        val entity = localDataSource.getConfiguration()
        return entity?.toConfiguration()
    }

    suspend fun getOffers(): List<Offer> {
        // A null from the mapping becomes an empty list.
        return localDataSource.getOffers().toOffers() ?: emptyList()
    }

    /**
     * Calls the source's getOffersBy, while getOfferById below calls its getOffer; both return
     * null when no entity is found.
     */
    suspend fun getOffersBy(offerId: String): Offer? {
        return localDataSource.getOffersBy(offerId)?.toOffer()
    }

    suspend fun getTermId(termId: String?): String? {
        // The nullable id is passed straight through to the local source.
        return localDataSource.getTermId(termId)
    }

    suspend fun getPromotions(): List<Promotion> {
        return localDataSource.getPromotions().toPromotions() ?: emptyList()
    }

    suspend fun getConsumerRevenue(): ConsumerRevenue? {
        return localDataSource.getConsumerRevenue()?.toConsumerRevenue()
    }

    suspend fun getPromo(promoId: String?): Promotion? {
        return localDataSource.getPromotion(promoId)?.toPromotion()
    }

    suspend fun getOfferById(offerId: String): Offer? {
        return localDataSource.getOffer(offerId)?.toOffer()
    }

    suspend fun getSingeOffer(): SingleOffer? {
        // Maps the stored single offer with toOffer.
        return localDataSource.getSingleOffer()?.toOffer()
    }

    suspend fun getSingePromo(): SinglePromotion? {
        return localDataSource.getSinglePromotion()?.toSinglePromotion()
    }

    /**
     * Returns a fixed value without reading the local or remote source.
     */
    fun getAffiliate(): String {
        return "sampleaffiliate"
    }

    fun getAffiliateUrl(): String {
        return "sampleaffiliate.example"
    }
}
