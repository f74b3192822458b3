/*
 * Holds per-platform build flags (win, mac, linux, synology, qnap, qnap-online) and a QNAP
 * verification error type as named values in the inherited Key store, written with updateValue and
 * read back with getBooleanValue or getStringValue. Each boolean getter falls back to a default
 * when the stored value has the wrong type: true for win, mac, linux and synology, false for both
 * QNAP flags. getPlatformSelected maps a platform name to the matching getter. equals, toString,
 * clone and copy all work through these same getters and setters.
 */
package com.ixdaria.afc.acp.brand.obc.buildOptions;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * <b>Descriptions<b>
 * <p>
 * This class is use to store build options.
 * </p>
 * 
 */

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property = "@class")
public class BuildOptions extends Key implements IConstant
{
	/**
	 * Names recognised by getPlatformSelected, each equal to the key its getter reads; the
	 * qnap-online flag has no entry here.
	 */
	public final static String[] PLATFORM_NAMES = new String[] { "win", "mac", "linux", "synology", "qnap" };
	
	public BuildOptions()
	{
		// Enables all six flags, including both QNAP flags whose getters otherwise default to
		// false.
		this(true, true, true, true, true, true);
	}

	public BuildOptions(boolean isWin, boolean isMac, boolean isLin, boolean isSynology, boolean isQnap, boolean isQnapOnline)
	{
		super(BuildOptions.class.getName());
		
		// Writing every flag through its setter means each key holds a boolean from construction
		// on, so the getters' fallbacks apply only after a non-boolean value is stored.
		setWin(isWin);
		setMac(isMac);
		setLinux(isLin);
		setSynology(isSynology);
		setQnap(isQnap);
		setQnapOnline(isQnapOnline);
	}

	/**
	 * Each comparison calls equals on the literal, so a null platform is matched by none of them;
	 * any unmatched name, such as null or "qnap-online", yields true.
	 */
	public boolean getPlatformSelected(String platform)
	{
		if ("win".equals(platform) )
		{
			return isWin();
		}
		else if ("mac".equals(platform) )
		{
			return isMac();
		}
		else if ("linux".equals(platform) )
		{
			return isLinux();
		}
		else if ("synology".equals(platform) )
		{
			return isSynology();
		}
		else if ("qnap".equals(platform) )
		{
			return isQnap();
		}

		return true;
	}

	public boolean isWin()
	{
		try
		{
			return getBooleanValue("win");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// A non-boolean stored value counts as enabled; mac, linux and synology use the same
			// true fallback.
			return true;
		}
	}

	public void setWin(boolean b)
	{
		updateValue("win", b);
	}

	public boolean isMac()
	{
		try
		{
			return getBooleanValue("mac");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setMac(boolean b)
	{
		updateValue("mac", b);
	}

	public boolean isLinux()
	{
		try
		{
			return getBooleanValue("linux");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setLinux(boolean b)
	{
		updateValue("linux", b);
	}

	public boolean isSynology()
	{
		try
		{
			return getBooleanValue("synology");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return true;
		}
	}

	public void setSynology(boolean b)
	{
		updateValue("synology", b);
	}
	
	public boolean isQnap()
	{
		try
		{
			return getBooleanValue("qnap");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			// Unlike the four desktop and Synology flags, QNAP falls back to disabled.
			return false;
		}
	}

	public void setQnap(boolean b)
	{
		updateValue("qnap", b);
	}

	public boolean isQnapOnline()
	{
		try
		{
			return getBooleanValue("qnap-online");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}

	public void setQnapOnline(boolean b)
	{
		updateValue("qnap-online", b);
	}

	@JsonIgnore
	public QNAP_VERIFICATION_ERROR_TYPE getQnapVerificationErrorType()
	{
		// The raw string is null when the stored value is not a string, and is passed on to
		// getInstance unchanged.
		String strErrorName = getRawQnapVerificationErrorType();
		return QNAP_VERIFICATION_ERROR_TYPE.getInstance(strErrorName);
	}

	@JsonIgnore
	private String getRawQnapVerificationErrorType()
	{
		try
		{
			return getStringValue("qnap-verification-error-type");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return null;
		}
	}

	@JsonIgnore
	public void setQnapVerificationErrorType(QNAP_VERIFICATION_ERROR_TYPE type)
	{ 
		// A null type leaves any stored value as it is, so this setter cannot clear it.
		if (type == null)
		{
			return;
		}
		
		// Stores the constant's name, the form that getInstance receives when read back.
		updateValue("qnap-verification-error-type", type.name());
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails this instanceof check and returns false.
		if (!(obj instanceof BuildOptions))
		{
			return false;
		}

		BuildOptions that = (BuildOptions)obj;

		if (this.isWin() != that.isWin())
		{
			return false;
		}

		if (this.isMac() != that.isMac())
		{
			return false;
		}
		
		if (this.isLinux() != that.isLinux())
		{
			return false;
		}

		if (this.isSynology() != that.isSynology())
		{
			return false;
		}

		if (this.isQnap() != that.isQnap())
		{
			return false;
		}

		if (this.isQnapOnline() != that.isQnapOnline())
		{
			return false;
		}

		// Compares the raw stored strings, with null on either side handled by StringUtil.isEqual.
		if (!StringUtil.isEqual(this.getRawQnapVerificationErrorType(), that.getRawQnapVerificationErrorType()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Build Options: Win = " + isWin()
		        + ", Mac = " + isMac()
				+ ", Linux = " + isLinux()
				+ ", Synology = " + isSynology()
				+ ", QNAP = " + isQnap()
				+ ", QNAP Online = " + isQnapOnline()
				+ ", QNAP Verification Error Type = " + getRawQnapVerificationErrorType();
	}

	@Override
	public BuildOptions clone()
	{
		// A default-constructed instance is the target that the inherited clone fills.
		return (BuildOptions)clone(new BuildOptions());
	}

	@Override
	public BuildOptions copy(IKey key)
	{
		// A null key yields a clone of this object; any key that is not a BuildOptions is rejected
		// before the inherited copy runs.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof BuildOptions))
		{
			throw new IllegalArgumentException("[BuildOptions.copy] Incompatible type, BuildOptions object is required.");
		}

		return (BuildOptions)super.copy(key);
	}
}
