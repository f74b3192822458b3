package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the General tab of the backup set editor as a JSP page. Each private method below emits
 * one custom tag. A method returns true only when that tag's doEndTag asked to skip the rest of
 * the page, and every caller must then stop rendering and return true itself.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
	/**
	 * Each pool hands out handlers of one tag class. Every use of a given pool calls the same
	 * setters, so each reuse overwrites every attribute a previous use set and no value leaks
	 * between tags.
	 */
	private TagHandlerPool equalTagPool;
	/**
	 * This pool is kept apart from equalTagPool because its tags also set a bean name. Sharing one
	 * pool would let a reused handler keep a name it was never given.
	 */
	private TagHandlerPool equalNamedTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool propertyTagPool;
	private TagHandlerPool notEqualTagPool;
	/**
	 * This pool and displayTypeTextTagPool differ only in whether styleId is set, so they must
	 * stay separate for the same reason.
	 */
	private TagHandlerPool displayOsTextTagPool;
	private TagHandlerPool osTextTagPool;
	private TagHandlerPool selectTagPool;
	private TagHandlerPool displayTypeTextTagPool;
	private TagHandlerPool hiddenTagPool;
	
	/**
	 * Writes script that shows the .shadowProtectEncryption elements when
	 * general.shadowProtect.encryptionEnabled equals "true". For any other value, or a missing
	 * one, nothing is written and the elements keep whatever state other script gives them.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	//  nested:equal
	NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	_jspx_th_nested_005fequal_005f2.setPageContext(context);
	_jspx_th_nested_005fequal_005f2.setParent((Tag) parent);
	_jspx_th_nested_005fequal_005f2.setProperty("general.shadowProtect.encryptionEnabled");
	// The comparison is against the string "true", so a Boolean property matches only when it
	// renders as exactly that text.
	_jspx_th_nested_005fequal_005f2.setValue("true");
	int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
	// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN. Otherwise it runs at
	// most once.
	if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
		do {
			out.write("\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	}
	// A handler whose tag ends the page is not returned to its pool, and neither is one whose tag
	// throws. Only a normal finish reaches reuse.
	if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
	return false;
}

/**
 * When the named bean is preempted, writes script that makes the encryption rows follow the
 * current state of the #encryptionEnabled checkbox. A checked box shows them and an unchecked box
 * hides them.
 */
private boolean _jspx_meth_nested_005fequal_005f8(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	//  nested:equal
	NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
	_jspx_th_nested_005fequal_005f8.setPageContext(context);
	_jspx_th_nested_005fequal_005f8.setParent((Tag) parent);
	// The name makes general.preempted resolve against the EditTabsBeanRoot bean rather than the
	// enclosing nested property. That differs from the relative "preempted" tests further down.
	_jspx_th_nested_005fequal_005f8.setName("EditTabsBeanRoot");
	_jspx_th_nested_005fequal_005f8.setProperty("general.preempted");
	_jspx_th_nested_005fequal_005f8.setValue("true");
	int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
	if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
		do {
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\tif ($('#encryptionEnabled').prop('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t");
			int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	}
	if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE)
		return true;
	equalNamedTagPool.reuse(_jspx_th_nested_005fequal_005f8);
	return false;
}

/**
 * Writes the localized text for the given message key.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  bean:message
	MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f0.setPageContext(context);
	_jspx_th_bean_005fmessage_005f0.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.General");
	int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
	if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
	return false;
}

private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  bean:message
	MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f1.setPageContext(context);
	_jspx_th_bean_005fmessage_005f1.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f1.setKey("GLOBAL.UserProfile.ID");
	int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
	if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
	return false;
}

/**
 * Prints general.id from the current nesting level.
 */
private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested:write
	NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
	_jspx_th_nested_005fwrite_005f0.setPageContext(context);
	_jspx_th_nested_005fwrite_005f0.setParent((Tag) parent);
	_jspx_th_nested_005fwrite_005f0.setProperty("general.id");
	int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
	if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
	return false;
}

private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  bean:message
	MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f2.setPageContext(context);
	_jspx_th_bean_005fmessage_005f2.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.general.Name");
	int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
	if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
	return false;
}

private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  bean:message
	MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f3.setPageContext(context);
	_jspx_th_bean_005fmessage_005f3.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.Owner");
	int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
	if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
	return false;
}

private boolean _jspx_meth_nested_005fwrite_005f1(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested:write
	NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
	_jspx_th_nested_005fwrite_005f1.setPageContext(context);
	_jspx_th_nested_005fwrite_005f1.setParent((Tag) parent);
	_jspx_th_nested_005fwrite_005f1.setProperty("general.owner");
	int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
	if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
	return false;
}

/**
 * Writes a script return of #backupSetType's value, but only when "preempted" is not "true". When
 * it is "true", the surrounding script gets no return statement from here.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	//  nested:notEqual
	NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
	_jspx_th_nested_005fnotEqual_005f1.setPageContext(context);
	_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) parent);
	_jspx_th_nested_005fnotEqual_005f1.setProperty("preempted");
	_jspx_th_nested_005fnotEqual_005f1.setValue("true");
	int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
	if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
		do {
			// This reads #backupSetType, an id carried by both the hidden type field and the type
			// select. Keep those ids in step with this script.
			out.write("\r\n\t\treturn $(\"#backupSetType\").val();\r\n\t");
			int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	}
	if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
	return false;
}

/**
 * Uses the same key as _jspx_meth_bean_005fmessage_005f5. The Platform label is written from two
 * separate places.
 */
