package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant$TABLE_COLUMN;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterFile;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Filters rows of SQL table columns by a string pattern and/or a date range.
 */
public abstract class SqlColumnFilter implements FilterItem
{
	private final Constant.TYPE type;

	private final Constant$TABLE_COLUMN[] columns;

	private SqlFilterSet.STRING_FILTER_TYPE fStrType = SqlFilterSet.STRING_FILTER_TYPE.DISABLE;
	private String sPattern = "";
	private SqlFilterSet.DATETIME_FILTER_TYPE fDtType = SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE;
	private String sDtFrom = "";
	private String sDtTo = "";

	private Pattern compiledPattern = null;

	private final String filterName = "O365SqlSearchFilterSet.Filter";

	/**
	 * Creates a file filter object with file type and column/s.
	 * 
	 * @param columns
	 *            The column/s of the database to filter on.
	 * @param type
	 *            Filter file details according to type.
	 */
	SqlColumnFilter(Constant$TABLE_COLUMN[] columns, Constant.TYPE type)
	{
		// A null column list becomes empty, so isActive() reports the filter as inactive instead
		// of failing.
		this.columns = (columns != null) ? columns : new Constant$TABLE_COLUMN[0];
		this.type = type;
	}

	/**
	 * Returns filter details from date.
	 * 
	 * @return Filter details from date in format "MM-dd-yyyy".
	 */
	public String getDateFrom()
	{
		return this.sDtFrom;
	}

	/**
	 * Returns filter details to date.
	 * 
	 * @return Filter details to date in format "MM-dd-yyyy".
	 */
	public String getDateTo()
	{
		return this.sDtTo;
	}

	/**
	 * Sets string filter configuration.
	 * 
	 * @param type
	 *            Select a string filter type.
	 * @param sPattern
	 *            Type a string pattern.
	 */
	public void setStringFilter(SqlFilterSet.STRING_FILTER_TYPE type, String sPattern)
	{
		// A null type falls back to DISABLE, which keeps isActive() from calling ordinal() on
		// null.
		this.fStrType = (type != null) ? type : SqlFilterSet.STRING_FILTER_TYPE.DISABLE;
		this.sPattern = sPattern;
		// Dropping the cached regex makes a new REGEX pattern compile on the next match instead of
		// reusing the old one.
		this.compiledPattern = null;
	}

	/**
	 * Sets date time filter configuration.
	 * 
	 * @param type
	 *            Select a date time filter type.
	 * @param sFrom
	 *            Set the from date.
	 * @param sTo
	 *            Set the to date.
	 */
	public void setDateTimeFilter(SqlFilterSet.DATETIME_FILTER_TYPE type, String sFrom, String sTo)
	{
		// A null type falls back to DISABLE; the date strings are kept as given, including null.
		this.fDtType = (type != null) ? type : SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE;
		this.sDtFrom = sFrom;
		this.sDtTo = sTo;
	}

	/**
	 * Returns the file type of this filter.
	 * 
	 * @return Constant.TYPE The file type.
	 */
	@Override
	public Constant.TYPE getType()
	{
		return type;
	}

	/**
	 * Checks if filter is active.
	 * 
	 * @return True if filter is active else false.
	 */
	@Override
	public boolean isActive()
	{
		if (columns.length == 0) // ignore filter if it has nothing to filter
		{
			return false;
		}

		// a string or a date filter is active
		if (fStrType.ordinal() > SqlFilterSet.STRING_FILTER_TYPE.DISABLE.ordinal() && fStrType.ordinal() < SqlFilterSet.STRING_FILTER_TYPE.COUNT.ordinal() && (sPattern != null && !"".equals(sPattern)))
		{
			return true;
		}
		else if (fDtType.ordinal() > SqlFilterSet.DATETIME_FILTER_TYPE.DISABLE.ordinal() && fDtType.ordinal() < SqlFilterSet.DATETIME_FILTER_TYPE.COUNT.ordinal() && (sDtFrom != null && !"".equals(sDtFrom) && (sDtTo != null && !"".equals(sDtTo))))
		{
			return true;
		}

		return false;
	}

	/**
	 * Returns a set of columns to use by filter.
	 * 
	 * @return The column/s of the database to filter on.
	 */
	@Override
	public Constant$TABLE_COLUMN[] getColumns()
	{
		return columns;
	}

