/*
 * Builds the licence page's form state from the licence data in the server context. setBean fills
 * the form fields, derives expiry and flag values, and rebuilds three list tables: client quotas,
 * client modules and server modules. Each table row is made of max, used and remaining cells, and
 * a remaining value that parses as negative is styled red. setErrMsg runs a fixed chain of checks
 * through setMsg (expiry, user quota, server stop, then support, MAC and IP only when a key text
 * is present), and each check writes its own message field on the form. It then folds those fields
 * into the single error message that is shown, and the last non-empty one wins.
 */
package com.ixdaria.cbs.system.lic.obs;

import com.ixdaria.afc.util.MacAddressHelper;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsConstants;
import com.ixdaria.cbs.LicenseEntry;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.Platform;
import com.ixdaria.cbs.ServerConnector2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.www.StrutsAction;

import java.util.ArrayList;

import jakarta.servlet.http.HttpServletRequest;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Style;

/**
 * Every method is static and works only on the form passed in and on shared ServerContext state,
 * so the class holds no per-request state of its own.
 */
public class EditLicense extends StrutsAction implements IConstant
{
	/**
	 * setErrMsg takes this as the message text whenever the licence reports an error that does not
	 * fit any other category.
	 */
	public static final String otherErrMsg = LicenceErrorCode.OTHER_ERROR;

	/**
	 * When firsttime is false, the one-time fields from the last fill are kept. Only the tables,
	 * the upgrade and deactivate flags, the MAC list and the connector address are refreshed on
	 * every call.
	 */
	public static void setBean(EditLicenseForm form, String form_name, HttpServletRequest request, 
			                   boolean firsttime)
	{
		LicenseInfo obm       = ServerContext.getObsConfig();
		LicenseEntry lic      = ServerContext.getLicConfig();
		Licence lic_data      = obm.getLicense();

		if (firsttime)
		{
			form.setUseProxy(obm.isEnabled());
			form.setShowSubmitButton(true);
			form.setKey(obm.getProductVersion());
			form.setLicensee(obm.getProductId());
			form.setLicTestConnTime(obm.getExpiry());
			// The extra text is read once and then cleared on the next line, so a connection test
			// result is shown on the first render only.
			if (ServerContext.getObsConfig().getExtra() != null) {
				form.setLicTestConnResult(obm.getExtra());
			}
			else {
				form.setLicTestConnResult("");
			}
			obm.setExtra("");
			form.setRequest(request);
			form.setDescription("");
			
			form.setVersion("7.7.2.0");
			form.setProductName(lic_data.getProductName());

			form.setMaxQuota(lic_data.getMaxQuota());
			form.setMaxUsers(lic_data.getMaxUsers());
			form.setLicType(lic_data.getLicType());
			form.setLicTypeName(lic_data.getLicTypeName());

			// With no key text the support expiry is shown as 0, not as the date held in the
			// licence data.
			if ("".equals(lic.getKeyText()))
				form.setSupExpDate(0);
			else
				form.setSupExpDate(lic_data.getSupportExpiryDate());
				

			long expiryDate = lic_data.getExpiryDate();
			// An unlicensed, unregistered install shows start date plus the evaluation period as
			// its expiry, whatever expiry date the licence data holds.
			if (!lic_data.isCbsLicensed() && !Licence.isRegistered(lic_data))
			{
				// evaluation period of 60 days
				expiryDate = lic_data.getStartDate() + 5184000000L;
			}
			
			form.setExpiryDate(expiryDate);			
		}

		// This runs before the three tables are filled, so the tables are built from state read
		// after it.
		new UsrModuleCheck(false).execute();

		setClientTable(form, lic_data, obm, request);
		setClientModuleTable(form, lic_data, obm, request);
		setServerModuleTable(form, lic_data, obm, request);
		
		if(lic_data.getLicType() == 10 || lic_data.getLicType() == 11)
		{
			form.setShowUpgrade(true);
		}
		else
		{
			form.setShowUpgrade(false);
		}
		
		// A lease whose expiry has passed marks the form deactivated. The deactivate button is
		// then shown only for a lease that is still active.
		if (lic_data.isLease() && lic_data.getExpiryDate() < System.currentTimeMillis())
		{
			form.setDeactivated(true);
		} else
		{
			form.setDeactivated(false);
		}
		
		form.setShowDeactivate(lic_data.isLease() && !form.getDeactivated());		

		ArrayList<String> macAddrList = new ArrayList<String>(3);				
		try
		{
			macAddrList = MacAddressHelper.getInstance().getMacAddresses();
			
			String macStr = "";
			// Joins the addresses with ", ". For example, [A, B, C] becomes "A, B, C". If the
			// lookup throws, the error is logged and the form's MAC field keeps its previous
			// value.
			for (String macAddr : macAddrList) 
			{
				if (macStr.length() == 0) {
					macStr = macStr + macAddr;
				}
				else {
					macStr = macStr + ", " + macAddr;
				}
			}
			form.setMac(macStr);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logError("[MacAddress.getInstance]", e, "", "", SystemLog.Type.GUIConfigError);
		}
		
		ServerConnector2 sysConnector = RequestInfo.getConnector(true);
		// With no connector, the IP and port keep whatever values the form already held.
		if (sysConnector != null)
		{
			form.setIp(sysConnector.getAddress());
			form.setPort(sysConnector.getPort());	
		}			
	}

