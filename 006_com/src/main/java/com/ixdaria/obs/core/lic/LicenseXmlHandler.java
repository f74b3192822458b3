/*
 * Rebuilds a record from the XML that LicenseXml writes. Root and product attributes go straight
 * into owner.licenseInfo as their start tags arrive. Mac values, periods and users are gathered in
 * handler state and handed to the record only when the root element ends. Each user start tag
 * becomes one User added to the current period, and each users end tag closes that period into the
 * list.
 */
package com.ixdaria.obs.core.lic;

import java.util.ArrayList;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LicenseXmlHandler extends DefaultHandler
{
	final LicenseXml owner;
	/**
	 * macAddresses and periods are passed to the record as these same list objects at the root's
	 * end tag. currentPeriod and currentUser are replaced right after being stored, so the
	 * callbacks always have a live object and never see null.
	 */
	private ArrayList macAddresses;
	private LinkedList periods;
	private LicenseInfo2 currentPeriod;
	private User currentUser;

	LicenseXmlHandler( LicenseXml owner )
	{
		super();
		macAddresses = new ArrayList( 3 );
		periods = new LinkedList();
		currentPeriod = new LicenseInfo2();
		currentUser = new User();
		this.owner = owner;
	}

	// SAX callback

	@Override
	public void startElement( String uri, String localName, String qName, Attributes attributes )
	{
		if( LicenseXml.rootElementName.equals( localName ) )
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( LicenseXml.licenseIdAttribute.equals( attrName ) )
					owner.licenseInfo.setName( attributes.getValue( i ) );
				if( LicenseXml.keyAttribute.equals( attrName ) )
					owner.licenseInfo.setType( attributes.getValue( i ) );
				if( "reason".equals( attrName ) )
					owner.licenseInfo.setExpiry( attributes.getValue( i ) );
			}
		if( LicenseXml.productElementName.equals( localName ) )
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( LicenseXml.productIdAttribute.equals( attrName ) )
					owner.licenseInfo.setVersion( attributes.getValue( i ) );
				else if( LicenseXml.productNameAttribute.equals( attrName ) )
					owner.licenseInfo.setHostId( attributes.getValue( i ) );
				else if( LicenseXml.productTypeAttribute.equals( attrName ) )
					owner.licenseInfo.setRegistrationDate( attributes.getValue( i ) );
				else if( LicenseXml.productKeyAttribute.equals( attrName ) )
					owner.licenseInfo.setProductCode( attributes.getValue( i ) );
			}

		if( "mac".equals( localName ) )
		{
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( LicenseXml.macAttribute.equals( attrName ) )
					macAddresses.add( attributes.getValue( i ) );
			}
		}

		if( "users".equals( localName ) )
		{
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( "period".equals( attrName ) )
					currentPeriod.setLicenseKey( attributes.getValue( i ) );
				if( "numberOfUser".equals( attrName ) )
					currentPeriod.setLicenseType( attributes.getValue( i ) );
			}
		}

		// Every attribute of a user start tag, whatever its name, becomes a data pair of one User.
		// That User joins the current period at once, so a user element carries its data in
		// attributes only.
		if( "user".equals( localName ) )
		{
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				currentUser.pushPairToDataList( attrName, attributes.getValue( i ) );
			}
			currentPeriod.addUser( currentUser );
			currentUser = new User();
		}
	}

	@Override
	public void endElement( String uri, String localName, String qName )
	{
		// A user met outside any users element joins currentPeriod anyway and is stored only when
		// a later users element ends.
		if( "users".equals( localName ) )
		{
			periods.add( currentPeriod );
			currentPeriod = new LicenseInfo2();
		}

		// If parsing stops before the root end tag, the record never receives the mac and period
		// lists.
		if( LicenseXml.rootElementName.equals( localName ) )
		{
			owner.licenseInfo.setFeatures( macAddresses );
			owner.licenseInfo.setModules( periods );
		}
	}
}
