/*
 * Declares an empty package-private class with no members.
 */
package com.ixdaria.sharepoint;

class RestoreStreamMarker {
}
