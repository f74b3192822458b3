/*
 * Renders the Backblaze part of a backup-set destination form as an HTML fragment. The fragment
 * holds credential fields, a bucket name or bucket list, proxy and immutability checkboxes, a test
 * button, and client-side reset and validation scripts. _jspService binds the request's
 * EditDestinationBean as the nesting root. It then walks a tree of nested equal and notEqual
 * conditions on the bean's mode, cloudSource, type, inPool, sysDest, userDest and backblaze.*
 * properties to decide which controls appear and whether they can be edited. Every tag handler is
 * borrowed from a TagHandlerPool field that _jspInit creates and _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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

import java.util.HashMap;
import java.util.LinkedHashSet;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Implements the dependency, directive and import callbacks the JSP runtime queries on this
 * servlet. Each getter hands out a shared static collection rather than a copy, so mutating a
 * returned collection changes what every later caller sees.
 */
public final class backblaze_jsp extends HttpJspBase
  implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports
{

	/**
	 * One factory serves the whole class. It hands out and takes back the PageContext for each
	 * request, and it supplies the JSP application context from which the EL expression factory is
	 * built.
	 */
	private final static JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Holds the single page path this class depends on, mapped to a recorded Long, with capacity 1
	 * for that one entry. getDependants returns this map so the container can decide whether the
	 * page must be rebuilt.
	 */
	private static java.util.Map<java.lang.String,java.lang.Long> modifiedTimes = new HashMap<>(1);
	static {
		// Written once, when the class is loaded; no other code in this class writes to the map
		// afterwards.
		modifiedTimes.put("/obs-access/user/backupSet/cloud/backblaze.jsp", Long.valueOf(1750400488698L));
	}

