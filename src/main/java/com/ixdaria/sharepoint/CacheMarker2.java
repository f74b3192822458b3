/*
 * Empty package-private class that declares no fields or methods.
 */
package com.ixdaria.sharepoint;

class CacheMarker2 {
}
