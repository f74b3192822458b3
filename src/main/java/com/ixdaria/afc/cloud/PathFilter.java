/*
 * Decides by regular expression whether a name is kept, with separate flags saying whether the
 * filter applies to files, directories or both. Patterns are compiled once in the constructor.
 * CopyTask reads the two flags directly and then calls matchesInclude followed by matchesExclude.
 */
package com.ixdaria.afc.cloud;

import java.util.regex.Pattern;

public class PathFilter {
	boolean applyToDirectories;
	boolean applyToFiles;
	private String excludeRegex;
	private String includeRegex;
	private Pattern excludePattern;
	private Pattern includePattern;
	
	public PathFilter() {
		this(true, true, null, ".*");
	}
	
	public PathFilter(boolean applyToDirectories, boolean applyToFiles, String excludeRegex, String includeRegex) {
		if(!applyToDirectories && !applyToFiles) {
			throw new IllegalArgumentException("[Filter] Filter must be applied to directory/file or both.");
		}
		
		if(includeRegex == null) {
			throw new IllegalArgumentException("[Filter] sIncludeRegex cannot be null.");
		}
		
		this.applyToDirectories = applyToDirectories;
		this.applyToFiles = applyToFiles;
		this.excludeRegex = excludeRegex;
		// ".*" is never compiled; both match methods test for that string first. A null exclude
		// leaves no pattern, so nothing is excluded.
		this.excludePattern = (excludeRegex != null && !".*".equals(excludeRegex)) ? Pattern.compile(excludeRegex) : null;
		this.includeRegex = includeRegex;
		this.includePattern = (includeRegex != null && !".*".equals(includeRegex)) ? Pattern.compile(includeRegex) : null;
	}

	public boolean matchesInclude(String sName) {
		// matches() needs the whole name to match: an include of "a.*" accepts "abc" but not
		// "xabc".
		return ".*".equals(includeRegex) || (includePattern != null && includePattern.matcher(sName).matches());
	}

	public boolean matchesExclude(String sName) {
		return ".*".equals(excludeRegex) || (excludePattern != null && excludePattern.matcher(sName).matches());
	}
}
