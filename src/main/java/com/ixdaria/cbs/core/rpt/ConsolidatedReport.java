// Written for this build: the constants shared by the email report classes and their readers; members taken from their callers.
package com.ixdaria.cbs.core.rpt;

import java.io.FilenameFilter;

/**
 * Constants shared by the email report classes: the character encoding a report body is written
 * and read back in, and the filter for the dated entries of a report/log folder.
 */
public interface ConsolidatedReport
{
	/** The encoding a report body is written in and decoded with. */
	String ENCODING = "UTF-8";

	/** Same value as ENCODING, under the name the newer report classes use. */
	String encoding = ENCODING;

	/** Same value as ENCODING, under the name the substitution stream and some reports use. */
	String CHARSET = ENCODING;

	/** Same value as ENCODING, under the name the v10 statistics reports use. */
	String charset = ENCODING;

	/**
	 * Accepts the dated entries of a report/log folder: names that start with a yyyy-MM-dd day,
	 * such as a daily folder "2024-01-31" or a daily file "2024-01-31.log".
	 */
	FilenameFilter reportFileFilter = (dir, name) -> name != null && name.matches("\\d{4}-\\d{2}-\\d{2}.*");
}
