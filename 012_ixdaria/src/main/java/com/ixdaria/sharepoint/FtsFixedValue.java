package com.ixdaria.sharepoint;

/**
 * Abstract base class for fixed data values
 */
public abstract class FtsFixedValue extends FtsValue {
}
