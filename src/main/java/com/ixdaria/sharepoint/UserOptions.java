package com.ixdaria.sharepoint;

/**
 * Holds additional information needed to perform the restore but do not fit in {@link RestoreLocation#getPath()}.
 */
public abstract class UserOptions
{

}
