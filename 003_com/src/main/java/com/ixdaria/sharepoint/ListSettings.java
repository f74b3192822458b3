/*
 * Holds one list's settings: named raw string fields plus one parsed XmlProperties. parseField
 * fills them and serialize writes them out as a JSON object. getSettingsMap builds, once, a map
 * from settings type to the attributes and specs describing each section. getSection turns the
 * held fields into a section object for a type.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

public class ListSettings extends BaseEntity
{
	private XmlProperties xmlProperties = null;

	/**
	 * Insertion-ordered, so serialize writes fields in the order they were added.
	 */
	private LinkedHashMap properties = new LinkedHashMap();

	/**
	 * Built on the first getSettingsMap call and returned unchanged afterwards.
	 */
	private LinkedHashMap settingsMap = null;

	public void setXmlProperties(XmlProperties xmlProperties)
	{
		this.xmlProperties = xmlProperties;
	}

	final XmlProperties getXmlProperties()
	{
		return xmlProperties;
	}

	final String getAttribute(String name)
	{
		SerializableRawStringEntity field = (SerializableRawStringEntity)properties.get(name);
		return (field != null ? field.getText() : null);
	}

	public void putField(String name, SerializableRawStringEntity field)
	{
		properties.put(name, field);
	}

	/**
	 * "AttrXml" becomes an XmlProperties that replaces any earlier one. Every other name becomes a
	 * raw string field, and a repeated name overwrites the previous field.
	 */
	public void parseField(SerializationMode option, String name, String value) throws IOException, XMLStreamException
	{
		if (name.equals("AttrXml"))
		{
			XmlProperties xml = new XmlProperties(this);
			xml.setXml(option, value);
			setXmlProperties(xml);
		}
		else
		{
			SerializableRawStringEntity field = new SerializableRawStringEntity();
			field.setText(option, value);
			putField(name, field);
		}
	}

	@Override
	public String serialize()
	{
		JsonObjectWrapper json = new JsonObjectWrapper();

		// "AttrXml" is written first, then the fields in insertion order; an XmlProperties whose
		// xml is null throws instead.
		if (xmlProperties != null)
		{
			String xml = xmlProperties.getXml();
			if (xml == null)
			{
				throw new RuntimeException("[ListSettings.getDescriptor] XmlProperties attribute is NULL");
			}
			json.putString("AttrXml", xml);
		}
		for (Iterator iterator = properties.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry entry = (Map.Entry)iterator.next();
			json.putString((String)entry.getKey(), ((SerializableRawStringEntity)entry.getValue()).getDescriptor());
		}

		return json.toString();
	}

	/**
	 * Only the first call's parentListTitle counts: later calls get the cached map even when the
	 * title would change the survey decision.
	 */
	protected Map getSettingsMap(String parentListTitle)
	{
		if (settingsMap == null)
		{
			settingsMap = new LinkedHashMap();

			// one spec is shared by every section, so its names accumulate
			FeatureSpec spec = new FeatureSpec();

			// view
			{
				spec.primaryNames.add("RootFolder");
				spec.primaryNames.add("RootFolder/Properties");
				spec.secondaryNames.add("*");


				LinkedHashMap viewMap = new LinkedHashMap();
				spec.primaryNames.add("Views");
				viewMap.put("AttrXml", spec);

				settingsMap.put(SettingsType.View, viewMap);
			}

			// A survey list gets the "AttrGen" link in its general section and no versioning
			// section.
			boolean isSurveyList = BatchResponse.isSurveyList(parentListTitle);

			// general
			{
				LinkedHashMap generalMap = new LinkedHashMap();
				if (isSurveyList)
				{
					generalMap.put("AttrGen",
							new ListHtmlLink("List name, description and navigation ('Show user names in survey results' and 'Allow multiple responses' under 'Survey Options')",
									"/_layouts/15/listgeneralsettings.aspx", SettingsScope.LIST));
				}

				spec.secondaryNames.add("OnQuickLaunch");
				generalMap.put("AttrXml", spec);

				settingsMap.put(SettingsType.General, generalMap);
			}

			// versioning
			if (!isSurveyList)
			{
				LinkedHashMap versioningMap = new LinkedHashMap();

				versioningMap.put("AttrXml", spec);

				settingsMap.put(SettingsType.Versioning, versioningMap);
			}

			// validation
			{
				LinkedHashMap validationMap = new LinkedHashMap();

				// After this step the shared spec holds "RootFolder", "RootFolder/Properties" and
				// "Views" as primary names and "*", "OnQuickLaunch", "ValidationFormula" and
				// "ValidationMessage" as secondary names, and every section's "AttrXml" sees all
				// of them.
				spec.secondaryNames.add("ValidationFormula");
				spec.secondaryNames.add("ValidationMessage");
				validationMap.put("AttrXml", spec);

				settingsMap.put(SettingsType.Validation, validationMap);
			}
		}
		return settingsMap;
	}

	public boolean hasAttribute(String key)
	{
		try
		{
			// False for a missing field; any exception is also reported as false.
			return getAttribute(key) != null;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	public ListSettingsSection getSection(SettingsType type)
	{
		// Each known type is mapped to its own fromSource or fromSettings factory; any other type,
		// including null, gives null.
		if (SettingsType.General == type)
			return GeneralSettings.fromSettings(this);
		else if (SettingsType.Versioning == type)
			return WebTarget2.fromSource(this);
		else if (SettingsType.Validation == type)
			return SiteTarget.fromSource(this);
		else if (SettingsType.View == type)
			return ListTarget.fromSource(this);

		return null;
	}
}
