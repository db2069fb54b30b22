package com.brilevel.data.Musicc;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * What the last scan found: every file, the files grouped by parent folder name, and the folder
 * names in first-seen order, whose indexes the folder and file screens use as positions.
 */
public class FilesCollecterU_audio {
    public static ArrayList<File> foundFiles = new ArrayList<>();
    public static HashMap<String, ArrayList<File>> organizedByFolder = new HashMap<>();
    public static ArrayList<String> hashMapKeys = new ArrayList<>();
}
