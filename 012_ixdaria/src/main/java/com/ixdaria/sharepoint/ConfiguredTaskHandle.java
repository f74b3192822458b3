/*
 * ServiceTaskHandle that also carries a final RestoreFileSet. Its protected constructor is reached
 * from subclasses such as PrimaryTaskHandle and SecondaryTaskHandle.
 */
package com.ixdaria.sharepoint;

public class ConfiguredTaskHandle extends ServiceTaskHandle {

    /**
     * Configuration.
     */
    protected final RestoreFileSet config;

    /**
     * Creates an instance of <code>ConfiguredTaskHandle</code>.
     */
    protected ConfiguredTaskHandle(FileNode node, RestoreFileSet config) {
        super(node);

        this.config = config;
    }

}
