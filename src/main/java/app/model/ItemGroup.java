package app.model;

import java.util.ArrayList;

/**
 * 带名称的一组项
 */
public final class ItemGroup {
    /**
     * 组标识
     */
    public int groupId;
    /**
     * 组的名称
     */
    public String groupName;
    /**
     * 组的项
     */
    public ArrayList<TagItem> items;
}
