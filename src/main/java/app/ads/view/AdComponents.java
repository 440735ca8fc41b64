/*
 * Immutable holder that bundles six values for one ad: its state, image cache manager, platform
 * data, preloaded VAST data, ad data and required-information list.
 */
package app.ads.view;

import java.util.List;

public final class AdComponents {
	public final h.b.a.a.v.a adState;
	public final h.b.a.a.x.d0 imageCacheManager;
	public final h.b.a.a.m.b platformData;
	public final h.b.a.a.m.h_2 preloadedVastData;
	public final h.b.a.a.d.a.q_2 adData;
	public final List<h.b.a.a.d.a.n_2> requiredInformation;
	

	public AdComponents(h.b.a.a.v.a adState, h.b.a.a.x.d0 imageCacheManager, h.b.a.a.m.b platformData, h.b.a.a.m.h_2 preloadedVastData, h.b.a.a.d.a.q_2 adData, List<? extends h.b.a.a.d.a.n_2> list) {
		this.adState = adState;
		this.imageCacheManager = imageCacheManager;
		this.platformData = platformData;
		this.preloadedVastData = preloadedVastData;
		this.adData = adData;
		// The unchecked cast keeps the caller's own list, so later changes to that list show
		// through this field.
		this.requiredInformation = (List<h.b.a.a.d.a.n_2>) list;
	}
}
