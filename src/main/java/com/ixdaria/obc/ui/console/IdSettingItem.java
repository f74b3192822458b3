/*
 * Read-only string field holding a key's ID, which KeyTemplate uses to pair a source sub-key with
 * the matching one among several target sub-keys. It is never copied: applyValue throws, and
 * because the field is built read-only, ConsoleField.applyChanges returns before reaching it.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;

import java.util.List;

public class IdSettingItem extends StringField
{
	public IdSettingItem(String name, String label, String description)
	{
		super(name, label, true, true, new String[] { description });
	}

	@Override
	protected void applyValue(IKey source, IKey target)
	{
		throw new RuntimeException("Unsupported action");
	}

	/**
	 * Returns null when the source has no ID value, so the caller creates a new key. Otherwise
	 * returns the first candidate with an equal ID string, and throws when none matches, so an
	 * edited ID cannot be saved as a change.
	 */
	protected IKey findMatch(IKey source, List<IKey> candidates) throws Exception
	{
		Value sourceValue = getSourceValue(source);
		if (sourceValue == null) return null;

		if (!(sourceValue instanceof StringValue)) { throw new IllegalArgumentException("It is not a string"); }
		String sourceId = ((StringValue) sourceValue).getString();
		for (IKey candidate : candidates)
		{
			Value candidateValue = getTargetValue(candidate);
			if (!(candidateValue instanceof StringValue)) { throw new IllegalArgumentException("It is not a string"); }
			String candidateId = ((StringValue) candidateValue).getString();

			if (sourceId == null || candidateId == null) throw new IllegalArgumentException("Failed to find ID");

			if (sourceId.equals(candidateId)) return candidate;
		}
		throw new Exception("ID cannot be changed!");
	}
}
