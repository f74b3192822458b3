package com.ixdaria.rdr.core.key.obs;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The licence summary an OBS answers on /obs/api/GetLicense.do (obs.api.license.GetLicense): one License
 * element whose attributes name the product, its version (ObsVersion), the licensee (LicenseeName) and
 * the key text (LicenseKey); an err element carries the server's error message instead. Read only for
 * display (rdr Util.getObsVersion): nothing here checks, decodes or grants a licence.
 */
public class License
{
	private final String licenseeName;
	private final String licenseKey;
	private final String obsVersion;

	/** Reads the GetLicense.do answer; throws IOException with the server's message on an err answer. */
	public License(InputStream in) throws IOException
	{
		Element root;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(in);
			root = doc.getDocumentElement();
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException("[License] Invalid GetLicense answer: " + e.getMessage(), e);
		}

		if ("err".equals(root.getTagName()))
		{
			throw new IOException(root.getTextContent());
		}
		if (!"License".equals(root.getTagName()))
		{
			throw new IOException("[License] Unexpected element in GetLicense answer: " + root.getTagName());
		}

		// A missing attribute reads as null (getAttribute gives "" for it), as the caller's null checks expect.
		licenseeName = root.hasAttribute("LicenseeName") ? root.getAttribute("LicenseeName") : null;
		licenseKey = root.hasAttribute("LicenseKey") ? root.getAttribute("LicenseKey") : null;
		obsVersion = root.hasAttribute("ObsVersion") ? root.getAttribute("ObsVersion") : null;
	}

	public String getLicenseeName()
	{
		return licenseeName;
	}

	public String getLicenseKey()
	{
		return licenseKey;
	}

	public String getObsVersion()
	{
		return obsVersion;
	}
}
