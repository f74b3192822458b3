/*
 * Holds one entry in a restore file tree: a folder flag, a name and title, a path, the RestoreFile
 * it stands for, and enabled, selectable and expanded flags. The child list starts empty and
 * getChildren returns that same list, so callers build the tree by adding to it. expanded is the
 * only field with a setter.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

import com.ixdaria.afc.bfs.RestoreFile;

import java.util.ArrayList;
import java.util.List;

public class RestoreFileNode
{
    private boolean folder;

    private List<RestoreFileNode> children = new ArrayList<RestoreFileNode>();
    private String name;
    private String title;
    private boolean enabled;
    private String path;
    private RestoreFile file;
    private boolean selectable;
    private boolean expanded;

    public RestoreFileNode( boolean folder, String name, String title, boolean enabled, String path, RestoreFile file, boolean selectable, boolean expanded )
    {
        this.folder = folder;
        this.name = name;
        this.title = title;
        this.enabled = enabled;
        this.path = path;
        this.file = file;
        this.selectable = selectable;
        this.expanded = expanded;
    }

    public List<RestoreFileNode> getChildren()
    {
        return children;
    }

    public boolean isFolder()
    {
        return folder;
    }

    public String getName()
    {
        return name;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getPath()
    {
        return path;
    }

    public boolean isSelectable()
    {
        return selectable;
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    /**
     * This is the one flag that can change after construction, so the tree can open and close
     * nodes without rebuilding them.
     */
    public void setExpanded( boolean expanded )
    {
        this.expanded = expanded;
    }
}
