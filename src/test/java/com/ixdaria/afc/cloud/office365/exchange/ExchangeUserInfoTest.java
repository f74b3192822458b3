package com.ixdaria.afc.cloud.office365.exchange;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The login user is looked for among a group's Graph users by principal name, in any case. */
class ExchangeUserInfoTest
{
	@Test
	void findsTheLoginUserAmongGraphUsersInAnyCase()
	{
		User member = new User();
		member.setUserPrincipalName("Alice@Contoso.com");
		List<User> members = new ArrayList<>();
		members.add(member);

		assertTrue(members.contains(new ExchangeUserInfo("alice@contoso.com")));
		assertFalse(members.contains(new ExchangeUserInfo("bob@contoso.com")));
	}
}
