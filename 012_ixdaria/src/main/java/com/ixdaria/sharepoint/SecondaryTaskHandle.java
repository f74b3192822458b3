/*
 * ConfiguredTaskHandle with a public constructor and no behaviour of its own.
 */
package com.ixdaria.sharepoint;

public class SecondaryTaskHandle extends ConfiguredTaskHandle {
    public SecondaryTaskHandle(FileNode node, RestoreFileSet config) {
        super(node, config);
    }
}
