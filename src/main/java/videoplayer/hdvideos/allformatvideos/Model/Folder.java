/*
 * Tallies the videos found in one directory. The name and path are fixed at construction, while
 * the count and size start at zero and grow through addVideo, one call per video. selected is only
 * stored and returned.
 */
package videoplayer.hdvideos.allformatvideos.Model;

/**
 * A directory that holds videos: its name, path, how many videos it holds and their total size.
 */
public class Folder {

    private String name;
    private String path;
    private int totalVideos;
    private long totalSize;
    private boolean selected;

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getTotalVideos() {
        return totalVideos;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Counts one more video of the given size in this folder.
     */
    public void addVideo(long size) {
        totalVideos++;
        totalSize += size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
