/*
 * Lays out the paywall offers as a vertical list of full-width cards, 8 dp apart. Each card stacks
 * the title, an optional struck-through old price, the current price, the renewal lines and a
 * button. The button hands the whole offer back to the caller, which takes its productId to buy.
 * An empty list draws an empty column.
 */
package com.bravevan.myapplication.ui.payment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/** The paywall's offers, one card each; its button buys the offer ([onSubscribe]). */
@Composable
fun SpecialOfferScreen(offers: List<SpecialOffer>, onSubscribe: (SpecialOffer) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
        offers.forEach { offer ->
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(offer.title, style = MaterialTheme.typography.titleMedium)
                    // An empty originalToCross, which toSpecialOffer makes from a missing
                    // offerText1, hides the struck-through line instead of leaving a blank row.
                    if (offer.originalToCross.isNotEmpty()) {
                        Text(offer.originalToCross, textDecoration = TextDecoration.LineThrough)
                    }
                    Text(offer.mainOffer, style = MaterialTheme.typography.bodyLarge)
                    // Each renewal text gets one small line, and toSpecialOffer fills in zero or
                    // one of them.
                    offer.subsequentOffers.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
                    // The callback gets the offer itself, not only its productId, so the caller
                    // decides what to buy.
                    Button(onClick = { onSubscribe(offer) }, modifier = Modifier.fillMaxWidth()) {
                        Text("Subscribe")
                    }
                }
            }
        }
    }
}
