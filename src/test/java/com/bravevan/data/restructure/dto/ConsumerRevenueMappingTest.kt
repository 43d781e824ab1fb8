/*
 * Parses a consumer-revenue JSON sample, checks the nested offer fields on the remote object, then
 * maps remote → entity → model and checks the top-level texts.
 */
package com.bravevan.data.restructure.dto

import com.bravevan.data.restructure.remote.response.configuration.consumerrevenue.RemoteConsumerRevenue
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The paywall texts of the configuration: read by the generated Moshi adapter, mapped to the entity and to the model. */
class ConsumerRevenueMappingTest {

    private val adapter = Moshi.Builder().build().adapter(RemoteConsumerRevenue::class.java)

    @Test
    fun configurationTextsReachTheModel() {
        // The keys mix snake_case and camelCase ("button_text" at the top, "buttonText" inside
        // offer), which pins the names each adapter accepts. login_prompt_after 3 arrives as 3L,
        // and body_text is absent, so it stays null.
        val remote = adapter.fromJson(
            """{"header_text":"Subscribe today","button_text":"Start","login_prompt_after":3,
               "offer":{"buttonText":"Go","best_offer":"yes"},"offers":[{"id":"o1","offer_type":"annual"}]}"""
        )!!

        assertEquals("Go", remote.offer!!.buttonText)
        assertEquals("annual", remote.offers!!.single().offerType)

        val model = remote.toEntity().toConsumerRevenue()
        assertEquals("Subscribe today", model.headerText)
        assertEquals("Start", model.buttonText)
        assertEquals(3L, model.loginPromptAfter)
        assertNull(model.bodyText)
    }
}
