/*
 * Declares an empty public class with no members.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

public class
MountUtils
{
}
