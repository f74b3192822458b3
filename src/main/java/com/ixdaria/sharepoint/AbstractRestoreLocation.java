package com.ixdaria.sharepoint;

/**
 * Base of the restore location kinds. It has no members: only the type of a location matters.
 */
public abstract class AbstractRestoreLocation
{
}
