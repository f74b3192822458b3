package com.ixdaria.sharepoint;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Holds a name and the shared items whose access control entries collectEntries sorts into the
 * caller's sets.
 */
public class AclEntryCollector {
	private String name;
	private List items;

	public String getName() {
		return name;
	}

	public List getItems() {
		return items;
	}

	/**
	 * Adds the access control entries of the shared items to the given sets.
	 * @param aclSet - set receiving the accepted entries
	 * @param notSupportedMailboxNameSet - lower-case names of the shared mailboxes
	 * @param deniedList - set receiving the entries which are not accepted
	 * @param notSupportedList - set receiving the duplicate entries of invalid users
	 */
	public void collectEntries( Set aclSet, HashSet notSupportedMailboxNameSet, Set deniedList, Set notSupportedList) {
		// A null aclSet returns at once, leaving the other sets untouched.
		if (aclSet == null) {
			return;
		}

		AclEntry ae;
		SharedItemInfo item;
		AccessLevel aL;

		for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
			item = (SharedItemInfo) iterator.next();

			///////////////////////////////////////////////////////////////////////////////
			//
			// Build an access control list entry
			//
			///////////////////////////////////////////////////////////////////////////////
			ae = buildAclEntry(notSupportedMailboxNameSet, item);

			// The denial checks run before the duplicate check, so a rejected item never reaches
			// aclSet.
			if (item.isDenied()) {
				deniedList.add(ae);
			}
			// Permissions which are not supported
			else if (AppConstants.UNSUPPORTED_PERMISSIONS.contains(item.getPermission()) ) {
				deniedList.add(ae);
			}
			else if (item.getAccessType() == null) {
				deniedList.add(ae);
			}
			// Only private, public and personal access levels are accepted
			else if ( (aL = AccessLevel.fromName(item.getAccessType())) != AccessLevel.PRIVATE && aL != AccessLevel.PUBLIC && aL != AccessLevel.PERSONAL) {
				deniedList.add(ae);
			}
			// Keep the first entry added
			else if (aclSet.add(ae)) {
				// Set.add returns false for an entry equal to one already held; that case falls
				// through to the else branch.
				continue;
			} else {
				// Replace the existing entry with a primary one
				if (ae.isPrimary()) {
					// Set.add never replaces an equal element, so the old entry must be removed
					// first for the primary one to be kept.
					aclSet.remove(ae);
					aclSet.add(ae);
				}

				// collect all invalid users
				if(item.isInvalidUser()) {
					notSupportedList.add(ae);
				}
			}
		}
	}

	private static AclEntry buildAclEntry(HashSet notSupportedMailboxNameSet, SharedItemInfo item) {
		AclEntry ae;
		String itemName;
		ae = new AclEntry();
		ae.setAccessType( item.getAccessType() );
		ae.setPermission( item.getPermission() );
		itemName = item.getUserName();

		// Matching ignores case only if notSupportedMailboxNameSet holds lower-case names. A null
		// or empty user name is never a shared mailbox.
		boolean isSharedMailbox = itemName != null && (!itemName.toLowerCase().isEmpty()) ? notSupportedMailboxNameSet.contains(itemName.toLowerCase()): false;
		ae.setUserName(itemName);
		ae.setSharedMailbox(isSharedMailbox);
		return ae;
	}
}
