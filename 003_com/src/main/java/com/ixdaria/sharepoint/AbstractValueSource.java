/*
 * Abstract subclass of PropValue that declares no members of its own.
 */
package com.ixdaria.sharepoint;

public abstract class AbstractValueSource extends PropValue
{}
