/*
 * A MailRecipient that also carries the account's user name and role; getResellerContacts builds
 * one per reseller, using its domain as the recipient name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.mail.MailRecipient;

public class UserMailContact extends MailRecipient
{
	private String userName;
	private String userType;

	public UserMailContact(String userName, String userType, String name, String address)
	{
		super(name, address);
		this.userName = userName;
		this.userType = userType;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getUserType()
	{
		return userType;
	}
}
