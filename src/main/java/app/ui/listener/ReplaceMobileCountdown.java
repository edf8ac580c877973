/*
 * Counter source for the SMS resend countdown on ReplaceMobileActivity, plugged into
 * CountdownTask.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.ReplaceMobileActivity;

import rx.Subscriber;

/**
 * SMS resend countdown of ReplaceMobileActivity: takes one second off countdownSeconds and emits
 * what is left.
 */
public class ReplaceMobileCountdown extends CountdownTask {

    public final ReplaceMobileActivity activity;

    public ReplaceMobileCountdown(ReplaceMobileActivity activity, Subscriber<? super Integer> subscriber) {
        super(subscriber);
        this.activity = activity;
    }

    @Override
    public int takeSecond() {
        // Pre-decrement, unlike the countdown-- screens: a start of 3 emits 2, 1, 0, so only three
        // ticks run.
        return --activity.countdownSeconds;
    }
}
