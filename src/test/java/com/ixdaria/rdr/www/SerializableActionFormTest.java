package com.ixdaria.rdr.www;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A form written and read back through Java serialization, as a servlet container does with
 * session attributes.
 */
class SerializableActionFormTest {

	public static class NamedForm extends SerializableActionForm {
		private String name;
	}

	@Test
	void formWithStringFieldSurvivesSerialization() throws Exception {
		NamedForm form = new NamedForm();
		form.name = "alice";

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(form);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertEquals("alice", ((NamedForm) in.readObject()).name);
		}
	}
}
