/*
 * Represents one device registered for mobile authentication as a settings key. It stores a
 * customer ID, a secret key, a TOTP flag and a last access time as named values, on top of the
 * fields that the Mobile base holds. Each property has a getter that turns a value of the wrong
 * type into a default, a public setter, and a private two-argument setter that the constructor
 * calls with the write flag off. Copy, clone and equality build on the base class, and a static
 * helper masks email addresses for display.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.Copyable;
import com.ixdaria.afc.util.StringUtil;

public class MobileAuthenticationDevice extends Mobile implements Copyable<MobileAuthenticationDevice>
{
	public MobileAuthenticationDevice()
	{
		// Defaults are empty strings, -1 for both times and TOTP off; the -1 is also what
		// getLastAccessTime returns when the stored value has the wrong type.
		this("", "", "", "", -1, -1, "", false);
	}

	public MobileAuthenticationDevice(String deviceID, String customerID, String name, String email, long createTime, long lastAccessTime, String secretKey, boolean isTotp)
	{
		super("com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice", deviceID, name, email, createTime);
		// Every initial value is set with false as updateValue's writeImmediately argument, while
		// each public setter passes true through the same private helper.
		setCustomerId(customerID, false);
		setSecretKey(secretKey, false);
		setTotp(isTotp, false);
		setLastAccessTime(lastAccessTime, false);
	}

	public String getCustomerId()
	{
		try
		{
			// A stored value that is not a string is caught as a type error and read as an empty
			// string, so a mistyped ID looks the same to callers as an empty one.
			return getStringValue("customer-id");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setCustomerId(String customerID)
	{
		setCustomerId(customerID, true);
	}

	private void setCustomerId(String customerID, boolean writeImmediately)
	{
		updateValue("customer-id", customerID, writeImmediately);
	}

	public String getSecretKey()
	{
		try
		{
			return getStringValue("secret-key");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setSecretKey(String secretKey)
	{
		setSecretKey(secretKey, true);
	}

	private void setSecretKey(String secretKey, boolean writeImmediately)
	{
		updateValue("secret-key", secretKey, writeImmediately);
	}

	public boolean isTotp()
	{
		try
		{
			return getBooleanValue("is-totp");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setTotp(boolean isTotp)
	{
		setTotp(isTotp, true);
	}

	private void setTotp(boolean isTotp, boolean writeImmediately)
	{
		updateValue("is-totp", isTotp, writeImmediately);
	}

	public long getLastAccessTime()
	{
		try
		{
			return getLongValue("last-access-time");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return -1;
		}
	}

	public void setLastAccessTime(long lastAccessTime)
	{
		setLastAccessTime(lastAccessTime, true);
	}

	private void setLastAccessTime(long lastAccessTime, boolean writeImmediately)
	{
		updateValue("last-access-time", lastAccessTime, writeImmediately);
	}

	public static String getMaskedEmail(String email)
	{
		if (email == null || email.isEmpty())
		{
			return "";
		}

		int atIndex = email.indexOf('@');

		if (atIndex <= 1) // No characters to mask
		{
			return email;
		}

		String localPart = email.substring(0, atIndex);
		String domainPart = email.substring(atIndex);

		String maskedLocalPart = localPart.charAt(0) + localPart.substring(1).replaceAll(".", "*");

		return maskedLocalPart + domainPart;
	}

	@Override public boolean equals(Object object)
	{
		if (!(object instanceof MobileAuthenticationDevice))
		{
			return false;
		}

		MobileAuthenticationDevice authDev = (MobileAuthenticationDevice) object;

		// The instanceof test above already rejects null and other types, so the base comparison
		// only ever sees two devices. The getters below fall back to defaults, so two mistyped
		// values compare as equal defaults.
		if (!super.equals(object))
		{
			return false;
		}

		if (!StringUtil.isEqual(getCustomerId(), authDev.getCustomerId()))
		{
			return false;
		}

		if (!StringUtil.isEqual(getSecretKey(), authDev.getSecretKey()))
		{
			return false;
		}

		if (isTotp() != authDev.isTotp())
		{
			return false;
		}

		if (getLastAccessTime() != authDev.getLastAccessTime())
		{
			return false;
		}

		return true;
	}

	@Override public String toString()
	{
		return super.toString("MobileAuthenticationDevice") + ", " +
				"Secret Key = " + getSecretKey() +
				", Totp = " + isTotp() +
				", Last Access Time = " + getLastAccessTime();
	}

	@Override public MobileAuthenticationDevice clone()
	{
		return clone(new MobileAuthenticationDevice());
	}

	@Override public MobileAuthenticationDevice clone(MobileAuthenticationDevice cloned)
	{
		// A null target falls back to clone(), which passes a new non-null instance back into this
		// method, so the recursion ends after one step.
		if (cloned == null)
		{
			return clone();
		}

		super.clone(cloned);
		return cloned;
	}

	@Override public MobileAuthenticationDevice copy(IKey key)
	{
		if (key == null)
		{
			return clone();
		}

		// A null key yields a fresh clone and a key of another type throws. A matching key goes to
		// the typed copy, which runs the base copy and returns the argument it was given.
		if (!(key instanceof MobileAuthenticationDevice))
		{
			throw new IllegalArgumentException("[MobileAuthenticationDevice.copy] Incompatible type, MobileAuthenticationDevice object is required.");
		}

		return copy((MobileAuthenticationDevice) key);
	}

	public MobileAuthenticationDevice copy(MobileAuthenticationDevice src)
	{
		if (src == null)
		{
			return clone();
		}

		super.copy(src);
		return src;
	}
}
