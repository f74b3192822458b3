/*
 * Wraps the values of one list item version and turns its version id and modified time into a
 * short string of the form v=<id>,d=<date>. The two static name sets are filled once when the
 * class loads and can be read from any thread. getValues falls back to an empty map while source
 * is unset.
 */
package com.renronor.share;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class ListItemFields implements Serializable {

  protected static final ConcurrentHashMap.KeySetView<String, Boolean> versionFieldNames = ConcurrentHashMap.newKeySet();
  protected static final ConcurrentHashMap.KeySetView<String, Boolean> metadataFieldNames = ConcurrentHashMap.newKeySet();

  static {
    versionFieldNames.add("VersionId");
    versionFieldNames.add("Modified");
    versionFieldNames.add("Modified_x005f_x0020_x005f_By");

    metadataFieldNames.add("CheckInComment");
    metadataFieldNames.add("Created");
    metadataFieldNames.add("ID");
    metadataFieldNames.add("IsCurrentVersion");
    metadataFieldNames.add("Size");
    metadataFieldNames.add("Url");
    metadataFieldNames.add("VersionLabel");
  }

  protected Map<String,ODataPrimitiveValue> fields = new LinkedHashMap<String,ODataPrimitiveValue>();

  public Map<String,NamedItem> getValues() {
    return source != null ? source.getValues() : Collections.emptyMap();
  }

  public Map<String,ODataPrimitiveValue> getFields() {
    return fields;
  }

  protected VersionEntry source = null;

  /**
   * A null info passes a null time zone to parseDate.
   */
  public static String formatDate(String d, ListEntryInfo info) {
    return OdataEncoder.formatDate(OdataEncoder.parseDate(d,
        info != null ? TimeZone.getTimeZone(OdataEncoder.toTimeZoneId(info.getTimeZone())) : null));
  }

  /**
   * A missing or non-primitive VersionId or Modified leaves its part empty. An item with neither
   * yields v=,d=, and one with only VersionId 512 yields v=512,d=.
   */
  public String toVersionString(ListEntryInfo info) {
    String version_str = "v=";
    Map<String,NamedItem> values = getValues();
    NamedItem ni_versionId = values.get("VersionId");

    if (ni_versionId instanceof ODataPrimitiveValue) {
      version_str += ((ODataPrimitiveValue)ni_versionId).getRawValue();
    }

    NamedItem ni_date = values.get("Modified");
    version_str += ",d=";

    if (ni_date instanceof ODataPrimitiveValue) {
      String d = ((ODataPrimitiveValue) ni_date).getRawValue();

      // The Z is appended before formatting, so if formatting fails the raw value, already
      // suffixed, is used as it stands.
      try {
        if (!d.endsWith("Z")) {
          d += "Z";
        }

        d = formatDate(d, info);
      } catch (Throwable t) {}

      version_str += d ;
    }

    return version_str;
  }

  /**
   * Unlike toVersionString, no Z is appended here, and a null modifiedDate leaves the date part
   * empty.
   */
  public static String buildVersionString(String versionId, ListItem item, ListEntryInfo info) {
    String ss = "v=" + versionId;
    ss += ",d=";

    if (item.modifiedDate != null) {
      String d = item.modifiedDate.getValue();

      try {
        d = formatDate(d, info);
      } catch (Throwable t) {}

      ss += d;
    }

    return ss;
  }

}
