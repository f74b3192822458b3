/*
 * An IOException whose message always starts with a fixed bracketed tag before the given text.
 */
package com.ixdaria.autoupdate;

import java.io.IOException;

public class HttpHeaderException extends IOException {

	public HttpHeaderException() {
		this("Unknown exception");
	}

	public HttpHeaderException(String error) {
		super("[Http.HttpHeaderExpt] " + error);
	}
}