	/**
	 * Matches string or date for each row.
	 * 
	 * @param row
	 *            Set the value of each column.
	 * @return True if the filter is inactive or the row matches, else false.
	 */
	@Override
	public boolean matches(String[] row)
	{
		// An inactive filter lets every row through.
		if (!isActive())
		{
			return true;
		}

		return matchesRow(new SqlFilterFile(row, type));
	}

	/**
	 * Matches date or string filter.
	 * 
	 * @param file
	 *            The row wrapped with the file type of this filter.
	 * @return True if the row matches, else false.
	 */
	protected abstract boolean matchesRow(SqlFilterFile file);

	protected boolean matchesString(String val)
	{
		if (sPattern == null || "".equals(sPattern)) // no string filter
		{
			return true;
		}
		else if (val == null || "".equals(val))
		{
			return false;
		}
		else if (fStrType == SqlFilterSet.STRING_FILTER_TYPE.CONTAINS)
		{
			return StringUtils.containsIgnoreCase(val, sPattern);
		}
		else if (fStrType == SqlFilterSet.STRING_FILTER_TYPE.EXACT)
		{
			return val.equalsIgnoreCase(sPattern);
		}
		else if (fStrType == SqlFilterSet.STRING_FILTER_TYPE.START_WITH)
		{
			return StringUtils.startsWithIgnoreCase(val, sPattern);
		}
		else if (fStrType == SqlFilterSet.STRING_FILTER_TYPE.END_WITH)
		{
			return StringUtils.endsWithIgnoreCase(val, sPattern);
		}
		else if (fStrType == SqlFilterSet.STRING_FILTER_TYPE.REGEX)
		{
			// The regex is compiled once on first use and cached until setStringFilter changes it.
			if (this.compiledPattern == null)
			{
				this.compiledPattern = Pattern.compile(sPattern);
			}
			// find() matches anywhere in the value, so the pattern need not cover the whole
			// string.
			return compiledPattern.matcher(val).find();
		}

		return true;
	}

	protected boolean matchesDate(String val)
	{
		// Either bound missing means no date filtering, matching the rule in isActive().
		if (sDtFrom == null || "".equals(sDtFrom) || sDtTo == null || "".equals(sDtTo)) // no datetime filter
		{
			return true;
		}

		// The column value is epoch milliseconds; an empty value fails the match.
		Date date = parseDate(val);
		if (date == null)
		{
			return false;
		}

		// A bound that does not parse as MM-dd-yyyy becomes null and makes the IN_BETWEEN test
		// fail.
		Date from = DateUtil.parse(sDtFrom, "MM-dd-yyyy");
		Date to = DateUtil.parse(sDtTo, "MM-dd-yyyy");

		if (fDtType == SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN)
		{
			// both bounds are inclusive
			return (from != null && date.compareTo(from) >= 0) && (to != null && date.compareTo(to) <= 0);
		}
		return true;
	}

	private Date parseDate(String val)
	{
		if (val != null && val.length() > 0)
		{
			return DateUtil.normalize(new Date(Long.parseLong(val)));
		}
		return null;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SqlColumnFilter))
		{
			return false;
		}
		else if (this.hashCode() == obj.hashCode())
		{
			return true;
		}

		SqlColumnFilter filter = (SqlColumnFilter) obj;
		if (this.type != filter.type)
		{
			return false;
		}
		else if (!Arrays.equals(this.columns, filter.columns))
		{
			return false;
		}
		else if (this.fStrType != filter.fStrType)
		{
			return false;
		}
		else if (!StringUtil.isEqual(this.sPattern, filter.sPattern))
		{
			return false;
		}
		else if (this.fDtType != filter.fDtType)
		{
			return false;
		}
		else if (!StringUtil.isEqual(this.sDtFrom, filter.sDtFrom))
		{
			return false;
		}
		else if (!StringUtil.isEqual(this.sDtTo, filter.sDtTo))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		return "[SqlFilterSet.Filter] type=" + this.type.name() + " column" + Arrays.asList(this.columns) + " fStrType=" + this.fStrType.name() + " sPattern=" + this.sPattern + " fDtType=" + this.fDtType.name() + " sDtFrom=" + this.sDtFrom + " sDtTo=" + this.sDtTo;
	}
}
