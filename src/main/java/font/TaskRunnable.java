/*
 * A Runnable with two modes chosen by the constructor. The no-argument form (mode 0) expects task,
 * callbackTarget and handler to be set later to a FontLoadTask, a FontResultCallback and a
 * Handler. It runs the task and posts the outcome. Mode 1 attaches an insets callback to a view
 * and then starts an animator.
 */
package font;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import app.browser.dispatch.RoleDispatcher;

import insets.InsetsBounds;
import insets.ViewInsetsHelper;

import runner.DispatchRunnable;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public Object task;
    public Object callbackTarget;
    public Object handler;

    public TaskRunnable() {
        this.mode = 0;
    }

    public final void run() {
        switch (this.mode) {
            case 1:
                RoleDispatcher roleDispatcher = (RoleDispatcher) this.callbackTarget;
                ViewInsetsHelper.attachCallback((View) this.task, roleDispatcher);
                ((ValueAnimator) this.handler).start();
                return;
            default:
                Object obj = null;
                try {
                    // An exception leaves obj null, and the DispatchRunnable is still posted with
                    // that null, so the callback runs either way.
                    obj = ((FontLoadTask) this.task).call();
                } catch (Exception unused) {
                }
                ((Handler) this.handler).post(new DispatchRunnable((FontResultCallback) this.callbackTarget, 3, obj));
                return;
        }
    }

    public TaskRunnable(View view, InsetsBounds insetsBounds, RoleDispatcher roleDispatcher, ValueAnimator valueAnimator) {
        this.mode = 1;
        this.task = view;
        this.callbackTarget = roleDispatcher;
        this.handler = valueAnimator;
    }
}
