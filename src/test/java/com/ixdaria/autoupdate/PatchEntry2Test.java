package com.ixdaria.autoupdate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

/**
 * A patch entry read from an update index and written back keeps its download urls.
 */
class PatchEntry2Test
{
	private static String[] roundTrip(Element patch)
	{
		PatchEntry2 read = new PatchEntry2();
		read.fromElement(patch);
		PatchEntry2 again = new PatchEntry2();
		again.fromElement(read.toElement());
		return again.getUrls();
	}

	@Test
	void keepsTheUrlsWhenWrittenBack()
	{
		Element patch = new Element("patch").setAttribute("os", "Windows").setAttribute("url", "obm.zip,obm2.zip");
		assertArrayEquals(new String[] { "obm.zip", "obm2.zip" }, roundTrip(patch));
	}

	@Test
	void writesAPatchWithoutAnOs()
	{
		Element patch = new Element("patch").setAttribute("url", "obm.zip");
		assertArrayEquals(new String[] { "obm.zip" }, roundTrip(patch));
	}
}
