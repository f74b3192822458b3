/*
 * Base class for handlers that turn form HTML into postback data and a field map into one field
 * value.
 */
package com.renronor.share;

import java.util.Map;

public abstract class PageFormHandler extends FieldType2 {

	/**
	 * Returns null both for a null map and for a missing key.
	 */
	protected FieldValue lookup(Map<String, FieldValue> items, String key) {
		return items != null ? items.get(key) : null;
	}

	public abstract PostBackData createPostBackData(String html) throws Exception;

	public abstract FieldValue createItem(Map<String, FieldValue> fields);

	public abstract String resolveName(String html);

}
