package app.events;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;

import j.i_2;
import j.l.o;
import j.q.c_2;
import j.q.d_2;

/**
 * 事件总线
 */

public class EventBus {

    public final d_2<Message2<?>, Message2<?>> subject;
    public static EventBus instance;

    public EventBus() {
        // Every message given to post goes through this one subject, and subscribers filter it by
        // code.
        subject = new c_2<>(j.q.b_2.a_11());
    }

    /**
     * Created on first use. The second null check inside the lock stops a thread that was waiting
     * from building another instance.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Message2<?> message2) {
        subject.a(message2);
    }

    /**
     * Wraps code and data in a new Message2 so callers don't have to build one.
     */
    public void postEvent(int code, Object data) {
        Message2<Object> message = new Message2<>();
        message.code = code;
        message.data = data;
        post(message);
    }

    public j.b_2<Message2<?>> getSubject() {
        return subject;
    }

    /**
     * Holds the options for one subscription. Each constructor sets one lifecycle, and that
     * lifecycle decides which branch buildSubscription takes.
     */
    public static class SubscriptionBuilder {

        public int                                  code;
        public FragmentEvent                        fragmentEvent;
        public ActivityEvent                        activityEvent;
        public d.h.a.b_2                            fragmentLifecycle;
        public d.h.a.a_2                            activityLifecycle;
        public j.l.b_2<? super Message2<?>>         onNext;
        public j.l.b_2<Throwable>                   onError;

        public SubscriptionBuilder(d.h.a.b_2 fragmentLifecycle) {
            this.fragmentLifecycle = fragmentLifecycle;
        }

        public SubscriptionBuilder(d.h.a.a_2 activityLifecycle) {
            this.activityLifecycle = activityLifecycle;
        }

        public SubscriptionBuilder setActivityEvent(ActivityEvent activityEvent) {
            this.activityEvent = activityEvent;
            return this;
        }

        /**
         * Without a call to this, code stays 0, so the subscriber receives only messages posted
         * with code 0.
         */
        public SubscriptionBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public SubscriptionBuilder setOnNext(j.l.b_2<? super Message2<?>> onNext) {
            this.onNext = onNext;
            return this;
        }

        public SubscriptionBuilder setOnError(j.l.b_2<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        /**
         * The returned subscription is discarded, so it ends only through its lifecycle binding.
         */
        public void subscribe(){
            buildSubscription();
        }

        public i_2 buildSubscription() {
            // The fragment lifecycle is checked first. With no fragmentEvent set, the subscription
            // is bound to the whole lifecycle.
            if (fragmentLifecycle != null)
                return EventBus.getInstance()
                        .getSubject()
                        .a(fragmentEvent != null ? fragmentLifecycle.a(fragmentEvent) : fragmentLifecycle.bindToLifecycle())
                        .a(new o<Message2<?>, Boolean>() {
                            @Override
                            public Boolean a(Message2<?> message) {
                                // Only messages whose code matches reach onNext.
                                return message.code == code;
                            }
                        })
                        .a(onNext, onError == null ? new j.l.b_2<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Used when no onError is set, so stream errors are printed
                                // instead of reaching a handler.
                                throwable.printStackTrace();
                            }
                        } : onError);
            // Reached only when no fragment lifecycle was supplied.
            if (activityLifecycle != null)
                return EventBus.getInstance()
                        .getSubject()
                        .a(activityEvent != null ? activityLifecycle.bindUntilEvent(activityEvent) : activityLifecycle.bindToLifecycle())
                        .a(new o<Message2<?>, Boolean>() {
                            @Override
                            public Boolean a(Message2<?> message2) {
                                return message2.code == code;
                            }
                        })
                        .a(onNext, onError == null ? new j.l.b_2<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } : onError);
            // Returned only when the builder was constructed with a null lifecycle.
            return null;
        }
    }

    public static SubscriptionBuilder forFragment(d.h.a.b_2 fragmentLifecycle) {
        return new SubscriptionBuilder(fragmentLifecycle);
    }

    public static SubscriptionBuilder forActivity(d.h.a.a_2 activityLifecycle) {
        return new SubscriptionBuilder(activityLifecycle);
    }

}
