/*
 * Marker type for query options; each renders its part of the query string through toString.
 */
package com.ixdaria.sharepoint;

public interface QueryOption {
}
