// Stand-in for the Mist template engine's config (the maker's renderer).
package unnamed;

public class MistConfig {
    public void init() {
    }
}
