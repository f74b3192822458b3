package com.ixdaria.sharepoint;

/**
 * A marker annotation
 */
public @interface NoPersist {
}
