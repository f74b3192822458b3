/*
 * Keeps the list of branding custom files for a tabbed settings form and hands the page one entry
 * per file kind. Each named getter looks its file kind up in the shared list through
 * getCustomFile(FileType), which returns the most recently uploaded match or appends a placeholder
 * entry whose category and folder depend on the form's runtime class. clone(bean) copies the list
 * into another form and reuses that form's entries that have the same name and path.
 * CustomFileBean holds one file's metadata, content and link text. DpiBean holds the optional
 * resolution label for background images.
 */
package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.IConstant.FilePath;
import com.ixdaria.afc.acp.brand.IConstant.FileType;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.system.config.accounts.server.EditCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.server.EditHelpSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditReportSettingsBean;
import com.ixdaria.cbs.system.config.accounts.server.EditUserInterfaceBean;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

/**
 * Subclasses supply the tab layout and clone(). The list and request passed to the constructor are
 * state shared by every lookup below.
 */
public abstract class EditAbstractCustomFilesBean extends EditTabsBean implements IConstant, com.ixdaria.cbs.IConstant {
  /**
   * The kind of custom file, sent as the "category" request value (getName) by the download and
   * image links and matched by DownloadFile/GetImages.
   */
  public enum Category {
    /**
     * getCustomFile(FileType) picks one of these by the form's runtime class, with
     * CBS_USER_INTERFACE as the fallback when no class test matches.
     */
    CBS_USER_INTERFACE, CBS_REPORT, CBS_HELP, CBS_CUSTOM_FILES, UBS_CUSTOM_FILES_IMAGES, UBS_CUSTOM_FILES_SPLASH,
    OBM, ACB, OBC, DIGITAL_CERT, AUTH;

    public String getName() {
      return name();
    }
  }

  /**
   * Held by reference, not copied. getCustomFile(FileType) appends placeholders to it, so it must
   * be mutable and non-null before any named getter runs, since the loops throw
   * NullPointerException on null.
   */
  private List<CustomFileBean> customFileBeanList;
  /**
   * Read only when a placeholder is built, to localise the DPI label of a background JPG.
   */
  private HttpServletRequest request;

  protected EditAbstractCustomFilesBean(TabInfo[] tabInfoArray, boolean activateOnSubmit, ButtonInfo[] mainTabButtons, ButtonInfo[] allTabs, ButtonInfo[] otherButtons, List<CustomFileBean> customFileBeanList, HttpServletRequest request) {
    super(tabInfoArray, activateOnSubmit, mainTabButtons, allTabs, otherButtons);

    this.customFileBeanList = customFileBeanList;
    this.request = request;
  }

  public List<CustomFileBean> getCustomFileBeanList() {
    return this.customFileBeanList;
  }

  public void setCustomFileBeanList(List<CustomFileBean> customFileBeanList) {
    this.customFileBeanList = customFileBeanList;
  }

  @Override
  public abstract EditAbstractCustomFilesBean clone();

  /**
   * With a null target this falls back to the subclass clone(). Otherwise only the custom file
   * list is copied into bean, and the other state of bean is not touched here.
   */
  public EditAbstractCustomFilesBean clone(EditAbstractCustomFilesBean bean) {
    if (bean == null) {
      return clone();
    }

    // The target's current list is passed in so its matching entries can be filled in place rather
    // than replaced.
    bean.setCustomFileBeanList(cloneCustomFileBeanList(bean.getCustomFileBeanList()));

    return bean;
  }

