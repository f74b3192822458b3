package com.ixdaria.cbs.obs.access;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

// Builds the edit beans for the general backup-set settings (Lotus Domino, Lotus Notes,
// MS system and system state, MySQL, Oracle and VMware) and copies the default values
// into the edit page.
public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
    /**
     * Returns one edit bean for each Lotus Domino entry, in list order. It never returns null: a
     * null request or list gives an empty list instead.
     */
    public static ArrayList<EditGeneralBean> getEditDominoBeanList(HttpServletRequest request, LotusDominoSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setLotusDomino(getLotusDominoBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one Lotus Domino settings entry to its edit bean. The entry and its applied value
     * settings must be non-null, because neither is checked before use. The applied module is
     * built with fixed defaults: no Exchange server, empty version beans, no VMware bean, and mode
     * and OS flags set to false, while the request only supplies the Windows type list for "OBM"
     * and the OS list.
     */
    public static EditGeneralBean.LotusDominoBean getLotusDominoBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the Lotus Domino bean
        EditGeneralBean.LotusDominoBean ld = new EditGeneralBean.LotusDominoBean();
        ld.setPath(d.getNotesIniPath());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the Lotus Notes defaults into the page bean. If the defaults or their list are
     * missing, the bean is left unchanged. Otherwise the general and values beans are created if
     * needed, and the edit list is replaced, not merged. The bean argument itself must be
     * non-null.
     */
    private void editLotusNotes(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getLotusNotesSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean.GeneralBean vg = bean.getGeneral();
        
        // The general bean is shared by every module, so whichever edit method runs first creates
        // it and the later ones reuse it.
        if (vg == null)
        {
            vg = new EditDefaultValuesBean.GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getLotusNotes();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setLotusNotes(v);
        }
        
        LotusNotesSettingsList l = values.getLotusNotesSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditLotusNotesList(getEditNotesBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each Lotus Notes entry, in list order; a null request or list
     * gives an empty list.
     */
    public static ArrayList<EditGeneralBean> getEditNotesBeanList(HttpServletRequest request, LotusNotesSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setLotusNotes(getLotusNotesBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one Lotus Notes settings entry to its edit bean, using the same applied-module defaults
     * as the Lotus Domino bean. The entry and its applied value settings must be non-null.
     */
    public static EditGeneralBean.LotusNotesBean getLotusNotesBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the Lotus Notes bean
        EditGeneralBean.LotusNotesBean ld = new EditGeneralBean.LotusNotesBean();
        ld.setPath(d.getNotesIniPath());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the system backup defaults into the page bean. It follows the same rules as the other
     * edit methods: it returns early on missing defaults, creates the beans on demand and replaces
     * the edit list.
     */
    private void editMSSys(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getMSWindowsSystemSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean.GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean.GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getMsSysBkp();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setMsSysBkp(v);
        }
        
        MSWindowsSystemSettingsList l = values.getMSWindowsSystemSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditMSSysBkpList(getEditMSSysBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each system settings entry, in list order; a null request or list
     * gives an empty list.
     */
    public static ArrayList<EditGeneralBean> getEditMSSysBeanList(HttpServletRequest request, MSWindowsSystemSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setMsSystem(getMSSystemBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one system settings entry to its edit bean. The backup target is stored as the
     * location. The entry and its applied value settings must be non-null.
     */
    public static EditGeneralBean.MSSystemBean getMSSystemBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the MS system bean
        EditGeneralBean.MSSystemBean ld = new EditGeneralBean.MSSystemBean();
        ld.setLocation(d.getBackupTarget());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the system state defaults into the page bean, with the same early return, bean
     * creation and list replacement as the other edit methods.
     */
    private void editMSSysState(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getMSWindowsSystemStateSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean.GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean.GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getMsSysStateBkp();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setMsSysStateBkp(v);
        }
        
        MSWindowsSystemStateSettingsList l = values.getMSWindowsSystemStateSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditMSSysStateBkpList(getEditMSSysStateBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each system state entry, in list order; a null request or list
     * gives an empty list.
     */
    public static ArrayList<EditGeneralBean> getEditMSSysStateBeanList(HttpServletRequest request, MSWindowsSystemStateSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setMsSystemState(getMSSystemStateBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one system state settings entry to its edit bean. The backup target is stored as the
     * location. The entry and its applied value settings must be non-null.
     */
    public static EditGeneralBean.MSSystemStateBean getMSSystemStateBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.MSWindowsSystemStateSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the MS system state bean
        EditGeneralBean.MSSystemStateBean ld = new EditGeneralBean.MSSystemStateBean();
        ld.setLocation(d.getBackupTarget());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the MySQL defaults into the page bean, with the same early return, bean creation and
     * list replacement.
     */
    private void editMySQL(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getMySQLSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean.GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean.GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getMySQLServer();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setMySQLServer(v);
        }
        
        MySQLSettingsList l = values.getMySQLSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditMySQLServerList(getEditMySQLBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each MySQL entry, in list order; a null request or list gives an
     * empty list.
     */
    public static ArrayList<EditGeneralBean> getEditMySQLBeanList(HttpServletRequest request, MySQLSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setMySQL(getMySQLBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one MySQL settings entry to its edit bean. Login, password, host, port and the
     * mysqldump path are copied as they are, without any checks.
     */
    public static EditGeneralBean.MySQLBean getMySQLBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the MySQL bean
        EditGeneralBean.MySQLBean ld = new EditGeneralBean.MySQLBean();
        ld.setLoginID(d.getUsername());
        ld.setPassword(d.getPassword());
        ld.setHost(d.getHost());
        ld.setPort(d.getPort());
        ld.setPath(d.getMysqldumpPath());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the Oracle defaults into the page bean, with the same early return, bean creation and
     * list replacement.
     */
    private void editOracle(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getOracleSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean.GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean.GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getOracleDbServer();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setOracleDbServer(v);
        }
        
        OracleSettingsList l = values.getOracleSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditOracleDbServerList(getEditOracleBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each Oracle entry, in list order; a null request or list gives an
     * empty list.
     */
    public static ArrayList<EditGeneralBean> getEditOracleBeanList(HttpServletRequest request, OracleSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            egb.setOracle(getOracleBean(request, "edit", l));
            al.add(egb);
        }
        
        return al;
    }
    
    /**
     * Maps one Oracle settings entry to its edit bean. Login, password, host, port, SID and the
     * last archived log name are copied as they are.
     */
    public static EditGeneralBean.OracleBean getOracleBean(HttpServletRequest request,
            String mode, com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings d)
    {
        // get the applied module
        AppliedValueSettings m = d.getAppliedValueSettings();
        
        // construct the Oracle bean
        EditGeneralBean.OracleBean ld = new EditGeneralBean.OracleBean();
        ld.setLoginID(d.getLoginID());
        ld.setPassword(d.getPassword());
        ld.setHost(d.getHost());
        ld.setPort(d.getPort());
        ld.setSid(d.getSID());
        ld.setLastArchivedLogName(d.getLastArchivedLogName());
        ld.setMode(mode);
        ArrayList<String> ol = m.getAppliedModuleIDList();
        ld.setAppliedModule(new AppliedModuleBean(
                m.getID(),
                m.getName(),
                m.getType(),
                ol.get(0),
                EditUser.getWindowsTypeList(request, "OBM"),
                false,
                new AppliedModuleBean.MSExServerBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VersionBean(),
                new AppliedModuleBean.VMwareBean(),
                new AppliedModuleBean.ModeBean(false, m.getMode()),
                new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(request))
        ));
        
        return ld;
    }
    
    /**
     * Copies the VMware defaults into the page bean, with the same early return, bean creation and
     * list replacement.
     */
    private void editVMware(DefaultValues values, HttpServletRequest request, EditDefaultValuesBean bean)
    {
        if (values == null || values.getVMwareSettingsList() == null)
        {
            return;
        }
        
        // get the object
        EditDefaultValuesBean.GeneralBean vg = bean.getGeneral();
        
        if (vg == null)
        {
            vg = new EditDefaultValuesBean.GeneralBean();
            bean.setGeneral(vg);
        }
        
        // get the settings bean
        ValuesBean v = vg.getVmwareHost();
        
        if (v == null)
        {
            v = new ValuesBean();
            vg.setVmwareHost(v);
        }
        
        VMwareSettingsList l = values.getVMwareSettingsList();
        v.setEnable(l.isEnable());
        vg.setEditVMwareHostList(getEditVMwareBeanList(request, l));
    }
    
    /**
     * Returns one edit bean for each VMware entry, in list order; a null request or list gives an
     * empty list.
     */
    public static ArrayList<EditGeneralBean> getEditVMwareBeanList(HttpServletRequest request, VMwareSettingsList ll)
    {
        ArrayList<EditGeneralBean> al = new ArrayList<EditGeneralBean>();
        
        // quick check...
        if (request == null || ll == null)
        {
            return al;
        }
        
        // construct the edit beans...
        for (com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings l: ll.getList())
        {
            EditGeneralBean egb = new EditGeneralBean();
            // Unlike the other modules, the VMware bean takes an extra boolean, which is passed as
            // false here.
            egb.setVmware(getVMwareBean(request, "edit", false, l));
            al.add(egb);
        }
        
        return al;
    }
    
}
