package com.zenrimex.medgreen.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the picked prescription images, shared between the picker result and the upload.
 */
public class ImagePath {

    /**
     * Static, so one list for the whole process. Entries stay until something removes them.
     */
    public static List<String> pathList = new ArrayList<>();
}
