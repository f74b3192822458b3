/*
 * Loads the forms of a list into the wrapped form collection, then fetches each form's page
 * properties so later steps can read its web parts. Nothing is fetched unless follow is set and
 * the list's controller reports a directory.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.List;

public class FormsMetadataBuilder extends SharePointSiteElement
{

	public FormsMetadataBuilder(FormCollection pageList)
	{
		super(pageList);
	}

	public FormCollection loadForms(AbstractSharePointItem src, int depth, DepthInfo di, boolean follow)
	{
		if (follow)
		{
			ListElementInfo metadata = SharePointListElement.getDependencyControllerOf(src);
			if (metadata.isDirectory())
			{
				// One ServiceOption is shared by the forms call and every page-properties call.
				ServiceOption rc = new ServiceOption(src.getConfig(), di);
				SharePointServiceWrapper client = src.getConnection().getClient();

				// All form fields are requested. A null result leaves the collection's items
				// unchanged.
				List forms = client.getListForms(src.getDisplayName(), metadata.getName(), FormFieldSelector.all(), rc);
				if (forms != null)
				{
					for (Iterator i = forms.iterator(); i.hasNext();)
					{
						ListForm form = (ListForm) i.next();
						try
						{
							PageContent pro = SharePointStringUtil.getPageProperties(client, src.getDisplayName(), form.getUrl(), rc);
							// Only a PageProperties result is attached to the form. Other
							// PageContent types are ignored.
							if (pro instanceof PageProperties)
								form.setProperties((PageProperties) pro);
						}
						catch (SharePointSkipException se)
						{
							// A skip on one form is reported, and the loop goes on to the next
							// form, so one bad page does not abort the rest.
							String message = "Skipping page properties from \"" + form.getUrl() + "\". Reason=" + se.getMessage();
							src.getConfig().report(new BackupTypeInfo(message));
						}
					}
					((FormCollection) source).setItems(forms);
				}
			}
		}
		return (FormCollection) source;
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem src, int depth, DepthInfo di, boolean follow)
	{
		return loadForms(src, depth, di, follow);
	}
}
