package com.ixdaria.afc.cloud;

/**
 * Cloud failure with no more specific type; only the default constructor exists.
 */
public class CloudUnknownException2
extends
CloudException2
{
}
