package com.ixdaria.obx.cxp.cpf.policy.values.command;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.ixdaria.obx.cxp.cloud.Command;

class CommandSettingsTest {

	/**
	 * Two policy command settings with the same applied modules but different pre- or
	 * post-commands are not equal, so an edited command list counts as a change.
	 */
	@Test
	void differentCommandListsAreNotEqual() {
		CommandSettings a = new CommandSettings();
		a.addPreCommand(new Command("1", "Stop DB", "net stop db", "C:\\", "pre"));
		CommandSettings b = new CommandSettings();
		b.addPreCommand(new Command("1", "Stop DB", "net stop db", "C:\\", "pre"));
		assertEquals(a, b);

		b.addPreCommand(new Command("2", "Flush", "flush.bat", "C:\\", "pre"));
		assertNotEquals(a, b);

		CommandSettings c = new CommandSettings();
		c.addPreCommand(new Command("1", "Stop DB", "net stop db", "C:\\", "pre"));
		c.addPostCommand(new Command("3", "Start DB", "net start db", "C:\\", "post"));
		assertNotEquals(a, c);
	}
}
