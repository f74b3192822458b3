/*
 * Renders the top half of a contact-editing form as an HTML fragment: a client-side script block,
 * then a Struts nested form rooted at the EditContactBean attribute, with labelled inputs for
 * name, email, address, company, website and two phone numbers, plus an email-encryption checkbox.
 * _jspInit must run first to create one tag-handler pool per distinct tag setup, which _jspService
 * and its helpers share and _jspDestroy releases. _jspService writes the static markup and hands
 * the form body to the root method, which calls one helper per tag in page order. Every helper
 * borrows a handler, sets its page context, parent and attributes, runs doStartTag and doEndTag,
 * returns the handler to its pool and returns true only when the tag asked to skip the rest of the
 * page. A true result passes up through each caller so output stops at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * The pools and factory references are instance fields set once in _jspInit and read by every
 * request; state for one request lives only in locals and the PageContext.
 */
public final class editBccContactTop_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared default factory, used at init to reach the application context and, on each request,
	 * to allocate and later release the PageContext.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Nothing in this class assigns this map, so getDependants returns null.
	 */
	private static Map<String, Long> _jspx_dependants;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Pool for the single nested:root handler; the root tag is the parent of every other tag on
	 * the page.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot;

	/**
	 * Pool shared by all nine bean:message helpers, since they set the same attribute (only the
	 * key).
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage;

	/**
	 * Pool for the hidden-field handler that carries contactId.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden;

	/**
	 * Pool for text inputs that set only property and size, used by the name, address, company,
	 * website and both phone fields.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext;

	/**
	 * Separate pool for text inputs that also set styleId; handlers are pooled by the set of
	 * attributes they receive, and only the email field sets styleId.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId;

	/**
	 * Pool for the encryption checkbox handler.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox;

	private ExpressionFactory _el_expressionfactory;

	private InstanceManager _jsp_instancemanager;

	/**
	 * Must run before any request is served: every helper calls get on one of these pools, so an
	 * unset pool would fail with a NullPointerException.
	 */
	public void _jspInit() {
		_005fjspx_005ftagPool_005fnested_005froot = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fmessage = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fhidden = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005ftext = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fcheckbox = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Frees the handlers held by each pool; no request may use the pools after this.
	 */
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fnested_005froot.release();
		_005fjspx_005ftagPool_005fbean_005fmessage.release();
		_005fjspx_005ftagPool_005fnested_005fhidden.release();
		_005fjspx_005ftagPool_005fnested_005ftext.release();
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId.release();
		_005fjspx_005ftagPool_005fnested_005fcheckbox.release();
	}

	/**
	 * Writes the fragment for one request: script, the opening wrapper divs, the form body, then
	 * the closing divs. If the form body reports skip-page, the method returns before the closing
	 * divs are written, and the finally block still releases the PageContext.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		Object objPageContext = null;
		Object objWriter = null;
		editBccContactTop_jsp me = this;
		JspWriter out = null;
		PageContext pageContext = null;
		try {
			// The charset must be set before the writer is obtained, so the page writer encodes
			// the fragment as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required, output is buffered in 8192 bytes and the
			// buffer flushes automatically when full.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			jakarta.servlet.ServletContext application = pageContext.getServletContext();
			jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
			jakarta.servlet.http.HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			objWriter = out;

			// The script's IDs must match the tags below: emailAddress is the styleId of the email
			// input and enableEmailEncryption is the checkbox's styleId. On page load
			// setEmailEnable disables the email input if the checkbox is already ticked; ticking
			// the checkbox runs setEnableEmailEncrypt, which first requires a non-empty email
			// field and unticks the box if it is empty.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput()  {\r\n\tif (!validateField(\"emailBean.email\", EMPTY_EMAIL)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateEmail(\"emailBean.email\")) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n$(document).ready(function() {\r\n\tsetEmailEnable();\r\n});\r\n\t\r\n\t\r\nfunction setEmailEnable() {\r\n\tif ($('#enableEmailEncryption').attr('checked')) {\r\n\t\t$('#emailAddress').prop('disabled', true);\r\n\t}\r\n}\r\n\r\nfunction setEnableEmailEncrypt(checkbox) {\r\n\tif ($('#' + checkbox).attr('checked')) {\r\n\t\t$('#loadValues').val(\"false\");\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t$(\"#modalLayer\").show();\r\n\t\tvar frameid = \"emailEncryptionFrame\";\r\n\t\tvar $emailEncryptionFrame = $(\"#\" + frameid);\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\tvar emailAddress = $(\"#emailAddress\").val();\r\n\t\tif (!validateField(\"emailBean.email\", EMPTY_EMAIL)) {\r\n\t\t\t\t$('#' + checkbox).attr('checked', false)\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t// check if the iframe exists already and reuse it\r\n\t\tif ($emailEncryptionFrame.length==0) {\r\n");
			// The iframe is built once and passes the typed email as an encoded query parameter;
			// on later ticks the existing frame's src is assigned to itself, which reloads it
			// rather than creating a second frame.
			out.write("\t\t\t$emailEncryptionFrame = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"/cbs/obs/access/user/profile/UploadReceiverDigitalCertificate.do?emailAddress=' + encodeURIComponent(emailAddress) + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t// $emailEncryptionFrame.appendTo('body');\r\n\t\t\t$emailEncryptionFrame.appendTo(frameContainer);\r\n\t\t} else {\r\n\t\t\t$emailEncryptionFrame.attr(\"src\", $emailEncryptionFrame.attr(\"src\"));\r\n\t\t}\r\n\t\t//var width = 700;\r\n\t\t// height = 200;\r\n\t\tvar width = getWidth(");
			// Writes the decimal text of Integer.MAX_VALUE into the script as the argument to
			// getWidth, and the same again for getHeight below.
			out.print(Integer.MAX_VALUE);
			out.write(");\r\n\t\tvar height = getHeight(");
			out.print(Integer.MAX_VALUE);
			// The dialog is modal, its title bar is hidden when it opens, and the frame is sized
			// 25 pixels narrower and 5 pixels shorter than the computed size; the wrapper divs
			// opened here are closed after the form body.
			out.write(");\r\n\t\t$emailEncryptionFrame.dialog( { title: \"\"\r\n\t\t\t, modal: true\r\n\t\t\t, position: 'center'\r\n\t\t\t, width: width\r\n\t\t\t, height: height\r\n\t\t\t, open: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t\t}\r\n\t\t).width(width - 25).height(height - 5);\r\n\t\t//).width(width).height(height);\r\n\t\t$(\"#modalLayer\").hide();\r\n\t}\r\n}\r\n\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			// A true result means a tag returned SKIP_PAGE, so nothing further is written for this
			// request.
			if (_jspx_meth_nested_005froot_005f0(pageContext)) {
				return;
			}
			out.write("\r\n</div>\r\n</div>");
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)) {
				// Uses the writer captured right after getOut; it is still null if the failure
				// happened before that point, and then the buffer is not touched.
				out = (JspWriter) objWriter;
				// If part of the response has already gone out it cannot be retracted, so the
				// remaining buffer is flushed; otherwise the buffer is cleared so the error output
				// starts from an empty response.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted())
							out.flush();
						else
							out.clearBuffer();
					} catch (IOException e) {
					}
				}
				// A null PageContext means the failure came from getPageContext or earlier, so the
				// error is wrapped in a ServletException instead.
				if (pageContext != null)
					pageContext.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early return and the exception paths, so each page
			// context taken from the factory is given back.
			_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Renders the whole form body inside a nested:root tag. The root name EditContactBean makes
	 * every nested property below resolve against that bean, so for example emailBean.email reads
	 * the email of the bean's emailBean. Returns true only when the root or a child tag returns
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:root
		NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot.get(NestedRootTag.class);
		_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
		// This is the outermost tag, so it has no parent; each child receives this handler as its
		// parent, which is how the nested tags find the root bean.
		_jspx_th_nested_005froot_005f0.setParent(null);
		_jspx_th_nested_005froot_005f0.setName("EditContactBean");
		int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
		// Tag protocol: SKIP_BODY omits the body entirely; EVAL_BODY_INCLUDE writes the body
		// straight to the page writer; any other value, such as EVAL_BODY_BUFFERED, pushes a
		// BodyContent so the body is captured for the tag.
		if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
				// From here on out is the BodyContent, not the page writer, so all body output
				// goes to the tag until popBody.
				out = _jspx_page_context.pushBody();
				_jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
				_jspx_th_nested_005froot_005f0.doInitBody();
			}
			// Fields are written in a fixed order: heading, hidden contactId, name, email,
			// encryption checkbox and its caption, address, company, website, phone 1 and phone 2.
			// Each label helper runs before its input, separated by a line break. If any helper
			// returns true, this method returns true at once.
			do {
				out.write("\r\n<h2>");
				if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("</h2>\r\n");
				if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write('\r');
				out.write('\n');
				if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				// The checkbox sits in its own styled div followed by an empty label tied to the
				// checkbox id.
				out.write("<br>\r\n<div class=\"cbs-checkbox\">\r\n");
				if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<label for=\"enableEmailEncryption\"><!-- label if wanted --></label>\r\n</div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005ftext_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
					return true;
				}
				out.write('\r');
				// The body repeats for as long as the root tag's doAfterBody returns
				// EVAL_BODY_AGAIN; with any other value it runs once.
				out.write('\n');
			} while (_jspx_th_nested_005froot_005f0.doAfterBody() == NestedRootTag.EVAL_BODY_AGAIN);
			// Pops only when a body was pushed above; skipping this would leave later page output
			// going into the tag's BodyContent.
			if (_jspx_eval_nested_005froot_005f0 != Tag.EVAL_BODY_INCLUDE) {
				_jspx_page_context.popBody();
			}
		}
		// The handler goes back to the pool on both branches; SKIP_PAGE makes the caller stop
		// writing.
		if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005froot.reuse(_jspx_th_nested_005froot_005f0);
		return false;
	}

	/**
	 * Writes the localized heading text for key GLOBAL.UserProfile.Contact; returns true only if
	 * doEndTag returns SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f0.setKey("GLOBAL.UserProfile.Contact");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Emits a hidden input holding the root bean's contactId, so the id of the contact being
	 * edited is sent back with the form.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fhidden_005f0.setProperty("contactId");
		int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Writes the label text for the name field, looked up by key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.userProfile.contact.Name");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Text input bound to the root bean's name property, 50 characters wide, taken from the pool
	 * without styleId.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f0.setProperty("name");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * Writes the label text for the email field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.userProfile.contact.Email");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Email input bound to the nested path emailBean.email, the same field name the script checks
	 * with validateField and validateEmail. It uses the styleId pool, and the id emailAddress it
	 * receives is the one the script reads and disables, so changing either side breaks the
	 * script.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f1.setProperty("emailBean.email");
		_jspx_th_nested_005ftext_005f1.setSize("50");
		_jspx_th_nested_005ftext_005f1.setStyleId("emailAddress");
		int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId.reuse(_jspx_th_nested_005ftext_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId.reuse(_jspx_th_nested_005ftext_005f1);
		return false;
	}

	/**
	 * Checkbox bound to emailBean.encrypt that submits the value true when ticked. Its onclick
	 * passes its own id, enableEmailEncryption, so the script can read its state and untick it;
	 * the same id is used by the empty label and by the load-time check in setEmailEnable.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:checkbox
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005fcheckbox_005f0.setProperty("emailBean.encrypt");
		_jspx_th_nested_005fcheckbox_005f0.setValue("true");
		_jspx_th_nested_005fcheckbox_005f0.setOnclick("setEnableEmailEncrypt('enableEmailEncryption')");
		_jspx_th_nested_005fcheckbox_005f0.setStyleId("enableEmailEncryption");
		int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f0);
		return false;
	}

	/**
	 * Writes the caption shown after the encryption checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.userProfile.contact.EncryptEmail");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Writes the label text for the address field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.userProfile.contact.Address");
		int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Address input bound to address; its size of 80 makes it the only input wider than the 50
	 * used by the other text fields.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f2.setProperty("address");
		_jspx_th_nested_005ftext_005f2.setSize("80");
		int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f2);
		return false;
	}

	/**
	 * Writes the label text for the company field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.userProfile.contact.Company");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Text input bound to company, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f3.setProperty("company");
		_jspx_th_nested_005ftext_005f3.setSize("50");
		int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
		if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f3);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f3);
		return false;
	}

	/**
	 * Writes the label text for the website field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.userProfile.contact.Website");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Text input bound to website, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f4.setProperty("website");
		_jspx_th_nested_005ftext_005f4.setSize("50");
		int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
		if (_jspx_th_nested_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f4);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f4);
		return false;
	}

	/**
	 * Writes the label text for the first phone number.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.userProfile.contact.Phone1");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f7);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Text input bound to phone1, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f5 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f5.setProperty("phone1");
		_jspx_th_nested_005ftext_005f5.setSize("50");
		int _jspx_eval_nested_005ftext_005f5 = _jspx_th_nested_005ftext_005f5.doStartTag();
		if (_jspx_th_nested_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f5);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f5);
		return false;
	}

	/**
	 * Writes the label text for the second phone number.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.userProfile.contact.Phone2");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f8);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Last input in the body, bound to phone2 and 50 characters wide; only a line break follows it
	 * before doAfterBody.
	 */
	private boolean _jspx_meth_nested_005ftext_005f6(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		// nested:text
		NestedTextTag _jspx_th_nested_005ftext_005f6 = (NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
		_jspx_th_nested_005ftext_005f6.setProperty("phone2");
		_jspx_th_nested_005ftext_005f6.setSize("50");
		int _jspx_eval_nested_005ftext_005f6 = _jspx_th_nested_005ftext_005f6.doStartTag();
		if (_jspx_th_nested_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f6);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005ftext.reuse(_jspx_th_nested_005ftext_005f6);
		return false;
	}
}
