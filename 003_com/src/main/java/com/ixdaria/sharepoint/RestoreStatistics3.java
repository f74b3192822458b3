package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Locale;

/**
 * Keeps the statistics records of restore jobs.
 * 
 *
 */
public class RestoreStatistics3 extends RecordCache
{
	/**
	 * Constructs an instance of <code>RestoreStatistics</code> with the specified path and owner.
	 * 
	 * @param root File; root directory of the profile which owns the
	 *            <code>RestoreStatistics3</code> object
	 * @param collector LogEventFirer; the LogEventFirer owner of the <code>RestoreStatistics3</code>
	 * @param locale Locale; the locale instance of the Profile to which the
	 *            <code>RestoreStatistics3</code> object belongs to
	 */
	public RestoreStatistics3(File root, LogEventFirer collector, Locale locale)
	{
		// The default category is "Restore".
		this(root, "Restore", collector, locale);
	}

	/**
	 * Constructs an instance of <code>RestoreStatistics</code> with the specified path, owner,
	 * category id and locale.
	 * 
	 * @param root File; root directory of the profile which owns the RestoreStatistics object
	 * @param category String; the category where the statistics belongs to
	 * @param owner LogEventFirer; the object that owns the RestoreStatistics object
	 * @param locale Locale; the locale instance of the Profile to which the
	 *            <code>RestoreStatistics3</code> object belongs to
	 */
	protected RestoreStatistics3(File root, String category, LogEventFirer owner, Locale locale)
	{
		// Subclasses pass their own category, so their records live apart from restore records.
		super(root, category, owner, locale);
	}

	/**
	 * Parses the specified <code>RestoreStatisticsRecord</code> instance.
	 * 
	 * @param file File; the <code>RestoreStatisticsRecord</code> file which is to be parsed
	 * @param data String[]; the field objects of the <code>RestoreStatisticsRecord</code> instance
	 * 
	 * @return RecordEntry; the <code>RestoreStatisticsRecord</code> object which is parsed from the
	 *         source File with the given field objects
	 * @throws RecordParseException This exception is thrown if the record cannot be parsed
	 */
	@Override
	protected RecordEntry parseRecord(File file, String[] data) throws RecordParseException
	{
		// Parsed records get this cache's reporter as owner, as records built in code get one
		// through setOwner.
		RestoreStatisticsRecord record = new RestoreStatisticsRecord(file, data, this.locale);
		record.setOwner(this.reporter);
		return record;
	}

	@Override
	public String resetState()
	{
		// OpenDirectStatistics overrides this name for its own cache.
		return "RestoreStatistics";
	}

}
