/*
 * Serves a branding custom file to the logged-in admin as an attachment download. execute checks
 * the session admin, reads the category, type and name parameters, and hands them to getSource.
 * getSource picks the matching custom-files bean from the EditSysUserBean held in the session and
 * takes the file's bytes in order: unsaved edited text, then stored content, then a built-in
 * default. doDownload writes whatever bytes result, so an unresolved request yields an empty
 * attachment rather than an error.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.StrutsAction;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.commons.compress.utils.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DownloadFile extends StrutsAction implements IConstant, com.ixdaria.afc.acp.ws.IConstant, com.ixdaria.cbs.IConstant {
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    ActionForward actionForward;
    HttpSession session = request.getSession();
    String running = "";
    try {
      Admin admin = (Admin)request.getSession().getAttribute("system");
      // No admin in the session sends the user to system-logon before any parameter is read.
      if (admin == null)
        return getActionForward(mapping, "system-logon", request, response); 
      // Same test as in BuildInstaller written in negated form: running stays empty only for the
      // configured system user whose encoded password matches.
      if (!admin.getUserName().equals(ServerContext.getServerSettings().getSystemUser()) || 
        !StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getServerSettings().getSystemPwd()))
        running = admin.getUserName(); 
      String category = request.getParameter("category"), type = request.getParameter("type"), name = request.getParameter("name");
      byte[] data = getSource(session, category, type, name);
      // The name parameter becomes the download file name; if it was missing, getSource has
      // already returned an empty array.
      doDownload(data, name, response);
      return null;
    } catch (Exception exception) {
      // IOExceptions from the copy, rethrown unchecked through @SneakyThrows, also end up here.
      ServerContext.getSystemLog().logError(exception, "", running, SystemLog.Type.GUIConfigError);
      actionForward = AjaxForwards.errorForward(exception.getMessage());
    } 
    return actionForward;
  }
  
  /**
   * Any null argument returns an empty array instead of failing.
   */
  private byte[] getSource(HttpSession session, String category, String type, String name) {
    if (session == null || category == null || type == null || name == null)
      return new byte[0]; 
    // The bean comes from session attribute EditSysUserBean, not from the action form, so the
    // download reflects the editing state kept in the session.
    EditSysUserBean editSysUserBean = (EditSysUserBean)session.getAttribute("EditSysUserBean");
    EditAbstractCustomFilesBean editAbstractCustomFilesBean = null;
    if (EditAbstractCustomFilesBean.Category.OBM.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingObc().getObmCustomFiles();
    } else if (EditAbstractCustomFilesBean.Category.ACB.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingObc().getAcbCustomFiles();
    } else if (EditAbstractCustomFilesBean.Category.OBC.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingObc().getObcCustomFiles();
    } else if (EditAbstractCustomFilesBean.Category.DIGITAL_CERT.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingObc().getDigitalSignature();
    } else if (EditAbstractCustomFilesBean.Category.CBS_USER_INTERFACE.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingCbs().getUserInterface();
    } else if (EditAbstractCustomFilesBean.Category.CBS_REPORT.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingCbs().getReportSettings();
    } else if (EditAbstractCustomFilesBean.Category.CBS_HELP.getName().equals(category)) {
      editAbstractCustomFilesBean = editSysUserBean.getBrandingCbs().getHelpSettings();
    } else if (EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES.getName().equals(category) || EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES




.getName().equals(category) || EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_SPLASH




.getName().equals(category)) {
      // All three custom-file categories, including both UBS ones, read from the same CBS
      // custom-files bean; getCustomFile then tells files apart by type and name.
      editAbstractCustomFilesBean = editSysUserBean.getBrandingCbs().getCustomFiles();
    } else {
      // An unrecognised category returns an empty array rather than throwing.
      return new byte[0];
    } 
    EditAbstractCustomFilesBean.CustomFileBean customFileBean = editAbstractCustomFilesBean.getCustomFile(type, name);
    if (customFileBean == null)
      return new byte[0]; 
    // Edited text not yet saved wins over stored bytes and is converted with the platform default
    // charset; an empty string counts as absent.
    if (customFileBean.getNewData() != null && !"".equals(customFileBean.getNewData()))
      return customFileBean.getNewData().getBytes(); 
    // A zero-length stored array also falls through to the default.
    if (customFileBean.getSubstance() != null && customFileBean.getSubstance().length != 0)
      return customFileBean.getSubstance(); 
    return getDefaultFile(customFileBean);
  }
  
  /**
   * Defaults come from two sources: CBS interface, report, help and custom-files categories use
   * ListUsersView default bytes looked up by file type, while OBM, ACB, OBC and both UBS
   * categories read a logo file. DIGITAL_CERT and any other category get an empty array.
   */
  private byte[] getDefaultFile(EditAbstractCustomFilesBean.CustomFileBean bean) {
    if (EditAbstractCustomFilesBean.Category.CBS_USER_INTERFACE.getName().equals(bean.getCategory()) || 
      EditAbstractCustomFilesBean.Category.CBS_REPORT.getName().equals(bean.getCategory()) || 
      EditAbstractCustomFilesBean.Category.CBS_HELP.getName().equals(bean.getCategory()) || 
      
      EditAbstractCustomFilesBean.Category.CBS_CUSTOM_FILES

      .getName().equals(bean.getCategory()))
      return ListUsersView.getDefaultFileBytes(IConstant.FileType.getFileType(bean.getType())); 
    if (EditAbstractCustomFilesBean.Category.OBM.getName().equals(bean.getCategory()) || 
      EditAbstractCustomFilesBean.Category.ACB.getName().equals(bean.getCategory()) || 
      EditAbstractCustomFilesBean.Category.OBC.getName().equals(bean.getCategory()) || 
      
      EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_IMAGES

      .getName().equals(bean.getCategory()) || 
      
      EditAbstractCustomFilesBean.Category.UBS_CUSTOM_FILES_SPLASH

      .getName().equals(bean.getCategory()))
      return getDefaultLogo(bean.getPath(), bean.getName()); 
    return new byte[0];
  }
  
  /**
   * Reads brandingDir/path/name; a null part or an IOException gives an empty array, so a missing
   * default downloads as an empty file.
   */
  public static byte[] getDefaultLogo(String path, String name) {
    if (path == null || name == null)
      return new byte[0]; 
    try {
      File dir = new File(CbsServer.brandingDir, path);
      File file = new File(dir, name);
      return CbsFileUtil.readFileBytes(file);
    } catch (IOException e) {
      return new byte[0];
    } 
  }
  
  /**
   * Headers are set before any bytes are written; Content-Length comes from the array, so an empty
   * array gives a zero-length attachment.
   */
  @SneakyThrows
  private void doDownload(byte[] data, String name, HttpServletResponse response) {
    // strip characters that would break out of the quoted header value
    String safeName = String.valueOf(name).replaceAll("[\\r\\n\"]", "");
    response.setContentType("application/octet-stream");
    response.setContentLength(data.length);
    // A null name becomes the file name null through String.valueOf.
    response.setHeader("Content-Disposition", "attachment; filename=\"" + safeName + "\"");
    ByteArrayInputStream byteArrayInputStream = null;
    try {
      byteArrayInputStream = new ByteArrayInputStream(data);
      IOUtils.copy(byteArrayInputStream, response.getOutputStream());
    } finally {
      // Only the input stream is closed here; this method does not close the response output
      // stream.
      if (byteArrayInputStream != null)
        byteArrayInputStream.close(); 
    } 
  }
}
