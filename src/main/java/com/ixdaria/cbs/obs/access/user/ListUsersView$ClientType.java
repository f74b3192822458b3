package com.ixdaria.cbs.obs.access.user;

/**
 * The client types of the user list and their icons (ListUsersView.createClientTypeImageMap keys
 * the client-type column's image map by getId; ShowAccess and the other user lists map a user's
 * client type "OBM"/"ACB" to the id). The id is the client type's own name; the icons are the
 * console's 16px OBM / ACB icons (indexTab1.jsp, GetLicenseUsage).
 */
public enum ListUsersView$ClientType
{
	OBM("/cbs/images/ico_obm_16.png"),
	ACB("/cbs/images/ico_acb_16.png");

	private final String imageURL;

	ListUsersView$ClientType(String imageURL)
	{
		this.imageURL = imageURL;
	}

	public String getId()
	{
		return name();
	}

	public String getImageURL()
	{
		return imageURL;
	}
}
