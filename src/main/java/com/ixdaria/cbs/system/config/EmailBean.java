/*
 * Struts form holding one email contact: display name, address, encryption keystore and
 * certificate, a BCC flag and an owner. Constructors chain down to the seven-argument one, except
 * the one that parses a mail string, which splits it into name and address. copy builds an
 * independent instance through the getters, and reset clears the two checkbox flags before a
 * request is applied.
 */
package com.ixdaria.cbs.system.config;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EmailBean extends ActionForm
{
	private String name = "";
	private String address = "";
	private boolean enableEncryption;
	private String keyStore;
	private String certificate;
	private boolean receiveBccEmail;
	private String owner = "";

	public EmailBean()
	{
		// Empty name, address and owner, encryption and BCC off, keystore and certificate null.
		this("", "", false, null, null, "");
	}

	public EmailBean(String name, String address, String owner)
	{
		this(name, address, false, null, null, owner);
	}

	public EmailBean(String name, String address, boolean enableEncryption, String keyStore, String certificate, String owner)
	{
		// The BCC flag is always false through this constructor and the shorter ones that chain to
		// it.
		this(name, address, enableEncryption, keyStore, certificate, false, owner);
	}

	public EmailBean(String name, String address, boolean enableEncryption, String keyStore, String certificate, boolean receiveBccEmail, String owner)
	{
		this.name = name;
		this.address = address;
		this.enableEncryption = enableEncryption;
		this.keyStore = keyStore;
		this.certificate = certificate;
		this.receiveBccEmail = receiveBccEmail;
		this.owner = owner;
	}

	public EmailBean(String mailTo, boolean enableEncryption, String keyStore, String certificate, String owner) throws AddressException
	{
		// InternetAddress parses the string and throws AddressException on bad syntax, so no
		// half-filled bean is returned.
		InternetAddress ia = new InternetAddress(mailTo);
		// getPersonal returns null when the string has no display-name part, so name can be null
		// after this constructor.
		this.name = ia.getPersonal();
		this.address = ia.getAddress();
		
		this.enableEncryption = enableEncryption;
		this.keyStore = keyStore;
		this.certificate = certificate;
		// receiveBccEmail is not passed here, so it keeps its default of false.
		this.owner = owner;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getAddress()
	{
		return address;
	}

	public final void setAddress(String address)
	{
		this.address = address;
	}

	/**
	 * Email is another name for the address property; both accessors read and write the same
	 * field.
	 */
	public String getEmail()
	{
		return this.getAddress();
	}

	public void setEmail(String address)
	{
		this.setAddress(address);
	}

	public boolean isEnableEncryption()
	{
		return enableEncryption;
	}

	public void setEnableEncryption(boolean enableEncryption)
	{
		this.enableEncryption = enableEncryption;
	}

	public String getKeyStore()
	{
		return keyStore;
	}

	public void setKeyStore(String keyStore)
	{
		this.keyStore = keyStore;
	}

	public String getCertificate()
	{
		return certificate;
	}

	public void setCertificate(String certificate)
	{
		this.certificate = certificate;
	}

	public boolean isReceiveBccEmail()
	{
		return receiveBccEmail;
	}

	public void setReceiveBccEmail(boolean receiveBccEmail)
	{
		this.receiveBccEmail = receiveBccEmail;
	}

	public String getOwner()
	{
		// A null owner is read back as "", so callers and copy never see null from this getter.
		return owner == null ? "" : owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public EmailBean copy()
	{
		// Goes through the getters, so a null owner becomes "" in the copy, while a null name,
		// keystore or certificate stays null.
		return new EmailBean(this.getName(), this.getEmail(), this.isEnableEncryption(), this.getKeyStore(), this.getCertificate(), this.isReceiveBccEmail(), this.getOwner());
	}

	/**
	 * Resets the bean properties
	 *
	 * @param mapping The mapping used to select this instance.
	 * @param request The servlet request we are processing.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Both flags are checkbox-backed; clearing them lets an unchecked box, which the browser
		// does not send, end up false.
		super.reset(mapping, request);
		setEnableEncryption(false);
		setReceiveBccEmail(false);
	}
}
