package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.ExcludedPaths;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lazily cached view of one filter's settings. Values are read from the filter on first use and
 * kept until clear() is called, so call clear() after the filter changes.
 */
public class FilterCache
{
	/**
	 * Reference to the filter instance to which this cache instance belongs.
	 */
	final AbstractFilter filter;

	/**
	 * Compiled pattern list for the {@link #filter}.
	 */
	List compiledPatterns;

	/**
	 * Cached {@link include} status of the {@link #filter}.
	 */
	Boolean include;

	/**
	 * Cached {@link only} status of the {@link #filter}.
	 */
	Boolean only;

	/**
	 * Cached {@link applyToFile} status of the {@link #filter}.
	 */
	Boolean applyToFile;

	/**
	 * Cached {@link applyToDir} status of the {@link #filter}.
	 */
	Boolean applyToDir;

	/**
	 * Cached {@link topDirs} status of the {@link #filter}.
	 */
	List topDirs;

	/**
	 * Cached filter {@link type} of the {@link #filter}.
	 */
	String type;

	/**
	 * Cached {@link String} representation of the pattern list for the {@link #filter}.
	 */
	List patternStrings;

	/**
	 * Cached filter top directory of the {@link #filter}.
	 */
	String topDir;

	public FilterCache(AbstractFilter apFilter)
	{
		filter = apFilter;
		clear();
	}

	/**
	 * Clear the equivalent, cached values.
	 */
	// The names the ruled 003 AbstractFilter calls: reset = clear, getPatterns = getPatternStrings,
	// getRegexPatterns = getCompiledPatterns.
	public void reset()
	{
		clear();
	}

	public List getPatterns()
	{
		return getPatternStrings();
	}

	public List getRegexPatterns()
	{
		return getCompiledPatterns();
	}

	public void clear()
	{
		compiledPatterns = null;
		applyToDir = null;
		applyToFile = null;
		only = null;
		include = null;
		topDirs = null;
		type = null;
		topDir = null;
		patternStrings = null;
	}

	/**
	 * Get a {@link List} containing {@link java.util.regex.Pattern} objects for the {@link #filter}.
	 * 
	 * @return a {@link List} object.
	 */
	public List<java.util.regex.Pattern> getCompiledPatterns()
	{
		// Compiled once. An invalid regular expression throws PatternSyntaxException on each call,
		// because nothing is cached when compiling fails.
		if (compiledPatterns == null)
		{
			List lvPatterns = filter.getPatternList();

			compiledPatterns = new ArrayList(lvPatterns.size());

			for (Object lvObj : lvPatterns)
			{
				Pattern lvPattern = (Pattern) lvObj;

				java.util.regex.Pattern lvRealPattern = java.util.regex.Pattern.compile(lvPattern.getPattern());

				compiledPatterns.add(lvRealPattern);
			}
		}

		return compiledPatterns;
	}

	public List getTopDirs()
	{
		if (topDirs == null)
		{

			// "*" or an empty top directory means every root directory. Anything else gives a
			// single-element list.
			if ("*".equals(getTopDir()) || "".equals(getTopDir()))
			{
				topDirs = ExcludedPaths.getRootPaths();
			}
			else
			{
				topDirs = new ArrayList(1);

				topDirs.add(getTopDir());
			}
		}

		return topDirs;
	}

	public List<String> getPatternStrings()
	{
		if (patternStrings == null)
		{
			List lvPatterns = filter.getPatternList();

			patternStrings = new ArrayList(lvPatterns.size());

			for (Iterator i = lvPatterns.iterator(); i.hasNext();)
			{
				Pattern lvPattern = (Pattern) i.next();

				String lvPatternStr = lvPattern.getPattern();

				patternStrings.add(lvPatternStr);
			}
		}

		return patternStrings;
	}

	/**
	 * Get include status for the {@link #filter}.
	 * 
	 * @return {@link Boolean#TRUE} if {@link #filter} includes matching files, else {@link Boolean#FALSE}.
	 */
	public boolean isInclude()

	{
		// A null cache field means the value has not been loaded yet. The result is the same for
		// every later call until clear().
		if (include == null)
		{
			include = filter.isInclude();
		}

		return include.booleanValue();
	}

	/**
	 * Get only status for the {@link #filter}.
	 * 
	 * @return {@link Boolean#TRUE} if {@link #filter} only includes matching files, else {@link Boolean#FALSE}.
	 */
	public boolean isOnly()
	{
		if (only == null)
		{
			only = filter.isOnly();
		}

		return only.booleanValue();
	}

	/**
	 * Get apply to file status for the {@link #filter}.
	 * 
	 * @return {@link Boolean#TRUE} if {@link #filter} applies to files, else {@link Boolean#FALSE}.
	 */
	public boolean isApplyToFile()
	{
		if (applyToFile == null)
		{
			applyToFile = filter.isApplyToFile();
		}

		return applyToFile.booleanValue();
	}

	/**
	 * Get apply to dir status for the {@link #filter}.
	 * 
	 * @return {@link Boolean#TRUE} if {@link #filter} applies to directories, else {@link Boolean#FALSE}.
	 */
	public boolean isApplyToDir()
	{
		if (applyToDir == null)
		{
			applyToDir = filter.isApplyToDir();
		}

		return applyToDir.booleanValue();
	}

	/**
	 * Get filter type for the {@link #filter}.
	 * 
	 * @return a {@link String} object.
	 */

	public String getType()
	{
		if (type == null)
		{
			type = filter.getType();
		}

		return type;

	}

	/**
	 * Get filter top directory for the {@link #filter}.
	 * 
	 * @return a {@link String} object.
	 */

	public String getTopDir()
	{
		if (topDir == null)
		{
			topDir = filter.getTopDir();
		}

		return topDir;
	}
}
