package app.ui.listener;

import com.norveto.project.ui.activity.CheckMobileCodeActivity;

import java.util.TimerTask;

import rx.Subscriber;

/**
 * SMS resend countdown tick: emits the seconds left in activity.countdown, then counts it down.
 * After 0 is emitted the task stops and the stream completes; the activity re-enables the send
 * button when it sees 0.
 */
public class CheckMobileCodeCountdown extends TimerTask {

    public final CheckMobileCodeActivity activity;
    public final Subscriber<? super Integer> subscriber;

    public CheckMobileCodeCountdown(CheckMobileCodeActivity activity, Subscriber<? super Integer> subscriber) {
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if (subscriber.isUnsubscribed()) {
            cancel();
            return;
        }
        int secondsLeft = activity.countdown--;
        subscriber.onNext(secondsLeft);
        if (secondsLeft <= 0) {
            cancel();
            subscriber.onCompleted();
        }
    }
}
