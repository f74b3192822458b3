/*
 * Describes an Office 365 filter lazily and builds an Office365FileFilter from it on each
 * getOrCreateFilter call, together with nested custom filter sets built with the same arguments.
 * Every constructor funnels into the private one, and the public ones taking a RestoreSet wrap it
 * in a new EffectiveViewFilter2, which rejects null. withFilters and createFrom derive new sets
 * that copy the source's custom filter list. Adding to the result therefore leaves the source
 * unchanged, though the nested set objects are shared.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Office365FilterSet extends LazyFilterSet implements Constant
{
    /**
     * Whether the pattern filter is on; getOrCreateFilter enables filtering only when this and the
     * caller's useFilter are both true.
     */
    private boolean applyFilter;

    private boolean restoreSiteCollections;

    private boolean debugView;

    private EffectiveFilter2 effectiveFilter;

    /**
     * Nested filter sets turned into custom filters; filled only through withFilters and
     * createFrom.
     */
    private List<LazyFilterSet> customFilters = new LinkedList<LazyFilterSet>();

    private SqlFilterGroup filterType;

    public Office365FilterSet(boolean restoreSiteCollections, boolean debugView, RestoreSet rSet)
    {
        this(null, restoreSiteCollections, debugView, new EffectiveViewFilter2(rSet));
    }

    public Office365FilterSet(LazyFilterSet filter, boolean restoreSiteCollections, boolean debugView, EffectiveFilter2 effectiveFilter)
    {
        // A null filter gives empty pattern, type and target with filtering off; the filter type
        // is taken only from another Office365FilterSet, and custom filters are not copied here.
        this((filter != null) ? filter.getPattern() : "",
             (filter != null) ? filter.getType() : "",
             (filter != null) ? filter.getTarget() : "",
             (filter instanceof Office365FilterSet ? ((Office365FilterSet)filter).getFilterType() : null),
             filter != null,
             restoreSiteCollections,
             debugView,
             effectiveFilter);
    }
    
    public Office365FilterSet(String pattern, String type, String target, SqlFilterGroup filterType, boolean restoreSiteCollections, boolean debugView, RestoreSet rSet)
    {
        // This route always turns applyFilter on, unlike the one taking a possibly null filter.
        this(pattern, type, target, filterType, true, restoreSiteCollections, debugView, new EffectiveViewFilter2(rSet));
    }

    private Office365FilterSet(String pattern, String type, String target, SqlFilterGroup filterType, boolean applyFilter, boolean restoreSiteCollections, boolean debugView, EffectiveFilter2 effectiveFilter)
    {
        super(pattern, type, target);

        this.filterType = filterType;

        this.applyFilter = applyFilter;

        this.restoreSiteCollections = restoreSiteCollections;

        this.debugView = debugView;

        this.effectiveFilter = effectiveFilter;
    }

    public boolean isRestoreSiteCollections()
    {
        return restoreSiteCollections;
    }

    public boolean isDebugView()
    {
        return debugView;
    }

    @Override
    public FileFilter2 getOrCreateFilter(boolean useFilter, Locale locale, String bSetType, String bSetVersion, String mailMode, String cloudSrcType)
    {
        // A fresh filter list is built on every call. For example, applyFilter false with
        // useFilter true still yields a filter with useFilter off, while the custom filters
        // receive the caller's useFilter unchanged.
        List<FileFilter2> fFilters = new ArrayList<FileFilter2>();

        for (LazyFilterSet custom : customFilters)
            fFilters.add(custom.getOrCreateFilter(useFilter, locale, bSetType, bSetVersion, mailMode, cloudSrcType));

        return new Office365FileFilter(
            applyFilter && useFilter, 
            getPattern(), 
            getType(), 
            getTarget(), 
            locale, 
            bSetType, 
            bSetVersion, 
            mailMode, 
            cloudSrcType, 
            getFilterType(), 
            restoreSiteCollections, 
            debugView, 
            fFilters,
            effectiveFilter);
    }

    public SqlFilterGroup getFilterType()
    {
        return filterType;
    }

    @Override
    public boolean isShowActualValue()
    {
        return true;
    }

    public String toString()
    {
        // An empty custom filter list prints as none.
        return "[Office365FilterSet] bSetID=" + getBSetId() +
               ", bSetType=" + getBSetType() +
               ", bJob=" + getBJob() +
               ", view=" + getView() +
               ", pattern=" + getPattern() +
               ", parent=" + getParent() +
               ", type=" + getType() +
               ", target=" + getTarget() +
               ", count=" + getCount() +
               ", applyFilter=" + applyFilter +
               ", restoreSiteCollections=" + restoreSiteCollections +
               ", debugView=" + debugView +
               ", customFilter=" + (customFilters.size() > 0 ? customFilters : "none") +
               ", effectiveFilter=" + effectiveFilter +
               ", isShowActualValue=" + isShowActualValue();
    }

    public static Office365FilterSet withFilters(Office365FilterSet filter, LazyFilterSet... customFilter)
    {
        // Keeps every setting of filter, including the same effective filter instance, then
        // appends its custom filters followed by the new ones in argument order.
        Office365FilterSet f = new Office365FilterSet(filter.getPattern(), filter.getType(), filter.getTarget(), filter.getFilterType(), filter.applyFilter, filter.isRestoreSiteCollections(), filter.isDebugView(),  filter.effectiveFilter);

        f.customFilters.addAll(filter.customFilters);

        f.customFilters.addAll(Arrays.asList(customFilter));
        return f;
    }

    public static Office365FilterSet createFrom(LazyFilterSet filter, boolean restoreSiteCollections, boolean debugView, EffectiveFilter2 effectiveFilter)
    {
        // Unlike withFilters, this replaces both flags and the effective filter with the
        // arguments, while keeping applyFilter, filter type and custom filters from an
        // Office365FilterSet source.
        if (filter instanceof Office365FilterSet)
        {
            Office365FilterSet output = new Office365FilterSet(
                    filter.getPattern(),
                    filter.getType(),
                    filter.getTarget(),
                    ((Office365FilterSet)filter).getFilterType(),
                    ((Office365FilterSet)filter).applyFilter,
                    restoreSiteCollections,
                    debugView,
                    effectiveFilter);

            output.customFilters.addAll(((Office365FilterSet)filter).customFilters);

            return output;
        }
        else
        {
            // Any other source, or null, goes through the copying constructor, so applyFilter
            // becomes true exactly when filter is non-null.
            return new Office365FilterSet(filter, restoreSiteCollections, debugView, effectiveFilter);
        }

    }
}
