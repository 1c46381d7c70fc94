/*
 * Bridge adapter over a DownloadController. values() takes a snapshot of each controller setting
 * into a ValueSet under fixed integer keys, and call() applies one of four setters chosen by code,
 * reading its argument from its own key. Each getter and setter checks the controller for null, so
 * a wrapper built with null gives 0, false or null from values() and ignores every call.
 */
package com.bytedance.sdk.openadsdk.api.a;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.ss.android.download.api.download.DownloadController;

import org.json.JSONObject;

public class a_2 implements Bridge {

    /**
     * May be null; each getter and setter checks it before use.
     */
    private DownloadController a;

    public a_2(DownloadController controller) {
        this.a = controller;
    }

    /**
     * Returns 0 both when no controller is held and when the controller reports 0, so values()
     * can't tell those cases apart.
     */
    public int a() {
        if (a != null) {
            return a.getLinkMode();
        }

        return 0;
    }

    public int b() {
        if (a != null) {
            return a.getDownloadMode();
        }

        return 0;
    }

    /**
     * false when no controller is held, the same fallback as the other boolean getters.
     */
    public boolean c() {
        if (a != null) {
            return a.isEnableBackDialog();
        }

        return false;
    }

    public boolean d() {
        if (a != null) {
            return a.isAddToDownloadManage();
        }

        return false;
    }

    public boolean e() {
        if (a != null) {
            return a.isEnableMultipleDownload();
        }

        return false;
    }

    public int f() {
        if (a != null) {
            return a.getDowloadChunkCount();
        }

        return 0;
    }

    /**
     * null without a controller, and then values() stores null under its key.
     */
    public Object g() {
        if (a != null) {
            return a.getExtraClickOperation();
        }

        return null;
    }

    public boolean h() {
        if (a != null) {
            return a.shouldUseNewWebView();
        }

        return false;
    }

    public int i() {
        if (a != null) {
            return a.getInterceptFlag();
        }

        return 0;
    }

    public JSONObject j() {
        if (a != null) {
            return a.getExtraJson();
        }

        return null;
    }

    public Object k() {
        if (a != null) {
            return a.getExtraObject();
        }

        return null;
    }

    public boolean l() {
        if (a != null) {
            return a.enableShowComplianceDialog();
        }

        return false;
    }

    public boolean m() {
        if (a != null) {
            return a.isAutoDownloadOnCardShow();
        }

        return false;
    }

    public boolean n() {
        if (a != null) {
            return a.enableNewActivity();
        }

        return false;
    }

    public boolean o() {
        if (a != null) {
            return a.enableAH();
        }

        return false;
    }

    public boolean p() {
        if (a != null) {
            return a.enableAM();
        }

        return false;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 223311:
                if (valueSet != null) {
                    // A null valueSet skips the update instead of throwing; other codes do
                    // nothing.
                    a(valueSet.objectValue(223320, Integer.class).intValue());
                }
                break;

            case 223312:
                if (valueSet != null) {
                    b(valueSet.objectValue(223321, Integer.class).intValue());
                }
                break;

            case 223313:
                if (valueSet != null) {
                    a(valueSet.objectValue(223322, Boolean.class).booleanValue());
                }
                break;

            case 223317:
                if (valueSet != null) {
                    b(valueSet.objectValue(223323, Boolean.class).booleanValue());
                }
                break;

            default:
                break;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        valueset.ValueSetBuilder valueSetBuilder = valueset.ValueSetBuilder.create();
        valueSetBuilder.putInt(223300, a());
        valueSetBuilder.putInt(223301, b());
        valueSetBuilder.putBoolean(223302, c());
        valueSetBuilder.putBoolean(223303, d());
        valueSetBuilder.putBoolean(223304, e());
        valueSetBuilder.putInt(223305, f());
        // Object and JSON results go straight into the builder's values map instead of through a
        // typed put.
        valueSetBuilder.values.put(223306, g());
        valueSetBuilder.putBoolean(223307, h());
        valueSetBuilder.putInt(223308, i());
        valueSetBuilder.values.put(223309, j());
        valueSetBuilder.values.put(223310, k());
        valueSetBuilder.values.put(223309, j());
        valueSetBuilder.putBoolean(223314, l());
        valueSetBuilder.putBoolean(223315, m());
        valueSetBuilder.putBoolean(223316, n());
        valueSetBuilder.putBoolean(223318, o());
        valueSetBuilder.putBoolean(223319, p());

        return valueSetBuilder.build();
    }


    /**
     * Reached from call() code 223311. The getter a() reads link mode while this setter writes
     * download mode, so pair them by the controller method, not by name.
     */
    public void a(int downloadMode) {
        if (a != null) {
            a.setDownloadMode(downloadMode);
        }
    }

    /**
     * Reached from call() code 223312; getter a() reads the same link mode back.
     */
    public void b(int linkMode) {
        if (a != null) {
            a.setLinkMode(linkMode);
        }
    }

    /**
     * Reached from call() code 223313; l() reads the flag back.
     */
    public void a(boolean enable) {
        if (a != null) {
            a.setEnableShowComplianceDialog(enable);
        }
    }

    /**
     * Reached from call() code 223317; n() reads the flag back.
     */
    public void b(boolean enable) {
        if (a != null) {
            a.setEnableNewActivity(enable);
        }
    }
}
