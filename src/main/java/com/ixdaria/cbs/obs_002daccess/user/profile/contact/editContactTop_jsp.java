/*
 * Renders the contact section of a user profile page as HTML, binding each form field to a
 * property of the bean named EditContactBean. _jspService checks the HTTP method and opens a page
 * context. It then writes an inline script, a heading, two hidden fields, six text fields and an
 * encryption checkbox. Labels, hidden fields and the read-only check are written by private helper
 * methods, and every tag handler is borrowed from pools that _jspInit creates and _jspDestroy
 * frees. The script enables or disables the email field, and when the encryption box is ticked it
 * opens a modal dialog holding an iframe that points at the certificate upload action. A tag whose
 * end reports SKIP_PAGE ends the response early, and any other failure goes to the page context's
 * error handling.
 */
package com.ixdaria.cbs.obs_002daccess.user.profile.contact;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.profile.UploadReceiverDigitalCertificate;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.struts.taglib.nested.NestedRootTag;

public final class editContactTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * The single factory that hands out each request's page context; _jspService returns that
   * context to it in its finally block.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Filled once when the class loads, and LinkedHashSet keeps insertion order. The getters below
    // return these same set objects rather than copies.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(4);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.profile.UploadReceiverDigitalCertificate");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  }

  /**
   * One pool per distinct tag use. A handler is borrowed with get and handed back with reuse only
   * after its end tag completes normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_rootTag;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text;
  /**
   * Used only for the email field, so that handler is pooled apart from the other text fields,
   * which share _jspx_tagPool_html_text.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_property_styleId_onkeypress_maxlength_name_size;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox;

  /**
   * volatile so that the double-checked locking in the two lazy getters below publishes a fully
   * built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false tells the container not to raise an error when an EL expression names an
   * identifier it cannot resolve.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Fetches the EL expression factory from the application's JSP context the first time it is
   * asked for. The second null check inside the lock stops two threads that both saw null from
   * fetching it twice.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Uses the same once-only lazy pattern as the expression factory, this time for the container's
   * instance manager built from this servlet's config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Creates every tag pool from the servlet config. It must run before the first _jspService call,
   * because each render borrows from these fields and would hit null otherwise.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_rootTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_text = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_text_property_styleId_onkeypress_maxlength_name_size = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_checkbox = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per pool. A pool added there needs a matching
   * release here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_rootTag.release();
    _jspx_tagPool_nested_notEqual.release();
    _jspx_tagPool_bean_message.release();
    _jspx_tagPool_nested_hidden.release();
    _jspx_tagPool_html_text.release();
    _jspx_tagPool_html_text_property_styleId_onkeypress_maxlength_name_size.release();
    _jspx_tagPool_html_checkbox.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches, so an error page forwarded here from a
    // request with any method still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body. No page context is opened for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 error with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and UTF-8 charset are set before the page context and its writer exist,
      // so the encoding applies to everything written afterwards.
      response.setContentType("text/html; charset=utf-8");

      // The arguments mean no error page URL, a session is required, an 8192-character buffer is
      // used and auto-flush is on. The context obtained here must be released in the finally block
      // even if rendering fails.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;



      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

// The root tag names EditContactBean as the bean that the nested field tags resolve their property
// paths against, so contactId, emailBean.email, phone1 and the rest are read from it. Every tag
// below takes this handler as its parent.
NestedRootTag _jspx_th_nested_rootTag_0 = (NestedRootTag) _jspx_tagPool_nested_rootTag.get(NestedRootTag.class);
_jspx_th_nested_rootTag_0.setPageContext(_jspx_page_context);
_jspx_th_nested_rootTag_0.setParent(null);
_jspx_th_nested_rootTag_0.setName("EditContactBean");
int _jspx_eval_nested_rootTag_0 = _jspx_th_nested_rootTag_0.doStartTag();
// SKIP_BODY leaves out the whole script and form. EVAL_BODY_INCLUDE writes the body straight to
// the page writer. Any other result swaps out for a buffered body writer, which is popped again
// after the loop.
if (_jspx_eval_nested_rootTag_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
	if (_jspx_eval_nested_rootTag_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
		out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_rootTag_0);
	}
	// Writes the body once, then again each time doAfterBody returns EVAL_BODY_AGAIN.
	do {

	// The following implements the function for the enable email encryption feature.
	// We begin by enabling or disabling the email address text field.
	

		out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetEmailEnable();\r\n});\r\n\r\nfunction setEmailEnable() {\r\n\t");
		// Fills in the body of the script function setEmailEnable only when the bean's readOnly
		// property is not "true"; in read-only mode that function stays empty. A true result means
		// a tag asked to skip the rest of the page, so rendering stops here, as it does after
		// every helper call below.
		if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		// Starts setEnableEmailEncrypt, which the encryption checkbox calls with its own element
		// id as the argument.
		out.write("\r\n}\r\n\r\nfunction setEnableEmailEncrypt(checkbox) {\r\n\t");
		out.write('\r');
		out.write('\n');
		out.write('\t');

	// The following creates or loads the iframe for the UploadReceiverDigitalCertificate.do
	// pop up. This frame will be inside a jQueryUI dialog box, and for every invocation we
	// will just reuse the frame and reset the location so you only ever have a single iframe
	// for this feature.

		out.write("\r\n\tif ($('#' + checkbox).prop('checked')) {\r\n\t\t$('#loadValues').val(\"false\");\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t$(\"#modalLayer\").show();\r\n\t\tvar frameid = \"emailEncryptionFrame\";\r\n\t\tvar $emailEncryptionFrame = $(\"#\" + frameid);\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\tvar emailAddress = $(\"#emailAddress\").val();\r\n\t\tif (!validateField(\"emailBean.email\", EMPTY_EMAIL)) {\r\n\t\t\t");
		out.write("\r\n\t\t\t");
		// In the script, if validateField rejects the emailBean.email field, the box is unticked
		// again, the button table is shown again and the handler returns false before any frame or
		// dialog is made.
		out.write("\r\n\t\t\t$('#' + checkbox).prop('checked', false);\r\n\t\t\t$(\".css-buttons-table\").show();\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
		// The frame with id emailEncryptionFrame is built only when the page does not already have
		// one and is placed in a detached div. On later checks the existing frame is reloaded by
		// assigning its own src back to it.
		out.write("\r\n\t\tif ($emailEncryptionFrame.length == 0) {\r\n\t\t\t$emailEncryptionFrame = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"/cbs/obs/access/user/profile/UploadReceiverDigitalCertificate.do?emailAddress=' + emailAddress + '&");
		// Completes the frame URL: after the emailAddress value read from the field with id
		// emailAddress, it appends from= followed by the name of
		// UploadReceiverDigitalCertificate.From.USER_CONTACT.
		out.print("from");
		out.write("=");
		out.print(UploadReceiverDigitalCertificate.From.USER_CONTACT.getName());
		out.write("\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t// $emailEncryptionFrame.appendTo('body');\r\n\t\t\t$emailEncryptionFrame.appendTo(frameContainer);\r\n\t\t} else {\r\n\t\t\t$emailEncryptionFrame.attr(\"src\", $emailEncryptionFrame.attr(\"src\"));\r\n\t\t}\r\n\t\t");
		out.write("\r\n\t\t");

	// The following is using jQueryUI and offers an attractive dialog interface.
	// Options used
	// width 			= Set the width
	// height 			= Set the height
	// position 		= Display the dialog box in the center of the client window.
	// modal			= Makes it so no other page can have focus until this dialog has closed.

		out.write("\r\n\t\tvar width = getWidth(");
		// Passes the literal 2147483647 to the page's getWidth and getHeight script functions. The
		// dialog takes the returned sizes, and the frame inside it is then narrowed by 25 pixels
		// and shortened by 5.
		out.print(Integer.MAX_VALUE);
		out.write(");\r\n\t\tvar height = getHeight(");
		out.print(Integer.MAX_VALUE);
		// The dialog is modal and centred, and its title bar is hidden as soon as it opens.
		out.write(");\r\n\t\t$emailEncryptionFrame.dialog({\r\n\t\t\ttitle: \"\",\r\n\t\t\tmodal: true,\r\n\t\t\tposition: 'center',\r\n\t\t\twidth: width,\r\n\t\t\theight: height,\r\n\t\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t}).width(width - 25).height(height - 5);\r\n\t\t");
		// Once the dialog is showing, the modal layer shown at the start of the handler is hidden
		// again. Unticking the box instead calls setEmailEnable, which re-enables the email field
		// when the page is not read-only.
		out.write("\r\n\t\t$(\"#modalLayer\").hide();\r\n\t} else {\r\n\t\tsetEmailEnable();\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
		// Writes the heading text stored under the key GLOBAL.UserProfile.Contact.
		if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
		// Two hidden fields, contactId and loadValues, travel with the form. The script separately
		// writes "false" into the element with id loadValues before it opens the dialog.
		if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("\r\n\t\t");
		if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("\r\n\t\t");
		// Writes the label for the name field, followed by a line break.
		if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("<br>\r\n\t\t");

		// Each editable field repeats the same steps. It borrows a TextTag, makes the root tag its
		// parent and binds one property of EditContactBean. It then sets the display size, hands
		// over the ContactsSettings write privilege name, runs start and end, and returns the
		// handler to its pool.
		TextTag _jspx_th_html_text_0 = (TextTag) _jspx_tagPool_html_text.get(TextTag.class);
		_jspx_th_html_text_0.setPageContext(_jspx_page_context);
		_jspx_th_html_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_0.setProperty("name");
		_jspx_th_html_text_0.setSize("50");
		_jspx_th_html_text_0.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_0.doStartTag();
		if (_jspx_th_html_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text.reuse(_jspx_th_html_text_0);
		out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
		if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("<br>\r\n\t\t");

		// The email field comes from its own pool. Its styleId emailAddress is the element id that
		// the script disables and reads the address from when building the certificate frame URL,
		// so the two must stay equal.
		TextTag _jspx_th_html_text_1 = (TextTag) _jspx_tagPool_html_text_property_styleId_onkeypress_maxlength_name_size.get(TextTag.class);
		_jspx_th_html_text_1.setPageContext(_jspx_page_context);
		_jspx_th_html_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_1.setProperty("emailBean.email");
		_jspx_th_html_text_1.setSize("50");
		_jspx_th_html_text_1.setStyleId("emailAddress");
		_jspx_th_html_text_1.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_1.doStartTag();
		if (_jspx_th_html_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text_property_styleId_onkeypress_maxlength_name_size.reuse(_jspx_th_html_text_1);
		out.write("<br>\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");

			// The checkbox submits "true" for emailBean.encrypt when ticked. Its styleId
			// enableEmailEncryption must match both the id passed in its onclick call and the id
			// checked in the readOnly script, or toggling the field and opening the dialog stop
			// finding it.
			CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag) _jspx_tagPool_html_checkbox.get(CheckboxTag.class);
			_jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
			_jspx_th_html_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
			_jspx_th_html_checkbox_0.setProperty("emailBean.encrypt");
			_jspx_th_html_checkbox_0.setValue("true");
			_jspx_th_html_checkbox_0.setOnclick("setEnableEmailEncrypt('enableEmailEncryption')");
			_jspx_th_html_checkbox_0.setStyleId("enableEmailEncryption");
			_jspx_th_html_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
			_jspx_th_html_checkbox_0.doStartTag();
			if (_jspx_th_html_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_html_checkbox.reuse(_jspx_th_html_checkbox_0);
			out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
			// Writes the checkbox caption inside the same label element as the checkbox and its
			// control div.
			if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_rootTag_0, _jspx_page_context))
				return;
			out.write("\r\n\t\t</label>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
			if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_rootTag_0, _jspx_page_context))
				return;
			out.write("<br>\r\n\t\t");

		// The address field is the only one with size 80; name, email, company, website and both
		// phone fields use 50.
		TextTag _jspx_th_html_text_2 = (TextTag) _jspx_tagPool_html_text.get(TextTag.class);
		_jspx_th_html_text_2.setPageContext(_jspx_page_context);
		_jspx_th_html_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_2.setProperty("address");
		_jspx_th_html_text_2.setSize("80");
		_jspx_th_html_text_2.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_2.doStartTag();
		if (_jspx_th_html_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text.reuse(_jspx_th_html_text_2);
		out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
		if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("<br>\r\n\t\t");

		// Company, website, phone1 and phone2 each follow the same pattern, with their own
		// property and label key.
		TextTag _jspx_th_html_text_3 = (TextTag) _jspx_tagPool_html_text.get(TextTag.class);
		_jspx_th_html_text_3.setPageContext(_jspx_page_context);
		_jspx_th_html_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_3.setProperty("company");
		_jspx_th_html_text_3.setSize("50");
		_jspx_th_html_text_3.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_3.doStartTag();
		if (_jspx_th_html_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text.reuse(_jspx_th_html_text_3);
		out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
		if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("<br>\r\n\t\t");

		TextTag _jspx_th_html_text_4 = (TextTag) _jspx_tagPool_html_text.get(TextTag.class);
		_jspx_th_html_text_4.setPageContext(_jspx_page_context);
		_jspx_th_html_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_4.setProperty("website");
		_jspx_th_html_text_4.setSize("50");
		_jspx_th_html_text_4.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_4.doStartTag();
		if (_jspx_th_html_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text.reuse(_jspx_th_html_text_4);
		out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
		if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("<br>\r\n\t\t");

		TextTag _jspx_th_html_text_5 = (TextTag) _jspx_tagPool_html_text.get(TextTag.class);
		_jspx_th_html_text_5.setPageContext(_jspx_page_context);
		_jspx_th_html_text_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_5.setProperty("phone1");
		_jspx_th_html_text_5.setSize("50");
		_jspx_th_html_text_5.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_5.doStartTag();
		if (_jspx_th_html_text_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text.reuse(_jspx_th_html_text_5);
		out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
		if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_rootTag_0, _jspx_page_context))
			return;
		out.write("<br>\r\n\t\t");

		TextTag _jspx_th_html_text_6 = (TextTag) _jspx_tagPool_html_text.get(TextTag.class);
		_jspx_th_html_text_6.setPageContext(_jspx_page_context);
		_jspx_th_html_text_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
		_jspx_th_html_text_6.setProperty("phone2");
		_jspx_th_html_text_6.setSize("50");
		_jspx_th_html_text_6.setWritePrivileges(PrivilegeConstant$Privilege.ContactsSettings.getWriteName());
		_jspx_th_html_text_6.doStartTag();
		if (_jspx_th_html_text_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		_jspx_tagPool_html_text.reuse(_jspx_th_html_text_6);
		out.write("\r\n\t</div>\r\n</div>\r\n");
		// doAfterBody decides whether the whole body is written again; any result other than
		// EVAL_BODY_AGAIN ends the loop.
		int evalDoAfterBody = _jspx_th_nested_rootTag_0.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
	// Only the buffered case pushed a body writer, so only that case pops it, which points out
	// back at the enclosing writer.
	if (_jspx_eval_nested_rootTag_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
		out = _jspx_page_context.popBody();
	}
}
// The root tag's end runs after its body. SKIP_PAGE here ends the response before the handler is
// handed back to its pool.
if (_jspx_th_nested_rootTag_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return;
}
_jspx_tagPool_nested_rootTag.reuse(_jspx_th_nested_rootTag_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a normal early end and is dropped silently; any other throwable is
      // reported.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // out may still point at the root tag's buffered body writer, so the page's own writer is
        // restored before the buffer is handled.
        out = _jspx_out;
        // If part of the response has already been committed, the buffer is flushed; otherwise the
        // partial page is discarded so error output starts cleanly. An IOException while doing
        // this is ignored, so the original throwable is the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the error goes to that context's exception handling. If the context
        // was never obtained, the throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on success, on an early return and on error, so the page context is always handed
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the body of setEmailEnable, which disables the email field while the encryption box is
   * ticked and enables it otherwise. The body is written only when the bean's readOnly property
   * does not equal "true". Returns true only when the tag's end asks to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the current writer from the page context, which is the root tag's body writer when
    // that tag buffered its body.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.nested.logic.NestedNotEqualTag
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write("\r\n\tif ($('#enableEmailEncryption').prop('checked')) {\r\n\t\t$('#emailAddress').prop('disabled', true);\r\n\t} else {\r\n\t\t$('#emailAddress').prop('disabled', false);\r\n\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Like every message helper below, this writes the text stored under one resource key, here the
   * page heading, and returns true only when the tag's end asks to skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_0.setKey("GLOBAL.UserProfile.Contact");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the hidden field for the bean's contactId, so that value is sent back when the form is
   * submitted.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.nested.html.NestedHiddenTag
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_nested_hidden_0.setProperty("contactId");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the hidden field for the bean's loadValues property. It follows the contactId field and
   * uses the same pooled hidden-tag handler type.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.nested.html.NestedHiddenTag
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_nested_hidden_1.setProperty("loadValues");
    _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label text for the name field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.userProfile.contact.Name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Label text for the email field, written just above the field whose id is emailAddress.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.userProfile.contact.Email");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Label text for the encryption checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.userProfile.contact.EncryptEmail");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Label text for the address field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.userProfile.contact.Address");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Label text for the company field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.userProfile.contact.Company");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Label text for the website field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.userProfile.contact.Website");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Label text for the first phone field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.userProfile.contact.Phone1");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Label text for the second phone field, the last label on the form.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_rootTag_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_rootTag_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.userProfile.contact.Phone2");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_8);
    return false;
  }
}
