/*
 * Builds one bundle of collaborators for the ad container. The process-wide singletons for device
 * info, configuration, settings, identity and feature flags are captured by reference. The event
 * recorder and metric collector factories, clock, metrics, thread lifecycle and logger are created
 * fresh for each instance. The one exception is the executor, which is the static runner shared by
 * every instance. All fields are final, so a bundle cannot be rewired after construction.
 */
package ads.container.core;

/**
 * Holds the container components.
 */
public class AdComponents {
    /**
     * Wraps an existing AdComponents so it can be passed where a ComponentsProvider or a
     * ResultCallback is expected.
     */
    public static class ComponentsHolder implements ComponentsProvider, ResultCallback {
        /**
         * Set once by the constructor; the holder hands out this same reference rather than
         * building its own components.
         */
        public final AdComponents components;

        public ComponentsHolder(AdComponents components) {
            this.components = components;
        }
    }

    /**
     * Created once when the class is initialised, so every AdComponents instance receives this
     * same object as its executor.
     */
    public static final ThreadUtils.DefaultThreadRunner sharedOptions = new ThreadUtils.DefaultThreadRunner();

    public final Logger logger;

    public final Clock clock;

    public final Configuration configuration;

    public final DeviceInfo deviceInfo;

    public final EventRecorder.Factory eventRecorder;

    public final ThreadUtils.ThreadRunner executor;

    public final FeatureFlags featureFlags;

    public final IdentityProvider identityProvider;

    public final ThreadUtils.ThreadLifecycle lifecycle;

    public final MetricCollector.Factory metricCollector;

    public final Metrics metrics;

    public final SettingsStore storage;
    /**
     * Field initialisers run before the constructor body, so these three objects already exist
     * when the assignments below execute.
     */
    public final ThreadVerifier threadVerifier = new ThreadVerifier();
    public final AdvertisingIdentifier advertisingIdentifier = new AdvertisingIdentifier();
    public final AppEventRegistrar appEventRegistrar = new AppEventRegistrar();


    public AdComponents() {
        EventRecorder.Factory recorderFactory = new EventRecorder.Factory();
        eventRecorder = recorderFactory;
        MetricCollector.Factory collectorFactory = new MetricCollector.Factory();
        metricCollector = collectorFactory;
        Clock systemClock = new Clock();
        clock = systemClock;
        DeviceInfo sharedDeviceInfo = DeviceInfo.instance;
        deviceInfo = sharedDeviceInfo;
        Configuration sharedConfiguration = Configuration.instance;
        configuration = sharedConfiguration;
        SettingsStore sharedStorage = SettingsStore.instance;
        storage = sharedStorage;
        IdentityProvider sharedIdentityProvider = IdentityProvider.instance;
        identityProvider = sharedIdentityProvider;
        Metrics newMetrics = new Metrics();
        metrics = newMetrics;
        // Taken from the static runner instead of a new one, so work scheduled through any
        // instance's executor goes to a single runner.
        ThreadUtils.ThreadRunner runner = sharedOptions;
        executor = runner;
        ThreadUtils.ThreadLifecycle threadLifecycle = new ThreadUtils.ThreadLifecycle();
        lifecycle = threadLifecycle;
        // The tag is applied before the logger is stored in the final field, so no reader of the
        // field sees it untagged.
        Logger componentsLogger = new Logger(new AndroidLogger());
        componentsLogger.setTag("s5");
        logger = componentsLogger;
        FeatureFlags sharedFeatureFlags = FeatureFlags.instance;
        featureFlags = sharedFeatureFlags;
    }
}
