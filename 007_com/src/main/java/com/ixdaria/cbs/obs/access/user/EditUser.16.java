package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ExchangeVersionUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean.LocalBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365StandardFolderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditPatternBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListPatternsBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean.Page;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.NetworkResource;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CdpSettings;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.util.netshare.NetShareConstants.Protocol;
import com.ixdaria.obx.util.netshare.NetShareConstants.Type;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
    public static ArrayList<SelectOption> getDayList() {
        ArrayList<SelectOption> dayList = new ArrayList<SelectOption>();
        for (int i = 1; i < 32; i++) {
            // Labels are zero-padded and values are not: day 5 gives label "05" with value "5",
            // and day 12 gives "12" with "12". The loop covers days 1 to 31.
            dayList.add(new SelectOption(i < 10 ? "0" + i : Integer.toString(i), Integer.toString(i)));
        }
        return dayList;
    }

    /**
     * Fills the CDP section for a stored backup set, creating the CDP bean and its applied module
     * bean on first use. Any null input, or a set without CDP settings, leaves the edit bean
     * unchanged.
     */
    private static void editCdp(BackupSet oRemoteBackupSet, HttpServletRequest request, EditBackupSetBean editBackupSetBean) {
        if (oRemoteBackupSet == null) {
            return;
        }

        if (request == null) {
            return;
        }

        if (editBackupSetBean == null) {
            return;
        }

        CdpSettings oCdpSettings = oRemoteBackupSet.getCdpSettings();

        if (oCdpSettings == null) {
            return;
        }

        EditCdpBean editCdpBean = editBackupSetBean.getCdp();
        if (editCdpBean == null) {
            editCdpBean = new EditCdpBean();
            editBackupSetBean.setCdp(editCdpBean);
        }

        // Clearing the mode keeps the overload below out of its "add" branch, so only the bean for
        // this set's own module is filled. This must happen before the call at the end of this
        // method.
        editCdpBean.setMode("");

        AppliedModuleBean appliedModuleBean = editCdpBean.getAppliedModule();
        if (appliedModuleBean == null) {
            appliedModuleBean = new AppliedModuleBean(Page.CDP.getName());
            editCdpBean.setAppliedModule(appliedModuleBean);
        }

        String sType = oRemoteBackupSet.getType();
        appliedModuleBean.setAppliedModule(sType);
        // For SQL Server the version slot holds the backup method type, not the application
        // version. The overload below compares it with "1" to choose between the ODBC bean and the
        // plain SQL Server bean.
        appliedModuleBean.setVersion("Microsoft SQL Server".equals(sType) ? oRemoteBackupSet.getBkpMethodType() : oRemoteBackupSet.getApplicationVersion());

        boolean bIsReadOnly = oRemoteBackupSet.isReadOnly();
        // The computer name bean takes the inverse of isRunOnServer. This caller always asks for
        // the computer name to be shown.
        boolean bIsRunOnClient = !oRemoteBackupSet.isRunOnServer();

        editCdp(oCdpSettings, bIsReadOnly, bIsRunOnClient, true, request, editCdpBean, editBackupSetBean.getNetworkSourceSettings());
    }

    /**
     * Copies one CdpSettings into the CDP edit bean. A null settings, request or bean makes this a
     * no-op. Read-only is the OR of the caller's flag and the settings' own flag.
     */
    public static void editCdp(CdpSettings oCdpSettings, boolean bReadOnly, boolean bRunOnClient, boolean bIsShowComputerName, HttpServletRequest request, EditCdpBean editCdpBean, NetworkSourceSettings networkSettings) {
        if (oCdpSettings == null) {
            return;
        }

        if (request == null) {
            return;
        }

        if (editCdpBean == null) {
            return;
        }

        editCdpBean.setEnable(oCdpSettings.isEnable());
        editCdpBean.setComputerName(new EditBackupSetBean.ComputerNameBean(oCdpSettings.getComputerName(), bRunOnClient, bIsShowComputerName));
        editCdpBean.setBackupInterval(oCdpSettings.getTimeMarkInterval());
        editCdpBean.setBackupIntervalList(getBackupIntervalList(request));
        // Either the caller's read-only flag or the CDP settings' own flag makes the section
        // read-only.
        editCdpBean.setReadOnly(bReadOnly || oCdpSettings.isReadOnly());

        // In "add" mode no module is chosen yet, so every module bean is filled with its default
        // version. The page then has options ready for whichever module is picked. The file bean
        // gets no network settings here, so each of its filters is typed Local.
        if ("add".equals(editCdpBean.getMode())) {
            editCdpFile(oCdpSettings, bReadOnly, request, editCdpBean, null);
            editCdpLotusDomino(oCdpSettings, "Lotus Domino", "", request, editCdpBean);
            editCdpMSSQL(oCdpSettings, "Microsoft SQL Server", "0", request, editCdpBean);
            editCdpMSSQLODBC(oCdpSettings, "Microsoft SQL Server", "1", request, editCdpBean);
            editCdpOracle(oCdpSettings, "Oracle Database Server", "", request, editCdpBean);
            editCdpMSExServerVSS(oCdpSettings, "Microsoft Exchange Server", "14", request, editCdpBean);
            editCdpMSExServer(oCdpSettings, "Microsoft Exchange Server", "", request, editCdpBean);
            editCdpShadowProtect(oCdpSettings, "ShadowProtect Bare Metal", "", request, editCdpBean);
            editCdpVMware(oCdpSettings, "VMware Virtualization", "APPVERSION_PLAYER", request, editCdpBean);
        } else {
            // Outside "add" mode the applied module bean must already be set; the private editCdp
            // sets it. A module name matching none of the branches leaves every module bean
            // untouched.
            AppliedModuleBean appliedModuleBean = editCdpBean.getAppliedModule();
            String sAppModule = appliedModuleBean.getAppliedModule();
            String sAppVersion = appliedModuleBean.getVersion();

            if ("FILE".equals(sAppModule)) {
                EditUser.editCdpFile(oCdpSettings, bReadOnly, request, editCdpBean, networkSettings);
            } else if ("Lotus Domino".equals(sAppModule)) {
                EditUser.editCdpLotusDomino(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
            } else if ("Microsoft SQL Server".equals(sAppModule)) {
                // Only a version of exactly "1" selects ODBC. Any other value goes to the plain
                // SQL Server bean. A null version reaches editCdpBackupType, which then returns
                // without filling the bean.
                if ("1".equals(sAppVersion)) {
                    EditUser.editCdpMSSQLODBC(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
                } else {
                    EditUser.editCdpMSSQL(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
                }
            } else if ("Oracle Database Server".equals(sAppModule)) {
                EditUser.editCdpOracle(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
            } else if ("Microsoft Exchange Server".equals(sAppModule)) {
                if (ExchangeVersionUtil.isExchange2007OrLater(sAppVersion)) {
                    EditUser.editCdpMSExServerVSS(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
                } else {
                    EditUser.editCdpMSExServer(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
                }
            } else if ("ShadowProtect Bare Metal".equals(sAppModule)) {
                EditUser.editCdpShadowProtect(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
            } else if ("VMware Virtualization".equals(sAppModule)) {
                EditUser.editCdpVMware(oCdpSettings, sAppModule, sAppVersion, request, editCdpBean);
            }
        }
    }
    private static void editCdpFile(CdpSettings oCdpSettings, boolean bReadOnly, HttpServletRequest request, EditCdpBean editCdpBean, NetworkSourceSettings networkSettings) {
        if (oCdpSettings == null) {
            return;
        }
        if (request == null) {
            return;
        }

        if (editCdpBean == null) {
            return;
        }

        EditCdpBean.FileBean fileBean = editCdpBean.getFile();
        if (fileBean == null) {
            fileBean = new EditCdpBean.FileBean();
            editCdpBean.setFile(fileBean);
        }
        fileBean.setExcludeSystemFiles(oCdpSettings.isExcludeSystemFiles());
        // positive sizes are converted from bytes to MB
        fileBean.setMaxFileSize(oCdpSettings.getMaxFileSize() > 0 ? oCdpSettings.getMaxFileSize() / 1048576 : oCdpSettings.getMaxFileSize());
        fileBean.setEditExcludeFilterBeanList(EditUser.getEditExcludeFilterBeanList(bReadOnly, request, oCdpSettings.getFilterList(), networkSettings));
        fileBean.setMaxFileSizeList(getCdpMaxFileSizeList(request));
    }

    /**
     * A null filter list gives an empty list, never null. Each filter's top dir is matched to a
     * network resource when network settings exist. With no match, credentials are empty strings
     * and the type is Local. Filter kind is "CUSTOM" only for a CUSTOM filter, and "DEFAULT" for
     * any other type. The top dir slot is "DEFAULT" only for an empty string, so a null top dir
     * counts as "CUSTOM".
     */
    public static ArrayList<EditExcludeFilterBean> getEditExcludeFilterBeanList(boolean bReadOnly, HttpServletRequest request, List<Filter> edEngine, NetworkSourceSettings networkSettings) {
        ArrayList<EditExcludeFilterBean> oEditExcludeFilterBeanList = new ArrayList<EditExcludeFilterBean>();

        if (edEngine == null) {
            return oEditExcludeFilterBeanList;
        }

        String topDir;
        NetworkResource networkResource;
        Credentials credentials;
        boolean isExistedCredential;
        LocalBean local;
        for (Filter filter : edEngine) {
            topDir = filter.getTopDir();
            networkResource = networkSettings != null ? networkSettings.findRelatedNetworkResource(topDir) : null;
            // networkSettings cannot be null here, because a resource is only found when
            // networkSettings is non-null.
            credentials = networkResource != null ? networkSettings.getCredentials(networkResource) : null;
            isExistedCredential = credentials != null;

            local = new LocalBean();
            local.setTopDir(topDir);
            local.setRequireCredential(isExistedCredential);
            local.setUsername(isExistedCredential ? credentials.getUser() : "");
            local.setPassword(isExistedCredential ? credentials.getPassword() : "");
            // The type is derived from the resource's protocol, so a protocol value unknown to
            // Protocol decides the result through getInstanceByProtocol.
            local.setType(networkResource != null ? Type.getInstanceByProtocol(Protocol.getInstanceByValue(networkResource.getProtocol())).name() : Type.Local.name());

            oEditExcludeFilterBeanList.add(new EditExcludeFilterBean(
                    filter.getID(),
                    filter.getName(),
                    filter.getType(),
                    "CUSTOM".equals(filter.getType()) ? "CUSTOM" : "DEFAULT",
                    local,
                    networkResource != null,
                    "".equals(topDir) ? "DEFAULT" : "CUSTOM",
                    filter.isApplyToDir(),
                    filter.isApplyToFile(),
                    new ListPatternsBean(),
                    true,
                    EditUser.getEditPatternBeanList(bReadOnly, filter.getPatternList()),
                    EditUser.getFilterTypeList(request),
                    bReadOnly || filter.isReadOnly()
            ));
        }

        return oEditExcludeFilterBeanList;
    }

    /**
     * A null pattern list gives an empty list. Each ID is the pattern's hashCode as a string, so
     * IDs are only as distinct as Pattern.hashCode makes them.
     */
    public static ArrayList<EditPatternBean> getEditPatternBeanList(boolean bReadOnly, List<Pattern> edPattern) {
        ArrayList<EditPatternBean> oEditPatternBeanList = new ArrayList<EditPatternBean>();

        if (edPattern == null) {
            return oEditPatternBeanList;
        }

        for (Pattern pattern : edPattern) {
            oEditPatternBeanList.add(new EditPatternBean(
                    Integer.toString(pattern.hashCode()),
                    pattern.getPattern(),
                    bReadOnly || pattern.isReadOnly()
            ));
        }

        return oEditPatternBeanList;
    }

    /**
     * Beans follow the iteration order of the given set. A null set gives an empty list. Read-only
     * comes only from the caller's flag.
     */
    public static ArrayList<EditM365StandardFolderBean> getEdit365StandardFolderBeanList(boolean bReadOnly, Set<Constant.ExchangeStandardFolder> folders) {
        ArrayList<EditM365StandardFolderBean> oEdit365StandardFolderBeanList = new ArrayList<EditM365StandardFolderBean>();

        if (folders == null) {
            return oEdit365StandardFolderBeanList;
        }

        for (Constant.ExchangeStandardFolder folder : folders) {
            oEdit365StandardFolderBeanList.add(new EditM365StandardFolderBean(
                    Integer.toString(folder.getId()),
                    folder.getStandardFolderName(),
                    null,
                    bReadOnly
            ));
        }

        return oEdit365StandardFolderBeanList;
    }

    /**
     * Options are built before the value because the value falls back to the first option. A null
     * argument of any kind leaves the bean untouched.
     */
    public static void editCdpBackupType(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean.BackupTypeBean backupTypeBean) {
        if (oCdpSettings == null) {
            return;
        }

        if (sAppModule == null) {
            return;
        }

        if (sAppVersion == null) {
            return;
        }

        if (request == null) {
            return;
        }

        if (backupTypeBean == null) {
            return;
        }

        backupTypeBean.setOptionList(getBackupTypeList(sAppModule, sAppVersion, request));
        backupTypeBean.setValue(getBackupType(oCdpSettings.getBackupType(), backupTypeBean.getOptionList()));
    }

    /**
     * A non-empty stored type is kept even if it is not among the options. With no stored type the
     * first option's value is used, and with no options the result is "".
     */
    private static String getBackupType(String sBkpType, ArrayList<SelectOption> edList) {
        if (sBkpType != null && !"".equals(sBkpType)) {
            return sBkpType;
        } else if (edList != null && !edList.isEmpty()) {
            return edList.get(0).getValue();
        }
        return "";
    }

    /**
     * Each module helper below follows the same pattern. It creates its module's bean on first
     * use, then fills it. A null settings or CDP bean makes it a no-op.
     */
    private static void editCdpLotusDomino(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean lotusDominoBean = editCdpBean.getLotusDomino();
        if (lotusDominoBean == null) {
            lotusDominoBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setLotusDomino(lotusDominoBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, lotusDominoBean);
    }

    private static void editCdpMSSQLODBC(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean mssqlODBCBean = editCdpBean.getMssqlOdbc();
        if (mssqlODBCBean == null) {
            mssqlODBCBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setMssqlOdbc(mssqlODBCBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, mssqlODBCBean);
    }

    private static void editCdpMSSQL(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean mssqlBean = editCdpBean.getMssql();
        if (mssqlBean == null) {
            mssqlBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setMssql(mssqlBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, mssqlBean);
    }

    private static void editCdpOracle(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean oracleBean = editCdpBean.getOracle();
        if (oracleBean == null) {
            oracleBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setOracle(oracleBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, oracleBean);
    }

    private static void editCdpMSExServer(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean msExServerBean = editCdpBean.getMsExServer();
        if (msExServerBean == null) {
            msExServerBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setMsExServer(msExServerBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, msExServerBean);
    }

    private static void editCdpMSExServerVSS(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean msExServerVSSBean = editCdpBean.getMsExServerVSS();
        if (msExServerVSSBean == null) {
            msExServerVSSBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setMsExServerVSS(msExServerVSSBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, msExServerVSSBean);
    }

    private static void editCdpShadowProtect(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean shadowProtectBean = editCdpBean.getShadowProtect();
        if (shadowProtectBean == null) {
            shadowProtectBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setShadowProtect(shadowProtectBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, shadowProtectBean);
    }

    private static void editCdpVMware(CdpSettings oCdpSettings, String sAppModule, String sAppVersion, HttpServletRequest request, EditCdpBean editCdpBean) {
        if (oCdpSettings == null || editCdpBean == null) {
            return;
        }

        EditCdpBean.BackupTypeBean vmwareBean = editCdpBean.getVmware();
        if (vmwareBean == null) {
            vmwareBean = new EditCdpBean.BackupTypeBean();
            editCdpBean.setVmware(vmwareBean);
        }

        editCdpBackupType(oCdpSettings, sAppModule, sAppVersion, request, vmwareBean);
    }

    /**
     * Values are always minutes: "1 Hour" is 60 and "12 Hours" is 720. The singular message key is
     * used only for a count of 1.
     */
    public static ArrayList<SelectOption> getBackupIntervalList(HttpServletRequest request) {
        ArrayList<SelectOption> edList = new ArrayList<SelectOption>();
        edList.add(new SelectOption("1 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minute"), Integer.toString(1)));
        edList.add(new SelectOption("2 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(2)));
        edList.add(new SelectOption("3 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(3)));
        edList.add(new SelectOption("4 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(4)));
        edList.add(new SelectOption("5 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(5)));
        edList.add(new SelectOption("6 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(6)));
        edList.add(new SelectOption("10 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(10)));
        edList.add(new SelectOption("12 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(12)));
        edList.add(new SelectOption("15 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(15)));
        edList.add(new SelectOption("20 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(20)));
        edList.add(new SelectOption("30 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Minutes"), Integer.toString(30)));
        edList.add(new SelectOption("1 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hour"), Integer.toString(60)));
        edList.add(new SelectOption("2 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(120)));
        edList.add(new SelectOption("3 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(180)));
        edList.add(new SelectOption("4 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(240)));
        edList.add(new SelectOption("6 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(360)));
        edList.add(new SelectOption("8 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(480)));
        edList.add(new SelectOption("12 " + WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.continuousBackup.backupInterval.Hours"), Integer.toString(720)));

        return edList;
    }

    /**
     * Pooled storage counts as assigned only when user destination settings exist, are enabled,
     * and have the Pooled custom destination enabled. The general bean must already be set, since
     * its type decides the mobile ordering.
     */
    private static void editDestination(BackupSet oRemoteBackupSet, BackupDestinationSettings oUserDestinationSettings, HttpServletRequest request, EditBackupSetBean editBackupSetBean, List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> policySystemDestBeanList, List<EditCustomDestinationBean> policyCustomDestBeanList, Policy policy, NetworkSourceSettings networkSettings) {
        if (oRemoteBackupSet == null) {
            return;
        }
        if (request == null) {
            return;
        }
        if (editBackupSetBean == null) {
            return;
        }

        DestinationSettings oDestinationSettings = oRemoteBackupSet.getDestinationSettings();

        if (oDestinationSettings == null) {
            return;
        }

        EditDestinationsBean oEditDestinationsBean = editBackupSetBean.getDestinations();
        if (oEditDestinationsBean == null) {
            oEditDestinationsBean = new EditDestinationsBean();
            editBackupSetBean.setDestinations(oEditDestinationsBean);
        }

        boolean isPooledStorageAssigned = oUserDestinationSettings != null && oUserDestinationSettings.isEnable() && (oUserDestinationSettings.isCustomDestEnabled(IConstant$Cloud.Pooled));


        editDestination(oRemoteBackupSet.isReadOnly(), oDestinationSettings, request, oEditDestinationsBean,
                policySystemDestBeanList, policyCustomDestBeanList,
                oRemoteBackupSet.isBsetSupportRunDirect(), isPooledStorageAssigned,
                "Mobile".equals(editBackupSetBean.getGeneral().getType()),
                policy, networkSettings);

        // The export flag is set only when the set is a Google Workspace type and has Google
        // Workspace settings; otherwise the bean keeps its previous value.
        if (oRemoteBackupSet.isGoogleWorkspaceType() && oRemoteBackupSet.getGoogleWorkspaceSettings() != null) {
            oEditDestinationsBean.setDisableGwsBackupByExport(oRemoteBackupSet.getGoogleWorkspaceSettings().isDisableBackupDocByExport());
        }
    }

    /**
     * No null checks are made here, so oDestinationSettings and destinationsBean must be non-null.
     * A maximum of 1 means sequential and any other value means concurrent. The concurrency field
     * takes the raw maximum either way.
     */
    public static void editDestination(boolean bReadOnly, DestinationSettings oDestinationSettings, HttpServletRequest request, EditDestinationsBean destinationsBean,
                                       List<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> policySystemDestBeanList, List<EditCustomDestinationBean> policyCustomDestBeanList,
                                       boolean isBsetSupportRunDirect, boolean isPooledStorageAssigned, boolean isMobile,
                                       Policy policy, NetworkSourceSettings networkSettings) {
        int iMaxDestination = oDestinationSettings.getMaxDestination();
        destinationsBean.setMode(iMaxDestination == 1 ? "sequential" : "concurrent");
        destinationsBean.setConcurrency(iMaxDestination);
        destinationsBean.setModeList(getModeList(request));
        destinationsBean.setConcurrencyList(getConcurrencyList(request));
        destinationsBean.setSystemDestinationList(getSystemDestinationList(oDestinationSettings.getSystemDestinationIDList(), policySystemDestBeanList));

        List<EditDestinationBean> destBeanList = getEditDestinationBeanList(bReadOnly, oDestinationSettings.getDestinationList(), request,
                policyCustomDestBeanList, isBsetSupportRunDirect, isPooledStorageAssigned, networkSettings);
        // Mobile sorting runs before the document copy split, so both resulting lists keep the
        // sorted order.
        if (isMobile) {
            destBeanList = getSortedMobileDestList(destBeanList, policy);
        }

        // Google Workspace document copy destinations are listed apart from the others
        List<EditDestinationBean> gwsDocCopyDestBeanList = destBeanList.stream().filter(EditDestinationBean::isGwsDocCopyDestType).toList();
        // The document copy list must be taken before this removal, or it would always come out
        // empty. removeIf needs destBeanList to be modifiable, so both getEditDestinationBeanList
        // and getSortedMobileDestList must return mutable lists. Otherwise this throws
        // UnsupportedOperationException.
        destBeanList.removeIf(EditDestinationBean::isGwsDocCopyDestType);

        // Stream.toList returns an unmodifiable list, so callers cannot add to or remove from the
        // document copy list.
        destinationsBean.setGwsDocCopyDestList(gwsDocCopyDestBeanList);
        destinationsBean.setEditDestinationBeanList(destBeanList);
        destinationsBean.setReadOnly(bReadOnly || oDestinationSettings.isReadOnly());
        // Instant restore support is the same flag as run-direct support.
        destinationsBean.setBsetSupportInstantRestore(isBsetSupportRunDirect);
    }

}
