/*
 * Models one node of a restore browsing tree: a root over a StorageClient, a "normal" node that
 * wraps a ConfigEntry, or an "extend" node named by a path string. The kind string set by the
 * constructor decides what getName and buildInfo do. listEntries pulls child entries from the item
 * or from the source. buildInfo turns the node into a BackupFileLocal through the owning
 * RestoreNodeFactory and clears the id when the node is disabled.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RestoreNode
{
    /**
     * One of "root", "normal" or "extend". The constructor sets it, and only copy changes it
     * afterwards.
     */
    private String kind;

    private StorageClient source;

    private String extendName = "";

    ConfigEntry item;

    private boolean enabled = true;

    private BackupFileLocal info;

    /**
     * Holds BackupFileLocal children; copy relies on that element type when it casts.
     */
    private List children = new LinkedList();

    final RestoreNodeFactory owner;

    RestoreNode(RestoreNodeFactory owner, StorageClient source)
    {
        this.owner = owner;
        kind = "root";
        this.source = source;
    }

    private RestoreNode(RestoreNodeFactory owner, StorageClient source, ConfigEntry item)
    {
        this.owner = owner;
        kind = "normal";
        this.item = item;
        this.source = source;
    }

    private RestoreNode(RestoreNodeFactory owner, StorageClient source, String extendName)
    {
        this.owner = owner;
        kind = "extend";
        this.extendName = extendName;
        this.source = source;
    }

    public String getKind()
    {
        return kind;
    }

    public ConfigEntry getItem()
    {
        return item;
    }

    final boolean isAccessible()
    {
        return source.getAccess().isAccessible();
    }

    public void setItem(ConfigEntry item)
    {
        this.item = item;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Prefers the item's own children, then the source listing with true passed, and returns null
     * when the node has neither.
     */
    final Collection listEntries() throws AppException
    {
        if (item != null)
        {
            return item.listChildren();
        }
        if (source != null)
        {
            return source.listEntries(true);
        }
        return null;
    }

    /**
     * Root nodes, and normal nodes without an item, get an empty name.
     */
    public String getName()
    {
        if (kind.equals("extend"))
        {
            return extendName;
        }
        if (kind.equals("normal") && item != null)
        {
            return item.getName();
        }
        return "";
    }

    public String getDisplayPath()
    {
        if (item != null)
        {
            return item.getDisplayPath();
        }
        return "";
    }

    public boolean isFile()
    {
        return item instanceof FileConfig;
    }

    public boolean isFolder()
    {
        return item instanceof VmConfig;
    }

    /**
     * A FileConfig item wins over the kind, so an extend node with a file item is still built as a
     * file. Root nodes fall through to the extend branch.
     */
    final BackupFileLocal buildInfo() throws AppException
    {
        if (item instanceof FileConfig)
        {
            BackupFileLocal info = getInfo();
            if (info != null)
            {
                // Carry the timestamp of the stored info over to the file entry
                ((FileConfig) item).updateTimestamp(info.getTimestamp());
            }
            return buildFileInfo((FileConfig) item);
        }
        if ("normal".equals(kind))
        {
            return buildNormalInfo(item);
        }
        return buildExtendInfo(item, extendName);
    }

    /**
     * Returns null when there is no item or the item has no path, so callers must handle a missing
     * result.
     */
    private BackupFileLocal buildNormalInfo(ConfigEntry item) throws AppException
    {
        if (item != null && item.getPath() != null)
        {
            return owner.createInfo(null, item.getPath(), item.getLocation(), item.getModifiedTime(),
                    item.getFullName(), isEnabled() ? item.getId() : "", item.getBaseInfo());
        }
        return null;
    }

    /**
     * Starts from the default modified time and a name cut from extendName: "sites/a/docs" gives
     * "docs", and a path ending in the root name gives the root name. An item, when present,
     * replaces the time, full name, id and base info, but the path stays extendName and the
     * location stays null. Any exception while trimming leaves fullName as extendName.
     */
    private BackupFileLocal buildExtendInfo(ConfigEntry item, String extendName) throws AppException
    {
        String modTime = StorageClient.getDefaultModifiedTime();
        String fullName = extendName;
        String id = "";
        BaseInfo timestamp = null;
        try
        {
            if (fullName.endsWith(StorageClient.getRootName()))
            {
                fullName = StorageClient.getRootName();
            }
            else
            {
                fullName = fullName.substring(fullName.lastIndexOf("/") + 1);
            }
        }
        catch (Exception e)
        {
        }
        if (item != null)
        {
            modTime = item.getModifiedTime();
            fullName = item.getFullName();
            id = isEnabled() ? item.getId() : "";
            timestamp = item.getBaseInfo();
        }
        return owner.createInfo(null, extendName, null, modTime, fullName, id, timestamp);
    }

    private BackupFileLocal buildFileInfo(FileConfig file) throws AppException
    {
        return owner.createInfo(file, file.getPath(), file.getLocation(), file.getModifiedTime(), file.getFullName(), isEnabled() ? file.getId() : "", file.getBaseInfo());
    }

    /**
     * A normal node with an item is related only when item.checkRelated accepts the backup set's
     * answer for a PathEntry built from this node's name and the item's path type.
     */
    public boolean isRelatedTo(BackupSet bSet)
    {
        if (getKind().equals("normal"))
        {
            ConfigEntry item = getItem();
            if (item != null)
            {
                if (!item.checkRelated(bSet.isRelated(new com.ixdaria.ani.util.PathEntry(getName(), item.getPathType()), false)))
                {
                    return false;
                }
            }
        }
        // root and extend nodes are always treated as related
        return true;
    }

    public BackupFileLocal getInfo()
    {
        return info;
    }

    public void setInfo(BackupFileLocal info)
    {
        this.info = info;
    }

    public void addChild(BackupFileLocal child)
    {
        children.add(child);
    }

    public List getChildren()
    {
        return children;
    }

    /**
     * Starts from the root constructor and then overwrites every field, so the kind is kept. Item,
     * source and info are shared with the original, while each child is replaced by its own
     * copy().
     */
    public RestoreNode copy()
    {
        RestoreNode copyNode = new RestoreNode(owner, source);
        copyNode.kind = kind;
        copyNode.source = source;
        copyNode.item = item;
        copyNode.extendName = extendName;
        copyNode.enabled = enabled;
        copyNode.info = info;
        for (Iterator iterator = children.iterator(); iterator.hasNext();)
        {
            Object cloneChild = ((BackupFileLocal) iterator.next()).copy();
            copyNode.children.add(cloneChild);
        }
        return copyNode;
    }

    public Object clone()
    {
        return this.copy();
    }
}
