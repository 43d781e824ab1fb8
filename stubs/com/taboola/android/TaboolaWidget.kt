// Stand-in for Taboola's recommendation widget (com.taboola.android, served by no registry reached here).
// Only the type is used: StoryItem keeps the widget shown under a story.
package com.taboola.android

import android.content.Context
import android.widget.FrameLayout

class TaboolaWidget(context: Context) : FrameLayout(context)
