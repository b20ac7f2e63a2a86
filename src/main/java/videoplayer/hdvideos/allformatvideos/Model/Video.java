/*
 * Carries one media store row as VideoandFoldersUtility reads it: id, names, path, date and
 * duration already formatted as text, and size in bytes, all fixed at construction. Only selected
 * can change afterwards. getSizeReadable uses units of 1024, so 1048576 bytes reads "1.0 MiB".
 */
package videoplayer.hdvideos.allformatvideos.Model;

import java.io.Serializable;

import videoplayer.hdvideos.allformatvideos.Utils.TheUtility;

/**
 * One video of the device's media store. Serializable, since VideoActivity hands the list to the
 * player in a Bundle.
 */
public class Video implements Serializable {

    /**
     * The media store _ID, which deleteVideos uses to remove the row.
     */
    private long _ID;
    private String title;
    private String name;
    private String data;
    private String dateAdded;
    private String mime;
    private String resolution;
    private String duration;
    private long size;
    /**
     * Not part of the row. It changes through setSelected and, being a plain field, travels with
     * the object when the list is serialized.
     */
    private boolean selected;

    public Video(long _ID, String title, String name, String data, String dateAdded, String mime,
                 String resolution, String duration, long size) {
        this._ID = _ID;
        this.title = title;
        this.name = name;
        this.data = data;
        this.dateAdded = dateAdded;
        this.mime = mime;
        this.resolution = resolution;
        this.duration = duration;
        this.size = size;
    }

    public long get_ID() {
        return _ID;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    /**
     * The file's path.
     */
    public String getData() {
        return data;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getMime() {
        return mime;
    }

    public String getResolution() {
        return resolution;
    }

    public String getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public String getSizeReadable() {
        return TheUtility.humanReadableByteCount(size, false);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
