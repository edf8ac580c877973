/*
 * Creates, shows and dismisses the app's dialogs from any thread: each show method returns at once
 * if the activity is finishing, and otherwise posts a runnable to the activity's UI thread. That
 * runnable builds a new dialog, fills it, wires its buttons to an OnBottomClickListener and shows
 * it. The new instance is kept in a public field, which is how dismissDialog(),
 * showUpdateProgress() and setProgress() reach it later. showTipDialog also runs an RxJava
 * countdown on a java.util.Timer that closes the tip after about three seconds. That Subscription
 * and Timer are shared state released by unsubscribe(), which dismissDialog() calls last, and
 * because fields are assigned inside posted runnables, a read right after a show call from another
 * thread can still see the previous value.
 */
package com.norveto.project.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.util.FileLogger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.util.Timer;
import java.util.TimerTask;

import rx.schedulers.Schedulers;

public class ShowDialog {

    /**
     * Each field holds the instance built by the latest call of its show method. It is null before
     * the first call and after dismissDialog() clears it, and dismissing through the dialog's own
     * button leaves the field set.
     */
    public CustomDialog1 mCustomDialog1;
    public CustomDialog2 mCustomDialog2;
    public UpdateDialog mUpdateDialog;
    public CustomDialog4 mCustomDialog4;
    public ConfirmDialog1 mConfirmDialog1;
    public ConfirmDialog2 mConfirmDialog2;
    public ConfirmDialog3 mConfirmDialog3;
    /**
     * Besides showTipDialog's runnable, the countdown handler reads this field on the main thread
     * and dismisses whatever instance it holds when the count reaches 0.
     */
    public TipDialog mTipDialog;
    public TipDialog2 mTipDialog2;
    public TipDialog3 mTipDialog3;
    public WaitDialog mWaitDialog;

    /**
     * Set by showTipDialog and non-null while a countdown is subscribed. unsubscribe() releases it
     * together with mTimer, and each showTipDialog call does so before subscribing again.
     */
    public  Subscription mSubscription;
    /**
     * Assigned inside the Observable's create callback, which runs on an io scheduler thread
     * because of subscribeOn, and cancelled by unsubscribe().
     */
    public Timer mTimer;
    /**
     * Countdown value written by the timer thread. It is reset to 3 each time showTipDialog
     * subscribes.
     */
    public int time = 0;

    /**
     * Callbacks for the two bottom buttons.
     */
    public interface OnBottomClickListener {
        /**
         * Called by the yes button of every show method that takes a listener, and by TipDialog3's
         * close image through showTipDialog3.
         */
        void positive();
        /**
         * Called only by the no button of showCustomDialog, showCustomDialog2, showUpdateDialog
         * and showCustomDialog4; the other show methods wire nothing to it.
         */
        void negative();
    }

    /**
     * Walks the dialog fields in turn, and a dialog is dismissed and its field nulled only if it
     * is showing at that moment. One already closed by its own button or by a cancel therefore
     * keeps its reference. dismiss() is called on the caller's thread rather than posted to the UI
     * thread. unsubscribe() runs last, stopping a live tip countdown even when no tip is showing.
     */
    public void dismissDialog() {
        if (mCustomDialog1 != null && mCustomDialog1.isShowing()) {
            mCustomDialog1.dismiss();
            mCustomDialog1 = null;
        }
        if (mCustomDialog2 != null && mCustomDialog2.isShowing()) {
            mCustomDialog2.dismiss();
            mCustomDialog2 = null;
        }

        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }

        if (mCustomDialog4 != null && mCustomDialog4.isShowing()) {
            mCustomDialog4.dismiss();
            mCustomDialog4 = null;
        }

