/*
 * Holds one storage location's type, name and total and free byte counts, and renders them for
 * display as size text and a rounded free percentage; StorageReminder builds one for each path
 * whose free share falls below the alert threshold.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.ByteUtil;

public class DestinationStorage
{
    private String type;
    private String name;
    private long totalSpace = 0;
    private long freeSpace = 0;

    public DestinationStorage(String type, String name, long totalSpace, long freeSpace)
    {
        this.type = type;
        this.name = name;
        this.totalSpace = totalSpace;
        this.freeSpace = freeSpace;
    }

    public String getType()
    {
        return type;
    }

    public String getName()
    {
        return name;
    }

    //user friendly text for display
    public String getTotalSpaceText()
    {
        return ByteUtil.toSizeText(totalSpace);
    }

    public String getFreeSpaceText()
    {
        return ByteUtil.toSizeText(freeSpace);
    }

    public int getFreePercentage()
    {
        // Casting to float before dividing avoids integer division; e.g. 250 free of 1000 total
        // gives 0.25 × 100 = 25.
        return Math.round((float) freeSpace / totalSpace * 100);
    }

    @Override
    public String toString()
    {
        return "Type = " + type +
                ", Name = " + name +
                ", Total Capacity = " + getTotalSpaceText() +
                ", Free Space = " + getFreeSpaceText() +
                ", Free Space Percentage = " + getFreePercentage() + "%";
    }
}
