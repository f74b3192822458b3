/*
 * Supplies the key class name, title, paste hint and description for a page of included backup
 * sources. Subclasses name the source kind through getSourceName, which is inserted into the
 * description.
 */
package com.ixdaria.obc.ui.console;

public abstract class SelectedSourceSettings extends SourceSettings
{
	protected SelectedSourceSettings()
	{
	}

	@Override
	protected String getClassName()
	{
		return "com.ixdaria.obx.cxp.cloud.SelectedSource";
	}

	@Override
	protected String getTitle()
	{
		return "Selected Source";
	}

	@Override
	protected String getPluralName()
	{
		return getPasteHint("selected sources");
	}

	@Override
	protected String getDescription()
	{
		return "This includes the " + getSourceName() + " you want to backup";
	}

	protected abstract String getSourceName();
}
