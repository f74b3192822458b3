/*
 * Captures a datastore's file system type and, for VMFS datastores, the VMFS major version, and
 * renders both as a small JSON string. The protected constructor rebuilds a descriptor from those
 * two values.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.HostFileSystemVolumeFileSystemType;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vim25.mo.Datastore;

import org.json.JSONObject;

public class DatastoreDescriptor
{
    private static String TYPE_KEY = "dsType";
    private static String VERSION_KEY = "dsVer";

    /**
     * Stays -1 for any datastore whose info is not VMFS info, such as an NFS datastore.
     */
    private static int DEFAULT_VERSION = -1;

    private String fsType = null;
    private int majorVersion = DEFAULT_VERSION;

    public DatastoreDescriptor(Datastore datastore)
    {
        // A null datastore or a null summary both throw IllegalArgumentException.
        DatastoreSummary summary = datastore != null ? datastore.getSummary() : null;
        if (summary == null)
        {
            throw new IllegalArgumentException("DatastoreSummary is NULL");
        }

        fsType = summary.getType();

        DatastoreInfo info = datastore.getInfo();
        if (info instanceof VmfsDatastoreInfo)
        {
            majorVersion = ((VmfsDatastoreInfo)info).getVmfs().getMajorVersion();
        }
    }

    /** A descriptor read back from its JSON form (see toString). */
    protected DatastoreDescriptor(String fsType, int majorVersion) { this.fsType = fsType; this.majorVersion = majorVersion; }

    public boolean isNfs()
    {
        // Both NFS file system types count; the comparison is on the exact type string.
        return HostFileSystemVolumeFileSystemType.NFS.toString().equals(fsType) || HostFileSystemVolumeFileSystemType.NFS41.toString().equals(fsType);
    }

    /**
     * Return a JSON string of the following form:
     * "{
     *   "dsType":"",
     *   "dsVer":-1 // -1 if not VMFS
     * }".
     */
    @Override
    public String toString()
    {
        JSONObject json = new JSONObject();
        // org.json drops a key whose value is null, so a null type leaves dsType out of the
        // output.
        json.put(TYPE_KEY, fsType);
        json.put(VERSION_KEY, majorVersion);
        return json.toString();
    }
}
