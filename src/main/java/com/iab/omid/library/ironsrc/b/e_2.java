/*
 * Keeps a lazily created shared instance that stores the last volume passed in, forwards it to
 * each agent from e().c(), and starts or stops TreeWalker. a(Context) builds e through the factory
 * with a new Handler. It must run before b() or c(), which call e.a() and e.b().
 */
package com.iab.omid.library.ironsrc.b;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.ironsrc.walking.TreeWalker;

public class e_2 implements com.iab.omid.library.ironsrc.a.c, b.a {
    public static e_2 a_4;
    public final com.iab.omid.library.ironsrc.a.e_2 c;
    public final com.iab.omid.library.ironsrc.a.b d;
    public float b_3 = 0.0f;
    public com.iab.omid.library.ironsrc.a.d_2 e;
    public a f;

    public e_2(com.iab.omid.library.ironsrc.a.e_2 factory, com.iab.omid.library.ironsrc.a.b config) {
        this.c = factory;
        this.d = config;
    }

    /**
     * The first call builds the instance from a fresh config and factory, and later calls return
     * that same object.
     */
    public static e_2 a() {
        if (a_4 == null) {
            com.iab.omid.library.ironsrc.a.b config = new com.iab.omid.library.ironsrc.a.b();
            com.iab.omid.library.ironsrc.a.e_2 factory = new com.iab.omid.library.ironsrc.a.e_2();
            a_4 = new e_2(factory, config);
        }
        return a_4;
    }

    private a e() {
        if (f == null) {
            f = a.a();
        }
        return f;
    }

    @Override
    public void a(float deviceVolume) {
        this.b_3 = deviceVolume;
        for (com.iab.omid.library.ironsrc.adsession.a agent : e().c()) {
            agent.getAdSessionStatePublisher().a(deviceVolume);
        }
    }

    public void a(Context context) {
        com.iab.omid.library.ironsrc.a.a configJs = d.a();
        // new Handler() binds to the calling thread's Looper, so this call needs a thread that has
        // one.
        e = c.a(new Handler(), context, configJs, this);
    }

    @Override
    public void a(boolean appActiveState) {
        if (appActiveState) {
            TreeWalker.getInstance().a();
        } else {
            TreeWalker.getInstance().c();
        }
    }

    public void b() {
        b.a().a(this);
        b.a().b();
        if (b.a().d()) {
            TreeWalker.getInstance().a();
        }
        e.a();
    }

    public void c() {
        TreeWalker.getInstance().b();
        b.a().c();
        e.b();
    }

    public float d() {
        return b_3;
    }
}
