/*
 * Builds the dependency map of a content type: a single ordered list under the key "ess" that
 * holds the elements the content type links to. getMetadataMap adds the content type folder first,
 * then one field link element per field link. Then, for each list link, it adds a link-field and a
 * source-field list element plus a workflow element. Any factory that returns null is skipped, so
 * 2 field links and 1 list link give at most 6 elements.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.MetaDataType;

public class SharePointContentTypeMetadataElement extends AbstractMetadataElement
{

	public SharePointContentTypeMetadataElement()
	{}

	public SharePointContentTypeMetadataElement(ContentTypeInfo ct, String listName,
			String linkPath, String framePath, SharePointManager action)
	{
		super(ct,
				"meta",
				0,
				listName,
				"",
				ct.getDescription(),
				linkPath,
				framePath,
				action,
				MetaDataType.CONTENT_TYPE);
	}

	@Override
	public String getTypeName()
	{
		return "SharePointContentTypeElement.Metadata";
	}

	@Override
	public Map loadDependencyMap(SerializableEntity entry) throws SharePointException
	{
		return getMetadataMap((AtomEntry) entry);
	}

	public Map getMetadataMap(AtomEntry c) throws SharePointException
	{
		Map map = new LinkedHashMap();
		// A null entry yields an empty map with no "ess" key at all.
		if (c == null)
			return map;

		FieldLinkEntry meta;

		List ess = new LinkedList();
		ContentTypeFolderElement ctf = ContentTypeFolderElement.create(this,
				c.getSiteUrl(),
				c.getListName(),
				new ContentTypeInfo(c.getFieldSet()));
		if (ctf != null)
			ess.add(ctf);

		for (Iterator i = c.getFieldLinks().iterator(); i.hasNext();)
		{
			meta = (FieldLinkEntry) i.next();
			FieldLinkElement field = FieldLinkElement.createFieldLink(this,
					c.getSiteUrl(),
					c.getListName(),
					new FieldLinkSource(meta));
			if (field != null)
				ess.add(field);
		}

		// Workflow definitions are fetched at most once per call, on the first list link, and then
		// reused. With no list links no request is made. The fetch uses the inherited siteUrl
		// field, not c.getSiteUrl().
		List workflows = null;
		for (Iterator i = c.getListLinks().iterator(); i.hasNext();)
		{
			FieldLinks fl = (FieldLinks) i.next();

			AbstractItemElement link = ListLinkElement.create(this,
					c.getSiteUrl(),
					c.getListName(),
					new ListSource(fl.getLinkField()),
					false);
			if (link != null)
				ess.add(link);

			link = ListLinkElement.create(this,
					c.getSiteUrl(),
					c.getListName(),
					new ListSource(fl.getSourceField()),
					false);
			if (link != null)
				ess.add(link);

			if (workflows == null)
				workflows = getSiteManager().getService()
						.getWorkflowDefinitions(siteUrl,
								new ServiceOption(getCallback(),
										AbstractItemElement.defaultOptions));

			WorkflowLinkElement wf = WorkflowLinkElement.createWorkflow(this,
					c.getSiteUrl(),
					c.getListName(),
					fl.getWorkflowName(),
					workflows);
			if (wf != null)
				ess.add(wf);
		}

		map.put("ess", ess);

		return map;
	}

}
