/*
 * Handles the AddSysUser JSON API action, which creates one system user from the request JSON. It
 * checks that the login name is free and that Role exactly names an Admin$Type constant. It then
 * applies the reseller-only rules for Hostname, IP, Owner and the flag parameters. A reseller with
 * an owner takes its hostname and connector from that owner, and a reseller without one has both
 * validated here. The new Admin is built with a copy of the server config and password-checked,
 * then added to AccountManager, given branding through inheritBrandingSettings, saved and logged,
 * in that order.
 */
package com.ixdaria.obs.api.json.system.systemUser;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.api.json.system.UpdateBranding;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.GeneralBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.PasswordComplexityException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class AddSysUser extends JSONApi
{
	
	/**
	 * Keys handed to the JSONApi base through getMandatoryParam; doAction reads each of them from
	 * the request JSON.
	 */
	private static final String[] mandatoryParams = {
        "LoginName",
        "Password",
        "Role"
    };
	
	
	/**
	 * Mode value that inheritBrandingSettings sets on the EditSysUserBean it passes to
	 * UpdateBranding.
	 */
	public static final String ADD_BY_API = "addByAPI";
	

	@Override
	protected String[] getMandatoryParam()
	{
		return mandatoryParams;
	}

	@Override
	protected String getActionName()
	{
		return "AddSysUser";
	}
	
	@Override
	@SneakyThrows
	protected JSONObject doAction(JSONApiCommon.CommonParams params) 
	{
				
	    JSONObject obj = params.getParamJSONObject();
	    
		String loginName = obj.optString("LoginName", null);
		
        // The duplicate-name check runs before any other parsing, so an existing name fails before
        // the password is hashed or the role is checked.
        if (AccountManager.findAdmin(AccountManager.getAdmins(), loginName) != null)
        {
            throw new Exception("Name is already used. Please use another name.");
        }
		
		String pwd = obj.optString("Password");
		// When PasswordHashed is true, the Password value is stored as sent; otherwise it is
		// hashed with hashPwdSHA2 first.
		boolean usePwdLen = obj.optBoolean("PasswordHashed", false);
		String hashedPwd = (usePwdLen ? pwd : StringUtil.hashPwdSHA2(pwd));
		
		// The clear password is kept only when it arrived in clear, so validatePassword below
		// receives null for a pre-hashed one.
		pwd = (usePwdLen ? null : pwd);
		
		String sRole = obj.optString("Role", null);
		boolean valid = false;
		
		// Exact, case-sensitive match against the enum constant names, so the Enum.valueOf call
		// below cannot fail; a missing Role (null) matches nothing and is rejected.
		for (Admin$Type role : Admin$Type.values())
		{
			if (role.name().equals(sRole))
			{
				valid = true;
				break;
			}
		}
		
		if (!valid)
		{
			throw new Exception("Invalid role " + sRole);
		}

		String hostname = obj.optString("Hostname", null);
		
        // Normalized before the role check, so non-reseller input is still passed through
        // normalizeHostname even though it is discarded below.
        hostname = ListMerger.normalizeHostname(hostname); 
        
        String connector = obj.optString("IP", null);
		String ownerName = obj.optString("Owner", "");
        
        // The Owner field is validated for every role, before it is cleared for non-resellers.
        validateAPIOwnerField(ownerName);
		
		// Only resellers keep hostname, owner and IP; for any other role all three become empty
		// strings, which also makes validateResellerParams return at once.
		if (!Admin$Type.RESELLER.name().equals(sRole)) 
		{
		    hostname = "";
		    ownerName = "";
		    connector = "";
		}

		// IsShowRebrandingPages is accepted only for a reseller without an owner; e.g. RESELLER
		// with Owner "r1" gets "Invalid parameter IsShowRebrandingPages for RESELLER system user
		// created by r1".
		if (obj.has("IsShowRebrandingPages") && (!Admin$Type.RESELLER.name().equals(sRole) || !"".equals(ownerName)))
		{
			throw new Exception("Invalid parameter IsShowRebrandingPages for " + sRole + " system user" + ("".equals(ownerName) ? "" : " created by " + ownerName));
		}
		
		// Defaults to true when the parameter is absent, which is the only case for non-resellers
		// and sub-admins after the check above.
		boolean isShowRebrandingPage = obj.optBoolean("IsShowRebrandingPages", true);
		
        // The consolidated report check is shared with UpdateSysUser and runs after ownerName has
        // been cleared for non-resellers.
        UpdateSysUser.checkConsolidatedReport(obj, sRole, ownerName);
		boolean isSendConsolidatedReport = obj.optBoolean("IsSendConsolidatedReport", true);
		
		if (obj.has("IsFreeTrialOfferAllowed") && (!Admin$Type.RESELLER.name().equals(sRole) || !"".equals(ownerName)))
        {
            throw new Exception("Invalid parameter IsFreeTrialOfferAllowed for " + sRole + " system user" + ("".equals(ownerName) ? "" : " created by " + ownerName));
        }
        
        boolean isFreeTrialOfferAllowed = obj.optBoolean("IsFreeTrialOfferAllowed", true);
		
        // Called after the clearing above, so hostname and connector are the empty strings for any
        // non-reseller role.
        validateResellerParams(params, sRole, hostname, connector, ownerName);
        
		Admin owner = null;
		// For a sub-admin, the values stored are the owner's own hostname and connector, replacing
		// the request values that validateResellerParams has just compared with them.
		if (ownerName != null && !"".equals(ownerName))
		{
			owner = AccountManager.getAdminByName(ownerName);
			hostname  = owner.getHostname();
			connector = owner.getConnector();
		}
		
		// The owner is recorded by its ID, or as an empty string when there is none; the password
		// history list starts empty.
		Admin newAdmin = new Admin(
			com.ixdaria.afc.cxp.Key.generateID(), // a new account ID, as Admin(name, pwd, type, form) makes one
			loginName,
			hashedPwd,
			Enum.valueOf(Admin$Type.class, sRole),
			(owner != null ? owner.getID() : ""),
			hostname,
			connector,
			(EditServerConfigForm) Util.copy(ServerContext.getServerConfig()),
			new ArrayList<String>(), 
			isSendConsolidatedReport,
			isShowRebrandingPage,
			isFreeTrialOfferAllowed
		);		    		    
		
		// A PasswordComplexityException comes out of the built check unreformatted (validatePassword declares none: its catch here is dropped)
            EditSysUser.validatePassword(DestinationManager.getDestinationManager(), 
                    newAdmin.getPasswordHistory(), pwd, hashedPwd, "", params.getRequest());
		
		// The account is added only after validatePassword returns, so a rejected password leaves
		// the admin list unchanged.
		AccountManager.addAdmin(newAdmin);
		inheritBrandingSettings(newAdmin);
		
		DestinationManager.save(); // refresh: the accounts written back with the settings (CbsConfig.saveConfig, as RemoveSysUser)
		// Logged under the calling login name.
		ServerContext.getSystemLog().logAdminChange(params.getSystemLoginName(), "[API:AddSysUser] Created system user " + loginName);
		
		// The action returns no result object.
		return null;
	}
	
    /**
     * Builds an EditSysUserBean from the new admin's role, numeric ID, owner, connector, hostname
     * and name, adds empty OBC and CBS branding beans, and passes it to
     * UpdateBranding.updateBranding; a null admin is ignored.
     */
    protected void inheritBrandingSettings(Admin newAdmin) 
    {
        if (newAdmin == null)
        {
            return;
        }

        EditSysUserBean esub = new EditSysUserBean();
        esub.setMode(ADD_BY_API);
        
        GeneralBean generalBean = new GeneralBean();
        
        EditGeneralBean egb = new EditGeneralBean();
        egb.setType(newAdmin.getUsrRole());
        // Long.parseLong throws NumberFormatException unless the generated ID string is numeric.
        egb.setId(Long.parseLong(newAdmin.getID()));
        egb.setOwner(newAdmin.getOwner());
        egb.setConnector(newAdmin.getConnector());
        egb.setHostname(newAdmin.getHostname());
        egb.setName(newAdmin.getName());
        generalBean.setEditGeneralBean(egb);
        
        esub.setGeneral(generalBean);
        
        esub.setBrandingObc(new EditBrandingOBCBean());
        esub.setBrandingCbs(new EditBrandingCBSBean());
        
        UpdateBranding ub = new UpdateBranding();
        ub.updateBranding(esub);
    }

    /**
     * Only RESELLER is checked. A reseller without an owner must send Hostname and IP, and both
     * must pass the connector and hostname checks; a sub-admin's values must match those of its
     * owner.
     */
    private void validateResellerParams(JSONApiCommon.CommonParams params, String sRole, String hostname, String connector, String ownerName) throws Exception
    {
        if (!Admin$Type.RESELLER.name().equals(sRole))
        {
            return;
        }

        if (ownerName == null || "".equals(ownerName)) // Not sub-admin
        {            
            validateMandatoryParameter("Hostname", hostname);
            validateMandatoryParameter("IP", connector);
            
            validateConnectorValidityForReseller(connector);
            validateHostnameForReseller(params, hostname);
        }
        else // sub-admin
        {
            Admin owner = AccountManager.getAdminByName(ownerName);
            
            validateHostnameSameWithOwner(hostname, owner);
            validateConnectorSameWithOwner(connector, owner);                
        }
    }
    
    /**
     * Checks in this order, each with a message localized for the request: no leading hyphen, at
     * least one period, no dot-separated label over 63 characters, then not an IP and accepted by
     * Util.validateHostname; e.g. "-a.com" fails the first check and "localhost" the second.
     */
    private void validateHostnameForReseller(JSONApiCommon.CommonParams params, String hostname) throws Exception
    {
        if (hostname.charAt(0) == '-')
        {
            throw new Exception(MessageLookup.getMessage(params.getRequest(), "jsp.js_variable.HostnameStartHyphen"));
        }
        else if (hostname.indexOf('.') == -1)
        {
            throw new Exception(MessageLookup.getMessage(params.getRequest(), "jsp.js_variable.NoPeriodInHostname"));
        }
        
        // The period is escaped because split takes a regular expression.
        String[] part = hostname.split("\\.");
        
        for (String str : part)
        {
            // each label of the hostname may be up to 63 characters
            if (str.length() > 63)
            {
                throw new Exception(MessageLookup.getMessage(params.getRequest(), "jsp.js_variable.LengthMismatchHostname"));
            }                    
        }
        
        // an IP address is not accepted as hostname
        boolean isValid = !Util.validateIP(hostname) && Util.validateHostname(hostname);
        
        if (!isValid)
        {
            throw new Exception(MessageLookup.getMessage(params.getRequest(), "jsp.js_variable.InvalidHostname"));
        }
    }
}
