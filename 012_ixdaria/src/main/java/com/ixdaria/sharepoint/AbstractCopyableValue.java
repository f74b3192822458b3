/*
 * Copies remote entries by casting them to CopyableValue and building a new one through its copy
 * constructor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.FileAttributeIterator;

public abstract class AbstractCopyableValue extends FileAttributeIterator implements RowVisitor {

    public CopyableValue copy(CopyableValue cv)
    {
        return new CopyableValue(cv);
    }

    @Override
    public RemoteFile copyFile(RemoteFile remoteFileOrRemoteFolder)
    {
        // An argument that is not a CopyableValue fails the cast with ClassCastException.
        return copy((CopyableValue) remoteFileOrRemoteFolder);
    }
}
