package com.ixdaria.cloudbacko.uicomponent.explorer;

/**
 * Listens to a JFileRestorerMainPanel (added with its addListener): a change of the restore
 * selection, a change of the delete option ("DELETE_ALL_FILES", "PIT_JOB", ...), and a delete
 * option chosen while no restore set is loaded yet.
 */
public interface FileRestorerListener
{
	void onUpdate();

	void onDeleteOptionChanged(String deleteOption);

	void onRestoreSetMissing(String deleteOption);
}
