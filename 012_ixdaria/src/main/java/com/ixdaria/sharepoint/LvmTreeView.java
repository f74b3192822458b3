/*
 * Presents the device manager's volume groups and their nested entities as a tree of view nodes,
 * built afresh on each getChildren call. Every node wraps one source object and keeps its parent's
 * path. getPath appends a segment labelled by LvmObjectType, while getFullPath strips those labels
 * again to give plain names. Sources are told apart by instanceof, in the order
 * NixBareMetalManager root, VolumeGroup, then NamedListSource; any other source has no children
 * and an empty name, and its type label is just its name.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LvmTreeView {

    /**
     * Parent's labelled path; the empty string marks the root node.
     */
    protected String path;
    protected Object source;

    public LvmTreeView(Object source) {
        this("", source);
    }

    protected LvmTreeView(String path, Object source) {
        this.path = path;
        this.source = source;
    }

    /**
     * The child gets this node's full labelled path as its parent path, so paths grow by one
     * segment per level; subclasses can override this to build their own node type.
     */
    protected LvmTreeView createChild(Object source) {
        return new LvmTreeView(getPath(), source);
    }

    public List getChildren() {
        List list = new LinkedList();
        // A new list is built on every call; children are not cached between calls.
        if(source instanceof NixBareMetalManager) {
            NixBareMetalManager manager = (NixBareMetalManager)source;
            Map map = manager.getDisks();
            for(Object value : map.values()) {
                // Each value of getDisks is cast to VolumeGroup, so the map must hold only those.
                VolumeGroup volumeGroup = (VolumeGroup)value;
                list.add(createChild(volumeGroup));
            }
        } else if(source instanceof VolumeGroup) {
            VolumeGroup volumeGroup = (VolumeGroup)source;
            List children = volumeGroup.getChildren();
            for(Object child : children) {
                NamedListSource volumeGroupEntity = (NamedListSource)child;
                list.add(createChild(volumeGroupEntity));
            }
        } else if(source instanceof NamedListSource) {
            NamedListSource namedItem = (NamedListSource)source;
            List children = namedItem.getItems();
            for(Object child : children) {
                // Every item must be a NamedListSource or the cast throws ClassCastException.
                NamedListSource volumeGroupEntity = (NamedListSource)child;
                list.add(createChild(volumeGroupEntity));
            }
        }
        return list;
    }

    public String getName() {
        if(source instanceof NixBareMetalManager) {
            return "VolumeGroups";
        }
        else if(source instanceof VolumeGroup) {
            VolumeGroup volumeGroup = (VolumeGroup)source;
            return volumeGroup.getName();
        }
        else if(source instanceof NamedListSource) {
            NamedListSource namedListItem = (NamedListSource)source;
            return namedListItem.getName();
        }
        return "";
    }

    protected String getTypeLabel() {
        String name = getName();
        if(source instanceof NixBareMetalManager) {
            return LvmObjectType.VOLUME_GROUPS.prefixed(name);
        }
        else if(source instanceof VolumeGroup) {
            VolumeGroup volumeGroup = (VolumeGroup)source;
            if(volumeGroup.isRoot()) {
                return LvmObjectType.ROOT_VOLUME_GROUP.prefixed(name);
            }
            else {
                return LvmObjectType.VOLUME_GROUP.prefixed(name);
            }
        }
        // VolumeGroup sources return above, so this block sees the other NamedListSource types;
        // NixBareMetalTag is tested first, so an object that is both a tag and a PhysicalPartition
        // is labelled as a disk.
        if(source instanceof NamedListSource) {
            if(source instanceof NixBareMetalTag) {
                return LvmObjectType.DISK.prefixed(name);
            }
            else if(source instanceof PhysicalPartition) {
                return LvmObjectType.PHYSICAL_PARTITION.prefixed(name);
            }
            else if(source instanceof LogicalPartition) {
                return LvmObjectType.LOGICAL_PARTITION.prefixed(name);
            }
            else {
                return LvmObjectType.UNKNOWN.prefixed(name);
            }
        }
        return name;
    }

    public String getPath() {
        // Example: the root has path "", so its path is only its own label; a volume group below
        // it gets "<root label>/<group label>".
        return "".equals(path) ? getTypeLabel() : (path + "/" + getTypeLabel());
    }

    public String getFullPath() {
        // The root gives its bare name, for example "VolumeGroups" when the source is a
        // NixBareMetalManager.
        if("".equals(path)) {
            return getName();
        }
        // turn each type-labelled segment of the parent path back into its plain name
        String[] parts = StringUtil.split(this.path, "/");
        for(int i = 0; i < parts.length; i++) {
            parts[i] = LvmObjectType.stripPrefix(parts[i]);
        }
        return StringUtil.join((Object[])parts, "/") + "/" + getName();
    }
}
