package com.renronor.share;

import java.util.Map;

/**
 * Checked exception that carries a field map, returned by getFields and null unless set within the
 * package.
 */
public class FieldsException extends Exception
{
	Map<String, FieldType2> fields;

	public Map<String, FieldType2> getFields()
	{
		return fields;
	}
}
