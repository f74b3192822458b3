/*
 * An empty class with no fields or methods.
 */
package com.ixdaria.afc.microsoft.pst.property.util;

public class PropertyUtilities {
}
