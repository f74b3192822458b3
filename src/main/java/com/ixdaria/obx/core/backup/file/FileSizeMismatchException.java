/*
 * Reports a block file whose actual size differs from the size it was expected to have, and keeps
 * both values for the message.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.Messages;

class FileSizeMismatchException extends FileBlockException
{
    protected long actualSize;

    protected long expectedSize;

    final RequestGenerator generator;

    FileSizeMismatchException(RequestGenerator generator, String filePath, long actualSize, long expectedSize)
    {
        super(generator, filePath);

        this.generator = generator;
        this.actualSize = actualSize;
        this.expectedSize = expectedSize;
    }

    @Override
    public String getDescription()
    {
        // Arguments go in the order path, actual, expected; for example, actualSize 100 and
        // expectedSize 4096 give {filePath, 100, 4096}, and the message text decides how they
        // appear.
        return Messages.getMessage("BLOCK_FILE_INCORRECT_SIZE", generator.backupContext.getLocale(), new Object[]{filePath, actualSize, expectedSize});
    }

    @Override
    public String getRemoveCode()
    {
        return "REMOVE_BLOCK_FILE_SIZE_INCORRECT_FILE_FROM_INDEX";
    }
}