	/**
	 * Package-wide imports, reported through getPackageImports. LinkedHashSet keeps them in the
	 * order they are added; four entries go in, below the initial capacity of 6.
	 */
	private static final java.util.Set<java.lang.String> packageImports =
		new LinkedHashSet<>(6);
	static {
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	/**
	 * Single-class imports, reported through getClassImports. Five entries are added, in insertion
	 * order, below the initial capacity of 7.
	 */
	private static final java.util.Set<java.lang.String> classImports =
		new LinkedHashSet<>(7);
	static {
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
		classImports.add("com.ixdaria.obx.core.ObxRes");
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Returns the static map itself, so the one entry added in the static block is all a caller
	 * will find.
	 */
	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return modifiedTimes;
	}

	public java.util.Set<java.lang.String> getPackageImports() {
		return packageImports;
	}

	public java.util.Set<java.lang.String> getClassImports() {
		return classImports;
	}

	/**
	 * Returns false: the page does not ask the EL runtime to raise an error when an identifier
	 * cannot be resolved.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Builds the factory lazily with double-checked locking. The first null test keeps the common
	 * path lock-free, and the second test inside the lock stops two threads from both assigning
	 * it. The field is volatile, so a thread that sees a non-null reference sees a fully built
	 * factory.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// The factory comes from the JSP application context of this servlet's
					// ServletContext, so every page in the same web application shares one source.
					_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Uses the same double-checked, volatile-backed pattern as the expression factory. The
	 * InstanceManager is resolved from this servlet's configuration only on first use.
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
	 * Must complete before any _jspService call, because every tag site dereferences these pools
	 * without a null check. Each tag kind gets its own pool for each distinct attribute set. For
	 * example, NestedTextTag handlers in disabledTextTagPool are always given setDisabled(true),
	 * while those in textTagPool never are, so a handler from textTagPool has never been marked
	 * disabled.
	 */
	public void _jspInit() {
		defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledPasswordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedCheckboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		versionMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		buttonTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledCheckboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the pools one for one with _jspInit. A pool added there needs a matching release
	 * call here, or its handlers are never released.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		rootTagPool.release();
		equalTagPool.release();
		textTagPool.release();
		disabledTextTagPool.release();
		passwordTagPool.release();
		disabledPasswordTagPool.release();
		messageTagPool.release();
		checkboxTagPool.release();
		nestedCheckboxTagPool.release();
		versionMessageTagPool.release();
		buttonTagPool.release();
		selectTagPool.release();
		disabledCheckboxTagPool.release();
		notEqualTagPool.release();
		hiddenTagPool.release();
	}

	/**
	 * Handles one request. It screens the HTTP method, obtains a PageContext, writes the fragment
	 * through nested tag handlers, routes any failure to the page's exception handling, and always
	 * gives the PageContext back.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		  throws java.io.IOException, ServletException {

		// The method check is skipped for error dispatches, so an error forwarded here still
		// renders whatever method the failing request used.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only an Allow header and no body. This return happens
			// before any PageContext exists, so nothing needs releasing.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any method other than GET, POST, HEAD or OPTIONS, such as PUT or DELETE, gets 405
			// with the same Allow list, again before the page context is created.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// out can later be swapped for a body buffer by the root tag. The _jspx_ variables below
		// keep the writer and context obtained at setup so the error path can still reach them.
		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		// _jspx_out and _jspx_page_context stay null until setup succeeds, which lets the catch
		// and finally blocks tell how far setup got.
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			// The content type and charset are set before the PageContext obtains the response
			// writer, because a charset set after the writer is obtained no longer affects its
			// encoding.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required (true), an 8192-character output
			// buffer, and autoflush on, so a full buffer is flushed to the client instead of
			// raising an overflow error.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;


      // Only whitespace reaches the client from these writes; removing them changes nothing but
      // the spacing of the HTML.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      // bean:define looks up the attribute named EditTabsBeanRoot and exposes it under the id
      // EditDestinationCommonBean as an EditDestinationBean. This must finish before the nested
      // root at the next tag, which finds the bean by that new name.
      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // If a tag's end returns SKIP_PAGE, the method returns at once without putting the handler
      // back into its pool; the finally block still releases the page context. Every tag site
      // below follows this same pattern.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // A handler goes back to its pool only after a normal end, so the next request that needs
      // this tag can reuse it.
      defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
      EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute searches page, request, session and application scopes in that order,
      // returning the first match or null.
      EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // SKIP_BODY skips the whole form. Any other result besides EVAL_BODY_INCLUDE means buffered
      // evaluation: a body buffer is pushed and out points at it until popBody after the loop.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN;
        // each nested body loop below works the same way.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // resetBackblaze clears the key ID, application key and bucket name fields and hides and
          // empties the bucket-list block. Each step is guarded by a length check because which
          // elements exist depends on the mode and flags. For example, backblazeBucketNameDiv
          // exists only when cloudSource is true, mode is add and backblaze.showBucketList is
          // true.
          out.write("\r\n"
          		+ "<script type=\"text/javascript\">\r\n"
          		+ "\r\n"
          		+ "function resetBackblaze() {\r\n"
          		+ "\tif ($('#backblazeKeyId').length) {\r\n"
          		+ "\t\t$('#backblazeKeyId').val('');\r\n"
          		+ "\t}\r\n"
          		+ "\tif ($('#backblazeApplicationKey').length) {\r\n"
          		+ "\t\t$('#backblazeApplicationKey').val('');\r\n"
          		+ "\t}\r\n"
          		+ "\tif ($('#backblazeBucketName').length) {\r\n"
          		+ "\t\t$('#backblazeBucketName').val('');\r\n"
          		+ "\t}\r\n"
          		+ "\tif ($('#backblazeBucketNameDiv').length) {\r\n"
          		+ "\t\t$('#backblazeBucketNameDiv').css('display','none');\r\n"
          		+ "\t\t$('#backblazeBucketName').find('option').remove();\r\n"
          		+ "\t}\r\n"
          		+ "}\r\n"
          		+ "\r\n"
          		+ "function validateBackblazeDesInput() {\r\n"
          		+ "\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // validateBackblazeDesInput passes only if both the key ID and the application key pass
          // validateFieldByID. The && short-circuits, so the application key is checked only after
          // the key ID passes, and the bucket name is not part of this check.
          out.write("\r\n"
          		+ "\treturn validateFieldByID(\"backblazeKeyId\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"backblazeApplicationKey\", EMPTY_SECRET_ACCESS_KEY);\r\n"
          		+ "}\r\n"
          		+ "\r\n"
          		+ "</script>\r\n"
          		);
          // The key ID label is taken from ObxMessages in the request's locale, unlike the later
          // labels, which use bean:message keys.
          out.print(ObxMessages.MessageBundle.getMessage("BACKBLAZE_KEY_ID", WebResources.getRequestLocale(request)));
          out.write("<br/>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("mode");
          _jspx_th_nested_005fequal_005f0.setValue("add");
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("mode");
          _jspx_th_nested_005fequal_005f1.setValue("edit");
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n"
          		+ "<div class=\"cbs-break\"></div>\r\n");
          // The application key label is localized the same way as the key ID label above.
          out.print(ObxMessages.MessageBundle.getMessage("BACKBLAZE_APPLICATION_KEY", WebResources.getRequestLocale(request)));
          out.write("<br/>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("mode");
          _jspx_th_nested_005fequal_005f2.setValue("add");
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f3.setProperty("mode");
          _jspx_th_nested_005fequal_005f3.setValue("edit");
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f4.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f4.setValue("false");
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f5.setProperty("mode");
              _jspx_th_nested_005fequal_005f5.setValue("add");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n"
                  		+ "\t\t");
                  if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f6.setProperty("mode");
              _jspx_th_nested_005fequal_005f6.setValue("edit");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n"
                  		+ "\t\t");
                  if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
              // The break div is written inside the cloudSource "false" body, so the spacing
              // appears only when the bucket field does.
              out.write("\r\n"
              		+ "\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f7.setProperty("userDest");
          _jspx_th_nested_005fequal_005f7.setValue("true");
          int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
          if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n"
              		+ "\t<label class=\"cbs-checkbox\">\r\n"
              		+ "\t\t");
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
              _jspx_th_html_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
              _jspx_th_html_005fcheckbox_005f0.setProperty("backblaze.proxy");
              _jspx_th_html_005fcheckbox_005f0.setValue("true");
              _jspx_th_html_005fcheckbox_005f0.setStyleId("backblazeproxy");
              _jspx_th_html_005fcheckbox_005f0.setOnclick("clickCheckbox('backblaze')");
              // Both proxy checkboxes pass the DestinationSettings write-privilege name, so both
              // are governed by the same privilege.
              _jspx_th_html_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
              if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f0);
              out.write("\r\n"
              		+ "\t\t<div class=\"cbs-checkbox-control\"></div>\r\n"
              		+ "\t\t");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                return;
              out.write("\r\n"
              		+ "\t</label>\r\n"
              		+ "\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f8.setValue("true");
          int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
          if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n"
              		+ "\t<label class=\"cbs-checkbox\">\r\n"
              		+ "\t\t");
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
              _jspx_th_html_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
              _jspx_th_html_005fcheckbox_005f1.setProperty("backblaze.proxy");
              _jspx_th_html_005fcheckbox_005f1.setValue("true");
              _jspx_th_html_005fcheckbox_005f1.setStyleId("backblazeproxy");
              _jspx_th_html_005fcheckbox_005f1.setOnclick("clickCheckbox('backblaze')");
              _jspx_th_html_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_html_005fcheckbox_005f1 = _jspx_th_html_005fcheckbox_005f1.doStartTag();
              if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              checkboxTagPool.reuse(_jspx_th_html_005fcheckbox_005f1);
              out.write("\r\n"
              		+ "\t\t<div class=\"cbs-checkbox-control\"></div>\r\n"
              		+ "\t\t");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                return;
              out.write("\r\n"
              		+ "\t</label>\r\n"
              		+ "\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f9.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f9.setValue("false");
          int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
          if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
              _jspx_th_nested_005fequal_005f10.setProperty("mode");
              _jspx_th_nested_005fequal_005f10.setValue("add");
              int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
              if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n"
                  		+ "\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
                  _jspx_th_nested_005fequal_005f11.setProperty("type");
                  _jspx_th_nested_005fequal_005f11.setValue("single");
                  int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n"
                      		+ "\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
                      _jspx_th_nested_005fequal_005f12.setProperty("inPool");
                      _jspx_th_nested_005fequal_005f12.setValue("false");
                      int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n"
                          		+ "\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
                          _jspx_th_nested_005fequal_005f13.setProperty("sysDest");
                          _jspx_th_nested_005fequal_005f13.setValue("true");
                          int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n"
                              		+ "\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n"
                              		+ "\t\t\t\t\t\t");
                              // In add mode the immutable checkbox is editable, bound to
                              // backblaze.immutable with id backblazeImmutable.
                              if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                                return;
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n"
                              		+ "\t\t\t\t\t\t");
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t");
                              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                                return;
                              if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                              out.write("&nbsp;(");
                              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                                return;
                              out.write(')');
                              }
                              out.write("\r\n"
                              		+ "\t\t\t\t\t</label>\r\n"
                              		+ "\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n"
                              		+ "\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          // Each closing tag returns its handler to the shared equalTagPool only
                          // after a normal end, innermost first, mirroring the order the tags were
                          // opened.
                          if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                            return;
                          equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
                          out.write("\r\n"
                          		+ "\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
                      out.write("\r\n"
                      		+ "\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
                  out.write("\r\n"
                  		+ "\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
          out.write('\r');
          out.write('\n');
          // The test block's id is the enum constant's name plus "test". Because name() returns
          // the declared identifier, Backblaze.name() gives "Backblaze" and the id is
          // "Backblazetest".
          out.write("\r\n"
          		+ "<div id=\"");
          out.print(IConstant$Cloud.Backblaze.name());
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f14.setProperty("mode");
          _jspx_th_nested_005fequal_005f14.setValue("edit");
          int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
          if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f14);
          out.write(">\r\n"
          		+ "\t");
          // The test button belongs to the root, not to any condition, so it is always written.
          // Its label comes from the request's message resources, and a click calls
          // test(this.form, false, '').
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_ixdaria_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) buttonTagPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          _jspx_th_ixdaria_005fbutton_005f0.setPageContext(_jspx_page_context);
          _jspx_th_ixdaria_005fbutton_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_ixdaria_005fbutton_005f0.setProperty("testBtn");
          _jspx_th_ixdaria_005fbutton_005f0.setStyleClass("cbs-grey_button");
          _jspx_th_ixdaria_005fbutton_005f0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_ixdaria_005fbutton_005f0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_ixdaria_005fbutton_005f0 = _jspx_th_ixdaria_005fbutton_005f0.doStartTag();
          if (_jspx_th_ixdaria_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          buttonTagPool.reuse(_jspx_th_ixdaria_005fbutton_005f0);
          out.write("\r\n"
          		+ "\t<div class=\"cbs-break\"></div>\r\n"
          		+ "</div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f15.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f15.setValue("true");
          int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
          if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
              _jspx_th_nested_005fequal_005f16.setProperty("mode");
              _jspx_th_nested_005fequal_005f16.setValue("add");
              int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
              if (_jspx_eval_nested_005fequal_005f16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n"
                  		+ "\t\t");
                  // The helper named _jspx_meth_nested_005fequal_005f17 tests
                  // backblaze.showBucketList. It is not the local variable of the same name
                  // declared below, which tests mode "edit".
                  if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f16);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
              _jspx_th_nested_005fequal_005f17.setProperty("mode");
              _jspx_th_nested_005fequal_005f17.setValue("edit");
              int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
              if (_jspx_eval_nested_005fequal_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n"
                  		+ "\t\t");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n"
                  		+ "\t\t<div class=\"cbs-dropdown\">");
                  // A disabled text field replaces the dropdown in edit mode and keeps the id
                  // backblazeBucketName, so scripts address the bucket the same way in both modes.
                  if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("</div>\r\n"
                  		+ "\t\t<div class=\"cbs-break\"></div>\r\n"
                  		+ "\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f15);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f18.setProperty("mode");
          _jspx_th_nested_005fequal_005f18.setValue("add");
          int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
          if (_jspx_eval_nested_005fequal_005f18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write("\r\n"
              		+ "\t<div class=\"sign-up-link\">\r\n"
              		+ "\t\t<a href=\"https://www.backblaze.com/b2/sign-up.html\" target=\"_blank\">");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
                return;
              out.write("</a>\r\n"
              		+ "\t\t<div class=\"cbs-break\"></div>\r\n"
              		+ "\t</div>\r\n"
              		+ "\t");
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f19.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f19.setValue("false");
          int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
          if (_jspx_eval_nested_005fequal_005f19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
              _jspx_th_nested_005fequal_005f20.setProperty("mode");
              _jspx_th_nested_005fequal_005f20.setValue("edit");
              int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
              if (_jspx_eval_nested_005fequal_005f20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n"
                  		+ "\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f21.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f20);
                  _jspx_th_nested_005fequal_005f21.setProperty("type");
                  _jspx_th_nested_005fequal_005f21.setValue("single");
                  int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n"
                      		+ "\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f21);
                      _jspx_th_nested_005fequal_005f22.setProperty("inPool");
                      _jspx_th_nested_005fequal_005f22.setValue("false");
                      int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n"
                          		+ "\t\t\t\t");
                          out.write("\r\n"
                          		+ "\t\t\t\t");
                          // The div opens and closes whenever those four conditions hold. Its
                          // checkbox content appears only when sysDest is also "true", so the div
                          // can be empty.
                          out.write("\r\n"
                          		+ "\t\t\t\t<div id=\"");
                          // The same enum name gives the id "BackblazecreatePool".
                          out.print(IConstant$Cloud.Backblaze.name());
                          out.write("createPool\">\r\n"
                          		+ "\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f22);
                          _jspx_th_nested_005fequal_005f23.setProperty("sysDest");
                          _jspx_th_nested_005fequal_005f23.setValue("true");
                          int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t");
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n"
                              		+ "\t\t\t\t\t\t\t");
                              // Exactly one of the next two helpers writes anything, because one
                              // requires backblaze.immutable to equal "true" and the other to
                              // differ from it.
                              if (_jspx_meth_nested_005fequal_005f25(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                                return;
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t\t");
                              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                                return;
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n"
                              		+ "\t\t\t\t\t\t\t");
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t\t");
                              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                                return;
                              if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                              out.write("&nbsp;(");
                              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                                return;
                              out.write(')');
                              }
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t</label>\r\n"
                              		+ "\t\t\t\t\t\t");
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t");
                              out.write("\r\n"
                              		+ "\t\t\t\t\t\t");
                              out.write("\r\n"
                              		+ "\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
                              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fequal_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                            return;
                          equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
                          // The createPool div closes inside the inPool body, after the sysDest
                          // test, so it is balanced whether or not the checkbox was written.
                          out.write("\r\n"
                          		+ "\t\t\t\t</div>\r\n"
                          		+ "\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
                      out.write("\r\n"
                      		+ "\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  equalTagPool.reuse(_jspx_th_nested_005fequal_005f21);
                  out.write("\r\n"
                  		+ "\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              equalTagPool.reuse(_jspx_th_nested_005fequal_005f20);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f19);
          out.write('\r');
          out.write('\n');
          // The root loop ends like the inner ones, repeating only while doAfterBody asks for
          // another pass.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // popBody runs only when a buffer was pushed at the start of the root tag, which restores
        // out to the enclosing writer. These two calls must stay paired.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root handler is reused only after every nested tag has ended normally; any earlier
      // SKIP_PAGE return skips this.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException only ends the page quietly; every other Throwable goes through the error
      // handling below.
      if (!(t instanceof SkipPageException)){
        // out may still point at a body buffer pushed by the root tag, so the writer obtained at
        // setup is put back first.
        out = _jspx_out;
        // If the response is already committed, whatever is buffered is flushed, since headers
        // cannot be changed any more. Otherwise the buffer is cleared so the error output starts
        // empty. An IOException here is ignored so the first failure is the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException is used once a PageContext exists. A failure before that point is
        // wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every path out of the try, including each SKIP_PAGE return, so the
      // PageContext is always given back. If getPageContext failed, the argument is null.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * All pools are assigned in _jspInit and released in _jspDestroy. Pools for the same handler
   * class are kept apart by attribute set.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool equalTagPool;
  /**
   * Holds editable NestedTextTag handlers, whose disabled setter is never called.
   */
  private TagHandlerPool textTagPool;
  /**
   * Holds NestedTextTag handlers that are always given setDisabled(true), shared by the edit-mode
   * key ID and bucket name fields.
   */
  private TagHandlerPool disabledTextTagPool;
  /**
   * Holds editable password handlers for the add-mode application key.
   */
  private TagHandlerPool passwordTagPool;
  /**
   * Holds password handlers that are always disabled, for the edit-mode application key.
   */
  private TagHandlerPool disabledPasswordTagPool;
  /**
   * Holds MessageTag handlers that are given only a key.
   */
  private TagHandlerPool messageTagPool;
  /**
   * Holds privilege-aware CheckboxTag handlers, used for both proxy checkboxes.
   */
  private TagHandlerPool checkboxTagPool;
  /**
   * Holds editable NestedCheckboxTag handlers for the immutable checkbox, shared by the add-mode
   * site and the edit-mode site where cloudImmutable is "true".
   */
  private TagHandlerPool nestedCheckboxTagPool;
  /**
   * Holds MessageTag handlers that are given both a key and arg0, kept apart from messageTagPool
   * because they carry the extra argument.
   */
  private TagHandlerPool versionMessageTagPool;
  private TagHandlerPool buttonTagPool;
  private TagHandlerPool selectTagPool;
  /**
   * Holds NestedCheckboxTag handlers that are always disabled, for the locked edit-mode immutable
   * checkboxes.
   */
  private TagHandlerPool disabledCheckboxTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool hiddenTagPool;

  /**
   * Volatile so the double-checked lazy getters publish fully built objects to other threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Writes the editable key ID input, 50 characters wide, with id backblazeKeyId. It returns true
   * only when the page must stop, in which case the handler is not returned to its pool. Every
   * _jspx_meth helper below uses this same return convention.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("backblaze.keyId");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("backblazeKeyId");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Writes the key ID disabled. Browsers do not submit disabled controls, so in edit mode the key
   * ID is not posted back with the form.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("backblaze.keyId");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("backblazeKeyId");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Writes the editable application key, bound to backblaze.applicationKey, for add mode.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) passwordTagPool.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fpassword_005f0.setProperty("backblaze.applicationKey");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("backblazeApplicationKey");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Writes the application key disabled for edit mode; as a disabled control, it is left out of
   * the submitted form.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag) disabledPasswordTagPool.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fpassword_005f1.setProperty("backblaze.applicationKey");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("backblazeApplicationKey");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Writes the plain bucket name label shown above the free-text bucket field when cloudSource is
   * "false".
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the editable bucket name, bound to backblaze.bucketName, for add mode when cloudSource
   * is "false".
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_005ftext_005f2.setProperty("backblaze.bucketName");
    _jspx_th_nested_005ftext_005f2.setSize("50");
    _jspx_th_nested_005ftext_005f2.setStyleId("backblazeBucketName");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Writes the bucket name disabled for edit mode when cloudSource is "false". It uses the same
   * pool as the other disabled text fields because its attribute set is the same.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005ftext_005f3.setProperty("backblaze.bucketName");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("backblazeBucketName");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Writes the proxy label for the userDest branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the same proxy label for the cloudSource "true" branch. The two helpers differ only in
   * the parent tag they receive.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the editable add-mode immutable checkbox; checking it submits "true" for
   * backblaze.immutable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) nestedCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("backblaze.immutable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("backblazeImmutable");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    nestedCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Writes the immutable label beside the add-mode checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the old-client note, with the key and its fixed argument "v9.7" filling the message. It
   * draws from versionMessageTagPool because of the extra argument.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) versionMessageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_005fmessage_005f4.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    versionMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the bucket dropdown block only when backblaze.showBucketList is "true". It takes the
   * writer from the PageContext so its output goes into whichever writer is current, including the
   * root tag's body buffer. resetBackblaze later hides this div and removes the dropdown's
   * options.
   */
  private boolean _jspx_meth_nested_005fequal_005f17(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f16);
    _jspx_th_nested_005fequal_005f17.setProperty("backblaze.showBucketList");
    _jspx_th_nested_005fequal_005f17.setValue("true");
    int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
    if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
        		+ "\t\t\t<div id=\"backblazeBucketNameDiv\" style=\"display:block\">\r\n"
        		+ "\t\t\t\t");
        // The compulsory bucket label precedes the dropdown. A true result from either inner
        // helper is passed straight up so the caller stops as well.
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
          return true;
        out.write("<br/>\r\n"
        		+ "\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
          return true;
        out.write("</div>\r\n"
        		+ "\t\t\t\t<div class=\"cbs-break\"></div>\r\n"
        		+ "\t\t\t</div>\r\n"
        		+ "\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
    return false;
  }

  /**
   * Writes the BucketNameCompulsory label used above the dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Builds the bucket dropdown. Its options come from backblaze.bucketList, and the chosen value
   * is bound to backblaze.bucketName. It shares the id backblazeBucketName with the text fields,
   * so resetBackblaze clears and empties it through the same selector.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("backblaze.bucketList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("backblaze.bucketName");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("backblazeBucketName");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Writes the same BucketNameCompulsory key for the edit branch, where a read-only field follows
   * instead of a dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Writes the cloudSource "true" bucket field disabled in edit mode. Its id matches the
   * dropdown's, so scripts see one bucket element whichever mode is shown.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag) disabledTextTagPool.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f17);
    _jspx_th_nested_005ftext_005f4.setProperty("backblaze.bucketName");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("backblazeBucketName");
    _jspx_th_nested_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Writes the sign-up link text inside the anchor.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f18);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.SignUpBackblaze");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * When backblaze.immutable is already "true", the edit form shows the immutable checkbox only in
   * its disabled form, so the setting cannot be cleared from this page.
   */
  private boolean _jspx_meth_nested_005fequal_005f25(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f23);
    _jspx_th_nested_005fequal_005f25.setProperty("backblaze.immutable");
    _jspx_th_nested_005fequal_005f25.setValue("true");
    int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
    if (_jspx_eval_nested_005fequal_005f25 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
          return true;
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f25);
    return false;
  }

  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fequal_005f25, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f25);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("backblaze.immutable");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("backblazeImmutable");
    _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * When backblaze.immutable is not "true", a hidden cloudImmutable field is written, then one of
   * two checkboxes depending on backblaze.cloudImmutable. For example, immutable "false" with
   * cloudImmutable "true" gives the hidden field plus an enabled checkbox; with cloudImmutable
   * "false", the checkbox is disabled.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f23);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("backblaze.immutable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fequal_005f26(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * The hidden field is bound to the root bean's own cloudImmutable property, not to
   * backblaze.cloudImmutable, and carries its current value back when the form is posted.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("cloudImmutable");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * If backblaze.cloudImmutable is not "true", the checkbox is written disabled, so immutability
   * cannot be switched on in edit mode.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("backblaze.cloudImmutable");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
          return true;
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Writes the disabled variant from disabledCheckboxTagPool, with the same property, value and id
   * as the enabled one, so scripts find it the same way.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("backblaze.immutable");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("backblazeImmutable");
    _jspx_th_nested_005fcheckbox_005f2.setDisabled(true);
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * If backblaze.cloudImmutable is "true", the edit form offers an enabled immutable checkbox.
   */
  private boolean _jspx_meth_nested_005fequal_005f26(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f26.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fequal_005f26.setProperty("backblaze.cloudImmutable");
    _jspx_th_nested_005fequal_005f26.setValue("true");
    int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
    if (_jspx_eval_nested_005fequal_005f26 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fequal_005f26, _jspx_page_context))
          return true;
        out.write("\r\n"
        		+ "\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
    return false;
  }

  /**
   * Writes the enabled edit-mode checkbox from nestedCheckboxTagPool, the pool shared with the
   * add-mode checkbox because both use the same attributes.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fequal_005f26, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) nestedCheckboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f26);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("backblaze.immutable");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("backblazeImmutable");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    nestedCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Writes the immutable label in the edit-mode block, using the same key as the add-mode label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f23);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the edit-mode old-client note, identical in key and argument to the add-mode one, drawn
   * from versionMessageTagPool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) versionMessageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f23);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_005fmessage_005f9.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    versionMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }
}
