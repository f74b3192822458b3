/*
 * Carries only the TERMINATE code, with no payload and no body beyond the response status.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

public class TerminateRequest extends AbstractRequest {
	@Override
	public int getCode() {
		return Request.TERMINATE.ordinal();
	}
}
