/*
 * Holds a raw list of nodes, read as RedirectRule entries by FolderPathResolver.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class NodeCollection
{
    protected List nodes;
}
