package com.ixdaria.obx.cxp.obs;

/**
 * getName() returns name(), so renaming a constant changes the type string stored in every
 * ProgressBean.
 */
public enum ProgressBean$Type
{
    BACKUP, RESTORE;

    public String getName()
    {
        return this.name();
    }

    /** The name the 012 obs destinations call getName() by. */
    public String getValue()
    {
        return getName();
    }
}
