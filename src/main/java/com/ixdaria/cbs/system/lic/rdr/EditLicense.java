/*
 * Fills an EditLicenseBean for the license settings page. setBean applies the locale's date
 * format, takes the parsed license when one exists and otherwise the license instance as
 * reference, and runs the edit steps only when loadForRecalculate is true. editErrorMessage runs
 * the setMsg checks (expiry, instance quota, server stop, and with a license key also support date
 * and token) and copies the non-empty messages into errMsg. editLicenseModuleQuota builds the
 * two-row quota table, for users and backup servers, through addRow.
 */
package com.ixdaria.cbs.system.lic.rdr;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.Constant;
import com.ixdaria.rdr.core.init.LicenseKeyParam;
import com.ixdaria.rdr.core.init.LicenseParam;
import com.ixdaria.rdr.core.lic.LicConstant;
import com.ixdaria.rdr.core.lic.License;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Locale;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Style;

public class EditLicense extends StrutsAction implements IConstant
{
	/**
	 * The date format and locale are set even when loadForRecalculate is false; editDateFormat
	 * skips a null bean, but the later steps call methods on it.
	 */
	public static void setBean(EditLicenseBean bean, String service, HttpServletRequest request, boolean loadForRecalculate) 
	{
		editDateFormat(bean, request);
		
		Config.getSystemParam();
		LicenseParam licenseParam = Config.getLicenseParam();
		LicenseKeyParam licenseKeyParam = Config.getLicenseKeyParam();
		License reference = null;
		if(licenseParam.getParsedLicense() != null)
		{
			reference = licenseParam.getParsedLicense();
		}
		else
		{
			reference = licenseParam.getLicenseInstance();
		}
		if(loadForRecalculate)
		{
			editLicenseInfo(bean, licenseParam);
			editInstanceQuota(bean, reference, licenseParam);
			editUserQuota(bean, reference, licenseParam);
			editDetail(bean, reference, licenseParam);
			editErrorMessage(bean, request);
			editLicenseModuleQuota(bean, reference, licenseParam, request);
		}
	}
	
	private static void editLicenseInfo(EditLicenseBean bean, LicenseParam licenseParam)
	{
		bean.setLicenseeName(licenseParam.getLicenseeName());
		bean.setLicenseKey(licenseParam.getProductKey());
		bean.setUseProxy(licenseParam.isUseProxy());
	}
	
	private static void editInstanceQuota(EditLicenseBean bean, License reference, LicenseParam licenseParam)
	{
	}
	
	private static void editUserQuota(EditLicenseBean bean, License reference, LicenseParam licenseParam)
	{
	}	
	
	/**
	 * Product name and dates are copied only when a parsed license exists, in which case reference
	 * is that parsed license.
	 */
	private static void editDetail(EditLicenseBean bean, License reference, LicenseParam licenseParam)
	{
		bean.setProductVersion("10.1.0.24");
		
		if(licenseParam.getParsedLicense() != null)
		{
			bean.setProductName(reference.getProductName());
		}
		
		if(licenseParam.getParsedLicense() != null)
		{
			bean.setExpiryDate(reference.getExpiryDate());
		}
		
		if(licenseParam.getParsedLicense() != null)
		{
			bean.setSupportExpiryDate(reference.getSupportExpiryDate());
		}
	}
	
