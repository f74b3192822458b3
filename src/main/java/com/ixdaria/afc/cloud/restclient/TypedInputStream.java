/*
 * Wraps a stream as a ProgressInputStream under the given throttle setting and differs from its
 * base only by returning type 1 from getType.
 */
package com.ixdaria.afc.cloud.restclient;

import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;

import java.io.InputStream;

/**
 * Progress-reporting stream whose getType always returns 1.
 */
public class TypedInputStream extends ProgressInputStream {
    public TypedInputStream(InputStream in, ThrottleSetting context) {
        super(in, context);
    }

    @Override
    public byte getType() { return 1; }
}
