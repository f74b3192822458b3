/*
 * Holds backup paths normalized for the platform, plus the excluded paths. The two-argument
 * constructor merges exclusions into the main list. As a result, getPaths returns both selected
 * and excluded paths, and isExcluded tells them apart after normalizing the query the same way.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.afc.SystemInfo;

import java.util.ArrayList;

public class PathList
{
    private ArrayList<String> paths;

    private ArrayList<String> excludedPaths;
    
    private ArrayList<String> addedPaths = new ArrayList<String>();

    public PathList(ArrayList<String> paths)
    {
        // With this constructor no paths are excluded.
        this.paths = normalizeList(paths);
        this.excludedPaths = new ArrayList<String>();
    }

    public PathList(ArrayList<String> paths, ArrayList<String> excludedPaths)
    {
        this.paths = normalizeList(paths);
        this.excludedPaths = normalizeList(excludedPaths);
        
        // Merge the excluded paths into the path list
        for (String excluded : this.excludedPaths)
        {
            // Only this merge checks for duplicates; repeats in the original path list are kept.
            if (!this.paths.contains(excluded))
    		{
                this.paths.add(excluded);
    		}
        }
        
        // Added paths are the paths that are not excluded
        for (String path : this.paths)
        {
            // Example: paths [A, B] with excluded [B, C] give paths [A, B, C] and addedPaths [A].
            if (!this.excludedPaths.contains(path))
            {
            	this.addedPaths.add(path);
            }
        }
    }

    public static ArrayList<String> normalizeList(ArrayList<String> pathList)
    {
        ArrayList<String> newPathList = new ArrayList<String>(pathList.size());

        for (String path : pathList)
        {
            // Null entries are skipped, so the result may be shorter than the input.
            if (path == null)
            {
                continue;
            }

            path = normalizePath(path);

            newPathList.add(path);
        }

        return newPathList;
    }

    public static String normalizePath(String path)
    {
        // Off Windows the path is returned exactly as given, without trimming.
        if (path == null || !SystemInfo.IS_WINDOWS)
        {
            return path;
        }

        // Remove surrounding whitespace
        path = path.trim();

        if (path.endsWith("\\"))
        {
            return path;
        }

        // Example on Windows: " C:\Data " trims to "C:\Data" and becomes "C:\Data\".
        return path + "\\";
    }

    public ArrayList<String> getPaths()
    {
        // Returns the internal list itself, so changes made by the caller affect this object.
        return this.paths;
    }

    public boolean isExcluded(String path)
    {
        path = normalizePath(path);

        return excludedPaths.contains(path);
    }
}
