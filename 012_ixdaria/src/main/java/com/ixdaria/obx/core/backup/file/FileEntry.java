/*
 * A file metadata record that hands all its values to FileMetadata2 and always reports itself as
 * not deleted.
 */
package com.ixdaria.obx.core.backup.file;

public class FileEntry extends FileMetadata2
{
    public FileEntry( String strFileName, String strModDir, long lSize, long lLastModTime, long lFileMark, long lChecksum, String strAlgorithm, String strChecksumHex )
    {
        super( strFileName, strModDir, lSize, lLastModTime, lFileMark, lChecksum, strAlgorithm, strChecksumHex );
    }

    @Override
    public boolean isDeleted()
    {
        return false;
    }
}
