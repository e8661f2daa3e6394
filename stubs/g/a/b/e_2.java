// Stand-in for an unidentified library's start-up call, made by AppApplication in the main
// process. The library is not known, so this initialises nothing.
package g.a.b;

import android.content.Context;

public class e_2 {

    public static void h(Context context) {
    }
}
