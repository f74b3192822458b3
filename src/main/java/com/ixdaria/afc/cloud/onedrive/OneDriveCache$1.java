/*
 * Path validator that reports no path prefix: usesPathPrefix returns false and getPathPrefix
 * returns null.
 */
package com.ixdaria.afc.cloud.onedrive;

import com.ixdaria.afc.cloud.FilePathValidator;

class OneDriveCache$1
    extends FilePathValidator
{
    OneDriveCache$1( String sTestPath)
    {
        super(sTestPath);
    }

    @Override
    public boolean usesPathPrefix()
    {
        return false;
    }

    @Override
    public String getPathPrefix()
    {
        return null;
    }

}
