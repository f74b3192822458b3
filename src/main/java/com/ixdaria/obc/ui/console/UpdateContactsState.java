/*
 * Contacts submenu of the console: every action edits one clone of the stored user profile. List,
 * Update, Add and Delete all share that clone and return here. Save and Return copies between the
 * clone and the stored profile and saves unless the list is empty, while Discard copies the other
 * way. Which items appear depends on the contact privileges, and they are numbered in the order
 * added.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.afc.mail.SMimeCertManager;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UpdateContactsState extends ConsoleState {
	UserProfile profile;
	/**
	 * Insertion order keeps the menu numbers 1..n in the order the items are put.
	 */
	private Map<String, MenuItem> menuItems = new LinkedHashMap<String, MenuItem>();

	public UpdateContactsState(ProjectInfo pjInfo, ConsoleState previousState) {
		super(pjInfo, previousState);
		profile = pjInfo.getUserProfile().clone();
	}

	@Override
	protected void buildMenu() {
		// For example, when isRestricted returns true, with Add but not Remove access, the menu is
		// 1 List, 2 Update, 3 Add, 4 Save and Return, 5 Discard and return; otherwise it is 1
		// List, 2 Return.
		int i = 1;
		menuItems.put(String.valueOf(i++), new MenuItem("List", new ListContactsState(pjInfo, profile, this), new Result(this)));
		if (PrivilegeChecker.isRestricted(PrivilegeConstant$Privilege.ContactsSettings.getID()))
		{
			menuItems.put(String.valueOf(i++), new MenuItem("Update", new UpdateContactState(pjInfo, profile, this), new Result(this)));
			if(PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.AddContact.getID()))
			{
				menuItems.put(String.valueOf(i++), new MenuItem("Add", new AddContactState(pjInfo, profile, this), new Result(this)));
			}
			if(PrivilegeChecker.hasAccess(PrivilegeConstant$Privilege.RemoveContact.getID()))
			{
				menuItems.put(String.valueOf(i++), new MenuItem("Delete", new DeleteContactState(pjInfo, profile, this), new Result(this)));
			}
			menuItems.put(String.valueOf(i++), new MenuItem("Save and Return", previousState, new Result(this)) {
				@Override
				protected void prepare() {
					// An empty list skips the save and copies the stored profile the other way
					// instead; a failed copy or save prints a message, and the item still goes to
					// the previous state.
					if (profile.getContactList().size() > 0) {
						try {
							profile.copy(pjInfo.getUserProfile());
							ConsoleState.saveProfile(pjInfo);
						} catch (Throwable e) {
							System.err.println("IO Exception Raised when updating Contacts Setting");
						}
					} else {
						System.out.println("Contact list cannot be empty. Please return");
						pjInfo.getUserProfile().copy(profile);
					}
				}
			});
			menuItems.put(String.valueOf(i++), new MenuItem("Discard and return", previousState, new Result(this)) {
				@Override
				protected void prepare() {
					pjInfo.getUserProfile().copy(profile);
				}
			});
		}
		else
		{
			menuItems.put(String.valueOf(i++), new ReturnMenuItem("Return", previousState, new Result(this)));
		}

		MenuRunner.applyResultsToState(this, menuItems);
	}

	@Override
	public String getName() {
		return "UpdateContacts";
	}

	@Override
	public Result runAction() {
		initMenu();

		return MenuRunner.runMenu(menuItems, "Contacts");
	}

	/**
	 * A missing name throws, which the calling action reports as a failure.
	 */
	private static Contact findContact(UserProfile profile, String name) throws Exception {
		Contact c = profile.getContactByName(name);
		if (c == null) {
			throw new Exception("Contact does not exist");
		}

		return c;
	}

	/**
	 * Every field is prompted again and set as soon as it is read, so a later failure, such as an
	 * unreadable certificate, leaves the earlier fields changed on an existing contact.
	 */
	private static void updateContact(UserProfile profile, Contact c) throws Exception {
		String name = promptString("Name");

		List contacts = profile.getContactList();
		if (contacts != null && contacts.size() > 0) {
			for (Iterator it = contacts.iterator(); it.hasNext();) {
				Contact oldc = (Contact)it.next();
				// The contact's own ID is skipped, so it may keep its current name; the check runs
				// before any field is set.
				if (!oldc.getID().equals(c.getID()) && name.equals(oldc.getName())) {
					throw new Exception("The name is already in use!");
				}
			}
		}

		c.setName(name);
		c.setEmail(promptEmail("Email"));
		boolean encryptEmail = promptYesNo("Send me encrypted email (S/MIME)");
		// Certificate work happens only when the choice changes: turning encryption on loads a
		// certificate file, turning it off clears the certificate, and leaving it unchanged keeps
		// the old one.
		if (encryptEmail != c.isEncryptEmail()) {
			c.setEncryptEmail(encryptEmail);
			if (encryptEmail) {
				String pass = promptRawNonEmpty("Password");
				SMimeCertManager certManager = new SMimeCertManager(pass);
				File certFile = new File(promptString("Certificate File Path"));

				FileInputStream in = null;
				try {
					in = new FileInputStream(certFile);
					certManager.loadCert(in);
					c.setCertificate(certManager.getEncodedCert());
				} finally {
					if (in != null) {
						in.close();
					}
				}
			} else {
				c.setCertificate("");
			}
		}
		c.setAddress(promptString("Address"));
		c.setCompany(promptString("Company"));
		c.setWebsite(promptString("Website"));
		c.setPhone1(promptString("Phone 1"));
		c.setPhone2(promptString("Phone 2"));
	}

	/** Asks for the name of a contact, then for each of its fields again (updateContact). */
	static class UpdateContactState extends ContactActionState {
		UpdateContactState(ProjectInfo pjInfo, UserProfile profile, ConsoleState previousState) {
			super(pjInfo, profile, previousState);
		}

		@Override
		public String getName() {
			return "UpdateContacts.Update";
		}

		@Override
		public Result runAction() {
			initMenu();
			try {
				updateContact(profile, findContact(profile, promptNonEmpty("Name of the contact to update")));
				return successResult;
			} catch (Throwable t) {
				showErrorWithReason("Failed to update contact", t);
			}
			return failureResult;
		}
	}

	/** Asks for the fields of a new contact (updateContact) and adds it to the working profile. */
	static class AddContactState extends ContactActionState {
		AddContactState(ProjectInfo pjInfo, UserProfile profile, ConsoleState previousState) {
			super(pjInfo, profile, previousState);
		}

		@Override
		public String getName() {
			return "UpdateContacts.Add";
		}

		@Override
		public Result runAction() {
			initMenu();
			try {
				Contact c = new Contact();
				updateContact(profile, c);
				// The contact is added only after every prompt succeeds.
				profile.addContact(c);
				return successResult;
			} catch (Throwable t) {
				showErrorWithReason("Failed to add contact", t);
			}
			return failureResult;
		}
	}

	/** Asks for the name of a contact and removes it from the working profile. */
	static class DeleteContactState extends ContactActionState {
		DeleteContactState(ProjectInfo pjInfo, UserProfile profile, ConsoleState previousState) {
			super(pjInfo, profile, previousState);
		}

		@Override
		public String getName() {
			return "UpdateContacts.Delete";
		}

		@Override
		public Result runAction() {
			initMenu();
			try {
				// Deletion acts on the working clone only; it reaches the stored profile through
				// Save and Return.
				profile.removeContact(findContact(profile, promptNonEmpty("Name of the contact to delete")));
				return successResult;
			} catch (Throwable t) {
				showErrorWithReason("Failed to delete contact", t);
			}
			return failureResult;
		}
	}
}
