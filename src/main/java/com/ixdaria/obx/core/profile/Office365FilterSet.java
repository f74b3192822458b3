/*
 * Holds restore-view settings for Office 365 entries and builds an Office365FileFilter from them
 * on demand. A set carries a pattern, type and target, an optional SQL filter, site collection and
 * debug flags, and an effective view filter. Custom holders are resolved into extra filters for
 * each built filter, while per-entry filters decide listing and download of single restore files.
 * The static helpers build new sets rather than changing the one passed in.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Office365FilterSet extends CloudFileFilterHolder implements Constant
{
    /**
     * getFilter passes this flag combined with the cache request, so a false value here makes that
     * argument false whatever the caller asks.
     */
    private boolean applyFilter;
    private boolean restoreSiteCollections;
	private boolean debugView;
    /**
     * Resolved into CloudFileFilters on every getFilter call; filled only through the static
     * helpers.
     */
    private List<CloudFileFilterHolder> customFilters = new LinkedList<CloudFileFilterHolder>();
    /**
     * Consulted only by isValid and allowDownload, never by getFilter; filled only through
     * withFilters.
     */
    private List<LazyFilterSet.IFilter> entryFilters = new LinkedList<LazyFilterSet.IFilter>();
    private SqlFilterSet2 filter;
	private EffectiveFilter2 effectiveFilter;
    
	/**
	 * No source holder, so pattern, type and target are empty, there is no SQL filter and
	 * applyFilter is off.
	 */
	public Office365FilterSet(boolean isSiteCollection, boolean debugView, RestoreSet rSet) {
		this(null, isSiteCollection, debugView, new Office365EffectiveViewFilter(rSet));
	}
	
    /**
     * The SQL filter is copied only from an Office365FilterSet, and applyFilter is true exactly
     * when a holder is given; custom and entry filters are not copied.
     */
    public Office365FilterSet(CloudFileFilterHolder filterSet, boolean restoreSiteCollections, boolean debugView, EffectiveFilter2 effectiveFilter)
    {
        this((filterSet != null ? filterSet.getPattern() : ""),
             (filterSet != null ? filterSet.getType() : ""),
             (filterSet != null ? filterSet.getTarget() : ""),
             (filterSet instanceof Office365FilterSet ? ((Office365FilterSet) filterSet).getSqlFilter() : null),
             (filterSet != null), restoreSiteCollections, debugView, effectiveFilter);
    }

    public Office365FilterSet(String filterPattern, String parentCanonicalPath, String canonicalPath, SqlFilterSet2 filter, boolean isSiteCollection, boolean debugView, RestoreSet rSet)
    {
        this(filterPattern, parentCanonicalPath, canonicalPath, filter, true, isSiteCollection, debugView, new Office365EffectiveViewFilter(rSet));
    }

    /**
     * Every constructor ends here; both filter lists start empty.
     */
    private Office365FilterSet(String filterPattern, String parentCanonicalPath, String canonicalPath, SqlFilterSet2 filter, boolean applyFilter, boolean restoreSiteCollections, boolean debugView, EffectiveFilter2 effectiveFilter)
    {
        super(filterPattern, parentCanonicalPath, canonicalPath);

		this.filter      			 = filter;
        this.applyFilter 			 = applyFilter;
        this.restoreSiteCollections = restoreSiteCollections;
        this.debugView  = debugView;
        this.effectiveFilter = effectiveFilter;
    }

    public boolean getRestoreSiteCollections()
    {
        return restoreSiteCollections;
    }

    public boolean getDebugView()
    {
        return debugView;
    }

    @Override
    public CloudFileFilter getFilter(boolean cache, Locale locale, String originalFilterPattern, String originalParentCanonicalPath, String originalCanonicalPath, String originalExtType)
    {
        // Each custom holder is resolved with the same arguments so that the built filter applies
        // them together.
        List<CloudFileFilter> list = new ArrayList<CloudFileFilter>();

        for (CloudFileFilterHolder f : customFilters)
        {
            list.add(f.getFilter(cache, locale, originalFilterPattern, originalParentCanonicalPath, originalCanonicalPath, originalExtType));
        }

        // For example, applyFilter false with cache true passes false.
        return new Office365FileFilter(applyFilter && cache,
									   getPattern(),
									   getType(),
									   getTarget(), locale, 
									   originalFilterPattern, 
									   originalParentCanonicalPath, 
									   originalCanonicalPath, 
									   originalExtType, 
									   getSqlFilter(), 
									   restoreSiteCollections,
                                       debugView, 
									   list, 
									   effectiveFilter);
    }

    public SqlFilterSet2 getSqlFilter()
    {
        return filter;
    }

	@Override
    public boolean isShowActualValue()
    {
        return true;
    }

    @Override
    public String toString()
    {
        // The SQL filter and entry filters are left out, and an empty custom list prints as
        // "none".
        return "[Office365FilterSet]" +
               " bSetID=" + getBSetId() + // getBackupSetId/Type/Job -> the base getBSetId/getBSetType/getBJob (as the twin GwsFilterSet.toString)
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

    // Util method
    public static Office365FilterSet withCustomFilters(Office365FilterSet fs, CloudFileFilterHolder... customFilters)
    {
        // Copies every field, then appends the old custom holders before the new ones; entry
        // filters are not carried over.
        Office365FilterSet fs2 = new Office365FilterSet(fs.getPattern(), fs.getType(), fs.getTarget(), fs.getSqlFilter(), fs.applyFilter, fs.getRestoreSiteCollections(), fs.getDebugView(), fs.effectiveFilter);
        fs2.customFilters.addAll(fs.customFilters);
        fs2.customFilters.addAll(Arrays.asList(customFilters));
        return fs2;
    }

    public static Office365FilterSet fromFilterSet(CloudFileFilterHolder filterSet, boolean restoreSiteCollections, boolean debugView, EffectiveFilter2 effectiveFilter)
    {
        Office365FilterSet fs;
        
        if (filterSet instanceof Office365FilterSet)
        {
            // The source keeps its applyFilter, SQL filter and custom holders, while the passed
            // flags and view filter replace its own; entry filters are dropped.
            fs = new Office365FilterSet(filterSet.getPattern(), filterSet.getType(), filterSet.getTarget(), ((Office365FilterSet) filterSet).getSqlFilter(), ((Office365FilterSet) filterSet).applyFilter, restoreSiteCollections, debugView, effectiveFilter);
            fs.customFilters.addAll(((Office365FilterSet) filterSet).customFilters);
        }
        else
        {
            // Any other holder, or null, goes through the copy constructor; null gives empty
            // strings and applyFilter false.
            fs = new Office365FilterSet(filterSet, restoreSiteCollections, debugView, effectiveFilter);
        }

        return fs;
    }

    /** A copy of fs (as withCustomFilters) that also holds the given per-entry filters; fs is left unchanged. */
    public static Office365FilterSet withFilters(Office365FilterSet fs, LazyFilterSet.IFilter... filters)
    {
        // With no holders this is a plain copy, so the entry filters must be copied explicitly
        // next.
        Office365FilterSet fs2 = withCustomFilters(fs);
        fs2.entryFilters.addAll(fs.entryFilters);
        fs2.entryFilters.addAll(Arrays.asList(filters));
        return fs2;
    }

    public List<LazyFilterSet.IFilter> getEntryFilters()
    {
        // The live list is returned, so changes made through it affect isValid and allowDownload.
        return entryFilters;
    }

    /** An entry is listed only when every per-entry filter accepts it (no filters: always). */
    public boolean isValid(com.ixdaria.afc.bfs.RestoreFile restoreFile)
    {
        for (LazyFilterSet.IFilter f : entryFilters)
        {
            if (!f.isValid(restoreFile)) return false;
        }
        return true;
    }

    /** An entry may be downloaded only when every per-entry filter allows it (no filters: always). */
    public boolean allowDownload(com.ixdaria.afc.bfs.RestoreFile restoreFile)
    {
        for (LazyFilterSet.IFilter f : entryFilters)
        {
            if (!f.allowDownload(restoreFile)) return false;
        }
        return true;
    }
}
