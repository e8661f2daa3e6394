// Ads stand-in (Google Mobile Ads): the rewarded ad. A request loads a blank ad after a moment;
// showing it reports it opened, the reward earned and the ad closed. All are reported to the
// listener on the main thread. Its calls are taken under the lock c, through a.
package e.h.b.e.j.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzaru;

import e.h.b.e.a.t.c_2;

public class ae implements e.h.b.e.a.t.b_2, rd {
    /** How long a load takes, in milliseconds. */
    public static final long LOAD_MILLIS = 500;

    public final rd a = this;
    public final Context b;
    public final Object c = new Object();
    public final zd d = new zd();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public zd listener;
    public boolean loaded;

    public ae(Context context) {
        b = context;
    }

    @Override
    public void a0(zd listener) {
        this.listener = listener;
    }

    @Override
    public void u4(zzaru request) {
        // The request is ignored; every load gives the same blank ad after LOAD_MILLIS.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                c_2 l = listener();
                if (l != null) {
                    l.u0();
                }
            }
        }, LOAD_MILLIS);
    }

    /** Shows the loaded ad; without one it does nothing. */
    @Override
    public void X() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                c_2 l = listener();
                if (l != null) {
                    l.B();
                    l.v0(new yd());
                    l.j0();
                }
            }
        });
    }

    /** A blank ad has nothing to resume. */
    @Override
    public void C1(e.h.b.e.f.d_2<?> activity) {
    }

    /** A blank ad has nothing to pause. */
    @Override
    public void o3(e.h.b.e.f.d_2<?> activity) {
    }

    public c_2 listener() {
        return listener == null ? null : listener.b;
    }
}
