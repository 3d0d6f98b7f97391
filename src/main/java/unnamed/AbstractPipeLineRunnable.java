/*
 * A pipeline step with no arguments and no result; all its work happens in run.
 */
package unnamed;

/**
 * One step of a pipeline that PipeLineManager runs.
 */
public abstract class AbstractPipeLineRunnable {

    public abstract void run();
}
