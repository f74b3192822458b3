package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.FileBean;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.acp.brand.cbs.ServerSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.ConnectorSettings;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.SSLCertificate;
import com.ixdaria.afc.acp.brand.cbs.connectorSettings.WebServer;
import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties.InstallerConf;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.AmazonCloudDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.ApplicationName;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.DropboxDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.GoogleDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDrive4BizDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.OneDriveDestination;
import com.ixdaria.afc.acp.brand.cbs.predefinedDestinations.PredefinedDestinations;
import com.ixdaria.afc.acp.brand.cbs.reportSettings.ReportSettings;
import com.ixdaria.afc.acp.brand.obc.customFiles.CustomFiles;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean;
import com.ixdaria.afc.acp.brand.obc.customProperties.PropBean;
import com.ixdaria.afc.acp.brand.obc.mobile.MobileSettings;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditDestinationBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.Category;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean.CustomFileBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAuthenticatorBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditPredefinedDestinationsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;
import com.ixdaria.cbs.system.config.system.EditServerSetting;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.connector.element.IConnectorConstants;

import jakarta.servlet.http.HttpServletRequest;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant {

  /**
   * Copies each destination flag from the admin's settings onto the bean one by one. A new
   * destination type needs its own line here, or the bean keeps that setter's default.
   */
  public static void setEditDestinationSettingsBean(EditDestinationBean bean, Admin admin) {

    Admin.DestinationSettings ds = admin.getDestinationSettings();

    bean.setLocal(ds.isLocal());
    bean.setS3(ds.isS3());
    bean.setAWSCompatible(ds.isAWSCompatible());
    bean.setWasabi(ds.isWasabi());
    bean.setBackblaze(ds.isBackblaze());
    bean.setGCS(ds.isGCS());
    bean.setGDrive(ds.isGDrive());
    bean.setAzure(ds.isAzure());

    bean.setOneDrive(ds.isOneDrive());
    bean.setOneDrive4Biz(ds.isOneDrive4Biz());
    bean.setRackspace(ds.isRackspace());
    bean.setOpenStack(ds.isOpenStack());
    bean.setDropbox(ds.isDropbox());

    bean.setFTP(ds.isFTP());
    bean.setSFTP(ds.isSFTP());

    bean.setCTYun(ds.isCTYun());
    bean.setAliyun(ds.isAliyun());
    
    bean.setAmazonCloudDrive(ds.isAmazonCloudDrive());

    bean.setCBS(ds.isCBS());
		bean.setAllowRestoreDrill(ds.isAllowRestoreDrill());
  }

  /**
   * Assembles every branding tab from one ServerSettings. A null ServerSettings is rejected here,
   * while the per-tab builders below treat a null section as an empty bean. The argument order
   * must match the EditBrandingCBSBean constructor.
   */
  public static EditBrandingCBSBean getEditBrandingCbsBean(Admin admin, ServerSettings ss, HttpServletRequest request) {

    if (ss == null) {

      throw new IllegalArgumentException("[Index.getEditBrandingCbsBean] serverSettings is null");
    }

    return new EditBrandingCBSBean(
        getEditUserInterfaceBean(ss, request),
        getEditConnectorSettingsBean(ss.getConnectorSettings(), request),
        getEditPredefinedDestinationsBean(ss.getPredefinedDestinations()),
        getEditReportSettingsBean(ss.getReportSettings(), request),
        new EditHelpSettingsBean(),
        getEditPropertiesBeanList(ss.getCustomProperties()),
        new ListPropertiesBean(Product.CBS),
        getEditCustomFilesBean(ss.getCustomFiles(), request),
        getEditBuildOptionsBean(admin, ss.getBuildOptions(), request));
  }

  /**
   * Returns the stored file for this type, or a placeholder when none is stored, so callers never
   * get null back. The placeholder sits under the type's first parent directory, or under
   * CUSTOM_CBS when it has none. Its last-uploaded time is -1 and its content is an empty byte
   * array.
   */
  private static FileBean getFileBean(CustomFiles files, FileType ft) {

    FileBean filebn = files.getFile(ft);

    if (filebn == null) {

      String path =
          ft.getParentDirs().length > 0 ? ft.getParentDirs()[0].getPath() : FilePath.CUSTOM_CBS.getPath();

      filebn = new FileBean(ft.getType(), ft.getName(), path + File.separator + ft.getPath(), -1, new byte[0]);

    } else if ((filebn.getSubstance() == null || filebn.getSubstance().length == 0)
        && (filebn.getLocalFilePath() == null || filebn.getLocalFilePath().isEmpty())) {
			filebn.setLastUploaded(-1);
    }

    return filebn;
  }

  /**
   * Builds the view bean for one branding file. It returns an empty CustomFileBean when the file
   * is null or its type code has no matching FileType, so one bad entry does not stop the list
   * from being built.
   */
  private static CustomFileBean getCustomFileBean(Category category,
                                                  FileBean filebn,
                                                  boolean useFor16x,
                                                  boolean useDpi,
                                                  HttpServletRequest request) {

    if (filebn == null) {

      return new CustomFileBean();
    }

    FileType ft = FileType.getFileType(filebn.getType());

    if (ft == null) {

      return new CustomFileBean();
    }

    byte[] substance = filebn.getSubstance();

    // When the bean holds no bytes but points to a local file, the content and the reported size
    // come from that file instead. Otherwise the size is the length of the bytes already held.
    if ((filebn.getSubstance() == null || filebn.getSubstance().length == 0)
        && filebn.getLocalFilePath() != null && !filebn.getLocalFilePath().isEmpty()) {

      substance = BrandingManager.readFileSubstance(filebn);
    }

    return new CustomFileBean(category.getName(),
        filebn.getType(),
        filebn.getName(),
        filebn.getPath(),
        ft.getWidth(),
        ft.getHeight(),
        substance.length,
        filebn.getLastUploaded(),
        substance,
        "",
        null,
        useFor16x,
        useDpi,
        EditAbstractCustomFilesBean.getNewDpiBean(filebn.getType(), request));
  }

  private static EditUserInterfaceBean getEditUserInterfaceBean(ServerSettings ss, HttpServletRequest request) {

    // A null ServerSettings gives a bean with no title, links or files. The entries below are
    // added in this fixed order, one for each file type.
    EditUserInterfaceBean bn = new EditUserInterfaceBean();

    if (ss == null) {

      return bn;
    }

    bn.setTitle(ss.getTitle());
    bn.setProductName(ss.getProductName());
    bn.setIosLink(ss.getIosLink());
    bn.setAndroidLink(ss.getAndroidLink());

    ArrayList<CustomFileBean> cfbnList = new ArrayList<CustomFileBean>();

    // 1) UI logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_UI_LOGO ),
        false,
        true,
        request));

    // 2) Report Logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_REPORT_LOGO),
        false,
        true,
        request));

    // 3) CBS logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_CBS_LOGO ),
        false,
        true,
        request));

    // 4) OBM logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_OBM_LOGO ),
        false,
        true,
        request));

    // 5) ACB logo
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_ACB_LOGO ),
        false,
        true,
        request));

    // 6) Custom CSS
    cfbnList.add(getCustomFileBean(Category.CBS_USER_INTERFACE,
        getFileBean(ss, FileType.CBS_CSS ),
        false,
        true,
        request));

    bn.setCustomFileBeanList(cfbnList);

    return bn;
  }

  private static EditAuthenticatorBean getEditAuthenticatorBean(MobileSettings ms,
                                                                CustomProperties cp,
                                                                CustomFiles cf,
                                                                HttpServletRequest request) {

    EditAuthenticatorBean bn = new EditAuthenticatorBean();

    // Only the custom files are required here. Without them the bean is returned with no file
    // list.
    if (cf == null) {

      return bn;
    }

    ArrayList<CustomFileBean> cfbnList = new ArrayList<CustomFileBean>();

    cfbnList.add(getCustomFileBean(Category.AUTH,
        getFileBean(cf, FileType.AUTH_EXCEL),
        false,
        true,
        request));

    // The mobile app icon is the only entry here with useFor16x set to true.
    cfbnList.add(getCustomFileBean(Category.AUTH,
        getFileBean(cf, FileType.OBC_MOBILE_APP_ICON_PNG),
        true,
        true,
        request));


    bn.setCustomFileBeanList(cfbnList);

    return bn;
  }

  private static EditConnectorSettingsBean getEditConnectorSettingsBean(ConnectorSettings cs, HttpServletRequest request) {

    EditConnectorSettingsBean bn = new EditConnectorSettingsBean();

    if (cs == null) {

      return bn;
    }

    ArrayList<String> ids = new ArrayList<String>();

    for (SSLCertificate ssl : cs.getSSLCertificateList()) {

      ids.add(ssl.getID());
    }

    bn.setSslCertificateIDList(ids);

    ArrayList<EditServerSettingBean> bnList = new ArrayList<EditServerSettingBean>();

    for (WebServer wp : cs.getWebServerList()) {

      String protocol = wp.getProtocol();

      // Width, height and size come from the FileType, not from the uploaded file.
      EditConfigBean.WebServerBean bnProtocol = new EditConfigBean.WebServerBean(
          Integer.parseInt(wp.getID()),
          wp.getIP(),
          wp.getPort(),
          "".equals(protocol) ? "http" : protocol,
          Long.toString(wp.getMaxThreads()),
          Long.toString(wp.getMaxConnection()),
          Long.toString(wp.getConnectionTimeout()),
          Long.toString(wp.getConnectionUploadTimeout()),
          Long.toString(wp.getMaxKeepAliveReq()),
          IConnectorConstants.JavaTcpSocketAttribute.SOCKET_RX_BUF_SIZE.getDefaultValue(),
          IConnectorConstants.JavaTcpSocketAttribute.SOCKET_TX_BUF_SIZE.getDefaultValue(),
          wp.getSslCertificateID(),
          false);

      bnList.add(new EditServerSettingBean(
          Integer.parseInt(wp.getID()),
          bnProtocol,
          EditServerSetting.getProtocolList(),
          getSslCertificateList(ids, request)));
    }

    bn.setEditServerSettingsBeanList(bnList);

    return bn;
  }

  public static ArrayList<SelectOption> getSslCertificateList(List<String> ids, HttpServletRequest request) {

    ArrayList<SelectOption> selectList = new ArrayList<SelectOption>();
    // The first option is the default certificate, and its value is "". Every stored certificate
    // ID follows in list order.
    selectList.add(new SelectOption(WebResources.getRequestMessage(request, "jsp.system.config.system.sslCertificate.DefaultSslCertificate"), ""));

    for(String id : ids) {

      selectList.add(new SelectOption(EditServerSetting.getSslCertificate(request, id), id));
    }

    return selectList;
  }

  private static EditPredefinedDestinationsBean getEditPredefinedDestinationsBean(PredefinedDestinations pd) {

    EditPredefinedDestinationsBean bn = new EditPredefinedDestinationsBean();

    if (pd == null) {

      return bn;
    }

    // pd being non-null is the only check. Each destination section and the application name are
    // expected to be present, and a null one throws NullPointerException.
    ApplicationName an = pd.getApplicationName();

    bn.setApplicationName(new EditPredefinedDestinationsBean.ApplicationNameBean(an.isCustomize(), an.getValue()));

    OneDriveDestination od = pd.getOneDriveDestination();

    bn.setOneDrive(new EditCustomDestinationBean.OneDriveBean(od.isCustomize(),
                                        od.getClientID(),
                                        od.getClientSecret(),
                                        od.getNativeApplicationRedirectUri()));

    OneDrive4BizDestination obd = pd.getOneDrive4BizDestination();

    // The OneDrive for Business bean gets client IDs and redirect URIs for both the global and the
    // China settings, each with its own customize flag. No client secret is passed.
    bn.setOneDrive4Biz(new EditCustomDestinationBean.OneDrive4BizBean(obd.isCustomizeGlobal(),
                                                obd.getGlobalClientID(),
                                                obd.getGlobalNativeApplicationRedirectUri(),
                                                obd.isCustomizeChina(),
                                                obd.getChinaClientID(),
                                                obd.getChinaNativeApplicationRedirectUri()));

    GoogleDriveDestination gd = pd.getGoogleDriveDestination();

    bn.setGd(new EditCustomDestinationBean.GDriveBean(gd.isCustomize(),
                                gd.getClientID(),
                                gd.getClientSecret(),
                                gd.getNativeApplicationRedirectUri()));

    DropboxDestination dd = pd.getDropboxDestination();

    // Only the customize flag, key and secret come from the stored Dropbox settings. The last
    // three arguments are fixed as false, "" and "".
    bn.setDropbox(new EditCustomDestinationBean.DropboxBean(dd.isCustomize(),
                                      dd.getApplicationKey(),
                                      dd.getApplicationSecret(),
                                      false,
                                      "",
                                      ""));

    AmazonCloudDriveDestination ad = pd.getAmazonCloudDriveDestination();
    bn.setAmazonCloudDrive(new EditCustomDestinationBean.AmazonCloudDriveBean(
            ad.isCustomize(),
            ad.getClientID(),
            ad.getClientSecret(),
            ad.getNativeApplicationRedirectUri()
    ));
    return bn;
  }

  private static EditReportSettingsBean getEditReportSettingsBean(ReportSettings rs, HttpServletRequest request) {

    EditReportSettingsBean bn = new EditReportSettingsBean();

    if (rs == null) {

      return bn;
    }

    // One entry per report or email template, in this fixed order. Each template missing from
    // storage still appears as a placeholder from getFileBean.
    ArrayList<CustomFileBean> cfbnList = new ArrayList<CustomFileBean>();

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.AD_AUTHENTICATION_FAILURE_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.BACKUP_QUOTA_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.BACKUP_QUOTA_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
            getFileBean(rs, FileType.BACKUP_REPORT_HTML),
            false,
            true,
            request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.CONSOLIDATED_EMAIL_CONTENT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.CONSOLIDATED_REPORT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.CONSOLIDATED_REPORT_USER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.FORGOT_PASSWORD_EMAIL_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.INACTIVE_BACKUP_SET_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
            getFileBean(rs, FileType.LOW_DESTINATION_SPACE_REMINDER_HTML),
            false,
            true,
            request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.LOW_DISK_SPACE_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.MISSED_SCHEDULE_BACKUP_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.RESTORE_REPORT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.TRIAL_USER_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.TRIAL_USER_REMINDER_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.USER_SETTINGS_CHANGED_ALERT_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.WELCOME_HTML),
        false,
        true,
        request));

    cfbnList.add(getCustomFileBean(Category.CBS_REPORT,
        getFileBean(rs, FileType.PHONE_RECOVERY_EMAIL_HTML),
        false,
        true,
        request));

    bn.setCustomFileBeanList(cfbnList);

    return bn;
  }

  private static ArrayList<EditPropertiesBean> getEditPropertiesBeanList(com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties cp) {

    ArrayList<EditPropertiesBean> propBnList = new ArrayList<EditPropertiesBean>();

    if (cp == null) {

      return propBnList;
    }

    // When no custom property beans are stored at all, the result is empty: no installer conf
    // defaults and no terms of use are listed.
    List<CustomPropertiesBean> list = cp.getBeanList();

    if (list == null || list.isEmpty()) {

      return propBnList;
    }

    // 1) Installer conf
    InstallerConf[] ics = InstallerConf.values();

    for (InstallerConf ic : ics) {

      addEditPropertiesBean(ic, cp, propBnList);
    }

    // Term of use
    ArrayList<CustomPropertiesBean> termBnList = getTermsOfUse(cp);

    for (CustomPropertiesBean termBn : termBnList) {

      propBnList.add(getEditPropertiesBean(termBn, Product.CBS));
    }
    
    return propBnList;
  }

  private static void addEditPropertiesBean(
      InstallerConf ic,
      CustomProperties cp,
      ArrayList<EditPropertiesBean> bnList) {

    // A missing stored bean is replaced by one built from the enum defaults, one message per
    // language. That default is only added to the list and is not saved back into cp.
    CustomPropertiesBean bn = cp.getBean(CustomPropertiesBean.Group.INSTALLER_CONF, ic.getKey());

    if (bn == null) {

      // No stored bean yet: build one from the installer conf defaults
      ArrayList<MessageBean> mbList = new ArrayList<MessageBean>();

      for (PropBean pmb : ic.getPropBeanList()) {

        mbList.add(new MessageBean(pmb.getLanguage(), pmb.getMessage()));
      }

      bn = new CustomPropertiesBean(ic.getKey(),
          CustomPropertiesBean.Group.INSTALLER_CONF.getName(),
          ic.isEnOnly(),
          ic.isBooleanOnly(),
          mbList);
      bnList.add(getEditPropertiesBean(bn, Product.CBS));

    } else {

      bnList.add(getEditPropertiesBean(bn, Product.CBS));
    }
  }
  public static ITrigger<Index> trigger;
}
