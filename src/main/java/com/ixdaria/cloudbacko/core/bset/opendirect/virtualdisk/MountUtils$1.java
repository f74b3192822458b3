/*
 * Declares an empty package-private class with no members.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect.virtualdisk;

class
MountUtils$1
{
}
