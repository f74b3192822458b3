/*
 * Renders a user's effective-policy view as HTML. Inside a Struts nested root bound to
 * EditUserBean, it nests into the effectivePolicy property and then into that object's
 * listUserSettings property, and writes a localized heading. It then shows either a no-policy
 * message or the shared list table, depending on the settings object's empty property. The tag
 * handlers come from seven pools that _jspInit creates and _jspDestroy releases. Each helper
 * returns true when a tag asks to skip the page, and every caller up the chain then returns at
 * once; other throwables go to the page context's error handling.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * <p>View effective policy.</p>
 */
public final class editUserTab7Tab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Holds one entry, keyed by the policy list page path, and getDependants returns this map.
	 */
	private static Map<String, Long> dependantTimestamps = new HashMap<>(1);

	static {
		dependantTimestamps.put("/obs-access/user/effectivePolicy/listPolicies.jsp", 1584666049411L);
	}

	private static final Set<String> packageImports;

	static {
		packageImports = new LinkedHashSet<>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	/**
	 * Set to null below, so getClassImports returns null.
	 */
	private static final Set<String> classImports;

	static {
		classImports = null;
	}

	public Map<String, Long> getDependants() {
		return dependantTimestamps;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	public boolean getErrorOnELNotFound() {
		return false;
	}

	private TagHandlerPool rootTagPool;

	/**
	 * Shared by the effectivePolicy and listUserSettings property tags. The outer handler is still
	 * in use when the inner one is requested, so get supplies a separate handler for each.
	 */
	private TagHandlerPool propertyTagPool;

	private TagHandlerPool defineRootTagPool;

	private TagHandlerPool defineNestTagPool;

	private TagHandlerPool messageTagPool;

	/**
	 * equalTagPool and notEqualTagPool back the two complementary checks on the empty property.
	 */
	private TagHandlerPool equalTagPool;

	private TagHandlerPool notEqualTagPool;

	private volatile ExpressionFactory expressionFactory;

	private volatile InstanceManager instanceManager;

	/**
	 * Double-checked lazy initialisation: the volatile field makes the unlocked check safe, and
	 * the locked recheck stops a second assignment. _jsp_getInstanceManager follows the same
	 * pattern.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if(expressionFactory==null) {
			synchronized(this) {
				if(expressionFactory==null) {
					expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	public InstanceManager _jsp_getInstanceManager() {
		if(instanceManager==null) {
			synchronized(this) {
				if(instanceManager==null) {
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * All seven pools must exist before _jspService runs, and _jspDestroy releases the same seven.
	 */
	@Override
	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineNestTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	@Override
	public void _jspDestroy() {
		rootTagPool.release();
		propertyTagPool.release();
		defineRootTagPool.release();
		defineNestTagPool.release();
		messageTagPool.release();
		equalTagPool.release();
		notEqualTagPool.release();
	}

	@Override
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {
		PageContext pageContext = null;
		Object page = this;
		JspWriter out = null;
		JspWriter pageOut = null;

		// On error dispatch the method check is skipped, so an error forwarded here still renders.
		// Otherwise OPTIONS gets only the Allow header, and any method other than GET, POST or
		// HEAD gets a 405 response.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String method = request.getMethod();
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		try {
			response.setContentType("text/html; charset=utf-8");
			// No error page, session on, an 8192-character buffer and autoflush.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			pageOut = out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("<div class=\"cbs-tab-header-base\"></div>\r\n");
			out.write("<div class=\"cbs-tab-body\">\r\n");
			out.write("\t<div class=\"cbs-main_container\">\r\n");
			out.write("\t\t");

			NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(pageContext);
			rootTag.setParent(null);
			rootTag.setName("EditUserBean");
			int rootEval = rootTag.doStartTag();
			// SKIP_BODY omits the body, and EVAL_BODY_INCLUDE writes it straight to out. Any other
			// result redirects out into a BodyContent until the matching popBody; the two nested
			// levels below repeat this pattern.
			if (rootEval != Tag.SKIP_BODY) {
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
				}
				do {
					out.write("\r\n");
					out.write("\t\t\t");

					// Moves the nesting context to EditUserBean.effectivePolicy, so property names
					// inside this body resolve against that object.
					NestedPropertyTag policyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
					policyTag.setPageContext(pageContext);
					policyTag.setParent(rootTag);
					policyTag.setProperty("effectivePolicy");
					int policyEval = policyTag.doStartTag();
					if (policyEval != Tag.SKIP_BODY) {
						if (policyEval != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(pageContext, policyTag);
						}
						do {
							out.write("\r\n");
							out.write("\t\t\t\t");

							// Nests one level deeper, to effectivePolicy.listUserSettings. Its
							// body holds the heading and both conditional blocks.
							NestedPropertyTag settingsTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
							settingsTag.setPageContext(pageContext);
							settingsTag.setParent(policyTag);
							settingsTag.setProperty("listUserSettings");
							int settingsEval = settingsTag.doStartTag();
							if (settingsEval != Tag.SKIP_BODY) {
								if (settingsEval != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(pageContext, settingsTag);
								}
								do {
									out.write("\r\n");
									out.write("\t\t\t\t\t");

									// Stores the EditUserBean bean in request scope as
									// ListTableBeanRoot. The included list table shares this
									// request, so it can read that attribute and the
									// ListTableBeanNest attribute defined next.
									DefineTag defineRootTag = (DefineTag) defineRootTagPool.get(DefineTag.class);
									defineRootTag.setPageContext(pageContext);
									defineRootTag.setParent(settingsTag);
									defineRootTag.setId("ListTableBeanRoot");
									defineRootTag.setName("EditUserBean");
									defineRootTag.setToScope("request");
									defineRootTag.doStartTag();
									if (defineRootTag.doEndTag() == Tag.SKIP_PAGE)
										return;
									defineRootTagPool.reuse(defineRootTag);
									Object ListTableBeanRoot = null;
									ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
									out.write("\r\n");
									out.write("\t\t\t\t\t");

									// The literal path matches the two nesting levels above:
									// effectivePolicy, then listUserSettings.
									DefineTag defineNestTag = (DefineTag) defineNestTagPool.get(DefineTag.class);
									defineNestTag.setPageContext(pageContext);
									defineNestTag.setParent(settingsTag);
									defineNestTag.setId("ListTableBeanNest");
									defineNestTag.setValue("effectivePolicy.listUserSettings");
									defineNestTag.setType("java.lang.String");
									defineNestTag.setToScope("request");
									defineNestTag.doStartTag();
									if (defineNestTag.doEndTag() == Tag.SKIP_PAGE)
										return;
									defineNestTagPool.reuse(defineNestTag);
									String ListTableBeanNest = null;
									ListTableBeanNest = (java.lang.String) pageContext.findAttribute("ListTableBeanNest");
									out.write("\r\n");
									out.write("\t\t\t\t\t<h3>");
									// A true result means SKIP_PAGE was requested, so the whole
									// method returns without closing any markup.
									if (writeUserSettingsDescription(settingsTag, pageContext))
										return;
									out.write("</h3>\r\n");
									out.write("\t\t\t\t\t");
									out.write("\r\n");
									out.write("\r\n");
									out.write("\r\n");
									out.write("\r\n");
									out.write("\r\n");
									out.write("\r\n");
									// Both checks test the same property against the same value,
									// so only one block renders and never both. When empty equals
									// true, the no-policy message shows; for any other value, the
									// list table is included.
									if (writeIfPolicyListEmpty(settingsTag, pageContext))
										return;
									out.write('\r');
									out.write('\n');
									if (writeIfPolicyListNotEmpty(settingsTag, pageContext))
										return;
									out.write("\r\n");
									out.write("\t\t\t\t");
									// The settings body repeats only while doAfterBody returns
									// EVAL_BODY_AGAIN. Each pass takes fresh define and message
									// handlers from their pools and returns them.
									int evalDoAfterBody = settingsTag.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								// A writer is popped only if the matching start pushed one, which
								// keeps the writer stack balanced.
								if (settingsEval != Tag.EVAL_BODY_INCLUDE)
									out = pageContext.popBody();
							}
							if (settingsTag.doEndTag() == Tag.SKIP_PAGE)
								return;
							// The inner property handler returns to the shared pool before the
							// outer tag finishes its own pass.
							propertyTagPool.reuse(settingsTag);
							out.write("\r\n");
							out.write("\t\t\t");
							int evalDoAfterBody = policyTag.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (policyEval != Tag.EVAL_BODY_INCLUDE)
							out = pageContext.popBody();
					}
					// On SKIP_PAGE the method returns before the policy handler is pooled and
					// before any closing markup.
					if (policyTag.doEndTag() == Tag.SKIP_PAGE)
						return;
					propertyTagPool.reuse(policyTag);
					out.write("\r\n");
					out.write("\t\t");
					int evalDoAfterBody = rootTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				if (rootEval != Tag.EVAL_BODY_INCLUDE)
					out = pageContext.popBody();
			}
			// The closing div tags below are written only when the root tag ends normally.
			if (rootTag.doEndTag() == Tag.SKIP_PAGE)
				return;
			rootTagPool.reuse(rootTag);
			out.write("\r\n");
			out.write("\t</div>\r\n");
			out.write("</div>");
		} catch (Throwable t) {
			// SkipPageException ends the page quietly. For other throwables, committed output is
			// flushed and uncommitted output is cleared before handlePageException runs; with no
			// page context yet, the throwable is wrapped in a ServletException.
			if (!(t instanceof SkipPageException)){
				out = pageOut;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				if (pageContext != null) {
					pageContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit path, including each early SKIP_PAGE return.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the user-settings heading from a message key. It returns true on SKIP_PAGE and false
	 * after putting the handler back in its pool.
	 */
	private boolean writeUserSettingsDescription(
			JspTag parent,
			PageContext pageContext)
			throws Throwable {
		// bean:message
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parent);
		messageTag.setKey("jsp.obs.access.user.effectivePolicy.backupUser.userSettings.Description");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Renders the no-policy message when the current nested object's empty property equals the
	 * string true. It writes to whatever pageContext.getOut returns at call time, which is the
	 * BodyContent of an enclosing buffered tag if one is active. Any result other than SKIP_BODY
	 * is written straight to that writer without further buffering.
	 */
	private boolean writeIfPolicyListEmpty(
			JspTag parent,
			PageContext pageContext)
			throws Throwable {
		JspWriter out = pageContext.getOut();
		// nested:equal
		NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		equalTag.setPageContext(pageContext);
		equalTag.setParent((Tag) parent);
		equalTag.setProperty("empty");
		equalTag.setValue("true");
		// With empty equal to true the body runs; with false or any other value, doStartTag yields
		// SKIP_BODY and nothing is written.
		int equalEval = equalTag.doStartTag();
		if (equalEval != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (writeNoPolicyDefinedMessage(equalTag, pageContext))
					return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = equalTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// A true result propagates SKIP_PAGE up through writeIfPolicyListEmpty's caller and the
		// nested tags to _jspService.
		if (equalTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(equalTag);
		return false;
	}

	/**
	 * Same message-tag pattern as writeUserSettingsDescription, parented to the equal tag, for the
	 * no-policy text.
	 */
	private boolean writeNoPolicyDefinedMessage(
			JspTag parent,
			PageContext pageContext)
			throws Throwable {
		// bean:message
		MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
		messageTag.setPageContext(pageContext);
		messageTag.setParent((Tag) parent);
		messageTag.setKey("jsp.obs.access.user.effectivePolicy.NoPolicyDefined");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * The counterpart of writeIfPolicyListEmpty, using notEqual: when empty is anything other than
	 * true, the shared list table page is included. Request and response are read from the page
	 * context because the include call needs both.
	 */
	private boolean writeIfPolicyListNotEmpty(
			JspTag parent,
			PageContext pageContext)
			throws Throwable {
		JspWriter out = pageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		// nested:notEqual
		NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		notEqualTag.setPageContext(pageContext);
		notEqualTag.setParent((Tag) parent);
		notEqualTag.setProperty("empty");
		notEqualTag.setValue("true");
		int notEqualEval = notEqualTag.doStartTag();
		if (notEqualEval != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				// Included with flush set to false, so buffered output is not forced out first.
				// The page runs after both request-scope attributes are defined in the enclosing
				// settings body.
				String listTablePage = "/atl/listTable.jsp";
JspRuntimeLibrary.include(request, response, listTablePage, out, false);
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = notEqualTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// On a normal end the handler returns to its pool, and false lets the caller continue.
		if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(notEqualTag);
		return false;
	}
}
