package com.ixdaria.cbs.obs.policy.values.def;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditImmutableBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;

class EditDefaultValuesBeanTest {

	/** A clone keeps the per-module immutable entries of the bean it copies. */
	@Test
	void cloneKeepsImmutableEntries() {
		EditDefaultValuesBean bean = new EditDefaultValuesBean();
		AppliedModulesBean modules = new AppliedModulesBean();
		modules.setId("m1");
		bean.getEditImmutableBeanList().add(new EditImmutableBean(modules, true, "d1", new ArrayList<>(), null, false, "", 0, 0));

		EditDefaultValuesBean copy = bean.clone();
		assertEquals(1, copy.getEditImmutableBeanList().size());
		assertEquals("m1", copy.getEditImmutableBeanList().get(0).getAppliedModules().getId());
		assertTrue(copy.getEditImmutableBeanList().get(0).isImmutable());
	}
}
