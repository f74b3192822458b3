/*
 * A path node with an optional target, used by FolderPathResolver when its URL matches.
 */
package com.ixdaria.sharepoint;

public class RedirectRule extends PathNode
{
    protected RedirectTarget target;
}
