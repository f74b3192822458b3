/*
 * Fills the server console's live monitor page with five paged tables: running backups, running
 * restores, replication senders, replication receivers and redirections. execute sends the request
 * to logon unless the session holds a system admin. It then creates any missing nested status bean
 * on the form and runs one edit method per table, each inside its own try, so a failing table is
 * reported while the others still render. Each edit method takes a JSON array from a public static
 * collector, usually sorts it, drops the entries its filter rejects, builds rows for the current
 * page only and stores the page count and key lists on the bean.
 */
package com.ixdaria.cbs.monitor.live;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.ReplicateLoop;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.net.rps.ReplicationReceiver;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.KeyParts;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.monitor.live.obs.ShowUserStatusBean;
import com.ixdaria.cbs.monitor.live.obs.backup.BackupStatusView;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusBean;
import com.ixdaria.cbs.monitor.live.obs.restore.ListRestoreStatusBean;
import com.ixdaria.cbs.monitor.live.obs.restore.ListUserTableView;
import com.ixdaria.cbs.monitor.live.rdr.ListRedirectionStatusBean;
import com.ixdaria.cbs.monitor.live.rdr.RedirectionStatusView;
import com.ixdaria.cbs.monitor.live.rdr.ShowRedirectionStatusBean;
import com.ixdaria.cbs.monitor.live.rps.receiver.ListReceiverStatusBean;
import com.ixdaria.cbs.monitor.live.rps.receiver.ReceiverStatusView;
import com.ixdaria.cbs.monitor.live.rps.receiver.ShowReceiverStatusBean;
import com.ixdaria.cbs.monitor.live.rps.sender.ListReplicationStatusBean;
import com.ixdaria.cbs.monitor.live.rps.sender.ReplicationStatusView;
import com.ixdaria.cbs.monitor.live.rps.sender.ShowReplicationStatusBean;
import com.ixdaria.cbs.monitor.obs.MonitorViewHelper;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.ProgressBean;
import com.ixdaria.rdr.core.Config;
import com.ixdaria.rdr.core.job.RedirectionStatusCache;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Struts action for the monitor page, built on the tab handling of EditTabs. Per-user state lives
 * in the IndexBean form and its nested beans, not in fields of this class. The only fields are the
 * two static triggers, which every request shares.
 */
