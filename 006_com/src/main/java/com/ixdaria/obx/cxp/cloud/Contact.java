package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

/**
 * This class stores the contact information for backup reporting.
 */
public class Contact extends Key
{
	/**
	 * To instantiate an empty contact instance.
	 */
	public Contact()
	{
		this("", "");
	}

	/**
	 * To instantiate contact instance by given parameters
	 *
	 * @param name contact name
	 * @param email contact email address
	 */
	public Contact(String name, String email)
	{
		// The id is taken from the current time in milliseconds; contacts made within the same
		// millisecond share an id. Encryption is off and all other fields start empty.
		this(Long.toString(System.currentTimeMillis()), name, email, false, "", "", "", "", "", "");
	}

	/**
	 * To instantiate contact instance by given parameters
	 *
	 * @param id contact unique id
	 * @param name contact name
	 * @param email contact email address
	 * @param encruptEmail true if the messages to be sent to the contact address is required to be
	 *            encrypted or false otherwise
	 * @param certificate email certificate
	 * @param address contact address
	 * @param company contact company name
	 * @param website contact website address (URL)
	 * @param phone1 contact phone 1
	 * @param phone2 contact phone 2
	 */
	public Contact(String id, String name, String email, boolean encruptEmail, String certificate,
		String address, String company, String website, String phone1, String phone2)
	{
		// Public constructors always use this class name as the namespace; only subclasses can
		// pass another through the protected constructor.
		this(Contact.class.getName(), id, name, email, encruptEmail, certificate, address, company,
			website, phone1, phone2);
	}
	
	/**
	 * To instantiate contact instance by given parameters
	 *
	 * @param keyName namespace for class
	 * @param id contact unique id
	 * @param name contact name
	 * @param email contact email address
	 * @param encruptEmail true if the messages to be sent to the contact address is required to be
	 *            encrypted or false otherwise
	 * @param certificate email certificate
	 * @param address contact address
	 * @param company contact company name
	 * @param website contact website address (URL)
	 * @param phone1 contact phone 1
	 * @param phone2 contact phone 2
	 */
	protected Contact(String keyName, String id, String name, String email, boolean encruptEmail, String certificate,
		String address, String company, String website, String phone1, String phone2)
	{
		// Every field is written here, so each setting exists from construction on even when
		// empty.
		super(keyName, false, true);
		setID(id);
		setName(name);
		setEmail(email);
		setEncryptEmail(encruptEmail);
		setCertificate(certificate);
		setAddress(address);
		setCompany(company);
		setWebsite(website);
		setPhone1(phone1);
		setPhone2(phone2);
	}

	/**
	 * To set contact unique id
	 *
	 * @param id contact unique id
	 */
	public void setID(String id)
	{
		updateValue("id", id);
	}

