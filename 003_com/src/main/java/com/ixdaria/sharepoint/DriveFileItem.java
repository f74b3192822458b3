/*
 * Wraps a Drive File as a sortable key of parent id, then file id, and keeps the File's JSON text
 * next to the object. getFile rebuilds the File from that text only when no File is held. Key-only
 * items from of, ofParent and upperBound carry ids but no JSON or File, so they serve only for
 * comparison. compareTo orders all of them the same way.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.google.api.services.drive.model.File;

public class DriveFileItem implements SortKey {

  private String parentFileId;
  private String fileId;
  private String json;
  private File file;

  public DriveFileItem() {
  }

  public DriveFileItem(File file) {
    this(DriveUtils.getParentId(file), file);
  }

  /**
   * Stores file.toString() as json beside the File. getFile parses json only when the file field
   * is null.
   */
  public DriveFileItem(String parentFileId, File file) {
    this.parentFileId = parentFileId;
    this.fileId = file.getId();
    this.json = file.toString();
    this.file = file;
  }

  private DriveFileItem(String parentFileId, String fileId) {
    this.parentFileId = parentFileId;
    this.fileId = fileId;
  }

  public static DriveFileItem of(String parentFileId, String fileId) {
    return new DriveFileItem(parentFileId, fileId);
  }

  public static DriveFileItem ofParent(String parentFileId) {
    return new DriveFileItem(parentFileId, "");
  }

  public static DriveFileItem upperBound(String parentFileId) {
    return new DriveFileItem(parentFileId, "\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff\uffff");
  }

  public File getFile() {
    // The File is rebuilt from json once and then reused on later calls.
    if (file == null) {
      file = DriveUtils.toFile(json);
    }
    return file;
  }

  /**
   * Compare with given object for sorting.
   *
   * @param target reference of the given object.
   * @return 1:this bigger than given object, 0:same, -1:smaller than given object.
   */
  public int compareTo(DriveFileItem target) {
    // A null target sorts before any item, so this returns 1.
    if (target == null) {
      return 1;
    }

    if (parentFileId != null && target.parentFileId == null) {
      // non null always greater than null
      return 1;
    }

    // Only the case of this parent being non-null and the target's being null is decided above.
    // Every other mix of nulls, and the normal case, is left to StringUtil.compare.
    int diff = StringUtil.compare(parentFileId, target.parentFileId);
    if (diff != 0) {
      return diff;
    }

    if (fileId != null && target.fileId == null) {
      // non null always greater than null
      return 1;
    }

    return StringUtil.compare(fileId, target.fileId);
  }

  @Override
  public int compareTo(Object target) {
    // Because of the cast, any argument that is not a DriveFileItem throws ClassCastException.
    return compareTo((DriveFileItem) target);
  }
}
