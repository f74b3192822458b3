/*
 * Base type holding a size, zero by default, plus an abstract display name and id.
 */
package com.ixdaria.backup.cmd;

public abstract class BareMetalDevice {
    protected long size = 0;

    protected BareMetalDevice() {
        super();
    }

    protected abstract String displayName();
    protected abstract String id();
}
