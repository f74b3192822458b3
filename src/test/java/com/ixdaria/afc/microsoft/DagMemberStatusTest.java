package com.ixdaria.afc.microsoft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A DAG is active on this server only when the server itself is a listed member. */
class DagMemberStatusTest
{
	@Test
	void serverNamePrefixOfAnotherMemberIsNotActive()
	{
		assertEquals("PASSIVE", new MSExchangePSManager$DAGNode("EX1", "DB1", "DAG1", "EX10,EX2", "").getStatus());
		assertEquals("ACTIVE", new MSExchangePSManager$DAGNode("ex1", "DB1", "DAG1", "EX10,EX1", "").getStatus());
	}
}
