// Written for this build: what closes (or takes back) the prepared statement of a finished RowIterator; members taken from its caller.
package com.ixdaria.aua;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public interface StatementCloser
{
	void close(PreparedStatement statement) throws SQLException;
}
