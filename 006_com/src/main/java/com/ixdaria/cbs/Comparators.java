/*
 * Holds one shared instance of each record comparator in the package as public constants, so
 * callers pick an ordering by field instead of building a comparator. None of the comparators has
 * fields, so one instance can serve every sort. The class also nests a case-insensitive String
 * comparator.
 */
package com.ixdaria.cbs;

import java.util.Comparator;

public class Comparators extends RecordComparator
{
	public final static Comparator	backupReportComparator					= new BackupReportComparator();
	public final static Comparator	restoreReportComparator					= new RestoreReportComparator();
	public final static Comparator	sysMsgDateDescComparator				= new SysMsgDateDescComparator();
	public final static Comparator	fileFreeSpaceComparator					= new FileFreeSpaceComparator();
	public final static Comparator	destinationFreeSpaceComparator			= new DestinationFreeSpaceComparator();
	public final static Comparator	loginNameComparator						= new LoginNameComparator();
	public final static Comparator	userGroupNameComparator					= new UserGroupNameComparator();
	public final static Comparator	policyGroupNameComparator				= new PolicyGroupNameComparator();
	public final static Comparator	logDateComparator						= new LogDateComparator();
	public final static Comparator	filterChoiceCriteriaParamComparator		= new FilterChoiceCriteriaParamComparator();
	public final static Comparator	filterChoiceDynamicLabelComparator		= new FilterChoiceDynamicLabelComparator();
	public final static Comparator	stringComparator						= new StringComparator();
	public final static Comparator	filterChoiceCriteriaParamInKeyComparator= new FilterChoiceCriteriaParamInKeyComparator();

/**
 * Both arguments go through RecordComparator.checkBothNotNull before the type check, and a
 * non-String argument throws RuntimeException.
 */
static final class StringComparator implements Comparator
{
	@Override
	public int compare(Object o1, Object o2)
	{
		RecordComparator.checkBothNotNull(o1, o2, "cmpString");
		if (!(o1 instanceof String))
		{
			throw new RuntimeException("[cmpString] o1 is not an instance of String");
		}
		else if (!(o2 instanceof String))
		{
			throw new RuntimeException("[cmpString] o2 is not an instance of String");
		}
		// The case is ignored, so "abc" sorts before "ABD", and "Abc" and "abc" compare as 0.
		return ((String) o1).compareToIgnoreCase((String) o2);
	}
}
}
