// Written for this build: a v6 backup set's pre- or post-backup command (in no file); members taken
// from its callers (XmlProfile6/XmlProfile55 read and write it, UserConverter2 builds it from a v10 Command).
package com.ixdaria.cbs;

public class Command2 {
  private String id;
  private String name;
  private String path; // the command line
  private String workingDir;

  public Command2(String id, String name, String path, String workingDir) {
    this.id = id;
    this.name = name;
    this.path = path;
    this.workingDir = workingDir;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public String getPath() {
    return this.path;
  }

  public String getWorkingDir() {
    return this.workingDir;
  }

  public String toString() {
    return "ID=\"" + id + "\" NAME=\"" + name + "\" PATH=\"" + path + "\" WORKING_DIR=\"" + workingDir + "\"";
  }
}
