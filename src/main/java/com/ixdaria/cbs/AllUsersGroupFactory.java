/*
 * Builds a fixed UserGroup with ID "1", name "All Users", backup-user type, a username list
 * holding only "2", empty strings and an empty contact list.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;

public class AllUsersGroupFactory {
	
	public static UserGroup createAllUsersGroup() {
	
		ArrayList<String> usernameList = new ArrayList<String>();
		usernameList.add("2");
		
		return new UserGroup("1", "All Users", User.Type.BACKUP_USER, "", usernameList, "", new ArrayList<Contact>());
	}
}
