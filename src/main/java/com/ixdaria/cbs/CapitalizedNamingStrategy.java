/*
 * Jackson naming strategy that capitalizes the first letter of every field, getter and setter
 * property name, so userId is written and read as UserId.
 */
package com.ixdaria.cbs;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.AnnotatedField;
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod;

public class CapitalizedNamingStrategy extends PropertyNamingStrategy {
	final KeySerializer delegate;

	public CapitalizedNamingStrategy(final KeySerializer delegate) {
		super();
		this.delegate = delegate;
	}

	@Override
	public String nameForField(MapperConfig<?> config, AnnotatedField field, String defaultName) {
		return capitalize(defaultName);
	}

	@Override
	public String nameForGetterMethod(MapperConfig<?> config, AnnotatedMethod method, String defaultName) {
		return capitalize(defaultName);
	}

	@Override
	public String nameForSetterMethod(MapperConfig<?> config, AnnotatedMethod method, String defaultName) {
		return capitalize(defaultName);
	}

	/**
	 * Only a leading lowercase letter changes: an empty name is returned as is, and names such as
	 * _id or URL stay unchanged. A null name throws NullPointerException.
	 */
	public String capitalize(String str) {
		char[] chars = str.toCharArray();
		if(chars.length != 0 && Character.isLowerCase(chars[0])) {
			chars[0] = Character.toUpperCase(chars[0]);
		}
		return new StringBuilder().append(chars).toString();
	}
}
