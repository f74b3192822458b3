/*
 * SAX callbacks that copy attributes of the root, product and response elements into the owner's
 * licenseInfo record as each start tag arrives. endElement does nothing, so the record is complete
 * once the last matching start tag has been seen. Elements are matched on localName, while
 * attributes are matched on getQName.
 */
package com.ixdaria.obs.core.lic;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LicenseResponseXmlHandler extends DefaultHandler
{
	final LicenseResponseXml owner;

	LicenseResponseXmlHandler( LicenseResponseXml owner )
	{
		super();
		this.owner = owner;
	}

	// sax callback

	@Override
	public void startElement( String uri, String localName, String qName, Attributes attributes )
	{
		// versionAttribute goes to setType on the root but to setEdition on response, so the
		// element test decides which field receives it.
		if( LicenseResponseXml.licenseRootName.equals( localName ) )
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( LicenseResponseXml.clientIdAttribute.equals( attrName ) )
					owner.licenseInfo.setName( attributes.getValue( i ) );
				if( LicenseResponseXml.versionAttribute.equals( attrName ) )
					owner.licenseInfo.setType( attributes.getValue( i ) );
			}
		// An attribute that appears twice calls its setter twice, and the later value wins.
		if( LicenseResponseXml.productElementName.equals( localName ) )
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( LicenseResponseXml.productIdAttribute.equals( attrName ) )
					owner.licenseInfo.setVersion( attributes.getValue( i ) );
				else if( LicenseResponseXml.productNameAttribute.equals( attrName ) )
					owner.licenseInfo.setHostId( attributes.getValue( i ) );
				else if( LicenseResponseXml.productTypeAttribute.equals( attrName ) )
					owner.licenseInfo.setRegistrationDate( attributes.getValue( i ) );
				else if( "random-key".equals( attrName ) )
					owner.licenseInfo.setLicensee( attributes.getValue( i ) );
			}
		if( "response".equals( localName ) )
			for( int i = 0; attributes != null && i < attributes.getLength(); i++ )
			{
				String attrName = attributes.getQName( i );
				if( LicenseResponseXml.versionAttribute.equals( attrName ) )
					owner.licenseInfo.setEdition( attributes.getValue( i ) );
				else if( "message".equals( attrName ) )
					owner.licenseInfo.setSerialNumber( attributes.getValue( i ) );
			}
	}

	@Override
	public void endElement( String uri, String localName, String qName )
	{
	}

}
