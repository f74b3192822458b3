/*
 * An empty package-private interface that declares no methods.
 */
package com.ixdaria.sharepoint;

interface Marker {
}
