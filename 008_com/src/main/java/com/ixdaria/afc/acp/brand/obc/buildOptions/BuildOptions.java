/*
 * Records which target platforms a build covers, plus an optional QNAP verification error type, as
 * named values held by the Key superclass. Each getter reads its value by key name. If the lookup
 * throws DefaultSettingException, the getter returns a fixed fallback instead. Setters write
 * values through updateValue. getPlatformSelected, equals and toString all read through the same
 * getters, so they work on effective values rather than on raw stored entries.
 */
package com.ixdaria.afc.acp.brand.obc.buildOptions;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class")
public class BuildOptions extends Key implements IConstant
{
	/**
	 * Holds the five names that getPlatformSelected maps to a flag; "qnap-online" has no entry
	 * here.
	 */
	public static final String[] SUPPORTED_PLATFORMS = { "win", "mac", "linux", "synology", "qnap" };
	
	public BuildOptions()
	{
		// Sets all six flags to true, including the two QNAP flags, whose getters fall back to
		// false when the value cannot be read.
		this(true, true, true, true, true, true);
	}

	public BuildOptions(boolean isWin, boolean isMac, boolean isLinux, boolean isSynology, boolean isQnap, boolean isQnapOnline)
	{
		super("com.ixdaria.afc.acp.brand.obc.buildOptions.BuildOptions");
		
		setWin(isWin);
		setMac(isMac);
		setLinux(isLinux);
		setSynology(isSynology);
		setQnap(isQnap);
		setQnapOnline(isQnapOnline);
	}

	public boolean isWin()
	{
		try
		{
			return getBooleanValue("win");
		}
		catch (DefaultSettingException e)
		{
			// Fallback used when the value cannot be read; win, mac, linux and synology fall back
			// to true.
			return true;
		}
	}

	public void setWin(boolean win)
	{
		updateValue("win", win);
	}

	public boolean isMac()
	{
		try
		{
			return getBooleanValue("mac");
		}
		catch (DefaultSettingException e)
		{
			return true;
		}
	}

	public void setMac(boolean mac)
	{
		updateValue("mac", mac);
	}

	public boolean isLinux()
	{
		try
		{
			return getBooleanValue("linux");
		}
		catch (DefaultSettingException e)
		{
			return true;
		}
	}

	public void setLinux(boolean linux)
	{
		updateValue("linux", linux);
	}

	public boolean isSynology()
	{
		try
		{
			return getBooleanValue("synology");
		}
		catch (DefaultSettingException e)
		{
			return true;
		}
	}

	public void setSynology(boolean synology)
	{
		updateValue("synology", synology);
	}

	public boolean isQnap()
	{
		try
		{
			return getBooleanValue("qnap");
		}
		catch (DefaultSettingException e)
		{
			// QNAP falls back to false, unlike the four platforms above.
			return false;
		}
	}

	public void setQnap(boolean qnap)
	{
		updateValue("qnap", qnap);
	}
	

	public boolean isQnapOnline()
	{
		try
		{
			return getBooleanValue("qnap-online");
		}
		catch (DefaultSettingException e)
		{
			return false;
		}
	}

	public void setQnapOnline(boolean qnapOnline)
	{
		updateValue("qnap-online", qnapOnline);
	}
	
	/**
	 * Excluded from JSON; only the raw name string is stored and compared.
	 */
	@JsonIgnore
	public BuildOptions$QNAP_VERIFICATION_ERROR_TYPE getQnapVerificationErrorType()
	{
		return BuildOptions$QNAP_VERIFICATION_ERROR_TYPE.getInstance(getRawQnapVerificationErrorType());
	}	
	
	@JsonIgnore
	private String getRawQnapVerificationErrorType()
	{
		try
		{
			return getStringValue("qnap-verification-error-type");
		}
		catch(DefaultSettingException e)
		{
			// Null means no error type has been recorded; equals compares this null and toString
			// prints it.
			return null;
		}
		
	}	

	/**
	 * Matches a known platform name to its flag; null, "qnap-online" or any other name returns
	 * true. For example, on an object built with the six-argument constructor and isQnap false,
	 * "qnap" gives false while "QNAP" gives true.
	 */
	public boolean getPlatformSelected(String platform)
	{
		if ("win".equals(platform))
			return isWin();
		else if ("mac".equals(platform))
			return isMac();
		else if ("linux".equals(platform))
			return isLinux();
		else if ("synology".equals(platform))
			return isSynology();
		else if ("qnap".equals(platform))
			return isQnap();

		return true;
	}
	
	@JsonIgnore
	public void setQnapVerificationErrorType(BuildOptions$QNAP_VERIFICATION_ERROR_TYPE type)
	{
		// A null type is ignored rather than clearing the stored value, so a stored type can only
		// be replaced by another constant.
		if(type == null)
			return;
		
		updateValue("qnap-verification-error-type",type.name());	
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof BuildOptions))
		{
			return false;
		}

		BuildOptions buildOptions = (BuildOptions) o;
		if (isWin() != buildOptions.isWin())
		{
			return false;
		}
		if (isMac() != buildOptions.isMac())
		{
			return false;
		}
		if (isLinux() != buildOptions.isLinux())
		{
			return false;
		}
		if (isSynology() != buildOptions.isSynology())
		{
			return false;
		}
		if (isQnap() != buildOptions.isQnap())
		{
			return false;
		}
		if (isQnapOnline() != buildOptions.isQnapOnline())
		{
			return false;
		}
		// Compares the stored name strings rather than resolved enum instances.
		if (!StringUtil.isEqual(getRawQnapVerificationErrorType(), buildOptions.getRawQnapVerificationErrorType()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "Build Options: Win = " + isWin() + ", Mac = " + isMac() + ", Linux = " + isLinux() + ", Synology = " + isSynology() + ", QNAP = " + isQnap() + ", QNAP Online = " + isQnapOnline() + ", QNAP Verification Error Type = " + getRawQnapVerificationErrorType();
	}

	@Override
	public BuildOptions clone()
	{
		// Starts from a default-constructed instance and lets Key.clone fill it from this object.
		return (BuildOptions)clone(new BuildOptions());
	}



	@Override
	public BuildOptions copy(Key2 keyAsSrc)
	{
		// A null source returns a clone of this object; a source of any other Key2 type is
		// rejected before Key.copy runs.
		if (keyAsSrc == null) 
		{
			return clone();
		}
		else if (!(keyAsSrc instanceof BuildOptions))
		{
			throw new IllegalArgumentException("[BuildOptions.copy] Incompatible type, BuildOptions object is required.");
		}
		
		return (BuildOptions)super.copy(keyAsSrc);
	}


	@Override
	public Key2 copy_2(Key2 keyAsSrc)
	{
		// Delegates to the typed copy so the same null and type checks apply when it is called
		// through Key2.
		return copy(keyAsSrc);
	}

}
