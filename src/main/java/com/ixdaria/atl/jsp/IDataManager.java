package com.ixdaria.atl.jsp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The store behind a View: a database table (GenericSQL), or record and log files (AtlRecordFile,
 * AtlLogFile). It reads the rows of a page into list table rows and inserts, updates and deletes
 * rows by criteria. The restriction arguments are the per-role limits of the user (see
 * StrutsAction.getRestrictions): ro for reading, rw for writing; a null restriction limits
 * nothing.
 */
public interface IDataManager extends IConstant
{
	/**
	 * The table (or file set) name the views of this store are saved under.
	 */
	public String getTableName();

	/**
	 * Reads up to length rows from row startIdx on, in the columns' sort order, into rows (which
	 * is cleared first) and returns the number of matching rows when bIncludeTotalRows is set.
	 * bSearchExactMatch compares strings whole rather than as a LIKE.
	 */
	public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
		int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria criteria);

	public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
		int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria svCriteria, IConstant$Criteria psCriteria);

	/**
	 * The full form: svCriteria is the view's criteria, psCriteria the page's search (filter)
	 * criteria; datePickerLocales and columnONS give each layout column its locale and options;
	 * locale is the user's.
	 */
	public int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
		int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction, IConstant$Criteria svCriteria,
		IConstant$Criteria rwAccessRestriction, ArrayList<Locale> datePickerLocales, ArrayList<ArrayList<SelectOption>> columnONS,
		IConstant$Criteria psCriteria, Locale locale);

	/**
	 * The v7 form of the full getRows, without the user's locale (GenericSQL implements it).
	 */
	public default int getRows(ArrayList<ListTableRow> rows, Connection con, ArrayList<IConstant$Column> cols, boolean bSearchExactMatch,
		int startIdx, int length, boolean bIncludeTotalRows, IConstant$Criteria roAccessRestriction, IConstant$Criteria svCriteria,
		IConstant$Criteria rwAccessRestriction, ArrayList<Locale> datePickerLocales, ArrayList<ArrayList<SelectOption>> columnONS,
		IConstant$Criteria psCriteria)
	{
		return getRows(rows, con, cols, bSearchExactMatch, startIdx, length, bIncludeTotalRows, roAccessRestriction, svCriteria,
			rwAccessRestriction, datePickerLocales, columnONS, psCriteria, null);
	}

	/**
	 * Inserts one row holding the criteria's values (a GroupCriteria of column = value) and
	 * returns its id.
	 */
	public int insert(Connection con, IConstant$Criteria criteria) throws AtlException, SQLException;

	public int insert(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria criteria) throws AtlException, SQLException;

	/**
	 * Sets avCriteria's values on the rows svCriteria selects.
	 */
	public void update(Connection con, IConstant$Criteria svCriteria, IConstant$Criteria avCriteria) throws AtlException, SQLException;

	public void update(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria rwAccessRestriction,
		IConstant$Criteria svCriteria, IConstant$Criteria avCriteria) throws AtlException, SQLException;

	public void delete(Connection con, IConstant$Criteria criteria) throws AtlException, SQLException;

	public void delete(Connection con, long id) throws AtlException, SQLException;

	public void delete(Connection con, long id, IConstant$Criteria rwAccessRestriction) throws AtlException, SQLException;

	public void delete(Connection con, IConstant$Criteria roAccessRestriction, IConstant$Criteria rwAccessRestriction) throws AtlException, SQLException;
}
