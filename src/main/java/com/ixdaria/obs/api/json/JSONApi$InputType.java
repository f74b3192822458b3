package com.ixdaria.obs.api.json;

/**
 * Written for this build (in no file; the 007 UpdateConfig$InputKey uses it): the type a JSON API
 * call expects for one input field. The *_AS_STRING types are numbers sent as JSON strings.
 */
public enum JSONApi$InputType
{
	STRING,
	BOOLEAN,
	INTEGER,
	INTEGER_AS_STRING,
	LONG,
	LONG_AS_STRING,
	ARRAY,
	OBJECT
}
