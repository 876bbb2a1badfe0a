/*
 * Runs one of three small jobs picked by kind, with target cast to the type that job needs and arg
 * as its integer input.
 */
package app.tasks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * UI线程任务。
 */
public final class UiTask implements Runnable {

    public final int kind, arg;
    public final Object target;

    /**
     * arg comes before kind here, unlike the field order, so swapping the two silently selects
     * another job.
     */
    public UiTask(final int arg, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
        case 0: // 显示消息。
            // This makeText overload treats arg as a string resource id, so a value that is not a
            // valid id throws Resources.NotFoundException.
            Toast.makeText((Context) target, arg, Toast.LENGTH_SHORT).show();
            break;
        case 1: // 更改视图的状态。
            final var bottomSheetBehavior = (SideSheetBehavior) target;
            int state = arg;
            final View view = (View) bottomSheetBehavior.r_3.get();
            // When r_3 yields no view, the state change is skipped.
            if (view != null) bottomSheetBehavior.z(view, state, false);
            break;
        default: // 将整数参数传给回调。
            final var consumer = (z1.a_2) target;
            int step = arg;
            consumer.i(step);
            break;
        }
    }
}
