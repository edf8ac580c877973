package app.ui.listener;

import com.norveto.project.ui.activity.ReplaceMobileActivity;

import java.util.TimerTask;

import rx.Subscriber;

/**
 * SMS resend countdown of ReplaceMobileActivity: each tick takes one second off countdownSeconds and
 * emits what is left; the activity re-enables the send button at 0.
 */
public class ReplaceMobileCountdown extends TimerTask {

    public ReplaceMobileActivity activity;
    public Subscriber<? super Integer> subscriber;

    public ReplaceMobileCountdown(ReplaceMobileActivity activity, Subscriber<? super Integer> subscriber) {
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
