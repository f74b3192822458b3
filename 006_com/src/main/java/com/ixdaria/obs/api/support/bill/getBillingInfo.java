/*
 * Serves an XML billing report of per-user storage statistics for one month. execute opens a UTF-8
 * writer on the response and hands it to getBillingInfo, which runs the password, parameter,
 * support-contract and owner checks. It then loads every user name, filters the users by the Owner
 * parameter, loads each chosen user's storage statistics for YearMonth and has writeUser append
 * one User element. The whole Users document is built in a StringBuffer and written once, so an
 * exception raised before that write leaves only the err element in the response.
 */
package com.ixdaria.obs.api.support.bill;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.LicenseEntry;
import com.ixdaria.cbs.LicenseInfo;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.user.bean.ShowUserStorageStatForm;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class getBillingInfo extends ApiStructsAction
{
	/**
	 * The platform line separator, so the line breaks between User elements depend on the server's
	 * operating system.
	 */
	private static final String lineSeparator = System.getProperty( "line.separator" );

	@SneakyThrows
	public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		response.setContentType("text/xml");
		Writer writer = null;
		String owner = request.getParameter("Owner");
		try
		{
			// Every exception from getBillingInfo, including those from its checks, lands in the
			// catch below, is logged, and reaches the caller as an err element rather than as an
			// HTTP error status.
			writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");
			getBillingInfo(request, writer, owner);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ServerContext.getSystemLogger().logError("[Api][getBillingInfo]", e, "", "", SystemLog.Type.APIServiceError);
			writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
		}finally
		{
			// Closing the writer flushes its buffered characters to the response, and returning
			// null tells Struts the response body is already complete.
			if(writer!=null)writer.close();
		}
		return(null);
	}

	@SneakyThrows
	private void getBillingInfo(HttpServletRequest request, Writer writer, String owner)
	{
		checkSysPwd(request);
		String month = request.getParameter("YearMonth");
		validateMandatoryParameter("YearMonth", month);
		// This check throws before any user is loaded, so an expired support contract yields no
		// user data at all.
		checkSupportExpired(ServerContext.getLicenseInfo(), ServerContext.getLicenseEntry());
		validateOwner(owner);
		UserAccessManager um = ServerContext.getUserAccessManager();
		DbsManager dm = ServerContext.getDbsManager();
		Collection list = dm.getUserNames(false);
		// Quotas are fetched once here and passed to every writeUser call, where each user's quota
		// is resolved from this collection.
		Collection quotaMap = ServerContext.getQuotaManager().getQuotas();
		StringBuffer out = new StringBuffer("");
		out.append("<Users>");
		out.append(lineSeparator);
		for(Iterator it = list.iterator(); it.hasNext();)
		{
			String name = (String)it.next();
			// Each profile is loaded in full, even when the owner test below then rejects the
			// user.
			User user = dm.loadUser(name, "");
			// An empty owner lists the users it owns, or all users when it is an admin
			if(owner == null || ("".equals(owner) &&
							(owner.equals(user.getOwner()) || (um.getUser(owner, false)!=null && "admin".equals(um.getUser(owner, false).getRole()))))||
							owner.equals(user.getOwner()))
			{
				// When owner is null, every user reaches this point. A non-empty owner admits only
				// the users whose owner equals it, and a user that fails the test is left out with
				// no trace in the output.
				ShowUserStorageStatForm sForm = new ShowUserStorageStatForm();
				// The month string and "all" are passed straight to DbsManager, which fills the
				// form's minimum, maximum, average and total beans that writeUser reads.
				dm.loadStorageStat(user, sForm, month, "all");
				// Passing an empty userId makes writeUser report the user's long login name as
				// UserId.
				writeUser(out, user, "", sForm.getMininumStorage(), sForm.getMaxinumStorage(), sForm.getAverageStorage(), sForm.getTotalStorage(), quotaMap);
			}
		}
		out.append("</Users>");
		writer.write(out.toString());
	}
	
	/**
	 * A support contract value of 0 skips the expiry test, so billing stays enabled. Otherwise the
	 * expiry in milliseconds is compared with the current clock, and being even one millisecond
	 * past it disables the module.
	 */
	private void checkSupportExpired(LicenseInfo info, LicenseEntry entry) throws BackupSetException
	{
		try
		{
			Licence lic = info.getLicense();
	    	long sc = lic.getSupportContract();
			if(0 != sc)
	    	{
	    		long expires = lic.getSupportExpiry();
	    		long currentTime = System.currentTimeMillis();
	    		if(currentTime > expires)
	    		{
	    			// The message shows the expiry as day, three-letter English month and
	    			// four-digit year; Locale.US keeps the month name from following the server
	    			// locale.
	    			String expireDate = DateUtil.format(new Date(expires), "dd-MMM-yyyy", Locale.US);
	    			throw new BackupSetException("This billing module has been disabled because your support and maintenance subscription has " +
										 "expired on "+expireDate+ ". Please contact our sales " +
										 "representative to renew your subscription.");
	    		}
	    	}
		}
		catch(LicenseException e)
		{
			// A license that cannot be read is logged and rethrown as BackupSetException, so
			// execute reports it like any other failure.
			ServerContext.getSystemLogger().logException(e, "", "", SystemLog.Type.APIServiceError);
			throw new BackupSetException("License key error! Error="+ e.getMessage());
		}
	}

	/**
	 * Appends one self-closing User element built from getAttrib pairs, then a line separator, so
	 * each user sits on its own line.
	 */
	private void writeUser(StringBuffer out, User user, String userId, ShowUserStorageStatForm.StorageStatBean min, ShowUserStorageStatForm.StorageStatBean max, ShowUserStorageStatForm.StorageStatBean average, ShowUserStorageStatForm.StorageStatBean total,Collection c)
	{
		out.append("<User");
		out.append(getAttrib("loginName", user.getName()));
		out.append(getAttrib("Owner", user.getOwner()));
		// getBillingInfo always passes an empty userId, so within this class UserId is always the
		// long login name.
		if("".equals(userId))
			out.append(getAttrib("UserId", user.getLongLoginName()));
		else
			out.append(getAttrib("UserId", userId));
		// Any statistics bean may be null, and a null bean drops its whole group of six attributes
		// instead of writing zeros.
		if(min != null)
		{
			out.append(getAttrib("minDataSize", min.getRawDataSize()));
			out.append(getAttrib("minDataFileNo", min.getDataNo()));
			out.append(getAttrib("minRetainSize", min.getRawRetainSize()));
			out.append(getAttrib("minRetainFileNo", min.getRetainNo()));
			out.append(getAttrib("minUploadSize", min.getRawUploadSize()));
			out.append(getAttrib("minUploadFileNo", min.getUploadNo()));
		}
		if(max != null)
		{
			out.append(getAttrib("maxDataSize", max.getRawDataSize()));
			out.append(getAttrib("maxDataFileNo", max.getDataNo()));
			out.append(getAttrib("maxRetainSize", max.getRawRetainSize()));
			out.append(getAttrib("maxRetainFileNo", max.getRetainNo()));
			out.append(getAttrib("maxUploadSize", max.getRawUploadSize()));
			out.append(getAttrib("maxUploadFileNo", max.getUploadNo()));
		}
		if(average != null)
		{
			out.append(getAttrib("avgDataSize", average.getRawDataSize()));
			out.append(getAttrib("avgDataFileNo", average.getDataNo()));
			out.append(getAttrib("avgRetainSize", average.getRawRetainSize()));
			out.append(getAttrib("avgRetainFileNo", average.getRetainNo()));
			out.append(getAttrib("avgUploadSize", average.getRawUploadSize()));
			out.append(getAttrib("avgUploadFileNo", average.getUploadNo()));
		}
		// Only the upload size is reported from the total bean.
		if(total!=null){
			out.append(getAttrib("totalUploadSize",total.getRawUploadSize()));
		}
		// Module flags and quotas are written for every user, whether or not storage statistics
		// were found.
		ModuleSettings mod = user.getModuleSettings();
		out.append(getAttrib("exchangeMailboxQuota", mod.getMSExMailboxQuota()));
		out.append(getAttrib("enableExchangeMailbox", mod.isMSExchangeMailboxBackupEnabled()));
		out.append(getAttrib("enableMSSQL", mod.isMSSQLBackupEnabled()));
		out.append(getAttrib("enableMSExchange", mod.isMSExchangeBackupEnabled()));
		out.append(getAttrib("enableOracle", mod.isOracleBackupEnabled()));
		out.append(getAttrib("enableLotusNotes", mod.isLotusNotesBackupEnabled()));
		out.append(getAttrib("enableLotusDomino", mod.isLotusDominoBackupEnabled()));
		out.append(getAttrib("enableMySQL", mod.isMySQLBackupEnabled()));
		out.append(getAttrib("enableInFileDelta", mod.isInFileDeltaEnabled()));
		out.append(getAttrib("enableShadowCopy", mod.isShadowCopyEnabled()));
		out.append(getAttrib("EnableNASClient", mod.isNasClientEnabled()));
		out.append(getAttrib("EnableDeltaMerge", mod.isDeltaMergeEnabled()));
		out.append(getAttrib("msVMQuota", mod.getMSHyperVVMQuota()));
		out.append(getAttrib("enableMsVm", mod.isMSHyperVBackupEnabled()));
		out.append(getAttrib("VMwareQuota", mod.getVMwareVMQuota()));
		out.append(getAttrib("enableVMware", mod.isVMwareBackupEnabled()));
		out.append(getAttrib("EnableCDP", mod.isCDPEnabled()));
		out.append(getAttrib("EnableShadowProtectBareMetal", mod.isShadowProtectBackupEnabled()));
		out.append(getAttrib("EnableWinServer2008BareMetal", mod.isMSWindowsSystemBackupEnabled()));
		out.append(getAttrib("quota", user.getQuota(c)));
		out.append(getAttrib("type", user.getType()));
		out.append(getAttrib("clientType", user.getClientType()));
		out.append(getAttrib("bandwidth", user.getBandwidth()));
		// The registration date is held as milliseconds and written as year-month-day.
		out.append(getAttrib("registrationDate", DateUtil.format(new Date(user.getRegistrationDate()), "yyyy-MM-dd", Locale.US)));
		out.append(getAttrib("status", user.getStatus()));
		out.append("/>");
		out.append(lineSeparator);
	}
}
