package app.ui.listener;

import com.norveto.project.ui.activity.RegisterActivity;

import java.util.TimerTask;

import rx.Subscriber;

/**
 * SMS resend countdown of RegisterActivity: each tick takes one second off countdownSeconds and
 * emits what is left; the activity re-enables the send button at 0.
 */
public class RegisterCountdown extends TimerTask {

    public RegisterActivity activity;
    public Subscriber<? super Integer> subscriber;

    public RegisterCountdown(RegisterActivity activity, Subscriber<? super Integer> subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if (subscriber.isUnsubscribed() || activity.countdownSeconds <= 0) {
            cancel();
            return;
        }
        subscriber.onNext(--activity.countdownSeconds);
    }
}
