package com.renronor.share;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import javax.swing.text.html.HTML;

import org.junit.jupiter.api.Test;

class HtmlTagCollectorTest {

	/** A tag the filter leaves out, here a line break, does not close the kept item around it. */
	@Test
	void filteredTagInsideKeptTagLeavesItOpen() {
		HtmlFilter filter = new HtmlFilter();
		filter.addRule(HTML.Tag.LI);
		HtmlTagCollector collector = new HtmlTagCollector("<ul><li>one<br>two</li></ul>", filter);
		List<HtmlElement> items = collector.getElements(HTML.Tag.LI);
		assertNotNull(items);
		assertEquals(1, items.size());
		assertEquals("two", items.get(0).getText());
	}
}
