/*
 * Wraps one storage entry from the API as two parts: a content object with the storage's settings,
 * and an exinfo object held as a PveApiStorageNode that carries the node name and capacity. The
 * getters read single keys from content, and getType drives every type-dependent helper. Those
 * helpers split types into a file-based group (dir, nfs, cifs, glusterfs) and a block group (lvm,
 * lvmthin, zfspool), and throw or return null for any other type. getVolumeId builds volume ids
 * that getVolumeName and storageNameOf take apart again. toJson writes both parts back out, with
 * optional key sorting.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.pve.api.constant.PveApiStoragePreallocation;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.NamedItem;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class PveApiStorage extends NamedItem {
    private final JSONObject content;
    private final PveApiStorageNode exInfo;

    public PveApiStorage(JSONObject payload) {
        // The payload's "content" object becomes the settings, and its "exinfo" object is wrapped
        // in a PveApiStorageNode, which reads its own "node" and "content" keys.
        this(payload.optJSONObject("content"), new PveApiStorageNode(payload.optJSONObject("exinfo")));
    }

    public PveApiStorage(JSONObject content, PveApiStorageNode exInfo) {
        this.content = content;
        this.exInfo = exInfo;
    }

    @Override
    protected String getName() {
        return "PveApiStorage";
    }


    /**
     * The output has the same "content" and "exinfo" shape the one-argument constructor reads, so
     * it can be passed back in to rebuild an equal object.
     */
    protected JSONObject toJson(boolean bIsSorted) {
        JSONObject json = new JSONObject();

        json.put("content", toSortedJson(bIsSorted));
        json.put("exinfo", exInfo.toJson(bIsSorted));

        return json;
    }

    /**
     * When sorting is off, the stored content object itself is returned, not a copy. Otherwise a
     * new object is filled in key order, and the comma-separated "content" list is sorted too, so
     * "rootdir,images,iso" is written as "images,iso,rootdir".
     */
    private JSONObject toSortedJson(boolean bIsSorted) {
        if (!bIsSorted) {
            return content;
        }

        JSONObject json = new JSONObject();
        List<String> lSortedColumnNames = new LinkedList<String>();
        for(String sColumnName: content.keySet()) {
            lSortedColumnNames.add(sColumnName);
        }
        Collections.sort(lSortedColumnNames);

        for(String sColumnName: lSortedColumnNames) {
            if (sColumnName.equalsIgnoreCase("content")) {
                List<String> lTypes = new LinkedList<String>();
                Collections.addAll(lTypes, StringUtil.split(content.optString("content"), ","));
                Collections.sort(lTypes);
                json.put(sColumnName, StringUtil.merge(lTypes.toArray(new String[lTypes.size()]), ","));
            } else {
                json.put(sColumnName, content.get(sColumnName));
            }
        }

        return json;
    }

    // -- == Properties == --
    public String[] getContents() {
        return StringUtil.split(content.optString("content"), ",");
    }

    public String getPath() {
        return content.optString("path");
    }

    /**
     * Matches the "type" string exactly against constant names; a missing or unrecognised type
     * comes back as unknown, never null, so the type checks below fall through to their last
     * branch.
     */
    public PveApiStorageType getType() {
        return PveApiStorageType.getInstanceByName(content.optString("type"));
    }

    public String getStorageName() {
        return storageOf(content);
    }

    /**
     * Static so a raw content object can be read without wrapping it first.
     */
    public static String storageOf(JSONObject content) {
        return content.optString("storage");
    }

    public String getExport() {
        return content.optString("export");
    }

    public String getVgName() {
        return content.optString("vgname");
    }

    /**
     * A missing key is read as "", which maps to Default.
     */
    public PveApiStoragePreallocation getPreallocation() {
        return PveApiStoragePreallocation.getInstanceByValue(content.optString("preallocation", ""));
    }

    /**
     * Capacity comes from the exinfo part, not from content.
     */
    public long getAvailable() {
        return exInfo.getAvailable();
    }

    public long getTotal() {
        return exInfo.getTotal();
    }

    // -- == Storage Based Utilities Methods == --
    public PveApiStorageDiskFormat[] getDiskFormats() {
        return diskFormatsFor(getType());
    }

    /**
     * File-based types accept qcow2, raw and vmdk, while lvm, lvmthin and zfspool accept only raw.
     * Any other type, unknown included, gives null, so callers must check before iterating. A new
     * array is built on each call.
     */
    public static PveApiStorageDiskFormat[] diskFormatsFor(PveApiStorageType type) {
        if (PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type) {
            return new PveApiStorageDiskFormat[] {PveApiStorageDiskFormat.qcow2, PveApiStorageDiskFormat.raw, PveApiStorageDiskFormat.vmdk};
        } else if (PveApiStorageType.lvm == type || PveApiStorageType.lvmthin == type || PveApiStorageType.zfspool == type) {
            return new PveApiStorageDiskFormat[] {PveApiStorageDiskFormat.raw};
        } else {
            return null;
        }
    }

    public boolean isLvm() {
        PveApiStorageType type = getType();
        return (PveApiStorageType.lvm  == type || PveApiStorageType.lvmthin  == type);
    }

    /**
     * Collapses the supported types into two families: the file-based group reports dir and the
     * block group, zfspool included, reports lvm. Any other type gives null.
     */
    public PveApiStorageType getFamilyType() {
        PveApiStorageType type = getType();
        if (PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type) {
            return PveApiStorageType.dir;
        } else if (PveApiStorageType.lvm == type || PveApiStorageType.lvmthin == type || PveApiStorageType.zfspool == type) {
            return PveApiStorageType.lvm;
        } else {
            return null;
        }
    }

    /**
     * Comparing ordinals is the same as comparing identity for constants of one enum. Returns
     * false when the type has no formats at all, for example a pbs storage.
     */
    public boolean supportsFormat(PveApiStorageDiskFormat format) {
        PveApiStorageDiskFormat[] diskFormats = getDiskFormats();
        if (diskFormats != null) {
            for (PveApiStorageDiskFormat diskFormat : diskFormats) {
                if (diskFormat.ordinal() == format.ordinal()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True for exactly the seven types that diskFormatsFor, getFamilyType and getDeviceType
     * handle; for any other type those return null or throw.
     */
    public boolean isKnownType() {
        PveApiStorageType type = getType();

        return (PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type ||
                PveApiStorageType.lvm  == type || PveApiStorageType.lvmthin  == type ||
                PveApiStorageType.zfspool  == type);
    }

    /**
     * Returns "file" for the file-based group and "host_device" for the block group; any other
     * type throws an IOException naming the type.
     */
    public String getDeviceType() throws IOException {
        PveApiStorageType type = getType();
        if ((PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type)) {
            return "file";
        } else if (PveApiStorageType.lvm  == type || PveApiStorageType.lvmthin  == type || PveApiStorageType.zfspool  == type) {
            return "host_device";
        } else {
            throw new IOException("Un-supported storage type '" + type + "'");
        }
    }

    public boolean isFileBased() {
        PveApiStorageType type = getType();
        return (PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type);
    }

    /**
     * Matches "images" case-insensitively among the content items.
     */
    public boolean supportsImages() {
        String[] contents = getContents();
        for (String item : contents) {
            if (item.equalsIgnoreCase("images")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reverses getVolumeId. For file-based storage it takes the text between the first "/" and the
     * last ".", so "local:100/vm-100-disk-0.qcow2" gives "vm-100-disk-0"; the slash must not be
     * first and a dot must follow it. For the block group it takes everything after the first ":",
     * so "local-lvm:vm-100-disk-0" gives "vm-100-disk-0". Failures are IOExceptions thrown
     * unchecked through rethrow, since the method declares none.
     */
    public String getVolumeName(String sPath) {
        try {
            PveApiStorageType type = getType();
            if ((PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type)) {
                int iIndexOfVolumePrefix = sPath.indexOf("/");
                int iIndexOfVolumeSuffix = sPath.lastIndexOf(".");

                if (iIndexOfVolumePrefix > 0 && iIndexOfVolumeSuffix > iIndexOfVolumePrefix) {
                    return sPath.substring(iIndexOfVolumePrefix + "/".length(), iIndexOfVolumeSuffix);
                } else {
                    throw new IOException("Invalid path '" + sPath + "' under '" + type + "'");
                }
            } else if (PveApiStorageType.lvm  == type || PveApiStorageType.lvmthin  == type || PveApiStorageType.zfspool == type) {
                String sPrefix = ":";
                int iIndexOfPrefix = sPath.indexOf(sPrefix);

                if (iIndexOfPrefix > 0) {
                    return sPath.substring(iIndexOfPrefix + sPrefix.length());
                } else {
                    throw new IOException("Invalid path '" + sPath + "' under '" + type + "'");
                }
            } else {
                throw new IOException("Un-supported storage type '" + type + "'");
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Only file-based storage has an image path. For vmId 100, volume "vm-100-disk-0" and qcow2
     * the parts are "images", "100" and "vm-100-disk-0.qcow2"; other types throw.
     */
    public String[] getImagePathParts(int vmId, String sVolumeName, PveApiStorageDiskFormat diskFormat) throws IOException {
        PveApiStorageType type = getType();
        if (PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type) {
            return new String[] {"images", String.valueOf(vmId), sVolumeName + "." + diskFormat.name()};
        } else {
            throw new IOException("Un-supported storage type '" + type + "'");
        }
    }

    /**
     * File-based ids carry the VM id and the format as an extension, for example storage "local"
     * gives "local:100/vm-100-disk-0.qcow2". Block ids hold only the storage and the volume, for
     * example "local-lvm:vm-100-disk-0", so vmId and diskFormat are ignored there.
     */
    public String getVolumeId(int vmId, String sVolumeName, PveApiStorageDiskFormat diskFormat) throws IOException {
        PveApiStorageType type = getType();
        if (PveApiStorageType.dir == type || PveApiStorageType.nfs == type || PveApiStorageType.cifs == type || PveApiStorageType.glusterfs == type) {
            return getStorageName() + ":" + vmId + "/" + sVolumeName + "." + diskFormat.name();
        } else if (PveApiStorageType.lvm  == type || PveApiStorageType.lvmthin  == type || PveApiStorageType.zfspool == type) {
            return getStorageName() + ":" + sVolumeName;
        } else {
            throw new IOException("Un-supported storage type '" + type + "'");
        }
    }

    @Override
    public String toString() {
        return content.toString();
    }


    // -- == Helper function == --
    public static String storageNameOf(String sVolumeId) {
        int i = sVolumeId != null ? sVolumeId.indexOf(":") : -1;
        if (i <= 0) {
            return null;
        } else {
            return sVolumeId.substring(0, i);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
