package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ReportSubstitutionStreamTest {

	private static String expand(String template, Map<String, Object> variables) throws Exception {
		ReportSubstitutionStream in = new ReportSubstitutionStream(new ByteArrayInputStream(template.getBytes(StandardCharsets.UTF_8)),
				variables, "report", "", "", "", "", "");
		StringBuilder out = new StringBuilder();
		int c;
		while ((c = in.read()) != -1) {
			out.append((char) c);
		}
		return out.toString();
	}

	/** A placeholder with no value expands to nothing; the text after it is still read. */
	@Test
	void placeholderWithoutValueKeepsTheRest() throws Exception {
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("name", "Ann");
		assertEquals("Hello Ann,  see you.", expand("Hello ${name}, ${missing} see you.", variables));
	}

	/** A dollar sign that ends the template is returned as it is, followed by the end. */
	@Test
	void dollarAtEndIsKept() throws Exception {
		assertEquals("Price: 5$", expand("Price: 5$", new HashMap<String, Object>()));
	}
}