	/**
	 * A License.Expt while loading the instance is ignored. Nothing is changed when Rdr is
	 * disabled, or for license types 68 and 69 when there are no backup servers.
	 */
	public static void editErrorMessage(EditLicenseBean bean, HttpServletRequest request) 
	{
		License reference = null;
		try 
		{
			reference = Config.getLicenseParam().getLicenseInstance();
		}
		catch (License.Expt e) 
		{
			//Do nothing
		}
		
		if(!Config.getSystemParam().isEnableRdr())
		{
			return;
		}
		
		if(    (reference.getType() == 68 || reference.getType() == 69)
			&& Config.getSystemParam().getBackupServers().size() == 0 ) 
		{
			return;
		}
		else
		{
			EditLicenseBean editBean = setMsg(bean, request);

			// The six messages are copied in a fixed order, so the last non-empty one wins. For
			// example, when the support and license messages are both set, errMsg ends up as the
			// license message, and a server stop message overrides all the others.
			String errMsg = editBean.getSupportErrMsg();
			if(!"".equals(errMsg))
			{
				editBean.setErrMsg(errMsg);
			}
			
			errMsg = editBean.getInstanceQuotaErrMsg();
			if(!"".equals(errMsg))
			{
				editBean.setErrMsg(errMsg);
			}			
			
			errMsg = editBean.getMacErrMsg();
			if(!"".equals(errMsg))
			{
				editBean.setErrMsg(errMsg);
			}
			
			errMsg = editBean.getLicenseErrMsg();
			if(!"".equals(errMsg))
			{
				editBean.setErrMsg(errMsg);
			}
			
			errMsg = editBean.getOtherErrMsg();
			if(!"".equals(errMsg))
			{
				editBean.setErrMsg(errMsg);
			}			
			
			errMsg = editBean.getServerStopMsg();
			if(!"".equals(errMsg))
			{
				editBean.setErrMsg(errMsg);
			}
			
			// When all six are empty, errMsg is reset to "", which also clears the
			// LICENSE_CHECK_ERR_MSG that setMsg sets when a check throws.
			if("".equals(editBean.getSupportErrMsg()) 
			 &&	"".equals(editBean.getInstanceQuotaErrMsg())
			 && "".equals(editBean.getMacErrMsg())
			 && "".equals(editBean.getLicenseErrMsg())
			 && "".equals(editBean.getOtherErrMsg())
			 && "".equals(editBean.getServerStopMsg()))
			{
				editBean.setErrMsg("");
			}
			return;
		}
	}
	
	private static void editLicenseModuleQuota(EditLicenseBean bean, License reference, LicenseParam licenseParam, HttpServletRequest request)
	{
		// Reuses the bean's existing table and creates a ListLicenseModuleBean only when there is
		// none; its rows are replaced either way.
		ListTableBean licenseModuleList = bean.getLicenseModules();
		if (licenseModuleList == null) 
		{
			licenseModuleList = new ListLicenseModuleBean();
		}
    	
        ArrayList<ListTableRow> rs = new ArrayList<ListTableRow>();
        
        long totalUserQuota = reference.getUserQuota();
        long usedUserQuota = 0l;
        long availableUserQuota = 0l;
        
        // licenseParam holds the remaining quota, so used is total minus remaining. For example, a
        // total of 10 with 3 remaining gives 7 used and 3 available; an unlimited total leaves
        // both at 0.
        if (totalUserQuota != License.UNLIMITED) 
        {
        	usedUserQuota = totalUserQuota - licenseParam.getUserQuota();
        	availableUserQuota = licenseParam.getUserQuota();
        }

        String tblLicenseModules_colUsers = MessageLookup.getMessage(request, "jsp.systemSettings.license.redirector.licenseModules.NumberOfUsers");
        addRow(0, tblLicenseModules_colUsers, totalUserQuota, usedUserQuota, availableUserQuota, rs);
        
        long totalInstanceQuota = reference.getInstanceQuota();
        long usedInstanceQuota = 0l;
        long availableInstanceQuota = 0l;
        
        if (totalInstanceQuota != License.UNLIMITED)
        {
        	usedInstanceQuota = totalInstanceQuota - licenseParam.getInstanceQuota();
        	availableInstanceQuota = licenseParam.getInstanceQuota();
        }
        
        String tblLicenseModules_colInsts = MessageLookup.getMessage(request, "jsp.systemSettings.license.redirector.licenseModules.NumberOfBackupServers");

        addRow(1, tblLicenseModules_colInsts, totalInstanceQuota, usedInstanceQuota, availableInstanceQuota, rs);
		
		licenseModuleList.setRows(rs);
		
		bean.setLicenseModules(licenseModuleList);
	}
    
