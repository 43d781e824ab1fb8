/*
 * Draws the custom alerts help as a Compose screen: CustomAlertsScreenTheme picks the default
 * Material 3 dark or light color scheme and wraps the private CustomAlertsScreen in a Surface,
 * which lays out a title, two help paragraphs and a close button. The screen holds no state of its
 * own; it only forwards the button tap to onClose, so the caller decides how the help is
 * dismissed.
 */
package com.bravevan.myapplication.ui.interest.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bravevan.myapplication.R

/** The custom alerts help, in the dark or light theme; the close button calls [onClose]. */
@Composable
fun CustomAlertsScreenTheme(isDark: Boolean, onClose: () -> Unit) {
    MaterialTheme(colorScheme = if (isDark) darkColorScheme() else lightColorScheme()) {
        // Surface paints the scheme's background and sets the content color, so the text follows
        // the chosen theme.
        Surface {
            CustomAlertsScreen(onClose)
        }
    }
}

@Composable
private fun CustomAlertsScreen(onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(stringResource(R.string.custom_alert_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.custom_alert_help_follow), style = MaterialTheme.typography.bodyLarge)
        Text(stringResource(R.string.custom_alert_help_manage), style = MaterialTheme.typography.bodyLarge)
        // Alignment.End inside a Column puts the button at the trailing edge, the right side in
        // left-to-right layouts.
        TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) {
            Text(stringResource(R.string.custom_alert_help_close))
        }
    }
}
