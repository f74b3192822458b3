/*
 * BackupFileIndexExpt subtype whose default message says merging sub-indices into main is
 * unsupported outside DB.
 */
package com.ixdaria.obx.core.backup.file;

public class MergeSubIndexExpt extends BackupFileIndexExpt
{
    public MergeSubIndexExpt()
    {
        this("Does not support merge subindices into main for non DB");
    }

    public MergeSubIndexExpt(String msg)
    {
        super(msg);
    }
}
