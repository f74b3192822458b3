package com.ixdaria.sharepoint;

/**
 * Represents an identifiable item.
 *
 */

public interface Identifiable {

}
