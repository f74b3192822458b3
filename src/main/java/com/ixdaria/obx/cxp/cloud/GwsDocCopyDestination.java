/*
 * A variant of GoogleDriveDestination for Google Workspace document copies that keeps the parent's
 * stored fields but works with GDriveLegacyAccessInfo. The constructors pass this class's own name
 * up through the parent's protected constructor. getAccessInfo builds the legacy type from the
 * inherited getters, and setAccessInfo accepts only that type before the parent writes the fields.
 * equals adds only a type check to the parent's comparison.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.GDriveLegacyAccessInfo;
import com.ixdaria.afc.cxp.IKey;

/**
 * This class to identify Google Workspace Document Copy Destination.
 *
 */
public class GwsDocCopyDestination extends GoogleDriveDestination
{
	public GwsDocCopyDestination()
	{
		// Default instance with a legacy access info whose fields are all null; clone() starts
		// from an instance made this way.
		this(generateID(), "", "", "", new GDriveLegacyAccessInfo(null, null, null, null, null, null), false);
	}

	public GwsDocCopyDestination(String id, String name, String userID, String userDisplayName, GDriveLegacyAccessInfo accessInfo, boolean enabled)
	{
		this(id, name, userID, userDisplayName, accessInfo, enabled, new Statistics(), "");
	}

	public GwsDocCopyDestination(String id, String name, String userID, String userDisplayName, GDriveLegacyAccessInfo accessInfo, boolean enabled, Statistics statistics, String usage)
	{
		this("com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination", id, name, userID, userDisplayName, accessInfo, enabled, statistics, usage);
	}

	protected GwsDocCopyDestination(String className, String id, String name, String userID, String userDisplayName, GDriveLegacyAccessInfo accessInfo, boolean enabled, Statistics statistics, String usage)
	{
		super(className, id, name, userID, userDisplayName, accessInfo, enabled, statistics, usage);
	}

	@Override
	public IAccessInfo getAccessInfo(String userID, ProxySettings proxySettings)
	{
		ProxyInfo proxyInfo = getEffectiveProxyInfo(proxySettings);
		// Same fields as the parent's access info, but returned as GDriveLegacyAccessInfo so callers
		// get the document-copy type.
		return new GDriveLegacyAccessInfo(getClientId(), getClientSecret(), getToken(), getTopDir(), userID, proxyInfo);
	}

	@Override
	public void setAccessInfo(IAccessInfo accessInfo)
	{
		// A plain GDriveAccessInfo, which the parent would accept, is rejected here.
		if (!(accessInfo instanceof GDriveLegacyAccessInfo))
		{
			throw new IllegalArgumentException("[GwsDocCopyDestination.setAccessInfo] Incompatible type, IAccessInfo.GwsDocCopyGDrive object is required.");
		}

		super.setAccessInfo(accessInfo);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof GwsDocCopyDestination))
		{
			return false;
		}

		// There are no extra fields, so after the type check the parent compares all the stored
		// values.
		return super.equals(obj);
	}

	@Override
	public GwsDocCopyDestination clone()
	{
		return (GwsDocCopyDestination)clone(new GwsDocCopyDestination());
	}

	@Override
	public GwsDocCopyDestination copy(IKey source)
	{
		// A null source gives a clone, a source of another type throws, and otherwise the typed
		// overload does the copy.
		if (source == null)
		{
			return clone();
		}

		if (!(source instanceof GwsDocCopyDestination))
		{
			throw new IllegalArgumentException("[GwsDocCopyDestination.copy] Incompatible type, GwsDocCopyDestination object is required.");
		}

		return copy((GwsDocCopyDestination)source);
	}

	public GwsDocCopyDestination copy(GwsDocCopyDestination source)
	{
		if (source == null)
		{
			return clone();
		}

		super.copy(source);
		return source;
	}
}
