package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class DefaultConnectionPoolTest {

	/** A connection whose commit fails on return is closed and frees its slot for the next caller. */
	@Test
	void failedCommitOnReturnFreesTheSlot() {
		boolean[] failCommit = { true };
		DefaultConnectionPool pool = new DefaultConnectionPool(null, "jdbc:none", "", "", 0, 1) {
			@Override
			protected Connection newConnection() {
				return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
						(p, m, a) -> switch (m.getName()) {
							case "commit" -> { if (failCommit[0]) throw new SQLException("broken"); yield null; }
							case "equals" -> p == a[0];
							case "hashCode" -> System.identityHashCode(p);
							case "toString" -> "connection";
							default -> m.getReturnType() == boolean.class ? Boolean.FALSE : null;
						});
			}
		};
		Connection broken = pool.getConnection();
		assertThrows(SQLException.class, () -> pool.returnConnection(broken, false));

		failCommit[0] = false;
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> pool.returnConnection(pool.getConnection(), false));
	}
}
