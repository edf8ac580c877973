/*
 * Provides one app-wide publish-subscribe channel for BusMessage values, each tagged with an int
 * code. post and postEvent push messages into a shared serialized subject. A SubscriptionBuilder
 * comes from forFragment or forActivity, is configured through its setters and is finished with
 * subscribe or buildSubscription. That builder attaches a listener that ends with an Android
 * lifecycle and receives only messages whose code matches. Listeners see only messages posted
 * after they subscribed, because the subject is a PublishSubject.
 */
package app.events;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;

import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线
 */

public class EventBus {

    /**
     * Serialization lets several threads post without overlapping deliveries to a subscriber.
     */
    public final Subject<BusMessage<?>, BusMessage<?>> subject;
    /**
     * Set lazily by getInstance. A bus built with the public constructor is separate, and builders
     * never read it, because buildSubscription always goes through getInstance().
     */
    public static EventBus instance;

    public EventBus() {
        subject = new SerializedSubject<>(PublishSubject.<BusMessage<?>>create());
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a bus.
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    /**
     * Subscribers run on the posting thread, since nothing in this file applies a scheduler.
     */
    public void post(BusMessage<?> message) {
        subject.onNext(message);
    }

    /**
     * Wraps code and data in a new BusMessage so callers don't have to build one.
     */
    public void postEvent(int code, Object data) {
        BusMessage<Object> message = new BusMessage<>();
        message.code = code;
        message.data = data;
        post(message);
    }

    public Observable<BusMessage<?>> getSubject() {
        return subject;
    }

    /**
     * The constructor sets exactly one of the two lifecycle providers. code starts at 0, so
     * without setCode only messages with code 0 pass the filter.
     */
    public static class SubscriptionBuilder {

        public int                                  code;
        /**
         * This field has no setter. It is assigned only directly, and while it is null the
         * fragment branch binds to the whole lifecycle.
         */
        public FragmentEvent                        fragmentEvent;
        public ActivityEvent                        activityEvent;
        public FragmentLifecycleProvider            fragmentLifecycle;
        public ActivityLifecycleProvider            activityLifecycle;
        /**
         * Must be set before subscribing, because it is handed to subscribe unchanged.
         */
        public Action1<? super BusMessage<?>>         onNext;
        public Action1<Throwable>                   onError;

        public SubscriptionBuilder(FragmentLifecycleProvider fragmentLifecycle) {
            this.fragmentLifecycle = fragmentLifecycle;
        }

        public SubscriptionBuilder(ActivityLifecycleProvider activityLifecycle) {
            this.activityLifecycle = activityLifecycle;
        }

        public SubscriptionBuilder setActivityEvent(ActivityEvent activityEvent) {
            this.activityEvent = activityEvent;
            return this;
        }

        public SubscriptionBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public SubscriptionBuilder setOnNext(Action1<? super BusMessage<?>> onNext) {
            this.onNext = onNext;
            return this;
        }

        public SubscriptionBuilder setOnError(Action1<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        /**
         * The returned Subscription is dropped, so only the lifecycle binding or an error ends
         * this listener.
         */
        public void subscribe(){
            buildSubscription();
        }

        /**
         * The fragment provider wins if both are set. The chain runs lifecycle binding, then the
         * code filter, then subscribe. Example: after setCode(3), postEvent(3, x) reaches onNext
         * and postEvent(4, y) does not.
         */
        public Subscription buildSubscription() {
            // With an event chosen, the stream completes at that event. Otherwise bindToLifecycle
            // picks the ending point.
            if (fragmentLifecycle != null)
                return EventBus.getInstance()
                        .getSubject()
                        .compose(fragmentEvent != null ? fragmentLifecycle.<BusMessage<?>>bindUntilEvent(fragmentEvent) : fragmentLifecycle.<BusMessage<?>>bindToLifecycle())
                        .filter(new Func1<BusMessage<?>, Boolean>() {
                            @Override
                            public Boolean call(BusMessage<?> message) {
                                return message.code == code;
                            }
                        })
                        .subscribe(onNext, onError == null ? new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // With no onError supplied, errors are printed. Either way the Rx
                                // stream stops after its first error.
                                throwable.printStackTrace();
                            }
                        } : onError);
            if (activityLifecycle != null)
                return EventBus.getInstance()
                        .getSubject()
                        .compose(activityEvent != null ? activityLifecycle.<BusMessage<?>>bindUntilEvent(activityEvent) : activityLifecycle.<BusMessage<?>>bindToLifecycle())
                        .filter(new Func1<BusMessage<?>, Boolean>() {
                            @Override
                            public Boolean call(BusMessage<?> message) {
                                return message.code == code;
                            }
                        })
                        .subscribe(onNext, onError == null ? new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } : onError);
            // Reached only when the builder was created with a null provider.
            return null;
        }
    }

    public static SubscriptionBuilder forFragment(FragmentLifecycleProvider fragmentLifecycle) {
        return new SubscriptionBuilder(fragmentLifecycle);
    }

    public static SubscriptionBuilder forActivity(ActivityLifecycleProvider activityLifecycle) {
        return new SubscriptionBuilder(activityLifecycle);
    }

}
