/*
 * Holds the general section of a list's settings. fromSettings reads the "AttrGen" attribute text
 * and the parsed XML properties from a ListSettings and returns null unless both are present.
 */
package com.ixdaria.sharepoint;

public class GeneralSettings extends ListSettingsSection
{
	private String text;

	private XmlProperties xmlProperties;

	/**
	 * Leaves both fields null.
	 */
	public GeneralSettings()
	{
	}

	private GeneralSettings(String text, XmlProperties xmlProperties)
	{
		this.text = text;
		this.xmlProperties = xmlProperties;
	}

	static GeneralSettings fromSettings(ListSettings listSettings)
	{
		final String text;
		final XmlProperties xmlProperties;

		text = listSettings.getAttribute("AttrGen");
		xmlProperties = listSettings.getXmlProperties();

		return (text != null && xmlProperties != null ? new GeneralSettings(text, xmlProperties) : null);
	}
}
