/*
 * Starts startup work described as lists of class names in ModuleConfigManager's pipelines. Each
 * entry point reads one key's list. runAsync or runSync then instantiates every class through
 * ModuleClassLoader on the calling thread and hands its run() to TaskDispatcher as a PipeLineTask
 * named after the class. A missing table or key does nothing. A class that fails to load, or is
 * not an AbstractPipeLineRunnable, is logged and skipped without stopping the rest.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class PipeLineManager {
    private volatile static boolean started = false;

    public static void startAsyncPipeLines() {
        Logger.i("PipeLineManager", "startAsyncApplicationPipeLine");
        Map<String, List<String>> pipeLines = ModuleConfigManager.getInstance().getPipeLines();
        if (pipeLines != null) {
            List<String> classNames = pipeLines.get("PIPE_LINE_APPLICATION_ASYNC");
            if (classNames != null) {
                runAsync(classNames);
            }
        }
    }

    public static void startSyncPipeLines() {
        Logger.i("PipeLineManager", "startSyncApplicationPipeLine");
        Map<String, List<String>> pipeLines = ModuleConfigManager.getInstance().getPipeLines();
        if (pipeLines != null) {
            List<String> classNames = pipeLines.get("PIPE_LINE_APPLICATION_SYNC");
            if (classNames != null) {
                runSync(classNames);
            }
        }
    }

    public static void startTabLauncherPipeLines() {
        Logger.i("PipeLineManager", "startTabLauncherPipeLine");
        // Once started is set, later calls only log and return, so repeated calls do not dispatch
        // the tab-launcher list again.
        if (started) {
            Logger.d("PipeLineManager", "startTabLauncherPipeLine has started, return");
            return;
        }
        started = true;
        Map<String, List<String>> pipeLines = ModuleConfigManager.getInstance().getPipeLines();
        if (pipeLines != null) {
            List<String> classNames = pipeLines.get("PIPE_LINE_TAB_LAUNCHER_STARTED");
            if (classNames != null) {
                runAsync(classNames);
            }
        }
    }

    private static void runAsync(List<String> classNames) {
        for (final String className : classNames) {
            try {
                // Construction runs here on the caller's thread; only run() is deferred to the
                // dispatcher.
                final Object pipeLine = ModuleClassLoader.getInstance().loadClass(className).newInstance();
                if (pipeLine instanceof AbstractPipeLineRunnable) {
                    TaskDispatcher.getInstance().dispatchAsync(new TaskDispatcher.PipeLineTask(className) {
                        @Override
                        public void run() {
                            ((AbstractPipeLineRunnable) pipeLine).run();
                        }
                    });
                } else {
                    Logger.d("PipeLineManager", "pipeLine is not AbstractPipeLineRunnable: " + className);
                }
            } catch (Throwable e) {
                Logger.i("PipeLineManager", "Load pipe line failed: " + className, e);
            }
        }
    }

    private static void runSync(List<String> classNames) {
        for (final String className : classNames) {
            try {
                // Mirrors runAsync, except the task is passed to dispatchSync.
                final Object pipeLine = ModuleClassLoader.getInstance().loadClass(className).newInstance();
                if (pipeLine instanceof AbstractPipeLineRunnable) {
                    TaskDispatcher.getInstance().dispatchSync(new TaskDispatcher.PipeLineTask(className) {
                        @Override
                        public void run() {
                            ((AbstractPipeLineRunnable) pipeLine).run();
                        }
                    });
                } else {
                    Logger.d("PipeLineManager", "pipeLine is not AbstractPipeLineRunnable: " + className);
                }
            } catch (Throwable e) {
                Logger.i("PipeLineManager", "Load pipe line failed: " + className, e);
            }
        }
    }
}
