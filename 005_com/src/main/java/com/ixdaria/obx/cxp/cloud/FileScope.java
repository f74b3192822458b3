/*
 * Two scopes, each carrying a fixed public integer value of 0 or 1.
 */
package com.ixdaria.obx.cxp.cloud;

public enum FileScope
{
    SAME_FILE(0),

    ALL_FILES(1);

    public final int value;

    FileScope(final int value)
    {
        this.value = value;
    }
}
