/*
 * Serves an XML billing report of per-user storage statistics and module settings for one month,
 * given by the YearMonth parameter, optionally limited by the Owner parameter. execute opens a
 * UTF-8 writer on the response and hands it to the private getBillingInfo. That method runs the
 * password, parameter, support-expiry and owner checks before it reads any user data. It then
 * builds one User element per matching user through writeUser and writes the whole document at
 * once. Any failure in that path reaches execute, which logs it and writes an err element instead
 * of the report.
 */
package com.ixdaria.obs.api.support.bill;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.SupportContext;
import com.ixdaria.cbs.LicenseManager;
import com.ixdaria.cbs.AccountLookup;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseBase;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm.StorageStatBean;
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
	 * Separates the User elements in the output; it is read from the JVM's platform setting, so
	 * the separator differs between hosts.
	 */
	private static final String LINE_SEP = System.getProperty("line.separator");

	/**
	 * Always returns null, so Struts does no forward and the response body is only what is written
	 * here.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		try
		{
			response.setContentType("text/xml");
			Writer out = null;

			String owner = request.getParameter("Owner");

			try
			{
				// Every path that writes output goes through this writer, so closing it in the
				// finally block also closes the servlet output stream.
				out = new OutputStreamWriter(response.getOutputStream(), "UTF8");

				getBillingInfo(request, out, owner);
			}
			catch (Exception e)
			{
			    e.printStackTrace();
				ServerContext.getLogger().logError("[API:getBillingInfo]", e, "", "", SystemLog.Type.APIServiceError);
				// The error body carries only the exception message, so a failed check yields a
				// single err element and no Users element.
				out.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
			}
			finally
			{
				if (out != null)
					out.close();
			}

			return null;
		}
		catch (Throwable t)
		{
			// Failures while writing the error or closing the stream land here and are rethrown
			// unchanged, unwrapped and undeclared.
			throw sneakyThrow(t);
		}
	}

	private void getBillingInfo(HttpServletRequest request, Writer out, String owner)
	{
		try
		{
			// The checks come before any user is loaded, so a bad password, missing YearMonth,
			// expired support or invalid owner ends the request without reading accounts.
			checkSysPwd(request);

			String month = request.getParameter("YearMonth");
			validateMandatoryParameter("YearMonth", month);
			checkSupportExpired(ServerContext.getLicenseManager(), ServerContext.getSupportContext());

			validateOwner(request, owner);

			AccountLookup ui = ServerContext.getAccountLookup();
			DbsManager    u = ServerContext.getDbsManager();

			// The user IDs drive the loop below, while the full user list is only passed through
			// to each user's quota calculation in writeUser.
			List<String> lsUserIDs = ServerContext.getUserIndex().getUserIds();
			List<com.ixdaria.afc.cpf.User> lsUser = ServerContext.getCpfUserManager().getUsers();


			// The document is built in memory and written only after the loop ends, so an
			// exception for one user discards the whole report rather than sending half of it.
			StringBuffer s = new StringBuffer("");
			s.append("<Users>");
			s.append(LINE_SEP);

			for (String id : lsUserIDs)
			{
				User uu = u.getUser(id, "");

				// A null owner keeps every user. A non-empty owner keeps only users with exactly
				// that owner. An empty owner keeps users with an empty owner, and keeps the rest
				// only when looking up the empty name finds an account whose role is admin.
				if (owner != null && (!owner.equals(uu.getOwner())))
				{
				    if("".equals(owner))
				    {
				        if(!owner.equals(uu.getOwner()))
				            if(ui.findAccount(owner, false) == null || !"admin".equals(ui.findAccount(owner, false).getRole()))
				                continue;
				    }
				    else
				        if(!owner.equals(uu.getOwner()))
				            continue;
				}

				ShowUserStorageStatForm statform = new ShowUserStorageStatForm();
				// The month and "all" select what loadStorageStat fills into the form; the
				// minimum, maximum, average and total beans read from it next may be null, and
				// writeUser then omits their attributes.
				u.loadStorageStat(uu, statform, month, "all");
				writeUser(s, uu, "", statform.getMininumStorage(), statform.getMaxinumStorage(), statform.getAverageStorage(), statform.getTotalStorage(), lsUser);
			}
			s.append("</Users>");

			out.write(s.toString());
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * Makes a decision only when the license's support type is non-zero; with type 0 the request
	 * goes on whatever the expiry date is.
	 */
	private void checkSupportExpired(LicenseManager lm, SupportContext sc) throws DbsException
	{
		try
		{
            LicenseBase seatLicense = lm.getLicense();
            if (0 != seatLicense.getSupportType())
            {
                long expiredOn = seatLicense.getSupportExpiryDate();
                long currentDate = System.currentTimeMillis();
                // Compares epoch milliseconds, so support counts as expired from the first
                // millisecond after the stored expiry instant.
                if (currentDate > expiredOn)
                {
                    String errMsg = "This billing module has been disabled because your support and maintenance subscription";
                    // The date is formatted in the US locale so the month abbreviation in the
                    // message does not change with the server's locale.
                    String expiredDate = DateUtil.format(new Date(expiredOn), "dd-MMM-yyyy", Locale.US);

                    errMsg += " has expired on " + expiredDate;
                    errMsg += ". Please contact our sales representative to renew your subscription.";
                    throw new DbsException(errMsg);
                }
            }
		}
		catch (LicenseException e)
		{
			// A license read failure is logged, then rethrown as a DbsException so the caller
			// handles it like any other failed check.
			ServerContext.getLogger().logException(e, "", "", SystemLog.Type.APIServiceError);

			String errMsg = "License key error! Error=" + e.getMessage();
			throw new DbsException(errMsg);
		}
	}

	/**
	 * Emits one self-closing User element made only of attributes, ending with the line separator.
	 */
	private void writeUser(StringBuffer s, User u, String id, StorageStatBean min, StorageStatBean max, StorageStatBean avg, StorageStatBean total, List<com.ixdaria.afc.cpf.User> lsUser)
	{
		s.append("<User");

		s.append(getAttrib("loginName",         u.getName()));
		
		String owner = u.getOwner();
		// An empty owner gives an empty Owner attribute; any other owner is replaced by its admin
		// display name.
		s.append(getAttrib("Owner",        "".equals(owner) ? "" : AccountManager.getAdminDisplayName(owner)));
		// The only caller passes an empty id, so UserId is always the long login name here.
		if ("".equals(id))
			s.append(getAttrib("UserId",       u.getLongLoginName()));
		else
			s.append(getAttrib("UserId",       id));

		if(min != null)
		{
			s.append(getAttrib("minDataSize",          min.getRawDataSize()));
			s.append(getAttrib("minDataFileNo",  min.getDataNo()));
			s.append(getAttrib("minRetainSize",        min.getRawRetainSize()));
			s.append(getAttrib("minRetainFileNo", min.getRetainNo()));
			s.append(getAttrib("minUploadSize", min.getRawUploadSize()));
			s.append(getAttrib("minUploadFileNo", min.getUploadNo()));
		}

		if(max != null)
		{
			s.append(getAttrib("maxDataSize",          max.getRawDataSize()));
			s.append(getAttrib("maxDataFileNo",  max.getDataNo()));
			s.append(getAttrib("maxRetainSize",        max.getRawRetainSize()));
			s.append(getAttrib("maxRetainFileNo", max.getRetainNo()));
			s.append(getAttrib("maxUploadSize", max.getRawUploadSize()));
			s.append(getAttrib("maxUploadFileNo", max.getUploadNo()));
		}

		if(avg != null)
		{
			s.append(getAttrib("avgDataSize",          avg.getRawDataSize()));
			s.append(getAttrib("avgDataFileNo",  avg.getDataNo()));
			s.append(getAttrib("avgRetainSize",        avg.getRawRetainSize()));
			s.append(getAttrib("avgRetainFileNo", avg.getRetainNo()));
			s.append(getAttrib("avgUploadSize", avg.getRawUploadSize()));
			s.append(getAttrib("avgUploadFileNo", avg.getUploadNo()));
		}

		if(total != null)
		{
			// Only the upload size is reported from the total bean, unlike the six values written
			// for each of the other three beans.
			s.append(getAttrib("totalUploadSize", total.getRawUploadSize()));
		}

		ModuleSettings mos = u.getModuleSettings();

		s.append(getAttrib("exchangeMailboxQuota",      mos.getMSExMailboxQuota()));
		s.append(getAttrib("enableExchangeMailbox",    mos.isMSExchangeMailboxBackupEnabled()));
		s.append(getAttrib("enableMSSQL",     mos.isMSSQLBackupEnabled()));
		s.append(getAttrib("enableMSExchange",      mos.isMSExchangeBackupEnabled()));
		s.append(getAttrib("enableOracle",          mos.isOracleBackupEnabled()));
		s.append(getAttrib("enableLotusNotes",      mos.isLotusNotesBackupEnabled()));
		s.append(getAttrib("enableLotusDomino",     mos.isLotusDominoBackupEnabled()));
		s.append(getAttrib("enableMySQL",           mos.isMySQLBackupEnabled()));
		s.append(getAttrib("enableInFileDelta",    mos.isInFileDeltaEnabled()));
		s.append(getAttrib("enableShadowCopy",          mos.isShadowCopyEnabled()));
		s.append(getAttrib("EnableNASClient",          mos.isNasClientEnabled()));

		/*
		 * Hyper-V
		 */
		s.append(getAttrib("msVMQuota",        getQuota(mos.getMSHyperVVMQuota(), mos.getMSHyperVVMQuotaType(), "GUESTVM")));
		s.append(getAttrib("enableMsVm",        mos.isMSHyperVBackupEnabled()));

		/*
		 * VMware
		 */
		s.append(getAttrib("VMwareQuota",          getQuota(mos.getVMwareVMQuota(), mos.getVMwareVMQuotaType(), "GUESTVM")));
		s.append(getAttrib("enableVMware",          mos.isVMwareBackupEnabled()));

		/*
		 * CDP
		 */
		s.append(getAttrib("EnableCDP",             mos.isCDPEnabled()));

		/*
		 * Shadow Protect
		 */
		s.append(getAttrib("EnableShadowProtectBareMetal",             mos.isShadowProtectBackupEnabled()));

		/*
		 * Windows 2008 Server
		 */
		s.append(getAttrib("EnableWinServer2008BareMetal",             mos.isMSWindowsSystemBackupEnabled()));

		/*
		 * Hyper-V Socket
		 */
		s.append(getAttrib("msVMSocketQuota",        getQuota(mos.getMSHyperVVMQuota(), mos.getMSHyperVVMQuotaType(), "SOCKET")));

		/*
		 * VMware Socket
		 */
		s.append(getAttrib("VMwareSocketQuota",        getQuota(mos.getVMwareVMQuota(), mos.getVMwareVMQuotaType(), "SOCKET")));

		s.append(getAttrib("enableWinSysState",        mos.isMSWindowsSystemStateBackupEnabled()));
		s.append(getAttrib("enableMobile",        mos.isMobileEnabled()));
		s.append(getAttrib("mobileQuota",        mos.getMobileQuota()));

		s.append(getAttrib("enableOffice365ExOnlineBkp",        mos.isOffice365MailEnabled()));
		s.append(getAttrib("office365ExOnlineBkpQuota",        mos.getOffice365MailQuota()));

    s.append(getAttrib("enableGwsBkp",        mos.isGoogleWorkspaceEnabled()));
    s.append(getAttrib("GwsBkpQuota",        mos.getGoogleWorkspaceQuota()));

		// The quota is computed from the full user list passed in from getBillingInfo, not from
		// this user alone.
		s.append(getAttrib("quota",    u.getQuota(lsUser)));

		s.append(getAttrib("type",         u.getType()));
		s.append(getAttrib("clientType",         u.getClientType()));
		s.append(getAttrib("bandwidth",    u.getBandwidth()));
		// The registration date is stored as epoch milliseconds and reported as a day only, in
		// yyyy-MM-dd form.
		s.append(getAttrib("registrationDate",     DateUtil.format(new Date(u.getRegistrationDate()), "yyyy-MM-dd", Locale.US)));

		s.append(getAttrib("status",         u.getStatus()));

		s.append("/>");
		s.append(LINE_SEP);
	}

	/**
	 * Reports a VM quota only under the attribute matching its quota type: for example a quota of
	 * 5 with type SOCKET gives 5 for the SOCKET attribute and 0 for the GUESTVM one.
	 */
	private long getQuota(long quota, String vmQuotaType, String checkedVmQuotaType)
	{
	    return vmQuotaType.equals(checkedVmQuotaType) ? quota : 0;
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original throwable is thrown as is; the
		// RuntimeException return type lets callers write throw sneakyThrow(t) and end a branch.
		throw (T) thrown;
	}
}
