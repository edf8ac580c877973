/*
 * Counter source for the GuideActivity splash countdown, plugged into CountdownTask.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.GuideActivity;

import rx.Subscriber;

/**
 * Splash countdown of GuideActivity: emits activity.countdown, then counts it down.
 */
public class GuideCountdown extends CountdownTask {

    public final GuideActivity activity;

    public GuideCountdown(GuideActivity activity, Subscriber<? super Integer> subscriber) {
        super(subscriber);
        this.activity = activity;
    }

    @Override
    public int takeSecond() {
        // Post-decrement: the current value is emitted, so a start of 3 gives 3, 2, 1, 0.
        return activity.countdown--;
    }
}
