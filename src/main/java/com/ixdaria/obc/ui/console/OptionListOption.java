/*
 * A string field with a fixed option list that holds option keys in memory and writes option
 * values out. replaceValue maps key to value when storing, and extractStringValue maps value back
 * to key when reading. checkInOptions validates against values. It is never optional.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

/**
 * Keeps option keys in memory and writes the matching option values out, mapping between them in
 * both directions.
 */
public class OptionListOption extends StringField {
	public OptionListOption(String name, String description, boolean visible, boolean hidden, String[] headerLines, OptionItem[] options, String[] optionFormatLines) {
		super(name, description, visible, hidden, headerLines, options, optionFormatLines, false);
	}
	@Override
	protected void addOptions(ArrayList<String> commentList, OptionItem[] options) {
		// An empty option array adds no line at all.
		if (options.length > 0) {
			String s = options[0].getValue();
			for (int i = 1; i < options.length; i++) {
				s += " / " + options[i];
			}
			commentList.add(s);
		}
	}
	@Override
	protected void replaceValue(Key key, Value value, boolean enableValSetting) {
		super.replaceValue(key, value, enableValSetting);
		String s = ((StringValue)value).getString();		
		// With options ("1", "Daily"), a stored "1" is rewritten as "Daily"; a string matching no
		// key stays as the parent wrote it.
		for (OptionItem option : options) {
			if (StringUtil.isEqual(s, option.getKey())) {
				key.updateValue(value.getName(), option.getValue());
				break;
			}
		}
	}
	

	@Override
	protected String extractStringValue(IKey from, Value value) {
		String s = super.extractStringValue(from, value);
		// The value-to-key mapping is the reverse of replaceValue; a value outside the list throws
		// rather than returning the raw string.
		for (OptionItem option : options) {
			if (s.equals(option.getValue())) {
				s = option.getKey();
				return s;
			}
		}
		throw new IllegalArgumentException("Value of " + description + " is not in option list");
	}

	@Override
	protected void checkInOptions(String data)
			throws Exception
	{
		// Without options any data passes; otherwise data must equal an option value, not its key.
		if (options == null || options.length == 0) {
			return;
		} else {
			for (OptionItem option : options) {
				if (data.equals(option.getValue())) {
					return;
				}
			}
			throw new Exception("Value of " + description + " is not in option list");
		}
	}
	

}
