/*
 * Renders the options fragment for running a backup: a title, a delta-type section with three
 * radio buttons on deltaType (values F, D and I), each followed by a localized caption, and a
 * retention section with a runRetentionPolicy checkbox and its caption. _jspInit builds three tag
 * handler pools once, and _jspDestroy releases them. On each request _jspService and its helpers
 * borrow handlers from those pools in markup order and hand each one back after use. Output goes
 * through the buffered writer of a per-request page context, a SKIP_PAGE from any tag ends
 * rendering at that point, and the finally block releases the context on every path. The page
 * opens no form of its own.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.backup;

import java.io.IOException;
import java.util.Map;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;

public final class runBackupTop_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared by all requests; it hands out the page context at the start of each request and takes
	 * it back in the finally block.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static Map<String,Long> _jspx_dependants;

	public Map<String,Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * One pool serves all seven message helpers, because each one sets only the key attribute.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key;

	/**
	 * The three deltaType radios share this pool, since each sets the same two attributes,
	 * property and value.
	 */
	private TagHandlerPool _jspx_tagPool_nested_radio_value_property;

	/**
	 * The checkbox gets its own pool because its attribute set includes styleId, so it cannot
	 * share the radio pool.
	 */
	private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value;

	private jakarta.el.ExpressionFactory _el_factory;

	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Pools are keyed by tag and attribute set and kept for the servlet's lifetime, and
	 * _jspDestroy releases them.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_factory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Only the three pools are released here. Handlers borrowed after this point would come from
	 * released pools, so no request may be served once this has run.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_radio_value_property.release();
		_jspx_tagPool_nested_checkbox_styleId_property_value.release();
	}

	/**
	 * Writes the fragment strictly top to bottom. Each tag is borrowed, configured, run and
	 * returned before the next text is written, so at most one handler is out of a pool at any
	 * time.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws java.io.IOException, ServletException {

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The type is set before the page context opens the writer, so the UTF-8 charset
			// governs every byte written below.
			response.setContentType("text/html; charset=utf-8");
			// The arguments are no error page URL, a session, an 8192-byte buffer and autoflush.
			// The buffer lets the catch block discard output not yet sent.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			// Copied to a variable declared outside the try so that catch and finally can reach
			// it. It stays null if getPageContext throws.
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Saved so the catch block can point out back at this page's own buffered writer
			// before it flushes or clears.
			_jspx_out = out;
			// validateInput always returns true, so this page adds no client-side check before
			// submit.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n<h2>\r\n\t");
			// Each helper returns true only when its tag asked to skip the page. The caller then
			// returns without writing the remaining markup.
			if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
				return;
			}
			// Closes the title block and opens the delta-type container. Helper 1 supplies its
			// heading.
			out.write("\r\n</h2>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
			if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context)) {
				return;
			}
			out.write("</h3>\r\n\t");
			final NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
					.get(NestedRadioTag.class);
			_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
			// These tags have no enclosing tag handler on this page, so the parent is null.
			_jspx_th_nested_radio_0.setParent(null);
			// All three radios share the deltaType property, so the browser treats them as one
			// group and submits only the chosen value.
			_jspx_th_nested_radio_0.setProperty("deltaType");
			_jspx_th_nested_radio_0.setValue("F");
			// The start result is unused since radio tags have no body. Only doEndTag decides
			// whether the page goes on.
			final int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
			// On SKIP_PAGE the handler is returned to its pool before leaving, and each later tag
			// block does the same.
			if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_0);
				return;
			}
			_jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_0);
			// The caption is plain text after a non-breaking space, not a label element, so
			// clicking the caption does not select the radio.
			out.write("&nbsp;\r\n\t");
			if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context)) {
				return;
			}
			out.write("<br/>\r\n\t");
			final NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
					.get(NestedRadioTag.class);
			_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
			_jspx_th_nested_radio_1.setParent(null);
			_jspx_th_nested_radio_1.setProperty("deltaType");
			// D is paired with the Differential caption from helper 3.
			_jspx_th_nested_radio_1.setValue("D");
			final int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
			if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_1);
				return;
			}
			_jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_1);
			out.write("&nbsp;\r\n\t");
			if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context)) {
				return;
			}
			out.write("<br/>\r\n\t");
			final NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
					.get(NestedRadioTag.class);
			_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
			_jspx_th_nested_radio_2.setParent(null);
			_jspx_th_nested_radio_2.setProperty("deltaType");
			_jspx_th_nested_radio_2.setValue("I");
			final int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
			if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_2);
				return;
			}
			_jspx_tagPool_nested_radio_value_property.reuse(_jspx_th_nested_radio_2);
			out.write("&nbsp;\r\n\t");
			if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context)) {
				return;
			}
			// Closes the delta-type container and opens the retention container. Helper 5 supplies
			// its heading.
			out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
			if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context)) {
				return;
			}
			out.write("</h3>\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
			// The checkbox is written inside the cbs-checkbox div, before its empty label element.
			if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context)) {
				return;
			}
			// for="runRetentionPolicy" matches the checkbox styleId, so renaming either one breaks
			// clicking the label to toggle the box.
			out.write("\r\n\t\t<label for=\"runRetentionPolicy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
			if (_jspx_meth_bean_005fmessage_005f6(_jspx_page_context)) {
				return;
			}
			// These closing tags are written only when no tag asked to skip the page. After an
			// early return the fragment is left with open div elements.
			out.write("\r\n</div>\r\n</div>");
		} catch (final Throwable t) {
			// SkipPageException just ends the page. For other failures, already committed output
			// is flushed since it cannot be withdrawn, and uncommitted output is cleared. An
			// IOException from that cleanup is dropped so the original failure is reported.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A buffer size of zero means the writer is unbuffered, so nothing is held back
				// that could be cleared or flushed.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) {
						// ignore
					}
				}
				if (_jspx_page_context != null) {
					// No error page URL was passed to getPageContext, so this rethrows the failure
					// instead of forwarding.
					_jspx_page_context.handlePageException(t);
				} else {
					// Reached only when the failure came before the page context existed.
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including early returns after SKIP_PAGE.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Prints the localized text for the given resource key, and returns true on SKIP_PAGE so the
	 * caller stops.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent(null);
		// The key is looked up in the Struts message resources at render time. If the key is
		// missing, MessageTag raises a JspException, which leaves through this method's throws
		// clause and reaches the catch block in _jspService.
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.Backup");
		// The start result is not needed, since the message tag has no body. Only doEndTag decides
		// whether rendering goes on.
		final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Writes the heading of the delta-type section inside the h3 that _jspService has just opened.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent(null);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.InFileDeltaType");
		final int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Writes the caption for radio F, right after its non-breaking space.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent(null);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.Full");
		final int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f2);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Writes the caption for radio D.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent(null);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.Differential");
		final int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f3);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Writes the caption for radio I. It is the last item in the delta-type container.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent(null);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.Incremental");
		final int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f4);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Writes the heading of the retention section, the second h3 on the page.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent(null);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.RetentionPolicy");
		final int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f5);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Follows the same SKIP_PAGE contract as the message helpers.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value
				.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f0.setParent(null);
		// A checked box submits "true", while an unchecked box sends no parameter at all.
		_jspx_th_nested_005fcheckbox_005f0.setProperty("runRetentionPolicy");
		// The box is rendered checked when the bound property's current value matches this value,
		// so the submitted value and the checked test use the same string.
		_jspx_th_nested_005fcheckbox_005f0.setValue("true");
		// The styleId becomes the id attribute of the input element.
		_jspx_th_nested_005fcheckbox_005f0.setStyleId("runRetentionPolicy");
		final int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_005fcheckbox_005f0);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value.reuse(_jspx_th_nested_005fcheckbox_005f0);
		return false;
	}

	/**
	 * The label element next to the box has no text, so this message is the only visible caption
	 * for the checkbox. It is printed after the cbs-checkbox div closes.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(
			final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent(null);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.backup.RunBackup.RunRetentionPolicyAfterBackup");
		final int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f6);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}
}
