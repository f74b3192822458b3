/*
 * Extends the cloud FileSettings, which carries a version string and flags for Windows desktop,
 * documents, favourites and mail folders. It adds an AppliedValueSettings child key so the object
 * can act as a SourceShortcutSettings. The JsonTypeInfo annotation makes Jackson write the
 * concrete class name into an @class property, so deserialization can choose this type again.
 * equals, clone and copy combine the inherited behaviour with the applied settings.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.source;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

@JsonTypeInfo(use=JsonTypeInfo.Id.CLASS, include=JsonTypeInfo.As.PROPERTY, property="@class")
public class FileSettings extends com.ixdaria.obx.cxp.cloud.FileSettings implements SourceShortcutSettings
{
	public FileSettings()
	{
		// Defaults to an empty version string with every Windows folder flag off.
		this(new AppliedValueSettings(), "", false, false, false, false, false, false, false);
	}
	
	public FileSettings(AppliedValueSettings oAVS, 
			            String               version, 
			            boolean              isWindowsDesktop, 
			            boolean              isMyDocuments, 
			            boolean              isWindowsFavourites, 
			            boolean              isWindowsOutlook,
			            boolean              isWindowsOutlookExpress,
			            boolean              isWindowsMail,
			            boolean              isWindowsLiveMail)
	{
		// The seven flags are passed in the same order as the constructor parameters, followed by
		// a fixed true for the base class.
		super("com.ixdaria.obx.cxp.cpf.policy.values.source.FileSettings", version, isWindowsDesktop, isMyDocuments, isWindowsFavourites, isWindowsOutlook, isWindowsOutlookExpress, isWindowsMail, isWindowsLiveMail, true);
		
		setAppliedValueSettings(oAVS);
	}

	@Override
	public AppliedValueSettings getAppliedValueSettings()
	{
		// Only the first stored AppliedValueSettings counts. When none is stored, a new default
		// that is not attached as a sub-key stands in.
		List<AppliedValueSettings> list = getSubKeys(AppliedValueSettings.class);
		
		if (list.isEmpty())
		{
			return new AppliedValueSettings();
		}
		
		return list.get(0);
	}

	@Override
	public void setAppliedValueSettings(AppliedValueSettings oAVS)
	{
		// Null is ignored, so the current applied settings stay as they are.
		if (oAVS == null)
		{
			return;
		}

		setSubKey(oAVS);
	}
	
	@Override
	public Key convert2Key()
	{
		return this;
	}
	
	@Override
	public String toString()
	{
		// The output begins File Settings: Applied Module Settings = [...], Version = ..., and
		// then lists each Windows flag as true or false.
		return "File Settings: Applied Module Settings = [" + getAppliedValueSettings() +
             		                 "], Version = "               + getVersion()                 +
                                         ", Windows Desktop = "        + isWindowsDesktop()           +
                                         ", Windows My Documents = "   + isWindowsMyDocuments()       +
                                         ", Windows Favourites = "     + isWindowsFavourites()        +
                                         ", Windows Outlook = "        + isWindowsOutlook()           +
                                         ", Windows Outlook Express = " + isWindowsOutlookExpress()   +
                                         ", Windows Mail = "           + isWindowsMail()              +
                                         ", Windows Live Mail = "      + isWindowsLiveMail();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FileSettings))
		{
			return false;
		}

		// The inherited equals runs first; the applied settings are compared only when it passes.
		if (!super.equals(obj))
		{
			return false;
		}

		FileSettings mp = (FileSettings)obj;

		if (!isEqual(getAppliedValueSettings(), mp.getAppliedValueSettings()))
		{
			return false;
		}

		return true;
	}
	
	@Override
	public FileSettings clone()
	{
		// A default instance is filled by the inherited clone(Key), so the result has this
		// concrete type.
		FileSettings fileSettings = new FileSettings();
		return (FileSettings)clone(fileSettings);
	}
	
	@Override
	public FileSettings copy(Key2 key) 
	{
		// Null yields a clone; an argument that is not this FileSettings type throws
		// IllegalArgumentException before the inherited copy runs.
		if (key == null)
		{
			return clone();
		}
		
		if (!(key instanceof FileSettings))
		{
			throw new IllegalArgumentException("[FileSettings.copy] Incompatible type, FileSettings object is required.");
		}
		
		return (FileSettings)super.copy(key);
	}
	
	@Override
	@JsonIgnore
	public String getID()
	{
		return super.getID();
	}
	
	/**
	 * JsonIgnore keeps the read-only state, like the ID above, out of Jackson output.
	 */
	@Override
	@JsonIgnore
	public boolean isReadOnly() 
	{
		return super.isReadOnly();
	}
}
