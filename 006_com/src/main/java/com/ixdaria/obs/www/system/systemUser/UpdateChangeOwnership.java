/*
 * Moves the backup users selected on the form to a new owner and updates everything tied to them:
 * the user record, the home directory, group policy and the server caches. execute checks for a
 * system login and calls changeOwnership. That method refuses the whole batch while configuration
 * archival runs, then handles each selected user in turn. check validates duplicates and running
 * operations and takes the per-user lock; the loggers are flushed and the home directory renamed;
 * then the user record is rewritten and user groups, policy groups and their policies are cloned
 * for the new owner. Each failure becomes one localized form message through handleException, and
 * the lock is released in a finally block. All group and policy names created in one request share
 * a single timestamp taken before the loop.
 */
package com.ixdaria.obs.www.system.systemUser;

import com.ixdaria.afc.cpf.DefaultBackupSet;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.GlobalFilter;
import com.ixdaria.afc.cpf.GlobalFilterPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User.BackupSetType;
import com.ixdaria.afc.cpf.User.ClientType;
import com.ixdaria.afc.mail.MailRecipient;
import com.ixdaria.afc.mail.MailSecurity;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.MessageQueue;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.OwnershipInProgressException;
import com.ixdaria.cbs.ConfigArchivalRunningException;
import com.ixdaria.cbs.ManyOperationsRunningException;
import com.ixdaria.cbs.OneOperationRunningException;
import com.ixdaria.cbs.UnknownOperationsRunningException;
import com.ixdaria.cbs.UserHomeRenameException;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.DuplicateBackupUserException;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DuplicateUserUnderSameHostnameException;
import com.ixdaria.obs.core.dbs.DuplicatedBackupUserInDifferentObsException;
import com.ixdaria.obs.core.dbs.ConnectOtherObsFailureException;
import com.ixdaria.obs.core.dbs.FailedToConnectRdrException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Keeps no fields of its own; all shared state is reached through ServerContext, so each request
 * works on the server-wide user, lock and group-policy managers.
 */
