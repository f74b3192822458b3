/*
 * Wraps the root NodeCollection that FolderPathResolver scans for redirect rules.
 */
package com.ixdaria.sharepoint;

public class NodeTree
{
    protected NodeCollection root;
}
