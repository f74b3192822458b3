package com.ixdaria.obs.www;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A form written and read back through Java serialization, as a servlet container does with
 * session attributes.
 */
class SerializableActionFormTest {

	public static class NamedForm extends SerializableActionForm {
		private String name;
		private ArrayList<String> items;
	}

	private static NamedForm roundTrip(NamedForm form) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(form);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (NamedForm) in.readObject();
		}
	}

	@Test
	void formWithStringFieldSurvivesSerialization() throws Exception {
		NamedForm form = new NamedForm();
		form.name = "alice";

		NamedForm copy = roundTrip(form);

		assertEquals("alice", copy.name);
		assertNull(copy.items);
	}

	@Test
	void listWhoseFirstElementIsNullIsSerialized() throws Exception {
		NamedForm form = new NamedForm();
		form.name = "bob";
		form.items = new ArrayList<>(Arrays.asList(null, "b"));

		NamedForm copy = roundTrip(form);

		assertEquals(2, copy.items.size());
		assertEquals("b", copy.items.get(1));
	}
}
