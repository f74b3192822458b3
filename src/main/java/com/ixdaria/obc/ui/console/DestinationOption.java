/*
 * An integer field over fixed IntOption choices, passing null as the last IntegerField argument,
 * with a wider edit rule for system destinations.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class DestinationOption extends IntegerField {
	public DestinationOption(String name, String description, boolean visible, boolean hidden, String[] headerLines, IntOption[] options) {
		super(name, description, visible, hidden, headerLines, options, null);
	}
	
	@Override
	protected boolean isEditable(Key key, boolean enableValSetting)
	{
		// System destinations are always editable; every other key falls back to the
		// hidden-and-enableValSetting rule.
		if (key instanceof AbstractDestination)
		{
			if (((AbstractDestination)key).isSystemDestination()) {
				return true;
			}
		}
		return super.isEditable(key, enableValSetting);
	}
}
