/*
 * Wraps another h.b.a.a.f.x and forwards every interface call to it unchanged. Arguments pass
 * through in the same order, and the delegate's result is returned as is, null included. Three
 * methods take inputs to build objects: L, N, which yields an AdComponents, and I, which yields a
 * PreloadedAd. J hands a handler in, and every other method is a getter with no arguments. The
 * wrapper adds no checks, caching or ordering rules of its own.
 */
package app.ads.view;

import android.content.Context;

import com.hyprmx.android.sdk.activity.HyprMXBaseViewController;
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.network.NetworkController;

import h.b.a.a.x.j0;
import h.b.a.a.x.p0;

import java.util.List;

public final class DelegatingAdFactory implements h.b.a.a.f.x {
    public HyprMXBaseViewController viewController;
    public final h.b.a.a.f.x delegate;

    @Override
    public DelegatingAdFactory L(h.b.a.a.f.a applicationModule, h.b.a.a.d.a.a ad, h.b.a.a.v.a adState, String identifier, long time,
            String catalogFrameParams, d.a.f2.p_2<? extends h.b.a.a.y.b> trampolineChannel, h.b.a.a.c.a reporter) {
        // All eight arguments, from applicationModule to reporter, go through in their original
        // order, and the delegate's result is returned rather than a new wrapper.
        return this.delegate.L(applicationModule, ad, adState, identifier, time, catalogFrameParams, trampolineChannel, reporter);
    }

    @Override
    public AdComponents N(h.b.a.a.v.a adState, h.b.a.a.x.d0 imageCacheManager, h.b.a.a.m.b platformData,
            h.b.a.a.m.h_2 preloadedVastData, h.b.a.a.d.a.q_2 adData, List<? extends h.b.a.a.d.a.n_2> requiredInformation) {
        // Building the AdComponents is left entirely to the delegate, so an empty or null
        // required-information list gets no check here.
        return this.delegate.N(adState, imageCacheManager, platformData, preloadedVastData, adData, requiredInformation);
    }

    /**
     * The delegate is stored without a null check, and every method dereferences it, so a null
     * delegate makes the first call throw NullPointerException.
     */
    public DelegatingAdFactory(h.b.a.a.f.x delegate) {
        this.delegate = delegate;
    }

    @Override
    public h.b.a.a.j.c A() {
        return delegate.A();
    }

    @Override
    public h.b.a.a.u.o_2 B() {
        return delegate.B();
    }

    @Override
    public d.a.c0 C() {
        return delegate.C();
    }

    @Override
    public ConsentStatus D() {
        return delegate.D();
    }

    @Override
    public h.b.a.a.d.a.a E() {
        return delegate.E();
    }

    @Override
    public String F() {
        return delegate.F();
    }

    @Override
    public p0 G() {
        return delegate.G();
    }

    @Override
    public h.b.a.a.u.u H() {
        return delegate.H();
    }

    @Override
    public PreloadedAd I(h.b.a.a.v.a adState, h.b.a.a.d.a.q_2 adData) {
        // No PreloadedAd is built here; adState and adData reach the delegate untouched.
        return delegate.I(adState, adData);
    }

    @Override
    public void J(h.b.a.a.q.h_2 handler) {
        // This is the only forwarding method that takes a value without returning one, and nothing
        // about the handler is kept here.
        delegate.J(handler);
    }

    @Override
    public h.b.a.a.e.d_2 K() {
        return delegate.K();
    }

    @Override
    public h.b.a.a.s.a M() {
        return delegate.M();
    }

    @Override
    public h.b.a.a.r.a O() {
        return delegate.O();
    }

    @Override
    public h.b.a.a.j.h_2 P() {
        return delegate.P();
    }

    @Override
    public o_2 Q() {
        return delegate.Q();
    }

    @Override
    public h.b.a.a.q.h_2 a() {
        return delegate.a();
    }

    @Override
    public u b() {
        return delegate.b();
    }

    @Override
    public h.b.a.a.x.d0 c() {
        return delegate.c();
    }

    @Override
    public h.b.a.a.c.a d() {
        return delegate.d();
    }

    @Override
    public h.b.a.a.p.d_2 e() {
        return delegate.e();
    }

    @Override
    public h.b.a.a.w.g_2 f() {
        return delegate.f();
    }

    @Override
    public String g() {
        return delegate.g();
    }

    @Override
    public Context h() {
        return delegate.h();
    }

    @Override
    public h.b.a.a.f.m_2 i() {
        return delegate.i();
    }

    @Override
    public NetworkController j() {
        return delegate.j();
    }

    @Override
    public h.b.a.a.v.a k() {
        return delegate.k();
    }

    @Override
    public h.b.a.a.f.v l() {
        return delegate.l();
    }

    @Override
    public j0 m() {
        return delegate.m();
    }

    @Override
    public long n() {
        // The result is a primitive long, so unlike the other getters this one cannot pass a null
        // through.
        return delegate.n();
    }

    @Override
    public h.b.a.a.m.b o() {
        return delegate.o();
    }

    @Override
    public d.a.f2.p_2<h.b.a.a.y.b> p() {
        // The channel is typed with h.b.a.a.y.b exactly, which is narrower than the wildcard type
        // L accepts for its trampolineChannel argument.
        return delegate.p();
    }

    @Override
    public ClientErrorControllerIf q() {
        return delegate.q();
    }

    @Override
    public ThreadAssert r() {
        return delegate.r();
    }

    @Override
    public h.b.a.a.t.c s() {
        return delegate.s();
    }

    @Override
    public h.b.a.a.m.h_2 t() {
        return delegate.t();
    }

    @Override
    public h.b.a.a.x.i0 u() {
        return delegate.u();
    }

    @Override
    public h.b.a.a.w.b v() {
        return delegate.v();
    }

    @Override
    public h.b.a.a.u.l_2 w() {
        return delegate.w();
    }

    @Override
    public h.b.a.a.c.i_2 x() {
        return delegate.x();
    }

    @Override
    public String y() {
        return delegate.y();
    }

    @Override
    public String z() {
        return delegate.z();
    }
}
