package com.ixdaria.obx.core.bset.pve.ws.entity.json;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.ixdaria.backup.cmd.CommandOutput;

import org.junit.jupiter.api.Test;

class PveExecuteSysCmdOutputTest {

	/** A normal line with the same text as an error line stays a normal line after the JSON round trip. */
	@Test
	void messageEqualToErrorKeepsItsKind() {
		CommandOutput out = new CommandOutput();
		out.addOutput("done");
		out.addError("done");
		CommandOutput back = new PveExecuteSysCmdOutput(out).getOutput();
		assertEquals(List.of("done"), back.getOutputs());
		assertEquals(List.of("done"), back.getErrors());
	}
}
