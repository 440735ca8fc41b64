package ads.container.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/** Stand-in for the outside ad-container SDK (not in the tree): reads a file line by line. */
public class FileInputHandler extends FileHandler {
    public final Logger logger = new Logger(new AndroidLogger()).setTag("fileInput");
    public BufferedReader reader;

    public void setFile(File file) {
        this.file = file;
    }

    public boolean open() {
        try {
            reader = new BufferedReader(new FileReader(file));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        try {
            if (reader != null) reader.close();
        } catch (IOException ignored) {
        }
        reader = null;
    }
}
