/*
 * A string field that can mask its value. With a mask of Full or Partial, the field reports itself
 * as not enabled. After replaceValue, the key holds "*****" or a partially masked string under the
 * value's name instead of the plain text. Keys that are system destinations count as editable
 * whatever their hidden state. A null mask passed to any constructor becomes None.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

public class XMLConverter$DestinationAccessInfoStringValueConverter extends StringField {
	/**
	 * None means the value is neither masked nor disabled.
	 */
	private XMLConverter$DestinationAccessInfoStringValueConverter$Mask mask = XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None;
	public XMLConverter$DestinationAccessInfoStringValueConverter(String name,
            String description, boolean visible, boolean hidden,
            String[] headerLines, XMLConverter$DestinationAccessInfoStringValueConverter$Mask mask) {
		super(name, description, visible, hidden, headerLines);
		this.mask = mask != null ? mask : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None;
	}

	public XMLConverter$DestinationAccessInfoStringValueConverter(String name,
            String description, boolean visible, boolean hidden,
            String[] headerLines, boolean optional, XMLConverter$DestinationAccessInfoStringValueConverter$Mask mask) {
		// Delegates with no options and no option format lines.
		this(name, description, visible, hidden, headerLines, null, null, optional, mask);
	}

	public XMLConverter$DestinationAccessInfoStringValueConverter(String name,
            String description, boolean visible, boolean hidden,
            String[] headerLines, OptionItem[] options, String[] optionFormatLines, boolean optional, XMLConverter$DestinationAccessInfoStringValueConverter$Mask mask) {
		super(name, description, visible, hidden, true, headerLines, options, optionFormatLines, optional);
		this.mask = mask != null ? mask : XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None;
	}
	
	@Override
	protected boolean isEditable(Key key, boolean enableValSetting)
	{
		if (key instanceof AbstractDestination)
		{
			// A system destination short-circuits to true, ignoring both enableValSetting and the
			// hidden flag checked by the base rule.
			if (((AbstractDestination)key).isSystemDestination()) {
				return true;
			}
		}
		return super.isEditable(key, enableValSetting);
	}
	
	@Override
	protected boolean getEnabled()
	{
		// Any mask other than None makes the field report itself as not enabled.
		if (mask != null && mask != XMLConverter$DestinationAccessInfoStringValueConverter$Mask.None) {
			return false;
		}
		return super.getEnabled();
	}
	@Override
	protected void replaceValue(Key key, Value value, boolean enableValSetting) {
		// The masking updates run after the superclass call, so the key ends up holding the masked
		// text.
		super.replaceValue(key, value, enableValSetting);
		// Values that are not StringValue are left as the superclass call stored them.
		if (!(value instanceof StringValue)) {
			return;
		}
		if (mask == XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Full) {
			key.updateValue(value.getName(), "*****");
		} else if (mask == XMLConverter$DestinationAccessInfoStringValueConverter$Mask.Partial) {
			String s = ((StringValue)value).getString();
			// The exact partial form is decided by StringUtil.maskLongKeyPartially.
			s = StringUtil.maskLongKeyPartially(s);
			key.updateValue(value.getName(), s);
		}
	}
}
