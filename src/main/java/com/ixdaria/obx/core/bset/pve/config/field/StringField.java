package com.ixdaria.obx.core.bset.pve.config.field;

/** Config field holding a string. */
public class StringField extends Field2
{
	private String value = null;

	public StringField(String key, FieldFlags flags)
	{
		super(key, flags);
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
		setModified(true);
	}

	/** Same as setValue; the server's PVE pages (ProxmoxWebSocketService) use this name. */
	public void set(String value)
	{
		setValue(value);
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null || !key.equalsIgnoreCase(this.key))
			return false;
		if (remove)
		{
			this.value = null;
			setModified(false);
			return true;
		}
		setValue(value);
		return true;
	}

	@Override
	public String getValueString()
	{
		return value == null ? "" : value;
	}

	@Override
	public boolean copyFrom(Object obj)
	{
		if (!(obj instanceof StringField))
			return false;
		StringField f = (StringField)obj;
		this.value = f.value;
		setModified(f.isModified());
		return true;
	}
}
