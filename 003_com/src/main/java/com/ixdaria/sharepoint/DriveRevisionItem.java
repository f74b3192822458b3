/*
 * Wraps a Drive Revision as a sortable key of parent file id, then revision id. It also stores the
 * revision's modified time and JSON text as strings. getRevision rebuilds the Revision from that
 * JSON on first use when no object is held. Key-only items from of, ofParent and upperBound pass a
 * null Revision, so they hold ids only and serve for comparison.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.Revision;

public class DriveRevisionItem implements SortKey {

  private String parentFileId;
  private String revisionId;
  private String modifiedTime;
  private String json;
  private Revision revision;

  private DriveRevisionItem() {
  }

  public DriveRevisionItem(String parentFileId, String revisionId, Revision revision) {
    this.parentFileId = parentFileId;
    this.revisionId = revisionId;

    // With a Revision present, modifiedTime keeps its DateTime string form, or null when the
    // revision has no time. json keeps the full text that getRevision parses.
    if (revision != null) {
      DateTime modifiedTime = revision.getModifiedTime();
      this.modifiedTime = modifiedTime != null ? modifiedTime.toString() : null;

      json = revision.toString();
    }
    else {
      // The local modifiedTime exists only inside the if block, so here the name refers to the
      // field.
      modifiedTime = null;
      json = null;
    }

    this.revision = revision;
  }

  private DriveRevisionItem(String parentFileId, String revisionId) {
    this(parentFileId, revisionId, null);
  }

  public static DriveRevisionItem of(String parentFileId, String revisionId) {
    return new DriveRevisionItem(parentFileId, revisionId);
  }

  public static DriveRevisionItem ofParent(String parentFileId) {
    return new DriveRevisionItem(parentFileId, "");
  }

  public static DriveRevisionItem upperBound(String parentFileId) {
    return new DriveRevisionItem(parentFileId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
  }

  public Revision getRevision() {
    // Parsed from json only when no Revision object is held; the result is then kept for later
    // calls.
    if (revision == null) {
      revision = DriveUtils.toRevision(json);
    }
    return revision;
  }

  /**
   * Compare with given object for sorting.
   *
   * @param target reference of the given object.
   * @return 1:this bigger than given object, 0:same, -1:smaller than given object.
   */
  public int compareTo(DriveRevisionItem target) {
    if (target == null) {
      return 1;
    }

    // Unlike DriveFileItem, there is no explicit null branch for the ids: StringUtil.compare
    // decides every case. modifiedTime plays no part in the order.
    int diff = StringUtil.compare(parentFileId, target.parentFileId);
    if (diff != 0) {
      return diff;
    }

    return StringUtil.compare(revisionId, target.revisionId);
  }

  @Override
  public int compareTo(Object target) {
    // Any argument that is not a DriveRevisionItem throws ClassCastException at this cast.
    return compareTo((DriveRevisionItem) target);
  }
}
