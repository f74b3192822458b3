package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.microsoft.ExchangeConstants;
import com.ixdaria.afc.microsoft.ExchangeVersions;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Fills the per-module sections of the backup-set "general" form bean from a backup set's
 * application settings. The "add" mode puts in defaults, and any other mode copies the stored
 * values.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{

    /**
     * In "add" mode the set has no module type yet, so every module section except mobile is
     * prepared with defaults, letting the form switch between types without a null section. In
     * other modes only the first matching type in the chain below is filled, so the order of the
     * checks decides which section a set that matches several types gets. A null set or bean
     * leaves the bean untouched.
     */
    private static void editApplicationSettings(BackupSet set, EditGeneralBean bean, String mode, HttpServletRequest request)
    {
        if (set == null || bean == null)
        {
            return;
        }
        if ("add".equals(mode))
        {
            editMSSQL(set, bean, mode);
            editMSExServer(set, bean, mode);
            editMSExMail(set, bean, mode);
            editLotusDomino(set, bean, mode);
            editLotusNotes(set, bean, mode);
            editMySQL(set, bean, mode);
            editOracle(set, bean, mode);

            editShadowProtect(set, bean, mode, request);
            editVMware(set, bean, mode);
            editMSHyperV(set, bean, mode);
            editMSSystem(set, bean, mode);
            editMSSystemState(set, bean, mode);
            return;
        }
        if (set.isMSSQLType())
        {
            editMSSQL(set, bean, mode);
        }
        else if (set.isMSExchangeType())
        {
            editMSExServer(set, bean, mode);
        }
        else if (set.isExMailMapiType())
        {
            editMSExMail(set, bean, mode);
        }
        else if (set.isLotusDominoType())
        {
            editLotusDomino(set, bean, mode);
        }
        else if (set.isLotusNotesType())
        {
            editLotusNotes(set, bean, mode);
        }
        else if (set.isMySQLType())
        {
            editMySQL(set, bean, mode);
        }
        else if (set.isOracleDBType())
        {
            editOracle(set, bean, mode);
        }
        else if (set.isShadowProtectBareMetalType())
        {
            editShadowProtect(set, bean, mode, request);
        }
        else if (set.isVMwareType())
        {
            editVMware(set, bean, mode);
        }
        else if (set.isMsVmType())
        {
            editMSHyperV(set, bean, mode);
        }
        else if (set.isWinServer2008BareMetalType())
        {
            editMSSystem(set, bean, mode);
        }
        else if (set.isSystemStateType())
        {
            editMSSystemState(set, bean, mode);
        }
        else if (set.isMobileType())
        {
            // Mobile has no "add" branch above, so its section is only filled when editing an
            // existing mobile set.
            editMobile(set, bean);
        }
    }

    private static void editMSSQL(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MSSQLBean mssql = bean.getMssql();
        if (mssql == null)
        {
            mssql = new EditGeneralBean.MSSQLBean();
            bean.setMssql(mssql);
        }
        // Every call clears the mode and replaces the applied module with a fresh, empty one, so
        // anything set there before is discarded. The other module wrappers below do the same,
        // except VMware, which keeps the mode.
        mssql.setMode("");
        mssql.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            mssql.setServer("");
            // A new set starts with its options enabled. An existing one is copied with the enable
            // flag false.
            mssql.setEnableOption(true);
            return;
        }
        editMSSQL(set.getApplicationSettings(), false, mssql);
    }

    protected static void editMSSQL(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MSSQLBean mssql)
    {
        // A null settings object also fails instanceof, so settings of another module type or no
        // settings at all leave the section unchanged rather than throwing. The other protected
        // overloads follow the same rule.
        if (!(settings instanceof MSSQLSettings) || mssql == null)
        {
            return;
        }
        MSSQLSettings s = (MSSQLSettings) settings;
        mssql.setServer(s.getServer());
        mssql.setEnableOption(enable);
    }

    private static void editMSExServer(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MSExServerBean msexserver = bean.getMsExServer();
        if (msexserver == null)
        {
            msexserver = new EditGeneralBean.MSExServerBean();
            bean.setMsExServer(msexserver);
        }
        msexserver.setMode("");
        msexserver.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            msexserver.setVersion("");
            // The version list is rebuilt on every call, in the order of
            // ExchangeVersions.VERSIONS, so the form always offers the full list whatever version
            // is stored.
            msexserver.setVersionList(getMSExVersionList());
            msexserver.setSelectVersion(true);
            return;
        }
        editMSExServer(set.getApplicationSettings(), false, msexserver);
    }

    protected static void editMSExServer(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MSExServerBean msexserver)
    {
        if (!(settings instanceof MSExchangeSettings) || msexserver == null)
        {
            return;
        }
        MSExchangeSettings s = (MSExchangeSettings) settings;
        msexserver.setVersion(s.getVersion());
        msexserver.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(s.getVersion()));
        msexserver.setVersionList(getMSExVersionList());
        msexserver.setSelectVersion(enable);
    }

    public static ArrayList<SelectOption> getMSExVersionList()
    {
        ArrayList<SelectOption> list = new ArrayList<>();
        for (NameValue nv : ExchangeVersions.VERSIONS)
        {
            list.add(new SelectOption(nv.getValue(), nv.getName()));
        }
        return list;
    }

    public static ArrayList<SelectOption> getMSExMailVersionList()
    {
        ArrayList<SelectOption> list = new ArrayList<>();
        // Mailbox versions come from a different table than the server versions in
        // getMSExVersionList, so the two lists can differ.
        for (NameValue nv : ExchangeConstants.EXCHANGE_VERSIONS)
        {
            list.add(new SelectOption(nv.getValue(), nv.getName()));
        }
        return list;
    }

    private static void editMSExMail(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MSExMailBean mailbox = bean.getMsExMail();
        if (mailbox == null)
        {
            mailbox = new EditGeneralBean.MSExMailBean();
            bean.setMsExMail(mailbox);
        }
        mailbox.setMode("");
        mailbox.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            mailbox.setVersion("");
            mailbox.setVersionList(getMSExMailVersionList());
            mailbox.setSelectVersion(true);
            return;
        }
        editMSExMail(set.getApplicationSettings(), false, mailbox);
    }

    protected static void editMSExMail(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MSExMailBean msexmail)
    {
        if (!(settings instanceof MSExMailboxSettings) || msexmail == null)
        {
            return;
        }
        MSExMailboxSettings s = (MSExMailboxSettings) settings;
        msexmail.setVersion(s.getVersion());
        msexmail.setDisplayVersion(Util.getMsMAPIExDisplayVersion(s.getVersion()));
        msexmail.setVersionList(getMSExMailVersionList());
        msexmail.setSelectVersion(enable);
    }

    private static void editLotusDomino(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.LotusDominoBean lotus = bean.getLotusDomino();
        if (lotus == null)
        {
            lotus = new EditGeneralBean.LotusDominoBean();
            bean.setLotusDomino(lotus);
        }
        lotus.setMode("");
        lotus.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            lotus.setPath("");
            return;
        }
        editLotusDomino(set.getApplicationSettings(), lotus);
    }

    protected static void editLotusDomino(AbstractApplicationSettings settings, EditGeneralBean.LotusDominoBean lotus)
    {
        if (!(settings instanceof LotusDominoSettings) || lotus == null)
        {
            return;
        }
        LotusDominoSettings s = (LotusDominoSettings) settings;
        // Domino and Notes both take their path from the notes.ini location. Neither section has
        // an enable flag.
        lotus.setPath(s.getNotesIniPath());
    }

    private static void editLotusNotes(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.LotusNotesBean lotus = bean.getLotusNotes();
        if (lotus == null)
        {
            lotus = new EditGeneralBean.LotusNotesBean();
            bean.setLotusNotes(lotus);
        }
        lotus.setMode("");
        lotus.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            lotus.setPath("");
            return;
        }
        editLotusNotes(set.getApplicationSettings(), lotus);
    }

    protected static void editLotusNotes(AbstractApplicationSettings settings, EditGeneralBean.LotusNotesBean notes)
    {
        if (!(settings instanceof LotusNotesSettings) || notes == null)
        {
            return;
        }
        LotusNotesSettings s = (LotusNotesSettings) settings;
        notes.setPath(s.getNotesIniPath());
    }

    private static void editMySQL(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.MySQLBean mysql = bean.getMySQL();
        if (mysql == null)
        {
            mysql = new EditGeneralBean.MySQLBean();
            bean.setMySQL(mysql);
        }
        mysql.setMode("");
        mysql.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            // Defaults for a new MySQL set: root login, empty password, localhost, port 3306
            // (MySQL's default port) and an empty mysqldump path.
            mysql.setLoginID("root");
            mysql.setPassword("");
            mysql.setHost("localhost");
            mysql.setPort("3306");
            mysql.setPath("");
            mysql.setEnableOption(true);
            return;
        }
        editMySQL(set.getApplicationSettings(), false, mysql);
    }

    protected static void editMySQL(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.MySQLBean mysql)
    {
        if (!(settings instanceof MySQLSettings) || mysql == null)
        {
            return;
        }
        MySQLSettings s = (MySQLSettings) settings;
        mysql.setLoginID(s.getUsername());
        mysql.setPassword(s.getPassword());
        mysql.setHost(s.getHost());
        mysql.setPort(s.getPort());
        mysql.setPath(s.getMysqldumpPath());
        mysql.setEnableOption(enable);
    }

    private static void editOracle(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.OracleBean oracle = bean.getOracle();
        if (oracle == null)
        {
            oracle = new EditGeneralBean.OracleBean();
            bean.setOracle(oracle);
        }
        oracle.setMode("");
        oracle.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            oracle.setLoginID("system");
            oracle.setPassword("");
            oracle.setHost("127.0.0.1");
            oracle.setPort("1521");
            oracle.setSid("");
            oracle.setEnableOption(true);
            return;
        }
        editOracle(set.getApplicationSettings(), false, oracle);
    }

    protected static void editOracle(AbstractApplicationSettings settings, boolean enable, EditGeneralBean.OracleBean oracle)
    {
        if (!(settings instanceof OracleSettings) || oracle == null)
        {
            return;
        }
        OracleSettings s = (OracleSettings) settings;
        oracle.setLoginID(s.getLoginID());
        oracle.setPassword(s.getPassword());
        oracle.setHost(s.getHost());
        oracle.setPort(s.getPort());
        oracle.setSid(s.getSID());
        oracle.setEnableOption(enable);
    }

    private static void editShadowProtect(BackupSet set, EditGeneralBean bean, String mode, HttpServletRequest request)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.ShadowProtectBean shadowprotect = bean.getShadowProtect();
        if (shadowprotect == null)
        {
            shadowprotect = new EditGeneralBean.ShadowProtectBean();
            bean.setShadowProtect(shadowprotect);
        }
        shadowprotect.setMode("");
        shadowprotect.setAppliedModule(new AppliedModuleBean());
        if ("add".equals(mode))
        {
            shadowprotect.setPath("");
            shadowprotect.setEnableOption(true);
            return;
        }
        editShadowProtect(set.getApplicationSettings(), false, request, shadowprotect);
    }

    protected static void editShadowProtect(AbstractApplicationSettings settings, boolean enable, HttpServletRequest request, EditGeneralBean.ShadowProtectBean shadow)
    {
        if (!(settings instanceof ShadowProtectSettings) || shadow == null)
        {
            return;
        }
        ShadowProtectSettings s = (ShadowProtectSettings) settings;
        shadow.setPath(s.getInstallLocation());
        // Algorithm code 0 means no encryption. Any other code turns the encryption flag on, even
        // a code the lists below do not name.
        shadow.setEncryptionEnabled(0 != s.getEncryptionAlgorithm());
        shadow.setEncryptionPassword(s.getEncryptionPassword());
        shadow.setEncryptionAlgorithm(s.getEncryptionAlgorithm());
        shadow.setDisplayEncryptionAlgorithm(getDisplayEncryptionAlgorithm(s.getEncryptionAlgorithm(), request));
        shadow.setEncryptionAlgorithmList(getShadowProtectEncryptionAlgorithmList(request));
        shadow.setEnableOption(enable);
    }

    /**
     * Maps a stored algorithm code to its localized label: 3 gives the RC4 128 label, 2 the AES
     * 128 label and 4 the AES 256 label. Code 0 and any unlisted code give an empty string.
     */
    public static String getDisplayEncryptionAlgorithm(int algorithm, HttpServletRequest request)
    {
        if (0 == algorithm)
        {
            return "";
        }
        if (3 == algorithm)
        {
            return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.RC4128");
        }
        if (2 == algorithm)
        {
            return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES128");
        }
        if (4 == algorithm)
        {
            return MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES256");
        }
        return "";
    }

    /**
     * Offers codes 3, 2 and 4 as strings, in that order, each paired with its localized label.
     * Code 0 is never an option, so "no encryption" is carried only by the separate enabled flag.
     */
    public static ArrayList<SelectOption> getShadowProtectEncryptionAlgorithmList(HttpServletRequest request)
    {
        ArrayList<SelectOption> list = new ArrayList<>();
        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.RC4128"), Integer.toString(3)));

        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES128"), Integer.toString(2)));

        list.add(new SelectOption(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.algorithm.AES256"), Integer.toString(4)));
        return list;
    }

    private static void editVMware(BackupSet set, EditGeneralBean bean, String mode)
    {
        if (set == null || bean == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean vmware = bean.getVmware();
        if (vmware == null)
        {
            vmware = new EditGeneralBean.VMwareBean();
            bean.setVmware(vmware);
        }
        // Unlike the other modules, VMware keeps the caller's mode, because the nested version
        // sections below branch on it too.
        vmware.setMode(mode);
        vmware.setAppliedModule(new AppliedModuleBean());
        editVMware(set.getApplicationSettings(), mode, false, vmware);
    }

    /**
     * A null mode or bean does nothing. In "add" mode the settings argument is never read and may
     * be null.
     */
    protected static void editVMware(AbstractApplicationSettings settings, String mode, boolean enable, EditGeneralBean.VMwareBean vmware)
    {
        if (mode == null || vmware == null)
        {
            return;
        }
        if ("add".equals(mode))
        {
            vmware.setVersionList(getVMwareVersionList());
            // The default version is the first entry of the version list. An empty list would make
            // get(0) throw.
            vmware.setVersion(((SelectOption) vmware.getVersionList().get(0)).getValue());
            vmware.setDisplayVersion("");
            vmware.setEnableOption(true);
            // Each nested section gets a throwaway VMwareSettings only to pass its null check. In
            // "add" mode the nested editors write fixed defaults and read nothing from it.
            editESX(new VMwareSettings(), vmware, mode);
            editESXi(new VMwareSettings(), vmware, mode);
            editServer1(new VMwareSettings(), vmware, mode);
            editServer2(new VMwareSettings(), vmware, mode);
            editWorkstation(new VMwareSettings(), vmware, mode);
            editWorkstation8(new VMwareSettings(), vmware, mode);
            editPlayer(new VMwareSettings(), vmware, mode);
            editFusion(new VMwareSettings(), vmware, mode);
            editFusion5(new VMwareSettings(), vmware, mode);
            editVCenter(new VMwareSettings(), vmware, mode);
            // New VMware sets default to automatically enabling CBT. Existing sets copy the stored
            // flag, as the last step below shows.
            vmware.setAutoEnableCBT(true);
            return;
        }
        if (!(settings instanceof VMwareSettings))
        {
            return;
        }
        VMwareSettings s = (VMwareSettings) settings;
        String version = s.getVersion();
        vmware.setVersion(version);
        vmware.setDisplayVersion(Util.getVMwareDisplayVersion(version));
        vmware.setVersionList(getVMwareVersionList());
        vmware.setEnableOption(enable);
        // Only the section matching the stored version is copied from the settings. An unknown
        // version fills no nested section, but the version fields and the CBT flag are still set.
        if ("APPVERSION_ESX_V2".equals(version))
        {
            editESX(s, vmware, mode);
        }
        else if ("APPVERSION_ESXI_V2".equals(version))
        {
            editESXi(s, vmware, mode);
        }
        else if ("APPVERSION_VMSERVER1".equals(version))
        {
            editServer1(s, vmware, mode);
        }
        else if ("APPVERSION_VMSERVER2".equals(version))
        {
            editServer2(s, vmware, mode);
        }
        else if ("APPVERSION_WORKSTATION".equals(version))
        {
            editWorkstation(s, vmware, mode);
        }
        else if ("APPVERSION_WORKSTATION8".equals(version))
        {
            editWorkstation8(s, vmware, mode);
        }
        else if ("APPVERSION_PLAYER".equals(version))
        {
            editPlayer(s, vmware, mode);
        }
        else if ("APPVERSION_FUSION".equals(version))
        {
            editFusion(s, vmware, mode);
        }
        else if ("APPVERSION_FUSION5".equals(version))
        {
            editFusion5(s, vmware, mode);
        }
        else if ("APPVERSION_VCENTER_V2".equals(version))
        {
            editVCenter(s, vmware, mode);
        }
        vmware.setAutoEnableCBT(s.isAutoEnableCBT());
    }

    private static void editESX(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.ESXBean esx = vmware.getEsx();
        if (esx == null)
        {
            esx = new EditGeneralBean.VMwareBean.ESXBean();
            vmware.setEsx(esx);
        }
        if ("add".equals(mode))
        {
            esx.setUsername("root");
            esx.setPassword("");
            esx.setHost("127.0.0.1");
            esx.setPort("443");
            esx.setSshPort(EditGeneralBean.VMwareBean.ESXBean.SSH_PORT);
            return;
        }
        // All the connection fields, including the SSH port, come from the one shared
        // VMwareSettings object.
        esx.setUsername(settings.getUsername());
        esx.setPassword(settings.getPassword());
        esx.setHost(settings.getHost());
        esx.setPort(settings.getPort());
        esx.setSshPort(settings.getSSHPort());
    }

    private static void editESXi(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.ESXiBean esxi = vmware.getEsxi();
        if (esxi == null)
        {
            esxi = new EditGeneralBean.VMwareBean.ESXiBean();
            vmware.setEsxi(esxi);
        }
        if ("add".equals(mode))
        {
            esxi.setUsername("root");
            esxi.setPassword("");
            esxi.setHost("127.0.0.1");
            esxi.setPort("443");
            esxi.setSshPort(EditGeneralBean.VMwareBean.ESXiBean.SSH_PORT);
            return;
        }
        esxi.setUsername(settings.getUsername());
        esxi.setPassword(settings.getPassword());
        esxi.setHost(settings.getHost());
        esxi.setPort(settings.getPort());
        esxi.setSshPort(settings.getSSHPort());
    }

    private static void editServer1(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.Server1Bean server1 = vmware.getServer1();
        if (server1 == null)
        {
            server1 = new EditGeneralBean.VMwareBean.Server1Bean();
            vmware.setServer1(server1);
        }
        if ("add".equals(mode))
        {
            // Server 1 has no default user name and no SSH port. Its default connection port is
            // 902.
            server1.setUsername("");
            server1.setPassword("");
            server1.setHost("127.0.0.1");
            server1.setPort("902");
            return;
        }
        server1.setUsername(settings.getUsername());
        server1.setPassword(settings.getPassword());
        server1.setHost(settings.getHost());
        server1.setPort(settings.getPort());
    }

    private static void editServer2(VMwareSettings settings, EditGeneralBean.VMwareBean vmware, String mode)
    {
        if (settings == null || vmware == null)
        {
            return;
        }
        EditGeneralBean.VMwareBean.Server2Bean server2 = vmware.getServer2();
        if (server2 == null)
        {
            server2 = new EditGeneralBean.VMwareBean.Server2Bean();
            vmware.setServer2(server2);
        }
        if ("add".equals(mode))
        {
            server2.setUsername("");
            server2.setPassword("");
            server2.setHost("127.0.0.1");
            // Server 2 defaults to port 8333 and, like Server 1, has no SSH port field.
            server2.setPort("8333");
            return;
        }
        server2.setUsername(settings.getUsername());
        server2.setPassword(settings.getPassword());
        server2.setHost(settings.getHost());
        server2.setPort(settings.getPort());
    }

}
