/*
 * A concrete Google Workspace include filter. Every constructor chains into the protected one,
 * which fixes GwsFilter's enabled and active flags to true and passes the caller's two flags into
 * its only and recursive parameters. It adds its own debug switch, requires the same class in
 * equals, and clones and copies as GwsIncludeFilter.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.google.workspace.WorkspaceResourceTypes;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailLabels;
import com.ixdaria.afc.cxp.IKey;

import java.util.List;

public class GwsIncludeFilter extends GwsFilter implements WorkspaceResourceTypes, GmailLabels {
  /**
   * Debugging is on when DEBUG is set or the system property "<class name>.debug" equals "true",
   * ignoring case.
   */
  public static final boolean includeFilterDebug = DEBUG || "true".equalsIgnoreCase(System.getProperty(GwsIncludeFilter.class.getName() + ".debug"));

  public GwsIncludeFilter() {
    // The no-argument form passes nulls and false flags. clone uses it to create the empty target.
    this(null, null, null, null, null, false, false, null);
  }

  public GwsIncludeFilter(String title, String sTopDir, String topDirDisplay, String targetType, String type, boolean bActive, boolean bRecursive, List<Pattern> incExcList) {
    // When no ID is given, generateID supplies a new one.
    this(generateID(), title, sTopDir, topDirDisplay, targetType, type, bActive, bRecursive, incExcList);
  }

  public GwsIncludeFilter(String id, String title, String sTopDir, String topDirDisplay, String targetType, String type, boolean bActive, boolean bRecursive, List<Pattern> incExcList) {
    this(GwsIncludeFilter.class.getName(), id, title, sTopDir, topDirDisplay, targetType, type, bActive, bRecursive, incExcList);
  }

  protected GwsIncludeFilter(String className, String id, String title, String sTopDir, String topDirDisplay, String targetType, String type, boolean bActive, boolean bRecursive, List<Pattern> incExcList) {
    super(className, id, title, sTopDir, topDirDisplay, targetType, type, true, true, bActive, bRecursive, incExcList);
  }

  @Override
  protected String getClassName() {
    return "GwsIncludeFilter";
  }

  @Override
  protected boolean isDebug() {
    // Debug output appears when either this class's switch or GwsFilter's is on.
    return includeFilterDebug || super.isDebug();
  }

  /**
   * Test for equality
   *
   * @param object object to compare
   *
   * @return boolean
   */
  @Override
  public boolean equals(Object object) {
    // Only another GwsIncludeFilter can be equal. The remaining comparison is done by
    // GwsFilter.equals.
    if (!(object instanceof GwsIncludeFilter)) {
      return false;
    }

    return super.equals(object);
  }

  /**
   * clone it
   *
   * @return GwsIncludeFilter
   */
  @Override
  public GwsIncludeFilter clone() {
    // A new empty instance is filled from this filter by the base clone.
    return (GwsIncludeFilter) clone(new GwsIncludeFilter());
  }

  /**
   * clone and set to a key
   *
   * @param oKey key to be a copy from original key
   *
   * @return Key
   */
  @Override
  public GwsIncludeFilter copy(IKey oKey) {
    // A null key yields a clone, and any other key type throws. The typed copy returns the source
    // object passed in.
    if (oKey == null) {
      return clone();
    }
    else if (!(oKey instanceof GwsIncludeFilter)) {
      throw new IllegalArgumentException("[GwsIncludeFilter.copy] Incompatible type, GwsIncludeFilter object is required.");
    }

    return (GwsIncludeFilter) copy((GwsIncludeFilter) oKey);
  }

}
