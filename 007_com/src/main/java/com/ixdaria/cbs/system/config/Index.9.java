package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.mfa.twilio.TwilioAccessInfo;
import com.ixdaria.cbs.core.mfa.twilio.TwilioSMSManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.CloudDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obx.cxp.cloud.InvalidCloudAuthException;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>Index</b> --- (EditTabs)the class to process system config page
 * <p>
 */
public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant
{
	private static final ButtonInfo createButton;
	private static final ButtonInfo deleteButton;
	
	@Override
	public ActionForward execute(ActionMapping f, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		Admin ai;
		// Without an admin in the session the request goes to the logon page.
		if((ai = (Admin)session.getAttribute("system")) == null)
		{
			return getActionForward(f, "system-logon", request, response);
		}
		
		String loginName = "";
		IndexBean indexBean = (IndexBean)form;
		
		setRightButtons(request, ai, indexBean);
		
        EditConfigBean editConfigBean = indexBean.getEditConfigBean();
        if (editConfigBean == null) 
        {
        	editConfigBean = new EditConfigBean();
            indexBean.setEditConfigBean(editConfigBean);
        }
        
		try
		{
			// The SMS test runs before any table handles the request. It returns null unless
			// callTrigger is "testSMS".
			ActionForward reDirect = getTestMFAActionForward(session,indexBean, editConfigBean, ai, f, request, response);
			if (isForward(reDirect)) return reDirect;
			
			ActionForward forward;
			
	        forward = getActionForward(this, editConfigBean, f, request, response);
	        // This bean returns early only for an AJAX result, while the tables below return on
	        // any forward.
	        if (isAjax(forward)) return forward;
	        
			forward = getActionForward(this, editConfigBean.getEmailServerSettingTable(), f, request, response);
			if (isForward(forward)) return forward;
			
			forward = getActionForward(this, editConfigBean.getAdminContactTable(), f, request, response);
			if (isForward(forward)) return forward;
			
			forward = getActionForward(this, editConfigBean.getServerSettingTable(), f, request, response);
			if (isForward(forward)) return forward;
			
	        forward = getActionForward(this, editConfigBean.getLanguageTable(), f, request, response);
	        if (isForward(forward)) return forward;
			
	        forward = getActionForward(this, editConfigBean.getSysUserTable(), f, request, response);
	        if (isForward(forward)) return forward;
	        
	        forward = getActionForward(this, editConfigBean.getDestinationTable(), f, request, response);
	        if (isForward(forward)) return forward;
	                
	        forward = getActionForward(this, editConfigBean.getSslCertificateTable(), f, request, response);
	        if (isForward(forward)) return forward;	        		
			
			forward = getActionForward(this, indexBean, f, request, response);
			
			// The error message survives one extra request. The first pass arms the flag and the
			// next pass clears the message, so it is shown once.
			if(indexBean.isResetErrorMessage())
			{
				indexBean.setErrorMessage("");
				indexBean.setResetErrorMessage(false);
			}
			else
			{
				indexBean.setResetErrorMessage(true);
			}
			
			if (isForward(forward)) return forward;
			// An AJAX result yields null, so no page forward is rendered.
			if (isAjax(forward)) return null;
			
			LoginUser loginUser = (LoginUser) session.getAttribute("system");
			// Only show login name if it is not system user.
			if ( !(loginUser.getName().equals(com.ixdaria.obs.core.ServerConfig.getInstance().getSystemUser()) && StringUtil.hashPwd(loginUser.getPwd()).equals(com.ixdaria.obs.core.ServerConfig.getInstance().getSystemPwd())) ) 
			{
				loginName = loginUser.getName();
			}
			
			boolean loadValues = indexBean.getLoadValues();
	        editSystemSettings( request, editConfigBean, loginName, loadValues );
			
			setTabLabels(ai, indexBean);
			
	        editDestinations( editConfigBean, request, loadValues, ( Admin ) loginUser );
	        
	        // Values load from config only once. Later requests keep what the user edited in the
	        // bean.
	        if(loadValues)
	        {
	        	indexBean.setLoadValues(false);
	        }
	        
			return getActionForward(f, getSuccessForwardMapping(ai), request, response);
		}
		catch(Exception e)
		{
			CbsConfig.getSystemLog().logError("", e, SystemLog.Type.SystemConfigError);
			return getActionForward(f, "failure", request, response);
		}		
	}
	
	private ActionForward getTestMFAActionForward(HttpSession session, IndexBean indexBean, EditConfigBean editConfigBean, Admin ai, ActionMapping f, HttpServletRequest request, HttpServletResponse response)
	{
		String callTrigger = indexBean.getCallTrigger();
		if ( StringUtil.isEqual( "testSMS", callTrigger ) )
		{
			try
			{
				// copy user inupt to editConfigBean
				// Checking for country code and phone number
				setCountryCode(indexBean, editConfigBean, request);
				EditConfigBean.MFA.SmsVerification smsVerification = editConfigBean.getMfa().getSmsVerification();
				EditConfigBean.MFA.Sender sender = smsVerification.getTwilioSettings().getSender();
				TwilioAccessInfo accessInfo = smsVerification.getAccessInfo();
				TwilioSMSManager twilioMFAService = new TwilioSMSManager(accessInfo);
				
				twilioMFAService.verifyAccount();
				
				if(StringUtil.isEqual(EditConfigBean.MFA.Sender.SenderType.PHONE.name(), sender.getType()))
				{
					twilioMFAService.verifySenderPhone();
				}
				else if(StringUtil.isEqual(EditConfigBean.MFA.Sender.SenderType.SERVICE_ID.name(), sender.getType()))
				{
					twilioMFAService.verifySenderServiceId();
				}
				
				// Clearing the trigger keeps a later submit from repeating the Twilio test.
				indexBean.setCallTrigger(null);
				// The session admin is stored before ai is replaced by the reloaded account.
				session.setAttribute("systemToVerify", ai);
				
				ai = AccountManager.getAdmin(ai.getName());
					
				EditSysUserBean editSysUserBean = (EditSysUserBean)session.getAttribute("EditSysUserBean");
				List<String> phoneList = null;
				// Phone List for edit in session
				if(editSysUserBean != null && StringUtil.isEqual(editSysUserBean.getGeneral().getEditGeneralBean().getName(), ai.getDisplayName()))
				{
					phoneList = UpdateConfig.getPhoneList(editSysUserBean.getGeneral().getSecuritySettingsBean().getEditPhoneBeanList());					
				}
				else // Saved phone list of the admin
				{
					phoneList = ai.getSecuritySettings().getPhoneList();
				}
				
				// With no phone on record, the flow goes to adding a phone instead of sending the
				// SMS.
				if(phoneList == null || phoneList.isEmpty())
				{
					return getActionForward(f, "addPhone", request, response);
				}
				else
				{
					return getActionForward(f, "sms", request, response);
				}
			}
			catch(Exception e)
			{
				indexBean.setErrorMessage(e.getMessage());
				// The message is kept on the form before rethrowing. execute then logs the error
				// and forwards to "failure".
				throw e;
			}
		}
		else
		{
			return null;
		}
	}
	
	@SneakyThrows
	private void setCountryCode(IndexBean indexBean, EditConfigBean editConfigBean, HttpServletRequest request)
	{
		try
		{
			if( indexBean == null || editConfigBean == null ) return;
			
			// Sender value is only rewritten when SMS verification is enabled.
			if ( editConfigBean.getMfa().getSmsVerification().isEnable() )
			{
				EditConfigBean.MFA.Sender sender = editConfigBean.getMfa().getSmsVerification().getTwilioSettings().getSender();
				String countryCode = indexBean.getCountryCode();
				String phoneNumber = indexBean.getPhoneNumber();
				
				if (StringUtil.isEqual(EditConfigBean.MFA.Sender.SenderType.PHONE.name(), sender.getType()))
				{
					if (!isSupportedCountryCode(countryCode, true))
					{
						String errMsg = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("INVALID_COUNTRY_CODE",
														WebResources.getRequestLocale(request));
						indexBean.setErrorMessage(errMsg);
						indexBean.setResetErrorMessage(true);
						throw new Exception(errMsg);
					}
					
					// Country code and number together must be 6 to 14 digits with no separators
					// or plus sign. For example, "852" + "12345678" is 11 digits and passes, and
					// is then stored as "852-12345678".
					String ptuntString = "[0-9]{6,14}";
					
					if (!(countryCode + phoneNumber).matches(ptuntString))
					{
						String errMsg = com.ixdaria.obx.core.ObxMessages.MessageBundle.getMessage("INVALID_PHONE_NUMBER",
														WebResources.getRequestLocale(request));
						indexBean.setErrorMessage(errMsg);
						indexBean.setResetErrorMessage(true);
						throw new Exception(errMsg);
					}
					sender.setValue(countryCode + "-" + phoneNumber);
				}
				else
				{
					// Senders that are not PHONE type take the phone number field as their value
					// without the digit check.
					sender.setValue(indexBean.getPhoneNumber());
				}
			}
		}
		catch(Exception e)
		{
			// Rethrown as a plain Exception carrying only the message, so the original type and
			// cause are not kept. @SneakyThrows lets it escape without a throws clause.
			throw new Exception(e.getMessage());
		}
		
	}
	
	private void setRightButtons(HttpServletRequest request, Admin ai, IndexBean indexBean)
	{
		if(HelpManager.isShowHelp(request))
		{
			indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS);
		}
		else
		{
			indexBean.setRightButtons(IndexBean.RIGHT_BUTTONS_NO_HELP);
		}
	}
	
	private void setTabLabels(Admin ai, IndexBean indexBean)
	{
		if(ai == null || indexBean == null)
			return;
		
		indexBean.setTabs(IndexBean.FULL_TAB_LABELS);
	}
	
	private String getSuccessForwardMapping(Admin ai)
	{
		if(ai == null)
			return "failure";
		
		return "success";
	}
	
	private String getPredefinedDestNameColContent(EditDestinationBean eBean, Locale reqLocaleXI)
	{
		if (eBean == null) return "";
		
		CloudDestinationBean cloudDestBeanXI = eBean.optCurrentDestinationBean();
		
		String destinationNameXI = eBean.getName();
		if (cloudDestBeanXI != null)
		{
			try
			{
				cloudDestBeanXI.validateCloudAccessInfo(reqLocaleXI);
			}
			catch(InvalidCloudAuthException iCloudAuthExceptionXI)
			{
				// A destination whose cloud access info fails validation gets a warning icon as
				// HTML after its name.
				destinationNameXI += "<img style='margin-left:5px' src='/cbs/images/ico_warning_16.png'/>";
			}
		}
		
		return destinationNameXI;
	}
	
	// [ Support Predefined Destination ]
    private void editDestinations( EditConfigBean ecBean, HttpServletRequest request, boolean loadValues, Admin siteAdmin )
    {
    	if (loadValues)
    	{
    		ArrayList<EditDestinationBean> dbReadDestinationBeans = new ArrayList<EditDestinationBean>();
    		for (EditDestinationBean eDestinationBeanXI : CbsConfig.getDestinationSettings().getDestinationsCol())
    		{
    			// Destinations whose owner is hidden from this admin are left out of the list.
    			if (!AccountManager.isOwnerHidden(siteAdmin, eDestinationBeanXI.getOwner()))
    			{
    				// The page edits clones, not the beans held by CbsConfig's destination
    				// settings.
    				dbReadDestinationBeans.add(eDestinationBeanXI.clone()); 
    			}
    		}
    		
            ecBean.setDestinations(dbReadDestinationBeans);
    	}
    	
        List<EditDestinationBean> dbDestinationBeans = ecBean.getDestinationsCol();        

    	ListDestinationsBean ldBean = ecBean.getDestinationTable();
    	// A new table bean is marked as a system destination table only when it is first created.
    	if (ldBean == null)
        {
            ldBean = new ListDestinationsBean();
            ldBean.setSysDest(true);
        }
        ldBean.setCurrentView( DestinationColumns.DEFAULT_VIEW );
		ldBean.setCreateRowButton(createButton);
		ldBean.setDeleteRowButton(deleteButton);
		ldBean.setEditAction("/system/config/destination/EditDestination.do?update=Y");

		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
		if (dbDestinationBeans != null)
		{
			ListTableRow ltRow;
			ArrayList<ListTableColumn> columns;

			int rowsPerPage = DestinationColumns.DEFAULT_VIEW.getItemsPerPage();
            // Ceiling division: 25 destinations at 10 per page gives 3 pages, and an empty list
            // gives 0.
            ldBean.setTotalPages((dbDestinationBeans.size() + rowsPerPage - 1) / rowsPerPage);
            int r = 0;
            // Row counter r is 1-based and incremented before the test. With 10 rows per page,
            // page 2 gives minRow 10 and maxRow 20, so rows 11 to 20 are shown.
            int minRow = (ldBean.getCurrentPage() - 1) * rowsPerPage;
            int maxRow = ldBean.getCurrentPage() * rowsPerPage;

			for (EditDestinationBean destBean : dbDestinationBeans)
			{
                if ((++r <= minRow) || (r > maxRow)) 
                {
                    continue; // only display records for current page
                }

				columns = new ArrayList<ListTableColumn>();

				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.COL_ID, false, true), destBean.getID()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.getTypeColumnName(request), true, DestinationColumns.NAME_COLUMN_FLAG), DestinationType.PREDEFINED_DEST.getId()));
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.COL_NAME, true, DestinationColumns.NAME_COLUMN_FLAG), getPredefinedDestNameColContent(destBean, WebResources.getRequestLocale(request))));

				String dest = destBean.getDestination();
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.COL_DESTINATION, true, false),
						IConstant$Cloud.Local.name().equals(dest) ? EditUser.getLocalDestinationLabel(request) : WebResources.getRequestMessage(request, EditUser.getDestinationResKey(dest))));

				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.COL_INFO, true, false), EditDestinationBean.getInfo(request, destBean)));
				
				// Owner column
				String owner = destBean.getOwner();
				// A null or empty owner is shown as it is. Otherwise the alias name is shown.
				columns.add(new ListTableColumn(new IConstant$Column(DestinationColumns.COL_OWNER, true, false), (owner == null || "".equals(owner))? owner : com.ixdaria.cbs.account.AccountManager.getAliasName(owner))); // Use Admin Alias Name
				
				// The destination ID must parse as a long, or the exception sends execute to
				// "failure".
				ltRow = new ListTableRow(columns, Long.parseLong(destBean.getID()), false, true, true);
				rows.add(ltRow);
			}
		}

		ldBean.setRows(rows);
		ecBean.setDestinationTable(ldBean);
	}
}
