/*
 * Struts form holding a selected period string and a table bean of license modules, plus CSV
 * export modes mapped to file name prefixes. The period is emptied both at construction and on
 * each Struts reset.
 */
package com.ixdaria.cbs.system.lic.usage;

import com.ixdaria.atl.jsp.ListTableBean;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

@SuppressWarnings("serial")
public class EditUsageBean extends ActionForm {
  public enum ExportMode {
    EXPORT_CSV, EXPORT_USER_LICENSE_USAGE_CSV, EXPORT_STORAGE_USAGE_CSV;

    public String getName() {
      return name().toLowerCase();
    }

    /**
     * Matches format against each mode's lower-cased name: "export_storage_usage_csv" gives
     * "cbs_storage_usage_", while null or any unmatched value, including "export_csv", falls back
     * to "cbs_usage_".
     */
    public static String getFileNamePrefix(String format) {
      String prefix = "cbs_usage_";
      if (EXPORT_USER_LICENSE_USAGE_CSV.getName().equals(format)) {
        prefix = "cbs_user_license_usage_";
      } else if (EXPORT_STORAGE_USAGE_CSV.getName().equals(format)) {
        prefix = "cbs_storage_usage_";
      }
      return prefix;
    }
  }
  
  private ListTableBean licenseModules = new ListUsageModuleBean();
  private String period;

  public EditUsageBean() {
    resetValues();
  }

  public ListTableBean getLicenseModules() {
    return licenseModules;
  }

  public void setLicenseModules(ListTableBean licenseModules) {
    this.licenseModules = licenseModules;
  }

  public String getPeriod() {
    return period;
  }

  public void setPeriod(String period) {
    this.period = period;
  }

  public void resetValues() {
    setPeriod("");
  }
  
  /**
   * Any exception while reading the server license is swallowed, so a failed lookup reports false.
   */
  public static boolean isStorageMeterLicense() {
    boolean result = false;
    try {
      int license = com.ixdaria.obs.core.ServerConfig.getInstance().getLicense().getLicenseType();
      // license types 15 and 16 are metered by storage
      result = (license == 15 || license == 16);
    } catch (Exception e) {
    }
    return result;    
  }

  @Override
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    super.reset(mapping, request);
    // Struts calls reset before applying request parameters, so the period starts empty unless the
    // request sets it.
    resetValues();
  }

}
