/*
 * Drives the page that adds or edits an administrator or reseller account across several tabs:
 * general details, two-factor phones and app devices, backup-user settings, and server and client
 * branding. execute is called for each request. It first offers the form and each nested list bean
 * to the EditTabs trigger dispatch and returns the first non-null forward. Otherwise it rebuilds
 * the list tables, either from the form already held or after loading the account named by the
 * "id" parameter. Triggers work on the EditSysUserBean kept in the session under
 * "EditSysUserBean", and most return null so that execute carries on and redraws the page. Static
 * helpers check uploaded branding images and password input, and add or remove tab privileges in
 * the session's "GRANTED_PRIVILEGES" collection.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.IConstant$FormatRequirement;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.obc.ClientSettings;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.net.RecordReader;
import com.ixdaria.afc.shop.bean.ResponseReceiptDates; // ResponseCbkGoReceiptDates (in no file) = the built GetReceiptDates response BuyManager.getReceipts returns
import com.ixdaria.afc.shop.bean.ResponseReceiptInfo; // ResponseCbkGoReceiptInfo (in no file) = the built receipt entry of that response
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Base64;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$SubscriptionSettings;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.pol.PasswordPolicyChecker;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.mfa.PhoneListView;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.obs.config.ObsConfigViews;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.BackupUserDestinationTable;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditDestinationBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean$ModuleQuota;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.ListDestinationsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean.BrandingDetailsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean$UIMessageBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesView;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListSubadminPaymentsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SubadminPaymentsView;
import com.ixdaria.cbs.system.config.accounts.profile.SysUserView;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.SystemFileView;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ServerSettingsViews;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException.NewLineSeparator;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.obc7.OnIxdariaService; // its nested BuyManager
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import lombok.SneakyThrows;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Uses itself as the EditTabs type argument, so every ITrigger below receives an EditSysUser as
 * its first argument.
 */
