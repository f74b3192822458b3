// Written for this build: a contact of a v6 user profile (in no file); members taken from its callers
// (XmlProfile6/XmlProfile55 read and write ID, NAME and the e-mail address).
package com.ixdaria.cbs;

public class Contact3 {
  private String id;
  private String name;
  private String email;

  public Contact3(String id, String name, String email) {
    this.id = id;
    this.name = name;
    this.email = email;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public String getEmail() {
    return this.email;
  }

  public String toString() {
    return "ID=\"" + id + "\" NAME=\"" + name + "\" EMAIL=\"" + email + "\"";
  }
}
