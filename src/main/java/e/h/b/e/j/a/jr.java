/*
 * Builds and holds the object graph for one ad-loading scope. The constructor turns its module
 * arguments into dk1 providers, each fed by providers made before it, and stores them in fields.
 * The overriding methods then call get() on those providers to hand out ready objects. Providers
 * wrapped in tj1 yield one instance per jr, so a single monitor (v), loader (q) or signal store
 * (P) is seen by every listener built on it. Listener providers are gathered through ak1 set
 * builders and yj1 map builders into emitters such as E0, b1, B1 and G1, while b() assembles the
 * full load pipeline from these pieces on each call.
 */
package e.h.b.e.j.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzaqk;
import com.google.android.gms.internal.ads.zzazb;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * All fields are assigned only in the constructor and never reassigned by the methods shown, so
 * any read made before construction finishes sees null.
 */
public final class jr extends hu {
    /**
     * Parent component: its providers feed many constructors below, and b() also reads its e_4, b
     * and H providers directly.
     */
    public final br J1;
    /**
     * Module behind the per-call parameter objects: py, sy, ry, qy and ty are all built from it,
     * and b() and c() call sy.a on it again on every invocation.
     */
    public final ly a;
    /**
     * The sink feeds jx, kx, mx and lx, each of which pairs it with the shared signal store P.
     */
    public final ix b;
    /**
     * Together with monitor v and the background executor, it builds every set provider of the
     * oe0, se0, ne0, le0, qe0, te0, pe0 and re0 kind.
     */
    public final me0 c;
    public final sz0 d;
    public final yy0 e_4;
    /**
     * Source of the pool-based set providers (f20, y10, g20 and the rest) and of emitter E0; a()
     * returns its j field.
     */
    public final v10 f;
    /**
     * The provider fields from here on are filled in dependency order: each later provider
     * captures earlier field values as constructor arguments, so moving an assignment below its
     * first use would pass null into that constructor.
     */
    public dk1<String> g;
    public dk1<qz0> h;
    public dk1<Context> i;
    public dk1<tg> j;
    public dk1<mz0> k;
    public dk1<j30<ez>> l;
    public dk1<String> m;
    public dk1<String> n;
    public dk1<ew1> o;
    public dk1<tx0> p;
    public dk1<cd0> q;
    public dk1<j30<ez>> r;
    public dk1<zd0> s;
    public dk1<qd0> t;
    public dk1<j30<ez>> u;
    public dk1<ve0> v;
    public dk1<Set<j30<ez>>> w;
    public dk1<Set<j30<ez>>> x;
    public dk1<od0> y;
    public dk1<od0> z;
    public dk1<Map<q11, od0>> A;
    public dk1<md0> B;
    public dk1<Set<j30<z11>>> C;
    public dk1 D;
    public dk1<be0> E;
    public dk1<j30<z11>> F;
    public dk1<Set<j30<z11>>> G;
    public dk1<bi0> H;
    public dk1<di0> I;
    public dk1<j30<z11>> J;
    public dk1<Set<j30<z11>>> K;
    public dk1 L;
    public dk1<t11> M;
    public dk1<zy0> N;
    public dk1<jg> O;
    public dk1<px> P;
    public dk1<String> Q;
    public dk1<wq0> R;
    public dk1<iq0> S;
    public dk1<yp0> T;
    public dk1<Set<String>> U;
    public dk1<us0> V;
    public dk1<Context> W;
    public dk1<yr0> X;
    public dk1 Y;
    public dk1<Bundle> Z;
    public dk1<dt0> a0;
    public dk1<sr0> b0;
    public dk1<ApplicationInfo> c0;
    public dk1<PackageInfo> d0;
    public dk1<bt0> e0;
    public dk1<it0> f0;
    public dk1<au0> g0;
    public dk1<nq0> h0;
    public dk1<gr0> i0;
    public dk1<k51<String>> j0;
    public dk1<bq0> k0;
    public dk1<vt0> l0;
    public dk1<pu0> m0;
    public dk1<hs0> n0;
    public dk1<rt0> o0;
    public dk1<ds0> p0;
    public dk1<ls0> q0;
    public dk1<sq0> r0;
    public dk1<zn0> s0;
    public dk1<mt0> t0;
    public dk1<zq0> u0;
    public dk1<Set<fu0<? extends bu0<Bundle>>>> v0;
    public dk1<eu0<Bundle>> w0;
    public dk1<k51<Bundle>> x0;
    public dk1<th0> y0;
    public dk1<vh0> z0;
    public dk1<fi0> A0;
    public dk1<zh0> B0;
    public dk1<j30<ez>> C0;
    public dk1<Set<j30<ez>>> D0;
    public dk1<cz> E0;
    public dk1<j30<f10>> F0;
    public dk1<wg> G0;
    public dk1<by> H0;
    public dk1<j30<f10>> I0;
    public dk1<j30<f10>> J0;
    public dk1 K0;
    public dk1<j30<f10>> L0;
    public dk1<yg0> M0;
    public dk1<k51<String>> N0;
    public dk1<k51<zzaqk>> O0;
    public dk1<vs> P0;
    public dk1<rl0> Q0;
    public dk1<xy0> R0;
    public dk1<d21> S0;
    public dk1<hu> T0;
    public dk1<x00> U0;
    public dk1<ub0> V0;
    public dk1<vi0> W0;
    public dk1<Map<String, pi0<ku>>> X0;
    public dk1<nw<ku>> Y0;
    public dk1<j30<r10>> Z0;
    public dk1<Set<j30<r10>>> a1;
    public dk1<o10> b1;
    public dk1<Set<j30<pz>>> c1;
    public dk1<Set<j30<pz>>> d1;
    public dk1<j30<dz>> e1;
    public dk1<Set<j30<dz>>> f1;
    public dk1<Set<j30<dz>>> g1;
    public dk1<j30<kx1>> h1;
    public dk1<j30<kx1>> i1;
    public dk1<Set<j30<kx1>>> j1;
    public dk1<Set<j30<kx1>>> k1;
    public dk1<j30<mz>> l1;
    public dk1<j30<mz>> m1;
    public dk1<Set<j30<mz>>> n1;
    public dk1<Set<j30<mz>>> o1;
    public dk1<Set<j30<o30>>> p1;
    public dk1<j30<j00>> q1;
    public dk1<j30<j00>> r1;
    public dk1<j30<j00>> s1;
    public dk1<Set<j30<j00>>> t1;
    public dk1<Set<j30<j00>>> u1;
    public dk1<Set<j30<j00>>> v1;
    public dk1<j30<j00>> w1;
    public dk1<Set<j30<o00>>> x1;
    public dk1<Set<j30<e.h.b.e.a.m.a_2>>> y1;
    public dk1<Set<j30<e.h.b.e.a.m.a_2>>> z1;
    public dk1<Set<j30<e.h.b.e.a.m.a_2>>> A1;
    public dk1<j10> B1;
    public dk1<Set<j30<e.h.b.e.a.r.a.n>>> C1;
    public dk1<Set<j30<e.h.b.e.a.j_2.a_2>>> D1;
    public dk1<Set<j30<e.h.b.e.a.t.a_2>>> E1;
    public dk1<Set<j30<e.h.b.e.a.t.a_2>>> F1;
    public dk1<i00> G1;
    public dk1<Set<j30<xt1>>> H1;
    public dk1<Set<j30<k10>>> I1;

