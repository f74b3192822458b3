package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.ListHostExServer2016DAGBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ListSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListGwsFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListM365FiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListSourceBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.List;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles the tab panels for editing a backup set under a user.
 * <p/>
 * Session attribute "EditUserBean": The data bean of the user being edited, which holds the list of
 * the user's backup sets.
 * <p/>
 * Session attribute "addBackupSet": The backup set being added. It is cleared when the backup set is
 * saved or the editing is cancelled.
 */
public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant {

   /**
    * A trigger that changes nothing and returns no forward.
    */
   public static ITrigger<EditBackupSet> emptyTrigger = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      return null;
   };

   private static final EditBackupSet actionHandler = new EditBackupSet();

   /** <GENERAL PANEL> **/

   /**
    * Display list of destinations
    */
   public static ITrigger<EditBackupSet> addDestination = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ListDestinationsBean listBean = (ListDestinationsBean) af;
      String next = null;

      // The flags are checked in this order, so a system destination wins when more than one flag
      // is set.
      if (listBean.isSysDest()) {
         next = "addSysDestination";
      }
      else if (listBean.isPooledDest()) {
         next = "addPooledDestination";
      }
      else if (listBean.isSysDest2BSet()) {
         next = "addSysDestination2BSet";
      }
      else {
         next = "addDestination";
      }

      // When the mapping has no forward of that name, null is returned without a query string.
      ActionForward af1 = getActionForward(am, next, request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Finish editing the backup set and save it.
    */
   public static ITrigger<EditBackupSet> saveBackupSet = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      // Check read-write access to the user
      ActionForward af1 = EditUser.requestAccess(am, request, response, "rw");

      // A forward from requestAccess replaces the save.
      if (isForward(af1)) {
         return af1;
      }

      HttpSession session1 = request.getSession();
      Admin admin = (Admin) session1.getAttribute("system");
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) af;
      ShowAccessBean showAccessBean = (ShowAccessBean) session1.getAttribute("ShowAccessBean");
      EditUserBean editUserBean = (EditUserBean) session1.getAttribute("EditUserBean");
      User operator = null;
      String url = null;
      String header = null;

      // Without the form, its general panel or the user bean, nothing is saved and no forward is
      // returned.
      if (addBackupSetBean == null || addBackupSetBean.getGeneral() == null || editUserBean == null) {
         return null;
      }

      // True whenever the session holds a "user" attribute. It is only passed on to addBackupSet.
      boolean isAdd = session1.getAttribute("user") != null;
      // A null result means the id is not in the user's backup set list yet. The save then takes
      // the new-backup-set branch.
      EditBackupSetBean orgBackupSetBean = editUserBean.getEditBackupSetBean(addBackupSetBean.getGeneral().getId());

      // Keep the saved destination passwords when the form leaves them blank or masked
      EditDestinationBean addDestBean = addBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean();
      String key = getSettingPasswords(ShowAccess.getDestination(addDestBean, true, true));

      // Only this key decides the fallback. The saved passwords are copied into the form's
      // destination here, before the save below, so that addBackupSet or updateBackupSet writes
      // them instead of the blank or masked value.
      if ("".equals(key) || "******".equals(key)) {
         setSettingPasswords(ShowAccess.getDestination(orgBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean(), true, true), addDestBean, null);
      }

      try
      {
         // A failed user lookup is swallowed. The operator stays null and is still passed to
         // addBackupSet and writeUpdateBackupSet.
         try {
            operator = ServerConfig.getUserManager().getUser(editUserBean.getUserProfile().getNameNOwner().getLoginName());
         }
         catch (Exception e) {
            operator = null;
         }

         // Without an admin in the session, the user's owner is used instead. An unknown owner
         // throws, which is caught below, so nothing is saved.
         if (admin == null) {
            String owner = editUserBean.getUserProfile().getNameNOwner().getOwner();
            admin = AccountManager.getAdminByName(owner);
            if (admin == null) {
               throw new Exception("[EditBackupSet] Invalid owner '" + owner + "' of user '" + editUserBean.getUserProfile().getNameNOwner().getLoginName() + "'");
            }
         }

         if (orgBackupSetBean == null) { // New backup set
            addBackupSet(addBackupSetBean, request, editUserBean.getEditBackupSetBeanList(), true, operator, admin, isAdd, editUserBean);            
         }
         else {
            updateBackupSet(addBackupSetBean, editUserBean.getEditBackupSetBeanList(), request, orgBackupSetBean, admin, editUserBean);
            
            // Migrate the Dropbox source and reopen the backup set for editing afterwards.
            if (IConstant$Cloud.Dropbox.name().equals(addDestBean.getDestination()) && addDestBean.getDropbox().isMigrateDropbox()) {
               migrateDropboxSource(request, editUserBean, addBackupSetBean, PolicyUtil.getPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false));
               
               String v = "";
               // The status is read after migrateDropboxSource has run, so the flag reflects the
               // migration just attempted. With id 5 and a status other than NOT_TO_MIGRATE, the
               // URL ends in "?id=5&fromDropboxMigration=true".
               if (addBackupSetBean.getGeneral().getCloudFileBackup().getEditDestinationBean().getDropbox().getMigrationStatus() != DropboxDestination.MigrationStatus.NOT_TO_MIGRATE) {
                  v = "&fromDropboxMigration=true";
               }
               
               url = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl() + "?id=" + addBackupSetBean.getGeneral().getId() + v;
               header = "ajaxOK";
            }
         }

         // The backup set bean is flagged for reload and the user bean is not.
         addBackupSetBean.setReload(true);
         editUserBean.setReload(false);
      }
      catch (Exception ex) {
         ServerConfig.getSystemLogger().logError(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
         return ErrorForwards.getErrorForward(ex.getMessage());
      }

      // These steps run only after a successful save. Clearing "addBackupSet" ends the add or edit
      // session described in the class comment.
      shutdownCloudManager(addBackupSetBean, request);
      writeUpdateBackupSet(addBackupSetBean, showAccessBean, request, operator);
      session1.setAttribute("addBackupSet", null);

      // Both values are set only by the Dropbox migration branch. That branch returns to this
      // backup set's edit page instead of the user page.
      if (url != null && header != null) {
         return executeNAddHeader(request, response, url, header);
      }

      // When "fromLog" is "Y" and "fromUser" is not, the ajaxCancel header is sent with no URL
      // instead of a redirect to the user edit page.
      if ("Y".equals(session1.getAttribute("fromLog")) && !"Y".equals(session1.getAttribute("fromUser"))) {
         return executeNAddHeader(request, response, null, "ajaxCancel");
      }
      return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");

   };

   /**
    * Cancel editing the backup set. No change will be applied to backup set properties.
    */
   public static ITrigger<EditBackupSet> cancelEdit = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) af;
      // Same cleanup as a successful save, but nothing from the form is written.
      shutdownCloudManager(addBackupSetBean, request);
      request.getSession().setAttribute("addBackupSet", null);

      // When "fromLog" is "Y" and "fromUser" is not, the ajaxCancel header is sent with no URL.
      // Otherwise the user edit page is opened, also with ajaxCancel.
      if ("Y".equals(request.getSession().getAttribute("fromLog")) && !"Y".equals(request.getSession().getAttribute("fromUser"))) {
         return executeNAddHeader(request, response, null, "ajaxCancel");
      }
      return executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxCancel");
   };

   /** </GENERAL PANEL> **/

   /** <SOURCE PANEL> **/

   /**
    * Add the server to exchange 2016 DAG.
    */
   public static final ITrigger<EditBackupSet> addHostTrigger = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addHost", request, response);
      if (af1 != null) {
         // Unlike the other add triggers, which pass id=0, this one passes NEW_ROW_ID.
         af1.setPath(af1.getPath() + "?id=" + NEW_ROW_ID);
      }

      return af1;
   };

   /**
    * Remove the server from exchange 2016 DAG.
    */
   public static final ITrigger<EditBackupSet> removeHostExServer2016DAG = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListHostExServer2016DAGBean listBackupBean = (ListHostExServer2016DAGBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Any missing link in the chain down to the mail source leaves the DAG host list unchanged.
      if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null || editBackupSetBean.getGeneral().getMsExMail() == null || editBackupSetBean.getGeneral().getMsExMail().getSource() == null) {
         return null;
      }

      // Only rows marked as checked are removed. A null row list leaves everything as it is.
      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      EditGeneralBean.MSExMailBean.SourceBean source = editBackupSetBean.getGeneral().getMsExMail().getSource();

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         // Bean ids are looked up as the decimal string of the row id.
         String sId = Long.toString(selectedRow.getId());
         EditHostExServer2016DAGBean editHostExServer2016DAGBean = source.getEditHostExServer2016DAGBean(sId);

         // Unknown ids and read-only hosts are skipped silently. The leave warning is set only
         // when a host is actually removed.
         if (editHostExServer2016DAGBean != null && !editHostExServer2016DAGBean.isReadOnly()) {
            source.removeEditHostExServer2016DAGBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add source folder from tab.
    */
   public static ITrigger<EditBackupSet> addSelectedSource = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addSource", request, response);
      if (af1 != null) {
         // Selected and deselected sources share the "addSource" forward. Only the type parameter
         // tells the add page which list to fill.
         af1.setPath(af1.getPath() + "?id=0&type=selected");
      }

      return af1;
   };

   /**
    * Remove checked source folder from tab when click the trash bin icon.
    */
   public static ITrigger<EditBackupSet> removeSelectedSources = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListSourceBean listBackupBean = (ListSourceBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Each missing bean on the way down to the selected source list ends the trigger with no
      // change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean.AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

      if (editAdvancedBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         // Lookup and removal use the same list, so a matching id in the deselected list is never
         // touched.
         EditBackupSourceBean editSourceBackupBean = editAdvancedBean.getEditBackupSourceBean(editAdvancedBean.getEditSelectSourceBeanList(), sId);

         // Unknown ids and read-only sources are skipped silently. The leave warning is set only
         // when a source is actually removed.
         if (editSourceBackupBean != null && !editSourceBackupBean.isReadOnly()) {
            editAdvancedBean.removeEditBackupSourceBean(editAdvancedBean.getEditSelectSourceBeanList(), sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add deselected source folder from tab.
    */
   public static ITrigger<EditBackupSet> addSourceTrigger = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addSource", request, response);
      if (af1 != null) {
         // Same forward as addSelectedSource, with type=deselected picking the deselected list.
         af1.setPath(af1.getPath() + "?id=0&type=deselected");
      }

      return af1;
   };

   /**
    * Remove checked deselected source folder from tab when click the trash bin icon.
    */
   public static ITrigger<EditBackupSet> removeDeselectedSources = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListSourceBean listBackupBean = (ListSourceBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Each missing bean on the way down to the deselected source list ends the trigger with no
      // change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean.AdvancedBean editAdvancedBean = editSourceBean.getAdvanced();

      if (editAdvancedBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         // Lookup and removal use the same list, so a matching id in the selected list is never
         // touched.
         EditBackupSourceBean editSourceBackupBean = editAdvancedBean.getEditBackupSourceBean(editAdvancedBean.getEditDeselectSourceBeanList(), sId);

         if (editSourceBackupBean != null && !editSourceBackupBean.isReadOnly()) {
            editAdvancedBean.removeEditBackupSourceBean(editAdvancedBean.getEditDeselectSourceBeanList(), sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /** </SOURCE PANEL> **/

   /** <FILTER PANEL> **/

   /**
    * Add filter rule
    */
   public static ITrigger<EditBackupSet> addFilter = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addFilter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked filters.
    */
   public static ITrigger<EditBackupSet> removeFilters = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListFiltersBean listBackupBean = (ListFiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // Each missing bean on the way down to the filter list ends the trigger with no change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean.FilterBean filterBean = editSourceBean.getFilter();

      if (filterBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditFilterBean editFilterBean = filterBean.getEditFilterBean(sId);

         // Unknown ids and read-only filters are skipped silently. The leave warning is set only
         // when a filter is actually removed.
         if (editFilterBean != null && !editFilterBean.isReadOnly()) {
            filterBean.removeEditFilterBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add filter rule
    */
   public static ITrigger<EditBackupSet> addM365Filter = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addM365Filter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked Microsoft 365 filters.
    */
   public static ITrigger<EditBackupSet> removeM365Filters = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListM365FiltersBean listBackupBean = (ListM365FiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      if (editBackupSetBean == null) {
         return null;
      }

      // Restore the original warning message.
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) session1.getAttribute("addBackupSet");
      // The warning is restored before the source and filter checks, so it happens even when no
      // filter ends up being removed.
      if (addBackupSetBean != null) {
         EditGeneralBean generalBean = addBackupSetBean.getGeneral();
         generalBean.setWarnMessage(editBackupSetBean.getGeneral().getOrigWarnMessage());
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean.FilterBean filterBean = editSourceBean.getFilter();

      if (filterBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditFilterBean editFilterBean = filterBean.getEditFilterBean(sId);

         // The first checked row whose bean is not a Microsoft 365 filter stops the whole loop.
         // This includes an id with no bean at all. Rows removed before it stay removed, and later
         // checked rows are left untouched.
         if (!(editFilterBean instanceof EditM365FilterBean)) {
            return null;
         }

         if (editFilterBean != null && !editFilterBean.isReadOnly()) {
            filterBean.removeEditFilterBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /**
    * Add filter rule
    */
   public static ITrigger<EditBackupSet> addGwsFilter = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addGwsFilter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked Google Workspace filters.
    */
   public static ITrigger<EditBackupSet> removeGwsFilters = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListGwsFiltersBean listBackupBean = (ListGwsFiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      if (editBackupSetBean == null) {
         return null;
      }

      // Restore the original warning message.
      EditBackupSetBean addBackupSetBean = (EditBackupSetBean) session1.getAttribute("addBackupSet");
      // The warning is restored before the source and filter checks, so it happens even when no
      // filter ends up being removed.
      if (addBackupSetBean != null) {
         EditGeneralBean generalBean = addBackupSetBean.getGeneral();
         generalBean.setWarnMessage(editBackupSetBean.getGeneral().getOrigWarnMessage());
      }

      EditSourceBean editSourceBean = editBackupSetBean.getSource();

      if (editSourceBean == null) {
         return null;
      }

      EditSourceBean.FilterBean filterBean = editSourceBean.getFilter();

      if (filterBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditFilterBean editFilterBean = filterBean.getEditFilterBean(sId);

         // The first checked row whose bean is not a Google Workspace filter stops the whole loop.
         // This includes an id with no bean at all. Rows removed before it stay removed, and later
         // checked rows are left untouched.
         if (!(editFilterBean instanceof EditGwsFilterBean)) {
            return null;
         }

         if (editFilterBean != null && !editFilterBean.isReadOnly()) {
            filterBean.removeEditFilterBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /** </FILTER PANEL> **/

   /** <SCHEDULE PANEL> **/

   /**
    * Add schedule.
    */
   public static ITrigger<EditBackupSet> addSchedule = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addSchedule", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove checked schedules.
    */
   public static ITrigger<EditBackupSet> removeSchedules = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListSchedulesBean listBackupBean = (ListSchedulesBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // A missing backup set or schedule bean ends the trigger with no change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditSchedulesBean editSchedulesBean = editBackupSetBean.getSchedules();

      if (editSchedulesBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         EditScheduleBean editScheduleBean = editSchedulesBean.getEditScheduleBean(sId);

         // Unknown ids and read-only schedules are skipped silently. The leave warning is set only
         // when a schedule is actually removed.
         if (editScheduleBean != null && !editScheduleBean.isReadOnly()) {
            editSchedulesBean.removeEditScheduleBean(sId);
            setLeaveWarning(request, response, true);
         }
      }

      return null;
   };

   /** </SCHEDULE PANEL> **/

   /**
    * Add continuous data protection filter.
    */
   public static ITrigger<EditBackupSet> addCdpFilterTrigger = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      ActionForward af1 = getActionForward(am, "addCDPFilter", request, response);
      if (af1 != null) {
         af1.setPath(af1.getPath() + "?id=0");
      }

      return af1;
   };

   /**
    * Remove continuous data protection filter.
    */
   public static ITrigger<EditBackupSet> removeCdpFilters = (EditBackupSet et, ActionMapping am, ActionForm af, HttpServletRequest request, HttpServletResponse response) -> {
      HttpSession session1 = request.getSession();
      ListFiltersBean listBackupBean = (ListFiltersBean) af;
      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session1.getAttribute("EditBackupSetBean");

      // A missing backup set, CDP or file bean ends the trigger with no change.
      if (editBackupSetBean == null) {
         return null;
      }

      EditCdpBean cdpBean = editBackupSetBean.getCdp();

      if (cdpBean == null) {
         return null;
      }

      EditCdpBean.FileBean fileCdpBean = cdpBean.getFile();

      if (fileCdpBean == null) {
         return null;
      }

      List<ListTableRow> selectedRows = listBackupBean.getRows();

      if (selectedRows == null) {
         return null;
      }

      for (ListTableRow selectedRow : selectedRows) {
         if (!selectedRow.isChecked()) {
            continue;
         }

         String sId = Long.toString(selectedRow.getId());
         // Unlike the other remove triggers, there is no lookup or read-only check here. The leave
         // warning is set for every checked row, even when its id matches no exclude filter.
         fileCdpBean.removeEditExcludeFilterBean(sId);
         setLeaveWarning(request, response, true);
      }

      return null;
   };
}
