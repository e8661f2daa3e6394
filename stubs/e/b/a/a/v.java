// Stand-in for Google Play Billing's broadcast manager: the context and the purchases receiver.
package e.b.a.a;

import android.content.Context;

public class v {
    public final Context a;
    public final w b;

    public v(Context context, h_2 listener) {
        this.a = context;
        this.b = new w(this, listener);
    }
}
