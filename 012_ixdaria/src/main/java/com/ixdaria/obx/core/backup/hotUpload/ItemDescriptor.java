/*
 * Carries a local backup file together with a skip flag and a path, all set by the constructor and
 * left in public, writable fields.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.sharepoint.BackupFileLocal;

/**
 * Descriptor for the backup file.
 */
public class ItemDescriptor
{
    public BackupFileLocal item;
    
    public boolean skipped;
    
    public String path;
    
    public ItemDescriptor(BackupFileLocal item, boolean skipped, String path)
    {
        this.item = item;
        
        this.skipped = skipped;
        
        this.path = path;
    }
}
