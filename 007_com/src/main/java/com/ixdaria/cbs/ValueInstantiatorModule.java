package com.ixdaria.cbs;

import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * <p>Jackson module that registers a value instantiator for the given class.</p>
 */
public class ValueInstantiatorModule extends SimpleModule
{
	public ValueInstantiatorModule(Class<?> type){
        // The instantiator is built from the class name, not from the class itself.
        addValueInstantiator(type, new ValueInstantiator(type.getName()));
    }
}
