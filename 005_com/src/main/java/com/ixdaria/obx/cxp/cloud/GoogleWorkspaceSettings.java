/*
 * Stores Google Workspace application settings: a version, a run-on-server flag, and at most one
 * GoogleWorkspaceSource kept as a sub-key. Constructors write all three through their setters, and
 * the public forms always pass false for the enabled flag. equals compares the base values, the
 * flag and the source in that order.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

import java.util.List;
import java.util.Objects;

public class GoogleWorkspaceSettings extends AbstractApplicationSettings
{
	public GoogleWorkspaceSettings()
	{
		// Starts with an empty version and no source, so getSource returns null until one is set.
		this("", null);
	}

	public GoogleWorkspaceSettings(String pVersion, GoogleWorkspaceSource pSource)
	{
		this(pVersion, false, pSource);
	}

	public GoogleWorkspaceSettings(String pVersion, boolean pRunOnServer, GoogleWorkspaceSource pSource)
	{
		this("com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings", pVersion, pRunOnServer, pSource, false);
	}

	protected GoogleWorkspaceSettings(String pClassName, String pVersion, boolean pRunOnServer, GoogleWorkspaceSource pSource, boolean pEnabled)
	{
		super(pClassName, pEnabled);

		setVersion(pVersion);
		setRunOnServer(pRunOnServer);
		setSource(pSource);
	}

	public boolean isRunOnServer()
	{
		try
		{
			return getBooleanValue("run-on-server");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			// A mismatched stored type reads as false rather than raising an exception.
			return false; //false as default
		}
	}

	public void setRunOnServer(boolean pRunOnServer)
	{
		updateValue("run-on-server", pRunOnServer);
	}

	public GoogleWorkspaceSource getSource()
	{
		// Only the first sub-key of type GoogleWorkspaceSource is returned; with none stored the
		// result is null.
		List<GoogleWorkspaceSource> lSubKeys = getSubKeys(GoogleWorkspaceSource.class);

		if(!lSubKeys.isEmpty())
		{
			return lSubKeys.get(0);
		}

		return null;
	}

	public void setSource(GoogleWorkspaceSource pSource)
	{
		// A null source is ignored, leaving any source already stored in place.
		if(pSource == null)
		{
			return;
		}
		// The sub-key is registered under the source class's fully qualified name.
		setSubKey(pSource, GoogleWorkspaceSource.class.getName());
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof GoogleWorkspaceSettings)) return false;
		if(!super.equals(o)) return false;

		GoogleWorkspaceSettings lOther = (GoogleWorkspaceSettings) o;

		if (isRunOnServer() != lOther.isRunOnServer())
		{
			return false;
		}

		if (!isSourceEqual(getSource(), lOther.getSource()))
		{
			return false;
		}

		return true;
	}

	public static boolean isSourceEqual(GoogleWorkspaceSource pGWSSource, GoogleWorkspaceSource pOtherGWSSource)
	{
		// Two nulls count as equal, a null against a source does not, and otherwise
		// GoogleWorkspaceSource.equals decides.
		return Objects.equals(pGWSSource, pOtherGWSSource);
	}

	@Override
	public String toString()
	{
		// The source's own toString is used here, which masks its secrets.
		return "Google Workspace Settings: Version = " + getVersion()
			 + ", Run on server = " + isRunOnServer()
			 + ", Source = " + getSource();
	}

	@Override
	public GoogleWorkspaceSettings clone()
	{
		return (GoogleWorkspaceSettings) clone(new GoogleWorkspaceSettings());
	}

	@Override
	public GoogleWorkspaceSettings copy(IKey pOrigin)
	{
		if(pOrigin == null) return clone();

		if(!(pOrigin instanceof GoogleWorkspaceSettings)) throw new IllegalArgumentException("[GoogleWorkspaceSettings.copy] Incompatible type, GoogleWorkspaceSettings object is required.");

		return copy((GoogleWorkspaceSettings) pOrigin);
	}

	public GoogleWorkspaceSettings copy(GoogleWorkspaceSettings pOrigin)
	{
		if(pOrigin == null) return clone();

		// The base class does the copying, and the origin argument is returned, not this object.
		super.copy(pOrigin);

		return pOrigin;
	}
}
