/*
 * Passes every input unchanged to one interpolator, built once per instance by k2.a_2.b from four
 * fixed control values.
 */
package app.tasks;

import android.view.animation.Interpolator;

/**
 * 平滑插值器。
 */
public final class SmoothInterpolator implements Interpolator {

    public final Interpolator interpolator = k2.a_2.b(0.25f, 0.1f, 0.25f, 1);

    @Override
    public float getInterpolation(final float input) {
        return interpolator.getInterpolation(input);
    }
}
