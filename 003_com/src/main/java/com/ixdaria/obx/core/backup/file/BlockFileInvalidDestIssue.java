/*
 * Reports a block file whose recorded destination id is invalid, building a localized message from
 * the file name and that id in the job's locale.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.ObxResources;

class BlockFileInvalidDestIssue extends BlockFileIssue
{
    private long destinationId;

    BlockFileInvalidDestIssue(BackupFileLocalBase backup, String fileName, long destinationId)
    {
        super(backup, fileName);
        this.destinationId = destinationId;
    }

    @Override
    public String getMessage()
    {
        return ObxResources.resources.getMessage("BLOCK_FILE_INVALID_DEST_ID", backup.jobContext.getLocale(), new Object[]
                {
                        fileName, destinationId
                });
    }

    @Override
    public String getIssueKey()
    {
        // Returns the same key as BlockFileNotFoundIssue, so both kinds of issue are handled under
        // one key.
        return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
    }
}
