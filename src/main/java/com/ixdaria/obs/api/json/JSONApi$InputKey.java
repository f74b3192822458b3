package com.ixdaria.obs.api.json;

/**
 * Written for this build (in no file; the 007 UpdateConfig$InputKey implements it): one input
 * field of a JSON API call, with its JSON name, its expected type (one is* answers true) and the
 * object it belongs to (JSONApi$ObjectKey; a top-level field has its call's "none" object key).
 */
public interface JSONApi$InputKey
{
	/** The JSON field name. */
	String getName();

	/** The object the field belongs to. */
	JSONApi$ObjectKey getObjectKey();

	boolean isString();

	boolean isBoolean();

	boolean isInteger();

	boolean isIntegerAsString();

	boolean isLong();

	boolean isLongAsString();

	boolean isArray();

	boolean isObject();

	/** Whether the field belongs to the given object. */
	boolean isObjectType(JSONApi$ObjectKey objectKey);
}
