package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * One entry of JFileRestorer's restore date / restore point lists: the option it stands for (a
 * BackupSetTypeOption: the date or target path as value, its formatted text as label) and the
 * detail its list entry carried (may be null). The lists show the option's text; the restorer
 * takes the option back out with getOption when an entry is selected.
 */
public class OptionItem
{
	private final Object option;
	private final Object detail;

	public OptionItem(Object option)
	{
		this(option, null);
	}

	public OptionItem(Object option, Object detail)
	{
		this.option = option;
		this.detail = detail;
	}

	public Object getOption()
	{
		return option;
	}

	public Object getDetail()
	{
		return detail;
	}

	@Override
	public String toString()
	{
		return String.valueOf(option);
	}
}
