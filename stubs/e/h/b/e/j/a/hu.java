// Ads stand-in (Google Mobile Ads): the types that jr (the ads library's own component, kept from
// the first commit) names, each only as much as jr needs to compile. Nothing creates a jr.
package e.h.b.e.j.a;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazb;

import java.util.List;
import java.util.Map;

interface dk1<T> { default T get() { return null; } }
class a10 { a10(Object... a) {} }
class a20 implements dk1 { a20(Object... a) {} }
class ad0 { static dk1 a; }
class ag0 implements dk1 { ag0(Object... a) {} }
class ai0 implements dk1 { ai0(Object... a) {} }
class ak1 implements dk1 { static bk1 a(int single, int sets) { return null; } }
class ar {}
class as0 implements dk1 { as0(Object... a) {} }
class at0 implements dk1 { at0(Object... a) {} }
class au {}
class au0 {}
class ay { static dk1 a(Object... a) { return null; } }
class b20 implements dk1 { b20(Object... a) {} }
class b21 implements dk1 { b21(Object... a) {} }
class be0 {}
class bi0 {}
class bk1 { List a, b; ak1 a() { return null; } }
class bq0 {}
class br { Object b, c, f, g, h, i, j, l, n, p, q, s, t, v, y, z, A, B, D, E, G, I, J, K, L, P; dk1 e_4; dk1<py0> H; }
class bt0 {}
class bu0<T> {}
class by {}
class c20 implements dk1 { c20(Object... a) {} }
class cd0 {}
class cg0 {}
class ci0 implements dk1 { ci0(Object... a) {} }
class cq0 implements dk1 { cq0(Object... a) {} }
class cu0 implements dk1 { cu0(Object... a) {} }
class cy implements dk1 { cy(Object... a) {} }
class cz {}
class d20 implements dk1 { d20(Object... a) {} }
class d21 {}
class de0 implements dk1 { de0(Object... a) {} }
class di0 {}
class do0 implements dk1 { do0(Object... a) {} }
class ds0 {}
class dt0 {}
class du {}
class dy {}
class dz {}
class ei0 { static dk1 a; }
class er0 implements dk1 { er0(Object... a) {} }
class eu0<T> {}
class ew1 {}
class ez {}
class f10 {}
class f20 implements dk1 { f20(Object... a) {} }
class f21 { static dk1 a(Object... a) { return null; } }
class f40 { static dk1 a; }
class fd0 implements dk1 { fd0(Object... a) {} }
class fi0 {}
class fs0 implements dk1 { fs0(Object... a) {} }
class ft0 implements dk1 { ft0(Object... a) {} }
class fu0<T> {}
class fx<T> {}
class g20 implements dk1 { g20(Object... a) {} }
class gi0 implements dk1 { gi0(Object... a) {} }
class gq0 implements dk1 { gq0(Object... a) {} }
class gr0 {}
class h20 implements dk1 { h20(Object... a) {} }
class hs0 {}
abstract class hu { abstract nx0 a(); abstract fx<ku> b(); abstract zy0 c(); abstract au d(zw a, du b); abstract cz e(); }
class i00 {}
class i20 implements dk1 { i20(Object... a) {} }
class ic0 implements dk1 { static ic0 a(Object... a) { return null; } }
class iq0 {}
class ir extends au { ir(Object... a) {} }
class ir0 implements dk1 { ir0(Object... a) {} }
class it0 {}
class iu { static iu a; }
class ix {}
class j00 {}
class j10 {}
class j30<T> {}
class j31 { static j31 a(Object... a) { return null; } }
class j51 {}
class jg {}
class jg0 { jg0(Object... a) {} }
class ji0 implements dk1 { ji0(Object... a) {} }
class js { static dk1 a; }
class js0 implements dk1 { js0(Object... a) {} }
class ju { static dk1 a; }
class ju0<T> implements dk1<T> { ju0(Object... a) {} }
class jx implements dk1 { jx(Object... a) {} }
class k00 implements dk1 { k00(Object... a) {} }
class k10 {}
class k51<T> {}
class kq0 implements dk1 { kq0(Object... a) {} }
class kt0 implements dk1 { kt0(Object... a) {} }
class ku {}
class kx implements dk1 { kx(Object... a) {} }
class kx1 {}
class ky implements dk1 { ky(Object... a) {} }
class kz0 {}
class l10 implements dk1 { l10(Object... a) {} }
class le0 implements dk1 { le0(Object... a) {} }
class lf0 { lf0(Object... a) {} }
class lq0 implements dk1 { lq0(Object... a) {} }
class ls0 {}
class lx implements dk1 { lx(Object... a) {} }
class ly {}
class m31 { void a(Object a) {} void d(Object a) {} n31 e() { return null; } }
class md0 {}
class me0 {}
class mt0 {}
class mx implements dk1 { mx(Object... a) {} }
class mz {}
class mz0 {}
class n31 { static m31 l(int size) { return null; } }
class ne0 implements dk1 { ne0(Object... a) {} }
class ng0 { ng0(Object... a) {} }
class nq { static Context a(Object a) { return null; } }
class nq0 {}
class ns0 implements dk1 { ns0(Object... a) {} }
class nw<T> {}
class nx implements dk1 { nx(Object... a) {} }
class nx0 {}
class nz0 implements dk1 { nz0(Object... a) {} }
class o00 {}
class o10 {}
class o30 {}
class od0 {}
class oe0 implements dk1 { oe0(Object... a) {} }
class oh0 { static dk1 a(Object... a) { return null; } }
class ox implements dk1 { ox(Object... a) {} }
class oy implements dk1 { oy(Object... a) {} }
class p20 implements dk1 { p20(Object... a) {} }
class pc0 { static dk1 a(Object... a) { return null; } }
class pe0 implements dk1 { pe0(Object... a) {} }
class pi0<T> {}
class pq0 implements dk1 { pq0(Object... a) {} }
class pt0 { static dk1 a(Object... a) { return null; } }
class pu0 {}
class px {}
class py implements dk1 { py(Object... a) {} }
class py0 {}
class pz {}
class pz0 implements dk1 { pz0(Object... a) {} }
enum q11 { SIGNALS, RENDERER }
class q20 implements dk1 { q20(Object... a) {} }
class qd0 {}
class qe0 implements dk1 { qe0(Object... a) {} }
class qw<T> implements dk1<T> { qw(Object... a) {} }
class qy implements dk1 { qy(Object... a) {} }
class qz0 {}
class r10 {}
class r20 implements dk1 { r20(Object... a) {} }
class rc0 implements dk1 { rc0(Object... a) {} }
class rd0 implements dk1 { rd0(Object... a) {} }
class re0 implements dk1 { re0(Object... a) {} }
class rf0 { static dk1 a(Object... a) { return null; } }
class rh0 implements dk1 { rh0(Object... a) {} }
class rl0 {}
class rt0 {}
class ru0 implements dk1 { ru0(Object... a) {} }
class ry implements dk1 { ry(Object... a) {} }
class s10 implements dk1 { s10(Object... a) {} }
class s20 implements dk1 { s20(Object... a) {} }
class sc0 implements dk1 { sc0(Object... a) {} }
class sd0 implements dk1 { sd0(Object... a) {} }
class se0 implements dk1 { se0(Object... a) {} }
class sg0 { sg0(Object... a) {} }
class sh0 implements dk1 { sh0(Object... a) {} }
class sj1 {}
class sq0 {}
class sr0 {}
class ss {}
class sy implements dk1 { sy(Object... a) {} static zy0 a(Object a) { return null; } }
class sz0 {}
class t11 {}
class tc0 implements dk1 { tc0(Object... a) {} }
class td0 implements dk1 { td0(Object... a) {} }
class te0 implements dk1 { te0(Object... a) {} }
class tf0 implements dk1 { tf0(Object... a) {} }
class tg {}
class th0 {}
class tj1<T> implements dk1<T> { static Object c; tj1(Object... a) {} static sj1 a(Object a) { return null; } }
class tq0 implements dk1 { tq0(Object... a) {} }
class ts { ts(Object... a) {} }
class tt0 implements dk1 { tt0(Object... a) {} }
class tx0 {}
class ty implements dk1 { ty(Object... a) {} }
class ub0 {}
class uc0 implements dk1 { uc0(Object... a) {} }
class ud0 implements dk1 { ud0(Object... a) {} }
class ue0 implements dk1 { ue0(Object... a) {} }
class uf0 implements dk1 { uf0(Object... a) {} }
class uh0 implements dk1 { uh0(Object... a) {} }
class us implements dk1 { us(Object... a) {} }
class us0 {}
class uz0 implements dk1 { uz0(Object... a) {} }
class v10 { nx0 j; }
class v20 implements dk1 { v20(Object... a) {} }
class vc0 implements dk1 { vc0(Object... a) {} }
class vd0 implements dk1 { vd0(Object... a) {} }
class ve0 {}
class vf0 implements dk1 { vf0(Object... a) {} }
class vg0 implements dk1 { vg0(Object... a) {} }
class vh0 {}
class vi0 {}
class vj1<T> implements dk1<T> { vj1(Object... a) {} static dk1 b(Object a) { return null; } }
class vl0 {}
class vq { static zzazb a(Object a) { return null; } }
class vs extends ss {}
class vt0 {}
class vz0 implements dk1 { vz0(Object... a) {} static wg a(Object a) { return null; } }
class w01 { static w01 a; static j51 a() { return null; } }
class w20 implements dk1 { w20(Object... a) {} }
class wc0 implements dk1 { wc0(Object... a) {} }
class wd0 { static dk1 a; }
class wf0 implements dk1 { wf0(Object... a) {} }
class wg {}
class wg0 { wg0(Object... a) {} }
class wh0 implements dk1 { wh0(Object... a) {} }
class wj1 {}
class wq0 {}
class wr0 implements dk1 { wr0(Object... a) {} }
class ws { ws(Object... a) {} }
class ws0 implements dk1 { ws0(Object... a) {} }
class wz0 implements dk1 { wz0(Object... a) {} }
class x00 {}
class x20 implements dk1 { x20(Object... a) {} }
class xc0 { static dk1 a; }
class xd0 implements dk1 { xd0(Object... a) {} }
class xf0 { static dk1 a; }
class xs { xs(Object... a) {} }
class xt0 implements dk1 { xt0(Object... a) {} }
class xt1 {}
class xy0 {}
class xz0 implements dk1 { xz0(Object... a) {} static Context a(Object a) { return null; } }
class y01 { static j51 a() { return null; } }
class y10 implements dk1 { y10(Object... a) {} }
class y11 implements dk1 { y11(Object... a) {} }
class yc0 { static dk1 a; }
class yd0 implements dk1 { yd0(Object... a) {} }
class yf0 implements dk1 { yf0(Object... a) {} }
class yg0 {}
class yj1 implements dk1 { static zj1 a(int size) { return null; } }
class yp0 {}
class yq0 { static dk1 a(Object... a) { return null; } }
class yr0 {}
class ys { ys(Object... a) {} }
class yy0 {}
class z10 implements dk1 { z10(Object... a) {} }
class z11 {}
class zc0 implements dk1 { zc0(Object... a) {} }
class zd0 {}
class zf0 implements dk1 { zf0(Object... a) {} }
class zh0 {}
class zi0 implements dk1 { zi0(Object... a) {} }
class zj1 { Map a; yj1 a() { return null; } }
class zn0 {}
class zq { static dk1 a; }
class zq0 {}
class zs { zs(Object... a) {} }
class zw {}
class zy0 {}
