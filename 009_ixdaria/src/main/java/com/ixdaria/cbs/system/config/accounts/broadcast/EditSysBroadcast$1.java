/*
 * Handles the send action of the broadcast form. It gathers every address from the form's
 * recipient groups and mails each recipient separately through the SMTP servers set for the
 * signed-in system account. The outcome becomes a "sendSuccess" or "failure" forward. An uploaded
 * attachment is first written to a new subfolder under AttachmentTemp in the base directory, and
 * it is removed after sending whether or not sending failed. A send error is logged, and its text,
 * with characters unsafe for XML replaced by spaces, becomes the form's error message.
 */
package com.ixdaria.cbs.system.config.accounts.broadcast;

import com.ixdaria.afc.mail.EmailAddress;
import com.ixdaria.afc.mail.SMTPMailer;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

class EditSysBroadcast$1 implements ITrigger<EditSysBroadcast>
{
	@Override
	public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		
		SystemSession systemSession = (SystemSession)session.getAttribute("system");
		// Without a system session the trigger returns a null forward and sends nothing.
		if (systemSession == null) 
		{
			return null;
		}
        
		EditSysBroadcastBean bean = (EditSysBroadcastBean)form;

		ArrayList<EmailAddress> toList = new ArrayList<EmailAddress>();
		// Groups are flattened as they are, with no removal of duplicates, so an address listed in
		// two groups receives two mails.
		for (EditSysBroadcastBean$ToBean toBean : bean.getToList())
		{
			toList.addAll(toBean.getEmailList());
		}

		try
		{
			sendMail(
				bean.getSubject(), 
				bean.getMessage(), 
				toList, 
				bean.getMessageFormat(), 
				bean.getAttach(), 
				getAttachName(bean.getAttach()), 
				new ArrayList<EmailAddress>(),
				systemSession, 
				request);
		}
		catch(Exception exception)
		{
            ServerContext.getInstance().logMessage(exception.getMessage(), exception, "", "", SystemLog.Type.GUIConfigError);
			// Some exceptions carry no message, so the exception's toString text is used instead.
			bean.setErrorMessage(StringUtil.replaceUnsafeCharForXML((exception.getMessage() == null)?(exception.toString()):(exception.getMessage()), ' '));
			return EditSysBroadcast.getActionForward(mapping, "failure", request, response);
		}
                                                
