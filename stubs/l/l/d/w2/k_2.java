package l.l.d.w2;

import l.l.d.t2.c;

/** Stand-in for the outside ad-mediation SDK (not in the tree): interstitial listener */
public interface k_2 {
    void a(c error);

    void b();

    void c(c error);

    void onInterstitialAdClicked();

    void d();

    void e();

    void f();
}
