/*
 * Builds the destination step of the Google Workspace restore wizard on top of
 * CloudSuiteRestoreDestination. It fills the destination bean with restore methods, location
 * choices, export messages and alternate-organization defaults taken from the user's backup set.
 * The Restore trigger first hands the form to setSession, then may load the set's Google Workspace
 * source into the alternate-location form, and forwards to the alternate site page for alternate
 * or non-local archive restores. Cancel closes the Google Workspace session before the default
 * cancel handling. setSession creates the session attribute "gwsRestoreFileExplorer" on first use
 * and reuses it after that.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.GwsItemDisplay;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet.GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class GwsRestoreDestination extends CloudSuiteRestoreDestination {

  /**
   * Finds an email address inside arbitrary text. The local part is either dot-separated runs free
   * of brackets, commas, quotes, whitespace and @, or a quoted string. It is followed by @ and
   * either a bracketed four-part numeric literal or dotted labels ending in a label of at least
   * two letters. getEmailFromDisplayName uses find, so the pattern need not cover the whole
   * string.
   */
  public static final Pattern EMAIL_PATTERN =
      Pattern.compile("(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))");

  private static final GwsRestoreDestination instance = new GwsRestoreDestination();

  /**
   * Runs when Restore is pressed. It clears any earlier warning and returns a forward to
   * "alternateSite" only for alternate restores or for archive restores not saved locally;
   * otherwise it returns null. Any exception becomes an error forward carrying the exception's
   * message.
   */
  public static final ITrigger<GwsRestoreDestination> restoreTrigger =
      (StrutsAction<GwsRestoreDestination> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) ->
      {
        GwsRestoreFileBean bean = ((GwsRestoreFileBean)form);
        setSession(request.getSession(), bean);
        try
        {
          BackupSet setting = ServerContext.getInstance().getUser(bean.getUserName()).getBackupSet(bean.getBackupSet());
          GwsRestoreDestinationBean rdBean = bean.getRestoreDestination();
          rdBean.setWarnMessage("");

          // The original source is loaded into the alternate-location form only when the user
          // picked neither an alternate account nor an alternate organization, so a destination
          // entered for those choices is left untouched.
          if(!RestoreDestinationBean.RestoreLocationType.ALTERNATE_AC.name().equals(rdBean.getAlternateLocation()) &&
              !MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name().equals(rdBean.getAlternateLocation())) {
            EditDestinationBean.GWSBean gwsBean = rdBean.getAlternativeLocationBean().getGws();
            GoogleWorkspaceSource googleSource = setting.getGoogleWorkspaceSource().clone();

            if(googleSource != null) {
              // The backup set's token encryption key is applied before convertGWSDest2Bean, so
              // the conversion works from the source with that key attached.
              SessionManager.applyTokenEncryptionKey(googleSource, setting.getTokenEncryptionKey());
              EditUser.convertGWSDest2Bean(googleSource, request, gwsBean);
            }
          }

          if(rdBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE && !RestoreDestinationBean.RestoreLocationType.LOCAL.name()
              .equals(rdBean.getAlternateLocation())) {
            if(!rdBean.isNotifyChat() && rdBean.isNotifyEmail()) {}
          }

          // Example: an archive restore with location ORIGINAL_ORG forwards to the alternate site
          // page, while an archive restore with LOCAL falls through and returns null.
          if(rdBean.restoreLocationType() == RestoreLocation.TYPE.ALTERNATE ||
              (rdBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE && !RestoreDestinationBean.RestoreLocationType.LOCAL.name()
                  .equals(rdBean.getAlternateLocation()))) {
            return getActionForward(mapping, "alternateSite", request, response);
          }
          return null;
        }
        catch(Exception e)
        {
          return ErrorForwards.create(e.getMessage());
        }
      };
  public static final ITrigger<GwsRestoreSourceType> cancelTrigger =
      (StrutsAction<GwsRestoreSourceType> action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) ->
      {
        SessionManager.closeGoogleWorkspaceSession(request.getSession());
        return defaultTrigger.execute(action, mapping, form, request, response);
      };
  /**
   * The two button sets differ only in the trailing Help button; setButtons picks buttonsWithHelp
   * when its flag is true.
   */
  private static final ButtonInfo[] buttonsWithHelp = new ButtonInfo[]{
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};
  private static final ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[]{
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Restore", "images/btn_ico_restore_72.png", restoreTrigger),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};

  @Override
  protected GwsRestoreFileBean getForm(ActionForm form) {
    return (GwsRestoreFileBean)form;
  }

  @Override
  protected CloudSuiteRestoreDestination getSelf() {
    return instance;
  }

  @Override
  protected GwsRestoreDestinationBean getNewBean() {
    return new GwsRestoreDestinationBean();
  }

  @Override
  protected void setButtons(boolean set, MS365GwsRestoreFileBean bean) {
    bean.setRightButtons(set ? buttonsWithHelp : buttonsWithoutHelp);
  }

  @Override
  protected void hideBackupScope(MS365GwsRestoreDestinationBean bean) {
    bean.getAlternativeLocationBean().getGws().setHideBackupScope(true);
  }

  /**
   * Prepares the alternate-location form for Google Workspace sets. It returns early for other
   * bean types or a missing backup set, and skips all setup unless the set is of Google Workspace
   * type with GoogleWorkspaceSettings. It shows the mail-level location, hides the alternate
   * location when the source does not support it, and puts the form in add mode as a cloud source.
   */
  @Override
  protected void setAlternateLocation(HttpServletRequest request, Policy theCurrentPolicy, RestoreFileBean<AbstractAlternateBean> bean, EditUserBean destinationBean) {
    if(!(bean instanceof GwsRestoreFileBean)) return;

    User theCurrentUser = ServerContext.getInstance().getUser(bean.getUserName());
    bean.setOwner(theCurrentUser.getOwner());
    BackupSet setting = theCurrentUser.getBackupSet(bean.getBackupSet());

    if(setting == null) {
      return;
    }

    AbstractApplicationSettings appSetting = setting.getApplicationSettings();

    if(setting.isGoogleWorkspaceType() && appSetting instanceof GoogleWorkspaceSettings) {
      GwsRestoreDestinationBean rdBean = (GwsRestoreDestinationBean)bean.getRestoreDestination();
      rdBean.setShowMailLevelLocation(true);
      setRestoreModeList(request, bean);
      rdBean.setHideAlternateLocation(!this.isRestoreAlternateLocationSupported(setting));
      EditDestinationBean gbean = rdBean.getAlternativeLocationBean();
      EditDestinationBean.GWSBean gwsBean = gbean.getGws();

      // Unless an alternate organization is already chosen, the email, the proxy flag and the
      // verified state are reset, so no earlier entry or verification carries over.
      if(!rdBean.isAlternateOrgType()) {
        gwsBean.setEmail("");
        gwsBean.setProxy(false);
        gbean.setVerified(false);
      }
      gbean.setMode("add");
      gbean.setCloudSource(true);
      GoogleWorkspaceSettings settings = (GoogleWorkspaceSettings)appSetting;
      GoogleWorkspaceSource source = settings.getSource();

      bean.getRestoreDestination().setSourceType(source.getType());

      // Backup scope follows whether the source uses a service account
      gwsBean.setBackupScope(source.isServiceAccount() ? EditDestinationBean.GWSBean.BackupScope.ORGANIZATION : EditDestinationBean.GWSBean.BackupScope.LOGIN_USER);
    }
  }

  /**
   * Offers two methods: restore into Google Workspace, or save as archive files. When the selected
   * items include Chat, the location is forced to LOCAL and the method to SAVE, so a local save is
   * preselected.
   */
  @Override
  protected void setRestoreMethodList(HttpServletRequest request, MS365GwsRestoreFileBean b) {
    if(!(b instanceof GwsRestoreFileBean)) return;

    GwsRestoreFileBean bean = (GwsRestoreFileBean)b;
    GwsRestoreDestinationBean rdBean = bean.getRestoreDestination();

    ArrayList<SelectOption> opts = new ArrayList<>(2);
    Locale locale = MessageLookup.getLocale(request);
    opts.add(new SelectOption(CoreMessages.bundle.getMessage("RESTORE_ITEMS_TO_GWS", locale), RestoreDestinationBean.RestoreMethodType.RESTORE.name()));
    opts.add(new SelectOption(CoreMessages.bundle.getMessage("SAVE_ARCHIVE_FILES_TO_A_DESTINATION", locale), RestoreDestinationBean.RestoreMethodType.SAVE.name()));
    rdBean.setRestoreMethodSelection(opts);

    if(bean.getSelectedItems().contains(GwsShortcutSettings.ShortcutType.CHAT)) {
      rdBean.setAlternateLocation(MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.LOCAL.name());
      rdBean.setRestoreMethod(RestoreDestinationBean.RestoreMethodType.SAVE.name());
    }
  }

  @Override
  protected void setRestoreLocationList(HttpServletRequest request, MS365GwsRestoreFileBean b, boolean addAlternateOption) {
    if(!(b instanceof GwsRestoreFileBean)) return;

    GwsRestoreFileBean bean = (GwsRestoreFileBean)b;
    GwsRestoreDestinationBean rdBean = bean.getRestoreDestination();
    Locale locale = MessageLookup.getLocale(request);

    // LOCAL is listed first; the two organization options follow it only when addAlternateOption
    // is true and the restore type is not "Shared Drives".
    List<SelectOption> opts = new LinkedList<>();
    opts.add(new SelectOption(CoreMessages.bundle.getMessage("LOCAL_DESTINATION", locale), MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.LOCAL.name()));
    // Organization destinations are offered when allowed, except for shared drives
    if(addAlternateOption && !"Shared Drives".equals(bean.getRestoreType())) {
      opts.add(new SelectOption(CoreMessages.bundle.getMessage("DRIVE_UNDER_ORIGINAL_GWS_ORGANIZATION", locale),
          MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name()));
      opts.add(new SelectOption(CoreMessages.bundle.getMessage("DRIVE_UNDER_ALTERNATE_GWS_ORGANIZATION", locale),
          MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ALTERNATE_ORG.name()));
      // For a Users restore, the email field is prefilled from the restore name; a name holding an
      // address in angle brackets yields just the address. Other restore types get an empty
      // string.
      rdBean.setEmailAddresses("Users".equals(bean.getRestoreType()) ? getEmailFromDisplayName(bean.getRestoreName()) : "");
    }
    // Both notification flags are cleared each time the list is rebuilt, whether or not the
    // organization options were added.
    rdBean.setNotifyChat(false);
    rdBean.setNotifyEmail(false);
    rdBean.setRestoreLocationSelection(opts);
  }

  @Override
  protected boolean isRestoreAlternateLocationSupported(BackupSet setting) {
    // Alternate-location restore counts as supported only if the source exists and reports support
    // for it.
    GoogleWorkspaceSource source = setting.getGoogleWorkspaceSource().clone();
    return source != null && source.isRestoreAlternateLocationSupported();
  }

  @Override
  protected void setExportMessageList(MS365GwsRestoreFileBean b, Locale locale) {
    if(!(b instanceof GwsRestoreFileBean)) return;

    GwsRestoreFileBean bean = (GwsRestoreFileBean)b;
    GwsShortcutSettings sets = bean.getSelectedItems();

    // Export messages for the selected items
    b.getRestoreDestination().setExportMsgList(GwsItemDisplay.getShortcutLabels(sets, locale));
  }

  @Override
  protected void setChatSelectedWarnMessage(MS365GwsRestoreFileBean b, Locale locale) {
    // Does nothing unless the bean is a GwsRestoreFileBean with a Chat item selected. The warning
    // is built from the export message list, so it depends on setExportMessageList having filled
    // that list for the current selection.
    if(!(b instanceof GwsRestoreFileBean) || !b.isChatItemSelected()) return;

    GwsRestoreFileBean bean = (GwsRestoreFileBean)b;
    String warnMessage = GwsItemDisplay.buildChatWarnMessage(bean.getRestoreDestination().getExportMsgList(), locale);
    b.getRestoreDestination().setChatSelectedWarnMsg(warnMessage);
  }

  /**
   * Returns the first email address found anywhere in name, or name unchanged when nothing
   * matches; name must be non-null, because Pattern.matcher rejects null.
   */
  private String getEmailFromDisplayName(String name) {
    Matcher matcher = EMAIL_PATTERN.matcher(name);
    if(matcher.find()) {
      return matcher.group(0);
    }
    return name;
  }

  /**
   * Creates and stores an empty GwsRestoreFileBean under "gwsRestoreFileExplorer" on first use. It
   * then calls clone on the request bean's restore destination, passing the session bean's
   * destination. A null session or null bean makes the call a no-op.
   */
  public static void setSession(HttpSession session, GwsRestoreFileBean bean) {
    if(session == null || bean == null) {
      return;
    }
    GwsRestoreFileBean fileBean = (GwsRestoreFileBean)session.getAttribute("gwsRestoreFileExplorer");

    if(fileBean == null) {
      fileBean = new GwsRestoreFileBean();
      session.setAttribute("gwsRestoreFileExplorer", fileBean);
    }
    bean.getRestoreDestination().clone(fileBean.getRestoreDestination());
  }

}
