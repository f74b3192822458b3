package com.ixdaria.afc.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorts file lists by file name, in place: case-sensitive (sort, sortFiles) for file systems that
 * tell names apart by case, case-insensitive (sortIgnoreCase) for Windows. In no file: written
 * from its callers (the client file explorer, ExplorerItem; the console's usage statistics,
 * EditUser, which takes the first yyyy-MM.log name of the sorted list as the earliest month).
 */
public final class FileSortUtil
{
	private static final Comparator<File> BY_NAME = Comparator.comparing(File::getName);

	private static final Comparator<File> BY_NAME_IGNORE_CASE = Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER).thenComparing(File::getName);

	private FileSortUtil()
	{
	}

	public static void sort(File[] files)
	{
		Arrays.sort(files, BY_NAME);
	}

	public static void sortFiles(File[] files)
	{
		sort(files);
	}

	public static void sortIgnoreCase(File[] files)
	{
		Arrays.sort(files, BY_NAME_IGNORE_CASE);
	}
}
