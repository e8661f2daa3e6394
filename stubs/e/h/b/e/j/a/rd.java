// Ads stand-in (Google Mobile Ads): the calls a rewarded ad takes: a0 sets its listener, u4 loads,
// X shows, C1 and o3 pass on the activity's resume and pause.
package e.h.b.e.j.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaru;

public interface rd {
    void a0(zd listener) throws RemoteException;

    void u4(zzaru request) throws RemoteException;

    void X() throws RemoteException;

    void C1(e.h.b.e.f.d_2<?> activity) throws RemoteException;

    void o3(e.h.b.e.f.d_2<?> activity) throws RemoteException;
}
