package com.ixdaria.backup.cmd;

import com.renronor.share.dl;
import com.renronor.share.dn;

import java.util.Map;

/**
 * Keeps the braces of the original attribute value around the replacement value.
 */
class BracedFieldElement
extends dn
{
	BracedFieldElement(dl search, Map<String, String> replacement)
	{
		super(search, replacement);
	}

	@Override
	protected String a(String oldValue, String newValue)
	{
		if (oldValue.startsWith("{"))
		{
			newValue = "{" + newValue;
		}
		if (oldValue.endsWith("}"))
		{
			newValue += "}";
		}
		return newValue;
	}
}
