/*
 * Wraps a push payload map and its source; FcmManager.handlePush reads only the map.
 */
package unnamed;

import java.util.Map;

public class PushMessage {

    private Map data;
    private String source;

    public PushMessage(String source, Map data) {
        this.source = source;
        this.data = data;
    }

    public Map getData() {
        return data;
    }
}
