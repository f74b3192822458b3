/*
 * Describes one node of the discovered disk layout, such as a disk, partition or volume, with its
 * metadata, size, mount flags and child entities. It keeps two names: the constructor name,
 * returned by getName6 and used as the key in the child map, and a separate identifier returned by
 * getName. The identifier stays null until setIdentifier is called. PartitionFilter subclasses
 * test an entity through matches, and matchesInTree extends that test depth-first over the
 * children.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LvmEntity implements NamedListSource {

    protected String name;
    protected String identifier = null;
    protected String label = null;
    protected String uuid = null;
    protected String type = null;
    protected String fileSystem = null;
    protected String model = null;
    protected String serial = null;
    protected String sizeText = "";

    protected long sizeBytes = 0L;
    /**
     * Kept in insertion order with no duplicates or empty strings; filters look here for mount
     * paths such as "/" or "/boot".
     */
    protected List flags = new LinkedList();

    /**
     * Keyed by getName6 in insertion order, so getItems returns children in the order they were
     * first added.
     */
    protected Map children = new LinkedHashMap();
    /**
     * Keyed by each volume's getName; the first volume under a name is kept.
     */
    protected Map physicalVolumes = new LinkedHashMap();

    protected LvmEntity(String name) {
        this.name = name;
    }

    /**
     * Copy constructor: the list and maps are new containers but hold the same child and volume
     * objects as the original.
     */
    protected LvmEntity(LvmEntity other) {
        this.name = other.name;
        this.identifier = other.identifier;
        this.label = other.label;
        this.uuid = other.uuid;
        this.type = other.type;
        this.fileSystem = other.fileSystem;
        this.model = other.model;
        this.serial = other.serial;
        this.sizeText = other.sizeText;
        this.sizeBytes = other.sizeBytes;
        this.flags.addAll(other.flags);
        this.children.putAll(other.children);
        this.physicalVolumes.putAll(other.physicalVolumes);
    }

    public String getName6() {
        return this.name;
    }

    @Override
    public String getName() {
        // Null until setIdentifier runs; LvmTreeView shows this value as the node name.
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFileSystem(String fileSystem) {
        this.fileSystem = fileSystem;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public boolean hasSizeText() {
        return sizeText != null && !"".equals(sizeText);
    }

    public String getSizeText() {
        return this.sizeText;
    }

    public void setSizeText(String sizeText) {
        // Null is stored as "", so hasSizeText is false in both cases.
        this.sizeText = sizeText != null ? sizeText : "";
    }

    public String getSizeLabel() {
        return this.getSizeText();
    }

    public long getSizeBytes() {
        return this.sizeBytes;
    }

    public void setSizeBytes(String sizeBytes) {
        // Parses decimal text, so "1024" stores 1024; non-numeric text throws
        // NumberFormatException.
        this.sizeBytes = Long.parseLong(sizeBytes);
    }

    public void addFlag(String flag) {
        if(flag != null && !"".equals(flag)) {
            if(!flags.contains(flag)) {
                flags.add(flag);
            }
        }
    }

    public boolean hasFlags() {
        return flags.size() > 0;
    }

    public boolean hasFlag(String flag) {
        // Exact, case-sensitive match through List.contains.
        if(flags.contains(flag)) {
            return true;
        }
        return false;
    }

    @Override
    public List getItems() {
        // Returns a fresh list, so changes the caller makes to it do not affect the children.
        return new LinkedList(this.children.values());
    }

    public void addChild(LvmEntity child) {
        // The first child added under a name is kept; later children with the same name are
        // ignored.
        this.children.putIfAbsent(child.getName6(), child);
    }

    public void addPhysicalVolume(VolumeGroup2 physicalVolume) {
        this.physicalVolumes.putIfAbsent(physicalVolume.getName(), physicalVolume);
    }

    protected boolean matches(PartitionFilter p) {
        return p.matches(this);
    }

    protected boolean matchesInTree(PartitionFilter p) {
        // This node is tested before its children, and the search stops at the first match
        // anywhere in the subtree.
        if(matches(p)) {
            return true;
        }
        for(Object item : children.values()) {
            // Every child must be an LvmEntity or the cast fails.
            LvmEntity child = (LvmEntity)item;
            if(child.matchesInTree(p)) {
                return true;
            }
        }
        return false;
    }
}
