/*
 * Renders an HTML fragment for choosing what a GWS backup set's source covers, then emits the
 * JavaScript that the fragment's controls and the chat configuration flow call. Rendering branches
 * on whether the nested property general.gws.editDestinationBean.gws.backupScope of the
 * EditTabsBeanRoot bean equals LOGIN_USER. If it does, each parent shortcut and its children with
 * showCheckbox set get a checkbox. If it does not, each parent gets radio buttons for all or
 * specific users, plus either data-type checkboxes or a parent checkbox with a collapsible panel.
 * Struts nested tag handlers are borrowed from pools set up in _jspInit, used once, handed back
 * after doEndTag, and the pools are released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source.gws;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$GWSBean$BackupScope;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Serves the page through _jspService, and reports the files it depends on and the imports it
 * needs to the container through the JspSource interfaces.
 */
public final class gwsBackupShortcut_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {
	/**
	 * One factory shared by all instances of the page; it supplies page contexts for each request
	 * and the application context from which the expression factory is taken.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each page this one depends on to its last-modified time, so the container can tell when
	 * this page is out of date with a file it takes content from.
	 */
	private static Map<String, Long> _jspx_dependants;

	static {
		_jspx_dependants = new HashMap<String, Long>(1);
		// The chat configuration page listed here is the one whose script content is written
		// inline in the second half of _jspService.
		_jspx_dependants.put("/obs-access/user/backupSet/source/gws/gwsConfigureChat.jsp", 1739761240854L);
	}

	/**
	 * Package and class import sets are returned as they are by getPackageImports and
	 * getClassImports; LinkedHashSet keeps them in the order they were declared.
	 */
	private static final Set<String> _jspx_imports_packages;

	private static final Set<String> _jspx_imports_classes;