public class UpdateChangeOwnership extends StrutsAction
{
    /**
     * Forwards to "system-logon" when the session has no "system" attribute. It forwards to
     * "success" when changeOwnership reports no error, which includes the case where no user is
     * selected, and to "failure" otherwise.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        EditChangeOwnershipForm editForm = (EditChangeOwnershipForm)form;

        // If this is not a system level access, then go to the system logon page.
        if (session.getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }

        // Messages left from an earlier submission are cleared first, so only this request's
        // errors reach the page.
        editForm.clearErrMsgs();

        if (changeOwnership(editForm, request))
        {
            return getActionForward(mapping, "success", request, response);
        }
        else
        {
            // The form's reset-messages flag is set to false before the failure forward, leaving
            // in place the messages handleException added during this request.
            editForm.setResetErrMsgs(false);
            return getActionForward(mapping, "failure", request, response);
        } // else
    } // execute

    /**
     * Returns true only if no selected user raised an exception. One failure sets processed to
     * false and later successes never set it back, while the loop still goes on to the remaining
     * users.
     */
    private boolean changeOwnership(EditChangeOwnershipForm editForm, HttpServletRequest request)
    {
        boolean processed = true;
        String newOwner = editForm.getTransferee();
        // The configured system user's own name is normalized to the empty owner, which the rest
        // of the class treats as the administrator. For example, a transferee equal to the system
        // user becomes "", and getDisplayOwner prints it as "Administrator".
        if (ServerContext.getSystemSettings().getSystemUser().equals(newOwner))
        {
            newOwner = "";
        } // if

        try
        {
            // Configuration archival is checked once, before any user is touched. If it is
            // running, the method returns false with a single message and no user is changed.
            checkSystemJobs();
        }
        catch (ConfigArchivalRunningException ex)
        {
            return handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.RunningConfigurationArchival", "", ex, null, null);
        } // try-catch

        // Taken once, so every group and policy name created in this request carries the same
        // timestamp. That lets findUserGroup and findPolicyGroup reuse a group already cloned for
        // an earlier user of the same batch instead of cloning it again.
        long currentTime = System.currentTimeMillis();

        // The beans come from the submitted form; each one carries the user ID, login name, owner,
        // selection flag and notify flag used below.
        Collection<EditChangeOwnershipForm.UserBean> userBeans = (Collection<EditChangeOwnershipForm.UserBean>)editForm.getUsers();
        for (EditChangeOwnershipForm.UserBean userBean : userBeans)
        {
            // Users not ticked on the form are skipped without any check or locking.
            if (!userBean.getSelected())
            {
                continue;
            }

            boolean locked = false;
            try
            {
                // check() takes the per-user lock as its last step; the finally block below
                // unlocks only when check() returned, that is when the lock was taken here.
                check(userBean, newOwner, editForm, request);
                locked = true;

                // Buffered activity, backup and restore log entries are flushed while the lock is
                // held and before the home directory is renamed further down. An exception here
                // goes to the generic catch, and the finally block still unlocks.
                flushLogs();

                // With the debug flag set, the thread sleeps five minutes while holding the user's
                // lock, so the locked state can be observed from another request during that time.
                if (DebugFlags2.debugChangeOwnership)
                {
                    ServerContext.getSystemLog().logMessage("[Debug:ChangeOwnership] [changeOwnership] sleep five minutes", userBean.getUserId(), "", SystemLog.Type.SystemInfo);
                    new MessageQueue().sleep(5 * 60 * 1000);
                } // if

                // change the ownership of a user.
                if (changeOwnership(userBean, newOwner, currentTime))
                {
                    // Notification and cache reload run only after a successful change. The inner
                    // changeOwnership either returns true or throws, so a failed rename skips
                    // both.
                    sendEmail(userBean, newOwner);
                    reloadCache();
                } // if
            }
            catch (DuplicateUserUnderSameHostnameException ex)
            {
                // Message arguments come from the exception itself, here the owner and login name;
                // every handler also passes the selected user's ID so the system log entry is
                // filed under it.
                processed = handleException(editForm, request, "jsp.system.user.addUser.jsp.DupUserUnderSameHostname", userBean.getUserId(), ex, ex.getOwner(), ex.getLoginName());
            }
            catch (OwnershipInProgressException ex)
            {
                processed = handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.LockedUser", userBean.getUserId(), ex, ex.getUserName(), null);
            }
            catch (OneOperationRunningException ex)
            {
                processed = handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.RunningOneOperation", userBean.getUserId(), ex, ex.getUserName(), ex.getOperationName());
            }
            catch (ManyOperationsRunningException ex)
            {
                processed = handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.RunningManyOperations", userBean.getUserId(), ex, ex.getUserName(), null);
            }
            catch (UnknownOperationsRunningException ex)
            {
                processed = handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.RunningUnknownOperations", userBean.getUserId(), ex, ex.getUserName(), null);
            }
            catch (UserHomeRenameException ex)
            {
                processed = handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.FailedToRenameUserHome", userBean.getUserId(), ex, ex.getUserName(), null);
            }
            catch (DuplicatedBackupUserInDifferentObsException ex)
            {
                // Three arguments (login name, host and port) route to the eight-parameter
                // handleException, where the non-null third argument selects the three-argument
                // message. The port is turned into text with Long.toString.
                processed = handleException(editForm, request, "jsp.system.config.updateServerConfig.jsp.DuplicatedBackupUserInDifferentOBS", userBean.getUserId(), ex, ex.getLoginName(), ex.getHost(), Long.toString(ex.getPort()));
            }
            catch (DuplicateBackupUserException ex)
            {
                // Passing null as the third argument makes handleException format the message with
                // the login name and owner only.
                processed = handleException(editForm, request, "jsp.system.systemUser.changeOwnership.jsp.DupUserInSameOBS", userBean.getUserId(), ex, ex.getLoginName(), ex.getOwner(), null);
            }
            catch (ConnectOtherObsFailureException ex)
            {
                processed = handleException(editForm, request, "jsp.system.config.updateServerConfig.jsp.ConnOtherObsFailure", userBean.getUserId(), ex, ex.getHost(), Long.toString(ex.getPort()), null);
            }
            catch (FailedToConnectRdrException ex)
            {
                processed = handleException(editForm, request, "jsp.system.config.updateServerConfig.jsp.FailedToConnectToRdr", userBean.getUserId(), ex, ex.getHost(), Long.toString(ex.getPort()), null);
            }
            catch (Exception ex)
            {
                // Anything else lands here with an empty key, so handleException shows the
                // exception's own message. This includes the BackupSetException that check raises
                // for the admin login when the name is taken.
                processed = handleException(editForm, request, "", userBean.getUserId(), ex, null, null);
            }
            finally
            {
                // Unlocks only when the lock was taken in this iteration, so a user whose check
                // failed, possibly locked by another request, is never unlocked here.
                if (locked)
                {
                    releaseLock(userBean);
                } // if
            } // try-catch
        } // for

        return processed;
    } // changeOwnership

    private void checkSystemJobs()throws ConfigArchivalRunningException
    {
        // A running configuration archival job blocks every ownership change in the request until
        // it finishes.
        if (ServerContext.getConfigurationArchival().getStatus().isRunning())
        {
            throw new ConfigArchivalRunningException();
        } // if
    } // checkSystemJobs

    private boolean handleException(EditChangeOwnershipForm form, HttpServletRequest request, String msgProperty, String userId, Exception ex, String arg1, String arg2)
    {
        // Convenience overload for messages with at most two arguments; it passes null as the
        // third.
        return handleException(form, request, msgProperty, userId, ex, arg1, arg2, null);
    } // handleException

    /**
     * Logs the exception, builds one localized message and adds it to the form. It always returns
     * false, so callers can assign the result straight to their success flag.
     */
    private boolean handleException(EditChangeOwnershipForm form, HttpServletRequest request, String msgProperty, String userId, Exception ex, String arg1, String arg2, String arg3)
    {
        ex.printStackTrace();
        ServerContext.getSystemLog().logException(ex, userId, "", SystemLog.Type.SystemError);

        String message = "";

        // The message form depends on which trailing arguments are non-null. With all three null,
        // the plain property is used, or ex.getMessage() when msgProperty is "". With ("x", "y",
        // null), the message is formatted with two arguments, and with all three set it uses
        // three.
        if (arg1 == null)
        {
            if (arg2 == null)
            {
                if ("".equals(msgProperty))
                {
                    message = ex.getMessage();
                }
                else
                {
                    message = Resource.getMessage(request, msgProperty);
                } // else
            } // if
        }
        else // if
        {
            if (arg2 == null)
            {
                message = Resource.getMessage(request, msgProperty, arg1);
            }
            else // if
            {
                if (arg3 == null)
                {
                    message = Resource.getMessage(request, msgProperty, arg1, arg2);
                }
                else // if
                {
                    message = Resource.getMessage(request, msgProperty, arg1, arg2, arg3);
                } // else
            } // else
        } // else

        // Each call adds exactly one message, so every failing user yields one line on the page.
        form.addErrMsg(message);
        return false;
    } // handleException

