package com.ixdaria.obx.core.backup.file;

/**
 * Checked exception with an optional message.
 */
public class BackupFileException3 extends Exception
{
    
    public BackupFileException3()
    {
        super();
    }
    
    public BackupFileException3(String message)
    {
        super(message);
    }
} // End public class BackupFileException3 extends Exception
