/*
 * Shows the centered custom toast layout on the main thread from any thread, reusing one shared
 * Toast guarded by toastLock. The two-argument showToast normalizes the message as
 * ResHelper.showMessage does. The three-argument form then inflates the view on the caller's
 * thread and posts the show step to mainHandler.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kd2.yo925.R;

@SuppressLint("InflateParams")
public class ToastHelper {
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	public static Toast toast = null;
	public static Object toastLock = new Object();
	public static Object getToastLock() {
		return toastLock;
	}
	public static Toast getToast() {
		return toast;
	}
	public static Toast setToast(Toast toast) {
		ToastHelper.toast = toast;
		return toast;
	}
	
	public static void showToast(Context context, String msg) {
		if (msg == null || msg.equals("") || msg.isEmpty()) {
			msg = ResHelper.getString(R.string.server_congestion);
		}
		if (StringUtils.isInvalid(msg)) {
			msg = ResHelper.getString(R.string.server_error);
		}
		if (msg.contains("timeout")) {
			msg = ResHelper.getString(R.string.server_error_1);
		}
		// The global context is used here, not the context argument.
		showToast(ResHelper.getContext(), msg, Toast.LENGTH_SHORT);
	}
	
	public static void showToast(final Context context, final String msg, final int duration) {
		try {
			// A null context or an empty message returns silently without showing anything.
			if (context == null || mainHandler == null || TextUtils.isEmpty(msg)) {
				return;
			}
			
			final View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
			TextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);
			
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					// The lock serializes creating or reusing the shared Toast with any other code
					// using getToastLock.
					synchronized (getToastLock()) {
						if (getToast() != null) {
							// Below API 14 the existing toast is cancelled before reuse; on newer
							// levels it is updated in place.
							if (Build.VERSION.SDK_INT < 14)
								cancelToast();
							getToast().setDuration(duration);
						} else {
							// The application context is used so the shared Toast does not hold
							// the caller's context.
							setToast(Toast.makeText(context.getApplicationContext(), msg, duration));
							getToast().setDuration(duration);
						}
						getToast().setView(view);
						getToast().setGravity(Gravity.CENTER, 0, 0);
						getToast().show();
					}
				}
			});
		} catch (Exception e) {
			// Failures before posting are only logged; the toast is not shown.
			Log.e("", "showToast e = " + e.getMessage());
		}
	}
	
	public static void cancelToast() {
		try {
			if (toast != null && mainHandler != null) {
				// toast is checked when the cancel is posted, and the cancel itself runs on the
				// main thread.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						getToast().cancel();
					}
				});
			}
		} catch (Exception e) {
		}
	}
}
