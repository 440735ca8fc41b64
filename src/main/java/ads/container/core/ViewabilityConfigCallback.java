/*
 * Configuration listener that decides whether the viewability JavaScript must be fetched. If a
 * fetch is needed, it schedules the fetch task on a background thread. On configuration failure it
 * only logs a warning.
 */
package ads.container.core;

public class ViewabilityConfigCallback implements Configuration.ConfigurationListener {
    public ViewabilityJavascriptFetcher viewabilityJs;
    public final Logger logger;

    public ViewabilityConfigCallback() {
        viewabilityJs = new ViewabilityJavascriptFetcher();
        Logger callbackLogger = new Logger(new AndroidLogger());
        callbackLogger.setTag("s6");
        logger = callbackLogger;
    }

    @Override
    public void onConfigFailed() {
        logger.warn("Configuration fetching failed so Viewability Javascript fetch will not proceed.");
    }

    @Override
    public void scheduleViewabilityJs() {
        ViewabilityJavascriptFetcher fetcher = viewabilityJs;
        // The configured version, or 0 when absent, is written into the fetcher first, because the
        // comparison below reads it and the task receives this same fetcher.
        fetcher.javascriptVersion = fetcher.configuration.settings.getInt(Configuration.ConfigOption.VIEWABLE_JS_VERSION.key, 0);
        // Fetch when the configured version is newer than the stored one or no settings name is stored.
        if (fetcher.settings.getInt("viewableJSVersionStored", -1) < fetcher.javascriptVersion
                || StringUtils.isNullOrEmpty(fetcher.settings.getString("viewableJSSettingsNameAmazonAdSDK", null))) {
            // Example: a stored version of -1 (none recorded) against a configured 3 gives -1 < 3,
            // so the task is scheduled. A stored 3 against a configured 3, with a settings name
            // present, skips the fetch.
            fetcher.threadRunner.execute(new ViewabilityJavascriptFetchTask(fetcher),
                    ThreadUtils.ExecutionStyle.SCHEDULE, ThreadUtils.ExecutionThread.BACKGROUND_THREAD);
        }
    }
}
