/*
 * Builds the dependency map of a list's forms by scanning the web parts in each form's page
 * properties. List view, list form and data view parts each name a list ID, which becomes a
 * ListDependency looked up by ID. Lists that cannot be found are dropped. Forms with no loaded
 * properties are skipped.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListFormsMetadata extends SharePointListMetadataBase
{

	public ListFormsMetadata()
	{
		super();
	}

	public ListFormsMetadata(FormsMetadataBuilder fields, String folder, String oid, String id, MetaFolderFactory metaFactory, ListElementInfo metadata)
	{
		super(fields, folder, "FMC", oid, id, metaFactory, ItemTypeCode.LIST_FORMS, metadata);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.FormsMetadata";
	}

	public Map getFormsDependencies(FormCollection forms)
		throws ServiceException2, InterruptedException
	{
		Map map = super.loadDependencyMap(forms);
		if (forms == null
			|| !dependencyController.isDirectory())
		{
			return map;
		}

		List ess = (List) map.get("ess");
		if (ess == null)
			ess = new LinkedList();

		ListForm form = null;
		// Unlike the fields and content types maps, this scan runs even when the controller is
		// ready.
		for (Iterator i = forms.getItems().iterator(); i.hasNext();)
		{
			form = (ListForm) i.next();
			PageProperties prop = form.getProperties();
			// Forms without properties, such as those whose page fetch was skipped in
			// FormsMetadataBuilder, contribute nothing.
			if (prop == null)
				continue;

			for (Iterator i1 = prop.getParts().iterator(); i1.hasNext();)
			{
				Object obj = i1.next();
				if (obj instanceof ListViewPart)
				{
					String value = ((ListViewPart) obj).getListId();
					// A plain ValueRef makes ListDependency.create look the list up by ID. The
					// form's name and URL become the dependency's name and oid. selfOnly false
					// points the dependency at the list's metadata path.
					AbstractDependencyInfo li = ListDependency.create(this, form.getName(), form.getUrl(), new ValueRef(value), false);
					if (li != null)
					{
						ess.add(li);
					}
				}
				else if (obj instanceof ListFormPart)
				{
					String value = ((ListFormPart) obj).getListId();
					AbstractDependencyInfo li = ListDependency.create(this, form.getName(), form.getUrl(), new ValueRef(value), false);
					if (li != null)
					{
						ess.add(li);
					}
				}
				else if (obj instanceof DataViewPart)
				{
					String value = ((DataViewPart) obj).getListId();
					AbstractDependencyInfo li = ListDependency.create(this, form.getName(), form.getUrl(), new ValueRef(value), false);
					if (li != null)
					{
						ess.add(li);
					}
				}
			}
		}

		if (ess.size() > 0)
			map.put("ess", ess);

		return map;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity metadata)
		throws ServiceException2, InterruptedException
	{
		return getFormsDependencies((FormCollection) metadata);
	}

}
