package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.Iterator;

public class PathSet
{

    private ArrayList paths;

    private ArrayList excludedPaths;

    private ArrayList extraPaths = new ArrayList();

    /**
     * Excluded paths are always made part of the include list, so the include list is a superset
     * of the exclude list.
     */
    public PathSet(ArrayList paths, ArrayList excludedPaths)
    {
        // include set
        this.paths = normalizePaths(paths);

        // exclude set
        this.excludedPaths = normalizePaths(excludedPaths);

        // add exclude paths that are missing from the include set
        Iterator itr = this.excludedPaths.iterator();
        while (itr.hasNext())
        {
            Object path = itr.next();
            if (!this.paths.contains(path))
            {
                this.paths.add(path);
            }
        }

        // collect paths that are not in the exclude set
        itr = this.paths.iterator();
        while (itr.hasNext())
        {
            Object path = itr.next();
            if (!this.excludedPaths.contains(path))
            {
                this.extraPaths.add(path);
            }
        }

    }

    /**
     * containsPath needs the two-list constructor, because this one leaves the exclude list unset.
     */
    public PathSet(ArrayList paths)
    {
        this.paths = normalizePaths(paths);
    }

    /**
     * Null entries are dropped, and every other entry must be a String. The input list is not
     * modified.
     */
    public static ArrayList normalizePaths(ArrayList paths)
    {
        ArrayList normalizedPaths = new ArrayList(paths.size());
        Iterator itr = paths.iterator();
        while (itr.hasNext())
        {
            Object obj = itr.next();
            if (obj == null)
            {
                continue;
            }
            normalizedPaths.add(normalizePath((String)obj));
        }
        return normalizedPaths;
    }

    /**
     * Only on Windows is the path trimmed and given a trailing backslash, e.g. " C:\Data " becomes
     * "C:\Data\". On other systems the path is returned unchanged.
     */
    public static String normalizePath(String path)
    {
        if (path == null || !SystemInfo.IS_WINDOWS)
        {
            return path;
        }
        // for windows operation system, trim surrounding whitespace
        path = path.trim();

        // for windows operation system, if path is not ends with backward slash (Window), append a backward slash.
        return path.endsWith("\\") ? path : path + "\\";
    }

    public ArrayList getPaths()
    {
        return this.paths;
    }

    /**
     * Only the exclude set is checked. The argument is normalized first so it compares equal to
     * the stored entries.
     */
    public boolean containsPath(String path)
    {
        return this.excludedPaths.contains(normalizePath(path));
    }
}
