package com.ixdaria.cbs.obs.access;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.ValuesBean;
import com.ixdaria.cbs.obs.policy.values.def.EditDefaultValuesBean;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
	/**
	 * Fills the MySQL part of the shared general bean from the default values. Nothing changes
	 * when dv or its MySQL list is null, so an existing MySQL section on aBean is left as it was.
	 */
	private void editMySQL(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		MySQLSettingsList lMySQLSettingsList = dv.getMySQLSettingsList();
		if (lMySQLSettingsList!=null)
		{
			// Create the general bean on first use so the other edit methods of this class add to
			// one shared instance instead of replacing it.
			EditDefaultValuesBean.GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean.GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only its enable flag is overwritten and any other
			// state it holds is kept.
			ValuesBean lValuesBean = lGeneralBean.getMySQLServer();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setMySQLServer(lValuesBean);
			}
			lValuesBean.setEnable(lMySQLSettingsList.isEnable());
			// The edit list is replaced as a whole on each call, not merged with an earlier one.
			lGeneralBean.setEditMySQLServerList(getEditMySQLBeanList(aReq, lMySQLSettingsList));
		}
	}

	/**
	 * Returns an empty list, never null, when the request or the settings list is null. Otherwise
	 * it holds one bean per settings entry in the list's own order, each in "edit" mode.
	 */
	public static ArrayList<EditGeneralBean> getEditMySQLBeanList(HttpServletRequest aReq, MySQLSettingsList aMySQLSettingsList)
	{
		ArrayList<EditGeneralBean> lEditBeanList = new ArrayList<EditGeneralBean>();
		if (aReq == null || aMySQLSettingsList == null)
		{
			return lEditBeanList;
		}
		for (MySQLSettings lMySQLSettings: aMySQLSettingsList.getList())
		{
			EditGeneralBean lEditGeneralBean = new EditGeneralBean();
			lEditGeneralBean.setMySQL(getMySQLBean(aReq, "edit", lMySQLSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aMySQLSettings and its applied value settings are dereferenced without a check, so both must
	 * be non-null. aMode is stored unchanged.
	 */
	public static EditGeneralBean.MySQLBean getMySQLBean(HttpServletRequest aReq, String aMode, MySQLSettings aMySQLSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aMySQLSettings.getAppliedValueSettings();
		EditGeneralBean.MySQLBean lMySQLBean = new EditGeneralBean.MySQLBean();
		lMySQLBean.setLoginID(aMySQLSettings.getUsername());
		lMySQLBean.setPassword(aMySQLSettings.getPassword());
		lMySQLBean.setHost(aMySQLSettings.getHost());
		lMySQLBean.setPort(aMySQLSettings.getPort());
		lMySQLBean.setPath(aMySQLSettings.getMysqldumpPath());
		lMySQLBean.setMode(aMode);

		// Only the id, name, type, module list and mode come from the stored settings; the other
		// parts are fresh empty beans or request-based option lists, with the page name fixed to
		// MySQL.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 AppliedModuleConverter.toAppliedModuleList(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean.MSExServerBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VMwareBean(),
																	 new AppliedModuleBean.ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean.Page.MYSQL.getName(),
													   				 new AppliedModuleBean.MssqlBean());
		lMySQLBean.setAppliedModule(lAppliedModuleBean);
		return lMySQLBean;
	}

	/**
	 * Same pattern as editMySQL for Oracle: no change when dv or its Oracle list is null,
	 * otherwise the enable flag and edit list are set on the shared general bean.
	 */
	private void editOracle(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		OracleSettingsList lOracleSettingsList = dv.getOracleSettingsList();
		if (lOracleSettingsList!=null)
		{
			// Create the general bean on first use so sections filled by the other edit methods
			// are kept.
			EditDefaultValuesBean.GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean.GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only its enable flag changes.
			ValuesBean lValuesBean = lGeneralBean.getOracleDbServer();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setOracleDbServer(lValuesBean);
			}
			lValuesBean.setEnable(lOracleSettingsList.isEnable());
			lGeneralBean.setEditOracleDbServerList(getEditOracleBeanList(aReq, lOracleSettingsList));
		}
	}

	/**
	 * Empty list, never null, for a null request or settings list; otherwise one "edit" bean per
	 * entry in list order.
	 */
	public static ArrayList<EditGeneralBean> getEditOracleBeanList(HttpServletRequest aReq, OracleSettingsList aOracleSettingsList)
	{
		ArrayList<EditGeneralBean> lEditBeanList = new ArrayList<EditGeneralBean>();
		if (aReq == null || aOracleSettingsList == null)
		{
			return lEditBeanList;
		}
		for (OracleSettings lOracleSettings: aOracleSettingsList.getList())
		{
			EditGeneralBean lEditGeneralBean = new EditGeneralBean();
			lEditGeneralBean.setOracle(getOracleBean(aReq, "edit", lOracleSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aOracleSettings and its applied value settings must be non-null; both are dereferenced
	 * without a check.
	 */
	public static EditGeneralBean.OracleBean getOracleBean(HttpServletRequest aReq, String aMode, OracleSettings aOracleSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aOracleSettings.getAppliedValueSettings();
		EditGeneralBean.OracleBean lOracleBean = new EditGeneralBean.OracleBean();
		lOracleBean.setLoginID(aOracleSettings.getLoginID());
		lOracleBean.setPassword(aOracleSettings.getPassword());
		lOracleBean.setHost(aOracleSettings.getHost());
		lOracleBean.setPort(aOracleSettings.getPort());
		lOracleBean.setSid(aOracleSettings.getSID());
		lOracleBean.setLastArchivedLogName(aOracleSettings.getLastArchivedLogName());
		lOracleBean.setMode(aMode);

		// Built like the MySQL case but with the Oracle page name.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 AppliedModuleConverter.toAppliedModuleList(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean.MSExServerBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VMwareBean(),
																	 new AppliedModuleBean.ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean.Page.ORACLE.getName(),
													   				 new AppliedModuleBean.MssqlBean());
		lOracleBean.setAppliedModule(lAppliedModuleBean);
		return lOracleBean;
	}

	/**
	 * Same pattern for VMware hosts: no change when dv or its list is null.
	 */
	private void editVMware(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		VMwareSettingsList lVMwareSettingsList = dv.getVMwareSettingsList();
		if (lVMwareSettingsList!=null)
		{
			// Create the general bean on first use so the other sections stay on one instance.
			EditDefaultValuesBean.GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean.GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only the enable flag is overwritten.
			ValuesBean lValuesBean = lGeneralBean.getVmwareHost();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setVmwareHost(lValuesBean);
			}
			lValuesBean.setEnable(lVMwareSettingsList.isEnable());
			lGeneralBean.setEditVMwareHostList(getEditVMwareBeanList(aReq, lVMwareSettingsList));
		}
	}

	/**
	 * Empty list, never null, for a null request or settings list; otherwise one "edit" bean per
	 * entry in list order, each with the option flag off.
	 */
	public static ArrayList<EditGeneralBean> getEditVMwareBeanList(HttpServletRequest aReq, VMwareSettingsList aVMwareSettingsList)
	{
		ArrayList<EditGeneralBean> lEditBeanList = new ArrayList<EditGeneralBean>();
		if (aReq == null || aVMwareSettingsList == null)
		{
			return lEditBeanList;
		}

		for (VMwareSettings lVMwareSettings: aVMwareSettingsList.getList())
		{
			EditGeneralBean lEditGeneralBean = new EditGeneralBean();
			lEditGeneralBean.setVmware(getVMwareBean(aReq, "edit", false, lVMwareSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aVMwareSettings and its applied value settings must be non-null; both are dereferenced
	 * before any check.
	 */
	public static EditGeneralBean.VMwareBean getVMwareBean(HttpServletRequest aReq, String aMode, boolean aEnbaleOption, VMwareSettings aVMwareSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aVMwareSettings.getAppliedValueSettings();
		String lVersion = lAppliedValueSettings.getVersion();
		EditGeneralBean.VMwareBean lVMwareBean = new EditGeneralBean.VMwareBean();
        // The stored version string picks which single sub-bean gets filled; at most one of the
        // branches below runs. A version matching none of them leaves every sub-bean unset, yet
        // the version and its display text are still recorded after the chain.
        if ("APPVERSION_ESX_V2".equals(lVersion))
        {
        	lVMwareBean.setEsx(getEsxBean(aVMwareSettings));
        }
        else if ("APPVERSION_ESXI_V2".equals(lVersion))
        {
        	lVMwareBean.setEsxi(getEsxiBean(aVMwareSettings));
        }
        else if ("APPVERSION_VMSERVER1".equals(lVersion))
        {
        	lVMwareBean.setServer1(getServer1Bean(aVMwareSettings));
        }
        else if ("APPVERSION_VMSERVER2".equals(lVersion))
        {
        	lVMwareBean.setServer2(getServer2Bean(aVMwareSettings));
        }
        else if ("APPVERSION_WORKSTATION".equals(lVersion))
        {
        	lVMwareBean.setWorkstation(getWorkstationBean(aVMwareSettings));
        }
        else if ("APPVERSION_WORKSTATION8".equals(lVersion))
        {
        	lVMwareBean.setWorkstation8(getWorkstation8Bean(aVMwareSettings));
        }
        else if ("APPVERSION_PLAYER".equals(lVersion))
        {
        	lVMwareBean.setPlayer(getPlayerBean(aVMwareSettings));
        }
        else if ("APPVERSION_FUSION".equals(lVersion))
        {
        	lVMwareBean.setFusion(getFusionBean(aVMwareSettings));
        }
        else if ("APPVERSION_FUSION5".equals(lVersion))
        {
        	lVMwareBean.setFusion5(getFusion5Bean(aVMwareSettings));
        }
        else if ("APPVERSION_VCENTER_V2".equals(lVersion))
        {
        	lVMwareBean.setVcenter(getVCenterBean(aVMwareSettings));
        }

        // Set whether or not a branch above matched, so the page can still show the stored version
        // when it has no sub-bean.
        lVMwareBean.setVersion(lVersion);
        lVMwareBean.setDisplayVersion(Util.getVMwareDisplayVersion(lVersion));
        lVMwareBean.setVersionList(EditUser.getVMwareVersionList());
        // Callers building edit lists pass false here; the flag is stored as given.
        lVMwareBean.setEnableOption(aEnbaleOption);
		lVMwareBean.setMode(aMode);

		// Built like the other database pages but with the VMware page name.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 AppliedModuleConverter.toAppliedModuleList(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean.MSExServerBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VMwareBean(),
																	 new AppliedModuleBean.ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean.Page.VMWARE.getName(),
													   				 new AppliedModuleBean.MssqlBean());

		lVMwareBean.setAppliedModule(lAppliedModuleBean);
		// Copied after the applied-module bean is built; it does not depend on the version branch
		// taken.
		lVMwareBean.setAutoEnableCBT(aVMwareSettings.isAutoEnableCBT());
		return lVMwareBean;
	}

	/**
	 * Each helper below returns an empty bean for null settings rather than null. The fields
	 * copied differ by product: ESX and ESXi also take the SSH port.
	 */
	public static EditGeneralBean.VMwareBean.ESXBean getEsxBean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.ESXBean lESXBean = new EditGeneralBean.VMwareBean.ESXBean();
		if (aVMwareSettings == null)
		{
			return lESXBean;
		}
		lESXBean.setUsername(aVMwareSettings.getUsername());
    	lESXBean.setPassword(aVMwareSettings.getPassword());
    	lESXBean.setHost(aVMwareSettings.getHost());
    	lESXBean.setPort(aVMwareSettings.getPort());
    	lESXBean.setSshPort(aVMwareSettings.getSSHPort());
		return lESXBean;
	}

	public static EditGeneralBean.VMwareBean.ESXiBean getEsxiBean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.ESXiBean lESXiBean = new EditGeneralBean.VMwareBean.ESXiBean();
		if (aVMwareSettings == null)
		{
			return lESXiBean;
		}
		lESXiBean.setUsername(aVMwareSettings.getUsername());
		lESXiBean.setPassword(aVMwareSettings.getPassword());
		lESXiBean.setHost(aVMwareSettings.getHost());
		lESXiBean.setPort(aVMwareSettings.getPort());
		lESXiBean.setSshPort(aVMwareSettings.getSSHPort());
		return lESXiBean;
	}

	/**
	 * Server 1 and 2, Workstation 8 and vCenter copy user, password, host and port only.
	 */
	public static EditGeneralBean.VMwareBean.Server1Bean getServer1Bean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.Server1Bean lServer1Bean = new EditGeneralBean.VMwareBean.Server1Bean();
		if (aVMwareSettings == null)
		{
			return lServer1Bean;
		}
		lServer1Bean.setUsername(aVMwareSettings.getUsername());
		lServer1Bean.setPassword(aVMwareSettings.getPassword());
		lServer1Bean.setHost(aVMwareSettings.getHost());
		lServer1Bean.setPort(aVMwareSettings.getPort());
		return lServer1Bean;
	}

	public static EditGeneralBean.VMwareBean.Server2Bean getServer2Bean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.Server2Bean lServer2Bean = new EditGeneralBean.VMwareBean.Server2Bean();
		if (aVMwareSettings == null)
		{
			return lServer2Bean;
		}
		lServer2Bean.setUsername(aVMwareSettings.getUsername());
		lServer2Bean.setPassword(aVMwareSettings.getPassword());
		lServer2Bean.setHost(aVMwareSettings.getHost());
		lServer2Bean.setPort(aVMwareSettings.getPort());
		return lServer2Bean;
	}

	/**
	 * Only the host is copied for this product.
	 */
	public static EditGeneralBean.VMwareBean.WorkstationBean getWorkstationBean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.WorkstationBean lWorkstationBean = new EditGeneralBean.VMwareBean.WorkstationBean();
		if (aVMwareSettings == null)
		{
			return lWorkstationBean;
		}
		lWorkstationBean.setHost(aVMwareSettings.getHost());
		return lWorkstationBean;
	}

	public static EditGeneralBean.VMwareBean.Workstation8Bean getWorkstation8Bean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.Workstation8Bean lWorkstation8Bean = new EditGeneralBean.VMwareBean.Workstation8Bean();
		if (aVMwareSettings == null)
		{
			return lWorkstation8Bean;
		}
		lWorkstation8Bean.setUsername(aVMwareSettings.getUsername());
		lWorkstation8Bean.setPassword(aVMwareSettings.getPassword());
		lWorkstation8Bean.setHost(aVMwareSettings.getHost());
		lWorkstation8Bean.setPort(aVMwareSettings.getPort());
		return lWorkstation8Bean;
	}

	/**
	 * Only the host is copied for this product.
	 */
	public static EditGeneralBean.VMwareBean.PlayerBean getPlayerBean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.PlayerBean lPlayerBean = new EditGeneralBean.VMwareBean.PlayerBean();
		if (aVMwareSettings == null)
		{
			return lPlayerBean;
		}
		lPlayerBean.setHost(aVMwareSettings.getHost());
		return lPlayerBean;
	}

	/**
	 * Fusion and Fusion 5 copy user, password and host but no port.
	 */
	public static EditGeneralBean.VMwareBean.FusionBean getFusionBean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.FusionBean lFusionBean = new EditGeneralBean.VMwareBean.FusionBean();
		if (aVMwareSettings == null)
		{
			return lFusionBean;
		}
		lFusionBean.setUsername(aVMwareSettings.getUsername());
		lFusionBean.setPassword(aVMwareSettings.getPassword());
		lFusionBean.setHost(aVMwareSettings.getHost());
		return lFusionBean;
	}

	public static EditGeneralBean.VMwareBean.Fusion5Bean getFusion5Bean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.Fusion5Bean lFusion5Bean = new EditGeneralBean.VMwareBean.Fusion5Bean();
		if (aVMwareSettings == null)
		{
			return lFusion5Bean;
		}
		lFusion5Bean.setUsername(aVMwareSettings.getUsername());
		lFusion5Bean.setPassword(aVMwareSettings.getPassword());
		lFusion5Bean.setHost(aVMwareSettings.getHost());
		return lFusion5Bean;
	}

	public static EditGeneralBean.VMwareBean.VCenterBean getVCenterBean(VMwareSettings aVMwareSettings)
	{
		EditGeneralBean.VMwareBean.VCenterBean lVCenterBean = new EditGeneralBean.VMwareBean.VCenterBean();
		if (aVMwareSettings == null)
		{
			return lVCenterBean;
		}
		lVCenterBean.setUsername(aVMwareSettings.getUsername());
		lVCenterBean.setPassword(aVMwareSettings.getPassword());
		lVCenterBean.setHost(aVMwareSettings.getHost());
		lVCenterBean.setPort(aVMwareSettings.getPort());
		return lVCenterBean;
	}

	/**
	 * Same pattern for ShadowProtect: no change when dv or its list is null.
	 */
	private void editShadowProtect(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		ShadowProtectSettingsList lShadowProtectSettingsList = dv.getShadowProtectSettingsList();
		if (lShadowProtectSettingsList!=null)
		{
			// Create the general bean on first use so the other sections are kept.
			EditDefaultValuesBean.GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean.GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only the enable flag changes.
			ValuesBean lValuesBean = lGeneralBean.getShadowProtect();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setShadowProtect(lValuesBean);
			}
			lValuesBean.setEnable(lShadowProtectSettingsList.isEnable());
			lGeneralBean.setEditShadowProtectList(getEditShadowProtectBeanList(aReq, lShadowProtectSettingsList));
		}
	}

	/**
	 * Empty list, never null, for a null request or settings list; otherwise one "edit" bean per
	 * entry in list order.
	 */
	public static ArrayList<EditGeneralBean> getEditShadowProtectBeanList(HttpServletRequest aReq, ShadowProtectSettingsList aShadowProtectSettingsList)
	{
		ArrayList<EditGeneralBean> lEditBeanList = new ArrayList<EditGeneralBean>();
		if (aReq == null || aShadowProtectSettingsList == null)
		{
			return lEditBeanList;
		}
		for (ShadowProtectSettings lShadowProtectSettings: aShadowProtectSettingsList.getList())
		{
			EditGeneralBean lEditGeneralBean = new EditGeneralBean();
			lEditGeneralBean.setShadowProtect(getShadowProtectBean(aReq, "edit", lShadowProtectSettings));
			lEditBeanList.add(lEditGeneralBean);
		}
		return lEditBeanList;
	}

	/**
	 * aShadowProtectSettings and its applied value settings must be non-null; both are
	 * dereferenced without a check.
	 */
	public static EditGeneralBean.ShadowProtectBean getShadowProtectBean(HttpServletRequest aReq, String aMode, ShadowProtectSettings aShadowProtectSettings)
	{
		AppliedValueSettings lAppliedValueSettings = aShadowProtectSettings.getAppliedValueSettings();
		EditGeneralBean.ShadowProtectBean lShadowProtectBean = new EditGeneralBean.ShadowProtectBean();
		lShadowProtectBean.setPath(aShadowProtectSettings.getInstallLocation());
		// Encryption counts as enabled whenever the algorithm code is non-zero: a code of 0 gives
		// a disabled flag, any other value gives an enabled one. The raw code is still stored on
		// the next line either way.
		lShadowProtectBean.setEncryptionEnabled(aShadowProtectSettings.getEncryptionAlgorithm()!=0);
		lShadowProtectBean.setEncryptionAlgorithm(aShadowProtectSettings.getEncryptionAlgorithm());
		// The display text is derived from the same algorithm code, so it follows the stored code
		// even when encryption is off.
		lShadowProtectBean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(aShadowProtectSettings.getEncryptionAlgorithm(), aReq));
		lShadowProtectBean.setEncryptionPassword(aShadowProtectSettings.getEncryptionPassword());
		lShadowProtectBean.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(aReq));
		lShadowProtectBean.setMode(aMode);
		// Built like the other pages but with the ShadowProtect page name.
		AppliedModuleBean lAppliedModuleBean = new AppliedModuleBean(lAppliedValueSettings.getID(),
																	 lAppliedValueSettings.getName(),
																	 lAppliedValueSettings.getType(),
																	 AppliedModuleConverter.toAppliedModuleList(lAppliedValueSettings.getAppliedModuleSettingsList()),
																	 EditUser.getWindowsTypeList(aReq, "OBM"),
																	 false,
																	 new AppliedModuleBean.MSExServerBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VersionBean(),
														  			 new AppliedModuleBean.VMwareBean(),
																	 new AppliedModuleBean.ModeBean(false, lAppliedValueSettings.getMode()),
														  			 new AppliedModuleBean.OSBean(false, false, "", EditUser.getOSList(aReq)),
																	 AppliedModuleBean.Page.SHADOW_PROTECT.getName(),
													   				 new AppliedModuleBean.MssqlBean());
		lShadowProtectBean.setAppliedModule(lAppliedModuleBean);
		return lShadowProtectBean;
	}

	/**
	 * Same pattern for Windows user authentication: no change when dv or its list is null.
	 */
	private void editWinUserAuth(DefaultValues dv, HttpServletRequest aReq, EditDefaultValuesBean aBean)
	{
		if (dv == null)
		{
			return;
		}

		WinUserAuthSettingsList lWinUserAuthSettingsList = dv.getWinUserAuthSettingsList();
		if (lWinUserAuthSettingsList!=null)
		{
			// Create the general bean on first use so the other sections are kept.
			EditDefaultValuesBean.GeneralBean lGeneralBean = aBean.getGeneral();
			if (lGeneralBean == null)
			{
				lGeneralBean = new EditDefaultValuesBean.GeneralBean();
				aBean.setGeneral(lGeneralBean);
			}

			// Reuse an existing values bean so only the enable flag changes.
			ValuesBean lValuesBean = lGeneralBean.getWinUserAuth();
			if (lValuesBean == null)
			{
				lValuesBean  = new ValuesBean();
				lGeneralBean.setWinUserAuth(lValuesBean);
			}
			lValuesBean.setEnable(lWinUserAuthSettingsList.isEnable());
			// The edit list is replaced as a whole on each call.
			lGeneralBean.setEditWinUserAuthList(getEditWinUserAuthBeanList(aReq, lWinUserAuthSettingsList));
		}
	}

}
