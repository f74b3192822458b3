/*
 * Abstract FilterInputStream base that only hands the wrapped stream to its parent.
 */
package com.ixdaria.afc.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public abstract class BaseFilterInputStream extends FilterInputStream {
	public BaseFilterInputStream(InputStream in) {
		super(in);
	}
}
