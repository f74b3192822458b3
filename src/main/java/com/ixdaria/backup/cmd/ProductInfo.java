/*
 * Holds a product's name, vendor and host contact details, filled from the child elements of a
 * product XML element.
 */
package com.ixdaria.backup.cmd;

import lombok.SneakyThrows;

/**
 * <b>Description</b>:<br>
 * This class stores the product information
 */
public class ProductInfo
{
	private String productName = "";

	private String vendor = "";

	private String hostUrl = "";

	private String hostEmail = "";

	public ProductInfo()
	{
	}

	public ProductInfo(String productName)
	{
		this.productName = productName;
	}

	public String getProductName()
	{
		return productName;
	}

	/**
	 * SneakyThrows lets the ObcsStateException for a missing <name> reach the caller although
	 * readXml declares nothing; the other fields fall back to fixed defaults.
	 */
	@SneakyThrows
	public void readXml(org.jdom.Element productElement)
	{
		productName = productElement.getChildTextTrim("name");
		if (productName == null)
		{
			throw new ObcsStateException("Product name not set in tag <name>");
		}

		vendor = productElement.getChildTextTrim("vendor");
		if (vendor == null)
		{
			vendor = "Not Specified";
		}

		hostEmail = productElement.getChildTextTrim("host-email");
		if (hostEmail == null)
		{
			hostEmail = "Not Provided";
		}
		// An address without '@', such as "admin", becomes "Not Provided", the same as a missing
		// tag.
		if (hostEmail.indexOf("@") == -1)
			hostEmail = "Not Provided";

		hostUrl = productElement.getChildTextTrim("host-url");
		if (hostUrl == null)
		{
			hostUrl = "localhost";
		}
	}
}
