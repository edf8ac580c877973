/*
 * Counter source for the SMS resend countdown on ModifyLoginPwActivity, plugged into
 * CountdownTask.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.ModifyLoginPwActivity;

import rx.Subscriber;

/**
 * SMS resend countdown of ModifyLoginPwActivity: emits activity.countdown, then counts it down.
 */
public class ModifyLoginPwCountdown extends CountdownTask {

    public final ModifyLoginPwActivity activity;

    public ModifyLoginPwCountdown(ModifyLoginPwActivity activity, Subscriber<? super Integer> subscriber) {
        super(subscriber);
        this.activity = activity;
    }

    @Override
    public int takeSecond() {
        // Post-decrement: the value before the step is emitted, so the field ends at -1 after 0 is
        // sent.
        return activity.countdown--;
    }
}
