package com.ixdaria.afc.cloud.office365.teams;

/**
 * The Teams/Outlook constants interface its implementers name (OutlookManager, OutlookAttribute,
 * OutlookAttributeIterator, TeamsAttribute, TeamsAttributeIterator, TeamsBackupFileHandler). None of
 * them draws a member of its own from it (the debug flags they use come from IConstant), so it
 * declares none. Also named TeamsConstants in the 007 files.
 */
public interface TeamsConstant
{
}
