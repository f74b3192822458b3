package com.ixdaria.obx.core.bset.pve.config.field;

/** Config field holding a long; a value that is no number is taken but leaves the field as it was. */
public class LongField extends Field2
{
	private long value = 0L;

	public LongField(String key, FieldFlags flags)
	{
		super(key, flags);
	}

	public long getValue()
	{
		return value;
	}

	public void setValue(long value)
	{
		this.value = value;
		setModified(true);
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null || !key.equalsIgnoreCase(this.key))
			return false;
		if (remove || value == null)
		{
			this.value = 0L;
			setModified(false);
			return true;
		}
		try
		{
			setValue(Long.parseLong(value.trim()));
		}
		catch (NumberFormatException e)
		{
			// the tuple is this field's, but a bad number keeps the current value
		}
		return true;
	}

	@Override
	public String getValueString()
	{
		return String.valueOf(value);
	}

	@Override
	public boolean copyFrom(Object obj)
	{
		if (!(obj instanceof LongField))
			return false;
		LongField f = (LongField)obj;
		this.value = f.value;
		setModified(f.isModified());
		return true;
	}
}
