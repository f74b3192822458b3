/*
 * Builds once and caches in slot 0 a query that selects file-table rows whose backup_in_job equals
 * the single bound parameter, returned in random order through ORDER BY RANDOM().
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

import com.ixdaria.ani.util.TextUtil;

class RandomFileStatement extends StatementCache
{
	public RandomFileStatement()
	{
		super(2);
	}


	/*
	 * @param _objects must be an array of exactly 1 items.
	 *   The first item of _objects is the name of the table
	 */
	@Override
	public SqlStatement prepare(Object... _objects) throws SQLException
	{
		// The only argument is the table name.
		if(_objects.length != 1)
		{
			throw new SQLException("[CachedStatement.GetRandomFile.getPreparedStatement] Must have exactly 1 parameters");
		}

		String fileTableName = _objects[0].toString();

		int index = 0;

		// The check and the build both run under the write lock, so concurrent callers are
		// serialized and one builds the statement while the others get it.
		writeLock.lock();
		try
		{
			if(statements[index] != null)
			{
				return statements[index];
			}

			final String selectFirst = "SELECT ";
			final String deliminator = ",";

			FileColumn[] options = FileColumn.copyValues();
			int from = 1;
			int to = options.length - 1;
			String selectRest = TextUtil.join(options, deliminator, from, to);
			String select = selectFirst + selectRest;

			// For table files the text reads SELECT <columns> FROM files WHERE backup_in_job= ?
			// ORDER BY RANDOM().
			final String selectFromFileTable = select + " FROM " + fileTableName;

			final String s1 = selectFromFileTable + " WHERE "
					+ FileColumn.BACKUP_IN_JOB + "= ?";

			final String s2 = s1 + " ORDER BY RANDOM()";

			statements[index] = new SqlStatement(s2);
			return statements[index];
		}
		finally
		{
			writeLock.unlock();
		}
	}

}
