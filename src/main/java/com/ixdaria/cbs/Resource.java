package com.ixdaria.cbs;

/**
 * The lookups of WebResources under the name some pages use.
 */
public class Resource extends WebResources
{
}
