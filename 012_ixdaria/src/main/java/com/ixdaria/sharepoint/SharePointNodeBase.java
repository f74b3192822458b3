/*
 * Holds an owning node and a display name for subclasses; both start null.
 */
package com.ixdaria.sharepoint;

public class SharePointNodeBase
{
    protected SharePointNode owner;
    protected String displayName;

    protected SharePointNodeBase()
    {
    }
}
