package com.ixdaria.obx.core.bset.pve.config.field;

/** Config field holding a boolean ("true"/"false"); an undefined field reads false. */
public class BooleanField extends Field2
{
	private boolean value = false;

	public BooleanField(String key, FieldFlags flags)
	{
		super(key, flags);
	}

	public boolean getValue()
	{
		return value;
	}

	public void setValue(boolean value)
	{
		this.value = value;
		setModified(true);
	}

	/** Same as getValue; callers use both names. */
	public boolean getBoolean()
	{
		return getValue();
	}

	/** Same as setValue; callers use both names. */
	public void setBoolean(boolean value)
	{
		setValue(value);
	}

	/** Same as getValue: the flag's switch is on (ProxmoxWebSocketService's obmBsetAtc test). */
	public boolean isEnabled()
	{
		return getValue();
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null || !key.equalsIgnoreCase(this.key))
			return false;
		if (remove || value == null)
		{
			this.value = false;
			setModified(false);
			return true;
		}
		setValue(Boolean.parseBoolean(value.trim()));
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
		if (!(obj instanceof BooleanField))
			return false;
		BooleanField f = (BooleanField)obj;
		this.value = f.value;
		setModified(f.isModified());
		return true;
	}
}
