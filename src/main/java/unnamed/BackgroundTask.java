package unnamed;

/**
 * A step that runs off the start-up path.
 */
public abstract class BackgroundTask extends AbstractPipeLineRunnable {
}
