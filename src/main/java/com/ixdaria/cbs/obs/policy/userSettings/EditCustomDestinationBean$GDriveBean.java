/*
 * Holds the Struts form state for a custom Google Drive destination: a customize flag plus client
 * ID, client secret and redirect URI. createCustomDestFromUserSetting builds an instance from
 * AbstractGoogleDriveSettings. The form edits it through the getters and setters.
 * createGoogleDriveSource then passes the three strings into a GoogleDriveSource.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AbstractGoogleDriveSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.GoogleDriveSource;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditCustomDestinationBean$GDriveBean extends ActionForm
{
	private boolean customize;
	private String clientID, clientSecret, redirectURI;

	public EditCustomDestinationBean$GDriveBean()
	{
		this(false, "", "", "");
	}

	public EditCustomDestinationBean$GDriveBean(boolean customize, String clientID, String clientSecret, String redirectURI)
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
	 * Clearing customize before Struts fills the form lets an unchecked checkbox, which submits no
	 * parameter, read as false.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		setCustomize(false);
	}

	@Override
	public EditCustomDestinationBean$GDriveBean clone()
	{
		return clone(new EditCustomDestinationBean$GDriveBean());
	}

	/**
	 * Copies all four fields into copy with the String references shared; a null copy falls back
	 * to clone(), which supplies a fresh default instance.
	 */
	public EditCustomDestinationBean$GDriveBean clone(EditCustomDestinationBean$GDriveBean copy)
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


	public static EditCustomDestinationBean$GDriveBean createCustomDestFromUserSetting(AbstractGoogleDriveSettings googleDriveSettings)
	{
		if (googleDriveSettings == null)
		{
			throw new IllegalArgumentException("[EditCustomDestinationBean$GDriveBean.createCustomDestFromUserSetting] googleDriveSettings is null.");
		}

		String clientID, clientSecret, redirectURI;
		boolean customize;

		clientID = googleDriveSettings.getClientID();
		clientSecret = googleDriveSettings.getClientSecret();
		redirectURI = googleDriveSettings.getRedirectURI();

		// Only the client ID and secret decide customize, each checked for being non-empty and
		// unlike its Customizable constant at index 0; the redirect URI plays no part.
		customize = (!ListMerger.isEmpty(clientID) && !StringUtil.isEqual(clientID, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(0)))
					|| (!ListMerger.isEmpty(clientSecret) && !StringUtil.isEqual(clientSecret, IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(0)));

		// When customize is false or either of ID and secret is empty, all three strings, redirect
		// URI included, are blanked; for example, a custom ID with an empty secret yields
		// customize true and three empty strings.
		if (!customize || ListMerger.isEmpty(clientID) || ListMerger.isEmpty(clientSecret))
		{
			clientID = clientSecret = redirectURI = "";
		}

		return new EditCustomDestinationBean$GDriveBean(customize, clientID, clientSecret, redirectURI);
	}

	public GoogleDriveSource createGoogleDriveSource()
	{
		return new GoogleDriveSource(getClientID(), getClientSecret(), getRedirectURI());
	}
}
