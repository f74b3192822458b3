/*
 * Declares a class with no members of its own.
 */
package com.ixdaria.afc.vmware.vddk;

public class VddkMarker
{
}
