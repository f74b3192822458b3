package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.sharepoint.ExpandOption;
import com.ixdaria.sharepoint.SelectOption;

import java.util.LinkedList;
import java.util.List;

/**
 * The query options ($expand, $select) of a list request (003 sharepoint.WebQueryFactory.buildWebQuery): 1 asks for the
 * whole list with its data source, root folder properties and fields; any other kind for the basic list columns.
 */
public class ListFieldSelector
{
	private ListFieldSelector()
	{
	}

	public static List of(int kind)
	{
		List options = new LinkedList();
		if (kind == 1)
		{
			ExpandOption expand = new ExpandOption("DataSource", "RootFolder", "RootFolder/Properties");
			SelectOption select = new SelectOption(new String[] {
				"*", "AllowDeletion", "OnQuickLaunch", "HasUniqueRoleAssignments",
				"DataSource", "RootFolder/ServerRelativeURL", "RootFolder/Properties/TimelineDefaultView",
				"RootFolder/Properties/TimelineAllViews", "RootFolder/Properties/Timeline_Timeline" });
			// Fields is expanded so that the Fields/ paths selected next are returned.
			expand.addProperty("Fields");
			select.addProperties(new String[] { "Fields/InternalName", "Fields/FieldTypeKind", "Fields/TypeAsString", "Fields/SchemaXml" });
			options.add(expand);
			options.add(select);
			return options;
		}
		options.add(new ExpandOption("RootFolder"));
		options.add(new SelectOption(new String[] {
			"BaseTemplate", "BaseType", "Id", "Title", "Hidden", "LastItemModifiedDate",
			"HasUniqueRoleAssignments", "ItemCount", "RootFolder/ServerRelativeURL", "ParentWebUrl",
			"EnableVersioning", "CurrentChangeToken" }));
		return options;
	}
}
