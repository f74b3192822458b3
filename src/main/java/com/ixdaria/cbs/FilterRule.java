/*
 * Describes a filter rule: id, name, base path, match type, include, only, apply-to-directory and
 * apply-to-file flags, a pattern list and a comment. equals compares names only. toString writes
 * the name, the type, the flags as Y or N, and the patterns joined by a comma and space, and it
 * leaves out id, path and comment.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;

public class FilterRule
{
    private String id;

    private String name;

    private String path;

    private String type;

    private boolean include;

    private boolean only;

    private boolean applyDir;

    private boolean applyFile;
    
    private ArrayList patterns;
    
    private String comment;

    public FilterRule()
    {
        // Defaults: id -1, path C:\ (the backslash is doubled in the Java literal), type
        // START_WITH, every flag false and an empty pattern list.
        this("-1", "Filter", "C:\\",
                "START_WITH", false, false, false, false, new ArrayList());
    }

    public FilterRule(String id, String name, String path, String type,
                      boolean include, boolean only, boolean applyDir,
                      boolean applyFile, ArrayList patterns)
    {
        // The comment defaults to an empty string.
        this(id, name, path, type, include, only, applyDir, applyFile, patterns, "");
    }
    
    public FilterRule(String id, String name, String path, String type,
                      boolean include, boolean only, boolean applyDir,
                      boolean applyFile, ArrayList patterns, String comment)
    {
        this.id = id;
        this.name = name;
        this.path = path;
        this.type = type;
        this.include = include;
        this.only = only;
        this.applyDir = applyDir;
        this.applyFile = applyFile;
        // The pattern list is stored by reference, so callers share it with getPatterns.
        this.patterns = patterns;
        this.comment = comment;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getPath()
    {
        return path;
    }

    public String getType()
    {
        return type;
    }

    public boolean isInclude()
    {
        return include;
    }

    public boolean isOnly()
    {
        return only;
    }

    public boolean isApplyDir()
    {
        return applyDir;
    }

    public boolean isApplyFile()
    {
        return applyFile;
    }

    public ArrayList getPatterns()
    {
        return patterns;
    }
    
    public String getComment()
    {
        return comment;
    }

    /**
     * Two rules with the same name but different paths or patterns compare equal, and this rule's
     * name must be non-null.
     */
    public boolean equals(Object o)
    {
        if (o != null && o instanceof FilterRule)
        {
            FilterRule other = (FilterRule) o;
            return name.equals(other.getName());
        }
        else
        {
            return false;
        }
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("NAME").append("=\"").append(name).append("\" ");
        buf.append("TYPE").append("=\"").append(type).append("\" ");
        buf.append("ONLY").append("=\"").append(only ? "Y" : "N").append("\" ");
        buf.append("INCLUDE").append("=\"").append(include ? "Y" : "N").append("\" ");
        buf.append("APPLY_DIR").append("=\"").append(applyDir ? "Y" : "N").append("\" ");
        buf.append("APPLY_FILE").append("=\"").append(applyFile ? "Y" : "N").append("\" ");
        
        buf.append("PATTERN").append("=\"");
        // Each pattern is rendered with toString. For example, patterns *.tmp and *.bak give
        // PATTERN="*.tmp, *.bak", an empty list gives PATTERN="", and a null list throws.
        for (int i = 0; i < patterns.size(); i++)
        {
            buf.append(patterns.get(i).toString());
            if (i != patterns.size() - 1)
            {
                buf.append(", ");
            }
        }
        buf.append("\"");
        
        return buf.toString();
    }
}