  // Beans in the target list with the same name and path are reused as clone targets
  private List<CustomFileBean> cloneCustomFileBeanList(List<CustomFileBean> curListOfCustomFileBean) {
    // When this form has no list, null is returned, so the target's list is set to null.
    if (this.customFileBeanList == null) {
      return null;
    }

    if (curListOfCustomFileBean == null) {
      curListOfCustomFileBean = new ArrayList<CustomFileBean>(this.customFileBeanList.size());
    }
    List<CustomFileBean> listOfClone = new ArrayList<CustomFileBean>(this.customFileBeanList.size());

    for (CustomFileBean customFileBean : this.customFileBeanList) {
      boolean foundMatch = false;
      int clonedIndex = -1;
      // Linear scan for each source entry. Because a match is removed from the target list,
      // duplicate name and path pairs in this list pair with distinct target entries in order. A
      // null name or path in this form's entries throws NullPointerException.
      for (int i = 0; i < curListOfCustomFileBean.size(); i++) {
        CustomFileBean curCustomFileBean = curListOfCustomFileBean.get(i);
        if (customFileBean.getName().equals(curCustomFileBean.getName())
            && customFileBean.getPath().equals(curCustomFileBean.getPath())) {
          clonedIndex = i;
          foundMatch = true;
          break;
        }
      }

      CustomFileBean clonedCustomFileBean = null;
      if (!foundMatch) {
        clonedCustomFileBean = customFileBean.clone();
      } else {
        // Removing the matched entry stops it from being reused twice. Example: this list [a/x,
        // b/y] and target [b/y, c/z]. a/x has no match and gets a fresh clone. b/y matches index
        // 0, which is removed and overwritten, leaving the target list as [c/z].
        clonedCustomFileBean = customFileBean.clone(curListOfCustomFileBean.remove(clonedIndex));
      }

      listOfClone.add(clonedCustomFileBean);
    }

    // Clearing and refilling keeps the list object the target form already holds, drops target
    // entries with no counterpart (c/z in the example) and follows this form's order. The example
    // result is [new a/x, reused b/y].
    curListOfCustomFileBean.clear();
    curListOfCustomFileBean.addAll(listOfClone);
    return curListOfCustomFileBean;
  }

  /**
   * The category argument is compared with each entry's type field, and the name must also match.
   * The first match is returned, and null is returned when there is none.
   */
  public CustomFileBean getCustomFile(String category, String name) {
    for (CustomFileBean customFileBean : this.customFileBeanList) {
      if (customFileBean.getType().equals(category) && customFileBean.getName().equals(name)) {
        return customFileBean;
      }
    }
    return null;
  }

  /**
   * Returns a new list of the entries whose type equals the file type's type, in list order. The
   * entries themselves stay shared with the form. A null file type gives an empty list.
   */
  protected ArrayList<CustomFileBean> getCustomFiles(FileType fileType) {
    if (fileType == null) {
      return new ArrayList<CustomFileBean>();
    }

    ArrayList<CustomFileBean> customFiles = new ArrayList<CustomFileBean>();
    for (CustomFileBean customFileBean : this.customFileBeanList) {
      if (fileType.getType().equals(customFileBean.getType())) {
        customFiles.add(customFileBean);
      }
    }
    return customFiles;
  }

