/*
 * Builds SqlFilterSet2 objects whose filters are anonymous SqlColumnFilter subclasses: each gets
 * the table columns it reads and a row type, FILE or DIR, and overrides matchesRow to combine
 * matchesString and matchesDate over that row's values. The fixed factories hard-code their
 * columns and rules, while createServiceFilters picks columns by service name in
 * createServiceFilter and builds the matcher in createColumnFilter. Each factory call returns a
 * new set, with no state shared between calls. The two enums list the text and date match kinds.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant$TABLE_COLUMN;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import static com.ixdaria.afc.bfs.db.sqlite.filter.Constant$TABLE_COLUMN.*;

public class SqlFilterSet implements Constant
{
	/**
	 * One FILE filter: a row matches when any of the five address or subject fields matches the
	 * text and either the received or the sent date matches; a subject match with neither date
	 * matching is rejected.
	 */
	public static SqlFilterSet2 createMailFilters()
	{
		SqlFilterSet2 filterSet = new SqlFilterSet2();
		filterSet.setFilter(new SqlColumnFilter(
			new Constant$TABLE_COLUMN[] {
				FILE_MAIL_SUBJECT,
				FILE_MAIL_FROM,
				FILE_MAIL_TO,
				FILE_MAIL_CCS,
				FILE_MAIL_BCCS,
				FILE_MAIL_RECEIVED_DATE,
				FILE_MAIL_SENT_DATE
			},
			TYPE.FILE)
		{
			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				return (
					matchesString(file.getExMailSubject()) ||
					matchesString(file.getExMailFrom()) ||
					matchesString(file.getExMailTo()) ||
					matchesString(file.getExMailCCs()) ||
					matchesString(file.getExMailBCCs())) && (
					matchesDate(file.getExMailReceivedDate()) ||
					matchesDate(file.getExMailSentDate()));
			}
		});
		return filterSet;
	}

	/**
	 * Separate FILE and DIR filters with the same rule: the display name and the last-modified
	 * date must both match.
	 */
	public static SqlFilterSet2 createDisplayNameFilters()
	{
		SqlFilterSet2 filterSet = new SqlFilterSet2();
		filterSet.setFilter(new SqlColumnFilter(
			new Constant$TABLE_COLUMN[] {
				FILE_DISPLAY_NAME,
				FILE_LAST_MODIFIED
			},
			TYPE.FILE)
		{
			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				return matchesString(file.getDisplayName()) && matchesDate(file.getLastModified());
			}
		});
		filterSet.setFilter(new SqlColumnFilter(
			new Constant$TABLE_COLUMN[] {
				DIR_DISPLAY_NAME,
				DIR_LAST_MODIFIED
			},
			TYPE.DIR)
		{
			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				return matchesString(file.getDisplayName()) && matchesDate(file.getLastModified());
			}
		});
		return filterSet;
	}

	/**
	 * FILE rows need both the subject field and the last-modified date to match, while DIR rows
	 * are judged on the last-modified date alone.
	 */
	public static SqlFilterSet2 createModifiedFilters()
	{
		SqlFilterSet2 filterSet = new SqlFilterSet2();
		filterSet.setFilter(new SqlColumnFilter(
			new Constant$TABLE_COLUMN[] {
				FILE_MAIL_SUBJECT,
				FILE_LAST_MODIFIED
			},
			TYPE.FILE)
		{
			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				return matchesString(file.getExMailSubject()) && matchesDate(file.getLastModified());
			}
		});
		filterSet.setFilter(new SqlColumnFilter(
			new Constant$TABLE_COLUMN[] {
				DIR_LAST_MODIFIED
			},
			TYPE.DIR)
		{
			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				return matchesDate(file.getLastModified());
			}
		});
		return filterSet;
	}

	/**
	 * Accepts every file row.
	 */
	public static SqlFilterSet2 createFileFilters()
	{
		SqlFilterSet2 filterSet = new SqlFilterSet2();
		// Null is passed for the columns because this matchesRow reads none of them.
		filterSet.setFilter(new SqlColumnFilter(null, TYPE.FILE)
		{
			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				return true;
			}
		});
		return filterSet;
	}

	/**
	 * Builds the file and directory filters for a service such as Gmail or Drive.
	 */
	public static SqlFilterSet2 createServiceFilters(String service)
	{
		// createServiceFilter returns null for a row type the service does not cover, so for six
		// of the seven known services one of these two calls hands null to setFilter, and an
		// unknown service hands null to both.
		SqlFilterSet2 filterSet = new SqlFilterSet2();
		filterSet.setFilter(createServiceFilter(service, TYPE.FILE));
		filterSet.setFilter(createServiceFilter(service, TYPE.DIR));
		return filterSet;
	}

	/**
	 * Picks columns by exact, case-sensitive service name and row type; the result is null only
	 * when both lists stay empty. Example: "Tasks" with FILE gives text [FILE_MAIL_SUBJECT] and
	 * date [FILE_MAIL_SENT_DATE], while "Tasks" with DIR gives null.
	 */
	private static SqlColumnFilter createServiceFilter(String service, TYPE type)
	{
		List<Constant$TABLE_COLUMN> textColumns = new ArrayList<Constant$TABLE_COLUMN>();
		List<Constant$TABLE_COLUMN> dateColumns = new ArrayList<Constant$TABLE_COLUMN>();

		if ("Gmail".equals(service))
		{
			if (type == TYPE.FILE)
			{
				textColumns.add(FILE_MAIL_SUBJECT);
				textColumns.add(FILE_MAIL_FROM);
				textColumns.add(FILE_MAIL_TO);
				textColumns.add(FILE_MAIL_CCS);
				textColumns.add(FILE_MAIL_BCCS);

				dateColumns.add(FILE_MAIL_RECEIVED_DATE);
				dateColumns.add(FILE_MAIL_SENT_DATE);
			}
		}
		else if ("Drive".equals(service))
		{
			if (type == TYPE.DIR)
			{
				textColumns.add(DIR_DISPLAY_NAME);

				dateColumns.add(DIR_LAST_MODIFIED);
			}
		}
		else if ("Calendar".equals(service))
		{
			if (type == TYPE.FILE)
			{
				textColumns.add(FILE_MAIL_SUBJECT);

				dateColumns.add(FILE_MAIL_RECEIVED_DATE);
				dateColumns.add(FILE_MAIL_SENT_DATE);
			}
		}
		else if ("Tasks".equals(service))
		{
			if (type == TYPE.FILE)
			{
				textColumns.add(FILE_MAIL_SUBJECT);

				dateColumns.add(FILE_MAIL_SENT_DATE);
			}
		}
		else if ("Contacts".equals(service))
		{
			// Contacts gets text columns but no date column, so the date side of
			// createColumnFilter passes every row.
			if (type == TYPE.DIR)
			{
				textColumns.add(DIR_DISPLAY_NAME);
				textColumns.add(DIR_MAIL_FROM);
			}
		}
		else if ("Chat".equals(service))
		{
			// Chat gets only a date column, so every DIR row passes the text side and is judged by
			// its last-modified date.
			if (type == TYPE.DIR)
			{
				dateColumns.add(DIR_LAST_MODIFIED);
			}
		}
		else if ("Meet".equals(service))
		{
			if (type == TYPE.FILE)
			{
				textColumns.add(FILE_DISPLAY_NAME);

				dateColumns.add(FILE_LAST_MODIFIED);
			}
			else if (type == TYPE.DIR)
			{
				textColumns.add(DIR_DISPLAY_NAME);

				dateColumns.add(DIR_LAST_MODIFIED);
			}
		}

		// A service whose branch adds nothing for this type, or an unknown name, reaches here with
		// both lists empty and yields null.
		return textColumns.isEmpty() && dateColumns.isEmpty() ? null :
			createColumnFilter(
				textColumns.toArray(new Constant$TABLE_COLUMN[0]),
				dateColumns.toArray(new Constant$TABLE_COLUMN[0]),
				type);
	}

	/**
	 * Text columns and date columns are joined by AND; the columns within each group are joined by OR.
	 * An empty group matches every row.
	 */
	private static SqlColumnFilter createColumnFilter(Constant$TABLE_COLUMN[] textCols, Constant$TABLE_COLUMN[] dateCols, TYPE type)
	{
		// The combined array, text columns first and then dates, tells the base filter which
		// columns to read; the separate arrays are kept below for matchesRow.
		Constant$TABLE_COLUMN[] columns = ArrayUtils.addAll(textCols, dateCols);
		return new SqlColumnFilter(columns, type)
		{
			final Constant$TABLE_COLUMN[] textColumns = textCols;
			final Constant$TABLE_COLUMN[] dateColumns = dateCols;

			@Override
			protected boolean matchesRow(SqlFilterFile file)
			{
				// Example for Calendar FILE rows: the subject must match, and then either the
				// received or the sent date; a row whose subject matches but whose two dates both
				// fail is rejected.
				return (textColumns.length == 0
					|| Arrays.stream(textColumns).anyMatch(column -> matchesString(file.getValue(column))))
					&& (dateColumns.length == 0
						|| Arrays.stream(dateColumns).anyMatch(column -> matchesDate(file.getValue(column))));
			}
		};
	}

	// Written for this build: the text and date match kinds of SqlColumnFilter, names taken from their callers.
	// DISABLE stays first and COUNT last: a filter is active only for a kind strictly between them.
	public enum STRING_FILTER_TYPE
	{
		DISABLE,
		CONTAINS,
		EXACT,
		START_WITH,
		END_WITH,
		REGEX,
		COUNT
	}

	/**
	 * IN_BETWEEN is the only kind between DISABLE and COUNT.
	 */
	public enum DATETIME_FILTER_TYPE
	{
		DISABLE,
		IN_BETWEEN,
		COUNT
	}
}
