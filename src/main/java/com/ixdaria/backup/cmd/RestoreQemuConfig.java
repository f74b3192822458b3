/*
 * Turns a VM configuration from a backup into the configuration for the restored VM. restoreConfig
 * walks every key: it drops identity and metadata keys, trims network entries from config files,
 * rewrites each disk through RestoreQemuDiskConfig against the chosen StorageDiskSpec2, and copies
 * all other keys. It then prunes the boot order to devices still present and removes keys listed
 * in a debug flag. The other methods read disks, boot devices and the digest from the original
 * configuration.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.QemuConfig;
import com.ixdaria.afc.pve.api.QemuDiskConfigSet;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import org.json.JSONObject;

public class RestoreQemuConfig extends QemuConfig
{
    /**
     * The boot value has the form "<name>=<dev>;<dev>", for example "order=scsi0;ide2;net0".
     */
    private final String bootKey = "boot";
    private final String keyValueSeparator = "=";
    private final String listSeparator = ";";

    public RestoreQemuConfig(String apiRevision, int vmId, JSONObject config, Map<String,PveApiStorage> storages, boolean cfgFile)
    {
        super(apiRevision, vmId, config, storages, cfgFile);
    }

    public RestoreQemuConfig(String apiRevision)
    {
        super(apiRevision);
    }

    @Override
    protected String getName()
    {
        return "PveApiRestoreQemuConfig";
    }

    private void log(ControlManagerBase control, int indent, Object msg)
    {
        if(control != null)
            control.onEvent(this, getName(), indent, msg);
    }

    @SneakyThrows
    protected void restoreConfig(ControlManagerBase control, int vmId, Map<String,StorageDiskSpec2> specs, boolean cfgFile, JSONObject outJson, List<String> outUsedStorages) {

        int oldVmId = getVmId();
        JSONObject config = getConfig();
        Map<String,PveApiStorage>  storages = getStorages();
        String key;
        String keyLower;
        String valueStr;
        Object value;
        RestoreQemuDiskConfig disk;
        for(Iterator itr = config.keySet().iterator(); itr.hasNext(); ) {
                key = (String)itr.next();
                keyLower = key.toLowerCase();
                value = config.get(key);
                // These three keys are never carried over, whatever cfgFile is.
                if(keyLower.equals("digest") || keyLower.equals("parent") || keyLower.equals("meta")) {
                if(control != null)
                    log(control, 0, "(" + vmId + ") IGNORE-key: " + key + " = '" + value + "'");
                continue;
                }

                // The vmgenid, smbios1 and net rules apply only when the configuration came from a
                // config file.
                if(cfgFile) {
                        if(keyLower.equals("vmgenid") || keyLower.equals("smbios1")) {
                            if(control != null)
                                log(control, 0, "(" + vmId + ") IGNORE-id: " + key + " = '" + value + "'");
                            continue;
                        }
                        if(keyLower.startsWith("net")) {
                                if(!(value instanceof String)) throw new IOException("String value is expected for key '" + key + "'");
                                // drop the value after the first '=' (up to the next option) from network entries
                                int eqPos = ((String)value).indexOf("=");
                                int cPos = ((String)value).indexOf(",");
                                // For example, "virtio=X,bridge=vmbr0" becomes
                                // "virtio,bridge=vmbr0", and "virtio=X" with no comma becomes
                                // "virtio". A value without '=' after its first character stays as
                                // it is.
                                if(eqPos > 0 && cPos > eqPos) {
                                        value = ((String)value).substring(0, eqPos) + ((String)value).substring(cPos);
                                }else if(eqPos > 0 && cPos <= 0) {
                                    value = ((String)value).substring(0, eqPos);
                                }
                                if(!outJson.has(key)) {
                                    outJson.put(key, value);
                                }
                                continue;
                        }
                }

                // Only string values whose key is a disk key such as "scsi0" go through here;
                // getDiskIndex2 returns -1 for all other keys.
                if (value instanceof String && RestoreQemuDiskConfig.getDiskIndex2(key) >= 0) {
                        // If parse returns null because the storage is unknown, value keeps its
                        // original string and is copied unchanged below.
                        disk = RestoreQemuDiskConfig.parse(oldVmId, key, (String)value, storages);
                        if(disk != null) {
                                StorageDiskSpec2 spec = specs.get(disk.getDiskKey().toLowerCase());
                                // Specs are looked up by the lower-cased disk key; a disk with no
                                // spec is left out of the restored VM.
                                if (spec == null) {
                                        if(control != null) {
                                            log(control, 1, ObcRes.messages.getMessage("SKIP_TO_RESTORE", (key + " - " + value)));
                                            log(control, 0, "(" + vmId + ") REMOVE-key: " + key + " = '" + value + "'");
                                        }
                                        value = null;
                                }else {
                                        // Unsupported storage types and formats stop the whole
                                        // restore with an IOException; they are not skipped.
                                        if (!spec.storage.isKnownType())
                                                throw new IOException("Un-supported storage type '" + spec.storage.getType().name() + "'");

                                        if (!spec.storage.supportsFormat(spec.format))
                                                throw new IOException("Un-supported disk format '" + spec.format.name() + "' on storage '" + spec.storage.getStorageName() + "' (" + spec.storage.getType().name() + ")");

                                        // A null result means the disk type is not restored. The
                                        // removal is logged only when a control is present.
                                        valueStr = disk.buildDiskValue(vmId, spec, outUsedStorages);
                                        if(valueStr == null && control != null) {
                                            log(control, 1, ObcRes.messages.getMessage("SKIP_TO_RESTORE", (key + " - " + value)));
                                            log(control, 0, "(" + vmId +") REMOVE-key: " + key + " = '" + value + "'");
                                        }
                                        value = valueStr;
                                }
                        }

                        if (value == null){
                            outJson.remove(key);
                            continue;
                        }
                        if(!outJson.has(key)) {
                            outJson.put(key, value);
                        }
                        continue;
                }
                if(!outJson.has(key)) {
                    outJson.put(key, value);
                }
        }

        // keep only the boot devices that are still present in the config
        valueStr = outJson.optString(bootKey, null);
        if(valueStr != null) {
            // For example, "order=scsi0;ide2;net0" with no "ide2" key in outJson becomes
            // "order=scsi0;net0". A value without '=' after its first character is left untouched.
            int pos = valueStr.indexOf(keyValueSeparator);
            if(pos > 0){
                String[] bootList = StringUtil.split(valueStr.substring(pos + keyValueSeparator.length()), listSeparator);
                String bootDev = null;
                for (String device : bootList) {
                    if(outJson.opt(device) == null){
                        if(control != null)
                            log(control, 0, "(" + vmId + ") REMOVE-boot-device '" + device + "' from list '" + valueStr + "'");
                        continue;
                    }
                    if(bootDev != null)
                        bootDev += listSeparator + device;
                    else
                        bootDev = device;
                }
                // If no listed device survives, the whole boot key is removed rather than left
                // with an empty list.
                if(bootDev != null) {
                    outJson.put(bootKey, valueStr.substring(0, pos) + keyValueSeparator + bootDev);
                }else {
                    outJson.remove(bootKey);
                }
            }
        }

        // A comma-separated list of keys to drop from the finished configuration. This runs last,
        // so it overrides both preset and restored values.
        valueStr = DebugFlags2.removeVmCfgTag;
        if(valueStr != null && !"".equals(valueStr)){
            String[] removeTagList = StringUtil.split(valueStr, ",");
            Object removedTagValue;
            for (String tag : removeTagList) {
                removedTagValue = outJson.remove(tag);
                if(removedTagValue != null && control != null) {
                    log(control, 0, "(" + vmId +") DBG-REMOVE-key: " + tag + " = '" + removedTagValue + "'");
                }
            }
        }

        // Logs the final configuration one key at a time, only when a control is present.
        if(control != null) {
            for (Iterator itr = outJson.keySet().iterator(); itr.hasNext(); ) {
                key = (String) itr.next();
                log(control, 0, "(" + vmId + ") " + key + " = '" + outJson.get(key) + "'");
            }
        }
    }

    /**
     * Returns null when the original configuration has no digest.
     */
    public String getDigest() {
                return getConfig().optString("digest", null);
        }

    /**
     * Parses every disk key of the original configuration against its original VM id and the known
     * storages.
     */
    @Override
    public QemuDiskConfigSet<RestoreQemuDiskConfig> getDiskConfigs() {
                QemuDiskConfigSet<RestoreQemuDiskConfig> configs = new QemuDiskConfigSet();

                int vmId = getVmId();
                JSONObject config = getConfig();
                Map<String,PveApiStorage>  storages = getStorages();
                for(Iterator itr = config.keySet().iterator(); itr.hasNext(); ) {
                        String key = (String)itr.next();
                        Object value = config.get(key);
                        if (value instanceof String && RestoreQemuDiskConfig.getDiskIndex2(key) >= 0) {
                                RestoreQemuDiskConfig disk = RestoreQemuDiskConfig.parse(vmId, key, (String)value, storages);
                                configs.addDisk(disk);
                        }
                }

                return configs;
        }

    /**
     * Reads the boot order from the original configuration, not from any restored output. When
     * uniqueFormat is set, names are lower-cased to match the lower-cased disk keys used
     * elsewhere.
     */
    public List<String> getBootDevices(boolean uniqueFormat) {
        List<String> deviceList = new LinkedList();

        // When the key is missing, org.json returns an empty string here rather than null, so the
        // '=' test yields an empty list.
        String valueStr = getConfig().optString(bootKey);
        if(valueStr != null) {
            int pos = valueStr.indexOf(keyValueSeparator);
            if(pos > 0){
                String[] bootList = StringUtil.split(valueStr.substring(pos + keyValueSeparator.length()), listSeparator);
                for (String device : bootList) {
                    deviceList.add(uniqueFormat?device.toLowerCase():device);
                }
            }
        }

        return deviceList;
    }

        @Override
        public String toString() {
                return this.data.toString();
        }
}
