/*
 * Sorts slash-separated contacts-tree paths by their first segment and segment count. "People" is
 * the people root and "People/X" a person. Any path that starts with People and ends with "photo"
 * is a photo path, at any depth. Because of the "Defined Labels" substring test, a first segment
 * holding that text counts as a labels root when it stands alone and as a label group with two
 * segments. A label member has three segments, and its parent must be a label group.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.util.PathUtil;
import com.ixdaria.afc.util.StringUtil;

public class ContactPaths implements CloudEntityType {
    public static boolean isPeopleRoot(String path) {
        return "People".equals(path);
    }

    public static boolean isPersonPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        return ("People".equals(paths[0]) && paths.length == 2);
    }

    public static boolean isPhotoPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");
        int len = paths.length;

        return ("People".equals(paths[0]) &&
                "photo".equals(paths[len - 1]));
    }


    public static boolean isLabelsRoot(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        return (paths[0].contains("Defined Labels") &&
                paths.length == 1);
    }

    public static boolean isSystemLabelPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        return "System Defined Labels".equals(paths[0]);
    }

    public static boolean isUserLabelPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        return "User Defined Labels".equals(paths[0]);
    }

    public static boolean isLabelGroupPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        return (paths[0].contains("Defined Labels") &&
                paths.length == 2);
    }

    public static boolean isLabelMemberPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        // The parent must be a label group, so "User Defined Labels/G/X" matches while
        // "People/X/photo" does not.
        return (isLabelGroupPath(PathUtil.getParent(path)) &&
                paths.length == 3);
    }

    public static boolean isSystemLabelGroupPath(String path) {
        String[] paths = StringUtil.tokenize(path, "/");

        return ("System Defined Labels".equals(paths[0]) &&
                paths.length == 2);
    }
}
