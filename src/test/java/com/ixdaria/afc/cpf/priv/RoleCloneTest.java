package com.ixdaria.afc.cpf.priv;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A cloned role (as merge makes one) keeps the privileges of the role. */
class RoleCloneTest
{
	@Test
	void cloneKeepsMembers()
	{
		Privilege backup = new Privilege("1", "backup", null, "res", 192L);
		Role role = new Role("admin", backup);

		assertTrue(role.clone().contains(backup));
	}
}
