/*
 * Wraps the cloud environment constant the app is set up for.
 */
package unnamed;

/**
 * The cloud environment the app talks to.
 */
public class EnvConfig {
    private final Env env;

    public EnvConfig(Env env) {
        this.env = env;
    }

    public Env getEnv() {
        return env;
    }

    public enum Env {
        /**
         * DpParser.sendDp compares a device's environment string against these names.
         */
        ONLINE, PREVIEW, DAILY
    }
}