        if (mConfirmDialog1 != null && mConfirmDialog1.isShowing()) {
            mConfirmDialog1.dismiss();
            mConfirmDialog1 = null;
        }
        if (mConfirmDialog2 != null && mConfirmDialog2.isShowing()) {
            mConfirmDialog2.dismiss();
            mConfirmDialog2 = null;
        }
        if (mConfirmDialog3 != null && mConfirmDialog3.isShowing()) {
            mConfirmDialog3.dismiss();
            mConfirmDialog3 = null;
        }

        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }

        if (mTipDialog2 != null && mTipDialog2.isShowing()) {
            mTipDialog2.dismiss();
            mTipDialog2 = null;
        }

        if (mTipDialog3 != null && mTipDialog3.isShowing()) {
            mTipDialog3.dismiss();
            mTipDialog3 = null;
        }

        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }

        unsubscribe();
    }

    public void showProgress(){
    }

    /**
     * Switches mUpdateDialog to its progress state. Does nothing while the field is null, i.e.
     * before showUpdateDialog's UI-thread runnable has run or after dismissDialog() cleared it.
     */
    public void showUpdateProgress(){

        if (mUpdateDialog!=null){
            mUpdateDialog.setButtonView();
            mUpdateDialog.showProgress();
        }

    }

    /**
     * Ignored while mUpdateDialog is null, for the same reason as showUpdateProgress().
     */
    public void setProgress(int i){
        if (mUpdateDialog!=null){
            mUpdateDialog.setProgress(i);

        }

    }




    /**
     * One-button confirm dialog that can't be closed by back or outside touch, so it stays until
     * yes is pressed or dismissDialog() runs. The yes handler calls positive() first and dismisses
     * after, so the callback runs while the dialog is still on screen. The field is read at click
     * time and is not nulled here.
     */
    public void showConfirmDialog(final Activity activity, final String title, final String message, final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new instance replaces the field on each call; if an older one is still
                    // showing it stays up but is no longer reachable through this field.
                    mConfirmDialog1 = new ConfirmDialog1(activity);
                    mConfirmDialog1.setTitle(title);
                    mConfirmDialog1.setMessage(message);
                    mConfirmDialog1.setYesOnclickListener(ok, new ConfirmDialog1.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                            if (mConfirmDialog1 != null) {
                                mConfirmDialog1.dismiss();
                            }
                        }
                    });
                    mConfirmDialog1.setCancelable(false);
                    mConfirmDialog1.setCanceledOnTouchOutside(false);
                    mConfirmDialog1.show();
                }
            });
        }
    }

    /**
     * Same as showConfirmDialog except that back and outside touch may close it. Such a cancel
     * goes through no handler in this class, so the listener hears nothing and mConfirmDialog2
     * stays set.
     */
    public void showConfirmDialog2(final Activity activity, final String title, final String message, final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mConfirmDialog2 = new ConfirmDialog2(activity);
                    mConfirmDialog2.setTitle(title);
                    mConfirmDialog2.setMessage(message);
                    mConfirmDialog2.setYesOnclickListener(ok, new ConfirmDialog2.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                            if (mConfirmDialog2 != null) {
                                mConfirmDialog2.dismiss();
                            }
                        }
                    });
                    mConfirmDialog2.setCancelable(true);
                    mConfirmDialog2.setCanceledOnTouchOutside(true);
                    mConfirmDialog2.show();
                }
            });
        }
    }
    /**
     * Like showConfirmDialog, with an image resource id passed to ConfirmDialog3. Only
     * setCancelable(false) is called here, and the yes button is the only path in this class to
     * positive().
     */
    public void showConfirmDialog3(final Activity activity, final int img,final String title, final String message, final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mConfirmDialog3 = new ConfirmDialog3(activity);
                    mConfirmDialog3.setImg(img);
                    mConfirmDialog3.setTitle(title);
                    mConfirmDialog3.setMessage(message);
                    mConfirmDialog3.setYesOnclickListener(ok, new ConfirmDialog3.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                            if (mConfirmDialog3 != null) {
                                mConfirmDialog3.dismiss();
                            }
                        }
                    });
                    mConfirmDialog3.setCancelable(false);
                    mConfirmDialog3.show();
                }
            });
        }
    }

    /**
     * Two-button dialog: yes calls positive(), no calls negative(), and each then dismisses. Back
     * and outside touch are disabled, so unless dismissDialog() closes it first, one of the two
     * callbacks is how it closes.
     */
    public void showCustomDialog(final Activity activity, final String title, final String message, final String cancel, final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCustomDialog1 = new CustomDialog1(activity);
                    mCustomDialog1.setTitle(title);
                    mCustomDialog1.setMessage(message);
                    mCustomDialog1.setYesOnclickListener(ok, new CustomDialog1.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                            if (mCustomDialog1 != null) {
                                mCustomDialog1.dismiss();
                            }
                        }
                    });
                    mCustomDialog1.setNoOnclickListener(cancel, new CustomDialog1.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.negative();
                            }
                            if (mCustomDialog1 != null) {
                                mCustomDialog1.dismiss();
                            }
                        }
                    });
                    mCustomDialog1.setCancelable(false);
                    mCustomDialog1.setCanceledOnTouchOutside(false);
                    mCustomDialog1.show();
                }
            });
        }
    }

    /**
     * Same flow as showCustomDialog, with CustomDialog2 kept in its own field, so both kinds can
     * be on screen at once and dismissDialog() closes each independently.
     */
    public void showCustomDialog2(final Activity activity, final String title, final String message, final String cancel, final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCustomDialog2 = new CustomDialog2(activity);
                    mCustomDialog2.setTitle(title);
                    mCustomDialog2.setMessage(message);
                    mCustomDialog2.setYesOnclickListener(ok, new CustomDialog2.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                            if (mCustomDialog2 != null) {
                                mCustomDialog2.dismiss();
                            }
                        }
                    });
                    mCustomDialog2.setNoOnclickListener(cancel, new CustomDialog2.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.negative();
                            }
                            if (mCustomDialog2 != null) {
                                mCustomDialog2.dismiss();
                            }
                        }
                    });
                    mCustomDialog2.setCancelable(false);
                    mCustomDialog2.setCanceledOnTouchOutside(false);
                    mCustomDialog2.show();
                }
            });
        }
    }

    /**
     * Returns early while mUpdateDialog is showing, so repeated calls do not stack dialogs. The
     * yes button only calls positive() and leaves the dialog open, so showUpdateProgress() and
     * setProgress() can update it afterwards. It closes through the no button or dismissDialog().
     */
    public void showUpdateDialog(final Activity activity,final int type,final String title, final String message, final String cancel, final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            // This check runs on the calling thread before the runnable is posted, so it sees only
            // a dialog whose runnable has already run and shown it.
            if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUpdateDialog = new UpdateDialog(activity,type);
                    mUpdateDialog.setTitle(title);
                    mUpdateDialog.setMessage(message);
                    mUpdateDialog.setYesOnclickListener(ok, new UpdateDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                        }
                    });
                    mUpdateDialog.setNoOnclickListener(cancel, new UpdateDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.negative();
                            }
                            // Dismissing leaves mUpdateDialog set, and dismissDialog() will not
                            // clear it because it is no longer showing. showUpdateProgress() and
                            // setProgress() therefore still call into this closed instance until a
                            // new showUpdateDialog() replaces it.
                            if (mUpdateDialog != null) {
                                mUpdateDialog.dismiss();
                            }
                        }
                    });
                    mUpdateDialog.setCancelable(false);
                    mUpdateDialog.setCanceledOnTouchOutside(false);
                    mUpdateDialog.show();
                }
            });
        }
    }

    /**
     * Same guard and button rules as showUpdateDialog: yes keeps the dialog open, and no closes
     * it.
     */
    public void showCustomDialog4(final Activity activity, final int imageid,final String title,final String message,final String cancel,final String ok, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {
            if (mCustomDialog4 != null && mCustomDialog4.isShowing()) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCustomDialog4 = new CustomDialog4(activity);
                            mCustomDialog4.setImageView(imageid);
                            mCustomDialog4.setTitle(title);
                            mCustomDialog4.setMessage(message);
                            mCustomDialog4.setYesOnclickListener(ok, new CustomDialog4.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    if (onBottomClickListener != null) {
                                        onBottomClickListener.positive();
                                    }
                                }
                            });
                            mCustomDialog4.setNoOnclickListener(cancel, new CustomDialog4.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    if (onBottomClickListener != null) {
                                        onBottomClickListener.negative();
                                    }
                                    // As with the update dialog, no closes the dialog but keeps
                                    // mCustomDialog4 set. Yes leaves it open, so the caller has to
                                    // close it, for example with dismissDialog().
                                    if (mCustomDialog4 != null) {
                                        mCustomDialog4.dismiss();
                                    }
                                }
                            });
                            mCustomDialog4.setCancelable(false);
                            mCustomDialog4.setCanceledOnTouchOutside(false);
                            mCustomDialog4.show();

                        }
                    });
        }
    }

    /**
     * Shows a cancelable tip and starts a countdown on every call, releasing the countdown of an
     * earlier call first. The countdown starts on the calling thread right after the runnable is
     * posted, not when the dialog appears.
     */
    public void showTipDialog(final Activity activity, final int intImg, final String message) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call makes a new TipDialog. Its onCreate runs on show() and sets
                    // canceledOnTouchOutside back to false, overriding the true set just below, so
                    // only back cancels it.
                    mTipDialog = new TipDialog(activity);
                    mTipDialog.setImg(intImg);
                    mTipDialog.setMessage(message);
                    mTipDialog.setCancelable(true);
                    mTipDialog.setCanceledOnTouchOutside(true);
                    mTipDialog.show();
                }
            });
            /***3秒消失*/
            unsubscribe();
           // Subscribing runs create() on an io thread via subscribeOn. Each tick is then emitted
           // from the Timer thread and handed to the main thread by observeOn, where dismissing
           // the dialog is allowed. Calling unsubscribe() just before means two quick calls leave
           // only the second countdown running, and it dismisses whatever is in mTipDialog.
           mSubscription = Observable
                    .<Integer>create(subscriber -> {
                        time = 3;//倒计时的最大时间
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Post-decrement, so from 3 the ticks emit 3 at 0 ms, 2, 1 and
                                // 0 at 3000 ms.
                                subscriber.onNext(time--);
                            }
                        };
                        // 开启定时任务
                        mTimer = new Timer();
                        // Without the unsubscribe() on reaching 0, this fixed-rate timer would
                        // keep ticking and emit -1, -2 and so on, since nothing in the create
                        // callback stops it.
                        mTimer.schedule(timerTask, 0, 1000);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        // At zero the countdown ends: the tip is dismissed if still showing, and
                        // the timer and subscription are released even if the user closed it.
                        if (integer == 0) {
                            if (mTipDialog != null && mTipDialog.isShowing()) {
                                mTipDialog.dismiss();
                            }
                            unsubscribe();
                        }
                    }, throwable -> {
                        // Errors are only logged through FileLogger. Nothing here cancels mTimer;
                        // that waits for the next unsubscribe().
                        FileLogger.logFine(throwable.getLocalizedMessage());
                    });
        }
    }

    /**
     * Cancelable message tip with no caller listener: the yes listener, reached from both
     * TipDialog2's ok button and its close image, only dismisses it. No image is set, so the image
     * id stays 0 and TipDialog2 keeps the layout's own image.
     */
    public void showTipDialog2(final Activity activity,final String message) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTipDialog2 = new TipDialog2(activity);
                    mTipDialog2.setMessage(message);
                    mTipDialog2.setCancelable(true);
                    mTipDialog2.setCanceledOnTouchOutside(true);
                    mTipDialog2.setYesOnclickListener(new TipDialog2.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (mTipDialog2!=null){
                                mTipDialog2.dismiss();
                            }
                        }
                    });
                    mTipDialog2.show();
                }
            });

        }
    }

    /**
     * TipDialog3's close image is its yes button. The handler dismisses first and then calls
     * positive(), the reverse of the confirm and custom dialogs. Back or outside touch also close
     * it, and neither calls the listener.
     */
    public void showTipDialog3(final Activity activity,final int img,final String text1, final String text2, final String text3, final OnBottomClickListener onBottomClickListener) {
        if (!activity.isFinishing()) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTipDialog3 = new TipDialog3(activity);
                    mTipDialog3.setContent(img,text1,text2,text3);
                    mTipDialog3.setCancelable(true);
                    mTipDialog3.setCanceledOnTouchOutside(true);
                    mTipDialog3.setYesOnclickListener(new TipDialog3.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            if (mTipDialog3 != null) {
                                mTipDialog3.dismiss();
                            }
                            if (onBottomClickListener != null) {
                                onBottomClickListener.positive();
                            }
                        }
                    });
                    mTipDialog3.show();
                }
            });
        }
    }

    /**
     * Wait dialog with only a message and no buttons wired here. Back, outside touch or
     * dismissDialog() close it, and the caller is not told which.
     */
    public void showWaitDialog(final Activity activity, final String message) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWaitDialog = new WaitDialog(activity);
                    mWaitDialog.setMessage(message);
                    mWaitDialog.setCancelable(true);
                    mWaitDialog.setCanceledOnTouchOutside(true);
                    mWaitDialog.show();
                }
            });
        }
    }

    /**
     * Each field is nulled after release, so repeated calls do nothing.
     */
    public void unsubscribe(){
        if (mSubscription!=null){
            // The create callback registers no cleanup, so unsubscribing only stops delivery, and
            // the Timer keeps its thread until it is cancelled below.
            mSubscription.unsubscribe();
            mSubscription=null;
        }
        if (mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }


}
