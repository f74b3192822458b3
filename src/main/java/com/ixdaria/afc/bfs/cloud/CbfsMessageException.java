/*
 * Message-only CbfsException subtype, with no constructor taking a cause.
 */
package com.ixdaria.afc.bfs.cloud;

public class CbfsMessageException extends CbfsException {
	
	public CbfsMessageException(String msg) {
		super(msg);
	}
}