private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  bean:message
	MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f4.setPageContext(context);
	_jspx_th_bean_005fmessage_005f4.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Platform");
	int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
	if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
	return false;
}

/**
 * Display-only copy of the OS. Browsers do not submit disabled inputs, so this field never posts
 * displayOS back. The value is carried by the backupSetOS field instead.
 */
private boolean _jspx_meth_nested_005ftext_005f0(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested:text
	NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) displayOsTextTagPool.get(NestedTextTag.class);
	_jspx_th_nested_005ftext_005f0.setPageContext(context);
	_jspx_th_nested_005ftext_005f0.setParent((Tag) parent);
	_jspx_th_nested_005ftext_005f0.setProperty("displayOS");
	_jspx_th_nested_005ftext_005f0.setSize("50");
	_jspx_th_nested_005ftext_005f0.setDisabled(true);
	_jspx_th_nested_005ftext_005f0.setStyleId("displayOS");
	int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
	if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	displayOsTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
	return false;
}

/**
 * A text input hidden with CSS is still submitted, unlike the disabled display field. It posts
 * "os" while staying out of view.
 */
private boolean _jspx_meth_nested_005ftext_005f1(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested:text
	NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) osTextTagPool.get(NestedTextTag.class);
	_jspx_th_nested_005ftext_005f1.setPageContext(context);
	_jspx_th_nested_005ftext_005f1.setParent((Tag) parent);
	_jspx_th_nested_005ftext_005f1.setProperty("os");
	// Shares the id backupSetOS with the OS select. Script that looks up #backupSetOS reaches
	// whichever of the two the page emits.
	_jspx_th_nested_005ftext_005f1.setStyleId("backupSetOS");
	_jspx_th_nested_005ftext_005f1.setStyle("display:none");
	int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
	if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	osTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
	return false;
}

private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  bean:message
	MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
	_jspx_th_bean_005fmessage_005f5.setPageContext(context);
	_jspx_th_bean_005fmessage_005f5.setParent((Tag) parent);
	_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Platform");
	int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
	if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
	return false;
}

/**
 * OS select filled from osList and bound to "os". A change calls changeOS with the chosen value.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested-priv:select
	SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(context);
	_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("osList");
	_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("os");
	_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
	_jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("backupSetOS");
	int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
	return false;
}

/**
 * Display-only type text. Being disabled, it is never submitted.
 */
private boolean _jspx_meth_nested_005ftext_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested:text
	NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) displayTypeTextTagPool.get(NestedTextTag.class);
	_jspx_th_nested_005ftext_005f2.setPageContext(context);
	_jspx_th_nested_005ftext_005f2.setParent((Tag) parent);
	_jspx_th_nested_005ftext_005f2.setProperty("displayType");
	_jspx_th_nested_005ftext_005f2.setSize("50");
	_jspx_th_nested_005ftext_005f2.setDisabled(true);
	int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
	if (_jspx_th_nested_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	displayTypeTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
	return false;
}

/**
 * Posts "type" under the id backupSetType, the same id the type select uses. Script reading
 * #backupSetType therefore works with either field.
 */
private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested:hidden
	NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
	_jspx_th_nested_005fhidden_005f0.setPageContext(context);
	_jspx_th_nested_005fhidden_005f0.setParent((Tag) parent);
	_jspx_th_nested_005fhidden_005f0.setProperty("type");
	_jspx_th_nested_005fhidden_005f0.setStyleId("backupSetType");
	int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
	if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
	return false;
}

/**
 * Includes the run type fragment nested under cloudFileBackup. The include runs inside the nest,
 * so nested tags in the fragment resolve relative to that property.
 */
private boolean _jspx_meth_nested_005fnest_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f2 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f2.setPageContext(context);
	_jspx_th_nested_005fnest_005f2.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f2.setProperty("cloudFileBackup");
	int _jspx_eval_nested_005fnest_005f2 = _jspx_th_nested_005fnest_005f2.doStartTag();
	if (_jspx_eval_nested_005fnest_005f2 != Tag.SKIP_BODY) {
		// For any start result other than SKIP_BODY or EVAL_BODY_INCLUDE, the body is buffered:
		// out is switched to a body writer owned by the tag.
		if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f2);
		do {
			out.write("\r\n\t\t\t");
			// The include writes into the current out, which may be the tag's body buffer. It does
			// not flush, because flushing a body buffer is not allowed.
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f2.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		// Restores the enclosing writer. Skipping this leaves later output going into the tag's
		// buffer.
		if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	if (_jspx_th_nested_005fnest_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f2);
	return false;
}

/**
 * Same fragment as the cloudFileBackup nest, here under office365.
 */
