/*
 * Carries only the TEST_CONN code. Its payload methods are overridden as empty and without throws
 * clauses, so only the code and the response status are exchanged.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class TestConnRequest extends AbstractRequest {
	@Override
	public int getCode() {
		return Request.TEST_CONN.ordinal();
	}

	@Override
	public void writePayload(DataOutputStream dataOutputStream) {
	}

	@Override
	public void readPayload(DataInputStream dataInputStream) {
	}
}
