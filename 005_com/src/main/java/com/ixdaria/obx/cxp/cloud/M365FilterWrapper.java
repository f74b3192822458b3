/*
 * Extends the filter cache with Microsoft 365 details: a virtual top dir, a scope derived from the
 * parts of the top dir path, and sets of included and excluded paths. The path sets are kept
 * minimal: a path is skipped when it or an ancestor is already present, and the descendants it
 * covers are dropped. pruneTo narrows both sets to paths related to one directory, and copyTo
 * duplicates this state into another wrapper. reset starts with an empty excluded set, while the
 * included set is rebuilt on demand from the two top dirs.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class M365FilterWrapper extends com.ixdaria.obx.cxp.cloud.FilterWrapper
{
    private String topDirVirtual;
    private M365Scope scope;

    /**
     * Raw sets of String paths; any path in them also stands for everything below it.
     */
    private Set includedPaths;
    private Set excludedPaths;

    /**
     * Same object as the base filter, held with its M365 type so getTopDirVirtual can be called on
     * it.
     */
    final M365ExcludeFilter filter2;

    protected M365FilterWrapper(M365ExcludeFilter filter)
    {
        super(filter);

        filter2 = filter;
    }

    public void reset()
    {
        super.reset();

        topDirVirtual = null;
        scope = null;

        includedPaths = null;
        excludedPaths = new HashSet();
    }

    public String getTopDirVirtual()
    {
        if (topDirVirtual == null)
            topDirVirtual = filter2.getTopDirVirtual();

        return topDirVirtual;
    }

    /**
     * Splits the top dir on "/" and picks the scope by element count. One element gives ROOT. Two
     * elements give a collection scope named by element 1, such as USERS, and three give the
     * single-item form, such as USER. Four elements under Users or Groups give a service scope
     * chosen by element 3, such as USER_ONEDRIVE. Any other shape leaves scope null and throws; a
     * valid result is cached until reset.
     */
    public M365Scope getScope()
    {
        if (scope == null)
        {
            String topDir = getTopDir();

            String[] elements = StringUtil.split(topDir, "/");

            if (elements.length == 1)
                scope = M365Scope.ROOT;
            else if (elements.length == 2 || elements.length == 3)
            {
                if ("Users".equals(elements[1]))
                    scope = elements.length == 2 ? M365Scope.USERS : M365Scope.USER;
                else if ("Groups".equals(elements[1]))
                    scope = elements.length == 2 ? M365Scope.GROUPS : M365Scope.GROUP;
                else if ("Site Collections".equals(elements[1]))
                    scope = elements.length == 2 ? M365Scope.SITE_COLLECTIONS : M365Scope.SITE_COLLECTION;
                else if ("Public Folders".equals(elements[1]))
                    scope = elements.length == 2 ? M365Scope.PUBLIC_FOLDERS : M365Scope.PUBLIC_FOLDER;
            }
            else if (elements.length == 4)
            {
                if ("Users".equals(elements[1]))
                {
                    if ("Outlook".equals(elements[3]))
                        scope = M365Scope.USER_OUTLOOK;
                    else if ("Outlook (Archive)".equals(elements[3]))
                        scope = M365Scope.USER_OUTLOOK_ARCHIVE;
                    else if ("OneDrive".equals(elements[3]))
                        scope = M365Scope.USER_ONEDRIVE;
                    else if ("Personal Site".equals(elements[3]))
                        scope = M365Scope.USER_PERSONAL_SITE;
                }
                else if ("Groups".equals(elements[1]))
                {
                    if ("Outlook".equals(elements[3]))
                        scope = M365Scope.GROUP_OUTLOOK;
                    else if ("Group Site".equals(elements[3]))
                        scope = M365Scope.GROUP_SITE;
                    else if ("Channels".equals(elements[3]))
                        scope = M365Scope.GROUP_CHANNELS;
                }
            }

            if (scope == null)
                throw new RuntimeException("[M365ExcludeFilter.getScope] Invalid top dir=" + topDir);
        }

        return scope;
    }

    /**
     * Built lazily and seeded through addPath, so if one top dir is an ancestor of the other, only
     * the ancestor stays.
     */
    public Set getIncludedPaths()
    {
        if (includedPaths == null)
        {
            includedPaths = new HashSet();

            addPath(includedPaths, getTopDir());
            addPath(includedPaths, getTopDirVirtual());
        }

        return includedPaths;
    }

    public void addIncludedPath(String path)
    {
        addPath(getIncludedPaths(), path);
    }

    public Set getExcludedPaths()
    {
        return excludedPaths;
    }

    public void addExcludedPath(String path)
    {
        addPath(getExcludedPaths(), path);
    }

    /**
     * With {"/a/b", "/a/c"}, adding "/a" finds neither "/a" nor an ancestor, removes both children
     * by the "/a/" prefix, then stores "/a". Adding "/a/b" to {"/a"} returns early at the ancestor
     * check.
     */
    private void addPath(Set paths, String path)
    {
        String tmp = path;

        // skip if the path or one of its ancestors is already in the set
        while (tmp != null)
        {
            if (paths.contains(tmp))
                return;

            tmp = FileUtil.getParent(tmp);
        }

        // The trailing "/" keeps a sibling such as "/ab" from being treated as a child of "/a".
        for (Iterator it = paths.iterator(); it.hasNext();)
        {
            String existing = (String) it.next();
            if (existing.startsWith(path + "/"))
                it.remove();
        }

        paths.add(path);
    }

    /**
     * Keeps only paths equal to dir, below it or above it; included paths also keep the two top
     * dirs. For dir "/a/b", "/a" and "/a/b/c" stay while "/x" is removed.
     */
    public void pruneTo(String dir)
    {
        String topDir = getTopDir();
        String topDirVirtual = getTopDirVirtual();

        for (Iterator it = getIncludedPaths().iterator(); it.hasNext();)
        {
            String existing = (String) it.next();

            if (!existing.equals(topDir) && !existing.equals(topDirVirtual) && !existing.equals(dir) && !existing.startsWith(dir + "/") && !dir.startsWith(existing + "/"))
                it.remove();
        }

        for (Iterator it = excludedPaths.iterator(); it.hasNext();)
        {
            String existing = (String) it.next();

            if (!existing.equals(dir) && !existing.startsWith(dir + "/") && !dir.startsWith(existing + "/"))
                it.remove();
        }
    }

    /**
     * Copies the virtual top dir, the scope and fresh copies of both sets, so later adds on either
     * wrapper do not reach the other. The base FilterWrapper caches are not copied; the target
     * reads those from its own filter.
     */
    public void copyTo(M365FilterWrapper other)
    {
        other.topDirVirtual = topDirVirtual;
        other.scope = scope;

        other.includedPaths = includedPaths != null ? new HashSet(includedPaths) : null;
        other.excludedPaths = excludedPaths != null ? new HashSet(excludedPaths) : null;
    }
}
