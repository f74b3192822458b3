package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDrive4BizBean;

/**
 * Page-side copy of the OneDrive for Business custom credentials. It holds a global pair and a
 * China pair (client ID, redirect URI), each with its own customize flag, and keeps them in step
 * with the same cloud's custom destination settings.
 */
public class EditCloudBackupSourceBean$OneDrive4BizBean extends EditCustomDestinationBean$OneDrive4BizBean
{
	public EditCloudBackupSourceBean$OneDrive4BizBean()
	{
		this(false, 
			 "",
			 "",
			 false, 
			 "",
			 "");
	}
	
	public EditCloudBackupSourceBean$OneDrive4BizBean(EditCustomDestinationBean$OneDrive4BizBean pOneDrive4Biz)
	{
		this(pOneDrive4Biz.isCustomizeGlobal(),
			 pOneDrive4Biz.getGlobalClientID(),
			 pOneDrive4Biz.getGlobalRedirectURI(),
			 pOneDrive4Biz.isCustomizeChina(),
			 pOneDrive4Biz.getChinaClientID(),
			 pOneDrive4Biz.getChinaRedirectURI());
	}
	
	public EditCloudBackupSourceBean$OneDrive4BizBean(boolean pCustomizeGlobal, String pGlobalClientID, String pGlobalRedirectURI, boolean pCustomizeChina, String pChinaClientID, String pChinaRedirectURI)
	{
		super(pCustomizeGlobal, pGlobalClientID, pGlobalRedirectURI, pCustomizeChina, pChinaClientID, pChinaRedirectURI);
	}
	
	@Override
	public EditCloudBackupSourceBean$OneDrive4BizBean clone()
	{
		return clone(new EditCloudBackupSourceBean$OneDrive4BizBean());
	}

	/**
	 * Copies all six fields into pOneDrive4Biz and returns it. A null target gets a fresh
	 * instance, so this never recurses more than once.
	 */
	public EditCloudBackupSourceBean$OneDrive4BizBean clone(EditCloudBackupSourceBean$OneDrive4BizBean pOneDrive4Biz)
	{
		if (pOneDrive4Biz == null)
		{
			return clone();
		}
		
		pOneDrive4Biz.setCustomizeGlobal(isCustomizeGlobal());
		pOneDrive4Biz.setGlobalClientID(getGlobalClientID());
		pOneDrive4Biz.setGlobalRedirectURI(getGlobalRedirectURI());
		pOneDrive4Biz.setCustomizeChina(isCustomizeChina());
		pOneDrive4Biz.setChinaClientID(getChinaClientID());
		pOneDrive4Biz.setChinaRedirectURI(getChinaRedirectURI());
		
		return pOneDrive4Biz;
	}
	
	/**
	 * Only a region whose customize flag is off is overwritten; customized page values are kept as
	 * typed. Destination values are copied only when the destination is enabled and has customized
	 * that region; otherwise both fields become empty.
	 */
	public void updateCredentialsFromPage(EditBSetSettingsBean$DestOptBean pDestOpt)
	{
		if (pDestOpt == null)
		{
			return;
		}
		
		boolean isEnabled = pDestOpt.isEnable();
		
		EditCustomDestinationBean pCustomDestination = pDestOpt.getEditCustomDestination(IConstant$Cloud.OneDrive4Biz.name());
		
		EditCustomDestinationBean$OneDrive4BizBean pOneDrive4Biz = pCustomDestination != null ? pCustomDestination.getOneDrive4Biz() : null;
		
		if (pOneDrive4Biz == null)
		{
			return;
		}
		
		if (!isCustomizeGlobal())
		{
			setGlobalClientID(isEnabled && pOneDrive4Biz.isCustomizeGlobal() ? pOneDrive4Biz.getGlobalClientID() : ""); // reset to empty if cloud destination is disabled
			setGlobalRedirectURI(isEnabled && pOneDrive4Biz.isCustomizeGlobal() ? pOneDrive4Biz.getGlobalRedirectURI() : ""); // reset to empty if cloud destination is disabled
		}
		
		if (!isCustomizeChina())
		{
			setChinaClientID(isEnabled && pOneDrive4Biz.isCustomizeChina() ? pOneDrive4Biz.getChinaClientID() : ""); // reset to empty if cloud destination is disabled
			setChinaRedirectURI(isEnabled && pOneDrive4Biz.isCustomizeChina() ? pOneDrive4Biz.getChinaRedirectURI() : ""); // reset to empty if cloud destination is disabled
		}
	}
	
