/*
 * Builds the id, tag and type map for one event and records its generated id, and its tag when
 * that is non-null, in shared static fields. addPreviousInfo copies those last recorded values
 * into a given or new info map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class EventParams {
  static String previousEvent;
  static String previousUuid;

  public static Map<String, String> createEventParams(String tag, String event) {
    Map<String, String> params = new HashMap<>(4);
    String eventId = UuidGenerator.generate();
    params.put("eventID", eventId);
    params.put("eventTag", tag);
    params.put("event", event);
    previousUuid = eventId;
    if (tag != null) {
      previousEvent = tag;
    }
    return params;
  }

  public static Map<String, Object> addPreviousInfo(Map<String, Object> data) {
    if (data == null) {
      data = new HashMap<>(4);
    }
    data.put("previous_uuid", previousUuid);
    data.put("previous_event", previousEvent);
    return data;
  }
}
