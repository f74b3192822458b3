/*
 * Links SQL queries to Java-side filter items through a SQLite user function. A clause writes a
 * JAVA_FILTER_CB call into the WHERE text and binds the filter set id, the filter type and a table
 * name to its placeholders. At query time the function built here looks up the same item and
 * passes the row's column values to it. The WHERE text and the callback both walk
 * item.getColumns() in the same order, skipping nulls. That shared order lines each SQL argument
 * up with its column slot, so the two must change together.
 */
package com.ixdaria.afc.bfs.db.sqlite.filter;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import org.sqlite.Function;

public class SqlFilterClause implements SqlFilter
	{
		protected final int id;
		/**
		 * Same number as id, the set's position in the registry; it is bound as the first SQL
		 * argument.
		 */
		protected final int filterId;
		protected final SqlFilterSet2 filterSet;
		
		public SqlFilterClause(int id, SqlFilterSet2 filterSet)
			{
				this.id=id;
				this.filterId=id;
				this.filterSet=filterSet;
			}
		
		@Override
		public int getId()
		{
			return id;
		}
		
		@Override
		public boolean isEnabled(Constant.TYPE type)
			{
				FilterItem item = filterSet.getFilter(type.ordinal());
				
				return item != null && item.isEnabled();
			}
		
		@Override
		public String buildWhereClause(Constant.TYPE type, Map<String, String> aliases, boolean addAnd)
			{
				String whereClause = "";
				
				FilterItem item = filterSet.getFilter(type.ordinal());
				
				if(item != null && item.isEnabled())
					{
						// With columns FILE_NAME and FILE_EXT_TYPE, aliases {file=f} and addAnd
						// false, the result is " WHERE (JAVA_FILTER_CB(?, ?, ?, f.name,
						// f.ext_type) > 0)". A missing or disabled item yields an empty string.
						whereClause = (addAnd ? " AND" : " WHERE") + " (" + "JAVA_FILTER_CB" + "(";

						// filter set id, filter type and table name
						whereClause += "?, ?, ?";
						
						for(Constant$TABLE_COLUMN c : item.getColumns())
							{
								if(c != null)
									{
										whereClause += ", " + c.qualifiedName(aliases);
									}
							}

						whereClause += ") > 0)";
					}
				
				return whereClause;
			}
		
		@Override
		public int bindParameters(Constant.TYPE type, String tableName, PreparedStatement statement, int index) throws SQLException
			{
				FilterItem item = filterSet.getFilter(type.ordinal());
				
				// Binds three values from index on and returns the next free index, so 1 in gives
				// 4 out. It must get the same type as buildWhereClause so the placeholder count
				// matches. A disabled item or a null statement returns the index unchanged.
				if(item != null && item.isEnabled())
					{
						if(statement != null)
							{
								statement.setInt(index++, filterId);
								statement.setInt(index++, type.ordinal());
								// A null table name is bound as the text NULL, not SQL NULL; the
								// callback reads and discards this argument.
								statement.setString(index++, tableName != null ? tableName : "NULL");
							}
					}
				
				return index;
			}
		
		protected static Function createFunction(final SqlFilterRegistry registry)
			{
				return new Function()
					{
						@Override
						protected void xFunc() throws SQLException
							{
								// Arguments are read by position: set id, filter type ordinal,
								// table name, then one per non-null column.
								int index = 0;
								
								int filterSetId = value_int(index++);
								int filterId = value_int(index++);
								// table name, not used here
								value_text(index++);
								
						    SqlFilterSet2 filterSet = registry.getFilterSet(filterSetId);
								FilterItem item = (filterSet != null) ? filterSet.getFilter(filterId) : null;
								
								// With no registered set, or no item for that type, the row passes
								// and the function returns 1.
								boolean pass = true;
								if(item != null)
									{
										// Each value lands at its column's ordinal, so columns the
										// item does not list stay null in the array handed to
										// accept.
										String parameterValues[] = new String[Constant$TABLE_COLUMN.COUNT.ordinal()];
										
										for(Constant$TABLE_COLUMN c : item.getColumns())
											{
												if(c != null)
													{
														parameterValues[c.ordinal()] = value_text(index++);
													}
											}
										
										pass = item.accept(parameterValues);
									}
						    
						    result(pass ? 1 : 0);
							}
						};
			}
	}
