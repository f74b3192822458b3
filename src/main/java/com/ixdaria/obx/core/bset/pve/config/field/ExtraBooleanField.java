package com.ixdaria.obx.core.bset.pve.config.field;

/**
 * Boolean config field whose text form is one of two words instead of "true"/"false", e.g. the
 * scheme pair "https"/"http" (BackupHostSettings cbsHttps/obmAppHttps) or "wss"/"ws" (wsHttps).
 * Either word, or "true"/"false", is taken when loading.
 */
public class ExtraBooleanField extends BooleanField
{
	private final String trueText, falseText;

	public ExtraBooleanField(String key, String trueText, String falseText, FieldFlags flags)
	{
		super(key, flags);
		this.trueText = trueText;
		this.falseText = falseText;
	}

	public String getTrueText()
	{
		return trueText;
	}

	public String getFalseText()
	{
		return falseText;
	}

	@Override
	public boolean applyValue(String key, String value, boolean remove)
	{
		if (key == null || !key.equalsIgnoreCase(this.key))
			return false;
		if (remove || value == null)
			return super.applyValue(key, value, remove);
		String v = value.trim();
		if (v.equalsIgnoreCase(trueText))
			setValue(true);
		else if (v.equalsIgnoreCase(falseText))
			setValue(false);
		else
			setValue(Boolean.parseBoolean(v));
		return true;
	}

	@Override
	public String getValueString()
	{
		return getValue() ? trueText : falseText;
	}

	@Override
	public boolean copyFrom(Object obj)
	{
		if (!(obj instanceof ExtraBooleanField))
			return false;
		return super.copyFrom(obj);
	}
}