    /**
     * Checking for duplication, and to see if any running operations
     *
     * @param userBean EditChangeOwnershipForm
     * @param newOwner String
     * @throws DuplicateUserUnderSameHostnameException
     * @throws DuplicatedBackupUserInDifferentObsException
     * @throws ConnectOtherObsFailureException
     * @throws DuplicateBackupUserException
     * @throws FailedToConnectRdrException
     * @throws OwnershipInProgressException
     * @throws OneOperationRunningException
     * @throws ManyOperationsRunningException
     * @throws UnknownOperationsRunningException
     * @throws BackupSetException
     */
    private void check(EditChangeOwnershipForm.UserBean userBean, String newOwner, EditChangeOwnershipForm editForm, HttpServletRequest request) throws DuplicateUserUnderSameHostnameException, DuplicatedBackupUserInDifferentObsException, ConnectOtherObsFailureException, DuplicateBackupUserException, FailedToConnectRdrException, OwnershipInProgressException, OneOperationRunningException, ManyOperationsRunningException, UnknownOperationsRunningException, BackupSetException
    {
        // Duplicate checks run only when the transferor and transferee hosts differ. The method
        // then refuses users with running operations and finally takes the per-user lock, which is
        // the only state it leaves behind on a normal return.
        ArrayList<String> runningOperationList = null;
        String transferorHost = editForm.getTransferorHost();
        String transfereeHost = editForm.getTransfereeHost();
        if (!transferorHost.equals(transfereeHost))
        {
            // The session's "system" attribute, already checked in execute, decides how duplicate
            // errors are phrased: the "admin" login gets admin-specific exceptions, and other
            // logins get DuplicateUserUnderSameHostnameException.
            LoginContext loginContext = (LoginContext)request.getSession().getAttribute("system");
            try
            {
                ServerContext.getUserManager().checkDuplicateUser(newOwner, userBean.getLoginName());
            }
            catch (DuplicateUserUnderSameHostnameException ex1)
            {
                if ("admin".equals(loginContext.resolveLoginName()))
                {
                    // For admin, a clash while moving the user to the administrator (a null, empty
                    // or system-user owner) is reported as a BackupSetException whose text names
                    // the login. Any other owner gets DuplicateBackupUserException with the new
                    // owner and login name.
                    if (newOwner == null || "".equals(newOwner) || ServerContext.getSystemSettings().getSystemUser().equals(newOwner))
                    {
                        throw new BackupSetException("Login Name '" + userBean.getLoginName() + "' is used");
                    } // if
                    else // if
                    {
                        throw new DuplicateBackupUserException(newOwner, userBean.getLoginName());
                    } // else
                } // if
                else // if
                {
                    throw new DuplicateUserUnderSameHostnameException(ex1.getOwner(), ex1.getLoginName());
                } // else
            } // try-catch

            try
            {
                // The second check looks for the login name on another server, passing the host
                // this request came in on. The host and port from the caught exception are carried
                // into the rethrown one for the message.
                ServerContext.getUserManager().checkDuplicateUserInOtherObs(userBean.getLoginName(), newOwner, Util.getRequestHost(request));
            }
            catch (DuplicateUserUnderSameHostnameException ex2)
            {
                if ("admin".equals(loginContext.resolveLoginName()))
                {
                    throw new DuplicatedBackupUserInDifferentObsException(ex2.getLoginName(), ex2.getHost(), ex2.getPort());
                } // if
                else // if
                {
                    throw new DuplicateUserUnderSameHostnameException(ex2.getOwner(), ex2.getLoginName(), ex2.getHost(), ex2.getPort());
                } // else
            } // try-catch
        } // if

        // With operations running, the exception depends on how many names the lock manager
        // returns. None or null gives unknown operations, one gives that name, and several give a
        // joined list; for example, ["Backup", "Restore"] yields ManyOperationsRunningException
        // with "Backup, Restore".
        if (ServerContext.getUserLockManager().hasRunningOperations(userBean.getUserId()))
        {
            // The user part of the ID is used so the message shows the plain user name.
            String userName = ServerContext.getUserAccessManager().getUserPart(userBean.getUserId());
            runningOperationList = ServerContext.getUserLockManager().getRunningOperations(userBean.getUserId());
            if (runningOperationList == null || runningOperationList.isEmpty())
            {
                throw new UnknownOperationsRunningException(userName);
            } // if
            else if (runningOperationList.size() == 1)
            {
                throw new OneOperationRunningException(userName, runningOperationList.get(0));
            } // else if
            else
            {
                throw new ManyOperationsRunningException(userName, getRunningOperationNames(runningOperationList));
            } // else
        } // if
        else if (!ServerContext.getUserLockManager().tryLock(userBean.getUserId()))
        {
            String userName = ServerContext.getUserAccessManager().getUserPart(userBean.getUserId());
            throw new OwnershipInProgressException(userName);
        } // if
    } // check

