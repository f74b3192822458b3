/*
 * Integer setting field. The constructors build the displayed option names from numeric choices
 * plus extra free-text options, and applyValue copies an IntegerValue from source to target. The
 * two shorter constructors chain to the full one, defaulting extraOptions to null and enabled to
 * true. checkRange is a helper that subclasses can call from validate.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.IntOption;
import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.cxp.IntegerValue;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Value;

import java.util.ArrayList;

public class IntegerField extends ConsoleField
{
	public IntegerField(String name, String label, boolean visible, boolean readOnly, String[] descriptions, IntOption[] numberOptions)
	{
		this(name, label, visible, readOnly, descriptions, numberOptions, null);
	}

	public IntegerField(String name, String label, boolean visible, boolean readOnly, String[] descriptions, IntOption[] numberOptions, String[] extraOptions)
	{
		this(name, label, visible, readOnly, true, descriptions, numberOptions, extraOptions);
	}

	public IntegerField(String name, String label, boolean visible, boolean readOnly, boolean enabled, String[] descriptions, IntOption[] numberOptions, String[] extraOptions)
	{
		super(name, label, visible, readOnly, enabled, descriptions);

		// Numeric options come first, then the extras in their given order; either array may be
		// null.
		ArrayList optionNames = new ArrayList();
		if (numberOptions != null)
		{
			addOptions(optionNames, numberOptions);
		}
		if (extraOptions != null)
		{
			for (String option : extraOptions)
			{
				optionNames.add(option);
			}
		}
		setOptions(optionNames);
	}

	protected void addOptions(ArrayList<String> optionNames, IntOption[] numberOptions)
	{
		ArrayList optionItems = new ArrayList();
		for (IntOption numberOption : numberOptions)
		{
			// Each option's number becomes its value string, e.g. value 30 with description "30
			// minutes" becomes OptionItem("30", "30 minutes").
			optionItems.add(new OptionItem(String.valueOf(numberOption.getValue()), numberOption.getDescription()));
		}
		optionNames.addAll(toOptionNames(optionItems));
	}

	@Override
	protected Value createDefaultValue()
	{
		return new IntegerValue(name, 0);
	}

	@Override
	protected void applyValue(IKey source, IKey target)
	{
		Value sourceValue = getSourceValue(source);
		if (sourceValue == null) return;

		Value targetValue = getTargetValue(target);
		if (targetValue == null)
		{
			// A missing target value is first added as a zero IntegerValue, so setIntegerValue has
			// an old value whose alias and comment it can reuse.
			targetValue = createDefaultValue();
			target.addValue(targetValue);
		}
		if (!(sourceValue instanceof IntegerValue) || !(targetValue instanceof IntegerValue)) { throw new IllegalArgumentException("It is not an integer value"); }
		int newValue = ((IntegerValue) sourceValue).getInteger();
		setIntegerValue(target, (IntegerValue) targetValue, newValue);
	}

	protected void checkRange(int value, Integer min, Integer max) throws Exception
	{
		// Bounds are inclusive and a null bound is not checked: with min 1 and max 10, 0 is too
		// small, 10 passes and 11 is too large.
		if (min != null && value < min.intValue()) throw new Exception("The field '" + label + "' is too small.");

		if (max != null && value > max.intValue()) throw new Exception("The field '" + label + "' is too large.");
	}
}
