/*
 * Answers an API call with an XML list of users and their storage and module-licensing figures for
 * one month. execute opens a UTF-8 writer on the response and hands it to the private
 * getBillingInfo. That method checks the system password, the mandatory YearMonth parameter, the
 * license support expiry and the Owner parameter, then walks every user id. For each user kept by
 * the owner filter it fills a storage-stat form for that month, and writeUser appends one
 * self-closing User element to a buffer that is written out in one piece after the loop. Errors
 * become an err element plus a system log entry, and anything escaping is rethrown unchecked.
 */
package com.ixdaria.obs.api.support.bill;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.cbs.LicenseProduct;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class getBillingInfo extends ApiStructsAction
{
	/**
	 * Platform line separator, emitted after the opening Users tag and after each User element.
	 */
	private final static String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Returns null because the reply body is written straight to the response rather than
	 * forwarded to a view.
	 */
	public ActionForward execute(	ActionMapping mapping,ActionForm form,
						   			HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			// The content type is set before the output stream is obtained so it reaches the
			// response headers.
			response.setContentType("text/xml");

			Writer w = null;
			// Owner may be absent (null) or empty; it is passed unchanged to the validation and
			// the per-user filtering.
			String owner = request.getParameter("Owner");

			try
			{
				w = new OutputStreamWriter(response.getOutputStream(), "UTF8");

				// The XML is buffered and written only after the loop, so a failure during the
				// checks or the listing sends just the err element rather than a partial Users
				// list.
				getBillingInfo(request, w, owner);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ServerConfig.getSystemLogger().logError("[API:getBillingInfo]", e, "", "", SystemLog.Type.APIServiceError);
				w.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			}
			finally
			{
				// Closing the writer flushes its buffered UTF-8 bytes to the response, on both the
				// success and the error path.
				if (w != null) w.close();
			}

			return null;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	private void getBillingInfo(HttpServletRequest request, Writer w, String owner)
	{
		try
		{
			// Each check throws on failure, so in this order a bad password stops the call before
			// the YearMonth, license and owner checks run and before any output is built.
			checkSysPwd(request);

			String yearMonth = request.getParameter("YearMonth");
	        validateMandatoryParameter("YearMonth", yearMonth);
	        // The support expiry is checked on every call, so an expired license blocks billing
	        // output even with valid parameters.
	        checkSupportExpired(ServerConfig.getLicenseProduct(), ServerConfig.getLicenseNode());
	        validateOwner(request, owner);
			// Users and groups are loaded once before the loop; userList is reused by every user's
			// quota calculation in writeUser.
			UserKeyBuilder UAM = ServerConfig.loadUsersXml();
			DbsManager dm = ServerConfig.getDbsManager();
			List<String> lsUserName = ServerConfig.getUserManager().getUserIds();
			List<com.ixdaria.afc.cpf.User> userList = ServerConfig.getUserGroupStore().getAll();

	   		StringBuffer sb = new StringBuffer("");
	   		sb.append("<Users>");
	   		sb.append(LINE_SEPARATOR);

	   		// One pass per id from the user manager; each id is resolved to a full User through
	   		// the DbsManager.
	   		for (String name : lsUserName)
			{
				User user = dm.getUser(name, "");

				if (owner != null && "".equals(owner) && (!owner.equals(user.getOwner()) && (UAM.getUser(owner, false) == null || !"admin".equals(UAM.getUser(owner, false).getType()))))
				{
					continue;
				}

				// With a non-empty Owner, only users whose owner matches it exactly are listed;
				// for example Owner=reseller1 drops a user owned by reseller2.
				if(owner != null && !"".equals(owner) && !owner.equals(user.getOwner()))
				{
					continue;
				}

				ShowUserStorageStatForm form = new ShowUserStorageStatForm();
			    // Fills the form's minimum, maximum, average and total storage beans for the
			    // requested month.
			    dm.populateStorageStat(user, form, yearMonth, "all");
			    // An empty full name makes writeUser fall back to the user's long login name for
			    // UserId.
			    writeUser(sb, user, "", form.getMininumStorage(), form.getMaximumStorage(), form.getAverageStorage(), form.getTotalStorage(), userList);
			}
	   		sb.append("</Users>");
	   		w.write(sb.toString());
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

    /**
     * Level-0 licenses are exempt; any other level is rejected once the current time passes the
     * license expiry timestamp.
     */
    private void checkSupportExpired(LicenseProduct licProd, LicenseNode licNode)
        throws DbsException
    {
        try
        {
            License2 lic = licProd.getLicense();

            // Level 0 is not checked
            if (0 != lic.getLevel())
            {
                long expirationDate = lic.getExpiryDate();
                if (System.currentTimeMillis() > expirationDate)
                {
                    // The expiry date in the message uses day, abbreviated English month and
                    // four-digit year, fixed to the US locale so month names do not vary with the
                    // server locale.
                    String sExpDate = DateUtil.format(new Date(expirationDate), "dd-MMM-yyyy", Locale.US);
                    throw new DbsException("This billing module has been disabled because your support and maintenance subscription " +
                        "has expired on " + sExpDate + ". Please contact our sales representative to renew your subscription.");
                }
            }
        }
        catch(LicenseException e)
        {
            ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
            // The license error is logged first and then converted into a DbsException, so callers
            // only deal with one exception type.
            throw new DbsException("License key error! Error=" + e.getMessage());
        }
    }

	/**
	 * Appends one User element; every value goes through getAttrib as an attribute, and the tag is
	 * self-closing with no child elements.
	 */
	private void writeUser(StringBuffer sb, User user, String userFullName, ShowUserStorageStatForm.StorageStatBean min, ShowUserStorageStatForm.StorageStatBean max, ShowUserStorageStatForm.StorageStatBean avg, ShowUserStorageStatForm.StorageStatBean total, List<com.ixdaria.afc.cpf.User> userList)
	{
		sb.append("<User");
		sb.append(getAttrib("loginName", user.getName()));
		String ownerDisplayName = user.getOwner();
		// An empty owner stays empty; otherwise the stored owner id is replaced by that admin's
		// display name.
		ownerDisplayName = "".equals(ownerDisplayName)? "" :  AccountManager.getAdminDisplayName(ownerDisplayName);
		sb.append(getAttrib("Owner", ownerDisplayName));
		if("".equals(userFullName))
			sb.append(getAttrib("UserId", user.getLongLoginName()));
		else
			sb.append(getAttrib("UserId", userFullName));
		// Each null stat bean omits its whole group of six attributes, while total contributes
		// only totalUploadSize.
		if (min != null)
		{
			sb.append(getAttrib("minDataSize", min.getRawDataSize()));
			sb.append(getAttrib("minDataFileNo", min.getDataNo()));
			sb.append(getAttrib("minRetainSize", min.getRawRetainSize()));
			sb.append(getAttrib("minRetainFileNo", min.getRetainNo()));
			sb.append(getAttrib("minUploadSize", min.getRawUploadSize()));
			sb.append(getAttrib("minUploadFileNo", min.getUploadNo()));
		}
		if (max != null)
		{
			sb.append(getAttrib("maxDataSize", max.getRawDataSize()));
			sb.append(getAttrib("maxDataFileNo", max.getDataNo()));
			sb.append(getAttrib("maxRetainSize", max.getRawRetainSize()));
			sb.append(getAttrib("maxRetainFileNo", max.getRetainNo()));
			sb.append(getAttrib("maxUploadSize", max.getRawUploadSize()));
			sb.append(getAttrib("maxUploadFileNo", max.getUploadNo()));
		}
		if (avg != null)
		{
			sb.append(getAttrib("avgDataSize", avg.getRawDataSize()));
			sb.append(getAttrib("avgDataFileNo", avg.getDataNo()));
			sb.append(getAttrib("avgRetainSize", avg.getRawRetainSize()));
			sb.append(getAttrib("avgRetainFileNo", avg.getRetainNo()));
			sb.append(getAttrib("avgUploadSize", avg.getRawUploadSize()));
			sb.append(getAttrib("avgUploadFileNo", avg.getUploadNo()));
		}
		if (total != null)
		{
			sb.append(getAttrib("totalUploadSize", total.getRawUploadSize()));
		}
		ModuleSettings moduleSetting;
		moduleSetting = user.getModuleSettings();
		sb.append(getAttrib("exchangeMailboxQuota", moduleSetting.getMSExMailboxQuota()));
		sb.append(getAttrib("enableExchangeMailbox", moduleSetting.isMSExchangeMailboxBackupEnabled()));
		sb.append(getAttrib("enableMSSQL", moduleSetting.isMSSQLBackupEnabled()));
		sb.append(getAttrib("enableMSExchange", moduleSetting.isMSExchangeBackupEnabled()));
		sb.append(getAttrib("enableOracle", moduleSetting.isOracleBackupEnabled()));
		sb.append(getAttrib("enableLotusNotes", moduleSetting.isLotusNotesBackupEnabled()));
		sb.append(getAttrib("enableLotusDomino", moduleSetting.isLotusDominoBackupEnabled()));
		sb.append(getAttrib("enableMySQL", moduleSetting.isMySQLBackupEnabled()));
		sb.append(getAttrib("enableInFileDelta", moduleSetting.isInFileDeltaEnabled()));
		sb.append(getAttrib("enableShadowCopy", moduleSetting.isShadowCopyEnabled()));

		sb.append(getAttrib("EnableNASClient", moduleSetting.isNasClientEnabled()));
		// Hyper-V and VMware quotas are each written twice, under a guest-VM name and a socket
		// name, and getQuota zeroes the one not matching the quota type: a quota of 10 with type
		// SOCKET gives msVMQuota 0 and msVMSocketQuota 10.
		sb.append(getAttrib("msVMQuota", getQuota(moduleSetting.getMSHyperVVMQuota(), moduleSetting.getMSHyperVVMQuotaType(), "GUESTVM")));
		sb.append(getAttrib("enableMsVm", moduleSetting.isMSHyperVBackupEnabled()));
		sb.append(getAttrib("VMwareQuota", getQuota(moduleSetting.getVMwareVMQuota(), moduleSetting.getVMwareVMQuotaType(), "GUESTVM")));
		sb.append(getAttrib("enableVMware", moduleSetting.isVMwareBackupEnabled()));

		sb.append(getAttrib("EnableCDP", moduleSetting.isCDPEnabled()));
		sb.append(getAttrib("EnableShadowProtectBareMetal", moduleSetting.isShadowProtectBackupEnabled()));
		sb.append(getAttrib("EnableWinServer2008BareMetal", moduleSetting.isMSWindowsSystemBackupEnabled()));
		sb.append(getAttrib("msVMSocketQuota", getQuota(moduleSetting.getMSHyperVVMQuota(), moduleSetting.getMSHyperVVMQuotaType(), "SOCKET")));
		sb.append(getAttrib("VMwareSocketQuota", getQuota(moduleSetting.getVMwareVMQuota(), moduleSetting.getVMwareVMQuotaType(), "SOCKET")));
		sb.append(getAttrib("enableWinSysState", moduleSetting.isMSWindowsSystemStateBackupEnabled()));
		sb.append(getAttrib("enableMobile", moduleSetting.isMobileEnabled()));
		sb.append(getAttrib("mobileQuota", moduleSetting.getMobileQuota()));

		// O365 license
		sb.append(getAttrib("enableOffice365ExOnlineBkp", moduleSetting.isOffice365MailEnabled()));
		sb.append(getAttrib("office365ExOnlineBkpQuota", moduleSetting.getOffice365MailQuota()));

		// Google Workspace license
		sb.append(getAttrib("enableGwsBkp", moduleSetting.isGoogleWorkspaceEnabled()));
		sb.append(getAttrib("GwsBkpQuota", moduleSetting.getGoogleWorkspaceQuota()));


		// Storage Quota for display
		sb.append(getAttrib("quota", user.getQuota(userList)));

		sb.append(getAttrib("type", user.getType()));
		sb.append(getAttrib("clientType", user.getClientType()));
		sb.append(getAttrib("bandwidth", user.getBandwidth()));
		// The registration date is held as epoch milliseconds and emitted as yyyy-MM-dd.
		sb.append(getAttrib("registrationDate", DateUtil.format(new Date(user.getRegistrationDate()), "yyyy-MM-dd", Locale.US)));
		sb.append(getAttrib("status", user.getStatus()));
		sb.append("/>");
		sb.append(LINE_SEPARATOR);
	}

	/**
	 * Returns the quota only when the stored type equals the requested one exactly
	 * (case-sensitive), otherwise 0; qetQuotaType must not be null.
	 */
	private long getQuota(long quota, String qetQuotaType, String type)
	{
		return qetQuotaType.equals(type)? quota : 0;
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		// The unchecked cast is erased at run time, so the original throwable propagates
		// unchanged, and the RuntimeException return type lets callers write throw rethrow(t) with
		// no further return.
		throw (T) t;
	}
}
