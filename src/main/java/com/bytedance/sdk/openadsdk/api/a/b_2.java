/*
 * Bridge adapter over a DownloadEventConfig. values() copies the config's refer, tags, click
 * labels, extra object, scene, event flags and JSON into a ValueSet under keys 223500 to 223514,
 * and call() can change the download scene or the refer string. With a null config each getter
 * returns null, 0 or false and both setters do nothing, so values() still builds a full set.
 */
package com.bytedance.sdk.openadsdk.api.a;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadEventConfig;

import org.json.JSONObject;

public class b_2 implements Bridge {

    /**
     * May be null; each getter and setter checks it before use.
     */
    private DownloadEventConfig a;

    public b_2(DownloadEventConfig eventConfig) {
        this.a = eventConfig;
    }

    /**
     * null without a config, the same fallback as the other String getters.
     */
    public String a() {
        if (a != null) {
            return a.getRefer();
        }

        return null;
    }

    public String b() {
        if (a != null) {
            return a.getClickButtonTag();
        }

        return null;
    }

    public String c() {
        if (a != null) {
            return a.getClickItemTag();
        }

        return null;
    }

    public String d() {
        if (a != null) {
            return a.getClickLabel();
        }

        return null;
    }

    public String e() {
        if (a != null) {
            return a.getClickStartLabel();
        }

        return null;
    }


    public String f() {
        if (a != null) {
            return a.getClickPauseLabel();
        }

        return null;
    }


    public String g() {
        if (a != null) {
            return a.getClickContinueLabel();
        }

        return null;
    }


    public String h() {
        if (a != null) {
            return a.getClickInstallLabel();
        }

        return null;
    }


    public String i() {
        if (a != null) {
            return a.getStorageDenyLabel();
        }

        return null;
    }


    public Object j() {
        if (a != null) {
            return a.getExtraEventObject();
        }

        return null;
    }

    /**
     * 0 without a config, so a missing config and scene 0 look the same in values().
     */
    public int k() {
        if (a != null) {
            return a.getDownloadScene();
        }

        return 0;
    }

    /**
     * false without a config, so event flags read as off.
     */
    public boolean l() {
        if (a != null) {
            return a.isEnableClickEvent();
        }

        return false;
    }

    public boolean m() {
        if (a != null) {
            return a.isEnableV3Event();
        }

        return false;
    }

    public JSONObject n() {
        if (a != null) {
            return a.getExtraJson();
        }

        return null;
    }

    public JSONObject o() {
        if (a != null) {
            return a.getParamsJson();
        }

        return null;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 223515:
                if (valueSet != null) {
                    a(valueSet.objectValue(223516, Integer.class).intValue());
                }
                break;

            case 223517:
                if (valueSet != null) {
                    a(valueSet.objectValue(223518, String.class));
                }
                break;

            default:
                break;
        }

        return null;
    }

    @Override
    public ValueSet values() {
        // Keys follow getter order one to one, from a() at 223500 to o() at 223514.
        valueset.ValueSetBuilder valueSetBuilder = valueset.ValueSetBuilder.create();
        // String, Object and JSON results go into the values map directly; only k(), l() and m()
        // use typed puts.
        valueSetBuilder.values.put(223500, a());
        valueSetBuilder.values.put(223501, b());
        valueSetBuilder.values.put(223502, c());
        valueSetBuilder.values.put(223503, d());
        valueSetBuilder.values.put(223504, e());
        valueSetBuilder.values.put(223505, f());
        valueSetBuilder.values.put(223506, g());
        valueSetBuilder.values.put(223507, h());
        valueSetBuilder.values.put(223508, i());
        valueSetBuilder.values.put(223509, j());
        valueSetBuilder.putInt(223510, k());
        valueSetBuilder.putBoolean(223511, l());
        valueSetBuilder.putBoolean(223512, m());
        valueSetBuilder.values.put(223513, n());
        valueSetBuilder.values.put(223514, o());

        return valueSetBuilder.build();
    }

    /**
     * Reached from call() code 223515; k() reads the scene back.
     */
    public void a(int downloadScene) {
        if (a != null) {
            a.setDownloadScene(downloadScene);
        }
    }


    /**
     * Reached from call() code 223517; the getter a() reads the refer back.
     */
    public void a(String refer) {
        if (a != null) {
            a.setRefer(refer);
        }
    }
}
