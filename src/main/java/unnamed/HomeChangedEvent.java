/*
 * Snapshot of a picture file taken when the event is built. Path, name and size are read once, so
 * later changes to the file do not show up.
 */
package unnamed;

import java.io.File;

/**
 * A new background picture for the home page, as a file on this device.
 */
public class HomeChangedEvent {
    public final String fileName;
    public final long fileSize;
    private final String filePath;

    public HomeChangedEvent(File file) {
        this.filePath = file.getPath();
        this.fileName = file.getName();
        // File.length returns 0 when the file does not exist.
        this.fileSize = file.length();
    }

    public String getFilePath() {
        return filePath;
    }
}
