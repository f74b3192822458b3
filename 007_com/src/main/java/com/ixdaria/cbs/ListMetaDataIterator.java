/*
 * Lists the meta-data entries of one SharePoint list and turns each into the matching meta-data
 * element. ListMetaDataLister supplies the raw entries in one batch, and toMetaAttribute maps each
 * entry to an element. The inherited load loop of SharePointIterator stores the results in the
 * temporary table, calling hasNextEntry and then nextEntry until the lister reports no more.
 * Copies from createIterator share the lister, so they continue its position rather than start
 * over.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentTypesMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FieldsMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SettingsMetadataElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ViewsMetadataElement;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.renronor.share.ListContentTypes;
import com.renronor.share.ListDefinition;
import com.renronor.share.ListFields;
import com.renronor.share.ListSettings;
import com.renronor.share.ListViews;

import java.util.LinkedList;
import java.util.List;

public class ListMetaDataIterator extends SharePointIterator<SharePointAttribute, ListElement>
{
	private ListMetaDataLister listing;
	
	private String listTitle = null;
	
	public ListMetaDataIterator(ListElement element) {
		super(element, SharePointAttribute.class);
		// Built after super so that path, the cloud manager and element are already set.
		listing = new ListMetaDataLister(path, getCloudManager(), element);
	}
	
	private ListMetaDataIterator(String name, String path, String virtualPath,  SharePointBaseManager manager, 
			Class<SharePointAttribute> itemType, boolean addIfNew, boolean closeCloudManager, 
			TemporaryTable<SharePointAttribute> table, RowIterator<SharePointAttribute> cursor, boolean closed,
			ListElement e, boolean cacheable, ListMetaDataLister listing, String listTitle) {
		
		super(name, path, virtualPath, manager, itemType, addIfNew, closeCloudManager, table, cursor, closed, e, cacheable);
		this.listing = listing;
		this.listTitle = listTitle;
	}
	
	/**
	 * Builds a twin over another cursor that reuses the same lister, table and flags.
	 */
	protected ListMetaDataIterator copyWith(RowIterator<SharePointAttribute> cursor){
		return new ListMetaDataIterator(name, path, virtualPath,  getCloudManager(), itemType, 
				addIfNew, closeCloudManager, table, cursor, closed, (ListElement) element, cacheable, listing, listTitle);
	}

	@Override
	protected boolean hasNextEntry()
		throws Exception
	{
		return listing.fetchBatch();
	}

	@Override
	protected SharePointAttribute nextEntry()
		throws Exception
	{
		// Checks fetchBatch again so that nextEntry is safe to call on its own. Returns null once
		// the lister is exhausted.
		return listing.fetchBatch() ? listing.nextAttribute() : null;
	}

	/* 
	 * Convert a meta-data entry of a list to the matching meta-data element,
	 * wrapped in a SharePointAttribute; null if the entry type is not known.
	 */
	protected static SharePointAttribute toMetaAttribute(ListElement e, Object meta)
	{
		// The checks run in a fixed order and the first match wins: list, fields, content types,
		// settings, views. Each kind is accepted either as its Info holder or as the raw type,
		// which is then wrapped. For example, a ListSettings object fails the first three checks,
		// is wrapped in ListSettingsInfo and becomes a SettingsMetadataElement. Every element
		// built here carries the list's web URL, paths and list context.
		ListInfo list = null;
		if (meta instanceof ListInfo) {
			list = (ListInfo)meta;
			
		} else if (meta instanceof ListDefinition) {
			list = new ListInfo((ListDefinition)meta);
		}
		
		if (list != null) {
			return new SharePointAttribute<ListMetadataElement>(
					new ListMetadataElement(list, e.getWebUrl(), 
							e.getPath(), e.getFullPath(), e.getVirtualPath(), e.getListContext()));
		}
		
		ListFieldsInfo field = null;
		if (meta instanceof ListFieldsInfo) {
			field = (ListFieldsInfo) meta;
			
		} else if (meta instanceof ListFields) {
			field = new ListFieldsInfo((ListFields) meta);
		}
		
		if (field != null) {
			return new SharePointAttribute<FieldsMetadataElement>(
					new FieldsMetadataElement(field, e.getWebUrl(), 
							e.getPath(), e.getFullPath(), e.getVirtualPath(), e.getListContext()));
		}
		
		ListContentTypesInfo type = null;
		if (meta instanceof ListContentTypesInfo) {
			type = (ListContentTypesInfo) meta;
			
		} else if (meta instanceof ListContentTypes) {
			type = new ListContentTypesInfo((ListContentTypes) meta);
		}
		
		if (type != null) {
			return new SharePointAttribute<ContentTypesMetadataElement>(
					new ContentTypesMetadataElement(type, e.getWebUrl(), 
							e.getPath(), e.getFullPath(), e.getVirtualPath(), e.getListContext()));
		}
		
		ListSettingsInfo setting = null;
		if (meta instanceof ListSettingsInfo) {
			setting = (ListSettingsInfo) meta;
			
		} else if (meta instanceof ListSettings) {
			setting = new ListSettingsInfo((ListSettings) meta);
		}
		
		if (setting != null) {
			return new SharePointAttribute<SettingsMetadataElement>(
					new SettingsMetadataElement(setting, e.getWebUrl(),
							e.getPath(), e.getFullPath(), e.getVirtualPath(), e.getListContext()));
		}
		
		ListViewsInfo view = null;
		if (meta instanceof ListViewsInfo) {
			view = (ListViewsInfo) meta;
			
		} else if (meta instanceof ListViews) {
			view = new ListViewsInfo((ListViews) meta);
		}
		
		if (view != null) {
			return new SharePointAttribute<ViewsMetadataElement>(new ViewsMetadataElement(view, e.getWebUrl(), 
					e.getPath(), e.getFullPath(), e.getVirtualPath(), e.getListContext()));
		}
		// Reached for null or for any unrecognised type.
		return null;
	}

	/**
	 * Returns five names built from n by ListElement.toMetaDataName, one per type, in this order:
	 * list, fields, content types, settings, forms.
	 */
	public static List<String> listMetaDataTypes(String n) {
		List<String> list = new LinkedList<String>();
		list.add(ListElement.toMetaDataName(n, MetaDataType.LIST));
		list.add(ListElement.toMetaDataName(n, MetaDataType.LIST_FIELDS));
		list.add(ListElement.toMetaDataName(n, MetaDataType.LIST_CONTENT_TYPES));
		list.add(ListElement.toMetaDataName(n, MetaDataType.LIST_SETTINGS));
		list.add(ListElement.toMetaDataName(n, MetaDataType.LIST_FORMS));
		
		return list;
	}
	
	@Override
	protected FileAttributeIterator createIterator(RowIterator cursor) {
		return copyWith(cursor);
	}
}
