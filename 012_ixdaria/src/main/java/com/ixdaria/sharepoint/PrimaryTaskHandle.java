/*
 * ConfiguredTaskHandle with a public constructor and no behaviour of its own.
 */
package com.ixdaria.sharepoint;

public class PrimaryTaskHandle extends ConfiguredTaskHandle {
    public PrimaryTaskHandle(FileNode node, RestoreFileSet config) {
        super(node, config);
    }
}
