// Stand-in for the Heytap (OPPO) push SDK (com.heytap.msp.push.mode): one statistics record of a
// push message, sent as JSON text.
package com.heytap.msp.push.mode;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageStat {
    private final int type;
    private final String appPackage;
    private final String globalId;
    private final String taskID;
    private final String eventId;
    private final String property;
    private final String statisticsExtra;
    private final String dataExtra;

    public MessageStat(String appPackage, String eventId) {
        this(0, appPackage, null, null, eventId, null, null, null);
    }

    public MessageStat(int type, String appPackage, String globalId, String taskID, String eventId, String property,
                       String statisticsExtra, String dataExtra) {
        this.type = type;
        this.appPackage = appPackage;
        this.globalId = globalId;
        this.taskID = taskID;
        this.eventId = eventId;
        this.property = property;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    public String toJsonObject() {
        try {
            return new JSONObject().put("type", type).put("appPackage", appPackage).put("globalId", globalId)
                    .put("taskId", taskID).put("eventId", eventId).put("property", property)
                    .put("statisticsExtra", statisticsExtra).put("dataExtra", dataExtra).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
