/*
 * Holds one filter: a key, a name, a top path, a match type, include, only and apply flags, a list
 * of patterns and a note. Every field is fixed at construction and read through getters, several
 * of which also exist under second names for the profile readers and writers. Equality rests on
 * the name alone, and toString renders the settings as quoted pairs.
 */
package com.ixdaria.cbs;

import java.util.ArrayList;
import java.util.List;

public class FileFilter2 {
  /**
   * Exposed through both getKey and getId; likewise, path is exposed through getPath and
   * getTopDir, and each flag through a get and an is accessor.
   */
  private String key;
  private String name;
  private String path;
  private String type;
  private boolean include; // {include,exclude}
  private boolean only;    // {false,true}
  private boolean applyDir;    // {true,false}
  private boolean applyFile;   // {true,false}
  /**
   * Kept as the caller's list without a copy, and getPatterns returns that same list, so changes
   * on either side show in this filter and in toString.
   */
  private List<String> patterns;
  private String note;

  public FileFilter2() {
    // The default is key -1, name Filter, path C:\, type START_WITH, every flag false and an empty
    // mutable pattern list, with an empty note from the shorter constructor.
    this("-1", "Filter", "C:\\", "START_WITH", false, false, false, false, new ArrayList<String>());
  }

  public FileFilter2(String key, String name, String path, String type, boolean include, boolean only, boolean applyDir, boolean applyFile, List<String> patterns) {
    this(key, name, path, type, include, only, applyDir, applyFile, patterns, "");
  }

  public FileFilter2(String key, String name, String path, String type, boolean include, boolean only, boolean applyDir, boolean applyFile, List<String> patterns, String note) {
    this.key = key;
    this.name = name;
    this.path = path;
    this.type = type;
    this.include = include;
    this.only = only;
    this.applyDir = applyDir;
    this.applyFile = applyFile;
    this.patterns = patterns;
    this.note = note;
  }

  public String getKey() {
    return this.key;
  }

  public String getName() {
    return this.name;
  }

  public String getPath() {
    return this.path;
  }

  public String getType() {
    return this.type;
  }

  public boolean getInclude() {
    return this.include;
  }

  public boolean getOnly() {
    return this.only;
  }

  public boolean getApplyDir() {
    return this.applyDir;
  }

  public boolean getApplyFile() {
    return this.applyFile;
  }

  public List<String> getPatterns() {
    return this.patterns;
  }

  public String getNote() {
    return this.note;
  }

  public boolean equals(Object object) {
    if (object == null || !(object instanceof FileFilter2)) {
      return false;
    }
    FileFilter2 other = (FileFilter2) object;
    // Two filters with the same name but different paths or patterns are equal; a null name in
    // this filter throws NullPointerException.
    return (this.name.equals(other.name));
  }

  public String toString() {
    String result = "NAME=\"" + this.name + "\" TYPE=\"" + this.type + "\" ONLY=\"" + (this.only ? "Y" : "N") + "\""
          + " INCLUDE=\"" + (this.include ? "Y" : "N") + "\""
          + " APPLY_DIR=\"" + (this.applyDir ? "Y" : "N") + "\" APPLY_FILE=\"" + (this.applyFile ? "Y" : "N") + "\""
          + " PATTERN=\"";
    // Patterns are joined with ", " and the closing quote follows the last one, so ["*.doc",
    // "*.txt"] gives PATTERN="*.doc, *.txt".
    for (int i = 0; i < this.patterns.size(); i++) {
      result += this.patterns.get(i);
      if (i != this.patterns.size() - 1) result += ", ";
      else result += "\"";
    }
    return result;
  }

  // The v6 profile names (obs.obc6.XmlProfile6 writes ID/TOP_DIR/INCLUDE/ONLY/APPLY_DIR/APPLY_FILE from
  // them; its reader passes those attributes to the constructor as key, path, include, only, applyDir, applyFile).
  public String getId() {
    return this.key;
  }

  public String getTopDir() {
    return this.path;
  }

  public boolean isInclude() {
    return this.include;
  }

  public boolean isOnly() {
    return this.only;
  }

  public boolean isApplyDir() {
    return this.applyDir;
  }

  public boolean isApplyFile() {
    return this.applyFile;
  }

  // The v5.5 profile names (obs.obc55.XmlProfile55).
  public boolean isApplyToDir() {
    return this.applyDir;
  }

  public boolean isApplyToFile() {
    return this.applyFile;
  }
}