public class EditSysUser extends EditTabs<EditSysUser> implements
	com.ixdaria.afc.acp.brand.IConstant,
	com.ixdaria.afc.acp.ws.IConstant,
	com.ixdaria.cbs.IConstant
{
    /**
     * Shared target passed to the trigger dispatch in execute; the class declares no instance
     * fields, so one instance serves every request.
     */
    private final static EditSysUser instance = new EditSysUser();
    
    /**
     * Only forwards to the "addDelegateAdmin" mapping; the delegate list is not touched here.
     */
    public static final ITrigger<EditSysUser> addDelegateAdminTrigger = (t, mapping, form, request, reponse) ->
    {
	return getActionForward(mapping, "addDelegateAdmin", request, reponse);
    };
    
    /**
     * For each checked row, reads the name column, looks the account up by display name and
     * removes that account's getName() from the delegate list of the account being edited. A row
     * whose name matches no account is skipped silently.
     */
    public static final ITrigger<EditSysUser> removeDelegateAdminTrigger = (t, mapping, form, request, reponse) ->
    {
    	ListDelegateAdminBean listDelegateAdminBean = (ListDelegateAdminBean) form;
    	EditSysUserBean editSysUserBean = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
    	
    	for (ListTableRow row : listDelegateAdminBean.getRows())
    	{
    	    if (!row.isChecked())
    	    {
    	    	continue;
    	    }
    	    
    	    for (ListTableColumn col : row.getCols())
    	    {
    			// Columns are matched by column-spec ID rather than by position, so reordering the
    			// view's columns does not break the lookup.
    			if (col.getColumn().getColumnSpec().getID() == SysUserView.nameColumn.getID())
    			{
    			    Admin admin = com.ixdaria.cbs.account.AccountManager.getAdminByDisplayName((String)col.getData());
    			    
    			    if (admin != null)
    			    {
    					editSysUserBean.getGeneral().getEditGeneralBean().getDelegateAdminCol().remove(admin.getName());
    			    }
    			    
    			    // Leaves the column loop once the name column is seen, whether or not an
    			    // account was found.
    			    break;
    			}
    	    }
    	}
    	// The table rows are not rebuilt here; when execute carries on, listDelegateAdmin rebuilds
    	// them from the trimmed delegate list.
    	return null;
    };
    
    /*
     * Adds a two-factor authentication device (mobile app or phone)
     */
    public static final ITrigger<EditSysUser> addDeviceTrigger = (t, mapping, form, request, reponse) ->
    {
		// Reads the server-wide MFA settings, which decide between the app path and the phone path
		// below.
		EditConfigBean.MFA mfa = CbsConfig.getEditConfigBean().getMfa();
		EditSysUserBean editSysUserBean = (EditSysUserBean)request.getSession().getAttribute("EditSysUserBean");
		
		// With no form in the session the "account exists" check is skipped and the trigger goes
		// straight to the forward.
		if (editSysUserBean != null)
		{
			Admin admin = com.ixdaria.cbs.account.AccountManager.getAdminByID(Long.toString(editSysUserBean.getGeneral().getEditGeneralBean().getId()));
			// An account that has not been saved yet has no stored Admin under the form's id, so a
			// device cannot be bound to it; the user is told to save first and the page is shown
			// again.
			if (admin == null) 
			{
				// Setting the reset flag to false keeps the message for one render. execute clears
				// the message only when the flag is true, and otherwise sets it to true. The
				// message is therefore shown on the next pass and cleared on the one after.
				editSysUserBean.setResetErrorMessage(false);
				editSysUserBean.setErrorMessage(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.NewUserAddDevicePrompt"));
				return null;
			}
		}
    		
		// When mobile authentication is enabled, the app path wins even if phone-based checks
		// could also be used.
		if (mfa.getMobileAuthentication().isEnable())
		{	
			// Any earlier app-pairing bean is removed from the session before the add-mobile page
			// is opened.
			request.getSession().removeAttribute("AppAuthenticationBean");
			return getActionForward(mapping, "addMobile", request, reponse);
		}
		
		// Phone path: the forward's path gets the query "?id=0" appended before it is returned.
		ActionForward actionForward = getActionForward(mapping, "addPhone", request, reponse);
		actionForward.setPath(actionForward.getPath() + "?id=0");
		
		return actionForward;
    };
    
    /**
     * Removes the checked phones from the security settings of the account being edited. If any
     * checked phone is the one used for the account's last successful login, nothing is removed.
     */
    public static final ITrigger<EditSysUser> deletePhoneTrigger = (t, mapping, form, request, reponse) -> 
    {
    	HttpSession session = request.getSession();
    	ListPhoneBean listPhoneBean = (ListPhoneBean) form;
    	EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
    	
    	if (editSysUserBean == null || listPhoneBean == null || listPhoneBean.getRows() == null) 
    	{
    		return null;
    	}
    	
    	GeneralBean generalBean = editSysUserBean.getGeneral();
    	
    	if (generalBean == null) 
    	{
    		return null;
    	}
    	
    	List<ListTableRow> rows = listPhoneBean.getRows();
    	
    	// Looks up the stored account, since the last-login phone comes from persisted login info
    	// rather than from the form.
    	Admin sysuser = com.ixdaria.cbs.account.AccountManager.getAdminByID(Long.toString(generalBean.getEditGeneralBean().getId()));
    	SuccessfulLoginInfo info = sysuser != null ? sysuser.getLastSuccessfulLoginInfo(false) : null;
    	// With no stored account or no login info, loginPhone is "", so isDeleteLastLoginPhone
    	// compares each row only against "+".
    	String loginPhone = info != null ? info.getPhoneNumber() : "";
    	
    	// The check runs before any removal, so a refusal leaves the whole phone list unchanged.
    	if (isDeleteLastLoginPhone(rows, loginPhone, sysuser)) 
    	{
    		editSysUserBean.setResetErrorMessage(false);
    		editSysUserBean.setErrorMessage(ObxMessages.MessageBundle.getMessage("CANNOT_DELETE_LATEST_LOGIN_PHONE", WebResources.getRequestLocale(request)) + "(" + loginPhone + ")");
    		return null;
    	}
    	
    	// Only checked rows are handled; the table is not rebuilt here, and listPhones redraws it
    	// from the trimmed bean list.
    	for (ListTableRow row : rows) 
    	{
    		if (!row.isChecked()) 
    		{
    			continue;
    		}
    		
    		// Column 0 holds the phone id, as listPhones places it there.
    		String id = row.getCols().get(0).getData().toString();
    		
    		if (id == null || "".equals(id)) 
        	{
        		continue;
        	}
        	
    		Iterator<EditPhoneBean> iter = generalBean.getSecuritySettingsBean().getEditPhoneBeanList().iterator();
        	 
        	while(iter.hasNext()) 
        	{
        		EditPhoneBean bean = iter.next();
        		
     		   	// Only the first bean with a matching id is removed for each checked row.
     		   	if (StringUtil.isEqual(bean.getPhoneId(), id)) 
     		   	{
     		   		iter.remove();
     		   		break;
     		   	}
        	}
    	}
    	
    	return null;
    };
    
    /**
     * Removes each checked device from the account's mobile authentication device list. A device
     * is matched when the row's first column equals MobileAuthenticationDevice.getID(), and only
     * the first match is removed. There is no last-login guard as there is for phones.
     */
    public static final ITrigger<EditSysUser> deleteMobileDeviceTrigger = (t, mapping, form, request, reponse) ->
    {
    	HttpSession session = request.getSession();
    	ListMobileBean listMobileBean = (ListMobileBean) form;
    	EditSysUserBean editSysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");

    	if (editSysUserBean == null || listMobileBean == null || listMobileBean.getRows() == null) 
    	{
    		return null;
    	}
    	
    	GeneralBean generalBean = editSysUserBean.getGeneral();
    	
    	if (generalBean == null) 
    	{
    		return null;
    	}
    	
    	for (ListTableRow row : listMobileBean.getRows()) 
    	{
    		if (!row.isChecked()) 
    		{
    			continue;
    		}
    		
    		// The first column's data is converted with toString, so rows must carry a non-null
    		// value there.
    		String id = row.getCols().get(0).getData().toString();
    		
    		if (id == null || "".equals(id)) 
        	{
        		continue;
        	}
        	 
    		//Handles deletion of device in the mobile authentication device list
        	
        	Iterator<MobileAuthenticationDevice> iter = generalBean.getAuthenticationSettingsBean().getMobileAuthenticationDeviceList().iterator();
        	
        	while(iter.hasNext()) 
        	{
        		MobileAuthenticationDevice bean = iter.next();
        		
     		   	if (StringUtil.isEqual(bean.getID(), id)) 
     		   	{
     		   		iter.remove();
     		   		break;
     		   	}
        	}
    	}
    	
    	return null;
    };
    
 	
 	//"Add User Home" button clicked.
    public static final ITrigger<EditSysUser> addUserHomeTrigger = (t, mapping, form, request, reponse) ->
    {
    	return getActionForward(mapping, "addUserHome", request, reponse);
    };
    
    /**
     * Removes the checked user homes from the backup-user settings. Beans are matched to rows by
     * comparing each bean's hashCode with the row id.
     */
    public static final ITrigger<EditSysUser> deleteUserHomeTrigger = new ITrigger.Typed<EditSysUser>()
    {        
		public ActionForward trigger(EditSysUser t, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
		{
	    	ListUserHomesBean listUserHomesBean = (ListUserHomesBean) form;

	    	EditSysUserBean editSysUserBean = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
	    	
	    	if (editSysUserBean == null)
	    	{
	    	    return null;
	    	}
	    	
	    	EditUserHomesBean editUserHomesBean = editSysUserBean.getBackupUserSettings().getUserHomes();
	    	
	    	if (editUserHomesBean == null)
	    	{
	    	    return null;
	    	}
	    	
	    	for (ListTableRow row : listUserHomesBean.getRows())
	    	{
				if (!row.isChecked())
				{
					continue;
				}
				
				// Row ids are longs and hashCode is an int, so the int is widened before the
				// comparison; a bean whose hash changed since the table was built no longer
				// matches.
				final long checkedRowId = row.getId();
				
				List userHomeBeanList = editUserHomesBean.getUserHomeBeanList();
				
				if (userHomeBeanList != null)
				{
					Iterator iter = userHomeBeanList.iterator();
					
					while(iter.hasNext())
					{
					    Object bean = iter.next();
					    
					    // Null entries are skipped, and only the first match is removed for each
					    // checked row.
					    if (bean != null && bean.hashCode() == checkedRowId)
					    {
						iter.remove();
						break;
					    }
					}
				}
	    	}
	    	
	    	return null;
		}
    };
    
    /**
     * Opens the add-property page for client branding. The path gets "?id=" plus NEW_ROW_ID so
     * that page knows it is creating a new row.
     */
    public static final ITrigger<EditSysUser> addCustPropTrigger = (t, mapping, form, request, reponse) -> 
    {
    	ActionForward actionForward = getActionForward(mapping, "addCustProp", request, reponse);
    	
    	if (actionForward != null)
    	{	
    	    // The null check means an undefined "addCustProp" mapping returns null and leaves the
    	    // page as it is.
    	    actionForward.setPath(actionForward.getPath() + "?id=" + NEW_ROW_ID);
    	}
    	
    	return actionForward;
    };

    /**
     * Deletes the checked client-branding custom properties through
     * CbsWebUtil.deletePropertiesRows. The region passed in is taken from filter choice index 1,
     * which is the same criterion position that getRegion reads.
     */
    @SuppressWarnings("serial")
	public static final ITrigger<EditSysUser> deleteCustPropTrigger = new ITrigger.Typed<EditSysUser>()
	{
		public ActionForward trigger(EditSysUser t, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
		{
			// One-element array used as an out-parameter: when the delete call returns false, it
			// leaves the row that blocked the deletion in slot 0.
			ListTableRow[] territoryRow = { null };
			EditSysUserBean eub = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
			
		    if (!CbsWebUtil.deletePropertiesRows((ListPropertiesBean) form, eub.getBrandingObc().getEditPropertiesBeanList(), EditSysUserBean$Region.getValue((String)eub.getBrandingObc().getListProperties().getFilterChoices().get(1)), territoryRow))
		    {
		    	// Builds an HTML error from the blocking row. Column 1 supplies the leading text,
		    	// and column 0 picks the suffix of the localized message key. The reset flag is
		    	// set to false so the message survives the next render.
		    	eub.setErrorMessage((String)territoryRow[0].getCols().get(1).getData() 
		    					  + " " 
		    					  + "<font color='red'><b>" + WebResources.getRequestMessage(request, "jsp.system.config.cbs.DeleteSystemProperty.Region." + territoryRow[0].getCols().get(0).getData()) + "</b></font>!");
		    	eub.setErrorSysPropsRegion((String)territoryRow[0].getCols().get(0).getData());
		    	eub.setErrorSysPropsKey((String)territoryRow[0].getCols().get(1).getData());
		    	eub.setResetErrorMessage(Boolean.FALSE);
		    }
		    
		    return null;
		}
	};
    
    /**
     * Same as addCustPropTrigger but for the server-side branding properties and the
     * "addCbsCustProp" mapping.
     */
    public static final ITrigger<EditSysUser> addCbsCustPropTrigger = (t, mapping, form, request, reponse) ->
    {
    	ActionForward actionForward = getActionForward(mapping, "addCbsCustProp", request, reponse);
    	
    	if (actionForward != null)
    	{	
    	    actionForward.setPath(actionForward.getPath() + "?id=" + NEW_ROW_ID);
    	}
    	
    	return actionForward;
    };

    /**
     * Same flow as deleteCustPropTrigger, applied to the server-side branding property list and
     * its filter.
     */
    @SuppressWarnings("serial")
	public static final ITrigger<EditSysUser> deleteCbsCustPropTrigger = new ITrigger.Typed<EditSysUser>()
	{
    	public ActionForward trigger(EditSysUser t, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
		{
			ListTableRow[] territoryRow = { null };
			EditSysUserBean eub = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
			
		    if (!CbsWebUtil.deletePropertiesRows((ListPropertiesBean) form, eub.getBrandingCbs().getEditPropertiesBeanList(), EditSysUserBean$Region.getValue((String)eub.getBrandingCbs().getListProperties().getFilterChoices().get(1)), territoryRow))
		    {
		    	eub.setErrorMessage((String)territoryRow[0].getCols().get(1).getData() 
	    					  + " "
	    					  + "<font color='red'><b>" + WebResources.getRequestMessage(request, "jsp.system.config.cbs.DeleteSystemProperty.Region." + territoryRow[0].getCols().get(0).getData()) + "</b></font>!");
		    	eub.setErrorSysPropsRegion((String)territoryRow[0].getCols().get(0).getData());
		    	eub.setErrorSysPropsKey((String)territoryRow[0].getCols().get(1).getData());
		    	eub.setResetErrorMessage(Boolean.FALSE);
		    }
		    
		    return null;
		}
	};
	
    //"Add SSL Certificate" button clicked.
    public static final ITrigger<EditSysUser> addSslCertTrigger = (t, mapping, form, request, reponse) ->
    {
    	EditSysUserBean eub = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
    	Admin system = (Admin) request.getSession().getAttribute("system");
    	
		// A null "system" attribute skips the check, so only a logged-in non-admin-role user can
		// be blocked.
		if (system != null && !system.isAdminRole() && CbsConfig.getEditConfigBean().getAccessibilityListLastModified() < 0L)
		{
			eub.setResetErrorMessage(false);
			eub.setErrorMessage(WebResources.getRequestMessage(request, "jsp.system.config.system.accessibility.Loading"));
			return null;
		}
		
		return getActionForward(mapping, "addSslCert", request, reponse);
    };
        
    //Delete SSL Cert from Web Interface
    public static final ITrigger<EditSysUser> deleteSslCertTrigger = (t, mapping, form, request, reponse) ->
    {
    	ListSslCertificateBean listSslCertificateBean = (ListSslCertificateBean) form;
    	EditSysUserBean eub = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
    	
		try
		{
			Admin system = (Admin) request.getSession().getAttribute("system");
			
			if (system != null && !system.isAdminRole() && CbsConfig.getEditConfigBean().getAccessibilityListLastModified() < 0L)
			{
				throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.system.accessibility.Loading"));
			}
			
        	// The rows are processed in order and removal happens row by row. If the third checked
        	// row is in use, the first two stay removed and later rows are not processed.
        	for (ListTableRow row : listSslCertificateBean.getRows())
        	{
	    	    if (!row.isChecked())
	    	    {
	                continue;
	    	    }
	    		
	    	    for (ListTableColumn col : row.getCols())
	    	    {
	    	    	// The certificate id is read from the ID column of the sys-user list view,
	    	    	// matched by column-spec ID.
	    	    	if (col.getColumn().getColumnSpec().getID() == SysUserListView.idColumn.getID()) 
	    	    	{
	    	    		String certificateID = (String) col.getData();

	    	    		// a certificate still used by a connector cannot be removed
	    	    		for (EditServerSettingBean editServerSettingBean : eub.getBrandingCbs().getConnectorSettings().getEditServerSettingsBeanList())
	    	    		{
	    	    			EditConfigBean.WebServerBean webServerBean = editServerSettingBean.getWebServerBean();
	    	    			
	    	    			if (webServerBean.getSslCertificateId().equals(certificateID))
	    	    			{
	    	    				// The message names the IP and port of the connector that uses the
	    	    				// certificate, and the throw ends the whole loop.
	    	    				throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.system.error.SslCertificateInUse", webServerBean.getIp(), webServerBean.getPort()));
	    	    			}
	    	    		}
	    	    	}
	    	    }
	    	    
	    	    // Removal is keyed by the row id converted to text.
	    	    eub.getBrandingCbs().getConnectorSettings().removeSslCertificateID(Long.toString(row.getId()));
        	}
		}
		catch (Exception e)
		{
		    // Logged as a system config error with an empty prefix; the user still sees
		    // e.getMessage() through the error field.
		    CbsConfig.getSystemLogger().logError("", e, SystemLog.Type.SystemConfigError);
		    
		    eub.setResetErrorMessage(false);
		    eub.setErrorMessage(e.getMessage());
		}
		
    	return null;
    };
    
    public static final ITrigger<EditSysUser> addDestinationTrigger = (t, mapping, form, request, reponse) ->
    {
	return getActionForward(mapping, "addDestination", request, reponse);
    };
    
    /**
     * Does not delete anything; it marks each checked destination type as not allowed, and
     * listDestinations leaves out types that are not allowed.
     */
    public static final ITrigger<EditSysUser> deleteDestinationTrigger = (t, mapping, form, request, reponse) ->
    {
    	ListDestinationsBean listDestinationsBean = (ListDestinationsBean) form;
    	EditSysUserBean eub = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
    	
    	if (eub == null)
    	{
    	    return null;
    	}
    	
    	EditDestinationBean eb = eub.getBackupUserSettings().getDestination();
    	
    	if (eb == null)
    	{
    	    return null;
    	}
    	
    	for (ListTableRow row : listDestinationsBean.getRows())
    	{
    	    if (!row.isChecked())
    	    {
    	    	continue;
    	    }
    	    
    	    for (ListTableColumn col : row.getCols())
    	    {
    			// The ID column holds the destination type string, as listDestinations puts
    			// destType there.
    			if (col.getColumn().getColumnSpec().getID() == BackupUserDestinationTable.IdColumn.getID())
    			{
    				// Marking a type not allowed is the whole effect; calling setDestAllowed again
    				// with true would bring the row back.
    				eb.setDestAllowed(col.getData().toString(), false);
    			    break;
    			}
    	    }
    	}
    	
    	return null;
    };
        
    /**
     * Bound to the OK button. Without a logged-in admin it forwards to logon. Otherwise it only
     * runs the branding image checks and returns null whether they pass or fail.
     */
    @SuppressWarnings("serial")
	public static final ITrigger<EditSysUser> saveTrigger = new ITrigger.Typed<EditSysUser>()
    {
		public ActionForward trigger(EditSysUser t, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
		{
	    	EditSysUserBean editSysUserBean = (EditSysUserBean) form;
	    	Admin system = (Admin) request.getSession().getAttribute("system");
	    	
	    	// Session expiry is checked first, so checkImage never runs without an admin in the
	    	// session.
	    	if (system == null)
	    	{
	    	    return getActionForward(mapping, "system-logon", request, reponse);
	    	}
	    	
	    	try
	    	{
	    		// checkImage signals failure by throwing, which @SneakyThrows lets it do without a
	    		// throws clause.
	    		checkImage(editSysUserBean, request);
	    	}
	    	catch (Exception e)
	    	{
			    // The failure is logged and its message shown on the next render through the reset
			    // flag.
			    CbsConfig.getSystemLogger().logError("[EditSysUser.saveTrigger]", e, SystemLog.Type.SystemConfigError);
	    	    editSysUserBean.setResetErrorMessage(false);
	    	    editSysUserBean.setErrorMessage(e.getMessage());
	        }

	    	return null;
		}
    };
    
    /**
     * Forwards to "triggerCancel"; form state is left as it is.
     */
    public static final ITrigger<EditSysUser> cancelTrigger = (t, mapping, form, request, reponse) ->
    {
    	return getActionForward(mapping, "triggerCancel", request, reponse);
    };

    /**
     * Returns null, which lets execute carry on as if no button had been pressed.
     */
    public static final ITrigger<EditSysUser> noOpTrigger = (t, mapping, form, request, reponse) -> null;
    
    /**
     * Resets the form through EditSysUserBean.clear, which is given the logged-in admin from the
     * session.
     */
    @SuppressWarnings("serial")
	public static final ITrigger<EditSysUser> clearTrigger = new ITrigger.Typed<EditSysUser>()
    {
		public ActionForward trigger(EditSysUser t, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
		{
		    EditSysUserBean.clear(((EditSysUserBean) form), (Admin) request.getSession().getAttribute("system"));
		    
	    	return null;
		}
    };
	
	//Forwards to the page for importing a zip file of branding images.
	public static final ITrigger<EditSysUser> importBrandingTrigger = (t, mapping, form, request, reponse) -> 
	{
		return getActionForward(mapping, "importBranding", request, reponse);
	};
	
	//Forwards to the page for exporting the sub-admin's branding (the Export button beside Import; same privilege).
	public static final ITrigger<EditSysUser> exportBrandingTrigger = (t, mapping, form, request, reponse) ->
	{
		return getActionForward(mapping, "exportBranding", request, reponse);
	};

	/** The trigger names the form's buttons use (EditSysUserBean RIGHT_BUTTONS_*, CUSTOM_BUTTONS): OK saves, Cancel and the custom-tab Cancel leave, Help does nothing here. */
	public static final ITrigger<EditSysUser> OK_ACTION = saveTrigger;
	public static final ITrigger<EditSysUser> CANCEL_ACTION = cancelTrigger;
	public static final ITrigger<EditSysUser> CUSTOM_CANCEL_ACTION = cancelTrigger;
	/**
	 * Help maps to the no-op trigger, so pressing it just redraws the page.
	 */
	public static final ITrigger<EditSysUser> HELP_ACTION = noOpTrigger;
	public static final ITrigger<EditSysUser> IMPORT_ACTION = importBrandingTrigger;
	public static final ITrigger<EditSysUser> EXPORT_ACTION = exportBrandingTrigger;

	/*
	 * After "Reset Password" button clicked, warning window pops up.
	 */
	public static final ITrigger<EditSysUser> resetPasswordTrigger = (t, mapping, form, request, reponse) ->
	{
		return getActionForward(mapping, "resetPassword", request, reponse);
	};
	
	/**
	 * Returns true when any checked row's phone text equals "+" plus the last-login phone.
	 * listPhones writes that text as "+" + country code + "-" + number, so a login phone stored as
	 * "44-7000" matches the row "+44-7000".
	 */
	private static boolean isDeleteLastLoginPhone(List<ListTableRow> beans, String phoneNum, Admin sysuser) 
	{
		// Without an account, or with the account's security settings disabled, deletion is never
		// blocked.
		if (beans == null || sysuser == null || !sysuser.getSecuritySettings().isEnable())
		{
			return false;
		}
		
		// Column 1 is the phone text column built by listPhones.
		for (ListTableRow bean : beans)
		{
			// the listed phone text starts with a '+' sign
			if (bean.isChecked() && StringUtil.isEqual(bean.getCols().get(1).getData().toString(), "+" + phoneNum))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Checks every branding custom-file list: the server list, then the client, OBM, ACB and
	 * authenticator lists. It then asks ImportBranding for image locations still in error. The
	 * first invalid upload throws out of the whole method.
	 */
	public static void checkImage(EditSysUserBean eub, HttpServletRequest request) {
		if(eub == null) {
			return;
		}
		
		EditBrandingCBSBean cbsBean = eub.getBrandingCbs();
		EditBrandingOBCBean obcBean = eub.getBrandingObc();
		
		// check image in uiCustomFiles of branding.cbs
		checkImage(cbsBean.getCustomFiles().getCustomFileBeanList(), request);
		
		// check image in uiCustomFiles of branding.obc
		checkImage(obcBean.getObcCustomFiles().getCustomFileBeanList(), request);
		
		// The OBM, ACB and authenticator lists are checked with the same rules as the client list.
		checkImage(obcBean.getObmCustomFiles().getCustomFileBeanList(), request);
		
		checkImage(obcBean.getAcbCustomFiles().getCustomFileBeanList(), request);
		
		checkImage(obcBean.getAuthenticator().getCustomFileBeanList(), request);
		
		// get error image file locations
		List<String[]> errImgLocs = ImportBranding.getErrorImagesLocationList(eub, cbsBean, obcBean, request);
		// Runs even when every upload passed, so stored error locations are replaced, and cleared
		// when the list is empty.
		setErrorMsgIfImgInvalid(errImgLocs, eub, request);
	}
	
	@SneakyThrows
	public static void setErrorMsgIfImgInvalid(List<String[]> errImgLocs, EditSysUserBean eub, HttpServletRequest request)
	{
		// Set before the check, so the page can highlight the failed images even though the method
		// then throws.
		eub.setErrorImgLocation(errImgLocs);
		
		if(!errImgLocs.isEmpty()) {
			throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.ReuploadImage", WebResources.getRequestMessage(request, "jsp.system.config.sysUser.BrandingCBS") + "/" + WebResources.getRequestMessage(request, "jsp.system.config.sysUser.BrandingOBC"), WebResources.getRequestMessage(request, "jsp.system.config.sysUser.UserInterface") + "/" + WebResources.getRequestMessage(request, "jsp.system.config.sysUser.CustomFiles")));
		}
	}
	
	/**
	 * Re-checks each custom file that has a pending error text or a new non-empty upload. A null
	 * list is skipped.
	 */
	private static void checkImage
	(
		List<EditAbstractCustomFilesBean.CustomFileBean> uiCustomFileBeanList, 
		HttpServletRequest request
	) 
	{
		if(uiCustomFileBeanList == null) {
			return;
		}
			
		for(EditAbstractCustomFilesBean.CustomFileBean uiCustomFile : uiCustomFileBeanList) {
			// A file with a pending error but no upload still enters. setFormFile returns at once
			// for it, so only its error text is cleared.
			if(!uiCustomFile.getImgErrMsg().isEmpty() || (uiCustomFile.getFileContent() != null && uiCustomFile.getFileContent().getFileSize() != 0)) {
				FileType ft = FileType.getFileType(uiCustomFile.getType());
				// The form bean and the stored bean are the same object here. An invalid upload
				// throws out of this loop, so this file's error text is not cleared and later
				// files are not checked.
				setFormFile(ft, request, uiCustomFile, uiCustomFile);	
				
				// no matter whether it is valid or not, just clear the error message
				uiCustomFile.setImgErrMsg("");
			}
		}
	}
	
	/**
	 * Checks, in order: empty password, empty retype, then mismatch. Each failure throws its own
	 * localized message, so "abc" with retype "abd" passes the first two checks and fails the
	 * third.
	 */
	@SneakyThrows
	static void checkPassword(EditGeneralBean editGeneralBean, HttpServletRequest request) 
	{
		// Compares with "" only, so a null password is not reported as empty here.
		if("".equals(editGeneralBean.getPassword())) {
			throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyPassword"));
		}

		if("".equals(editGeneralBean.getRetypePassword())) {
			throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyRetypePassword"));
		}

		// Exact, case-sensitive comparison.
		if(!editGeneralBean.getPassword().equals(editGeneralBean.getRetypePassword())) {
			throw new Exception(WebResources.getRequestMessage(request, "jsp.js_variable.PasswordsNotMatch"));
		}
	}
    
    /**
     * Validates an uploaded custom file and, only when it passes, copies its metadata and content
     * into originalFileBean. Empty or missing uploads and unknown file types return without
     * change.
     */
    @SneakyThrows
    static void setFormFile
	(
		FileType fileType, 
		HttpServletRequest request, 
		EditAbstractCustomFilesBean.CustomFileBean formFileBean, 
		EditAbstractCustomFilesBean.CustomFileBean originalFileBean
	) 
    {
		// A zero-size upload counts as no upload, so the bean keeps its earlier content.
		if (fileType == null || formFileBean == null || 
			formFileBean.getFileContent() == null || formFileBean.getFileContent().getFileSize() == 0) 
		{
			return;
		}
		
		FormFile file = formFileBean.getFileContent();
		
		// Extension check runs before the content check, so a misnamed file is rejected without
		// being decoded.
		checkFileExt(fileType, file, request);
		// The upload's input stream is consumed here by the format and dimension check.
		checkFileDimensionAndFormat(fileType, request, (file != null? file.getInputStream() : null));
		
		// The stored name is the file type's fixed name, not the uploaded file's name.
		originalFileBean.setType(fileType.getType());
		originalFileBean.setName(fileType.getName());
		originalFileBean.setSize(file.getFileSize());
		originalFileBean.setLastUploaded(System.currentTimeMillis());
		// Content is kept twice: as Base64 text in newData and as raw bytes in substance.
		originalFileBean.setNewData(Base64.encode(file.getFileData()));
		originalFileBean.setSubstance(file.getFileData());
	}
    
    /**
     * Requires the upload's name to end in the file type's extension, ignoring case. Types with no
     * width or no extension are not checked.
     */
    @SneakyThrows
    private static void checkFileExt(FileType ft, FormFile file, HttpServletRequest request) 
    {
    	// Width <= 0 marks a type without image rules, so its extension is not enforced either.
    	if (ft.getWidth() <= 0 || "".equals(ft.getExt())) 
    	{
    		return;
    	}
    	
    	String ext = ft.getExt();
    	String fileName = file.getFileName();
    	// The substring starts at the last dot and includes it, so "logo.PNG" yields ".PNG". This
    	// equals ".png" ignoring case, so getExt() must carry the leading dot to match.
    	int pos = fileName.lastIndexOf(".");
    	
    	// A name without a dot always fails once a check applies.
    	if (pos == -1 || 
    	    !fileName.substring(pos).equalsIgnoreCase(ext)) 
    	{
    	    throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.MismatchFileExtWithFileName", ft.getName(), ext));
    	}
    	
    	return;
    }
    
	/**
	 * Checking for reuploading image in user interface page
	 * @param fileType
	 * @param request
	 * @param imageInputStream
	 */
	@SneakyThrows
	public static void checkFileDimensionAndFormat
	(
		FileType fileType,  
		HttpServletRequest request, 
		InputStream imageInputStream) 
	{
		// Spreadsheet uploads are recognised by file-type name and only checked for being readable
		// as a workbook; every other type goes through the image dimension and format checks. The
		// workbook is closed in finally whether the parse succeeded or not.
		if(FileType.AUTH_EXCEL.getName().equals(fileType.getName()))
		{
			// check the file format
			Workbook wb = null;
			try {
				// WorkbookFactory detects the workbook format from content, so the file name plays
				// no part here.
				wb = WorkbookFactory.create(imageInputStream);
			} catch(Throwable e) {
				// Any Throwable from parsing, including errors, becomes the same generic message.
				throw new Exception("Invalid file type, .xls file expected");
			} finally {
				if(wb != null) {
					wb.close();
				}
			}
		} else {
			// do the image dimension checking
			if(fileType.getWidth() <= 0 || fileType.getHeight() <= 0) {
				// Types with no required width or height are not image-checked at all.
				return;
			}
			
			ImageInputStream iis = null;

			try
			{
				// The image stream wraps the upload stream and is closed in the finally block
				// below.
				iis = ImageIO.createImageInputStream(imageInputStream);
				
				// Tries each reader ImageIO offers for the content until one confirms a matching
				// size.
				Iterator<ImageReader> readers = ImageIO.getImageReaders(iis);
				
				if (readers == null)
				{
					CbsConfig.getSystemLogger().logInfo("[EditSysUser.checkFileDimension] Unable to check the dimension of upload image file '" + fileType.getName() + "', Error: readers = null", SystemLog.Type.SystemConfigInfo);
					throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.InvalidImageFile", fileType.getName()));
				}
						
				// isIoError stays true until at least one image is decoded. An empty or
				// undecodable file therefore ends with the invalid-file message rather than a size
				// message.
				boolean isIoError = true;
				boolean isDimensionCorrect = false;
				// Stops at the first reader that finds a correct size.
				while (!isDimensionCorrect && readers.hasNext())
				{
					ImageReader reader = readers.next();
					
					if (reader == null)
					{
						continue;
					}
					
					// Each reader is bound to the same image stream before it is queried.
					reader.setInput(iis);
					
					// The first reader whose format is not allowed throws at once; the other
					// readers are not tried.
					boolean isCorrectFormat = isRequiredFormat(reader.getFormatName(), fileType.getRequiredFormats());
					
					if (!isCorrectFormat)
					{
						CbsConfig.getSystemLogger().logInfo("[EditSysUser.checkFileDimension] The image format of '" + fileType.getName() + "' is incorrect", SystemLog.Type.SystemConfigInfo);
						throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.InvalidImageFormat", fileType.getName(), reader.getFormatName(), ListUtil.listToString(Arrays.asList(fileType.getRequiredFormats()))));
					}
					
					// allowSearch true lets the reader scan the whole stream to count images,
					// which matters for multi-image files such as icons.
					int numberOfImages = reader.getNumImages(true);
					
					// For the toast icon only image 0 is read, and it must be at least the
					// required size. If 64x64 is required, a first frame of 256x256 passes and a
					// first frame of 16x16 fails, even when later frames are larger.
					if(FileType.TOAST_ICO == fileType && numberOfImages > 0) {
						// it is the toast.ico, just get the first one to check the dimension(both the width and height) need to be great then the required one
						BufferedImage image = reader.read(0);
						// Marks that decoding worked, so a size mismatch is reported as such
						// rather than as an unreadable file.
						isIoError = false;
						isDimensionCorrect = image.getWidth() >= fileType.getWidth() && image.getHeight() >= fileType.getHeight();
					} else {
						// the rest kind of file so goes through to all the images to check whether it is matched with the required dimension
						for (int e = 0; e < numberOfImages; e++)
						{
							// For other types, any single frame of the exact size is enough, and
							// the loop stops at the first match.
							BufferedImage image = reader.read(e);
							isIoError = false;
							// Height must always match. Width must match unless isAnyWidthAllowed
							// exempts the type: for a required 200x50, a 300x50 image passes for
							// the main logo but fails for other types.
							isDimensionCorrect = (image.getWidth() == fileType.getWidth() || isAnyWidthAllowed(fileType)) && image.getHeight() == fileType.getHeight();
							
							if (isDimensionCorrect)
							{
								break;
							}
						}
					}
				}
				
				// no image could be read
				if (isIoError)
				{
					// Reached when no frame could be read, including files whose reader reports
					// zero images.
					CbsConfig.getSystemLogger().logInfo("[EditSysUser.checkFileDimension] Unable to check the dimension of upload image file '" + fileType.getName() + "'", SystemLog.Type.SystemConfigInfo);
					throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.InvalidImageFile", fileType.getName()));
				}

				// dimension mismatch
				if (!isDimensionCorrect)
				{
					// toast icon is needed to have at least the required size
					if(FileType.TOAST_ICO == fileType) {
						// The toast icon message gives its minimum size, since larger icons are
						// accepted.
						throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.InvalidCustomizedToastIco", Integer.toString(FileType.TOAST_ICO.getWidth()), Integer.toString(FileType.TOAST_ICO.getHeight())));
					}

					// Every other type reports the exact width and height expected.
					throw new Exception(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.error.MismatchFileDimension", Integer.toString(fileType.getWidth()), Integer.toString(fileType.getHeight())));
				}
			}
			finally
			{
				// Only the ImageInputStream is closed here.
				if (iis != null)
				{
					iis.close();
				}
			}
		}
	}
	
	/**
	 * check if the image width pass the requirement
	 * @param fileType
	 * @return {@code true} if the image width can be any width
	 */
	private static boolean isAnyWidthAllowed(FileType fileType)
	{
		// These three logo types may have any width; their height is still checked exactly by the
		// caller.
		if(FileType.MAIN_LOGO_PNG == fileType
		|| FileType.CBS_REPORT_LOGO == fileType
		|| FileType.CBS_UI_LOGO == fileType)
		{
			// return true to pass the image width checking
			return true;
		}
		
		return false;
	}
	
	/**
	 * Check if the image format same as require format
	 * @param imageFormat
	 * @param requiredFormats
	 * @return {@code true} if the image format same is any one of the required format
	 */
	private static boolean isRequiredFormat(String imageFormat, String... requiredFormats) {
		// check if it is NONE of the FormatRequirement
	    if(requiredFormats == IConstant$FormatRequirement.NONE.getRequiredFormats())
		{
	    	// return true to pass the format checking
			return true;
		}
		
		// An identity check just above lets the exact array returned by FormatRequirement.NONE
		// skip the check; an equal but separate array does not. Otherwise the reader's format name
		// must equal one of the allowed names ignoring case, so "png" matches "PNG", and an empty
		// list never matches.
		for(String requiredFormat : requiredFormats)
		{
		   	if(StringUtil.isEqualIgnoreCase(imageFormat, requiredFormat)) 
			{
		   		return true;
			}
		}
		
	    return false;
	}
	
	/**
	 * Entry point for every request to this page. It dispatches triggers in a fixed order, then
	 * either refreshes the current form's tables or loads the account named by "id". Any exception
	 * is logged and forwards to "failure".
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		// Without a logged-in admin nothing else runs, including trigger dispatch.
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}
		
		// Stays "" for the built-in system logon and becomes the admin's own name otherwise; it is
		// passed on to the user-home listing.
		String adminName = "";
		EditSysUserBean eub = (EditSysUserBean) form;
		
		try
		{
			// The configuration index bean in the session holds the account list and SSL
			// certificates used when loading and listing.
			IndexBean ib = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
			
			// The form's own buttons are dispatched first, then the delegate-admin list and the
			// phone list; the first non-null forward wins.
			ActionForward actionForward = getActionForward(instance, eub, mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			// Each nested list bean carries its own buttons, so each must be offered to the
			// dispatch separately.
			actionForward = getActionForward(instance, eub.getGeneral().getEditGeneralBean().getDelegateAdminBean(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getGeneral().getSecuritySettingsBean().getListPhoneBean(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			// Read again here; the null check at the top guarantees it is present.
			Admin system = (Admin) session.getAttribute("system");
			
			// Runs between the phone and mobile dispatches. When a device is repaired, the mobile
			// rows are rebuilt and the page forwards to "success" without the rest of the refresh.
			if (handleRepairDeviceCallTrigger(eub, system, request))
			{
				return getActionForward(mapping, "success", request, response);
			}
			
			actionForward = getActionForward(instance, eub.getGeneral().getAuthenticationSettingsBean().getListMobileBean(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getBackupUserSettings().getUserHomes().getListUserHomesBean(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getBackupUserSettings().getDestination().getListDestinationsBean(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getBrandingObc().getListProperties(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getBrandingCbs().getListProperties(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getBrandingCbs().getConnectorSettings().getListServerSettings(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			actionForward = getActionForward(instance, eub.getBrandingCbs().getConnectorSettings().getListSslCertificates(), mapping, request, response);
			if (actionForward != null)
			{
				return actionForward;
			}
			
			// One-shot flag: returns null once and clears the flag. Struts treats a null forward
			// as a response already complete.
			if (eub.isReturnNullActionFwd())
			{
				eub.setReturnNullActionFwd(false);
				return null;
			}
			
			// any logon other than the built-in system account works with its own name
			if (!system.getName().equals(ServerConfig.getSystemSettings().getSystemUser())
				|| !StringUtil.hashPwd(system.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd()))
			{
				// Both the name and the hashed password must match the system settings for
				// adminName to stay empty.
				adminName = system.getName();
			}
			
			// Two-step error display: a trigger sets a message with the flag false, this pass
			// flips the flag to true and the message is shown, and the next pass clears it.
			if (eub.isResetErrorMessage())
			{
				eub.setErrorMessage("");
				eub.setResetErrorMessage(false);
			}
			else
			{
				eub.setResetErrorMessage(true);
			}
			
			// The app-pairing bean is dropped on every normal page load.
			session.removeAttribute("AppAuthenticationBean");
			
			// Without an id the form already holds an account, so only its list tables are rebuilt
			// from its current state.
			String sysUserId = request.getParameter("id");
			
			if (sysUserId == null)
			{
				// The order of these calls does not matter; each one fills its own table from its
				// own part of the form.
				listDelegateAdmin(eub);
				listReceipts(request, eub);
				listPhones(eub.getGeneral(), system, request);
				listAuthenticationMobileDevices(eub.getGeneral(), system, request);
				listUserHomes(request, adminName, eub.getBackupUserSettings(), system);
				listDestinations(eub.getBackupUserSettings().getDestination(), request);
				
				EditBrandingOBCBean editBrandingOBCBean = eub.getBrandingObc();
				EditBrandingCBSBean editBrandingCBSBean = eub.getBrandingCbs();
				EditConnectorSettingsBean editConnectorSettingsBean = editBrandingCBSBean.getConnectorSettings();
				
				listProperties(editBrandingOBCBean.getEditPropertiesBeanList(), Product.OBC, request, editBrandingOBCBean.getListProperties());
				listProperties(editBrandingCBSBean.getEditPropertiesBeanList(), Product.CBS, request, editBrandingCBSBean.getListProperties());
				listConnectors(editConnectorSettingsBean.getEditServerSettingsBeanList(), request, editConnectorSettingsBean.getListServerSettings());
				listSslCertificates(editConnectorSettingsBean.getSslCertificateIDList(), request, editConnectorSettingsBean.getListSslCertificates(), ib, system, eub);
				
				// The "add" mode forwards to "addSysUser"; any other mode goes to "success".
				return getActionForward(mapping, getForwardMapping(eub.getMode()), request, response);
			}
			
			// Loads the account, or prepares a new one, into the form. Destinations are listed
			// afterwards so they reflect the loaded settings.
			editSysUser(sysUserId, ib, system, request, adminName, eub);
			listDestinations(eub.getBackupUserSettings().getDestination(), request);
			
			// The hostname connector is shown when the logged-in admin is not a reseller sys user,
			// or has the RESELLER type, and the edited account has no owner. An admin editing an
			// ownerless account sees it; any owned account hides it.
			eub.getGeneral().getEditGeneralBean().setShowHostnameConnector(
				(!system.isResellerSysUser() || Admin$Type.RESELLER.equals(system.getType()))
				&& eub.getGeneral().getEditGeneralBean().getOwner().length() == 0);
			
			// Tabs are chosen last, since they depend on the loaded account's type and owner.
			setTabLabels(sysUserId, system, eub);
			
			return getActionForward(mapping, getForwardMapping(eub.getMode()), request, response);
		}
		catch (Exception e)
		{
			// Any failure, including a missing session bean or a null nested bean, ends on the
			// "failure" mapping.
			CbsConfig.getSystemLogger().logError("", e, SystemLog.Type.SystemConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * Delegates to EditUser's repair handling on the form's authentication settings. When it
	 * reports a repair, the mobile device rows are rebuilt. A missing form or general bean counts
	 * as no repair.
	 */
	private boolean handleRepairDeviceCallTrigger(EditSysUserBean eub, Admin system, HttpServletRequest request)
	{
		if (eub == null || request == null)
		{
			return false;
		}
		
		GeneralBean generalBean = eub.getGeneral();
		
		if (generalBean == null)
		{
			return false;
		}
		
		// The shared EditUser handler works on the same authentication settings bean type as the
		// user pages.
		boolean isRepaired = EditUser.handleRepairDeviceCallTrigger(generalBean.getAuthenticationSettingsBean());
		
		if (isRepaired)
		{
			listAuthenticationMobileDevices(generalBean, system, request);
		}
		
		return isRepaired;
	}
	
	/**
	 * Picks one of four button sets: add or edit, each with or without Help, depending on whether
	 * help is shown and whether the id marks a new account.
	 */
	private void setRightButtons(String sysUserId, HttpServletRequest request, EditSysUserBean eub)
	{
		if (HelpManager.isShowHelp(request))
		{
			if (isNewSysUser(sysUserId))
			{
				eub.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_ADD);
			}
			else
			{
				eub.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_EDIT);
			}
		}
		else if (isNewSysUser(sysUserId))
		{
			eub.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_ADD_NO_HELP);
		}
		else
		{
			eub.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_EDIT_NO_HELP);
		}
	}
	
	/**
	 * Shows when the branding that applies to the edited account was last saved, or "--" when it
	 * has never been saved.
	 */
	private void setLastUpdatedTime(EditSysUserBean eub)
	{
		if (eub == null)
		{
			return;
		}
		
		EditGeneralBean editGeneralBean = eub.getGeneral().getEditGeneralBean();
		// The branding id is resolved from the edited account's owner, id and type, so an owned
		// account can resolve to its owner's branding.
		String brandingId = BrandingManager.resolveBrandingId(editGeneralBean.getOwner(), Long.toString(editGeneralBean.getId()), editGeneralBean.getType());
		// An empty or null branding id falls back to the default admin's branding.
		Admin admin = brandingId != null && !"".equals(brandingId) ? com.ixdaria.cbs.account.AccountManager.getAdminByID(brandingId) : com.ixdaria.cbs.account.AccountManager.getDefaultAdmin();
		long lastSavedTime = admin != null ? admin.getBrandingLastSavedTime() : -1L;
		
		// Only positive times are formatted; 0 and the -1 used for a missing account both show
		// "--".
		eub.setLastUpdateTime(lastSavedTime > 0L ? Util.getFormattedTimestamp(lastSavedTime) : "--");
	}
	
	/**
	 * A new-account id builds a blank form; any other id loads the matching account. Both paths
	 * then set the buttons and the last-saved time.
	 */
	private void editSysUser(String sysUserId, IndexBean ib, Admin sysAdmin, HttpServletRequest request, String adminName, EditSysUserBean eub)
	{
		if (isNewSysUser(sysUserId))
		{
			editNewSysUser(request, sysAdmin, eub);
			// A new account made by ADMIN or READ_ONLY_ADMIN starts as ADMIN; one made by any
			// other type, such as a reseller, starts as RESELLER.
			eub.getGeneral().getEditGeneralBean().setType(Admin$Type.ADMIN != sysAdmin.getType() && !Admin$Type.READ_ONLY_ADMIN.equals(sysAdmin.getType())
				? Admin$Type.RESELLER.name() : Admin$Type.ADMIN.name());
			eub.setResetBe4Save(false);
		}
		else
		{
			// An id that does not parse stays -1. The search below then finds no account unless
			// one has id -1, and a blank new-account form is used instead.
			long id = -1L;
			
			try
			{
				id = Long.parseLong(sysUserId);
			}
			catch (Exception e)
			{
				CbsConfig.getSystemLogger().logError("", e, SystemLog.Type.SystemConfigError);
			}
			
			// Searches the sys-user list held in the session's config bean, not the stored
			// accounts.
			editSysUser(eub, id, ib.getEditConfigBean().getSysUsersCol(), request, adminName, sysAdmin, ib);
			eub.setResetBe4Save(true);
		}
		
		setRightButtons(sysUserId, request, eub);
		setLastUpdatedTime(eub);
	}
	
	/**
	 * Reloads the edited account's delegates, backup-user settings and both branding beans from
	 * the stored account. It also fills the authenticator app names for each licensed language.
	 * Does nothing when no account is stored under the form's id.
	 */
	public static void setAdminConfigBranding(HttpServletRequest request, Admin sysAdmin, EditSysUserBean eub) 
	{
		Admin admin = com.ixdaria.cbs.account.AccountManager.getAdminByID(String.valueOf(eub.getGeneral().getEditGeneralBean().getId()));
		if(admin == null) 
		{
			return;
		}

		// Reverse lookup: collects the names of every admin whose delegate list contains this
		// account's ID.
		List<String> list = new LinkedList<String>();
		for(Admin a : com.ixdaria.cbs.account.AccountManager.getAdmins())
		{
			if(a.getDelegateAdmin().contains(admin.getID()))
			{
				list.add(a.getName());
			}
		}
		eub.getGeneral().getEditGeneralBean().setDelegateAdmin(list);
		
		// Replaces the form's backup-user settings with ones built from the stored account.
		eub.setBackupUserSettings(Index.getEditBackupUserSettingsBean(admin, sysAdmin, request));
		
		// With no stored branding, an empty BrandingSettings is used so the getters below have
		// something to read.
		BrandingSettings brandingSettings = BrandingManager.getBrandingSettingsOf(admin, false);
		
		if (brandingSettings == null) {
			brandingSettings = new BrandingSettings();
		}
		ServerSettings serverSettings = brandingSettings.getServerSettings();
		ClientSettings clientSettings = brandingSettings.getClientSettings();
		
		eub.setBrandingCbs(Index.getEditBrandingCbsBean(admin, serverSettings, request));
		eub.setBrandingObc(Index.getEditBrandingObcBean(admin, clientSettings, request));
		
		EditAuthenticatorBean authenticatorBean = eub.getBrandingObc().getAuthenticator();
		CustomProperties cp = clientSettings.getCustomProperties();
		EditAuthenticatorBean.BrandingDetailsBean brandingDetailsBean = authenticatorBean.getBrandingDetailsBean();
		
		// English fills the single English slot; every other language is appended to the
		// non-English list.
		for (IConstant.SupportedLanguages lang : IConstant.SupportedLanguages.values()) {
			String locale = lang.getAbbrev();
			
			// Dependant languages and languages not enabled by the licence get no app-name entry.
			if (Arrays.asList(EditLanguage.dependants).contains(locale) || !EditLanguage.isLicenseEnabledLang(locale)) {
				continue;
			}
			
			if (IConstant.SupportedLanguages.ENGLISH.getAbbrev().equals(locale)) {
				brandingDetailsBean.setEnglishAppNameBean(new EditAuthenticatorBean$UIMessageBean(MFAUtils.getBrandedAppName(cp, locale), locale));
			} else {
				brandingDetailsBean.getNonEnglishAppNameBeanList().add(new EditAuthenticatorBean$UIMessageBean(MFAUtils.getBrandedAppName(cp, locale), locale));
			}
		}

		// The app download link is built from the request and the stored account.
		brandingDetailsBean.setRedirectLink(MFAUtils.getAppDownloadUrl(request, admin));
		authenticatorBean.setAndroidDownloadLink(clientSettings.getMobileSettings().getAndroidDownloadLink());
	}
	
	/**
	 * Finds the form in the config's list whose id matches, copies it into the form being shown,
	 * then builds every table and tab for it. With no match, a blank new-account form is used.
	 */
	private void editSysUser(EditSysUserBean eub, long id, List<EditSysUserBean> sysUsers, HttpServletRequest request, String adminName, Admin sysAdmin, IndexBean ib)
	{
	    boolean found = false;
	    
	    // Only the first match is used, because of the break at the end of the loop body.
	    for (EditSysUserBean eb : sysUsers)
	    {
		if(eb.getGeneral().getEditGeneralBean().getId() != id)
		{
		    continue;
		}
		
		found = true;
		
		// A stored form not marked as updated is refreshed from the stored account and its image
		// errors rechecked; one marked as updated keeps its in-memory edits.
		if (!eb.isUpdate())
		{
			setAdminConfigBranding(request, sysAdmin, eb);	
			
			// Image error locations are stored on the list entry, and an error message is set on
			// the form shown.
			List<String[]> errImgLocs = ImportBranding.getErrorImagesLocationList(eb, eb.getBrandingCbs(), eb.getBrandingObc(), request);
			
			try
			{
				setErrorMsgIfImgInvalid(errImgLocs, eb, request);
			}
			catch (Exception e )
			{
				e.printStackTrace();
		    	eub.setResetErrorMessage(false);
		    	eub.setErrorMessage(e.getMessage());
			}
		}
		
		// Copies the list entry into the form shown, in the same direction used in editNewSysUser
		// to reset a form from a blank bean.
		eb.clone(eub);

		EditBrandingOBCBean editBrandingOBCBean = eub.getBrandingObc();
		EditBrandingCBSBean editBrandingCBSBean = eub.getBrandingCbs();
		EditBackupUserSettingsBean editBackupUserSettingsBean = eub.getBackupUserSettings();
		EditConnectorSettingsBean editConnectorSettingsBean = editBrandingCBSBean.getConnectorSettings();

		listProperties(editBrandingOBCBean.getEditPropertiesBeanList(), Product.OBC, request, editBrandingOBCBean.getListProperties());
		listProperties(editBrandingCBSBean.getEditPropertiesBeanList(), Product.CBS, request, editBrandingCBSBean.getListProperties());
		listConnectors(editConnectorSettingsBean.getEditServerSettingsBeanList(), request, editConnectorSettingsBean.getListServerSettings());
		listSslCertificates(editConnectorSettingsBean.getSslCertificateIDList(), request, editConnectorSettingsBean.getListSslCertificates(), ib, sysAdmin, eub);
		listDelegateAdmin(eub);
		listReceipts(request, eub);
		listPhones(eub.getGeneral(), sysAdmin, request);
		listAuthenticationMobileDevices(eub.getGeneral(), sysAdmin, request);
		
		listUserHomes(request, adminName, editBackupUserSettingsBean, sysAdmin);
		// Passes !eb.isUpdate() as isNewUser, so module quotas are recounted only when the entry
		// was just reloaded.
		setBrandingTabs(sysAdmin, request, eub.getGeneral().getEditGeneralBean(), eub.getBackupUserSettings(), !eb.isUpdate());
		setBackupUserSettingsTab(sysAdmin, eub.getGeneral().getEditGeneralBean(), request);
		
		// Runs last, so the form's password ends up as the stored one.
		setPassword(eub.getGeneral().getEditGeneralBean());
		break;
	    }
	    
	    // An id missing from the config list is treated as a new account.
	    if(!found)
	    {
		editNewSysUser(request, sysAdmin, eub);
	    }
	}
	
	/**
	 * Builds the connector table from each server setting's web server bean, in list order.
	 */
	private void listConnectors(List<EditServerSettingBean> editServerSettingBeanList, HttpServletRequest request, ListServerSettingsBean lb)
	{
	    List<EditConfigBean.WebServerBean> defaultWebServerList = new LinkedList<EditConfigBean.WebServerBean>();
	    for (EditServerSettingBean eb : editServerSettingBeanList)
	    {
			defaultWebServerList.add(eb.getWebServerBean());
	    }
	    
	    // The two flags are passed straight to Index.getWebServerRows.
	    lb.setRows(Index.getWebServerRows(defaultWebServerList, request, false, true));
	    lb.setViews(ServerSettingsViews.serverSettingsView);
	}
	
	/**
	 * Lists the certificates whose ids the account holds and skips ids that are empty or not in
	 * the config. For a top-level reseller it also grants that account access to each listed
	 * certificate.
	 */
	private void listSslCertificates(List<String> sslCertificateIDList, HttpServletRequest request, ListSslCertificateBean lb, IndexBean ib, Admin sysAdmin, EditSysUserBean eub)
	{
    	List<EditConfigBean.SslCertificate> list = new LinkedList<EditConfigBean.SslCertificate>();
    	long listLastModified = ib.getEditConfigBean().getAccessibilityListLastModified();
    	EditGeneralBean eb = eub.getGeneral().getEditGeneralBean();
    	String subAdminId = Long.toString(eb.getId());
    	String adminType = eb.getType();
    	String adminOwner = eb.getOwner();
    	
    	// Unknown ids are dropped silently, so the table can have fewer rows than the id list.
    	for(String id : sslCertificateIDList)
	    {
			if(id == null || "".equals(id))
			{
				continue;
			}
			
			EditConfigBean.SslCertificate sc = ib.getEditConfigBean().getSslCertificate(id);
			
			if(sc != null)
			{
				list.add(sc);
				
				//accessible_resellers case
				List<String> accessibleSubadmins = sc.getAccessibleSubadmins(); 
				// Applies only to a RESELLER with no owner and a timestamp that is not negative,
				// and only when the certificate keeps an access list that lacks this account.
				if (StringUtil.isEqual(Admin$Type.RESELLER.name(), adminType) &&
					StringUtil.isEqual("", adminOwner) &&
					listLastModified > -1L &&
					accessibleSubadmins != null &&
					!accessibleSubadmins.contains(subAdminId))
				{
					accessibleSubadmins.add(subAdminId);
					// Stamping now marks the access list as changed. Listing therefore changes the
					// config bean held in the session.
					ib.getEditConfigBean().setAccessibilityListLastModified(System.currentTimeMillis());
				}
			}
	    }
	    
	    // The flag and the empty string are passed straight to Index.getSslCertificateRows.
	    lb.setRows(Index.getSslCertificateRows(list, request, false, ""));
	    lb.setViews(SystemFileView.viewList);
	}
	
	/**
	 * Fills the payments table for a top-level reseller from the receipts service. Lookup failures
	 * are logged and leave the table as it was.
	 */
	private void listReceipts(HttpServletRequest request, EditSysUserBean eub)
	{
	    // Skipped entirely when ServerConfig.updateInvalidBackupSetValues() is false.
	    if (!ServerConfig.updateInvalidBackupSetValues())
	    {
	    	return;
	    }
	    
	    Admin admin = com.ixdaria.cbs.account.AccountManager.getAdminByID(Long.toString(eub.getGeneral().getEditGeneralBean().getId()));

	    // Only a stored top-level reseller sys user has receipts.
	    if (admin == null || !admin.isTopLevelResellerSysUser())
	    {
	    	return;
	    }

	    ListSubadminPaymentsBean listSubadminPaymentsBean = eub.getGeneral().getEditGeneralBean().getListSubadminPaymentsBean();
	    
	    // A new bean made here is attached to the form only when receipts arrive; otherwise it is
	    // discarded.
	    if (listSubadminPaymentsBean == null)
	    {
	    	listSubadminPaymentsBean = new ListSubadminPaymentsBean();
	    }
	    
	    try
	    {
		    final String VERSION = "10.3.0.0";
		    
		    ResponseReceiptDates receiptDates = null;
		    try
			{
		    	// Asks the service with a fixed version string. A RecordReader or
		    	// UnknownHostException is logged with the shop-unavailable message and leaves
		    	// receiptDates null.
		    	receiptDates = new OnIxdariaService.BuyManager(admin, VERSION).getReceipts();
			}
			catch (RecordReader rr)
			{
			    CbsConfig.getSystemLogger().logError("[EditSysUser.listReceipts] " + ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)), rr, SystemLog.Type.SystemConfigError);
			}
			catch (UnknownHostException e)
			{
			    CbsConfig.getSystemLogger().logError("[EditSysUser.listReceipts] " + ObxMessages.MessageBundle.getMessage("SHOP_NOT_AVAILABLE", WebResources.getRequestLocale(request)), e, SystemLog.Type.SystemConfigError);
			}
		    
		    // The response's dates are copied into a new list; a null response means no table
		    // update.
		    List<ResponseReceiptInfo> receipts = receiptDates != null? new ArrayList<ResponseReceiptInfo>(receiptDates.getResponseDates()) : null; // the built response gives a raw Collection
		    
		    if (receipts != null)
		    {
				List<ListTableRow> rows = new LinkedList<ListTableRow>();
				
				// Row ids and the hidden id column both count from 0 in the order the service
				// returns.
				int i = 0;
				
				for (ResponseReceiptInfo info : receipts)
				{
					List<ListTableColumn> cols = new LinkedList<ListTableColumn>();
					// The id column is built with different flags from the visible columns that
					// follow.
					cols.add(new ListTableColumn(
								new IConstant$Column(
										SubadminPaymentsView.idColumn,
										false,
										true), Integer.valueOf(i)));
					cols.add(new ListTableColumn(
						new IConstant$Column(
								SubadminPaymentsView.receiptNoColumn,
								true,
								false), info.getInvoiceId()));
					cols.add(new ListTableColumn(
						new IConstant$Column(
								SubadminPaymentsView.dateColumn,
								true,
								false), info.getPaidDate()));
					// The total is formatted through the "USDollars" message with the amount as
					// argument.
					cols.add(new ListTableColumn(
						new IConstant$Column(
								SubadminPaymentsView.totalColumn,
								true,
								false),
								WebResources.getRequestMessage(request, "jsp.subscription.USDollars", info.getTotalAmount())));
					// The delivery status is first mapped to a message key, then localized.
					cols.add(new ListTableColumn(
							new IConstant$Column(
									SubadminPaymentsView.statusColumn,
									true,
									false), ObxMessages.MessageBundle.getMessage(getDeliveryStatusMessage(info.getDeliveryStatus()), WebResources.getRequestLocale(request))));
					// Builds an HTML link that calls the page script openInvoice with the invoice
					// id.
					cols.add(new ListTableColumn(
						new IConstant$Column(
								SubadminPaymentsView.invoiceColumn,
								true,
								false), "<a href='javascript:openInvoice(\"" + info.getInvoiceId() + "\")'>" +
								"<img name=\"viewInvoice\" valign=\"middle\" src=\"/cbs/images/cbkGo_download_icon_22.png\">" +
								"</a>"));
					
					// Each row is created with its index as id and all three flags false.
					rows.add(new ListTableRow(cols, i, false, false, false));
					i++;
				}

				listSubadminPaymentsBean.setRows(rows);
				listSubadminPaymentsBean.setViews(ObsConfigViews.views);
				
				// Stored back explicitly, since the bean may be the new one created above.
				eub.getGeneral().getEditGeneralBean().setListSubadminPaymentsBean(listSubadminPaymentsBean);
		    }
	    }
	    catch (Exception e)
	    {
	    	// Anything else thrown while building rows is logged here, and the table keeps its
	    	// previous state.
	    	CbsConfig.getSystemLogger().logError("[EditSysUser.listReceipts]", e, SystemLog.Type.SystemConfigError);
	    }
	}
	
	/**
	 * Maps the four known delivery statuses to message keys, and any other value to "Unknown".
	 */
	private String getDeliveryStatusMessage(String status)
	{
		String msg = "Unknown";
		
		// A switch on a null String throws NullPointerException. Inside listReceipts that lands in
		// the outer catch, and the table is not updated.
		switch (status)
		{
			case "SUCCESS":
				msg = "Paid";
				break;
			case "CANCELLED":
				msg = "Cancelled";
				break;
			case "ERROR":
				msg = "Error";
				break;
			case "PENDING":
				msg = "Pending";
				break;
		}
		
		return msg;
	}
	
	/**
	 * Makes sure the user-home list bean exists, lets the shared Index fill it, then sets its
	 * buttons.
	 */
	private void listUserHomes(HttpServletRequest request, String adminName, EditBackupUserSettingsBean bean, Admin sysAdmin)
  	{ 
  	    EditUserHomesBean editUserHomesBean = bean.getUserHomes();
  	    ListUserHomesBean listUserHomesBean = editUserHomesBean.getListUserHomesBean();
  	    
		if (listUserHomesBean == null)
		{
		    listUserHomesBean = new ListUserHomesBean();
		    editUserHomesBean.setListUserHomesBean(listUserHomesBean);
		}

		// A fresh EditServerConfigForm is passed in, so nothing from a server config form carries
		// over into this table.
		com.ixdaria.cbs.obs.config.Index.listUserHomes(
	    	editUserHomesBean.getUserHomeBeanList(), 
			new EditServerConfigForm(),
			request,
			adminName,
	    	false,
			true, 
			listUserHomesBean);
	
		initListUserHomesBean(listUserHomesBean, sysAdmin);
  	}
    
	/**
	 * Reseller sys users get a read-only table. Other users get create and delete buttons bound to
	 * this class's user-home triggers and gated by the backup-user inner-tab write privilege.
	 */
	private void initListUserHomesBean(ListUserHomesBean listUserHomesBean, Admin sysAdmin) 
	{
		// Removing the buttons is the only read-only control here; the triggers themselves do not
		// check the role.
		if (sysAdmin.isResellerSysUser())
		{
		    listUserHomesBean.setCreateRowButton(null);
		    listUserHomesBean.setDeleteRowButton(null);
		}
		else
		{
		    listUserHomesBean.setCreateRowButton(new ButtonInfo(
		    	"com.ixdaria.atl.jsp.LabelInfo.Create",
		    	"images/ico_24_add.png",
		    	addUserHomeTrigger, 
		    	true, 
		    	null,
				EditSysUserBean.BACKUP_USER_SETTINGS_INNER_TAB_WRITE_PRIV.getWriteName()));
		    listUserHomesBean.setDeleteRowButton(new ButtonInfo(
		    	"com.ixdaria.atl.jsp.LabelInfo.Delete",
		    	"images/ico_24_delete.png",
		    	deleteUserHomeTrigger, 
		    	true, 
		    	null,
				EditSysUserBean.BACKUP_USER_SETTINGS_INNER_TAB_WRITE_PRIV.getWriteName()));
		}

		// No edit action is set, so rows open no edit page.
		listUserHomesBean.setEditAction(null);
	}
	
	/**
	 * Sets the licence quotas for a new account. Without an owner, fixed defaults are used, chosen
	 * by updateInvalidBackupSetValues; with an owner, the owner's quotas are copied through Index.
	 */
	private void setNewResellerQuota(EditLicenseBean editLicenseBean, Admin admin) 
	{
		if(admin == null) 
		{
			if (ServerConfig.updateInvalidBackupSetValues())
			{
				// In setSubAdminModuleQuota the same three-argument constructor receives a flag, a
				// quota and a used count.
				editLicenseBean.setMsExMailboxQuota(new EditLicenseBean$ModuleQuota(true, -1L, 0L));
				
				editLicenseBean.setVmWareQuota(new EditLicenseBean$ModuleQuota(true, -1L, 0L));
				editLicenseBean.setMsVmQuota(new EditLicenseBean$ModuleQuota(true, -1L, 0L));
				editLicenseBean.setJvmQuota(new EditLicenseBean$ModuleQuota(true, -1L, 0L));
				
				editLicenseBean.setMobileV2Quota(new EditLicenseBean$ModuleQuota(false, 0L, 0L));
				editLicenseBean.setOffice365Quota(new EditLicenseBean$ModuleQuota(true, 10L, 0L));
				editLicenseBean.setAcbOffice365Quota(new EditLicenseBean$ModuleQuota(true, 0L, 0L));
				editLicenseBean.setGwsQuota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setGranularRestoreQuota(new EditLicenseBean$ModuleQuota(true, -1L, 0L));
				editLicenseBean.setQnapQuota(new EditLicenseBean$ModuleQuota(true, -1L, 0L));
				editLicenseBean.setStorageQuota(new EditLicenseBean$ModuleQuota(true, 500L, 0L));
				
				editLicenseBean.setVmDb(true);
		        editLicenseBean.setIxdariaDrive(true);
			}
			else
			{
				// The no-argument constructor is used for most modules, with the two-argument form
				// for the V2 mobile quota.
				editLicenseBean.setMsExMailboxQuota(new EditLicenseBean$ModuleQuota());
				
				editLicenseBean.setVmWareQuota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setMsVmQuota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setJvmQuota(new EditLicenseBean$ModuleQuota());
				
				editLicenseBean.setMobileV2Quota(new EditLicenseBean$ModuleQuota(0L, 0));
				editLicenseBean.setOffice365Quota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setAcbOffice365Quota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setGwsQuota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setGranularRestoreQuota(new EditLicenseBean$ModuleQuota());
				editLicenseBean.setQnapQuota(new EditLicenseBean$ModuleQuota());
			}
			
			// The OBM, ACB and mobile quotas get the no-argument default in both no-owner
			// branches.
			editLicenseBean.setObmQuota(new EditLicenseBean$ModuleQuota());
			editLicenseBean.setAcbQuota(new EditLicenseBean$ModuleQuota());
			editLicenseBean.setMobileQuota(new EditLicenseBean$ModuleQuota());
		}
		else
		{
			// With an owner, every quota comes from Index.updateEditLicenseBeanQuota instead.
			Index.updateEditLicenseBeanQuota(editLicenseBean, admin);
		}
	}
	
	/**
	 * Sums module usage for the account named by display name, or for its owner when it has one.
	 * Every backup user whose long login name ends in "#" plus that parent's ID is counted, and
	 * the totals are written into the licence bean against the parent's quotas.
	 */
	private void setSubAdminModuleQuota(String subAdminName, EditLicenseBean editLicenseBean) 
	{
		int obmQuota = 0;
		int acbQuota = 0;
		int MSExMailboxQuota = 0;
		int MSHyperVGuestVMQuota = 0;
		int MSHyperVSocketQuota = 0;
		int VMwareGuestVMQuota = 0;
		int VMwareSocketQuota = 0;
		int nasClientQuota = 0;
		int qnapQuota = 0;
		int mobileQuota = 0;
		int mobileV2Quota = 0;
		int office365Quota = 0;
		int gwsQuota = 0;
		int openDirectQuota = 0;
		int acbOffice365Quota = 0;
		int acbUsesObmQuota = 0;
		long storageQuota = 0; // in bytes
		
		// An unknown name, or an owner id that finds no account, returns without touching the
		// licence bean.
		Admin accessSubAdmin = com.ixdaria.cbs.account.AccountManager.getAdminByDisplayName(subAdminName);
		Admin parent;
		
		if (accessSubAdmin == null) 
		{
			return;
		}
		else if (accessSubAdmin.getOwner().length() > 0)
		{
			parent = com.ixdaria.cbs.account.AccountManager.getAdminByID(accessSubAdmin.getOwner());
			
			if (parent == null) 
			{
				return;
			}
		}
		else
		{
			parent = accessSubAdmin;
		}
		
		try 
		{
			// Walks every user the server reports, not only this parent's, and filters by the
			// login-name suffix below.
			for (User u : ServerConfig.cleanUpTask().getUsers())
			{
				String longLoginName = u.getLongLoginName();
				// A name with no "#" or with "#" first is skipped. "u1#1001" belongs to the parent
				// whose ID is "1001".
				int pos = longLoginName.indexOf("#");
				if (pos <= 0)
				{
					continue;
				}
				
				// The suffix must equal the ID exactly, so "u1#10011" does not count for "1001".
				String parentID = longLoginName.substring(pos + 1);
				if (!parentID.equals(parent.getID()))
				{
					continue;
				}
				
				// Trial users add nothing to any total.
				if ("TRIAL".equals(u.getType()))
				{
					continue;
				}
					
				boolean isOBM = "OBM".equals(u.getClientType());
				// Each user's host quota is added to the OBM or ACB total by client type.
				int quota = UserModuleCheckJob.countHostQuota(u);
				
				if (isOBM) {
					obmQuota += quota;
				} else {
					// A parent ACB quota of -1 puts every non-OBM user in ACB with no cap.
					if (parent.getAcbQuota() == -1L)
					{
						acbQuota += quota;
					}
					else
					{
						// While the ACB total is below the limit the next user goes to ACB; after
						// that users spill into OBM and acbUsesObm. With a limit of 5 and 2 per
						// user, totals go 2, 4, 6, and the fourth user goes to OBM.
						if (acbQuota < parent.getAcbQuota())
						{
							acbQuota += quota;
						}
						else
						{
							acbUsesObmQuota += quota;
							obmQuota += quota;
						}
					}
				}
				
				// The counts from here on depend on module settings; some apply to OBM users only.
				ModuleSettings ms = u.getModuleSettings();

				if (isOBM && ms.isMSExchangeMailboxBackupEnabled())
				{
					MSExMailboxQuota += ms.getMSExMailboxQuota();
				}

				if (isOBM && ms.isMSHyperVBackupEnabled())
				{
					if ("GUESTVM".equals(ms.getMSHyperVVMQuotaType()))
					{
						MSHyperVGuestVMQuota += ms.getMSHyperVVMQuota();
					}
					else if("SOCKET".equals(ms.getMSHyperVVMQuotaType()))
					{
						MSHyperVSocketQuota += ms.getMSHyperVVMQuota();
					}
				}

				if (isOBM && ms.isVMwareBackupEnabled())
				{
					if ("GUESTVM".equals(ms.getVMwareVMQuotaType()))
					{
						VMwareGuestVMQuota += ms.getVMwareVMQuota();
					}
					else if("SOCKET".equals(ms.getVMwareVMQuotaType()))
					{
						VMwareSocketQuota += ms.getVMwareVMQuota();
					}
				}

				if (isOBM && ms.isNasClientEnabled())
				{	
					nasClientQuota++;
				}
				
				if (isOBM && ms.isQnapEnabled())
				{
					qnapQuota++;
				}

				// Mobile, V2 mobile, the two mail quotas, the Workspace quota and the open-direct
				// quota are counted for every client type, not only OBM.
				if (ms.isMobileEnabled())
				{
					mobileQuota += ms.getMobileQuota();
				}

				if(ms.isMobileV2Enabled()) {
					mobileV2Quota += ms.getMobileV2Quota();
				}
				
				// The same enabled mail module adds to office365Quota for OBM users and to
				// acbOffice365Quota for others.
				if (ms.isOffice365MailEnabled())
				{
					if (isOBM)
					{
						office365Quota += ms.getOffice365MailQuota();
					}
					else
					{
						acbOffice365Quota += ms.getOffice365MailQuota();
					}
				}
				
				if (ms.isGoogleWorkspaceEnabled())
				{
					gwsQuota += ms.getGoogleWorkspaceQuota();
				}
				
				if (ms.isOpenDirectEnabled())
				{
					openDirectQuota += ms.getOpenDirectQuota();
				}
				
				// Used storage is summed in bytes and turned into whole gibibytes below.
				storageQuota += u.getUsedQuota(true);
			}
			
			// The OBM and ACB quotas use the two-argument form in both branches below.
			editLicenseBean.setObmQuota(new EditLicenseBean$ModuleQuota(parent.getObmQuota(), obmQuota));
			editLicenseBean.setAcbQuota(new EditLicenseBean$ModuleQuota(parent.getAcbQuota(), acbQuota));
					
			// Top-level resellers under updateInvalidBackupSetValues get the flagged
			// three-argument quotas plus the subscription details; everyone else gets the plain
			// forms.
			if (ServerConfig.updateInvalidBackupSetValues() && parent.isTopLevelResellerSysUser())
			{
				editLicenseBean.setMsExMailboxQuota(new EditLicenseBean$ModuleQuota(parent.getMsExMailboxQuota() == -1L, parent.getMsExMailboxQuota(), MSExMailboxQuota));

				editLicenseBean.setMsVmQuota(new EditLicenseBean$ModuleQuota(parent.getMsVmQuota() == -1L, parent.getMsVmQuota(), MSHyperVGuestVMQuota));

				editLicenseBean.setVmWareQuota(new EditLicenseBean$ModuleQuota(parent.getVMWareQuota() == -1L, parent.getVMWareQuota(), VMwareGuestVMQuota));

				editLicenseBean.setJvmQuota(new EditLicenseBean$ModuleQuota(parent.getJVMQuota() == -1L, parent.getJVMQuota(), nasClientQuota));
				
				editLicenseBean.setQnapQuota(new EditLicenseBean$ModuleQuota(parent.getQnapQuota() == -1L, parent.getQnapQuota(), qnapQuota));

				editLicenseBean.setMobileV2Quota(new EditLicenseBean$ModuleQuota(parent.getMobileV2Quota() == -1L, parent.getMobileV2Quota(), mobileV2Quota));
				
				// Here the Workspace count is added into the office365 usage and the flag is a
				// positive quota, not -1.
				editLicenseBean.setOffice365Quota(new EditLicenseBean$ModuleQuota(parent.getOffice365Quota() > 0L, parent.getOffice365Quota(), office365Quota + gwsQuota));
				
				// The ACB mail figure uses its own count as both quota and usage.
				editLicenseBean.setAcbOffice365Quota(new EditLicenseBean$ModuleQuota(true, acbOffice365Quota, acbOffice365Quota));
				
				editLicenseBean.setGranularRestoreQuota(new EditLicenseBean$ModuleQuota(parent.getGranularRestoreQuota() == -1L, parent.getGranularRestoreQuota(), openDirectQuota));

				Admin$SubscriptionSettings subscriptionSettings = parent.getSubscriptionSettings();
				// Bytes are divided by 1024^3 using integer division, so 3.5 GiB of use shows as
				// 3.
				editLicenseBean.setStorageQuota(new EditLicenseBean$ModuleQuota(subscriptionSettings.getStorageAmount() > 0L, subscriptionSettings.getStorageAmount(), storageQuota / (1024L * 1024L * 1024L)));
				
				editLicenseBean.setVmDb(subscriptionSettings.isVmDb());
				editLicenseBean.setIxdariaDrive(subscriptionSettings.isStoragePlan());
				
				editLicenseBean.setCoBranding(subscriptionSettings.isCobranding());
				editLicenseBean.setFirstName(subscriptionSettings.getFirstName());
				editLicenseBean.setLastName(subscriptionSettings.getLastName());
				editLicenseBean.setMaskedCardNo(subscriptionSettings.getCardMaskedNo());
				editLicenseBean.setUUID(subscriptionSettings.getUUID());
				editLicenseBean.setNotes(subscriptionSettings.getNotes());
				
				// The expiry date is set only when the subscription has a positive expiry.
				if (subscriptionSettings.getExpiryDate() > 0L)
				{
					editLicenseBean.setExpireDate(subscriptionSettings.getExpireDateInStringFormat());
				}
			}
			else
			{
				// Plain branch: the Workspace quota gets its own field instead of being folded
				// into office365.
				editLicenseBean.setMsExMailboxQuota(new EditLicenseBean$ModuleQuota(parent.getMsExMailboxQuota(), MSExMailboxQuota));
				
				editLicenseBean.setMsVmQuota(new EditLicenseBean$ModuleQuota(parent.getMsVmQuota(), MSHyperVGuestVMQuota));

				editLicenseBean.setVmWareQuota(new EditLicenseBean$ModuleQuota(parent.getVMWareQuota(), VMwareGuestVMQuota));

				editLicenseBean.setJvmQuota(new EditLicenseBean$ModuleQuota(parent.getJVMQuota(), nasClientQuota));
				
				editLicenseBean.setQnapQuota(new EditLicenseBean$ModuleQuota(parent.getQnapQuota(), qnapQuota));

				editLicenseBean.setMobileV2Quota(new EditLicenseBean$ModuleQuota(parent.getMobileV2Quota(), mobileV2Quota));
				
				editLicenseBean.setOffice365Quota(new EditLicenseBean$ModuleQuota(parent.getOffice365Quota(), office365Quota));
				
				editLicenseBean.setAcbOffice365Quota(new EditLicenseBean$ModuleQuota(parent.getAcbOffice365Quota(), acbOffice365Quota));
				
				editLicenseBean.setGwsQuota(new EditLicenseBean$ModuleQuota(parent.getGoogleWorkspaceQuota(), gwsQuota));
				
				editLicenseBean.setGranularRestoreQuota(new EditLicenseBean$ModuleQuota(parent.getGranularRestoreQuota(), openDirectQuota));
			}
			
			// Socket quotas, mobile quota and the ACB-into-OBM spill count are set in both
			// branches.
			editLicenseBean.setMsVmSocketQuota(new EditLicenseBean$ModuleQuota(parent.getMsVmSocketQuota(), MSHyperVSocketQuota));
			
			editLicenseBean.setVmWareSocketQuota(new EditLicenseBean$ModuleQuota(parent.getVMWareSocketQuota(), VMwareSocketQuota));
				
			editLicenseBean.setMobileQuota(new EditLicenseBean$ModuleQuota(parent.getMobileQuota(), mobileQuota));

			editLicenseBean.setAcbUseObm(acbUsesObmQuota);
		}
		catch(Exception e)
		{
			// An exception is logged, and quotas already written stay in the bean, leaving it
			// partly filled.
			CbsConfig.getSystemLogger().logError("Failed to get module quota", e, SystemLog.Type.SystemError);
		}
		
	}
	
	/**
	 * Adds the privilege to the session's granted collection in place, once only. The attribute
	 * must already be present in the session.
	 */
	public static void addPriv(HttpServletRequest request, Privilege priv)
	{
		@SuppressWarnings("unchecked")
		Collection<Privilege> privs = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
		
		// The contains check keeps the collection free of duplicates.
		if(!privs.contains(priv))
		{
		    privs.add(priv);
		}
	}
	
	/**
	 * Removes one occurrence of the privilege from the session's granted collection; an absent
	 * privilege leaves it unchanged.
	 */
	public static void removePriv(HttpServletRequest request, Privilege priv)
	{
		@SuppressWarnings("unchecked")
		Collection<Privilege> privs = (Collection<Privilege>)request.getSession().getAttribute("GRANTED_PRIVILEGES");
		privs.remove(priv);
	}	
	
	/**
	 * Rebuilds a branding property table from the current group and region filter. It pads missing
	 * languages with English and rebuilds the view, carrying over the user's filter values.
	 */
	private void listProperties(List<EditPropertiesBean> editPropertiesBeanList, Product product, HttpServletRequest request, ListPropertiesBean listPropertiesBean) 
	{
		if (editPropertiesBeanList == null)
		{
		    throw new IllegalArgumentException("[EditSysUser.listProperties] editPropertiesBeanList is null");
		}
	    
		// The filter view is refreshed before the group and region are read from it.
		CbsWebUtil.refreshFilterView(listPropertiesBean);
		LinkedList<ListTableRow> listTableRowList = new LinkedList<ListTableRow>();
		
		// The group decides the buttons and whether rows get the terms-of-use flag.
		String group = getGroup(listPropertiesBean);
		setListPropButtons(listPropertiesBean, group);
		EditSysUserBean$Region region = getRegion(listPropertiesBean);
		
		EditSysUserBean$SupportedLanguages[] languages = EditSysUserBean$SupportedLanguages.getLangList(region);

		// Padding runs before rows are built, so every listed language has a value to show.
		padEnglish(editPropertiesBeanList, languages);
		
		// Beans outside the selected group are left out of the table but stay in the list.
		for (EditPropertiesBean editPropertiesBean : editPropertiesBeanList)
		{
			if(isFilterProp(editPropertiesBean, listPropertiesBean))
			{
				continue;
			}
			
		    // The row id is the bean's hashCode, which is also written into the hidden id column.
		    listTableRowList.add(new ListTableRow(
		    	listPropertiesRow(editPropertiesBean, languages, request),
		    	editPropertiesBean.hashCode(),
		    	false, 
		    	CustomPropertiesBean$Group.TERMS_OF_USE.getName().equals(group),
				true));
		}
		
		listPropertiesBean.setRows(listTableRowList);
		
		// The old criteria must be read before setCurrentView replaces the view, or the user's
		// filter choices would be lost.
		IConstant$GroupCriteria oldFilterCrit = (IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria();
	
		// A new view and layout are built for the current region and product every time.
		listPropertiesBean.setCurrentView(ListPropertiesView.createView(region, product));
		listPropertiesBean.getCurrentView().setLayout(new ArrayList<>(Arrays.asList(ListPropertiesView.createLayout(region))));
		listPropertiesBean.setViews(ListPropertiesView.views);
		
		// Copies the earlier filter parameters into the new view by criterion position.
		setUserFilterChoice(oldFilterCrit, (IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria());
	}
	
	/**
	 * Builds one row: hidden id, status, key, then one value column per shown language. The status
	 * and key depend on the combined validation result, so they are inserted after the language
	 * loop.
	 */
	private List<ListTableColumn> listPropertiesRow(EditPropertiesBean bean, EditSysUserBean$SupportedLanguages[] list, HttpServletRequest request)
	{
		LinkedList<ListTableColumn> cols = new LinkedList<ListTableColumn>();

		if (bean == null || list == null)
		{
			return cols;
		}
		
		SystemPropertyValidator.Result propResult = SystemPropertyValidator.Result.PASSED;
		
		// Column 0 holds the bean's hashCode, which matches the row id.
		cols.add(0, 
			new ListTableColumn(
				new IConstant$Column(
						ListPropertiesView.idColumn,
					false,
					true),
					Integer.valueOf(bean.hashCode())));
		
		// Language columns are given spec indexes starting at 3, after id, status and key; skipped
		// languages do not use up an index.
		int i = 3;		
		for (EditSysUserBean$SupportedLanguages lang : list)
		{
			// Dependant and unlicensed languages get no column and no validation.
			if (Arrays.asList(EditLanguage.dependants).contains(lang.getAbbrev()) || !EditLanguage.isLicenseEnabledLang(lang.getAbbrev()))
			{
				continue;
			}
			
			SystemPropertyValidator.Result result = SystemPropertyValidator.validateSysProp(lang, bean.getKey(), bean.getProperties(lang), bean.isEnOnly(), request);
			
			// Keeps the result with the larger ordinal. If one language returns PASSED and another
			// WARNING, the row shows whichever has the larger ordinal.
			if (result.ordinal() > propResult.ordinal())
			{
				propResult = result;
			}
			
			// English-only properties show an empty value for every other language.
			String value = bean.isEnOnly() && EditSysUserBean$SupportedLanguages.ENGLISH != lang ? "" : bean.getProperties(lang);			
			cols.add(new ListTableColumn(new IConstant$Column(getColSpec(i++, bean, lang, result), true, false), value));
		}
		
		// Inserting at 1 and then at 2 shifts the language columns right, giving id, status, key,
		// languages.
		cols.add(1, 
			new ListTableColumn(
				new IConstant$Column(
					        ListPropertiesView.statusColumn,
					true,
					ListPropertiesView.nameColumn),
					ListPropertiesView.statusText(propResult)));

		cols.add(2,
			 new ListTableColumn(
					 new IConstant$Column (
						  	getKeyColSpec(propResult),
						 true,
						 ListPropertiesView.nameColumn),
						 bean.getKey()));		
		
		return cols;
	}
	
	/**
	 * A boolean property value gets a boolean column spec; any other value gets a language column
	 * spec. Both carry the style for the result.
	 */
	private static IConstant$ColumnSpec getColSpec(int index, EditPropertiesBean propertiesBean, EditSysUserBean$SupportedLanguages lang, SystemPropertyValidator.Result propResult)
	{
		IConstant$Style style = parseStyle(propResult);

		return propertiesBean.isBoolean(lang) ? ListPropertiesView.createBooleanColumnSpec(index, lang, style) : ListPropertiesView.createLanguageColumnSpec(index, lang, style);		
	}
	
	private static IConstant$ColumnSpec getKeyColSpec(SystemPropertyValidator.Result propResult)
	{
		return ListPropertiesView.createKeyColumnSpec(parseStyle(propResult));
	}
	
	/**
	 * ERROR colors red and WARNING orange; PASSED and UNKNOWN get the empty style.
	 */
	private static IConstant$Style parseStyle(SystemPropertyValidator.Result propResult)
	{
		if (propResult == SystemPropertyValidator.Result.ERROR)
		{
			return new IConstant$Style("color:#ff0000;", "", "");
		}
		
		if (propResult == SystemPropertyValidator.Result.WARNING)
		{
			return new IConstant$Style("color:#ffa500;", "", "");
		}
		
		if (propResult == SystemPropertyValidator.Result.PASSED || propResult == SystemPropertyValidator.Result.UNKNOWN)
		{
			return EMPTY_STYLE;
		}
		
		// Any other result value throws, so a new result constant needs a style here.
		throw new IllegalArgumentException("[EditSysUser.parseStyle] Invalid result '" + propResult.name() + "'");
	}
	
	/**
	 * Fills in each language a property is missing, using its English entry: the English text, or
	 * "" for English-only properties, with the English enable flag. Beans without an English entry
	 * are left as they are.
	 */
	private void padEnglish(List<EditPropertiesBean> editPropertiesBeanList, EditSysUserBean$SupportedLanguages[] languages)
	{
		if (editPropertiesBeanList == null || languages == null)
		{
		    return;
		}
		
		for (EditPropertiesBean bean : editPropertiesBeanList)
		{
			// English is the source of every padded value.
			EditPropertiesBean.PropertiesBean enProps = bean.getPropertiesBean(EditSysUserBean$SupportedLanguages.ENGLISH);
			
			if (enProps == null)
			{
				continue;
			}
			
			for (EditSysUserBean$SupportedLanguages lang : languages)
			{
				// Dependant languages and languages already present are not overwritten.
				if (Arrays.asList(EditLanguage.dependants).contains(lang.getAbbrev()) || bean.hasProperties(lang))
				{
					continue;
				}
				
				// A property "Welcome" missing in one language gets "Welcome" there, unless it is
				// English-only, in which case it gets "".
				String props = bean.isEnOnly() ? "" : enProps.getProperties();					
				bean.addProperties(lang.getAbbrev(), props, enProps.isEnable());
			}
		}
	}
	
	/**
	 * Only the terms-of-use group gets create and delete buttons; the product decides which pair
	 * of triggers they use.
	 */
	private void setListPropButtons(ListPropertiesBean listPropertiesBean, String group)
	{
		if (listPropertiesBean == null || group == null)
		{
		    return;
		}
		
		// Every other group, and the all-groups default, shows no row buttons.
		if (CustomPropertiesBean$Group.TERMS_OF_USE.getName().equals(group))
		{
		    if (Product.CBS == listPropertiesBean.getProduct())
		    {
				listPropertiesBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCbsCustPropTrigger)); 
				listPropertiesBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteCbsCustPropTrigger));
		    }
		    else
		    {
		    	listPropertiesBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", addCustPropTrigger)); 
		    	listPropertiesBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteCustPropTrigger));
		    }
		}
		else
		{
		    listPropertiesBean.setCreateRowButton(null); 
		    listPropertiesBean.setDeleteRowButton(null);
		}
	}
	
	/**
	 * Returns true when the group criterion is set and differs from the bean's group. Returns
	 * false when the list has no filter choices.
	 */
	private boolean isFilterProp(EditPropertiesBean editPropertiesBean, ListPropertiesBean listPropertiesBean)
	{
		if (listPropertiesBean.getFilterChoices() == null)
		{
			return false;
		}
		
		IConstant$GroupCriteria filter = (IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria();
		// i counts every criterion, including unset ones, so position 0 is always the group and
		// position 1 the region.
		int i = 0;
		
		for(IConstant$Criteria crit : filter.getCriteria())
		{
			String value = (String)crit.getParam1().getValue();
			
			// "(1=1)" marks a criterion with no value chosen, and it filters nothing.
			if("(1=1)".equals(value))
			{
				i++;
				continue;
			}
			
			// Only the group at position 0 filters here; with a group "G" selected, beans of any
			// other group are hidden.
			switch (i)
			{
				case 0:
				{
					if(!value.equals(editPropertiesBean.getGroup()))
					{
						return true;
					}
					break;
				}
			}
			
			i++;
		}
		
		return false;
	}
	
	/**
	 * Copies each criterion's first and second parameter from the old view into the new one by
	 * index. The old view must have at least as many criteria as the new one.
	 */
	private void setUserFilterChoice(IConstant$GroupCriteria oldFilterCrit, IConstant$GroupCriteria newFilterCrit)
	{
		for(int i = 0; i < newFilterCrit.getCriteria().size(); i++)
		{
		    IConstant$Criteria newCrit = newFilterCrit.getCriteria().get(i);
		    // Criteria are paired by position, not by name.
		    IConstant$Criteria oldCrit = oldFilterCrit.getCriteria().get(i);
		    
		    // A missing old parameter clears the new one, a missing new one is created from the
		    // old value's text, and otherwise the value is copied.
		    if(oldCrit.getParam1() == null)
		    {
		    	if(newCrit.getParam1() != null)
		    	{
		    		newCrit.setParam1(null);
		    	}
		    }
		    else if(newCrit.getParam1() == null)
		    {
		    	newCrit.setParam1(new IConstant$CriteriaParam(oldCrit.getParam1().getValue().toString()));
		    }
		    else
		    {
		    	newCrit.getParam1().setValue(oldCrit.getParam1().getValue());
		    }
		    
		    if(oldCrit.getParam2() == null)
		    {
		    	if(newCrit.getParam2() != null)
		    	{
		    		newCrit.setParam2(null);
		    	}
		    }
		    else if(newCrit.getParam2() == null)
		    {
		    	newCrit.setParam2(new IConstant$CriteriaParam(oldCrit.getParam2().getValue().toString()));
		    }
		    else
		    {
		    	newCrit.getParam2().setValue(oldCrit.getParam2().getValue());
		    }
		}
	}
	
	/**
	 * Reads the region from the criterion at position 1; with no filter choices, an unset region
	 * or an unknown value, it returns ALL.
	 */
	private EditSysUserBean$Region getRegion(ListPropertiesBean listBean)
	{
		if(listBean.getFilterChoices() == null)
		{
		    return EditSysUserBean$Region.ALL;
		}
		
		IConstant$GroupCriteria filter = (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria();
		int i = 0;
		
		for(IConstant$Criteria crit : filter.getCriteria())
		{
			String value = (String)crit.getParam1().getValue();
			
			if("(1=1)".equals(value))
			{
				i++;
				continue;
			}
			
			// Only position 1 is looked at; the group value at position 0 passes through the loop.
			switch (i)
			{
				case 1:
				{
					EditSysUserBean$Region region = EditSysUserBean$Region.getValue(value);
					return region != null ? region : EditSysUserBean$Region.ALL;
				}
			}
			
			i++;
		}
		
		return EditSysUserBean$Region.ALL;
	}
	
	/**
	 * Returns the value of the criterion at position 0, or ALL's name when no group is chosen.
	 */
	private String getGroup(ListPropertiesBean listBean)
	{ 
		if (listBean.getFilterChoices() == null)
		{
		    // The all-regions name doubles as the "every group" value, which never equals the
		    // terms-of-use group.
		    return EditSysUserBean$Region.ALL.getName();
		}
		
		IConstant$GroupCriteria filter = (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria();
		int i = 0;

		for (IConstant$Criteria crit : filter.getCriteria())
		{
			String value = (String)crit.getParam1().getValue();
			
			if("(1=1)".equals(value)) 
			{
				i++;
				continue;
			}
			
			switch (i) 
			{
				case 0:
				{
					return value;
				}
			}
			
			i++;
		}
		
		return EditSysUserBean$Region.ALL.getName();
	}
	
	/**
	 * Resets the form to a blank bean, then fills the general, licence, user-home and bandwidth
	 * sections from the logged-in admin and the owner resolved through its branding id, and sets
	 * the tab privileges.
	 */
	private void editNewSysUser(HttpServletRequest request, Admin sysAdmin, EditSysUserBean eub)
	{
	    // Copying a blank bean into the form wipes any account held before.
	    new EditSysUserBean().clone(eub);

	    newEditGeneralBean(sysAdmin, request, eub.getGeneral().getEditGeneralBean());
	    EditBackupUserSettingsBean editBackupUserSettingsBean = eub.getBackupUserSettings();
	    
	    // The owner is the account whose branding applies to the logged-in admin, and it may be
	    // null.
	    Admin ownerAdmin = com.ixdaria.cbs.account.AccountManager.getAdminByID(BrandingManager.getBrandingId(sysAdmin));
	    newEditLicenseBean(editBackupUserSettingsBean, ownerAdmin);
	    
	    newEditUserHomesBean(editBackupUserSettingsBean, ownerAdmin, sysAdmin);
	    newEditBandwidthControlSettingsBean(request, editBackupUserSettingsBean, ownerAdmin, sysAdmin);
 	    
	    setBackupUserSettingsTab(sysAdmin, eub.getGeneral().getEditGeneralBean(), request);
	}
	
	/**
	 * Prepares the general section of a new account: a new unique id, owner and type choices,
	 * connectors and the default owner.
	 */
	private void newEditGeneralBean(Admin admin, HttpServletRequest request, EditGeneralBean bean) 
	{
		// The generated id is text and must parse as a long.
		bean.setId(Long.parseLong(CbsConfig.getAccountManager().generateUniqueId()));
		bean.setResellerOwnerList(getResellerOwnerList(admin));
		bean.setTypeList(admin.isResellerSysUser() ? getResellerTypeList(request, admin.getOwner(), true) : getFullTypeList(request, true));
		bean.setConnectorList(getConnectorList(request));
		// ADMIN creators leave the owner empty. A top-level reseller becomes the owner itself, and
		// an owned reseller passes on its own owner.
		bean.setOwner(Admin$Type.ADMIN == admin.getType() ? "" : 
									(admin.getOwner().length() == 0 ? admin.getID() : admin.getOwner()));
		bean.setDelegateAdminBean(new ListDelegateAdminBean());
		bean.setShowHostnameConnector(Index.isShowHostnameConnector(admin, bean.getOwner()));
		bean.setEnableHostnameConnector(Index.isEnableHostnameConnector(admin));
		
		bean.setListSubadminPaymentsBean(new ListSubadminPaymentsBean());
	}
	
	private void newEditLicenseBean(EditBackupUserSettingsBean editBackupUserSettingsBean, Admin owner)
	{
	    setNewResellerQuota(editBackupUserSettingsBean.getLicense(), owner);
	}
	
	/**
	 * Sets the buttons first, so they are present even without an owner. With an owner, that
	 * owner's home list is merged into a new list for the account.
	 */
	private void newEditUserHomesBean(EditBackupUserSettingsBean editBackupUserSettingsBean, Admin owner, Admin admin)
  	{
  	    // The buttons follow the logged-in admin's role, not the owner's.
  	    initListUserHomesBean(editBackupUserSettingsBean.getUserHomes().getListUserHomesBean(), admin);
  	    
  	    if (owner == null)
  	    {
  	        return;
  	    }
    
  	    ArrayList<com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean> userHomes = Index.getUserHomeList(owner);
  	    // ListUtil.mergeClones merges the owner's homes into a new empty ArrayList.
  	    editBackupUserSettingsBean.getUserHomes().setUserHomeBeanList(ListUtil.mergeClones(userHomes, new ArrayList<>()));
    }
	
	/**
	 * Without an owner, only the unit choices are filled. With one, the owner's limits are copied,
	 * and the settings become read-only for reseller sys users.
	 */
	private void newEditBandwidthControlSettingsBean(HttpServletRequest request, EditBackupUserSettingsBean editBackupUserSettingsBean, Admin owner, Admin admin)
	{
	    EditBandwidthControlSettingsBean bean = editBackupUserSettingsBean.getBandwidthControlSettings();
	    
	    // Both directions get the same unit list.
	    if(owner == null)
	    {
			bean.getDownload().setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
			bean.getUpload().setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
	    }
	    else
	    {
			Index.setEditBandwidthControlSettingsBean(bean, owner, request);
			bean.setReadOnly(admin.isResellerSysUser());
	    }
	}
	
	/**
	 * Replaces the server branding bean with one built from the given settings. When a default
	 * admin exists, it also reloads the two app links from the admin's stored branding.
	 */
	private static void newEditBrandingCBSBean(Admin admin, BrandingSettings brandingSettings, HttpServletRequest request, EditBrandingCBSBean editBrandingCBSBean) throws IOException, LicenseException, SQLException
	{
		if (brandingSettings == null) {
	    	throw new IllegalArgumentException("[EditSysUser.newEditBrandingCBSBean] brandingSettings is null");
	    } 

		// clone copies the built bean into the target, keeping the caller's object.
		Index.getEditBrandingCbsBean(admin, brandingSettings.getServerSettings(), request).clone(editBrandingCBSBean);
		
		// The app links come from a fresh load of the branding for the admin's branding id, not
		// from brandingSettings.
		if (com.ixdaria.cbs.account.AccountManager.getDefaultAdmin()!= null) {
			String brandingId = BrandingManager.getBrandingId(admin);
			BrandingSettings tmpBrSettings= CbsConfig.removeBuiltInLanguages().loadBrandingSettings(brandingId, true);
			
			if (tmpBrSettings!= null) {
				editBrandingCBSBean.getUserInterface().setIosLink(tmpBrSettings.getServerSettings().getIosLink());
				editBrandingCBSBean.getUserInterface().setAndroidLink(tmpBrSettings.getServerSettings().getAndroidLink());
			}
		}
	
	}

	/**
	 * Replaces the client branding bean with one built from the given settings; null settings
	 * throw.
	 */
	private static void newEditBrandingOBCBean(Admin admin, BrandingSettings brandingSettings, HttpServletRequest request, EditBrandingOBCBean editBrandingOBCBean)
	{
		if (brandingSettings == null)
	    {
	    	throw new IllegalArgumentException("[EditSysUser.newEditBrandingOBCBean] brandingSettings is null");
	    } 

		Index.getEditBrandingObcBean(admin, brandingSettings.getClientSettings(), request).clone(editBrandingOBCBean);
	}	
	
	/**
	 * Builds one page of the delegate table from the delegate name list and counts every entry for
	 * the page total.
	 */
	private static void listDelegateAdmin(EditSysUserBean eub)
	{
		LinkedList<ListTableRow> rows = new LinkedList<ListTableRow>();
		ListDelegateAdminBean listDelegateAdminBean = eub.getGeneral().getEditGeneralBean().getDelegateAdminBean();
		
		if (listDelegateAdminBean == null)
		{
			listDelegateAdminBean = new ListDelegateAdminBean();
		}
		
		int count = 0;
	    // For 10 per page on page 2, entries 10 to 19 are shown, numbered 11 to 20 in the id
	    // column.
	    int lb = listDelegateAdminBean.getCurrentView().getItemsPerPage() * (listDelegateAdminBean.getCurrentPage() - 1);
	    int up = lb + listDelegateAdminBean.getCurrentView().getItemsPerPage();

		for(String adminName : eub.getGeneral().getEditGeneralBean().getDelegateAdmin())
		{
			// Entries outside the page are only counted, so count ends as the total number of
			// entries.
			if (count < lb || count >= up)
			{
				count++;
				continue;
			}

			List<ListTableColumn> cols = new LinkedList<ListTableColumn>();
			// The visible id is count + 1, while the row id stays count.
			cols.add(new ListTableColumn(
					new IConstant$Column(
							SysUserView.idColumn,
							true,
							true), 
							Integer.valueOf(count + 1)));
			cols.add(new ListTableColumn(
					new IConstant$Column(
							SysUserView.nameColumn,
							true,
							false),
							adminName));
	    	rows.add(new ListTableRow(cols, count, false, true, false));
	    	count++;
		}
		
		listDelegateAdminBean.setRows(rows);
		listDelegateAdminBean.setViews(SysUserView.viewList);
		// The page total comes from the full count and the page size.
		listDelegateAdminBean.setTotalPages(Util.getTotalNumOfPage(count, listDelegateAdminBean.getCurrentView().getItemsPerPage()));
		
		eub.getGeneral().getEditGeneralBean().setDelegateAdminBean(listDelegateAdminBean);
	}
	
		/**
		 * Rebuilds the app-device table when mobile authentication is enabled server-wide. The
		 * list is typed for sys users, and EditUser fills the rows.
		 */
		private void listAuthenticationMobileDevices(GeneralBean generalBean, Admin system, HttpServletRequest request)
		{
			if(generalBean == null || generalBean.getAuthenticationSettingsBean() == null)
			{
				return;
			}
			
			EditConfigBean.MFA mfa = CbsConfig.getEditConfigBean().getMfa();
			// With mobile authentication off, the table keeps its old rows.
			if(!mfa.getMobileAuthentication().isEnable()) 
			{
				return;
			}
			
			AuthenticationSettingsBean authenticationSettingsBean = generalBean.getAuthenticationSettingsBean();
			// User view is on for any logged-in role other than ADMIN or RESELLER.
			authenticationSettingsBean.setUserView(!Admin$Type.ADMIN.name().equals(system.getUsrRole()) && !Admin$Type.RESELLER.name().equals(system.getUsrRole()));
			authenticationSettingsBean.setUserType(generalBean.getEditGeneralBean().getType());
			
			ListMobileBean listMobileBean = authenticationSettingsBean.getListMobileBean();
			if (listMobileBean == null)
			{
				listMobileBean = new ListMobileBean(ListMobileBean.Type.SYS_USER);
				authenticationSettingsBean.setListMobileBean(listMobileBean);
			} 
			else
			{
				listMobileBean.setType(ListMobileBean.Type.SYS_USER);
			}
			
			authenticationSettingsBean.setListMobileBean(listMobileBean);
			
			LinkedList<ListTableRow> rows = new LinkedList<ListTableRow>();
			
			TimeZone timeZone = TimeZone.getDefault();
			
			// The empty row list is set on the bean before it is filled; EditUser fills the same
			// list object.
			listMobileBean.setRows(rows);
			
			List<MobileAuthenticationDevice> mobileAuthDeviceList = authenticationSettingsBean.getMobileAuthenticationDeviceList();

			// Times are shown in the server's default time zone.
			EditUser.listAuthenticationMobileDevices(generalBean.getEditGeneralBean().getName(), rows, mobileAuthDeviceList, timeZone, request);
		}
	
	
	/**
	 * Rebuilds the phone table for the account's security settings: hidden id, "+country-number"
	 * text, a verified mark and the last verified time.
	 */
	public static void listPhones(GeneralBean generalBean, Admin system, HttpServletRequest request)
	{
		if(generalBean == null || generalBean.getSecuritySettingsBean() == null)
		{
			return;
		}
	
		// Same role rule for the user view as listAuthenticationMobileDevices.
		generalBean.getSecuritySettingsBean().setUserView(!Admin$Type.ADMIN.name().equals(system.getUsrRole()) && !Admin$Type.RESELLER.name().equals(system.getUsrRole()));

		ListPhoneBean listPhoneBean = generalBean.getSecuritySettingsBean().getListPhoneBean();
		
		if (listPhoneBean == null)
		{
			listPhoneBean = new ListPhoneBean(ListPhoneBean.Type.USER);
			generalBean.getSecuritySettingsBean().setListPhoneBean(listPhoneBean);
		}
	
		LinkedList<ListTableRow> rows = new LinkedList<ListTableRow>();
		
		List<EditPhoneBean> editPhoneBeanList = generalBean.getSecuritySettingsBean().getEditPhoneBeanList();
		TimeZone timeZone = TimeZone.getDefault();
		if (editPhoneBeanList != null)
		{
			for (EditPhoneBean editPhoneBean : editPhoneBeanList)
			{
				List<ListTableColumn> cols = new LinkedList<ListTableColumn>();
				
				cols.add(new ListTableColumn(
						new IConstant$Column(
								PhoneListView.idColumnSpec,
								false,
								true), editPhoneBean.getPhoneId()));
				
				// This text is what isDeleteLastLoginPhone compares against "+" plus the login
				// phone.
				cols.add(new ListTableColumn(
						new IConstant$Column(
								PhoneListView.phoneTextColumnSpec,
								true,
								true), "+" + editPhoneBean.getCountryCode() + "-" + editPhoneBean.getPhoneNumber()));
				
				// The mark is an HTML check entity when a verified time is set and a cross entity
				// otherwise.
				cols.add(new ListTableColumn(
						new IConstant$Column(
								PhoneListView.verifiedColumnSpec,
								true,
								true), (editPhoneBean.getVerifiedTime() > 0L ? "&#x2713;" : "&#x2717;")));
				
				cols.add(new ListTableColumn(
						new IConstant$Column(
								PhoneListView.lastVerifiedTimeColumnSpec,
								true,
								true), CbsWebUtil.formatDateTime(request, editPhoneBean.getVerifiedTime(), timeZone)));
				
		    	// The row id is the phone id parsed as a long, so phone ids must be numeric. A
		    	// null or empty id becomes "", which Long.parseLong rejects.
		    	rows.add(new ListTableRow(cols, Long.parseLong(editPhoneBean.getPhoneId() == null || "".equals(editPhoneBean.getPhoneId()) ? "" : editPhoneBean.getPhoneId()), false, true, false));
			}
		}
		
		listPhoneBean.setRows(rows);
	}	
	
	/**
	 * Builds the owner choices. A reseller sys user gets its own top-level reseller. An ADMIN also
	 * gets "--" for no owner and every reseller without an owner.
	 */
	private static List<SelectOption> getResellerOwnerList(Admin system)
	{
		List<SelectOption> resellerOwnerList = new LinkedList<SelectOption>();
		Admin admin;
		
		// A top-level reseller lists itself; an owned one lists its owner.
		if(system.isResellerSysUser())
		{
			if(system.getOwner().length() == 0)
			{
			    resellerOwnerList.add(new SelectOption(system.getDisplayName(), system.getID()));
			}
			else
			{ 
				admin = com.ixdaria.cbs.account.AccountManager.getAdminByID(system.getOwner());
			    resellerOwnerList.add(new SelectOption(admin.getDisplayName(), admin.getID()));
			}
		}
		
		// Any type other than ADMIN stops here.
		if(!Admin$Type.ADMIN.equals(system.getType()))
		{
			return resellerOwnerList;
		}
		
		// The empty value stands for "no owner".
		resellerOwnerList.add(new SelectOption("--", ""));
		
		for(Admin a : com.ixdaria.cbs.account.AccountManager.getAdmins())
		{
			if (!Admin$Type.RESELLER.equals(a.getType()))
			{
				continue;
			}
			else if (a.getOwner().length() > 0)
			{
				continue;
			}
		
		    resellerOwnerList.add(new SelectOption(a.getDisplayName(), a.getID()));
		}
		
		return resellerOwnerList;    
	}
	
	/**
	 * Lists the four admin and API types, and RESELLER only when creating a new account.
	 */
	public static List<SelectOption> getFullTypeList(HttpServletRequest request, boolean isNewSysUser)
	{
		List<SelectOption> typeList = new LinkedList<SelectOption>();
		typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.Admin"), Admin$Type.ADMIN.name()));
		typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.ReadOnlyAdmin"), Admin$Type.READ_ONLY_ADMIN.name()));
		typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.Api"), Admin$Type.API_ONLY.name()));
		typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.ApiReadOnly"), Admin$Type.API_READ_ONLY.name()));
		
		// Existing accounts cannot be switched to RESELLER from this list.
		if(isNewSysUser)
		{
			typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.Reseller"), Admin$Type.RESELLER.name()));
		}
		
		return typeList;    
	}
	
	/**
	 * RESELLER is always offered; the user-only and read-only reseller types are added for new
	 * accounts or owned ones.
	 */
	public static List<SelectOption> getResellerTypeList(HttpServletRequest request, String owner, boolean isNewSysUser)
	{
		List<SelectOption> typeList = new LinkedList<SelectOption>();
	
		typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.Reseller"), Admin$Type.RESELLER.name()));
	
		// An existing top-level reseller, whose owner is empty, cannot become a restricted
		// reseller.
		if(isNewSysUser || owner.length() > 0)
		{	
		    typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.UserOnlyReseller"), Admin$Type.USER_ONLY_RESELLER.name()));
		    typeList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.ReadOnlyReseller"), Admin$Type.READ_ONLY_RESELLER.name()));
		}
		
		return typeList;    
	}

	/**
	 * Reads the web servers from the session's configuration index bean.
	 */
	private List<SelectOption> getConnectorList(HttpServletRequest request)
	{
	    List<EditConfigBean.WebServerBean> webServerBeanList = ((IndexBean)request.getSession().getAttribute("ShowConfigurationIndexBean")).getEditConfigBean().getWebServersCol();
		return getConnectorList(webServerBeanList);
	}
	
	/**
	 * Builds one choice per web server. The label is "ip[:port] (type)" and the value is
	 * "ip[:port]"; for host "h", port "443" and protocol "https", the label is "h:443 (HTTPS -
	 * NIO)" and the value "h:443".
	 */
	public static List<SelectOption> getConnectorList(List<EditConfigBean.WebServerBean> webServerBeanList)
	{
		List<SelectOption> options = new LinkedList<SelectOption>();
		
		for (EditConfigBean.WebServerBean webServerBean : webServerBeanList)
		{
		    // An empty port leaves out the colon.
		    String ip = webServerBean.getIp() + ("".equals(webServerBean.getPort()) ? "" : ":" + webServerBean.getPort());
		    String type;
	
		    if ("http".equals(webServerBean.getProtocol())) 
		    {
		    	type = "HTTP - NIO";
	        }
		    else if ("https".equals(webServerBean.getProtocol())) 
	        {
	    		type = "HTTPS - NIO";
	        }
		    else if ("http-nio2".equals(webServerBean.getProtocol())) 
	        {
	    		type = "HTTP - NIO2";
	        }
		    else if ("https-nio2".equals(webServerBean.getProtocol())) 
	        {
	    		type = "HTTPS - NIO2";
	        }
		    else if ("ajp".equals(webServerBean.getProtocol())) 
	        {
	    		type = "AJP - NIO";
	        }
		    else
		    {
		    	// Any protocol outside the five known ones throws and aborts the whole list.
		    	throw new RuntimeException("[EditSysUser.getConnectorList] Invalid protocol: " + webServerBean.getProtocol());
		    }
		    
		    String label = ip + " (" + type + ")";
		    
		    // Two servers with the same IP and port give two choices with the same value.
		    options.add(new SelectOption(label, ip));
		}
		
		return options;
	}
	
	/**
	 * New accounts get no tabs. With self-rebranding disabled there are no branding tabs.
	 * Otherwise the branding tabs depend on isShowBrandingTab.
	 */
	private void setTabLabels(String sysUserId, Admin system, EditSysUserBean eub)
	{
	    if (eub == null || system == null)
	    {
	    	return;
	    }
	    else if (isNewSysUser(sysUserId))
	    {
	    	// Checked before the rebrand switch, so even the non-branding tabs are hidden for a
	    	// new account.
	    	eub.setTabs(new TabInfo[0]);
	        return;
	    } 
	    else if (BrandingManager.isSelfRebrandDisabled())
	    {
	    	// A server-wide switch that overrides every per-account setting.
	    	eub.setTabs(EditSysUserBean.TAB_LABELS_WITH_NO_BRANDING_TABS);
	        return;
	    }
	    
	    boolean showRebrandingPages = false;
	    EditGeneralBean editSysUser = eub.getGeneral().getEditGeneralBean();
	    
	    // Only RESELLER accounts read the rebranding flag: an ownerless one reads its own, an
	    // owned one reads its owner's.
	    if (Admin$Type.RESELLER.name().equals(editSysUser.getType()))
	    {
	    	if ("".equals(editSysUser.getOwner()))
	    	{
	    		showRebrandingPages = editSysUser.isShowRebrandingPages();
	    	}
	    	else
	    	{
	    		showRebrandingPages = com.ixdaria.cbs.account.AccountManager.getAdminByID(editSysUser.getOwner()).isShowRebrandingPages();
	    	}
	    }
	    
	    // The admin role sees the branding tabs regardless of the flag read above.
	    if (isShowBrandingTab(showRebrandingPages, system, editSysUser))
	    {
	    	eub.setTabs(EditSysUserBean.ALL_TAB_LABELS);
	    	// Even with all tabs shown, branding tabs are enabled only for ADMIN and RESELLER
	    	// accounts.
	    	eub.setHasBrandingTabs(Admin$Type.ADMIN.name().equals(editSysUser.getType()) || Admin$Type.RESELLER.name().equals(editSysUser.getType()));
	    }
	    else
	    {
	    	eub.setTabs(EditSysUserBean.TAB_LABELS_WITH_NO_BRANDING_TABS);
	    }  		
  	}
	
	/**
	 * True for any admin-role user. For a reseller sys user, the rebranding flag must be on and
	 * the user must own the edited account or be that account. False otherwise.
	 */
	private boolean isShowBrandingTab(boolean isResellerShowRebranding, Admin system, EditGeneralBean editSysUser)
	{
		if(system == null || editSysUser == null)
		{
		    return false;
		}
		else if(system.isAdminRole())
		{
		    return true;
		}
		else if(system.isResellerSysUser() && isResellerShowRebranding) 
		{
		    // Ownership is matched by name; being the account is matched by display name against
		    // the edited name.
		    if(system.getName().equals(editSysUser.getOwnerName()) || system.getDisplayName().equals(editSysUser.getName()))
		    {
		      	return true;
		    }
		}
		
		return false; 
	}	
	
	/**
	 * The text of Integer.MAX_VALUE, "2147483647", is the id that marks a new account.
	 */
	private boolean isNewSysUser(String id)
	{
	    return Integer.toString(Integer.MAX_VALUE).equals(id);
	}
	
	/**
	 * Grants the branding tab privilege for ADMIN and RESELLER accounts and removes it otherwise.
	 * It also decides whether full quota details show, and recounts module quotas when isNewUser
	 * is true.
	 */
	private void setBrandingTabs(Admin sysAdmin, HttpServletRequest request, EditGeneralBean editGeneralBean, EditBackupUserSettingsBean editBackupUserSettingsBean, boolean isNewUser)
	{
		if (Admin$Type.ADMIN.name().equals(editGeneralBean.getType()) || Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
		{
		    addPriv(request, EditSysUserBean.BRANDING_TAB_PRIV);
		    
			// Full quota details show only when a reseller sys user edits a RESELLER account.
			if(sysAdmin.isResellerSysUser() && Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))  
			{
				//Reseller can see the full info of quota
				editBackupUserSettingsBean.getLicense().setShowFullQuotaInfo(true);
			}
			else 
			{
				editBackupUserSettingsBean.getLicense().setShowFullQuotaInfo(false);
			}
			
			// Recounting needs the account's name, which setSubAdminModuleQuota resolves by
			// display name.
			if (isNewUser)
			{
				//get sub admin module quota when user edit a reseller
				setSubAdminModuleQuota(editGeneralBean.getName(), editBackupUserSettingsBean.getLicense());
			}
		}
		else
		{
	    	removePriv(request, EditSysUserBean.BRANDING_TAB_PRIV);
		}
		
	}
	
	/**
	 * Grants the backup-user tab to ADMIN and RESELLER accounts and its inner tab to RESELLER
	 * only. The inner write privilege is removed for reseller sys users.
	 */
	private void setBackupUserSettingsTab(Admin sysAdmin, EditGeneralBean editGeneralBean, HttpServletRequest request)
	{
		if(Admin$Type.ADMIN.name().equals(editGeneralBean.getType()) || Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
		{
		    addPriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_TAB_PRIV);
		}
		else
		{
	    	removePriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_TAB_PRIV);
		}
		
		if (Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
		{
			addPriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_INNER_TAB_PRIV);
		}
		else
		{
			removePriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_INNER_TAB_PRIV);
		}
		
		// The write privilege follows the logged-in admin, not the edited account.
		if(sysAdmin.isResellerSysUser())
		{
		    removePriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_INNER_TAB_WRITE_PRIV);
		}
		else
		{
		    addPriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_INNER_TAB_WRITE_PRIV);
		}
	}
	
	/**
	 * Replaces the form's password with the stored one when they differ; with no stored account
	 * the form is left as it is.
	 */
	private void setPassword(EditGeneralBean editGeneralBean)
	{
		Admin admin = com.ixdaria.cbs.account.AccountManager.getAdminByID(Long.toString(editGeneralBean.getId()));
	
		if(admin == null)
		{
		    return;
		}
		
		// Compares the stored value as text with whatever the form holds.
		if(!admin.getPwd().equals(editGeneralBean.getPassword()))
		{
		    editGeneralBean.setPassword(admin.getPwd());
		}
	}
	
	/**
	 * The "add" mode selects the add page mapping; every other mode, including null, selects
	 * "success".
	 */
	private String getForwardMapping(String mode)
	{
		return "add".equals(mode) ? "addSysUser" : "success";
	}
	
	/**
	 * Types other than ADMIN and RESELLER get empty settings. Otherwise the branding of the owner,
	 * or of the logged-in admin when no owner is given, is returned, or empty settings when none
	 * is stored. The result is never null.
	 */
	private static BrandingSettings getOwnerBrandingSettings(Admin sysAdmin, String ownerName, String type) throws IOException, LicenseException, SQLException
	{
    	// Compares with the enum's toString, while other methods compare with name().
    	if (!Admin$Type.ADMIN.toString().equals(type) && !Admin$Type.RESELLER.toString().equals(type))
	    {
	    	return new BrandingSettings();
	    } 
	    
	    // A null or empty owner falls back to the logged-in admin.
	    Admin owner = ownerName == null || "".equals(ownerName) ? sysAdmin : BrandingManager.findAdminById(ownerName);
	    String brandingId = BrandingManager.getBrandingId(owner);
	    
	    if(brandingId == null) 
	    {
	    	return new BrandingSettings();
	    } 
	    
	    // Looks the settings up twice: once to test for null and once to return them.
	    return CbsConfig.removeBuiltInLanguages().getBrandingSettings(brandingId) == null ? new BrandingSettings() : CbsConfig.removeBuiltInLanguages().getBrandingSettings(brandingId);
	}
	
	/**
	 * Replaces both branding beans on the form with ones built from the owner's branding settings.
	 * IO, licence and SQL failures are logged and leave the beans as they were.
	 */
	static void inheritBrandingSettings(HttpServletRequest request, EditSysUserBean eub)
	{
		try
		{
			Admin sysAdmin = (Admin) request.getSession().getAttribute("system");
			
			// getOwnerBrandingSettings never returns null, so the null checks in the two builders
			// do not fire from here.
			BrandingSettings brandingSettings = getOwnerBrandingSettings(sysAdmin, eub.getGeneral().getEditGeneralBean().getOwnerName(), eub.getGeneral().getEditGeneralBean().getType());
			newEditBrandingCBSBean(sysAdmin, brandingSettings, request, eub.getBrandingCbs());
			newEditBrandingOBCBean(sysAdmin, brandingSettings, request, eub.getBrandingObc());
		}
		catch (IOException e)
		{
		    CbsConfig.getSystemLogger().logError("[EditSysUser.inheritBrandingSettings] Failed to inherit branding settings for system user " + eub.getGeneral().getEditGeneralBean().getName(), e, SystemLog.Type.SystemConfigError);
		}
		catch (LicenseException e)
		{
		    CbsConfig.getSystemLogger().logError("[EditSysUser.inheritBrandingSettings] Failed to inherit branding settings for system user " + eub.getGeneral().getEditGeneralBean().getName(), e, SystemLog.Type.SystemConfigError);
		}
		catch (SQLException e)
		{
		    CbsConfig.getSystemLogger().logError("[EditSysUser.inheritBrandingSettings] Failed to inherit branding settings for system user " + eub.getGeneral().getEditGeneralBean().getName(), e, SystemLog.Type.SystemConfigError);
		}
	}
	
	/**
	 * Makes sure the destination list bean exists with an empty row list, then fills that list.
	 */
	private void listDestinations(EditDestinationBean bean, HttpServletRequest request)
	{
	    ListDestinationsBean listDestinationsBean = bean.getListDestinationsBean();
	    
	    if (listDestinationsBean == null)
	    {
	    	listDestinationsBean = new ListDestinationsBean();
	    	bean.setListDestinationsBean(listDestinationsBean);
	    }
	    else
	    {
	    	// An existing bean is cleared before a new row list is set, so no stale rows remain.
	    	listDestinationsBean.clearRows();
	    }
	    
	    LinkedList<ListTableRow> rows = new LinkedList<ListTableRow>();
	    listDestinationsBean.setRows(rows);
	    
	    listDestinations(bean, request, rows);
	}
	
	/**
	 * Adds one row per allowed destination type, in DEST_TYPES order: hidden type id, storage
	 * image and label.
	 */
	public static void listDestinations(EditDestinationBean bean, HttpServletRequest request, List<ListTableRow> rows)
	{
	    for(String destType : EditDestinationBean.DEST_TYPES)
	    {
			// Types marked not allowed, for example by deleteDestinationTrigger, get no row.
			if(!bean.isDestAllowed(destType))
			{
			    continue;
			}
			
			List<ListTableColumn> cols = new LinkedList<ListTableColumn>();
	    
			cols.add(new ListTableColumn(
				new IConstant$Column(
					BackupUserDestinationTable.IdColumn,
					false,
					true), destType));
	
			cols.add(new ListTableColumn(
		    	new IConstant$Column(
					BackupUserDestinationTable.createDestinationStorageColumn(request),
					true,
					BackupUserDestinationTable.NameColumn), 
					com.ixdaria.cbs.IConstant.DestinationType.getImageId(destType)));
	
			cols.add(new ListTableColumn(
			    	new IConstant$Column(
						BackupUserDestinationTable.NameStringColumn,
						true,
						BackupUserDestinationTable.NameColumn), 
						IConstant$Cloud.Local.name().equals(destType) ? EditUser.getLocalDestinationLabel(request) : WebResources.getRequestMessage(request, EditUser.getDestinationResKey(destType))));
	
	    	// The row id is the type string's hashCode.
	    	rows.add(new ListTableRow(cols, destType.hashCode(), false, true, false));
	    }
	}
	
	/**
	 * Uses the server-wide config bean for the password settings.
	 */
	public static void validatePassword(PasswordHistory pwdHistory, String retypeHashedPwd, String hashedPwd, HttpServletRequest request)
	{
		validatePassword(CbsConfig.getEditConfigBean(), pwdHistory, retypeHashedPwd, hashedPwd, request);
	}
	
	public static void validatePassword(EditConfigBean bean, PasswordHistory pwdHistory, String retypeHashedPwd, String hashedPwd, HttpServletRequest request)
	{
		// Hashes the retype argument with SHA-2 and passes both forms on.
		validatePassword(bean, pwdHistory, retypeHashedPwd, StringUtil.hashPwdSHA2(retypeHashedPwd), hashedPwd, request);
	}
	
	/**
	 * Checks a password change against the configured rule and the history. If the check returns
	 * normally, the password goes into the history with the current time as last change.
	 */
	public static void validatePassword(EditConfigBean bean, PasswordHistory pwdHistory, String retypeHashedPwd, String hashedSHA2Pwd, String hashedPwd, HttpServletRequest request)
	{
	    Policy policy = new Policy();
	    
		// fall back to the default password rule when none is configured
		if (CbsWebUtil.isEmpty(bean.getPasswordSettings().getRegex()))
		{
		    // The default rule needs at least one lowercase letter, one uppercase letter and one
		    // digit, and at least six characters. It is written into the passed bean, so later
		    // calls see it as configured.
		    bean.getPasswordSettings().setRegex("^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9]).{6,}$"); 
		}
	
		policy.getUserSettings().setPasswordSettings(bean.getPasswordSettings());		
		// The change is checked against a Policy holding only these password settings.
		PasswordPolicyChecker.checkPasswordChange(hashedSHA2Pwd, retypeHashedPwd, hashedPwd, pwdHistory, policy, request, false);
		
		pwdHistory.addHistory(hashedPwd, ""); // no previous password to stamp here, as UserManager adds a new password
		// The history is updated only after the check returns normally.
		pwdHistory.setPasswordLastModifiedTime(System.currentTimeMillis());
	}

	/**
	 * Fails when the reseller still owns trial users, listing their names after the localized
	 * message. Non-resellers and a null admin always pass.
	 */
	@SneakyThrows
	public static void checkTrialUserInUse(Admin admin, HttpServletRequest request, NewLineSeparator newLineSeparator)
	{
	    if(admin == null || !admin.isResellerSysUser())
	    {
	    	return;
	    }

	    List<String> users = new LinkedList<String>();
	    String resellerName = admin.getName();

	    // Ownership is matched by the reseller's name against each user's owner.
	    for(User user : ServerConfig.cleanUpTask().getUsers())
	    {
	    	if("TRIAL".equals(user.getType()) && resellerName.equals(user.getOwner()))
	    	{
	    	    users.add(user.getName());
	    	}
	    }

	    if(users.isEmpty())
	    {
	    	return;
	    }

	    // The separator comes from the caller, so the message can suit the place it is shown.
	    StringBuilder buffer = new StringBuilder(WebResources.getRequestMessage(request, "jsp.js_variable.TrialUserExists") + newLineSeparator.getNewLineSeparator());
	    boolean isFirst = true;

	    for(String user : users)
	    {
	        if(isFirst)
	        {
	        	isFirst = false;
	        }
	        else
	        {
	            buffer.append(", ");
	        }
	        
	        buffer.append(user);
	    }

	    // With users "u1" and "u2" the message ends "u1, u2"; @SneakyThrows lets the checked
	    // Exception escape.
	    throw new Exception(buffer.toString());
	}
}
