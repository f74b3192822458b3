/*
 * Console action that prints each contact of the working profile as a name-and-email pair, then
 * returns to the contacts menu whether it succeeds or fails.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ListContactsState extends ContactActionState {

	ListContactsState(ProjectInfo pjInfo, UserProfile profile, ConsoleState previousState) {
		super(pjInfo, profile, previousState);
	}

	@Override
	public String getName() {
		return "UpdateContacts.List";
	}

	@Override
	public Result runAction() {
		initMenu();

		try {
			List contacts = profile.getContactList();
			// An empty or missing list prints a message and still counts as success.
			if (contacts == null || contacts.size() == 0) {
				System.out.println("No contact found");
			} else {
				ArrayList list = new ArrayList();
				for (Iterator it = contacts.iterator(); it.hasNext();) {
					Contact c = (Contact)it.next();
					list.add(new OptionItem("Name: " + c.getName(), "Email: " + c.getEmail()));
				}

				// The packed list holds the joined strings, which are printed one per line; any
				// error shows the reason and returns the failure result.
				list = packStringWithIndentation(list, ", ");
				for (Iterator it = list.iterator(); it.hasNext();) {
					String s = (String)it.next();
					System.out.println(s);
				}
			}

			return successResult;
		} catch (Throwable t) {
			showErrorWithReason("Failed to list contacts", t);
		}
		return failureResult;
	}
}
