/*
 * Reports a block file that could not be found, as a localized message in the job's locale that
 * names only the file.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.ObxResources;

class BlockFileNotFoundIssue extends BlockFileIssue
{
    BlockFileNotFoundIssue(BackupFileLocalBase backup, String fileName)
    {
        super(backup, fileName);
    }

    @Override
    public String getMessage()
    {
        return ObxResources.resources.getMessage("BLOCK_FILE_NOT_FOUND", backup.jobContext.getLocale(), new Object[]
                {
                        fileName
                });
    }

    @Override
    public String getIssueKey()
    {
        // Shares its key with BlockFileInvalidDestIssue.
        return "REMOVE_BLOCK_FILE_NOT_FOUND_FILE_FROM_INDEX";
    }
}