    /**
     * Each row holds, in order, the row index, the module label, the total quota, and the used and
     * available counts. A total of -1 is shown as "Unlimited", and any negative total shows "--"
     * for used and available.
     */
    private static void addRow(int row, String msg, long totalQuota, long useQuota, long availableQuota, ArrayList<ListTableRow> rs)
    {
        ListTableRow r;
        ArrayList<ListTableColumn> c = new ArrayList<ListTableColumn>();
        c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_value, false, false), row));
        c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_module, true, false), msg));
        if(totalQuota == -1)
        {
        	c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_quota, true, false), "Unlimited"));
        }
        else
        {
        	c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_quota, true, false), totalQuota));
        }
        if (totalQuota >= 0)
        {
	        c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_used, true, false), "" + useQuota));
	        c.add(new ListTableColumn(new IConstant$Column(getAvailableColSpec(availableQuota), true, false), "" + availableQuota));
        }
        else
        {
        	c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_used, true, false), "--"));
        	c.add(new ListTableColumn(new IConstant$Column(LicenseModuleColumns.col_avail, true, false), "--"));
        }
        r = new ListTableRow(c, row, false, false, false);
        rs.add(r);
    }

    /**
     * A negative available count gets a red style. For example, a total of 5 with -2 remaining
     * shows 7 used and -2 available in red.
     */
    private static IConstant$ColumnSpec getAvailableColSpec(long availableQuota)
    {
        if (availableQuota < 0)
        {
            // shown in red when the quota is exceeded
            return LicenseModuleColumns.createAvailColSpec(new IConstant$Style("color:#ff0000;", "", ""));
        }
        else
        {
            return LicenseModuleColumns.col_avail;
        }
    }  	
	
    /**
     * Every check returns the same bean. If any check throws, for instance because there is no
     * parsed license, the generic LICENSE_CHECK_ERR_MSG is set, and the checks that already ran
     * keep their messages.
     */
    public static EditLicenseBean setMsg(EditLicenseBean bean, HttpServletRequest request) 
	{
		try 
		{
			LicenseParam licenseParam = Config.getLicenseParam();
			
			License parsedLicense = licenseParam.getParsedLicense();
			bean = checkExpiryDate(bean, parsedLicense, request);
			bean = checkInstanceQuota(bean, parsedLicense);
			bean = checkServerStopped(bean, request);
			
			// The support date and token are checked only when a license key is stored.
			if(!"".equals(Config.getLicenseKeyParam().getLicenseKey()))
			{
				bean = checkSupportDate(bean, parsedLicense);
				bean = checkToken(bean, parsedLicense, Config.getLicenseKeyParam().getRespToken());
			}
		}
		catch (Exception ex) 
		{
			bean.setErrMsg(LicConstant.LICENSE_CHECK_ERR_MSG);
		}

		return bean;
	}
	
	/**
	 * A token mismatch appends TOKEN_MISMATCH_MSG. If the grace period check then throws, the
	 * license message is cleared, which also drops any expiry message added earlier, and is
	 * replaced by the mismatch, grace expired and detail texts joined with spaces.
	 */
	private static EditLicenseBean checkToken(EditLicenseBean bean, License parsedLicense, String token) 
	{
		if(!parsedLicense.verifyToken(token))
		{
			bean.addLicenseErrMsg(LicConstant.TOKEN_MISMATCH_MSG);
			try 
			{
				parsedLicense.checkMismatchAfterGracePeriod();
			}
			catch (License.Expt e) 
			{
				bean.setLicenseErrMsg("");
				String gracePeriodExpiredMsg = LicConstant.TOKEN_MISMATCH_MSG+" ";
				gracePeriodExpiredMsg += LicConstant.GRACE_PERIOD_EXPIRED_MSG+" "+LicConstant.GRACE_PERIOD_EXPIRED_DETAIL;
				bean.addLicenseErrMsg(gracePeriodExpiredMsg);
			}
		}
		return bean;
	}

	private static EditLicenseBean checkSupportDate(EditLicenseBean bean, License parsedLicense) 
	{
		long supportExpiryDate = parsedLicense.getSupportExpiryDate();
		// Support counts as expired when this release's date is later than the support expiry
		// date.
		if(Constant.releaseDate > supportExpiryDate)
		{
			bean.setSupportErrMsg(LicConstant.SUPPORT_EXPIRED_MSG);
		}
		else
		{
			bean.setSupportErrMsg("");
		}
			
		return bean;
	}

	private static EditLicenseBean checkInstanceQuota(EditLicenseBean bean, License parsedLicense) 
	{
		try {
			parsedLicense.checkLicInstanceQuota();
			bean.setInstanceQuotaErrMsg("");
		}
		catch(Exception e)
		{
			// Only an exception whose message equals INSTANCE_QUOTA_EXCEEDED_MSG is reported as
			// exceeded; any other failure gets the generic quota error.
			if(LicConstant.INSTANCE_QUOTA_EXCEEDED_MSG.equals(e.getMessage()))
			{
				bean.setInstanceQuotaErrMsg(LicConstant.INSTANCE_QUOTA_EXCEEDED_MSG);
			}
			else
			{
				bean.setInstanceQuotaErrMsg(LicConstant.INSTANCE_QUOTA_ERR_MSG);
			}
		}
			
		return bean;
	}

	/**
	 * If checkLicTime throws while the expiry date is 0 or the fixed constant below, the license
	 * message is cleared instead of reporting expiry; otherwise the expiry message is appended,
	 * and types 68 and 69 also get the info text and the buy button.
	 */
	private static EditLicenseBean checkExpiryDate(EditLicenseBean bean, License parsedLicense, HttpServletRequest request) 
	{
		boolean skipAlert = parsedLicense.isSkipAlert();
		try {
			parsedLicense.checkLicTime(skipAlert);
			bean.setLicenseErrMsg("");
		} catch (Exception e) {
			long expiryDate = parsedLicense.getExpiryDate();
			if(expiryDate == 0)
			{
				bean.setLicenseErrMsg("");
			}
			else if(expiryDate == -9058118400000L)
			{
				bean.setLicenseErrMsg("");
			}
			else
			{
				bean.addLicenseErrMsg(LicConstant.LICENSE_EXPIRED_MSG);
	
				if(parsedLicense.getType() == 68 || parsedLicense.getType() == 69)
				{
					bean.setInfoMsg(MessageLookup.getMessage(request, "jsp.system.config.license.jsp.EvalExpired.Msg"));
					bean.setShowBuyButton(true);
				}
			}
		}
		
		return bean;
	}

	private static EditLicenseBean checkServerStopped(EditLicenseBean bean, HttpServletRequest request) 
	{
		LicenseKeyParam licenseKeyParam = Config.getLicenseKeyParam();
		// A stopped server takes its message from LicenseKeyParam.getLicError; otherwise the
		// message is reset to "".
		if(licenseKeyParam.isRDRStopped())
		{
			bean.setServerStopMsg(LicenseKeyParam.getLicError(request));
		}
		else
		{
			bean.setServerStopMsg("");
		}
		
		return bean;
	}	
	
    /**
     * Converts the request locale's date format into a pattern with DateUtil.toDatePattern and
     * stores it on the bean along with the locale.
     */
    private static void editDateFormat(EditLicenseBean bean, HttpServletRequest request)
    {
    	if(bean == null)
    	{
    		return;
    	}
    	
        Locale locale = MessageLookup.getLocale(request);
        String dateFormatPattern = DateUtil.toDatePattern(MessageLookup.getDateFormat(locale));
        bean.setDateFormat(dateFormatPattern);
        bean.setLocale(locale);
    }	
	
}
