package com.ixdaria.sharepoint;

/**
 * Holds information which is required to perform alternate restore but does not fit in {@link RestoreLocation#getPath()}.
 */
public abstract class AlternateInfo
{

}
