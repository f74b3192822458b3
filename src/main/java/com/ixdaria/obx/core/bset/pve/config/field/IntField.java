package com.ixdaria.obx.core.bset.pve.config.field;

/** Config field holding an int; a value that is no number is taken but leaves the field as it was. */
public class IntField extends Field2
{
	private int value = 0;

	public IntField(String key, FieldFlags flags)
	{
		super(key, flags);
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
		setModified(true);
	}

	/** Same as setValue; the server's PVE pages (ProxmoxWebSocketService) use this name. */
	public void set(int value)
	{
		setValue(value);
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null || !key.equalsIgnoreCase(this.key))
			return false;
		if (remove || value == null)
		{
			this.value = 0;
			setModified(false);
			return true;
		}
		try
		{
			setValue(Integer.parseInt(value.trim()));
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
		if (!(obj instanceof IntField))
			return false;
		IntField f = (IntField)obj;
		this.value = f.value;
		setModified(f.isModified());
		return true;
	}
}
