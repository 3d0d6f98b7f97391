/*
 * Pairs a name with a byte array. The array is kept and returned by reference, not copied.
 */
package unnamed;

/**
 * 用于承载二进制数据的容器
 */
public class BinaryPayload {

    private final String name;
    private final byte[] data;

    public BinaryPayload(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}
