/*
 * Holds the change tracking state recorded for one virtual disk of a VM snapshot: VM and snapshot
 * references, the disk's path and device key, used and total sizes, several change ids, a message,
 * a host name and whether CBT is supported. toString writes it as a flat JSON object with short
 * keys and fromJson reads that form back, so the key constants are the shared contract between the
 * two. There are no setters; only the package-visible fields can be changed after construction.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ManagedObjectReference;

import org.json.JSONObject;

public class DiskChangeInfo
{
    /**
     * Key names of the JSON form; toString and fromJson must use the same set, so renaming one
     * breaks reading of previously written JSON.
     */
    private static String VM_TYPE_KEY = "vmTp";
    private static String VM_ID_KEY = "vmId";
    private static String SN_TYPE_KEY = "snTp";
    private static String SN_ID_KEY = "snId";
    private static String LOGICAL_PATH_KEY = "logicalPath";
    private static String DEV_KEY_KEY = "devKey";
    private static String USED_SIZE_KEY = "uSize";
    private static String TOTAL_SIZE_KEY = "tSize";
    private static String INIT_REF_CHANGE_ID_KEY = "initRefChangeId";
    private static String F_REF_CHANGE_ID_KEY = "fRefChangeId";
    private static String I_REF_CHANGE_ID_KEY = "iRefChangeId";
    private static String NEXT_CHANGE_ID_KEY = "nextChangeId";
    private static String MSG_KEY = "msg";
    private static String HOST_KEY = "host";
    private static String CBT_SUPPORT_KEY = "cbtSupport";

    /**
     * Package-visible and non-final, unlike the private fields, so code in this package can assign
     * these directly.
     */
    ManagedObjectReference vmRef;
    ManagedObjectReference snapshotRef;
    private String logicalPath;
    int devKey;
    private long usedSize;
    long totalSize;
    private String initRefChangeId;
    private String fRefChangeId;
    private String iRefChangeId;
    private String nextChangeId;
    private String msg;
    private String host;
    private boolean cbtSupported;

    /**
     * Arguments are stored as given without checks; getVmId needs vmRef non-null, and toString
     * needs both vmRef and snapshotRef non-null.
     */
    DiskChangeInfo(ManagedObjectReference vmRef, ManagedObjectReference snapshotRef, String logicalPath, int devKey, long usedSize, long totalSize, String initRefChangeId, String fRefChangeId, String iRefChangeId, String nextChangeId, String msg, String host, boolean cbtSupported)
    {
        this.vmRef = vmRef;
        this.snapshotRef = snapshotRef;
        this.logicalPath = logicalPath;
        this.devKey = devKey;
        this.usedSize = usedSize;
        this.totalSize = totalSize;
        this.initRefChangeId = initRefChangeId;
        this.fRefChangeId = fRefChangeId;
        this.iRefChangeId = iRefChangeId;
        this.nextChangeId = nextChangeId;
        this.msg = msg;
        this.host = host;
        this.cbtSupported = cbtSupported;
    }

    public String getVmId()
    {
        // Returns only the managed object id value, not its type.
        return vmRef.getVal();
    }

    public String getLogicalPath()
    {
        return this.logicalPath;
    }

    public int getDevKey()
    {
        return this.devKey;
    }

    public long getTotalSize()
    {
        return this.totalSize;
    }

    public String getInitRefChangeId()
    {
        return this.initRefChangeId;
    }

    public String getFRefChangeId()
    {
        return this.fRefChangeId;
    }

    public String getIRefChangeId()
    {
        return this.iRefChangeId;
    }

    public String getNextChangeId()
    {
        return this.nextChangeId;
    }

    public String getMsg()
    {
        return this.msg;
    }

    public String getHost()
    {
        return this.host;
    }

    public boolean isCbtSupported()
    {
        return this.cbtSupported;
    }

    @Override
    public String toString()
    {
        JSONObject json = new JSONObject();
        // Each reference is split into its type and value under separate keys, which fromJson
        // rejoins into new ManagedObjectReference objects.
        json.put(VM_TYPE_KEY, vmRef.getType());
        json.put(VM_ID_KEY, vmRef.getVal());
        json.put(SN_TYPE_KEY, snapshotRef.getType());
        json.put(SN_ID_KEY, snapshotRef.getVal());
        json.put(LOGICAL_PATH_KEY, logicalPath);
        json.put(DEV_KEY_KEY, devKey);
        json.put(USED_SIZE_KEY, usedSize);
        json.put(TOTAL_SIZE_KEY, totalSize);
        // org.json drops keys whose value is null, so null change ids, msg or host are left out
        // and fromJson reads them back as null.
        json.put(INIT_REF_CHANGE_ID_KEY, initRefChangeId);
        json.put(F_REF_CHANGE_ID_KEY, fRefChangeId);
        json.put(I_REF_CHANGE_ID_KEY, iRefChangeId);
        json.put(NEXT_CHANGE_ID_KEY, nextChangeId);
        json.put(MSG_KEY, msg);
        json.put(HOST_KEY, host);
        json.put(CBT_SUPPORT_KEY, cbtSupported);
        return json.toString();
    }

    /**
     * Returns null on any failure, including a missing key, a wrong value type or a null input,
     * after printing the stack trace. The change id, msg and host keys may be absent and read back
     * as null; every other key is required, so JSON without one of them cannot be read.
     */
    public static DiskChangeInfo fromJson(String s)
    {
        try
        {
            JSONObject json = new JSONObject(s);
            ManagedObjectReference vmRef = new ManagedObjectReference();
            vmRef.setType(json.getString(VM_TYPE_KEY));
            vmRef.setVal(json.getString(VM_ID_KEY));

            ManagedObjectReference snapshotRef = new ManagedObjectReference();
            snapshotRef.setType(json.getString(SN_TYPE_KEY));
            snapshotRef.setVal(json.getString(SN_ID_KEY));

            // optString with a null default keeps absent optional keys as null rather than an
            // empty string, while getInt, getLong and getBoolean throw on a missing or mistyped
            // value.
            DiskChangeInfo info = new DiskChangeInfo(vmRef, snapshotRef, json.getString(LOGICAL_PATH_KEY), json.getInt(DEV_KEY_KEY), json.getLong(USED_SIZE_KEY), json.getLong(TOTAL_SIZE_KEY), json.optString(INIT_REF_CHANGE_ID_KEY, null), json.optString(F_REF_CHANGE_ID_KEY, null), json.optString(I_REF_CHANGE_ID_KEY, null), json.optString(NEXT_CHANGE_ID_KEY, null), json.optString(MSG_KEY, null), json.optString(HOST_KEY, null), json.getBoolean(CBT_SUPPORT_KEY));

            return info;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        return null;
    }
}
