package com.ixdaria.ani.util.nix;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * To store data for some major fields in /proc/cpuinfo
 */
public class LinuxUtil$CpuModel extends NixUtil.CpuModel
{
    /**
     * physical id of the CPU
     */
    private String physicalID = null;

    public LinuxUtil$CpuModel(String processorId)
    {
        super(processorId, null);
    }

    /**
     * Get the physical id of CPU
     */
    public String getPhysicalID()
    {
        return this.physicalID;
    }

    /**
     * Set the physical id of CPU
     */
    public void setPhysicalID(String physicalID)
    {
        this.physicalID = physicalID;
    }

    /**
     * Checking if the physical id is duplicated in a CPU info model list
     *
     * @return true if the physical id is already in the list
     */
    public static boolean isDuplicated(ArrayList<LinuxUtil$CpuModel> cpuModelList, String physicalID)
    {
        // A null or empty list never holds a duplicate.
        if (cpuModelList == null || cpuModelList.isEmpty())
        {
            return false;
        }
        Iterator<LinuxUtil$CpuModel> iter = cpuModelList.iterator();
        while (iter.hasNext())
        {
            LinuxUtil$CpuModel cpuModel = iter.next();
            // Case-sensitive, and two null ids count as equal, so processors lacking a "physical
            // id" line fold into a single entry.
            if (isEqual(cpuModel.getPhysicalID(), physicalID, false))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Helper method to check if 2 string values are equal or not. This is NULL
     * string tolerance. This method considers NULL string = NULL string. FALSE
     * will be returned for only one NULL string.
     *
     * @param ignoreCase if TRUE both values will be compared ignoring the case.
     */
    public static boolean isEqual(String obj1, String obj2, boolean ignoreCase)
    {
        if (obj1 != null)
        {
            if (ignoreCase)
            {
                return obj1.equalsIgnoreCase(obj2);
            }
            else
            {
                return obj1.equals(obj2);
            }
        }
        else
        { //obj1 == null
            //They are the same only if obj2 == null
            if (obj2 == null)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