	/**
	 * To get contact name
	 *
	 * @return contact name or an empty string
	 */
	public String getName()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("name");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}

		return sValue;
	}

	/**
	 * To set the contact name
	 *
	 * @param name contact name
	 */
	public void setName(String name)
	{
		updateValue("name", name);
	}

	/**
	 * To get the contact email
	 *
	 * @return contact email or an empty string
	 */
	public String getEmail()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("email");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set the contact email
	 *
	 * @param email contact email
	 */
	public void setEmail(String email)
	{
		updateValue("email", email);
	}

	/**
	 * To check whether the contact message is required encryption
	 *
	 * @return true if the messages sent to this contact is encrypted and false otherwise
	 */
	public boolean isEncryptEmail()
	{
		// A missing or non-boolean value reads as false, meaning no encryption.
		boolean bValue = false;
		try
		{
			bValue = getBooleanValue("encrypt-email");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return bValue;
	}

	/**
	 * To set whether the contact message is required encryption
	 *
	 * @param encrypt true if the messages sent to this contact needs to be encrypted and false
	 *            otherwise
	 */
	public void setEncryptEmail(boolean encrypt)
	{
		updateValue("encrypt-email", encrypt);
	}

	/**
	 * To get the email certificate
	 *
	 * @return email certificate or an empty string
	 */
	public String getEmailCertificate()
	{
		// Getter and setter names differ: setCertificate writes the same "email-certificate"
		// setting that this reads.
		String sValue = "";
		try
		{
			sValue = getStringValue("email-certificate");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set the email certificate
	 *
	 * @param certificate email certificate
	 */
	public void setCertificate(String certificate)
	{
		updateValue("email-certificate", certificate);
	}

	/**
	 * To get contact address
	 *
	 * @return contact address or an empty string
	 */
	public String getAddress()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("address");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set contact address
	 *
	 * @param address contact address
	 */
	public void setAddress(String address)
	{
		updateValue("address", address);
	}

	/**
	 * To get the contact company name
	 *
	 * @return contact company name or an empty string
	 */
	public String getCompany()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("company");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set the contact company name
	 *
	 * @param company contact company name
	 */
	public void setCompany(String company)
	{
		updateValue("company", company);
	}

	/**
	 * To get contact website address (URL)
	 *
	 * @return contact website address or an empty string
	 */
	public String getWebsite()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("website");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set contact website address (URL)
	 *
	 * @param website contact website address
	 */
	public void setWebsite(String website)
	{
		updateValue("website", website);
	}

	/**
	 * To get contact phone 1
	 *
	 * @return contact phone 1 or an empty string
	 */
	public String getPhone1()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("phone1");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set contact phone 1
	 *
	 * @param phone1 contact phone 1
	 */
	public void setPhone1(String phone1)
	{
		updateValue("phone1", phone1);
	}

	/**
	 * To get contact phone 2
	 *
	 * @return contact phone 2 or an empty string
	 */
	public String getPhone2()
	{
		String sValue = "";
		try
		{
			sValue = getStringValue("phone2");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{}
		return sValue;
	}

	/**
	 * To set contact phone 2
	 *
	 * @param phone2 contact phone 2
	 */
	public void setPhone2(String phone2)
	{
		updateValue("phone2", phone2);
	}

	/**
	 * Checks whether the CXP engine is supporting this namespace.
	 *
	 * @throws SettingException exception if the settings are not valid
	 */
	@Override
	public void validate() throws SettingException
	{
		// A subclass built with its own key name will fail this check unless it overrides
		// validate().
		if (!getKeyName().equals(Contact.class.getName()))
			throw new SettingException("Namespace must be " + Contact.class.getName());
	}

	/**
	 * Returns true if the contact parameters are equal to the input object.
	 *
	 * @param obj input contact object
	 *
	 * @return true if the contact parameters are equal to the input object or false otherwise
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Every field, the id and the encryption flag included, must match for equality.
		if ((obj == null) || (!(obj instanceof Contact)))
			return false;

		Contact contact = (Contact) obj;

		if (!StringUtil.isEqual(getID(), contact.getID()))
			return false;

		if (!StringUtil.isEqual(getName(), contact.getName()))
			return false;

		if (!StringUtil.isEqual(getEmail(), contact.getEmail()))
			return false;

		// Compared directly because it is a primitive, not through StringUtil.
		if (isEncryptEmail() != contact.isEncryptEmail())
			return false;

		if (!StringUtil.isEqual(getEmailCertificate(), contact.getEmailCertificate()))
			return false;

		if (!StringUtil.isEqual(getAddress(), contact.getAddress()))
			return false;

		if (!StringUtil.isEqual(getCompany(), contact.getCompany()))
			return false;

		if (!StringUtil.isEqual(getWebsite(), contact.getWebsite()))
			return false;

		if (!StringUtil.isEqual(getPhone1(), contact.getPhone1()))
			return false;

		if (!StringUtil.isEqual(getPhone2(), contact.getPhone2()))
			return false;

		return true;
	}

	/**
	 * Returns a string value of contact information
	 *
	 * @return contact information in a string
	 */
	@Override
	public String toString()
	{
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("Contact:");
		sBuilder.append(" ID = ").append(getID()).append(",");
		sBuilder.append(" Name = ").append(getName()).append(",");
		sBuilder.append(" Email = ").append(getEmail()).append(",");
		sBuilder.append(" IsEncrypt = ").append(isEncryptEmail()).append(",");
		sBuilder.append(" Certificate = ").append(getEmailCertificate()).append(",");
		sBuilder.append(" Address = ").append(getAddress()).append(",");
		sBuilder.append(" Company = ").append(getCompany()).append(",");
		sBuilder.append(" Website = ").append(getWebsite()).append(",");
		sBuilder.append(" Phone 1 = ").append(getPhone1()).append(",");
		sBuilder.append(" Phone 2 = ").append(getPhone2());

		return sBuilder.toString();
	}

	/**
	 * To create cloned contact object
	 *
	 * @return cloned contact object
	 */
	@Override
	public Contact clone()
	{
		// Copies into a new empty contact so the result shares no settings object with this one.
		return clone(new Contact());
	}

	/**
	 * To clone contact parameter to an existing contact object
	 *
	 * @param tmpContact input contact object
	 *
	 * @return cloned contact object
	 */
	public Contact clone(Contact tmpContact)
	{
		// A null target returns a fresh copy instead of failing.
		if (tmpContact == null)
			return clone();

		super.clone(tmpContact);
		return tmpContact;
	}
}
