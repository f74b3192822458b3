/*
 * Jackson module that registers a ClassValueInstantiator, built from the class name, for the given
 * class.
 */
package com.ixdaria.cbs;

import com.fasterxml.jackson.databind.module.SimpleModule;

public class ValueInstantiatorModule extends SimpleModule
{

	public ValueInstantiatorModule(Class<?> clazz) {
		addValueInstantiator(clazz, new ClassValueInstantiator(clazz.getName()));
	}
}
