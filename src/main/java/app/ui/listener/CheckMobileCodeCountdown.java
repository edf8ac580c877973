/*
 * Counter source for the SMS resend countdown on CheckMobileCodeActivity, plugged into
 * CountdownTask.
 */
package app.ui.listener;

import com.norveto.project.ui.activity.CheckMobileCodeActivity;

import rx.Subscriber;

/**
 * SMS resend countdown of CheckMobileCodeActivity: emits activity.countdown, then counts it down.
 */
public class CheckMobileCodeCountdown extends CountdownTask {

    public final CheckMobileCodeActivity activity;

    public CheckMobileCodeCountdown(CheckMobileCodeActivity activity, Subscriber<? super Integer> subscriber) {
        super(subscriber);
        this.activity = activity;
    }

    @Override
    public int takeSecond() {
        // Post-decrement: from 60 it emits 60 first, and after 0 is emitted the field is left at
        // -1.
        return activity.countdown--;
    }
}
