package com.ixdaria.sharepoint;

class VmVersionInfo {

  /**
   * Builds the version string; null or empty values are left out
   * @param aVmName   potentially null
   * @param objectKey potentially null
   */
  static String buildVersionString(String versionStr, String vcVersion, String aVmName, String objectKey) {
    // Pipe-separated key=value pairs, for example "version=1.0|vmver=vmx-13|iid=web01|id=abc"; the
    // version key is always present.
    String verStr = "version" + "=" + versionStr;
    verStr = vcVersion == null || "".equals(vcVersion) ? verStr : verStr + "|" + "vmver" + "=" + vcVersion;
    verStr = aVmName == null || "".equals(aVmName) ? verStr : verStr + "|" + "iid" + "=" + aVmName;
    verStr = objectKey == null || "".equals(objectKey) ? verStr : verStr + "|" + "id" + "=" + objectKey;
    return verStr;
  }

}
