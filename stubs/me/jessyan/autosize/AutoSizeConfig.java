/*
 * Small replacement of AutoSize (me.jessyan.autosize), written from this app's calls: only the
 * members the app uses.
 */
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/** The app-wide AutoSize settings. */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    /** Whether fragments may give their own design size too. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        // Only stored in this stub; AutoSize uses it to adapt CustomAdapt fragments too.
        this.customFragment = customFragment;
        return this;
    }
}
