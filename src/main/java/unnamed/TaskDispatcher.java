/*
 * Singleton that runs PipeLineTask runnables either inline or on one shared background thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs pipeline tasks: sync ones on the calling thread, async ones on a background thread.
 */
public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();
    /**
     * The single thread runs async tasks one at a time in submit order, so a slow task delays all
     * the later ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatchSync(PipeLineTask task) {
        // Runs on the caller's thread and returns only when the task has finished; an exception
        // reaches the caller.
        task.run();
    }

    public void dispatchAsync(PipeLineTask task) {
        executor.execute(task);
    }

    /**
     * Subclasses supply run; the name is only carried along for callers.
     */
    public static abstract class PipeLineTask implements Runnable {
        private final String name;

        public PipeLineTask(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
