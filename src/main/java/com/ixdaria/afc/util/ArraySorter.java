package com.ixdaria.afc.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Written for this build (in no copy): sorts an array of entries in place by their display text
 * (toString, e.g. LotusFile's file name), case-sensitive (sort) for file systems that tell names
 * apart by case, case-insensitive (sortIgnoreCase) otherwise, as FileSortUtil does for File[].
 * Caller: the Lotus explorer's LotusTreeNode (its folder and file lists).
 */
public final class ArraySorter
{
	private static final Comparator<Object> BY_TEXT = Comparator.comparing(String::valueOf);

	private static final Comparator<Object> BY_TEXT_IGNORE_CASE =
		Comparator.comparing((Object o) -> String.valueOf(o), String.CASE_INSENSITIVE_ORDER).thenComparing(BY_TEXT);

	private ArraySorter()
	{
	}

	public static void sort(Object[] items)
	{
		Arrays.sort(items, BY_TEXT);
	}

	public static void sortIgnoreCase(Object[] items)
	{
		Arrays.sort(items, BY_TEXT_IGNORE_CASE);
	}
}
