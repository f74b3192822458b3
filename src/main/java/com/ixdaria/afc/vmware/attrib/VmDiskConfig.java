/*
 * Works on a parsed VMDK descriptor whose entries are held in the properties map. It opens a
 * descriptor file, logs or saves its lines, and rewrites the file names that its relink entries
 * point to. The rename methods take their entries from relinkEntries(true), skip empty values and
 * report whether anything changed. removeChangeTracking drops change tracking lines, and
 * getFlatExtentPath resolves the single extent to a "-flat.vmdk" name. All edits stay in memory
 * until saveTo writes every entry line back in the map's iteration order.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.ChangeTrackEntry;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.ConfigEntry2;
import com.ixdaria.afc.vmware.ConfigProperty;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.afc.vmware.VMHostRuntimeException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmDiskConfigBase;
import com.ixdaria.afc.vmware.VmPathUtil;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class VmDiskConfig extends VmDiskConfigBase
{
    public static VmDiskConfig open(String sourceFilePath, String familyName, RestoreLogger logger) throws IOException
    {
        // Descriptors without an extent are rejected here; openWithFlag lets the caller allow
        // them.
        return openWithFlag(sourceFilePath, false, familyName, logger);
    }

    public static VmDiskConfig openWithFlag(String sourceFilePath, boolean allowNoExtent, String familyName, RestoreLogger logger) throws IOException
    {
        VmDiskConfigBase config = VmDiskConfigBase.parse(sourceFilePath, "UTF-8", allowNoExtent, familyName, logger);
        // A null parse result becomes an unchecked VMHostRuntimeException naming the path, so
        // callers never receive null.
        if (config == null)
        {
            throw new VMHostRuntimeException("Fail to parse vm disk config file '" + sourceFilePath + "'");
        }
        return new VmDiskConfig(config);
    }

    public VmDiskConfig(VmDiskConfigBase config)
    {
        super(config);
    }

    public void logConfig(VmConfig parent, String header)
    {
        ServiceContext context = (parent != null) ? parent.context : null;
        // A null context covers a null parent, so isDebugEnabled is only reached with a non-null
        // parent.
        if (context == null || !parent.isDebugEnabled())
            return;

        parent.logMessage("-------------------------");
        parent.logMessage("Vm Disk config file : " + header);
        parent.logMessage("-------------------------");
        // An empty map logs "No prop" and returns before the closing separator line.
        if ((properties.size() == 0))
        {
            parent.logMessage("No prop");
            return;
        }
        for (ConfigEntry2 entry : properties.values())
        {
            parent.logMessage(entry.getLine());
        }
        parent.logMessage("-------------------------");
    }

    public void saveTo(String saveTo) throws IOException
    {
        BufferedWriter bw = null;
        try
        {
            // The target file is overwritten with one line per entry, each ended by '\n'; the
            // finally block closes the writer even when a write fails.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(saveTo), dependants));
            for (ConfigEntry2 entry : properties.values())
            {
                bw.write(entry.getLine() + '\n');
            }
        }
        finally
        {
            if (bw != null)
            {
                bw.close();
            }
        }
    }

    public boolean prefixFileNames(VmConfig vmConfig, String prefix)
    {
        boolean hasChange = false;
        // Each entry's file name loses its own prefix from getFilePrefix and gains the VM's prefix
        // for the given value; any directory part is dropped by getName.
        String prefixN = vmConfig.getFilePrefix(prefix);
        List<ConfigEntry2> relinkEntriesToBe = relinkEntries(true);
        for (ConfigEntry2 entry : relinkEntriesToBe)
        {
            String value = entry.getValue();
            if (value == null || "".equals(value))
                continue;

            String fileName = FileUtil.getName(value);
            String newValue = prefixN + StringUtil.lTrim(fileName, vmConfig.getFilePrefix(fileName));
            entry.setValue(newValue);
            // Any non-empty entry counts as a change, even if its new value equals the old one.
            hasChange = true;
        }
        return hasChange;
    }

    /**
     * Renames the file entries to the target prefix while keeping their suffixes, e.g. "-000001.vmdk", "-ctk.vmdk",
     * "-flat.vmdk", "-delta.vmdk" or "-sesparse.vmdk".
     * 
     * @param targetPrefix,
     *            the new vmdk file name, ending with '.vmdk'
     */
    public boolean renameVmdkSuffix(String targetPrefix)
    {
        boolean hasChange = false;
        // For example, "newdisk.vmdk" gives the base name "newdisk".
        String targetPrefixNoSuffix = StringUtil.rTrim(targetPrefix, ".vmdk");
        List<ConfigEntry2> relinkEntriesToBe = relinkEntries(true);
        for (ConfigEntry2 entry : relinkEntriesToBe)
        {
            String value = entry.getValue();
            if (value == null || "".equals(value))
                continue;

            // suffix after the last dash matching the pattern
            int lastDash = value.lastIndexOf("-");
            if (lastDash != -1)
            {
                // The tail keeps its original case and is only lower-cased for matching. If the
                // pattern accepts "-000001.vmdk", the value "old-000001.vmdk" with target
                // "newdisk.vmdk" becomes "newdisk-000001.vmdk".
                Matcher m = ConfigEntry.VMDK_SUFFIX_PATTERN.matcher(value.substring(lastDash).toLowerCase());
                if (m.matches())
                {
                    value = targetPrefixNoSuffix + value.substring(lastDash);
                    entry.setValue(value);
                    hasChange = true;
                    continue;
                }
            }

            // fixed suffixes
            String[] fixtures = { "-ctk.vmdk", "-flat.vmdk", "-delta.vmdk", "-sesparse.vmdk" };
            String fileName = FileUtil.getName(value);
            for (String fixture : fixtures)
            {
                if (fileName.toLowerCase().endsWith(fixture.toLowerCase()))
                {
                    value = targetPrefixNoSuffix + fixture;
                    entry.setValue(value);
                    hasChange = true;
                    break;
                }
            }
        }
        return hasChange;
    }

    /**
     * Replaces the remote paths of the file entries with their file names.
     */
    public boolean relinkFileNames(VMHostVCenter p, String filePathPrefixInVmx)
    {
        boolean hasChange = false;
        List<ConfigEntry2> relinkEntriesToBe = relinkEntries(true);
        for (ConfigEntry2 entry : relinkEntriesToBe)
        {
            String value = entry.getValue();
            if (value == null || "".equals(value))
                continue;

            // Only values that normalize to a remote path change. Each is combined with the vmx
            // prefix, resolved, normalized and cut down to its bare file name.
            boolean toRelink = ConfigEntry.isRemotePath(p.normalizePath(value));
            if (toRelink)
            {
                String fileName = FileUtil.getFileName(p.normalizePath(p.resolvePath(VmPathUtil.combine(filePathPrefixInVmx, value))));
                entry.setValue(fileName);
                hasChange = true;
            }
        }
        return hasChange;
    }

    public boolean removeChangeTracking()
    {
        boolean hasChange = false;
        List<String> toRemove = new LinkedList<String>();

        for (Map.Entry<String, ConfigEntry2> mapEntry : properties.entrySet())
        {
            ConfigEntry2 entry = mapEntry.getValue();
            // Two kinds are removed: ChangeTrackEntry lines that carry the change tracking
            // comment, and ConfigProperty entries keyed changeTrackPath.
            if ((entry instanceof ChangeTrackEntry && entry.getLine().contains("# Change Tracking File")) || (entry instanceof ConfigProperty && "changeTrackPath".equals(((ConfigProperty) entry).getKey())))
            {
                toRemove.add(mapEntry.getKey());
            }
        }

        if (toRemove.size() > 0)
        {
            hasChange = true;

            // Keys are collected first and removed afterwards, because removing from a fail-fast
            // map such as HashMap while iterating its entrySet throws.
            for (String key : toRemove)
            {
                properties.remove(key);
            }
        }
        return hasChange;
    }

    /**
     * Get path for a flat extent config.
     * 
     * @param resolveToFlatExtentIfAbence
     *            When false, an extent that is not a flat extent causes an exception; when true, the extent is updated
     *            to a flat extent named after this disk file.
     * @return the flat extent path
     */
    public String getFlatExtentPath(boolean resolveToFlatExtentIfAbence) throws VMHostException, IOException
    {
        // Passing no save path means any extent rewrite stays in memory.
        return resolveFlatExtent(resolveToFlatExtentIfAbence, null);
    }

    private String resolveFlatExtent(boolean resolveToFlatExtentIfAbence, String saveTo) throws VMHostException, IOException
    {
        // The checks run in this order: root header, extent list present, at most one extent, and
        // then a non-null first extent.
        if (!isRootHeader())
            throw new VMHostException("It is not an expected root disk header config");

        List<ConfigEntry2> extents = getExtents();
        if (extents == null)
        {
            throw new VMHostException("Missing extent path");
        }
        if (extents.size() > 1)
        {
            throw new VMHostException("More than 1 extent path");
        }
        ConfigEntry2 myextent = extents.get(0);
        if (myextent == null)
        {
            throw new VMHostException("Missing extent info");
        }

        String pathInExtent = myextent.getValue();
        // An extent that already ends in "-flat.vmdk", in any case, is returned unchanged.
        if (pathInExtent.toLowerCase().endsWith("-flat.vmdk".toLowerCase()))
        {
            return pathInExtent;
        }
        else if (!resolveToFlatExtentIfAbence)
        {
            throw new VMHostException("Unknown extent info '" + pathInExtent + "' found");
        }
        else
        {
            // The new name comes from this descriptor's own file name minus its last extension:
            // "disk1.vmdk" gives "disk1-flat.vmdk", while a name such as ".vmdk" leaves "" and
            // throws.
            String desired = FileUtil.getName(getFilePath());
            if (desired.contains("."))
            {
                desired = desired.substring(0, desired.lastIndexOf("."));
            }
            if ("".equals(desired))
            {
                throw new VMHostException("Fail to update extent info");
            }
            desired = desired + "-flat.vmdk";

            myextent.setValue(desired);

            // The rewritten extent reaches disk only when a save path is given.
            if (saveTo != null)
                saveTo(saveTo);

            return desired;
        }
    }
}
