/*
 * Empty class declaring no fields, constructors or methods.
 */
package com.ixdaria.sharepoint;

public class FixedValueMarker
{
}
