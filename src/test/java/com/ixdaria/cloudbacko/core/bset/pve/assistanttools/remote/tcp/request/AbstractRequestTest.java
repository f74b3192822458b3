package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.tcp.request;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.junit.jupiter.api.Test;

class AbstractRequestTest {

	static boolean built;

	static class Note implements Serializable {
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			built = true;
		}
	}

	@Test
	void aFailureReplyBuildsNoObjectButAnException() throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(body)) {
			out.writeObject(new Note());
		}
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(reply);
		dos.writeInt(AbstractRequest.Response.FAIL.ordinal());
		dos.writeInt(body.size());
		body.writeTo(dos);

		EchoRequest request = new EchoRequest();
		request.readResponse(new DataInputStream(new ByteArrayInputStream(reply.toByteArray())));

		assertFalse(built);
		assertThrows(IOException.class, request::rethrowError);
	}
}
