package ads.container.core;

import java.io.File;

/** Stand-in for the outside ad-container SDK (not in the tree): a file the SDK works on. */
public class FileHandler {
    public File file;
}
