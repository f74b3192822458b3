/*
 * Marker interface that declares no methods and adds no behavior.
 */
package com.ixdaria.aua;

public interface Marker
{}
