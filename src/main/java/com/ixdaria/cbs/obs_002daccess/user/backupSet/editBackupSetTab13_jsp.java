/*
 * Renders one tab of the backup set editor as HTML with inline script. For client type ACB it
 * writes continuous backup and retention policy sections, then for every client type an others
 * section (temporary directory, link, permission, compression, encryption, recycle bin, restore
 * drill and file viewer settings), each gated by properties of the EditBackupSetBean form bean.
 * _jspInit must create the tag handler pools before _jspService runs; _jspService walks nested
 * Struts tags rooted at that bean, taking handlers from the pools and handing them back. The
 * private helpers each render one tag and return true when the page must stop. Sections share data
 * through request attributes such as CdpRoot, CdpNest, ListTableBeanRoot and ListTableBeanNest,
 * and _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import java.io.IOException;
import java.util.Locale;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;

// Holds the page's dependency and import tables, the tag handler pools created at initialisation
// and released at destruction, and the lazily obtained expression factory and instance manager.
public final class editBackupSetTab13_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * Default JSP factory, held for the life of the class. _jsp_getExpressionFactory asks it for
	 * the JSP application context of this servlet's ServletContext. The _jspxFactory field further
	 * down comes from the same getDefaultFactory call, and it is the one _jspService uses to
	 * acquire and release a page context for each request.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * Maps the path of each listed page to a long value recorded for that path. The static block
	 * below fills it with 13 entries, once, when the class loads. getDependants returns this very
	 * map rather than a copy, so a change made through the returned reference is visible to every
	 * instance and every later caller.
	 */
	private static Map<String,Long> dependants = new HashMap<String,Long>(13);
	/**
	 * Package names recorded for the page. A LinkedHashSet keeps them in insertion order for
	 * anyone who iterates the set. It is filled by a static block and returned as it is by
	 * getPackageImports.
	 */
	private static final Set<String> packageImports;
	/**
	 * Fully qualified class names recorded for the page. They are kept in insertion order, filled
	 * once by a static block, and returned unchanged by getClassImports.
	 */
	private static final Set<String> classImports;
	/**
	 * The numbered pool fields have the same lifecycle as the named ones declared later: _jspInit
	 * assigns them and _jspDestroy calls release on each one without a null check. _jspDestroy
	 * therefore depends on _jspInit having run first.
	 */
	private TagHandlerPool firstTagPool;
	private TagHandlerPool secondTagPool;
	private TagHandlerPool thirdTagPool;
	private TagHandlerPool fourthTagPool;
	private TagHandlerPool fifthTagPool;
	private TagHandlerPool sixthTagPool;
	private TagHandlerPool seventhTagPool;
	private TagHandlerPool eighthTagPool;
	private TagHandlerPool ninthTagPool;
	private TagHandlerPool tenthTagPool;
	private TagHandlerPool eleventhTagPool;
	private TagHandlerPool twelfthTagPool;
	private TagHandlerPool thirteenthTagPool;
	private TagHandlerPool fourteenthTagPool;
	private TagHandlerPool fifteenthTagPool;
	private TagHandlerPool sixteenthTagPool;
	private TagHandlerPool seventeenthTagPool;
	private TagHandlerPool eighteenthTagPool;
	private TagHandlerPool nineteenthTagPool;
	private TagHandlerPool twentiethTagPool;
	private TagHandlerPool twentyFirstTagPool;
	private TagHandlerPool twentySecondTagPool;
	private TagHandlerPool twentyThirdTagPool;
	private TagHandlerPool twentyFourthTagPool;
	private TagHandlerPool twentyFifthTagPool;
	/**
	 * Volatile so that the double-checked locking in _jsp_getExpressionFactory publishes a fully
	 * built reference. A thread that reads a non-null value without taking the lock also sees the
	 * object the assigning thread stored.
	 */
	private volatile ExpressionFactory expressionFactory;
	/**
	 * Volatile for the same double-checked locking reason, in _jsp_getInstanceManager. It stays
	 * null until the first call to that getter.
	 */
	private volatile InstanceManager instanceManager;

	static {
		// Runs once at class load, before any instance exists. Each entry pairs the path of a page
		// under the backup set pages with a long that is stored exactly as given. Nothing else in
		// the class reads these values; they leave only through getDependants.
		dependants .put("/obs-access/user/backupSet/others/followLink.jsp", Long.valueOf(1584666045497L));
		dependants .put("/obs-access/user/backupSet/others/fileViewer.jsp", Long.valueOf(1687239186875L));
		dependants .put("/obs-access/user/backupSet/others/filePermissions.jsp", Long.valueOf(1584666045487L));
		dependants .put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", Long.valueOf(1723685180154L));
		dependants .put("/obs-access/user/backupSet/others/ntfsVMSettings.jsp", Long.valueOf(1759915775056L));
		dependants .put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", Long.valueOf(1584666045541L));
		dependants .put("/obs-access/user/backupSet/others/recycleBin.jsp", Long.valueOf(1681968650655L));
		dependants .put("/obs-access/user/backupSet/others/others.jsp", Long.valueOf(1759735044818L));
		dependants .put("/obs-access/user/backupSet/others/tempDir.jsp", Long.valueOf(1584666045532L));
		dependants .put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", Long.valueOf(1584666045458L));
		dependants .put("/obs-access/user/backupSet/others/restoreDrill.jsp", Long.valueOf(1683802090900L));
		dependants .put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1673927669027L));
		dependants .put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1584666045467L));
	}

	static {
		// An initial capacity of 4 holds the three package names added below without a resize.
		// Insertion order is preserved for callers that iterate the set.
		packageImports = new LinkedHashSet<String>(4);
		packageImports .add("jakarta.servlet");
		packageImports .add("jakarta.servlet.http");
		packageImports .add("jakarta.servlet.jsp");
	}

	static {
		// The ten class names added below are stored in this order and returned unchanged by
		// getClassImports. A capacity of 14 keeps them within one table size.
		classImports = new LinkedHashSet<String>(14);
		classImports .add("com.ixdaria.atl.jsp.IConstant");
		classImports .add("com.ixdaria.cbs.core.util.ObxResHelper");
		classImports .add("com.ixdaria.obs.core.cxp.User");
		classImports .add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
		classImports .add("com.ixdaria.obx.cxp.obs.BackupSet");
		classImports .add("java.util.Locale");
		classImports .add("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.RestoreDrillBean");
		classImports .add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		classImports .add("com.ixdaria.cbs.obs.access.user.EditUserBean");
		classImports .add("com.ixdaria.cbs.Resource");
	}


	/**
	 * Returns the shared static map itself, so the result holds the 13 entries from the static
	 * block plus any later changes made through an earlier returned reference.
	 */
	public Map<String,Long> getDependants() {
		return dependants;
	}

	/**
	 * Returns the shared static set of three package names, built at class load. No defensive copy
	 * is made.
	 */
	public Set<String> getPackageImports() {
		return packageImports;
	}

	/**
	 * Returns the shared static set of class names, built at class load. No defensive copy is
	 * made.
	 */
	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * Returns false. Under the JspSourceDirectives contract, this means an EL identifier that
	 * resolves to nothing is not raised as an error on this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Creates the expression factory on first use with double-checked locking. The unsynchronized
	 * null test keeps later calls free of the lock. The second test, inside the lock, stops two
	 * threads that both saw null from each fetching and assigning a factory. The method relies on
	 * getServletConfig, so it must not run before the servlet has been initialised.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
		if (expressionFactory == null) {
			synchronized (this) {
				if (expressionFactory == null) {
					// Fetches the factory from the JSP application context tied to this servlet's
					// ServletContext. The result is cached in the field, so later calls return it
					// without asking the factory again.
					expressionFactory = jspFactory .getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory, also locking on this instance.
	 * Because both getters use the same monitor, a first call to one can briefly wait for a first
	 * call to the other.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					// InstanceManagerFactory resolves the manager from the servlet config. It is
					// looked up once per servlet instance and afterwards returned straight from
					// the volatile field.
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * Each pool gets its own instance from the servlet config. A pool added here needs
	 * a matching field and a release call in _jspDestroy.
	 */
	public void _jspInit() {
		// Each pool is obtained from the servlet config the container supplied. Every field must
		// be assigned before the first request reaches _jspService, because that method and the
		// helpers call get and reuse on these pools without checking for null.
		firstTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		secondTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		thirdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		fourthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		fifthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sixthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		seventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		eighthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		ninthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		eleventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twelfthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		thirteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		fourteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		fifteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sixteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		seventeenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		eighteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nineteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twentiethTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twentyFirstTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twentySecondTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twentyThirdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twentyFourthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		twentyFifthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// From rootTagPool through plainCheckboxTagPool are the pools that _jspService takes
		// handlers from inline. Handlers are kept in separate pools according to the attributes
		// the page sets on them, for example checkboxes with an onclick apart from those without
		// one. A pooled handler keeps earlier setter values, so mixing attribute sets in one pool
		// would carry values from one use into the next.
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineStringTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		listTableDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		toggleCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		iterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		comboSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		onclickRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		namedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		namedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		plainCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// writeTagPool, scriptMessageTagPool, namedWriteTagPool and messageTagPool serve the first
		// group of private helpers. Each helper renders one tag and then hands its handler back to
		// the pool it came from.
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		scriptMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		namedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// These six pools are named after their tag and its attributes, and they back the later
		// helpers for nested nest, equal, write, notEqual, hidden and message tags. The equal and
		// notEqual handlers here are kept apart from equalTagPool and notEqualTagPool even though
		// they receive the same attributes.
		nested_005fnest_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nested_005fequal_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nested_005fwrite_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nested_005fnotEqual_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		bean_005fmessage_005fkey_005f96_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nested_005fhidden_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool that _jspInit created, in the same order. Releasing a pool lets go of
	 * the handlers it is holding idle. The container calls this when it takes the servlet out of
	 * service, and no request may use the pools after that point.
	 */
	public void _jspDestroy() {
		firstTagPool .release();
		secondTagPool .release();
		thirdTagPool .release();
		fourthTagPool .release();
		fifthTagPool .release();
		sixthTagPool .release();
		seventhTagPool .release();
		eighthTagPool .release();
		ninthTagPool .release();
		tenthTagPool .release();
		eleventhTagPool .release();
		twelfthTagPool .release();
		thirteenthTagPool .release();
		fourteenthTagPool .release();
		fifteenthTagPool .release();
		sixteenthTagPool .release();
		seventeenthTagPool .release();
		eighteenthTagPool .release();
		nineteenthTagPool .release();
		twentiethTagPool .release();
		twentyFirstTagPool .release();
		twentySecondTagPool .release();
		twentyThirdTagPool .release();
		twentyFourthTagPool .release();
		twentyFifthTagPool .release();
		// The named pools are released after the numbered ones. A pool created in _jspInit but
		// left out here would keep its idle handlers until the servlet instance itself is
		// collected.
		rootTagPool .release();
		defineTagPool .release();
		nestedPropertyTagPool .release();
		equalTagPool .release();
		defineStringTagPool .release();
		listTableDefineTagPool .release();
		notEqualTagPool .release();
		nestedDefineTagPool .release();
		toggleCheckboxTagPool .release();
		checkboxTagPool .release();
		iterateTagPool .release();
		radioTagPool .release();
		selectTagPool .release();
		comboSelectTagPool .release();
		onclickRadioTagPool .release();
		namedNotEqualTagPool .release();
		textTagPool .release();
		namedEqualTagPool .release();
		plainCheckboxTagPool .release();
		writeTagPool .release();
		scriptMessageTagPool .release();
		namedWriteTagPool .release();
		messageTagPool .release();
		nested_005fnest_005fproperty_005fnobody .release();
		nested_005fequal_005fvalue_005fproperty_005fnobody .release();
		nested_005fwrite_005fproperty_005fnobody .release();
		nested_005fnotEqual_005fvalue_005fproperty_005fnobody .release();
		bean_005fmessage_005fkey_005f96_005fnobody .release();
		nested_005fhidden_005fproperty_005fnobody .release();
	}

    /**
     * Used only by _jspService: getPageContext at the start of each request, and
     * releasePageContext in the finally block. It is obtained the same way as jspFactory.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Pool for the NestedRootTag that makes EditBackupSetBean the root against which every nested
     * property on the page is resolved.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Pool for the DefineTag that copies the form bean into request scope under a new id with a
     * declared type.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Pool for NestedPropertyTag handlers that step into a child property such as cdp,
     * retentionPolicy, others, tempDir or recycleBin. These are held at the same time, for example
     * othersTag stays open while tempDirTag is in use, so the pool hands out a separate handler
     * for each open nest.
     */
    private TagHandlerPool nestedPropertyTagPool;
    /**
     * Pool for NestedEqualTag handlers given only property and value. Most serve the enableRead
     * gates that decide whether a settings block is written at all.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Pool for DefineTag handlers that store a literal string under an id in request scope, here
     * CdpRoot, CdpNest and ListTableBeanNest.
     */
    private TagHandlerPool defineStringTagPool;
    /**
     * Pool for DefineTag handlers that copy the form bean into request scope under
     * ListTableBeanRoot without declaring a type. It is used once before the exclude filter list
     * and once before the advanced retention list.
     */
    private TagHandlerPool listTableDefineTagPool;
    /**
     * Pool for NestedNotEqualTag handlers given property and value. They mostly write
     * style="display:none" into a div when the applied module or retention type does not match,
     * and one gates the retention type radios.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Pool for NestedDefineTag, which exposes a nested property under a page attribute id so that
     * plain Java in _jspService can call its getters.
     */
    private TagHandlerPool nestedDefineTagPool;
    /**
     * Pool for CheckboxTag handlers that also receive an onclick script. These render the toggle
     * switches whose click shows or hides a section: cdp, retention policy, archived log deletion,
     * recycle bin and restore drill.
     */
    private TagHandlerPool toggleCheckboxTagPool;
    /**
     * Pool for CheckboxTag handlers given property, value, styleId and write privileges but no
     * onclick, such as the exclude system files, remove, follow link, shadow copy, permission and
     * file viewer boxes.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Pool for NestedIterateTag handlers that loop over a module's optionList and expose each
     * element as the page attribute backupTypeOption.
     */
    private TagHandlerPool iterateTagPool;
    /**
     * Pool for RadioTag handlers that receive an explicit bean name and a prefixed property, used
     * inside the backup type loops.
     */
    private TagHandlerPool radioTagPool;
    /**
     * Pool for SelectTag handlers without a styleId: backup interval, retention unit, archived log
     * days and compression type.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Pool for SelectTag handlers that also get a styleId. The emitted script uses that id to turn
     * the select into a combobox, for example maxFileSizeDropdown, period and retentionPeriod.
     */
    private TagHandlerPool comboSelectTagPool;
    /**
     * Pool for RadioTag handlers with an onclick. These are the SIMPLE and ADVANCED retention type
     * choices, which call changeRetentionType when clicked.
     */
    private TagHandlerPool onclickRadioTagPool;
    /**
     * Pool for NestedNotEqualTag handlers that name EditTabsBeanRoot explicitly, so the test reads
     * general.* properties of the whole bean instead of the current others nest.
     */
    private TagHandlerPool namedNotEqualTagPool;
    /**
     * Pool for TextTag handlers, used by the temporary directory path field in _jspService and by
     * the computer name field helper.
     */
    private TagHandlerPool textTagPool;
    /**
     * Pool for NestedEqualTag handlers that name EditTabsBeanRoot explicitly, used to choose
     * type-specific blocks by comparing general.type with a literal.
     */
    private TagHandlerPool namedEqualTagPool;
    /**
     * Pool for CheckboxTag handlers given only property, value and write privileges, used by the
     * two checkboxes of the virtual machine options block.
     */
    private TagHandlerPool plainCheckboxTagPool;

    /**
     * Handles each request for the tab. It refuses methods other than GET, POST and HEAD, acquires
     * a page context, writes no-cache headers and includes the vertical tab frame. It then renders
     * everything inside a NestedRootTag on EditBackupSetBean. Whenever a tag's doEndTag returns 5,
     * the SKIP_PAGE code, the method returns at once. A throwable goes to the page context or is
     * wrapped, and the finally block releases the page context on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Error dispatches skip the method check, so an error page reached from a request with any
        // method can still render this content.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            String method = request.getMethod();
            // OPTIONS receives only the Allow header and an empty body. No page context is created
            // and nothing from the tab is written.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, is refused with status 405 and the same
            // Allow header, so the client learns which methods are accepted.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        // Declared outside the try so the catch block can reach the page's own writer. It stays
        // null if getPageContext fails, and the catch block checks for that.
        JspWriter jspOut = null;
        PageContext pageContext = null;
        try {
            // Content type and charset are set before the page context and its writer exist, so
            // the UTF-8 encoding applies to everything the page writes.
            response.setContentType("text/html; charset=utf-8");
            // Arguments are this servlet, no error page URL, a required session, an 8192-character
            // buffer and auto-flush on. Because of the buffer, the headers added below still take
            // effect after the first whitespace has been written.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // Because the page context was created with a required session, a session is created
            // if the request has none. It is read later for the EditUserBean and for the system
            // attribute.
            HttpSession session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            // jspOut keeps the outermost writer. Nested tags reassign out to body-content writers,
            // but the catch block must flush or clear the real page buffer, not a temporary body.
            jspOut = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Headers added after text has been written still take effect here, because that text
            // sits only in the 8192-character buffer and the response is not yet committed. If
            // earlier output ever grew past the buffer and auto-flushed, these headers would be
            // dropped without any error.
            response.addHeader("Pragma", "no-cache");
            response.addHeader("Cache-Control", "no-cache");
            // The value is not a valid HTTP date, and HTTP caching rules treat such a value as
            // already expired. Together with the two no-cache headers, this keeps browsers from
            // reusing a stale copy of the tab.
            response.addHeader("Expires", "1");
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            out.write(13);
            out.write(10);
            // Pulls in the shared vertical tab page with flush set to false, so the buffer is not
            // flushed before the include and the headers above are not committed early. The
            // included output lands in the same writer, ahead of the tab body.
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            out.write(13);
            out.write(10);
            // Every nested tag below resolves its property relative to the bean named here, found
            // by name in the page scopes. For example, property enable inside the cdp nest refers
            // to EditBackupSetBean.cdp.enable.
            NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            rootTag.setName("EditBackupSetBean");
            // Start codes from the JSP tag contract: 0 (SKIP_BODY) leaves the body out, 1
            // (EVAL_BODY_INCLUDE) writes it straight to out, and any other value buffers it. The
            // same three-way check is repeated for every body tag on the page.
            int rootStart = rootTag.doStartTag();
            if (rootStart != 0) {
                if (rootStart != 1) {
                    // For a buffered body, out now points at a body-content writer pushed onto the
                    // page context. It must be restored with popBody after the loop, otherwise
                    // everything written later would go into that body content instead of the
                    // response.
                    out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
                }
                // The body is written again each time doAfterBody returns 2 (EVAL_BODY_AGAIN), and
                // the loop ends on any other value.
                do {
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // Opens the tab body div. The closing div is written at the end of the root
                    // body, so every section below sits inside it.
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // Copies EditBackupSetBean into request scope as EditTabsBeanRoot, with its
                    // declared type. The named equal and not-equal tests in the others section
                    // read general.type, general.serverRun and another general flag from this
                    // copy, so this define must run before them.
                    DefineTag editTabsDefineTag = (DefineTag) defineTagPool.get(DefineTag.class);
                    editTabsDefineTag.setPageContext(pageContext);
                    editTabsDefineTag.setParent(rootTag);
                    editTabsDefineTag.setId("EditTabsBeanRoot");
                    editTabsDefineTag.setName("EditBackupSetBean");
                    editTabsDefineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
                    editTabsDefineTag.setToScope("request");
                    editTabsDefineTag.doStartTag();
                    // A doEndTag result of 5 (SKIP_PAGE) returns from the method at once. The rest
                    // of the tab is not written, but the finally block still releases the page
                    // context.
                    if (editTabsDefineTag.doEndTag() == 5) {
                        return;
                    }
                    // The handler goes back to its pool only after doEndTag, so the pool can give
                    // it to the next define tag. Code must not touch a handler after handing it
                    // back with reuse.
                    defineTagPool.reuse(editTabsDefineTag);
                    EditBackupSetBean editTabsBeanRoot = (EditBackupSetBean) pageContext.findAttribute("EditTabsBeanRoot");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    // Request locale passed to MessageHelper for the headings of the virtual
                    // machine, recycle bin and restore drill blocks. Those blocks fetch the locale
                    // again for their other texts.
                    Locale locale = WebResources.getRequestLocale(request);
                    // validateOthers returns true only when validateTempDir does. That function is
                    // written further down, in the temporary directory block.
                    out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOthers() {\r\n\tif (!validateTempDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                    out.write("\r\n$(function() {\r\n\t");
                    // Client type comes from the EditUserBean in the session, and without such a
                    // bean it is taken as OBM. Only the value ACB changes the output: it hides
                    // three containers by script and turns on the continuous backup and retention
                    // policy sections.
                    EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
                    String clientType = editUserBean != null ? editUserBean.getClientType() : "OBM";
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // For ACB, the document-ready script hides the file permissions, follow link
                    // and compression containers. They are still written to the page, so their
                    // inputs remain part of the form and are still submitted.
                    if ("ACB".equals(clientType)) {
                        out.write(13);
                        out.write(10);
                        out.write(9);
                        out.write("\r\n\t\t$(\"#filePermissionsContainer\").hide();\r\n\t\t$(\"#followLinkContainer\").hide();\r\n\t\t$(\"#compressionsContainer\").hide();\r\n\t");
                    }
                    out.write("\r\n});\r\n");
                    out.write("\r\n</script>\r\n");
                    out.write(13);
                    out.write(10);
                    // The continuous backup and retention policy sections are written only for
                    // ACB. For any other client type the page goes straight to the others section.
                    if ("ACB".equals(clientType)) {
                        out.write(13);
                        out.write(10);
                        out.write(9);
                        out.write("\r\n\t<div id=\"cdpContainer\">\r\n\t\t");
                        // Nests into the cdp property, so relative properties inside it resolve
                        // under cdp: enableRead becomes cdp.enableRead and file.maxFileSize
                        // becomes cdp.file.maxFileSize.
                        NestedPropertyTag cdpTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                        cdpTag.setPageContext(pageContext);
                        cdpTag.setParent(rootTag);
                        cdpTag.setProperty("cdp");
                        int cdpStart = cdpTag.doStartTag();
                        if (cdpStart != 0) {
                            if (cdpStart != 1) {
                                out = JspRuntimeLibrary.startBufferedBody(pageContext, cdpTag);
                            }
                            do {
                                out.write("\r\n\t\t");
                                // Compares the text of cdp.enableRead with "true". For any other
                                // value, nothing of the continuous backup section is written,
                                // including its script and its list table include.
                                NestedEqualTag cdpReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                cdpReadTag.setPageContext(pageContext);
                                cdpReadTag.setParent(cdpTag);
                                cdpReadTag.setProperty("enableRead");
                                cdpReadTag.setValue("true");
                                if (cdpReadTag.doStartTag() != 0) {
                                    do {
                                        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
                                        // Stores the literal EditBackupSetBean in request scope as
                                        // CdpRoot. The code below reads it back with
                                        // request.getAttribute and uses it as the bean name of
                                        // every backup type radio.
                                        DefineTag cdpRootDefineTag = (DefineTag) defineStringTagPool.get(DefineTag.class);
                                        cdpRootDefineTag.setPageContext(pageContext);
                                        cdpRootDefineTag.setParent(cdpReadTag);
                                        cdpRootDefineTag.setId("CdpRoot");
                                        cdpRootDefineTag.setValue("EditBackupSetBean");
                                        cdpRootDefineTag.setType("java.lang.String");
                                        cdpRootDefineTag.setToScope("request");
                                        cdpRootDefineTag.doStartTag();
                                        if (cdpRootDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        defineStringTagPool.reuse(cdpRootDefineTag);
                                        String cdpRootName = (String) pageContext.findAttribute("CdpRoot");
                                        out.write("\r\n\t\t\t\t");
                                        // Stores the literal cdp as CdpNest. Below it becomes the
                                        // prefix "cdp." in front of each radio property, for
                                        // example cdp.vmware.value.
                                        DefineTag cdpNestDefineTag = (DefineTag) defineStringTagPool.get(DefineTag.class);
                                        cdpNestDefineTag.setPageContext(pageContext);
                                        cdpNestDefineTag.setParent(cdpReadTag);
                                        cdpNestDefineTag.setId("CdpNest");
                                        cdpNestDefineTag.setValue("cdp");
                                        cdpNestDefineTag.setType("java.lang.String");
                                        cdpNestDefineTag.setToScope("request");
                                        cdpNestDefineTag.doStartTag();
                                        if (cdpNestDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        defineStringTagPool.reuse(cdpNestDefineTag);
                                        String cdpNestName = (String) pageContext.findAttribute("CdpNest");
                                        out.write("\r\n\t\t\t\t");
                                        // Puts the form bean into request scope as
                                        // ListTableBeanRoot before the list table include in the
                                        // exclude filter block. The retention section later
                                        // overwrites this same attribute, so each include sees the
                                        // values set just before it.
                                        DefineTag listTableRootDefineTag = (DefineTag) listTableDefineTagPool.get(DefineTag.class);
                                        listTableRootDefineTag.setPageContext(pageContext);
                                        listTableRootDefineTag.setParent(cdpReadTag);
                                        listTableRootDefineTag.setId("ListTableBeanRoot");
                                        listTableRootDefineTag.setName("EditBackupSetBean");
                                        listTableRootDefineTag.setToScope("request");
                                        listTableRootDefineTag.doStartTag();
                                        if (listTableRootDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        listTableDefineTagPool.reuse(listTableRootDefineTag);
                                        pageContext.findAttribute("ListTableBeanRoot");
                                        out.write("\r\n\t\t\t\t");
                                        // ListTableBeanNest names the nested list for the coming
                                        // include, here cdp.file.listFilters. The retention
                                        // section later sets it to its own list.
                                        DefineTag listTableNestDefineTag = (DefineTag) defineStringTagPool.get(DefineTag.class);
                                        listTableNestDefineTag.setPageContext(pageContext);
                                        listTableNestDefineTag.setParent(cdpReadTag);
                                        listTableNestDefineTag.setId("ListTableBeanNest");
                                        listTableNestDefineTag.setValue("cdp.file.listFilters");
                                        listTableNestDefineTag.setType("java.lang.String");
                                        listTableNestDefineTag.setToScope("request");
                                        listTableNestDefineTag.doStartTag();
                                        if (listTableNestDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        defineStringTagPool.reuse(listTableNestDefineTag);
                                        String listTableNest = (String) pageContext.findAttribute("ListTableBeanNest");
                                        out.write("\r\n\t\t\t\t");
                                        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                        out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                                        // In the document-ready script this converts the max file
                                        // size select into a combobox. It then writes the text of
                                        // cdp.computerName.show, printed by a helper, as the
                                        // visibility argument for the computer name block.
                                        out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
                                        if (_jspx_meth_nested_005fwrite_005f0(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write(");\r\n\t");
                                        // The helper writes a script line that disables the
                                        // computer name field when cdp.computerName.enable is not
                                        // "true".
                                        if (_jspx_meth_nested_005fnotEqual_005f0(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write(13);
                                        out.write(10);
                                        out.write(9);
                                        out.write(13);
                                        out.write(10);
                                        out.write(9);
                                        // Reads the session EditUserBean again. For ACB, the ready
                                        // script also hides the exclude system files, exclude
                                        // filter and computer name blocks.
                                        EditUserBean cdpEditUserBean = (EditUserBean) session.getAttribute("EditUserBean");
                                        if ("ACB".equals(cdpEditUserBean != null ? cdpEditUserBean.getClientType() : "OBM")) {
                                            out.write("\r\n\t\t\t$(\"#excludeSystemFiles\").hide();\r\n\t\t\t$(\"#excludeFilter\").hide();\r\n\t\t\t$(\"#cdpComputerNameDiv\").hide();\r\n\t\t");
                                        }
                                        out.write(13);
                                        out.write(10);
                                        out.write(9);
                                        // validateCdp gets its checking body only when the applied
                                        // module is FILE. For any other module the emitted
                                        // function simply returns true.
                                        out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
                                        NestedEqualTag fileModuleTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                        fileModuleTag.setPageContext(pageContext);
                                        fileModuleTag.setParent(cdpReadTag);
                                        fileModuleTag.setProperty("appliedModule.appliedModule");
                                        fileModuleTag.setValue("FILE");
                                        if (fileModuleTag.doStartTag() != 0) {
                                            do {
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                // The script starts from the field name
                                                // cdp.file.maxFileSize. The check that follows
                                                // switches to file.maxFileSize if no input carries
                                                // the first name.
                                                out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\t");
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                // When no input named cdp.file.maxFileSize exists,
                                                // the script uses file.maxFileSize. An empty field
                                                // is refused through validateField with its own
                                                // message before any number check runs.
                                                out.write("\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\t");
                                                // The value must pass validateDecimal or equal the
                                                // unlimited text exactly, and it must then not be
                                                // below 1. For example, 0.5 is refused by the lower
                                                // bound. The unlimited text passes the bound,
                                                // because comparing a non-numeric string with 1 in
                                                // the script gives false.
                                                out.write("\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                                                // The helper writes the text of the unlimited max
                                                // file size key into the script string, so the
                                                // accepted non-numeric value is whatever that key
                                                // renders to.
                                                if (_jspx_meth_javascript_005fmessage_005f0(fileModuleTag, pageContext)) {
                                                    return;
                                                }
                                                out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
                                                out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                                            } while (fileModuleTag.doAfterBody() == 2);
                                        }
                                        if (fileModuleTag.doEndTag() == 5) {
                                            return;
                                        }
                                        equalTagPool.reuse(fileModuleTag);
                                        // setEnableCDP shows or hides the cdp block. When enabling
                                        // it also fills the computer name field, and when
                                        // disabling it clears the field.
                                        out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        // On the policy editing page the computer name becomes the
                                        // wildcard *; on any other page it becomes the bean's
                                        // general.computerName. The literal includes the context
                                        // path because getRequestURI returns the path with it.
                                        if (request.getRequestURI()
                                                .startsWith("/cbs/obs-policy/backupUser/values/cdp/editCdp.jsp")) {
                                            out.write("\r\n\t\t\t$('#cdpComputerName').val('*');\r\n\t\t");
                                        } else {
                                            out.write("\r\n\t\t\t$('#cdpComputerName').val('");
                                            // Writes general.computerName of the bean named
                                            // EditBackupSetBean, not of the cdp nest, into the
                                            // script string.
                                            if (_jspx_meth_nested_005fwrite_005f1(cdpReadTag, pageContext)) {
                                                return;
                                            }
                                            out.write("');\r\n\t\t");
                                        }
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
                                        // Exposes cdp.appliedModule as the page attribute appmod,
                                        // so the plain Java conditions below can call
                                        // getAppliedModule and the module-specific getters. The
                                        // value is read back into appliedModule straight away.
                                        NestedDefineTag appModDefineTag = (NestedDefineTag) this.nestedDefineTagPool.get(NestedDefineTag.class);
                                        appModDefineTag.setPageContext(pageContext);
                                        appModDefineTag.setParent(cdpReadTag);
                                        appModDefineTag.setId("appmod");
                                        appModDefineTag.setProperty("appliedModule");
                                        appModDefineTag.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                                        appModDefineTag.doStartTag();
                                        if (appModDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.nestedDefineTagPool.reuse(appModDefineTag);
                                        AppliedModuleBean appliedModule = (AppliedModuleBean) pageContext.findAttribute("appmod");
                                        out.write(13);
                                        out.write(10);
                                        // Reads back the request attributes that the define tags
                                        // set above. A missing CdpRoot falls back to ".", and a
                                        // missing CdpNest gives an empty prefix. With the values
                                        // set above, cdpRoot is EditBackupSetBean and cdpPrefix is
                                        // "cdp.", so a radio property becomes cdp.<module>.value.
                                        String cdpRoot = (String) request.getAttribute("CdpRoot");
                                        if (cdpRoot == null) {
                                            cdpRoot = ".";
                                        }
                                        String cdpNest = (String) request.getAttribute("CdpNest");
                                        String cdpPrefix = cdpNest == null ? "" : cdpNest + ".";
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        // Header row of the section with a tooltip. Both texts
                                        // come from Struts message keys written by helpers that
                                        // take the enable test tag as parent.
                                        out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                        if (_jspx_meth_bean_005fmessage_005f0(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("\r\n\t<!--tooltip-->\r\n\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
                                        if (_jspx_meth_bean_005fmessage_005f1(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</span>\r\n\t</a>\r\n\t<!--tooltip-->\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                        // Toggle bound to cdp.enable with the value true. Clicking
                                        // it calls setEnableCDP from the script above with the new
                                        // checked state. The write privilege name of the
                                        // continuous backup settings privilege is passed to the
                                        // tag.
                                        CheckboxTag cdpEnableCheckbox = (CheckboxTag) toggleCheckboxTagPool.get(CheckboxTag.class);
                                        cdpEnableCheckbox.setPageContext(pageContext);
                                        cdpEnableCheckbox.setParent(cdpReadTag);
                                        cdpEnableCheckbox.setProperty("enable");
                                        cdpEnableCheckbox.setValue("true");
                                        cdpEnableCheckbox.setOnclick("setEnableCDP(this.checked);");
                                        cdpEnableCheckbox.setStyleId("cdpEnable");
                                        cdpEnableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                        cdpEnableCheckbox.doStartTag();
                                        if (cdpEnableCheckbox.doEndTag() == 5) {
                                            return;
                                        }
                                        toggleCheckboxTagPool.reuse(cdpEnableCheckbox);
                                        out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                                        // The helper adds style="display:none" when cdp.enable is
                                        // "false". The following write of character 62, '>',
                                        // closes the div tag whose attributes were just written.
                                        out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
                                        if (_jspx_meth_nested_005fequal_005f2(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write(62);
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        // Notice text written at the top of the cdp block, before
                                        // the module-specific blocks.
                                        if (_jspx_meth_bean_005fmessage_005f2(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("\r\n<div id=\"excludeSystemFiles\" ");
                                        // The exclude system files block is written for every
                                        // module, but it gets style="display:none" unless the
                                        // applied module is FILE. The same not-equal pattern hides
                                        // each module block below when the module is different.
                                        NestedNotEqualTag excludeSystemFilesHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        excludeSystemFilesHideTag.setPageContext(pageContext);
                                        excludeSystemFilesHideTag.setParent(cdpReadTag);
                                        excludeSystemFilesHideTag.setProperty("appliedModule.appliedModule");
                                        excludeSystemFilesHideTag.setValue("FILE");
                                        if (excludeSystemFilesHideTag.doStartTag() != 0) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (excludeSystemFilesHideTag.doAfterBody() == 2);
                                        }
                                        if (excludeSystemFilesHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(excludeSystemFilesHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                        if (_jspx_meth_bean_005fmessage_005f3(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</h3>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                                        // Checkbox bound to cdp.file.excludeSystemFiles with the
                                        // value true. The styleId gives it a fixed element id, and
                                        // it carries the continuous backup write privilege.
                                        CheckboxTag excludeSystemFilesCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                                        excludeSystemFilesCheckbox.setPageContext(pageContext);
                                        excludeSystemFilesCheckbox.setParent(cdpReadTag);
                                        excludeSystemFilesCheckbox.setProperty("file.excludeSystemFiles");
                                        excludeSystemFilesCheckbox.setValue("true");
                                        excludeSystemFilesCheckbox.setStyleId("excludeSystemFilesEnable");
                                        excludeSystemFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                        excludeSystemFilesCheckbox.doStartTag();
                                        if (excludeSystemFilesCheckbox.doEndTag() == 5) {
                                            return;
                                        }
                                        checkboxTagPool.reuse(excludeSystemFilesCheckbox);
                                        out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                                        if (_jspx_meth_bean_005fmessage_005f4(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("\r\n\t</label>\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
                                        // Hidden unless the applied module equals the literal
                                        // given to setValue. The backup type radios inside apply
                                        // to that module only.
                                        NestedNotEqualTag lotusDominoHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        lotusDominoHideTag.setPageContext(pageContext);
                                        lotusDominoHideTag.setParent(cdpReadTag);
                                        lotusDominoHideTag.setProperty("appliedModule.appliedModule");
                                        lotusDominoHideTag.setValue("Lotus Domino");
                                        if (lotusDominoHideTag.doStartTag() != 0) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (lotusDominoHideTag.doAfterBody() == 2);
                                        }
                                        if (lotusDominoHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(lotusDominoHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        // Heading for the backup type choice. Six helpers write
                                        // this same message key, one for each module block.
                                        if (_jspx_meth_bean_005fmessage_005f5(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        // Loops over this module's optionList, exposing each
                                        // SelectOption as the page attribute backupTypeOption for
                                        // the body.
                                        NestedIterateTag lotusDominoIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        lotusDominoIterateTag.setPageContext(pageContext);
                                        lotusDominoIterateTag.setParent(cdpReadTag);
                                        lotusDominoIterateTag.setId("backupTypeOption");
                                        lotusDominoIterateTag.setProperty("lotusDomino.optionList");
                                        lotusDominoIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int lotusDominoStart = lotusDominoIterateTag.doStartTag();
                                        if (lotusDominoStart != 0) {
                                            if (lotusDominoStart != 1) {
                                                // When the iterate body is buffered, out switches to
                                                // the body-content writer until the popBody after
                                                // the loop.
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, lotusDominoIterateTag);
                                            }
                                            // The current element is read before the first pass
                                            // and again after each doAfterBody, because the
                                            // iterate tag moves backupTypeOption to the next
                                            // element during that call. Reading it right after the
                                            // call keeps option in step for the next pass.
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                // Full property path of the radio. With cdpPrefix
                                                // "cdp." it is this module's value property under
                                                // cdp.
                                                String property = cdpPrefix + "lotusDomino.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag lotusDominoRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                lotusDominoRadio.setPageContext(pageContext);
                                                lotusDominoRadio.setParent(lotusDominoIterateTag);
                                                // The radio gets cdpRoot as its bean name and the
                                                // prefixed property, so name and property together
                                                // spell the full path from the root bean:
                                                // EditBackupSetBean plus cdp.<module>.value.
                                                lotusDominoRadio.setName(cdpRoot);
                                                lotusDominoRadio.setProperty(property);
                                                // Each radio's value is the option's value, and its
                                                // label, printed after the control div, is the
                                                // option's key. Every radio in the loop shares the
                                                // same property, so they form one group.
                                                lotusDominoRadio.setValue(option.getValue());
                                                lotusDominoRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                lotusDominoRadio.doStartTag();
                                                if (lotusDominoRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(lotusDominoRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                // Label text for the radio, the key of the current
                                                // SelectOption.
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = lotusDominoIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            // Restores the writer that was active before the
                                            // buffered iterate body, so the closing markup of the
                                            // block goes to the enclosing writer.
                                            if (lotusDominoStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (lotusDominoIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(lotusDominoIterateTag);
                                        out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<div id=\"mssql\"");
                                        // Hidden unless the applied module equals the literal
                                        // tested here and getMssql().isOdbc() is false.
                                        // Short-circuit evaluation means getMssql is called only
                                        // when the module matches. Example: the matching module
                                        // with isOdbc true hides this block and shows the one
                                        // after it.
                                        if (!"Microsoft SQL Server".equals(appliedModule.getAppliedModule())
                                                || "Microsoft SQL Server".equals(appliedModule.getAppliedModule())
                                                && appliedModule.getMssql().isOdbc()) {
                                            out.write(" style=\"display:none\"");
                                        }
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f6(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag mssqlIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        mssqlIterateTag.setPageContext(pageContext);
                                        mssqlIterateTag.setParent(cdpReadTag);
                                        mssqlIterateTag.setId("backupTypeOption");
                                        mssqlIterateTag.setProperty("mssql.optionList");
                                        mssqlIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int mssqlStart = mssqlIterateTag.doStartTag();
                                        if (mssqlStart != 0) {
                                            if (mssqlStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, mssqlIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "mssql.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag mssqlRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                mssqlRadio.setPageContext(pageContext);
                                                mssqlRadio.setParent(mssqlIterateTag);
                                                mssqlRadio.setName(cdpRoot);
                                                mssqlRadio.setProperty(property);
                                                mssqlRadio.setValue(option.getValue());
                                                mssqlRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                mssqlRadio.doStartTag();
                                                if (mssqlRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(mssqlRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = mssqlIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (mssqlStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (mssqlIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(mssqlIterateTag);
                                        out.write("\r\n</div>\r\n</div>\r\n\r\n");
                                        out.write("\r\n<div id=\"mssqlOdbc\"");
                                        // Mirror of the previous test with isOdbc negated. For the
                                        // matching module exactly one of the two blocks is
                                        // visible, and for any other module both are hidden.
                                        if (!"Microsoft SQL Server".equals(appliedModule.getAppliedModule())
                                                || "Microsoft SQL Server".equals(appliedModule.getAppliedModule())
                                                && !appliedModule.getMssql().isOdbc()) {
                                            out.write(" style=\"display:none\"");
                                        }
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f7(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag mssqlOdbcIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        mssqlOdbcIterateTag.setPageContext(pageContext);
                                        mssqlOdbcIterateTag.setParent(cdpReadTag);
                                        mssqlOdbcIterateTag.setId("backupTypeOption");
                                        mssqlOdbcIterateTag.setProperty("mssqlOdbc.optionList");
                                        mssqlOdbcIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int mssqlOdbcStart = mssqlOdbcIterateTag.doStartTag();
                                        if (mssqlOdbcStart != 0) {
                                            if (mssqlOdbcStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, mssqlOdbcIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "mssqlOdbc.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag mssqlOdbcRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                mssqlOdbcRadio.setPageContext(pageContext);
                                                mssqlOdbcRadio.setParent(mssqlOdbcIterateTag);
                                                mssqlOdbcRadio.setName(cdpRoot);
                                                mssqlOdbcRadio.setProperty(property);
                                                mssqlOdbcRadio.setValue(option.getValue());
                                                mssqlOdbcRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                mssqlOdbcRadio.doStartTag();
                                                if (mssqlOdbcRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(mssqlOdbcRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = mssqlOdbcIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (mssqlOdbcStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (mssqlOdbcIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(mssqlOdbcIterateTag);
                                        out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
                                        // Hidden unless the applied module equals the literal
                                        // given to setValue. Its radios bind to that module's
                                        // value property under the cdp prefix.
                                        NestedNotEqualTag oracleHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        oracleHideTag.setPageContext(pageContext);
                                        oracleHideTag.setParent(cdpReadTag);
                                        oracleHideTag.setProperty("appliedModule.appliedModule");
                                        oracleHideTag.setValue("Oracle Database Server");
                                        if (oracleHideTag.doStartTag() != 0) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (oracleHideTag.doAfterBody() == 2);
                                        }
                                        if (oracleHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(oracleHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f8(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag oracleIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        oracleIterateTag.setPageContext(pageContext);
                                        oracleIterateTag.setParent(cdpReadTag);
                                        oracleIterateTag.setId("backupTypeOption");
                                        oracleIterateTag.setProperty("oracle.optionList");
                                        oracleIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int oracleStart = oracleIterateTag.doStartTag();
                                        if (oracleStart != 0) {
                                            if (oracleStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, oracleIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "oracle.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag oracleRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                oracleRadio.setPageContext(pageContext);
                                                oracleRadio.setParent(oracleIterateTag);
                                                oracleRadio.setName(cdpRoot);
                                                oracleRadio.setProperty(property);
                                                oracleRadio.setValue(option.getValue());
                                                oracleRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                oracleRadio.doStartTag();
                                                if (oracleRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(oracleRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = oracleIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (oracleStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (oracleIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(oracleIterateTag);
                                        out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<div id=\"msExServer\"");
                                        // Hidden unless the module matches and
                                        // getMsExServer().isVss() is false. This block and the
                                        // next one split on that single flag, so at most one of
                                        // them shows, and getMsExServer is called only for the
                                        // matching module.
                                        if (!"Microsoft Exchange Server".equals(appliedModule.getAppliedModule())
                                                || appliedModule.getMsExServer().isVss()) {
                                            out.write(" style=\"display:none\"");
                                        }
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f9(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag msExServerIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        msExServerIterateTag.setPageContext(pageContext);
                                        msExServerIterateTag.setParent(cdpReadTag);
                                        msExServerIterateTag.setId("backupTypeOption");
                                        msExServerIterateTag.setProperty("msExServer.optionList");
                                        msExServerIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int msExServerStart = msExServerIterateTag.doStartTag();
                                        if (msExServerStart != 0) {
                                            if (msExServerStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, msExServerIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "msExServer.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag msExServerRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                msExServerRadio.setPageContext(pageContext);
                                                msExServerRadio.setParent(msExServerIterateTag);
                                                msExServerRadio.setName(cdpRoot);
                                                msExServerRadio.setProperty(property);
                                                msExServerRadio.setValue(option.getValue());
                                                msExServerRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                msExServerRadio.doStartTag();
                                                if (msExServerRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(msExServerRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = msExServerIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (msExServerStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (msExServerIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(msExServerIterateTag);
                                        out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<div id=\"msExServerVSS\"");
                                        // Counterpart of the previous block: visible only for the
                                        // matching module when isVss() is true.
                                        if (!"Microsoft Exchange Server".equals(appliedModule.getAppliedModule())
                                                || !appliedModule.getMsExServer().isVss()) {
                                            out.write(" style=\"display:none\"");
                                        }
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f10(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag msExServerVssIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        msExServerVssIterateTag.setPageContext(pageContext);
                                        msExServerVssIterateTag.setParent(cdpReadTag);
                                        msExServerVssIterateTag.setId("backupTypeOption");
                                        msExServerVssIterateTag.setProperty("msExServerVSS.optionList");
                                        msExServerVssIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int msExServerVssStart = msExServerVssIterateTag.doStartTag();
                                        if (msExServerVssStart != 0) {
                                            if (msExServerVssStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, msExServerVssIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "msExServerVSS.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag msExServerVssRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                msExServerVssRadio.setPageContext(pageContext);
                                                msExServerVssRadio.setParent(msExServerVssIterateTag);
                                                msExServerVssRadio.setName(cdpRoot);
                                                msExServerVssRadio.setProperty(property);
                                                msExServerVssRadio.setValue(option.getValue());
                                                msExServerVssRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                msExServerVssRadio.doStartTag();
                                                if (msExServerVssRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(msExServerVssRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = msExServerVssIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (msExServerVssStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (msExServerVssIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(msExServerVssIterateTag);
                                        out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
                                        // Another module block, hidden unless the applied module
                                        // equals the literal given to setValue.
                                        NestedNotEqualTag shadowProtectHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        shadowProtectHideTag.setPageContext(pageContext);
                                        shadowProtectHideTag.setParent(cdpReadTag);
                                        shadowProtectHideTag.setProperty("appliedModule.appliedModule");
                                        shadowProtectHideTag.setValue("ShadowProtect Bare Metal");
                                        if (shadowProtectHideTag.doStartTag() != 0) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (shadowProtectHideTag.doAfterBody() == 2);
                                        }
                                        if (shadowProtectHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(shadowProtectHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f11(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag shadowProtectIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        shadowProtectIterateTag.setPageContext(pageContext);
                                        shadowProtectIterateTag.setParent(cdpReadTag);
                                        shadowProtectIterateTag.setId("backupTypeOption");
                                        shadowProtectIterateTag.setProperty("shadowProtect.optionList");
                                        shadowProtectIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int shadowProtectStart = shadowProtectIterateTag.doStartTag();
                                        if (shadowProtectStart != 0) {
                                            if (shadowProtectStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, shadowProtectIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "shadowProtect.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag shadowProtectRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                shadowProtectRadio.setPageContext(pageContext);
                                                shadowProtectRadio.setParent(shadowProtectIterateTag);
                                                shadowProtectRadio.setName(cdpRoot);
                                                shadowProtectRadio.setProperty(property);
                                                shadowProtectRadio.setValue(option.getValue());
                                                shadowProtectRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                shadowProtectRadio.doStartTag();
                                                if (shadowProtectRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(shadowProtectRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = shadowProtectIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (shadowProtectStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (shadowProtectIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(shadowProtectIterateTag);
                                        out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
                                        // Hidden unless the module matches and
                                        // getVmware().isSnapshotSupported() is false. When
                                        // snapshots are supported, this block stays hidden even
                                        // for the matching module.
                                        if (!"VMware Virtualization".equals(appliedModule.getAppliedModule())
                                                || "VMware Virtualization".equals(appliedModule.getAppliedModule())
                                                && appliedModule.getVmware().isSnapshotSupported()) {
                                            out.write(" style=\"display:none\"");
                                        }
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        if (_jspx_meth_bean_005fmessage_005f12(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        NestedIterateTag vmwareIterateTag = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);
                                        vmwareIterateTag.setPageContext(pageContext);
                                        vmwareIterateTag.setParent(cdpReadTag);
                                        vmwareIterateTag.setId("backupTypeOption");
                                        vmwareIterateTag.setProperty("vmware.optionList");
                                        vmwareIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
                                        int vmwareStart = vmwareIterateTag.doStartTag();
                                        if (vmwareStart != 0) {
                                            if (vmwareStart != 1) {
                                                out = JspRuntimeLibrary.startBufferedBody(pageContext, vmwareIterateTag);
                                            }
                                            SelectOption option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            int doAfterBody;
                                            do {
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                String property = cdpPrefix + "vmware.value";
                                                out.write("\r\n\t\t\t");
                                                RadioTag vmwareRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                                                vmwareRadio.setPageContext(pageContext);
                                                vmwareRadio.setParent(vmwareIterateTag);
                                                vmwareRadio.setName(cdpRoot);
                                                vmwareRadio.setProperty(property);
                                                vmwareRadio.setValue(option.getValue());
                                                vmwareRadio.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                vmwareRadio.doStartTag();
                                                if (vmwareRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                radioTagPool.reuse(vmwareRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                out.print(option.getKey());
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                                doAfterBody = vmwareIterateTag.doAfterBody();
                                                option = (SelectOption) pageContext.findAttribute("backupTypeOption");
                                            } while (doAfterBody == 2);
                                            if (vmwareStart != 1) {
                                                out = pageContext.popBody();
                                            }
                                        }
                                        if (vmwareIterateTag.doEndTag() == 5) {
                                            return;
                                        }
                                        this.iterateTagPool.reuse(vmwareIterateTag);
                                        out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                        if (_jspx_meth_bean_005fmessage_005f13(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                                        // Backup interval select, written for every module. Its
                                        // options come from cdp.backupIntervalList and its
                                        // selected value is bound to cdp.backupInterval.
                                        SelectTag backupIntervalSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                                        backupIntervalSelect.setPageContext(pageContext);
                                        backupIntervalSelect.setParent(cdpReadTag);
                                        backupIntervalSelect.setOptionsProperty("backupIntervalList");
                                        backupIntervalSelect.setProperty("backupInterval");
                                        backupIntervalSelect.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                        backupIntervalSelect.doStartTag();
                                        if (backupIntervalSelect.doEndTag() == 5) {
                                            return;
                                        }
                                        selectTagPool.reuse(backupIntervalSelect);
                                        out.write("\r\n\t</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
                                        // Two tests on the same property. The not-equal test hides
                                        // the wrapper for any module other than FILE, and the
                                        // equal test further in writes the contents only for FILE,
                                        // so for other modules an empty hidden div remains.
                                        NestedNotEqualTag maxFileSizeHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        maxFileSizeHideTag.setPageContext(pageContext);
                                        maxFileSizeHideTag.setParent(cdpReadTag);
                                        maxFileSizeHideTag.setProperty("appliedModule.appliedModule");
                                        maxFileSizeHideTag.setValue("FILE");
                                        if (maxFileSizeHideTag.doStartTag() != 0) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (maxFileSizeHideTag.doAfterBody() == 2);
                                        }
                                        if (maxFileSizeHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(maxFileSizeHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                                        NestedEqualTag maxFileSizeShowTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                        maxFileSizeShowTag.setPageContext(pageContext);
                                        maxFileSizeShowTag.setParent(cdpReadTag);
                                        maxFileSizeShowTag.setProperty("appliedModule.appliedModule");
                                        maxFileSizeShowTag.setValue("FILE");
                                        if (maxFileSizeShowTag.doStartTag() != 0) {
                                            do {
                                                out.write("\r\n\t<h3>");
                                                if (_jspx_meth_bean_005fmessage_005f14(maxFileSizeShowTag, pageContext)) {
                                                    return;
                                                }
                                                out.write("</h3>\r\n\t");
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                // The combobox div's value attribute carries the
                                                // current cdp.file.maxFileSize. The select inside
                                                // has the id maxFileSizeDropdown, which is the id
                                                // the ready script passes to change2Combobox.
                                                out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                                                if (_jspx_meth_nested_005fwrite_005f2(maxFileSizeShowTag, pageContext)) {
                                                    return;
                                                }
                                                out.write("\">\r\n\t\t");
                                                SelectTag maxFileSizeSelect = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                                                maxFileSizeSelect.setPageContext(pageContext);
                                                maxFileSizeSelect.setParent(maxFileSizeShowTag);
                                                maxFileSizeSelect.setOptionsProperty("file.maxFileSizeList");
                                                maxFileSizeSelect.setProperty("file.maxFileSize");
                                                maxFileSizeSelect.setStyleId("maxFileSizeDropdown");
                                                maxFileSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                                maxFileSizeSelect.doStartTag();
                                                if (maxFileSizeSelect.doEndTag() == 5) {
                                                    return;
                                                }
                                                comboSelectTagPool.reuse(maxFileSizeSelect);
                                                out.write("\r\n\t</div>\r\n\t");
                                                if (_jspx_meth_bean_005fmessage_005f15(maxFileSizeShowTag, pageContext)) {
                                                    return;
                                                }
                                                out.write("\r\n\t<br/>\r\n\t");
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write(13);
                                                out.write(10);
                                            } while (maxFileSizeShowTag.doAfterBody() == 2);
                                        }
                                        if (maxFileSizeShowTag.doEndTag() == 5) {
                                            return;
                                        }
                                        equalTagPool.reuse(maxFileSizeShowTag);
                                        out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
                                        // Exclude filter block, hidden unless the module is FILE.
                                        // It includes the list table page while ListTableBeanRoot
                                        // and ListTableBeanNest still hold the values set for the
                                        // continuous backup section.
                                        NestedNotEqualTag excludeFilterHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        excludeFilterHideTag.setPageContext(pageContext);
                                        excludeFilterHideTag.setParent(cdpReadTag);
                                        excludeFilterHideTag.setProperty("appliedModule.appliedModule");
                                        excludeFilterHideTag.setValue("FILE");
                                        if (excludeFilterHideTag.doStartTag() != 0) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (excludeFilterHideTag.doAfterBody() == 2);
                                        }
                                        if (excludeFilterHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(excludeFilterHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                        if (_jspx_meth_bean_005fmessage_005f16(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</h3>\r\n\t");
                                        if (_jspx_meth_bean_005fmessage_005f17(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n\t");
                                        // Include with flush set to false. The list table output
                                        // goes into the current out, which is a body-content
                                        // writer if an enclosing tag buffered its body.
                                        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                        out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                                        if (_jspx_meth_bean_005fmessage_005f18(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</h3>\r\n\t");
                                        // Computer name text field, written by a helper. Its id,
                                        // cdpComputerName, is the element that setEnableCDP fills
                                        // or clears and that the disabling line turns off.
                                        if (_jspx_meth_nested_002dpriv_005ftext_005f0(cdpReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
                                        // Closes the main container opened when cdp.enableRead was
                                        // "true".
                                        out.write("\r\n\t\t\t</div>\r\n\t\t");
                                    } while (cdpReadTag.doAfterBody() == 2);
                                }
                                // An equal tag repeats its body only while doAfterBody returns 2.
                                // In that case the loop above writes the whole continuous backup
                                // section again.
                                if (cdpReadTag.doEndTag() == 5) {
                                    return;
                                }
                                equalTagPool.reuse(cdpReadTag);
                                out.write("\r\n\t\t");
                            } while (cdpTag.doAfterBody() == 2);
                            // Only a buffered nest body pushes a writer, so popBody runs only when
                            // the start code was not 1.
                            if (cdpStart != 1) {
                                out = pageContext.popBody();
                            }
                        }
                        if (cdpTag.doEndTag() == 5) {
                            return;
                        }
                        nestedPropertyTagPool.reuse(cdpTag);
                        out.write("\r\n\t</div>\r\n\r\n\t<div id=\"retentionPolicyContainer\">\r\n\t\t");
                        // Retention policy nest under the root. Relative properties such as
                        // enableRead, enabled, retentionType, period and unit resolve under
                        // retentionPolicy.
                        NestedPropertyTag retentionPolicyTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                        retentionPolicyTag.setPageContext(pageContext);
                        retentionPolicyTag.setParent(rootTag);
                        retentionPolicyTag.setProperty("retentionPolicy");
                        int retentionStart = retentionPolicyTag.doStartTag();
                        if (retentionStart != 0) {
                            if (retentionStart != 1) {
                                out = JspRuntimeLibrary.startBufferedBody(pageContext, retentionPolicyTag);
                            }
                            do {
                                out.write("\r\n\t\t");
                                NestedEqualTag retentionReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                retentionReadTag.setPageContext(pageContext);
                                retentionReadTag.setParent(retentionPolicyTag);
                                retentionReadTag.setProperty("enableRead");
                                retentionReadTag.setValue("true");
                                if (retentionReadTag.doStartTag() != 0) {
                                    do {
                                        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                        if (_jspx_meth_bean_005fmessage_005f19(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</h3>\r\n\t\t\t\t");
                                        // Resets ListTableBeanRoot and, just below, sets
                                        // ListTableBeanNest to
                                        // retentionPolicy.listAdvancedPolicies before the second
                                        // list table include. The exclude filter include has
                                        // already been written with the earlier values.
                                        DefineTag retentionListRootDefineTag = (DefineTag) listTableDefineTagPool.get(DefineTag.class);
                                        retentionListRootDefineTag.setPageContext(pageContext);
                                        retentionListRootDefineTag.setParent(retentionReadTag);
                                        retentionListRootDefineTag.setId("ListTableBeanRoot");
                                        retentionListRootDefineTag.setName("EditBackupSetBean");
                                        retentionListRootDefineTag.setToScope("request");
                                        retentionListRootDefineTag.doStartTag();
                                        if (retentionListRootDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        listTableDefineTagPool.reuse(retentionListRootDefineTag);
                                        pageContext.findAttribute("ListTableBeanRoot");
                                        out.write("\r\n\t\t\t\t");
                                        DefineTag retentionListNestDefineTag = (DefineTag) defineStringTagPool.get(DefineTag.class);
                                        retentionListNestDefineTag.setPageContext(pageContext);
                                        retentionListNestDefineTag.setParent(retentionReadTag);
                                        retentionListNestDefineTag.setId("ListTableBeanNest");
                                        retentionListNestDefineTag.setValue("retentionPolicy.listAdvancedPolicies");
                                        retentionListNestDefineTag.setType("java.lang.String");
                                        retentionListNestDefineTag.setToScope("request");
                                        retentionListNestDefineTag.doStartTag();
                                        if (retentionListNestDefineTag.doEndTag() == 5) {
                                            return;
                                        }
                                        defineStringTagPool.reuse(retentionListNestDefineTag);
                                        String retentionListNest = (String) pageContext.findAttribute("ListTableBeanNest");
                                        out.write("\r\n\t\t\t\t");
                                        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<script type=\"text/javascript\">\r\n");
                                        // changeRetentionType shows the simple block and hides the
                                        // advanced one for SIMPLE, does the reverse for ADVANCED,
                                        // and does nothing for any other value.
                                        out.write("\r\nfunction changeRetentionType(value) {\r\n\tif (value == \"");
                                        out.print("SIMPLE");
                                        out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t$(\"#advRetentionPolicy\").hide();\r\n\t} else if (value == \"");
                                        out.print("ADVANCED");
                                        out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t$(\"#advRetentionPolicy\").show();\r\n\t}\r\n}\r\n\r\n$(function() {\r\n\t");
                                        // On document ready, turns the select with id period into
                                        // a combobox.
                                        out.write("\r\n\tchange2Combobox($(\"#period\"));\r\n});\r\n</script>\r\n");
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<div ");
                                        // The container class is written only when
                                        // retentionPolicy.clientType is not ACB. That property
                                        // belongs to the nested bean and is separate from the
                                        // session client type that gated the whole section.
                                        NestedNotEqualTag containerClassTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        containerClassTag.setPageContext(pageContext);
                                        containerClassTag.setParent(retentionReadTag);
                                        containerClassTag.setProperty("clientType");
                                        containerClassTag.setValue("ACB");
                                        if (containerClassTag.doStartTag() != 0) {
                                            do {
                                                out.write(" class=\"cbs-main_container\" ");
                                            } while (containerClassTag.doAfterBody() == 2);
                                        }
                                        if (containerClassTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(containerClassTag);
                                        out.write(62);
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
                                        if (_jspx_meth_bean_005fmessage_005f20(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                        // Toggle bound to retentionPolicy.enabled. Its onclick
                                        // shows or hides the retentionPolicy div, and the
                                        // retention policy write privilege name is passed to the
                                        // tag.
                                        CheckboxTag retentionEnableCheckbox = (CheckboxTag) toggleCheckboxTagPool.get(CheckboxTag.class);
                                        retentionEnableCheckbox.setPageContext(pageContext);
                                        retentionEnableCheckbox.setParent(retentionReadTag);
                                        retentionEnableCheckbox.setProperty("enabled");
                                        retentionEnableCheckbox.setValue("true");
                                        retentionEnableCheckbox.setOnclick("setVisible('#retentionPolicy', this.checked);");
                                        retentionEnableCheckbox.setStyleId("retentionPolicyEnabled");
                                        retentionEnableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                                        retentionEnableCheckbox.doStartTag();
                                        if (retentionEnableCheckbox.doEndTag() == 5) {
                                            return;
                                        }
                                        toggleCheckboxTagPool.reuse(retentionEnableCheckbox);
                                        out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                                        out.write(13);
                                        out.write(10);
                                        out.write("\r\n<div id=\"retentionPolicy\"");
                                        // The helper writes style="display:none" when
                                        // retentionPolicy.enabled is "false", and character 62
                                        // then closes the div tag.
                                        if (_jspx_meth_nested_005fequal_005f5(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write(62);
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        if (_jspx_meth_bean_005fmessage_005f21(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        out.write(13);
                                        out.write(10);
                                        // The SIMPLE and ADVANCED radios are written only when
                                        // retentionPolicy.clientType is not ACB. Otherwise no type
                                        // choice is shown, and the stored retentionType alone
                                        // decides which block is visible on load.
                                        NestedNotEqualTag retentionTypeTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        retentionTypeTag.setPageContext(pageContext);
                                        retentionTypeTag.setParent(retentionReadTag);
                                        retentionTypeTag.setProperty("clientType");
                                        retentionTypeTag.setValue("ACB");
                                        if (retentionTypeTag.doStartTag() != 0) {
                                            do {
                                                out.write(13);
                                                out.write(10);
                                                out.write(9);
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                // Radio bound to retentionType with the value
                                                // SIMPLE. Its onclick passes that value to
                                                // changeRetentionType, so the visible block switches
                                                // without a round trip to the server.
                                                RadioTag simpleRadio = (RadioTag) onclickRadioTagPool.get(RadioTag.class);
                                                simpleRadio.setPageContext(pageContext);
                                                simpleRadio.setParent(retentionTypeTag);
                                                simpleRadio.setProperty("retentionType");
                                                simpleRadio.setValue("SIMPLE");
                                                simpleRadio.setOnclick("changeRetentionType(this.value)");
                                                simpleRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                                                simpleRadio.doStartTag();
                                                if (simpleRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                onclickRadioTagPool.reuse(simpleRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                if (_jspx_meth_bean_005fmessage_005f22(retentionTypeTag, pageContext)) {
                                                    return;
                                                }
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
                                                out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                                                RadioTag advancedRadio = (RadioTag) onclickRadioTagPool.get(RadioTag.class);
                                                advancedRadio.setPageContext(pageContext);
                                                advancedRadio.setParent(retentionTypeTag);
                                                advancedRadio.setProperty("retentionType");
                                                advancedRadio.setValue("ADVANCED");
                                                advancedRadio.setOnclick("changeRetentionType(this.value)");
                                                advancedRadio.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                                                advancedRadio.doStartTag();
                                                if (advancedRadio.doEndTag() == 5) {
                                                    return;
                                                }
                                                onclickRadioTagPool.reuse(advancedRadio);
                                                out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                                                if (_jspx_meth_bean_005fmessage_005f23(retentionTypeTag, pageContext)) {
                                                    return;
                                                }
                                                out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                                            } while (retentionTypeTag.doAfterBody() == 2);
                                        }
                                        if (retentionTypeTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(retentionTypeTag);
                                        out.write("\r\n<div id=\"simpleRetentionPolicy\"");
                                        // Hidden unless retentionType equals SIMPLE. The advanced
                                        // block below uses the mirror test, so when the value is
                                        // neither SIMPLE nor ADVANCED, both blocks start hidden.
                                        NestedNotEqualTag simpleHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        simpleHideTag.setPageContext(pageContext);
                                        simpleHideTag.setParent(retentionReadTag);
                                        simpleHideTag.setProperty("retentionType");
                                        simpleHideTag.setValue("SIMPLE");
                                        if (simpleHideTag.doStartTag() != 0) {
                                            do {
                                                out.write(" style=\"display:none\"");
                                            } while (simpleHideTag.doAfterBody() == 2);
                                        }
                                        if (simpleHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(simpleHideTag);
                                        out.write(62);
                                        out.write(13);
                                        out.write(10);
                                        if (_jspx_meth_bean_005fmessage_005f24(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("<br>\r\n");
                                        out.write(13);
                                        out.write(10);
                                        // The value attribute holds the current period. Characters
                                        // 34 and 62, a double quote and '>', then close the
                                        // attribute and the div tag.
                                        out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
                                        if (_jspx_meth_nested_005fwrite_005f3(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write(34);
                                        out.write(62);
                                        // Period select with options from dayList, bound to
                                        // period. Its styleId, period, is the id the ready script
                                        // turns into a combobox.
                                        SelectTag periodSelect = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                                        periodSelect.setPageContext(pageContext);
                                        periodSelect.setParent(retentionReadTag);
                                        periodSelect.setOptionsProperty("dayList");
                                        periodSelect.setProperty("period");
                                        periodSelect.setStyleId("period");
                                        periodSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                                        periodSelect.doStartTag();
                                        if (periodSelect.doEndTag() == 5) {
                                            return;
                                        }
                                        comboSelectTagPool.reuse(periodSelect);
                                        out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
                                        // Unit select next to the period, with options from
                                        // unitList, bound to unit.
                                        SelectTag unitSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                                        unitSelect.setPageContext(pageContext);
                                        unitSelect.setParent(retentionReadTag);
                                        unitSelect.setOptionsProperty("unitList");
                                        unitSelect.setProperty("unit");
                                        unitSelect.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                                        unitSelect.doStartTag();
                                        if (unitSelect.doEndTag() == 5) {
                                            return;
                                        }
                                        selectTagPool.reuse(unitSelect);
                                        out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
                                        NestedNotEqualTag advancedHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                                        advancedHideTag.setPageContext(pageContext);
                                        advancedHideTag.setParent(retentionReadTag);
                                        advancedHideTag.setProperty("retentionType");
                                        advancedHideTag.setValue("ADVANCED");
                                        if (advancedHideTag.doStartTag() != 0) {
                                            do {
                                                out.write(" style=\"display:none\"");
                                            } while (advancedHideTag.doAfterBody() == 2);
                                        }
                                        if (advancedHideTag.doEndTag() == 5) {
                                            return;
                                        }
                                        notEqualTagPool.reuse(advancedHideTag);
                                        out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                                        if (_jspx_meth_bean_005fmessage_005f25(retentionReadTag, pageContext)) {
                                            return;
                                        }
                                        out.write("</h3>\r\n");
                                        // Second list table include, now using the retention
                                        // policy list attributes set above.
                                        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                                        out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction validateRetentionPolicy()  {\r\n\t");
                                        out.write(13);
                                        out.write(10);
                                        out.write(9);
                                        // validateRetentionPolicy reads the checked radio named
                                        // retentionPolicy.retentionType. For ADVANCED it counts
                                        // rows carrying a rowid attribute in the table whose id is
                                        // printed below, and it needs at least one. Any other
                                        // result, including no checked radio, falls to the period
                                        // check. Example: ADVANCED with zero rows shows an alert
                                        // and returns false.
                                        out.write("\r\n\tvar type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n\tif (type == \"");
                                        out.print("ADVANCED");
                                        out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                                        // TableID is printed from the request attribute as it
                                        // stands after the include above. A missing attribute
                                        // prints as the text null.
                                        out.print(request.getAttribute("TableID"));
                                        out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
                                        out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        out.write("\r\n\t\t");
                                        // The period field is looked up by the name
                                        // retentionPolicy.period first and by period second. It
                                        // must be non-empty and pass validateDecimal; otherwise
                                        // the matching alert is shown and the function returns
                                        // false.
                                        out.write("\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
                                        out.write("\r\n\t\t\t</div>\r\n\t\t");
                                    } while (retentionReadTag.doAfterBody() == 2);
                                }
                                if (retentionReadTag.doEndTag() == 5) {
                                    return;
                                }
                                equalTagPool.reuse(retentionReadTag);
                                out.write("\r\n\t\t");
                            } while (retentionPolicyTag.doAfterBody() == 2);
                            if (retentionStart != 1) {
                                out = pageContext.popBody();
                            }
                        }
                        if (retentionPolicyTag.doEndTag() == 5) {
                            return;
                        }
                        nestedPropertyTagPool.reuse(retentionPolicyTag);
                        out.write("\r\n\t</div>\r\n\t");
                        out.write(13);
                        out.write(10);
                    }
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    // The others section is written for every client type, nested into the others
                    // property of the root bean.
                    NestedPropertyTag othersTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                    othersTag.setPageContext(pageContext);
                    othersTag.setParent(rootTag);
                    othersTag.setProperty("others");
                    int othersStart = othersTag.doStartTag();
                    if (othersStart != 0) {
                        if (othersStart != 1) {
                            out = JspRuntimeLibrary.startBufferedBody(pageContext, othersTag);
                        }
                        do {
                            out.write(13);
                            out.write(10);
                            // Reads general.type from the request copy EditTabsBeanRoot. When the
                            // type is Mobile, everything in this body is skipped: the temporary
                            // directory, the type-specific blocks, compressions and the first
                            // encryption case.
                            NestedNotEqualTag notMobileTag = (NestedNotEqualTag) namedNotEqualTagPool.get(NestedNotEqualTag.class);
                            notMobileTag.setPageContext(pageContext);
                            notMobileTag.setParent(othersTag);
                            notMobileTag.setName("EditTabsBeanRoot");
                            notMobileTag.setProperty("general.type");
                            notMobileTag.setValue("Mobile");
                            if (notMobileTag.doStartTag() != 0) {
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // The temporary directory block needs general.serverRun to
                                    // differ from "true" and, one level further in, a second
                                    // general flag to differ from "true". The two tests are
                                    // nested, so both must pass.
                                    NestedNotEqualTag notServerRunTag = (NestedNotEqualTag) namedNotEqualTagPool.get(NestedNotEqualTag.class);
                                    notServerRunTag.setPageContext(pageContext);
                                    notServerRunTag.setParent(notMobileTag);
                                    notServerRunTag.setName("EditTabsBeanRoot");
                                    notServerRunTag.setProperty("general.serverRun");
                                    notServerRunTag.setValue("true");
                                    if (notServerRunTag.doStartTag() != 0) {
                                        do {
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            NestedNotEqualTag notProxmoxTag = (NestedNotEqualTag) namedNotEqualTagPool.get(NestedNotEqualTag.class);
                                            notProxmoxTag.setPageContext(pageContext);
                                            notProxmoxTag.setParent(notServerRunTag);
                                            notProxmoxTag.setName("EditTabsBeanRoot");
                                            notProxmoxTag.setProperty("general.proxmoxVEType");
                                            notProxmoxTag.setValue("true");
                                            if (notProxmoxTag.doStartTag() != 0) {
                                                do {
                                                    out.write("\r\n\t\t");
                                                    // tempDir nest. Path, remove and showRemoveTemp
                                                    // below resolve under others.tempDir.
                                                    NestedPropertyTag tempDirTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                                    tempDirTag.setPageContext(pageContext);
                                                    tempDirTag.setParent(notProxmoxTag);
                                                    tempDirTag.setProperty("tempDir");
                                                    int tempDirStart = tempDirTag.doStartTag();
                                                    if (tempDirStart != 0) {
                                                        if (tempDirStart != 1) {
                                                            out = JspRuntimeLibrary.startBufferedBody(pageContext, tempDirTag);
                                                        }
                                                        do {
                                                            out.write("\r\n\t\t");
                                                            NestedEqualTag tempDirReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                            tempDirReadTag.setPageContext(pageContext);
                                                            tempDirReadTag.setParent(tempDirTag);
                                                            tempDirReadTag.setProperty("enableRead");
                                                            tempDirReadTag.setValue("true");
                                                            if (tempDirReadTag.doStartTag() != 0) {
                                                                do {
                                                                    out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                                                    if (_jspx_meth_bean_005fmessage_005f26(tempDirReadTag,
                                                                            pageContext)) {
                                                                        return;
                                                                    }
                                                                    out.write("</h3>\r\n\t\t\t\t");
                                                                    out.write("\r\n\r\n\r\n");
                                                                    // validateTempDir, which validateOthers calls, only
                                                                    // requires the field with id tempDirPath to be
                                                                    // non-empty.
                                                                    out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                                                                    if (_jspx_meth_bean_005fmessage_005f27(tempDirReadTag,
                                                                            pageContext)) {
                                                                        return;
                                                                    }
                                                                    out.write("<br>\r\n");
                                                                    // Text input bound to others.tempDir.path, 50
                                                                    // characters wide, with the id tempDirPath so
                                                                    // validateTempDir can find it. It carries the
                                                                    // temporary directory write privilege.
                                                                    TextTag tempDirPathText = (TextTag) textTagPool.get(TextTag.class);
                                                                    tempDirPathText.setPageContext(pageContext);
                                                                    tempDirPathText.setParent(tempDirReadTag);
                                                                    tempDirPathText.setProperty("path");
                                                                    tempDirPathText.setSize("50");
                                                                    tempDirPathText.setStyleId("tempDirPath");
                                                                    tempDirPathText.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                                                    tempDirPathText.doStartTag();
                                                                    if (tempDirPathText.doEndTag() == 5) {
                                                                        return;
                                                                    }
                                                                    textTagPool.reuse(tempDirPathText);
                                                                    out.write(13);
                                                                    out.write(10);
                                                                    // The remove checkbox is offered only when
                                                                    // showRemoveTemp is "true". The hidden field written
                                                                    // after this block posts showRemoveTemp back with
                                                                    // the form, so the flag is submitted along with the
                                                                    // other fields.
                                                                    NestedEqualTag showRemoveTempTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                                    showRemoveTempTag.setPageContext(pageContext);
                                                                    showRemoveTempTag.setParent(tempDirReadTag);
                                                                    showRemoveTempTag.setProperty("showRemoveTemp");
                                                                    showRemoveTempTag.setValue("true");
                                                                    if (showRemoveTempTag.doStartTag() != 0) {
                                                                        do {
                                                                            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                                                                            CheckboxTag removeTempCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                                                                            removeTempCheckbox.setPageContext(pageContext);
                                                                            removeTempCheckbox.setParent(showRemoveTempTag);
                                                                            removeTempCheckbox.setProperty("remove");
                                                                            removeTempCheckbox.setValue("true");
                                                                            removeTempCheckbox.setStyleId("remove");
                                                                            removeTempCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                                                            removeTempCheckbox.doStartTag();
                                                                            if (removeTempCheckbox.doEndTag() == 5) {
                                                                                return;
                                                                            }
                                                                            checkboxTagPool.reuse(removeTempCheckbox);
                                                                            out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                                                                            if (_jspx_meth_bean_005fmessage_005f28(showRemoveTempTag,
                                                                                    pageContext)) {
                                                                                return;
                                                                            }
                                                                            out.write("\r\n\t</label>\r\n");
                                                                        } while (showRemoveTempTag.doAfterBody() == 2);
                                                                    }
                                                                    if (showRemoveTempTag.doEndTag() == 5) {
                                                                        return;
                                                                    }
                                                                    equalTagPool.reuse(showRemoveTempTag);
                                                                    out.write(13);
                                                                    out.write(10);
                                                                    out.write(13);
                                                                    out.write(10);
                                                                    if (_jspx_meth_nested_005fhidden_005f0(tempDirReadTag,
                                                                            pageContext)) {
                                                                        return;
                                                                    }
                                                                    out.write("\r\n\t\t\t</div>\r\n\t\t");
                                                                } while (tempDirReadTag.doAfterBody() == 2);
                                                            }
                                                            if (tempDirReadTag.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            equalTagPool.reuse(tempDirReadTag);
                                                            out.write("\r\n\t\t");
                                                        } while (tempDirTag.doAfterBody() == 2);
                                                        if (tempDirStart != 1) {
                                                            out = pageContext.popBody();
                                                        }
                                                    }
                                                    if (tempDirTag.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    nestedPropertyTagPool.reuse(tempDirTag);
                                                    out.write(13);
                                                    out.write(10);
                                                    out.write(9);
                                                    out.write(13);
                                                    out.write(10);
                                                    out.write(9);
                                                } while (notProxmoxTag.doAfterBody() == 2);
                                            }
                                            if (notProxmoxTag.doEndTag() == 5) {
                                                return;
                                            }
                                            namedNotEqualTagPool.reuse(notProxmoxTag);
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                        } while (notServerRunTag.doAfterBody() == 2);
                                    }
                                    if (notServerRunTag.doEndTag() == 5) {
                                        return;
                                    }
                                    namedNotEqualTagPool.reuse(notServerRunTag);
                                    out.write("\r\n\r\n\t");
                                    // Backup sets of type FILE get the follow link, volume shadow
                                    // copy and file permission blocks. The follow link and
                                    // permission blocks sit in containers that the ACB script
                                    // hides.
                                    NestedEqualTag fileTypeTag = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                                    fileTypeTag.setPageContext(pageContext);
                                    fileTypeTag.setParent(notMobileTag);
                                    fileTypeTag.setName("EditTabsBeanRoot");
                                    fileTypeTag.setProperty("general.type");
                                    fileTypeTag.setValue("FILE");
                                    if (fileTypeTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t");
                                            out.write("\r\n\t\t<div id=\"followLinkContainer\">\r\n\t\t\t");
                                            // Each of these blocks follows one pattern: nest into
                                            // the settings property, test its enableRead, then
                                            // write a heading and a checkbox bound to enable with
                                            // that setting's write privilege.
                                            NestedPropertyTag followLinkTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                            followLinkTag.setPageContext(pageContext);
                                            followLinkTag.setParent(fileTypeTag);
                                            followLinkTag.setProperty("followLink");
                                            int followLinkStart = followLinkTag.doStartTag();
                                            if (followLinkStart != 0) {
                                                if (followLinkStart != 1) {
                                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, followLinkTag);
                                                }
                                                do {
                                                    out.write("\r\n\t\t\t");
                                                    NestedEqualTag followLinkReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                    followLinkReadTag.setPageContext(pageContext);
                                                    followLinkReadTag.setParent(followLinkTag);
                                                    followLinkReadTag.setProperty("enableRead");
                                                    followLinkReadTag.setValue("true");
                                                    if (followLinkReadTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                                                            if (_jspx_meth_bean_005fmessage_005f29(followLinkReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("</h3>\r\n\t\t\t\t\t");
                                                            out.write("\r\n\r\n\r\n");
                                                            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                                                            CheckboxTag followLinkCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                                                            followLinkCheckbox.setPageContext(pageContext);
                                                            followLinkCheckbox.setParent(followLinkReadTag);
                                                            followLinkCheckbox.setProperty("enable");
                                                            followLinkCheckbox.setValue("true");
                                                            followLinkCheckbox.setStyleId("followLinkEnable");
                                                            followLinkCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
                                                            followLinkCheckbox.doStartTag();
                                                            if (followLinkCheckbox.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            checkboxTagPool.reuse(followLinkCheckbox);
                                                            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                                                            if (_jspx_meth_bean_005fmessage_005f30(followLinkReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("\r\n</label>");
                                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                                                        } while (followLinkReadTag.doAfterBody() == 2);
                                                    }
                                                    if (followLinkReadTag.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    equalTagPool.reuse(followLinkReadTag);
                                                    out.write("\r\n\t\t\t");
                                                } while (followLinkTag.doAfterBody() == 2);
                                                if (followLinkStart != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (followLinkTag.doEndTag() == 5) {
                                                return;
                                            }
                                            nestedPropertyTagPool.reuse(followLinkTag);
                                            out.write("\r\n\t\t</div>\r\n\t\t");
                                            out.write("\r\n\r\n\t\t");
                                            NestedPropertyTag volumeShadowCopyTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                            volumeShadowCopyTag.setPageContext(pageContext);
                                            volumeShadowCopyTag.setParent(fileTypeTag);
                                            volumeShadowCopyTag.setProperty("volumeShadowCopy");
                                            int volumeShadowCopyStart = volumeShadowCopyTag.doStartTag();
                                            if (volumeShadowCopyStart != 0) {
                                                if (volumeShadowCopyStart != 1) {
                                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, volumeShadowCopyTag);
                                                }
                                                do {
                                                    out.write("\r\n\t\t");
                                                    NestedEqualTag volumeShadowCopyViewTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                    volumeShadowCopyViewTag.setPageContext(pageContext);
                                                    volumeShadowCopyViewTag.setParent(volumeShadowCopyTag);
                                                    volumeShadowCopyViewTag.setProperty("view");
                                                    volumeShadowCopyViewTag.setValue("true");
                                                    // This block and the file viewer block below are
                                                    // gated on a view property instead of enableRead.
                                                    if (volumeShadowCopyViewTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                                            if (_jspx_meth_bean_005fmessage_005f31(volumeShadowCopyViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("</h3>\r\n\t\t\t\t");
                                                            out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
                                                            CheckboxTag volumeShadowCopyCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                                                            volumeShadowCopyCheckbox.setPageContext(pageContext);
                                                            volumeShadowCopyCheckbox.setParent(volumeShadowCopyViewTag);
                                                            volumeShadowCopyCheckbox.setProperty("enable");
                                                            volumeShadowCopyCheckbox.setValue("true");
                                                            volumeShadowCopyCheckbox.setStyleId("volumeShadowCopy");
                                                            volumeShadowCopyCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
                                                            volumeShadowCopyCheckbox.doStartTag();
                                                            if (volumeShadowCopyCheckbox.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            checkboxTagPool.reuse(volumeShadowCopyCheckbox);
                                                            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                                                            if (_jspx_meth_bean_005fmessage_005f32(volumeShadowCopyViewTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("\r\n</label>");
                                                            out.write("\r\n\t\t\t</div>\r\n\t\t");
                                                        } while (volumeShadowCopyViewTag.doAfterBody() == 2);
                                                    }
                                                    if (volumeShadowCopyViewTag.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    equalTagPool.reuse(volumeShadowCopyViewTag);
                                                    out.write("\r\n\t\t");
                                                } while (volumeShadowCopyTag.doAfterBody() == 2);
                                                if (volumeShadowCopyStart != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (volumeShadowCopyTag.doEndTag() == 5) {
                                                return;
                                            }
                                            nestedPropertyTagPool.reuse(volumeShadowCopyTag);
                                            out.write("\r\n\r\n\t\t");
                                            out.write("\r\n\t\t<div id=\"filePermissionsContainer\">\r\n\t\t\t");
                                            NestedPropertyTag filePermissionsTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                            filePermissionsTag.setPageContext(pageContext);
                                            filePermissionsTag.setParent(fileTypeTag);
                                            filePermissionsTag.setProperty("filePermissions");
                                            int filePermissionsStart = filePermissionsTag.doStartTag();
                                            if (filePermissionsStart != 0) {
                                                if (filePermissionsStart != 1) {
                                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, filePermissionsTag);
                                                }
                                                do {
                                                    out.write("\r\n\t\t\t");
                                                    NestedEqualTag filePermissionsReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                    filePermissionsReadTag.setPageContext(pageContext);
                                                    filePermissionsReadTag.setParent(filePermissionsTag);
                                                    filePermissionsReadTag.setProperty("enableRead");
                                                    filePermissionsReadTag.setValue("true");
                                                    if (filePermissionsReadTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                                                            if (_jspx_meth_bean_005fmessage_005f33(filePermissionsReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("</h3>\r\n\t\t\t\t\t");
                                                            out.write("\r\n\r\n\r\n<label class=\"cbs-checkbox\">\r\n\t");
                                                            CheckboxTag filePermissionsCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                                                            filePermissionsCheckbox.setPageContext(pageContext);
                                                            filePermissionsCheckbox.setParent(filePermissionsReadTag);
                                                            filePermissionsCheckbox.setProperty("enable");
                                                            filePermissionsCheckbox.setValue("true");
                                                            filePermissionsCheckbox.setStyleId("filePermissions");
                                                            filePermissionsCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
                                                            filePermissionsCheckbox.doStartTag();
                                                            if (filePermissionsCheckbox.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            checkboxTagPool.reuse(filePermissionsCheckbox);
                                                            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                                                            if (_jspx_meth_bean_005fmessage_005f34(filePermissionsReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("\r\n</label>");
                                                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                                                        } while (filePermissionsReadTag.doAfterBody() == 2);
                                                    }
                                                    if (filePermissionsReadTag.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    equalTagPool.reuse(filePermissionsReadTag);
                                                    out.write("\r\n\t\t\t");
                                                } while (filePermissionsTag.doAfterBody() == 2);
                                                if (filePermissionsStart != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (filePermissionsTag.doEndTag() == 5) {
                                                return;
                                            }
                                            nestedPropertyTagPool.reuse(filePermissionsTag);
                                            out.write("\r\n\t\t</div>\r\n\t\t");
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                        } while (fileTypeTag.doAfterBody() == 2);
                                    }
                                    if (fileTypeTag.doEndTag() == 5) {
                                        return;
                                    }
                                    namedEqualTagPool.reuse(fileTypeTag);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // The virtual machine options block is written when
                                    // general.type equals the literal tested here. Its texts come
                                    // from MessageHelper with a locale, not from Struts message
                                    // tags.
                                    NestedEqualTag proxmoxTypeTag = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                                    proxmoxTypeTag.setPageContext(pageContext);
                                    proxmoxTypeTag.setParent(notMobileTag);
                                    proxmoxTypeTag.setName("EditTabsBeanRoot");
                                    proxmoxTypeTag.setProperty("general.type");
                                    proxmoxTypeTag.setValue("ProxmoxVE");
                                    if (proxmoxTypeTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t");
                                            NestedPropertyTag ntfsVmSettingsTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                            ntfsVmSettingsTag.setPageContext(pageContext);
                                            ntfsVmSettingsTag.setParent(proxmoxTypeTag);
                                            ntfsVmSettingsTag.setProperty("ntfsVmSettings");
                                            int ntfsVmSettingsStart = ntfsVmSettingsTag.doStartTag();
                                            if (ntfsVmSettingsStart != 0) {
                                                if (ntfsVmSettingsStart != 1) {
                                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, ntfsVmSettingsTag);
                                                }
                                                do {
                                                    out.write("\r\n\t\t");
                                                    NestedEqualTag ntfsVmSettingsReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                    ntfsVmSettingsReadTag.setPageContext(pageContext);
                                                    ntfsVmSettingsReadTag.setParent(ntfsVmSettingsTag);
                                                    ntfsVmSettingsReadTag.setProperty("enableRead");
                                                    ntfsVmSettingsReadTag.setValue("true");
                                                    if (ntfsVmSettingsReadTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                                            // Heading text looked up by key with the locale read
                                                            // at the top of the page. The three trailing
                                                            // arguments are passed through exactly as given.
                                                            out.print(MessageHelper.getMessage("VIRTUAL_MACHINE_NTFS_BACKUP_OPTIONS", locale,
                                                                    false, false, null));
                                                            out.write("</h3>\r\n\t\t\t\t");
                                                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
                                                            // Fetches the request locale again for this block's
                                                            // own label texts, using the same call as at the top
                                                            // of the page.
                                                            Locale ntfsLocale = WebResources.getRequestLocale(request);
                                                            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                                                            // Checkbox bound to excludeDeletedFiles under the
                                                            // virtual machine settings nest, with no id and no
                                                            // onclick.
                                                            CheckboxTag excludeDeletedFilesCheckbox = (CheckboxTag) plainCheckboxTagPool.get(CheckboxTag.class);
                                                            excludeDeletedFilesCheckbox.setPageContext(pageContext);
                                                            excludeDeletedFilesCheckbox.setParent(ntfsVmSettingsReadTag);
                                                            excludeDeletedFilesCheckbox.setProperty("excludeDeletedFiles");
                                                            excludeDeletedFilesCheckbox.setValue("true");
                                                            excludeDeletedFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
                                                            excludeDeletedFilesCheckbox.doStartTag();
                                                            if (excludeDeletedFilesCheckbox.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            plainCheckboxTagPool.reuse(excludeDeletedFilesCheckbox);
                                                            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                                                            out.print(MessageHelper.getMessage("EXCLUDE_DELETED_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP",
                                                                    ntfsLocale, false, false, null));
                                                            out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
                                                            CheckboxTag excludeSwapFilesCheckbox = (CheckboxTag) plainCheckboxTagPool.get(CheckboxTag.class);
                                                            excludeSwapFilesCheckbox.setPageContext(pageContext);
                                                            excludeSwapFilesCheckbox.setParent(ntfsVmSettingsReadTag);
                                                            excludeSwapFilesCheckbox.setProperty("excludeSwapFiles");
                                                            excludeSwapFilesCheckbox.setValue("true");
                                                            excludeSwapFilesCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
                                                            excludeSwapFilesCheckbox.doStartTag();
                                                            if (excludeSwapFilesCheckbox.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            plainCheckboxTagPool.reuse(excludeSwapFilesCheckbox);
                                                            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                                                            // The swap file message is formatted with one
                                                            // argument, a fixed list of two file names, which is
                                                            // inserted into the localized text.
                                                            out.print(MessageHelper.getFormattedMessage("EXCLUDE_SWAP_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP",
                                                                    ntfsLocale, Boolean.valueOf(false),
                                                                    new Object[]{"pagefile.sys, hiberfil.sys"}));
                                                            out.write("\r\n</label>");
                                                            out.write("\r\n\t\t\t</div>\r\n\t\t");
                                                        } while (ntfsVmSettingsReadTag.doAfterBody() == 2);
                                                    }
                                                    if (ntfsVmSettingsReadTag.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    equalTagPool.reuse(ntfsVmSettingsReadTag);
                                                    out.write("\r\n\t\t");
                                                } while (ntfsVmSettingsTag.doAfterBody() == 2);
                                                if (ntfsVmSettingsStart != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (ntfsVmSettingsTag.doEndTag() == 5) {
                                                return;
                                            }
                                            nestedPropertyTagPool.reuse(ntfsVmSettingsTag);
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                        } while (proxmoxTypeTag.doAfterBody() == 2);
                                    }
                                    if (proxmoxTypeTag.doEndTag() == 5) {
                                        return;
                                    }
                                    namedEqualTagPool.reuse(proxmoxTypeTag);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write("\r\n\r\n\t");
                                    // Archived log deletion is written only when general.type
                                    // equals the literal tested here.
                                    NestedEqualTag oracleTypeTag = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                                    oracleTypeTag.setPageContext(pageContext);
                                    oracleTypeTag.setParent(notMobileTag);
                                    oracleTypeTag.setName("EditTabsBeanRoot");
                                    oracleTypeTag.setProperty("general.type");
                                    oracleTypeTag.setValue("Oracle Database Server");
                                    if (oracleTypeTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t");
                                            NestedPropertyTag archivedLogTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                            archivedLogTag.setPageContext(pageContext);
                                            archivedLogTag.setParent(oracleTypeTag);
                                            archivedLogTag.setProperty("archivedLogDeletion");
                                            int archivedLogStart = archivedLogTag.doStartTag();
                                            if (archivedLogStart != 0) {
                                                if (archivedLogStart != 1) {
                                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, archivedLogTag);
                                                }
                                                do {
                                                    out.write("\r\n\t\t");
                                                    NestedEqualTag archivedLogReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                                    archivedLogReadTag.setPageContext(pageContext);
                                                    archivedLogReadTag.setParent(archivedLogTag);
                                                    archivedLogReadTag.setProperty("enableRead");
                                                    archivedLogReadTag.setValue("true");
                                                    if (archivedLogReadTag.doStartTag() != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                                            if (_jspx_meth_bean_005fmessage_005f35(archivedLogReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("</h3>\r\n\t\t\t\t");
                                                            out.write("\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                                            if (_jspx_meth_bean_005fmessage_005f36(archivedLogReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                                            CheckboxTag archivedLogCheckbox = (CheckboxTag) toggleCheckboxTagPool.get(CheckboxTag.class);
                                                            archivedLogCheckbox.setPageContext(pageContext);
                                                            archivedLogCheckbox.setParent(archivedLogReadTag);
                                                            archivedLogCheckbox.setProperty("enable");
                                                            archivedLogCheckbox.setValue("true");
                                                            // Toggle bound to enable. Its onclick shows or hides
                                                            // the archivedLogDeletion div, and the helper after
                                                            // it hides that div on load when enable is not
                                                            // "true".
                                                            archivedLogCheckbox.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
                                                            archivedLogCheckbox.setStyleId("archivedLogDeletionEnable");
                                                            archivedLogCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                                                            archivedLogCheckbox.doStartTag();
                                                            if (archivedLogCheckbox.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            toggleCheckboxTagPool.reuse(archivedLogCheckbox);
                                                            out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
                                                            if (_jspx_meth_nested_005fnotEqual_005f14(archivedLogReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write(">\r\n\t");
                                                            if (_jspx_meth_bean_005fmessage_005f37(archivedLogReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("<br>\r\n\t");
                                                            // Days select with options from dayList, bound to
                                                            // days. It has the same list name the retention
                                                            // period select uses, but here the name resolves
                                                            // under archivedLogDeletion.
                                                            SelectTag archivedLogDaysSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                                                            archivedLogDaysSelect.setPageContext(pageContext);
                                                            archivedLogDaysSelect.setParent(archivedLogReadTag);
                                                            archivedLogDaysSelect.setOptionsProperty("dayList");
                                                            archivedLogDaysSelect.setProperty("days");
                                                            archivedLogDaysSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                                                            archivedLogDaysSelect.doStartTag();
                                                            if (archivedLogDaysSelect.doEndTag() == 5) {
                                                                return;
                                                            }
                                                            selectTagPool.reuse(archivedLogDaysSelect);
                                                            out.write(13);
                                                            out.write(10);
                                                            out.write(9);
                                                            if (_jspx_meth_bean_005fmessage_005f38(archivedLogReadTag, pageContext)) {
                                                                return;
                                                            }
                                                            out.write("\r\n</div>");
                                                            out.write("\r\n\t\t\t</div>\r\n\t\t");
                                                        } while (archivedLogReadTag.doAfterBody() == 2);
                                                    }
                                                    if (archivedLogReadTag.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    equalTagPool.reuse(archivedLogReadTag);
                                                    out.write("\r\n\t\t");
                                                } while (archivedLogTag.doAfterBody() == 2);
                                                if (archivedLogStart != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (archivedLogTag.doEndTag() == 5) {
                                                return;
                                            }
                                            nestedPropertyTagPool.reuse(archivedLogTag);
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                        } while (oracleTypeTag.doAfterBody() == 2);
                                    }
                                    if (oracleTypeTag.doEndTag() == 5) {
                                        return;
                                    }
                                    namedEqualTagPool.reuse(oracleTypeTag);
                                    out.write("\r\n\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write("\r\n\r\n\r\n\t");
                                    out.write("\r\n\t<div id=\"compressionsContainer\">\r\n\t\t");
                                    // Compressions are written for every type except Mobile,
                                    // inside a container that the ACB script hides.
                                    NestedPropertyTag compressionsTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                                    compressionsTag.setPageContext(pageContext);
                                    compressionsTag.setParent(notMobileTag);
                                    compressionsTag.setProperty("compressions");
                                    int compressionsStart = compressionsTag.doStartTag();
                                    if (compressionsStart != 0) {
                                        if (compressionsStart != 1) {
                                            out = JspRuntimeLibrary.startBufferedBody(pageContext, compressionsTag);
                                        }
                                        do {
                                            out.write("\r\n\t\t");
                                            NestedEqualTag compressionsReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                            compressionsReadTag.setPageContext(pageContext);
                                            compressionsReadTag.setParent(compressionsTag);
                                            compressionsReadTag.setProperty("enableRead");
                                            compressionsReadTag.setValue("true");
                                            if (compressionsReadTag.doStartTag() != 0) {
                                                do {
                                                    out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
                                                    if (_jspx_meth_bean_005fmessage_005f39(compressionsReadTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("</h3>\r\n\t\t\t\t");
                                                    out.write("\r\n\r\n\r\n");
                                                    if (_jspx_meth_bean_005fmessage_005f40(compressionsReadTag, pageContext)) {
                                                        return;
                                                    }
                                                    out.write("\r\n<br/>\r\n<div class=\"cbs-dropdown\">\r\n\t");
                                                    // Compression type select with options from
                                                    // typeList, bound to type.
                                                    SelectTag compressionTypeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                                                    compressionTypeSelect.setPageContext(pageContext);
                                                    compressionTypeSelect.setParent(compressionsReadTag);
                                                    compressionTypeSelect.setOptionsProperty("typeList");
                                                    compressionTypeSelect.setProperty("type");
                                                    compressionTypeSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
                                                    compressionTypeSelect.doStartTag();
                                                    if (compressionTypeSelect.doEndTag() == 5) {
                                                        return;
                                                    }
                                                    selectTagPool.reuse(compressionTypeSelect);
                                                    out.write("\r\n</div>\r\n");
                                                    out.write("\r\n\t\t\t</div>\r\n\t\t");
                                                } while (compressionsReadTag.doAfterBody() == 2);
                                            }
                                            if (compressionsReadTag.doEndTag() == 5) {
                                                return;
                                            }
                                            equalTagPool.reuse(compressionsReadTag);
                                            out.write("\r\n\t\t");
                                        } while (compressionsTag.doAfterBody() == 2);
                                        if (compressionsStart != 1) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (compressionsTag.doEndTag() == 5) {
                                        return;
                                    }
                                    nestedPropertyTagPool.reuse(compressionsTag);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write("\r\n\t</div>\r\n\r\n\t");
                                    // When general.type equals this literal, the encryption block
                                    // is written here. For any other type, the not-equal test
                                    // after the Mobile check writes it instead. Example: a FILE
                                    // set gets encryption from that second test and a set of this
                                    // type from this one, so each type gets the block once.
                                    NestedEqualTag shadowProtectTypeTag = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                                    shadowProtectTypeTag.setPageContext(pageContext);
                                    shadowProtectTypeTag.setParent(notMobileTag);
                                    shadowProtectTypeTag.setName("EditTabsBeanRoot");
                                    shadowProtectTypeTag.setProperty("general.type");
                                    shadowProtectTypeTag.setValue("ShadowProtect Bare Metal");
                                    if (shadowProtectTypeTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t");
                                            if (_jspx_meth_nested_005fnest_005f10(shadowProtectTypeTag, pageContext)) {
                                                return;
                                            }
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                        } while (shadowProtectTypeTag.doAfterBody() == 2);
                                    }
                                    if (shadowProtectTypeTag.doEndTag() == 5) {
                                        return;
                                    }
                                    namedEqualTagPool.reuse(shadowProtectTypeTag);
                                    out.write(13);
                                    out.write(10);
                                } while (notMobileTag.doAfterBody() == 2);
                            }
                            if (notMobileTag.doEndTag() == 5) {
                                return;
                            }
                            namedNotEqualTagPool.reuse(notMobileTag);
                            out.write(13);
                            out.write(10);
                            // Complements the encryption test inside the Mobile check and sits
                            // outside it, so sets of type Mobile also get the encryption block.
                            NestedNotEqualTag notShadowProtectTag = (NestedNotEqualTag) namedNotEqualTagPool.get(NestedNotEqualTag.class);
                            notShadowProtectTag.setPageContext(pageContext);
                            notShadowProtectTag.setParent(othersTag);
                            notShadowProtectTag.setName("EditTabsBeanRoot");
                            notShadowProtectTag.setProperty("general.type");
                            notShadowProtectTag.setValue("ShadowProtect Bare Metal");
                            if (notShadowProtectTag.doStartTag() != 0) {
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    if (_jspx_meth_nested_005fnest_005f11(notShadowProtectTag, pageContext)) {
                                        return;
                                    }
                                    out.write(13);
                                    out.write(10);
                                } while (notShadowProtectTag.doAfterBody() == 2);
                            }
                            if (notShadowProtectTag.doEndTag() == 5) {
                                return;
                            }
                            namedNotEqualTagPool.reuse(notShadowProtectTag);
                            out.write(13);
                            out.write(10);
                            out.write("\r\n<div id=\"recycleBinContainer\">\r\n\t");
                            // Recycle bin settings are written for every type, inside the
                            // recycleBinContainer div.
                            NestedPropertyTag recycleBinTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                            recycleBinTag.setPageContext(pageContext);
                            recycleBinTag.setParent(othersTag);
                            recycleBinTag.setProperty("recycleBin");
                            int recycleBinStart = recycleBinTag.doStartTag();
                            if (recycleBinStart != 0) {
                                if (recycleBinStart != 1) {
                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, recycleBinTag);
                                }
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    NestedEqualTag recycleBinReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    recycleBinReadTag.setPageContext(pageContext);
                                    recycleBinReadTag.setParent(recycleBinTag);
                                    recycleBinReadTag.setProperty("enableRead");
                                    recycleBinReadTag.setValue("true");
                                    if (recycleBinReadTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                                            // Heading from MessageHelper with the page locale. The
                                            // later texts in this block use recycleBinLocale.
                                            out.print(MessageHelper.getMessage("RECYCLE_BIN", locale, false, false, null));
                                            out.write("</h3>\r\n\t\t\t");
                                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                            out.write(13);
                                            out.write(10);
                                            Locale recycleBinLocale = WebResources.getRequestLocale(request);
                                            out.write("\r\n<script type=\"text/javascript\">\r\n\t$(function() {\r\n\tchange2Combobox($(\"#retentionPeriod\"));\r\n});\r\n\t");
                                            // toggleRecycleBin shows or hides the recycleBin div
                                            // and stores the new state in recycleBinEnabled.
                                            // originalRecycleBinEnabled is read once, when the
                                            // script runs.
                                            out.write("\r\n\tvar originalRecycleBinEnabled = $(\"#recycleBinEnable\").prop(\"checked\");\r\n\tvar recycleBinEnabled = originalRecycleBinEnabled;\r\n\r\n\tfunction toggleRecycleBin(checked) {\r\n\t\tsetVisible('#recycleBin', checked);\r\n\t\trecycleBinEnabled = checked;\r\n\t}\r\n\t");
                                            out.write("\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                            out.write("\r\n\t\t\t");
                                            out.write("\r\n\t\t\t");
                                            // Toggle bound to recycleBin.enable, whose onclick
                                            // calls toggleRecycleBin. Its styleId,
                                            // recycleBinEnable, is the id the script reads.
                                            CheckboxTag recycleBinCheckbox = (CheckboxTag) toggleCheckboxTagPool.get(CheckboxTag.class);
                                            recycleBinCheckbox.setPageContext(pageContext);
                                            recycleBinCheckbox.setParent(recycleBinReadTag);
                                            recycleBinCheckbox.setProperty("enable");
                                            recycleBinCheckbox.setValue("true");
                                            recycleBinCheckbox.setOnclick("toggleRecycleBin(this.checked);");
                                            recycleBinCheckbox.setStyleId("recycleBinEnable");
                                            recycleBinCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
                                            recycleBinCheckbox.doStartTag();
                                            if (recycleBinCheckbox.doEndTag() == 5) {
                                                return;
                                            }
                                            toggleCheckboxTagPool.reuse(recycleBinCheckbox);
                                            out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
                                            out.print(MessageHelper.getMessage("RECYCLE_BIN_DESCRIPTION", recycleBinLocale, false, false, null));
                                            out.write("\r\n\r\n<div id=\"recycleBin\"");
                                            // The helper hides the recycleBin div when enable is
                                            // "false".
                                            if (_jspx_meth_nested_005fequal_005f21(recycleBinReadTag, pageContext)) {
                                                return;
                                            }
                                            out.write(">\r\n\t");
                                            out.print(MessageHelper.getMessage("RECYCLE_BIN_KEEP_DELETED_FILES_DESCRIPTION", recycleBinLocale, false,
                                                    false, null));
                                            out.write("<br/>\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                                            // The value attribute carries the current
                                            // retentionPeriod for the combobox div.
                                            if (_jspx_meth_nested_005fwrite_005f4(recycleBinReadTag, pageContext)) {
                                                return;
                                            }
                                            out.write("\">\r\n\t\t");
                                            // Retention period select with the id retentionPeriod,
                                            // which the ready script turns into a combobox. Its
                                            // options come from retentionPeriods.
                                            SelectTag retentionPeriodSelect = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                                            retentionPeriodSelect.setPageContext(pageContext);
                                            retentionPeriodSelect.setParent(recycleBinReadTag);
                                            retentionPeriodSelect.setOptionsProperty("retentionPeriods");
                                            retentionPeriodSelect.setProperty("retentionPeriod");
                                            retentionPeriodSelect.setStyleId("retentionPeriod");
                                            retentionPeriodSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRecycleBin.getWriteName());
                                            retentionPeriodSelect.doStartTag();
                                            if (retentionPeriodSelect.doEndTag() == 5) {
                                                return;
                                            }
                                            comboSelectTagPool.reuse(retentionPeriodSelect);
                                            out.write("\r\n\t</div>&nbsp;\r\n\t");
                                            out.print(MessageHelper.getMessage("DAY_S", recycleBinLocale, false, false, null));
                                            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
                                            out.write("\r\n\t\t</div>\r\n\t");
                                        } while (recycleBinReadTag.doAfterBody() == 2);
                                    }
                                    if (recycleBinReadTag.doEndTag() == 5) {
                                        return;
                                    }
                                    equalTagPool.reuse(recycleBinReadTag);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                } while (recycleBinTag.doAfterBody() == 2);
                                if (recycleBinStart != 1) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (recycleBinTag.doEndTag() == 5) {
                                return;
                            }
                            nestedPropertyTagPool.reuse(recycleBinTag);
                            out.write("\r\n</div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write("\r\n<div id=\"restoreDrillContainer\">\r\n\t");
                            // Restore drill settings are written for every type, inside the
                            // restoreDrillContainer div.
                            NestedPropertyTag restoreDrillTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                            restoreDrillTag.setPageContext(pageContext);
                            restoreDrillTag.setParent(othersTag);
                            restoreDrillTag.setProperty("restoreDrill");
                            int restoreDrillStart = restoreDrillTag.doStartTag();
                            if (restoreDrillStart != 0) {
                                if (restoreDrillStart != 1) {
                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, restoreDrillTag);
                                }
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    NestedEqualTag restoreDrillReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    restoreDrillReadTag.setPageContext(pageContext);
                                    restoreDrillReadTag.setParent(restoreDrillTag);
                                    restoreDrillReadTag.setProperty("enableRead");
                                    restoreDrillReadTag.setValue("true");
                                    if (restoreDrillReadTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                                            out.print(MessageHelper.getMessage("RESTORE_DRILL", locale, false, false, null));
                                            out.write("</h3>\r\n\t\t\t");
                                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                            out.write(13);
                                            out.write(10);
                                            Locale restoreDrillLocale = WebResources.getRequestLocale(request);
                                            out.write("\r\n<script type=\"text/javascript\">\r\n\r\n\t$(document).ready(function() {\r\n\t\t");
                                            // On document ready, the restoreDrill div is shown
                                            // when the box with id restoreDrillEnable is checked.
                                            // The checked selector returns the box's value when it
                                            // is checked and undefined when it is not.
                                            out.write("\r\n\t\tsetVisible('#restoreDrill', $('#restoreDrillEnable:checked').val());\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            // When the session has no system attribute, the script
                                            // hides the element with id
                                            // restore-drill-report-settings.
                                            if ((Admin) session.getAttribute("system") == null) {
                                                out.write("\r\n\t\t\t$('#restore-drill-report-settings').hide();\r\n\t\t");
                                            }
                                            out.write("\r\n\t\t");
                                            out.write("\r\n\t});\r\n\r\n\t");
                                            out.write("\r\n\r\n</script>\r\n\r\n");
                                            out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                            // Toggle bound to restoreDrill.enabled. Its onclick
                                            // shows or hides the restoreDrill div.
                                            CheckboxTag restoreDrillCheckbox = (CheckboxTag) toggleCheckboxTagPool.get(CheckboxTag.class);
                                            restoreDrillCheckbox.setPageContext(pageContext);
                                            restoreDrillCheckbox.setParent(restoreDrillReadTag);
                                            restoreDrillCheckbox.setProperty("enabled");
                                            restoreDrillCheckbox.setValue("true");
                                            restoreDrillCheckbox.setOnclick("setVisible('#restoreDrill', this.checked);");
                                            restoreDrillCheckbox.setStyleId("restoreDrillEnable");
                                            restoreDrillCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
                                            restoreDrillCheckbox.doStartTag();
                                            if (restoreDrillCheckbox.doEndTag() == 5) {
                                                return;
                                            }
                                            toggleCheckboxTagPool.reuse(restoreDrillCheckbox);
                                            out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n");
                                            out.write(13);
                                            out.write(10);
                                            out.print(MessageHelper.getMessage("RESTORE_DRILL_DESC", restoreDrillLocale, false, false, null));
                                            out.write("\r\n\r\n<div id=\"restoreDrill\">\r\n");
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.print(MessageHelper.getMessage("RESTORE_DRILL_INTERVAL_DESCRIPTION", restoreDrillLocale, false, false,
                                                    null));
                                            out.write("<br/>\r\n\t<div class=\"cbs-dropdown\" value=\"");
                                            if (_jspx_meth_nested_005fwrite_005f5(restoreDrillReadTag, pageContext)) {
                                                return;
                                            }
                                            out.write("\">\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            out.write("\r\n\t\t");
                                            // Interval select with options from
                                            // restoreDrillIntervals, bound to
                                            // restoreDrillInterval, with an id equal to the
                                            // property name.
                                            SelectTag restoreDrillIntervalSelect = (SelectTag) comboSelectTagPool.get(SelectTag.class);
                                            restoreDrillIntervalSelect.setPageContext(pageContext);
                                            restoreDrillIntervalSelect.setParent(restoreDrillReadTag);
                                            restoreDrillIntervalSelect.setOptionsProperty("restoreDrillIntervals");
                                            restoreDrillIntervalSelect.setProperty("restoreDrillInterval");
                                            restoreDrillIntervalSelect.setStyleId("restoreDrillInterval");
                                            restoreDrillIntervalSelect.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsRestoreDrill.getWriteName());
                                            restoreDrillIntervalSelect.doStartTag();
                                            if (restoreDrillIntervalSelect.doEndTag() == 5) {
                                                return;
                                            }
                                            comboSelectTagPool.reuse(restoreDrillIntervalSelect);
                                            out.write("\r\n\t</div>&nbsp;\r\n\t");
                                            out.print(MessageHelper.getMessage("RESTORE_DRILL_MONTHS", restoreDrillLocale, false, false, null));
                                            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.write("\r\n\r\n\t");
                                            out.write(13);
                                            out.write(10);
                                            out.write(9);
                                            out.write("\r\n</div>\r\n");
                                            out.write("\r\n\t\t</div>\r\n\t");
                                        } while (restoreDrillReadTag.doAfterBody() == 2);
                                    }
                                    if (restoreDrillReadTag.doEndTag() == 5) {
                                        return;
                                    }
                                    equalTagPool.reuse(restoreDrillReadTag);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                } while (restoreDrillTag.doAfterBody() == 2);
                                if (restoreDrillStart != 1) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (restoreDrillTag.doEndTag() == 5) {
                                return;
                            }
                            nestedPropertyTagPool.reuse(restoreDrillTag);
                            out.write("\r\n</div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            // File viewer block, gated on view like the shadow copy block.
                            NestedPropertyTag fileViewerTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
                            fileViewerTag.setPageContext(pageContext);
                            fileViewerTag.setParent(othersTag);
                            fileViewerTag.setProperty("fileViewer");
                            int fileViewerStart = fileViewerTag.doStartTag();
                            if (fileViewerStart != 0) {
                                if (fileViewerStart != 1) {
                                    out = JspRuntimeLibrary.startBufferedBody(pageContext, fileViewerTag);
                                }
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    NestedEqualTag fileViewerViewTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    fileViewerViewTag.setPageContext(pageContext);
                                    fileViewerViewTag.setParent(fileViewerTag);
                                    fileViewerViewTag.setProperty("view");
                                    fileViewerViewTag.setValue("true");
                                    if (fileViewerViewTag.doStartTag() != 0) {
                                        do {
                                            out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                                            if (_jspx_meth_bean_005fmessage_005f43(fileViewerViewTag, pageContext)) {
                                                return;
                                            }
                                            out.write("</h3>\r\n\t\t\t");
                                            out.write("\r\n\r\n\r\n");
                                            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                                            CheckboxTag fileViewerCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                                            fileViewerCheckbox.setPageContext(pageContext);
                                            fileViewerCheckbox.setParent(fileViewerViewTag);
                                            fileViewerCheckbox.setProperty("enable");
                                            fileViewerCheckbox.setValue("true");
                                            fileViewerCheckbox.setStyleId("fileViewer");
                                            fileViewerCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFileViewer.getWriteName());
                                            fileViewerCheckbox.doStartTag();
                                            if (fileViewerCheckbox.doEndTag() == 5) {
                                                return;
                                            }
                                            checkboxTagPool.reuse(fileViewerCheckbox);
                                            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                                            if (_jspx_meth_bean_005fmessage_005f44(fileViewerViewTag, pageContext)) {
                                                return;
                                            }
                                            out.write("\r\n</label>");
                                            out.write("\r\n\t\t</div>\r\n\t");
                                        } while (fileViewerViewTag.doAfterBody() == 2);
                                    }
                                    if (fileViewerViewTag.doEndTag() == 5) {
                                        return;
                                    }
                                    equalTagPool.reuse(fileViewerViewTag);
                                    out.write(13);
                                    out.write(10);
                                } while (fileViewerTag.doAfterBody() == 2);
                                if (fileViewerStart != 1) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (fileViewerTag.doEndTag() == 5) {
                                return;
                            }
                            nestedPropertyTagPool.reuse(fileViewerTag);
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                        } while (othersTag.doAfterBody() == 2);
                        // Pops the writer that was pushed for a buffered others body.
                        if (othersStart != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    if (othersTag.doEndTag() == 5) {
                        return;
                    }
                    nestedPropertyTagPool.reuse(othersTag);
                    out.write(13);
                    out.write(10);
                    // Closes the tab body div opened at the start of the root body.
                    out.write("\r\n</div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                } while (rootTag.doAfterBody() == 2);
                if (rootStart != 1) {
                    out = pageContext.popBody();
                }
            }
            // End of the root tag. A SKIP_PAGE result here also ends the method before the root
            // handler goes back to its pool.
            if (rootTag.doEndTag() == 5) {
                return;
            }
            this.rootTagPool.reuse(rootTag);
            out.write(13);
            out.write(10);
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                JspWriter errorOut = jspOut;
                // A zero buffer size means the writer is unbuffered, so there is nothing to clear.
                if (errorOut != null && errorOut.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            errorOut.flush();
                        } else {
                            errorOut.clearBuffer();
                        }
                    } catch (IOException ignored) {}
                }
                // With a page context, the throwable is handled by handlePageException on a
                // context that was created with no error page. If getPageContext itself failed,
                // pageContext is null and the throwable is wrapped in a ServletException instead.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
            return;
        } finally {
            // Runs on every exit, including each early return after SKIP_PAGE, so the page context
            // is always handed back to the factory.
            _jspxFactory.releasePageContext(pageContext);
        }
    }
	/**
	 * Pool for NestedWriteTag handlers given only a property, used by the helpers that print
	 * cdp.computerName.show and cdp.file.maxFileSize.
	 */
	private TagHandlerPool writeTagPool;
	/**
	 * Pool for the script MessageTag that prints the unlimited max file size text into the
	 * validation script.
	 */
	private TagHandlerPool scriptMessageTagPool;
	/**
	 * Pool for NestedWriteTag handlers that also name a bean, used to print general.computerName
	 * of EditBackupSetBean.
	 */
	private TagHandlerPool namedWriteTagPool;
	/**
	 * Pool for the Struts bean MessageTag handlers of the message helpers up to number 24. Later
	 * message helpers use bean_005fmessage_005fkey_005f96_005fnobody instead.
	 */
	private TagHandlerPool messageTagPool;

	/**
	 * Prints cdp.computerName.show, resolved under the nest of the parent passed in, as the
	 * setVisible argument in the ready script. Returns true only when doEndTag gives
	 * Tag.SKIP_PAGE, telling the caller to return; otherwise it hands the handler back and returns
	 * false.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_parent,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		// The parent is the caller's enclosing tag, which places this write inside the cdp nest so
		// the relative property resolves there.
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_parent);
		_jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		// Tag.SKIP_PAGE is the named form of the 5 that _jspService tests inline. The handler is
		// not handed back on this path.
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Writes the script line that disables the computer name field when cdp.computerName.enable is
	 * not "true". The first parameter is the enclosing tag the caller passes in.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fwrite_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;
		JspWriter out;

		pageContext = _jspx_page_context;
		// getOut returns the writer currently on top of the page context's stack. That is the
		// writer the caller is using, including a pushed body-content writer.
		out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_nested_005fwrite_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
				// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN, and
				// any other value ends the loop.
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Prints the text of the unlimited max file size key into the validation script, where it
	 * stands as the one non-numeric value accepted in place of a number.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_nested_005fwrite_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		MessageTag _jspx_th_javascript_005fmessage_005f0 = (MessageTag) scriptMessageTagPool.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fwrite_005f0);
		_jspx_th_javascript_005fmessage_005f0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
		_jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		scriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

	/**
	 * Prints general.computerName of the bean named EditBackupSetBean. Setting a name makes the
	 * tag read from that bean directly, not from the cdp nest.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) namedWriteTagPool
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
		_jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		namedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	/**
	 * Section heading text for continuous backup, written into the header row before the tooltip.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Tooltip text, written into the span beside the section header.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Writes style="display:none" into the cdp div when cdp.enable is "false". A value of "true",
	 * or any other value, leaves the div visible on load, after which setEnableCDP controls it.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;
		JspWriter out;

		pageContext = _jspx_page_context;
		out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_nested_005fequal_005f2.setProperty("enable");
		_jspx_th_nested_005fequal_005f2.setValue("false");
		int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
		if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
			do {
				out.write("style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}

	/**
	 * Notice written at the top of the cdp block, before the exclude system files block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Heading of the exclude system files block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Label text beside the exclude system files checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Backup type heading of the first module block. Helpers 6 to 12 write the same key for the
	 * other module blocks.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Backup type heading of the block shown for the matching module when isOdbc is false.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Backup type heading of the block shown for the matching module when isOdbc is true.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Backup type heading of the module block tested against the setValue literal, placed before
	 * that module's radios.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Backup type heading of the block shown when isVss is false.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Backup type heading of the block shown when isVss is true.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Backup type heading of the next module block, placed before its radios.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}

	/**
	 * Backup type heading of the block shown when snapshots are not supported.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
		_jspx_th_bean_005fmessage_005f12.doStartTag();
		if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
		return false;
	}

	/**
	 * Heading of the backup interval select.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fwrite_005f1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_005fwrite_005f1);
		_jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
		_jspx_th_bean_005fmessage_005f13.doStartTag();
		if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
		return false;
	}

	/**
	 * Heading of the max file size block. It is reached only for the FILE module, because the
	 * caller's parent is the equal tag testing FILE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
		_jspx_th_bean_005fmessage_005f14.doStartTag();
		if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
		return false;
	}

	/**
	 * Prints cdp.file.maxFileSize into the value attribute of the combobox div.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fequal_005f21,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f21);
		_jspx_th_nested_005fwrite_005f2.setProperty("file.maxFileSize");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	/**
	 * Unit text written after the max file size combobox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
		_jspx_th_bean_005fmessage_005f15.doStartTag();
		if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
		return false;
	}

	/**
	 * Heading of the exclude filter block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
		_jspx_th_bean_005fmessage_005f16.doStartTag();
		if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
		return false;
	}

	/**
	 * Description written above the included filter list.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
		_jspx_th_bean_005fmessage_005f17.doStartTag();
		if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
		return false;
	}

	/**
	 * Heading of the computer name block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
		_jspx_th_bean_005fmessage_005f18.doStartTag();
		if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
		return false;
	}

	/**
	 * Text input bound to cdp.computerName.value, 50 characters wide, with the id cdpComputerName
	 * used by the script.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("cdpComputerName");
		_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
		return false;
	}

	/**
	 * Heading of the retention policy container, written inside the enableRead gate.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_html_005fa_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_html_005fa_005f0);
		_jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
		_jspx_th_bean_005fmessage_005f19.doStartTag();
		if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
		return false;
	}

	/**
	 * Text in the retention header row, beside its toggle.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_html_005fa_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_html_005fa_005f0);
		_jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
		_jspx_th_bean_005fmessage_005f20.doStartTag();
		if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
		return false;
	}

	/**
	 * Writes style="display:none" into the retentionPolicy div when retentionPolicy.enabled is
	 * "false".
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_html_005fradio_005f0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;
		JspWriter out;

		pageContext = _jspx_page_context;
		out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_th_html_005fradio_005f0);
		_jspx_th_nested_005fequal_005f5.setProperty("enabled");
		_jspx_th_nested_005fequal_005f5.setValue("false");
		int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
		if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
		return false;
	}

	/**
	 * Description written at the top of the retentionPolicy div.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
		_jspx_th_bean_005fmessage_005f21.doStartTag();
		if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
		return false;
	}

	/**
	 * Label beside the SIMPLE radio. Its parent is the not-equal tag that gates both radios.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
		_jspx_th_bean_005fmessage_005f22.doStartTag();
		if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
		return false;
	}

	/**
	 * Label beside the ADVANCED radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fequal_005f5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fequal_005f5);
		_jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
		_jspx_th_bean_005fmessage_005f23.doStartTag();
		if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
		return false;
	}

	/**
	 * Text above the simple period combobox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext;

		pageContext = _jspx_page_context;
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		_jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
		_jspx_th_bean_005fmessage_005f24.doStartTag();
		if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
		return false;
	}

  /**
   * Pool for the NestedPropertyTag handlers of the two encryption nests.
   */
  private TagHandlerPool nested_005fnest_005fproperty_005fnobody;
  /**
   * Pool for the NestedEqualTag handlers of the two encryption helpers and of the recycle bin
   * visibility helper.
   */
  private TagHandlerPool nested_005fequal_005fvalue_005fproperty_005fnobody;
  /**
   * Pool for NestedWriteTag handlers given only a property, used for period, retentionPeriod and
   * restoreDrillInterval.
   */
  private TagHandlerPool nested_005fwrite_005fproperty_005fnobody;
  /**
   * Pool for the NestedNotEqualTag of the archived log deletion visibility helper.
   */
  private TagHandlerPool nested_005fnotEqual_005fvalue_005fproperty_005fnobody;
  /**
   * Pool for the Struts MessageTag handlers of message helpers 25 onward.
   */
  private TagHandlerPool bean_005fmessage_005fkey_005f96_005fnobody;
  /**
   * Pool for the NestedHiddenTag that writes showRemoveTemp.
   */
  private TagHandlerPool nested_005fhidden_005fproperty_005fnobody;

  /**
   * Prints retentionPolicy.period into the value attribute of the combobox div.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag)nested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag)parent);
    _jspx_th_nested_005fwrite_005f3.setProperty("period");
    _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }

  /**
   * Heading above the advanced retention list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f25
        .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
    _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  /**
   * Heading of the temporary directory block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.others.TempDir");
    _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  /**
   * Description above the temporary directory path field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
    _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  /**
   * Label beside the remove checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f28 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
    _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  /**
   * Writes a hidden input for others.tempDir.showRemoveTemp with its current value, so the flag
   * that decided whether the remove checkbox appears is posted with the form.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // nested:hidden
    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)nested_005fhidden_005fproperty_005fnobody
        .get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(pageContext);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag)parent);
    _jspx_th_nested_005fhidden_005f0.setProperty("showRemoveTemp");
    _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Heading of the follow link block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f29 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
    _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

  /**
   * Label beside the follow link checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f30 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f30.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f30
        .setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
    _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }

  /**
   * Heading of the volume shadow copy block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f31 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f31.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f31
        .setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
    _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }

  /**
   * Label beside the volume shadow copy checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f32 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f32.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f32
        .setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
    _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }

  /**
   * Heading of the file permissions block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f33 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f33.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f33.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f33
        .setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
    _jspx_th_bean_005fmessage_005f33.doStartTag();
    if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f33);
    return false;
  }

  /**
   * Label beside the file permissions checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f34 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f34.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f34.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f34
        .setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
    _jspx_th_bean_005fmessage_005f34.doStartTag();
    if (_jspx_th_bean_005fmessage_005f34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f34);
    return false;
  }

  /**
   * Heading of the archived log deletion block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f35 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f35.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f35.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f35
        .setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
    _jspx_th_bean_005fmessage_005f35.doStartTag();
    if (_jspx_th_bean_005fmessage_005f35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f35);
    return false;
  }

  /**
   * Text in the archived log header row, beside its toggle.
   */
  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f36 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f36.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f36.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f36
        .setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
    _jspx_th_bean_005fmessage_005f36.doStartTag();
    if (_jspx_th_bean_005fmessage_005f36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f36);
    return false;
  }

  /**
   * Writes style="display:none" into the archivedLogDeletion div when enable is not "true". The
   * cdp and recycle bin helpers test equal to "false" instead, so an enable value that is neither
   * "true" nor "false" hides this div but leaves those visible.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    // nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag)nested_005fnotEqual_005fvalue_005fproperty_005fnobody
        .get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f14.setPageContext(pageContext);
    _jspx_th_nested_005fnotEqual_005f14.setParent((Tag)parent);
    _jspx_th_nested_005fnotEqual_005f14.setProperty("enable");
    _jspx_th_nested_005fnotEqual_005f14.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fnotEqual_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f14);
    return false;
  }

  /**
   * Text written before the days select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f37 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f37.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f37.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f37
        .setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
    _jspx_th_bean_005fmessage_005f37.doStartTag();
    if (_jspx_th_bean_005fmessage_005f37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f37);
    return false;
  }

  /**
   * Unit text written after the days select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f38 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f38.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f38.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f38
        .setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
    _jspx_th_bean_005fmessage_005f38.doStartTag();
    if (_jspx_th_bean_005fmessage_005f38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f38);
    return false;
  }

  /**
   * Heading of the compressions block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f39 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f39.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f39.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.others.Compressions");
    _jspx_th_bean_005fmessage_005f39.doStartTag();
    if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f39);
    return false;
  }

  /**
   * Text above the compression type select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f40 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f40.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f40.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f40
        .setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
    _jspx_th_bean_005fmessage_005f40.doStartTag();
    if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f40);
    return false;
  }

  /**
   * Nests into encryption under others for the type-specific case and writes the block gated on
   * enableRead through its equal helper. A true result from that helper is passed straight up, so
   * every level stops.
   */
  private boolean _jspx_meth_nested_005fnest_005f10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (NestedPropertyTag)nested_005fnest_005fproperty_005fnobody
        .get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f10.setPageContext(pageContext);
    _jspx_th_nested_005fnest_005f10.setParent((Tag)parent);
    _jspx_th_nested_005fnest_005f10.setProperty("encryption");
    int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
    if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
      // A buffered body pushes a writer, and the popBody after the loop restores the previous one.
      // The helper below fetches its own writer with getOut, so it writes into the pushed body.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f10);
      }
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nested_005fnest_005f10, pageContext))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fnest_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnest_005f10);
    return false;
  }

  /**
   * Writes the encryption container when encryption.enableRead is "true": a heading, then the
   * encryption page included into the current writer.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag)nested_005fequal_005fvalue_005fproperty_005fnobody
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f18.setPageContext(pageContext);
    _jspx_th_nested_005fequal_005f18.setParent((Tag)parent);
    _jspx_th_nested_005fequal_005f18.setProperty("enableRead");
    _jspx_th_nested_005fequal_005f18.setValue("true");
    int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
    if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_005fequal_005f18, pageContext))
          return true;
        out.write("</h3>\r\n\t\t\t\t");
        // Include with flush set to false. Request and response were taken from the page context
        // at the top of the helper, so the include uses the same request and response as the page.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
        out.write("\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f18);
    return false;
  }

  /**
   * Heading of the encryption block in the type-specific case.
   */
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f41 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f41.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f41.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_005fmessage_005f41.doStartTag();
    if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f41);
    return false;
  }

  /**
   * Encryption nest used for every type other than the one handled inside the Mobile check. It
   * differs from the other nest helper only in output indentation and in the equal helper it
   * calls.
   */
  private boolean _jspx_meth_nested_005fnest_005f11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f11 = (NestedPropertyTag)nested_005fnest_005fproperty_005fnobody
        .get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f11.setPageContext(pageContext);
    _jspx_th_nested_005fnest_005f11.setParent((Tag)parent);
    _jspx_th_nested_005fnest_005f11.setProperty("encryption");
    int _jspx_eval_nested_005fnest_005f11 = _jspx_th_nested_005fnest_005f11.doStartTag();
    if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f11);
      }
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fnest_005f11, pageContext))
          return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fnest_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnest_005f11);
    return false;
  }

  /**
   * Counterpart of the other encryption equal helper. It writes the same heading key and include,
   * with one tab less indentation.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag)nested_005fequal_005fvalue_005fproperty_005fnobody
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f19.setPageContext(pageContext);
    _jspx_th_nested_005fequal_005f19.setParent((Tag)parent);
    _jspx_th_nested_005fequal_005f19.setProperty("enableRead");
    _jspx_th_nested_005fequal_005f19.setValue("true");
    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
    if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f42(_jspx_th_nested_005fequal_005f19, pageContext))
          return true;
        out.write("</h3>\r\n\t\t\t");
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
        out.write("\r\n\t\t</div>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f19);
    return false;
  }

  /**
   * Heading of the encryption block in the general case. Its key is the same one the other
   * encryption heading helper writes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f42 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f42.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f42.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f42.setKey("jsp.obs.access.user.backupSets.others.Encryption");
    _jspx_th_bean_005fmessage_005f42.doStartTag();
    if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f42);
    return false;
  }

  /**
   * Writes style="display:none" into the recycleBin div when recycleBin.enable is "false".
   */
  private boolean _jspx_meth_nested_005fequal_005f21(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();

    // nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag)nested_005fequal_005fvalue_005fproperty_005fnobody
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f21.setPageContext(pageContext);
    _jspx_th_nested_005fequal_005f21.setParent((Tag)parent);
    _jspx_th_nested_005fequal_005f21.setProperty("enable");
    _jspx_th_nested_005fequal_005f21.setValue("false");
    int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
    if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f21);
    return false;
  }

  /**
   * Prints recycleBin.retentionPeriod into the value attribute of the combobox div.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag)nested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag)parent);
    _jspx_th_nested_005fwrite_005f4.setProperty("retentionPeriod");
    _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }

  /**
   * Prints restoreDrill.restoreDrillInterval into the value attribute of the dropdown div.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag)nested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f5.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f5.setParent((Tag)parent);
    _jspx_th_nested_005fwrite_005f5.setProperty("restoreDrillInterval");
    _jspx_th_nested_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f5);
    return false;
  }

  /**
   * Heading of the file viewer block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f43(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f43 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f43.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f43.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f43
        .setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer");
    _jspx_th_bean_005fmessage_005f43.doStartTag();
    if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f43);
    return false;
  }

  /**
   * Label beside the file viewer checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f44(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;

    // bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f44 = (org.apache.struts.taglib.bean.MessageTag)bean_005fmessage_005fkey_005f96_005fnobody
        .get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f44.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f44.setParent((Tag)parent);
    _jspx_th_bean_005fmessage_005f44
        .setKey("jsp.obs.access.user.backupSets.others.FileViewerOnBackupServer.Desc");
    _jspx_th_bean_005fmessage_005f44.doStartTag();
    if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE)
      return true;
    bean_005fmessage_005fkey_005f96_005fnobody.reuse(_jspx_th_bean_005fmessage_005f44);
    return false;
  }
}
