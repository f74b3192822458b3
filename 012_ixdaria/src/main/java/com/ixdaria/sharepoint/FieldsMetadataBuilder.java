/*
 * Fills the wrapped field collection of a list from the service when follow is set. It returns
 * that same collection either way, and load just delegates to loadFields.
 */
package com.ixdaria.sharepoint;

public class FieldsMetadataBuilder extends SharePointSiteElement
{
	public FieldsMetadataBuilder(FieldCollection fl)
	{
		super(fl);
	}

	public FieldCollection loadFields(AbstractSharePointItem src, int depth, DepthInfo di, boolean follow)
	{
		if (follow)
		{
			// The list name passed to fetchAllItems comes from the dependency controller of the
			// source item, and the display name comes from the item itself.
			ListElementInfo metadata = SharePointListElement.getDependencyControllerOf(src);
			((FieldCollection) source).setItems(SharePointListElement.fetchAllItems(src.getConnection().getClient(), src.getDisplayName(), metadata.getName(), new ServiceOption(src.getConfig(), di)));
		}
		return (FieldCollection) source;
	}

	@Override
	public SerializableEntity load(AbstractSharePointItem src, int depth, DepthInfo di, boolean follow)
	{
		return loadFields(src, depth, di, follow);

	}
}
