package com.ixdaria.cbs;

import java.io.IOException;

/**
 * Stream count source.
 * 
 */
public interface CountSource {
    /**
     * Element count of a stream. MultiValueProperty.getSize uses it only when its reader
     * implements this interface.
     */
    int count() throws IOException;
}
