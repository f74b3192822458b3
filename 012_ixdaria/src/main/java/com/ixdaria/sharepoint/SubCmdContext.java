/*
 * Holds the destination, progress listener and configuration for a sub-command; only the
 * configuration has a setter.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class SubCmdContext {
    private AbstractDestination destination;
    private ProgressListener log;
    private SubCmdConfig config;

    public AbstractDestination getDestination() {
        return this.destination;
    }

    public ProgressListener getLog() {
        return this.log;
    }

    public SubCmdConfig getConfig() {
        return this.config;
    }

    public void setConfig(SubCmdConfig config) {
        this.config = config;
    }
}
