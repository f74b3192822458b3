package com.ixdaria.sharepoint;

import java.util.Iterator;

/**
 * Iterator that converts each {@link CloudFileObject} of the source iterator to a {@link BackupFileLocal}.
 */
class GwsFileIterator implements Iterator
{
    //region Fields

    final Iterator source;

    /**
     * Every element of the source is converted with this object's convertToBackupFile, so the
     * source must yield only CloudFileObject items.
     */
    final GmailUserMgr converter;
    //endregion

    //region Constructor
    GwsFileIterator(GmailUserMgr converter, Iterator source)
    {
        this.converter = converter;
        this.source = source;
    }
    //endregion

    //region Methods
    //-----------------------------------------------------------------------------------------------------------

    @Override
    public boolean hasNext()
    {
        return source.hasNext();
    }

    /**
     * Create a {@link BackupFileLocal} object from the next {@link CloudFileObject} of the source iterator. The path of
     * the cloud file is used as both the path and the display path.
     */
    public BackupFileLocal convertNext()
    {
        CloudFileObject srcFile = (CloudFileObject)source.next();

        // The timestamp argument is always null here.
        return converter.convertToBackupFile(srcFile, srcFile.getPath(), srcFile.getPath(), null);
    }

    /**
     * Returns the converted file, not the source element. remove() is not overridden, so it keeps
     * the default that throws.
     */
    @Override
    public Object next()
    {
        return convertNext();
    }
    //endregion
}
