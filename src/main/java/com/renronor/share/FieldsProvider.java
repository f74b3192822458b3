package com.renronor.share;

import java.util.Map;

/**
 * Abstract source of named fields; ListGeneralSettings, for example, builds its map in getFields.
 */
public abstract class FieldsProvider
{

	public abstract Map<String, FieldType2> getFields();

}
