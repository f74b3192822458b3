/*
 * Each createResources call builds a new LocaleMessageResources from this factory and the config
 * string as given, so no instance is cached or shared.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IEntity;

import org.apache.struts.util.PropertyMessageResources;

/**
 * Struts message resources factory that creates {@link LocaleMessageResources}.
 */
public class MessageResourcesFactory extends org.apache.struts.util.MessageResourcesFactory implements IEntity
{
    @Override
    public PropertyMessageResources createResources(String config)
    {
        return new LocaleMessageResources(this, config);
    }
}
