package com.ixdaria.cloudbacko.ui.backupsets;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Turning the item flag off and on again leaves an item with source paths enabled. */
class JBSetSourceListItemTest
{
	@Test
	void itemFlagOffThenOnEnablesItemAgain()
	{
		JBSetSourceListItem item = new JBSetSourceListItem(null, new ArrayList<String>(Arrays.asList("/home/user")));

		item.setItemEnabled(false);
		item.setItemEnabled(true);

		assertTrue(item.isEnabled());
	}
}
