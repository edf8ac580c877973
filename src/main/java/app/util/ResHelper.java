/*
 * Static helpers that read strings, colors, the package name and display density from the context
 * returned by MApp.getContext(), plus a centered custom toast. showMessage maps empty, invalid or
 * timeout messages to fixed resource strings, then showToast displays the result. Every method
 * depends on that global context being available.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kd2.yo925.R;
import com.norveto.project.app.MApp;

/**
 * Helper of resources.
 */
public class ResHelper {
	
	/**
	 * One Toast is shared across calls. It is created with the first message, and after that only
	 * its view is replaced.
	 */
	public static Toast toast;

	public static void showMessage(String result) {
		// The checks run in sequence on the current text, so a replacement string still goes
		// through the later checks.
		if (result == null || result.equals("") || result.isEmpty()) {
			result = getString(R.string.server_congestion);
		}
		if (StringUtils.isInvalid(result)) {
			result = getString(R.string.server_error);
		}
		if (result.contains("timeout")) {
			result = getString(R.string.server_error_1);
		}
		// showToast does not read its time argument, so the toast is always LENGTH_SHORT.
		showToast(result, 0);
	}

	/** get color by id */
	public static int getColor(int id) {
		return getResources().getColor(id);
	}

	public static void showToast(String msg, int time) {
		// The text is set on the custom layout, which replaces the toast's default view below.
		View toastRoot = LayoutInflater.from(getContext()).inflate(R.layout.toast_view, null);
		TextView tv =  toastRoot.findViewById(R.id.tv);
		tv.setText(msg);
		try {
			if (toast == null) {
				toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
			}
			toast.setView(toastRoot);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			// A thread without a looper cannot show a toast: the main thread shows it instead.
			new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show());
		}
	}

	/**
	 * Get the global context object.
	 *
	 * @return Global context object.
	 */
	public static Context getContext() {
		return MApp.getContext();
	}

	/**
	 * Get the resources class of global context object.
	 *
	 * @return Resources from global context object.
	 */
	public static Resources getResources() {
		return getContext().getResources();
	}

	/**
	 * Get the string by id.
	 *
	 * @param id
	 *            The specific id of string resource.
	 *
	 * @return The string specified by resource id.
	 */
	public static String getString(int id) {
		return getResources().getString(id);
	}

	/**
	 * Get the string by id and format.
	 *
	 * @param id
	 *            The specific id of string resource.
	 * @param format
	 *            The format arguments.
	 *
	 * @return The string which is formatted by specified resource id and format.
	 */
	public static String getFormattedString(int id, Object... format) {
		return getResources().getString(id, format);
	}

	public static String getPackageName() {
		return getContext().getPackageName();
	}

	public static int dpToPx(int dp) {
		// Adding 0.5 before truncating rounds to nearest. At density 1.5, 3 dp gives 4.5 + 0.5 = 5
		// px, and 10 dp gives 15 px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

}
