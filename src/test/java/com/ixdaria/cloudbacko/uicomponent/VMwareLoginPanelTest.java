package com.ixdaria.cloudbacko.uicomponent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import com.ixdaria.obx.ui.VMwareHypervisorLoginRequestController;

class VMwareLoginPanelTest {

	@Test
	void okKeepsThePasswordAsEnteredAndTrimsTheUsername() {
		VMwareLoginPanel panel = new VMwareLoginPanel(null, Color.WHITE);
		panel.usernameField.setText(" root ");
		panel.passwordField.setText(" pass word ");

		panel.onOk();

		assertEquals(VMwareHypervisorLoginRequestController.OPTION.OK, panel.getOption());
		assertEquals("root", panel.getUsername());
		assertEquals(" pass word ", panel.getPassword());
	}
}
