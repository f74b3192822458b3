/*
 * Holds a path prefix; LoggedFileSystem treats paths that start with it as logged.
 */
package com.ixdaria.sharepoint;

public class LoggedPath {
    private String prefix;

    public String getPrefix() {
        return prefix;
    }
}
