/*
 * Builds the parent writer's license info from SAX events, keeping state across elements. Root and
 * child attributes are copied straight to the info, and each mac element adds to a features list.
 * Each users element opens a period that collects the user elements inside it; the period is
 * stored when users closes. When the root closes, the features and periods lists are handed over.
 * The lists are never cleared, so reusing a handler for a second document adds to the first
 * document's lists.
 */
package com.ixdaria.obs.core.lic;

import java.util.ArrayList;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class LicenseHandler extends DefaultHandler
{
	final LicenseInfoXmlWriter parent;
	private ArrayList<String> macs = new ArrayList<String>(3);
	private LinkedList<LicensePeriod> periods = new LinkedList<LicensePeriod>();
	private LicensePeriod currentPeriod = new LicensePeriod();
	private User currentUser = new User();

	LicenseHandler(LicenseInfoXmlWriter pParent)
	{
		parent = pParent;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts)
	{
		if (LicenseInfoXmlWriter.rootElementName.equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				if (LicenseInfoXmlWriter.firstAttrName.equals(qName))
					parent.licenseInfo.setVersion(atts.getValue(i));

				if (LicenseInfoXmlWriter.secondAttrName.equals(qName))
					parent.licenseInfo.setTime(atts.getValue(i));

				// The root's reason attribute is stored as the legacy id.
				if ("reason".equals(qName))
					parent.licenseInfo.setLegacyId(atts.getValue(i));

			}
		}

		if (LicenseInfoXmlWriter.childElementName.equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				if (LicenseInfoXmlWriter.userNameAttrName.equals(qName))
					parent.licenseInfo.setUserName(atts.getValue(i));
				else if (LicenseInfoXmlWriter.productCodeAttrName.equals(qName))
					parent.licenseInfo.setProductCode(atts.getValue(i));
				else if (LicenseInfoXmlWriter.signatureAttrName.equals(qName))
					parent.licenseInfo.setSignature(atts.getValue(i));
				else if (LicenseInfoXmlWriter.legacyCodeAttrName.equals(qName))
					parent.licenseInfo.setLegacyCode(atts.getValue(i));
			}
		}
		if ("mac".equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				if (LicenseInfoXmlWriter.macAttrName.equals(qName))
					macs.add(atts.getValue(i));
			}
		}
		if ("users".equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				qName = atts.getQName(i);
				if ("period".equals(qName))
					currentPeriod.setPeriod(atts.getValue(i));
				if ("numberOfUser".equals(qName))
					currentPeriod.setNumberOfUser(atts.getValue(i));
			}
		}
		if ("user".equals(localName))
		{
			for (int i = 0; (i < (atts == null ? -1 : atts.getLength())); i++)
			{
				// Every attribute becomes a pair, in attribute order, including name, which
				// UserNameComparator sorts on.
				currentUser.pushPairToDataList(atts.getQName(i), atts.getValue(i));
			}
			currentPeriod.addUser(currentUser);
			// A fresh User is needed because the one just added is now held by the period.
			currentUser = new User();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		if ("users".equals(localName))
		{
			// For <users period="p" numberOfUser="2"> with two user children, this adds one period
			// holding two users. It then starts a fresh period so the next users element does not
			// share it.
			periods.add(currentPeriod);
			currentPeriod = new LicensePeriod();
		}
		if (LicenseInfoXmlWriter.rootElementName.equals(localName))
		{
			// This runs only on the root's end tag, so a document that stops early leaves features
			// and periods unset.
			parent.licenseInfo.setFeatures(macs);
			parent.licenseInfo.setPeriods(periods);
		}
	}
}
