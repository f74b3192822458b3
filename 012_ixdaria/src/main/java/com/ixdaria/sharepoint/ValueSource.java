/*
 * Opens a ByteSource over a value and exposes the context used to encode it.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public interface ValueSource {
    ByteSource open() throws IOException;

    FtsContext getContext();
}
