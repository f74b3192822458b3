/*
 * SAX setting parser that renames key and value names as they are read, using two maps that
 * subclasses fill in init. Names absent from the maps pass through unchanged. Keys created while
 * parsing are tagged with "dummy" template info, while KeyTemplate calls createKey with false for
 * the keys it creates itself.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyConverter extends SettingParser
{
	/**
	 * Keyed by the parsed key name; value renames are keyed by KeyTemplate.joinNames(keyName,
	 * valueName), e.g. "Key_value".
	 */
	protected Map<String, String> keyNameMap = new LinkedHashMap();
	protected Map<String, String> valueNameMap = new LinkedHashMap();

	KeyConverter(XMLConverter converter)
	{
		super(converter);

		// init runs after this class's maps exist but before any subclass field initializers, so a
		// subclass override must not rely on its own fields.
		init();
	}

	protected void init()
	{
	}

	@Override
	protected String getKeyName(Attributes attributes)
	{
		return mapKeyName(super.getKeyName(attributes));
	}

	protected String mapKeyName(String keyName)
	{
		String mapped = keyNameMap.get(keyName);
		return mapped != null ? mapped : keyName;
	}

	@Override
	protected String getValueName(String keyName, Attributes attributes)
	{
		return mapValueName(keyName, super.getValueName(keyName, attributes));
	}

	protected String mapValueName(String keyName, String valueName)
	{
		String mapped = valueNameMap.get(KeyTemplate.joinNames(keyName, valueName));
		return mapped != null ? mapped : valueName;
	}

	@Override
	protected Key createKeyFromClassName(String className) throws SAXException
	{
		return createKey(className, true);
	}

	public Key createKey(String className, boolean markAsDummy) throws SAXException
	{
		Key key = super.createKeyFromClassName(className);
		if (key != null && markAsDummy)
		{
			key.setTemplateInfo("dummy", null);
		}
		return key;
	}
}
