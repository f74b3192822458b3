// Written for this build, in no file: the v10 name of a managed metadata term (flattened form:
// built com.ixdaria.sharepoint.Term), as renronor ManagedMetadataUtils lists it.
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.Term;

/**
 * A term of a term set (or of a parent term); its data and labels are those of Term.
 */
public class ListEntry extends Term
{
}