    public jr(br component, ix sink, kz0 eventModule, dy delegateModule, me0 dispatcher, v10 pool, ly application, sz0 config, yy0 executionService, tx0 requestModule, ar marker) {
        J1 = component;
        this.a = application;
        this.b = sink;
        this.c = dispatcher;
        this.d = config;
        this.e_4 = executionService;
        this.f = pool;
        // Scoped providers are wrapped once in tj1 so that they hand out a single instance.
        py stringProvider = (py) (this.g = new py(application));
        dk1 configuration = new uz0(config, component.z, stringProvider);
        Object sentinel = tj1.c;
        // The instanceof test leaves an already wrapped provider alone, so nothing is wrapped in
        // tj1 twice; the one-line ternaries below apply the same rule.
        if (!(configuration instanceof tj1)) {
            configuration = new tj1<>(configuration);
        }
        this.h = configuration;
        // Context provider i and info provider j both read the single configuration h, so they
        // share its one instance.
        xz0 contextProvider = (xz0) (this.i = new xz0(config, configuration));
        wz0 infoProvider = (wz0) (this.j = new wz0(config, configuration));
        dk1 combined = new pz0(contextProvider, infoProvider);
        if (!(combined instanceof tj1)) {
            combined = new tj1<>(combined);
        }
        k = combined;
        this.l = new nz0(eventModule, combined);
        m = new zf0(this.i);
        // ad0.a is a static provider; wrapping it here gives this jr its own tj1 around it, which
        // both session o and ad loader O0 read as n.
        dk1 idSource = ad0.a;
        if (!(idSource instanceof tj1)) {
            idSource = new tj1<>(idSource);
        }
        n = idSource;
        // Session o combines the parent's i and j, string m (derived from context i), ju.a and id
        // source n; loader q, bridge V0 and others all read this one session.
        dk1 session = pc0.a(component.i, m, component.j, ju.a, idSource);
        this.o = !(session instanceof tj1) ? new tj1<>(session) : session;
        // vj1.b hands the already built requestModule out as provider p, which both loader q and
        // g0 read.
        wj1 requestInstance = (wj1) (this.p = vj1.b(requestModule));
        dk1 loader = new fd0(this.o, requestInstance);
        if (!(loader instanceof tj1)) {
            loader = new tj1<>(loader);
        }
        this.q = loader;
        // This one background executor provider is shared by many of the listeners below, several
        // of which take it cast to the raw dk1 type.
        w01 backgroundExecutor = w01.a;
        dk1 loaderLoadListener = new rc0(loader, (dk1) backgroundExecutor);
        this.r = !(loaderLoadListener instanceof tj1) ? new tj1<>(loaderLoadListener) : loaderLoadListener;
        dk1 cache = new yd0(component.q);
        if (!(cache instanceof tj1)) {
            cache = new tj1<>(cache);
        }
        this.s = cache;
        dk1 cacheLoader = new td0(cache, component.q);
        if (!(cacheLoader instanceof tj1)) {
            cacheLoader = new tj1<>(cacheLoader);
        }
        this.t = cacheLoader;
        dk1 cacheListener = new vd0(cacheLoader, (dk1) backgroundExecutor);
        this.u = !(cacheListener instanceof tj1) ? new tj1<>(cacheListener) : cacheListener;
        // Monitor v is read by every dispatcher-based set provider (w, G, c1, f1, j1, n1, t1, y1),
        // so they all report to one monitor.
        dk1 monitor = new ue0(component.A, component.v);
        if (!(monitor instanceof tj1)) {
            monitor = new tj1<>(monitor);
        }
        this.v = monitor;
        this.w = new oe0(dispatcher, monitor, (dk1) backgroundExecutor);
        this.x = new f20(pool);
        dk1 signalsSource = yc0.a;
        this.y = !(signalsSource instanceof tj1) ? new tj1<>(signalsSource) : signalsSource;
        dk1 rendererSource = xc0.a;
        this.z = !(rendererSource instanceof tj1) ? new tj1<>(rendererSource) : rendererSource;
        // Stage map with two entries, SIGNALS to y and RENDERER to z; requireNonNull throws
        // NullPointerException with the message "provider" if either were null, so y and z must be
        // assigned first, as they are just above.
        zj1 mapBuilder = yj1.a(2);
        Objects.requireNonNull(this.y, "provider");
        mapBuilder.a.put(q11.SIGNALS, this.y);
        Objects.requireNonNull(this.z, "provider");
        mapBuilder.a.put(q11.RENDERER, this.z);
        yj1 stageMap = (yj1) (A = mapBuilder.a());
        rd0 stageProvider = (rd0) (B = new rd0(this.o, stageMap));
        dk1 stageListener = new zc0((dk1) backgroundExecutor, stageProvider);
        C = !(stageListener instanceof tj1) ? new tj1<>(stageListener) : stageListener;
        // ak1.a(x, y) sizes the builder's two lists: list a takes providers of single elements and
        // list b takes providers of whole sets. Here one element, wd0.a, makes up stage set D.
        bk1 setBuilder = ak1.a(1, 0);
        setBuilder.a.add(wd0.a);
        ak1 stageSet = (ak1) (D = setBuilder.a());
        // Tracker E reads cache s and stage set D, so it must come after both.
        dk1 tracker = new de0(this.s, stageSet, component.g);
        if (!(tracker instanceof tj1)) {
            tracker = new tj1<>(tracker);
        }
        E = tracker;
        dk1 trackerListener = new xd0(tracker, (dk1) backgroundExecutor);
        F = !(trackerListener instanceof tj1) ? new tj1<>(trackerListener) : trackerListener;
        G = new se0(dispatcher, this.v, (dk1) backgroundExecutor);
        dk1 rendererState = ei0.a;
        if (!(rendererState instanceof tj1)) {
            rendererState = new tj1<>(rendererState);
        }
        H = rendererState;
        gi0 rendererStateFactory = (gi0) (I = new gi0(rendererState));
        dk1 rendererListener = new uh0(rendererStateFactory, (dk1) backgroundExecutor);
        J = !(rendererListener instanceof tj1) ? new tj1<>(rendererListener) : rendererListener;
        // Worked count: two single-element providers (F, J) go to list a and two set providers (C,
        // G) to list b, matching ak1.a(2, 2). K is grouped by b21 and handed to task runner M.
        bk1 listenerSetBuilder = ak1.a(2, 2);
        listenerSetBuilder.b.add(C);
        listenerSetBuilder.a.add(F);
        listenerSetBuilder.b.add(G);
        listenerSetBuilder.a.add(J);
        ak1 listenerSet = (ak1) (K = listenerSetBuilder.a());
        b21 listenerGroup = (b21) (L = new b21(listenerSet));
        // M is read by uf0, wf0, rf0, f21's neighbours and b(); the tj1 wrap keeps all of them on
        // one runner.
        dk1 taskRunner = new y11(backgroundExecutor, component.e_4, listenerGroup);
        M = !(taskRunner instanceof tj1) ? new tj1<>(taskRunner) : taskRunner;
        sy requestParams = (sy) (N = new sy(application));
        dk1 signalCache = new nx(component.g, this.j, requestParams);
        if (!(signalCache instanceof tj1)) {
            signalCache = new tj1<>(signalCache);
        }
        O = signalCache;
        dk1 signalStore = new ox(component.g, signalCache);
        if (!(signalStore instanceof tj1)) {
            signalStore = new tj1<>(signalStore);
        }
        P = signalStore;
        // Q is assigned inside the argument list, so the same qy is stored and handed to yq0; f21
        // later reads Q again.
        R = yq0.a(Q = new qy(application, signalStore), component.n, signalStore, k, N);
        S = new kq0(component.D, N, this.i, component.y);
        T = new cq0(N);
        // U holds only iu.a; the same iu.a is also passed to pt0 below, and lq0 (Y) reads U.
        bk1 stringSetBuilder = ak1.a(1, 0);
        iu stringEntry = iu.a;
        stringSetBuilder.a.add(stringEntry);
        ak1 stringSet = (ak1) (U = stringSetBuilder.a());
        V = new ws0(component.B, this.i, stringSet);
        dk1 appContext = new oy(application, this.i);
        if (!(appContext instanceof tj1)) {
            appContext = new tj1<>(appContext);
        }
        W = appContext;
        X = new as0(appContext, backgroundExecutor);
        Y = new lq0(U);
        ry extrasProvider = (ry) (Z = new ry(application));
        this.a0 = new ft0(backgroundExecutor, extrasProvider);
        this.b0 = new wr0(this.i, backgroundExecutor);
        yf0 applicationInfoProvider = (yf0) (this.c0 = new yf0(appContext));
        // Package info d0 needs both the application context W and the application info c0, and is
        // later shared by at0 and ad loader O0.
        dk1 packageInfo = new ag0(appContext, applicationInfoProvider);
        if (!(packageInfo instanceof tj1)) {
            packageInfo = new tj1<>(packageInfo);
        }
        d0 = packageInfo;
        this.e0 = new at0(this.c0, packageInfo);
        this.f0 = new kt0(component.i, this.g);
        this.g0 = new cu0(this.p);
        this.h0 = new pq0(backgroundExecutor, N);
        this.i0 = new ir0(backgroundExecutor, this.i);
        dk1 deviceInfo = new tf0(component.E, this.i, backgroundExecutor);
        if (!(deviceInfo instanceof tj1)) {
            deviceInfo = new tj1<>(deviceInfo);
        }
        j0 = deviceInfo;
        this.k0 = new gq0(deviceInfo, (dk1) backgroundExecutor);
        this.l0 = new xt0(backgroundExecutor, this.i, component.j);
        this.m0 = new ru0(backgroundExecutor, this.i);
        this.n0 = new js0(backgroundExecutor);
        this.o0 = new tt0(component.t, backgroundExecutor, this.i);
        this.p0 = new fs0(backgroundExecutor);
        this.q0 = new ns0(backgroundExecutor, component.H);
        this.r0 = new tq0((dk1) backgroundExecutor, component.y);
        // The cast to Object keeps the instanceof test legal whatever do0's type is; the outcome
        // is the usual wrap-if-needed rule.
        do0 adapterFactory = new do0(component.h);
        dk1 adapterProvider;
        if ((Object) adapterFactory instanceof tj1) {
            adapterProvider = adapterFactory;
        } else {
            adapterProvider = new tj1<>(adapterFactory);
        }
        s0 = adapterProvider;
        this.t0 = pt0.a(backgroundExecutor, component.e_4, stringEntry, component.l, W, N, adapterProvider);
        this.u0 = new er0(this.i, component.e_4, (dk1) backgroundExecutor);
        // Worked count: the 25 add calls below, R through u0 including the parent's D and G,
        // exactly fill the 25 slots asked for list a; list b stays empty.
        bk1 signalSetBuilder = ak1.a(25, 0);
        signalSetBuilder.a.add(R);
        signalSetBuilder.a.add(S);
        signalSetBuilder.a.add(T);
        signalSetBuilder.a.add(V);
        signalSetBuilder.a.add(X);
        signalSetBuilder.a.add(Y);
        signalSetBuilder.a.add(this.a0);
        signalSetBuilder.a.add(this.b0);
        signalSetBuilder.a.add(this.e0);
        signalSetBuilder.a.add(this.f0);
        signalSetBuilder.a.add(this.g0);
        signalSetBuilder.a.add(this.h0);
        signalSetBuilder.a.add(this.i0);
        signalSetBuilder.a.add(this.k0);
        signalSetBuilder.a.add(this.l0);
        signalSetBuilder.a.add(component.D);
        signalSetBuilder.a.add(this.m0);
        signalSetBuilder.a.add(component.G);
        signalSetBuilder.a.add(this.n0);
        signalSetBuilder.a.add(this.o0);
        signalSetBuilder.a.add(this.p0);
        signalSetBuilder.a.add(this.q0);
        signalSetBuilder.a.add(this.r0);
        signalSetBuilder.a.add(this.t0);
        signalSetBuilder.a.add(this.u0);
        ak1 signalSet = (ak1) (v0 = signalSetBuilder.a());
        // ju0 runs over the 25-entry signal set on the background executor; uf0 pairs it with task
        // runner M, and the wrapped x0 is shared by renderer A0 and ad loader O0.
        ju0 signalCollector = (ju0) (w0 = new ju0<>((dk1) backgroundExecutor, signalSet));
        dk1 signalsTask = new uf0(M, signalCollector);
        if (!(signalsTask instanceof tj1)) {
            signalsTask = new tj1<>(signalsTask);
        }
        x0 = signalsTask;
        wh0 infoFactory = (wh0) (y0 = new wh0(this.i));
        ai0 infoLoader = (ai0) (z0 = new ai0(infoFactory, component.f));
        ji0 infoRenderer = (ji0) (A0 = new ji0(this.i, signalsTask, H, infoLoader));
        dk1 rendererFactory = new ci0(infoRenderer);
        if (!(rendererFactory instanceof tj1)) {
            rendererFactory = new tj1<>(rendererFactory);
        }
        B0 = rendererFactory;
        dk1 rendererFactoryListener = new sh0(rendererFactory, (dk1) backgroundExecutor);
        C0 = !(rendererFactoryListener instanceof tj1) ? new tj1<>(rendererFactoryListener) : rendererFactoryListener;
        // Four single listeners (l, r, u, C0) go to list a and two set providers (w, x) to list b,
        // matching ak1.a(4, 2); z10 joins the set with the pool into emitter E0, which b() and e()
        // both read.
        bk1 eventSetBuilder = ak1.a(4, 2);
        eventSetBuilder.a.add(this.l);
        eventSetBuilder.a.add(this.r);
        eventSetBuilder.a.add(this.u);
        eventSetBuilder.b.add(this.w);
        eventSetBuilder.b.add(this.x);
        eventSetBuilder.a.add(C0);
        ak1 eventSet = (ak1) (D0 = eventSetBuilder.a());
        dk1 eventEmitter = new z10(pool, eventSet);
        E0 = !(eventEmitter instanceof tj1) ? new tj1<>(eventEmitter) : eventEmitter;
        dk1 loaderShownListener = new vc0(this.q, (dk1) backgroundExecutor);
        F0 = !(loaderShownListener instanceof tj1) ? new tj1<>(loaderShownListener) : loaderShownListener;
        // Config G0 is read by script host H0, opt-out setting P0 and ad loader O0.
        vz0 webViewConfig = (vz0) (G0 = new vz0(config, this.h));
        dk1 scriptHost = ay.a(this.i, N, component.j, webViewConfig, component.s);
        if (!(scriptHost instanceof tj1)) {
            scriptHost = new tj1<>(scriptHost);
        }
        H0 = scriptHost;
        dk1 scriptListener = new cy(delegateModule, scriptHost);
        I0 = !(scriptListener instanceof tj1) ? new tj1<>(scriptListener) : scriptListener;
        dk1 cacheShownListener = new sd0(this.t, (dk1) backgroundExecutor);
        J0 = !(cacheShownListener instanceof tj1) ? new tj1<>(cacheShownListener) : cacheShownListener;
        vg0 viewFactory = (vg0) (K0 = new vg0(this.i, component.t));
        dk1 viewListener = new vf0(viewFactory, (dk1) backgroundExecutor);
        L0 = !(viewListener instanceof tj1) ? new tj1<>(viewListener) : viewListener;
        // M0 is not resolved here; b() hands it on wrapped by tj1.a for both its render and
        // session steps.
        M0 = oh0.a(component.i, component.c, zq.a, component.I, component.J, component.K);
        wf0 responseParser = new wf0(M, W);
        dk1 responseProvider;
        if ((Object) responseParser instanceof tj1) {
            responseProvider = responseParser;
        } else {
            responseProvider = new tj1<>(responseParser);
        }
        N0 = responseProvider;
        // Ad loader O0 joins task runner M, signals task x0, application info c0, string m,
        // package info d0, response parser N0, config G0 and id source n with parent values.
        dk1 adLoader = rf0.a(M, x0, component.j, this.c0, m, xf0.a, d0, responseProvider, G0, n);
        O0 = !(adLoader instanceof tj1) ? new tj1<>(adLoader) : adLoader;
        dk1 optOutSetting = new us(G0);
        P0 = !(optOutSetting instanceof tj1) ? new tj1<>(optOutSetting) : optOutSetting;
        x20 clockListener = new x20(pool, component.g);
        dk1 clockListenerProvider;
        if ((Object) clockListener instanceof tj1) {
            clockListenerProvider = clockListener;
        } else {
            clockListenerProvider = new tj1<>(clockListener);
        }
        Q0 = clockListenerProvider;
        ty timeoutConfig = (ty) (R0 = new ty(application));
        // Request loader S0 combines the clock listener Q0, Q, application context W and the
        // timeout config R0 with parent providers; b() passes it into the load step.
        dk1 requestLoader = f21.a((dk1) backgroundExecutor, component.p, clockListenerProvider, component.j, Q, component.n, W, timeoutConfig, component.g, component.E);
        S0 = !(requestLoader instanceof tj1) ? new tj1<>(requestLoader) : requestLoader;
        // T0 hands this jr itself to zi0, so the app-open renderer W0 can reach the same providers
        // that built it.
        T0 = new vj1<>(this);
        ky versionProvider = (ky) (U0 = new ky(component.P));
        ic0 bridge = ic0.a(js.a, W, N, component.E, component.j, component.L, this.o, versionProvider, f40.a);
        dk1 bridgeProvider;
        if ((Object) bridge instanceof tj1) {
            bridgeProvider = bridge;
        } else {
            bridgeProvider = new tj1<>(bridge);
        }
        V0 = bridgeProvider;
        W0 = new zi0(T0, W, component.c, bridgeProvider, N);
        // Single-entry registry: only the "FirstPartyRendererAppOpen" key maps to a renderer, and
        // requireNonNull checks that W0 was built first; qw wraps the map as Y0 for the load step
        // in b().
        zj1 rendererMapBuilder = yj1.a(1);
        Objects.requireNonNull(W0, "provider");
        rendererMapBuilder.a.put("FirstPartyRendererAppOpen", W0);
        yj1 rendererMap = (yj1) (X0 = rendererMapBuilder.a());
        dk1 rendererRegistry = new qw<>(rendererMap);
        Y0 = !(rendererRegistry instanceof tj1) ? new tj1<>(rendererRegistry) : rendererRegistry;
        dk1 loaderRenderListener = new tc0(this.q, (dk1) backgroundExecutor);
        Z0 = !(loaderRenderListener instanceof tj1) ? new tj1<>(loaderRenderListener) : loaderRenderListener;
        // The render set holds one element, loader listener Z0, which s10 turns into emitter b1
        // for b().
        bk1 renderSetBuilder = ak1.a(1, 0);
        renderSetBuilder.a.add(Z0);
        ak1 renderSet = (ak1) (this.a1 = renderSetBuilder.a());
        dk1 renderEmitter = new s10(renderSet);
        this.b1 = !(renderEmitter instanceof tj1) ? new tj1<>(renderEmitter) : renderEmitter;
        // The listener groups below repeat, in varying mixes, one pattern: a sink listener paired
        // with P, a listener on loader q or cache t, a set provider from dispatcher and monitor v,
        // and a pool-based set provider.
        this.c1 = new ne0(dispatcher, this.v, (dk1) backgroundExecutor);
        this.d1 = new y10(pool);
        e1 = new jx(sink, P);
        this.f1 = new le0(dispatcher, this.v, (dk1) backgroundExecutor);
        this.g1 = new g20(pool);
        this.h1 = new kx(sink, P);
        dk1 loaderClickListener = new sc0(this.q, (dk1) backgroundExecutor);
        this.i1 = !(loaderClickListener instanceof tj1) ? new tj1<>(loaderClickListener) : loaderClickListener;
        this.j1 = new qe0(dispatcher, this.v, (dk1) backgroundExecutor);
        k1 = new c20(pool);
        l1 = new mx(sink, P);
        dk1 loaderImpressionListener = new uc0(this.q, (dk1) backgroundExecutor);
        m1 = !(loaderImpressionListener instanceof tj1) ? new tj1<>(loaderImpressionListener) : loaderImpressionListener;
        n1 = new te0(dispatcher, this.v, (dk1) backgroundExecutor);
        this.o1 = new h20(pool);
        p1 = new v20(pool);
        dk1 sinkVideoListener = new lx(sink, P);
        this.q1 = !(sinkVideoListener instanceof tj1) ? new tj1<>(sinkVideoListener) : sinkVideoListener;
        dk1 loaderVideoListener = new wc0(this.q, (dk1) backgroundExecutor);
        r1 = !(loaderVideoListener instanceof tj1) ? new tj1<>(loaderVideoListener) : loaderVideoListener;
        dk1 cacheVideoListener = new ud0(this.t, (dk1) backgroundExecutor);
        s1 = !(cacheVideoListener instanceof tj1) ? new tj1<>(cacheVideoListener) : cacheVideoListener;
        this.t1 = new pe0(dispatcher, this.v, (dk1) backgroundExecutor);
        u1 = new p20(pool);
        this.v1 = new b20(pool);
        dk1 rendererVideoListener = new rh0(B0, (dk1) backgroundExecutor);
        w1 = !(rendererVideoListener instanceof tj1) ? new tj1<>(rendererVideoListener) : rendererVideoListener;
        this.x1 = new r20(pool);
        this.y1 = new re0(dispatcher, this.v, (dk1) backgroundExecutor);
        this.z1 = new q20(pool);
        // No single elements and two set providers (y1, z1), hence ak1.a(0, 2); l10 wraps the set
        // as B1.
        bk1 appEventSetBuilder = ak1.a(0, 2);
        appEventSetBuilder.b.add(this.y1);
        appEventSetBuilder.b.add(this.z1);
        ak1 appEventSet = (ak1) (A1 = appEventSetBuilder.a());
        dk1 appEventEmitter = new l10(appEventSet);
        B1 = !(appEventEmitter instanceof tj1) ? new tj1<>(appEventEmitter) : appEventEmitter;
        C1 = new a20(pool);
        D1 = new w20(pool);
        E1 = new i20(pool);
        // Likewise one set provider E1 gives ak1.a(0, 1), and k00 turns the set into G1.
        bk1 adMetadataSetBuilder = ak1.a(0, 1);
        adMetadataSetBuilder.b.add(E1);
        ak1 adMetadataSet = (ak1) (F1 = adMetadataSetBuilder.a());
        dk1 adMetadataEmitter = new k00(adMetadataSet);
        G1 = !(adMetadataEmitter instanceof tj1) ? new tj1<>(adMetadataEmitter) : adMetadataEmitter;
        H1 = new s20(pool);
        I1 = new d20(pool);
    }

