/*
 * Classifies slash-separated paths of the contacts tree by splitting them into segments and
 * checking the first segment, the last segment or the segment count. "People" holds
 * "People/{person}/photo" entries, and the two "Defined Labels" roots hold
 * "{root}/{group}/{person}" links. rewriteLabelPath builds a label path's new form.
 */
package com.ixdaria.afc.cloud.google.workspace.contacts;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

public class ContactsPaths implements WorkspaceResourceTypes {
    public static boolean isPeopleRoot(String sFullPath) {
        return "People".equals(sFullPath);
    }

    public static boolean isPersonPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        // Two segments exactly: "People/c1" is a person, while "People" and "People/c1/photo" are
        // not.
        return "People".equals(s1[0]) && (s1.length == 2);
    }

    public static boolean isPersonPhotoPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        // Only the first and last segments are checked, so the segment count does not matter here.
        return "People".equals(s1[0]) && "photo".equals(s1[s1.length - 1]);
    }

    public static boolean isLabelsRoot(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        // contains matches both "System Defined Labels" and "User Defined Labels".
        return s1[0].contains("Defined Labels") && (s1.length == 1);
    }

    public static boolean isSystemLabelsPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        // Only the first segment is compared, so this is true for the root and for every path
        // below it.
        return "System Defined Labels".equals(s1[0]);
    }

    public static boolean isUserLabelsPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        return "User Defined Labels".equals(s1[0]);
    }

    public static boolean isLabelGroupPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        return s1[0].contains("Defined Labels") && (s1.length == 2);
    }

    public static boolean isPersonLinkPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        String sParent = FileUtil.getParent(sFullPath);
        // The parent must be a label group and the path must have three segments, e.g. "System
        // Defined Labels/g1/c1".
        return isLabelGroupPath(sParent) && (s1.length == 3);
    }

    public static boolean isSystemLabelGroupPath(String sFullPath) {
        String[] s1 = StringUtil.split(sFullPath, "/");
        return "System Defined Labels".equals(s1[0]) && (s1.length == 2);
    }

    /**
     * Replaces the last two segments: the parent becomes the system or user root depending on
     * ContactsUtil.isAlphaName(newName), and the leaf becomes newName. For example, "User Defined
     * Labels/g1" with a new name n gives "{chosen root}/n". A one-segment path makes the first
     * index negative and throws.
     */
    public static String rewriteLabelPath(String newName, String fullPath) {
        if (isPersonPath(fullPath)) {
            throw new RuntimeException("Invalid person path: " + fullPath);
        }

        String[] fieldArray = StringUtil.split(fullPath, "/");

        fieldArray[fieldArray.length - 2] = ContactsUtil.isAlphaName(newName) ? "System Defined Labels" : "User Defined Labels";
        fieldArray[fieldArray.length - 1] = newName;

        return StringUtils.join(fieldArray, "/");
    }
}