private boolean _jspx_meth_nested_005fnest_005f3(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f3 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f3.setPageContext(context);
	_jspx_th_nested_005fnest_005f3.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f3.setProperty("office365");
	int _jspx_eval_nested_005fnest_005f3 = _jspx_th_nested_005fnest_005f3.doStartTag();
	if (_jspx_eval_nested_005fnest_005f3 != Tag.SKIP_BODY) {
		if (_jspx_eval_nested_005fnest_005f3 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f3);
		do {
			out.write("\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f3.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_005fnest_005f3 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	if (_jspx_th_nested_005fnest_005f3.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f3);
	return false;
}

/**
 * Same fragment again, under gws.
 */
private boolean _jspx_meth_nested_005fnest_005f4(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f4 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f4.setPageContext(context);
	_jspx_th_nested_005fnest_005f4.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f4.setProperty("gws");
	int _jspx_eval_nested_005fnest_005f4 = _jspx_th_nested_005fnest_005f4.doStartTag();
	if (_jspx_eval_nested_005fnest_005f4 != Tag.SKIP_BODY) {
		if (_jspx_eval_nested_005fnest_005f4 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f4);
		do {
			out.write("\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f4.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_005fnest_005f4 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	if (_jspx_th_nested_005fnest_005f4.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f4);
	return false;
}

/**
 * Windows type select. Its id matches the option list name, windowsTypeList, and a change calls
 * changeType.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested-priv:select
	SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(context);
	_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("windowsTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("winType");
	_jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("windowsTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeType(this.value)");
	int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
	return false;
}

/**
 * Mac type select, following the same pattern as the Windows one but with macTypeList.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested-priv:select
	SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(context);
	_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("macTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("macType");
	_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("macTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeType(this.value)");
	int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
	return false;
}

/**
 * Linux type select, following the same pattern with linuxTypeList.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested-priv:select
	SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(context);
	_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("linuxTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("linuxType");
	_jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("linuxTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f3.setOnchange("changeType(this.value)");
	int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
	return false;
}

/**
 * Emits the editable type select only when "preempted" is not "true".
 */
private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	//  nested:notEqual
	NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
	_jspx_th_nested_005fnotEqual_005f8.setPageContext(context);
	_jspx_th_nested_005fnotEqual_005f8.setParent((Tag) parent);
	_jspx_th_nested_005fnotEqual_005f8.setProperty("preempted");
	_jspx_th_nested_005fnotEqual_005f8.setValue("true");
	int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
	if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
		do {
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			// The child gets this tag as its parent so nested lookups resolve inside it. If the
			// child ends the page, return at once and leave this handler out of the pool.
			if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fnotEqual_005f8, context))
				return true;
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	}
	if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE)
		return true;
	notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
	return false;
}

/**
 * Type select bound to "type" under the id backupSetType. A change calls typeListUpdate with the
 * element itself rather than its value.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested-priv:select
	SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(context);
	_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) parent);
	_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("backupSetTypeList");
	_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("type");
	_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("typeListUpdate(this)");
	_jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("backupSetType");
	int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
	if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE)
		return true;
	selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
	return false;
}

/**
 * Same fragments as the earlier nests, emitted for a second location on the page, starting with
 * cloudFileBackup.
 */
private boolean _jspx_meth_nested_005fnest_005f5(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f5 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f5.setPageContext(context);
	_jspx_th_nested_005fnest_005f5.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f5.setProperty("cloudFileBackup");
	int _jspx_eval_nested_005fnest_005f5 = _jspx_th_nested_005fnest_005f5.doStartTag();
	if (_jspx_eval_nested_005fnest_005f5 != Tag.SKIP_BODY) {
		if (_jspx_eval_nested_005fnest_005f5 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f5);
		do {
			out.write("\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f5.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_005fnest_005f5 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	if (_jspx_th_nested_005fnest_005f5.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f5);
	return false;
}

private boolean _jspx_meth_nested_005fnest_005f6(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f6 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f6.setPageContext(context);
	_jspx_th_nested_005fnest_005f6.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f6.setProperty("office365");
	int _jspx_eval_nested_005fnest_005f6 = _jspx_th_nested_005fnest_005f6.doStartTag();
	if (_jspx_eval_nested_005fnest_005f6 != Tag.SKIP_BODY) {
		if (_jspx_eval_nested_005fnest_005f6 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f6);
		do {
			out.write("\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f6.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_005fnest_005f6 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	if (_jspx_th_nested_005fnest_005f6.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f6);
	return false;
}

private boolean _jspx_meth_nested_005fnest_005f7(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f7 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f7.setPageContext(context);
	_jspx_th_nested_005fnest_005f7.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f7.setProperty("gws");
	int _jspx_eval_nested_005fnest_005f7 = _jspx_th_nested_005fnest_005f7.doStartTag();
	if (_jspx_eval_nested_005fnest_005f7 != Tag.SKIP_BODY) {
		if (_jspx_eval_nested_005fnest_005f7 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f7);
		do {
			out.write("\r\n\t\t\t");
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f7.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_005fnest_005f7 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	if (_jspx_th_nested_005fnest_005f7.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f7);
	return false;
}
}
