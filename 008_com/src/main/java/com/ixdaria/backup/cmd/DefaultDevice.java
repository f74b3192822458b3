/*
 * A named device that is never removable and labels itself with a [Default] suffix.
 */
package com.ixdaria.backup.cmd;

public class DefaultDevice extends NamedDevice {

    final String defaultLabel() {
        return name + " [Default]";
    }

    @Override
    public boolean isRemovable() {
        return false;
    }
}
