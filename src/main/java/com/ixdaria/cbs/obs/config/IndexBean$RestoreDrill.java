/*
 * Struts form for restore drill settings: the drill path, optional credentials, a concurrent job
 * limit and a minimum size with its unit, plus option lists for the page. copy and both clone
 * methods produce a bean with the same field values; clone writes into a new default bean or a
 * given one. reset clears only the password flag before Struts repopulates the form.
 */
package com.ixdaria.cbs.obs.config;

import com.ixdaria.atl.jsp.SelectOption;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class IndexBean$RestoreDrill extends ActionForm
{
    /**
     * Decimal text of 1073741824; the no-argument constructor uses it as the default selectedUnit.
     */
    public static final String ONE_GIGABYTE_STRING = Long.toString(1073741824L);

    private String path;

    private boolean passwordProtected;

    private String username;

    private String password;

    private List<SelectOption> concurrentJobLimitList;

    private int concurrentJobLimit;

    private List<SelectOption> minimumSizeList;

    /**
     * The default 53687091200 equals 50 × 1073741824, that is, fifty times the ONE_GIGABYTE_STRING
     * value that is chosen as the default selectedUnit.
     */
    private long minimumSize;

    private String selectedUnit;

    public IndexBean$RestoreDrill()
    {
        // default minimum size is 50 GB
        this("", false, "", "", new ArrayList(), 1, new ArrayList(), 53687091200L, ONE_GIGABYTE_STRING);
    }

    /**
     * Stores each argument as given, including both list references, without checks or copies.
     */
    public IndexBean$RestoreDrill(String path, boolean passwordProtected, String username, String password, List<SelectOption> cjlList, int concurrentJobLimit, List<SelectOption> minimumSizeList, long minimumSize, String selectedUnit)
    {
        this.path = path;
        this.passwordProtected = passwordProtected;
        this.username = username;
        this.password = password;
        this.concurrentJobLimitList = cjlList;
        this.concurrentJobLimit = concurrentJobLimit;
        this.minimumSizeList = minimumSizeList;
        this.minimumSize = minimumSize;
        this.selectedUnit = selectedUnit;
    }

    public String getPath()
    {
        return this.path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public boolean isPasswordProtected()
    {
        return this.passwordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected)
    {
        this.passwordProtected = passwordProtected;
    }

    public String getUsername()
    {
        return this.username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public List<SelectOption> getConcurrentJobLimitList()
    {
        return this.concurrentJobLimitList;
    }

    public void setConcurrentJobLimitList(List<SelectOption> cjlList)
    {
        this.concurrentJobLimitList = cjlList;
    }

    public int getConcurrentJobLimit()
    {
        return this.concurrentJobLimit;
    }

    public void setConcurrentJobLimit(int concurrentJobLimit)
    {
        this.concurrentJobLimit = concurrentJobLimit;
    }

    public List<SelectOption> getMinimumSizeList()
    {
        return this.minimumSizeList;
    }

    public void setMinimumSizeList(List<SelectOption> minimumSizeList)
    {
        this.minimumSizeList = minimumSizeList;
    }

    public long getMinimumSize()
    {
        return this.minimumSize;
    }

    public void setMinimumSize(long minimumSize)
    {
        this.minimumSize = minimumSize;
    }

    public String getSelectedUnit()
    {
        return this.selectedUnit;
    }

    public void setSelectedUnit(String selectedUnit)
    {
        this.selectedUnit = selectedUnit;
    }

    public IndexBean$RestoreDrill copy()
    {
        // Shares the two option lists with this bean rather than copying them, so a change to
        // either list is seen through both beans.
        return new IndexBean$RestoreDrill(this.getPath(), this.isPasswordProtected(), this.getUsername(), this.getPassword(),
                this.getConcurrentJobLimitList(), this.getConcurrentJobLimit(), this.getMinimumSizeList(), this.getMinimumSize(), this.getSelectedUnit());
    }

    @Override
    public IndexBean$RestoreDrill clone()
    {
        return this.clone(new IndexBean$RestoreDrill());
    }

    public IndexBean$RestoreDrill clone(IndexBean$RestoreDrill restoreDrill)
    {
        // With no target, the no-argument clone supplies a default bean, which this method then
        // fills.
        if (restoreDrill == null)
        {
            return this.clone();
        }
        else
        {
            restoreDrill.setPath(this.getPath());
            restoreDrill.setPasswordProtected(this.isPasswordProtected());
            restoreDrill.setUsername(this.getUsername());
            restoreDrill.setPassword(this.getPassword());
            // List references are assigned, not copied, so source and target hold the same option
            // lists afterwards.
            restoreDrill.setConcurrentJobLimitList(this.getConcurrentJobLimitList());
            restoreDrill.setConcurrentJobLimit(this.getConcurrentJobLimit());
            restoreDrill.setMinimumSizeList(this.getMinimumSizeList());
            restoreDrill.setMinimumSize(this.getMinimumSize());
            restoreDrill.setSelectedUnit(this.getSelectedUnit());

            return restoreDrill;
        }
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Only passwordProtected is cleared, because an unchecked checkbox submits nothing; path,
        // credentials and sizes keep their values unless the request sets them.
        this.setPasswordProtected(false);
    }
}
