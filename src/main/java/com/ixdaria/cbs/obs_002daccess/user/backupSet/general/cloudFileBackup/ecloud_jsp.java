/*
 * Renders the HTML fragment for a cloud destination settings form: key inputs, proxy checkboxes, a
 * test button, bucket selection and pool buttons, plus an inline script that validates and resets
 * those inputs. _jspService writes static markup directly and hands each custom tag to a private
 * helper, passing the enclosing conditional tag as parent so nested Struts tags resolve properties
 * against the same form bean. Form bean properties such as mode, cloudSource, userDest, type,
 * inPool and sysDest decide which parts appear. Tag handlers are borrowed from pools built in
 * _jspInit, returned after each use, and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Compiled page for the CTYun cloud destination settings form.
 * Each private write method renders one tag and returns true when page rendering must stop.
 */
public final class ecloud_jsp
    extends HttpJspBase
    implements JspSourceDependent
{
    /**
     * Shared by every request: it hands out the PageContext at the start of _jspService, takes it
     * back in the finally block, and supplies the application context that _jspInit reads the
     * expression factory from.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Maps the one JSP resource this servlet depends on, keyed by its path, to a long stamp; the
     * container reads it through getDependants to decide whether the page must be reloaded.
     */
    private static Map<String, Long> dependants = new HashMap<>(1);
    /**
     * MessageTag handlers for every label helper; each helper sets its own key before use and
     * returns the handler, so one pool serves all labels.
     */
    private TagHandlerPool messagePool;
    /**
     * NestedEqualTag handlers for every condition on the page. Nested conditions take several
     * handlers from this pool at once, and each one goes back only after its own doEndTag.
     */
    private TagHandlerPool equalPool;
    /**
     * Editable text inputs; only the add-mode access key field draws from this pool.
     */
    private TagHandlerPool textPool;
    /**
     * Text inputs that also set disabled: the edit-mode access key and the read-only bucket name.
     * These are kept apart from textPool because their handlers carry an extra attribute.
     */
    private TagHandlerPool disabledTextPool;
    /**
     * Editable password input for the secret key in add mode.
     */
    private TagHandlerPool passwordPool;
    /**
     * Disabled password input for the secret key in edit mode.
     */
    private TagHandlerPool disabledPasswordPool;
    /**
     * Checkbox handlers shared by the userDest and cloudSource proxy checkboxes, which set
     * identical attributes.
     */
    private TagHandlerPool checkboxPool;
    /**
     * ButtonTag handlers for the test button, which sets no write privileges.
     */
    private TagHandlerPool testButtonPool;
    /**
     * SelectTag handlers for the bucket dropdown shown in add mode.
     */
    private TagHandlerPool selectPool;
    /**
     * NestedNotEqualTag handlers; only the sysDest check in the non-cloud-source section uses
     * them.
     */
    private TagHandlerPool notEqualPool;
    /**
     * ButtonTag handlers for the convert and create-pool buttons, which unlike the test button
     * also set write privileges.
     */
    private TagHandlerPool actionButtonPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;
    
    public ecloud_jsp() {
    }
    
    static {
        // Registers the page path with a long stamp value; getDependants returns this map
        // unchanged.
        dependants.put("/obs-access/user/backupSet/cloud/ecloud.jsp", 1477536390337L);
    }
    
    public Map<String, Long> getDependants() {
        return ecloud_jsp.dependants;
    }
    
    /**
     * Runs once before the first request; every pool is built from this servlet's config, so the
     * container's tag pool settings apply. _jspService and the helpers assume every pool field is
     * set.
     */
    public void _jspInit() {
        this.messagePool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.textPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.disabledTextPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.passwordPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.disabledPasswordPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.checkboxPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.testButtonPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.selectPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.notEqualPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.actionButtonPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }
    
    /**
     * Releases the handlers held by every pool when the servlet is taken out of service; no
     * request may render after this.
     */
    public void _jspDestroy() {
        this.messagePool.release();
        this.equalPool.release();
        this.textPool.release();
        this.disabledTextPool.release();
        this.passwordPool.release();
        this.disabledPasswordPool.release();
        this.checkboxPool.release();
        this.testButtonPool.release();
        this.selectPool.release();
        this.notEqualPool.release();
        this.actionButtonPool.release();
    }
    
    /**
     * Writes the page strictly in HTML order. Whenever a tag or helper reports SKIP_PAGE, the
     * method returns at once and nothing further is written. The finally block still releases the
     * page context on those early returns.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        Object page = this;
        JspWriter writer = null;
        PageContext context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is required, an 8192-byte buffer, and autoflush on. The
            // buffer matters in the catch block: unflushed output can be discarded there only
            // while the response is still uncommitted.
            final PageContext pageContext = ecloud_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            final JspWriter out = pageContext.getOut();
            writer = out;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n");
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n<script>\r\n\t");
            // validateCTYunDesInput chains the two key checks with &&, so the secret key is
            // checked only if the access key passes. resetCtYun clears both keys and the bucket
            // value, unchecks the proxy box, and hides and empties the bucket dropdown. Every step
            // is guarded by .length because the element may not be on the page;
            // ctYunBucketNameDiv, for example, exists only in add mode with a cloud source and a
            // visible bucket list.
            out.write("\r\n\tfunction validateCTYunDesInput() {\r\n\t\treturn validateFieldByID(\"ctYunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"ctYunAccessSecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n\t}\r\n\t\r\n\tfunction resetCtYun() {\r\n\t\tif ($(\"#ctYunAccessKey\").length) {\r\n\t\t\t$(\"#ctYunAccessKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ctYunAccessSecretKey\").length) {\r\n\t\t\t$(\"#ctYunAccessSecretKey\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ctYunBucketName\").length) {\r\n\t\t\t$(\"#ctYunBucketName\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#ctYunproxy\").length) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t$('#ctYunproxy').prop('checked', false);\r\n\t\t}\r\n\t\tif ($(\"#ctYunBucketNameDiv\").length) {\r\n\t\t\t$(\"#ctYunBucketNameDiv\").css('display','none');\r\n\t\t\t$('#ctYunBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n</script>\r\n");
            // The label is outside any condition, so it appears in every mode, even when mode is
            // neither "add" nor "edit" and no input follows.
            if (this.writeAccessKeyLabel(context)) {
                return;
            }
            out.write("<br>\r\n");
            // Same pattern for every condition below. The tag compares the bean's mode with "add";
            // doStartTag returns 0 (SKIP_BODY) when they differ, so the body is skipped. The body
            // repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). If doEndTag returns 5
            // (SKIP_PAGE), the page stops.
            final NestedEqualTag addAccessKeyTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            addAccessKeyTag.setPageContext(context);
            addAccessKeyTag.setParent(null);
            addAccessKeyTag.setProperty("mode");
            addAccessKeyTag.setValue("add");
            if (addAccessKeyTag.doStartTag() != 0) {
                do {
                    out.write("\r\n\t");
                    if (this.writeAccessKeyField(addAccessKeyTag, context)) {
                        return;
                    }
                    out.write("\r\n");
                } while (addAccessKeyTag.doAfterBody() == 2);
            }
            // The handler goes back to the pool on both paths, so the SKIP_PAGE exit does not leak
            // it.
            if (addAccessKeyTag.doEndTag() == 5) {
                this.equalPool.reuse(addAccessKeyTag);
                return;
            }
            this.equalPool.reuse(addAccessKeyTag);
            out.write("\r\n");
            // Edit mode writes the same property and element id, but disabled. mode holds one
            // value, so at most one of the add and edit blocks outputs an access key input.
            final NestedEqualTag editAccessKeyTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            editAccessKeyTag.setPageContext(context);
            editAccessKeyTag.setParent(null);
            editAccessKeyTag.setProperty("mode");
            editAccessKeyTag.setValue("edit");
            if (editAccessKeyTag.doStartTag() != 0) {
                do {
                    out.write("\r\n\t");
                    // Helpers return true only when their own tag or a nested one asked for
                    // SKIP_PAGE.
                    if (this.writeDisabledAccessKeyField(editAccessKeyTag, context)) {
                        return;
                    }
                    out.write("\r\n");
                } while (editAccessKeyTag.doAfterBody() == 2);
            }
            if (editAccessKeyTag.doEndTag() == 5) {
                this.equalPool.reuse(editAccessKeyTag);
                return;
            }
            this.equalPool.reuse(editAccessKeyTag);
            // The break div separates the access key group from the secret key group.
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (this.writeSecretKeyLabel(context)) {
                return;
            }
            out.write("<br>\r\n");
            // Same add/edit pairing as the access key, but with password inputs bound to
            // ctYun.accessSecretKey.
            final NestedEqualTag addSecretKeyTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            addSecretKeyTag.setPageContext(context);
            addSecretKeyTag.setParent(null);
            addSecretKeyTag.setProperty("mode");
            addSecretKeyTag.setValue("add");
            if (addSecretKeyTag.doStartTag() != 0) {
                do {
                    out.write("\r\n\t");
                    if (this.writeSecretKeyField(addSecretKeyTag, context)) {
                        return;
                    }
                    out.write("\r\n");
                } while (addSecretKeyTag.doAfterBody() == 2);
            }
            if (addSecretKeyTag.doEndTag() == 5) {
                this.equalPool.reuse(addSecretKeyTag);
                return;
            }
            this.equalPool.reuse(addSecretKeyTag);
            out.write("\r\n");
            final NestedEqualTag editSecretKeyTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            editSecretKeyTag.setPageContext(context);
            editSecretKeyTag.setParent(null);
            editSecretKeyTag.setProperty("mode");
            editSecretKeyTag.setValue("edit");
            if (editSecretKeyTag.doStartTag() != 0) {
                do {
                    out.write("\r\n\t");
                    if (this.writeDisabledSecretKeyField(editSecretKeyTag, context)) {
                        return;
                    }
                    out.write("\r\n");
                } while (editSecretKeyTag.doAfterBody() == 2);
            }
            if (editSecretKeyTag.doEndTag() == 5) {
                this.equalPool.reuse(editSecretKeyTag);
                return;
            }
            this.equalPool.reuse(editSecretKeyTag);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // Proxy checkbox shown when userDest is "true".
            if (this.writeUserDestProxy(context)) {
                return;
            }
            out.write("\r\n");
            // A second proxy checkbox, shown when cloudSource is "true". Both helpers write the
            // same markup, so a bean with both flags true gets two copies.
            if (this.writeCloudSourceProxy(context)) {
                return;
            }
            // The div id is the enum constant's name followed by "test"; for IConstant$Cloud.CTYun
            // that is "CTYuntest".
            out.write("\r\n<div id=\"");
            out.print(IConstant$Cloud.CTYun.name());
            out.write("test\" ");
            // This condition writes inside the still-open div start tag. In edit mode it adds a
            // display:none style, so the test button is present but hidden; in every other mode
            // the div stays visible.
            final NestedEqualTag editHideTestTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            editHideTestTag.setPageContext(context);
            editHideTestTag.setParent(null);
            editHideTestTag.setProperty("mode");
            editHideTestTag.setValue("edit");
            if (editHideTestTag.doStartTag() != 0) {
                do {
                    out.write(" style=\"display:none\"");
                } while (editHideTestTag.doAfterBody() == 2);
            }
            if (editHideTestTag.doEndTag() == 5) {
                this.equalPool.reuse(editHideTestTag);
                return;
            }
            this.equalPool.reuse(editHideTestTag);
            out.write(">\r\n\t");
            // The label text comes from Localizer for this request. The onclick handler passes the
            // button's own form to the page's test function with false and an empty string.
            final ButtonTag testButton = (ButtonTag) this.testButtonPool.get(ButtonTag.class);
            testButton.setPageContext(context);
            testButton.setParent(null);
            testButton.setProperty("testBtn");
            testButton.setStyleClass("cbs-grey_button");
            testButton.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
            testButton.setOnclick("test(this.form, false, '')");
            testButton.doStartTag();
            // The button has no body, so doStartTag's result is ignored and only the end-tag
            // result can stop the page.
            if (testButton.doEndTag() == 5) {
                this.testButtonPool.reuse(testButton);
                return;
            }
            this.testButtonPool.reuse(testButton);
            out.write("\r\n</div>\r\n");
            // Bucket section for a cloud source. The inner mode checks take this tag as parent, so
            // their properties resolve in the same nested context.
            final NestedEqualTag cloudSourceTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            cloudSourceTag.setPageContext(context);
            cloudSourceTag.setParent(null);
            cloudSourceTag.setProperty("cloudSource");
            cloudSourceTag.setValue("true");
            if (cloudSourceTag.doStartTag() != 0) {
                do {
                    out.write("\r\n\t");
                    // In add mode the bucket dropdown appears only if ctYun.showBucketList is also
                    // "true" (checked inside writeBucketList). In edit mode the bucket name is
                    // shown as read-only text instead.
                    final NestedEqualTag cloudSourceAddTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                    cloudSourceAddTag.setPageContext(context);
                    cloudSourceAddTag.setParent(cloudSourceTag);
                    cloudSourceAddTag.setProperty("mode");
                    cloudSourceAddTag.setValue("add");
                    if (cloudSourceAddTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n\t\t");
                            if (this.writeBucketList(cloudSourceAddTag, context)) {
                                return;
                            }
                            out.write("\r\n\t");
                        } while (cloudSourceAddTag.doAfterBody() == 2);
                    }
                    if (cloudSourceAddTag.doEndTag() == 5) {
                        this.equalPool.reuse(cloudSourceAddTag);
                        return;
                    }
                    this.equalPool.reuse(cloudSourceAddTag);
                    out.write("\r\n\t");
                    final NestedEqualTag cloudSourceEditTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                    cloudSourceEditTag.setPageContext(context);
                    cloudSourceEditTag.setParent(cloudSourceTag);
                    cloudSourceEditTag.setProperty("mode");
                    cloudSourceEditTag.setValue("edit");
                    if (cloudSourceEditTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n\t\t");
                            if (this.writeBucketNameLabel(cloudSourceEditTag, context)) {
                                return;
                            }
                            // The read-only field is wrapped in the same dropdown-styled div used
                            // for the add-mode select, so both modes line up.
                            out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                            if (this.writeBucketNameField(cloudSourceEditTag, context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                        } while (cloudSourceEditTag.doAfterBody() == 2);
                    }
                    if (cloudSourceEditTag.doEndTag() == 5) {
                        this.equalPool.reuse(cloudSourceEditTag);
                        return;
                    }
                    this.equalPool.reuse(cloudSourceEditTag);
                    out.write("\r\n");
                } while (cloudSourceTag.doAfterBody() == 2);
            }
            if (cloudSourceTag.doEndTag() == 5) {
                this.equalPool.reuse(cloudSourceTag);
                return;
            }
            this.equalPool.reuse(cloudSourceTag);
            out.write("\r\n");
            // The sign-up link is written in add mode whatever cloudSource holds. It opens an
            // external registration page in a new tab, with text from writeSignUpLabel.
            final NestedEqualTag addSignUpTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            addSignUpTag.setPageContext(context);
            addSignUpTag.setParent(null);
            addSignUpTag.setProperty("mode");
            addSignUpTag.setValue("add");
            if (addSignUpTag.doStartTag() != 0) {
                do {
                    out.write("\t\r\n\t<a href=\"http://www.ctyun.cn/register\" target=\"_blank\">");
                    if (this.writeSignUpLabel(addSignUpTag, context)) {
                        return;
                    }
                    out.write("</a>\r\n");
                } while (addSignUpTag.doAfterBody() == 2);
            }
            if (addSignUpTag.doEndTag() == 5) {
                this.equalPool.reuse(addSignUpTag);
                return;
            }
            this.equalPool.reuse(addSignUpTag);
            out.write("\r\n");
            // Pool buttons need four conditions at once: cloudSource "false", mode "edit", type
            // "single" and inPool "false". For example, with those values plus sysDest "false" and
            // showConvertPoolButton "true", the page shows a Convert button and an empty
            // createPool div.
            final NestedEqualTag nonCloudSourceTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
            nonCloudSourceTag.setPageContext(context);
            nonCloudSourceTag.setParent(null);
            nonCloudSourceTag.setProperty("cloudSource");
            nonCloudSourceTag.setValue("false");
            if (nonCloudSourceTag.doStartTag() != 0) {
                do {
                    out.write("\r\n\t");
                    final NestedEqualTag nonCloudSourceEditTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                    nonCloudSourceEditTag.setPageContext(context);
                    nonCloudSourceEditTag.setParent(nonCloudSourceTag);
                    nonCloudSourceEditTag.setProperty("mode");
                    nonCloudSourceEditTag.setValue("edit");
                    if (nonCloudSourceEditTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n\t\t");
                            final NestedEqualTag singleTypeTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                            singleTypeTag.setPageContext(context);
                            singleTypeTag.setParent(nonCloudSourceEditTag);
                            singleTypeTag.setProperty("type");
                            singleTypeTag.setValue("single");
                            if (singleTypeTag.doStartTag() != 0) {
                                do {
                                    out.write("\r\n\t\t\t");
                                    final NestedEqualTag notInPoolTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                                    notInPoolTag.setPageContext(context);
                                    notInPoolTag.setParent(singleTypeTag);
                                    notInPoolTag.setProperty("inPool");
                                    notInPoolTag.setValue("false");
                                    if (notInPoolTag.doStartTag() != 0) {
                                        do {
                                            // The convert div is always written once the four
                                            // outer conditions hold; only its contents depend on
                                            // sysDest and showConvertPoolButton.
                                            out.write("\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.CTYun.name());
                                            out.write("convert\">\r\n\t\t\t\t\t");
                                            // The convert button requires sysDest to differ from
                                            // "true", which makes it the complement of the
                                            // create-pool check below.
                                            final NestedNotEqualTag notSysDestTag = (NestedNotEqualTag) this.notEqualPool.get(NestedNotEqualTag.class);
                                            notSysDestTag.setPageContext(context);
                                            notSysDestTag.setParent(notInPoolTag);
                                            notSysDestTag.setProperty("sysDest");
                                            notSysDestTag.setValue("true");
                                            if (notSysDestTag.doStartTag() != 0) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t");
                                                    final NestedEqualTag showConvertTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                                                    showConvertTag.setPageContext(context);
                                                    showConvertTag.setParent(notSysDestTag);
                                                    showConvertTag.setProperty("showConvertPoolButton");
                                                    showConvertTag.setValue("true");
                                                    if (showConvertTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            // The property is empty, and the button passes the
                                                            // DestinationSettings write privilege name to
                                                            // ButtonTag, which applies it when rendering.
                                                            final ButtonTag convertButton = (ButtonTag) this.actionButtonPool.get(ButtonTag.class);
                                                            convertButton.setPageContext(context);
                                                            convertButton.setParent(showConvertTag);
                                                            convertButton.setProperty("");
                                                            convertButton.setStyleClass("cbs-grey_button");
                                                            convertButton.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                                            convertButton.setOnclick("convertToPool(this)");
                                                            convertButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                            convertButton.doStartTag();
                                                            if (convertButton.doEndTag() == 5) {
                                                                this.actionButtonPool.reuse(convertButton);
                                                                return;
                                                            }
                                                            this.actionButtonPool.reuse(convertButton);
                                                            out.write("\r\n\t\t\t\t\t");
                                                        } while (showConvertTag.doAfterBody() == 2);
                                                    }
                                                    if (showConvertTag.doEndTag() == 5) {
                                                        this.equalPool.reuse(showConvertTag);
                                                        return;
                                                    }
                                                    this.equalPool.reuse(showConvertTag);
                                                    out.write("\r\n\t\t\t\t\t");
                                                } while (notSysDestTag.doAfterBody() == 2);
                                            }
                                            if (notSysDestTag.doEndTag() == 5) {
                                                this.notEqualPool.reuse(notSysDestTag);
                                                return;
                                            }
                                            this.notEqualPool.reuse(notSysDestTag);
                                            // The createPool div is closed and written next to the
                                            // convert div whatever sysDest holds. Because the two
                                            // sysDest checks are opposites, at most one of the two
                                            // buttons appears.
                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.CTYun.name());
                                            out.write("createPool\">\r\n\t\t\t\t\t");
                                            final NestedEqualTag sysDestTag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
                                            sysDestTag.setPageContext(context);
                                            sysDestTag.setParent(notInPoolTag);
                                            sysDestTag.setProperty("sysDest");
                                            sysDestTag.setValue("true");
                                            if (sysDestTag.doStartTag() != 0) {
                                                do {
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    // Same privilege setup as the convert button, but
                                                    // its onclick calls createPool with the clicked
                                                    // button.
                                                    final ButtonTag createPoolButton = (ButtonTag) this.actionButtonPool.get(ButtonTag.class);
                                                    createPoolButton.setPageContext(context);
                                                    createPoolButton.setParent(sysDestTag);
                                                    createPoolButton.setProperty("");
                                                    createPoolButton.setStyleClass("cbs-grey_button");
                                                    createPoolButton.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                                    createPoolButton.setOnclick("createPool(this)");
                                                    createPoolButton.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                    createPoolButton.doStartTag();
                                                    if (createPoolButton.doEndTag() == 5) {
                                                        this.actionButtonPool.reuse(createPoolButton);
                                                        return;
                                                    }
                                                    this.actionButtonPool.reuse(createPoolButton);
                                                    out.write("\r\n\t\t\t\t\t");
                                                } while (sysDestTag.doAfterBody() == 2);
                                            }
                                            if (sysDestTag.doEndTag() == 5) {
                                                this.equalPool.reuse(sysDestTag);
                                                return;
                                            }
                                            this.equalPool.reuse(sysDestTag);
                                            out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                                        } while (notInPoolTag.doAfterBody() == 2);
                                    }
                                    // Handlers end innermost first; each goes back to its pool
                                    // before its parent's doAfterBody runs.
                                    if (notInPoolTag.doEndTag() == 5) {
                                        this.equalPool.reuse(notInPoolTag);
                                        return;
                                    }
                                    this.equalPool.reuse(notInPoolTag);
                                    out.write("\r\n\t\t");
                                } while (singleTypeTag.doAfterBody() == 2);
                            }
                            if (singleTypeTag.doEndTag() == 5) {
                                this.equalPool.reuse(singleTypeTag);
                                return;
                            }
                            this.equalPool.reuse(singleTypeTag);
                            out.write("\r\n\t");
                        } while (nonCloudSourceEditTag.doAfterBody() == 2);
                    }
                    if (nonCloudSourceEditTag.doEndTag() == 5) {
                        this.equalPool.reuse(nonCloudSourceEditTag);
                        return;
                    }
                    this.equalPool.reuse(nonCloudSourceEditTag);
                    out.write("\r\n");
                } while (nonCloudSourceTag.doAfterBody() == 2);
            }
            if (nonCloudSourceTag.doEndTag() == 5) {
                this.equalPool.reuse(nonCloudSourceTag);
                return;
            }
            this.equalPool.reuse(nonCloudSourceTag);
            out.write("\r\n");
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                final JspWriter bufferedOut = writer;
                // A zero buffer size means nothing is held back. Otherwise, once output is
                // committed the rest is flushed; before that, the partial HTML is discarded so
                // error handling starts from an empty body. An IOException here is swallowed so
                // the original error is still reported.
                if (bufferedOut != null && bufferedOut.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            bufferedOut.flush();
                        } else {
                            bufferedOut.clearBuffer();
                        }
                    } catch (IOException e) {
                        // ignored, the original error is reported below
                    }
                }
                // context stays null only if getPageContext failed. In that case there is no
                // page-level handler, and the error is wrapped in a ServletException.
                if (context != null) {
                    context.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
            return;
        } finally {
            // Runs on normal completion, on every SKIP_PAGE return and on errors, so the
            // PageContext always goes back to the factory.
            ecloud_jsp.jspFactory.releasePageContext(context);
        }
    }
    
    /**
     * Writes the access key label. It has no parent because it sits outside any condition.
     */
    private boolean writeAccessKeyLabel(final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent(null);
        tag.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
    
    /**
     * Editable input bound to ctYun.accessKey, 50 characters wide. Its id ctYunAccessKey is the
     * one the inline script validates and clears. The parent is the add-mode condition.
     */
    private boolean writeAccessKeyField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedTextTag tag = (NestedTextTag) this.textPool.get(NestedTextTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.accessKey");
        tag.setSize("50");
        tag.setStyleId("ctYunAccessKey");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.textPool.reuse(tag);
            return true;
        }
        this.textPool.reuse(tag);
        return false;
    }
    
    /**
     * Same binding and id as the add-mode field, but disabled. Browsers do not submit disabled
     * inputs, so in edit mode this form sends no access key back.
     */
    private boolean writeDisabledAccessKeyField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedTextTag tag = (NestedTextTag) this.disabledTextPool.get(NestedTextTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.accessKey");
        tag.setSize("50");
        tag.setDisabled(true);
        tag.setStyleId("ctYunAccessKey");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.disabledTextPool.reuse(tag);
            return true;
        }
        this.disabledTextPool.reuse(tag);
        return false;
    }
    
    /**
     * Writes the secret key label at top level, in every mode.
     */
    private boolean writeSecretKeyLabel(final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent(null);
        tag.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
    
    /**
     * Password input bound to ctYun.accessSecretKey with id ctYunAccessSecretKey, the id
     * validateCTYunDesInput checks.
     */
    private boolean writeSecretKeyField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedPasswordTag tag = (NestedPasswordTag) this.passwordPool.get(NestedPasswordTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.accessSecretKey");
        tag.setSize("50");
        tag.setStyleId("ctYunAccessSecretKey");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.passwordPool.reuse(tag);
            return true;
        }
        this.passwordPool.reuse(tag);
        return false;
    }
    
    /**
     * Disabled password input for edit mode; it keeps the same id so the reset script still finds
     * and clears it.
     */
    private boolean writeDisabledSecretKeyField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedPasswordTag tag = (NestedPasswordTag) this.disabledPasswordPool.get(NestedPasswordTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.accessSecretKey");
        tag.setSize("50");
        tag.setDisabled(true);
        tag.setStyleId("ctYunAccessSecretKey");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.disabledPasswordPool.reuse(tag);
            return true;
        }
        this.disabledPasswordPool.reuse(tag);
        return false;
    }
    
    /**
     * When userDest is "true", writes the checkbox wrapper, an empty label tied to ctYunproxy for
     * checkbox styling, the proxy text and a break. It returns true as soon as either nested
     * helper asks to stop the page.
     */
    private boolean writeUserDestProxy(final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        final NestedEqualTag tag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
        tag.setPageContext(context);
        tag.setParent(null);
        tag.setProperty("userDest");
        tag.setValue("true");
        if (tag.doStartTag() != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                if (this.writeUserDestProxyCheckbox(tag, context)) {
                    return true;
                }
                out.write("\r\n\t<label for=\"ctYunproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                if (this.writeUserDestProxyLabel(tag, context)) {
                    return true;
                }
                out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
            } while (tag.doAfterBody() == 2);
        }
        if (tag.doEndTag() == 5) {
            this.equalPool.reuse(tag);
            return true;
        }
        this.equalPool.reuse(tag);
        return false;
    }
    
    /**
     * Bound to ctYun.proxy with value "true", so a checked box submits "true". The onclick passes
     * the cloud's name to clickCheckbox. Its id is the one resetCtYun unchecks.
     */
    private boolean writeUserDestProxyCheckbox(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedCheckboxTag tag = (NestedCheckboxTag) this.checkboxPool.get(NestedCheckboxTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.proxy");
        tag.setValue("true");
        tag.setStyleId("ctYunproxy");
        tag.setOnclick("clickCheckbox('CTYun')");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.checkboxPool.reuse(tag);
            return true;
        }
        this.checkboxPool.reuse(tag);
        return false;
    }
    
    /**
     * Proxy label under the userDest condition; the cloudSource branch uses the same key.
     */
    private boolean writeUserDestProxyLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
    
    /**
     * Same markup as writeUserDestProxy, but gated on cloudSource being "true" instead of
     * userDest.
     */
    private boolean writeCloudSourceProxy(final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        final NestedEqualTag tag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
        tag.setPageContext(context);
        tag.setParent(null);
        tag.setProperty("cloudSource");
        tag.setValue("true");
        if (tag.doStartTag() != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                if (this.writeCloudSourceProxyCheckbox(tag, context)) {
                    return true;
                }
                out.write("\r\n\t<label for=\"ctYunproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                if (this.writeCloudSourceProxyLabel(tag, context)) {
                    return true;
                }
                out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
            } while (tag.doAfterBody() == 2);
        }
        if (tag.doEndTag() == 5) {
            this.equalPool.reuse(tag);
            return true;
        }
        this.equalPool.reuse(tag);
        return false;
    }
    
    /**
     * Identical settings to the userDest checkbox, so both bind to ctYun.proxy and carry the id
     * ctYunproxy.
     */
    private boolean writeCloudSourceProxyCheckbox(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedCheckboxTag tag = (NestedCheckboxTag) this.checkboxPool.get(NestedCheckboxTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.proxy");
        tag.setValue("true");
        tag.setStyleId("ctYunproxy");
        tag.setOnclick("clickCheckbox('CTYun')");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.checkboxPool.reuse(tag);
            return true;
        }
        this.checkboxPool.reuse(tag);
        return false;
    }
    
    /**
     * Proxy label under the cloudSource condition.
     */
    private boolean writeCloudSourceProxyLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
    
    /**
     * Writes the bucket dropdown block only when ctYun.showBucketList is "true". The block's id
     * ctYunBucketNameDiv and its display:block style are what resetCtYun hides and empties.
     */
    private boolean writeBucketList(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        final JspWriter out = context.getOut();
        final NestedEqualTag tag = (NestedEqualTag) this.equalPool.get(NestedEqualTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.showBucketList");
        tag.setValue("true");
        if (tag.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t\t<div id=\"ctYunBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
                if (this.writeBucketListLabel(tag, context)) {
                    return true;
                }
                out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
                if (this.writeBucketSelect(tag, context)) {
                    return true;
                }
                out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
            } while (tag.doAfterBody() == 2);
        }
        if (tag.doEndTag() == 5) {
            this.equalPool.reuse(tag);
            return true;
        }
        this.equalPool.reuse(tag);
        return false;
    }
    
    /**
     * The bucket label uses the compulsory-name key, the same key as the edit-mode label.
     */
    private boolean writeBucketListLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
    
    /**
     * Options come from ctYun.bucketList, and the selected value binds to ctYun.bucketName. The id
     * ctYunBucketName is the one resetCtYun clears and strips of options.
     */
    private boolean writeBucketSelect(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final SelectTag tag = (SelectTag) this.selectPool.get(SelectTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setOptionsProperty("ctYun.bucketList");
        tag.setProperty("ctYun.bucketName");
        tag.setStyleId("ctYunBucketName");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.selectPool.reuse(tag);
            return true;
        }
        this.selectPool.reuse(tag);
        return false;
    }
    
    /**
     * Edit-mode bucket label; its parent is the cloudSource edit condition.
     */
    private boolean writeBucketNameLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
    
    /**
     * Read-only view of ctYun.bucketName, taken from disabledTextPool. Its id is "bucketName", not
     * the add-mode select's ctYunBucketName, so resetCtYun does not touch it.
     */
    private boolean writeBucketNameField(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final NestedTextTag tag = (NestedTextTag) this.disabledTextPool.get(NestedTextTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setProperty("ctYun.bucketName");
        tag.setSize("50");
        tag.setStyleId("bucketName");
        tag.setDisabled(true);
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.disabledTextPool.reuse(tag);
            return true;
        }
        this.disabledTextPool.reuse(tag);
        return false;
    }
    
    /**
     * Text of the sign-up link; the caller writes the anchor around it in add mode only.
     */
    private boolean writeSignUpLabel(final JspTag parent, final PageContext context) throws Throwable {
        final PageContext pageContext = context;
        context.getOut();
        final MessageTag tag = (MessageTag) this.messagePool.get(MessageTag.class);
        tag.setPageContext(context);
        tag.setParent((Tag) parent);
        tag.setKey("jsp.obs.access.user.backupSets.destination.SignUpECloud");
        tag.doStartTag();
        if (tag.doEndTag() == 5) {
            this.messagePool.reuse(tag);
            return true;
        }
        this.messagePool.reuse(tag);
        return false;
    }
}