	/**
	 * The message fields are applied in a fixed order, and each non-empty one overwrites the one
	 * before. Priority from lowest to highest is support, user quota, MAC, licence, other, then
	 * server stop. The deactivated error and then a non-empty licence user name override all of
	 * these.
	 */
	public static void setErrMsg(EditLicenseForm form, HttpServletRequest request, String form_name)
	{
		EditLicenseForm editlic = setMsg(form, request, form_name);
		String temp_suppt = editlic.getSupportErrMsg();
		String temp_octoquota = editlic.getUserQuotaErrMsg();
		String temp_licenseerr = editlic.getLicenseErrMsg();
		String temp_macaddr = editlic.getMacErrMsg();
		String temp_other = editlic.getOtherErrMsg();
		String temp_Server = editlic.getServerStopMsg();

		if (!"".equals(temp_suppt))
		{
			editlic.setErrMsg(temp_suppt);
		}

		if (!"".equals(temp_octoquota))
		{
			editlic.setErrMsg(temp_octoquota);
		}
		
		if (!"".equals(temp_macaddr))
		{
			editlic.setErrMsg(temp_macaddr);
		}

		if (!"".equals(temp_licenseerr))
		{
			editlic.setErrMsg(temp_licenseerr);
		}

		if (!"".equals(temp_other))
		{
			editlic.setErrMsg(temp_other);
		}

		if (!"".equals(temp_Server))
		{
			editlic.setErrMsg(temp_Server);
		}

		// The shown message is reset only when every category is empty. Otherwise it keeps the
		// highest-priority text chosen above.
		if ("".equals(editlic.getSupportErrMsg())
				&& "".equals(editlic.getUserQuotaErrMsg())
				&& "".equals(editlic.getMacErrMsg())
				&& "".equals(editlic.getLicenseErrMsg())
				&& "".equals(editlic.getOtherErrMsg())
				&& "".equals(editlic.getServerStopMsg()))
		{
			editlic.setErrMsg("");
		}

		if (editlic.getDeactivated())
		{
			editlic.setErrMsg(LicenceErrorCode.DEACTIVATED_ERROR);
		}
		
		LicenseEntry lic = ServerContext.getLicConfig();
		String userName = lic.getUserName();
		if(userName.length() > 0){
			editlic.setErrMsg(userName);
		}
	}
	
