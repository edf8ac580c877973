/*
 * Keeps one lazily created cached thread pool for the app; execute hands work to it, and the pool
 * starts new threads when none are idle and reuses idle ones.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for the app's short background jobs (version checks, GPS checks).
 */
public class ThreadPoolHolder {

    public static ThreadPoolHolder instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolHolder getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolHolder.class) {
                // Checked again under the lock so two first callers cannot both create a holder.
                if (instance == null) {
                    instance = new ThreadPoolHolder();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
