package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * A RestorerCallback that ignores every report; a host overrides only the reports it uses.
 */
public abstract class AbstractRestorerCallback implements RestorerCallback
{
	public void onDatesLoaded(Object dates)
	{
	}

	public void onTimesLoaded(Object times)
	{
	}

	public void onFilterApplyEnabled(boolean enabled)
	{
	}

	public void onApplyFilter()
	{
	}

	public void onRestoreSetLoaded(Object restoreSet)
	{
	}

	public void onUpdate()
	{
	}
}
