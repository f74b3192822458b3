package com.ixdaria.pns.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.ixdaria.pns.entity.Recovery;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;

/** A recovery phone saved to the recovery table and found again. */
class RecoveryRepositoryTest
{
	@Test
	void savedRecoveryIsFoundAgain() throws Exception
	{
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite::memory:"))
		{
			try (Statement st = conn.createStatement())
			{
				st.execute("CREATE TABLE recovery (id INTEGER PRIMARY KEY AUTOINCREMENT, client_user_id varchar, customer_id varchar, device_id varchar, phone varchar, email varchar)");
			}

			Recovery saved = RecoveryRepository.save(conn, new Recovery(null, "u1", "d1", "c1", "+85212345678"));
			assertNotNull(saved);

			List<Recovery> found = RecoveryRepository.findByClientUserIdAndDeviceIdAndCustomerId(conn, "u1", "d1", "c1");
			assertEquals(1, found.size());
			assertEquals(saved.getId(), found.get(0).getId());
			assertEquals("+85212345678", found.get(0).getPhone());
		}
	}
}
