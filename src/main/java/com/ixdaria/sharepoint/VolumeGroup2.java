/*
 * Holds a volume group's name, its volume name and a path; DiskLayoutManager keys it by getName,
 * which returns the group name.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class VolumeGroup2 implements NamedListSource
{
    protected String groupName;

    protected String volumeName;

    protected String path;

    public VolumeGroup2(String groupName, String volumeName)
    {
        this.groupName = groupName;
        this.volumeName = volumeName;
    }

    @Override
    public String getName()
    {
        return groupName;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    @Override
    public List getItems()
    {
        // Returns a new empty list on each call.
        return new LinkedList();
    }
}
