package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * A SelectionListener whose hooks do nothing, so a listener overrides only the events it needs.
 */
public class SelectionEventAdapter implements SelectionListener
{
	@Override
	public void onSelect(ExplorerItem node)
	{
	}

	@Override
	public void onRefresh()
	{
	}

	@Override
	public void onItemSelected(Object item)
	{
	}
}
