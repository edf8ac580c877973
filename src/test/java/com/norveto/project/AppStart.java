/*
 * Walks the app from its launcher screen through each screen that screen opens. Each activity is
 * built from its intent, then runItsCourse lets its clock and the server run until it starts
 * another screen or goes quiet. show then lays out the window at the configured display size,
 * paints any showing dialogs on top, prints the texts found by visibleTexts and writes a PNG. The
 * loop ends on the first screen that opens nothing, and the settings the app stored on the way are
 * printed last.
 */
package com.norveto.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import app.settings.AppSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README "Start the app"): with the app pointed at the stand-in server (ScreenTest), runs it as Android
 * does: MApp, then the manifest's launcher screen, each screen until it opens the next one or falls quiet. Prints every
 * screen it reaches (activity, visible texts, dialogs, toasts) and writes it to target/start/N-Screen.png.
 * Not a test: surefire runs it only when asked, `mvn -B -q test -Dtest=AppStart`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AppStart extends ScreenTest {

    /**
     * A screen counts as quiet after 6 s with no new server request and no new toast; the 20 s cap
     * ends it even while requests keep coming.
     */
    private static final long QUIET_MS = 6000, LONGEST_MS = 20000;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in loan server: " + server.url() + " (web pages: " + server.webUrl() + ")");
        System.out.println("application: " + app.getClass().getName());
        File out = new File("target/start");
        out.mkdirs();
        // The launch intent comes from the manifest; if there is none, the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int n = 1; intent != null; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, as a launch would.
            Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
            intent = runItsCourse(screen);
            // The picture is taken after the screen ran its course, so it shows the dialogs and
            // texts that arrived meanwhile.
            show(screen, new File(out, n + "-" + screenClass.getSimpleName() + ".png"));
        }
        System.out.println("settings: version " + AppSettings.getVersionName() + ", update type " + AppSettings.getUpdateType()
                + ", download " + AppSettings.getDownloadUrl());
    }

    /** Lets the screen's clock and the server's answers run; the screen it opens next, or null once it falls quiet. */
    private Intent runItsCourse(Activity screen) throws InterruptedException {
        long start = System.currentTimeMillis(), lastNews = start;
        // These baselines make sure only requests and toasts that come after this point count as
        // news.
        int served = server.state.log.size(), toasts = ShadowToast.shownToastCount();
        while (System.currentTimeMillis() - lastNews < QUIET_MS && System.currentTimeMillis() - start < LONGEST_MS) {
            // Advances the main looper's clock by 100 ms so that timers and delayed posts fire as
            // the screen expects.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (ShadowToast.shownToastCount() != toasts) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Any new request or toast restarts the quiet period; for example, a request at 5.9 s
            // moves the end to 11.9 s, still bounded by the 20 s cap.
            if (server.state.log.size() != served || ShadowToast.shownToastCount() != toasts) {
                served = server.state.log.size();
                toasts = ShadowToast.shownToastCount();
                lastNews = System.currentTimeMillis();
            }
            // The real sleep lets work off the main thread, such as server answers, go on while
            // the looper clock is advanced.
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // With the qualifier w360dp-h640dp-xhdpi the display is 720 by 1280 pixels, at xhdpi's
        // scale of 2.
        int width = decor.getResources().getDisplayMetrics().widthPixels, height = decor.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at exactly the display size gives the decor view its bounds
        // before it is drawn into the bitmap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        System.out.println("== " + screen.getClass().getName() + ": " + visibleTexts(decor, new StringBuilder()));
        // The list of shown dialogs can hold ones already dismissed, so only those still showing
        // are drawn and printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // A dialog may take at most 90% of the width (for example 648 of 720 pixels) and
                // up to the full height.
                window.measure(View.MeasureSpec.makeMeasureSpec(width * 9 / 10, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
                // Dims everything drawn so far with translucent black before each dialog is
                // painted.
                canvas.drawColor(0x99000000);
                canvas.save();
                // Centres the dialog; restore below undoes the shift, so the next dialog is again
                // centred from the origin.
                canvas.translate((width - window.getMeasuredWidth()) / 2f, (height - window.getMeasuredHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                System.out.println("   dialog: " + visibleTexts(window, new StringBuilder()));
            }
        }
        try (OutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("   picture: " + png.getPath());
    }

    /** The texts a person sees: shown and inside the screen (not the pages a pager keeps beside it). */
    private static StringBuilder visibleTexts(View view, StringBuilder out) {
        // A hidden view, or one with no part on the screen such as a pager's neighbouring page, is
        // skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are joined with " | " in tree order.
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
