/*
 * Builds image-processing query strings in two forms: a fixed cover query and a sized crop.
 */
package cn.garbevel.dkkapp.utils;

/**
 * Image-processing queries that the server appends to the image URLs it returns.
 */
public class ImageQueryUtils {

    /** Album covers: scaled to 300 px wide, as webp. */
    public static String defaultQuery() {
        return "imageView2/2/w/300/format/webp";
    }

    /** A thumbnail cropped to the given "WxH" size. */
    public static String queryForSize(String size) {
        String[] wh = size.split("x");
        // For "120x90" this gives "imageView2/1/w/120/h/90/format/webp", so size must contain an x
        // with text on both sides.
        return "imageView2/1/w/" + wh[0] + "/h/" + wh[1] + "/format/webp";
    }
}
