/*
 * Picks a drawable drawn for one screen size by turning the screen to landscape, choosing the
 * closest listed size, and looking up the resource named prefix_WxH through
 * TaskFactory.getDrawableId.
 */
package zok.android.dots.xmas;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Picks among drawables that come in one size per screen resolution, named prefix_WxH.
 */
public final class DrawableUtils {

    private static final int[][] SIZES = { { 480, 320 }, { 800, 480 }, { 854, 480 }, { 1024, 600 }, { 1280, 752 } };

    private DrawableUtils() {
    }

    /**
     * Returns the R.drawable id of prefix_WxH for the size nearest to the screen in landscape,
     * where the longer side is the width.
     */
    public static int getDrawableResourceByResolution(Resources resources, String prefix) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Taking max and min means a portrait screen matches the same landscape entry as when
        // rotated.
        int width = Math.max(metrics.widthPixels, metrics.heightPixels);
        int height = Math.min(metrics.widthPixels, metrics.heightPixels);
        int[] best = SIZES[0];
        for (int[] size : SIZES) {
            // Strict less-than keeps the earlier entry on a tie. Example: a 1024x600 screen scores
            // 0 against {1024,600} and 408 against {1280,752}, so 1024x600 wins.
            if (Math.abs(size[0] - width) + Math.abs(size[1] - height)
                    < Math.abs(best[0] - width) + Math.abs(best[1] - height)) {
                best = size;
            }
        }
        return TaskFactory.getDrawableId(prefix + "_" + best[0] + "x" + best[1]);
    }
}
