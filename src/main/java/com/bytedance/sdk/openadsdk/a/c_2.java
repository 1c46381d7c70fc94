/*
 * Process-wide singleton Bridge that answers integer-coded calls: it returns a value from its a_2
 * helper, the app Context, or results from a Caller obtained through a registered provider, and
 * hooks EventListeners to the helper's callbacks. The provider b stays null until a(b_2) runs, so
 * codes 4 to 8 and 10 return null before then. The helper is created with the instance and is
 * exposed through b() as the Application.ActivityLifecycleCallbacks to register.
 */
package com.bytedance.sdk.openadsdk.a;

import android.app.Application;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

public final class c_2 implements Bridge {

    /**
     * volatile is needed for the double-checked locking in a(), so a thread that skips the lock
     * never sees a half-built instance.
     */
    private static volatile c_2 a;

    private b_2 b;
    private a_2 c = new a_2();

    private c_2() {
    }

    public static c_2 a() {
        // The outer check avoids locking once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (a == null) {
            synchronized (c_2.class) {
                if (a == null) {
                    a = new c_2();
                }
            }
        }

        return a;
    }

    /**
     * Returns the same helper that code 2 reads and that code 9 adds listeners to, typed for
     * registration with the Application.
     */
    public Application.ActivityLifecycleCallbacks b() {
        return c;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        T t = null;
        // Unknown codes leave t null, so the call returns null.
        switch (i) {
            case 2:
                return (T) c.a();

            case 3:
                return (T) TTAppContextHolder.getContext();

            // Codes 4 to 8 all go to the Caller the provider returns for key 4, passing the
            // original code, values and type; the result is null when there is no provider or
            // Caller.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (b != null) {
                    Caller caller = b.a(4);
                    if (caller != null) {
                        t = caller.call(i, valueSet, cls);
                    }
                }
                break;

            case 9:
                // Only an EventListener in slot 0 is hooked up; any other object is ignored and
                // the call returns null.
                Object obj = valueSet.objectValue(0, Object.class);
                if (obj instanceof EventListener) {
                    a((EventListener) obj);
                }
                break;

            case 10:
                if (b != null) {
                    // Returns the Caller itself for the int in slot 0, whereas codes 4 to 8 call
                    // into the Caller.
                    return (T) b.a(valueSet.intValue(0));
                }
                break;

            default:
                break;
        }

        return t;
    }

    @Override
    public ValueSet values() {
        valueset.ValueSetBuilder valueSetBuilder = valueset.ValueSetBuilder.create();
        valueSetBuilder.putInt(10000, 5);
        return valueSetBuilder.build();
    }


    /**
     * A later call replaces the provider; codes 4 to 8 and 10 use whichever one is set at that
     * moment.
     */
    public void a(b_2 provider) {
        this.b = provider;
    }

    /**
     * Adapts the listener to the helper's callback: a() becomes event 0 and b() becomes event 1,
     * both with no extra argument.
     */
    private void a(EventListener listener) {
        c.a(new a_2.a_3() {
            @Override
            public void a() {
                listener.onEvent(0, null);
            }

            @Override
            public void b() {
                listener.onEvent(1, null);
            }
        });
    }
}
