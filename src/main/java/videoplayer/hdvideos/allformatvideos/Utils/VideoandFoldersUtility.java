/*
 * Everything goes through query, which reads the external video table newest first and turns each
 * row into a Video with formatted date and duration. fetchAllVideos caches its result in the
 * videos field, and fetchAllFolders groups only that cached list, so it returns nothing until
 * fetchAllVideos has run. fetchVideosByFolder queries by path prefix and keeps only direct
 * children, and the delete methods remove both file and row for each video.
 */
package videoplayer.hdvideos.allformatvideos.Utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import videoplayer.hdvideos.allformatvideos.Model.Folder;
import videoplayer.hdvideos.allformatvideos.Model.Video;

/**
 * Reads and deletes the videos of the device's media store (external volume), and groups them
 * into the folders that hold them.
 */
public class VideoandFoldersUtility {

    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final String[] PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE};

    private final ContentResolver contentResolver;
    /**
     * Last result of fetchAllVideos; empty until the first call, and the delete methods do not
     * refresh it.
     */
    private List<Video> videos = new ArrayList<>();

    public VideoandFoldersUtility(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Every video, newest first; kept for fetchAllFolders.
     */
    public List<Video> fetchAllVideos() {
        videos = query(null, null);
        return videos;
    }

    /**
     * The folders of the videos fetched last, in the order their first video came.
     */
    public List<Folder> fetchAllFolders() {
        LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        for (Video video : videos) {
            // Grouping is by the parent directory's path string, so videos in the same directory
            // share one Folder; a path with no parent, such as a bare file name, is skipped.
            File parent = new File(video.getData()).getParentFile();
            if (parent == null) {
                continue;
            }
            Folder folder = folders.get(parent.getPath());
            if (folder == null) {
                folder = new Folder(parent.getName(), parent.getPath());
                folders.put(parent.getPath(), folder);
            }
            folder.addVideo(video.getSize());
        }
        // LinkedHashMap keeps first-insertion order, and because videos is newest first, the
        // folder holding the newest video comes first.
        return new ArrayList<>(folders.values());
    }

    /**
     * The videos directly in the directory at path, not those of its subdirectories.
     */
    public List<Video> fetchVideosByFolder(String path) {
        List<Video> inFolder = new ArrayList<>();
        // LIKE with path + "/%" matches the directory and everything below it, for example
        // /x/Movies/a.mp4 and /x/Movies/Trailers/t.mp4. The File comparison then drops t.mp4,
        // whose parent is /x/Movies/Trailers. The "/" keeps a sibling such as /x/Movies2 out.
        for (Video video : query(MediaStore.Video.Media.DATA + " LIKE ?", new String[]{path + "/%"})) {
            if (new File(path).equals(new File(video.getData()).getParentFile())) {
                inFolder.add(video);
            }
        }
        return inFolder;
    }

    /**
     * Deletes each video's file and its media store row.
     */
    public void deleteVideos(List<Video> toDelete) {
        for (Video video : toDelete) {
            // File first, then the row matched by _ID; the row is deleted whatever File.delete
            // returned.
            new File(video.getData()).delete();
            contentResolver.delete(VIDEOS, MediaStore.Video.Media._ID + " = ?", new String[]{String.valueOf(video.get_ID())});
        }
    }

    /**
     * Deletes every video directly in each of the directories at paths.
     */
    public void deleteFolders(List<String> paths) {
        for (String path : paths) {
            deleteVideos(fetchVideosByFolder(path));
        }
    }

    private List<Video> query(String selection, String[] selectionArgs) {
        List<Video> found = new ArrayList<>();
        Cursor cursor = contentResolver.query(VIDEOS, PROJECTION, selection, selectionArgs,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list rather than an exception.
        if (cursor == null) {
            return found;
        }
        try {
            while (cursor.moveToNext()) {
                // The column indexes follow PROJECTION's order, so the two must change together.
                found.add(new Video(
                        cursor.getLong(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        formatDate(cursor.getLong(4)),
                        cursor.getString(5),
                        cursor.getString(6),
                        formatDuration(cursor.getLong(7)),
                        cursor.getLong(8)));
            }
        } finally {
            cursor.close();
        }
        return found;
    }

    /**
     * Seconds since the epoch, as the media store keeps date_added, as a date and time.
     */
    private static String formatDate(long seconds) {
        // date_added is in seconds and Date wants milliseconds, hence the multiply by 1000; the
        // format uses the device's default time zone.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date(seconds * 1000));
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour on.
     */
    private static String formatDuration(long millis) {
        // Partial seconds are dropped. 65000 ms gives 65 s, "1:05"; 3725000 ms gives 3725 s, which
        // is over an hour, so 1 h, 62 % 60 = 2 min and 5 s: "1:02:05".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
