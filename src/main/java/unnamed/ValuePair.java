/*
 * A pair of final public references set once in the constructor; either one may be null.
 */
package unnamed;

/**
 * Two values held together.
 */
public class ValuePair<F, S> {
    public final F first;
    public final S second;

    public ValuePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
