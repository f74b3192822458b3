/*
 * Concrete ServiceTaskHandle that only passes its file node to the superclass.
 */
package com.ixdaria.sharepoint;

public class BasicTaskHandle extends ServiceTaskHandle {
    public BasicTaskHandle(FileNode node) {
        super(node);
    }
}
