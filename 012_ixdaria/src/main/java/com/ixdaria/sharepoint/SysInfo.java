package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

/**
 * Represent the host system information.
 * 
 */
public class SysInfo
{

    /**
     * All fields are captured once when the object is created, so later calls report the same
     * snapshot.
     */
    protected String osName = SystemInfo.OS_NAME;

    protected String osVersion = SystemInfo.OS_VERSION;

    protected String osArch = SystemInfo.OS_ARCH;

    protected long totalPhysMem = SystemInfo.getTotalPhysicalMemory();

    protected long freePhysMem = SystemInfo.getFreePhysicalMemory();

    /**
     * Create a LvmNameList which contains the host system information.
     * 
     * @return a LvmNameList which contains the host system information
     */
    final LvmNameList getInfo()
    {
        List entries = new LinkedList();
        // Subclasses override addInfo to append more entries; getInfo is final so the list is
        // always built this way.
        this.addInfo(entries);
        return new LvmNameList(entries);
    }

    /**
     * Extending class should call this method to add more key-value to the returning list.
     * 
     * @param entries the list to hold the key-value entries
     */
    protected void addInfo(List entries)
    {
        // Entries use "key=value" form so they parse as key/value records.
        entries.add("osName=" + osName);
        entries.add("osVer=" + osVersion);
        entries.add("osArch=" + osArch);
        entries.add("totalPM=" + totalPhysMem);
        entries.add("freePM=" + freePhysMem);
    }

    /**
     * Format current info object to string.
     * 
     * @return a string to represent current info object
     */
    public String format(String kvSeparator, String listSeparator)
    {
        // Memory values are printed both raw and human-readable, e.g. "totalPM: 1024 (1K)" style.
        return "osName" + kvSeparator + osName + listSeparator + "osVer" + kvSeparator + osVersion
                + listSeparator + "osArch" + kvSeparator + osArch + listSeparator + "totalPM"
                + kvSeparator + totalPhysMem + " (" + com.ixdaria.afc.util.SizeFormat.format(totalPhysMem) + ")"
                + listSeparator + "freePM" + kvSeparator + freePhysMem + " ("
                + com.ixdaria.afc.util.SizeFormat.format((long) freePhysMem) + ")";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return "[SysInfo] " + format(": ", ", ");
    }

}
