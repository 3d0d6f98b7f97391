package unnamed;

/**
 * A start-up step.
 */
public abstract class InitTask extends AbstractPipeLineRunnable {
}
