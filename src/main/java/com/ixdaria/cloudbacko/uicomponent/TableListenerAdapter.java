package com.ixdaria.cloudbacko.uicomponent;

/**
 * Written for this build (in no copy): the base the report panels extend for their TableListener
 * (JBackupBSetTableReportPanel overrides onFiltersChanged).
 */
public abstract class TableListenerAdapter implements TableListener
{
}
