/*
 * For each zone of one Media, finds the first ready campaign other than the excluded id. It picks
 * that campaign's creative, copies the media's tag and key onto the campaign, and either copies
 * the creative from CreativeCache or loads and caches it. An AdException or an interruption is
 * retried after a 20-second sleep, up to ten attempts per zone, and then the zone is skipped.
 */
package ad.web;

public final class PreloadTask implements Runnable {
    public final Media media;
    public final int excludeId;

    public PreloadTask(Media media, int excludeId) {
        this.media = media;
        this.excludeId = excludeId;
    }

    @Override
    public void run() {
        for (Zone zone : media.zones.values()) {
            // Counts failures for this zone; the first attempt runs without sleeping.
            int wait = 0;
            while (true) {
                try {
                    Campaign selectedCampaign = null;
                    int excludeId = this.excludeId;
                    if (wait > 0) {
                        // An interruption during this sleep counts as one more failure.
                        Thread.sleep(20000);
                    }

                    for (Campaign campaign : zone.campaigns) {
                        if (campaign.isReady()) {
                            // Skips the campaign just shown so that a different one is prepared.
                            if (excludeId != campaign.id) {
                                selectedCampaign = campaign;
                                break;
                            }
                        }
                    }

                    // With no other ready campaign, or no creative, this zone is left as it is and
                    // the next zone is tried.
                    if (selectedCampaign == null) break;

                    Creative creative = selectedCampaign.pickCreative();

                    if (creative == null) break;

                    selectedCampaign.tag = media.settings.tag;
                    selectedCampaign.key = media.settings.key;

                    if (CreativeCache.contains(creative.id)) {
                        // A cached creative is copied instead of loaded again.
                        creative.copyFrom(CreativeCache.creatives.get(creative.id));
                        break;
                    }

                    creative.load();
                    // The newly loaded creative is cached by id, so other zones and media reuse
                    // it.
                    CreativeCache.creatives.put(creative.id, creative);
                    break;
                } catch (AdException | InterruptedException e) {
                    // The tenth failure ends the retries. At worst, that is nine sleeps of 20
                    // seconds, or 180 seconds, per zone.
                    if (++wait == 10) {
                        break;
                    }
                }
            }
        }
    }
}