  // Returns the latest uploaded file of the type, or adds a default entry when there is none
  protected CustomFileBean getCustomFile(FileType fileType) {
    ArrayList<CustomFileBean> customFiles = getCustomFiles(fileType);
    if (customFiles == null || customFiles.isEmpty()) {
      // A null fileType gets an empty list from getCustomFiles and then throws
      // NullPointerException here. By default the placeholder uses the file type's own path, and
      // the OBM, ACB and OBC forms prefix it with their custom folder and the platform separator.
      String typePath = fileType.getPath();
      Category category = Category.CBS_USER_INTERFACE;
      boolean showDownloadButton = true;
      // The first matching class wins. Only the digital signature form hides the download button;
      // every other form keeps it shown.
      if (this instanceof EditUserInterfaceBean) {
        category = Category.CBS_USER_INTERFACE;
      } else if (this instanceof EditReportSettingsBean) {
        category = Category.CBS_REPORT;
      } else if (this instanceof EditHelpSettingsBean) {
        category = Category.CBS_HELP;
      } else if (this instanceof EditCustomFilesBean) {
        category = Category.CBS_CUSTOM_FILES;
      } else if (this instanceof EditObmCustomFilesBean) {
        typePath = FilePath.CUSTOM_OBM.getPath() + File.separator + fileType.getPath();
        category = Category.OBM;
      } else if (this instanceof EditAcbCustomFilesBean) {
        typePath = FilePath.CUSTOM_ACB.getPath() + File.separator + fileType.getPath();
        category = Category.ACB;
      } else if (this instanceof EditObcCustomFilesBean) {
        typePath = FilePath.CUSTOM_OBC.getPath() + File.separator + fileType.getPath();
        category = Category.OBC;
      } else if (this instanceof EditDigitalSignatureBean) {
        category = Category.DIGITAL_CERT;
        showDownloadButton = false;
      } else if (this instanceof EditAuthenticatorBean) {
        category = Category.AUTH;
      }
      // The placeholder has size and lastUploaded -1 and empty content, so it shows a zero size
      // and "--" as upload time. Adding it to the shared list means later calls for the same type
      // find it instead of creating another.
      CustomFileBean customFileBean = new CustomFileBean(category.getName(),
                                                         fileType.getType(),
                                                         fileType.getName(),
                                                         typePath,
                                                         fileType.getWidth(), fileType.getHeight(),
                                                         -1, -1,
                                                         new byte[0],
                                                         "",
                                                         null,
                                                         true,
                                                         showDownloadButton,
                                                         getNewDpiBean(fileType.getType(), this.request));

      this.customFileBeanList.add(customFileBean);
      return customFileBean;
    }

    // Sorting the filtered copy ascending by upload time and taking the last entry returns the
    // latest upload; the shared list's order is unchanged. Example: entries uploaded at 100 and
    // 250 give the 250 one, and a placeholder at -1 loses to any real upload. The sort is stable,
    // so among equal times the entry that comes last in the list wins.
    customFiles.sort(Comparator.comparing(CustomFileBean::getLastUploaded));
    return customFiles.get(customFiles.size() - 1);
  }

  /**
   * Copies only the uploaded FormFile into the first entry with the same type, name and path,
   * leaving its other fields unchanged. A null argument or no match does nothing.
   */
  protected void setCustomFile(CustomFileBean updateCustomFileBean) {
    if (updateCustomFileBean == null) {
      return;
    }

    for (CustomFileBean customFileBean: this.customFileBeanList) {
      if (customFileBean.getType().equals(updateCustomFileBean.getType()) && customFileBean.getName().equals(updateCustomFileBean.getName()) && customFileBean.getPath().equals(updateCustomFileBean.getPath())) {
        customFileBean.setFileContent(updateCustomFileBean.getFileContent());
        break;
      }
    }
  }

  /**
   * Only a background JPG gets a shown DPI of 72 with a localised label. Every other type gets a
   * hidden DpiBean with value -1 and an empty label.
   */
  public static DpiBean getNewDpiBean(String type, HttpServletRequest request) {
    return FileType.BACKGROUND_JPG.getType().equals(type) ? new DpiBean(true, 72, request) : new DpiBean();
  }

