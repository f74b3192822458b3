/*
 * Builds two preset backup-user groups with fixed ids and names; each call returns a new UserGroup
 * whose policy id list holds exactly one id.
 */
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.cpf.User;
import com.ixdaria.obx.cxp.cpf.UserGroup;

import java.util.ArrayList;
import java.util.List;

public class DefaultUserGroups {
   public static UserGroup createAllUsersGroup() {
      List<String> policyIdList = new ArrayList<String>();
      policyIdList.add("2");
      return new UserGroup("1", "All Users", User.Type.BACKUP_USER, "", policyIdList, "", new ArrayList());
   }

   /**
    * Same shape as the group above, differing only in its ids and name.
    */
   public static UserGroup createNonImmutableDestinationGroup() {
      List<String> policyIdList = new ArrayList<String>();
      policyIdList.add("4");
      return new UserGroup("3", "Non-Immutable Destination Group", User.Type.BACKUP_USER, "", policyIdList, "", new ArrayList());
   }
}
