/*
 * Reports a block file that could not be found at filePath.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.Messages;

class FileNotFoundBlockException extends FileBlockException
{
    final RequestGenerator generator;

    FileNotFoundBlockException(RequestGenerator generator, String filePath)
    {
        super(generator, filePath);

        this.generator = generator;
    }

    @Override
    public String getDescription()
    {
        // The description is the BLOCK_FILE_NOT_FOUND message in the backup context's locale, with
        // filePath as its only argument.
        return Messages.getMessage("BLOCK_FILE_NOT_FOUND", generator.backupContext.getLocale(), new Object[]{filePath});
    }

    @Override
    public String getRemoveCode()
    {
        // A fixed code, the same for every instance.
        return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
    }
}
