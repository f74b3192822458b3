package com.ixdaria.sharepoint;

/**
 * Empty class declaring no fields, constructors or methods.
 */
public class VarValueMarker
{
}
