/*
 * Keeps four build-target flags (win, unix, iso, img) as boolean values under named entries of the
 * inherited Key, and Jackson writes the concrete class into an "@class" property so the JSON reads
 * back as this type. Setters store through updateValue and getters read back with getBooleanValue.
 * Equality, the display string and cloning are all built from the four getters, so a new flag must
 * be added to each of them.
 */
package com.ixdaria.afc.acp.brand.cbs.buildOptions;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class BuildOptions extends Key implements IConstant
{
	public BuildOptions()
	{
		// Defaults select the win and unix targets and leave iso and img off.
		this(true, true, false, false);
	}
	
	public BuildOptions(boolean isWin, boolean isUnix, boolean isISO, boolean isIMG)
	{
		// The key name given here is the one validate later requires, so the two strings must stay
		// identical.
		super("com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions", false, false);
		
		setWin(isWin);
		setUnix(isUnix);
		setIso(isISO);
		setImg(isIMG);
	}
	
	public boolean isWin()
	{
		boolean isWin;
		
		try
		{
			isWin = getBooleanValue("win");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			// A stored value of the wrong type reads as false instead of raising the exception;
			// the other three getters follow the same rule.
			isWin = false;
		}
		
		return isWin;
	}
	
	public void setWin(boolean isWin)
	{
		updateValue("win", isWin);
	}
	
	public boolean isUnix()
	{
		boolean isUnix;
		
		try
		{
			isUnix = getBooleanValue("unix");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			isUnix = false;
		}
		
		return isUnix;
	}
	
	public void setUnix(boolean isUnix)
	{
		updateValue("unix", isUnix);
	}
	
	public boolean isIso()
	{
		boolean isIso;
		
		try
		{
			isIso = getBooleanValue("iso");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			isIso = false;
		}
		
		return isIso;
	}
	
	public void setIso(boolean isIso)
	{
		updateValue("iso", isIso);
	}
	
	public boolean isImg()
	{
		boolean isImg;
		
		try
		{
			isImg = getBooleanValue("img");
		}
		catch (SettingException$InvalidValueTypeExpt ex)
		{
			isImg = false;
		}
		
		return isImg;
	}
	
	public void setImg(boolean isImg)
	{
		updateValue("img", isImg);
	}
	
	public void validate() throws SettingException
	{
		if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions"))
		{
			throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions");
		}
	}

    public boolean equals(Object obj)
	{
		if (!(obj instanceof BuildOptions))
			return false;
		
		BuildOptions that = (BuildOptions)obj;
	
		// Only the four flags are compared, so two instances with the same flags are equal
		// regardless of other inherited Key state.
		if (this.isWin() != that.isWin())
		{
			return false;
		}
		
		if (this.isUnix() != that.isUnix())
		{
			return false;
		}

		if (this.isIso() != that.isIso())
		{
			return false;
		}

		if (this.isImg() != that.isImg())
		{
			return false;
		}
	
		return true;
	}
    
    public String toString()
    {
    	return "Build Options: " 
    			+ "Win = " + isWin() + ", "
    			+ "Unix = " + isUnix() + ", "
    			+ "ISO = " + isIso() + ", "
    			+ "IMG = " + isImg();    			
    }

	public BuildOptions clone()
	{
		// The fresh default instance has win and unix on, but the overload below overwrites all
		// four flags, so those defaults do not leak into the copy.
		return clone(new BuildOptions());
	}
	
	public BuildOptions clone(BuildOptions rtnBuildOptions)
	{
		// A null target falls back to a fresh instance instead of failing.
		if (rtnBuildOptions == null)
			return clone();
		
		rtnBuildOptions.setWin(isWin());
		rtnBuildOptions.setUnix(isUnix());
		rtnBuildOptions.setIso(isIso());
		rtnBuildOptions.setImg(isImg());
		
		return rtnBuildOptions;
	}
}
