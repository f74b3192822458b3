package com.ixdaria.ani.util;

import java.io.IOException;

/**
 * A stream that can be told of a failure found by the stream wrapping it (UploadProgressStream
 * hands it the upload error before rethrowing it). Written from that caller: no file in the tree
 * holds it.
 */
public interface ErrorAwareStream
{
	void setError(IOException error);
}
