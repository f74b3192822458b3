/*
 * Struts form bean holding search input for picking users: criteria text, the field to search by,
 * and the resulting users collection.
 */
package com.ixdaria.obs.www.system.groupPolicy.userGroup;

import org.apache.struts.action.ActionForm;

public class AssignUsersForm extends ActionForm {

   private String criteria = "";
   /**
    * Defaults to searching by "Name" until another value is set.
    */
   private String searchBy = "Name";
   private java.util.Collection users = new java.util.ArrayList(1);

   public AssignUsersForm() {
      super();
   }

   public void setSearchBy(String str) {
      searchBy = str;
   }

   public String getSearchBy() {
      return searchBy;
   }

   public String getCriteria() {
      return criteria;
   }

   public void setCriteria(String str) {
      criteria = str;
   }

   public java.util.Collection getUsers() {
      return users;
   }

   public void setUsers(java.util.Collection users) {
      this.users = users;
   }
}
