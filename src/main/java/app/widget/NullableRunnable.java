/*
 * Runs a wrapped Runnable and drops the reference once it returns normally, so later runs do
 * nothing; if it throws, the reference stays for another try. Throwables are printed, except
 * NoClassDefFoundError, and are never rethrown.
 */
package app.widget;

public final class NullableRunnable implements Runnable {

    public Runnable emuiAdapter;
    public final long autoConfig;

    public NullableRunnable(Runnable runnable, long time) {
        this.emuiAdapter = runnable;
        this.autoConfig = time;
    }

    @Override
    public final void run() {
        try {
            Runnable r = this.emuiAdapter;
            if (r != null) {
                r.run();
                this.emuiAdapter = null;
            }
        } catch (Throwable e) {
            if (!(e instanceof NoClassDefFoundError)) {
                e.printStackTrace();
            }
        }
    }
}
