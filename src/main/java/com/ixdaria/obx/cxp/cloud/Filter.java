/*
 * Concrete filter whose constructors fill in defaults and pass every setting to AbstractFilter.
 * The public constructors chain downward: a generated id when none is given, enabled, logged and
 * persistent set to true, and this class's qualified name as the type. clone and copy follow the
 * IKey contract by type-checking and then delegating to inherited helpers. A static helper derives
 * an unused filter name by appending a number.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class Filter extends AbstractFilter {
	public Filter() {
		// These defaults also give clone() its blank target.
		this("Filter", "C:\\", "START_WITH", false, false, false, false, null);
	}

	public Filter(String name, String path, String matchType,
				  boolean isIncluded, boolean isCaseSensitive, boolean isIncludeSubDirs, boolean isIncludeFiles, List<Pattern> pattern) {
		// generateID() supplies a fresh id for callers that give none.
		this(generateID(), name, path, matchType, isIncluded, isCaseSensitive, isIncludeSubDirs, isIncludeFiles, pattern);
	}

	public Filter(String id, String name, String path, String matchType,
				  boolean isIncluded, boolean isCaseSensitive, boolean isIncludeSubDirs, boolean isIncludeFiles, List<Pattern> pattern) {
		this(id, name, path, matchType, isIncluded, isCaseSensitive, isIncludeSubDirs, isIncludeFiles, pattern, true, true, true);
	}

	public Filter(String id, String name, String path, String matchType,
				  boolean isIncluded, boolean isCaseSensitive, boolean isIncludeSubDirs, boolean isIncludeFiles, List<Pattern> pattern,
				  boolean isEnabled, boolean isLogged, boolean isPersistent) {
		// Subclasses use the protected constructors to pass their own type string instead.
		this("com.ixdaria.obx.cxp.cloud.Filter", id, name, path, matchType, isIncluded, isCaseSensitive, isIncludeSubDirs, isIncludeFiles, pattern, isEnabled, isLogged, isPersistent);
	}

	protected Filter(String type, String id, String name, String path, String matchType,
					 boolean isIncluded, boolean isCaseSensitive, boolean isIncludeSubDirs, boolean isIncludeFiles,
					 List<Pattern> pattern, boolean isEnabled, boolean isLogged, boolean isPersistent) {
		super(type, id, name, path, matchType, isIncluded, isCaseSensitive, isIncludeSubDirs, isIncludeFiles, pattern, isEnabled, isLogged, isPersistent);
	}

	// The 006 form FileCDPFilter and obx.cxp.obs.Filter call: the last flag is "match pattern against
	// full path only", the AbstractFilter short form.
	protected Filter(String type, String id, String name, String path, String matchType,
					 boolean isIncluded, boolean isOnly, boolean isApplyToDir, boolean isApplyToFile,
					 List<Pattern> pattern, boolean matchAgainstFullPathOnly) {
		// This form takes no enabled, logged or persistent flags.
		super(type, id, name, path, matchType, isIncluded, isOnly, isApplyToDir, isApplyToFile, pattern, matchAgainstFullPathOnly);
	}

	public boolean isMatchPatternAgainstFullPathOnly() {
		return isMatchPatternAgainstFullPath();
	}

	//---------------------------------------------------------- Override IKey methods ----------------------------------------------------------

	@Override
	public String toString() {
		return "Filter: " + getDetails();
	}

	@Override
	public Filter clone() {
		// The inherited clone(...) fills the fresh default Filter, and its result is cast back to
		// Filter.
		return (Filter) clone(new Filter());
	}

	@Override
	public Filter copy(IKey key) {
		if (key == null) {
			return clone();
		}

		// A null key falls back to clone(), but a non-Filter key is rejected.
		if (!(key instanceof Filter)) {
			throw new IllegalArgumentException("[Filter.copy] Incompatible type, Filter object is required.");
		}

		return copy((Filter) key);
	}

	public Filter copy(Filter key) {
		if (key == null) {
			return clone();
		}

		super.copy(key);
		// This returns the argument, not this object.
		return key;
	}

    /** 006 member (v10 profile.BackupSet callers): the prefix with the lowest number no filter of the list is named yet. */
    public static String getAvailbleFilterName(List<?> filterList, String sOriginalName)
    {
        // Automatically generate a new filter name
        java.util.HashMap<String, String> hmFilterName = new java.util.HashMap<String, String>(filterList.size());
        Filter filter;

        // Each element is cast to Filter, so a list holding any other type throws
        // ClassCastException.
        for (int i = 0; i < filterList.size(); i++)
        {
            filter = (Filter)filterList.get(i);
            hmFilterName.put(filter.getName(), "");
        }

        int i = 0;
        // The suffix is always added, starting at 0, and the bare name is never tested. For
        // example, with names Filter0 and Filter1 and original "Filter", the loop stops at 2 and
        // returns Filter2.
        while (hmFilterName.containsKey(sOriginalName + i))
        {
            i++;
        }

        return sOriginalName + i;
    }
}
