package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.ObjectList;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.PathUtil;

class PathTracker {
    // sorted list of the tracked paths
    private EntryList paths;
    final HotUploadTask task;

    PathTracker(HotUploadTask ut) {
        task = ut;
        // The list stays sorted, so binarySearch and the neighbour checks below depend on
        // insertion through add or append.
        paths = new EntryList(null, EntryList.DEFAULT_MODE, ObjectList.class);
    }

    /**
     * Add a path to the tracked list.
     * 
     * @param dir The directory to add to the maintained list
     * @return true if the path was added, false otherwise
     */
    final boolean addPath(String dir) {
        // task.getSeparator = built PathUtil.getSeparator (the separator a path itself carries)
        String sep = PathUtil.getSeparator(dir);
        // dir1 ends with the separator, so the prefix test matches only real children: /a/ matches
        // /a/b but not /ab.
        String dir1 = dir.endsWith(sep) ? dir : dir + sep;
        // A trailing separator is removed, except on the roots "\\" and "/", so that equal paths
        // compare equal when searched.
        if (dir.endsWith(sep) && !"\\\\".equals(dir) && !"/".equals(dir)) {
            dir = dir.substring(0, dir.length() - 1);
        }

        // if exact path is found, don't add again
        int result = paths.binarySearch(dir);
        if (result >= 0) return false;

        // convert position to the actual position of the insertion
        int index = -result - 1;
        boolean found = false;
        if (index < paths.size()) {
            String value = (String) paths.get(index);
            // Only the next entry is checked; in sorted order, any child of dir would come right
            // after it.
            if (value.startsWith(dir1)) {
                // an existing path lies under the path to add: don't add it
                // unless both have the same file name
                String fname = FileUtil.getFileName(dir);
                String oldName = FileUtil.getFileName(value);

                if (fname == null || !fname.equals(oldName)) {
                    return false;
                }
            }
        }

        if (index == paths.size()) {
            found = true;
        }

        // Only the entry just before the insertion point can be a parent of dir, and it is removed
        // when dir lies under it.
        if (index > 0) {
            int i = index - 1;
            String value = (String) paths.get(i);
            String sep2 = PathUtil.getSeparator(value);

            if (dir.startsWith(value.endsWith(sep2) ? value : value + sep2)) {
                // the path to add lies under the previous path: remove the previous one
                // unless both have the same file name
                String fname = FileUtil.getFileName(dir);
                String oldName = FileUtil.getFileName(value);

                if (fname == null || !fname.equals(oldName)) {
                    paths.remove(i);
                }
            }
        }

        // At the end of the list, append skips the sorted insert; elsewhere add keeps the order.
        if (found) paths.append(dir);
        else
            paths.add(dir);

        return true;
    }

    /**
     * Clear all tracked paths
     */
    final void clear() {
        paths.clear();
    }

}
