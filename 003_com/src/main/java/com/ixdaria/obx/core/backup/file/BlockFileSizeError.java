/*
 * Reports a block file whose actual size differs from its expected size, giving a localized
 * message and an issue key for removing that file from the index.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.ObxResources;

class BlockFileSizeError
    extends BlockFileError
{
    protected long expectedSize;

    protected long actualSize;

    final RequestGenerator owner;

    BlockFileSizeError(RequestGenerator owner, String filePath, long expectedSize, long actualSize)
    {
        super(owner, filePath);
        this.owner = owner;
        this.expectedSize = expectedSize;
        this.actualSize = actualSize;
    }

    @Override
    public String getMessage()
    {
        // Fills the template with the path, the expected size and the actual size, in that order,
        // in the owner's job locale.
        return ObxResources.resources.getMessage("BLOCK_FILE_INCORRECT_SIZE", owner.jobContext.getLocale(), new Object[] {filePath, expectedSize, actualSize});
    }

    @Override
    public String getIssueKey()
    {
        return "REMOVE_BLOCK_FILE_SIZE_INCORRECT_FILE_FROM_INDEX";
    }
}
