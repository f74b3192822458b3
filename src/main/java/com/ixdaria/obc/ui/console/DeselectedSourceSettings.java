/*
 * Supplies the key class name, title, paste hint and description for a page of excluded sources.
 * Subclasses only name the kind of source through getSourceName, and that name is put into the
 * description text.
 */
package com.ixdaria.obc.ui.console;

abstract class DeselectedSourceSettings extends SourceSettings
{

	@Override
	protected String getClassName()
	{
		return "com.ixdaria.obx.cxp.cloud.DeselectedSource";
	}

	@Override
	protected String getTitle()
	{
		return "Deselected Source";
	}

	@Override
	protected String getPluralName()
	{
		return getPasteHint("deselected sources");
	}

	@Override
	protected String getDescription()
	{
		return "This excludes the " + getSourceName() + " from the included source";
	}

	protected abstract String getSourceName();

}
