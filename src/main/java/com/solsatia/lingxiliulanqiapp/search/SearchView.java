/*
 * Provides an autocomplete text field that selects all of its text when it gains focus. It also
 * records whether a touch is in progress and when it began, clearing that flag on cancel, then
 * passes every event on unchanged.
 */
package com.solsatia.lingxiliulanqiapp.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.solsatia.lingxiliulanqiapp.R;

import java.util.concurrent.TimeUnit;

public final class SearchView extends AppCompatAutoCompleteTextView {
    public boolean touching;
    public long touchDownTime;

    public SearchView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.autoCompleteTextViewStyle);
    }

    public SearchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setSelectAllOnFocus(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                // Only a cancel resets touching; an up event leaves it true.
                if (action == MotionEvent.ACTION_CANCEL) {
                    this.touching = false;
                }
            } else if (this.touching) {
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.touchDownTime);
                ViewConfiguration.getLongPressTimeout();
            }
        } else {
            // nanoTime is monotonic, so the elapsed time is not affected by changes to the wall
            // clock.
            this.touchDownTime = System.nanoTime();
            this.touching = true;
        }
        // Every event still reaches the superclass, so normal text editing and the suggestion
        // dropdown keep working.
        return super.onTouchEvent(motionEvent);
    }
}
