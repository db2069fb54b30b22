/*
 * Compares two File objects by their modification timestamps.
 */
package com.brilevel.data;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first by lastModified.
 */
public class ComparatorU implements Comparator<File> {
    @Override
    public int compare(File first, File second) {
        // Passing second before first reverses the order, so with 2000 against 1000 ms the result
        // is negative.
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