	static {
		_jspx_imports_packages = new LinkedHashSet<String>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new LinkedHashSet<String>(12);
		_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
		_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.ConfigureGwsChatAPI");
		_jspx_imports_classes.add("java.util.Locale");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
		_jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.User");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * There is one pool for each combination of tag class and attribute set used in the page, for
	 * example an equal tag with a name attribute versus one without, so a handler is only ever
	 * handed back to the pool it came from.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
	private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_name;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
	/**
	 * Both lazily built references are volatile so that the double-checked locking in their
	 * getters publishes a fully built object to other request threads.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved does not raise an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the unsynchronized read is the fast path once the factory is set,
	 * and the second check inside the lock stops two threads that raced past the first check from
	 * both building it.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory
							.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy pattern as the expression factory; the instance manager is looked up once per
	 * servlet from its config.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
							.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Runs once before any request is served; every tag lookup in _jspService assumes these pools
	 * already exist, so a request served before this call would fail on the first get.
	 */
	public void _jspInit() {
		_jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool when the servlet is taken out of service, so the pooled tag handlers can
	 * free their resources; no request may use the pools after this.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_nested_equal_value_property_name.release();
		_jspx_tagPool_nested_iterate_type_property_id.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_nested_notEqual_value_property_name.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
	}

	public void _jspService(final HttpServletRequest request,
			final HttpServletResponse response) throws IOException, ServletException {
		// Error dispatches skip the method check, so an error page reached through this page still
		// renders whatever the original request's method was.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; no page content is rendered
			// for it.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method apart from GET, POST and HEAD, such as PUT or DELETE, is refused
			// with status 405 and the same Allow list.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final java.lang.Object page = this;
		// _jspx_out keeps the top-level writer, because out is swapped for body buffers inside
		// iterate tags and the catch block needs the real response writer.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
			// autoflush on, so output larger than the buffer is flushed rather than causing an
			// overflow error.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// The blank lines are the whitespace left by the page's directive lines and are sent
			// as they are.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n<style>\r\n\t.jconfirm-box.jconfirm-hilight-shake.jconfirm-type-default.jconfirm-type-animated {\r\n\t\twidth: 60% !important;\r\n\t}\r\n\t.jconfirm.jconfirm-modern .jconfirm-box div.jconfirm-content {\r\n\t\ttext-align: left !important;\r\n\t}\r\n\t");
			out.write("\r\n\t.data-type-padding {\r\n\t\tpadding-left: 10px;\r\n\t\tpadding-bottom: 10px;\r\n\t}\r\n\t");
			out.write("\r\n\t#filterExclude td img {\r\n\t\twidth: 24px;\r\n\t}\r\n\t");
			out.write("\r\n</style>\r\n<script type=\"text/javascript\" src=\"");
			// The context path is HTML-escaped before it goes into the src attribute; the same is
			// done for the stylesheet href below.
			out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
			out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
			out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
			out.write("/atl/jquery-confirm.css\"/>\r\n");
			// The request locale is resolved once and used for every message lookup in the
			// selection markup.
			Locale requestLocale = com.ixdaria.cbs.WebResources.getRequestLocale(request);
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			//  nested-equal
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name
					.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			// Top-level equal test: its body renders only when the backupScope value read from
			// EditTabsBeanRoot matches the LOGIN_USER constant's name. A null parent makes this
			// the root of the nesting, so the nested properties inside resolve against this bean
			// path.
			_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_0.setParent(null);
			_jspx_th_nested_equal_0.setName("EditTabsBeanRoot");
			_jspx_th_nested_equal_0.setProperty("general.gws.editDestinationBean.gws.backupScope");
			_jspx_th_nested_equal_0.setValue(EditDestinationBean$GWSBean$BackupScope.LOGIN_USER.name());
			// doStartTag returns SKIP_BODY when the values differ, in which case the whole
			// LOGIN_USER block is skipped and control goes straight to doEndTag.
			int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
			if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write('<');
					out.write('h');
					out.write('3');
					out.write('>');
					// Heading text is looked up by message key in the request locale.
					out.print(ObxMessages.MessageBundle.getMessage("SELECT_ITEMS_AND_FOLDERS_TO_BACKUP",
							requestLocale));
					out.write("</h3>");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested-iterate
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id
							.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					// Iterates over sourceShortcut.shortcutList, resolved relative to the
					// enclosing nested path, exposing each element as the page attribute
					// parentShortcut cast to ParentSourceShortcutItem.
					_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
					_jspx_th_nested_iterate_0.setId("parentShortcut");
					_jspx_th_nested_iterate_0.setProperty("sourceShortcut.shortcutList");
					_jspx_th_nested_iterate_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem");
					int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
					if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						// If the tag asks for a buffered body, out is redirected into a
						// body-content buffer; the matching popBody after the loop must run on the
						// same condition or later writes go to the wrong writer.
						if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
						}
						// The first element is read from the page attribute before the loop
						// starts; it is read again after each doAfterBody because the iterate tag
						// replaces the attribute as it moves on.
						com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem parentShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem) _jspx_page_context
								.findAttribute("parentShortcut");
						do {
							out.write("\r\n\t\t");
							// The icon is read once per parent and used as the image source in the
							// checkbox markup below.
							String parentIcon = parentShortcut.getIcon();
							out.write("\r\n\t\t");
							//  nested-equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							// Within each parent, this equal tag compares the element's
							// showCheckbox property with the string true; parents whose flag is
							// anything else get no checkbox but their children are still iterated.
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
							_jspx_th_nested_equal_1.setProperty("showCheckbox");
							_jspx_th_nested_equal_1.setValue("true");
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t<nested-priv:checkbox property=\"checked\" value=\"true\" styleId=\"");
									// The item's HTML id becomes the checkbox's styleId, which is
									// how client scripts can locate the control for a given
									// shortcut.
									out.print(parentShortcut.getHtmlId());
									out.write("\" writePrivileges=\"");
									out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
									out.write("\" />\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t<img src=\"");
									out.print(parentIcon);
									out.write(" \"/>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t");
									// getDisplayName returns a message key, which is resolved in
									// the request locale rather than printed directly.
									out.print(ObxMessages.MessageBundle.getMessage(
											parentShortcut.getDisplayName(), requestLocale));
									out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t");
									// The equal tag does not ask for another pass, so in practice
									// its body runs once; the loop only repeats if doAfterBody
									// returns EVAL_BODY_AGAIN.
									int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// SKIP_PAGE stops the rest of the page from being rendered; returning
							// here still runs the finally block, but this handler is not handed
							// back to its pool.
							if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							// The handler is handed back only after doEndTag has finished, so the
							// next equal tag with the same attribute set can borrow the same
							// instance.
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n\t\t");
							//  nested-iterate
							org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id
									.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
							// Inner iterate over the current parent's childShortcuts; because its
							// parent tag is the outer iterate, the property resolves against the
							// current parentShortcut.
							_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_iterate_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
							_jspx_th_nested_iterate_1.setId("childShortcut");
							_jspx_th_nested_iterate_1.setProperty("childShortcuts");
							_jspx_th_nested_iterate_1
									.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem");
							int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
							if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
								}
								// Same attribute pattern as the outer loop, using the name
								// childShortcut; a parent with no children skips the body entirely
								// and leaves this variable unused.
								com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem childShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem) _jspx_page_context
										.findAttribute("childShortcut");
								do {
									out.write("\r\n\t\t\t");
									//  nested-equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_1);
									// A child's checkbox is rendered only when that child's own
									// showCheckbox is true, independently of its parent's flag.
									_jspx_th_nested_equal_2.setProperty("showCheckbox");
									_jspx_th_nested_equal_2.setValue("true");
									int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
									if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t");
											// Declared inside the equal body so it is only read
											// for children that are actually shown.
											String childIcon = childShortcut.getIcon();
											out.write("\r\n\t\t\t\t<div>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t<nested-priv:checkbox property=\"checked\" value=\"true\" styleId=\"");
											out.print(childShortcut.getHtmlId());
											out.write("\" writePrivileges=\"");
											out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
											out.write("\" />\r\n\t\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t\t<img src=\"");
											out.print(childIcon);
											out.write(" \"/>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t");
											out.print(ObxMessages.MessageBundle.getMessage(
													childShortcut.getDisplayName(), requestLocale));
											out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t");
											int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
											if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
									out.write("\r\n\t\t");
									// doAfterBody moves to the next child and updates the
									// attribute, so the local variable has to be read again before
									// the next pass or it would keep pointing at the previous
									// child.
									int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
									childShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem) _jspx_page_context
											.findAttribute("childShortcut");
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								// Restores the writer that was in use before the buffered body,
								// matching the startBufferedBody call above.
								if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.popBody();
								}
							}
							if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Advances the outer loop to the next parent shortcut; the child tags
							// nested inside this pass have already been handed back to their
							// pools.
							int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
							parentShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem) _jspx_page_context
									.findAttribute("parentShortcut");
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			}
			// Closing the LOGIN_USER block; its handler goes back to the pool that uses the name
			// attribute.
			if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_0);
			out.write('\r');
			out.write('\n');
			//  nested-notEqual
			org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name
					.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
			// Complementary test on the same bean and property: this block renders when
			// backupScope is not LOGIN_USER and produces the per-user selection layout.
			_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_notEqual_0.setParent(null);
			_jspx_th_nested_notEqual_0.setName("EditTabsBeanRoot");
			_jspx_th_nested_notEqual_0.setProperty("general.gws.editDestinationBean.gws.backupScope");
			_jspx_th_nested_notEqual_0.setValue(EditDestinationBean$GWSBean$BackupScope.LOGIN_USER.name());
			int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
			if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested-iterate
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id
							.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					// This iterate walks the same shortcutList as the LOGIN_USER block, but its
					// children are rendered differently according to each parent's showCheckbox
					// flag.
					_jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
					_jspx_th_nested_iterate_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
					_jspx_th_nested_iterate_2.setId("parentShortcut");
					_jspx_th_nested_iterate_2.setProperty("sourceShortcut.shortcutList");
					_jspx_th_nested_iterate_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem");
					int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
					if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_2);
						}
						com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem parentShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem) _jspx_page_context
								.findAttribute("parentShortcut");
						do {
							out.write("\r\n\t\t");
							String parentIcon = parentShortcut.getIcon();
							// All four element ids share the parent's suffix so that each parent's
							// controls are unique on the page. For example, a suffix of _1 gives
							// gws-source-all_1, gws-source-specific_1, gws-source-select_1 and
							// gws-source-custom_1.
							String sourceAllId = "gws-source-all" + parentShortcut.getOtherHtmlIdSuffix();
							String sourceSpecificId = "gws-source-specific" + parentShortcut.getOtherHtmlIdSuffix();
							String sourceSelectId = "gws-source-select" + parentShortcut.getOtherHtmlIdSuffix();
							String sourceCustomId = "gws-source-custom" + parentShortcut.getOtherHtmlIdSuffix();
							// With that suffix of _1, allOnJs is selectAll('gws-source-select_1',
							// true); which disables the select button, and allOffJs passes false,
							// which enables it again; selectAll is defined in the script written
							// later in this page.
							String allOnJs = "selectAll('" + sourceSelectId + "', true);";
							String allOffJs = "selectAll('" + sourceSelectId + "', false);";
							// The click handler passes the custom panel's id so that
							// selectParentShortcut can show or hide that panel to match the
							// checkbox.
							String onClickJs = "selectParentShortcut(this, '" + sourceCustomId + "');";
							out.write("\r\n\t\t");
							//  nested-notEqual
							org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
									.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
							_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_2);
							// When showCheckbox is not true, the parent gets no checkbox of its
							// own: the user selection radios and the data-type checkboxes are
							// shown directly.
							_jspx_th_nested_notEqual_1.setProperty("showCheckbox");
							_jspx_th_nested_notEqual_1.setValue("true");
							int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
							if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t<h3>");
									out.print(MessageHelper.getMessage("GWS_SELECT_USER_TO_BACKUP", requestLocale, false,
											false, null));
									// Both radios bind to the same all property with values true
									// and false, so exactly one is selected; each onclick enables
									// or disables the select button to match.
									out.write("</h3>\r\n\t\t\t<div>\r\n\t\t\t\t<div>\r\n\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t<nested-priv:radio property=\"all\" value=\"true\" onclick=\"");
									out.print(allOnJs);
									out.write("\" styleId=\"");
									out.print(sourceAllId);
									out.write("\" writePrivileges=\"");
									out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
									out.write("\" />\r\n\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage(
											parentShortcut.getAllDisplayName(), requestLocale));
									out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t\t<div>\r\n\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t<nested-priv:radio property=\"all\" value=\"false\" onclick=\"");
									out.print(allOffJs);
									out.write("\" styleId=\"");
									out.print(sourceSpecificId);
									out.write("\" writePrivileges=\"");
									out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
									out.write("\" />\r\n\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t");
									out.print(MessageHelper.getMessage("MS365_SELECT_SPECIFIC", requestLocale, false,
											false, null));
									out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t<input type=\"button\" id=\"");
									out.print(sourceSelectId);
									out.write("\" class=\"cbs-grey_button\" ");
									// The select button starts disabled when isAll is true, so
									// that its first-render state agrees with what selectAll would
									// set when the all radio is clicked.
									if (parentShortcut.isAll())
										out.write("disabled");
									out.write(" onclick=\"javascript:execShowSourceExplorer(this)\" value=\"");
									out.print(MessageHelper.getMessage("MS365_SELECT", requestLocale, false, false, null));
									out.write("\"/>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<h3>");
									out.print(MessageHelper.getMessage("SELECT_DATA_TYPE_TO_BACKUP", requestLocale, false,
											false, null));
									out.write("</h3>\r\n\t\t\t<div>\r\n\t\t\t\t");
									// Counts the data-type checkboxes rendered so far within this
									// parent; it is reset for each parent because it is declared
									// inside the notEqual body.
									int count = 0;
									out.write("\r\n\t\t\t\t");
									//  nested-iterate
									org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id
											.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
									_jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
									// This iterate is nested under the notEqual tag rather than
									// directly under the outer iterate, but childShortcuts still
									// resolves against the current parentShortcut through the
									// nested path.
									_jspx_th_nested_iterate_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
									_jspx_th_nested_iterate_3.setId("childShortcut");
									_jspx_th_nested_iterate_3.setProperty("childShortcuts");
									_jspx_th_nested_iterate_3
											.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem");
									int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
									if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
										if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_3);
										}
										com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem childShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem) _jspx_page_context
												.findAttribute("childShortcut");
										do {
											out.write("\r\n\t\t\t\t\t");
											String childIcon = childShortcut.getIcon();
											out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\" ");
											// Each label after the first is indented by 25px; with
											// three children, the first has no margin and the
											// second and third get margin-left 25px.
											if (count > 0) {
												out.write(" style=\"margin-left: 25px;\" ");
											}
											out.write(">\r\n\t\t\t\t\t\t<nested-priv:checkbox property=\"checked\" value=\"true\" styleId=\"");
											out.print(childShortcut.getHtmlId());
											out.write("\" writePrivileges=\"");
											out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
											out.write("\" />\r\n\t\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t\t<img src=\"");
											out.print(childIcon);
											out.write(" \"/>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t");
											out.print(ObxMessages.MessageBundle.getMessage(
													childShortcut.getDisplayName(), requestLocale));
											out.write("\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
											// Incremented after the label is written, so the
											// margin test above sees zero only for the first
											// child.
											count++;
											out.write("\r\n\t\t\t\t");
											// Same advance-and-reread step as the other iterate
											// loops: the attribute holds the next child after
											// doAfterBody.
											int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
											childShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$SourceShortcutItem) _jspx_page_context
													.findAttribute("childShortcut");
											if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_nested_iterate_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
									// The data-type section's closing div is written even when a
									// parent has no children, leaving an empty section under the
									// heading.
									out.write("\r\n\t\t\t</div>\r\n\t\t");
									int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
							// This break is written for every parent, whichever of the two
							// showCheckbox branches rendered.
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							//  nested-equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							// Complementary branch for parents whose showCheckbox is true: a
							// parent checkbox whose click toggles a panel holding the same
							// all/specific radio pair.
							_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_2);
							_jspx_th_nested_equal_3.setProperty("showCheckbox");
							_jspx_th_nested_equal_3.setValue("true");
							int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
							if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t<div>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t<nested-priv:checkbox property=\"checked\" value=\"true\" styleId=\"");
									out.print(parentShortcut.getHtmlId());
									out.write("\"\r\n\t\t\t\t\t\tonclick=\"");
									// onClickJs calls selectParentShortcut with this parent's
									// custom panel id, so ticking the box shows the panel and
									// unticking hides it.
									out.print(onClickJs);
									out.write("\"\r\n\t\t\t\t\t\twritePrivileges=\"");
									out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
									out.write("\" />\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; margin: 0 5px;\">\r\n\t\t\t\t\t\t<img class=\"node-images\" src=\"");
									out.print(parentIcon);
									out.write("\"/>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage(
											parentShortcut.getDisplayName(), requestLocale));
									out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div id=\"");
									// The panel's id is the suffixed custom id that onClickJs
									// refers to; the two must match for the toggle to find the
									// panel.
									out.print(sourceCustomId);
									out.write('"');
									out.write(' ');
									// The panel starts hidden when the parent is unchecked, so the
									// initial page matches the visibility that
									// selectParentShortcut would set.
									if (!parentShortcut.isChecked()) {
										out.write(" style=\"display:none\"");
									}
									out.write(" class=\"data-type-padding\">\r\n\t\t\t\t\t\t<div>\r\n\t\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t\t\t<nested-priv:radio property=\"all\" value=\"true\" onclick=\"");
									out.print(allOnJs);
									out.write("\" styleId=\"");
									out.print(sourceAllId);
									out.write("\" writePrivileges=\"");
									out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
									out.write("\" />\r\n\t\t\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t\t\t");
									out.print(ObxMessages.MessageBundle.getMessage(
											parentShortcut.getAllDisplayName(), requestLocale));
									out.write("\r\n\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div>\r\n\t\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t\t\t\t<nested-priv:radio property=\"all\" value=\"false\" onclick=\"");
									out.print(allOffJs);
									out.write("\" styleId=\"");
									out.print(sourceSpecificId);
									out.write("\" writePrivileges=\"");
									out.print(PrivilegeConstant$Privilege.SourceSettingsBackupSource.getWriteName());
									out.write("\" />\r\n\t\t\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t\t\t");
									// In this branch the labels are resolved through ObxMessages
									// directly, whereas the branch without a checkbox uses
									// MessageHelper for the same keys.
									out.print(ObxMessages.MessageBundle.getMessage("MS365_SELECT_SPECIFIC",
											requestLocale));
									out.write("\r\n\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\t<div style=\"display: inline-block; vertical-align: top; line-height: 24px;\">\r\n\t\t\t\t\t\t\t\t\t<input type=\"button\" id=\"");
									out.print(sourceSelectId);
									out.write("\" class=\"cbs-grey_button\" ");
									// Same disabled rule as the other branch: when all is chosen,
									// the select button cannot be used until the specific radio is
									// picked.
									if (parentShortcut.isAll())
										out.write("disabled");
									out.write(" onclick=\"javascript:execShowSourceExplorer(this)\" value=\"");
									out.print(ObxMessages.MessageBundle.getMessage("MS365_SELECT", requestLocale));
									out.write("\"/>\r\n\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t");
									int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Advances to the next parent in the non-LOGIN_USER layout; the
							// notEqual and equal handlers for this parent have already gone back
							// to their pool.
							int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
							parentShortcut = (com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$ParentSourceShortcutItem) _jspx_page_context
									.findAttribute("parentShortcut");
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// As with every other tag here, a SKIP_PAGE result ends the response without
					// handing this handler back to its pool.
					if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_notEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			}
			if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			// After both scope blocks, only one of the two layouts has produced markup for a given
			// backupScope value.
			_jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_0);
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');

      // From here on the page writes the chat configuration content named in the dependants map,
      // starting with its own blank directive lines and stylesheet include.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(StringEscapeUtils.escapeHtml4( request.getContextPath() ));
      out.write("/atl/jquery-confirm.css\"/>\r\n");
 // A second locale variable is resolved the same way for the chat dialog texts and button labels.
 Locale myLocale = com.ixdaria.cbs.WebResources.getRequestLocale( request ); 
      // checkConfigureGwsChat posts Option CheckConfiguration together with the value of
      // #encryptionKeyInput to apiUrl behind an overlay loader. An Error status alerts the
      // returned Message and stops; a Result of false, as a string or a boolean, opens the
      // configure prompt; any other result calls submitCallback.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction checkConfigureGwsChat(submitCallback, checkboxId, apiUrl) {\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\t$.ajax({\r\n\t\ttype : 'POST',\r\n\t\turl : apiUrl,\r\n\t\tcontentType: \"application/json\",\r\n\t\tdata: {\r\n\t\t\t");
      // The request and response field names are written as Java string literals, so the field
      // names in the script are fixed when the page is written out.
      out.print( "Option" );
      out.write(" : \"");
      out.print( "CheckConfiguration" );
      out.write("\",\r\n\t\t\t");
      out.print( "EncryptionKeyInput" );
      out.write(" : $('#encryptionKeyInput').val()\r\n\t\t}\r\n\t}).done(function(result) {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\tif (result[\"");
      out.print( "Status" );
      out.write("\"] == \"");
      out.print( "Error" );
      out.write("\") {\r\n\t\t\talert(result[\"");
      out.print( "Message" );
      out.write("\"]);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tif (result[\"");
      out.print( "Result" );
      out.write("\"] == \"false\" \r\n\t\t\t\t|| result[\"");
      out.print( "Result" );
      // promptConfigureGwsChat shows a modal confirm. Choosing OK posts Option DoConfiguration,
      // then passes the returned Url and Instruction to the finished prompt; choosing Cancel
      // unticks the checkbox whose id was passed in and submits nothing.
      out.write("\"] == false) {\r\n\t\t\tpromptConfigureGwsChat(submitCallback, checkboxId, apiUrl);\r\n\t\t} else {\r\n\t\t\tsubmitCallback();\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction promptConfigureGwsChat(submitCallback, checkboxId, apiUrl) {\r\n\tlet confirmCallback = function() {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t$.ajax({\r\n\t\t\ttype : 'POST',\r\n\t\t\turl : apiUrl,\r\n\t\t\tcontentType: \"application/json\",\r\n\t\t\tdata: {\r\n\t\t\t\t");
      out.print( "Option" );
      out.write(" : \"");
      out.print( "DoConfiguration" );
      out.write("\",\r\n\t\t\t\t");
      out.print( "EncryptionKeyInput" );
      out.write(" : $('#encryptionKeyInput').val()\r\n\t\t\t}\r\n\t\t}).done(function(result) {\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\tif (result[\"");
      out.print( "Status" );
      out.write("\"] == \"");
      out.print( "Error" );
      out.write("\") {\r\n\t\t\t\talert(result[\"");
      out.print( "Message" );
      out.write("\"]);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\r\n\t\t\tlet sUrl = result[\"");
      out.print( "Url" );
      out.write("\"];\r\n\t\t\tlet sMsg = result[\"");
      out.print( "Instruction" );
      out.write("\"];\r\n\t\t\tpromptFinishedConfigureGwsChat(sUrl, sMsg, submitCallback, checkboxId, apiUrl);\r\n\t\t});\r\n\t}\r\n\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tmodal: true,\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\t");
      out.write("\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: \"");
      // The explanation shown in the first dialog is a localized message placed inside a
      // JavaScript string literal.
      out.print( ObxMessages.MessageBundle.getMessage("GWS_CHAT_API_CONFIGURE_REASON", myLocale) );
      out.write("\",\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"");
      // Button labels come from the web resource bundle in the chat locale, not from the message
      // bundle used for the dialog content.
      out.print( WebResources.getMessage(myLocale, "com.ixdaria.atl.jsp.LabelInfo.OK") );
      out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
      out.print( WebResources.getMessage(myLocale, "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
      // promptFinishedConfigureGwsChat opens sUrl in a new tab and shows sMsg. OK posts
      // CheckConfiguration again: a false Result reopens this same prompt, so the user is asked
      // repeatedly until the check passes or they cancel, and a passing check calls
      // submitCallback.
      out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$('#' + checkboxId).prop(\"checked\", false);\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction promptFinishedConfigureGwsChat(sUrl, sMsg, submitCallback, checkboxId, apiUrl) {\r\n\tlet confirmCallback = function() {\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\t$.ajax({\r\n\t\t\ttype : 'POST',\r\n\t\t\turl : apiUrl,\r\n\t\t\tcontentType: \"application/json\",\r\n\t\t\tdata: {\r\n\t\t\t\t");
      out.print( "Option" );
      out.write(" : \"");
      out.print( "CheckConfiguration" );
      out.write("\",\r\n\t\t\t\t");
      out.print( "EncryptionKeyInput" );
      out.write(" : $('#encryptionKeyInput').val()\r\n\t\t\t}\r\n\t\t}).done(function(result) {\r\n\t\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\t\tif (result[\"");
      out.print( "Status" );
      out.write("\"] == \"");
      out.print( "Error" );
      out.write("\") {\r\n\t\t\t\talert(result[\"");
      out.print( "Message" );
      out.write("\"]);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\tif (result[\"");
      out.print( "Result" );
      out.write("\"] == \"false\" \r\n\t\t\t\t\t|| result[\"");
      out.print( "Result" );
      out.write("\"] == false) {\r\n\t\t\t\tpromptFinishedConfigureGwsChat(sUrl, sMsg, submitCallback, checkboxId, apiUrl);\r\n\t\t\t} else {\r\n\t\t\t\tsubmitCallback();\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\twindow.open(sUrl, '_blank');\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tmodal: true,\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\t");
      out.write("\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: sMsg,\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"");
      out.print( WebResources.getMessage(myLocale, "com.ixdaria.atl.jsp.LabelInfo.OK") );
      out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
      out.print( WebResources.getMessage(myLocale, "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
      out.write("\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\t$('#' + checkboxId).prop(\"checked\", false);\r\n\t\t\t\t\t$(this).confirm(\"close\");\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n</script>");
      // selectAll disables the element with the given id when bSelectAll is true and removes the
      // disabled attribute otherwise; selectParentShortcut ties the visibility of the custom panel
      // to the checkbox state.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction selectAll(id, bSelectAll) {\r\n\tif (bSelectAll) {\r\n\t\t$('#' + id).prop(\"disabled\", true);\r\n\t} else {\r\n\t\t$('#' + id).removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction selectParentShortcut(checkbox, customDiv) {\r\n\tsetVisible($('#' + customDiv), checkbox.checked);\r\n}\r\n\r\n");
      // The body of configureGwsChat is chosen on the server by the same backupScope test used for
      // the markup, so the browser only receives one of the two bodies.
      out.write("\r\nfunction configureGwsChat(submitCallback) {\r\n\t");
      //  nested-equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Top-level equal tag with the name attribute, borrowed from the same pool as the first
      // scope test above.
      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_4.setParent(null);
      _jspx_th_nested_equal_4.setName("EditTabsBeanRoot");
      _jspx_th_nested_equal_4.setProperty("general.gws.editDestinationBean.gws.backupScope");
      _jspx_th_nested_equal_4.setValue(EditDestinationBean$GWSBean$BackupScope.LOGIN_USER.name());
      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
      if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // Under the LOGIN_USER scope the chat check is skipped entirely and the submit goes
          // ahead at once.
          out.write("\r\n\t\tsubmitCallback();\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_4);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested-notEqual
      org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      // Complementary test: for any other scope the chat configuration check is written into the
      // function instead.
      _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEqual_2.setParent(null);
      _jspx_th_nested_notEqual_2.setName("EditTabsBeanRoot");
      _jspx_th_nested_notEqual_2.setProperty("general.gws.editDestinationBean.gws.backupScope");
      _jspx_th_nested_notEqual_2.setValue(EditDestinationBean$GWSBean$BackupScope.LOGIN_USER.name());
      int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
      if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // The check runs only when the chat checkbox is both visible and ticked; otherwise
          // submitCallback runs right away. The checkbox id and API path are fixed strings in the
          // script.
          out.write("\r\n\t\tlet isChatChecked = $('#checkbox_gws-shortcut-chat').is(':visible')\r\n\t\t\t\t&& $('#checkbox_gws-shortcut-chat').is(':checked');\r\n\t\tif (!isChatChecked) {\r\n\t\t\tsubmitCallback();\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tcheckConfigureGwsChat(submitCallback, 'checkbox_gws-shortcut-chat', '/cbs/obs/access/user/backupSet/addWizard/ConfigureGwsChatAPI.do');\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_notEqual_value_property_name.reuse(_jspx_th_nested_notEqual_2);
      // Closes configureGwsChat whichever body was written into it.
      out.write("\r\n}\r\n");
      out.write("\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop, so it is neither reported nor rethrown.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Output already sent cannot be taken back, so a committed response is flushed; otherwise
        // the buffer is cleared so that the error page does not start with half a page of markup.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {
          }
        // handlePageException passes the failure on to the page context's error handling; without
        // a page context, the only option is to wrap the throwable in a ServletException.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
