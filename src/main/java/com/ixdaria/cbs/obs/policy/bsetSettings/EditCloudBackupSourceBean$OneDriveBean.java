package com.ixdaria.cbs.obs.policy.bsetSettings;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean$OneDriveBean;

/**
 * Page-side copy of the OneDrive custom credentials (client ID, secret, redirect URI), using a
 * single customize flag for all three.
 */
public class EditCloudBackupSourceBean$OneDriveBean extends EditCustomDestinationBean$OneDriveBean
{
	public EditCloudBackupSourceBean$OneDriveBean()
	{
		this("", 
			 "",
			 "");
	}
	
	/**
	 * The customize flag is not carried over here, because the constructor below always passes
	 * false.
	 */
	public EditCloudBackupSourceBean$OneDriveBean(EditCustomDestinationBean$OneDriveBean pOneDrive)
	{
		this(pOneDrive.getClientID(),
			 pOneDrive.getClientSecret(),
			 pOneDrive.getRedirectURI());
	}

	public EditCloudBackupSourceBean$OneDriveBean(String pClientID, String pClientSecret, String pRedictURI)
	{		
		super(false, pClientID, pClientSecret, pRedictURI);
	}
	
	@Override
	public EditCloudBackupSourceBean$OneDriveBean clone()
	{
		return clone(new EditCloudBackupSourceBean$OneDriveBean());
	}
	
	/**
	 * Unlike the copy constructor, this copies the customize flag as well. A null target yields a
	 * fresh instance.
	 */
	public EditCloudBackupSourceBean$OneDriveBean clone(EditCloudBackupSourceBean$OneDriveBean pOneDrive)
	{
		if (pOneDrive == null)
		{
			return clone();
		}
		
		pOneDrive.setCustomize(isCustomize());
		pOneDrive.setClientID(getClientID());
		pOneDrive.setClientSecret(getClientSecret());
		pOneDrive.setRedirectURI(getRedirectURI());

		return pOneDrive;
	}

	/**
	 * Only blank fields are filled from the destination. The flag becomes true when any field
	 * differs from the destination, unless all three equal the built-in default triple (value
	 * index 1). It is evaluated after the fills, so a field just copied counts as matching.
	 */
	public void setCredentialsFromCustomDest(EditBSetSettingsBean$DestOptBean pDestOpt)
	{
		if (pDestOpt == null)
		{
			return;
		}
		
		boolean isEnabled = pDestOpt.isEnable();
		
		EditCustomDestinationBean pCustomDestination = pDestOpt.getEditCustomDestination(IConstant$Cloud.OneDrive.name());
		
		EditCustomDestinationBean$OneDriveBean pOneDrive = pCustomDestination != null ? pCustomDestination.getOneDrive() : null;
		
		if (pOneDrive == null)
		{
			return;
		}
		
		if (ListMerger.isBlank(getClientID())) // set value from custom destination if clientID is empty
		{
			setClientID(isEnabled && pOneDrive.isCustomize() ? pOneDrive.getClientID() : ""); // reset to empty if cloud destination is disabled
		}
		
		if (ListMerger.isBlank(getClientSecret())) // set value from custom destination if clientSecret is empty
		{
			setClientSecret(isEnabled && pOneDrive.isCustomize() ? pOneDrive.getClientSecret() : ""); // reset to empty if cloud destination is disabled
		}
		
		if (ListMerger.isBlank(getRedirectURI())) // set value from custom destination if redirectURI is empty
		{
			setRedirectURI(isEnabled && pOneDrive.isCustomize() ? pOneDrive.getRedirectURI() : ""); // reset to empty if cloud destination is disabled
		}
		
		// update the customize flag to indicate if the credentials has been customized
		setCustomize((!StringUtil.isEqual(getClientID(), pOneDrive.getClientID()) || !StringUtil.isEqual(getClientSecret(), pOneDrive.getClientSecret()) || !StringUtil.isEqual(getRedirectURI(), pOneDrive.getRedirectURI()))
			&& !(StringUtil.isEqual(getClientID(), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_ID.getValue(1)) && 
			     StringUtil.isEqual(getClientSecret(), IConstant$Customizable.ONEDRIVE_IXDARIA_CLIENT_SECRET.getValue(1)) && 
			     StringUtil.isEqual(getRedirectURI(), IConstant$Customizable.ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1))));
	}
	
	/**
	 * When not customized, all three fields are replaced together: they take the destination
	 * values only if the destination is enabled and customized, otherwise they become empty.
	 */
	public void updateCredentialsFromPage(EditBSetSettingsBean$DestOptBean pDestOpt)
	{
		if (pDestOpt == null)
		{
			return;
		}
		
		boolean isEnabled = pDestOpt.isEnable();
		
		EditCustomDestinationBean pCustomDestination = pDestOpt.getEditCustomDestination(IConstant$Cloud.OneDrive.name());
		
		EditCustomDestinationBean$OneDriveBean pOneDrive = pCustomDestination != null ? pCustomDestination.getOneDrive() : null;
		
		if (pOneDrive == null)
		{
			return;
		}
		
		if (!isCustomize()) 
		{
			setClientID(isEnabled && pOneDrive.isCustomize() ? pOneDrive.getClientID() : ""); // reset to empty if cloud destination is disabled
			setClientSecret(isEnabled && pOneDrive.isCustomize() ? pOneDrive.getClientSecret() : ""); // reset to empty if cloud destination is disabled
			setRedirectURI(isEnabled && pOneDrive.isCustomize() ? pOneDrive.getRedirectURI() : ""); // reset to empty if cloud destination is disabled
		}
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
