/*
 * Runs CoroutineUtils.prepareMedia for one Media as an executor task, which initializeAsync
 * submits and waits on.
 */
package ad.web;

import ad.util.CoroutineUtils;

public final class CacheLoadTask implements Runnable {
    public final Media media;

    public CacheLoadTask(Media media) {
        this.media = media;
    }

    @Override
    public void run() {
        CoroutineUtils.prepareMedia(media);
    }
}
