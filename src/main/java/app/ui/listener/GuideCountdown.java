package app.ui.listener;

import com.norveto.project.ui.activity.GuideActivity;

import java.util.TimerTask;

import rx.Subscriber;

/**
 * Splash countdown tick: emits the seconds left in activity.countdown, then counts it down. After
 * 0 is emitted the task stops and the stream completes; GuideActivity moves on when it sees 0.
 */
public class GuideCountdown extends TimerTask {

    public final GuideActivity activity;
    public final Subscriber<? super Integer> subscriber;

    public GuideCountdown(GuideActivity activity, Subscriber<? super Integer> subscriber) {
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
