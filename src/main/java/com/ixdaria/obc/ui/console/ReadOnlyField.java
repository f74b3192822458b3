/*
 * Display-only string field: it is built visible and read-only, so applyChanges stops before
 * applyValue, and because isApplicable returns false, populateKey keeps it shown.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;

public class ReadOnlyField extends StringField
{
	public ReadOnlyField(String name, String label, String description)
	{
		super(name, label, true, true, new String[] { description });
	}

	@Override
	protected void applyValue(IKey source, IKey target)
	{
		throw new RuntimeException("Unsupported action");
	}

	@Override
	protected boolean isApplicable(Key key, boolean includeHidden)
	{
		return false;
	}
}
