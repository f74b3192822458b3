/*
 * Builds the single batch of meta-data entries for one list, with the ListInfo always first. The
 * entries that follow depend on the list's settings flags. ListMetaDataIterator.toMetaAttribute
 * then converts each entry into its meta-data element.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.renronor.share.ListContentTypes;
import com.renronor.share.ListFields;
import com.renronor.share.ListSettings;
import com.renronor.share.ListViews;

import java.util.LinkedList;
import java.util.List;

public class ListMetaDataLister extends SharePointLister<SharePointAttribute, ListElement>
{
	protected ListMetaDataLister(String path, SharePointBaseManager manager, ListElement e) {
		super(path, manager, e);
	}

	@Override
	protected ListBatch listBatch(ListState state, int batchSize)
	{
		List<Object> list = new LinkedList<Object>();

		ListInfo listItem = null;
		listItem = element.getItem();
		list.add((ListInfo) listItem);
		
		// A list with no settings gets fields and content types after the list entry. Otherwise
		// the settings entry comes next, and fields, content types and views follow unless the
		// list has settings only. For example, a list with settings that is not settings-only
		// yields five entries: list, settings, fields, content types, views.
		if (listItem.hasNoSettings()) {
			// These holders wrap newly built, empty raw objects; only their type decides which
			// meta-data element toMetaAttribute creates.
			list.add(new ListFieldsInfo(new ListFields()));
			list.add(new ListContentTypesInfo(new ListContentTypes()));
		} else {
			list.add(new ListSettingsInfo(new ListSettings()));
			if (!((ListInfo) listItem).hasSettingsOnly()) {
				list.add(new ListFieldsInfo(new ListFields()));
				list.add(new ListContentTypesInfo(new ListContentTypes()));
				list.add(new ListViewsInfo(new ListViews()));
			}
		}
		
		// The state is returned unchanged, and true ends listing after this one batch.
		return new ListBatch(list, state, true);
	}

	@Override
	protected SharePointAttribute toAttribute(Object item) {
		return SharePointBaseManager.convertAttribute(ListMetaDataIterator.toMetaAttribute(element, item));
	}
}
