package com.evritor.community.ework;

import com.evritor.upload.UploadAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * ework 的小工具
 */
public class Util {

    /**
     * The pictures of a stored list joined by ","; empty for none.
     */
    public static ArrayList<String> getImageList(String images) {
        // Copied into a new ArrayList because Arrays.asList is fixed-size; the result can be added
        // to and removed from.
        return new ArrayList<>(Arrays.asList(UploadAdapter.splitImage(images)));
    }
}
