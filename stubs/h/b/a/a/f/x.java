package h.b.a.a.f;

import android.content.Context;

import app.ads.view.AdComponents;
import app.ads.view.DelegatingAdFactory;
import app.ads.view.PreloadedAd;
import app.ads.view.o_2;
import app.ads.view.u;
import com.hyprmx.android.sdk.analytics.ClientErrorControllerIf;
import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.network.NetworkController;
import h.b.a.a.x.j0;
import h.b.a.a.x.p0;

import java.util.List;

/** Stand-in for the outside ad SDK's ad-scoped module (not in the tree): the factory of an ad's parts. */
public interface x {
    DelegatingAdFactory L(h.b.a.a.f.a applicationModule, h.b.a.a.d.a.a ad, h.b.a.a.v.a adState, String identifier, long time, String catalogFrameParams, d.a.f2.p_2<? extends h.b.a.a.y.b> trampolineChannel, h.b.a.a.c.a reporter);

    AdComponents N(h.b.a.a.v.a adState, h.b.a.a.x.d0 imageCacheManager, h.b.a.a.m.b platformData, h.b.a.a.m.h_2 preloadedVastData, h.b.a.a.d.a.q_2 adData, List<? extends h.b.a.a.d.a.n_2> requiredInformation);

    h.b.a.a.j.c A();

    h.b.a.a.u.o_2 B();

    d.a.c0 C();

    ConsentStatus D();

    h.b.a.a.d.a.a E();

    String F();

    p0 G();

    h.b.a.a.u.u H();

    PreloadedAd I(h.b.a.a.v.a adState, h.b.a.a.d.a.q_2 adData);

    void J(h.b.a.a.q.h_2 handler);

    h.b.a.a.e.d_2 K();

    h.b.a.a.s.a M();

    h.b.a.a.r.a O();

    h.b.a.a.j.h_2 P();

    o_2 Q();

    h.b.a.a.q.h_2 a();

    u b();

    h.b.a.a.x.d0 c();

    h.b.a.a.c.a d();

    h.b.a.a.p.d_2 e();

    h.b.a.a.w.g_2 f();

    String g();

    Context h();

    h.b.a.a.f.m_2 i();

    NetworkController j();

    h.b.a.a.v.a k();

    h.b.a.a.f.v l();

    j0 m();

    long n();

    h.b.a.a.m.b o();

    d.a.f2.p_2<h.b.a.a.y.b> p();

    ClientErrorControllerIf q();

    ThreadAssert r();

    h.b.a.a.t.c s();

    h.b.a.a.m.h_2 t();

    h.b.a.a.x.i0 u();

    h.b.a.a.w.b v();

    h.b.a.a.u.l_2 w();

    h.b.a.a.c.i_2 x();

    String y();

    String z();
}