    @Override
    public final nx0 a() {
        // Returns the pool's j field directly rather than a value from a provider.
        return f.j;
    }

    @Override
    public final fx<ku> b() {
        // n31.l(6) sizes the builder for the six entries added next: five single listeners through
        // a and one batch through d.
        m31 listenersBuilder = n31.l(6);
        // The first entry is built from the shared signal store P; the next three are the wrapped
        // loader, script host and cache listeners.
        listenersBuilder.a(e.h.b.e.d.k.u.a_2.P0(P.get()));
        listenersBuilder.a((j30<f10>) F0.get());
        listenersBuilder.a((j30<f10>) I0.get());
        listenersBuilder.a((j30<f10>) J0.get());
        // d adds whatever o1 builds from monitor v and a background executor, rather than one
        // listener.
        listenersBuilder.d(e.h.b.e.d.k.u.a_2.o1(v.get(), w01.a()));
        listenersBuilder.a((j30<f10>) L0.get());
        n31 listeners = listenersBuilder.e();
        // Each call to b() builds new a10, ng0, lf0, jg0, zs, ws, ys, xs, ts, sg0 and wg0 objects;
        // only values taken from tj1-wrapped providers repeat across calls.
        a10 listenerSet = new a10(listeners);
        zy0 requestParams = sy.a(this.a);
        j51 uiExecutor = y01.a();
        j51 backgroundExecutor = w01.a();
        Context context = W.get();
        ng0 contextHelper = new ng0(context);
        // M0 is passed wrapped by tj1.a instead of being resolved with get() here.
        sj1 lazyFactory = tj1.a(M0);
        // The render step joins the listener set, params, an lf0 built from the UI and background
        // executors, the parent's e_4 and renderer state H.
        cg0 renderStep = e.h.b.e.d.k.u.a_2.Q0(listenerSet, requestParams, new lf0(uiExecutor, backgroundExecutor, contextHelper, lazyFactory), w01.a(), J1.e_4.get(), H.get());
        // The config step takes its context from configuration h through xz0.a and its version
        // info from the parent's b provider.
        Context configContext = xz0.a(h.get());
        zzazb versionInfo = vq.a(J1.b);
        zy0 configParams = sy.a(this.a);
        j51 configExecutor = w01.a();
        jg0 configStep = new jg0(configContext, versionInfo, configParams, configExecutor);
        // The ad-loader provider itself is passed on, so resolving O0 is left to the receiver.
        dk1<k51<zzaqk>> adLoader = O0;
        zy0 loadParams = sy.a(this.a);
        t11 taskRunner = M.get();
        Context appContext = W.get();
        zs cookieSetter = new zs(appContext);
        py0 browserOption = J1.H.get();
        ws renderInBrowserSetter = new ws(browserOption);
        wg storeConfig = vz0.a(h.get());
        ys settingStore = new ys(storeConfig);
        ss urlOptOutSetting = P0.get();
        wg verticalConfig = vz0.a(h.get());
        // Five name-to-handler pairs, given as name then handler; storeSetting and
        // contentVerticalOptedOutSetting each read config h through their own vz0.a call.
        j31 settingHandlers = j31.a("setCookie", cookieSetter, "setRenderInBrowser", renderInBrowserSetter, "storeSetting", settingStore, "contentUrlOptedOutSetting",
                urlOptOutSetting, "contentVerticalOptedOutSetting", new xs(verticalConfig));
        ts settingsHandler = new ts(settingHandlers);
        // The load step takes runner M, clock listener Q0, emitter E0 (the same one e() returns),
        // request loader S0 and renderer registry Y0.
        vl0 loadStep = e.h.b.e.d.k.u.a_2.R0(M.get(), Q0.get(), E0.get(), S0.get(), Y0.get(), w01.a(), J1.e_4.get());
        o10 renderEmitter = b1.get();
        yy0 execution = this.e_4;
        j51 sessionExecutor = w01.a();
        Context sessionContext = nq.a(J1.b);
        sg0 sessionHelper = new sg0(sessionContext);
        sj1 sessionLazyFactory = tj1.a(M0);
        // Arguments go in the order render step, config step, ad loader, params, runner, settings,
        // load step, render emitter, execution service, and a wg0 session step built like lf0 but
        // from sg0 and the parent's context.
        return e.h.b.e.d.k.u.a_2.O0(renderStep, configStep, adLoader, loadParams, taskRunner, settingsHandler, loadStep, renderEmitter, execution, new wg0(sessionExecutor, sessionHelper, sessionLazyFactory));
    }

    @Override
    public final zy0 c() {
        // Calls sy.a on module a each time rather than resolving provider N.
        return sy.a(a);
    }

    @Override
    public final au d(zw adModule, du loaderModule) {
        // The child ir receives this jr, so it can draw on every provider above; the last argument
        // is passed as null.
        return new ir(this, adModule, loaderModule, null);
    }

    @Override
    public final cz e() {
        // E0 is tj1-wrapped when not already, so this hands out the same emitter that b() feeds
        // into its load step.
        return E0.get();
    }
}