	/**
	 * A missing destination option or OneDrive4Biz entry leaves fields and flags unchanged. The
	 * global and China regions are handled independently of each other.
	 */
	public void setCredentialsFromCustomDest(EditBSetSettingsBean$DestOptBean pDestOpt)
	{
		if (pDestOpt == null)
		{
			return;
		}
		
		boolean isEnabled = pDestOpt.isEnable();
		
		EditCustomDestinationBean pCustomDestination = pDestOpt.getEditCustomDestination(IConstant$Cloud.OneDrive4Biz.name());
		
		EditCustomDestinationBean$OneDrive4BizBean pOneDrive4Biz = pCustomDestination != null ? pCustomDestination.getOneDrive4Biz() : null;
		
		setGlobalCredentialsFromCustomDest(isEnabled, pOneDrive4Biz); // update page values with custom destination values
		setChinaCredentialsFromCustomDest(isEnabled, pOneDrive4Biz); // update page values with custom destination values
	}
	
	/**
	 * Only blank fields are filled, so non-blank page values always win. The flag is computed
	 * after the fills and is true only if the pair differs from the destination and is not exactly
	 * the built-in default pair (value index 1). Example: the page ID is blank and the destination
	 * is enabled and customized with "x", so the ID becomes "x", matches, and the flag is false.
	 * If the destination is disabled, the ID becomes "" and differs from "x", so the flag is true.
	 */
	private void setGlobalCredentialsFromCustomDest(boolean pIsEnabled, EditCustomDestinationBean$OneDrive4BizBean pOneDrive4Biz)
	{
		if (pOneDrive4Biz == null)
		{
			return;
		}
		
		if (ListMerger.isBlank(getGlobalClientID())) // set value from custom destination if globalClientID is empty
		{
			setGlobalClientID(pIsEnabled && pOneDrive4Biz.isCustomizeGlobal() ? pOneDrive4Biz.getGlobalClientID() : ""); // reset to empty if cloud destination is disabled
		}
		
		if (ListMerger.isBlank(getGlobalRedirectURI())) // set value from custom destination if globalRedirectURI is empty
		{
			setGlobalRedirectURI(pIsEnabled && pOneDrive4Biz.isCustomizeGlobal() ? pOneDrive4Biz.getGlobalRedirectURI() : ""); // reset to empty if cloud destination is disabled
		}
		
		// update the customize global flag to indicate if the credentials has been customized
		setCustomizeGlobal((!StringUtil.isEqual(getGlobalClientID(), pOneDrive4Biz.getGlobalClientID()) || !StringUtil.isEqual(getGlobalRedirectURI(), pOneDrive4Biz.getGlobalRedirectURI()))
			&& !(StringUtil.isEqual(getGlobalClientID(), IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID.getValue(1)) &&
					StringUtil.isEqual(getGlobalRedirectURI(), IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1))));
	}
	
	/**
	 * Same fill-then-flag rule as the global region, but compared against the China default
	 * constants.
	 */
	private void setChinaCredentialsFromCustomDest(boolean pIsEnabled, EditCustomDestinationBean$OneDrive4BizBean pOneDrive4Biz)
	{
		if (pOneDrive4Biz == null)
		{
			return;
		}
		
		if (ListMerger.isBlank(getChinaClientID())) // set value from custom destination if chinaClientID is empty
		{
			setChinaClientID(pIsEnabled && pOneDrive4Biz.isCustomizeChina() ? pOneDrive4Biz.getChinaClientID() : ""); // reset to empty if cloud destination is disabled
		}
		
		if (ListMerger.isBlank(getChinaRedirectURI())) // set value from custom destination if chinaRedirectURI is empty
		{
			setChinaRedirectURI(pIsEnabled && pOneDrive4Biz.isCustomizeChina() ? pOneDrive4Biz.getChinaRedirectURI() : ""); // reset to empty if cloud destination is disabled
		}
		
		// update the customize china flag to indicate if the credentials has been customized
		setCustomizeChina((!StringUtil.isEqual(getChinaClientID(), pOneDrive4Biz.getChinaClientID()) || !StringUtil.isEqual(getChinaRedirectURI(), pOneDrive4Biz.getChinaRedirectURI()))
			&& !(StringUtil.isEqual(getChinaClientID(), IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA.getValue(1)) &&
                    StringUtil.isEqual(getChinaRedirectURI(), IConstant$Customizable.ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA.getValue(1))));
	}

	// Where the source takes its credentials from (EditCloudBackupSourceBean$Customize name) and
	// the choices the policy page offers; set by ShowAccess when it fills the page.
	private String customizeOption = EditCloudBackupSourceBean$Customize.DEFAULT.getName();
	private java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption> customizeOptionList = new java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption>();

	public String getCustomizeOption()
	{
		return customizeOption;
	}

	public void setCustomizeOption(String customizeOption)
	{
		this.customizeOption = customizeOption;
	}

	public java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption> getCustomizeOptionList()
	{
		return customizeOptionList;
	}

	public void setCustomizeOptionList(java.util.ArrayList<com.ixdaria.atl.jsp.SelectOption> customizeOptionList)
	{
		this.customizeOptionList = customizeOptionList;
	}
}