  /**
   * Each getter goes through getCustomFile(FileType), so reading one for a type the list lacks
   * appends a placeholder to the list as a side effect.
   */
  public CustomFileBean getAboutLogoPng()                 { return getCustomFile(FileType.ABOUT_LOGO_PNG); }
  public CustomFileBean getLoginBgPng()                   { return getCustomFile(FileType.LOGIN_BG_PNG); }
  public CustomFileBean getLoginLogoPng()                 { return getCustomFile(FileType.LOGIN_LOGO_PNG); }
  public CustomFileBean getLogoPng()                      { return getCustomFile(FileType.LOGO_PNG); }
  public CustomFileBean getMainLogoPng()                  { return getCustomFile(FileType.MAIN_LOGO_PNG); }
  public CustomFileBean getSplashPng()                    { return getCustomFile(FileType.SPLASH_PNG); }
  public CustomFileBean getDesktopPng()                   { return getCustomFile(FileType.DESKTOP_PNG); }
  public CustomFileBean getSynologyLogo16Png()            { return getCustomFile(FileType.LOGO_16_PNG); }
  public CustomFileBean getSynologyLogo32Png()            { return getCustomFile(FileType.LOGO_32_PNG); }
  public CustomFileBean getSynologyLogo72Png()            { return getCustomFile(FileType.LOGO_72_PNG); }
  public CustomFileBean getQnapLogo72Png()                { return getCustomFile(FileType.QNAP_LOGO_72_PNG); }
  public CustomFileBean getIco1Ico()                      { return getCustomFile(FileType.ICON_1_ICO); }
  public CustomFileBean getIco2Ico()                      { return getCustomFile(FileType.ICON_2_ICO); }
  public CustomFileBean getIco3Ico()                      { return getCustomFile(FileType.ICON_3_ICO); }
  public CustomFileBean getIco4Ico()                      { return getCustomFile(FileType.ICON_4_ICO); }
  public CustomFileBean getToastIco()                     { return getCustomFile(FileType.TOAST_ICO); }
  public CustomFileBean getDesktopIcns()                  { return getCustomFile(FileType.DESKTOP_ICNS); }
  public CustomFileBean getGenericJavaAppIcns()           { return getCustomFile(FileType.GENERIC_JAVA_APP_ICNS); }
  public CustomFileBean getInstallerIcns()                { return getCustomFile(FileType.INSTALLER_ICNS); }
  public CustomFileBean getLogoIcns()                     { return getCustomFile(FileType.LOGO_ICNS); }
  public CustomFileBean getUninstallIcns()                { return getCustomFile(FileType.UNINSTALL_ICNS); }
  public CustomFileBean getBackgroundJpg()                { return getCustomFile(FileType.BACKGROUND_JPG); }
  public CustomFileBean getSynologyPackageIconPng()       { return getCustomFile(FileType.PACKAGE_ICON_PNG); }
  public CustomFileBean getSynologyPackageIcon120Png()    { return getCustomFile(FileType.PACKAGE_ICON_120_PNG); }
  public CustomFileBean getSynologyPackageIcon256Png()    { return getCustomFile(FileType.PACKAGE_ICON_256_PNG); }
  public CustomFileBean getPackageIcon64Gif()             { return getCustomFile(FileType.QNAP_PACKAGE_ICON_64_GIF); }
  public CustomFileBean getPackageIcon64GrayGif()         { return getCustomFile(FileType.QNAP_PACKAGE_ICON_64_GRAY_GIF); }
  public CustomFileBean getPackageIcon80Gif()             { return getCustomFile(FileType.QNAP_PACKAGE_ICON_80_GIF); }
  public CustomFileBean getAboutBgBmp()                   { return getCustomFile(FileType.ABOUT_BG_BMP); }
  public CustomFileBean getDesktopIco()                   { return getCustomFile(FileType.DESKTOP_ICO);}
  public CustomFileBean getInstallerIco()                 { return getCustomFile(FileType.INSTALLER_ICO); }
  public CustomFileBean getSmallBmp()                     { return getCustomFile(FileType.SMALL_BMP); }
  public CustomFileBean getUninstallIco()                 { return getCustomFile(FileType.UNINSTALL_ICO); }
  public CustomFileBean getDstnCBS24Png()                 { return getCustomFile(FileType.DSTN_CBS_24_PNG); }
  public CustomFileBean getDstnCBS32Png()                 { return getCustomFile(FileType.DSTN_CBS_32_PNG); }
  public CustomFileBean getDstnCBS48Png()                 { return getCustomFile(FileType.DSTN_CBS_48_PNG); }

  public CustomFileBean getFs16RootCBSPng() {
    return getCustomFile(FileType.FS16_ROOT_CBS_PNG);
  }

  /**
   * Extensions of branding custom files a browser page cannot show as an image, so the custom-file
   * list offers no preview for them (CustomFileBean.isShowPreview; isIcon counts ICNS as an icon):
   * the non-image file kinds the brand FileType table lists (Mac icons, properties, text, XML,
   * HTML, style sheets, JSON). The name is the lower-case extension, as getExt returns it.
   */
  public static enum PreviewUnsupported {
    ICNS("icns"), PROPERTIES("properties"), TXT("txt"), XML("xml"), HTML("html"), CSS("css"), JSON("json");

