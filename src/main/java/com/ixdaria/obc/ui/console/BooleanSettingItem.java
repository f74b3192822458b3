/*
 * A yes/no console field. Its constructors all lead to the last one, which can list the choices
 * under the value. applyValue copies a boolean from a source key into a target key, adding a
 * false-valued entry to the target first when it has none.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;

import java.util.ArrayList;

public class BooleanSettingItem extends ConsoleField {

	public BooleanSettingItem(String name, String description, boolean visible, boolean hidden, String[] headerLines) {
		// optional defaults to true, so this form always adds the Y/N footer lines.
		this(name, description, visible, hidden, headerLines, true);
	}

	public BooleanSettingItem(String name, String description, boolean visible, boolean hidden, String[] headerLines, boolean optional) {
		// enabled defaults to true here.
		this(name, description, visible, hidden, true, headerLines, optional);
	}

	public BooleanSettingItem(String name, String description, boolean visible, boolean hidden, boolean enabled, String[] headerLines, boolean optional) {
		super(name, description, visible, hidden, enabled, headerLines);
		// Optional fields list the choices beneath the value, as footer lines "Y: Yes" and "N:
		// No".
		if (optional) {
			ArrayList<OptionItem> optionList = new ArrayList<OptionItem>();
			optionList.add(new OptionItem("Y", "Yes"));
			optionList.add(new OptionItem("N", "No"));
			ArrayList<String> optionFormatLines = formatOptionsAligned(optionList);
			addFooterLines(optionFormatLines);
		}
	}
	@Override
	protected Value createDefaultValue() {
		return new BooleanValue(name, false);
	}

	@Override
	protected void applyValue(IKey from, IKey to) throws Exception {
		Value value = getSourceValue(from);

		// A source without this value leaves the target untouched and adds nothing.
		if (value == null) {
			return;
		}

		Value targetValue = getTargetValue(to);
		if (targetValue == null) {
			// The default false value is added to the target before the copy, so setBooleanValue
			// always has an entry to update.
			targetValue = createDefaultValue();
			to.addValue(targetValue);
		}
		// A non-boolean on either side throws, possibly after the default entry was already added
		// to the target.
		if (value instanceof BooleanValue && targetValue instanceof BooleanValue) {
			boolean booleanValue = ((BooleanValue)value).getBoolean();
			setBooleanValue(to, (BooleanValue)targetValue, booleanValue);
			
		} else {
			throw new IllegalArgumentException("It is not a boolean value");
		}
	}

}
