/*
 * Counter source for the SMS resend countdown on RegisterActivity, plugged into CountdownTask.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.RegisterActivity;

import rx.Subscriber;

/**
 * SMS resend countdown of RegisterActivity: takes one second off countdownSeconds and emits what
 * is left.
 */
public class RegisterCountdown extends CountdownTask {

    public final RegisterActivity activity;

    public RegisterCountdown(RegisterActivity activity, Subscriber<? super Integer> subscriber) {
        super(subscriber);
        this.activity = activity;
    }

    @Override
    public int takeSecond() {
        // Pre-decrement: from 60 the first value is 59, and the field stops at 0 with the last
        // emission.
        return --activity.countdownSeconds;
    }
}
