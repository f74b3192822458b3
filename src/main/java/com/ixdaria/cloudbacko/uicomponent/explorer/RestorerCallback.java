package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * What a file restorer reports back to the panel that hosts it (JFileRestorerMainPanel): the
 * backup dates and times it loaded for the date and time combos, whether the filter can be
 * applied, a filter request, the restore set it loaded, and a change of its selection.
 */
public interface RestorerCallback
{
	void onDatesLoaded(Object dates);

	void onTimesLoaded(Object times);

	void onFilterApplyEnabled(boolean enabled);

	void onApplyFilter();

	void onRestoreSetLoaded(Object restoreSet);

	void onUpdate();
}
