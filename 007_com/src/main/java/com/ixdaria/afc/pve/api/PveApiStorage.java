/*
 * Wraps one storage entry from a JSON reply, made of a content object plus extra info, and derives
 * facts from its storage type. Directory-like types (dir, nfs, cifs, glusterfs) allow qcow2, raw
 * and vmdk and hold file paths. Block types (lvm, lvmthin, zfspool) allow only raw. Any other type
 * has no formats, and its paths are rejected. The static helpers read a storage name either from a
 * JSON object or from the text before the first colon of a volume config.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.PveObject;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;
import com.ixdaria.afc.pve.api.constant.PveApiStorageType;

import java.io.IOException;

import org.json.JSONObject;

public class PveApiStorage extends PveObject
{
    private final JSONObject content;
    private final PveApiExInfo info;

    public PveApiStorage(JSONObject jsonObj)
    {
        // optJSONObject gives null when the content or exinfo member is absent or is not an
        // object.
        this(jsonObj.optJSONObject("content"), new PveApiExInfo(jsonObj.optJSONObject("exinfo")));
    }

    public PveApiStorage(JSONObject content, PveApiExInfo info)
    {
        this.content = content;
        this.info = info;
    }

    public PveApiStorageType getType()
    {
        return PveApiStorageType.getInstanceByName(content.optString("type"));
    }

    public String getName()
    {
        return readStorageName(content);
    }

    public static String readStorageName(JSONObject jsonObj)
    {
        return jsonObj.optString("storage");
    }

    /**
     * Get the supported disk formats by the storage.
     *
     * @return {@code null} if no format is supported.
     */
    public PveApiStorageDiskFormat[] getDiskFormats()
    {
        return getSupportedFormats(getType());
    }

    /**
     * Types outside both groups, including any unrecognised one, return null rather than an empty
     * array, so callers must check for null.
     */
    public static PveApiStorageDiskFormat[] getSupportedFormats(PveApiStorageType type)
    {
        if (PveApiStorageType.dir == type ||
                PveApiStorageType.nfs == type ||
                PveApiStorageType.cifs == type ||
                PveApiStorageType.glusterfs == type)
        {
            return new PveApiStorageDiskFormat[] {PveApiStorageDiskFormat.qcow2, PveApiStorageDiskFormat.raw, PveApiStorageDiskFormat.vmdk};
        }
        else if (PveApiStorageType.lvm == type || PveApiStorageType.lvmthin == type || PveApiStorageType.zfspool == type)
        {
            return new PveApiStorageDiskFormat[] {PveApiStorageDiskFormat.raw};
        }
        return null;
    }

    public String extractVolumeName(String path) throws IOException
    {
        PveApiStorageType type = getType();

        // The volume name is taken from the path as follows:
        //   dir/nfs/cifs/glusterfs
        //     the text between the first '/' and the last '.'
        //   lvm/lvmthin/zfspool
        //     the text after the first ':'

        if (PveApiStorageType.dir == type ||
                PveApiStorageType.nfs == type ||
                PveApiStorageType.cifs == type ||
                PveApiStorageType.glusterfs == type)
        {
            String suffix = "/";
            int index1 = path.indexOf(suffix);
            int index2 = path.lastIndexOf(".");
            // The '/' must not be the first character and a '.' must come after it; e.g.
            // "local:100/vm-100-disk-0.qcow2" gives "vm-100-disk-0", while "/x.raw" or
            // "local:100/disk" throws.
            if (index1 <= 0 || index2 <= index1)
            {
                throw new IOException("Invalid path '" + path + "' under '" + type + "'");
            }
            return path.substring(index1 + suffix.length(), index2);
        }
        else if (PveApiStorageType.lvm == type || PveApiStorageType.lvmthin == type || PveApiStorageType.zfspool == type)
        {
            String prefix = ":";
            int index1 = path.indexOf(prefix);
            // A ':' is needed after the first character; e.g. "local-lvm:vm-100-disk-0" gives
            // "vm-100-disk-0", while ":x" or a path without ':' throws.
            if (index1 > 0)
            {
                return path.substring(index1 + prefix.length());
            }
            throw new IOException("Invalid path '" + path + "' under '" + type + "'");
        }

        throw new IOException("Un-supported storage type '" + type + "'");
    }

    @Override
    public String toString()
    {
        return content.toString();
    }

    public static String parseStorageName(String config)
    {
        // A null config, or one without a ':' or starting with ':', gives null; e.g.
        // "local:100/vm-100-disk-0.qcow2,size=32G" gives "local".
        int index = config != null ? config.indexOf(":") : -1;
        return index <= 0 ? null : config.substring(0, index);
    }
}
