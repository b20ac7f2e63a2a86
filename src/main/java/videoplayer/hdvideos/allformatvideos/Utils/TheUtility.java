/*
 * Formatting helpers; humanReadableByteCount picks the largest unit the byte count reaches.
 */
package videoplayer.hdvideos.allformatvideos.Utils;

import java.util.Locale;

public class TheUtility {

    /**
     * Bytes as readable text: units of 1024 (KiB, MiB, ...) or, when si, of 1000 (kB, MB, ...).
     * For example 1572864, false gives "1.5 MiB".
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the whole number of times unit fits as a power: for 1572864 bytes the log ratio
        // is about 2.06, so exp is 2, the prefix is "Mi" and 1572864 / 1048576 = 1.5.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
