/*
 * Flattens a parsed VodDetail into a serializable record with public fields. It regroups the play
 * groups into seriesFlags (one flag per line that has episodes) and seriesMap (line name to
 * episode list), both in the order the groups arrived. reverse then flips every episode list in
 * place.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public final class VodInfo implements Serializable {
    public String id;
    public String sourceKey;
    public String tid;
    public String name;
    public String type;
    public String pic;
    public String lang;
    public String area;
    public String year;
    public String state;
    public String note;
    public List<String> actor;
    public String score;
    public List<String> director;
    public String des;
    public String dt;

    public String vodScreenType;

    public String filePath;
    public String playUrl;
    public String playFlag = null;
    public int playIndex = 0;

    public String playNote = "";
    public String playerCfg = "";
    public boolean reverseSort = false;
    /**
     * Keyed by line name in insertion order. In this class only setVideo assigns it, and it is
     * left unchanged when the detail has no play groups.
     */
    public LinkedHashMap<String, List<VodEpisode>> seriesMap;

    public ArrayList<VodSeriesFlag> seriesFlags;

    public long time;

    /**
     * Needs seriesMap already built, or the loop throws NullPointerException. It reverses each
     * list in place, so a second call restores the order; reverseSort is not touched.
     */
    public void reverse() {
        for (String key : seriesMap.keySet()) {
            Collections.reverse(seriesMap.get(key));
        }
    }

    public static final class VodSeriesFlag implements Serializable{
        public String name;
        public String key;
        public boolean selected;

        public VodSeriesFlag() {
        }

        public VodSeriesFlag(String name, String key) {
            this.name = name;
            this.key = key;
        }
    }

    public static final class VodEpisode implements Serializable{
        public String name;
        public String url;
        public String key;
        public String line;
        public boolean selected;

        public VodEpisode() {
        }
        public VodEpisode(String line, String key, String name, String url) {
            this.line = line;
            this.key = key;
            this.name = name;
            this.url = url;
        }
    }

    public void setVideo(VodDetail vod) {
        id = vod.getVodId();
        tid = vod.getTypeId();
        name = vod.getVodName();
        vodScreenType = vod.getVodScreenType();
        // type and tid both take the type id, while lang, state and note are set to empty strings.
        type = vod.getTypeId();
        pic = vod.getVodPic();
        lang = "";
        area = vod.getVodArea();
        year = vod.getVodYear();
        state = "";
        note = "";
        actor = vod.getVodActor();
        score = vod.getVodScore();
        director = vod.getVodDirector();
        des = vod.getVodContent();

        if (null != vod.getVodPlayUrl() && vod.getVodPlayUrl().size() > 0) {
            LinkedHashMap<String, List<VodEpisode>> mapAll = new LinkedHashMap<>();
            seriesFlags = new ArrayList<>();
            for(VodDetail.PlayGroup playList : vod.getVodPlayUrl()) {
                List<VodDetail.PlayGroup.PlayEpisode> list = playList.getList();
                // A group whose list is null or empty gets neither a map entry nor a flag. For
                // example, groups A (2 episodes), B (null) and C (3) give flags [A, C] and the map
                // {A: 2, C: 3}.
                if (list != null && list.size() > 0) {
                    List<VodDetail.PlayGroup.PlayEpisode> list2 = list;
                    List<VodEpisode> list3 = new ArrayList<>();
                    for(VodDetail.PlayGroup.PlayEpisode info : list2) {
                        // Each episode records its group name as line, plus the group key, so it
                        // can be traced back to its line.
                        list3.add(new VodEpisode(playList.getName(), playList.getKey(), info.getName(), info.getUrl()));
                    }
                    mapAll.put(playList.getName(), list3);
                    seriesFlags.add(new VodSeriesFlag(playList.getName(), playList.getKey()));
                }
            }
            seriesMap = new LinkedHashMap<>();
            // The final map follows seriesFlags order. If two groups share a name, the later
            // group's episodes win under one key, while seriesFlags keeps both flags.
            for (VodSeriesFlag item : seriesFlags) {
                seriesMap.put(item.name, mapAll.get(item.name));
            }
        }
    }
}