    private final String name;

    PreviewUnsupported(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }

  /**
   * An ActionForm, so the web layer can bind its fields. clone copies every field except the
   * uploaded fileContent.
   */
  public static class CustomFileBean extends ActionForm {
    private String category;
    private String type;
    private String name;
    private String path;
    private int width;
    private int height;
    private long size;
    private long lastUploaded;
    private byte[] substance;
    private String newData;
    private FormFile fileContent;
    private boolean showName;
    private boolean showDownloadButton;
    private DpiBean dpi;
    /**
     * Starts empty and is carried over by clone.
     */
    private String imgErrMsg = "";

    public CustomFileBean() {
      // Empty strings, -1 numbers, empty content, name and download button shown, and no DpiBean.
      this("", "", "", "", -1, -1, -1, -1, new byte[0], "", null, true, true, null);
    }

    public CustomFileBean(String category, String type, String name, String path, int width, int height, long size, long lastUploaded, byte[] substance, String newData, FormFile fileContent, boolean showName, boolean showDownloadButton, DpiBean dpi) {
      this.category = category;
      this.type = type;
      this.name = name;
      this.path = path;
      this.width = width;
      this.height = height;
      this.size = size;
      this.lastUploaded = lastUploaded;
      this.substance = substance;
      this.newData = newData;
      this.fileContent = fileContent;
      this.showName = showName;
      this.showDownloadButton = showDownloadButton;
      this.dpi = dpi;
    }

    public String getCategory() {
      return category;
    }

