/*
 * Edits one advertisement in the user settings of the policy held in the session under
 * "EditPolicyBean". execute fills the form from a fresh template when the id parameter equals
 * NEW_ROW_ID, or else from the stored advertisement with that id, and picks add or edit buttons.
 * The upload trigger validates an uploaded file's extension and, for the GIF type, its 830 by 102
 * size, then stores the bytes on the form. It then adds the form as a new advertisement or clones
 * it onto the existing one. A reset flag on the form keeps an upload error message for one more
 * execute before it is cleared.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class EditAdvertisement extends EditTabs<EditAdvertisement> implements IConstant {

    /**
     * Instance passed with the form to getActionForward in execute, where a returned forward ends
     * the request early.
     */
    public static final EditAdvertisement INSTANCE = new EditAdvertisement();

    /**
     * Callback to process the OK button
     */
    public static final ITrigger<EditAdvertisement> UPLOAD_TRIGGER =
            new ITrigger<EditAdvertisement>() {
                @Override
                public ActionForward execute(StrutsAction aAction, ActionMapping aMapping,
                                             ActionForm aForm, HttpServletRequest aRequest,
                                             HttpServletResponse aResponse) {

                    HttpSession tSession = aRequest.getSession();
                    EditAdvertisementBean tForm = (EditAdvertisementBean) aForm;
                    EditPolicyBean tPolicy = (EditPolicyBean) tSession.getAttribute("EditPolicyBean");

                    // A missing policy, user settings or advertisement section makes the trigger
                    // return null without saving anything.
                    if (tPolicy == null) {
                        return null;
                    }

                    EditUserSettingsBean tUserSettingsBean = tPolicy.getUserSettings();
                    if (tUserSettingsBean == null) {
                        return null;
                    }

                    EditUserSettingsBean$AdvertisementBean tAdvertisementBean = tUserSettingsBean.getAdvertisement();
                    if (tAdvertisementBean == null) {
                        return null;
                    }

                    try {
                        // Validation runs first, and an exception from it skips saving, so the
                        // stored advertisement list is unchanged.
                        prepareUpload(aRequest, tForm);
                        tForm.setErrorMessage("");
                        // When no stored advertisement has the form's id, the form switches to
                        // edit mode and a clone of it is appended. Otherwise the form calls clone
                        // on the stored bean, the same call editAdvertisement uses to fill a form
                        // from a stored bean.
                        EditAdvertisementBean tEditAdvertisementBean = tAdvertisementBean.getEditAdvertisementBean(tForm.getAdID());
                        if (tEditAdvertisementBean == null) {
                            tForm.setMode("edit");
                            tAdvertisementBean.getEditAdvertisementBeanList().add(tForm.clone());
                        } else {
                            tForm.clone(tEditAdvertisementBean);
                        }

                    } catch (Exception aEx) {
                        ServerContext.getSystemLog().logExceptionMessage(aEx.getMessage(), aEx, "", "", SystemLog.Type.GUIConfigError);
                        // With the flag false, the next execute keeps this message and sets the
                        // flag, so only the execute after that clears it.
                        tForm.setResetErrorMessage(false);
                        tForm.setErrorMessage(aEx.getMessage());
                        return null;
                    }

                    return EditAdvertisement.getActionForward(aMapping, "triggerOK", aRequest,
                            aResponse);
                }

                @lombok.SneakyThrows(java.io.IOException.class) // FormFile.getFileData declares FileNotFoundException and IOException
                private void prepareUpload(HttpServletRequest aRequest, EditAdvertisementBean aBean) {
                    if (aRequest == null || aBean == null) {
                        return;
                    }

                    // No file, or a file of size zero, leaves substance, size and upload time as
                    // they were, so a save without a new upload keeps the previous content.
                    FormFile fileContent = aBean.getFileContent();
                    if (fileContent == null || fileContent.getFileSize() == 0) {
                        return;
                    }

                    checkFileExtension(aBean.getType(), fileContent, aRequest);
                    checkFileDimension(aBean.getType(), fileContent, aRequest);

                    // Size comes from the bytes actually read, so a 2048-byte file gives size
                    // 2048; the upload time is stored in epoch milliseconds.
                    byte[] tData = fileContent.getFileData();
                    aBean.setSubstance(tData);
                    aBean.setLastUploaded(System.currentTimeMillis());
                    aBean.setSize(tData.length);
                }

                // Compares the text after the last dot with the type, ignoring case: "ad.GIF"
                // passes for type "gif", while "ad" (no dot) or "ad.png" throws MismatchFileExt.
                // Null arguments skip the check.
                @SneakyThrows
                private void checkFileExtension(String aType, FormFile aFile, HttpServletRequest aRequest) {
                    if (aType == null || aFile == null || aRequest == null) {
                        return;
                    }

                    String tFileName = aFile.getFileName();
                    int tLocation = tFileName.lastIndexOf(".");

                    if (tLocation == -1) {
                        throw new Exception(
                                MessageLookup.getMessage(aRequest, "jsp.system.config.sysUser.error.MismatchFileExt", aType));
                    }

                    if (!tFileName.substring(tLocation + 1).equalsIgnoreCase(aType)) {
                        throw new Exception(
                                MessageLookup.getMessage(aRequest, "jsp.system.config.sysUser.error.MismatchFileExt", aType));
                    }
                }

                // Applies only when the type equals the GIF type's name exactly. An image ImageIO
                // cannot decode is logged and accepted, while a decoded image must be exactly 830
                // wide and 102 high; for example, 830 by 100 throws MismatchFileDimension.
                @SneakyThrows
                private void checkFileDimension(String aType, FormFile aFile, HttpServletRequest aRequest) {

                    if (aType == null || !aType.equals(Advertisement$Type.GIF.getName())
                            || aFile == null || aRequest == null) {
                        return;
                    }

                    final int TARGET_WIDTH = 830;
                    final int TARGET_HEIGHT = 102;

                    BufferedImage image = ImageIO.read(aFile.getInputStream());

                    if (image == null) {
                        ServerContext.getInstance().logMessage("[EditAdvertisement.checkFileDimension] Unable to check the dimension of upload image file", "", "", SystemLog.Type.GUIConfigInfo);
                        return;
                    }

                    if (image.getWidth() != TARGET_WIDTH || image.getHeight() != TARGET_HEIGHT) {
                        throw new Exception(MessageLookup.getMessage(aRequest, "jsp.system.config.sysUser.error.MismatchFileDimension", Integer.toString(TARGET_WIDTH), Integer.toString(TARGET_HEIGHT)));
                    }
                }
            };

    /**
     * Callback to process the Cancel button
     */
    public static final ITrigger<EditAdvertisement> CANCEL_TRIGGER =
            (action, mapping, form, request, response) -> EditAdvertisement.getActionForward(mapping,
                    "triggerCancel", request, response);

    /**
     * Callback to process the Help button
     */
    public static final ITrigger<EditAdvertisement> HELP_TRIGGER =
            (action, mapping, form, request, response) -> null;

    /**
     * Requires the "system" session attribute and otherwise forwards to system-logon; a trigger's
     * forward is returned first. Without an id parameter or a policy, the page forwards to success
     * unfilled. Any Throwable is printed, logged and sent to the failure forward.
     */
    @Override
    public ActionForward execute(ActionMapping aMapping,
                                 ActionForm aForm,
                                 HttpServletRequest aRequest,
                                 HttpServletResponse aResponse) {
        HttpSession tSession = aRequest.getSession();

        EditAdvertisementBean tForm = (EditAdvertisementBean) aForm;

        try {
            SystemSession sSession = (SystemSession) tSession.getAttribute("system");

            if (sSession == null) {
                return getActionForward(aMapping, "system-logon", aRequest, aResponse);
            }

            ActionForward tForward = getActionForward(INSTANCE, tForm, aMapping, aRequest,
                    aResponse);

            if (isForward(tForward)) {
                return tForward;
            }

            String tAdID = aRequest.getParameter("id");
            EditPolicyBean tPolicyBean = (EditPolicyBean) tSession.getAttribute("EditPolicyBean");
            if (tAdID == null || tPolicyBean == null) {
                return getActionForward(aMapping, "success", aRequest, aResponse);
            }

            // Alternates the flag: a true flag clears the message now, while a false one keeps it
            // for this render and sets the flag so the next render clears it.
            if (tForm.isResetErrorMessage()) {
                tForm.setErrorMessage("");
                tForm.setResetErrorMessage(false);
            } else {
                tForm.setResetErrorMessage(true);
            }

            editAdvertisement(tPolicyBean, tAdID, aRequest, tForm);

            setButtons(tAdID, aRequest, tForm);

            return getActionForward(aMapping, "success", aRequest, aResponse);
        } catch (Throwable tEx) {
            tEx.printStackTrace();

            ServerContext.getInstance().logException(tEx, "", "", SystemLog.Type.GUIConfigError);

            return getActionForward(aMapping, "failure", aRequest, aResponse);
        }
    }

    /**
     * Null arguments, or an id that no stored advertisement has, leave the form as it came in.
     */
    private void editAdvertisement(EditPolicyBean aEditPolicyBean, String aAdID, HttpServletRequest aRequest, EditAdvertisementBean aBean) {

        if (aEditPolicyBean == null || aAdID == null || aRequest == null || aBean == null) {
            return;
        }

        EditAdvertisementBean tOriginalBean = null;
        // A new advertisement starts from a template with a generated id, the GIF type, option
        // lists from ShowAccess, two -1 values, empty content, mode "add" and protocol "http".
        if (NEW_ROW_ID.equals(aAdID)) {
            tOriginalBean = new EditAdvertisementBean(Key.generateID(), "", "",
                    ShowAccess.getAdvertisementTimeList(), Advertisement$Type.GIF.getName(),
                    ShowAccess.getAdvertisementTypeList(aRequest), "", "",
                    ShowAccess.getAdvertisementLanguageList(aRequest), "",
                    ShowAccess.getAdvertisementPlatformList(aRequest), -1L, -1L, new byte[0],
                    null, false, "", "add", ShowAccess.getUrlProtocolList(aRequest), "http");
        } else {
            EditUserSettingsBean tUserSettings = aEditPolicyBean.getUserSettings();
            tOriginalBean = tUserSettings.getAdvertisement().getEditAdvertisementBean(aAdID);
        }

        if (tOriginalBean == null) {
            return;
        }
        // The template or stored bean is the source here: the form receives its values and then
        // the current request.
        tOriginalBean.clone(aBean);
        aBean.setRequest(aRequest);
    }

    private void setButtons(String aAdID, HttpServletRequest aRequest, EditAdvertisementBean aBean) {
        if (aBean == null) {
            return;
        }

        // New rows get the add button sets and existing ones the edit sets, each with or without
        // Help according to HelpManager.
        if (NEW_ROW_ID.equals(aAdID)) {
            if (HelpManager.isShowHelp(aRequest))
                aBean.setRightButtons(EditAdvertisementBean.RIGHT_BUTTONS_ADD);
            else
                aBean.setRightButtons(EditAdvertisementBean.RIGHT_BUTTONS_ADD_NO_HELP);
        } else {
            if (HelpManager.isShowHelp(aRequest))
                aBean.setRightButtons(EditAdvertisementBean.RIGHT_BUTTONS_EDIT);
            else
                aBean.setRightButtons(EditAdvertisementBean.RIGHT_BUTTONS_EDIT_NO_HELP);
        }
    }

    public static String getUrlProtocol(String aUrl) {
        return aUrl.startsWith("https") ? "https" : "http";
    }

    public static String getUrl(String aUrl) {
        if (aUrl != null
                && !"".equals(aUrl)
                && aUrl.startsWith("http")
                && (aUrl.indexOf("://") + "://".length()) < aUrl.length()) {
            return aUrl.substring(aUrl.indexOf("://") + "://".length());
        } else {
            return "";
        }
    }

}
