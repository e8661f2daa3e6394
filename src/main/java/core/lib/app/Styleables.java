package core.lib.app;

import com.syvevio.safevault.R;

/**
 * Attribute arrays of the app's own views, like R.styleable: ids in ascending order, indexed in the
 * order the views read them.
 */
public final class Styleables {

    /** Index 0 is the navigation bar colour, index 1 the status bar colour. */
    public static final int[] StatusBarConstraintLayout = {R.attr.sbNavigationBarColor, R.attr.sbStatusBarColor};

    /**
     * Adding an attribute means keeping the ids ascending and the index comments matching.
     */
    private Styleables() {
    }
}
