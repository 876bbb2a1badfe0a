package app.util

import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

// Holds one value whose meaning depends on kind; MainActivity keeps its pager here as kind 5.
class MultiTypeHolder(val kind: Int, @JvmField var value: Any?) {

    constructor(layout: LinearLayout, pager: ViewPager2) : this(5, pager)
}
