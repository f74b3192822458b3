package com.ixdaria.cbs;

/**
 * Class keeping track of default item properties.
 *
 */
public class DefaultPropertyBuilder extends AbstractPropertyBuilder
{
}
