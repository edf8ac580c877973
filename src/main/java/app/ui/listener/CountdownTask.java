/*
 * Base of the timer-driven countdowns; each run emits one value to the Rx subscriber and stops
 * itself at the end.
 */
package app.ui.listener;

import java.util.TimerTask;

import rx.Subscriber;

/**
 * One tick of a screen's countdown (SMS resend, splash): emits the seconds takeSecond() leaves.
 * After 0 is emitted the task stops and the stream completes; the screen acts when it sees 0.
 */
public abstract class CountdownTask extends TimerTask {

    public final Subscriber<? super Integer> subscriber;

    public CountdownTask(Subscriber<? super Integer> subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Takes one second off the screen's counter and returns the value to emit.
     */
    public abstract int takeSecond();

    @Override
    public void run() {
        // A subscriber that has left stops the task without taking a second off the counter.
        if (subscriber.isUnsubscribed()) {
            cancel();
            return;
        }
        int secondsLeft = takeSecond();
        subscriber.onNext(secondsLeft);
        // A value below 0 also ends it, so a counter that started at 0 or less emits once and
        // stops.
        if (secondsLeft <= 0) {
            cancel();
            subscriber.onCompleted();
        }
    }
}
