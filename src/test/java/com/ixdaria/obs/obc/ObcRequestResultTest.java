package com.ixdaria.obs.obc;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

/** The error reply ObcRequest.writeResult writes for the messages a request handler collected. */
class ObcRequestResultTest {

	/** Messages are separated by one space, with none after the last. */
	@Test
	void messagesAreSeparatedBySpaces() {
		ObcRequest.Result result = new ObcRequest.Result();
		result.addMsg("first");
		result.addMsg("second");
		result.addMsg("third");
		StringWriter out = new StringWriter();
		ObcRequest.writeResult(out, result);
		assertEquals("<Reply><Err>first second third</Err></Reply>", out.toString());
	}
}
