/*
 * Struts action behind a compose-broadcast page that emails a message to users picked on an
 * earlier page. On a normal request, execute reads the recipient list stored in the session
 * attribute "to" and copies it into the EditBroadcastBean. It builds a display table of recipients
 * and blanks the compose fields, then removes the attribute so the selection is used only once.
 * Before that, execute passes the shared instance and bean to getActionForward, and any forward it
 * yields ends the request. SEND_TRIGGER flattens every recipient address, writes an uploaded
 * attachment to a temporary file under the work directory, mails each address separately through
 * the configured SMTP servers and then deletes the file. Failures are logged and turned into
 * "failure" forwards, with a message on the bean where one is available.
 */
package com.ixdaria.cbs.obs.access.user.broadcast;

import com.ixdaria.afc.mail.EmailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemUser;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * <b>Purpose:</b><br>
 * Implementation of the <strong>Action</strong>
 * application business logic.
 * 
 */

public class EditBroadcast extends EditTabs<EditBroadcast> implements IConstant
{

    /**
     * Single shared instance handed to getActionForward in execute; the class keeps only static
     * fields, so request data lives in the form bean and the session rather than here.
     */
    private static final EditBroadcast instance = new EditBroadcast();

    /**
     * Sends the composed broadcast using the subject, message, format and attachment from the form
     * bean. An error raised while sending becomes a "failure" forward with the error text on the
     * bean; otherwise the result is the "sendSuccess" forward.
     */
    public static final ITrigger<EditBroadcast> SEND_TRIGGER        = new ITrigger<EditBroadcast>()
                                                                    {
                                                                        @Override
                                                                        public ActionForward execute(StrutsAction pStrutsAction, ActionMapping pActionMapping,
                                                                                                     ActionForm pActionForm, HttpServletRequest pHttpServletRequest,
                                                                                                     HttpServletResponse pHttpServletResponse)
                                                                        {
                                                                            // Unlike execute, a missing session user here yields
                                                                            // a null forward rather than the logon page.
                                                                            SystemUser systemObj = (SystemUser) pHttpServletRequest.getSession().getAttribute("system");

                                                                            if (systemObj == null)
                                                                            {
                                                                                return null;
                                                                            }

                                                                            EditBroadcastBean bean = (EditBroadcastBean) pActionForm;

                                                                            // Flattens the email lists of all selected users
                                                                            // into one recipient list. A user with several
                                                                            // addresses contributes each of them, and a
                                                                            // duplicate address is kept, so it is mailed twice.
                                                                            ArrayList<EmailAddress> to = new ArrayList();
                                                                            List<EditBroadcastBean.ToBean> toBeanList = bean.getToList();

                                                                            for (EditBroadcastBean.ToBean toBean : toBeanList)
                                                                            {
                                                                                to.addAll(toBean.getEmailList());
                                                                            }

                                                                            try
                                                                            {
                                                                                // The cc list is always empty here. When no file was
                                                                                // uploaded the attachment name is "", which makes
                                                                                // sendMessages skip the attachment entirely.
                                                                                sendMessages(bean.getSubject(), bean.getMessage(), to, bean.getMessageFormat(), bean.getAttach(),getAttachmentName(bean.getAttach()), new ArrayList<EmailAddress>(), systemObj, pHttpServletRequest);
                                                                            }
                                                                            catch (Exception e)
                                                                            {
                                                                                // Every exception from sendMessages, including the
                                                                                // no-SMTP-server case, is logged as a GUI config
                                                                                // error. Its message, or toString when the message
                                                                                // is null, is passed through
                                                                                // StringUtil.replaceUnsafeCharForXML before being
                                                                                // shown on the page.
                                                                                ServerContext.getLogger().logExceptionMessage(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                                                                                bean.setErrorMessage(StringUtil.replaceUnsafeCharForXML((e.getMessage() == null ? e.toString() : e.getMessage()), ' '));
                                                                                return getActionForward(pActionMapping, "failure", pHttpServletRequest,
                                                                                                        pHttpServletResponse);
                                                                            }

                                                                            // Also reached when sendMessages returned early on
                                                                            // missing input without sending anything.
                                                                            return getActionForward(pActionMapping, "sendSuccess",
                                                                                                    pHttpServletRequest, pHttpServletResponse);
                                                                        }
                                                                        
                                                                        /*
                                                                         * Returning the attachment name of the FormFile provided as the parameter.
                                                                         * If the FormFile provided is null, it returns an empty string,
                                                                         * otherwise, it returns the filename of the FormFile provided. 
                                                                         */
                                                                        public String getAttachmentName (FormFile pFormFile)
                                                                        {
                                                                            return (pFormFile == null) ? "" : pFormFile.getFileName();
                                                                        }

                                                                        /**
                                                                         * Send the broadcast email to the users
                                                                         * @param pSubject email subject
                                                                         * @param pMessage email message
                                                                         * @param pTo list of recipients
                                                                         * @param pMessageFormat format of the message: HTML or Text
                                                                         * @param pAttach uploaded attachment
                                                                         * @param pAttachmentFileName name of file to attach
                                                                         * @param pCc list of cc recipients
                                                                         * @param pSystem system user
                                                                         * @param pRequest servlet request
                                                                         * @throws Exception if no SMTP server is configured
                                                                         */
                                                                        private void sendMessages(String pSubject, String pMessage, List<EmailAddress> pTo, String pMessageFormat, FormFile pAttach, String pAttachmentFileName,
                                                                                                  List<EmailAddress> pCc, SystemUser pSystem,
                                                                                                  HttpServletRequest pRequest) throws Exception
                                                                        {
                                                                            // Result code of the current send; it is only handed
                                                                            // to ListMerger.logMail, never checked here.
                                                                            long status;

                                                                            // Any missing argument or an empty recipient list
                                                                            // makes the method return quietly, with no mail sent
                                                                            // and no error raised.
                                                                            if (pSubject == null || pMessage == null || pTo == null || pTo.isEmpty()||pMessageFormat == null || pSystem == null || pRequest == null)
                                                                            {
                                                                                return;
                                                                            }

                                                                            File attachFile = null;
                                                                            File attach[] = null;
                                                                            String attachFileName[] = null;
                                                                            // With no attachment name, both attachment arrays
                                                                            // stay null and are passed as null to the mailer.
                                                                            // Otherwise the name goes through FileUtil.getName
                                                                            // before it names the saved temp file, and each
                                                                            // message reports that file's name as the attachment
                                                                            // name.
                                                                            if(pAttachmentFileName != null && pAttachmentFileName.length() > 0)
                                                                            {
                                                                                attach = new File[1];
                                                                                attachFileName = new String[1];
                                                                                attachFile = saveAttachment(pAttach, FileUtil.getName(pAttachmentFileName));
                                                                                attach[0] = attachFile;
                                                                                attachFileName[0] = attachFile.getName();
                                                                            }

                                                                            // Checked before the first recipient is mailed, so
                                                                            // an empty SMTP server collection aborts the whole
                                                                            // broadcast. The exception text is looked up for the
                                                                            // request via MessageLookup.
                                                                            if (DestinationManager.getSystemSettings().getSmtpServersCol().isEmpty())
                                                                            {
                                                                                throw new Exception(MessageLookup.getMessage(pRequest, "jsp.obs.access.user.broadcast.error.NoSMTPServers"));
                                                                            }

                                                                            // The server list is fetched once for the sending
                                                                            // system user's name and reused for every recipient.
                                                                            List smtpServerList = ReportPropertiesUtil.getSmtpServers(pSystem.getName());
                                                                            // Each recipient is logged, mailed and recorded in
                                                                            // turn. The loop does not inspect the returned
                                                                            // status, so it always moves on to the next address.
                                                                            for (EmailAddress to : pTo)
                                                                            {
                                                                                ServerContext.getLogger().logMessage("[EditBroadcast] Sending broadcast message to " + to.getName(), "", "",
                                                                                                    SystemLog.Type.GUIConfigInfo);

                                                                                // one message per recipient
                                                                                ArrayList<EmailAddress> dest = new ArrayList(1);
                                                                                dest.add(to);
                                                                                // The comparison is case-sensitive: only exactly
                                                                                // "HTML" sends an HTML mail. Anything else,
                                                                                // including the "TEXT" default set by execute, sends
                                                                                // plain text; both paths use UTF-8.
                                                                                if (pMessageFormat.equals("HTML"))
                                                                                {
                                                                                    status = SMTPMailer.sendHtmlMail(smtpServerList, dest, null, pCc, pSubject, pMessage, "utf-8", attach, attachFileName, null, null);
                                                                                }
                                                                                else
                                                                                {
                                                                                    status = SMTPMailer.sendTextMail(smtpServerList, dest, null, pCc, pSubject, pMessage, attach, attachFileName, "utf-8");
                                                                                }

                                                                                ListMerger.logMail("[EditBroadcast.sendMsg]", "Broadcast email", dest, null, pCc, pSubject,
                                                                                               status);
                                                                            }
                                                                            // Deleted only after the loop because every message
                                                                            // reuses the same attachment File. With no
                                                                            // attachment, attachFile is null and the call does
                                                                            // nothing.
                                                                            deleteAttachment(attachFile);
                                                                        }

                                                                        // Writes the uploaded bytes to a file of the given
                                                                        // name in the attachment temp directory and returns
                                                                        // it. It returns null on a null upload, upload name
                                                                        // or target name, on a blank or "temp.txt" name, or
                                                                        // when the directory cannot be created.
                                                                        // @SneakyThrows lets an IOException escape without
                                                                        // being declared; it reaches the trigger's catch
                                                                        // through sendMessages.
                                                                        @SneakyThrows
                                                                        private File saveAttachment(FormFile pAttachFormFile, String pFileName)
                                                                        {
                                                                            if (pAttachFormFile == null || pAttachFormFile.getFileName() == null || pFileName == null)
                                                                            {
                                                                                return null;
                                                                            }
                                                                            // Surrounding spaces are dropped, so " report.pdf "
                                                                            // is saved as "report.pdf", and an all-blank name
                                                                            // becomes "" and is rejected below.
                                                                            String newFileName = pFileName.trim();

                                                                            // skip temp.txt and empty names
                                                                            if ("temp.txt".equals(newFileName) || "".equals(newFileName))
                                                                            {
                                                                                return null;
                                                                            }

                                                                            FileOutputStream out = null;
                                                                            // Starts true so that an already existing directory
                                                                            // counts as ready; only a failed mkdirs can turn it
                                                                            // false.
                                                                            boolean tempDirCreated = true;
                                                                            File tempDir = getAttachmentTempDir();
                                                                            //check tempDir exists, or make new tempDir
                                                                            if (!FileUtil.exists(tempDir))
                                                                            {
                                                                                tempDirCreated = tempDir.mkdirs();
                                                                            }

                                                                            if (tempDirCreated)
                                                                            {								
                                                                                // The file is named only by the upload's name inside
                                                                                // one shared directory, so FileOutputStream
                                                                                // overwrites any existing file of the same name.
                                                                                File attachFile = new File(tempDir, newFileName);
                                                                                try
                                                                                {

                                                                                    out = new FileOutputStream(attachFile);
                                                                                    out.write(pAttachFormFile.getFileData());
                                                                                }
                                                                                finally
                                                                                {
                                                                                    // Closed in finally so the file handle is released
                                                                                    // even when the write throws.
                                                                                    if (out != null)
                                                                                    {
                                                                                        out.close();
                                                                                    }
                                                                                }
                                                                                return attachFile;
                                                                            }
                                                                            return null;
                                                                        }

                                                                        // Ignores a null file and a file that no longer
                                                                        // exists, so calling it without an attachment is
                                                                        // harmless.
                                                                        private void deleteAttachment(File pFile)
                                                                        {
                                                                            if (pFile == null)
                                                                            {
                                                                                return;
                                                                            }

                                                                            if (FileUtil.exists(pFile))
                                                                            {
                                                                                FileUtil.delete(pFile);
                                                                            }
                                                                        }

                                                                        private File getAttachmentTempDir()
                                                                        {
                                                                            // Built from the absolute work directory path; for a
                                                                            // work directory of /data/work this gives
                                                                            // /data/work/AttachmentTemp.
                                                                            String tempDir = DestinationManager.getWorkDir().getAbsolutePath() + File.separator + "AttachmentTemp";
                                                                            return new File(tempDir);
                                                                        }
                                                                    };

    /**
     * Cancels by handing the ShowAccess parent URL and the value "ajaxCancel" to
     * executeNAddHeader, whose result becomes the forward.
     */
    public static final ITrigger<EditBroadcast> CANCEL_TRIGGER = (pStrutsAction, pActionMapping, pActionForm, pHttpServletRequest, pHttpServletResponse) ->
            executeNAddHeader(pHttpServletRequest, pHttpServletResponse, IConstant$ParentAction.OBS_ACCESS_SHOWACCESS.getUrl(), "ajaxCancel");

    /**
     * Yields a null forward.
     */
    public static final ITrigger<EditBroadcast> NO_OP_TRIGGER = (pStrutsAction, pActionMapping, pActionForm, pHttpServletRequest, pHttpServletResponse) ->
            null; // just return null

    /**
     * Handles the page request: sets the right-hand buttons and sends users without a session to
     * logon. It lets getActionForward handle a trigger first, then fills the bean from the
     * session's recipient selection.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        /* Extract attributes we will need */
        HttpSession session = request.getSession();
        EditBroadcastBean editBroadcastBean = (EditBroadcastBean)form;
        // Done before the session check, so the buttons are set on every request, including those
        // redirected to logon.
        setRightButtons(request, editBroadcastBean);

        try
        {
            // no system user in the session: go to the logon page
            SystemUser systemObj = (SystemUser) session.getAttribute("system");

            if (systemObj == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // When this returns something isForward accepts, it ends the request and the bean is
            // not rebuilt from the session below.
            ActionForward forward = getActionForward(EditBroadcast.instance, editBroadcastBean, mapping, request, response);

            if (isForward(forward))
            {
                return forward;
            }

            // Clears any earlier error so only the outcome of this request is shown.
            editBroadcastBean.setErrorMessage("");

            // The selection is a list of ToBean objects stored by another page under "to"; the
            // cast is unchecked.
            ArrayList<EditBroadcastBean.ToBean> to = (ArrayList<EditBroadcastBean.ToBean>) session.getAttribute("to");

            // With nothing selected, the form is reset to empty values with TEXT format and a
            // localized "select user" error. It still forwards to "success" so the page can render
            // that message.
            if (to == null || to.isEmpty())
            {
                editBroadcastBean.setToList(new ArrayList());
                editBroadcastBean.setListTo(new ListToBean());
                editBroadcastBean.setSubject("");
                editBroadcastBean.setMessage("");
                editBroadcastBean.setMessageFormat("TEXT");
                editBroadcastBean.setAttach(null);
                editBroadcastBean.setErrorMessage(MessageLookup.getMessage(request, "jsp.obs.access.user.broadcast.error.SelectUser"));
                return getActionForward(mapping, "success", request, response);
            }

            editBroadcast(to, request, editBroadcastBean);
            // Removing the attribute consumes the selection. A later request that reaches this
            // point without a new selection takes the empty-selection branch above.
            session.removeAttribute("to");
            return getActionForward(mapping, "success", request, response);
        }
        catch (Throwable t)
        {
            /* Report the error using the appropriate name and ID */
            t.printStackTrace();
            // Any Throwable, including a NumberFormatException from parsing a user id in listTo,
            // is printed, logged and sent to the "failure" forward.
            ServerContext.getLogger().logException(t, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Stores the selection on the bean, builds the recipient table, and resets the compose fields
     * so each new selection starts with an empty subject and message, TEXT format and no
     * attachment.
     */
    private void editBroadcast(ArrayList<EditBroadcastBean.ToBean> to, HttpServletRequest request, EditBroadcastBean editBroadcastBean)
    {

        if (to == null || editBroadcastBean == null)
        {
            return;
        }

        editBroadcastBean.setToList(to);
        listTo(to, request, editBroadcastBean);
        editBroadcastBean.setSubject("");
        editBroadcastBean.setMessage("");
        editBroadcastBean.setMessageFormat("TEXT");
        editBroadcastBean.setAttach(null);

    }

    /**
     * for populating user data
     */
    private void listTo(ArrayList<EditBroadcastBean.ToBean> toList, HttpServletRequest request, EditBroadcastBean editBroadcastBean)
    {
        // A null list or bean leaves the bean's table unchanged.
        if (toList == null || editBroadcastBean == null)
        {
            return;
        }

        // Creates the table bean on demand so setRows below has a target.
        if (editBroadcastBean.getListTo()==null)
        {
            editBroadcastBean.setListTo(new ListToBean());
        }

        // Re-populate To list
        ArrayList<ListTableRow> rows = new ArrayList();

        // Produces one table row per email address, not per user. A user with a null or empty
        // email list adds no rows.
        for (EditBroadcastBean.ToBean to : toList)
        {
            if (to.getEmailList() == null || to.getEmailList().isEmpty())
            {
                continue;
            }

            // count is the address's index within its user, and the helper methods blank the user
            // columns for any index above 0. A user with two addresses gives a first row with ID,
            // client type, login, alias and owner filled, then a second row that only shows the
            // second email name and address.
            for (int count = 0; count < to.getEmailList().size(); count++)
            {
                EmailAddress email = (EmailAddress) to.getEmailList().get(count);
                ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
                // The ID column uses the flags false and true, and the client type, login and
                // alias columns take ToListLabels.USER_COLUMN_FLAG; the values are used as given.
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.ID, false, true), getID(count, to.getId())));
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.getClientType(request), true, ToListLabels.USER_COLUMN_FLAG), getClientType(count, to.getClientType())));
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.LOGIN_NAME, true, ToListLabels.USER_COLUMN_FLAG), getLoginName(count, to.getLoginName())));
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.ALIAS, true, ToListLabels.USER_COLUMN_FLAG), getAlias(count, to.getAlias())));
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.SOURCE_OWNER, true, false), getOwner(count, to.getOwner())));
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.EMAIL_NAME, true, false), email.getName()));                
                columns.add(new ListTableColumn(new IConstant$Column(ToListLabels.EMAIL_ADDRESS, true, false), email.getAddress()));

                // All rows of one user share the numeric key parsed from that user's id. A
                // non-numeric id throws here, and execute's catch turns that into the "failure"
                // forward.
                rows.add(new ListTableRow(columns, Long.parseLong(to.getId()), false, false, false));
            }
        }

        // Replaces the rows wholesale, so rows from an earlier selection are not kept.
        editBroadcastBean.getListTo().setRows(rows);
    }


    /**
     * Like the other cell helpers below, it returns "" for a null value or for any address row
     * after the first.
     */
    private String getID(int count, String id)
    {
        if (id==null)
        {
            return "";
        }

        if (count>0)
        {
            return "";
        }

        return id;
    }

    private String getClientType(int count, String clientType)
    {
        if (clientType==null)
        {
            return "";
        }

        if (count>0)
        {
            return "";
        }

        // The stored client type code is turned into its display text by ShowAccess.getClientType.
        return ShowAccess.getClientType(clientType);
    }

    private String getLoginName(int count, String loginName)
    {
        if (loginName==null)
        {
            return "";
        }

        if (count>0)
        {
            return "";
        }

        return loginName;
    }

    private String getAlias(int count, String alias)
    {
        if (alias==null)
        {
            return "";
        }

        if (count>0)
        {
            return "";
        }

        // The alias is shown in parentheses, so "sales" becomes "(sales)".
        return "(" + alias + ")";
    }

    private String getOwner(int count, String owner)
    {
        if (owner==null)
        {
            return "";
        }

        if (count>0)
        {
            return "";
        }

        // An empty owner is shown as "--", while a null owner stays blank through the check above.
        if (owner.equals(""))
        {
            owner = "--";
        }

        return owner;
    }


    /**
     * Chooses the help-enabled button set when HelpManager reports help is shown for this request,
     * and the no-help variant otherwise.
     */
    private void setRightButtons(HttpServletRequest request, EditBroadcastBean editBroadcastBean)
    {
        if (HelpManager.isShowHelp(request))
        {
            editBroadcastBean.setRightButtons(EditBroadcastBean.RIGHT_BUTTONS);
        }
        else
        {
            editBroadcastBean.setRightButtons(EditBroadcastBean.RIGHT_BUTTONS_NO_HELP);
        }
    }
}