    /**
     * Joins the names with ", ". For example, ["A", "B", "C"] builds "A", then "A, B", then "A, B,
     * C"; a null or empty list returns "".
     */
    private String getRunningOperationNames(ArrayList<String> runningOperationList)
    {
        String operationNames = "";
        if (runningOperationList == null || runningOperationList.isEmpty())
        {
            return operationNames;
        }

        for(String operationName:runningOperationList)
        {
            // The separator is added only once some text has been collected, so no leading ", "
            // appears.
            if (!"".equals(operationNames))
            {
                operationNames += ", ";
            } // if
            operationNames += operationName;
        } // for

        return operationNames;
    } // getRunningOperationNames

    /**
     * Flush logs.
     *
     */
    private void flushLogs()
    {
        // The three user-manager loggers are flushed one after another. An exception from any of
        // them stops the sequence and propagates to the caller's catch before the rename.
        ServerContext.getUserManager().getActivityLogger().flushLogs();
        ServerContext.getUserManager().getBackupLogger().flushLogs();
        ServerContext.getUserManager().getRestoreLogger().flushLogs();
    } // flushLogs

    /**
     * Update user, group policy, shared quota policy
     */
    private boolean changeOwnership(EditChangeOwnershipForm.UserBean userBean, String newOwner, long currentTime) throws UserHomeRenameException
    {
        // The user is read fresh from the user manager by ID. The old long login name is kept for
        // the auto-update lookup and for the failure log, while the new one is built from the user
        // name and the new owner.
        User user = ServerContext.getUserManager().getUserById(userBean.getUserId());
        String oldLongLoginName = user.getLongLoginName();
        String newLongLoginName = UserAccessManager.toLongLoginName(user.getName(), newOwner);
        //Rename home
        File userHomeFile = new File(user.getHomeDir());
        // The new home keeps the old parent directory and takes the new long login name as its
        // last path component, so only the final directory name changes.
        File newUserHomeFile = new File(userHomeFile.getParent(), newLongLoginName);
        // Nothing in the user record changes unless the rename succeeds. On failure, a log line is
        // written under the old long login name and UserHomeRenameException is thrown, which the
        // caller turns into a form message.
        if (ServerContext.getUserHomeManager().renameHome(user.getHomeDir(), newUserHomeFile.getAbsolutePath()))
        {
            // The old owner is captured before setOwner overwrites it, because the configuration
            // archival update below needs both values.
            String oldOwner = user.getOwner();
            //Update user
            user.setOwner(newOwner);
            user.setHomeDir(newUserHomeFile.getAbsolutePath());
            // Owner and home path are persisted together right after the rename, so the record
            // points at the directory that now exists.
            user.write();

            // Auto-update and group policy are updated only after the record is written; both use
            // the old long login name or the user's existing group settings as their starting
            // point.
            handleAutoUpdate(oldLongLoginName, newOwner);
            handleGroupPolicy(user, userBean, newOwner, currentTime);

            //Update Configuration Archival backup
            ServerContext.getConfigurationArchival().changeOwner(user.getName(), oldOwner, newOwner);
            // The "from" owner in the log text comes from the form bean, while the archival call
            // uses the owner read from the user record; empty owners print as "Administrator".
            String message = "[changeOwnership] Changed the owner from '" + getDisplayOwner(userBean.getOwner()) + "' to '" + getDisplayOwner(newOwner) + "' of user '" + user.getName() + "'";
            ServerContext.getSystemLog().logMessage(message, newLongLoginName, "", SystemLog.Type.SystemInfo);
            return true;
        }
        else // if
        {
            String message = "[changeOwnership] Failed to change the owner from '" + getDisplayOwner(userBean.getOwner()) + "' to '" + getDisplayOwner(newOwner) + "' of user '" + user.getName() + "'";
            ServerContext.getSystemLog().logMessage(message, oldLongLoginName, "", SystemLog.Type.SystemInfo);
            throw new UserHomeRenameException(user.getName());
        } // else
    } // changeOwnership

    private String getDisplayOwner(String owner)
    {
        // Only the empty owner maps to "Administrator"; any other value is returned unchanged.
        // Used in log text and in generated group names.
        return "".equals(owner) ? "Administrator" : owner;
    } // getDisplayOwner

    private void handleAutoUpdate(String oldLongLoginName, String newOwner)
    {
        // Users not on the auto-update list are left alone.
        if (!ServerContext.getAutoUpdateManager().contains(oldLongLoginName))
        {
            //no auto update users
            return;
        } // if

        // The old entry is removed before the new name is added, so the list keeps one entry per
        // user. The new name is rebuilt from the user part of the old long login name and the new
        // owner.
        ServerContext.getAutoUpdateManager().remove(oldLongLoginName);

        String newLongLoginName = UserAccessManager.toLongLoginName(ServerContext.getUserAccessManager().getUserPart(oldLongLoginName), newOwner);
        ServerContext.getAutoUpdateManager().add(newLongLoginName);
    } // handleAutoUpdate

