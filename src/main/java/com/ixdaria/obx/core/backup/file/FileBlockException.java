/*
 * Checked exception about a single block file at filePath; each subclass supplies a localized
 * description and a fixed removal code string.
 */
package com.ixdaria.obx.core.backup.file;

abstract class FileBlockException extends Exception
{
    protected String filePath;

    final RequestGenerator requestGenerator;

    FileBlockException(RequestGenerator requestGenerator, String filePath)
    {
        this.requestGenerator = requestGenerator;
        this.filePath = filePath;
    }

    public abstract String getDescription();

    public abstract String getRemoveCode();
}
