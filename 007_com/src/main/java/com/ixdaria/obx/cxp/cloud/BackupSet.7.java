package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.ani.util.IBackupFilterable;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.cbs.LotusBackupEntry;
import com.ixdaria.cbs.LotusNotesBase;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import java.io.File;
import java.util.HashMap;
import java.util.List;

@JsonPropertyOrder({"type"})

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant {
    // cached Lotus data directory, resolved from the notes.ini path
    protected String backupSetName = null;

    @JsonIgnore
    public void setTiberoSID(String endPointPlatform) {
        if (!"Tibero Database Server".equals(this.getType())) {
            throw new RuntimeException("Method setTiberoSID is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof TiberoSettings)) {
            TiberoSettings task = new TiberoSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((TiberoSettings) settings).setSID(endPointPlatform);
    }

    @JsonIgnore
    public String getShadowProtectInstallLocation() {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method getShadowProtectInstallLocation is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) settings).getInstallLocation() : null;
    }

    @JsonIgnore
    public void setShadowProtectInstallLocation(String installLocation) {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method setShadowProtectInstallLocation is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof ShadowProtectSettings)) {
            ShadowProtectSettings task = new ShadowProtectSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((ShadowProtectSettings) settings).setInstallLocation(installLocation);
    }

    @JsonIgnore
    public int getShadowProtectEncryptionAlgorithm() {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method getShadowProtectEncryptionAlgorithm is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) settings).getEncryptionAlgorithm() : 0;
    }

    @JsonIgnore
    public void setShadowProtectEncryptionAlgorithm(int encryptionalgo) {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method setShadowProtectEncryptionAlgorithm is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof ShadowProtectSettings)) {
            ShadowProtectSettings task = new ShadowProtectSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((ShadowProtectSettings) settings).setEncryptionAlgorithm(encryptionalgo);
    }

    @JsonIgnore
    public String getShadowProtectEncryptionPassword() {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method getShadowProtectEncryptionPassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof ShadowProtectSettings ? ((ShadowProtectSettings) settings).getEncryptionPassword() : null;
    }

    @JsonIgnore
    public void setShadowProtectEncryptionPassword(String encryptionPassword) {
        if (!"ShadowProtect Bare Metal".equals(this.getType())) {
            throw new RuntimeException("Method setShadowProtectEncryptionPassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof ShadowProtectSettings)) {
            ShadowProtectSettings task = new ShadowProtectSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((ShadowProtectSettings) settings).setEncryptionPassword(encryptionPassword);
    }

    @JsonIgnore
    public String getVMwareUsername() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareUsername is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getUsername() : null;
    }

    @JsonIgnore
    public void setVMwareUsername(String username) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareUsername is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setUsername(username);
    }

    @JsonIgnore
    public String getVMwarePassword() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwarePassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getPassword() : null;
    }

    @JsonIgnore
    public void setVMwarePassword(String password) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwarePassword is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setPassword(password);
    }

    @JsonIgnore
    public String getVMwareHost() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareHost is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getHost() : null;
    }

    @JsonIgnore
    public void setVMwareHost(String host) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareHost is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setHost(host);
    }

    @JsonIgnore
    public String getVMwarePort() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareHost is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getPort() : null;
    }

    @JsonIgnore
    public void setVMwarePort(String port) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwarePort is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setPort(port);
    }

    @JsonIgnore
    public String getVMwareSSHPort() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method getVMwareSSHPort is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).getSSHPort() : null;
    }

    @JsonIgnore
    public void setVMwareSSHPort(String sshPort) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareSSHPort is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setSSHPort(sshPort);
    }

    @JsonIgnore
    public boolean isVMwareAutoEnableCBT() {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method isVMwareAutoEnableCBT is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        return settings instanceof VMwareSettings ? ((VMwareSettings) settings).isAutoEnableCBT() : false;
    }

    @JsonIgnore
    public void setVMwareAutoEnableCBT(boolean autoEnable) {
        if (!"VMware Virtualization".equals(this.getType())) {
            throw new RuntimeException("Method setVMwareAutoEnableCBT is not available for \"" + this.getType() + "\" type backup set.");
        }
        AbstractApplicationSettings settings = getApplicationSettings();
        if (!(settings instanceof VMwareSettings)) {
            VMwareSettings task = new VMwareSettings();
            settings = task;
            this.setApplicationSettings(task);
        }
        ((VMwareSettings) settings).setAutoEnableCBT(autoEnable);
    }

    public void setOwner(String owner) {
        updateValue("owner", owner);
    }

    public String getOwner() {
        try {
            return getStringValue("owner");
        }
        catch(SettingException$InvalidValueTypeExpt ex) {
            return "";
        }
    }

    @JsonIgnore
    public Value getOwnerValue() {
        return getValue("owner");
    }

    public String getDisplayOwner() {
        String ownerName = getOwner();
        if (ownerName == null || "".equals(ownerName)) {
            return "-";
        }
        else {
            return ownerName;
        }
    }

    public String getEffectiveOwner() {
        String strHostList = "";
        if (isMultipleHostBackupSet()) {
            HashMap hostList = getEffectiveOwnerSet();
            if (hostList != null && !hostList.isEmpty()) {
                strHostList = StringUtil.merge((String[]) hostList.values().toArray(new String[hostList.size()]), ",");
            }
        }
        else { // is single server backup set
            strHostList = getOwner();
        }

        if (strHostList == null || "".equals(strHostList)) {
            return "-";
        }
        else {
            return strHostList;
        }
    }

    protected HashMap<String, String> getEffectiveOwnerSet() {
        HashMap<String, String> set = new HashMap();
        if (isMultipleHostBackupSet()) // is multiple server backup
        {
            splitHostListToSet(set, getScheduleHostList());
            splitHostListToSet(set, getCDPHostList());
        }
        else { // is single server backup set
            splitHostListToSet(set, getOwner());
        }
        return set;
    }

    /**
     * Adds the hosts of this backup set to the map, keyed by lower-case host name.
     */
    @Override
    public void addHostListToSet(HashMap<String, String> set, String hostList) {
        if (this.isRunOnServer()) {
            if (hostList == null || "".equals(hostList)) {
                throw new RuntimeException("[BackupSet.addHostListToSet] Unable to obtain CBS host.");
            }
            set.put(hostList.toLowerCase(), hostList);
        }
        else
        {
            super.addHostListToSet(set, hostList);
            splitHostListToSet(set, getOwner());
            splitHostListToSet(set, getCDPHostList());
        }
    }

    protected String getScheduleHostList() {
        ScheduleSettings settings = getScheduleSettings();
        return settings == null ? "" : settings.getComputerName();
    }

    protected String getCDPHostList() {
        AbstractCDPSettings cdpSettings = getCdpSettings();
        return cdpSettings == null ? "" : cdpSettings.getComputerName();
    }

    public void setOpenDirectEnabled(boolean value) {
        updateValue("openDirect-enabled", value);
    }

    public boolean isOpenDirectEnabled() {
        Value value = getValue("openDirect-enabled");
        if (value == null) {
            addValue(new BooleanValue("openDirect-enabled", false));
            return false;
        }
        else if (value instanceof BooleanValue) {
            return ((BooleanValue) value).getBoolean();
        }
        else {
            return false;
        }
    }

    @JsonIgnore
    public Value getOpenDirectEnabledValue() {
        return getValue("openDirect-enabled");
    }

    public void setOpenDirectEnabledReadOnly(boolean isReadonly) {
        this.updateValueReadOnly("openDirect-enabled", isReadonly);
    }

    public void setLastUploadLogToServerTime(long lastUploadLogToServerTime) {
        this.updateValue("last-upload-log-to-server-time", lastUploadLogToServerTime);
    }

    public long getLastUploadLogToServerTime() {
        try {
            return this.getLongValue("last-upload-log-to-server-time", -1L);
        }
        catch(SettingException$InvalidValueTypeExpt ex) {
            return -1L;
        }
    }

    public boolean isApplicationSupportOpenDirect() {
        return isApplicationSupportOpenDirect(this.getType(), this.getApplicationVersion());
    }

    public static boolean isApplicationSupportOpenDirect(String appType, String appVersion) {
        if ("FILE".equals(appType)
            || "Microsoft Windows Virtualization".equals(appType)
            || "ProxmoxVE".equals(appType)
            || ("VMware Virtualization".equals(appType) && ((VMHost.isOpenDirectSupported(appVersion))))) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean isOpenDirectNameAsGranularRestore(String appType) {
        if ("VMware Virtualization".equals(appType) || "Microsoft Windows Virtualization".equals(appType) || "ProxmoxVE".equals(appType)) {
            return true;
        }
        else {
            return false;
        }
    }

    public int calculateFilStatus(IFilterable pathValueable) {
        return calculateFilStatus(pathValueable, SystemInfo.IS_WINDOWS);
    }

    public int calculateFilStatus(IFilterable pathValueable, boolean isSupportCaseInsensitiveCmp) {
        List<? extends AbstractFilter> filterList = this.getEffectiveFilterList();
        return calculateFilStatus(pathValueable, filterList, isSupportCaseInsensitiveCmp);
    }

    public int calculateFilStatus(IFilterable pathValueable, List<? extends AbstractFilter> filterList, boolean isSupportCaseInsensitiveCmp) {

        String sPath2Check = pathValueable.getPath();
        // case-insensitive comparison only applies to local file backups
        boolean win = (this.isLocalFilesBackup() && isSupportCaseInsensitiveCmp) ? true : false;
        String oriPath = null;
        if (DebugLog2.debugEnabled) {
            DebugLog2.printDebug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check);
        }
        int filStatus;
        if ("Lotus Domino".equals(this.getType())) {
            oriPath = StringUtil.lTrim(StringUtil.lTrim(sPath2Check, LotusBackupEntry.dominoDataPath), File.separator);
            try {
                if (backupSetName == null)
                    backupSetName = LotusNotesBase.getDataDirectory(getLotusDominoNotesIniPath());
                oriPath = backupSetName + File.separator + oriPath;
            }
            catch(Throwable tr) {
                tr.printStackTrace();
            }
            filStatus = AbstractFilter.getStatus(filterList, new Filterable.BasicDirectory(oriPath), win);
        }
        else if ("Lotus Notes".equals(this.getType())) {
            oriPath = StringUtil.lTrim(StringUtil.lTrim(sPath2Check, LotusBackupEntry.notesDataPath), File.separator);
            try {
                if (backupSetName == null)
                    backupSetName = LotusNotesBase.getDataDirectory(getLotusNotesNotesIniPath());
                oriPath = backupSetName + File.separator + oriPath;
            }
            catch(Throwable tr) {
                tr.printStackTrace();
            }
            filStatus = AbstractFilter.getStatus(filterList, new Filterable.BasicDirectory(oriPath), win);
        }
        else {
            filStatus = AbstractFilter.getStatus(filterList, pathValueable, win);
            if (DebugLog2.debugEnabled) {
                DebugLog2.printDebug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check + "; Filter.getStatus: " + filStatus);
            }

            if (filStatus != 1 && isExcludePaths(sPath2Check)) {
                return 1;
            }
        }
        return filStatus;
    }

    public void deselectAll() {
        removeAllSelectedSources();
        removeAllDeselectedSources();
    }

    public void deselectAll(IFilterable pathValueable, BackupPathResolver backupPathResolver, boolean isLocalFilesBackup) {
        String sPath = pathValueable.getPath();
        List<SelectedSource> selectedSourceList = this.getSelectedSourceKeyList();
        List<SelectedSource> adhocSelectedList = getReadOnlySelectedSourceKeyList(selectedSourceList);
        selectedSourceList.removeAll(adhocSelectedList);

        List<DeselectedSource> deselectedSourceList = this.getDeselectedSourceKeyList();
        List<DeselectedSource> adhocDeselectedList = getReadOnlyDeselectedSourceKeyList(deselectedSourceList);
        deselectedSourceList.removeAll(adhocDeselectedList);

        boolean selected = isSelected(pathValueable, selectedSourceList, deselectedSourceList, isLocalFilesBackup);
        boolean partial = isPartial(sPath, selectedSourceList, deselectedSourceList, isLocalFilesBackup);

        if (partial || selected) {
            if (!partial && selected) {
                doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
            }
            else if (partial && !selected) {
                doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
            }
            else if (partial && selected) {
                doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
                selected = isSelected(pathValueable, selectedSourceList, deselectedSourceList, isLocalFilesBackup);
                partial = isPartial(sPath, selectedSourceList, deselectedSourceList, isLocalFilesBackup);
                if (partial && !selected) {
                    doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, false, isLocalFilesBackup);
                }
            }

        }
        selectedSourceList.addAll(adhocSelectedList);
        this.setSelectedSourceKeyList(selectedSourceList);

        deselectedSourceList.addAll(adhocDeselectedList);
        this.setDeselectedSourceKeyList(deselectedSourceList);
    }

    public void doUserSelect(IFilterable pathValueable, BackupPathResolver backupPathResolver, boolean isSelect, boolean isLocalFilesBackup) {
        List<SelectedSource> selectedSourceList = this.getSelectedSourceKeyList();
        List<SelectedSource> adhocSelectedList = getReadOnlySelectedSourceKeyList(selectedSourceList);
        selectedSourceList.removeAll(adhocSelectedList);

        List<DeselectedSource> deselectedSourceList = this.getDeselectedSourceKeyList();
        List<DeselectedSource> adhocDeselectedList = getReadOnlyDeselectedSourceKeyList(deselectedSourceList);
        deselectedSourceList.removeAll(adhocDeselectedList);

        doUserSelect(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, isSelect, isLocalFilesBackup);
        selectedSourceList.addAll(adhocSelectedList);
        this.setSelectedSourceKeyList(selectedSourceList);

        deselectedSourceList.addAll(adhocDeselectedList);
        this.setDeselectedSourceKeyList(deselectedSourceList);
    }

    protected void doUserSelect(IFilterable pathValueable, List<SelectedSource> selectedSourceList, List<DeselectedSource> deselectedSourceList, BackupPathResolver backupPathResolver, boolean isSelect, boolean isLocalFilesBackup) {
        String sPath = pathValueable.getPath();
        int iStrip = 0;

        // root paths such as d:\, \\ and / keep their trailing separator
        boolean isSpecialPath = false;
        if (SystemInfo.IS_WINDOWS && sPath.endsWith(":\\")) {
            isSpecialPath = true;
        }
        else if (sPath.equals("\\\\")) {
            isSpecialPath = true;
        }
        else if (sPath.equals("/")) {
            isSpecialPath = true;
        }

        if (!isSpecialPath) {
            if (sPath.endsWith("\\")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("\\"));
                iStrip++;
            }
            else if (sPath.endsWith("/")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("/"));
                iStrip++;
            }
            if (iStrip > 0) {
                if (pathValueable instanceof IBackupFilterable) {
                    pathValueable = new BackupFilterable(sPath, pathValueable.isDir(), pathValueable.getExtType(), ((IBackupFilterable) pathValueable).size(), ((IBackupFilterable) pathValueable).lastModified());
                }
                else {
                    pathValueable = new Filterable.Basic(sPath, pathValueable.isDir(), pathValueable.getExtType());
                }
            }
        }
        doUserSelectItem(pathValueable, selectedSourceList, deselectedSourceList, backupPathResolver, isSelect, isLocalFilesBackup);
    }

}
