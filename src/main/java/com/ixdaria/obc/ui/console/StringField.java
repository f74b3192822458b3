/*
 * String setting field with optional fixed choices. The constructors chain to the full one with
 * defaults (no options, allowEmpty false, enabled true). Option items both feed the displayed
 * option names and restrict validation, while extraOptions only add names. validate runs before
 * applyValue through ConsoleField.applyChanges and rejects empty text unless allowEmpty is set, as
 * well as text outside the option values.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

public class StringField extends ConsoleField
{
	/**
	 * Null unless option items were passed; only these, not extraOptions, are checked by
	 * checkInOptions.
	 */
	protected OptionItem[] options = null;
	protected boolean allowEmpty = false;

	public StringField(String name, String label, boolean visible, boolean readOnly, String[] descriptions)
	{
		this(name, label, visible, readOnly, descriptions, false);
	}

	public StringField(String name, String label, boolean visible, boolean readOnly, String[] descriptions, boolean allowEmpty)
	{
		this(name, label, visible, readOnly, descriptions, null, null, allowEmpty);
	}

	public StringField(String name, String label, boolean visible, boolean readOnly, String[] descriptions, OptionItem[] optionItems)
	{
		this(name, label, visible, readOnly, descriptions, optionItems, null, false);
	}

	public StringField(String name, String label, boolean visible, boolean readOnly, String[] descriptions, OptionItem[] optionItems, String[] extraOptions, boolean allowEmpty)
	{
		this(name, label, visible, readOnly, true, descriptions, optionItems, extraOptions, allowEmpty);
	}

	public StringField(String name, String label, boolean visible, boolean readOnly, boolean enabled, String[] descriptions, OptionItem[] optionItems, String[] extraOptions, boolean allowEmpty)
	{
		super(name, label, visible, readOnly, enabled, descriptions);

		ArrayList optionNames = new ArrayList();
		if (optionItems != null)
		{
			options = optionItems;
			addOptions(optionNames, optionItems);
		}
		if (extraOptions != null)
		{
			for (String option : extraOptions)
			{
				optionNames.add(option);
			}
		}
		setOptions(optionNames);

		this.allowEmpty = allowEmpty;
	}

	protected void addOptions(ArrayList<String> optionNames, OptionItem[] optionItems)
	{
		ArrayList itemList = new ArrayList();
		for (OptionItem optionItem : optionItems)
		{
			itemList.add(optionItem);
		}
		optionNames.addAll(toOptionNames(itemList));
	}

	@Override
	protected Value createDefaultValue()
	{
		return new StringValue(name, "");
	}

	protected String extractStringValue(IKey key, Value value)
	{
		if (!(value instanceof StringValue)) { throw new IllegalArgumentException("It is not a string"); }
		return ((StringValue) value).getString();
	}

	@Override
	protected void applyValue(IKey source, IKey target)
	{
		Value sourceValue = getSourceValue(source);
		if (sourceValue == null) return;

		Value targetValue = getTargetValue(target);
		if (targetValue == null)
		{
			// A missing target value is first added as an empty string, so setStringValue can
			// reuse its alias and comment.
			targetValue = createDefaultValue();
			target.addValue(targetValue);
		}
		if (!(targetValue instanceof StringValue)) { throw new IllegalArgumentException("It is not a string"); }
		// extractStringValue throws IllegalArgumentException for a non-string source; its key
		// argument is not used.
		String newValue = extractStringValue(target, sourceValue);
		setStringValue(target, (StringValue) targetValue, newValue);
	}

	@Override
	protected void validate(Value value) throws Exception
	{
		// A missing source value passes, which matches applyValue doing nothing in that case.
		if (value == null) return;

		String text = extractString(value);
		if (!allowEmpty)
		{
			// Both null and "" count as empty.
			checkNotEmpty(text);
		}
		checkInOptions(text);
	}

	protected String extractString(Value value)
	{
		if (!(value instanceof StringValue)) { throw new RuntimeException("It is not a string"); }

		return ((StringValue) value).getString();
	}

	protected void checkNotEmpty(String text) throws Exception
	{
		if (text == null || "".equals(text)) throw new Exception("Value of " + label + " is empty!");
	}

	protected void checkInOptions(String text) throws Exception
	{
		// With no option items, any text is accepted.
		if (options == null || options.length == 0) return;

		for (OptionItem optionItem : options)
		{
			String optionValue = optionItem.getValue();
			if (StringUtil.isEqual(text, optionValue)) return;

			// An option with a null value also accepts empty text: with option values "A" and
			// null, "" passes and "B" fails.
			if (optionValue == null && "".equals(text)) return;
		}
		throw new Exception("Value of " + label + " is not in option list");
	}
}
