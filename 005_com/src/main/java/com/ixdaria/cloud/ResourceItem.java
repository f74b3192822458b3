/*
 * Abstract entry that adds a label and a path key to a cloud entry; subclasses supply copy, which
 * copyEntry and duplicate both return.
 */
package com.ixdaria.cloud;

public abstract class ResourceItem extends CloudEntryCopy
{
    protected String label;
    protected String pathKey;

    public ResourceItem()
    {
    }

    protected ResourceItem(String id, EntryKind kind, String label, String pathKey)
    {
        // Entries built without metadata get -1 for size, last modified time and permissions.
        this(id, kind, -1, -1, -1, label, pathKey);
    }

    protected ResourceItem(String id, EntryKind kind, long size, long lastModified, int permissions, String label,
                           String pathKey)
    {
        super(id, kind, size, lastModified, permissions);
        this.label = label;
        this.pathKey = pathKey;
    }

    public String getLabel()
    {
        // A null or empty label falls back to getName, so a label of "" shows the name instead.
        return ((label != null && !label.isEmpty()) ? label : getName());
    }

    public String getPath()
    {
        return pathKey;
    }

    public abstract ResourceItem copy();

    @Override
    public CloudEntryCopy copyEntry()
    {
        return copy();
    }

    @Override
    public Object duplicate()
    {
        return copy();
    }
}
