// Written for this build, in no file: the v10 name of a managed metadata term group (flattened
// form: built com.ixdaria.sharepoint.TermGroup), as renronor ManagedMetadataUtils lists it.
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.TermGroup;

/**
 * A term group of the term store; the group's data and flags are those of TermGroup.
 */
public class Item extends TermGroup implements TermPath
{
}
