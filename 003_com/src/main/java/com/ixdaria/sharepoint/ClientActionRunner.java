package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

/**
 * Loads term store groups, term sets and terms at a chosen level of detail.
 */
public class ClientActionRunner {

  /**
   * Loads the details of a term group.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store, which provides the default language and the id
   * @param list the term group
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param lookup the lookup context, which may be null
   * @param option the sharepoint service option
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static void executeForList(SharePointService service, String siteUrl, final TermStore term_store, final TermGroup list, final LoadLevel login_level, final LookupContext lookup, final ServiceOption option) throws SharePointException, InterruptedException {
    // A term group has no per-language label step, so only FULL and ESSENTIAL load anything here;
    // OPTIONAL and NONE leave the group as it is.
    if (LoadLevel.FULL == login_level || LoadLevel.ESSENTIAL == login_level) TermStoreSync.loadGroupInfo(service, siteUrl, term_store.getDefaultLanguage(), term_store.getId(), list, lookup, option);
  }

  /**
   * Loads the details of a term set and, for the optional level, its labels in every language of the term store.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store, which provides the languages and the id
   * @param field_collection the term set
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param lookup the lookup context, which may be null
   * @param option the sharepoint service option
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static void executeForField(SharePointService service, String siteUrl, final TermStore term_store, final TermSet field_collection, final LoadLevel login_level, final LookupContext lookup, final ServiceOption option) throws SharePointException, InterruptedException {
    // ESSENTIAL and FULL load the term set's info once, in the term store's default language only.
    if (LoadLevel.FULL == login_level || LoadLevel.ESSENTIAL == login_level) TermStoreSync.loadTermSetInfo(service, siteUrl, term_store.getDefaultLanguage(), term_store.getId(), field_collection, lookup, option);
    // OPTIONAL and FULL make one label call per term store language. A store with 3 languages
    // makes 3 calls per term set, and an empty language list makes none.
    if (LoadLevel.FULL == login_level || LoadLevel.OPTIONAL == login_level) {
      for (String language : (List<String>) term_store.getLanguages())
        TermStoreSync.loadTermSetLabelInfo(service, siteUrl, language, term_store.getId(), field_collection, lookup, option);
    }
  }

  /**
   * Loads the details of a term and, for the optional level, its labels in every language of the term store.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store, which provides the languages and the id
   * @param view_collection the term
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param lookup the lookup context, which may be null
   * @param option the sharepoint service option
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static void executeForView(SharePointService service, String siteUrl, final TermStore term_store, final Term view_collection, final LoadLevel login_level, final LookupContext lookup, final ServiceOption option) throws SharePointException, InterruptedException {
    // ESSENTIAL and FULL load the term's info once, in the term store's default language only.
    if (LoadLevel.FULL == login_level || LoadLevel.ESSENTIAL == login_level) TermStoreSync.loadTermInfo(service, siteUrl, term_store.getDefaultLanguage(), term_store.getId(), view_collection, lookup, option);
    // OPTIONAL and FULL make one label call per term store language. A store with 3 languages
    // makes 3 calls per term, and an empty language list makes none.
    if (LoadLevel.FULL == login_level || LoadLevel.OPTIONAL == login_level) {
      for (String language : (List<String>) term_store.getLanguages())
        TermStoreSync.loadTermLabelInfo(service, siteUrl, language, term_store.getId(), view_collection, lookup, option);
    }
  }

  /**
   * Loads the term store of a site.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param option the sharepoint service option
   * @return the term store
   */
  public static TermStore loadQueryOptions(SharePointService service, String siteUrl, ServiceOption option) {
    // Only delegates; the term store it returns supplies the id and languages that every other
    // method here needs.
    return TermStoreSync.getServiceId(service, siteUrl, option);
  }

