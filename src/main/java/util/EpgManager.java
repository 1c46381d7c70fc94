/*
 * Static holders for guide data: the parsed document and a map for looking entries up by name,
 * filled elsewhere.
 */
package util;

import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * The programme guide App reads from assets/epg_data.json: the whole document, and each entry
 * under every alias of its comma-separated name.
 */
public final class EpgManager {

    public static JsonObject epgData;
    public static final HashMap<String, JsonObject> epgMap = new HashMap<>();

    private EpgManager() {
    }
}