    private void handleGroupPolicy(User user, EditChangeOwnershipForm.UserBean userBean, String newOwner, long currentTime)
    {
        // Users who belong to no user group skip all group processing, including the final save of
        // the group policy.
        if (ServerContext.getGroupPolicyManager().getUserGroupsOfUser(userBean.getUserId()) == null)
        {
            return;
        } // if

        // For each group ID held by the user, a missing group is skipped, a matching group for the
        // new owner is found or created, and every policy group of the old group is found or
        // cloned and filled by handlePolicy.
        String[] oldUserGroupIdList = user.getGroupPolicySettings().getUserGroupIDList();
        for (String oldUserGroupId : oldUserGroupIdList)
        {
            UserGroup oldUserGroup = ServerContext.getUserGroupManager().getUserGroup(oldUserGroupId);
            if (oldUserGroup == null)
            {
                continue;
            }

            //get/add new user group
            UserGroup newUserGroup = handleUserGroup(user, oldUserGroup, newOwner, currentTime);
            if (newUserGroup == null)
            {
                continue;
            } // if

            //get/add policy
            String[] oldPolicyGroupIdList = oldUserGroup.getPolicyIDList();
            // The policy IDs come from the old group; IDs that no longer resolve to a policy group
            // are skipped.
            for (String oldPolicyId : oldPolicyGroupIdList)
            {
                PolicyGroup oldPolicyGroup = ServerContext.getPolicyGroupManager().getPolicyGroup(oldPolicyId);
                if (oldPolicyGroup == null)
                {
                    continue;
                } // if

                handlePolicyGroup(oldPolicyGroup, newOwner, newUserGroup.getGroupID(), currentTime);
            } // for
        } // for

        // The group policy is saved once, after all of this user's groups are processed.
        writeGroupPolicyXml();
    } // handleGroupPolicy

    private UserGroup handleUserGroup(User user, UserGroup oldUserGroup, String newOwner, long currentTime)
    {
        // Looks for a group named "<old name> from <old owner> at <request time>" owned by the new
        // owner, and creates one if it is missing. It returns null only when a newly added group
        // cannot be read back, leaving the user's membership unchanged.
        String newName = getNewGroupName(oldUserGroup.getGroupName(), getOwnerUid(oldUserGroup.getOwner()), currentTime);
        UserGroup newUserGroup = ServerContext.getGroupPolicyManager().findUserGroup(newName, newOwner);
        if (newUserGroup == null)
        {
            // New IDs are the current time in milliseconds as text; if that ID is already taken,
            // it is bumped by one, so "1000" in use gives "1001".
            String newId = Long.toString(System.currentTimeMillis());
            if (ServerContext.getUserGroupManager().getUserGroup(newId) != null)
            {
                newId = Long.toString(Long.parseLong(newId) + 1);
            } // if
            // The new group copies the old group's user type and its list of policy IDs.
            ServerContext.getUserGroupManager().addUserGroup(newId, newName, oldUserGroup.getUserType(), newOwner, oldUserGroup.getPolicyIDList());
            newUserGroup = ServerContext.getUserGroupManager().getUserGroup(newId);
            if (newUserGroup == null)
            {
                return null;
            } // if
        } // if

        // In both paths, found or created, the user's group list has the old group ID replaced by
        // the new one.
        user.getGroupPolicySettings().replaceUserGroupID(oldUserGroup.getGroupID(), newUserGroup.getGroupID());

        return newUserGroup;
    } // handleUserGroup

    private void handlePolicyGroup(PolicyGroup oldPolicyGroup, String newOwner, String newUserGroupId, long currentTime)
    {
        // Uses the same find-or-create scheme as handleUserGroup, but for policy groups. A group
        // already existing under the generated name and new owner is reused and still refilled by
        // handlePolicy.
        String newName = getNewGroupName(oldPolicyGroup.getGroupName(), getOwnerUid(oldPolicyGroup.getOwner()), currentTime);
        PolicyGroup newPolicyGroup = ServerContext.getGroupPolicyManager().findPolicyGroup(newName, newOwner);
        if (newPolicyGroup == null)
        {
            String newId = Long.toString(System.currentTimeMillis());
            if (ServerContext.getPolicyGroupManager().getPolicyGroup(newId) != null)
            {
                newId = Long.toString(Long.parseLong(newId) + 1);
            } // if
            // The policy group is added through the policy group manager and read back through the
            // group policy manager.
            ServerContext.getPolicyGroupManager().addPolicyGroup(newId, newName, oldPolicyGroup.getUserType(), newOwner);
            newPolicyGroup = ServerContext.getGroupPolicyManager().getPolicyGroup(newId);
            if (newPolicyGroup == null)
            {
                // If the group cannot be read back after adding, no policies are copied into it.
                return;
            } // if
        } // if

        handlePolicy(oldPolicyGroup, newPolicyGroup);
    } // handlePolicyGroup

    private String getOwnerUid(String owner)
    {
        // Returns the owner only if the user access manager knows it as a backup user. Both "" and
        // unknown owners give "", which getNewGroupName then shows as "Administrator".
        if ("".equals(owner))
        {
            return "";
        }
        else
        {
            UserAccessManager userAccessManager = ServerContext.getUserAccessManager();
            ServerContext.getUserAccessManager();
            BackupUser backupUser = userAccessManager.getUser(owner, false);
            if (backupUser == null)
            {
                return "";
            } // if
            return owner;
        }
    } // getOwnerUid

    private String getNewGroupName(String groupName, String uid, long currentTime)
    {
        String owner = getDisplayOwner(uid);
        // For example, group "Sales" owned by "" becomes "Sales from Administrator at " followed
        // by the request time in yyyy-MM-dd HH:mm:ss form. Because currentTime is fixed per
        // request, the same old group always yields the same name within one request.
        return groupName + " from " + owner + " at " + DateUtil.format(new Date(currentTime), "yyyy-MM-dd HH:mm:ss");
    } //getNewGroupName

