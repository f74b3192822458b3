package com.ixdaria.ani.fsutil;

import java.nio.charset.Charset;

/**
 * Native iterator shared by the Unix-like platforms; the native side is told once per JVM whether
 * the default charset is UTF-8.
 */
class FolderIteratorNix<T extends ChildFile> extends FolderIteratorNative<T>
{
    protected static final String DEFAULT_CHARSET_NAME = Charset.defaultCharset().name();

    /**
     * The charset is read once at class load, so a later change of the default charset is not
     * seen.
     */
    protected static final boolean IS_UTF8 = "UTF-8".equals(DEFAULT_CHARSET_NAME);

    protected static boolean bInited = false;

    /**
     * Entry point for all *nix file system <br>
     * <br>
     * @param sFolder
     * @param tClsT
     */
    protected FolderIteratorNix(String sFolder, Class<T> tClsT)
    {
        super(sFolder, tClsT);

        // bInited is static and not synchronized, so two iterators made at the same time can both
        // call init.
        if (bInited)
        {
            return;
        }
        init(IS_UTF8);
        bInited = true;
    }

    /*
     * (non-Javadoc)
     * @see com.ixdaria.ani.fsutil.FolderIteratorNative#getPlatform()
     */
    @Override
    protected Platform getPlatform()
    {
        return Platform.NIX;
    }

    /**
     * Native declaration
     *
     * @param sFolder
     * @param tInstance {@link ChildFile}
     * @return Search handle
     */
    private native long getFirstFileN(String sFolder, T tInstance);

    /**
     * Native declaration
     *
     * @param lHandle Search handle
     * @param tFile Instance of {@link ChildFile}
     * @return Flag if there are more data
     */
    private native boolean getNextFileN(long lHandle, String sFolder, T tFile);

    /**
     * Close the search handle
     *
     * @param lHandle Search handle
     */
    private native void closeSearchHandleN(long lHandle);

    /**
     * Native declaration
     *
     * @param bIsUTF8
     */
    private native void init(boolean bIsUTF8);

    /**
     * Native declaration
     *
     * @param sPath
     * @return byte
     */
    private native byte getFinalTargetType(String sPath);

    /**
     * Retrieve the first file under a folder
     *
     * @param sFolder  Target folder
     * @param tInstance Instance of {@link ChildFile}
     * @return Native search handle
     */
    protected long getFirstFile(String sFolder, T tInstance)
    {
        long lHandle = getFirstFileN(sFolder, tInstance);
        if (lHandle != -1)
        {
            updateLinkType(tInstance);
        }
        return lHandle;
    }

    /**
     * Get the next file
     *
     * @param lHandle Native search handle
     * @param tFile Instance of {@link ChildFile}
     * @return Flag if there are more data
     */
    protected boolean getNextFile(long lHandle, T tFile)
    {
        boolean bMoreData = getNextFileN(lHandle, PATH, tFile);
        if (bMoreData)
        {
            updateLinkType(tFile);
        }
        return bMoreData;
    }

    /**
     * Close the search handle
     *
     * @param lHandle Native search handle
     */
    protected void closeSearchHandle(long lHandle)
    {
        closeSearchHandleN(lHandle);
    }

    private void updateLinkType(T tFile)
    {
        if (tFile.isLink())
        {
            // A native result of 0x0 maps to DIRECTORY; every other value, including unknown ones,
            // maps to FILE.
            switch (getFinalTargetType(tFile.getPath()))
            {
                case 0x0:
                    tFile.setFileSystemObjectType(FileSystemObjectType.DIRECTORY);
                    break;

                default:
                    tFile.setFileSystemObjectType(FileSystemObjectType.FILE);
                    break;
            }
        }
    }
}
