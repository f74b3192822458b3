/*
 * FlagSet subtype whose copy and clone both go through copy2, so copies stay FileOptions
 * instances.
 */
package com.ixdaria.obx.core.action.backup.file;

import com.ixdaria.backup.cmd.FlagSet;

public class FileOptions extends FlagSet
{
    public FileOptions(boolean enable, boolean isImport, String value)
    {
        super(enable, isImport, value);
    }

    public FileOptions copy2()
    {
        // Builds from the inherited enabled, active and label fields, in constructor argument
        // order.
        return new FileOptions(this.enabled, this.active, this.label);
    }

    @Override
    public FlagSet copy()
    {
        return copy2();
    }    

    @Override
    public Object clone()
    {
        return copy2();
    }
}
