/*
 * Builds the dependency map of a list's fields. For each field it asks SharePointFieldElement for
 * a dependency element, sets its depth by whether the field needs an update, and adds it to 'ess'.
 * Skip exceptions are reported and 404 service errors are logged, so one field cannot stop the
 * rest; other service errors propagate. Nothing is added for a null collection, a non-directory
 * controller or a controller that is already ready.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListFieldsMetadata extends SharePointListMetadataBase
{
	public ListFieldsMetadata()
	{
		super();
	}

	public ListFieldsMetadata(FieldsMetadataBuilder fields, String folder, String oid, String id, MetaFolderFactory metaFactory, ListElementInfo metadata)
	{
		super(fields, folder, "FC", oid, id, metaFactory, ItemTypeCode.LIST_FIELDS, metadata);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointListElement.FieldsMetadata";
	}

	public Map getFieldsDependencies(FieldCollection fields)
		throws ServiceException2, InterruptedException
	{
		Map map = super.loadDependencyMap(fields);
		if (fields == null
			|| !dependencyController.isDirectory())
		{
			return map;
		}

		List ess = (List) map.get("ess");
		// 'opt' entries from the base map are carried through, but this method adds none of its
		// own.
		List opt = (List) map.get("opt");
		if (ess == null)
			ess = new LinkedList();
		if (opt == null)
			opt = new LinkedList();

		if (!dependencyController.isReady())
		{
			// item is reset to null in each catch, so a failed field is never queued with the
			// previous field's element.
			AbstractDependencyInfo item = null;
			for (Iterator i = fields.getItems().iterator(); i.hasNext();)
			{
				FieldInfo field = (FieldInfo) i.next();
				try
				{
					item = SharePointFieldElement.createElement(this, field, dependencyController.getStatus());
				}
				catch (SharePointSkipException se)
				{
					item = null;
					// The report names the feature as external content or as entity metadata,
					// depending on the field.
					String pType = field.isExternalContent()
										? "external content"
										: "entity meta data";
					String message = "Skipping " + pType + " type feature from \"" + getPath() + "\". Reason=" + se.getMessage();
					getConfig().report(new BackupTypeInfo(message));
				}
				catch (ServiceException2 e)
				{
					item = null;
					// Only a 404, a missing dependent list, is swallowed. Any other status code is
					// rethrown.
					if (e.getStatusCode() != 404)
						throw e;
					getConfig().log("Dependent list not found from \"" + sourcePath + "\". Attribute Name: "
											+ attributeName
											+ ", Lookup List ID: "
											+ lookupListId
											+ ", Field Title: "
											+ field.getTitle()
											+ ", Reason: "
											+ e.getMessage());
				}
				if (item != null)
				{
					// Depth is 1 for fields that need an update and 0 otherwise.
					item.setDepth(SharePointFieldElement.needsUpdate(field)
																? 1
																: 0, true);
					ess.add(item);
				}
			}
		}

		if (ess.size() > 0)
			map.put("ess", ess);
		if (opt.size() > 0)
			map.put("opt", opt);

		return map;
	}

	@Override
	public Map loadDependencyMap(SerializableEntity metadata)
		throws ServiceException2, InterruptedException
	{
		return getFieldsDependencies((FieldCollection) metadata);
	}

}
