/*
 * Exception type carrying a message and, attached through initCause, an optional cause.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BfsException;

public class CbfsException extends BfsException {
	
	public CbfsException() {
		super("Unspecified [CbfsException]");
	}
	
	public CbfsException(String msg) {
		super(msg);
	}
	
	public CbfsException(String msg, Throwable t) {
		super(msg);
		initCause(t);
	}
}
