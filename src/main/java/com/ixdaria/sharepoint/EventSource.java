/*
 * Declares an empty marker type; AppEvent requires its source to implement it.
 */
package com.ixdaria.sharepoint;

public interface EventSource {
}
