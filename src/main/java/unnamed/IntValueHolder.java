/*
 * Mutable box for one int, which reads 0 until setValue is called.
 */
package unnamed;

public class IntValueHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
