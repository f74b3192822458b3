/*
 * Holds a mail sender or recipient as a display name and an address, with an optional
 * java.security Key and certificate. Constructors and setters store values without checks.
 */
package com.ixdaria.afc.mail;

import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;

import java.security.Key;
import java.security.cert.Certificate;

public class MailAddress
{
	private String name = "";
	private String address = "";
	private Key key = null;
	private Certificate cert;

	public MailAddress()
	{
		// Puts placeholder text in place of the empty-string field initialisers, and leaves the
		// key and certificate null.
		this("Empty-Name", "Empty-Address", null, null);
	}
	
	public MailAddress(String name, String address)
	{
		this(name, address, null, null);
	}
	
	public MailAddress(String personal, String address, Key key, Certificate cert)
	{
		this.name = personal;
		this.address = address;
		this.key = key;
		this.cert = cert;
	}

	/**
	 * Parses a string that may carry a display part, such as a name followed by an address in
	 * angle brackets. A malformed string throws AddressException, and a string with no display
	 * part leaves the name null.
	 */
	public MailAddress(String emailString, Key key, Certificate cert) throws AddressException
	{
		InternetAddress internetAddress = new InternetAddress(emailString);
		this.name = internetAddress.getPersonal();
		this.address = internetAddress.getAddress();
		this.key = key;
		this.cert = cert;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String sName)
	{
		this.name = sName;
	}

	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String sAddress)
	{
		this.address = sAddress;
	}

	public Key getKey()
	{
		return key;
	}

	public void setKey(Key key)
	{
		this.key = key;
	}

	public Certificate getCert()
	{
		return cert;
	}

	public void setCert(Certificate cert)
	{
		this.cert = cert;
	}
}
