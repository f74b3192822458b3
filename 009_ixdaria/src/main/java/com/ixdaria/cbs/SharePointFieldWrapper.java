package com.ixdaria.cbs;

/**
 * Wrap the field object with functionality of {@link SharePointFieldKey}.
 */
public class SharePointFieldWrapper
	extends SharePointFieldKey
{
	public com.renronor.share.H field;

	public SharePointFieldWrapper(com.renronor.share.H aField)
	{
		field = aField;
	}

	@Override
	public String toString()
	{
		// The key is recomputed on every call, so it follows any change to field.
		return getFieldKey(field);
	}

}