        return EditSysBroadcast.getActionForward(mapping, "sendSuccess", request, response);                                                        
	} 
 
	public String getAttachName(FormFile formFile)
	{
		// A missing upload gives an empty name, which makes sendMail skip the attachment step.
		return (formFile == null)?(""):(formFile.getFileName());
	}
	
    private void sendMail(String subject, String message, List<EmailAddress> toEmailList, String messageFormat, 
           FormFile attachFormFile, String attachName, List<EmailAddress> ccEmailList, SystemSession systemSession, HttpServletRequest request) throws Exception
    {
        // Missing input or an empty recipient list returns quietly without throwing, so execute
        // still forwards to "sendSuccess".
        if (subject == null || message == null || toEmailList == null || toEmailList.isEmpty() || messageFormat == null || systemSession == null || request == null) {
            return;
        }
                
        File attachFile = null;
        File[] attchList = null;
        String[] attachNameList = null;
        if (attachName != null && attachName.length() > 0) {
            // saveAttachment can return null, for example for a blank name or an unusable temp
            // folder; the mail then goes out with no attachment.
            attachFile = saveAttachment(attachFormFile, FileUtil.getName(attachName));
        }
        // With no saved file both arrays stay null, and the mailer is given null attachment
        // arrays.
        if (attachFile != null) {
            attchList = new File[1];
            attachNameList = new String[1];
            attchList[0] = attachFile;
            attachNameList[0] = attachFile.getName();
        }
        
        // The try starts after the attachment is saved, so the finally block deletes the file even
        // when the SMTP server checks below throw.
        try {
        // Two checks guard sending: servers must exist globally and for this account. Both raise
        // the same localized message, which execute shows to the user.
        if (DestinationManager.getInstance().getSmtpServersCol().isEmpty()) {
            throw new Exception(MessageLookup.getMessage(request,"jsp.obs.access.user.broadcast.error.NoSMTPServers"));
        }

		List smtpServers = ReportPropertiesUtil.getSmtpServers(systemSession.getName());
        if (smtpServers.isEmpty()) {
            throw new Exception(MessageLookup.getMessage(request,"jsp.obs.access.user.broadcast.error.NoSMTPServers"));
        }
        
		// If a send fails partway through, recipients earlier in the list have already been mailed
		// and later ones are not.
		for(EmailAddress toEmailAddress : toEmailList)
		{
			ServerContext.getInstance().logMessage("[EditBroadcast] Sending broadcast message to " + toEmailAddress.getName(), "", "", SystemLog.Type.GUIConfigInfo);
			
			// each recipient gets a separate mail
			ArrayList<EmailAddress> toEmailListSingle = new ArrayList<EmailAddress>(1);
			toEmailListSingle.add(toEmailAddress);	
			
			long messageSize;
			// The match is exact and case-sensitive: only "HTML" sends HTML mail, and any other
			// value, such as "TEXT", sends plain mail. Both use utf-8.
			if (messageFormat.equals("HTML")) {
				messageSize = SMTPMailer.sendHtmlMail(smtpServers, toEmailListSingle, null, ccEmailList, subject, message, 
					"utf-8", attchList, attachNameList, null, null);
			} else {
				messageSize = SMTPMailer.sendMail(smtpServers, toEmailListSingle, null, ccEmailList, subject, message, 
					attchList, attachNameList, "utf-8");
			}
            // Each recipient's mail is logged on its own with the size that the mailer returned.
            ListMerger.logEmail("[EditSysBroadcast.sendMsg]", "Broadcast email", toEmailListSingle, null, ccEmailList, subject, messageSize);
		}
        } finally {
		// The temporary attachment is removed once sending has ended, whether or not it failed.
		deleteFile(attachFile);
        }

    } // sendMail()

    /**
     * SneakyThrows lets IO exceptions from creating the folder or writing the file escape without
     * being declared; execute's catch then turns them into a "failure" forward.
     */
    @SneakyThrows
    private File saveAttachment(FormFile reportFormFile, String attachmentPathName) {
        if (reportFormFile == null || reportFormFile.getFileName() == null || attachmentPathName == null) {
            return null;
        }
        
        attachmentPathName = attachmentPathName.trim();
        // An upload named "temp.txt", or a name that is blank after trimming, is treated as no
        // attachment.
        if ("temp.txt".equals(attachmentPathName) || "".equals(attachmentPathName)) {
            return null;
        }
        
        boolean isSuccess = true;
        File attachmentFolder = getTempDirectory();
        if (!FileUtil.exists(attachmentFolder)) {
            // If the folder cannot be created, null is returned and the mail is sent without an
            // attachment.
            isSuccess = attachmentFolder.mkdirs();
        }
        if (!isSuccess) {
            return null;
        }
        
        // Each saved file is placed in its own new subfolder, so runs never share a file.
        File attachmentFile = new File(Files.createTempDirectory(attachmentFolder.toPath(), "broadcast").toFile(), attachmentPathName);

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(attachmentFile);

			// The whole upload is written in one call from its in-memory data.
			fileOutputStream.write(reportFormFile.getFileData());
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
        
        return attachmentFile;
    }

    private void deleteFile(File file) {
        if (file == null) {
            return;
        }
        if (FileUtil.exists(file)) {
            FileUtil.delete(file);
        }         
        // Also removes the per-send "broadcast" subfolder. The parent is never null here because
        // saveAttachment always builds the file inside that subfolder.
        file.getParentFile().delete();
    }
  
    private File getTempDirectory()
    {
        // The folder resolves to the base directory plus "AttachmentTemp", for example
        // base/AttachmentTemp.
        String tempDirPath = DestinationManager.getBaseDir().getAbsolutePath();
        tempDirPath += File.separator + "AttachmentTemp";
        File tempDir = new File(tempDirPath);
        return tempDir;
    }
}