	/**
	 * Fills the numeric quota fields and the two client rows. A max user value of -1 means
	 * unlimited, and a value below -1 shows the minus placeholder.
	 */
	private static void setClientTable(EditLicenseForm form, Licence lic_data, LicenseInfo lic_obs,
			HttpServletRequest request)
	{	
		boolean hasACB = lic_data.hasAcb();
		
		// ACB used is max minus remaining, and ACB remain is then max minus used, which gives back
		// the remaining quota. For example, max 50 and remaining 20 give used 30 and remain 20.
		long lAcbQuotaUsed = lic_data.getMaxAcbUsers() - lic_obs.getRemainingAcbQuota();
		long lQuotaRemain = lic_obs.getObmUsage();	
		long lUsersLimit = lic_data.getMaxUsers();
		
		boolean lIsUserLimitUnlimited = false;
		if (lUsersLimit == -1)
		{
			lIsUserLimitUnlimited = true;			
		}
		// The OBM usage value is treated as the remaining count, so used is limit minus remaining.
		// For example, limit 100 and remaining 30 give used 70.
		long lUsersCurr = lUsersLimit - lQuotaRemain;	
		long lUsersSub = lic_obs.getDagObmUsage();
		long lAcbQuotaRemain = lic_data.getMaxAcbUsers() - lAcbQuotaUsed;
		long lAcbSub = lic_obs.getAcbObmUsage();

		form.setUsedAcbQuota(lAcbQuotaUsed);
		form.setRemainObmQuota(lQuotaRemain);
		form.setMaxObmUsers(lUsersLimit);
		form.setUsedObmQuota(lUsersCurr);
		form.setDagUseObm(lUsersSub);
		form.setRemainAcbQuota(lAcbQuotaRemain);
		form.setAcbUseObm(lAcbSub);		
		form.setMaxAcbUsers(lic_data.getMaxAcbUsers());
		
		String obmMaxUser= "";
		if (lUsersLimit < -1)
		{
			obmMaxUser = MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");  //"-"			
		}		
		else if (lIsUserLimitUnlimited)
		{
			obmMaxUser = MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");						
		}
		else
		{
			obmMaxUser += lUsersLimit;
		}
		
		String obmUse = "";
		// Used and remaining text is produced only for a bounded limit. The ACB and second usage
		// figures are appended with * and ** markers, so used 70, ACB 5 and second usage 2 show as
		// "70(5)*(2)**".
		if (lUsersLimit > -1)
		{
			obmUse += lUsersCurr;
			if(lAcbSub > 0) 
			{
				obmUse += "(" + lAcbSub + ")*";
			}
			if(lUsersSub > 0) 
			{
				obmUse += "(" + lUsersSub + ")**";
			}
		}	
		
		String obmRemain = "";
		if (lUsersLimit > -1)
		{
			obmRemain += lQuotaRemain;
		}

		String acbMaxUser= "";
		String acbUse = "";
		String acbRemain = "";
		
		if(hasACB)
		{
			if (lic_data.getMaxAcbUsers() < 0)
			{
				acbMaxUser = MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");  //"-"			
			}
			else if (lic_data.getMaxAcbUsers() == 32767)
			{
				acbMaxUser= MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");
			}
			else
			{
				acbMaxUser += lic_data.getMaxAcbUsers();
			}
			
			if (lic_data.getMaxAcbUsers() < 32767)
			{
				acbUse += lAcbQuotaUsed;
				acbRemain += lAcbQuotaRemain;
			}
		}
		else
		{
			acbMaxUser = MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");  //"-"
			acbUse = acbMaxUser;
			acbRemain = acbMaxUser;
		}
		
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		ListTableBean listclient = form.getListClientTable();
		// The table bean already on the form is reused if present. Its rows are replaced on each
		// call.
		if (listclient == null) listclient = new ListLicClientBean();	
		
		setClientRow(rows, "GLOBAL.Software.OnlineBackupManager", obmMaxUser, obmUse, obmRemain, request);
		setClientRow(rows, "GLOBAL.Software.OnlineBackupAClick", acbMaxUser, acbUse, acbRemain, request);
		
		listclient.setRows(rows);
		listclient.setViews(ClientTableDef.VIEWS);
		form.setListClientTable(listclient);	
		
		return;
	}
	
