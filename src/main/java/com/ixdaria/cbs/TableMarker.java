/*
 * Empty marker interface with no members for implementers to provide.
 */
package com.ixdaria.cbs;

public abstract interface TableMarker {}
