/*
 * Enumerates a folder on macOS through native calls that fill each ChildFile in place, driven by
 * the base iterator's hasNext; after each entry the native side returns, a link is re-typed by
 * where it finally points.
 */
package com.ixdaria.ani.fsutil;

class FolderIteratorMac<T extends ChildFile> extends FolderIteratorNative<T>
{
    /**
     * Entry point for MacOS
     */
    FolderIteratorMac(String sFolder, Class<T> tClsT)
    {
        super(sFolder, tClsT);
    }

    @Override
    protected Platform getPlatform()
    {
        return Platform.MAC;
    }

    private native long getFirstFileN(String sFolder, T tInstance);

    private native boolean getNextFileN(long lHandle, String sFolder, T tInstance);

    private native void closeSearchHandleN(long lHandle);

    private native byte getFinalTargetType(String sPath);

    @Override
    protected long getFirstFile(String sFolder, T tInstance)
    {
        long lHandle = getFirstFileN(sFolder, tInstance);
        // -1 is the no-entry handle the base iterator tests for, so a failed search skips the link
        // check entirely.
        if (lHandle != -1)
        {
            updateLinkType(tInstance);
        }
        return lHandle;
    }

    @Override
    protected boolean getNextFile(long lHandle, T tFile)
    {
        boolean bMoreData = getNextFileN(lHandle, PATH, tFile);
        if (bMoreData)
        {
            updateLinkType(tFile);
        }
        return bMoreData;
    }

    @Override
    protected void closeSearchHandle(long lHandle)
    {
        closeSearchHandleN(lHandle);
    }

    private void updateLinkType(T tFile)
    {
        if (tFile.isLink())
        {
            // A final target type of 0x00 marks the link as a directory; every other byte value
            // marks it as a file.
            tFile.setFileSystemObjectType((0x00 == this.getFinalTargetType(tFile.getPath())) ? FileSystemObjectType.DIRECTORY : FileSystemObjectType.FILE);
        }
    }
}
