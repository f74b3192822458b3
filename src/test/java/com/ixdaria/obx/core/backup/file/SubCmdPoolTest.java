package com.ixdaria.obx.core.backup.file;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;

import org.junit.jupiter.api.Test;

class SubCmdPoolTest {

	@Test
	void theLastFactoryYieldingNoSubCmdAfterFinishSignalsAllDone() throws Exception {
		final boolean[] done = { false };
		SubCmdPool pool = new SubCmdPool(null, 1, 1, 0L, "test") {
			@Override
			public void onAllDone() {
				done[0] = true;
			}
		};
		pool.enqueueSubCmd(new SubCmdFactory() {
			@Override
			protected SharedBlockSubCmd createSubCmd() {
				return null;
			}
		});
		pool.finish();

		assertNull(pool.startSubCmd(0.0, 0L));
		assertTrue(done[0]);
	}
}
