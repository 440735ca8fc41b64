package ads.container.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the outside ad-container SDK (not in the tree): keeps the app events in a file until they are sent. */
public class AppEventRegistrar {
    /** Where the SDK keeps its files. */
    public static class Storage {
        public File filesDirectory;
    }

    public final Storage storage = new Storage();
    public final Logger logger = new Logger(new AndroidLogger()).setTag("appEvents");
    public final Object lock = new Object();
    public final Collection<String> pendingEvents = new ArrayList<>();
    public FileInputHandler fileInputHandler;

    /** Drops the stored events. */
    public void reset() {
        pendingEvents.clear();
        if (fileInputHandler != null && fileInputHandler.file != null) fileInputHandler.file.delete();
    }
}
