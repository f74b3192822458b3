/*
 * Declares an empty class with no fields, methods or state.
 */
package com.ixdaria.afc.microsoft.fts.property.util;

public class PropertyUtils2
{
}
