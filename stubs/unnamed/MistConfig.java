// Stand-in for the Mist template engine's config (the maker's renderer).
package unnamed;

public class MistConfig {
    private boolean ready;

    public void init() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