    private void handlePolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        // Each handler reads one kind of policy from the old group and, when present, sets a new
        // copy on the new group; none of them depends on another's result.
        handleSharedQuotaPolicy(oldPolicyGroup, newPolicyGroup);
        handleDefaultBSetPolicy(oldPolicyGroup, newPolicyGroup);
        handleFunctionArea(oldPolicyGroup, newPolicyGroup);
        handleGlobalFilterPolicy(oldPolicyGroup, newPolicyGroup);
        handleFileSizeFilterPolicy(oldPolicyGroup, newPolicyGroup);
        handleExcludeNetworkSharePolicy(oldPolicyGroup, newPolicyGroup);
        handlePrivilege(oldPolicyGroup, newPolicyGroup);
        handleInFileDeltaPolicy(oldPolicyGroup, newPolicyGroup);
    } // handlePolicy

    private void handleSharedQuotaPolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        // Groups without a shared quota policy leave the new group's setting as it is.
        SharedQuotaPolicy oldSharedQuotaPolicy = oldPolicyGroup.getSharedQuotaPolicy();
        if (oldSharedQuotaPolicy == null)
        {
            return;
        } // if

        // The copy keeps the enable flag, shared quota and maximum percentage, and gets a new
        // time-based ID.
        SharedQuotaPolicy newSharedQuotaPolicy = new SharedQuotaPolicy(Long.toString(System.currentTimeMillis()), oldSharedQuotaPolicy.isEnable(), oldSharedQuotaPolicy.getSharedQuota(), oldSharedQuotaPolicy.getMaxPercentage());
        newPolicyGroup.setSharedQuotaPolicy(newSharedQuotaPolicy);
    } // handleSharedQuotaPolicy

    private void handleDefaultBSetPolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        DefaultBackupSetPolicy oldPolicy = oldPolicyGroup.getDefaultBackupSetPolicy();
        if (oldPolicy == null)
        {
            return;
        } // if
        // Runs only when the old policy exists and holds default backup sets.
        if (!oldPolicy.hasDefaultBackupSet())
        {
            return;
        } // if

        DefaultBackupSetPolicy newPolicy = new DefaultBackupSetPolicy(Long.toString(System.currentTimeMillis()));
        // The same 25 combinations of client type, backup set type and OS are tried in auto-load
        // mode here and in enforcement mode from the first ENFORCEMENT call on. Default backup
        // sets under any other combination are not copied.
        handleDefaultBSet(ClientType.ACB, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.ACB, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.NETWARE, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MS_VM_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.AUTO_LOAD, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.ACB, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.ACB, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.FILE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.NETWARE, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSEXCHANGE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.ORACLE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MYSQL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.LOTUS_DOMINO_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.LOTUS_NOTES_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.SYSTEM_STATE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSEXCHANGE_MAIL_MAPI_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.SHADOWPROTECT_BARE_METAL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MSWINSERVER2008_BARE_METAL_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.MS_VM_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleDefaultBSet(ClientType.OBM, BackupSetType.VMWARE_TYPE, DefaultBackupSet.Mode.ENFORCEMENT, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());

        // The new policy is set on the group even when no combination added an entry to it.
        newPolicyGroup.setDefaultBackupSetPolicy(newPolicy);
    } // handleDefaultBSetPolicy

    private void handleDefaultBSet(ClientType clientType, BackupSetType backupSetType, DefaultBackupSet.Mode loadMode, Policy.OS os, DefaultBackupSetPolicy oldPolicy, DefaultBackupSetPolicy newPolicy, String newOwner)
    {
        DefaultBackupSet oldDefaultBSet = oldPolicy.getDefaultBackupSet(clientType, backupSetType, loadMode, os);
        // Combinations without an old entry are skipped.
        if (oldDefaultBSet == null)
        {
            return;
        } // if

        User user = null;
        if (user == null)
        {
            return;
        }

        BackupSet newDefaultBSet = createNewDefaultBSet(user, oldDefaultBSet.getID(), newOwner);
        if (newDefaultBSet == null)
        {
            return;
        } // if

        // The new entry references the copied backup set's ID and carries the new owner, keeping
        // the type, mode, client and OS of the combination.
        DefaultBackupSet defaultBSet = new DefaultBackupSet(newDefaultBSet.getID(), backupSetType, loadMode, clientType, os, newOwner);
        newPolicy.addDefaultBackupSet(defaultBSet);
    } // handleDefaultBSet

    private void handleFileSizeFilterPolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        // Groups without a file-size filter policy keep the new group's setting.
        FileSizeFilterPolicy oldFilePolicy = oldPolicyGroup.getFileSizeFilterPolicy();
        if (oldFilePolicy == null)
        {
            return;
        } // if

        // The copy keeps the enable flag and the file-size limit under a new time-based ID.
        FileSizeFilterPolicy newFilePolicy = new FileSizeFilterPolicy(Long.toString(System.currentTimeMillis()), oldFilePolicy.isEnable(), oldFilePolicy.getFileSizeLimit());
        newPolicyGroup.setFileSizeFilterPolicy(newFilePolicy);
    } // handleFileSizeFilterPolicy

    private void handleExcludeNetworkSharePolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        ExcludeNetworkSharePolicy oldNetworkPolicy = oldPolicyGroup.getExcludeNetworkSharePolicy();
        if (oldNetworkPolicy == null)
        {
            return;
        } // if

        // Only the enable flag is copied, under a new time-based ID.
        ExcludeNetworkSharePolicy newNetworkPolicy = new ExcludeNetworkSharePolicy(Long.toString(System.currentTimeMillis()), oldNetworkPolicy.isEnable());
        newPolicyGroup.setExcludeNetworkSharePolicy(newNetworkPolicy);
    } // handleExcludeNetworkSharePolicy

    private void handlePrivilege(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        // privileges are not carried over
    } // handlePrivilege

    private void handleInFileDeltaPolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        // in-file delta settings are not carried over
    } // handleInFileDeltaPolicy

    private BackupSet createNewDefaultBSet(User user, String backupSetId, String newOwner)
    {
        // Finds the user's backup set with the given ID. If its default-set owner already equals
        // the new owner, that set is reused; otherwise it is cloned, given the new owner, added to
        // the user and written. Returns null when no backup set has that ID.
        boolean backupSetExist = false;
        BackupSet newBackupSet = null;
        for (BackupSet backupSet : user.getBackupSetList())
        {
            // The loop stops early only on a match already owned by the new owner; otherwise
            // newBackupSet ends as the last set with this ID.
            if (backupSet.getID().equals(backupSetId))
            {
                newBackupSet = backupSet;
                if (newBackupSet.getDefaultBSetSettings().getOwner().equals(newOwner))
                {
                    backupSetExist = true;
                    break;
                } // if
            } // if
        } // for

        if (newBackupSet == null)
        {
            return null;
        } // if

        if (backupSetExist)
        {
            return newBackupSet;
        } // if

        // The clone, not the set found, gets the new owner, and user.write() persists the added
        // sub key.
        newBackupSet = newBackupSet.clone(new BackupSet());
        newBackupSet.getDefaultBSetSettings().setOwner(newOwner);
        user.addSubKey(newBackupSet);
        user.write();
        return newBackupSet;
    } // createNewDefaultBSet

    private void handleFunctionArea(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        // Function areas are copied by ID, skipping IDs already on the new group, so reusing a
        // group for several users of one request adds no duplicates.
        Collection<FunctionArea> oldFunctionAreas = (Collection<FunctionArea>)oldPolicyGroup.getFunctionAreas();
        for (FunctionArea funcArea : oldFunctionAreas)
        {
            if (newPolicyGroup.getFunctionAreaById(funcArea.getID()) != null)
            {
                continue;
            } // if

            // Each copy keeps the ID, policy name, product, group, resource key and access mode of
            // the original.
            FunctionArea newFuncArea = new FunctionArea(funcArea.getID(), funcArea.getPolicyName(), funcArea.getProduct(), funcArea.getGroup(), funcArea.getResourceKey(), funcArea.getAccessMode());
            newPolicyGroup.addFunctionArea(newFuncArea);
        } // for
    } // handleFunctionArea

    private void handleGlobalFilterPolicy(PolicyGroup oldPolicyGroup, PolicyGroup newPolicyGroup)
    {
        GlobalFilterPolicy oldPolicy = oldPolicyGroup.getGlobalFilterPolicy();
        if (oldPolicy == null)
        {
            return;
        } // if
        // Runs only when the old policy exists and has at least one global filter.
        if (!oldPolicy.hasGlobalFilter())
        {
            return;
        } // if

        GlobalFilterPolicy newPolicy = new GlobalFilterPolicy(Long.toString(System.currentTimeMillis()));
        // There are nine normal-mode combinations followed by four CDP-mode ones; filters under
        // any other combination are not copied, and the new policy is set on the group even if it
        // stays empty.
        handleGlobalFilter(ClientType.ACB, BackupSetType.FILE_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.ACB, BackupSetType.FILE_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.NETWARE, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.LOTUS_DOMINO_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.LOTUS_DOMINO_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.LOTUS_NOTES_TYPE, GlobalFilter.Mode.NORMAL, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.CDP, Policy.OS.WINDOWS, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.CDP, Policy.OS.MAC, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.CDP, Policy.OS.LINUX, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        handleGlobalFilter(ClientType.OBM, BackupSetType.FILE_TYPE, GlobalFilter.Mode.CDP, Policy.OS.NETWARE, oldPolicy, newPolicy, newPolicyGroup.getOwner());
        newPolicyGroup.setGlobalFilterPolicy(newPolicy);
    } // handleGlobalFilterPolicy

    private void handleGlobalFilter(ClientType clientType, BackupSetType backupSetType, GlobalFilter.Mode mode, Policy.OS os, GlobalFilterPolicy oldPolicy, GlobalFilterPolicy newPolicy, String newOwner)
    {
        GlobalFilter oldGlobalFilter = oldPolicy.getGlobalFilter(clientType, backupSetType, mode, os);
        // Combinations without an old global filter are skipped.
        if (oldGlobalFilter == null)
        {
            return;
        } // if

        User user = null;
        if (user == null)
        {
            return;
        }

        Filter newFilter = createNewGlobalFilter(user, backupSetType.getName(), mode.getName(), oldGlobalFilter.getID(), newOwner);
        if (newFilter == null)
        {
            return;
        } // if

        // The new entry references the copied filter's ID and the new owner, keeping the mode,
        // type, client and OS of the combination.
        GlobalFilter newGlobalFilter = new GlobalFilter(newFilter.getID(), mode, backupSetType, clientType, os, newOwner);
        newPolicy.addGlobalFilter(newGlobalFilter);
    } // handleGlobalFilter

    private Filter createNewGlobalFilter(User user, String type, String mode, String filterId, String newOwner)
    {
        // The loop stops at the first backup set whose type name equals type; backupSet stays null
        // only when the user has no backup sets.
        BackupSet backupSet = null;
        for (Iterator i = user.getBackupSetList().iterator(); i.hasNext(); )
        {
            backupSet = (BackupSet)i.next();
            if (backupSet.getType().equals(type))
            {
                break;
            } // if
        } // for

        if (backupSet == null)
        {
            return null;
        } // if

        Filter oldFilter = null;
        // The mode selects between the regular filter settings and the CDP v6 settings. Any other
        // mode leaves oldFilter null, so the method returns null.
        if (GlobalFilter.Mode.NORMAL.getName().equals(mode))
        {
            oldFilter = (Filter)backupSet.getFilterSettings().getSubKeyByID(filterId);
        }
        else if (GlobalFilter.Mode.CDP.getName().equals(mode))
        {
            oldFilter = backupSet.getCdpSettingsV6().getFilter(filterId);
        }

        if (oldFilter == null)
        {
            return null;
        }

        Filter newFilter = null;
        if (GlobalFilter.Mode.NORMAL.getName().equals(mode))
        {
            // An existing filter with the same name already owned by the new owner is returned as
            // is, so a repeated run does not clone it again.
            newFilter = backupSet.getFilterSettings().getFilter(oldFilter.getName(), newOwner);
        }
        else if (GlobalFilter.Mode.CDP.getName().equals(mode))
        {
            newFilter = backupSet.getCdpSettingsV6().getFilter(oldFilter.getName(), newOwner);
        }

        if (newFilter != null)
        {
            return newFilter;
        } // if

        newFilter = oldFilter.clone(new Filter());
        // The new ID combines the current time with the OS type read from the old ID, so the copy
        // keeps the same OS classification.
        String type2 = GlobalFilterPolicy.getOperatingSystemType(oldFilter.getID());
        newFilter.setID(GlobalFilterPolicy.getId(Long.toString(System.currentTimeMillis()), type2));
        newFilter.getGlobalFilterSettings().setOwner(newOwner);
        if (GlobalFilter.Mode.NORMAL.getName().equals(mode))
        {
            backupSet.getFilterSettings().addSubKey(newFilter);
        }
        else if (GlobalFilter.Mode.CDP.getName().equals(mode))
        {
            backupSet.getCdpSettingsV6().addSubKey(newFilter);
        }

        // The user is written once, after the filter is added to the settings that match the mode.
        user.write();
        return newFilter;
    } // createNewGlobalFilter

    private void writeGroupPolicyXml()
    {
        ServerContext.getServerHome();
        // Called once per user, after handleGroupPolicy has finished cloning that user's groups
        // and policies.
        ServerContext.saveGroupPolicy();
    } // writeGroupPolicyXml

    private void releaseLock(EditChangeOwnershipForm.UserBean userBean)
    {
        // Counterpart of the tryLock in check; it is called only from the finally block in
        // changeOwnership.
        ServerContext.getUserLockManager().unlock(userBean.getUserId());
    } // releaseLock

    private void sendEmail(EditChangeOwnershipForm.UserBean userBean, String owner)
    {
        // Only users whose notify box was ticked are handled.
        if (!userBean.getNotify())
        {
            return;
        } // if

        // Uses the form's login name with the new owner, matching the long login name the user was
        // just renamed to, so the lookup finds the renamed record.
        String newLongLoginName = UserAccessManager.toLongLoginName(userBean.getLoginName(), owner);
        Vector<MailRecipient> vRcpts = getUserEmails(newLongLoginName);
        if (vRcpts.size() == 0)
        {
            return;
        } // if

        // Exceptions while logging the notice are recorded as email report errors and do not fail
        // the ownership change.
        try
        {
            String message = "[ChangeOwnership.sendEmail] The email is sent to " + userBean.getLoginName() + " ( " + userBean.getAlias() + " )";
            ServerContext.getSystemLog().logMessage(message, newLongLoginName, "", SystemLog.Type.SystemInfo);
        }
        catch (Exception ex)
        {
            ServerContext.getSystemLog().logError("Error sending email !! ", ex, newLongLoginName, "", SystemLog.Type.EmailReportError);
        } // try-catch
    } // sendEmail

    private Vector<MailRecipient> getUserEmails(String longLoginName)
    {
        // Returns an empty vector, never null, so sendEmail's size check also covers a user lookup
        // that throws.
        Vector<MailRecipient> vRcpts = new Vector<MailRecipient>(5);
        User user;
        try
        {
            user = ServerContext.getUserManager().getUser(longLoginName, "");
        }
        catch (Exception ex)
        {
            return vRcpts;
        } // try-catch

        Contact contact;
        String name;

        for (Iterator iter = user.getContactList().iterator(); iter.hasNext(); )
        {
            contact = (Contact)iter.next();
            name = contact.getName();

            // get email addresses from contact
            if ("".equals(contact.getEmail()))
            {
                continue;
            } // if

            // Each remaining contact gives a recipient with the contact's name, email and parsed
            // certificate.
            vRcpts.add(new MailRecipient(name, contact.getEmail(), null, MailSecurity.parseCertificate(contact.getEmailCertificate())));
        } // for

        return vRcpts;
    } // getUserEmails

    private void reloadCache()
    {
        // Runs after each successful user rather than once per batch, so the next user in the loop
        // works against refreshed access data and caches.
        ServerContext.getUserAccessManager().refresh();
        ServerContext.reloadCache(true, true, true);
    } // reloadCache

} // UpdateChangeOwnership
