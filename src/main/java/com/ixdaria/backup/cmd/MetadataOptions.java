// Written for this build, in no file: the v10 name of the per-call lookup state a term store
// metadata load takes (flattened form: built com.ixdaria.sharepoint.LookupContext); renronor
// ManagedMetadataUtils passes it on, null for the plain list and get helpers.
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.LookupContext;

public class MetadataOptions extends LookupContext
{
}
