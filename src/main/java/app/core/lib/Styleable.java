package app.core.lib;

import com.syvevio.safevault.R;

/**
 * Attribute arrays of the app's own views, like R.styleable.
 */
public final class Styleable {

    /** Index 0 is the direction, "vertical" or "horizontal". */
    public static final int[] CoolImageView = {R.attr.cvDirection};

    /**
     * No instances; the class only holds the attribute array.
     */
    private Styleable() {
    }
}
