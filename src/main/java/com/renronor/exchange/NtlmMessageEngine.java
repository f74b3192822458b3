/*
 * Implements HttpClient's NTLM engine with jcifs message classes for the client's two steps of the
 * handshake. generateType1Msg builds the opening message from the domain and workstation.
 * generateType3Msg decodes the server's Base64 type 2 challenge and derives the response flags
 * from it. It then returns a Base64 type 3 message built from that challenge and the credentials.
 */
package com.renronor.exchange;

import java.io.IOException;

import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.util.Base64;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

public class NtlmMessageEngine implements NTLMEngine {

	@Override
	public String generateType1Msg(String domain, String workstation) {
		// The flags are given as a fixed signed int, and the message bytes are Base64-encoded as
		// text for the header.
		Type1Message type1 = new Type1Message(-1610055676, domain, workstation);
		return Base64.encode(type1.toByteArray());
	}

	@Override
	public String generateType3Msg(String username, String password, String domain, String workstation, String challenge) throws NTLMEngineException {
		Type2Message type2;

		try {
			// A malformed challenge surfaces as IOException and is rethrown as
			// NTLMEngineException, the only checked exception this method declares.
			type2 = new Type2Message(Base64.decode(challenge));
		} catch (IOException ioe) {
			throw new NTLMEngineException("Invalid NTLM type 2 message", ioe);
		}
		
		int type2Flags = type2.getFlags();
		// Clear the two flag bits 0x10000 and 0x20000 taken from the challenge
		int type3Flags = type2Flags & ~(0x30000);

		// The response is built from the decoded challenge with the adjusted flags. For example,
		// challenge flags 0x38205 become 0x08205.
		Type3Message type3 = new Type3Message(type2, password, domain, username, workstation, type3Flags);
		return Base64.encode(type3.toByteArray());
	}
}