public class Index
   extends EditTabs<Index> implements IConstant
{
   /**
    * A single instance shared by all requests and all threads that use this action.
    */
   public static final ITrigger<Index> indexTrigger = new IndexClosure();

   /**
    * Unlike indexTrigger, this field is not final, so any code that can reach it may replace the
    * instance for every later caller.
    */
   public static ITrigger<Index> indexTriggerAlt = new IndexClosure2();

   public Index()
   {
      super();
   }

   /**
    * Control order: the session logon check, then creation of the nested beans, then the
    * right-hand buttons, then the inherited tab forward, then the five table refreshes. The method
    * returns "system-logon", the tab forward, "success" or "failure". "success" is returned even
    * when some of the tables failed, because each table catches and reports its own errors.
    */
   @Override
   public ActionForward execute( ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response )
   {
      ActionForward af;
      // getSession() creates a session when none exists, so a first request arrives with no
      // "system" attribute and is sent to the logon forward before anything else runs.
      HttpSession session = request.getSession();
      Admin admin;

      if (session.getAttribute("system") == null)
      {
         return getActionForward(mapping, "system-logon", request, response);
      }

      String currentTab = "";
      // This cast runs before the try, so a form of any other type throws out of execute instead
      // of reaching the "failure" forward.
      IndexBean indexBean = (IndexBean) form;
      // Each nested status bean is created on first use and stored on the form. Later requests
      // reuse it, together with the paging and filter state its list table keeps.
      ShowUserStatusBean showUserStatusBean = indexBean.getShowUserStatusBean();
      if(showUserStatusBean == null){

         showUserStatusBean = new ShowUserStatusBean();
         indexBean.setShowUserStatusBean(showUserStatusBean);
      }

      ShowReplicationStatusBean showReplicationStatusBean = indexBean.getShowReplicationStatusBean();
      if(showReplicationStatusBean == null)
      {
         showReplicationStatusBean = new ShowReplicationStatusBean();
         indexBean.setShowReplicationStatusBean(showReplicationStatusBean);
      }
      ShowReceiverStatusBean showRecStatusBean = indexBean.getShowReceiverStatusBean();
      if(showRecStatusBean == null)
      {
         showRecStatusBean = new ShowReceiverStatusBean();
         indexBean.setShowReceiverStatusBean(showRecStatusBean);
      }

      ShowRedirectionStatusBean showRedStatusBean = indexBean.getShowRedirectionStatusBean();
      if(showRedStatusBean == null)
      {
         showRedStatusBean = new ShowRedirectionStatusBean();
         indexBean.setShowRedirectionStatusBean(showRedStatusBean);
      }

      // The buttons are set before the tab forward check, so they are in place even when the
      // method returns early below.
      setRightButtons(request, indexBean);
      try
      {
         // When the inherited tab handling produces a forward, it is returned at once and none of
         // the five tables is rebuilt for this request.
         af = getActionForward(this, indexBean, mapping, request, response);
         if(isForward(af))
         {
            return af;
         }
         // The same Admin object is passed both where an Admin is expected and where a
         // LoginContext is expected, so Admin must be usable as a LoginContext for this to
         // compile.
         admin = (Admin)session.getAttribute("system");
         if (!admin.getUserName().equals(ServerContext.getSystemSettings().getSystemUser()) || !StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getSystemSettings().getSystemPwd()))
         {
            String admName = admin.getUserName();
         }


         // backup status
         try
         {
            // Each table catches Throwable, not only Exception, so an Error in one table cannot
            // stop the others. The trace is printed and the error is reported under that table's
            // SystemLog type. A table that fails keeps the rows it held before, because its edit
            // method stores rows only near its end.
            editBkpStatus(showUserStatusBean, admin, request);
         }
         catch(Throwable t)
         {
            // Report exception for backup status list
            t.printStackTrace();
            CbsServer.removeBuiltinLanguages().reportError(t, SystemLog.Type.BackupStatusError);
         }


         // restore status
         try
         {
            editRestoreStatus(showUserStatusBean, admin, request);
         }
         catch (Throwable t)
         {
            // Report exception for restore status list
            t.printStackTrace();
            CbsServer.removeBuiltinLanguages().reportError(t, SystemLog.Type.RestoreStatusError);
         }


         // replication sender status
         try
         {
            editReplicationStatus(showReplicationStatusBean, admin, request);
         }
         catch (Throwable t)
         {
            // Report exception for replication sender status list
            t.printStackTrace();
            CbsServer.removeBuiltinLanguages().reportError(t, SystemLog.Type.ReplicationSenderStatusError);
         }


         // replication receiver status
         try
         {
            editReceiverStatus(showRecStatusBean, admin, request);
         }
         catch (Throwable t)
         {
            // Report exception for replication receiver status list
            t.printStackTrace();
            CbsServer.removeBuiltinLanguages().reportError(t, SystemLog.Type.ReplicationReceiverStatusError);
         }


         // redirection status
         try
         {
            editRedirectionStatus(showRedStatusBean, admin, request);
         }
         catch (Throwable t)
         {
            // Report exception for redirection status list
            t.printStackTrace();
            CbsServer.removeBuiltinLanguages().reportError(t, SystemLog.Type.RedirectionStatusError);
         }

         // Reached after all five sections, whether or not any of them failed.
         return getActionForward(mapping, "success", request, response);
      }
      catch(Exception e2)
      {
         // Only failures outside the five guarded sections land here, such as an exception from
         // the tab forward or from the admin cast.
         return getActionForward( mapping, "failure", request, response );
      }
   }

   /**
    * Rebuilds the backup status table on the nested bean. The collector runs with showAll set,
    * without a key filter and limited to users the admin may access. The result is sorted,
    * filtered and paged. The method also records two key lists: one for every running entry found
    * and one for the rows on the current page.
    */
   private void editBkpStatus(ShowUserStatusBean showUserStatusBean, Admin admin, HttpServletRequest request){
      if(showUserStatusBean == null){
         return;
      }

      // Backup Status
      ListBackupStatusBean listBackupStatusBean = showUserStatusBean.getBackupStatusTable();
      // The list bean is replaced when it is missing or holds no request. The new bean is tied to
      // this request and starts from its own default view and page.
      if(listBackupStatusBean == null || listBackupStatusBean.getRequest() == null)
      {
         listBackupStatusBean = new ListBackupStatusBean(request);
         showUserStatusBean.setBackupStatusTable(listBackupStatusBean);
      }

      // The admin is bound to the view and the saved filters are loaded before any entry is
      // checked, because isFilter reads the bean's filter choices and the view's criteria.
      MonitorViewHelper.bindSessionAdmin(listBackupStatusBean.getCurrentView(), request);

      CbsFileUtil.loadUserFilters(listBackupStatusBean);

      // get view
      ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
      List<String> bkpAllStatusKeyList = new ArrayList<String>();
      List<String> bkpShownStatusKeyList = new ArrayList<String>();

      // The all-keys list is filled inside the collector, so it includes entries that the filter
      // later hides and entries on other pages.
      JSONObject bkpJsonData = Index.getJObjBkpStatus(true, bkpAllStatusKeyList, null, admin);
      // org.json's getJSONArray throws when the key is absent. A collector that stopped on a
      // checked exception therefore ends here in the backup status error report, not in an empty
      // table.
      JSONArray bkpStatusDataJArray = bkpJsonData.getJSONArray("BkpStatus");

      ArrayList<JSONObject> bkpStatusDataJObjectList = new ArrayList<JSONObject>();
      // getJSONArray does not return null, so this check does not change the flow; an absent array
      // has already thrown on the line above.
      if(bkpStatusDataJArray != null)
      {
         for(int i = 0; i < bkpStatusDataJArray.length(); i++)
         {
            bkpStatusDataJObjectList.add(bkpStatusDataJArray.getJSONObject(i));
         }
      }

      // Sorting comes before filtering and paging, so page boundaries follow the sorted order and
      // a given page shows the same slice on every refresh while the data stays the same.
      java.util.Collections.sort(bkpStatusDataJObjectList, CbsComparators.defaultOrderComparator);

      // Pagination
      int startIdx = listBackupStatusBean.getCurrentView().getItemsPerPage() * (listBackupStatusBean.getCurrentPage() - 1);
      // The page window is the half-open range [startIdx, endIdx) over entries that pass the
      // filter. With 10 items per page on page 3, startIdx is 20 and endIdx is 30, so filtered
      // entries 20 to 29 become rows.
      int endIdx = startIdx + listBackupStatusBean.getCurrentView().getItemsPerPage();
      int i = 0;

      for(JSONObject obj : bkpStatusDataJObjectList)
      {
         // A hidden entry does not advance i, so positions count only the visible entries.
         if (isFilter(obj, listBackupStatusBean))
         {
            continue;
         }

         if(i >= startIdx && i < endIdx)
         {
            addBkpRow(obj, rows, request, bkpShownStatusKeyList);
         }
         // i grows for every visible entry, including those outside the window. After the loop it
         // holds the total visible count that the page computation uses.
         i++;
      }

      //num of pages
      if (i%listBackupStatusBean.getCurrentView().getItemsPerPage()==0)
         listBackupStatusBean.setTotalPages( i / listBackupStatusBean.getCurrentView().getItemsPerPage());
      else
         listBackupStatusBean.setTotalPages( i / listBackupStatusBean.getCurrentView().getItemsPerPage()+1);

      // The page count set just above is the ceiling of i over items per page: 25 visible entries
      // at 10 per page give 3 pages, 20 give 2 and none give 0. A view with zero items per page
      // would throw ArithmeticException there, which execute reports as a backup status error.
      listBackupStatusBean.setRows(rows);
      listBackupStatusBean.setViews(BackupStatusView.getViews((Connection) null));

      // The full key list holds every running entry the collector found. The shown list holds only
      // the keys of rows built for this page, in row order.
      showUserStatusBean.setTotalBkpStatusKeyList(bkpAllStatusKeyList);
      showUserStatusBean.setBkpStatusKeyShownList(bkpShownStatusKeyList);

   }

   /**
    * Returns true when the entry must be hidden. Backup and restore entries share this check,
    * since both collectors write the same ClientType, LoginName, Owner and UserType keys. The
    * position of a criterion in the view's group criteria decides its meaning: 0 for client type,
    * 1 for name range, account type or status, 2 for registration age and 3 for user group.
    */
   private boolean isFilter(JSONObject aObject, ListTableBean listTableBean)
   {
      // Without filter choices, every entry is shown.
      if (listTableBean.getFilterChoices() == null)
      {
         return false;
      }

      String clientType = "";
      String loginName = "";
      int c;
      String owner = "";
      String userType = "";
      // getString throws at the first missing key, so the fields after it keep the empty string.
      // The trace is printed and filtering goes on with those empty values.
      try
      {
         clientType = aObject.getString("ClientType");
         loginName = aObject.getString("LoginName");
         owner = aObject.getString("Owner");
         userType = aObject.getString("UserType");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // index starts at -1 and is incremented before the "(1=1)" skip, so a skipped criterion
      // still uses up its position and the positions stay aligned with the case labels.
      int index = -1;
      IConstant$GroupCriteria gc = (IConstant$GroupCriteria) listTableBean.getCurrentView().getCriteria();
      List l = gc.getCriteria();
      Iterator i = l.iterator();
      while(i.hasNext())
      {
         IConstant$Criteria a = (IConstant$Criteria)i.next();

         String param1 = (String)(a.getParam1().getValue());

         index++;

         // "(1=1)" stands for no restriction at this position, so the next criterion is checked.
         if("(1=1)".equals(param1))
         {
            continue;
         }

         switch(index)
         {
            // case 0 = client type filter
            case 0:
               // Exact match only: an entry whose ClientType was missing, and so stays empty, is
               // hidden by any client type choice.
               if (!param1.equals(clientType))
               {   return true;
               }
               break;

            // case 1 = username starting with alphabet, user type or user status filter
            case 1:
               // Two-letter ranges are read from the choice itself: charAt(0) is the first letter
               // of the range and charAt(2) the last, with the dash between them. The login name's
               // first letter is upper-cased before the comparison.
               if ("A-B".equals(param1) || "C-D".equals(param1) || "E-F".equals(param1) || "G-H".equals(param1) ||
                   "I-J".equals(param1) || "K-L".equals(param1) || "M-N".equals(param1) || "O-P".equals(param1) ||
                   "Q-R".equals(param1) || "S-T".equals(param1) || "U-V".equals(param1) || "W-X".equals(param1) ||
                   "Y-Z".equals(param1))
               {
                  c = 'a' - 'A';
                  char startLetter = param1.charAt(0);
                  char endLetter = param1.charAt(2);
                  // With "C-D", the login "carl" gives 'C', which is inside C..D, so the entry is
                  // kept; "bob" gives 'B' and is hidden. An empty login name makes charAt(0) throw
                  // StringIndexOutOfBoundsException, which is not caught in this method.
                  char user = loginName.toUpperCase().charAt(0);
                  if(!(startLetter <= user && user <= endLetter))
                  {
                      return true;
                  }
               }
               else if("others".equals(param1))
               {
                  c = 'a' - 'A';
                  // "others" keeps names whose first character, once upper-cased, is outside A to
                  // Z (for example a digit) and hides names that start with a letter.
                  char user = loginName.toUpperCase().charAt(0);
                  if(user >= 'A' && user <= 'Z')
                  {
                     return true;
                  }
               }
               else if("paid".equals(param1))
               {
                  // Account type choices compare against the exact upper-case strings the
                  // collector stored from the user's type.
                  if(!"PAID".equals(userType))
                  {
                     return true;
                  }
               }
               else if("trial".equals(param1))
               {
                  if(!"TRIAL".equals(userType))
                  {
                     return true;
                  }
               }
               else if("suspended".equals(param1) || "locked".equals(param1) || "inactive".equals(param1))
               {
                  User usr;
                  try
                  {
                     // The status choices need the full user record, which is looked up per entry
                     // by login name and owner. If the lookup fails, only this criterion is
                     // skipped; the entry can still be hidden by a later one.
                     usr = ServerContext.getUserManager().getUser(loginName, owner);
                  }
                  catch(Exception e)
                  {
                     continue;
                  }

                  if("suspended".equals(param1))
                  {
                     if(!"SUSPENDED".equals(usr.getStatus()))
                     {
                        return true;
                     }
                  }
                  else if("locked".equals(param1))
                  {
                     if(!"LOCKED".equals(usr.getStatus()))
                     {
                        return true;
                     }
                  }
                  else if("inactive".equals(param1))
                  {
                     // If the last login time is not available, use the last backup check-in time instead.
                     long lastDate = Math.max(usr.getLastLoginTime(), usr.getLastBackupStartTime());
                     // If the last backup check-in time is not available, use the registration date instead.
                     if (lastDate <= 0)
                     {
                        // The return below ends the whole check. It gives true (hidden) when
                        // lastDate plus 30 days is still in the future, that is, when the user was
                        // active in the last 30 days. Otherwise it gives false, which shows the
                        // entry and skips any later criteria. Example: last login 40 days ago and
                        // last backup start 35 days ago give a lastDate of 35 days ago; adding 30
                        // days lands 5 days in the past, so the entry is shown.
                        lastDate = usr.getRegistrationDate();
                     }
                     // 30 days in milliseconds
                     return (lastDate + 2592000000L) >= System.currentTimeMillis();
                  }
               }
               // The letter range and account type checks fall through to here when they pass, so
               // the remaining criteria still apply.
               break;
            // case 2 = registration date
            case 2:
            {
               long regDate;
               User usr;
               try
               {
                  // The registration date needs the user record. A failed lookup skips this
                  // criterion and leaves the entry as it is.
                  usr = ServerContext.getUserManager().getUser(loginName, owner);
               }
               catch(Exception e)
               {
                  continue;
               }

               regDate = usr.getRegistrationDate();
               if("0".equals(param1))
               {
                  String curDate = DateUtil.format(new Date(), "yyyy-MM-dd");
                  String regisDate = DateUtil.format(new Date(regDate), "yyyy-MM-dd");
                  // A date choice that does not match hides the entry at once. A match goes on to
                  // the criteria after the registration date.
                  if (!(curDate.equals(regisDate))) return true;
               }
               else if("7".equals(param1))
               {
                  // 604800000 ms is 7 × 86,400,000 ms, so only users registered within the last 7
                  // days pass. The "30" branch below works the same way with 30 days.
                  if (!((regDate + 604800000L) >= System.currentTimeMillis())) return true;
               }
               else if("30".equals(param1))
               {
                  if (!((regDate + 2592000000L) >= System.currentTimeMillis())) return true;
               }
               else if("100".equals(param1))
               {
                  // 8640000000 ms is 100 × 86,400,000 ms, so this branch keeps users registered
                  // within the last 100 days. Any other choice value hides nothing at this
                  // position.
                  if (!((regDate + 8640000000L) >= System.currentTimeMillis())) return true;
               }
               break;
            }
            // case 3 = user group filter
            case 3:
            {
               boolean bflag = false;
               User usr;
               try
               {
                  usr = ServerContext.getUserManager().getUser(loginName, owner);
               }
               catch(Exception e)
               {
                  continue;
               }

               // The entry passes only when one of the user's group IDs equals the choice exactly.
               // A user with no groups is hidden by any group choice.
               for(String groupId : usr.getGroupPolicySettings().getUserGroupIDList())
               {
                  if(param1.equals(groupId))
                  {
                     bflag = true;
                     break;
                  }
               }
               if(!bflag)
               {
                  return true;
               }
               break;
            }
            // Positions 4 and above have no rule here, so those criteria never hide a backup or
            // restore entry.
            default:
               break;
         }
      }
      return false;
   }

   /**
    * Walks every user, then each of their backup sets, then each destination, and adds one JSON
    * object per destination that has a running backup job and a progress object. currentAdmin
    * limits the users, and null means no limit. A non-empty bkpStatusKeyShown narrows the output
    * to that one user, set and destination key. showAll adds the count, elapsed time, current file
    * and delta fields. Matching keys are appended to bkpStatusKeyList in array order when the list
    * is given. The array sits under "BkpStatus".
    */
   public static JSONObject getJObjBkpStatus( boolean showAll, List<String> bkpStatusKeyList, String bkpStatusKeyShown, Admin currentAdmin)
   {
      // get values from user account profile
      JSONObject bkpJObjMain = new JSONObject();
      try
      {
         String userName = "";
         String userAlias = "";
         String destType = "";
         int clientType = 0;
         String bkpSetType = "";
         String bkpSetName = "";
         long lastUpdate = 0;
         long estimatedTimeLeft = 0;
         long sizeLeft = 0;
         long uploadedSize = 0;
         long uploadedNumOfDirs = 0;
         long uploadedNumOfFiles = 0;
         long uploadedNumOfLinks = 0;
         long elapsedTime = 0;
         long transferRate = 0;
         String currentFile = "";
         int currentFilePercent = 0;
         String currentFileType = "";
         String currentFileOperation = "";
         String lastMsg = "";

         JSONArray bkpJArray = new JSONArray();
         Collection userList = ServerContext.getUserManager().getUserIdList(true);
         long count = 0;
         for(Iterator it = userList.iterator(); it.hasNext();)
         {
            String id = (String)it.next();

            User usr = ServerContext.getUserManager().getUserById(id, true, "");
            // With no admin, every user in the list is collected; with one, users the admin cannot
            // access are skipped entirely.
            if (currentAdmin != null && !currentAdmin.canAccessUser(usr))
               continue;

            String userId = usr.getID();
            for(Iterator jt = usr.getBackupSetList().iterator(); jt.hasNext();)
            {
               BackupSet backupSet = (BackupSet)jt.next();
               if (backupSet == null)
               {
                  continue;
               }

               for(Iterator kt = backupSet.getDestinationSettings().getDestinationList().iterator(); kt.hasNext();)
               {
                  AbstractDestination destination = (AbstractDestination)kt.next();
                  if (destination == null)
                  {
                     continue;
                  }
                  String desId = destination.getID();
                  if (desId == null)
                  {
                     continue;
                  }

                  // check destination type and name
                  String desName = "";
                  // The destination label has three sources. Sets from legacy clients get a fixed
                  // English message and no type. IDs starting with "-" are looked up in the
                  // server's destination settings. All others use the destination's own name and
                  // type. destType is reset in each branch because it is declared outside the
                  // loops.
                  if (CbsFileUtil.isLegacyVersion(backupSet.getClientVersion(), backupSet.isMobileType()))
                  {
                     desName = MessageBundle.getMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
                     // destType is declared outside the loops, so each branch sets it for the
                     // current destination.
                     destType = "";
                  }
                  else if (desId.startsWith("-"))
                  {
                     String destId = desId;
                     if (User.isPreemptedDestination(desId))
                     {
                        // A preempted ID is mapped back to its original ID first, so the lookup
                        // below finds the server-side destination it came from.
                        destId = User.getPreemptedDestinationOriginalID(desId);
                     }

                     desName = "";
                     destType = "";
                     // A linear scan that stops at the first bean with the same ID. With no match,
                     // the name and type stay empty.
                     for (Object obj : CbsServer.getDestinationConfig().getDestinations())
                     {
                        EditDestinationBean destBean = (EditDestinationBean) obj;
                        if (destBean != null && destBean.getDestId().equals(destId))
                        {
                           desName = destBean.getName();
                           destType = destBean.getDestination();
                           break;
                        }
                     }
                  }
                  else
                  {
                     desName = destination.getName();
                     destType = destination.getType();
                  }

                  // filter backup via bkpStatusKeyShown
                  if (bkpStatusKeyShown != null && !"".equals(bkpStatusKeyShown) &&
                     !bkpStatusKeyShown.equals(KeyParts.buildKey(userId, backupSet.getID(), desId, "")))
                  {
                     // key not matched
                     continue;
                  }

                  // After the optional key filter above, only destinations whose user, set and
                  // destination prefix appear in the backup job cache are collected. The cache is
                  // checked with the user ID held in id.
                  if (!isRunningBkp(id, backupSet.getID(), desId))
                  {
                     // current backup is not running
                     continue;
                  }

                  // Only destinations that implement IDestination can report progress. Others are
                  // passed over without an entry, as are those whose backup progress is still
                  // null.
                  ProgressBean objProgressBean = null;
                  if (destination instanceof IDestination)
                  {
                     objProgressBean = ((IDestination)destination).getBackupProgress();

                     if(objProgressBean == null) {
                        continue;
                     }

                     int overallPercent = objProgressBean.getOverallPercent();
                     String backupStatus = objProgressBean.getStatus();
                     lastMsg = objProgressBean.getLastMessage();
                     lastUpdate = objProgressBean.getLastUpdateTime();
                     estimatedTimeLeft = objProgressBean.getEstimatedTimeLeft();
                     sizeLeft = objProgressBean.getSizeLeft();
                     uploadedSize = objProgressBean.getTotalCompletedSize();
                     uploadedNumOfDirs = objProgressBean.getTotalCompletedNumOfDirs();
                     uploadedNumOfFiles = objProgressBean.getTotalCompletedNumOfFiles();
                     uploadedNumOfLinks = objProgressBean.getTotalCompletedNumOfLinks();
                     elapsedTime = objProgressBean.getElapsedTime();
                     transferRate = objProgressBean.getTransferRate();
                     currentFile = objProgressBean.getCurrentFile();
                     currentFilePercent = objProgressBean.getCurrentFilePercent();
                     currentFileType = objProgressBean.getCurrentFileType();
                     currentFileOperation = objProgressBean.getCurrentFileOperation();

                     String deltaFile = objProgressBean.getDeltaFile();
                     int deltaFilePercent = objProgressBean.getDeltaFilePercent();
                     String deltaType = objProgressBean.getDeltaFileType();

                     // count advances only when an entry is added, so IDs run "0", "1", "2" and so
                     // on within one call. An entry's ID can change between calls as jobs start
                     // and finish, which is why rows are keyed by getBkpStatusKey instead.
                     getJObjBkpStatus(bkpJArray, showAll, Long.toString(count++), usr.getName(), usr.getOwner(), userId, usr.getAlias(), usr.getType(), usr.getClientType(),
                        backupSet.getType(), backupSet.getName(), backupSet.getID(), desId, desName, destType,
                        overallPercent, backupStatus, lastMsg, lastUpdate, estimatedTimeLeft, sizeLeft, uploadedSize, uploadedNumOfDirs, uploadedNumOfFiles, uploadedNumOfLinks,
                        elapsedTime, transferRate, currentFile, currentFilePercent, currentFileType, currentFileOperation, deltaFile, deltaFilePercent, deltaType);

                     if (bkpStatusKeyList != null)
                     {
                        // Built from the same four parts as getBkpStatusKey, so these keys can be
                        // compared with the keys of the rows shown on a page.
                        bkpStatusKeyList.add(KeyParts.buildKey(userId, backupSet.getID(), desId, ""));
                     }
                  }
               }
            }
         }
         // The array is stored only after all loops finish. A checked exception from any user
         // therefore leaves the result without "BkpStatus", and nothing that was collected before
         // the exception is kept.
         bkpJObjMain.put("BkpStatus", bkpJArray);
      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }
      catch(IOException e)
      {
         e.printStackTrace();
      }
      catch(SAXException e)
      {
         e.printStackTrace();
      }
      catch (SettingException e)
      {
         e.printStackTrace();
      }
      catch (BackupSetException e)
      {
         e.printStackTrace();
      }

      return bkpJObjMain;
   }

   /**
    * True when any key in the backup job cache starts with userName, backupSetID and desId joined
    * by "+", so an entry's key may carry more after that prefix. The scan returns at the first
    * match, and an empty cache gives false.
    */
   private static boolean isRunningBkp(String userName, String backupSetID, String desId)
   {
      Set<Map.Entry> set = (Set<Map.Entry>) ServerContext.getUserManager().getBackupJobCache().entrySet();
      for (Map.Entry entry : set)
      {
         if(((String) entry.getKey()).startsWith(userName + "+" + backupSetID + "+" + desId))
         {
            return true;
         }
      }

      return false;

   }

   /**
    * Writes one backup entry as display-ready strings. Negative percents and counts become "--".
    * Durations go through convertSecToDayHourMin, sizes through formatSize and then
    * convertStr4PreV7Obc, and the rate through formatBitRate. The always-present keys are the ones
    * isFilter and addBkpRow read. The remaining keys are added only when showAll is set.
    */
   private static void getJObjBkpStatus( JSONArray bkpAllJArray, boolean showAll, String id, String userName, String ownerName, String userId, String userAlias, String userType, String clientType, String bkpSetType,
                            String bkpSetName, String backupSetID, String destId, String destName, String destType,
                            int overallPercent, String backupStatus, String lastMsg, long lastUpdate, long estimatedTimeLeft, long sizeLeft, long uploadedSize,
                            long uploadedNumOfDirs, long uploadedNumOfFiles, long uploadedNumOfLinks, long elapsedTime, long transferRate,
                            String currentFile, int currentFilePercent, String currentFileType, String currentFileOperation, String deltaFile, int deltaFilePercent, String deltaType)
   {
      JSONObject bkpJObj = new JSONObject();

      bkpJObj.put("ID", id);
      bkpJObj.put("LoginName", userName);
      bkpJObj.put("Owner", ownerName);
      bkpJObj.put("UserId", userId);
      bkpJObj.put("Alias", userAlias);
      bkpJObj.put("UserType", userType);
      bkpJObj.put("ClientType", clientType);
      bkpJObj.put("Type", bkpSetType);
      bkpJObj.put("BackupSet", bkpSetName);
      bkpJObj.put("BackupSetID", backupSetID);
      bkpJObj.put("DestinationID", destId);
      bkpJObj.put("DestinationName", destName);
      bkpJObj.put("DestinationType", destType);
      bkpJObj.put("OverallPercent", convertInt4PreV7Obc(overallPercent));
      bkpJObj.put("BackupStatus", backupStatus);
      bkpJObj.put("LastMessage", lastMsg);
      // Stored as a formatted date string, not as the raw millisecond value.
      bkpJObj.put("LastUpdateTime", DateUtil.format(new Date(lastUpdate), "yyyy-MM-dd HH:mm:ss"));
      // An estimate of -1 seconds becomes "--", while 90061 seconds becomes "1 day 1 hr 1 min 1
      // sec".
      bkpJObj.put("EstimatedTimeLeft", convertSecToDayHourMin(estimatedTimeLeft));
      bkpJObj.put("SizeLeft", convertStr4PreV7Obc(NumberUtil.formatSize(sizeLeft)));
      bkpJObj.put("UploadedSize", convertStr4PreV7Obc(NumberUtil.formatSize(uploadedSize)));
      bkpJObj.put("TransferRate", CbsFileUtil.formatBitRate(transferRate));
      bkpJObj.put("CurrentFile", currentFile);

      if(showAll)
      {
         bkpJObj.put("UploadedNumOfDirs", convertLong4PreV7Obc(uploadedNumOfDirs));
         bkpJObj.put("UploadedNumOfFiles", convertLong4PreV7Obc(uploadedNumOfFiles));
         bkpJObj.put("UploadedNumOfLinks", convertLong4PreV7Obc(uploadedNumOfLinks));
         bkpJObj.put("ElapsedTime", convertSecToDayHourMin(elapsedTime));

         bkpJObj.put("CurrentFilePercent", convertInt4PreV7Obc(currentFilePercent));
         bkpJObj.put("CurrentFileType", currentFileType);
         bkpJObj.put("CurrentFileOperation", currentFileOperation);

         bkpJObj.put("DeltaFile", deltaFile);
         bkpJObj.put("DeltaFilePercent", convertInt4PreV7Obc(deltaFilePercent));
         bkpJObj.put("DeltaType", deltaType);
      }

      bkpAllJArray.put(bkpJObj);
   }

   private JSONObject listUsers(ListBackupStatusBean listBackupStatusBean, LoginContext loginContext, HttpServletRequest request, HttpServletResponse response) {

      JSONObject userJObj = new JSONObject();
      String accFltr = "all";
      if(listBackupStatusBean.getFilterChoices() != null)
      {
         int index = 0;
         IConstant$GroupCriteria gc = (IConstant$GroupCriteria) listBackupStatusBean.getCurrentView().getCriteria();
         List l = gc.getCriteria();
         Iterator i = l.iterator();
         while(i.hasNext())
         {
            IConstant$Criteria a = (IConstant$Criteria) i.next();
            String param1 = (String) a.getParam1().getValue();
            if(!"(1=1)".equals(param1))
            {
               String key = null;
               switch(index)
               {
                  // case 0 = client type filter
                  case 0:
                     key = "ClientType";
                     break;

                  // case 1 = username starting with alphabet filter
                  case 1:
                     accFltr = param1;
                     break;
                  // case 2 = registration date
                  case 2:
                     key = "Date";
                     break;
                  // case 3 = user group filter
                  case 3:
                     key = "UserGroupID";
                     break;
                  case 4:
                     key = "PolicyGroupID";
                     break;
                  default:
                     break;
               }
               if(key != null)
               {
                  userJObj.put(key, param1);
               }
            }
            index++;
         }
      }

      userJObj.put("Criteria", accFltr);
      String reseller = loginContext.getUserName();
      userJObj.put("reseller", reseller.length()==0?loginContext.getUserName():reseller);
      userJObj.put("SysUser", loginContext.getUserName());
      userJObj.put("SysPwd", loginContext.getPassword());
      userJObj.put("FromServlet", "Y");

      userJObj = Util.getJSONResponse( ContextListener.getServletContext(),
                                  request,
                                  response,
                                  userJObj,
                                  "/api/json/ListUsers.do" );
      return userJObj;
   }

   /**
    * Builds one table row from a collected backup entry and records the row's key in the shown
    * list. The columns are, in order: a hidden ID, client type, login name, alias, owner, set type
    * image, set name, destination type image, destination name, progress bar, percent, time left,
    * current file and transfer rate.
    */
   private void addBkpRow(JSONObject bkpJson, ArrayList<ListTableRow> rows, HttpServletRequest request, List<String> bkpStatusKeyShownList)
   {
      // Create list columns
      List columns;
      ListTableColumn col = null;
      String bkpsKey = getBkpStatusKey(bkpJson);
      bkpStatusKeyShownList.add(bkpsKey);

      // Create List Table Row
      columns = new ArrayList();

      // The hidden ID column and the row ID both use the hash of the user, set and destination
      // key, which stays the same across refreshes, unlike the collector's sequential "ID".
      col = new ListTableColumn(new IConstant$Column(BackupStatusView.idColumn, false, true), bkpsKey.hashCode());
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.loginNameAliasColumn),
                                 getClientType(bkpJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.loginNameAliasColumn),
                                 getLoginName(bkpJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn), getAlias(bkpJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.ownerColumn, true, false), getOwner(bkpJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupSetView.typeColumn, true, BackupStatusView.backupSetGroup),
                                 IConstant$BackupSetType.getImageId(getBackupSetType(bkpJson)));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.backupSetNameColumn, true, BackupStatusView.backupSetGroup),
                                 getBackupSet(bkpJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.createDestinationTypeColumn(request), true, BackupStatusView.destinationGroup),
                                 IConstant.DestinationType.getImageId(getDestinationType(bkpJson)));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.destinationNameColumn, true, BackupStatusView.destinationGroup),
                                 getDestinationName(bkpJson));
      columns.add(col);

      // The progress bar div carries the percent as its value and isError="true" only when the
      // status string is exactly "Error". Its id joins "barBkpProg" with the key, so each row's
      // bar can be found by that id.
      col = new ListTableColumn(new IConstant$Column(BackupStatusView.progressBarColumn, true, BackupStatusView.progressGroup),
                                 "<div id=\"barBkpProg"+bkpsKey+"\" style=\"width:100px; height:12px;\" isError=\""+
                                    ("Error".equals(getBackupStatus(bkpJson)))+"\" value=\""+getOverallPercent(bkpJson)+"\"></div>");
      columns.add(col);

      // Every live value sits in a span whose id joins a fixed prefix with the row key, giving
      // each row its own ids for percent, time left, current file and rate.
      col = new ListTableColumn(new IConstant$Column(BackupStatusView.overallPercentColumn, true, BackupStatusView.progressGroup),
                                 "<span>" +
                                 "<span id=\"bkpOverallPercent"+bkpsKey+"\">" +
                                    getOverallPercent(bkpJson) +
                                    "</span>" +
                                    "%</span>"
                                 );
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.estimatedTimeLeftColumn, true, false),
                                 ("<span id=\"bkpEstimatedTimeLeft"+bkpsKey+"\">" +
                                    getEstimatedTimeLeft(bkpJson)+
                                    "</span>"));
      columns.add(col);


      // The current file path goes through escapeHtml before it is placed inside the span.
      col = new ListTableColumn(new IConstant$Column(BackupStatusView.currentFileColumn, true, false),
                                 ("<span id=\"bkpCurrentFile"+bkpsKey+"\">" +
                                    getCurrentFile(bkpJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.transferRateColumn, true, false),
                                 ("<span id=\"bkpTransferRate"+bkpsKey+"\">" +
                                    getTransferRate(bkpJson)+
                                    "</span>"));
      columns.add(col);

      // Add row to table
      rows.add(new ListTableRow(columns, bkpsKey.hashCode(), false, false, true));

   }

   /**
    * Maps "OBM" and "ACB" to the IDs of the matching ListUsersView client types. Any other value
    * passes through as it is.
    */
   private String getClientType(JSONObject bkpJson){
      String clientType = bkpJson.getString("ClientType");
      if("OBM".equals(clientType))
      {
         return ListUsersView.ClientType.OBM.getId();
      }
      else if("ACB".equals(clientType))
      {
         return ListUsersView.ClientType.ACB.getId();
      }
      else{
         return clientType;
      }
   }

   /**
    * getLong parses the stored "ID" string. It is used for replication rows, whose ID is a backup
    * set ID, and for receiver rows, whose ID is a signed hash string, so both must hold a number.
    */
   private long getID(JSONObject bkpJson){
      return bkpJson.getLong("ID");
   }

   /**
    * Key: backup status list view table
    */
   public static String getBkpStatusKey(JSONObject bkpJson)
   {
      // Uses the same four parts as the keys the backup and restore collectors append to their key
      // lists, so a row key can be found in the full key list. Restore rows use this key as well.
      return KeyParts.buildKey(bkpJson.getString("UserId"),bkpJson.getString("BackupSetID"),
                                   bkpJson.getString("DestinationID"), "");
   }

   private String getLoginName(JSONObject bkpJson){
      return bkpJson.getString("LoginName");
   }

   private String getAlias(JSONObject bkpJson){
      // The alias is wrapped in parentheses, so an empty alias shows as "()".
      return "(" + bkpJson.getString("Alias") + ")";
   }

   private String getOwner(JSONObject bkpJson){
      String owner = bkpJson.getString("Owner");
      // An empty owner is shown as "--".
      if("".equals(owner))
      {
         owner = "--";
      }
      return owner;
   }

   private String getBackupSetType(JSONObject bkpJson){
      return bkpJson.getString("Type");
   }

   private String getBackupSet(JSONObject bkpJson){
      return bkpJson.getString("BackupSet");
   }

   private String getDestinationType(JSONObject bkpJson){
      return bkpJson.getString("DestinationType");
   }

   private String getDestinationName(JSONObject bkpJson){
      return bkpJson.getString("DestinationName");
   }

   private String getLastUpdate(JSONObject bkpJson){
      return DateUtil.format(new Date(bkpJson.getLong("LastUpdateTime")), "yyyy-MM-dd HH:mm:ss");
   }

   private String getEstimatedTimeLeft(JSONObject bkpJson){

      return bkpJson.getString("EstimatedTimeLeft");

   }

   /**
    * The divisors are milliseconds per day, hour, minute and second, so the argument is treated as
    * milliseconds. Example: 3,723,000 gives 0 days, 1 hour, 2 minutes and 3 seconds, so "1 hr 2
    * min 3 sec". Leading zero units are dropped, but zero units after the first non-zero one are
    * kept.
    */
   static String convertTime(long secs)
   {
      long d = secs / (1000 * 60 * 60 * 24);
      long h = (secs % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
      long m = (secs % (1000 * 60 * 60)) / (1000 * 60);
      long s = ((secs % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
      String ret = "";

      if(d != 0)
         ret = String.format("%d day %d hr %d min %d sec", d, h, m, s);
      else if(h != 0)
         ret = String.format("%d hr %d min %d sec", h, m, s);
      else if(m != 0)
         ret = String.format("%d min %d sec", m, s);
      else
         ret = String.format("%d sec", s);
      return ret;
   }

   /**
    * Splits seconds into days, hours, minutes and seconds, drops the leading zero units and
    * returns "--" for negative input. Examples: 90061 gives "1 day 1 hr 1 min 1 sec", 3600 gives
    * "1 hr 0 min 0 sec" and 0 gives "0 sec".
    */
   public static String convertSecToDayHourMin(long secs)
   {
      if(secs < 0)
      {
         return "--";
      }

      long d = secs / 86400;        // 1 day  (24 * 60 * 60)
      long h = (secs / 3600) % 24;  // 1 hour (60 * 60)
      long m = (secs / 60) % 60;    // 1 min  (60)
      long s = (secs % 60);         // 1 sec  (1)
      String ret = "";

      if(d != 0)
         ret = String.format("%d day %d hr %d min %d sec", d, h, m, s);
      else if(h != 0)
         ret = String.format("%d hr %d min %d sec", h, m, s);
      else if(m != 0)
         ret = String.format("%d min %d sec", m, s);
      else
         ret = String.format("%d sec", s);
      return ret;
   }

   private String getOverallPercent(JSONObject bkpJson){
      // The collectors store the percent as a string ("--" when negative), so it is read back with
      // getString.
      return bkpJson.getString("OverallPercent");
   }

   private String getBackupStatus(JSONObject bkpJson){
      return bkpJson.getString("BackupStatus");
   }

   private String getCurrentFile(JSONObject bkpJson){
      return escapeHtml(bkpJson.getString("CurrentFile"));
   }

   /**
    * Escapes the five HTML-special characters and returns null unchanged. For example, a<b&"c"
    * becomes a&lt;b&amp;&quot;c&quot;.
    */
   private static String escapeHtml(String s)
   {
      if (s == null)
      {
         return s;
      }
      StringBuilder sb = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char ch = s.charAt(i);
         switch (ch)
         {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(ch); break;
         }
      }
      return sb.toString();
   }

   private String getTransferRate(JSONObject bkpJson){
      return bkpJson.getString("TransferRate");
   }

   /**
    * Same flow as editBkpStatus for the restore table: reuse or recreate the list bean, bind the
    * admin, load the filters, collect, sort, filter with isFilter, page and store the two key
    * lists. The difference is the view list, which comes from
    * ListUserTableView.createEmptyViewList.
    */
   private void editRestoreStatus(ShowUserStatusBean showUserStatusBean, Admin admin, HttpServletRequest request)
   {
      if(showUserStatusBean == null){
         return;
      }

      // Restore Status
      ListRestoreStatusBean listRestoreStatusBean = showUserStatusBean.getRestoreStatusTable();
      if(listRestoreStatusBean == null || listRestoreStatusBean.getRequest() == null)
      {
         listRestoreStatusBean = new ListRestoreStatusBean(request);
         showUserStatusBean.setRestoreStatusTable(listRestoreStatusBean);
      }

      MonitorViewHelper.bindSessionAdmin(listRestoreStatusBean.getCurrentView(), request);

      CbsFileUtil.loadUserFilters(listRestoreStatusBean);

      // get view
      ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
      List<String> restoreAllStatusKeyList = new ArrayList<String>();
      List<String> restShownStatusKeyList = new ArrayList<String>();

      // The collector runs with detail fields on, with no single-key filter and limited to users
      // this admin may access.
      JSONObject restoreJsonData = Index.getJObjRestoreStatus(true, restoreAllStatusKeyList, null, admin);
      // As in the backup table, an absent "RestoreStatus" key makes getJSONArray throw, and
      // execute then reports a restore status error.
      JSONArray restoreStatusDataJArray = restoreJsonData.getJSONArray("RestoreStatus");

      ArrayList<JSONObject> restoreStatusDataJObjectList = new ArrayList<JSONObject>();
      if(restoreStatusDataJArray != null)
      {
         for(int i = 0; i < restoreStatusDataJArray.length(); i++)
         {
            restoreStatusDataJObjectList.add(restoreStatusDataJArray.getJSONObject(i));
         }
      }

      java.util.Collections.sort(restoreStatusDataJObjectList, CbsComparators.defaultOrderComparator);

      // Pagination
      int startIdx = listRestoreStatusBean.getCurrentView().getItemsPerPage() * (listRestoreStatusBean.getCurrentPage() - 1);
      int endIdx = startIdx + listRestoreStatusBean.getCurrentView().getItemsPerPage();
      int i = 0;

      for(JSONObject obj : restoreStatusDataJObjectList)
      {
         if (isFilter(obj, listRestoreStatusBean))
         {
            continue;
         }

         if(i >= startIdx && i < endIdx)
         {
            // Rows are built for the page window only, while i keeps counting every visible entry
            // for the page total set below.
            addRestoreStatusRow(obj, rows, request, restShownStatusKeyList);
         }
         i++;
      }

      //num of pages
      if (i%listRestoreStatusBean.getCurrentView().getItemsPerPage()==0)
         listRestoreStatusBean.setTotalPages( i / listRestoreStatusBean.getCurrentView().getItemsPerPage());
      else
         listRestoreStatusBean.setTotalPages( i / listRestoreStatusBean.getCurrentView().getItemsPerPage()+1);

      listRestoreStatusBean.setRows(rows);
      listRestoreStatusBean.setViews(ListUserTableView.createEmptyViewList((Connection) null));

      // The full list holds keys of every running restore found, and the shown list only the keys
      // of rows on this page.
      showUserStatusBean.setTotalRestoreStatusKeyList(restoreAllStatusKeyList);
      showUserStatusBean.setRestoreStatusKeyShownList(restShownStatusKeyList);
   }

   /**
    * @return JSONObjects containing all running restore progress
    */
   public static JSONObject getJObjRestoreStatus( boolean showAll, List<String> restStatusKeyList, String restStatusKeyShown, Admin currentAdmin)
   {
      // get values from user account profile
      JSONObject restoreJObjMain = new JSONObject();
      // Walks users, backup sets and destinations in the same way as getJObjBkpStatus and resolves
      // destination names the same way. It differs in three ways: it asks isRunningRestore, it
      // reads each destination's restore progress instead of its backup progress, and it stores
      // the array under "RestoreStatus". As in that collector, a checked exception leaves the
      // result without the array.
      try
      {
         String userName = "";
         String userAlias = "";
         String destType = "";
         int clientType = 0;
         String bkpSetType = "";
         String bkpSetName = "";
         long lastUpdate = 0;
         long estimatedTimeLeft = 0;
         long sizeLeft = 0;
         long uploadedSize = 0;
         long uploadedNumOfDirs = 0;
         long uploadedNumOfFiles = 0;
         long uploadedNumOfLinks = 0;
         long elapsedTime = 0;
         long transferRate = 0;
         String currentFile = "";
         int currentFilePercent = 0;
         String currentFileType = "";
         String currentFileOperation = "";
         String lastMsg = "";

         JSONArray restoreJArray = new JSONArray();
         Collection userList = ServerContext.getUserManager().getUserIdList(true);
         long count = 0;
         for(Iterator it = userList.iterator(); it.hasNext();)
         {
            String id = (String)it.next();

            User usr = ServerContext.getUserManager().getUserById(id, true, "");
            if(currentAdmin != null && !currentAdmin.canAccessUser(usr))
               continue;

            String userId = usr.getID();
            for(Iterator jt = usr.getBackupSetList().iterator(); jt.hasNext();)
            {
               BackupSet backupSet = (BackupSet)jt.next();
               if (backupSet == null)
               {
                  continue;
               }

               for(Iterator kt = backupSet.getDestinationSettings().getDestinationList().iterator(); kt.hasNext();)
               {
                  AbstractDestination destination = (AbstractDestination)kt.next();
                  // As in the backup listing, null destinations and IDs are skipped.
                  if (destination == null)
                  {
                     continue;
                  }
                  String desId = destination.getID();
                  if (desId == null)
                  {
                     continue;
                  }

                  // check destination type and name
                  String desName = "";
                  if (CbsFileUtil.isLegacyVersion(backupSet.getClientVersion(), backupSet.isMobileType()))
                  {
                     desName = MessageBundle.getMessage("en", "jsp.cbs.obs.report.backupReport.PreV7");
                     destType = "";
                  }
                  else if (desId.startsWith("-"))
                  {
                     String destId = desId;
                     if (User.isPreemptedDestination(desId))
                     {
                        destId = User.getPreemptedDestinationOriginalID(desId);
                     }

                     desName = "";
                     // The scan stops at the first server-side destination whose ID matches, and
                     // takes its name and type.
                     for (Object obj : CbsServer.getDestinationConfig().getDestinations())
                     {
                        EditDestinationBean destBean = (EditDestinationBean) obj;
                        if (destBean.getDestId().equals(destId))
                        {
                           desName = destBean.getName();
                           destType = destBean.getDestination();
                           break;
                        }
                     }
                  }
                  else
                  {
                     desName = destination.getName();
                     destType = destination.getType();
                  }

                  // filter restore via restStatusKeyShown
                  if(restStatusKeyShown != null && !"".equals(restStatusKeyShown) &&
                           !restStatusKeyShown.equals(KeyParts.buildKey(userId, backupSet.getID(), desId, "")))
                  {
                     // key not matched
                     continue;
                  }

                  // desId is never null at this point, so isRunningRestore uses its prefix test on
                  // the full user, set and destination key.
                  if (!isRunningRestore(id, backupSet.getID(), desId))
                  {
                     // current restore is not running
                     continue;
                  }

                  ProgressBean restoreProgressBean = null;
                  if (destination instanceof IDestination)
                  {
                     // Destinations without a restore progress object are passed over, so a
                     // restore job in the cache with no progress yet gives no entry.
                     restoreProgressBean = ((IDestination)destination).getRestoreProgress();

                     if(restoreProgressBean == null) {
                        continue;
                     }

                     int overallPercent = restoreProgressBean.getOverallPercent();
                     String status = restoreProgressBean.getStatus();
                     lastMsg = restoreProgressBean.getLastMessage();
                     lastUpdate = restoreProgressBean.getLastUpdateTime();
                     estimatedTimeLeft = restoreProgressBean.getEstimatedTimeLeft();
                     sizeLeft = restoreProgressBean.getSizeLeft();
                     uploadedSize = restoreProgressBean.getTotalCompletedSize();
                     uploadedNumOfDirs = restoreProgressBean.getTotalCompletedNumOfDirs();
                     uploadedNumOfFiles = restoreProgressBean.getTotalCompletedNumOfFiles();
                     uploadedNumOfLinks = restoreProgressBean.getTotalCompletedNumOfLinks();
                     elapsedTime = restoreProgressBean.getElapsedTime();
                     transferRate = restoreProgressBean.getTransferRate();
                     currentFile = restoreProgressBean.getCurrentFile();
                     currentFilePercent = restoreProgressBean.getCurrentFilePercent();
                     currentFileType = restoreProgressBean.getCurrentFileType();
                     currentFileOperation = restoreProgressBean.getCurrentFileOperation();

                     String deltaFile = restoreProgressBean.getDeltaFile();
                     int deltaFilePercent = restoreProgressBean.getDeltaFilePercent();
                     String deltaType = restoreProgressBean.getDeltaFileType();

                     // count advances only for entries actually added, so IDs are sequential
                     // within this call only.
                     getJObjRestoreStatus(restoreJArray, showAll, Long.toString(count++), usr.getName(), usr.getOwner(), userId, usr.getAlias(), usr.getType(), usr.getClientType(),
                                                    backupSet.getType(), backupSet.getName(), backupSet.getID(), desId, desName, destType,
                                                    overallPercent, status, lastMsg, lastUpdate, estimatedTimeLeft, sizeLeft, uploadedSize, uploadedNumOfDirs, uploadedNumOfFiles, uploadedNumOfLinks,
                                                    elapsedTime, transferRate, currentFile, currentFilePercent, currentFileType, currentFileOperation, deltaFile, deltaFilePercent, deltaType);

                     if(restStatusKeyList != null)
                     {
                        // These keys use the same format as getBkpStatusKey, which
                        // addRestoreStatusRow uses for its row keys.
                        restStatusKeyList.add(KeyParts.buildKey(userId, backupSet.getID(), desId, ""));
                     }
                  }
               }
            }
         }
         restoreJObjMain.put("RestoreStatus", restoreJArray);
      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }
      catch(IOException e)
      {
         e.printStackTrace();
      }
      catch(SAXException e)
      {
         e.printStackTrace();
      }
      catch (SettingException e)
      {
         e.printStackTrace();
      }
      catch (BackupSetException e)
      {
         e.printStackTrace();
      }
      return restoreJObjMain;
   }

   /*
    * Check if a restore is currently running
    */
   public static boolean isRunningRestore(String userName, String backupSetID, String desId)
   {
      // Two modes. With a destination ID, true as soon as a cache key starts with user, set and
      // destination joined by "+". Without one, the first key that starts with user and set
      // decides alone: running only when its end time is not positive. An empty cache, or no key
      // with that prefix, gives false.
      boolean isRunning = false;
      RestoreJobSummaryRecord restoreJobSummaryRecord;
      Set<Map.Entry> set = (Set<Map.Entry>) ServerContext.getUserManager().getRestoreJobCache().entrySet();
      for (Map.Entry entry : set)
      {
         String key = (String) entry.getKey();
         if (desId != null)
         {
            if(key.startsWith(userName + "+" + backupSetID+"+"+desId))
            {
               return true;
            }
            continue;
         }

         // Only the first matching entry in the cache's iteration order is examined before the
         // break, so other jobs for the same set do not affect the answer.
         if(key.startsWith(userName + "+" + backupSetID + "+"))
         {
            restoreJobSummaryRecord = (RestoreJobSummaryRecord) entry.getValue();
            // Logs the examined end time only when the restore job report debug flag is on.
            if (DebugFlags2.restoreJobReportDebug)
            {
               ServerContext.getSystemLogger().log("is running restore, user = " + userName + ", backup set = " + backupSetID + ", end time = " + restoreJobSummaryRecord.getEndTime(),"","",com.ixdaria.obs.core.dbs.admin.SystemLog.Type.EmailReportInfo);
            }
            // end == 0 to mean that the job is still running
            if (restoreJobSummaryRecord.getEndTime() > 0)
            {
               isRunning = false;
            }
            else
            {
                isRunning = true;
            }
            break;
         }
      }

      return isRunning;


   }

   /**
    * Same layout and conversions as the backup entry builder. The restore status is stored under
    * "BackupStatus", so the shared getter used by addRestoreStatusRow finds it and can set the
    * isError flag.
    */
   private static void getJObjRestoreStatus( JSONArray restoreAllJArray, boolean showAll, String id, String userName, String ownerName, String userId, String userAlias, String userType, String clientType, String restoreSetType,
                                        String restoreSetName, String backupSetID, String desId, String destName, String destType,
                                        int overallPercent, String status, String lastMsg, long lastUpdate, long estimatedTimeLeft, long sizeLeft, long uploadedSize,
                                        long uploadedNumOfDirs, long uploadedNumOfFiles, long uploadedNumOfLinks, long elapsedTime, long transferRate,
                                        String currentFile, int currentFilePercent, String currentFileType, String currentFileOperation, String deltaFile, int deltaFilePercent, String deltaType)
   {
      JSONObject restoreJObj = new JSONObject();

      restoreJObj.put("ID", id);
      restoreJObj.put("LoginName", userName);
      restoreJObj.put("Owner", ownerName);
      restoreJObj.put("UserId", userId);
      restoreJObj.put("Alias", userAlias);
      restoreJObj.put("UserType", userType);
      restoreJObj.put("ClientType", clientType);
      restoreJObj.put("Type", restoreSetType);
      restoreJObj.put("BackupSet", restoreSetName);
      restoreJObj.put("BackupSetID", backupSetID);
      restoreJObj.put("DestinationID", desId);
      restoreJObj.put("DestinationName", destName);
      restoreJObj.put("DestinationType", destType);
      restoreJObj.put("OverallPercent", convertInt4PreV7Obc(overallPercent));
      restoreJObj.put("BackupStatus", status);
      restoreJObj.put("LastMessage", lastMsg);
      restoreJObj.put("LastUpdateTime", DateUtil.format(new Date(lastUpdate), "yyyy-MM-dd HH:mm:ss"));
      restoreJObj.put("EstimatedTimeLeft", convertSecToDayHourMin(estimatedTimeLeft));
      restoreJObj.put("SizeLeft", convertStr4PreV7Obc(NumberUtil.formatSize(sizeLeft)));
      restoreJObj.put("UploadedSize", convertStr4PreV7Obc(NumberUtil.formatSize(uploadedSize)));
      restoreJObj.put("TransferRate", CbsFileUtil.formatBitRate(transferRate));
      restoreJObj.put("CurrentFile", currentFile);

      if(showAll)
      {
         restoreJObj.put("UploadedNumOfDirs", convertLong4PreV7Obc(uploadedNumOfDirs));
         restoreJObj.put("UploadedNumOfFiles", convertLong4PreV7Obc(uploadedNumOfFiles));
         restoreJObj.put("UploadedNumOfLinks", convertLong4PreV7Obc(uploadedNumOfLinks));
         restoreJObj.put("ElapsedTime", convertSecToDayHourMin(elapsedTime));

         restoreJObj.put("CurrentFilePercent", convertInt4PreV7Obc(currentFilePercent));
         restoreJObj.put("CurrentFileType", currentFileType);
         restoreJObj.put("CurrentFileOperation", currentFileOperation);

         restoreJObj.put("DeltaFile", deltaFile);
         restoreJObj.put("DeltaFilePercent", convertInt4PreV7Obc(deltaFilePercent));
         restoreJObj.put("DeltaType", deltaType);
      }

      restoreAllJArray.put(restoreJObj);
   }

   /**
    * Builds a restore row with the same column order as a backup row. Element ids start with
    * "barRestoreProg" and "restore" instead of the backup prefixes, so both tables can sit on one
    * page without clashing ids. The key comes from getBkpStatusKey and is also recorded in the
    * shown list.
    */
   private void addRestoreStatusRow(JSONObject restoreJson, ArrayList<ListTableRow> rows, HttpServletRequest request, List<String> restStatusKeyShownList)
   {
      // Create list columns
      List columns;
      ListTableColumn col = null;
      String bkpStatKey = getBkpStatusKey(restoreJson);
      restStatusKeyShownList.add(bkpStatKey);

      // Create List Table Row
      columns = new ArrayList();

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.idColumn, false, true), bkpStatKey.hashCode());
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.loginNameAliasColumn), getClientType(restoreJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.loginNameAliasColumn), getLoginName(restoreJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn), getAlias(restoreJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.ownerColumn, true, false), getOwner(restoreJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupSetView.typeColumn, true, BackupStatusView.backupSetGroup),
                                 IConstant$BackupSetType.getImageId(getBackupSetType(restoreJson)));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.backupSetNameColumn, true, BackupStatusView.backupSetGroup), getBackupSet(restoreJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.createDestinationTypeColumn(request), true, BackupStatusView.destinationGroup),
                                 IConstant.DestinationType.getImageId(getDestinationType(restoreJson)));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.destinationNameColumn, true, BackupStatusView.destinationGroup), getDestinationName(restoreJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.progressBarColumn, true, BackupStatusView.progressGroup),
                                 "<div id=\"barRestoreProg"+bkpStatKey+"\" style=\"width:100px; height:12px;\" isError=\""+
                                    ("Error".equals(getBackupStatus(restoreJson)))+"\" value=\""+getOverallPercent(restoreJson)+"\"></div>");
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.overallPercentColumn, true, BackupStatusView.progressGroup),
                                 "<span>" +
                                    "<span id=\"restoreOverallPercent"+bkpStatKey+"\">" +
                                       getOverallPercent(restoreJson) +
                                    "</span>" +
                                    "%</span>"
                                 );
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.estimatedTimeLeftColumn, true, false),
                                 ("<span id=\"restoreEstimatedTimeLeft"+bkpStatKey+"\">" +
                                    getEstimatedTimeLeft(restoreJson)+
                                    "</span>"));
      columns.add(col);


      col = new ListTableColumn(new IConstant$Column(BackupStatusView.currentFileColumn, true, false),
                                 ("<span id=\"restoreCurrentFile"+bkpStatKey+"\">" +
                                    getCurrentFile(restoreJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupStatusView.transferRateColumn, true, false),
                                 ("<span id=\"restoreTransferRate"+bkpStatKey+"\">" +
                                    getTransferRate(restoreJson)+
                                    "</span>"));
      columns.add(col);

      // Add row to table
      rows.add(new ListTableRow(columns, bkpStatKey.hashCode(), false, false, true));
   }

   /**
    * Rebuilds the replication sender table. Its list bean is created without a request, no admin
    * is bound to its view, and the collector has no admin limit. Entries keep the order the
    * collector gives, with no sort, and are then filtered by isRpsFilter and paged as in the other
    * tables.
    */
   private void editReplicationStatus(ShowReplicationStatusBean showReplicationStatusBean, LoginContext loginContext, HttpServletRequest request){
      if(showReplicationStatusBean == null){
         return;
      }

      // Replication Sender Status
      ListReplicationStatusBean listReplicationStatusBean = showReplicationStatusBean.getReplicationStatusTable();
      if(listReplicationStatusBean == null)
      {
         listReplicationStatusBean = new ListReplicationStatusBean();
         showReplicationStatusBean.setReplicationStatusTable(listReplicationStatusBean);
      }

      CbsFileUtil.loadUserFilters(listReplicationStatusBean);

      // get view
      ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
      List<String> repAllStatusList = new ArrayList<String>();
      List<String> repStatusShownList = new ArrayList<String>();

      JSONObject jsonData = Index.getJObjRepStatus(repAllStatusList);
      JSONArray repDataJArray = jsonData.getJSONArray("RepStatus");

      ArrayList<JSONObject> repDataJObjectList = new ArrayList<JSONObject>();
      // getJSONArray throws before this loop if the collector stopped early. A present array is
      // copied entry by entry.
      for(int i = 0; i < repDataJArray.length(); i++)
      {
         repDataJObjectList.add(repDataJArray.getJSONObject(i));
      }

      // Pagination
      int startIdx = listReplicationStatusBean.getCurrentView().getItemsPerPage() * (listReplicationStatusBean.getCurrentPage() - 1);
      int endIdx = startIdx + listReplicationStatusBean.getCurrentView().getItemsPerPage();
      int i = 0;

      for(JSONObject obj : repDataJObjectList)
      {
         if (isRpsFilter(obj, listReplicationStatusBean))
         {
            continue;
         }

         // Only entries in the window become rows, while i counts every visible entry for the page
         // total.
         if(i >= startIdx && i < endIdx)
         {
            addRepStatusRow(obj, rows, request, repStatusShownList);
         }
         i++;
      }

      //num of pages
      if (i%listReplicationStatusBean.getCurrentView().getItemsPerPage()==0)
         listReplicationStatusBean.setTotalPages( i / listReplicationStatusBean.getCurrentView().getItemsPerPage());
      else
         listReplicationStatusBean.setTotalPages( i / listReplicationStatusBean.getCurrentView().getItemsPerPage()+1);

      listReplicationStatusBean.setRows(rows);
      listReplicationStatusBean.setViews(ReplicationStatusView.getViews(null));

      showReplicationStatusBean.setFromObsHost("obs.com");
      showReplicationStatusBean.setToRpsHost("rps.com");
      showReplicationStatusBean.setTotalRepStatusList(repAllStatusList);
      showReplicationStatusBean.setRepStatusShownList(repStatusShownList);

   }

   /**
    * Returns true when a replication entry must be hidden. Position 0 compares Mode exactly.
    * Position 1 hides entries whose Progress is at or below the chosen number. Positions 2 and
    * above have no rule. Receiver entries use this check too.
    */
   private boolean isRpsFilter(JSONObject aObject, ListTableBean listTableBean)
   {
      if (listTableBean.getFilterChoices() == null)
      {
         return false;
      }

      String mode = "";
      long progress = 0;
      // Mode and Progress are read in separate tries, so a missing Mode does not stop Progress
      // from being read. A missing value stays "" or 0.
      try
      {
         mode = aObject.getString("Mode");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      try
      {
         progress = aObject.getLong("Progress");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      int index = -1;
      IConstant$GroupCriteria gc = (IConstant$GroupCriteria) listTableBean.getCurrentView().getCriteria();
      List l = gc.getCriteria();
      Iterator i = l.iterator();
      while(i.hasNext())
      {
         IConstant$Criteria a = (IConstant$Criteria)i.next();
         boolean isInactive = false;
         String param1 = (String)(a.getParam1().getValue());

         index++;

         // Inactive is always a filter
         try
         {
            // The inactive test runs once for each criterion, before the "(1=1)" skip. Any entry
            // marked inactive is therefore hidden when the view has at least one criterion, even
            // an open one. With an empty criteria list the entry is shown. Sender entries have no
            // "inactive" key; the exception is swallowed and they pass this test.
            isInactive = aObject.getBoolean("inactive");
            if (isInactive)
            {
               return true;
            }
         }
         catch(JSONException e)
         {
         }

         if("(1=1)".equals(param1))
         {
            continue;
         }

         switch(index)
         {
            // case 0 = mode
            case 0:
               if (!param1.equals(mode))
               {   return true;
               }
               break;

            // case 1 = progress Listeditor
            case 1:
               // With the choice "50", an entry at 50 percent is hidden and one at 51 is shown. A
               // choice that is not a number makes parseLong throw NumberFormatException out of
               // this method.
               if ( progress <= Long.parseLong(param1))
                  return true;
               break;
            default:
               break;
         }
      }
      return false;
   }

   /**
    * @return JSONObjects containing all items of replication sender status list table
    */
   public static JSONObject getJObjRepStatus(List<String> repAllStatusList)
   {
      // Builds one entry per replicate loop whose config is enabled, for users and backup sets
      // that can still be found. The array sits under "RepStatus", and keys built from the login
      // name's hash and the set ID are appended to repAllStatusList when it is given.
      JSONObject repJObjMain = new JSONObject();

      try
      {
         JSONArray repJArray = new JSONArray();

         /*
          * Retrieve all replication status cache
          */
         RepBSetList repEnabledBSetList = new RepBSetList(new LiveBackupUserListView());
         // Disabled loops are dropped here. RepBSetList then supplies the order in which the
         // enabled ones are walked.
         for ( Map.Entry entry : ServerContext.getReplicateLoops() )
         {
            ReplicateLoop replicateLoop = (ReplicateLoop) entry.getValue();
            ReplicateConfig replicateConfig = replicateLoop.getConfig();
            if ( replicateConfig.isEnabled() )
            {
               repEnabledBSetList.add( entry );
            }
         }

         for ( Map.Entry repEnabledBSet : (Iterable<Map.Entry>) repEnabledBSetList )
         {
            String key = (String) repEnabledBSet.getKey(); //username++backsetid
            ReplicateLoop replicateLoop = (ReplicateLoop) repEnabledBSet.getValue();
            ReplicateConfig replicateConfig = replicateLoop.getConfig();

            // Loop keys join the login name and the set ID with "++". Splitting at the last "++"
            // turns "alice++123" into "alice" and "123". A key without "++" makes substring throw
            // StringIndexOutOfBoundsException, which none of the catch blocks below takes.
            String userLoginName = key.substring(0, key.lastIndexOf("++"));
            String bkSetId = key.substring(key.lastIndexOf("++")+"++".length());
            User user = ServerContext.getUserManager().getUserByName(userLoginName);

            BackupSet bkSet = null;
            try
            {
               // If the user no longer exists, getUserByName's result is used here and the
               // resulting exception is caught, so the entry is passed over. The same happens when
               // the set lookup itself fails.
               bkSet = user.getBackupSet(bkSetId);
            }
            catch (Exception e)
            {
               continue;
            }

            if (bkSet != null)
            {
               String mode        = getMode(replicateConfig);
               String type        = bkSet.getType();
               String repFile     = "";
               // The value from getBytesTotal is used as the start timestamp. convertStartTime
               // formats it as a date, and getRepEstimatedTimeLeft subtracts it from the current
               // time.
               long startTime     = replicateConfig.getBytesTotal();
               long estTimeLeft   = -1;
               long progress      = getRepProgress(replicateConfig);
               estTimeLeft        = getRepEstimatedTimeLeft(replicateConfig);

               // The replicated file is the directory and file name joined by the platform
               // separator. It is set only when both parts are non-empty; otherwise it stays "".
               if ( (replicateConfig.getDirStatus() != null && replicateConfig.getFileStatus() != null)  &&
                  (replicateConfig.getDirStatus().length() > 0 && replicateConfig.getFileStatus().length() > 0) )
               {
                  StringBuffer repFileBuffer = new StringBuffer( replicateConfig.getDirStatus() );
                  repFileBuffer.append(File.separator);
                  repFileBuffer.append( replicateConfig.getFileStatus() );
                  repFile = repFileBuffer.toString();
               }

               // The backup set ID fills both the entry ID and BackupSetID, and the login name
               // goes in as userId. The builder stores that login name as its hash.
               getJObjRepStatus(repJArray, bkSetId, user.getName(), user.getOwner(), userLoginName, user.getAlias(), user.getType(), user.getClientType(),
                                bkSetId, bkSet.getName(), type, repFile, startTime, estTimeLeft, progress, mode);

               if (repAllStatusList != null)
               {
                  repAllStatusList.add(KeyParts.buildKey(userLoginName.hashCode()+"", bkSetId, "", ""));
               }

            }
         }

         repJObjMain.put("RepStatus", repJArray);

      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }
      catch(IOException e)
      {
         e.printStackTrace();
      }
      catch(SAXException e)
      {
         e.printStackTrace();
      }
      catch (SettingException e)
      {
         e.printStackTrace();
      }
      catch (BackupSetException e)
      {
         e.printStackTrace();
      }

      return  repJObjMain;
   }

   /**
    * Checks resync first, then replay, then sleep. During resync, "PENDING" is returned while no
    * bytes are pending and "RESYNC" once some are. A config in none of these states gives "".
    */
   public static String getMode(ReplicateConfig replicateConfig)
   {
      String mode = "";

      if (replicateConfig.isResync())
      {
         if (replicateConfig.getBytesPending() <= 0)
         {
            mode = "PENDING";
         }
         else
         {
            mode = "RESYNC";
         }
      }
      else if (replicateConfig.isReplay())
      {
         mode = "REPLAY";
      }
      else if (replicateConfig.isSleep())
      {
         mode = "SLEEP";
      }

      return mode;
   }

   /**
    * Sleep counts as 100 percent. During replay the result is bytes received × 100 / bytes sent,
    * so 300 of 1200 gives 25. While in progress it is bytes pending × 100 / bytes done. Integer
    * division truncates, and any other state, or a zero byte count, gives 0.
    */
   public static long getRepProgress(ReplicateConfig replicateConfig)
   {
      long progress = 0;
      if (replicateConfig.isSleep())
      {
         progress = 100;
      }
      else if (replicateConfig.isReplay() && replicateConfig.getBytesReceived() > 0 && replicateConfig.getBytesSent() > 0)
      {
         progress = (replicateConfig.getBytesReceived() * 100) / replicateConfig.getBytesSent();
      }
      else if (replicateConfig.isInProgress() && replicateConfig.getBytesPending() > 0 && replicateConfig.getBytesDone() > 0)
      {
         progress = (replicateConfig.getBytesPending() * 100) / replicateConfig.getBytesDone();
      }

      return progress;
   }

   /**
    * Scales the elapsed milliseconds since the start stamp by the remaining bytes (done minus
    * pending) over the divisor and converts to seconds. Example during replay: done 1000, pending
    * 400, 60,000 ms elapsed and 300 bytes received give 600 × 60000 / 300000 = 120 seconds, which
    * is shown as "2 min 0 sec". States outside both branches give 0, which is shown as "".
    */
   public static long getRepEstimatedTimeLeft( ReplicateConfig replicateConfig )
   {
      long timeLeft = 0;
      if (replicateConfig.isReplay() && replicateConfig.getBytesReceived() > 0 && replicateConfig.getBytesSent() > 0)
      {
         timeLeft = ( ( replicateConfig.getBytesDone() - replicateConfig.getBytesPending() ) *
                      ( System.currentTimeMillis() - replicateConfig.getBytesTotal() ) ) / (replicateConfig.getBytesReceived() * 1000);
      }
      else if (replicateConfig.isInProgress() && replicateConfig.getBytesPending() > 0 && replicateConfig.getBytesDone() > 0)
      {
         timeLeft = ( ( replicateConfig.getBytesDone() - replicateConfig.getBytesPending() ) *
                      ( System.currentTimeMillis() - replicateConfig.getBytesTotal() ) ) / (replicateConfig.getBytesPending() * 1000);
      }

      return timeLeft;


   }

   /**
    * Writes one sender entry for the table and for isRpsFilter. Mode and Progress are the keys the
    * filter reads, and UserId plus BackupSetID form the row key.
    */
   private static void getJObjRepStatus( JSONArray repAllJArray, String id, String loginName, String ownerName, String userId, String userAlias, String userType, String clientType, String bkSetID, String bkSetName,
                                         String backupSetType, String repFile, long startTime, long estTimeLeft, long progress, String mode)
   {
      JSONObject repJObj = new JSONObject();

      repJObj.put("ID", id);
      repJObj.put("LoginName", loginName);
      repJObj.put("Owner", ownerName);
      // UserId holds the hash of the login name, not the user's ID. getRepStatusKey builds the row
      // key from this hash, and repAllStatusList receives keys built from the same hash.
      repJObj.put("UserId", userId.hashCode()+"");
      repJObj.put("Alias", userAlias);
      repJObj.put("UserType", userType);
      repJObj.put("ClientType", clientType);
      repJObj.put("BackupSetID", bkSetID);
      repJObj.put("BackupSetName", bkSetName);
      repJObj.put("Type", backupSetType);
      repJObj.put("ReplicatedFile", repFile);
      repJObj.put("StartTime", convertStartTime(startTime));
      repJObj.put("EstimatedTimeLeft", convertEstimatedTimeLeft(estTimeLeft));
      // Negative progress is stored as 0, so the bar and the percent text never show a value below
      // zero.
      repJObj.put("Progress",progress>0?progress:0);
      repJObj.put("Mode", mode);

      repAllJArray.put(repJObj);
   }

   /**
    * Builds a sender row: hidden ID, client type, login, alias, owner, set type image, set name,
    * mode, progress bar, percent, replicated file, start time and time left. Both the hidden
    * column and the row ID take the backup set ID parsed as a number by getID.
    */
   private void addRepStatusRow(JSONObject repJson, ArrayList<ListTableRow> rows, HttpServletRequest request, List<String> repStatusShownList)
   {
      // Create list columns
      List columns;
      ListTableColumn col = null;
      String repStatusKey = getRepStatusKey(repJson);
      repStatusShownList.add(repStatusKey);

      // Create List Table Row
      columns = new ArrayList();

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.idColumn, false, true), getID(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.createClientTypeColumn(request), true, ListUsersView.loginNameAliasColumn), getClientType(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.loginNameAliasColumn), getLoginName(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn), getAlias(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.ownerColumn, true, false), getOwner(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(BackupSetView.typeColumn, true, ReplicationStatusView.backupSetGroup),
                                 IConstant$BackupSetType.getImageId(getBackupSetType(repJson)));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.backupSetNameColumn, true, ReplicationStatusView.backupSetGroup),
                                 getBackupSetName(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.modeColumn, true, false),
                                 ("<span id=\"mode"+repStatusKey+"\">" +
                                    getMode(repJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.progressBarColumn, true, ReplicationStatusView.progressGroup),
               "<div id=\"barRepProg"+repStatusKey+"\" style=\"width:100px; height:12px;\" isError=\""
               +("Error".equals(getMode(repJson)))+"\" value=\""+getProgress(repJson)+"\"></div>");
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.overallPercentColumn, true, ReplicationStatusView.progressGroup),
                                 "<span>" +
                                 "<span id=\"overallPercent"+repStatusKey+"\">" +
                                    getProgress(repJson) +
                                    "</span>" +
                                    "%</span>"
                                 );
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.replicatedFileColumn, true, false),
                                 ("<span id=\"replicatedFile"+repStatusKey+"\">" +
                                    getReplicatedFile(repJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.startTimeColumn, true, false),
                                 ("<span id=\"startTime"+repStatusKey+"\">" +
                                    getStartTime(repJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReplicationStatusView.estimatedTimeLeftColumn, true, false),
                                 ("<span id=\"estimatedTimeLeft"+repStatusKey+"\">" +
                                    getEstimatedTimeLeft(repJson)+
                                    "</span>"));
      columns.add(col);

      // Add row to table
      rows.add(new ListTableRow(columns, getID(repJson), false, false, false));

   }

   private String getStartTime(JSONObject repJson)
   {
      return repJson.getString("StartTime");
   }

   /**
    * Returns "" for a non-positive time. Otherwise the time is formatted as "yyyy-MM-dd HH:mm:ss",
    * and when it falls on today's date the first 11 characters (the date and the space) are cut
    * off, leaving only "HH:mm:ss". Other days keep the full date and time.
    */
   private static String convertStartTime(long time)
   {
      if (time <= 0)
      {
         return "";
      }
      String ret = DateUtil.format(new Date(time), "yyyy-MM-dd HH:mm:ss");

      if (ret.startsWith(DateUtil.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd")))
      {
         ret =  ret.substring(11);
      }

      return ret;
   }

   /**
    * Like convertSecToDayHourMin but returns "" instead of "--" or "0 sec" for zero and negative
    * input, so the -1 default shows as blank. Example: 3725 gives 0 days, 1 hour, 2 minutes and 5
    * seconds, so "1 hr 2 min 5 sec".
    */
   public static String convertEstimatedTimeLeft(long secs)
   {
      if(secs <= 0)
      {
        return "";
      }

      long d = secs / (60 * 60 * 24);
      long h = (secs % (60 * 60 * 24)) / (60 * 60);
      long m = (secs % (60 * 60)) / (60);
      long s = ((secs % (60 * 60)) % (60));
      String ret = "";

      if(d != 0)
         ret = String.format("%d day %d hr %d min %d sec", d, h, m, s);
      else if(h != 0)
         ret = String.format("%d hr %d min %d sec", h, m, s);
      else if(m != 0)
         ret = String.format("%d min %d sec", m, s);
      else
         ret = String.format("%d sec", s);
      return ret;

   }

   private String getReplicatedFile(JSONObject repJson)
   {
      // Escaped before it goes into a span, because the path comes from the replication state.
      return escapeHtml(repJson.getString("ReplicatedFile"));
   }

   private String getBackupSetName(JSONObject repJson)
   {
      return repJson.getString("BackupSetName");
   }

   private long getProgress(JSONObject repJson)
   {
      return repJson.getLong("Progress");
   }

   private String getMode(JSONObject repJson)
   {
      return repJson.getString("Mode");
   }

   public static String getRepStatusKey(JSONObject repJson)
   {
      // UserId here already holds the login name's hash, so this key matches the keys the sender
      // collector appends to its full list.
      return KeyParts.buildKey(repJson.getString("UserId"), repJson.getString("BackupSetID"), "", "");
   }

   /**
    * Rebuilds the receiver table with the same steps as the sender table, except that entries are
    * sorted before filtering. Because it also uses isRpsFilter, receivers marked inactive are
    * hidden whenever the view has any criteria.
    */
   private void editReceiverStatus(ShowReceiverStatusBean showRecStatusBean, LoginContext loginContext, HttpServletRequest request)
   {
      if(showRecStatusBean == null){
         return;
      }

      // Replication Receiver Status
      ListReceiverStatusBean listRecStatusBean = showRecStatusBean.getReceiverStatusTable();
      if(listRecStatusBean == null)
      {
         listRecStatusBean = new ListReceiverStatusBean();
         showRecStatusBean.setReceiverStatusTable(listRecStatusBean);
      }

      CbsFileUtil.loadUserFilters(listRecStatusBean);

      // get view
      ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
      List<String> recAllStatusList = new ArrayList<String>();
      List<String> recStatusShownList = new ArrayList<String>();

      // The list passed in must not be null, because the receiver collector adds to it without
      // checking.
      JSONObject jsonData = Index.getJObjRecStatus(recAllStatusList);
      JSONArray recDataJArray = jsonData.getJSONArray("RecStatus");

      ArrayList<JSONObject> recDataJObjectList = new ArrayList<JSONObject>();
      for(int i = 0; i < recDataJArray.length(); i++)
      {
         recDataJObjectList.add(recDataJArray.getJSONObject(i));
      }

      java.util.Collections.sort(recDataJObjectList, CbsComparators.defaultOrderComparator);

      // Pagination
      int startIdx = listRecStatusBean.getCurrentView().getItemsPerPage() * (listRecStatusBean.getCurrentPage() - 1);
      int endIdx = startIdx + listRecStatusBean.getCurrentView().getItemsPerPage();
      int i = 0;

      for(JSONObject obj : recDataJObjectList)
      {
         if (isRpsFilter(obj, listRecStatusBean))
         {
            continue;
         }

         if(i >= startIdx && i < endIdx)
         {
            addRecStatusRow(obj, rows, request, recStatusShownList);
         }
         i++;
      }

      //num of pages
      if (i%listRecStatusBean.getCurrentView().getItemsPerPage()==0)
         listRecStatusBean.setTotalPages( i / listRecStatusBean.getCurrentView().getItemsPerPage());
      else
         listRecStatusBean.setTotalPages( i / listRecStatusBean.getCurrentView().getItemsPerPage()+1);

      listRecStatusBean.setRows(rows);
      listRecStatusBean.setViews(ReceiverStatusView.getViews(null));

      showRecStatusBean.setTotalRecStatusList(recAllStatusList);
      showRecStatusBean.setRecStatusShownList(recStatusShownList);
   }

   /**
    * @return JSONObjects containing all items of replication receiver status list table
    */
   public static JSONObject getJObjRecStatus(List<String> recAllStatusList)
   {
      // Builds one entry per configured receiver and stores the array under "RecStatus". The entry
      // ID and the key added to recAllStatusList are the hash of the receiver's login name. Only
      // JSONException is caught; any other exception from the receiver loop leaves this method.
      JSONObject recJObjMain = new JSONObject();

      try
      {
         JSONArray recJArray = new JSONArray();

         /*
          * Retrieve all replication status cache
          */
         String id = "";

         for ( Object oReceiver : ReplicationManager.getReceiverConfig().getReceivers())
         {
            String replicationDir = "";
            long startTime = 0;
            long progress = 0;
            long estTimeLeft = -1;
            String mode = "";

            EditReceiverBean receiverProfile = (EditReceiverBean) oReceiver;
            // Receivers marked pre-v7 get their mode and file from the live receiver when it is
            // connected. Their start time stays 0 and their progress and mode stay at the
            // defaults, so the table shows an empty start time, an empty time left and 0 percent
            // for them.
            if ( receiverProfile.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue() )
            {
               ReplicationReceiver replicationReceiver = ReplicationManager.getReplicationServer().getReceiver(receiverProfile.getLoginName());
               if ( replicationReceiver != null )
               {
                  if ( receiverProfile.getProgressInfo() == null)
                  {
                     // Creates the progress object on the stored receiver profile when it is
                     // missing, so the mode can be recorded on it. This changes the profile held
                     // by the receiver config, not just this listing.
                     receiverProfile.setProgressInfo(new ProgressInfo());
                  }

                  receiverProfile.getProgressInfo().setMode(replicationReceiver.getMode());
                  replicationDir = receiverProfile.getProgressInfo().getReplicatedFile();
               }
            }
            else
            {

               if (receiverProfile.getProgressInfo() != null)
               {
                  // The progress object's total size is used as the start timestamp. Progress,
                  // mode and file are filled in only when it is positive.
                  startTime = (receiverProfile.getProgressInfo().getTotalSize());
                  if (startTime > 0)
                  {
                     // The stored mode is an index into ReplicateConfig.Mode's values. An index
                     // outside that range throws ArrayIndexOutOfBoundsException, which is not
                     // caught here.
                     mode = ReplicateConfig.Mode.values()[receiverProfile.getProgressInfo().getMode()].name();
                     if (mode.equals(ReplicateConfig.Mode.SLEEP.name()))
                     {
                        progress = 100;
                     }
                     else if (mode.equals(ReplicateConfig.Mode.REPLAY.name()))
                     {
                        if ( receiverProfile.getProgressInfo().getStartTime() > 0 && receiverProfile.getProgressInfo().getCompletedSize() > 0)
                        {
                           // Progress is the value of getStartTime × 100 / completed size, and the
                           // time left scales the elapsed milliseconds by the remaining share.
                           // Example: 250 of 1000 with 40,000 ms elapsed gives 25 percent and 750
                           // × 40000 / 250000 = 120 seconds.
                           progress = (receiverProfile.getProgressInfo().getStartTime() * 100) / receiverProfile.getProgressInfo().getCompletedSize();
                           estTimeLeft = ( ( receiverProfile.getProgressInfo().getCompletedSize() - receiverProfile.getProgressInfo().getStartTime() ) * ( System.currentTimeMillis() - startTime ) ) /
                                              (receiverProfile.getProgressInfo().getStartTime() * 1000);
                        }
                     }
                     else
                     {
                        if ( receiverProfile.getProgressInfo().getStartTime() > 0 && receiverProfile.getProgressInfo().getCompletedSize() > 0)
                        {
                           // Modes other than SLEEP and REPLAY use the same formulas as the REPLAY
                           // branch.
                           progress = (receiverProfile.getProgressInfo().getStartTime() * 100) / receiverProfile.getProgressInfo().getCompletedSize();
                           estTimeLeft = ( ( receiverProfile.getProgressInfo().getCompletedSize() - receiverProfile.getProgressInfo().getStartTime() ) * ( System.currentTimeMillis() - startTime ) ) /
                                              (receiverProfile.getProgressInfo().getStartTime() * 1000);
                        }
                     }

                     replicationDir = receiverProfile.getProgressInfo().getReplicatedFile();
                  }
               }
            }

            id = Integer.toString(receiverProfile.getLoginName().hashCode());
            // The last argument marks the entry inactive when replication is disabled, when there
            // is no progress object, or when getStartTime is not positive. isRpsFilter later hides
            // such entries.
            addJSONObject(recJArray, id, receiverProfile.getLoginName(), replicationDir, startTime, estTimeLeft, progress, mode, (receiverProfile.isReplicationEnabled() && receiverProfile.getProgressInfo() != null) ? receiverProfile.getProgressInfo().getStartTime() : -1);
            recAllStatusList.add(id);
         }

         recJObjMain.put("RecStatus", recJArray);

      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }

      return recJObjMain;
   }

   /**
    * Writes one receiver entry. A null replicated file is stored as "". The start time and time
    * left are formatted here, and "inactive" is stored as a boolean that isRpsFilter reads.
    */
   private static void addJSONObject(JSONArray recAllJArray, String id, String loginName,
                                     String repFile, long startTime, long estTimeLeft, long progress, String mode, long startTimeInactive
                                     )
   {
      JSONObject recJObj = new JSONObject();

      recJObj.put("ID", id);
      recJObj.put("Receiver", loginName);
      recJObj.put("ReplicatedFile", repFile == null?"":repFile);
      recJObj.put("StartTime", convertStartTime(startTime));
      recJObj.put("EstimatedTimeLeft", convertEstimatedTimeLeft(estTimeLeft));
      recJObj.put("Progress",progress);
      recJObj.put("Mode", mode);
      recJObj.put("inactive",startTimeInactive<=0);

      recAllJArray.put(recJObj);
   }

   /**
    * Builds a receiver row: hidden ID, receiver name, mode, progress bar, percent, replicated
    * file, start time and time left. Its key is the hash of the receiver name, which equals the ID
    * the collector stored, and both the hidden column and the row ID use that value parsed as a
    * number.
    */
   private void addRecStatusRow(JSONObject repJson, ArrayList<ListTableRow> rows, HttpServletRequest request, List<String> recStatusShownList)
   {
      // Create list columns
      List columns;
      ListTableColumn col = null;
      String recKey = getRecStatusKey(repJson);
      recStatusShownList.add(recKey);

      // Create List Table Row
      columns = new ArrayList();

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.idColumn, false, true), getID(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.receiverColumn, true, false), getReceiver(repJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.modeColumn, true, false),
                                 ("<span id=\"mode"+recKey+"\">" +
                                    getMode(repJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.progressBarColumn, true, ReceiverStatusView.progressGroup),
               "<div id=\"barRecProg"+recKey+"\" style=\"width:100px; height:12px;\" isError=\""
               +("Error".equals(getMode(repJson)))+"\" value=\""+getProgress(repJson)+"\"></div>");
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.overallPercentColumn, true, ReceiverStatusView.progressGroup),
                                 "<span>" +
                                 "<span id=\"overallPercent"+recKey+"\">" +
                                    getProgress(repJson) +
                                    "</span>" +
                                    "%</span>"
                                 );
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.replicatedFileColumn, true, false),
                                 ("<span id=\"replicatedFile"+recKey+"\">" +
                                    getReplicatedFile(repJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.startTimeColumn, true, false),
                                 ("<span id=\"startTime"+recKey+"\">" +
                                    getStartTime(repJson)+
                                    "</span>"));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ReceiverStatusView.estimatedTimeLeftColumn, true, false),
                                 ("<span id=\"estimatedTimeLeft"+recKey+"\">" +
                                    getEstimatedTimeLeft(repJson)+
                                    "</span>"));
      columns.add(col);

      // Add row to table
      rows.add(new ListTableRow(columns, getID(repJson), false, false, false));

   }

   private static String getReceiver(JSONObject repJson)
   {
      return repJson.getString("Receiver");
   }

   /**
    * The same hash the receiver collector used for the entry ID and the full key list, so both
    * sides produce equal strings.
    */
   public static String getRecStatusKey(JSONObject recJson)
   {
      return Integer.toString(getReceiver(recJson).hashCode());
   }

   /**
    * Rebuilds the redirection table: collect with details on, sort, filter with isRdrFilter, page,
    * then store the rows, views and key lists as in the other tables.
    */
   private void editRedirectionStatus(ShowRedirectionStatusBean showRedStatusBean, LoginContext loginContext, HttpServletRequest request)
   {
      if(showRedStatusBean == null){
         return;
      }

      // Redirection Status
      ListRedirectionStatusBean listRedStatusBean = showRedStatusBean.getRedirectionStatusTable();
      if(listRedStatusBean == null)
      {
         listRedStatusBean = new ListRedirectionStatusBean();
         showRedStatusBean.setRedirectionStatusTable(listRedStatusBean);
      }

      CbsFileUtil.loadUserFilters(listRedStatusBean);

      // get view
      ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
      List<String> redAllStatusList = new ArrayList<String>();
      List<String> redStatusShownList = new ArrayList<String>();

      // Details must be on here. Both isRdrFilter and addRedRow read LoginName, Host, FromIp and
      // Type, and addRedRow's key lookup throws if they are absent.
      JSONObject jsonData = Index.getJObjRedStatus(true, redAllStatusList);
      JSONArray redDataJArray = jsonData.getJSONArray("RedStatus");

      ArrayList<JSONObject> redDataJObjectList = new ArrayList<JSONObject>();
      for(int i = 0; i < redDataJArray.length(); i++)
      {
         redDataJObjectList.add(redDataJArray.getJSONObject(i));
      }

      java.util.Collections.sort(redDataJObjectList, CbsComparators.defaultOrderComparator);

      // Pagination
      int startIdx = listRedStatusBean.getCurrentView().getItemsPerPage() * (listRedStatusBean.getCurrentPage() - 1);
      int endIdx = startIdx + listRedStatusBean.getCurrentView().getItemsPerPage();
      int i = 0;

      for(JSONObject obj : redDataJObjectList)
      {
         if (isRdrFilter(obj, listRedStatusBean))
         {
            continue;
         }

         if(i >= startIdx && i < endIdx)
         {
            addRedRow(obj, rows, redStatusShownList);
         }
         i++;
      }

      //num of pages
      if (i%listRedStatusBean.getCurrentView().getItemsPerPage()==0)
         listRedStatusBean.setTotalPages( i / listRedStatusBean.getCurrentView().getItemsPerPage());
      else
         listRedStatusBean.setTotalPages( i / listRedStatusBean.getCurrentView().getItemsPerPage()+1);

      listRedStatusBean.setRows(rows);
      listRedStatusBean.setViews(RedirectionStatusView.getViews(null));

      showRedStatusBean.setTotalRedStatusList(redAllStatusList);
      showRedStatusBean.setRedStatusShownList(redStatusShownList);
   }

   /**
    * Returns true when a redirection entry must be hidden. Position 0 holds a login name letter
    * range or "others", following the same rules as the name range in isFilter. Position 1 holds
    * an exact type match. Positions 2 and above have no rule.
    */
   private boolean isRdrFilter(JSONObject aObject, ListTableBean listTableBean)
   {
      if (listTableBean.getFilterChoices() == null)
      {
         return false;
      }

      String loginName = "";
      String type = "";
      int c;
      try
      {
         loginName = aObject.getString("LoginName");
         type = aObject.getString("Type");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      int index = -1;
      IConstant$GroupCriteria gc = (IConstant$GroupCriteria) listTableBean.getCurrentView().getCriteria();
      List l = gc.getCriteria();
      Iterator i = l.iterator();
      while(i.hasNext())
      {
         IConstant$Criteria a = (IConstant$Criteria)i.next();

         String param1 = (String)(a.getParam1().getValue());

         index++;

         if("(1=1)".equals(param1))
         {
            continue;
         }

         switch(index)
         {
            // case 0 = loginname Listeditor
            case 0:
               if ("A-B".equals(param1) || "C-D".equals(param1) || "E-F".equals(param1) || "G-H".equals(param1) ||
                   "I-J".equals(param1) || "K-L".equals(param1) || "M-N".equals(param1) || "O-P".equals(param1) ||
                   "Q-R".equals(param1) || "S-T".equals(param1) || "U-V".equals(param1) || "W-X".equals(param1) ||
                   "Y-Z".equals(param1))
               {
                  c = 'a' - 'A';
                  char startLetter = param1.charAt(0);
                  char endLetter = param1.charAt(2);
                  // As in isFilter, an empty login name makes charAt(0) throw, and the exception
                  // is not caught in this method.
                  char user = loginName.toUpperCase().charAt(0);
                  if(!(startLetter <= user && user <= endLetter))
                  {
                     return true;
                  }
               }
               else if("others".equals(param1))
               {
                  c = 'a' - 'A';
                  char user = loginName.toUpperCase().charAt(0);
                  if(user >= 'A' && user <= 'Z')
                  {
                     return true;
                  }
               }
               break;
            // case 1 = type
            case 1:
               if (!param1.equals(type))
               {   return true;
               }
               break;
            default:
               break;
         }
      }
      return false;
   }

   /**
    * @return JSONObjects containing all items of redirection status list table
    */
   public static JSONObject getJObjRedStatus(boolean detailed, List<String> redAllStatusList)
   {
      // Lists every entry of the redirection status cache. When there is no cache the result holds
      // an empty "RedStatus" array, and null cache entries are passed over. Each entry's key is
      // appended to redAllStatusList when the list is given.
      JSONObject redJObjMain = new JSONObject();

      try
      {
         JSONArray redJArray = new JSONArray();

         /*
          * Retrieve all redirection status cache
          */
         if (Config.getRedirectionStatusCache() != null)
         {
            String id = "";
            String loginName = "";
            String host = "";
            String fromIp = "";
            String target = "";
            String type = "";
            int count = 0;

            Collection<Map.Entry> entries = (Collection<Map.Entry>) Config.getRedirectionStatusCache().list();
            for (Map.Entry entry : entries)
            {
               if (entry == null)
               {
                  continue;
               }

               RedirectionStatusCache.RedirectionStatus redirectionStatus = (RedirectionStatusCache.RedirectionStatus) entry.getValue();
               loginName = redirectionStatus.getLoginName();
               host = redirectionStatus.getHost();
               fromIp = redirectionStatus.getFromIp();
               target = redirectionStatus.getTarget();
               type = redirectionStatus.getType();
               count = redirectionStatus.getCount();

               // The key is the hash of login, host, source and type joined by "_". Entries that
               // share all four values get the same key.
               id = getRedStatusKey(loginName, host, fromIp, type);
               addJSONObject(redJArray, detailed, loginName, host, fromIp, target, type, count, id);
               if (redAllStatusList != null)
               {
                  redAllStatusList.add(id);
               }
            }
         }

         redJObjMain.put("RedStatus", redJArray);

      }
      catch(JSONException e)
      {
         e.printStackTrace();
      }

      return redJObjMain;
   }

   /**
    * Key and Count are always written, with Count as a string. The login, host, source, target and
    * type are added only when detailed is set.
    */
   private static void addJSONObject(JSONArray redAllJArray, boolean detailed, String loginName, String host, String fromIp, String target, String type, int count, String id)
   {
      JSONObject redJObj = new JSONObject();

      redJObj.put("Key", id);
      redJObj.put("Count", Integer.toString(count));
      if (detailed)
      {
         redJObj.put("LoginName", loginName);
         redJObj.put("Host", host);
         redJObj.put("FromIp", fromIp);
         redJObj.put("TargetHost", target);
         redJObj.put("Type", type);
      }

      redAllJArray.put(redJObj);
   }

   /**
    * Builds a redirection row: hidden ID, login, host, source, target host, type and count. The
    * count span's id joins "redCount" with the redirection key. The hidden ID column and the row
    * ID use the JSON object's own hashCode, not that key.
    */
   private void addRedRow(JSONObject redJson, ArrayList<ListTableRow> rows, List<String> redStatusShownList)
   {
      // Create list columns
      List columns;
      ListTableColumn col = null;
      String redKey = getRedStatusKey(redJson);
      redStatusShownList.add(redKey);

      // Create List Table Row
      columns = new ArrayList();

      col = new ListTableColumn(new IConstant$Column(RedirectionStatusView.idColumn, false, true), redJson.hashCode());
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(ListUsersView.loginNameColumn, true), getLoginName(redJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(RedirectionStatusView.hostColumn, true, false), getHost(redJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(RedirectionStatusView.fromIpColumn, true, false), getFromIp(redJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(RedirectionStatusView.targetHostColumn, true, false), getTarget(redJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(RedirectionStatusView.typeColumn, true, false), getType(redJson));
      columns.add(col);

      col = new ListTableColumn(new IConstant$Column(RedirectionStatusView.countColumn, true, false),
                                 ("<span id=\"redCount"+redKey+"\">" +
                                    getCount(redJson)+
                                    "</span>"));
      columns.add(col);

      // Add row to table
      rows.add(new ListTableRow(columns, redJson.hashCode(), false, false, false));

   }

   private String getRedStatusKey(JSONObject redJson)
   {
      // Rebuilds the key from the four detail fields, giving the same string the collector stored
      // under "Key".
      return getRedStatusKey(redJson.getString("LoginName"), redJson.getString("Host"), redJson.getString("FromIp"), redJson.getString("Type"));
   }

   private static String getRedStatusKey(String loginName, String host, String fromIp, String type)
   {
      return Integer.toString((loginName + "_" + host + "_" + fromIp + "_" + type).hashCode());
   }

   private String getHost(JSONObject repJson)
   {
      return repJson.getString("Host");
   }

   private String getFromIp(JSONObject repJson)
   {
      return repJson.getString("FromIp");
   }

   private String getTarget(JSONObject repJson)
   {
      return repJson.getString("TargetHost");
   }

   private String getType(JSONObject repJson)
   {
      return repJson.getString("Type");
   }

   private String getCount(JSONObject repJson)
   {
      return repJson.getString("Count");
   }

   /**
    * Convert a long value to string for specifically used for pre v7 obc monitor list view
    */
   public static String convertLong4PreV7Obc(long value)
   {
      if (value < 0)
      {
         return "--";
      }
      else
      {
         return Long.toString(value);
      }
   }

   /**
    * Convert an integer value to string for specifically used for pre v7 obc monitor list view
    */
   public static String convertInt4PreV7Obc(int value)
   {
      if (value < 0)
      {
         return "--";
      }
      else
      {
         return Long.toString(value);
      }
   }

   /**
    * Convert an string value to string for specifically used for pre v7 obc monitor list view
    */
   public static String convertStr4PreV7Obc(String value)
   {
      if(value == null || "-1".equals(value))
      {
         return "--";
      }
      else
      {
         return value;
      }
   }

   /**
    * Picks the help button set when help is enabled for this request, and the default set
    * otherwise.
    */
   private void setRightButtons(HttpServletRequest request, IndexBean bean)
   {
      if(HelpManager.isShowHelp(request))
      {
         bean.setRightButtons(IndexBean.helpRightButtons);
      }
      else
      {
         bean.setRightButtons(IndexBean.defaultRightButtons);
      }
   }
}
