/*
 * Declares an empty package-private class with no members.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect;

class
OpenDirectUtils$1
{
}
