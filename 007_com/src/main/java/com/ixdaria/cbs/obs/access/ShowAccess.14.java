package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateFormatUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.core.pol.AppliedModuleConverter;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.QuotaSorter;
import com.ixdaria.cbs.LocaleStrings;
import com.ixdaria.cbs.ListUsersInitializer;
import com.ixdaria.cbs.SystemContext;
import com.ixdaria.cbs.Account;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.obs.core.cxp.MoveUserHomeRecord;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.HostCountCalculator;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowAccess extends EditTabs<ShowAccess>
  implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{
  static final ShowAccess defaultInstance = new ShowAccess();

  public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure18();

  private static void updateCompressions(EditOthersBean.CompressionsBean bean, BackupSet set)
  {
    if (bean == null) return;
    if ((bean.isReadOnly()) || (set == null)) return;
    set.setCompressType(bean.getType());
  }

  private static void updateArchivedLogDeletion(EditOthersBean.ArchivedLogDeletionBean bean, BackupSet set)
  {
    if (bean == null) return;
    if ((bean.isReadOnly()) || (set == null)) return;
    if (!"Oracle Database Server".equals(set.getType())) return;
    // The retention of -1 marks archived log deletion as off; it only applies to Oracle Database
    // Server sets.
    set.setLogRetentionDays(bean.isEnable() ? bean.getDays() : -1);
  }

  private static void updateEncryptionSettings(EditOthersBean.EncryptionBean bean, BackupSet set)
  {
    // The set is dereferenced here before the null check below, so callers must pass a non-null
    // set.
    com.ixdaria.obx.cxp.cloud.EncryptionSettings encryptionSettings = set.getEncryptionSettings();

    if (bean == null) return;
    if ((bean.isReadOnly()) || (set == null) || (encryptionSettings == null)) return;
    // Encryption settings are only copied for Cloud File and Office 365 Exchange Online sets;
    // other types keep what they have.
    if (("Cloud File".equals(set.getType())) || ("Office 365 Exchange Online".equals(set.getType())))
    {
      encryptionSettings.setAlgorithm(bean.getAlgorithm());
      encryptionSettings.setMode(bean.getMethod());
      encryptionSettings.setKey(bean.getKey());
      // The key length arrives as text and must parse as an integer or this throws
      // NumberFormatException.
      encryptionSettings.setKeyLength(Integer.parseInt(bean.getLength()));
      encryptionSettings.setType(bean.getType());
    }
  }

  public static com.ixdaria.obx.cxp.cloud.EncryptionSettings getEncryptionSettings(EditOthersBean.EncryptionBean encryptionBean)
  {
    com.ixdaria.obx.cxp.cloud.EncryptionSettings encryptionSettings;
    if (encryptionBean == null)
    {
      encryptionSettings = new com.ixdaria.obx.cxp.cloud.EncryptionSettings();
    }
    else
    {
      // Same as above: a non-numeric key length throws; with no bean a default settings object is
      // returned.
      encryptionSettings = new com.ixdaria.obx.cxp.cloud.EncryptionSettings(encryptionBean.getAlgorithm(), encryptionBean.getMethod(), encryptionBean.getKey(), Integer.parseInt(encryptionBean.getLength()), encryptionBean.getType(), encryptionBean.getKeyType());
    }

    return encryptionSettings;
  }

  private static void updateGranularRestore(EditOthersBean.OpenDirectBean openDirectBean, EditOthersBean.GranularRestoreBean granularRestoreBean, BackupSet set)
  {
    if ((granularRestoreBean == null) || (openDirectBean == null) || (set == null)) return;

    String type = set.getType();
    if (!EditBackupSet.isSupportGranularRestore(set.getType())) return;

    // Any other supported type ends up with open direct disabled
    boolean isGranularRestoreEnabled = false;
    // File sets take the flag from the open direct bean, virtualization sets from the granular
    // restore bean; a read-only source leaves the set unchanged.
    if ("FILE".equals(type))
    {
      if (openDirectBean.isReadOnly()) return;
      isGranularRestoreEnabled = openDirectBean.isEnable();
    }
    else if (("Microsoft Windows Virtualization".equals(type)) || ("VMware Virtualization".equals(type)))
    {
      if (granularRestoreBean.isReadOnly()) return;
      isGranularRestoreEnabled = granularRestoreBean.isEnable();
    }

    // Reached only for supported types; a supported type other than those above is written as
    // disabled.
    set.setOpenDirectEnabled(isGranularRestoreEnabled);
  }

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    String username = "";

    Admin currentAdmin = (Admin)request.getSession().getAttribute("system");

    if (currentAdmin == null) {
      return getActionForward(mapping, "system-logon", request, response);
    }
    // Only the built-in system user whose encoded password matches the configured one is logged
    // with an empty user name; every other admin is logged under its own name.
    if ((!currentAdmin.getName().equals(SystemContext.getSystemConfig().getSystemUser())) || (!StringUtil.encode(currentAdmin.getPwd()).equals(SystemContext.getSystemConfig().getSystemPwd())))
    {
      username = currentAdmin.getName();
    }

    ShowAccessBean bean = (ShowAccessBean)form;
    setRightButtons(request, currentAdmin, bean);

    try
    {
      // Each bean's own trigger is given a chance to answer in turn; the first real forward wins
      // and the page is not rebuilt.
      ActionForward fwd = getActionForward(defaultInstance, bean, mapping, request, response);
      if (isForward(fwd))
        return fwd;
      fwd = getActionForward(defaultInstance, bean.getListUsers(), mapping, request, response);
      if (isForward(fwd))
        return fwd;
      fwd = getActionForward(defaultInstance, bean.getListPolicies(), mapping, request, response);

      if (isForward(fwd))
        return fwd;
      // One set of user IDs is shared by the trigger handling and both lists so they work from the
      // same snapshot.
      HashSet ugSet = SystemContext.getUserManager().getUserIDs(false);
      fwd = handleUserGroupCallTrigger(bean, ugSet, mapping, request, response);
      if (isForward(fwd))
      {
        return fwd;
      }

      // A one-shot flag: the null return happens once and the flag is cleared for the next
      // request.
      if (bean.isReturnNullActionFwd())
      {
        bean.setReturnNullActionFwd(false);
        return null;
      }

      // Error messages survive exactly one more render: the first pass arms the reset, the next
      // clears the list.
      if (bean.isResetErrorMessage())
      {
        bean.getErrorMessageList().clear();
        bean.setResetErrorMessage(false);
      }
      else
      {
        bean.setResetErrorMessage(true);
      }

      listUsers(currentAdmin, ugSet, request, bean);
      listUserGroups(ugSet, request, bean, currentAdmin);

      if (bean.getLoadValues())
      {
        bean.setLoadValues(false);
      }

      listPolicies(bean, request, currentAdmin);
      setPrivileges(request, Logon.getUserPrivilegeList(currentAdmin));
      return getActionForward(mapping, "success", request, response);
    }
    catch (Exception exUnable)
    {
      exUnable.printStackTrace();
      SystemContext.getSystemLog().logException(exUnable, "", username, SystemLog.Type.GUIConfigError);

      return getActionForward(mapping, "failure", request, response);
    }
  }

  private void setRightButtons(HttpServletRequest request, Admin currentAdmin, ShowAccessBean bean)
  {
    if (HelpManager.isShowHelp(request))
      bean.setRightButtons(ShowAccessBean.HELP_RIGHT_BUTTONS);
    else
      bean.setRightButtons(ShowAccessBean.DEFAULT_RIGHT_BUTTONS);
  }

  private ActionForward handleUserGroupCallTrigger(ShowAccessBean bean, HashSet<String> ugSet, ActionMapping mapping, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward forward = null;

    if ((bean == null) || (ugSet == null) || (mapping == null) || (request == null) || (response == null))
    {
      return forward;
    }

    ListUserGroupsBean listUserGroups = bean.getListUserGroups();
    if (listUserGroups == null)
    {
      return forward;
    }

    forward = getActionForward(defaultInstance, listUserGroups, mapping, request, response);
    if (isForward(forward))
    {
      return forward;
    }

    // Only a change of view or page rebuilds the group list; otherwise the caller carries on with
    // its normal flow.
    if ((listUserGroups.getSelectViewId() == listUserGroups.getPrevViewId()) && (listUserGroups.getCurrentPage() == listUserGroups.getPrevPage()))
    {
      return forward;
    }

    listUserGroups(ugSet, request, bean, (Admin)request.getSession().getAttribute("system"));

    forward = getActionForward(mapping, "success", request, response);

    return forward;
  }

  private void listUsers(Admin currentAdmin, HashSet<String> ugSet, HttpServletRequest request, ShowAccessBean bean)
  {
    if ((ugSet == null) || (request == null) || (bean == null))
    {
      return;
    }

    ListUsersBean listUsers = bean.getListUsers();
    // A bean lacking a list or request gets a fresh one with the first view selected.
    if ((listUsers == null) || (listUsers.getRequest() == null))
    {
      listUsers = new ListUsersBean(request);

      listUsers.setViews(ListUsersView.createViews(request));
      listUsers.setCurrentView((View)listUsers.getViews().get(0));
      bean.setListUsers(listUsers);
    }

    // Read-only admins get read-only buttons, except user-only resellers who fall through to the
    // reseller or default set.
    if ((currentAdmin.isReadOnly()) && (!Admin$Type.USER_ONLY_RESELLER.equals(currentAdmin.getType())))
    {
      listUsers.setCustomButtons(ListUsersBean.READ_ONLY_BUTTONS);
    }
    else if (currentAdmin.isResellerSysUser())
    {
      listUsers.setCustomButtons(ListUsersBean.RESELLER_BUTTONS);
    }
    else
    {
      listUsers.setCustomButtons(ListUsersBean.DEFAULT_BUTTONS);
    }
    com.ixdaria.cbs.monitor.obs.ViewSettings.load(listUsers.getCurrentView(), request);

    ListUsersInitializer.init(listUsers);

    ArrayList editUserBeanList = bean.getEditUserBeanList();
    if (editUserBeanList == null)
    {
      editUserBeanList = new ArrayList();
      bean.setEditUserBeanList(editUserBeanList);
    }

    // A reload rebuilds all user beans and drops pending adds and deletes; the reset flag is kept
    // only when loading raised no errors.
    if (bean.isReloadUserList())
    {
      ArrayList errorMessageList = bean.getErrorMessageList();

      errorMessageList.clear();

      bean.setEditUserBeanList(getEditUserBeanList(currentAdmin, ugSet, request, errorMessageList));

      bean.setResetErrorMessage(errorMessageList.isEmpty());

      editUserBeanList = bean.getEditUserBeanList();

      bean.clearAddEditUserBeanList();
      bean.clearDeleteEditUserBeanList();
    }

    Collections.sort(editUserBeanList, QuotaSorter.EDIT_USER_BEAN_COMPARATOR);

    ArrayList rows = new ArrayList(listUsers.getCurrentView().getItemsPerPage());

    resetAutoUpdateFilter(listUsers);
    boolean isTrialUserFilter = (isTrialUserFilter(listUsers)) && (!isQuotaView(listUsers));

    com.ixdaria.afc.db.bdb.DbConnection dbConnection = null;
    // The filter can run without a database; a failed open is only logged and the loop proceeds
    // with a null connection.
    boolean isDbEnabled = SystemContext.getDatabaseManager().isEnabled();

    if (isDbEnabled)
    {
      try
      {
        dbConnection = SystemContext.getDatabaseManager().openConnection();
      }
      catch (Exception e)
      {
        SystemContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
      }

    }

    try
    {
      for (EditUserBean bean1 : (ArrayList<EditUserBean>)editUserBeanList)
      {
        EditUserProfileBean userProfile = bean1.getUserProfile();
        // Users filtered out or with an invalid ID are left out of the rows and so out of the page
        // count.
        if ((isFilterUser(userProfile, listUsers, isDbEnabled, dbConnection)) || (!User.isUserIDValid(userProfile.getId(), userProfile.getNameNOwner().getLoginName(), userProfile.getNameNOwner().getOwner())))
        {
          continue;
        }
        if (isTrialUserFilter)
        {
          addTrialUserRow(userProfile, rows, request);
        }
        else
        {
          addUserRow(userProfile, rows, request, listUsers);
        }
      }
    }
    finally
    {
      // The connection is closed even if building rows throws; close errors are only logged.
      try
      {
        SystemContext.getDatabaseManager().closeConnection(dbConnection);
      }
      catch (Exception e)
      {
        SystemContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
      }
    }

    int totalRowCount = rows.size();

    // Ceiling division of the row count by items per page, so 25 rows at 10 per page gives 3 pages
    // and 0 rows gives 0 pages.
    listUsers.setTotalPages(totalRowCount / listUsers.getCurrentView().getItemsPerPage() + (totalRowCount % listUsers.getCurrentView().getItemsPerPage() == 0 ? 0 : 1));

    // With no rows the total is 0, so the first branch sets the current page to 0; the row slice
    // later returns an empty list before using that page.
    if (listUsers.getCurrentPage() > listUsers.getTotalPages())
    {
      listUsers.setCurrentPage(listUsers.getTotalPages());
    }
    else if (listUsers.getTotalPages() <= 1)
    {
      listUsers.setCurrentPage(1);
    }

    // The view is picked after paging so the trial-user layout matches the row type built above.
    listUsers.setCurrentView(ListUsersView.selectView(isTrialUserFilter, request, listUsers));

    listUsers.setRows(getUserRowsByIndexRange(listUsers, rows));
  }

  public static List<ListTableRow> getUserRowsByIndexRange(ListUsersBean bean, List<ListTableRow> rows)
  {
    if ((bean != null) && (!rows.isEmpty()))
    {
      int fromIndex = 0;
      int toIndex = 0;

      if (rows.size() > 0)
      {
        // Pages are 1-based; page 3 at 10 per page starts at index 20 and ends at min(size, 30),
        // so a short last page is cut to the list size.
        fromIndex = bean.getCurrentView().getItemsPerPage() * (bean.getCurrentPage() - 1);
        toIndex = rows.size() < fromIndex + bean.getCurrentView().getItemsPerPage() ? rows.size() : fromIndex + bean.getCurrentView().getItemsPerPage();
      }

      // The result is a view backed by the full row list, not a copy.
      rows = rows.subList(fromIndex, toIndex);

      return rows;
    }

    // A null bean or an empty row list gives an empty list rather than a slice.
    rows = new ArrayList(0);

    return rows;
  }

  public static ArrayList<EditUserBean> getEditUserBeanList(Account account, Collection<String> userIdList, HttpServletRequest request, ArrayList<String> errorMessageList)
  {
    User user;
    if ((account == null) || (userIdList == null) || (request == null))
    {
      return new ArrayList();
    }

    ArrayList editUserBeanList = new ArrayList(userIdList.size());

    for (String userID : userIdList)
    {
      try
      {
        // A user that cannot be loaded is logged and skipped; the rest of the list still builds.
        user = SystemContext.getUserManager().getUser(userID);
      }
      catch (Exception e)
      {
        SystemContext.getSystemLog().logError("[ShowAccess.getEditUserBeanList] Unable to get user, error = " + e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
        continue;
      }

      // Users the admin may not see, judged by owner, are left out.
      if (isSkip((Admin)account, user.getOwner()))
      {
        continue;
      }

      Policy policy = AppliedModuleConverter.getPolicy(user, false);
      EditUserBean editUserBean = new EditUserBean();
      try
      {
        updateEditUserProfileBean(editUserBean, request, user, policy);
      }
      catch (com.ixdaria.afc.cloud.obs.UserHomeUnavailableException e)
      {
        SystemContext.getSystemLog().logWarning(e.getMessage(), e, user.getName(), "", SystemLog.Type.SystemError);

        String message = LocaleStrings.getMessage(LocaleStrings.getLocale(request), "jsp.cbs.obs.access.user.UserHomeUnavailable", e.getUserHome(), e.getReason());
        if (errorMessageList != null)
        {
          errorMessageList.add(message);
        }
      }
      getEditSettingsBean(user, editUserBean);

      editUserBeanList.add(editUserBean);
    }

    return editUserBeanList;
  }

  public static void updateEditUserProfileBean(EditUserBean editUserBean, HttpServletRequest request, User user, Policy policy)
  {
    if ((user == null) || (editUserBean == null))
    {
      return;
    }
    EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
    if (userProfileBean == null)
    {
      userProfileBean = new EditUserProfileBean();
      editUserBean.setUserProfile(userProfileBean);
    }

    // The policy must not be null here.
    UserSettings userSettings = policy.getUserSettings();

    userProfileBean.setId(user.getID());
    userProfileBean.setNameNOwner(new EditUserProfileBean.NameNOwnerBean(user.getName(), user.getOwner(), true));
    userProfileBean.setHostName(user.getHostname());
    userProfileBean.setAlias(new EditUserProfileBean.AliasBean(user.getAlias(), true, false));
    userProfileBean.setPassword(new EditUserProfileBean.PasswordBean(user.getPassword(), "", true, false));
    // The history is cloned so edits to the bean do not touch the user's own history.
    userProfileBean.setPasswordHistory(user.getPasswordHistory().clone());
    userProfileBean.setType(user.getType());
    setSuspendAt(user.getUserSuspendSettings(), userProfileBean);
    setStatus(user.getStatus(), user.getUserLockSettings(), user.getMoveUserHomeRecord(), userProfileBean);
    setEncryptionKeySettings(user.isUploadEncryptionKey(), userSettings, userProfileBean);
    userProfileBean.setLanguage(new EditUserProfileBean.LanguageBean(user.getLanguage(), getLanguageList(request), true, false));
    userProfileBean.setTimezone(new EditUserProfileBean.TimezoneBean(user.getTimezone(), Util.getTimeZoneList(), true, false));

    userProfileBean.setNote(user.getNotes());

    List backupSetList = user.getBackupSetList(policy, false, true);
    setBackupQuota(user.getCbsQuota(), request, userProfileBean);
    setPerDestinationQuota(user.getDestinationQuotaList(), user.getAllQuotaCheckDestinations(backupSetList), request, userProfileBean, userSettings);

    userProfileBean.setUsedQuota(user.getUsedQuota(backupSetList));
    userProfileBean.setClientType(user.getClientType());

    setAddOnModules(user.getModuleSettings(), userProfileBean, request);
    setHostQuotaSettings(user.isHostQuotaEnabled(), user.getHostQuota(), HostCountCalculator.countHosts(user, backupSetList), userSettings, userProfileBean);

    setRunDirectSettings(user.isRunDirectQuotaEnabled(), user.getRunDirectQuota(), SystemContext.getRunDirectManager().countRunDirectVms(user), userSettings, userProfileBean);

    userProfileBean.setRegistrationDate(user.getRegistrationDate());
    userProfileBean.setLastLoginTime(user.getLastLoginTime());
    userProfileBean.setLastBackupStartTime(user.getLastBackupStartTime(backupSetList));
    userProfileBean.setAccessToken(user.getAccessToken());
    userProfileBean.setEditContactBeanList(getEditContactBeanList(user.getContactList()));
    userProfileBean.setUserGroupIDList(getUserGroupIDList(user));
    setOptionLists(request, userProfileBean);
    userProfileBean.setClientVersion(user.getClientRunVersion());
    userProfileBean.setHomeDirectory(user.getHomeDir());
  }

  private static void setSuspendAt(UserSuspendSettings userSuspendSettings, EditUserProfileBean userProfileBean)
  {
    if ((userSuspendSettings == null) || (userProfileBean == null))
    {
      return;
    }
    // A suspend setting with no positive date shows today's date, so the date field is never
    // empty.
    long suspendDateMs = userSuspendSettings.getDate() > 0L ? userSuspendSettings.getDate() : System.currentTimeMillis();
    userProfileBean.setSuspendEnable(userSuspendSettings.isEnabled());
    userProfileBean.setSuspendDate(DateFormatUtil.format(new Date(suspendDateMs), "dd-MMM-yyyy"));
  }

  private static void setStatus(String status, UserLockSettings userLockSettings, MoveUserHomeRecord moveUserHomeRecord, EditUserProfileBean userProfileBean)
  {
    if ((status == null) || (userLockSettings == null) || (userProfileBean == null))
    {
      return;
    }
    userProfileBean.setStatus(status);
    userProfileBean.setLockedTime(userLockSettings.getLockedTime());
    userProfileBean.setMovingUserHome(moveUserHomeRecord != null);
  }

  public static void setEncryptionKeySettings(boolean value, UserSettings userSettings, EditUserProfileBean userProfileBean)
  {
    if (userProfileBean == null)
    {
      return;
    }
    // An enabled policy setting overrides the user's upload flag and marks the value as coming
    // from the policy.
    EncryptionKeySettings encryptionKeySettings;
    boolean isSettings = false;
    if (userSettings != null)
    {
      encryptionKeySettings = userSettings.getEncryptionKeySettings();
      if ((encryptionKeySettings != null) && (encryptionKeySettings.isEnable()))
      {
        isSettings = true;
        value = encryptionKeySettings.isUpload();
      }
    }

    userProfileBean.setUploadEncryptionKey(new EditUserProfileBean.UploadEncryptionKey(value, true, isSettings));
  }

  public static void setHostQuotaSettings(boolean isPolicy, long hostQuota, long usedHostQuota, UserSettings setting, EditUserProfileBean userProfileBean)
  {
    if (userProfileBean == null)
    {
      return;
    }
    boolean isSetting = false;
    HostLimitSettings hostLimitSettings;
    // An enabled host limit in the policy forces the limit on and replaces the user's own quota
    // with the policy maximum.
    if ((setting != null) && ((hostLimitSettings = setting.getHostLimitSettings()) != null))
    {
      if (hostLimitSettings.isEnable())
      {
        isPolicy = true;
        isSetting = true;
        hostQuota = hostLimitSettings.getMaxHost();
      }
    }

    userProfileBean.setHostLimitBean(new EditUserProfileBean.HostLimitBean(isPolicy, isSetting, hostQuota, usedHostQuota));
  }

  public static void setRunDirectSettings(boolean isPolicy, long runDirectQuota, long usedRunDirectQuota, UserSettings setting, EditUserProfileBean userProfileBean)
  {
    if (userProfileBean == null)
    {
      return;
    }
    boolean isSetting = false;
    RunDirectLimitSettings runDirectLimitSettings;
    // An enabled run direct limit in the policy forces the limit on and uses the policy's VM
    // maximum.
    if ((setting != null) && ((runDirectLimitSettings = setting.getRunDirectLimitSettings()) != null))
    {
      if (runDirectLimitSettings.isEnable())
      {
        isPolicy = true;
        isSetting = true;

        runDirectQuota = runDirectLimitSettings.getMaxVm();
      }
    }
    userProfileBean.setRunDirectBean(new EditUserProfileBean.RunDirectBean(isPolicy, isSetting, runDirectQuota, usedRunDirectQuota));
  }

  private static void setPerDestinationQuota(List<com.ixdaria.obx.cxp.obs.DestinationQuotaBean> destinationQuotaList, ArrayList<AbstractDestination> allQuotaCheckDestinations, HttpServletRequest request, EditUserProfileBean userProfileBean, UserSettings userSettings)
  {
    if ((request == null) || (userProfileBean == null)) return;

    userProfileBean.loadDestinationQuota(destinationQuotaList, allQuotaCheckDestinations, request, userSettings, false);
  }

  private static void setBackupQuota(long cbsQuota, HttpServletRequest request, EditUserProfileBean userProfileBean)
  {
    if ((request == null) || (userProfileBean == null)) return;
    // The quota is shown in the largest unit it reaches (TB, GB, MB, then KB), and the unit itself
    // is stored as its byte count; 1610612736 bytes becomes quota "1.5" with unit "1073741824".
    if (cbsQuota >= 1099511627776L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1.0995116E+12F));
      userProfileBean.setQuotaUnit(Long.toString(1099511627776L));
    }
    else if (cbsQuota >= 1073741824L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1.0737418E+09F));
      userProfileBean.setQuotaUnit(Long.toString(1073741824L));
    } else if (cbsQuota >= 1048576L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1048576.0F));
      userProfileBean.setQuotaUnit(Long.toString(1048576L));
    } else if (cbsQuota >= 1024L)
    {
      userProfileBean.setQuota(Float.toString(cbsQuota / 1024.0F));
      userProfileBean.setQuotaUnit(Long.toString(1024L));
    } else if (cbsQuota >= 0L)
    {
      userProfileBean.setQuota(new DecimalFormat("#.##########").format(cbsQuota / 1024.0F));
      userProfileBean.setQuotaUnit(Long.toString(1024L));
    }
    else
    {
      userProfileBean.setQuota(Float.toString((float)cbsQuota));
      userProfileBean.setQuotaUnit(Long.toString(1024L));
    }
  }
}
