/*
 * Holds six boolean switches (win, unix, iso, img and two rebrand-disable flags) as values of one
 * named settings key. Setters write each flag under its own key name, and the getters read it
 * back, falling back to false when a stored value is not boolean. equals, toString and clone all
 * go through these getters, so they see the same fallback values as other callers.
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


    /* Begin of constructor(s) definition *************************************************************************************************************************************/
    public BuildOptions()
    {
        // Defaults: win and unix on; iso, img and both disable-rebrand flags off.
        this(true, true, false, false, false, false);
    }
    
    public BuildOptions(boolean win, boolean unix, boolean iso, boolean img, boolean disableTargetRebrand, boolean disableSelfRebrand)
    {
        // This key name must equal the string validate checks.
        super("com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions", false, false);
        setWin(win);
        setUnix(unix);
        setIso(iso);
        setImg(img);
        setDisableTargetRebrand(disableTargetRebrand);
        setDisableSelfRebrand(disableSelfRebrand);
    }
    /* End of constructor(s) definition ***************************************************************************************************************************************/


    /* Begin of public getter(s)/setter(s) method(s) definition ***************************************************************************************************************/
    public boolean isWin()
    {
        // A flag stored with the wrong type reads as false, the same as an explicit false, so
        // callers cannot tell the two apart.
        try
        {
            return getBooleanValue("win");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Be lenient. The expected data type should be boolean.
            return false;
        }
        
    }
    
    public void setWin(boolean win)
    {
        // The key string "win" must match the one isWin reads.
        updateValue("win", win);
    }
    
    public boolean isUnix()
    {
        try
        {
            return getBooleanValue("unix");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Be lenient. The expected data type should be boolean.
            return false;
        }
        
    }
    
    public void setUnix(boolean unix)
    {
        updateValue("unix", unix);
    }

    public boolean isIso()
    {
        try
        {
            return getBooleanValue("iso");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Be lenient. The expected data type was boolean.
            return false;
        }
    }

    public void setIso(boolean iso)
    {
        updateValue("iso", iso);
    }

    public boolean isImg()
    {
        try
        {
            return getBooleanValue("img");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Be lenient. The expected data type was boolean.
            return false;
        }
    }

    public void setImg(boolean img)
    {
        updateValue("img", img);
    }

    public boolean isDisableTargetRebrand()
    {
        try
        {
            return getBooleanValue("disable-target-rebrand");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Be lenient. The expected data type was boolean.
            return false;
        }
    }

    public void setDisableTargetRebrand(boolean disable)
    {
        // Stored under "disable-target-rebrand", hyphenated like the other multi-word keys.
        updateValue("disable-target-rebrand", disable);
    }

    public boolean isDisableSelfRebrand()
    {
        try
        {
            return getBooleanValue("disable-self-rebrand");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // Be lenient. The expected data type was boolean.
            return false;
        }
    }

    public void setDisableSelfRebrand(boolean disable)
    {
        updateValue("disable-self-rebrand", disable);
    }

    @Override
    public void validate() throws SettingException
    {
        // Fails when the key name differs from the one the constructor sets.
        if (!getKeyName().equals("com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions"))
        {
            throw new SettingException("Namespace must be com.ixdaria.afc.acp.brand.cbs.buildOptions.BuildOptions");
        }
    }
    /* End of public getter(s)/setter(s) method(s) definition *****************************************************************************************************************/


    /* Begin of public override method(s) definition **************************************************************************************************************************/
    @Override
    public boolean equals(Object o)
    {
        // Unlike ServerSettings, no superclass equals is consulted; two objects are equal when all
        // six flags match.
        if (!(o instanceof BuildOptions))
        {
            return false;
        }
        
        BuildOptions buildOptions = (BuildOptions) o;
        
        // The flags are checked in a fixed order and the first mismatch returns false; a default
        // object and one built with iso true pass win and unix, then fail at isIso.
        if (isWin() != buildOptions.isWin())
        {
            return false;
        }
        
        if (isUnix() != buildOptions.isUnix())
        {
            return false;
        }

        if (isIso() != buildOptions.isIso())
        {
            return false;
        }

        if (isImg() != buildOptions.isImg())
        {
            return false;
        }

        if (isDisableTargetRebrand() != buildOptions.isDisableTargetRebrand())
        {
            return false;
        }

        if (isDisableSelfRebrand() != buildOptions.isDisableSelfRebrand())
        {
            return false;
        }
        
        return true;
    }

    @Override
    public String toString()
    {
        // Prints all six flags in the same order as equals checks them, with the values the
        // getters return.
        StringBuffer buf = new StringBuffer();
        
        buf.append("Build Options: ");
        buf.append("Win = " + isWin() + ", ");
        buf.append("Unix = " + isUnix() + ", ");

        buf.append("ISO = " + isIso() + ", ");
        buf.append("IMG = " + isImg() + ", ");
        buf.append("target rebrand disabled = " + isDisableTargetRebrand() + ", ");
        buf.append("self rebrand disabled = " + isDisableSelfRebrand());

        return buf.toString();
    }

    @Override
    public BuildOptions clone()
    {
        // The new target starts with the constructor defaults, and all six are then overwritten
        // from this object.
        return clone(new BuildOptions());
    }
    
    public BuildOptions clone(BuildOptions buildOptions)
    {
        // A null target is replaced by a fresh copy through the no-argument clone.
        if (buildOptions == null)
        {
            return clone();
        }

        // Values are read through the getters, so a stored flag of the wrong type is copied as
        // false.
        buildOptions.setWin(isWin());
        buildOptions.setUnix(isUnix());
        buildOptions.setIso(isIso());
        buildOptions.setImg(isImg());
        buildOptions.setDisableTargetRebrand(isDisableTargetRebrand());
        buildOptions.setDisableSelfRebrand(isDisableSelfRebrand());

        // The caller's object is filled in place and returned; no second instance is made.
        return buildOptions;
    }
    /* End of public override method(s) definition ****************************************************************************************************************************/
}
