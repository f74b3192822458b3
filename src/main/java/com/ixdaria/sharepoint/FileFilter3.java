/*
 * Selects paths by a whole-string include regex and an optional exclude regex, and records whether
 * that selection applies to directories, files or both. The regexes are compiled once in the
 * constructor; the literal ".*" is never compiled and instead short-circuits the match methods.
 */
package com.ixdaria.sharepoint;

import java.util.regex.Pattern;

public class FileFilter3
{
    /**
     * Package-private so MirrorConfig.accepts reads them directly; false means entries of that
     * kind bypass both regexes.
     */
    boolean appliesToDirectories;
    boolean appliesToFiles;
    private String excludeRegex;
    private String includeRegex;
    private Pattern excludePattern;
    private Pattern includePattern;

    /**
     * Applies to files and directories, includes everything and excludes nothing.
     */
    public FileFilter3() {
        this(true, true, null, ".*");
    }
    
    public FileFilter3(boolean appliesToDirectories, boolean appliesToFiles, String excludeRegex, String includeRegex) {
        if (!appliesToDirectories && !appliesToFiles) {
            throw new IllegalArgumentException("[Filter] Filter must be applied to directory/file or both.");
        }
        if (includeRegex == null) {
            throw new IllegalArgumentException("[Filter] sIncludeRegex cannot be null.");
        }
        
        this.appliesToDirectories  = appliesToDirectories;
        this.appliesToFiles        = appliesToFiles;
        this.excludeRegex          = excludeRegex;
        // A null exclude leaves the pattern null, so matchesExclude is false for every path; an
        // invalid regex fails here with PatternSyntaxException.
        this.excludePattern        = (excludeRegex == null || ".*".equals(excludeRegex)) ? null : Pattern.compile(excludeRegex);
        this.includeRegex          = includeRegex;
        this.includePattern        = (includeRegex == null || ".*".equals(includeRegex)) ? null : Pattern.compile(includeRegex);
    }
        
    public boolean matchesInclude(String s) {
        // matcher.matches requires the whole path to match, so include "docs/.*" accepts
        // "docs/a.txt" but not "x/docs/a.txt".
        return ".*".equals(this.includeRegex) || ((this.includePattern == null) ? false : this.includePattern.matcher(s).matches());
    }
    
    public boolean matchesExclude(String s) {
        // An exclude regex of ".*" excludes every path without running a matcher.
        return ".*".equals(this.excludeRegex) || ((this.excludePattern == null) ? false : this.excludePattern.matcher(s).matches());
    }
}