  /**
   * Loads all term groups of the term store and their details at the given level.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param option the sharepoint service option
   * @return the term groups
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static List loadLists(SharePointService service, String siteUrl, final TermStore term_store, final LoadLevel login_level, final ServiceOption option) throws SharePointException, InterruptedException {
    // The returned list holds the same group objects whose details are filled in below. At NONE
    // each executeForList call loads nothing, so only the listing request is made.
    final List all_lists = TermStoreApi.getGroups(service, siteUrl, term_store, option);
    for (Iterator i = all_lists.iterator(); i.hasNext(); ) {
      TermGroup list = (TermGroup) i.next();
      // No lookup context is passed when loading in bulk.
      executeForList(service, siteUrl, term_store, list, login_level, null, option);
    }
    return all_lists;
  }

  /**
   * Loads the term sets selected by the filter and their details at the given level.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store
   * @param filter the filter that selects the term sets to load
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param option the sharepoint service option
   * @return the term sets
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static List loadFields(SharePointService service, String siteUrl, final TermStore term_store, final ListFilter filter, final LoadLevel login_level, final ServiceOption option) throws SharePointException, InterruptedException {
    // The returned list holds the same term set objects whose details are filled in below.
    final List all_fields = TermStoreApi.getTermSets(service, siteUrl, term_store, filter, option);
    for (Iterator i = all_fields.iterator(); i.hasNext(); ) {
      TermSet field = (TermSet) i.next();
      executeForField(service, siteUrl, term_store, field, login_level, null, option);
    }
    return all_fields;
  }

  /**
   * Loads one term set selected by the filter and the given name, with its details at the given level.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store
   * @param list_filter the filter
   * @param field_name the term set name
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param option the sharepoint service option
   * @return the term set, or <code>null</code> if there is none
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static TermSet loadField(SharePointService service, String siteUrl, final TermStore term_store, final ListFilter list_filter, final String field_name, final LoadLevel login_level, final ServiceOption option) throws SharePointException, InterruptedException {
    final TermSet field = TermStoreApi.getTermSet(service, siteUrl, term_store, field_name, list_filter, option);
    // A missing term set is returned as null without any detail requests.
    if (field != null) executeForField(service, siteUrl, term_store, field, login_level, null, option);
    return field;
  }

  /**
   * Loads the terms selected by the filter and their details at the given level.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store
   * @param filter the filter that selects the terms to load
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param option the sharepoint service option
   * @return the terms
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static List loadViews(SharePointService service, String siteUrl, final TermStore term_store, final ListFilter filter, final LoadLevel login_level, final ServiceOption option) throws SharePointException, InterruptedException {
    // The returned list holds the same term objects whose details are filled in below.
    final List all_views = TermStoreApi.getAllTerms(service, siteUrl, term_store, filter, option);
    for (Iterator i = all_views.iterator(); i.hasNext(); ) {
      Term term = (Term) i.next();
      executeForView(service, siteUrl, term_store, term, login_level, null, option);
    }
    return all_views;
  }

  /**
   * Loads one term selected by the filter and the given name, with its details at the given level.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store
   * @param list_filter the filter
   * @param view_name the term name
   * @param login_level the requested level of data to be loaded e.g., full, none
   * @param option the sharepoint service option
   * @return the term, or <code>null</code> if there is none
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static Term loadView(SharePointService service, String siteUrl, final TermStore term_store, final ListFilter list_filter, final String view_name, final LoadLevel login_level, final ServiceOption option) throws SharePointException, InterruptedException {
    final Term view = TermStoreApi.getTerm(service, siteUrl, term_store, list_filter, view_name, option);
    // A missing term is returned as null without any detail requests.
    if (view != null) executeForView(service, siteUrl, term_store, view, login_level, null, option);
    return view;
  }

  /**
   * Finds the term set with the given id and returns it, fully loaded, together with its term group.
   *
   * @param service the sharepoint service
   * @param siteUrl the sharepoint site URL
   * @param term_store the term store
   * @param field_id the term set id
   * @param option the sharepoint service option
   * @return the term group and the term set, or <code>null</code> if none matches
   * @throws SharePointException if loading fails
   * @throws InterruptedException if interrupted while waiting for response
   */
  public static ODataEntity[] findListAndField(SharePointService service, String siteUrl, final TermStore term_store, final String field_id, final ServiceOption option) throws SharePointException, InterruptedException {
    // The search lists groups and term sets at NONE, so no detail requests are made while
    // searching. It issues one term set listing per group until a match is found.
    for (Iterator i = loadLists(service, siteUrl, term_store, LoadLevel.NONE, option).iterator(); i.hasNext(); ) {
      final TermGroup list = (TermGroup) i.next();
      for (Iterator j = loadFields(service, siteUrl, term_store, new ListFilter(list), LoadLevel.NONE, option).iterator(); j.hasNext(); ) {
        final TermSet field = (TermSet) j.next();
        // field_id must not be null. The first match in group order wins, and any later duplicate
        // id is never seen.
        if (!field_id.equals(field.getId())) continue;
        // Only the matching group and term set are loaded, both at FULL, before being returned as
        // {group, term set}.
        executeForList(service, siteUrl, term_store, list, LoadLevel.FULL, null, option);
        executeForField(service, siteUrl, term_store, field, LoadLevel.FULL, null, option);
        return new ODataEntity[] {list, field};
      }
    }
    return null;
  }
}
