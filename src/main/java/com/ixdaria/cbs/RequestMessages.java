package com.ixdaria.cbs;

/**
 * The request lookups of WebResources under the name some pages use.
 */
public class RequestMessages extends WebResources
{
}
