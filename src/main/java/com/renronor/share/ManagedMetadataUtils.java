/*
 * Fetches term-store objects through TermLookup and, depending on a Mode, adds metadata to each
 * one through MetadataClient before returning it. The list and get methods fetch first and then
 * call the matching apply method on each result, passing null options. ESSENTIAL makes one apply
 * call per object. OPTIONAL makes one applyNamed call per store language, for folders and list
 * entries only. FULL does both and NONE does neither. getTermStore returns the TermStore that the
 * other methods take as input.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.backup.cmd.Folder;
import com.ixdaria.backup.cmd.Item;
import com.ixdaria.backup.cmd.ListEntry;
import com.ixdaria.backup.cmd.MetadataClient;
import com.ixdaria.backup.cmd.MetadataOptions;
import com.ixdaria.backup.cmd.ParentScope;
import com.ixdaria.backup.cmd.TermLookup;
import com.ixdaria.backup.cmd.TermPath;
import com.ixdaria.backup.cmd.TermStore;

import java.util.List;

public class ManagedMetadataUtils {

    /**
     * NONE skips all metadata calls, and OPTIONAL has no effect on items because applyItemMetadata
     * checks only FULL and ESSENTIAL.
     */
    public enum Mode { NONE, FULL, ESSENTIAL, OPTIONAL }

    /**
     * Items get only the store-level apply call and no per-language pass, so OPTIONAL adds nothing
     * here.
     */
    public static void applyItemMetadata(SharePointClient shareClient, String url, TermStore termStore, Item item, Mode mode, MetadataOptions options, ServiceOption serviceOption) throws Exception {
	if ((mode == Mode.FULL) || (mode == Mode.ESSENTIAL)) {
	    MetadataClient.apply(shareClient, url, termStore.getStoreName(), termStore.getStoreId(), item, options, serviceOption);
	}
    }

    public static void applyFolderMetadata(SharePointClient shareClient, String url, TermStore termStore, Folder folder, Mode mode, MetadataOptions options, ServiceOption serviceOption) throws Exception {
	if ((mode == Mode.FULL) || (mode == Mode.ESSENTIAL)) {
	    MetadataClient.apply(shareClient, url, termStore.getStoreName(), termStore.getStoreId(), folder, options, serviceOption);
	}
	// Per-language pass, where each language takes the store name's argument position. For a store
	// with two languages, FULL makes 1 + 2 = 3 MetadataClient calls for this folder.
	if ((mode == Mode.FULL) || (mode == Mode.OPTIONAL)) {
	    for (String language : termStore.getLanguages()) {
		MetadataClient.applyNamed(shareClient, url, language, termStore.getStoreId(), folder, options, serviceOption);
	    }
	}
    }

    /**
     * Same two-stage choice as applyFolderMetadata, applied to list entries.
     */
    public static void applyListMetadata(SharePointClient shareClient, String url, TermStore termStore, ListEntry term, Mode mode, MetadataOptions options, ServiceOption serviceOption) throws Exception {
	if ((mode == Mode.FULL) || (mode == Mode.ESSENTIAL)) {
	    MetadataClient.apply(shareClient, url, termStore.getStoreName(), termStore.getStoreId(), term, options, serviceOption);
	}
	if ((mode == Mode.FULL) || (mode == Mode.OPTIONAL)) {
	    for (String language : termStore.getLanguages()) {
		MetadataClient.applyNamed(shareClient, url, language, termStore.getStoreId(), term, options, serviceOption);
	    }
	}
    }

    public static TermStore getTermStore(SharePointClient shareClient, String url, ServiceOption serviceOption) throws Exception {
	return MetadataClient.loadTermStore(shareClient, url, serviceOption);
    }

    /**
     * The mode is applied to every group in the list. With NONE, the groups come back exactly as
     * TermLookup returned them.
     */
    public static List<Item> listTermGroups(SharePointClient shareClient, String url, TermStore termStore, Mode mode, ServiceOption serviceOption) throws Exception {
	List<Item> groups = TermLookup.fetchItems(shareClient, url, termStore, serviceOption);
	for (Item item : groups) {
	    applyItemMetadata(shareClient, url, termStore, item, mode, null, serviceOption);
	}
	return groups;
    }

    /**
     * TermLookup limits the sets to the given parent scope, and each returned folder then gets the
     * mode's metadata.
     */
    public static List<Folder> listTermSets(SharePointClient shareClient, String url, TermStore termStore, ParentScope parent, Mode mode, ServiceOption serviceOption) throws Exception {
	List<Folder> sets = TermLookup.fetchFolders(shareClient, url, termStore, parent, serviceOption);
	for (Folder folder : sets) {
	    applyFolderMetadata(shareClient, url, termStore, folder, mode, null, serviceOption);
	}
	return sets;
    }

    public static Folder getTermSet(SharePointClient shareClient, String url, TermStore termStore, ParentScope parent, String name, Mode mode, ServiceOption serviceOption) throws Exception {
	// fetchFolder takes the name before the parent, while fetchList below takes the parent before
	// the name. A null result means no match; it is returned without any metadata call.
	Folder set = TermLookup.fetchFolder(shareClient, url, termStore, name, parent, serviceOption);
	if (set != null) {
	    applyFolderMetadata(shareClient, url, termStore, set, mode, null, serviceOption);
	}
	return set;
    }

    public static List<ListEntry> listTerms(SharePointClient shareClient, String url, TermStore termStore, ParentScope parent, Mode mode, ServiceOption serviceOption) throws Exception {
	List<ListEntry> terms = TermLookup.fetchLists(shareClient, url, termStore, parent, serviceOption);
	for (ListEntry term : terms) {
	    applyListMetadata(shareClient, url, termStore, term, mode, null, serviceOption);
	}
	return terms;
    }

    public static ListEntry getTerm(SharePointClient shareClient, String url, TermStore termStore, ParentScope parent, String name, Mode mode, ServiceOption serviceOption) throws Exception {
	// A null term skips the metadata step and is returned as null.
	ListEntry term = TermLookup.fetchList(shareClient, url, termStore, parent, name, serviceOption);
	if (term != null) {
	    applyListMetadata(shareClient, url, termStore, term, mode, null, serviceOption);
	}
	return term;
    }

    // Searches all groups for the first set with the given name; only the match gets its full metadata loaded.
    public static TermPath[] findTermSetPath(SharePointClient shareClient, String url, TermStore termStore, String termSet, ServiceOption serviceOption) throws Exception {
	// termSet must not be null, or equals throws a NullPointerException once any set is reached.
	// The result is the two-element array {group, set}, or null when no group contains a set with
	// that name.
	List<Item> groups = listTermGroups(shareClient, url, termStore, Mode.NONE, serviceOption);
	for (Item item : groups) {
	    List<Folder> sets = listTermSets(shareClient, url, termStore, new ParentScope(item), Mode.NONE, serviceOption);
	    for (Folder folder : sets) {
		// The match is exact and case-sensitive. If several groups hold a set with the same name,
		// the first group in fetch order wins.
		if (termSet.equals(folder.getName())) {
		    applyItemMetadata(shareClient, url, termStore, item, Mode.FULL, null, serviceOption);
		    applyFolderMetadata(shareClient, url, termStore, folder, Mode.FULL, null, serviceOption);
		    return new TermPath[] { item, folder };
		}
	    }
	}
	return null;
    }

}
