/*
 * Reports a block file whose actual size differs from the expected size, with a message localized
 * in the owner's language and a remedy code that names removal from the index.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.Messages2;

class BlockFileSizeException extends BlockFileException
{
    protected long actualSize;
    protected long expectedSize;

    final BackupFileOwner outerOwner;

    BlockFileSizeException( BackupFileOwner outerOwner, String sFileName, long lActual, long lExpected )
    {
        super( outerOwner, sFileName );

        this.outerOwner = outerOwner;
        this.actualSize = lActual;
        this.expectedSize = lExpected;
    }

    @Override
    public String getErrorMessage()
    {
        // The arguments go in the order file name, actual size, expected size, and the message
        // template must use that order.
        return Messages2.instance.getMessage( "BLOCK_FILE_INCORRECT_SIZE", outerOwner.settings.getLanguage(),
                                      new Object[]{fileName, actualSize, expectedSize} );
    }

    @Override
    public String getRemedyCode()
    {
        return "REMOVE_BLOCK_FILE_SIZE_INCORRECT_FILE_FROM_INDEX";
    }
}
