/*
 * Owner options for contacts: never shared, and the owner id is null.
 */
package com.ixdaria.cloud;

class ContactsOwner extends DirectoryOptions {
  ContactsOwner(String name) {
    super(name);
  }

  public boolean isSharedAccess() {
    return false;
  }

  public String getOwnerId() {
    return null;
  }
}
