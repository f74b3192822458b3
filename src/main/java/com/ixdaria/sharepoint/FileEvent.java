/*
 * Base event holding the file name, fixed when the event is built.
 */
package com.ixdaria.sharepoint;

public class FileEvent {
    protected final String name;

    protected FileEvent(String name) {
        this.name = name;
    }
}
