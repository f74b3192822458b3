/*
 * Package-private class with no members.
 */
package com.ixdaria.sharepoint;

class NixBareMetalMarker
{
}
