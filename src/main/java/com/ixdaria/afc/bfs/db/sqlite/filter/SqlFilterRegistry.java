/*
 * Keeps the filter sets that queries refer to by number, and installs the SQLite function that
 * resolves those numbers during a query. A set's number is its list position; the shown code only
 * appends, so numbers stay valid.
 */
package com.ixdaria.afc.bfs.db.sqlite.filter;

import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import org.sqlite.Function;
import org.sqlite.SQLiteConnection;

public class SqlFilterRegistry
	{
		private final List<SqlFilterSet2> filterSets = new LinkedList<SqlFilterSet2>();
		
		/**
		 * Run this on each connection before it executes SQL built by SqlFilterClause, since
		 * SQLite functions are registered per connection.
		 */
		public void register(SQLiteConnection connection) throws SQLException
			{
				Function.create(connection, "JAVA_FILTER_CB", SqlFilterClause.createFunction(this));
			}
		
		protected SqlFilterSet2 getFilterSet(int id)
			{
				synchronized(filterSets)
					{
						return (filterSets.size() > id) ? filterSets.get(id) : null;
					}
			}
	
		public SqlFilter addFilterSet(SqlFilterSet2 filterSet)
			{
				synchronized(filterSets)
					{
						// An equal set already in the list reuses its number, so the list does not
						// grow.
						for(int i=0; i<filterSets.size(); i++)
							{
								if(filterSets.get(i).equals(filterSet))
									{
										return new SqlFilterClause(i, filterSet);
									}
							}
						
						SqlFilterClause filter = new SqlFilterClause(filterSets.size(), filterSet);
						
						filterSets.add(filterSet);
						
						return filter;
					}
			}
	}
