package com.ixdaria.afc.cloud;

import java.util.regex.Pattern;

/**
 * How a manager lists a directory: one level or the whole tree below it, whether an entry cache
 * may answer, and the pattern the names must match.
 * <p>
 * ListFilesTask passes (!recursive, !recursive, ".*"): a one-level listing may come from the cache,
 * a full-tree listing is read from the storage; CloudFileSystem passes (false, false, pattern) for its
 * uncached listing of the job folders. A null option is a one-level listing that may use the cache
 * and takes every name.
 */
public class FileListOption
{
	private final boolean singleLevel;
	private final boolean cacheAllowed;
	private final String namePattern;
	private transient Pattern pattern;

	public FileListOption(boolean singleLevel, boolean cacheAllowed, String namePattern)
	{
		this.singleLevel = singleLevel;
		this.cacheAllowed = cacheAllowed;
		this.namePattern = namePattern;
	}

	public boolean isSingleLevel()
	{
		return singleLevel;
	}

	public boolean isCacheAllowed()
	{
		return cacheAllowed;
	}

	public String getNamePattern()
	{
		return namePattern;
	}

	/**
	 * True when the name matches the pattern; a null or empty pattern takes every name.
	 */
	public boolean accept(String name)
	{
		if (namePattern == null || namePattern.isEmpty())
			return true;
		if (pattern == null)
			pattern = Pattern.compile(namePattern);
		return name != null && pattern.matcher(name).matches();
	}

	public static FileListOption copyOf(FileListOption option)
	{
		return option == null ? null : new FileListOption(option.singleLevel, option.cacheAllowed, option.namePattern);
	}

	/**
	 * True when the listing covers the whole tree below the directory.
	 */
	public static boolean isRecursive(FileListOption option)
	{
		return option != null && !option.singleLevel;
	}

	/**
	 * A flat listing (the storages that list every object under a prefix in one pass) is the
	 * whole-tree listing.
	 */
	public static boolean isFlatListing(FileListOption option)
	{
		return isRecursive(option);
	}

	public static boolean bypassesCache(FileListOption option)
	{
		return option != null && !option.cacheAllowed;
	}
}
