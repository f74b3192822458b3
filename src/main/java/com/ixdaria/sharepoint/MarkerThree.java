/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.ixdaria.sharepoint;

public interface MarkerThree
{
}
