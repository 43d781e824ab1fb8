/*
 * Draws the store packages as a Compose list, one block per package, and passes the tapped package
 * to the caller's subscribe or trial callback. It holds no state, so the caller decides what each
 * button does.
 */
package com.bravevan.myapplication.ui.debug.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.Package

/** The store products ([list]): each with its price and a subscribe and a trial button. */
@Composable
fun SubsectionListScreen(list: List<Package>, onSub: (Package) -> Unit, onTrial: (Package) -> Unit) {
    // An empty list shows a single message and returns before the LazyColumn is composed.
    if (list.isEmpty()) {
        Text("No store products", Modifier.padding(16.dp))
        return
    }
    LazyColumn {
        items(list) { item -> SubsectionListItem(item, onSub, onTrial) }
    }
}

@Composable
fun SubsectionListItem(item: Package, onSub: (Package) -> Unit, onTrial: (Package) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Shows the package identifier, then its product's title and price in their string forms.
        Text("${item.identifier}: ${item.product.title}, ${item.product.price}")
        Row {
            Button(onClick = { onSub(item) }) { Text("Subscribe") }
            Button(onClick = { onTrial(item) }, modifier = Modifier.padding(start = 8.dp)) { Text("Trial") }
        }
    }
}