    public void setCategory(String category) {
      this.category = category;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getPath() {
      return path;
    }

    public void setPath(String path) {
      this.path = path;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public long getSize() {
      return size;
    }

    public void setSize(long size) {
      this.size = size;
    }

    public String getDisplaySize() {
      // Zero or negative sizes, such as the placeholder's -1, are shown as 0.
      return NumberUtil.toDisplaySize(this.size <= 0 ? 0 : this.size);
    }

    public long getLastUploaded() {
      return lastUploaded;
    }

    public void setLastUploaded(long lastUploaded) {
      this.lastUploaded = lastUploaded;
    }

    public String getDisplayLastUploaded() {
      // Zero or negative times, as placeholders have, show "--". Other times use a 12-hour clock
      // with the day, month and year.
      return this.lastUploaded <= 0 ? "--" : DateUtil.format(new Date(this.lastUploaded), "hh:mma, dd-MM-YYYY");
    }

    public byte[] getSubstance() {
      return substance;
    }

    public void setSubstance(byte[] substance) {
      this.substance = substance;
    }

    public String getNewData() {
      return newData;
    }

    public void setNewData(String newData) {
      this.newData = newData;
    }

    public FormFile getFileContent() {
      return fileContent;
    }

    public void setFileContent(FormFile fileContent) {
      this.fileContent = fileContent;
    }

    public boolean isShowName() {
      return showName;
    }

    public void setShowName(boolean showName) {
      this.showName = showName;
    }

    public boolean isShowDownloadButton() {
      return showDownloadButton;
    }

    public void setShowDownloadButton(boolean showDownloadButton) {
      this.showDownloadButton = showDownloadButton;
    }

    public String getExt() {
      // Splits at the first dot, so "logo.min.png" gives "min.png" and a name without a dot gives
      // "". A null name throws NullPointerException.
      int p = name.indexOf(".");
      return p < 0 ? "" : name.substring(p + 1, name.length()).toLowerCase();
    }

    public String getPreviewImgSrc() {
      // Example: name logo.png, category OBM and type t give
      // /cbs/defaultImages/logo.png?category=OBM&type=t.
      return "/cbs/defaultImages/" + this.name + "?category=" + this.category + "&type=" + this.type;
    }

    /**
     * No extension, or one listed in PreviewUnsupported, gives false. Any other extension gives
     * true, including unknown ones such as "min.png" from "logo.min.png".
     */
    public boolean isShowPreview() {
      String ext = getExt();
      if ("".equals(ext)) {
        return false;
      }

      PreviewUnsupported[] unsupportedExtArray = PreviewUnsupported.values();
      for (PreviewUnsupported unsupportedExt : unsupportedExtArray) {
        if (unsupportedExt.getName().equals(ext)) {
          return false;
        }
      }
      return true;
    }

    public String getId() {
      // Joins path and name with the platform separator. getDownloadName builds on this.
      return getPath() + File.separator + getName();
    }

    public String getDownloadLink() {
      // Adds the fixed query value majorVersion=10 after the category, type and name.
      return "/cbs/system/config/accounts/DownloadFile.do?category=" + this.category + "&type=" + this.type + "&name=" + this.name + "&majorVersion=10";
    }

    public String getDownloadName() {
      // Appending "+download" to the id gives a name distinct from getId for the same file.
      return getId() + "+download";
    }

    public boolean isIcon() {
      String ext = getExt();
      // getExt already lower-cases, so this matches "ico" or "icns".
      return "ico".equalsIgnoreCase(ext) || PreviewUnsupported.ICNS.getName().equalsIgnoreCase(ext);
    }

    public DpiBean getDpi() {
      return dpi;
    }

    public void setDpi(DpiBean dpi) {
      this.dpi = dpi;
    }

    public String getImgErrMsg() {
      return imgErrMsg;
    }

    public void setImgErrMsg(String imgErrMsg) {
      this.imgErrMsg = imgErrMsg;
    }

    @Override
    public CustomFileBean clone() {
      return clone(new CustomFileBean());
    }

    public CustomFileBean clone(CustomFileBean bean) {
      if (bean == null) {
        return clone();
      }

      bean.setCategory(getCategory());
      bean.setType(getType());
      bean.setName(getName());
      bean.setPath(getPath());
      bean.setWidth(getWidth());
      bean.setHeight(getHeight());
      bean.setSize(getSize());
      bean.setLastUploaded(getLastUploaded());
      // The byte array is copied so the two beans do not share content. The target keeps its own
      // fileContent, and the DpiBean is cloned rather than shared.
      bean.setSubstance(getSubstance() == null ? null : Arrays.copyOf(getSubstance(), getSubstance().length));
      bean.setNewData(getNewData());
      bean.setShowName(isShowName());
      bean.setShowDownloadButton(isShowDownloadButton());
      bean.setDpi(getDpi() == null ? null : getDpi().clone());
      bean.setImgErrMsg(getImgErrMsg());

      return bean;
    }

  }

  public static class DpiBean extends ActionForm {
    private boolean show;
    private int value;
    private String label;

    /**
     * With show false the label becomes empty, not null.
     */
    public DpiBean() {
      this(false, -1, null);
    }

    public DpiBean(boolean show, int value, HttpServletRequest request) {
      this.show = show;
      this.value = value;
      // A label is built only when shown, value is positive and a request is present. Example:
      // show true and value 72 give " - " followed by the DPI message with "72". Every other case
      // gives "".
      this.label = show && value > 0 && request != null ? " - " + MessageLookup.getMessage(request, "jsp.system.config.sysUser.customFiles.DPI", Integer.toString(value)) : "";
    }

    public boolean isShow() {
      return show;
    }

    public void setShow(boolean show) {
      this.show = show;
    }

    public int getValue() {
      return value;
    }

    public void setValue(int value) {
      this.value = value;
    }

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    @Override
    public DpiBean clone() {
      return clone(new DpiBean());
    }

    public DpiBean clone(DpiBean bean) {
      if (bean == null) {
        return clone();
      }

      bean.setShow(isShow());
      bean.setValue(getValue());
      // The label text is copied as built, so cloning needs no request.
      bean.setLabel(getLabel());
      return bean;
    }
  }
}
