/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixdaria.sharepoint;

class DropboxMarker 
{
}
