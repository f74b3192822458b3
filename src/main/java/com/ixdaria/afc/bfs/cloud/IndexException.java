/*
 * CbfsException built only from a message plus cause, wrapping index failures.
 */
package com.ixdaria.afc.bfs.cloud;

public class IndexException extends CbfsException {
	
	public IndexException(String msg, Throwable t) {
		super(msg, t);
	}
}
