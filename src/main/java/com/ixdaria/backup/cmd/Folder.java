// Written for this build, in no file: the v10 name of a managed metadata term set (flattened
// form: built com.ixdaria.sharepoint.TermSet), as renronor ManagedMetadataUtils lists it.
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.TermSet;

/**
 * A term set of a term group; the set's data, labels and flags are those of TermSet.
 */
public class Folder extends TermSet implements TermPath
{
}
