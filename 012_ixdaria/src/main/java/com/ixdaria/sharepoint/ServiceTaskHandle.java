package com.ixdaria.sharepoint;

/**
 * Handle over a file node.
 */
public abstract class ServiceTaskHandle {

    /**
     * File node reference.
     */
    protected final FileNode context;

    /**
     * Creates an instance of <code>ServiceTaskHandle</code>.
     */
    public ServiceTaskHandle(FileNode node) {
        // The node is kept as given; isAvailable passes straight through to it.
        context = node;
    }

    /**
     * Checks if handle is available.
     *
     * @return the availability of the underlying node.
     */
    public boolean isAvailable() {
        return context.isAvailable();
    }

}
