package com.ixdaria.sharepoint;

/**
 * Abstract base class for data-it buffer
 */
public abstract class FtsValue {
    /**
     * Context that decides byte order and charset for this value.
     */
    public abstract FtsContext getContext();
}
