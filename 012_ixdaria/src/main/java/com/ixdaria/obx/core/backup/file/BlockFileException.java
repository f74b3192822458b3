/*
 * Base for block file errors; it keeps the owner and file name, and subclasses supply a localized
 * message and a remedy code.
 */
package com.ixdaria.obx.core.backup.file;

abstract class BlockFileException extends Exception
{
    final BackupFileOwner owner;
    protected String fileName;

    BlockFileException( BackupFileOwner owner, String fileName )
    {
        super();
        this.owner = owner;
        this.fileName = fileName;
    }

    public abstract String getErrorMessage();

    public abstract String getRemedyCode();
}
