// Written for this build (in no file): the marker SharePointOnlineManager$NamedSharePointDummyFolder carries,
// telling a fixed tree folder (Microsoft 365, Site Collections) from a real SharePoint entry; no members.
package com.ixdaria.afc.cloud.office365.sharepoint;

public interface DummyFolderMarker
{
}
