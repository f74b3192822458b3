/*
 * Orders slash-separated paths by segment count first, then segment by segment in String order.
 */
package com.ixdaria.sharepoint;

import java.util.Comparator;

class PathComparator implements Comparator {
    public int comparePaths(String s1, String s2) {
        // split drops trailing empty segments, so a/b and a/b/ compare equal, and a null path
        // throws NullPointerException.
        String[] p1 = s1.split("/"), p2 = s2.split("/");
        // Example: /a/b splits into three parts and /a into two, so /a/b sorts after /a.
        if (p1.length < p2.length)
            return -1;
        else if (p1.length > p2.length)
            return 1;
        else {
            for (int i = 0; i < p1.length; i++) {
                int r = p1[i].compareTo(p2[i]);
                if (r != 0) return r;
            }
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePaths((String) o1, (String) o2);
    }
}
