/*
 * Single-method interface for sources that yield the next int and may fail with IOException.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

public interface IntReader
{
	int readInt() throws IOException;
}
