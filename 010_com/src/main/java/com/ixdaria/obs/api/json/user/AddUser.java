/*
 * Creates a backup user account from a JSON API request. doAction reads each field from reqJson
 * and normalizes the enumerated strings to fixed upper-case values with defaults. It then clamps
 * module quotas, resolves the home directory and advertisement group ids, and works out an
 * optional suspension time for paid users. Everything goes to one DbsManager addUser call. On
 * success, notes collected by that call are logged, a new-user report is sent for the hashed login
 * name, and null is returned. Known user-name and database exceptions are logged and rethrown as
 * JSONObjExpt carrying the fields that describe the failure.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.AdGroupInfo;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.UserNameException;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONObjExpt;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsAccessException;
import com.ixdaria.obs.core.dbs.DbsConnectionException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.DbsServerException;
import com.ixdaria.obs.core.dbs.DbsSocketException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.reports.EmailReportManager;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditAdvertisementForm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own; all work happens in doAction, and getActionName supplies the name the
 * JSONApi base uses for this action.
 */
public class AddUser extends JSONApi
{
	
	public AddUser()
	{

	}

	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONObject reqJson, String reqText, HttpServletRequest request)
	{
		String strClientType;
		// Matching is case-insensitive, so "acb" becomes ACB; a missing key or any other value
		// falls back to OBM.
		if ("OBM".equalsIgnoreCase(reqJson.optString("ClientType", "OBM")))
		{
			strClientType = "OBM";
		}
		else if ("ACB".equalsIgnoreCase(reqJson.optString("ClientType", "OBM")))
		{
			strClientType = "ACB";
		}
		else
		{
			strClientType = "OBM"; // if the string is not recognized, default to OBM 
		}
		
		// Later steps use the returned login name, not the raw request value, for the hash, the
		// "Period" check and the addUser call.
		String strLoginName = getValidLoginName(reqJson.optString("LoginName"), true);
		String strSysUser = reqJson.optString("Owner");
		validateOwner(strSysUser);
		String strPassword = reqJson.optString("Password");
		validatePassword(strPassword);
		// Both the plain and the encoded password are handed to addUser.
		String strEncodedPassword = StringUtil.encodePassword(strPassword);
		String strName = reqJson.optString("DisplayName");
		String strEmail = reqJson.optString("Email");
		validateMandatoryParameter("Email", strEmail);
		String strLanguage = reqJson.optString("Language", "en");
		String strType = reqJson.optString("Type", "TRIAL");

		// force paid users unless trial users are allowed
		if (!ServerContext.getLicenseManager().getLicense().isTrialUserAllowed()) {
			strType = "PAID";
		}

		// Case-insensitive normalization; an unrecognized value such as "FREE" becomes TRIAL.
		if ("PAID".equalsIgnoreCase(strType))
		{
			strType = "PAID";
		}
		else if ("TRIAL".equalsIgnoreCase(strType))
		{
			strType = "TRIAL";
		}
		else
		{
			strType = "TRIAL"; // if the string is not recognized, default to TRIAL 
		}
		
		// A missing Status gives an empty string, which falls through to ENABLE.
		String strStatus = reqJson.optString("Status");
		if ("ENABLE".equalsIgnoreCase(strStatus))
		{
			strStatus = "ENABLE";
		}
		else if ("SUSPENDED".equalsIgnoreCase(strStatus))
		{
			strStatus = "SUSPENDED";
		}
		else
		{
			strStatus = "ENABLE"; // if the string is not recognized, default to ENABLE 
		}
		// The default is the server JVM's default zone id; either way the value passes through
		// User.getValidTimezone before use.
		String strTimezone = User.getValidTimezone(reqJson.optString("Timezone", DateParser.getTimezoneId(TimeZone.getDefault()).toString()));
		long intBackupQuota = -1L;
		try
		{
			// The quota is BackupQuota times BackupQuotaUnit, e.g. 10 × 1073741824 = 10737418240.
			// If either key is missing or not numeric, getLong throws JSONException and the plain
			// Quota field is used instead; that field is then mandatory and goes through
			// Long.parseLong, which throws NumberFormatException on non-numeric text.
			intBackupQuota = reqJson.getLong("BackupQuota") * reqJson.getLong("BackupQuotaUnit");
		}
		catch(JSONException je)
		{
			String strBackupQuota = reqJson.optString("Quota");
			validateMandatoryParameter("Quota",strBackupQuota);
			intBackupQuota = Long.parseLong(strBackupQuota);
		}
		
		String strUserHome = reqJson.optString("UserHome");
		// An empty value or the exact, case-sensitive "AUTO" lets DbsManager pick a home directory
		// for this quota and owner; optString never returns null here, so the empty check is
		// enough.
		if("".equals(strUserHome) || strUserHome.equals("AUTO")) //auto setting home directory
		{
			// get Primary Home directory
			strUserHome = ServerContext.getDbsManager().selectUserHome(intBackupQuota,CbsContext.getInstance().getSysUser(strSysUser)).getAbsolutePath();
		}
		else
		{		
			//validate home directory path
			boolean foundPath = false;

			// An explicit home is accepted only if its normalized path equals one of the
			// configured user home directories. The free-space check then runs against that path
			// with the requested quota, and a path with no match raises BackupSetException.
			String strUserHomePath = ServerContext.getNormalizedPath(new File(strUserHome));
			File files[] = ServerContext.getUserHomeDirs();
			for (int i = 0; files != null && i < files.length && !foundPath; i++)
			{
				String strPath = ServerContext.getNormalizedPath(files[i]);
				if (strUserHomePath.equals(strPath))
				{
					//To check if the home directory is full already
					ServerContext.getDbsManager().checkUserHomeSpace(intBackupQuota,strUserHomePath,request);
					foundPath = true;
					break;
				}
			}
			if (!foundPath)
			{
				throw new BackupSetException("UserHome='" + strUserHome + "' has not been defined!");
			}
		}
		
		// Both optLong calls here default to 0 when the key is missing.
		long intBandwidth = reqJson.optLong("Bandwidth", 0);
		String strNotes = reqJson.optString("Notes");
		
		long intExchangeMailboxQuota = reqJson.optLong("ExchangeMailboxQuota");
		
		String strAdGroupIds;
		int intMaxOracleBackupThread = 0;
		int intMaxExchangeMailboxBackupThread = 0;
		int intMaxSystemStateBackupThread = 0;
		int intMaxAppAwareBackupThread = 0;
		long intMaxOracleBackupSolt = 0;
		long intMaxExchangeMailboxBackupSolt = 0;
		long intMaxSystemStateBackupSolt = 0;
		long intMaxNasBackupSolt = 0;
		long intMaxAppAwareBackupSolt = 0;

		boolean blnEnableMSSql = reqJson.optBoolean("EnableMSSQL");
		boolean blnEnableMSExchange = reqJson.optBoolean("EnableMSExchange");
		boolean blnEnableOracle = reqJson.optBoolean("EnableOracle");
		boolean blnEnableLotusNotes = reqJson.optBoolean("EnableLotusNotes");
		boolean blnEnableLotusDomino = reqJson.optBoolean("EnableLotusDomino");
		boolean blnEnableMySql = reqJson.optBoolean("EnableMySQL");
		boolean blnEnableInFileDelta = reqJson.optBoolean("EnableInFileDelta");
		boolean blnEnableExchangeMailbox = reqJson.optBoolean("EnableExchangeMailbox");
		boolean blnEnableNasClient = reqJson.optBoolean("EnableNASClient");
		boolean blnEnableCdp = reqJson.optBoolean("EnableCDP");
		boolean blnEnableShadowProtectBareMetal = reqJson.optBoolean("EnableShadowProtectBareMetal");
		boolean blnEnableWinServer2008BareMetal = reqJson.optBoolean("EnableWinServer2008BareMetal");
		boolean blnEnableShadowCopy = reqJson.optBoolean("EnableShadowCopy");
		
		boolean blnEnableMsVm = reqJson.optBoolean("EnableMsVm");
		boolean blnEnableVMware = reqJson.optBoolean("EnableVMware");
		long intMsVmQuota = reqJson.optLong("MsVmQuota");
		long intVmwareQuota = reqJson.optLong("VmwareQuota");
		boolean blnEnableMsWinSysState = reqJson.optBoolean("EnableMsWinSysState");
		
		boolean blnEnableMobile = reqJson.optBoolean("EnableMobile");
		long intMobileQuota = reqJson.optLong("MobileQuota");
		// A module counts as enabled only with a positive quota: enabled with 0 or less turns it
		// off, and disabled always forces the quota to 0. For example, EnableMobile true with
		// MobileQuota -5 gives false and 0.
		if (blnEnableMobile)
		{
			if ( intMobileQuota <= 0 )
			{
				intMobileQuota = 0;
				blnEnableMobile = false;
			}			
		}
		else
		{
			intMobileQuota = 0;
		}
		
		// The match is case-sensitive and the default is null, so a missing key or "socket" in
		// lower case both become GUESTVM.
		String strMsVmQuotaType = reqJson.optString("MsVmQuotaType", null);
		if ("GUESTVM".equals(strMsVmQuotaType) || "SOCKET".equals(strMsVmQuotaType))
		{
			; // is a supported type 
		}
		else
		{
			// default to GUEST if not specified or is an unknown type 
			strMsVmQuotaType = "GUESTVM";
		}
		
		String strVmwareQuotaType = reqJson.optString("VmwareQuotaType", null);
		if ("GUESTVM".equals(strVmwareQuotaType) || "SOCKET".equals(strVmwareQuotaType))
		{
			; // is a supported type 
		}
		else
		{
			// default to GUEST if not specified or is an unknown type 
			strVmwareQuotaType = "GUESTVM";
		}

		boolean blnEnableOffice365Mail = reqJson.optBoolean("EnableOffice365Mail");
		long intOffice365MailQuota = reqJson.optLong("Office365MailQuota");

		// Office 365 mail, SharePoint and OpenDirect below follow the same rule as mobile: on only
		// with a positive quota, 0 whenever off.
		if (blnEnableOffice365Mail)
		{
			if ( intOffice365MailQuota <= 0 )
			{
				intOffice365MailQuota = 0;
				blnEnableOffice365Mail = false;
			}			
		}
		else
		{
			intOffice365MailQuota = 0;
		}
		
		boolean blnEnableOffice365SharePoint = reqJson.optBoolean("EnableOffice365SharePoint");
		long intOffice365SharePointQuota = reqJson.optLong("Office365SharePointQuota");
		
		if (blnEnableOffice365SharePoint)
		{
			if ( intOffice365SharePointQuota <= 0 )
			{
				intOffice365SharePointQuota = 0;
				blnEnableOffice365SharePoint = false;
			}			
		}
		else
		{
			intOffice365SharePointQuota = 0;
		}

		boolean blnEnableOpenDirect = reqJson.optBoolean("EnableOpenDirect");
		long intOpenDirectQuota = reqJson.optLong("OpenDirectQuota");

		if (blnEnableOpenDirect)
		{
			if ( intOpenDirectQuota <= 0 )
			{
				intOpenDirectQuota = 0;
				blnEnableOpenDirect = false;
			}			
		}
		else
		{
			intOpenDirectQuota = 0;
		}
		
		long intHostQuota = reqJson.optLong("HostQuota");
		boolean blnEnableHostQuota = reqJson.optBoolean("HostQuotaEnabled");
		// Unlike the module quotas, the flag is kept as given, and the quota becomes 1 whenever it
		// is disabled or set to 0 or less. For example, HostQuotaEnabled true with HostQuota 0
		// gives enabled with 1, and HostQuotaEnabled false with HostQuota 8 gives disabled with 1.
		if ((intHostQuota <= 0 && blnEnableHostQuota) || (!blnEnableHostQuota))
		{
			intHostQuota = 1;
		}
		long intRunDirectQuota = reqJson.optLong("RunDirectQuota");
		boolean blnEnableRunDirectQuota = reqJson.optBoolean("RunDirectQuotaEnabled");
		if ((intRunDirectQuota <= 0 && blnEnableRunDirectQuota) || (!blnEnableRunDirectQuota))
		{
			intRunDirectQuota = 1;
		}		

		// For ACB clients the database, Exchange and VM modules are switched off, and host and Run
		// Direct quotas are reset to disabled with 1, overriding the request. Mobile, Office 365,
		// OpenDirect and the other flags keep their requested values; Office 365 mail is checked
		// separately before addUser.
		if ("ACB".equalsIgnoreCase(strClientType)) {
			blnEnableOracle = false;
			blnEnableMSSql = false;
			blnEnableMSExchange = false;
			blnEnableLotusDomino = false;
			blnEnableMySql = false;

			blnEnableExchangeMailbox = false;
			intExchangeMailboxQuota = 0L;
			blnEnableMsVm = false;
			intMsVmQuota = 0L;
			blnEnableVMware = false;
			intVmwareQuota = 0L;
			blnEnableHostQuota = false;
			intHostQuota = 1;
			blnEnableRunDirectQuota = false;
			intRunDirectQuota = 1;
		}
		
		strAdGroupIds = "";
		// With edition type 14 the group list stays an empty string and no AdGroups or AdGroup
		// input is read.
		if (14 != ServerContext.getLicenseManager().getLicense().getEditionType())
		{
			// An AdGroups bean array takes precedence over the AdGroup string. The ids of selected
			// beans are joined with commas, e.g. beans 3 (selected), 5 (not) and 7 (selected) give
			// "3,7".
			Object[] objBeanList = Util.getBeanArray(reqJson, EditAdvertisementForm.AdGroupBean.class, "AdGroups");

			strAdGroupIds = reqJson.optString("AdGroup");
			if (objBeanList != null)
			{
				strAdGroupIds = "";
				for (int i = 0; i < objBeanList.length; i++)
				{
					EditAdvertisementForm.AdGroupBean obj = (EditAdvertisementForm.AdGroupBean) objBeanList[i];
					if (obj.getSelected())
					{
						if ("".equals(strAdGroupIds))
						{
							strAdGroupIds = Long.toString(obj.getId());
						}
						else
						{
							strAdGroupIds += "," + obj.getId();
						}
					}
				}
			}
			else if (strAdGroupIds != null && strAdGroupIds.length() > 0)
			{
				// "ALL" expands to every known group id and "NONE" becomes "0"; any other text is
				// treated as a comma list of group names or ids. Both keywords are case-sensitive.
				if ("ALL".equals(strAdGroupIds))
				{
					strAdGroupIds = "";
					Collection<AdGroupInfo> collection = ServerContext.getAdGroupManager().getAdGroups();
					for (AdGroupInfo adGroupInfo : collection)
					{
						if (adGroupInfo != null)
						{
							if ("".equals(strAdGroupIds))
							{
								strAdGroupIds = Long.toString(adGroupInfo.getId());
							}
							else
							{
								strAdGroupIds += "," + adGroupInfo.getId();
							}
						}
					}
				}
				else if ("NONE".equals(strAdGroupIds))
				{
					strAdGroupIds = "0";
				}
				else
				{
					// The loop walks the known groups rather than the tokens, so the result
					// follows the manager's collection order and each group appears at most once.
					// Tokens that match no group are dropped. For example, "Sales,12" with groups
					// 12 "Ops" and 15 "Sales" yields "12,15".
					String[] strAdGroupIdOrAdGroupNames = strAdGroupIds.split(",");
					strAdGroupIds = "";
					Collection<AdGroupInfo> collection = ServerContext.getAdGroupManager().getAdGroups();
					for (AdGroupInfo adGroupInfo : collection)
					{
						if (adGroupInfo != null)
						{
							String found = "";
							for (int i = 0 ; i < strAdGroupIdOrAdGroupNames.length ; i++)
							{
								
								if (strAdGroupIdOrAdGroupNames[i].equals(adGroupInfo.getName()) || strAdGroupIdOrAdGroupNames[i].equals(String.valueOf(adGroupInfo.getId())))
								{
									if ("".equals(strAdGroupIds))
									{
										strAdGroupIds = new Long(adGroupInfo.getId()).toString();
									}
									else
									{
										strAdGroupIds += "," + adGroupInfo.getId();
									}
									// Stops at the first token matching this group, so listing a
									// group by both name and id adds it only once.
									break;
								}
							}
						}
					}
				}
			}
		}
		
			boolean suspendPaidUser = false;
			long intSuspendPaidUserUntil = 0;
			// Suspension applies only to PAID users; TRIAL users keep false and 0.
			if ("PAID".equals(strType))
			{
				suspendPaidUser = reqJson.optBoolean("SuspendPaidUser");
				String strSuspendPaidUserDate = reqJson.optString("SuspendPaidUserDate");

				// A SuspendPaidUserDate string in yyyy-MM-dd form takes precedence over the year,
				// month and day fields. A null parse result or a past date is replaced by the
				// current time, so the stored time is never earlier than the moment of the
				// request.
				if (strSuspendPaidUserDate.length() > 0)
				{
					validateDate(strSuspendPaidUserDate);
					Date date = DateParser.parse(strSuspendPaidUserDate, "yyyy-MM-dd");
					long intNow = System.currentTimeMillis();
					if (date == null)
					{
						date = new Date(intNow);
					}
					if (date.getTime() < intNow) //If the from date has already been reached
					{
						date = new Date(intNow);
					}
					intSuspendPaidUserUntil = date.getTime();
				}
				else
				{
					// A missing or non-integer year leaves -1, and then no suspension time is set.
					// With a positive year, month and day are also read with getInt, so a missing
					// one throws JSONException. They are zero-padded into yyyyMMdd, so month 4 and
					// day 9 become "04" and "09".
					int year = -1;
					try
					{
						year =  reqJson.getInt("SuspendPaidUserYear");
					}
					catch(JSONException e)
					{
						// year stays -1
					}
					
					//If a year is given
					if (year > 0) 
					{
						Date date = DateParser.parse(Integer.toString(reqJson.getInt("SuspendPaidUserYear")) + Util.leftPadWithZero(Integer.toString(reqJson.getInt("SuspendPaidUserMonth")),2) + Util.leftPadWithZero(Integer.toString(reqJson.getInt("SuspendPaidUserDay")),2), "yyyyMMdd");
						long intNow = System.currentTimeMillis();
						if (date == null)
						{
							date = new Date(intNow);
						}
						if (date.getTime() < intNow) //If the from date has already been reached
						{
							date = new Date(intNow);
						}
						intSuspendPaidUserUntil = date.getTime();
					}
				}
			}
			try
			{				
				// The "Period" suffix check is case-sensitive and raises a plain Exception, which
				// none of the catch blocks below handles.
				if (strLoginName.endsWith("Period"))
				{
					throw new Exception("[AddUser] Invalid login name, end withs \"Period\"");
				}
				else
				{
					DbsManager dbsm = ServerContext.getDbsManager();
					ArrayList<String> alNotes = new ArrayList<String>();
					ServerContext.getAccountUtil();
					// The hash is built from login name and owner. It names the user's directory
					// under the chosen home (home + separator + hash) and is the key for the
					// new-user report.
					String strHashLoginName = AccountUtil.getHashLoginName(strLoginName, strSysUser);

					// Runs before addUser, so a rejected Office 365 setup stops the user from
					// being created.
					EditUser.checkAcbOffice365Module(strClientType, blnEnableOffice365Mail, intOffice365MailQuota, request);
					
					// addUser fills alNotes, which is read right after the call.
					dbsm.addUser(strLoginName, strPassword, 
							strEncodedPassword, strName, strEmail, strLanguage, 
							strType, strTimezone, strUserHome + File.separator + strHashLoginName, intBackupQuota,
							blnEnableOracle, blnEnableMSSql, blnEnableMSExchange, 
							blnEnableLotusDomino, blnEnableLotusNotes, blnEnableMySql, blnEnableInFileDelta, 
							blnEnableExchangeMailbox, blnEnableNasClient, 
							intBandwidth, blnEnableShadowCopy, strNotes, new ArrayList<String>(1), true, intExchangeMailboxQuota, 
							strClientType, strAdGroupIds, 
							false, 0, 0, blnEnableCdp,
							alNotes, false,
							suspendPaidUser, intSuspendPaidUserUntil,
							blnEnableShadowProtectBareMetal, blnEnableWinServer2008BareMetal,
							blnEnableMsVm, intMsVmQuota,
							blnEnableVMware, intVmwareQuota, 
							strSysUser, null, null,
							Util.getRequestHost(request.getProtocol(), getRemoteAddress(), request.getServerPort()),
							strStatus, blnEnableMsWinSysState, blnEnableMobile, intMobileQuota,
							strMsVmQuotaType, strVmwareQuotaType, blnEnableOffice365Mail, intOffice365MailQuota, 
							blnEnableOffice365SharePoint, intOffice365SharePointQuota,
							blnEnableOpenDirect, intOpenDirectQuota,
							intHostQuota, blnEnableHostQuota,
							intRunDirectQuota, blnEnableRunDirectQuota);
					// Notes are logged only when addUser produced any.
					if (alNotes.size() > 0)
					{
						SystemLogger systemLogger = ServerContext.getSystemLogger();
						ServerContext.getDbsManager();
						systemLogger.logNotes("AddUser", strLoginName, Util.getRemoteAddr(request), alNotes, strSysUser, SystemLog.Type.APIServiceInfo); 
					}
					// The report is sent only after addUser returned without throwing; the info
					// log records that the welcome mail was sent.
					EmailReportManager.sendNewUserReport(strHashLoginName);
					ServerContext.getSystemLogger().logInfo("[AddUser] User " + strLoginName + " welcome mail sent.", strHashLoginName, "", SystemLog.Type.APIServiceInfo);
					return null;
				}
			}
			catch (UserNameException une)
			{
				// Each handler prints the trace, logs the error together with the raw request
				// text, and rethrows as JSONObjExpt with the exception's identifying fields, which
				// go into the error reply.
				une.printStackTrace();
				ServerContext.getSystemLogger().logError(une, "", reqText, SystemLog.Type.APIServiceError);
				JSONObject customErrorJSONObject = new JSONObject();
				customErrorJSONObject.put("LoginName", une.getLoginName());
				customErrorJSONObject.put("SysUser", une.getSysUser());
				throw new JSONObjExpt(une, customErrorJSONObject);
			}
			catch (DbsConnectionException dce)
			{
				// Connection failures also carry the Uid, besides login name, host and port.
				dce.printStackTrace();
				ServerContext.getSystemLogger().logError(dce, "", reqText, SystemLog.Type.APIServiceError);
				JSONObject customErrorJSONObject = new JSONObject();
				customErrorJSONObject.put("Uid", dce.getUid());
				customErrorJSONObject.put("LoginName", dce.getLoginName());
				customErrorJSONObject.put("Hostname", dce.getHostname());
				customErrorJSONObject.put("Port", dce.getPort());
				throw new JSONObjExpt(dce, customErrorJSONObject);
			}
			catch (DbsAccessException dae)
			{
				dae.printStackTrace();
				ServerContext.getSystemLogger().logError(dae, "", reqText, SystemLog.Type.APIServiceError);
				JSONObject customErrorJSONObject = new JSONObject();
				customErrorJSONObject.put("LoginName", dae.getLoginName());
				customErrorJSONObject.put("Hostname", dae.getHostname());
				customErrorJSONObject.put("Port", dae.getPort());
				throw new JSONObjExpt(dae, customErrorJSONObject);
			}
			catch (DbsServerException dse)
			{
				dse.printStackTrace();
				ServerContext.getSystemLogger().logError(dse, "", reqText, SystemLog.Type.APIServiceError);
				JSONObject customErrorJSONObject = new JSONObject();
				customErrorJSONObject.put("Hostname", dse.getHostname());
				customErrorJSONObject.put("Port", dse.getPort());
				throw new JSONObjExpt(dse, customErrorJSONObject);
			}
			catch (DbsSocketException dse)
			{
				dse.printStackTrace();
				ServerContext.getSystemLogger().logError(dse, "", reqText, SystemLog.Type.APIServiceError);
				JSONObject customErrorJSONObject = new JSONObject();
				customErrorJSONObject.put("Hostname", dse.getHostname());
				customErrorJSONObject.put("Port", dse.getPort());
				throw new JSONObjExpt(dse, customErrorJSONObject);
			}
	}

	@Override
	protected String getActionName()
	{
		return "AddUser";
	}
}
