/*
 * Edits a parsed VMX configuration through its properties map, which is keyed by setting name. It
 * opens a file as UTF-8, logs or saves its lines, and adds, removes or rewrites settings such as
 * uuids, working directory, swap name and disk file paths. Each edit method returns whether it
 * changed the map, except setRedoNotWithParent, which always returns true. Nothing reaches disk
 * until saveTo writes every entry line in the map's iteration order.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.ConfigEntry2;
import com.ixdaria.afc.vmware.ConfigFileBase;
import com.ixdaria.afc.vmware.ConfigProperty;
import com.ixdaria.afc.vmware.RestoreLogger;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmPathUtil;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VmxConfig extends ConfigFileBase
{
    public static VmxConfig open(String sourceFilePath, String familyName, RestoreLogger logger)
    {
        // The parse result goes straight to the copy constructor without a null check.
        return new VmxConfig(ConfigFileBase.parse(sourceFilePath, "UTF-8", familyName, logger));
    }

    public VmxConfig(ConfigFileBase config)
    {
        super(config);
    }

    public void logConfig(VmConfig parent, String header)
    {
        ServiceContext context = (parent != null) ? parent.context : null;
        // Logging is skipped when the parent is null, has no context or has debug off; a null
        // context covers a null parent.
        if (context == null || !parent.isDebugEnabled()) {
            return;
        }

        parent.logMessage("-------------------------");
        parent.logMessage("Config file : " + header);
        parent.logMessage("-------------------------");
        // A null or empty map logs "No prop" and returns before the closing separator.
        if ((properties == null) || (properties.size() == 0))
        {
            parent.logMessage("No prop");
            return;
        }

        for (ConfigEntry2 entry : properties.values()) {
            parent.logMessage(entry.getLine());
        }
        parent.logMessage("-------------------------");
    }

    public void saveTo(String saveTo) throws IOException
    {
        BufferedWriter bw = null;
        try
        {
            // The target file is overwritten in the config's own encoding, one line per entry
            // ended by '\n'; the finally block closes the writer even if a write fails.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(saveTo), encoding));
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

    public boolean addUuidAlteredEntry(String value)
    {
        String name = "answer.msg.uuid.altered";

        // A null or empty value adds nothing and returns false.
        if (value == null || "".equals(value))
        {
            return false;
        }

        ConfigProperty prop = ConfigProperty.create(name, value);
        // Adds the entry or replaces an existing one stored under the property's key.
        properties.put(prop.getKey(), prop);

        return true;
    }

    /**
     * Removes the settings regarding the working directory.
     */
    public boolean removeWorkingDirSettings()
    {
        // The non-short-circuit | makes all three removals run even after an earlier one succeeds;
        // the result is true if any key existed.
        return properties.remove("workingDir") != null | properties.remove("snapshot.redoNotWithParent") != null | properties.remove("fileSearchPath") != null;
    }

    /**
     * @param redoNotWithParent
     *            true to add(replace) while false to remove
     * @return always true.
     */
    public boolean setRedoNotWithParent(boolean redoNotWithParent)
    {
        String key = "snapshot.redoNotWithParent";
        if (redoNotWithParent)
        {
            ConfigProperty prop = ConfigProperty.create(key, "true");
            // put replaces any existing entry, and false removes it; the result does not report
            // whether the map actually changed.
            properties.put(key, prop);
        }
        else
        {
            properties.remove(key);
        }
        return true;
    }

    /**
     * Re-links the file name and swap entries of the vmx file. An entry is matched when its path, resolved against the VM
     * directory, equals a key of the map; the entry then takes the value of that key.
     * 
     * @param p - The VMHostVCenter used to resolve the paths
     * @param vmFilePath - The directory path that contains the vmx, vmdk and etc files
     * @param entries
     *            A map: key: path to match against the vmx entries, value: the new value of a matched entry
     * @return whether it changed any.
     */
    public boolean relinkFileNames(VMHostVCenter p, String vmFilePath, Map<String, String> entries)
    {
        // With a null p or entries nothing changes; vmFilePath must not be null, since endsWith is
        // called on it.
        if (p == null || entries == null)
            return false;

        boolean hasChange = false;

        String sep = VMHostVCenter.getPathSeparator();
        // A trailing separator lets a relative value join the directory as directory plus name.
        if (!vmFilePath.endsWith(sep))
        {
            vmFilePath += sep;
        }

        for (Map.Entry<String, ConfigEntry2> mapEntry : properties.entrySet())
        {
            String key = mapEntry.getKey();
            String value = mapEntry.getValue().getValue();
            // Only keys ending in ".fileName" and the exact key sched.swap.derivedName are
            // considered.
            if (!key.endsWith(".fileName") && !key.equals("sched.swap.derivedName"))
                continue;
            if (value == null || "".equals(value))
                continue;

            // Relative values are prefixed with the VM directory. Both sides then go through
            // normalizePath, toCanonicalPath and toPathKey, so different spellings of one path
            // compare equal.
            String vm_valueWithFullPath = ConfigEntry.isRemotePath(value) ? value : (vmFilePath + value);
            String vm_valueKey = p.toPathKey(VmPathUtil.toCanonicalPath(p.normalizePath(vm_valueWithFullPath)));

            for (Map.Entry<String, String> entriesMapEntry : entries.entrySet())
            {
                // Map keys are normalized again for each vmx entry, and the first match wins
                // because of the break.
                String realValueKey = p.toPathKey(VmPathUtil.toCanonicalPath(p.normalizePath(entriesMapEntry.getKey())));
                if (vm_valueKey.equals(realValueKey))
                {
                    ConfigProperty prop = ConfigProperty.create(key, entriesMapEntry.getValue());
                    properties.put(prop.getKey(), prop);
                    hasChange = true;
                    break;
                }
            }
        }

        return hasChange;
    }

    /**
     * Replaces the remote paths of the disk file name and swap entries with their file names.
     * 
     * @param p,
     *            VMHostVCenter used to resolve the paths
     * @param filePathPrefixInVm,
     *            prefix used to resolve the remote paths
     */
    public boolean relinkDerivedNames(VMHostVCenter p, String filePathPrefixInVm)
    {
        if (p == null)
            return false;
        boolean hasChange = false;

        for (Map.Entry<String, ConfigEntry2> mapEntry : properties.entrySet())
        {
            String key = mapEntry.getKey();
            String value = mapEntry.getValue().getValue();

            if (value == null || "".equals(value))
                continue;
            // A ".fileName" key counts only when isDiskFileKey accepts it, while the swap name is
            // always considered; all other keys are skipped.
            if (key.endsWith(".fileName"))
            {
                if (!ConfigEntry.isDiskFileKey(key, this))
                {
                    continue;
                }
            }
            else if (!key.equals("sched.swap.derivedName"))
            {
                continue;
            }

            // Only remote values are combined with the prefix, resolved, normalized and reduced to
            // a bare file name; local values stay as they are.
            boolean b_remotePathInVmx = ConfigEntry.isRemotePath(p.normalizePath(value));
            if (b_remotePathInVmx)
            {
                ConfigProperty prop = ConfigProperty.create(key, FileUtil.getFileName(p.normalizePath(p.resolvePath(VmPathUtil.combine(filePathPrefixInVm, value)))));
                properties.put(prop.getKey(), prop);

                hasChange = true;
            }
        }

        return hasChange;
    }

    /**
     * Points the disk file name entries to the desired path, keeping their file names.
     * 
     * @param p,
     *            VMHostVCenter used to resolve the paths
     * @param filePathPrefixInVmx,
     *            prefix used to resolve the remote paths in the vmx
     * @param desiredPathInVm,
     *            the new folder/path
     */
    public boolean rebaseFileNames(VMHostVCenter p, String filePathPrefixInVmx, String desiredPathInVm)
    {
        if (p == null)
            return false;

        boolean hasChange = false;

        // The target folder is normalized once and shared by every rewritten entry.
        String desired = p.normalizePath(desiredPathInVm);

        for (Map.Entry<String, ConfigEntry2> mapEntry : properties.entrySet())
        {
            String key = mapEntry.getKey();
            String value = mapEntry.getValue().getValue();
            if (value == null || "".equals(value))
                continue;
            // Only disk file name keys are rebased; the swap name is left alone.
            if (!key.endsWith(".fileName"))
                continue;

            if (!ConfigEntry.isDiskFileKey(key, this))
            {
                continue;
            }

            // A remote value is cut down to its file name, while a local value is kept whole. For
            // example, "sub/a.vmdk" becomes the desired path, a separator and "sub/a.vmdk".
            boolean b_remotePathInVmx = ConfigEntry.isRemotePath(p.normalizePath(value));
            String newValue;
            if (b_remotePathInVmx)
            {
                newValue = p.normalizePath(p.resolvePath(VmPathUtil.combine(filePathPrefixInVmx, value)));
                newValue = FileUtil.getFileName(newValue);
            }
            else
            {
                newValue = value;
            }
            ConfigProperty prop = ConfigProperty.create(key, desired + VMHostVCenter.getPathSeparator() + newValue);
            properties.put(prop.getKey(), prop);

            // Every non-empty disk entry counts as a change, even when the rebuilt value equals
            // the old one.
            hasChange = true;
        }

        return hasChange;
    }

    public boolean removeUuids()
    {
        String[] uuids = new String[] { "uuid.bios", "uuid.location", "vc.uuid" };

        boolean hasChange = false;

        for (String x : uuids)
        {
            // The |= keeps trying every key and records whether any of them existed.
            hasChange |= properties.remove(x) != null;
        }
        return hasChange;
    }

    public boolean removeCheckpointVmState()
    {
        // The same remove-and-accumulate pattern as removeUuids, applied to a single key.
        String[] uuids = new String[] { "checkpoint.vmState" };
        boolean hasChange = false;
        for (String x : uuids)
        {
            hasChange |= properties.remove(x) != null;
        }
        return hasChange;
    }

    public boolean removeDerivedNameSwap()
    {
        String[] uuids = new String[] { "sched.swap.derivedName" };
        boolean hasChange = false;
        for (String x : uuids)
        {
            hasChange |= properties.remove(x) != null;
        }
        return hasChange;
    }

    public boolean removeCtkEnabled()
    {
        boolean hasChange = false;

        // The match is a case-insensitive substring search, so keys such as "ctkEnabled" and
        // "scsi0:0.ctkEnabled" both match. Keys are gathered first so that the map is not changed
        // while its key set is being iterated.
        List<String> toRemove = new LinkedList<String>();
        for (String key : properties.keySet())
        {
            if (key.toLowerCase().contains("ctkEnabled".toLowerCase()))
            {
                toRemove.add(key);
            }
        }

        for (String key : toRemove)
        {
            properties.remove(key);
            hasChange = true;
        }

        return hasChange;
    }
}
