/*
 * Titled string map; LinkedHashMap iterates pairs in insertion order.
 */
package app.model;

import java.util.LinkedHashMap;

/**
 * 名称及其有序的字串键值对
 */
public final class ParamMap {
    public String title;
    public LinkedHashMap<String, String> params;
}
