/*
 * Stores string values for LicenseResponseXml, whose constructor creates it as the default record
 * that LicenseResponseXmlHandler fills and writeXml reads back. Setters and getters pair by shared
 * field rather than by name: setName and getType share clientId, setType and getExpiry share
 * serverId, setEdition and getLicensee share responseCode, setSerialNumber and getCompany share
 * responseMessage, and setLicensee and getNotes share randomKey. setVersion, setHostId and
 * setRegistrationDate pair with their same-named getters. The remaining getters return null, zero
 * or false.
 */
package com.ixdaria.obs.core.lic;

import java.util.ArrayList;
import java.util.LinkedList;

public class LicenseInfo implements LicenseRecord
{
	private static LicenseInfo instance = null;

	/**
	 * Every field starts as an empty string, so a getter whose field was never set returns ""
	 * rather than null.
	 */
	private String clientId = "";
	private String serverId = "";
	private String productId = "";
	private String productName = "";
	private String productType = "";
	private String responseCode = "";
	private String responseMessage = "";
	/**
	 * Filled from the product element's random-key attribute; LicenseResponseXml.writeXml does not
	 * emit it, so callers see it only through getNotes.
	 */
	private String randomKey = "";

	@Override
	public final void setExpiry( String expiry )
	{
	}

	@Override
	public final void setName( String name )
	{
		clientId = name;
	}

	@Override
	public final void setType( String type )
	{
		serverId = type;
	}

	@Override
	public final void setVersion( String version )
	{
		productId = version;
	}

	@Override
	public final void setHostId( String hostId )
	{
		productName = hostId;
	}

	@Override
	public final void setRegistrationDate( String registrationDate )
	{
		productType = registrationDate;
	}

	@Override
	public final void setProductCode( String s )
	{
	}

	@Override
	public final void setFeatures( ArrayList features )
	{
	}

	@Override
	public final void setModules( LinkedList modules )
	{
	}

	@Override
	public final void setEdition( String edition )
	{
		responseCode = edition;
	}

	@Override
	public final void setSerialNumber( String serialNumber )
	{
		responseMessage = serialNumber;
	}

	@Override
	public void setTerms( SystemInfo2 terms )
	{
	}

	/**
	 * Returns serverId, which setType fills; writeXml emits it as the root's versionAttribute, the
	 * same attribute the handler passes to setType, so the value makes the round trip.
	 */
	@Override
	public final String getExpiry()
	{
		return serverId;
	}

	@Override
	public final String getName()
	{
		return null;
	}

	@Override
	public final String getType()
	{
		return clientId;
	}

	@Override
	public final String getVersion()
	{
		return productId;
	}

	@Override
	public final String getHostId()
	{
		return productName;
	}

	@Override
	public final String getRegistrationDate()
	{
		return productType;
	}

	@Override
	public final String getProductCode()
	{
		return null;
	}

	@Override
	public final ArrayList getFeatures()
	{
		return null;
	}

	@Override
	public final LinkedList getModules()
	{
		return null;
	}

	@Override
	public final String getLicensee()
	{
		return responseCode;
	}

	@Override
	public final String getCompany()
	{
		return responseMessage;
	}

	@Override
	public SystemInfo2 getTerms()
	{
		return null;
	}

	@Override
	public final void setActive( boolean enabled )
	{
	}

	@Override
	public final boolean isActive()
	{
		return false;
	}

	@Override
	public final void setLicensee( String s )
	{
		randomKey = s;
	}

	@Override
	public final String getNotes()
	{
		return randomKey;
	}

	@Override
	public void setLimits( LicenseLimits limits )
	{

	}

	@Override
	public LicenseLimits getLimits()
	{
		return null;
	}

	@Override
	public void setMaxUsers( long maxUsers )
	{

	}

	@Override
	public long getMaxUsers()
	{
		return 0;
	}
}