	private static void setClientRow(ArrayList<ListTableRow> rows, 
			String clientTile, 
			String maxUser,
			String use,
			String remain,
			HttpServletRequest request)
	{
		ArrayList<ListTableColumn> cols_info = new ArrayList<ListTableColumn>();
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_NAME, true, false),
				MessageBundle.getMessage(request, clientTile)));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_MAX, true, false),
				maxUser));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_USED, true, false),
				use));
		// Text that is not numeric, such as an empty cell or the minus placeholder, fails to parse
		// and leaves 0. Only a parsed negative number gets the red style.
		Long value = 0l;
		try
		{
			value = Long.parseLong(remain);
		}
		catch(Exception e)
		{}
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.remainColumn(getStyle(value)), true, false),
				remain));
		
		rows.add(new ListTableRow(cols_info,
				1, false, false, false));
	}

	private static void setClientModuleTable(EditLicenseForm form, Licence lic_data, LicenseInfo lic_obs, 
			HttpServletRequest request)
	{
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		ListLicClientModuleBean listclient_module = (ListLicClientModuleBean) form.getListClientModuleTable();
		// A bean whose request was never set is replaced with a new one bound to this request.
		if (listclient_module == null || listclient_module.getRequest() == null)
		{
			listclient_module =  new ListLicClientModuleBean(request);
		}
		

		addClientModuleRow(rows, 0, "GLOBAL.Software.MSExMailbox", lic_data.getExchangeMailboxQuota(), lic_obs.getExchangeMailboxUsage(), request);
		
		addClientModuleRow(rows, 2, "GLOBAL.Software.HyperVPerGuestVM", lic_data.getMsVmQuota(), lic_obs.getHyperVGuestVmUsage(), request);
		addClientModuleRow(rows, 3, "GLOBAL.Software.VmwarePerGuestVM", lic_data.getVMwareQuota(), lic_obs.getVmwareGuestVmUsage(), request);

		addClientModuleRow(rows, 4, "GLOBAL.Software.HyperVPerSocket", lic_data.getMsVmSocketQuota(), lic_obs.getHyperVSocketUsage(), request);
		addClientModuleRow(rows, 5, "GLOBAL.Software.VmwarePerSocket", lic_data.getVMwareSocketQuota(), lic_obs.getVmwareSocketUsage(), request);

		// Each call appends one row in this order. The number given is stored as the row's id,
		// while the ID column itself is always filled with 0.
		addClientModuleRow(rows, 5, "GLOBAL.Software.NASJREClient", lic_data.getNasClientQuota(), lic_obs.getNasClientUsage(), request);

		listclient_module.setRows(rows);
		listclient_module.setViews(ClientModuleTableDef.VIEWS);
		form.setListClientModuleTable(listclient_module);
		
		form.setExchangeMailboxQuota(lic_data.getExchangeMailboxQuota());
		form.setEnableMSExchangeMailbox(lic_data.isMSExchangeMailboxEnabled());

		form.setMsVmQuota(lic_data.getMsVmQuota());
		form.setMsVmSocketQuota(lic_data.getMsVmSocketQuota());
		form.setEnableMsVm(lic_data.isMsVmEnabled());			

		form.setVMwareQuota(lic_data.getVMwareQuota());
		form.setVMwareSocketQuota(lic_data.getVMwareSocketQuota());
		form.setEnableVMware(lic_data.isVMwareEnabled());

		form.setMobileQuota(lic_data.getMobileQuota());
		form.setNasClientQuota(lic_data.getNasClientQuota());
		form.setEnableNasClient(lic_data.isNasClientEnabled());
	}
	
	/**
	 * A negative max shows the minus placeholder and an empty remaining cell. A max of 32767 or
	 * more shows unlimited with empty cells. Otherwise remaining is max minus use, floored at 0,
	 * so max 10 and use 12 give "0".
	 */
	private static void addClientModuleRow(ArrayList<ListTableRow> rows, int id, String license_name,
			long max, long use, HttpServletRequest request)
	{
		String maxUser= "";
		String remain = "";
		String lUse = "";
		if (max < 0)
		{
			maxUser = MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");  //"-"			
		}
		else if (max >= 32767)
		{
			maxUser= MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");
		}
		else
		{
			maxUser += max;
			long tempRemain = max - use;
			if (tempRemain < 0) tempRemain = 0;
			remain += tempRemain;
			lUse += use;
		}
		
		// The cell text and the style are placed as written here: the USED column receives the
		// remaining text, and the remaining column receives the use text, styled red only when use
		// is negative.
		ArrayList<ListTableColumn> cols_info = new ArrayList<ListTableColumn>();
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientModuleTableDef.COL_ID, false, true),
				Integer.valueOf(0)));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientModuleTableDef.nameColumn(request), true, false),
				MessageBundle.getMessage(request, license_name)));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_MAX, true, false),
				maxUser));	
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_USED, true, false),
				remain));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.remainColumn(getStyle(use)), true, false),
				lUse));
		
		rows.add(new ListTableRow(cols_info,
				id, false, false, false));
		
	}

	/**
	 * The server module rows pass a 0 or 1 max for modules that are simply present or absent, and
	 * the replication row passes its real quota and usage.
	 */
	private static void setServerModuleTable(EditLicenseForm form, Licence lic_data, LicenseInfo lic_obs, HttpServletRequest request)
	{
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		ListTableBean listserver_module = form.getListServerModuleTable();
		if (listserver_module == null)
			listserver_module =  new ListLicServerModuleBean();
		
		addServerModuleRow(rows, 1, "GLOBAL.Software.ReplicationModule", lic_data.getReplicationQuota(), lic_obs.getReplicationUsage(), request);	
		// High availability always gets max 0 and use 0, so it shows "0" max and "0" remaining.
		addServerModuleRow(rows, 2, "GLOBAL.Software.HighAvailability", 0, 0, request);
		int ubsModule = lic_data.hasUbsModule() ? 1 : 0;
		// For example, with the UBS module present and the platform flag set, max is 1 and use is
		// 0, so remaining is 1. With the module present and the flag clear, use is 1 and remaining
		// is 0.
		addServerModuleRow(rows, 4, "GLOBAL.Software.UBSModule", ubsModule, ubsModule - (Platform.IS_AHSAYUBS? 1 : 0), request);
		int cbsModule = lic_data.isCbsLicensed() ? 1 : 0;
		// When CBS is licensed, max is 1 and use is 0. When it is not, max is 0 and use is -1,
		// which gives remaining 1 and a red-styled use cell.
		addServerModuleRow(rows, 5, "GLOBAL.Product.CBS.ShortName", cbsModule, cbsModule - 1, request);
		
		listserver_module.setRows(rows);
		listserver_module.setViews(ServerModuleTableDef.VIEWS);
		form.setListServerModuleTable(listserver_module);
		
		return;
	}

	/**
	 * Follows the same max, use and remaining rules as addClientModuleRow, including the 32767
	 * threshold and the 0 floor on remaining.
	 */
	private static void addServerModuleRow(ArrayList<ListTableRow> rows, int id, String license_name,
			long max, long use, HttpServletRequest request)
	{
		String maxUser= "";
		String remain = "";
		String lUse = "";
		IConstant$Style style = null;
		if (max < 0)
		{
			maxUser = MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Minus");  //"-"			
		}
		else if (max >= 32767)
		{
			maxUser= MessageBundle.getMessage(request,"jsp.system.config.license.jsp.LicenseDetails.Unlimited");
		}
		else
		{
			maxUser += max;
			long tempRemain = max - use;
			if (tempRemain < 0) tempRemain = 0;
			remain += tempRemain;
			lUse += use;
		}
		
		ArrayList<ListTableColumn> cols_info = new ArrayList<ListTableColumn>();
		cols_info.add(new ListTableColumn(new IConstant$Column(ServerModuleTableDef.COL_ID, false, true),
				Integer.valueOf(0)));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ServerModuleTableDef.COL_NAME, true, false),
				MessageBundle.getMessage(request, license_name)));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_MAX, true, false),
				maxUser));	
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.COL_USED, true, false),
				remain));
		
		cols_info.add(new ListTableColumn(new IConstant$Column(ClientTableDef.remainColumn(getStyle(use)), true, false),
				lUse));
		
		rows.add(new ListTableRow(cols_info,
				id, false, false, false));
		
	}
	
	/**
	 * Any exception thrown by a check replaces the shown message with the unexpected-error code.
	 * Message fields already set by earlier checks are left in place.
	 */
	private static EditLicenseForm setMsg(EditLicenseForm form, HttpServletRequest request, String form_name)
	{
		try
		{
			LicenseEntry lic       = ServerContext.getLicConfig();
			Licence      lic_data  = lic.getLicense();

			// A connection error message lives through exactly one more call. The call that sees
			// connectExpt sets the clear flag, and the call after it empties the other-error
			// message.
			if (form.getClearConnectExptMsg())
			{
				form.setOtherErrMsg("");
				form.setClearConnectExptMsg(false);
			}

			if (form.getConnectExpt())
			{
				form.setClearConnectExptMsg(true);
				form.setConnectExpt(false);
			}

			form = checkExpiryDate(form, lic_data, request);

			form = checkUserQuota(form, lic_data);

			form = checkServerStopped(request, form);

			LicenseEntry lic_entry = ServerContext.getLicConfig();
			// The support, MAC and IP checks run only when a licence key text is present.
			if (!"".equals(lic_entry.getKeyText()))
			{
				form = checkSupportDate(form, lic_data);
				form = checkMacAdd(form, lic_data, form_name);
				form = checkIPAdd(form, lic_data);
			}
		}
		catch (Exception e)
		{
			form.setErrMsg(LicenceErrorCode.UNEXPECTED_ERROR);
		}
		return form;
	}

	private static EditLicenseForm checkSupportDate(EditLicenseForm form, Licence lic_data)
	{
		long tmp_date = lic_data.getSupportExpiryDate();
		// Support counts as expired when this build's release date is later than the support
		// expiry date.
		if (CbsConstants.releaseDate > tmp_date)
			form.setSupportErrMsg(LicenceErrorCode.SUPPORT_EXPIRED_ERROR);
		else
			form.setSupportErrMsg("");

		return form;
	}

	private static EditLicenseForm checkUserQuota(EditLicenseForm form, Licence lic_data)
	{
		try
		{
			// The quota exceeded case is told apart from other failures only by the exception
			// message text.
			lic_data.validateUserQuota("", "", "", "");
			form.setUserQuotaErrMsg("");
		}
		catch(Exception e00)
		{
			if (LicenceErrorCode.USER_QUOTA_EXCEEDED_ERROR.equals(e00.getMessage()))
			{
				form.setUserQuotaErrMsg(LicenceErrorCode.USER_QUOTA_EXCEEDED_ERROR);
			}
			else
			{
				form.setUserQuotaErrMsg(LicenceErrorCode.USER_QUOTA_ERROR);
			}
		}

		return form;
	}

	private static EditLicenseForm checkExpiryDate(EditLicenseForm form, Licence lic_data, HttpServletRequest request)
	{
		String msg = "";

		try
		{
			// Activated CBS licences and unregistered installs show a days-left notice only for
			// types 12 and 13 with a positive expiry. Every other registered licence counts down
			// from start date plus the evaluation period.
			if ((lic_data.isCbsLicensed() && lic_data.isActivated()) || !Licence.isRegistered(lic_data))
			{
				if (lic_data.getLicType() == 12 || lic_data.getLicType() == 13)
				{
					if (lic_data.getExpiryDate() > 0)
					{
						long millSecsLeft = lic_data.getExpiryDate() - System.currentTimeMillis();
						// Integer division truncates toward zero. For example, 2.5 days left shows
						// "2", and a time already past by under a day shows "0".
						String day = "" + millSecsLeft / (24 * 60 * 60 * 1000);
						msg = MessageBundle.getMessage(request, LicenceErrorCode.DAYS_LEFT_MSG, day);
						form.setInfoMsg(msg);
					}
				}
		}
		else
		{
				long millSecsLeft = lic_data.getStartDate() + 5184000000L - System.currentTimeMillis();
				
				String day = "" + millSecsLeft / (24 * 60 * 60 * 1000);
				msg = "";
				
				// A negative OBM usage adds its notice in front of the days-left text.
				if(ServerContext.getObsConfig().getObmUsage() < 0)
				{
					msg += MessageBundle.getMessage(request, LicenceErrorCode.OBM_QUOTA_NEGATIVE_MSG) + " ";
				}
				
				msg += MessageBundle.getMessage(request, LicenceErrorCode.DAYS_LEFT_MSG, day);
				form.setInfoMsg(msg);
		}

		// checkExpiry is expected to throw when the licence has expired, which sends control to
		// the catch block. The info message already set above is kept.
		lic_data.checkExpiry();
		form.setLicenseErrMsg("");
				
		if(lic_data.hasOtherError())
		{
			form.setOtherErrMsg(otherErrMsg);
		}
		else
		{		
			form.setLicenseErrMsg("");
		}
		}
		catch(Exception e00)
		{
			long expdt = lic_data.getExpiryDate();
			// An expiry of 0, or the second fixed value tested next, leaves the licence message
			// empty instead of reporting an expiry.
			if(expdt == 0)
				form.setLicenseErrMsg("");
			else if (expdt == -9058118400000L)
				form.setLicenseErrMsg("");
			else
			{
				String errStr = LicenceErrorCode.LICENCE_EXPIRED_ERROR;
				form.addLicenseErrMsg(errStr);

				// For types 12 and 13, an expired licence either offers the buy button or, when a
				// free licence can still be requested, offers that request. The request-free
				// message does not replace an info message that is already there.
				if ((lic_data.getLicType() == 12 || lic_data.getLicType() == 13))
				{
					if (!lic_data.canRequestFreeLicence())
					{
						form.setInfoMsg(MessageBundle.getMessage(request,"jsp.system.config.license.jsp.EvalExpired.Msg"));
						form.setRequestFreeLic(false);
						form.setShowBuyButton(true);
					}
					else
					{
						if (!form.getHaveInfoMsg())
						{
							form.setInfoMsg(MessageBundle.getMessage(request,"jsp.system.config.license.jsp.RequestFreeLic.Msg"));
						}

						form.setRequestFreeLic(true);
					}	
				}
			}
		}

		return form;
	}

	private static EditLicenseForm checkMacAdd(EditLicenseForm form, Licence lic_data, String form_name)
	{
		try
		{
			// The error is set first and cleared only when validation returns true. A false result
			// and a thrown exception both leave the MAC error in place, and the exception is also
			// logged.
			String tempErrStr = LicenceErrorCode.MAC_ADDRESS_ERROR;
			form.setMacErrMsg(tempErrStr);
			try
			{
				boolean isOK = lic_data.isMacAddressValid();
				if (isOK)
				{
					form.setMacErrMsg("");
				}
			}
			catch(Exception e01)
			{
				ServerContext.getSystemLogger().logError("EditLicense", e01, "", form_name, SystemLog.Type.GUIConfigError);
				tempErrStr = LicenceErrorCode.MAC_ADDRESS_ERROR;
				form.setMacErrMsg(tempErrStr);
			}
		}
		catch(Exception e00)
		{
			String tempErrStr = LicenceErrorCode.MAC_ADDRESS_ERROR;
			form.setMacErrMsg(tempErrStr);
		}
		
		return form;
	}
	
	private static EditLicenseForm checkIPAdd(EditLicenseForm form, Licence lic_data)
	{
		// Any failed IP, DNS or host count match adds the lease or IP error. The two branches
		// below then reset the licence message and add a more specific combined text. An IP/DNS
		// mismatch takes precedence over the host limit check.
		if (!lic_data.isIpAddressMatched() || !lic_data.isDnsAddressMatched() || !lic_data.isHostCountValid())
		{			
			if(lic_data.isLease())
			{
				form.addLicenseErrMsg(LicenceErrorCode.LEASE_IP_ERROR);
			}
			else
			{
				form.addLicenseErrMsg(LicenceErrorCode.IP_ADDRESS_ERROR);
			}
			
			if (lic_data.isIpDnsMismatch())
			{
				form.setLicenseErrMsg("");
				
				String errMsg = "";
				if(lic_data.isLease())
				{
					errMsg += LicenceErrorCode.LEASE_IP_ERROR;
				}
				else
				{
					errMsg += LicenceErrorCode.IP_ADDRESS_ERROR;
				}			
				
				errMsg += LicenceErrorCode.IP_DNS_MISMATCH_ERROR + " " + LicenceErrorCode.IP_DNS_MISMATCH_HINT;				
				form.addLicenseErrMsg(errMsg);	
			}
			else if (lic_data.isHostLimitReached())
			{
				form.setLicenseErrMsg("");
				
				String errMsg = LicenceErrorCode.HOST_LIMIT_ERROR;
				if(lic_data.isLease())
				{
					errMsg += " " + LicenceErrorCode.LEASE_IP_ERROR;
				}
				else
				{
					errMsg += " " + LicenceErrorCode.IP_ADDRESS_ERROR;
				}
				
				form.addLicenseErrMsg(errMsg);
			}
		}

		return form;
	}

	private static EditLicenseForm checkServerStopped(HttpServletRequest request, EditLicenseForm form)
	{
		// When the stop flag is set and there is no key text, the alert is treated as a bundle key
		// and looked up. With a key text, the alert is used as literal text. With the flag clear,
		// only a scheduled stop sets a warning, and the message is otherwise left as it was.
		if (ServerContext.getLicConfig().getFlag())
		{
			if (ServerContext.getLicConfig().getKeyText().length() == 0)
			{
				form.setServerStopMsg(MessageBundle.getMessage(request, ServerContext.getLicConfig().getAlertMessage()));
			}
			else
			{
				form.setServerStopMsg(ServerContext.getLicConfig().getAlertMessage());
			}
		}
		else
		{
			if (ServerContext.getLicConfig().isStopScheduled())
				form.setServerStopMsg(MessageBundle.getMessage(request, LicenceErrorCode.SERVER_STOP_WARNING));
		}

		return form;
	}

	/**
	 * Get a style with red font color to indicate negative remaining license value
	 * @param usage
	 * @return An empty style object if usage >= 0, otherwise red style
	 */
	private static IConstant$Style getStyle(long usage)
	{
		if (usage < 0)
		{
			return new IConstant$Style("color:#ff0000;", "", "");
		}
		
		return EMPTY_STYLE;		
	}
}
