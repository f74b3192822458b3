/*
 * Stores a phone entry: an ID, an integer country code, the number as text and a verification
 * timestamp, with an optional Passcode held as a sub-key. The timestamp doubles as the
 * verification flag, where -1 means unverified and any value of 0 or more means verified. Static
 * helpers mask all but the trailing digits of a number and format it with its country code. The
 * constructors store their values with flush set to false, while the public setters pass true.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

import java.util.List;

public class Phone
	extends Key
{
	public Phone()
	{
		// A default phone has country code -1, an empty number, a verified time of -1 and
		// therefore counts as unverified.
		this(-1, "");
	}
	
	public Phone(int iCountryCode, String sPhoneNumber)
	{
		this(iCountryCode, sPhoneNumber, -1, null);
	}
	
	public Phone(int iCountryCode, String sPhoneNumber, long lVerifiedTime, Passcode passcode)
	{
		this(generateID(), iCountryCode, sPhoneNumber, lVerifiedTime, passcode);
	}
	
	public Phone(String sID, int iCountryCode, String sPhoneNumber, long lVerifiedTime, Passcode passcode)
	{
		// The passcode is attached only after the protected constructor has stored the ID and the
		// other values.
		this(CLASS_Phone, sID, iCountryCode, sPhoneNumber, lVerifiedTime);
		addSubKey(passcode, false);
	}

	protected Phone(String sClassName, String sID, int iCountryCode, String sPhoneNumber, long lVerifiedTime)
	{
		super(sClassName, false, true);
		setID(sID, false);
		setCountryCode(iCountryCode, false);
		setPhoneNumber(sPhoneNumber, false);
		setVerifiedTime(lVerifiedTime, false);
	}
	
	public int getCountryCode()
	{
		try
		{
			return getIntegerValue(KEY_COUNTRY_CODE);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setCountryCode(int iCountryCode)
	{
		setCountryCode(iCountryCode, true);
	}
	
	private void setCountryCode(int iCountryCode, boolean flush)
	{
		updateValue(KEY_COUNTRY_CODE, iCountryCode, flush);
	}
	
	public String getPhoneNumber()
	{
		try
		{
			return getStringValue(KEY_PHONE_NUMBER);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}
	
	public String getMaskedPhoneNumber()
	{
		return getMaskedPhoneNumber(getPhoneNumber());
	}
	
	public static String getMaskedPhoneNumber(String sPhoneNumber)
	{
		return getMaskedPhoneNumber(sPhoneNumber, 4);
	}
	
	/**
	 * Masking works on each unbroken run of digits, e.g. "5551234567" with 4 gives "******4567",
	 * while "555-123-4567" is left unchanged because no digit in it is followed by four more
	 * digits without a break.
	 */
	public static String getMaskedPhoneNumber(String sPhoneNumber, int iNumOfUnmaskDigits)
	{
		if (sPhoneNumber == null || "".equals(sPhoneNumber))
		{
			return "";
		}
		else
		{
			// Replaces every digit that is followed by at least iNumOfUnmaskDigits digits with '*'
			return sPhoneNumber.replaceAll("\\d(?=\\d{" + iNumOfUnmaskDigits + "})", "*");
		}
	}
	
	public void setPhoneNumber(String sPhoneNumber)
	{
		setPhoneNumber(sPhoneNumber, true);
	}
	
	private void setPhoneNumber(String sPhoneNumber, boolean flush)
	{
		updateValue(KEY_PHONE_NUMBER, sPhoneNumber, flush);
	}
	
	public long getVerifiedTime()
	{
		try
		{
			return getLongValue(KEY_VERIFIED_TIME);
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}
	
	public void setVerifiedTime(long lTimestamp)
	{
		setVerifiedTime(lTimestamp, true);
	}
	
	private void setVerifiedTime(long lTimestamp, boolean flush)
	{
		updateValue(KEY_VERIFIED_TIME, lTimestamp, flush);
	}
	
	/**
	 * Returns the first Passcode sub-key, or null when there is none.
	 */
	public Passcode getPasscode()
	{
		List list = getSubKeys(Passcode.class);
		
		return (list.isEmpty()) ? null : (Passcode)list.get(0);
	}
	
	/**
	 * Null removes every Passcode sub-key; otherwise setSubKey places the given passcode.
	 */
	public void setPasscode(Passcode passcode)
	{
		if (passcode == null)
		{
			removeSubKeys(Passcode.class);
		}
		else
		{
			setSubKey(passcode);
		}
	}
	
	/**
	 * The passcode is not part of equality; only the ID, country code, number and verified time
	 * are compared.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Phone))
		{
			return false;
		}
		
		Phone phone = (Phone)obj;
		
		if (!StringUtil.isEqual(getID(), phone.getID()))
		{
			return false;
		}
		
		if (getCountryCode() != phone.getCountryCode())
		{
			return false;
		}
		
		if (!StringUtil.isEqual(getPhoneNumber(), phone.getPhoneNumber()))
		{
			return false;
		}
		
		if (getVerifiedTime() != phone.getVerifiedTime())
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * The number is printed unmasked here; use getFullPhone(true) or getMaskedPhoneNumber for
	 * masked output.
	 */
	public String toString()
	{
		return "Phone: ID = " + getID() +
		       ", Country Code = " + getCountryCode() +
		       ", Phone Number = " + getPhoneNumber() +
		       ", Verified Time = " + getVerifiedTime();
	}
	
	public Phone clone()
	{
		return (Phone)clone(new Phone());
	}
	
	public Phone copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}
		else if (key instanceof Phone)
		{
			return copy((Phone)key);
		}
		else
		{
			throw new IllegalArgumentException("[Phone.copy] Incompatible type, Phone object is required.");
		}
	}
	
	public Phone copy(Phone phone)
	{
		if (phone == null)
		{
			return clone();
		}
		
		super.copy(phone);
		
		return phone;
	}
	
	/**
	 * For example, country code 1 and "5551234567" give "(+1) 5551234567".
	 */
	public static String getFullPhone(int iCountryCode, String sPhoneNumber)
	{
		return "(+" + iCountryCode + ") " + sPhoneNumber;
	}
	
	/**
	 * When bMajic is true the masked number is used, e.g. "(+1) ******4567".
	 */
	public String getFullPhone(boolean bMajic)
	{
		return getFullPhone(getCountryCode(), (bMajic ? getMaskedPhoneNumber() : getPhoneNumber()));
	}
	
	/**
	 * Any timestamp of 0 or more counts as verified, so setting -1 marks the phone as unverified
	 * again.
	 */
	public boolean isVerified()
	{
		return getVerifiedTime() >= 0;
	}
	
	// Override //
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	private static final String CLASS_Phone = "com.ixdaria.obx.cxp.cloud.Phone";
	
	private static final String KEY_COUNTRY_CODE  = "country-code";
	private static final String KEY_PHONE_NUMBER  = "phone-number";
	private static final String KEY_VERIFIED_TIME = "verified-time";
	
}
