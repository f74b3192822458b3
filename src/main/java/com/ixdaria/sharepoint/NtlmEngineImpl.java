/*
 * Implements HttpClient's NTLMEngine using jcifs NTLMSSP messages. generateType1Msg produces the
 * opening Base64 message. generateType3Msg takes the server's Base64 type 2 challenge and answers
 * it, so it can only run after a challenge has come back in response to the type 1 message.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;

import jcifs.ntlmssp.Type1Message;
import jcifs.ntlmssp.Type2Message;
import jcifs.ntlmssp.Type3Message;
import jcifs.util.Base64;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

public class NtlmEngineImpl implements NTLMEngine
{
	public String generateType1Msg(String domain, String localhost)
	{
		// The type 1 message uses a fixed flag value together with the given domain and host. Its
		// bytes are then Base64-encoded.
		return Base64.encode(new Type1Message(0xA0088004, domain, localhost).toByteArray());
	}

	public String generateType3Msg(String username, String password, String domain, String host, String nonce) throws NTLMEngineException
	{
		Type2Message type2Message;
		try
		{
			// The nonce argument carries the whole Base64 type 2 message. Bad input surfaces as an
			// IOException, which is rethrown as the NTLMEngineException this interface declares.
			type2Message = new Type2Message(Base64.decode(nonce));
		} catch (IOException e)
		{
			throw new NTLMEngineException("Invalid NTLM type 2 message", e);
		}
		// Clear the target type flags received from the server
		int type2Flags = type2Message.getFlags() & ~0x30000;
		// Argument order here is password, domain, then username, which differs from this method's
		// own parameter order. The adjusted flags are passed instead of the raw type 2 flags.
		Type3Message type3Message = new Type3Message(type2Message, password, domain, username, host, type2Flags);
		return Base64.encode(type3Message.toByteArray());
	}
}
