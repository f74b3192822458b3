/*
 * Holds the Struts form state for a custom Amazon Cloud Drive destination: a customize flag plus
 * client ID, client secret and redirect URI. createCustomDestFromUserSetting builds an instance
 * from stored settings. The page edits it through the getters and setters. createCloudDriveSource
 * then turns the current fields into an AmazonCloudDriveSource.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractAmazonCloudDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditCustomDestinationBean$AmazonCloudDriveBean extends ActionForm
{
	/**
	 * Set from stored settings by createCustomDestFromUserSetting, and cleared by reset before
	 * each form submission.
	 */
	private boolean customize;
	private String clientID, clientSecret, redirectURI;

	public EditCustomDestinationBean$AmazonCloudDriveBean()
	{
		this(false, "", "", "");
	}

	public EditCustomDestinationBean$AmazonCloudDriveBean(boolean customize, String clientID, String clientSecret, String redirectURI)
	{
		this.customize = customize;
		this.clientID = clientID;
		this.clientSecret = clientSecret;
		this.redirectURI = redirectURI;
	}

	public boolean isCustomize()
	{
		return customize;
	}

	public void setCustomize(boolean customize)
	{
		this.customize = customize;
	}

	public String getClientID()
	{
		return clientID;
	}

	public void setClientID(String clientID)
	{
		this.clientID = clientID;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public void setClientSecret(String clientSecret)
	{
		this.clientSecret = clientSecret;
	}

	public String getRedirectURI()
	{
		return redirectURI;
	}

	public void setRedirectURI(String redirectURI)
	{
		this.redirectURI = redirectURI;
	}

	/**
	 * Struts calls reset before filling the form from a request, and an unchecked checkbox sends
	 * no parameter, so customize is cleared here or a previous true would survive; the string
	 * fields are kept.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setCustomize(false);
	}

	@Override
	public EditCustomDestinationBean$AmazonCloudDriveBean clone()
	{
		return clone(new EditCustomDestinationBean$AmazonCloudDriveBean());
	}

	/**
	 * Copies all four fields into copy and returns it, with the String references shared; a null
	 * copy falls back to clone(), which makes a default instance and passes it back here.
	 */
	public EditCustomDestinationBean$AmazonCloudDriveBean clone(EditCustomDestinationBean$AmazonCloudDriveBean copy)
	{
		if(copy == null)
		{
			return clone();
		}

		copy.setCustomize(isCustomize());
		copy.setClientID(getClientID());
		copy.setClientSecret(getClientSecret());
		copy.setRedirectURI(getRedirectURI());
		return copy;
	}

	public static EditCustomDestinationBean$AmazonCloudDriveBean createCustomDestFromUserSetting(AbstractAmazonCloudDriveSettings amazonCloudDriveSettings)
	{
		if (amazonCloudDriveSettings == null)
		{
			throw new IllegalArgumentException("[EditCustomDestinationBean$AmazonCloudDriveBean.createCustomDestFromUserSetting] amazonCloudDriveSettings is null.");
		}

		String clientID, clientSecret, redirectURI;
		boolean customize;

		clientID = amazonCloudDriveSettings.getClientID();
		clientSecret = amazonCloudDriveSettings.getClientSecret();
		redirectURI = amazonCloudDriveSettings.getRedirectURI();

		// customize is true when any field is non-empty and differs from its Customizable constant
		// at index 0; for example, a clientID "abc" unlike the constant gives true even when both
		// other fields are empty.
		customize = (!ListMerger.isEmpty(clientID) && !StringUtil.isEqual(clientID, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(0)))
					|| (!ListMerger.isEmpty(clientSecret) && !StringUtil.isEqual(clientSecret, IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(0)))
					|| (!ListMerger.isEmpty(redirectURI) && !StringUtil.isEqual(redirectURI, IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(0)));

		// Unless customize holds and all three fields are non-empty, all three are blanked, so in
		// the example above an empty clientSecret leaves a bean with customize true and three
		// empty strings.
		if (!customize || ListMerger.isEmpty(clientID) || ListMerger.isEmpty(clientSecret) || ListMerger.isEmpty(redirectURI))
		{
			clientID = clientSecret = redirectURI = "";
		}

		return new EditCustomDestinationBean$AmazonCloudDriveBean(customize, clientID, clientSecret, redirectURI);
	}

	public AmazonCloudDriveSource createCloudDriveSource()
	{
		return new AmazonCloudDriveSource(getClientID(), getClientSecret(), getRedirectURI());
	}
}
