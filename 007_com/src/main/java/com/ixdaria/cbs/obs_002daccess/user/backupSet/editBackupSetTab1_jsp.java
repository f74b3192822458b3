/*
 * Renders the general-settings part of a backup-set edit form, one tag at a time, by driving
 * Struts and custom JSP tag handlers. Each private helper takes a handler from a TagHandlerPool
 * field and sets its parent and attributes. It then runs doStartTag, the body loop and doEndTag,
 * and writes HTML or jQuery fragments to the page writer. Helpers call one another in the order
 * the tags nest, passing the enclosing handler as parent, so nested:nest handlers such as general
 * then msExServer set the property path that inner tags resolve against. A true result means the
 * page must stop, and every caller returns it at once. The numbered pools are obtained in _jspInit
 * and released in _jspDestroy, and the EL factory and instance manager are built lazily under
 * double-checked locking.
 */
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
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;

/**
 * Servlet behind the page. Extending HttpJspBase puts it under the JSP lifecycle, so the container
 * calls _jspInit once before any request and _jspDestroy once at shutdown. The three runtime
 * interfaces let the container ask for the page's dependent files, its imports and its
 * EL-not-found setting through the getters below.
 */
public final class editBackupSetTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One JspFactory shared by every instance, taken from the platform default. It is used only to
   * reach the JspApplicationContext when _jsp_getExpressionFactory first needs the EL factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the path of each dependent page to a long value and is handed out by getDependants, so
   * the runtime can check those files. It is filled once in the static block below and never
   * changed afterwards in this class.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The capacity of 21 matches the 21 puts that follow. HashMap rounds 21 up to a table of 32
    // with a resize threshold of 24 (32 × 0.75), so all entries fit without a resize. The paths
    // are all different, so no put replaces an earlier one.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(21);
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExServer.jsp", Long.valueOf(1584666045136L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mariaDB.jsp", Long.valueOf(1741770085322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp", Long.valueOf(1584666044875L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtect.jsp", Long.valueOf(1584666045259L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/name.jsp", Long.valueOf(1584666045206L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp", Long.valueOf(1584666045268L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/tibero.jsp", Long.valueOf(1718357030188L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/oracle.jsp", Long.valueOf(1706528582166L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/vmware.jsp", Long.valueOf(1706528613322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1584666045177L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mssql.jsp", Long.valueOf(1722025414033L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExMail.jsp", Long.valueOf(1648044873952L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp", Long.valueOf(1725610077316L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/postgresql.jsp", Long.valueOf(1741770091572L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/general.jsp", Long.valueOf(1759732703605L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp", Long.valueOf(1584666044885L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mysql.jsp", Long.valueOf(1741770088790L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msHyperV.jsp", Long.valueOf(1584666045151L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/type.jsp", Long.valueOf(1731551252427L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystem.jsp", Long.valueOf(1584666045164L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mobile.jsp", Long.valueOf(1584666044894L));
  }

  /**
   * Package names reported by getPackageImports. It is a LinkedHashSet, so callers see the names
   * in insertion order.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names reported by getClassImports, also insertion-ordered.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Capacity 7 for the five package names added next, which leaves room without a rehash.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Capacity 20 for the fifteen class names added below. Each one is listed once, so the set
    // keeps all fifteen.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(20);
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.MSSQLConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.io.Crypto");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSExMailBean");
  }

  /**
   * Built lazily by _jsp_getExpressionFactory. The field must stay volatile for double-checked
   * locking: without it, a thread on the unsynchronized fast path could see a non-null reference
   * before the object is fully published.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Built lazily by _jsp_getInstanceManager under the same volatile, double-checked pattern as the
   * expression factory above.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy, so every caller shares the one instance filled in
   * the static initializer.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared static set of package imports directly.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared static set of class imports directly.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing is not treated as an error on
   * this page, so a missing scoped variable evaluates quietly instead of failing the request.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Gets the EL expression factory for this servlet's context, creating it at most once per
   * instance. The first null check avoids locking once the field is set. The second, made while
   * holding the lock, stops two threads that both saw null from each storing a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Needs getServletConfig(), so it works only after the servlet has been initialised with
          // its config. Earlier it would fail with a NullPointerException.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    // Reads the volatile field once more, which yields whatever value any thread stored.
    return _el_expressionfactory;
  }

  /**
   * Gets the InstanceManager for this servlet with the same lazy, double-checked scheme as the
   * expression factory. After the first call it returns the stored value without taking the lock.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The factory builds the manager from this servlet's config, so, like the factory above,
          // this call is valid only after initialisation.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    // Fast-path callers get here without locking, which is safe only because the field is
    // volatile.
    return _jsp_instancemanager;
  }

  /**
   * Runs once before any request and obtains the 31 numbered pools, from firstTagPool to
   * thirtyFirstTagPool, each tied to this servlet's config. The helpers below use differently
   * named pool fields, which this method does not assign.
   */
  public void _jspInit() {
    // Each call returns its own pool object, so handlers are never shared between two numbered
    // pools.
    firstTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    secondTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirdTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventhTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    ninthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    tenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    eleventhTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twelfthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventeenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nineteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentiethTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyFirstTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentySecondTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyThirdTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyFourthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyFifthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentySixthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentySeventhTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyEighthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyNinthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirtiethTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirtyFirstTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs once at shutdown and releases the same 31 numbered pools in the order _jspInit created
   * them. It relies on _jspInit having run first: a pool that was never assigned is still null,
   * and calling release on it would throw a NullPointerException.
   */
  public void _jspDestroy() {
    // release() lets the pool free the handlers it holds. No pool here is used again after this
    // method.
    firstTagPool.release();
    secondTagPool.release();
    thirdTagPool.release();
    fourthTagPool.release();
    fifthTagPool.release();
    sixthTagPool.release();
    seventhTagPool.release();
    eighthTagPool.release();
    ninthTagPool.release();
    tenthTagPool.release();
    eleventhTagPool.release();
    twelfthTagPool.release();
    thirteenthTagPool.release();
    fourteenthTagPool.release();
    fifteenthTagPool.release();
    sixteenthTagPool.release();
    seventeenthTagPool.release();
    eighteenthTagPool.release();
    nineteenthTagPool.release();
    twentiethTagPool.release();
    twentyFirstTagPool.release();
    twentySecondTagPool.release();
    twentyThirdTagPool.release();
    twentyFourthTagPool.release();
    twentyFifthTagPool.release();
    twentySixthTagPool.release();
    twentySeventhTagPool.release();
    twentyEighthTagPool.release();
    twentyNinthTagPool.release();
    thirtiethTagPool.release();
    thirtyFirstTagPool.release();
  }

  // Pools of reusable handlers for the custom tags of this page
  private org.apache.jasper.runtime.TagHandlerPool firstTagPool;
  private org.apache.jasper.runtime.TagHandlerPool secondTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirdTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fourthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fifthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool sixthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool seventhTagPool;
  private org.apache.jasper.runtime.TagHandlerPool eighthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool ninthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool tenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool eleventhTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twelfthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fourteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fifteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool sixteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool seventeenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool eighteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool nineteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentiethTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyFirstTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentySecondTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyThirdTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyFourthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyFifthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentySixthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentySeventhTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyEighthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyNinthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirtiethTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirtyFirstTagPool;

	/**
	 * Pools for the helper methods, one per kind of tag and attribute set. A reused handler keeps
	 * the attributes set on it before, so each pool only gets back handlers whose attribute set
	 * matches its users. equalTagPool holds nested:equal handlers given only property and value,
	 * while equalNamedTagPool holds those that also have a bean name.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool equalNamedTagPool;
	/**
	 * messageTagPool serves every bean:message helper. They all set only key, so any handler taken
	 * from it is fully reconfigured.
	 */
	private TagHandlerPool messageTagPool;
	/**
	 * writeTagPool holds nested:write handlers that set only property. Handlers that also set a
	 * bean name use beanWriteTagPool.
	 */
	private TagHandlerPool writeTagPool;
	/**
	 * propertyTagPool holds the nested:nest handlers that every nesting helper uses to step into a
	 * sub-property such as general or msHyperV.
	 */
	private TagHandlerPool propertyTagPool;
	/**
	 * notEqualTagPool holds nested:notEqual handlers given property and value. The variant that
	 * also sets a bean name uses notEqualNamedTagPool.
	 */
	private TagHandlerPool notEqualTagPool;
	/**
	 * Single-purpose text-input pools: displayOsTextTagPool serves
	 * _jspx_meth_nested_005ftext_005f0, osTextTagPool serves text_1 and displayTypeTextTagPool
	 * serves text_2. Each setter list is different, which is why they are kept apart.
	 */
	private TagHandlerPool displayOsTextTagPool;
	private TagHandlerPool osTextTagPool;
	/**
	 * selectTagPool serves custom select handlers that set optionsProperty, property, onchange and
	 * styleId, such as the os, platform-type and VMware version selects.
	 */
	private TagHandlerPool selectTagPool;
	private TagHandlerPool displayTypeTextTagPool;
	/**
	 * hiddenTagPool serves the single nested:hidden helper, which writes the backup-set type.
	 */
	private TagHandlerPool hiddenTagPool;
	
	/**
	 * Writes a jQuery statement that shows elements of class shadowProtectEncryption, but only
	 * when the nested property general.shadowProtect.encryptionEnabled equals "true". The decision
	 * is made on the server, unlike _jspx_meth_nested_005fequal_005f8, which leaves it to the
	 * browser. It returns true only when doEndTag reports SKIP_PAGE, and then the handler is not
	 * given back to equalTagPool.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	// Taken once before the tag starts. This tag never buffers its body, so its body writes go
	// straight to the current page writer.
	JspWriter out = context.getOut();
	//  nested:equal
	NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
	_jspx_th_nested_005fequal_005f2.setPageContext(context);
	// The parent must be a classic Tag. A SimpleTag parent would make this cast throw
	// ClassCastException.
	_jspx_th_nested_005fequal_005f2.setParent((Tag) parent);
	// The path is resolved relative to the nesting level set by the enclosing nested:nest, if any.
	// With the value "true", a Boolean property whose toString is "true" matches, and "false" or
	// any other text does not.
	_jspx_th_nested_005fequal_005f2.setProperty("general.shadowProtect.encryptionEnabled");
	_jspx_th_nested_005fequal_005f2.setValue("true");
	int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
	// doStartTag returns SKIP_BODY when the comparison fails, so the script line is written only
	// on a match.
	if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
		do {
			out.write("\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t");
			// The loop repeats the body while doAfterBody returns EVAL_BODY_AGAIN. A handler that
			// keeps TagSupport's default doAfterBody, which returns SKIP_BODY, writes the body
			// exactly once.
			int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	}
	// SKIP_PAGE means the rest of the page must not be rendered. Returning true makes every caller
	// up the chain return at once.
	if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	// Only a handler that finished normally goes back to the pool, ready for the next call that
	// sets the same attributes.
	equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
	return false;
}

/**
 * For sets whose general.preempted property on the bean named EditTabsBeanRoot equals "true",
 * writes a script block that decides in the browser. It shows .shadowProtectEncryption when the
 * checkbox with id encryptionEnabled is checked and hides it otherwise. That id is the one
 * encryptionCheckbox gives its checkbox.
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
	// Naming the bean makes the comparison read general.preempted from EditTabsBeanRoot, not from
	// whatever the surrounding nest tags point at.
	_jspx_th_nested_005fequal_005f8.setName("EditTabsBeanRoot");
	_jspx_th_nested_005fequal_005f8.setProperty("general.preempted");
	_jspx_th_nested_005fequal_005f8.setValue("true");
	int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
	if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
		do {
			// The first two writes add only line breaks and tabs. The third holds the whole
			// if/else script, so the three together form one block of output.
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
 * Writes the localized text for the key jsp.obs.access.user.backupSets.General through a Struts
 * bean:message handler. A message tag has no body, so there is no body loop: doStartTag writes the
 * text, and only doEndTag's result decides whether rendering stops.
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
	// The doStartTag result is kept in a local but never tested. For a bodiless tag only the
	// call's side effect, writing the message, matters here.
	int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
	// The handler goes back to messageTagPool only if the page goes on. On SKIP_PAGE the method
	// returns true without pooling it.
	if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
	return false;
}

/**
 * Writes the localized text for GLOBAL.UserProfile.ID, using the same message-handler steps as
 * _jspx_meth_bean_005fmessage_005f0.
 */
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
 * Writes the value of the nested property general.id, resolved from the current nesting level.
 * Struts write tags filter HTML-special characters by default, so characters such as < in the
 * value come out as entities.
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

/**
 * Writes the localized text for jsp.obs.access.user.backupSets.general.Name.
 */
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

/**
 * Writes the localized text for jsp.obs.access.user.backupSets.Owner.
 */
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

/**
 * Writes the nested property general.owner with the same filtered write as
 * _jspx_meth_nested_005fwrite_005f0 and returns the handler to writeTagPool afterwards.
 */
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
 * When the nested property preempted is not "true", writes the statement that returns the value of
 * the element with id backupSetType. Both _jspx_meth_nested_005fhidden_005f0 and
 * _jspx_meth_nested_002dpriv_005fselect_005f4 give that id to their element. When preempted is
 * "true", nothing is written here.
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
	// The path is plain preempted, with no general. prefix, so it is resolved against whatever
	// nesting the caller has set.
	_jspx_th_nested_005fnotEqual_005f1.setProperty("preempted");
	_jspx_th_nested_005fnotEqual_005f1.setValue("true");
	int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
	if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
		do {
			// Only the return statement and whitespace are emitted. The surrounding function text
			// is not written by this method.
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
 * Writes the localized text for jsp.obs.policy.Platform, the label shown beside the
 * operating-system controls.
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
 * Writes a text input bound to the nested property displayOS, 50 characters wide, with id
 * displayOS and the disabled attribute. Browsers do not submit disabled fields, so this input only
 * displays the value and never sends it back.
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
 * Writes a text input bound to os with id backupSetOS and the inline style display:none. It stays
 * in the form and is submitted, but the user cannot see it. The os selects in
 * _jspx_meth_nested_002dpriv_005fselect_005f0 and select_5 use the same id.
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
	_jspx_th_nested_005ftext_005f1.setStyleId("backupSetOS");
	// The CSS only hides the field. Unlike disabled, it does not stop the browser from submitting
	// the value.
	_jspx_th_nested_005ftext_005f1.setStyle("display:none");
	int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
	if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	osTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
	return false;
}

/**
 * Writes jsp.obs.policy.Platform again; the same key is also used by message_4 and message_6.
 */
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
 * Sets up a custom select bound to os, with options from the property osList and id backupSetOS.
 * When the user changes it, the browser calls changeOS with the value just picked.
 */
private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	//  nested-priv:select
	SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
	_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(context);
	_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) parent);
	// optionsProperty names the property that lists the choices, while property names the one that
	// holds the chosen value.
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
 * Writes a 50-character, disabled text input showing the nested property displayType. It has no
 * styleId, so page script cannot reach it by id.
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
 * Writes a hidden input bound to type, with id backupSetType. It is neither disabled nor hidden by
 * CSS, so the type is always submitted. The script written by _jspx_meth_nested_005fnotEqual_005f1
 * reads its value through that id.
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
 * Steps the nesting into cloudFileBackup and includes runType.jsp inside it. Nested tags in the
 * included page can then resolve their properties relative to cloudFileBackup under the caller's
 * current level.
 */
private boolean _jspx_meth_nested_005fnest_005f2(JspTag parent, PageContext context)
    throws Throwable
{
	PageContext pageContext = context;
	JspWriter out = context.getOut();
	// The request and response are needed only to pass to JspRuntimeLibrary.include below.
	HttpServletRequest request = (HttpServletRequest) context.getRequest();
	HttpServletResponse response = (HttpServletResponse) context.getResponse();
	//  nested:nest
	NestedPropertyTag _jspx_th_nested_005fnest_005f2 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
	_jspx_th_nested_005fnest_005f2.setPageContext(context);
	_jspx_th_nested_005fnest_005f2.setParent((Tag) parent);
	_jspx_th_nested_005fnest_005f2.setProperty("cloudFileBackup");
	int _jspx_eval_nested_005fnest_005f2 = _jspx_th_nested_005fnest_005f2.doStartTag();
	if (_jspx_eval_nested_005fnest_005f2 != Tag.SKIP_BODY) {
		// If doStartTag asked for a buffered body, that is neither SKIP_BODY nor
		// EVAL_BODY_INCLUDE, so out is switched to a BodyContent and the body is collected for the
		// tag instead of going straight to the page.
		if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE)
			out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_005fnest_005f2);
		do {
			out.write("\r\n\t\t\t");
			// A dynamic include that runs runType.jsp at this point of the request and writes its
			// output to out. With the flush argument false, the buffer is not flushed first, so
			// earlier output can still be buffered.
			JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out, false);
			out.write("\r\n\t\t");
			int evalDoAfterBody = _jspx_th_nested_005fnest_005f2.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		// Restores the writer that was current before startBufferedBody. The push and pop must
		// pair up, or later writes would go to the wrong writer on the page context's stack.
		if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE)
			out = pageContext.popBody();
	}
	// doEndTag runs after the writer is restored, so the handler can copy its collected body out
	// at that point.
	if (_jspx_th_nested_005fnest_005f2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	propertyTagPool.reuse(_jspx_th_nested_005fnest_005f2);
	return false;
}

/**
 * Same steps as _jspx_meth_nested_005fnest_005f2, but the nesting goes into office365, so
 * runType.jsp is included under that property.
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
		// Same buffering choice as in the cloudFileBackup variant: only a buffered start changes
		// the writer.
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
 * Same steps again, but the nesting goes into gws before runType.jsp is included.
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
 * Sets up a custom select for the Windows type, bound to winType with options from
 * windowsTypeList. Its id is the same as the options property. Changing it calls the page script
 * changeType with the value picked.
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
 * Select for the Mac type: property macType, options from macTypeList, id macTypeList, and on
 * change it calls changeType.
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
 * Select for the Linux type: property linuxType, options from linuxTypeList, id linuxTypeList, and
 * on change it calls the same changeType handler as the Windows and Mac selects.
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
 * When the nested property preempted is not "true", writes the backup-set type select through
 * _jspx_meth_nested_002dpriv_005fselect_005f4, surrounded by whitespace. When preempted is "true",
 * the body is skipped and no select is written.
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
			// If the inner select reports that the page must stop, the method returns true
			// straight away. Neither the select's handler nor this notEqual handler goes back to
			// its pool in that case.
			if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fnotEqual_005f8, context))
				return true;
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			// Writes a lone carriage return, line feed and tab as three char writes, which only
			// formats the output.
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
 * Sets up a custom select bound to type, with options from backupSetTypeList and id backupSetType.
 * Unlike the other selects, its onchange passes the element itself to typeListUpdate, not
 * this.value. Script that reads #backupSetType, such as the fragment from
 * _jspx_meth_nested_005fnotEqual_005f1, can read this select.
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
 * Repeats the cloudFileBackup nesting and runType.jsp include of _jspx_meth_nested_005fnest_005f2
 * in its own method, with identical steps and pool.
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

/**
 * Repeats the office365 nesting and runType.jsp include of _jspx_meth_nested_005fnest_005f3.
 */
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

/**
 * Repeats the gws nesting and runType.jsp include of _jspx_meth_nested_005fnest_005f4.
 */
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

  /**
   * When the nested property selectMethodType is "true", writes the method-type select from
   * _jspx_meth_nested_002dpriv_005fselect_005f6. _jspx_meth_nested_005fnotEqual_005f13 tests the
   * same property against the same value, so for any given value only one of the two bodies is
   * written: the select here or the disabled text there.
   */
  private boolean _jspx_meth_nested_005fequal_005f28(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectMethodType");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f28 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f28 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // The equal handler itself is passed as parent, so the select resolves its properties at
      // this same nesting level.
      if (_jspx_meth_nested_002dpriv_005fselect_005f6((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    // As in the other helpers, a SKIP_PAGE end leaves the handler out of the pool and passes true
    // up.
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Sets up a plain custom select bound to methodType with options from methodTypeList. It has no
   * onchange and no id, which is why it comes from plainSelectTagPool: handlers there only ever
   * get optionsProperty and property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag tag, PageContext context) {
    PageContext context1 = context;

    SelectTag tag1 = (SelectTag) plainSelectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("methodTypeList");
    tag1.setProperty("methodType");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    plainSelectTagPool.reuse(tag1);
    return false;
  }

  /**
   * The other half of _jspx_meth_nested_005fequal_005f28. When selectMethodType is anything but
   * "true", it writes a disabled text input showing displayMethodType, so the user sees the method
   * type but cannot change it.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectMethodType");
    tag1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f13 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005ftext_005f1((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(tag1);
    return false;
  }

  /**
   * Sets up a custom text input bound to displayMethodType, 70 characters wide and disabled. It
   * comes from disabledTextTagPool, whose handlers always get property, size and disabled set.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag tag, PageContext context) {
    PageContext context1 = context;

    TextTag tag1 = (TextTag) disabledTextTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("displayMethodType");
    tag1.setSize("70");
    tag1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f1 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the localized text for jsp.obs.access.user.backupSets.general.mssql.Server, the label
   * for the server field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
    int _jspx_eval_bean_005fmessage_005f9 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * When the nested property enableOption is "true", writes an editable text input for server
   * through _jspx_meth_nested_005ftext_005f3. _jspx_meth_nested_005fnotEqual_005f14 covers every
   * other value with a disabled version of the same field.
   */
  private boolean _jspx_meth_nested_005fequal_005f29(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("enableOption");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f29 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f29 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_005ftext_005f3((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes a Struts nested text input bound to server, 50 characters wide and not disabled, so its
   * value is submitted with the form.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag tag, PageContext context) {
    PageContext context1 = context;

    NestedTextTag tag1 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("server");
    tag1.setSize("50");
    int _jspx_eval_nested_005ftext_005f3 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    nestedTextTagPool.reuse(tag1);
    return false;
  }

  /**
   * Complement of _jspx_meth_nested_005fequal_005f29. For enableOption values other than "true",
   * such as "false", it writes the server as a disabled custom text input instead.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("enableOption");
    tag1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f14 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005ftext_005f2((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(tag1);
    return false;
  }

  /**
   * Custom text input bound to server, 50 wide and disabled. Unlike the one in
   * _jspx_meth_nested_005ftext_005f3, a browser will not submit its value.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag tag, PageContext context) {
    PageContext context1 = context;

    TextTag tag1 = (TextTag) disabledTextTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("server");
    tag1.setSize("50");
    tag1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f2 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag1);
    return false;
  }

  /**
   * Sets up a custom select bound to authenticationMode with options from authenticationModeList.
   * On change it calls showAuthentication with the chosen value. It uses onchangeSelectTagPool
   * because it sets onchange but no id.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag tag, PageContext context) {
    PageContext context1 = context;

    SelectTag tag1 = (SelectTag) onchangeSelectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("authenticationModeList");
    tag1.setProperty("authenticationMode");
    tag1.setOnchange("showAuthentication(this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    onchangeSelectTagPool.reuse(tag1);
    return false;
  }

  /**
   * Custom text input for loginID, 50 characters wide and editable, taken from the general
   * textTagPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag tag, PageContext context) {
    PageContext context1 = context;

    TextTag tag1 = (TextTag) textTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("loginID");
    tag1.setSize("50");
    int _jspx_eval_nested_002dpriv_005ftext_005f3 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(tag1);
    return false;
  }

  /**
   * Custom password input bound to password, 50 characters wide, from passwordTagPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag tag, PageContext context) {
    PageContext context1 = context;

    PasswordTag tag1 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("password");
    tag1.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f0 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    passwordTagPool.reuse(tag1);
    return false;
  }

  /**
   * When general.msExServer.enableRead is "true", writes a cbs-main_container div holding an h3
   * heading from _jspx_meth_bean_005fmessage_005f10, followed by the msExServer section from
   * _jspx_meth_nested_005fnest_005f10. This outer test spells out the full path, while the
   * section's inner tags use short names under the nesting that nest_10 and nest_11 set.
   */
  private boolean _jspx_meth_nested_005fequal_005f31(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general.msExServer.enableRead");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f31 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f31 != Tag.SKIP_BODY) {
      do {
      out.write("\r\n");
      out.write("\t\t");
      out.write("<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t\t");
      out.write("<h3>");
      // If the heading reports SKIP_PAGE, the method returns with the div and h3 still open.
      // Nothing after that point is written for this request.
      if (_jspx_meth_bean_005fmessage_005f10((JspTag) tag1, context))
        return true;
      out.write("</h3>\r\n");
      out.write("\t\t\t");
      // The nested section goes inside the same div, after the closing </h3>.
      if (_jspx_meth_nested_005fnest_005f10((JspTag) tag1, context))
        return true;
      out.write("\r\n");
      out.write("\t\t");
      out.write("</div>\r\n");
      out.write("\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.MSExServer, which becomes the h3 text in
   * _jspx_meth_nested_005fequal_005f31.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f10 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Steps into the nested property general and renders _jspx_meth_nested_005fnest_005f11 inside
   * it. Together the two levels make a short name such as selectVersion resolve to
   * general.msExServer.selectVersion.
   */
  private boolean _jspx_meth_nested_005fnest_005f10(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int _jspx_eval_nested_005fnest_005f10 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnest_005f10 != Tag.SKIP_BODY) {
      // The body writer changes only when the handler asked for buffering. With EVAL_BODY_INCLUDE,
      // the inner section writes straight into the enclosing writer.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
      out.write("\r\n");
      out.write("\t\t\t\t");
      if (_jspx_meth_nested_005fnest_005f11((JspTag) tag1, context))
        return true;
      out.write("\r\n");
      out.write("\t\t\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
      // The pop matches the push above and runs only when the push ran.
      if (_jspx_eval_nested_005fnest_005f10 != Tag.EVAL_BODY_INCLUDE) {
        out = context.popBody();
      }
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Steps into msExServer and writes its version row: the Version label and a <br>, then either
   * the editable version select (_jspx_meth_nested_005fequal_005f32) or the disabled version text
   * (_jspx_meth_nested_005fnotEqual_005f16). The choice depends on whether selectVersion is
   * "true".
   */
  private boolean _jspx_meth_nested_005fnest_005f11(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("msExServer");
    int _jspx_eval_nested_005fnest_005f11 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnest_005f11 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
      out.write("\r\n");
      out.write("\t\t\t\t\t");
      // These single-character writes add only blank lines and spaces between the nesting and the
      // label.
      out.write(' ');
      out.write('\r');
      out.write('\n');
      out.write(' ');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_bean_005fmessage_005f11((JspTag) tag1, context))
        return true;
      out.write("<br>\r\n");
      // The equal and notEqual helpers test the same property and value, so exactly one of the two
      // version controls appears.
      if (_jspx_meth_nested_005fequal_005f32((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_nested_005fnotEqual_005f16((JspTag) tag1, context))
        return true;
      out.write("\r\n");
      out.write("\t\t\t\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f11 != Tag.EVAL_BODY_INCLUDE) {
        out = context.popBody();
      }
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.msExServer.Version, the label above the version
   * control.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f11 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * When selectVersion is "true", writes the version select from
   * _jspx_meth_nested_002dpriv_005fselect_005f8 between a line break and a tab.
   */
  private boolean _jspx_meth_nested_005fequal_005f32(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectVersion");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f32 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f32 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005fselect_005f8((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Plain custom select bound to version with options from versionList. It has no onchange or id,
   * so it comes from plainSelectTagPool, as in _jspx_meth_nested_002dpriv_005fselect_005f6.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag tag, PageContext context) {
    PageContext context1 = context;

    SelectTag tag1 = (SelectTag) plainSelectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("versionList");
    tag1.setProperty("version");
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    plainSelectTagPool.reuse(tag1);
    return false;
  }

  /**
   * When selectVersion is not "true", writes the disabled display text from
   * _jspx_meth_nested_002dpriv_005ftext_005f4 instead of the select.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectVersion");
    tag1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f16 = tag1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f16 != Tag.SKIP_BODY) {
      do {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005ftext_005f4((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEqualTagPool.reuse(tag1);
    return false;
  }

  /**
   * Disabled custom text input for displayVersion, 80 characters wide, taken from
   * disabledTextTagPool like the other disabled display fields.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag tag, PageContext context) {
    PageContext context1 = context;

    TextTag tag1 = (TextTag) disabledTextTagPool.get(TextTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("displayVersion");
    tag1.setSize("80");
    tag1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f4 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the MSExServer heading key again; its output is the same as
   * _jspx_meth_bean_005fmessage_005f10.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f12 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the nested property version as filtered text, for a read-only view of the version.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag tag, PageContext context) {
    PageContext context1 = context;

    NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("version");
    int _jspx_eval_nested_005fwrite_005f2 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(tag1);
    return false;
  }

  /**
   * When selectMode is "true", writes a jQuery statement that hides every element of class
   * ExMailModeList. That is the class _jspx_meth_nested_005fnotEqual_005f19 gives to the div
   * around its mode field.
   */
  private boolean _jspx_meth_nested_005fequal_005f34(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectMode");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f34 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f34 != Tag.SKIP_BODY) {
      do {
      out.write("\r\n");
      out.write("\t\t");
      // The statement is written as script text. It takes effect only when the browser runs it,
      // and only on elements that exist at that moment.
      out.write("$('.ExMailModeList').hide();\r\n");
      out.write("\t");
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the msExServer.Version key again; it is the same label text as
   * _jspx_meth_bean_005fmessage_005f11.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f13 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * When selectVersion is "true", writes whitespace and then the mail-server version select from
   * _jspx_meth_nested_002dpriv_005fselect_005f9. _jspx_meth_nested_005fnotEqual_005f18 covers the
   * other case with a disabled field that has the same id, ExMailVersion.
   */
  private boolean _jspx_meth_nested_005fequal_005f35(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();

    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("selectVersion");
    tag1.setValue("true");
    int _jspx_eval_nested_005fequal_005f35 = tag1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f35 != Tag.SKIP_BODY) {
      do {
      // Three pairs of line break and tab are written one character at a time, only to format the
      // output.
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_nested_002dpriv_005fselect_005f9((JspTag) tag1, context))
        return true;
      out.write('\r');
      out.write('\n');
      int evalDoAfterBody = tag1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
      } while (true);
    }
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * plainSelectTagPool holds custom select handlers that are given only optionsProperty and
   * property, used by select_6 and select_8.
   */
  private TagHandlerPool plainSelectTagPool;

  /**
   * disabledTextTagPool holds custom text handlers given property, size and disabled=true, such as
   * the displayMethodType, server and displayVersion fields.
   */
  private TagHandlerPool disabledTextTagPool;

  /**
   * nestedTextTagPool holds the Struts NestedTextTag handlers for the editable server field in
   * _jspx_meth_nested_005ftext_005f3.
   */
  private TagHandlerPool nestedTextTagPool;

  /**
   * onchangeSelectTagPool holds custom selects given optionsProperty, property and onchange but no
   * id, used by the authentication-mode select.
   */
  private TagHandlerPool onchangeSelectTagPool;

  /**
   * textTagPool holds custom text handlers shared by several helpers, including the loginID field
   * and the VMware host and username fields.
   */
  private TagHandlerPool textTagPool;

  /**
   * passwordTagPool holds custom password handlers given property and size, used for password,
   * workstation8.password, the fusion passwords, vcenter.password and the Windows-authentication
   * password.
   */
  private TagHandlerPool passwordTagPool;

  /**
   * Writes jsp.obs.policy.Platform; it is the same key as _jspx_meth_bean_005fmessage_005f4 and
   * message_5.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_005fmessage_005f6 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Sets the same four attributes as _jspx_meth_nested_002dpriv_005fselect_005f0: options osList,
   * property os, onchange changeOS and id backupSetOS. It comes from the same selectTagPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag tag, PageContext context) {
    PageContext context1 = context;

    SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setOptionsProperty("osList");
    tag1.setProperty("os");
    tag1.setOnchange("changeOS(this.value)");
    tag1.setStyleId("backupSetOS");
    int _jspx_eval_nested_002dpriv_005fselect_005f5 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.MSSQL, the MSSQL section label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
    int _jspx_eval_bean_005fmessage_005f7 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.destination.Mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag tag, PageContext context) {
    PageContext context1 = context;

    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f8 = tag1.doStartTag();
    if (tag1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Pools named after the tag and the attribute set they serve. For example,
   * _jspx_tagPool_nested_notEqual_property_value serves notEqual handlers given property and
   * value, and _jspx_tagPool_bean_message_key serves message handlers given only a key. The
   * Exchange-mail, MySQL, MariaDB and Oracle helpers below draw on these.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_nest_property;
  private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange;
  private TagHandlerPool _jspx_tagPool_nested_priv_password_size_property;
  private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
  /**
   * Serves custom text handlers given styleId, property, disabled and size, such as the
   * ExMailVersion and ExMailMode display fields.
   */
  private TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_property_disabled_size;
  /**
   * Serves the Struts nested password handler that sets styleId, property, disabled and size, used
   * for source.password.
   */
  private TagHandlerPool _jspx_tagPool_nested_password_styleId_property_disabled_size;

  /**
   * Custom select bound to version with options from versionList and id ExMailVersion. On change
   * it calls changeMailServerVersion. The parent is the handler the caller passes in;
   * _jspx_meth_nested_005fequal_005f35 passes its equal handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f16);
    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
    _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeMailServerVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("ExMailVersion");
    int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }

  /**
   * When selectVersion is not "true", writes a disabled text field from
   * _jspx_meth_nested_002dpriv_005ftext_005f5 that shows displayVersion. Its id is ExMailVersion,
   * the same as the select the equal case writes, so script finds one element under that id either
   * way.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f18.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fnotEqual_005f18.setProperty("selectVersion");
    _jspx_th_nested_005fnotEqual_005f18.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f18 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        out.write("\r\n");
        out.write("\t");
        // A true result from the text helper aborts at once, and this notEqual handler is then not
        // returned to its pool.
        if (_jspx_meth_nested_002dpriv_005ftext_005f5((JspTag) _jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_005fnotEqual_005f18);
    return false;
  }

  /**
   * Disabled custom text for displayVersion, 50 wide, with id ExMailVersion, taken from the pool
   * for the styleId/property/disabled/size set.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
    _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f5.setStyleId("ExMailVersion");
    int _jspx_eval_nested_002dpriv_005ftext_005f5 = _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
    return false;
  }

  /**
   * Writes jsp.obs.policy.Mode from _jspx_tagPool_bean_message_key, not from messageTagPool. Both
   * pools hold handlers that are given only a key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Custom select for mode with options from modeList and id ExMailMode. On change it calls
   * changeExMailMode with the chosen value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
    _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("modeList");
    _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("mode");
    _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeExMailMode(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f10.setStyleId("ExMailMode");
    int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
    return false;
  }

  /**
   * When selectMode is not "true", writes a div of class ExMailModeList. Inside it are a cbs-break
   * spacer, the Mode label, a <br> and the disabled displayMode field with id ExMailMode. The
   * script from _jspx_meth_nested_005fequal_005f34 hides this class when selectMode is "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fnotEqual_005f19.setProperty("selectMode");
    _jspx_th_nested_005fnotEqual_005f19.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        out.write("<div class=\"ExMailModeList\">\r\n");
        out.write("\t\t");
        out.write("<div class=\"cbs-break\"></div>\r\n");
        out.write("\t\t");
        // If the label reports SKIP_PAGE, the method returns with the div still open and the rest
        // of the page is not rendered.
        if (_jspx_meth_bean_005fmessage_005f15((JspTag) _jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
          return true;
        out.write("<br>\r\n");
        out.write("\t\t");
        out.write("\r\n");
        out.write("\t\t");
        out.write("\r\n");
        out.write("\t\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f6((JspTag) _jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t");
        out.write("</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_005fnotEqual_005f19);
    return false;
  }

  /**
   * Writes jsp.obs.policy.Mode inside the ExMailModeList div.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Disabled custom text for displayMode, 50 wide, with id ExMailMode. That is the id the mode
   * select in _jspx_meth_nested_002dpriv_005fselect_005f10 uses, so script reaches whichever of
   * the two is written.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag) _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
    _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("displayMode");
    _jspx_th_nested_002dpriv_005ftext_005f6.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f6.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f6.setStyleId("ExMailMode");
    int _jspx_eval_nested_002dpriv_005ftext_005f6 = _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_text_styleId_property_disabled_size.reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.oracle.Host.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * Writes GLOBAL.BackupSet.Addon.VMWare.Username.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.BackupSet.Addon.VMWare.Username");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Writes GLOBAL.BackupSet.Addon.VMWare.Password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.BackupSet.Addon.VMWare.Password");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Struts nested password input bound to source.password, 50 wide, with id mail2016Password and
   * disabled. Browsers leave disabled fields out of the submitted form, so this input only
   * displays.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:password
    NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) _jspx_tagPool_nested_password_styleId_property_disabled_size.get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fpassword_005f0.setProperty("source.password");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("mail2016Password");
    _jspx_th_nested_005fpassword_005f0.setDisabled(true);
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_password_styleId_property_disabled_size.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.destination.Proxy.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.Lotus.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.lotus.Path.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Writes the Lotus key again, with output the same as _jspx_meth_bean_005fmessage_005f20.
   */
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }

  /**
   * Writes the lotus.Path key again, with output the same as _jspx_meth_bean_005fmessage_005f21.
   */
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }

  /**
   * When general.mySQL.enableRead is "true", writes a cbs-main_container div with an h3 heading
   * from _jspx_meth_bean_005fmessage_005f24, then the MySQL block from
   * _jspx_meth_nested_005fnest_005f18. That block nests general, then mySQL, and includes
   * commonSQL.jsp.
   */
  private boolean _jspx_meth_nested_005fequal_005f39(JspTag _jspx_th_nested_005fnest_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) _jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f39.setParent((Tag) _jspx_th_nested_005fnest_005f6);
    _jspx_th_nested_005fequal_005f39.setProperty("general.mySQL.enableRead");
    _jspx_th_nested_005fequal_005f39.setValue("true");
    int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
    if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        out.write("\t");
        out.write("<div class=\"cbs-main_container\">\r\n");
        out.write("\t\t\t");
        out.write("<h3>");
        if (_jspx_meth_bean_005fmessage_005f24((JspTag) _jspx_th_nested_005fequal_005f39, _jspx_page_context))
          return true;
        out.write("</h3>\r\n");
        out.write("\t\t\t");
        // The MySQL block sits inside the same container div, after the heading.
        if (_jspx_meth_nested_005fnest_005f18((JspTag) _jspx_th_nested_005fequal_005f39, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t");
        out.write("</div>\r\n");
        out.write("\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f39.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_005fequal_005f39);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.MYSQL, the MySQL heading text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }

  /**
   * Steps into general and renders _jspx_meth_nested_005fnest_005f19 inside it, so the included
   * SQL page sits two levels deep, under general.mySQL.
   */
  private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f18 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_nested_005fnest_005f18.setProperty("general");
    int _jspx_eval_nested_005fnest_005f18 = _jspx_th_nested_005fnest_005f18.doStartTag();
    if (_jspx_eval_nested_005fnest_005f18 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f18);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f19((JspTag) _jspx_th_nested_005fnest_005f18, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
        // Pops the writer pushed for a buffered body, putting the page context's writer stack back
        // as it was. The local out is not written again after this point.
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f18);
    return false;
  }

  /**
   * Steps into mySQL and includes commonSQL.jsp. _jspx_meth_nested_005fnest_005f21 and
   * nestedPostgreSqlBlock include the same page under mariaDB and postgreSQL, so one SQL form
   * serves all three databases, each under its own nesting.
   */
  private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f19 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
    _jspx_th_nested_005fnest_005f19.setProperty("mySQL");
    int _jspx_eval_nested_005fnest_005f19 = _jspx_th_nested_005fnest_005f19.doStartTag();
    if (_jspx_eval_nested_005fnest_005f19 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f19);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        // Writes only spaces and blank lines before the include.
        out.write(" \r\n");
        out.write(" \r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // A dynamic include without a flush. Output of commonSQL.jsp goes to out, which is the
        // BodyContent when the nest tag asked for buffering.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f19);
    return false;
  }

  /**
   * Steps into general and renders the MariaDB block from _jspx_meth_nested_005fnest_005f21. It
   * follows the same pattern as _jspx_meth_nested_005fnest_005f18 for MySQL.
   */
  private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_nested_005fnest_005f20.setProperty("general");
    int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
    if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f20);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f21((JspTag) _jspx_th_nested_005fnest_005f20, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f20);
    return false;
  }

  /**
   * Steps into mariaDB and includes commonSQL.jsp, so the shared SQL page works on the MariaDB
   * properties.
   */
  private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
    _jspx_th_nested_005fnest_005f21.setProperty("mariaDB");
    int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
    if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f21);
      }
      do {
        out.write("\r\n");
        out.write("\t\t\t\t\t");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        out.write("\r\n");
        // The same shared include as in the MySQL block; only the nesting property differs.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
        out.write("\r\n");
        out.write("\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_005fnest_005f21);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.Oracle.
   */
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.Oracle");
    int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.oracle.LoginID.
   */
  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
    int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.oracle.Password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
    int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }

  /**
   * Custom password input for password, 50 wide, from the pool named for the property/size set.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) _jspx_tagPool_nested_priv_password_size_property.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
    _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_priv_password_size_property.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
    return false;
  }

  /**
   * Writes the oracle.Host key; it gives the same text as _jspx_meth_bean_005fmessage_005f16.
   */
  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.oracle.Port.
   */
  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fequal_005f39);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
    int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }

    /**
     * notEqualNamedTagPool serves notEqual handlers that also set a bean name, used by
     * notEqualPreemptedBlock.
     */
    private TagHandlerPool notEqualNamedTagPool;

    /**
     * selectTagPool2 serves custom selects given only optionsProperty and property, such as the
     * encryption-algorithm and Hyper-V version selects.
     */
    private TagHandlerPool selectTagPool2;

    /**
     * checkboxTagPool2 serves the Struts nested checkbox used by encryptionCheckbox.
     */
    private TagHandlerPool checkboxTagPool2;

    /**
     * nestedPasswordTagPool2 serves Struts nested password handlers given property, size and
     * styleId, used for the encryption password and its retype field.
     */
    private TagHandlerPool nestedPasswordTagPool2;

		/**
		 * Writes jsp.obs.access.user.backupSets.general.oracle.SID through a message handler from
		 * messageTagPool. A true result tells the caller to stop, and the handler then stays out
		 * of the pool.
		 */
		private boolean messageOracleSid(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Steps into general and renders nestedPostgreSqlBlock inside it, so the PostgreSQL
		 * properties resolve under general.postgreSQL.
		 */
		private boolean nestedGeneralDbBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("general");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										// BodyTag.EVAL_BODY_INCLUDE is the constant inherited from
										// Tag, so this test works like the Tag.EVAL_BODY_INCLUDE
										// checks in the other helpers.
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t");
														// A true result from the inner block is passed
														// straight up without popping any buffer or pooling
														// this handler.
														if (nestedPostgreSqlBlock(propertyTag, pageContext))
																		return true;
														out.write("\r\n\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										// The pop runs under the same condition as the push, which
										// keeps the writer stack balanced.
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Steps into postgreSQL and includes commonSQL.jsp, the third user of that shared SQL page
		 * after the MySQL and MariaDB blocks.
		 */
		private boolean nestedPostgreSqlBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("postgreSQL");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t\t");
														out.write(" \r\n ");
														out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
														out.write("\r\n");
														// The include writes through out, the buffered body
														// or the page writer chosen above.
														JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp",
																		out, false);
														out.write("\r\n\t\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Steps into general and renders nestedProxmoxBlock inside it.
		 */
		private boolean nestedGeneralBlock2(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("general");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t");
														if (nestedProxmoxBlock(propertyTag, pageContext))
																		return true;
														out.write("\r\n\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Steps into proxmoxVE and includes proxmox.jsp, whose nested tags can then resolve under
		 * general.proxmoxVE.
		 */
		private boolean nestedProxmoxBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						JspWriter out = pageContext.getOut();
						final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
						final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
						NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
						propertyTag.setPageContext(pageContext);
						propertyTag.setParent((Tag) parentTag);
						propertyTag.setProperty("proxmoxVE");
						int evalStart = propertyTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
														out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
										}
										do {
														out.write("\r\n\t\t\t\t\t");
														// The include is not flushed, so output written so
														// far stays buffered.
														JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out,
																		false);
														out.write("\r\n\t\t\t\t");
														int evalDoAfterBody = propertyTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
																		break;
														}
										} while (true);
										if (evalStart != Tag.EVAL_BODY_INCLUDE) {
														out = pageContext.popBody();
										}
						}
						if (propertyTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						propertyTagPool.reuse(propertyTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.Tibero, the Tibero section label.
		 */
		private boolean messageTibero(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.Tibero");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.tibero.SID.
		 */
		private boolean messageTiberoSid(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.tibero.LoginID.
		 */
		private boolean messageTiberoLoginId(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.tibero.Password.
		 */
		private boolean messageTiberoPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Custom password input bound to password, 50 wide, from passwordTagPool. The property
		 * name has no prefix, so it resolves at whatever nesting the caller has set.
		 */
		private boolean passwordField(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
						passwordTag.setPageContext(pageContext);
						passwordTag.setParent((Tag) parentTag);
						passwordTag.setProperty("password");
						passwordTag.setSize("50");
						int evalStart = passwordTag.doStartTag();
						if (passwordTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						passwordTagPool.reuse(passwordTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.ShadowProtect.
		 */
		private boolean messageShadowProtect(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.shadowProtect.Path.
		 */
		private boolean messageShadowProtectPath(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Struts nested checkbox bound to encryptionEnabled, with value "true" and id
		 * encryptionEnabled. Clicking it calls changeEncryptImageFile. The script from
		 * _jspx_meth_nested_005fequal_005f8 tests this element's checked state through that id.
		 */
		private boolean encryptionCheckbox(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool2.get(NestedCheckboxTag.class);
						checkboxTag.setPageContext(pageContext);
						checkboxTag.setParent((Tag) parentTag);
						checkboxTag.setProperty("encryptionEnabled");
						// A checked box submits "true". Per HTML, an unchecked box sends nothing
						// at all for encryptionEnabled.
						checkboxTag.setValue("true");
						checkboxTag.setStyleId("encryptionEnabled");
						checkboxTag.setOnclick("changeEncryptImageFile()");
						int evalStart = checkboxTag.doStartTag();
						if (checkboxTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						checkboxTagPool2.reuse(checkboxTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile, the label
		 * beside the checkbox.
		 */
		private boolean messageEncryptImageFile(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		// Preempted sets: shows the encryption password with a toggle between plain and masked view
		private boolean equalPreemptedBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						// When general.preempted on EditTabsBeanRoot is "true", writes two divs.
						// unmaskEncryptionPassword shows the label and the actual password.
						// maskEncryptionPassword shows the label and a fixed mask. Each div has a
						// link whose setVisible calls show the other div and hide its own.
						final PageContext pageContextCopy = pageContext;
						final JspWriter out = pageContext.getOut();
						// The handler comes from equalNamedTagPool because it sets name. Its
						// property and value match those of _jspx_meth_nested_005fequal_005f8.
						NestedEqualTag equalTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
						equalTag.setPageContext(pageContext);
						equalTag.setParent((Tag) parentTag);
						equalTag.setName("EditTabsBeanRoot");
						equalTag.setProperty("general.preempted");
						equalTag.setValue("true");
						int evalStart = equalTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										do {
														out.write("\r\n");
														// The first div: a 60%-wide table whose label cell
														// is 30% wide, with the password text in the second
														// cell.
														out.write("<div id=\"unmaskEncryptionPassword\">\r\n");
														out.write("<table width=\"60%\">\r\n");
														out.write("\t<tr>\r\n");
														out.write("\t\t<td width=\"30%\">");
														if (messageEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														out.write("\t\t<td>");
														// The password is written through
														// writeEncryptionPassword. Its Struts write tag
														// filters HTML by default, so characters such as <
														// in the password appear as text and are not read as
														// markup.
														if (writeEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("\t<tr>\r\n");
														// The link shows #maskEncryptionPassword and hides
														// #unmaskEncryptionPassword, in that order, by
														// calling the page's setVisible function twice.
														out.write(
																		"\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
														if (messageMaskEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</a></td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("</table>\r\n");
														out.write("</div>\r\n");
														// The second div has the same table layout, but its
														// value cell holds a mask instead of the password.
														out.write("<div id=\"maskEncryptionPassword\">\r\n");
														out.write("<table width=\"60%\">\r\n");
														out.write("\t<tr>\r\n");
														out.write("\t\t<td width=\"30%\">");
														if (messageEncryptionPassword2(equalTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														// The mask is always six asterisks, so its length
														// tells nothing about the real password's length.
														out.write("\t\t<td>******</td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("\t<tr>\r\n");
														// The link shows #unmaskEncryptionPassword and hides
														// #maskEncryptionPassword, the reverse of the first
														// link.
														out.write(
																		"\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
														if (messageUnmaskEncryptionPassword(equalTag, pageContext))
																		return true;
														out.write("</a></td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("</table>\r\n");
														out.write("</div>\r\n");
														// The whole two-div block is written once for each
														// doAfterBody that does not ask for EVAL_BODY_AGAIN.
														int evalDoAfterBody = equalTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
																		break;
										} while (true);
						}
						if (equalTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						equalNamedTagPool.reuse(equalTag);
						return false;
		}

		/**
		 * Writes the shadowProtect.EncryptionPassword label for the unmasked view.
		 */
		private boolean messageEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes the nested property encryptionPassword relative to the current nesting, filtered
		 * as Struts write tags are by default.
		 */
		private boolean writeEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
						writeTag.setPageContext(pageContext);
						writeTag.setParent((Tag) parentTag);
						writeTag.setProperty("encryptionPassword");
						int evalStart = writeTag.doStartTag();
						if (writeTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						writeTagPool.reuse(writeTag);
						return false;
		}

		/**
		 * Writes the shadowProtect.MaskEncryptionPassword text shown inside the link that switches
		 * to the masked view.
		 */
		private boolean messageMaskEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes the EncryptionPassword label for the masked view, the same key as
		 * messageEncryptionPassword.
		 */
		private boolean messageEncryptionPassword2(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes the shadowProtect.UnmaskEncryptionPassword text shown inside the link that
		 * switches back to the plain view.
		 */
		private boolean messageUnmaskEncryptionPassword(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		// Non-preempted sets: the encryption password is only shown masked
		private boolean notEqualPreemptedBlock(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						// When general.preempted on EditTabsBeanRoot is not "true", writes one
						// table row with the encryption-password label and six asterisks. No
						// switch to the real value is offered. The output is a bare table row with
						// no table of its own.
						final PageContext pageContextCopy = pageContext;
						final JspWriter out = pageContext.getOut();
						// Comes from notEqualNamedTagPool because, like the equal version, it sets
						// a bean name as well as property and value.
						NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualNamedTagPool
										.get(NestedNotEqualTag.class);
						notEqualTag.setPageContext(pageContext);
						notEqualTag.setParent((Tag) parentTag);
						notEqualTag.setName("EditTabsBeanRoot");
						notEqualTag.setProperty("general.preempted");
						notEqualTag.setValue("true");
						int evalStart = notEqualTag.doStartTag();
						if (evalStart != Tag.SKIP_BODY) {
										do {
														out.write("\r\n");
														out.write("\t<tr>\r\n");
														out.write("\t\t<td width=\"30%\">");
														if (messageEncryptionPassword3(notEqualTag, pageContext))
																		return true;
														out.write("</td>\r\n");
														// The same fixed six-asterisk mask as the preempted
														// view, so the real length is never shown here
														// either.
														out.write("\t\t<td>******</td>\r\n");
														out.write("\t</tr>\r\n");
														out.write("\t");
														int evalDoAfterBody = notEqualTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
																		break;
										} while (true);
						}
						if (notEqualTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						notEqualNamedTagPool.reuse(notEqualTag);
						return false;
		}

		/**
		 * Writes the EncryptionPassword label for the non-preempted row, the same key as
		 * messageEncryptionPassword.
		 */
		private boolean messageEncryptionPassword3(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm.
		 */
		private boolean messageAlgorithm(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Writes the nested property displayEncryptionAlgorithm as filtered text, a read-only view
		 * of the algorithm.
		 */
		private boolean writeEncryptionAlgorithm(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
						writeTag.setPageContext(pageContext);
						writeTag.setParent((Tag) parentTag);
						writeTag.setProperty("displayEncryptionAlgorithm");
						int evalStart = writeTag.doStartTag();
						if (writeTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						writeTagPool.reuse(writeTag);
						return false;
		}

		/**
		 * Writes the Algorithm label again; the text is the same as messageAlgorithm.
		 */
		private boolean messageAlgorithm2(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Custom select bound to encryptionAlgorithm with options from encryptionAlgorithmList. It
		 * has no id or onchange, so it comes from selectTagPool2.
		 */
		private boolean selectEncryptionAlgorithm(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						SelectTag selectTag = (SelectTag) selectTagPool2.get(SelectTag.class);
						selectTag.setPageContext(pageContext);
						selectTag.setParent((Tag) parentTag);
						selectTag.setOptionsProperty("encryptionAlgorithmList");
						selectTag.setProperty("encryptionAlgorithm");
						int evalStart = selectTag.doStartTag();
						if (selectTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						selectTagPool2.reuse(selectTag);
						return false;
		}

		/**
		 * Writes the EncryptionPassword label once more, for the editable password field.
		 */
		private boolean messageEncryptionPassword4(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
						messageTag.setPageContext(pageContext);
						messageTag.setParent((Tag) parentTag);
						messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
						int evalStart = messageTag.doStartTag();
						if (messageTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						messageTagPool.reuse(messageTag);
						return false;
		}

		/**
		 * Struts nested password input bound to encryptionPassword, 50 wide, with id
		 * encryptionPassword. It is not disabled, so whatever the user types is submitted.
		 */
		private boolean nestedPasswordField(final JspTag parentTag,
						final PageContext pageContext) throws Throwable {
						final PageContext pageContextCopy = pageContext;
						NestedPasswordTag nestedPasswordTag = (NestedPasswordTag) nestedPasswordTagPool2
										.get(NestedPasswordTag.class);
						nestedPasswordTag.setPageContext(pageContext);
						nestedPasswordTag.setParent((Tag) parentTag);
						nestedPasswordTag.setProperty("encryptionPassword");
						nestedPasswordTag.setSize("50");
						nestedPasswordTag.setStyleId("encryptionPassword");
						int evalStart = nestedPasswordTag.doStartTag();
						if (nestedPasswordTag.doEndTag() == Tag.STOP_PAGE) {
										return true;
						}
						nestedPasswordTagPool2.reuse(nestedPasswordTag);
						return false;
		}

  /**
   * privPasswordTagPool serves the custom password handlers in the VMware host sections (esx,
   * esxi, server1, server2), all given property and size.
   */
  private TagHandlerPool privPasswordTagPool;

  /**
   * Writes jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword, the
   * label for the confirmation field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_html_005ftd_005f1, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f46 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_html_005ftd_005f1);
    _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
    int _jspx_eval_bean_005fmessage_005f46 = _jspx_th_bean_005fmessage_005f46.doStartTag();
    if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
    return false;
  }

  /**
   * Struts nested password input for encryptionRetypePassword, 50 wide, with id
   * encryptionRetypePassword. It comes from nestedPasswordTagPool2, like nestedPasswordField,
   * since both set property, size and styleId.
   */
  private boolean _jspx_meth_nested_005fpassword_005f2(JspTag _jspx_th_html_005ftd_005f2, PageContext _jspx_page_context) throws Throwable {
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f2 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) nestedPasswordTagPool2.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f2.setParent((Tag) _jspx_th_html_005ftd_005f2);
    _jspx_th_nested_005fpassword_005f2.setProperty("encryptionRetypePassword");
    _jspx_th_nested_005fpassword_005f2.setSize("50");
    _jspx_th_nested_005fpassword_005f2.setStyleId("encryptionRetypePassword");
    int _jspx_eval_nested_005fpassword_005f2 = _jspx_th_nested_005fpassword_005f2.doStartTag();
    if (_jspx_th_nested_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    nestedPasswordTagPool2.reuse(_jspx_th_nested_005fpassword_005f2);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.VMware, the VMware section label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_th_td_005f0, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f47 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_th_td_005f0);
    _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.VMware");
    int _jspx_eval_bean_005fmessage_005f47 = _jspx_th_bean_005fmessage_005f47.doStartTag();
    if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
    return false;
  }

  /**
   * Writes the nested property version as filtered text.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_td_005f1, PageContext _jspx_page_context) throws Throwable {
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_td_005f1);
    _jspx_th_nested_005fwrite_005f5.setProperty("version");
    int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.vmware.Version.
   */
  private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_th_td_005f2, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f48 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_th_td_005f2);
    _jspx_th_bean_005fmessage_005f48.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_005fmessage_005f48 = _jspx_th_bean_005fmessage_005f48.doStartTag();
    if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
    return false;
  }

  /**
   * When enableOption is "true", writes a line break and tab, then the VMware version select from
   * _jspx_meth_nested_002dpriv_005fselect_005f12. _jspx_meth_nested_005fnotEqual_005f31 writes the
   * read-only version for any other value.
   */
  private boolean _jspx_meth_nested_005fequal_005f53(JspTag _jspx_th_td_005f3, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f53 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f53.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f53.setParent((Tag) _jspx_th_td_005f3);
    _jspx_th_nested_005fequal_005f53.setProperty("enableOption");
    _jspx_th_nested_005fequal_005f53.setValue("true");
    int _jspx_eval_nested_005fequal_005f53 = _jspx_th_nested_005fequal_005f53.doStartTag();
    if (_jspx_eval_nested_005fequal_005f53 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        // The character literal holds a tab, so this writes the same indentation as the '\t'
        // writes elsewhere.
        out.write('	');
        if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f53, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f53.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f53.doEndTag() == Tag.SKIP_PAGE)
      return true;
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f53);
    return false;
  }

  /**
   * Custom select bound to version with options from versionList and id vmwareVersion. On change
   * it calls changeVersion with the new value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f53, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f53);
    _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("version");
    _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f12.setStyleId("vmwareVersion");
    int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
    return false;
  }

  /**
   * When enableOption is not "true", writes the version as the disabled text from
   * _jspx_meth_nested_002dpriv_005ftext_005f19.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f31(JspTag _jspx_th_td_005f3, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f31 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f31.setParent((Tag) _jspx_th_td_005f3);
    _jspx_th_nested_005fnotEqual_005f31.setProperty("enableOption");
    _jspx_th_nested_005fnotEqual_005f31.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f31 = _jspx_th_nested_005fnotEqual_005f31.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f31 != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('	');
        if (_jspx_meth_nested_002dpriv_005ftext_005f19(_jspx_th_nested_005fnotEqual_005f31, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f31.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f31);
    return false;
  }

  /**
   * Disabled custom text for displayVersion, 50 wide, taken from textTagPool rather than
   * disabledTextTagPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag _jspx_th_nested_005fnotEqual_005f31, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f19 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f19.setParent((Tag) _jspx_th_nested_005fnotEqual_005f31);
    _jspx_th_nested_002dpriv_005ftext_005f19.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f19.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f19.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f19 = _jspx_th_nested_002dpriv_005ftext_005f19.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f19);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.vmware.Username.
   */
  private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_th_td_005f4, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f49 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_th_td_005f4);
    _jspx_th_bean_005fmessage_005f49.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f49 = _jspx_th_bean_005fmessage_005f49.doStartTag();
    if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
    return false;
  }

  /**
   * Disabled custom text for esx.username, 50 wide, so the ESX user name is shown but not
   * submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f20(JspTag _jspx_th_td_005f5, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f20 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f20.setParent((Tag) _jspx_th_td_005f5);
    _jspx_th_nested_002dpriv_005ftext_005f20.setProperty("esx.username");
    _jspx_th_nested_002dpriv_005ftext_005f20.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f20.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f20 = _jspx_th_nested_002dpriv_005ftext_005f20.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f20);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.vmware.Password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_th_td_005f6, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f50 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_th_td_005f6);
    _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f50 = _jspx_th_bean_005fmessage_005f50.doStartTag();
    if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
    return false;
  }

  /**
   * Custom password input for esx.password, 50 wide and editable, from privPasswordTagPool. It
   * sits beside the disabled username field.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_th_td_005f7, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_th_td_005f7);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("esx.password");
    _jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f3 = _jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.vmware.Host.
   */
  private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_th_td_005f8, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f51 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_th_td_005f8);
    _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f51 = _jspx_th_bean_005fmessage_005f51.doStartTag();
    if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.vmware.Port.
   */
  private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_th_td_005f9, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f52 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_th_td_005f9);
    _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f52 = _jspx_th_bean_005fmessage_005f52.doStartTag();
    if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
    return false;
  }

  /**
   * Writes jsp.obs.access.user.backupSets.general.vmware.SSHPort.
   */
  private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_th_td_005f10, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f53 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_th_td_005f10);
    _jspx_th_bean_005fmessage_005f53.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_005fmessage_005f53 = _jspx_th_bean_005fmessage_005f53.doStartTag();
    if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
    return false;
  }

  /**
   * Writes the vmware.Username label, here for the esxi fields.
   */
  private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_th_td_005f11, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f54 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_th_td_005f11);
    _jspx_th_bean_005fmessage_005f54.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f54 = _jspx_th_bean_005fmessage_005f54.doStartTag();
    if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
    return false;
  }

  /**
   * Disabled custom text for esxi.username, 50 wide.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f24(JspTag _jspx_th_td_005f12, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f24 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f24.setParent((Tag) _jspx_th_td_005f12);
    _jspx_th_nested_002dpriv_005ftext_005f24.setProperty("esxi.username");
    _jspx_th_nested_002dpriv_005ftext_005f24.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f24.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f24 = _jspx_th_nested_002dpriv_005ftext_005f24.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f24);
    return false;
  }

  /**
   * Writes the vmware.Password label for the esxi password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f55(JspTag _jspx_th_td_005f13, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f55 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f55.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f55.setParent((Tag) _jspx_th_td_005f13);
    _jspx_th_bean_005fmessage_005f55.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f55 = _jspx_th_bean_005fmessage_005f55.doStartTag();
    if (_jspx_th_bean_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
    return false;
  }

  /**
   * Editable custom password input for esxi.password, 50 wide, from privPasswordTagPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_th_td_005f14, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_th_td_005f14);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("esxi.password");
    _jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f4 = _jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
    return false;
  }

  /**
   * Writes the vmware.Host label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f56(JspTag _jspx_th_td_005f15, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f56 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f56.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f56.setParent((Tag) _jspx_th_td_005f15);
    _jspx_th_bean_005fmessage_005f56.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f56 = _jspx_th_bean_005fmessage_005f56.doStartTag();
    if (_jspx_th_bean_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
    return false;
  }

  /**
   * Writes the vmware.Port label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f57(JspTag _jspx_th_td_005f16, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f57 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f57.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f57.setParent((Tag) _jspx_th_td_005f16);
    _jspx_th_bean_005fmessage_005f57.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f57 = _jspx_th_bean_005fmessage_005f57.doStartTag();
    if (_jspx_th_bean_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
    return false;
  }

  /**
   * Writes the vmware.SSHPort label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f58(JspTag _jspx_th_td_005f17, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f58 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f58.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f58.setParent((Tag) _jspx_th_td_005f17);
    _jspx_th_bean_005fmessage_005f58.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_005fmessage_005f58 = _jspx_th_bean_005fmessage_005f58.doStartTag();
    if (_jspx_th_bean_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
    return false;
  }

  /**
   * Writes the vmware.Username label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f59(JspTag _jspx_th_td_005f18, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f59 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f59.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f59.setParent((Tag) _jspx_th_td_005f18);
    _jspx_th_bean_005fmessage_005f59.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f59 = _jspx_th_bean_005fmessage_005f59.doStartTag();
    if (_jspx_th_bean_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
    return false;
  }

  /**
   * Writes the vmware.Password label for the server1 password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f60(JspTag _jspx_th_td_005f19, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f60 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f60.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f60.setParent((Tag) _jspx_th_td_005f19);
    _jspx_th_bean_005fmessage_005f60.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f60 = _jspx_th_bean_005fmessage_005f60.doStartTag();
    if (_jspx_th_bean_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
    return false;
  }

  /**
   * Editable custom password input for server1.password, 50 wide.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_th_td_005f20, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_th_td_005f20);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("server1.password");
    _jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f5 = _jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
    return false;
  }

  /**
   * Writes the vmware.Host label for server1.
   */
  private boolean _jspx_meth_bean_005fmessage_005f61(JspTag _jspx_th_td_005f21, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f61 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f61.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f61.setParent((Tag) _jspx_th_td_005f21);
    _jspx_th_bean_005fmessage_005f61.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f61 = _jspx_th_bean_005fmessage_005f61.doStartTag();
    if (_jspx_th_bean_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
    return false;
  }

  /**
   * Writes the vmware.Port label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f62(JspTag _jspx_th_td_005f22, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f62 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f62.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f62.setParent((Tag) _jspx_th_td_005f22);
    _jspx_th_bean_005fmessage_005f62.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f62 = _jspx_th_bean_005fmessage_005f62.doStartTag();
    if (_jspx_th_bean_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
    return false;
  }

  /**
   * Disabled custom text for server1.host, 40 wide rather than 50, so server1's host is shown but
   * not submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag _jspx_th_td_005f23, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f29 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f29.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f29.setParent((Tag) _jspx_th_td_005f23);
    _jspx_th_nested_002dpriv_005ftext_005f29.setProperty("server1.host");
    _jspx_th_nested_002dpriv_005ftext_005f29.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f29.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f29 = _jspx_th_nested_002dpriv_005ftext_005f29.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
    return false;
  }

  /**
   * Writes the vmware.Username label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f63(JspTag _jspx_th_td_005f24, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f63 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f63.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f63.setParent((Tag) _jspx_th_td_005f24);
    _jspx_th_bean_005fmessage_005f63.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f63 = _jspx_th_bean_005fmessage_005f63.doStartTag();
    if (_jspx_th_bean_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
    return false;
  }

  /**
   * Writes the vmware.Password label for the server2 password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f64(JspTag _jspx_th_td_005f25, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f64 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f64.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f64.setParent((Tag) _jspx_th_td_005f25);
    _jspx_th_bean_005fmessage_005f64.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f64 = _jspx_th_bean_005fmessage_005f64.doStartTag();
    if (_jspx_th_bean_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
    return false;
  }

  /**
   * Editable custom password input for server2.password, 50 wide, from privPasswordTagPool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_th_td_005f26, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) privPasswordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_th_td_005f26);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("server2.password");
    _jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
    int _jspx_eval_nested_002dpriv_005fpassword_005f6 = _jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
    return false;
  }

  /**
   * Writes the vmware.Host label for server2.
   */
  private boolean _jspx_meth_bean_005fmessage_005f65(JspTag _jspx_th_td_005f27, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f65 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f65.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f65.setParent((Tag) _jspx_th_td_005f27);
    _jspx_th_bean_005fmessage_005f65.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f65 = _jspx_th_bean_005fmessage_005f65.doStartTag();
    if (_jspx_th_bean_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
    return false;
  }

  /**
   * Writes the vmware.Port label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f66(JspTag _jspx_th_td_005f28, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f66 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f66.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f66.setParent((Tag) _jspx_th_td_005f28);
    _jspx_th_bean_005fmessage_005f66.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f66 = _jspx_th_bean_005fmessage_005f66.doStartTag();
    if (_jspx_th_bean_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
    return false;
  }

  /**
   * Disabled custom text for server2.host, 40 wide, like the server1 host field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f32(JspTag _jspx_th_td_005f29, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f32 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f32.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f32.setParent((Tag) _jspx_th_td_005f29);
    _jspx_th_nested_002dpriv_005ftext_005f32.setProperty("server2.host");
    _jspx_th_nested_002dpriv_005ftext_005f32.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f32.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f32 = _jspx_th_nested_002dpriv_005ftext_005f32.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f32);
    return false;
  }

  /**
   * Writes the vmware.Host label for the workstation host.
   */
  private boolean _jspx_meth_bean_005fmessage_005f67(JspTag _jspx_th_td_005f30, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f67 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f67.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f67.setParent((Tag) _jspx_th_td_005f30);
    _jspx_th_bean_005fmessage_005f67.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f67 = _jspx_th_bean_005fmessage_005f67.doStartTag();
    if (_jspx_th_bean_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
    return false;
  }

  /**
   * Disabled custom text for workstation.host, 50 wide.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f34(JspTag _jspx_th_td_005f31, PageContext _jspx_page_context) throws Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f34 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f34.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f34.setParent((Tag) _jspx_th_td_005f31);
    _jspx_th_nested_002dpriv_005ftext_005f34.setProperty("workstation.host");
    _jspx_th_nested_002dpriv_005ftext_005f34.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f34.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f34 = _jspx_th_nested_002dpriv_005ftext_005f34.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f34);
    return false;
  }

  /**
   * Writes the vmware.Username label again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f68(JspTag _jspx_th_td_005f32, PageContext _jspx_page_context) throws Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f68 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f68.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f68.setParent((Tag) _jspx_th_td_005f32);
    _jspx_th_bean_005fmessage_005f68.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f68 = _jspx_th_bean_005fmessage_005f68.doStartTag();
    if (_jspx_th_bean_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
    return false;
  }

	/**
	 * Writes the vmware.Password label. The parent is whatever handler the caller passes; its
	 * parameter name is simply what this method calls it.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_002dpriv_005fpassword_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_002dpriv_005fpassword_005f6);
		_jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f69 = _jspx_th_bean_005fmessage_005f69.doStartTag();
		if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
		return false;
	}

	/**
	 * Custom password input for workstation8.password, 50 wide. It comes from passwordTagPool
	 * rather than privPasswordTagPool, and both pools hold PasswordTag handlers given property and
	 * size.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("workstation8.password");
		_jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f7 = _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
		return false;
	}

	/**
	 * Writes the vmware.Host label for the workstation8 section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		_jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f70 = _jspx_th_bean_005fmessage_005f70.doStartTag();
		if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
		return false;
	}

	/**
	 * Writes the vmware.Port label for the workstation8 section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		_jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f71 = _jspx_th_bean_005fmessage_005f71.doStartTag();
		if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
		return false;
	}

	/**
	 * Disabled custom text for workstation8.host, 40 wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f36(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f36 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f36.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		_jspx_th_nested_002dpriv_005ftext_005f36.setProperty("workstation8.host");
		_jspx_th_nested_002dpriv_005ftext_005f36.setSize("40");
		_jspx_th_nested_002dpriv_005ftext_005f36.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f36 = _jspx_th_nested_002dpriv_005ftext_005f36.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f36.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f36);
		return false;
	}

	/**
	 * Writes the vmware.Host label again.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		_jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f72 = _jspx_th_bean_005fmessage_005f72.doStartTag();
		if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
		return false;
	}

	/**
	 * Disabled custom text for player.host, 50 wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f38(JspTag _jspx_th_nested_002dpriv_005fif_005f29, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f38 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f38.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f29);
		_jspx_th_nested_002dpriv_005ftext_005f38.setProperty("player.host");
		_jspx_th_nested_002dpriv_005ftext_005f38.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f38.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f38 = _jspx_th_nested_002dpriv_005ftext_005f38.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f38.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f38);
		return false;
	}

	/**
	 * Writes the vmware.Username label again.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_002dpriv_005fif_005f29, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f29);
		_jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f73 = _jspx_th_bean_005fmessage_005f73.doStartTag();
		if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
		return false;
	}

	/**
	 * Writes the vmware.Password label for the fusion password.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_002dpriv_005fif_005f29, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f29);
		_jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f74 = _jspx_th_bean_005fmessage_005f74.doStartTag();
		if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
		return false;
	}

	/**
	 * Editable custom password input for fusion.password, 50 wide, from passwordTagPool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_002dpriv_005fif_005f29, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f29);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion.password");
		_jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f8 = _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
		return false;
	}

	/**
	 * Writes the vmware.Host label for the fusion host.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f75 = _jspx_th_bean_005fmessage_005f75.doStartTag();
		if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
		return false;
	}

	/**
	 * Disabled custom text for fusion.host, 50 wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f40(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f40 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f40.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_nested_002dpriv_005ftext_005f40.setProperty("fusion.host");
		_jspx_th_nested_002dpriv_005ftext_005f40.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f40.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f40 = _jspx_th_nested_002dpriv_005ftext_005f40.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f40.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f40);
		return false;
	}

	/**
	 * Writes the vmware.Username label again.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f76 = _jspx_th_bean_005fmessage_005f76.doStartTag();
		if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
		return false;
	}

	/**
	 * Writes the vmware.Password label for the fusion5 password.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f77 = _jspx_th_bean_005fmessage_005f77.doStartTag();
		if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
		return false;
	}

	/**
	 * Editable custom password input for fusion5.password, 50 wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("fusion5.password");
		_jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f9 = _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
		return false;
	}

	/**
	 * Writes the vmware.Host label for the fusion5 host.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f78 = _jspx_th_bean_005fmessage_005f78.doStartTag();
		if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
		return false;
	}

	/**
	 * Disabled custom text for fusion5.host, 50 wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f42(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f42 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f42.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f42.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_nested_002dpriv_005ftext_005f42.setProperty("fusion5.host");
		_jspx_th_nested_002dpriv_005ftext_005f42.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f42.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f42 = _jspx_th_nested_002dpriv_005ftext_005f42.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f42.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f42);
		return false;
	}

	/**
	 * Writes the vmware.Username label again.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f79 = _jspx_th_bean_005fmessage_005f79.doStartTag();
		if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
		return false;
	}

	/**
	 * Writes the vmware.Password label for the vCenter password.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f80(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f80 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f80.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f80.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f80.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f80 = _jspx_th_bean_005fmessage_005f80.doStartTag();
		if (_jspx_th_bean_005fmessage_005f80.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f80);
		return false;
	}

	/**
	 * Editable custom password input for vcenter.password, 50 wide, from passwordTagPool.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f10 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setProperty("vcenter.password");
		_jspx_th_nested_002dpriv_005fpassword_005f10.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f10 = _jspx_th_nested_002dpriv_005fpassword_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f10);
		return false;
	}

	/**
	 * Writes the vmware.Host label again.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f81(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f81 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f81.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f81.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f81.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f81 = _jspx_th_bean_005fmessage_005f81.doStartTag();
		if (_jspx_th_bean_005fmessage_005f81.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f81);
		return false;
	}

	/**
	 * Writes the vmware.Port label again.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f82(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f82 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f82.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f82.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f82.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f82 = _jspx_th_bean_005fmessage_005f82.doStartTag();
		if (_jspx_th_bean_005fmessage_005f82.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f82);
		return false;
	}

	/**
	 * Writes jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f83(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f83 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f83.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f83.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		_jspx_th_bean_005fmessage_005f83.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
		int _jspx_eval_bean_005fmessage_005f83 = _jspx_th_bean_005fmessage_005f83.doStartTag();
		if (_jspx_th_bean_005fmessage_005f83.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f83);
		return false;
	}

	/**
	 * When general.msHyperV.enableRead is "true", writes a cbs-main_container div with the
	 * MSHyperV h3 heading and the msHyperV block from _jspx_meth_nested_005fnest_005f34. The
	 * layout matches the MS Exchange server section in _jspx_meth_nested_005fequal_005f31.
	 */
	private boolean _jspx_meth_nested_005fequal_005f54(JspTag _jspx_th_logic_005fnotEqual_005f48, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f54 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f54.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f54.setParent((Tag) _jspx_th_logic_005fnotEqual_005f48);
		_jspx_th_nested_005fequal_005f54.setProperty("general.msHyperV.enableRead");
		_jspx_th_nested_005fequal_005f54.setValue("true");
		int _jspx_eval_nested_005fequal_005f54 = _jspx_th_nested_005fequal_005f54.doStartTag();
		if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
			do {
				// A single write produces the line break, indentation, opening div and opening h3
				// that the message text goes into.
				out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
				if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fequal_005f54, _jspx_page_context)) return true;
				out.write("</h3>\r\n\t\t\t");
				if (_jspx_meth_nested_005fnest_005f34(_jspx_th_nested_005fequal_005f54, _jspx_page_context)) return true;
				// Closes the div only after the nested block has finished. If the block stops the
				// page, this write never happens.
				out.write("\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f54.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f54.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f54);
		return false;
	}

	/**
	 * Writes jsp.obs.access.user.backupSets.general.MSHyperV, the heading text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f84(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f84 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f84.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f84.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		_jspx_th_bean_005fmessage_005f84.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
		int _jspx_eval_bean_005fmessage_005f84 = _jspx_th_bean_005fmessage_005f84.doStartTag();
		if (_jspx_th_bean_005fmessage_005f84.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f84);
		return false;
	}

	/**
	 * Steps into general and renders _jspx_meth_nested_005fnest_005f35 inside it. Inner short
	 * names then resolve under general.msHyperV; for example, selectVersion becomes
	 * general.msHyperV.selectVersion.
	 */
	private boolean _jspx_meth_nested_005fnest_005f34(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f34 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		_jspx_th_nested_005fnest_005f34.setProperty("general");
		int _jspx_eval_nested_005fnest_005f34 = _jspx_th_nested_005fnest_005f34.doStartTag();
		if (_jspx_eval_nested_005fnest_005f34 != Tag.SKIP_BODY) {
			// Tests against BodyTag.EVAL_BODY_INCLUDE, the same inherited constant as
			// Tag.EVAL_BODY_INCLUDE.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f34);
			}
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f35(_jspx_th_nested_005fnest_005f34, _jspx_page_context)) return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f34.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Unlike some helpers, this one assigns the popped writer back to out. Nothing is
			// written to out after this point either way.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_nested_005fnest_005f34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f34);
		return false;
	}

	/**
	 * Steps into msHyperV and writes the Version label and a <br>, then either the version select
	 * (_jspx_meth_nested_005fequal_005f55) or the disabled version text
	 * (_jspx_meth_nested_005fnotEqual_005f33), depending on selectVersion.
	 */
	private boolean _jspx_meth_nested_005fnest_005f35(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f35 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_nested_005fnest_005f35.setProperty("msHyperV");
		int _jspx_eval_nested_005fnest_005f35 = _jspx_th_nested_005fnest_005f35.doStartTag();
		if (_jspx_eval_nested_005fnest_005f35 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f35);
			}
			do {
				out.write("\r\n\t\t\t\t\t");
				// Writes only spaces and blank lines before the label.
				out.write(" \r\n \r\n\r\n\r\n\r\n");
				if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fnest_005f35, _jspx_page_context)) return true;
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fequal_005f55(_jspx_th_nested_005fnest_005f35, _jspx_page_context)) return true;
				out.write('\r');
				out.write('\n');
				if (_jspx_meth_nested_005fnotEqual_005f33(_jspx_th_nested_005fnest_005f35, _jspx_page_context)) return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f35.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_nested_005fnest_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f35);
		return false;
	}

	/**
	 * Writes jsp.obs.access.user.backupSets.general.msHyperV.Version.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f85(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f85 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f85.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f85.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_bean_005fmessage_005f85.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_005fmessage_005f85 = _jspx_th_bean_005fmessage_005f85.doStartTag();
		if (_jspx_th_bean_005fmessage_005f85.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f85);
		return false;
	}

	/**
	 * When selectVersion is "true", writes the Hyper-V version select from
	 * _jspx_meth_nested_002dpriv_005fselect_005f13.
	 */
	private boolean _jspx_meth_nested_005fequal_005f55(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f55.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_nested_005fequal_005f55.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f55.setValue("true");
		int _jspx_eval_nested_005fequal_005f55 = _jspx_th_nested_005fequal_005f55.doStartTag();
		if (_jspx_eval_nested_005fequal_005f55 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f55, _jspx_page_context)) return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f55.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f55.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f55);
		return false;
	}

	/**
	 * Custom select bound to version with options from versionList and no id or onchange, taken
	 * from selectTagPool2.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f55, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) selectTagPool2.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f55);
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("version");
		int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool2.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	/**
	 * When selectVersion is not "true", writes the disabled version text from
	 * _jspx_meth_nested_002dpriv_005ftext_005f46, so exactly one version control appears.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f33(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f33 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f33.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f33.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_nested_005fnotEqual_005f33.setProperty("selectVersion");
		_jspx_th_nested_005fnotEqual_005f33.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f33 = _jspx_th_nested_005fnotEqual_005f33.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f33 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005ftext_005f46(_jspx_th_nested_005fnotEqual_005f33, _jspx_page_context)) return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f33.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f33);
		return false;
	}

	/**
	 * Disabled custom text for displayVersion, 80 wide, the same width as the MS Exchange server's
	 * display field.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f46(JspTag _jspx_th_nested_005fnotEqual_005f33, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f46 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f46.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f46.setParent((Tag) _jspx_th_nested_005fnotEqual_005f33);
		_jspx_th_nested_002dpriv_005ftext_005f46.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f46.setSize("80");
		_jspx_th_nested_002dpriv_005ftext_005f46.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f46 = _jspx_th_nested_002dpriv_005ftext_005f46.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f46.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f46);
		return false;
	}

	/**
	 * Writes jsp.obs.access.user.backupSets.general.MSSystem.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f86(JspTag _jspx_th_nested_005fnotEqual_005f34, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f86 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f86.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f86.setParent((Tag) _jspx_th_nested_005fnotEqual_005f34);
		_jspx_th_bean_005fmessage_005f86.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
		int _jspx_eval_bean_005fmessage_005f86 = _jspx_th_bean_005fmessage_005f86.doStartTag();
		if (_jspx_th_bean_005fmessage_005f86.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f86);
		return false;
	}

	/**
	 * Writes jsp.obs.access.user.backupSets.general.msSystem.Location.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f87(JspTag _jspx_th_nested_005fnotEqual_005f34, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f87 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f87.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f87.setParent((Tag) _jspx_th_nested_005fnotEqual_005f34);
		_jspx_th_bean_005fmessage_005f87.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		int _jspx_eval_bean_005fmessage_005f87 = _jspx_th_bean_005fmessage_005f87.doStartTag();
		if (_jspx_th_bean_005fmessage_005f87.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f87);
		return false;
	}
    /**
     * javascriptMessageTagPool serves the custom javascript MessageTag handlers for the Yes and No
     * keys. beanWriteTagPool serves the NestedWriteTag that also sets a bean name.
     */
    private TagHandlerPool javascriptMessageTagPool;
    private TagHandlerPool beanWriteTagPool;

    /**
     * Writes jsp.obs.access.user.backupSets.general.MSSystemState. The literal 5 below is the
     * value of Tag.SKIP_PAGE, so this follows the same stop-or-pool rule as the other message
     * helpers.
     */
    private boolean _jspx_meth_bean_005fmessage_005f88(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f0.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
        // The doStartTag result is not even stored. For a bodiless message tag, only the write it
        // does matters.
        _jspx_th_cfg_005fmessage_005f0.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        // The cast to JspTag only matches the reuse signature; the pool gets back the same handler
        // it handed out.
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f0);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.msSystemState.Location, with the same
     * literal-5 SKIP_PAGE check.
     */
    private boolean _jspx_meth_bean_005fmessage_005f89(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f1.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
        _jspx_th_cfg_005fmessage_005f1.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f1);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.Mobile.
     */
    private boolean _jspx_meth_bean_005fmessage_005f90(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f2.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.general.Mobile");
        _jspx_th_cfg_005fmessage_005f2.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f2);
        return false;
    }

    /**
     * Steps into general and renders the mobile block from _jspx_meth_nested_005fnest_005f41. The
     * literals follow the Tag constants: 0 is SKIP_BODY, 1 is EVAL_BODY_INCLUDE, 2 is
     * EVAL_BODY_AGAIN and 5 is SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fnest_005f40(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f18;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f19 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        // Both locals point at the same handler. That is why the reuse call further down can pass
        // property_005f18 and still return the object taken from the pool.
        _jspx_th_cfg_005fproperty_005f18 = _jspx_th_cfg_005fproperty_005f19;
        _jspx_th_cfg_005fproperty_005f19.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f19.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f19.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f18 = _jspx_th_cfg_005fproperty_005f19.doStartTag();
        // 0 means SKIP_BODY, so the nested block runs only if the nest tag accepts its body.
        if (_jspx_eval_cfg_005fproperty_005f18 != 0) {
            // Any start value other than 1 (EVAL_BODY_INCLUDE) is handled as a buffered body.
            if (_jspx_eval_cfg_005fproperty_005f18 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f19);
            }
            do {
                out.write("\r\n\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f41((JspTag) _jspx_th_cfg_005fproperty_005f19, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f19.doAfterBody();
                // Any doAfterBody result other than 2 (EVAL_BODY_AGAIN) ends the loop after one
                // pass.
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f18 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f19.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f18);
        return false;
    }

    /**
     * Steps into mobile and writes the HardwareId label, a <br> and the filtered hwId value. Then
     * comes a cbs-break div, the HardwareDisplayName label, a <br> and the hwDisplayName value.
     * Each step returns at once if it reports SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fnest_005f41(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f20;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f21 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f20 = _jspx_th_cfg_005fproperty_005f21;
        _jspx_th_cfg_005fproperty_005f21.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f21.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f21.setProperty("mobile");
        final int _jspx_eval_cfg_005fproperty_005f20 = _jspx_th_cfg_005fproperty_005f21.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f20 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f20 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f21);
            }
            do {
                out.write("\r\n\t\t\t\t");
                // Writes only spaces and blank lines before the first label.
                out.write(" \r\n");
                out.write(" \r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n");
                if (this._jspx_meth_bean_005fmessage_005f91((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (this._jspx_meth_nested_005fwrite_005f6((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                if (this._jspx_meth_bean_005fmessage_005f92((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (this._jspx_meth_nested_005fwrite_005f7((JspTag) _jspx_th_cfg_005fproperty_005f21, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\r\n");
                out.write("\r\n\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f21.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f20 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f21.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f20);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.mobile.HardwareId.
     */
    private boolean _jspx_meth_bean_005fmessage_005f91(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f3.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
        _jspx_th_cfg_005fmessage_005f3.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f3);
        return false;
    }

    /**
     * Writes the nested property hwId, resolved under general.mobile because of the two enclosing
     * nest tags.
     */
    private boolean _jspx_meth_nested_005fwrite_005f6(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final NestedWriteTag _jspx_th_cfg_005fwrite_005f9 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_cfg_005fwrite_005f9.setPageContext(pageContext);
        _jspx_th_cfg_005fwrite_005f9.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fwrite_005f9.setProperty("hwId");
        _jspx_th_cfg_005fwrite_005f9.doStartTag();
        if (_jspx_th_cfg_005fwrite_005f9.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse((JspTag) _jspx_th_cfg_005fwrite_005f9);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName.
     */
    private boolean _jspx_meth_bean_005fmessage_005f92(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f4.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
        _jspx_th_cfg_005fmessage_005f4.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the nested property hwDisplayName, filtered, under the same general.mobile nesting.
     */
    private boolean _jspx_meth_nested_005fwrite_005f7(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final NestedWriteTag _jspx_th_cfg_005fwrite_005f10 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_cfg_005fwrite_005f10.setPageContext(pageContext);
        _jspx_th_cfg_005fwrite_005f10.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fwrite_005f10.setProperty("hwDisplayName");
        _jspx_th_cfg_005fwrite_005f10.doStartTag();
        if (_jspx_th_cfg_005fwrite_005f10.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse((JspTag) _jspx_th_cfg_005fwrite_005f10);
        return false;
    }

    /**
     * When general.cloudFileBackup.enableRead is "true", writes a cbs-main_container div with the
     * CloudFileBackup h3 and the block from _jspx_meth_nested_005fnest_005f42. That block nests
     * general, then cloudFileBackup, and includes cloudFileBackup.jsp.
     */
    private boolean _jspx_meth_nested_005fequal_005f58(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedEqualTag _jspx_th_cfg_005fequal_005f16;
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedEqualTag _jspx_th_cfg_005fequal_005f17 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_cfg_005fequal_005f16 = _jspx_th_cfg_005fequal_005f17;
        _jspx_th_cfg_005fequal_005f17.setPageContext(pageContext);
        _jspx_th_cfg_005fequal_005f17.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fequal_005f17.setProperty("general.cloudFileBackup.enableRead");
        _jspx_th_cfg_005fequal_005f17.setValue("true");
        final int _jspx_eval_cfg_005fequal_005f16 = _jspx_th_cfg_005fequal_005f17.doStartTag();
        // 0 is SKIP_BODY, so the container is written only when the comparison matches.
        if (_jspx_eval_cfg_005fequal_005f16 != 0) {
            do {
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if (this._jspx_meth_bean_005fmessage_005f93((JspTag) _jspx_th_cfg_005fequal_005f17, pageContext)) {
                    return true;
                }
                out.write("</h3>\r\n");
                out.write("\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f42((JspTag) _jspx_th_cfg_005fequal_005f17, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t</div>\r\n");
                out.write("\t");
                final int doAfterBody = _jspx_th_cfg_005fequal_005f17.doAfterBody();
                // 2 is EVAL_BODY_AGAIN. Any other result ends the loop after one pass.
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_cfg_005fequal_005f17.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse((JspTag) _jspx_th_cfg_005fequal_005f16);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.CloudFileBackup, the heading text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f93(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f5.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
        _jspx_th_cfg_005fmessage_005f5.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f5);
        return false;
    }

    /**
     * Steps into general and renders _jspx_meth_nested_005fnest_005f43 inside it.
     */
    private boolean _jspx_meth_nested_005fnest_005f42(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f22;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f23 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f22 = _jspx_th_cfg_005fproperty_005f23;
        _jspx_th_cfg_005fproperty_005f23.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f23.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f23.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f22 = _jspx_th_cfg_005fproperty_005f23.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f22 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f22 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f23);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f43((JspTag) _jspx_th_cfg_005fproperty_005f23, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f23.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f22 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f23.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f22);
        return false;
    }

    /**
     * Steps into cloudFileBackup and includes cloudFileBackup.jsp.
     * _jspx_meth_nested_005fnest_005f2 uses the same property but includes runType.jsp instead.
     */
    private boolean _jspx_meth_nested_005fnest_005f43(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f24;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f25 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f24 = _jspx_th_cfg_005fproperty_005f25;
        _jspx_th_cfg_005fproperty_005f25.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f25.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f25.setProperty("cloudFileBackup");
        final int _jspx_eval_cfg_005fproperty_005f24 = _jspx_th_cfg_005fproperty_005f25.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f24 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f24 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f25);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // A dynamic, unflushed include that writes to the current out, so its output ends
                // up in the nest tag's buffer when one was started.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
                out.write("\r\n\t\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f25.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f24 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f25.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f24);
        return false;
    }

    /**
     * Steps into general and renders the office365 block from _jspx_meth_nested_005fnest_005f45.
     */
    private boolean _jspx_meth_nested_005fnest_005f44(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f26;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f27 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f26 = _jspx_th_cfg_005fproperty_005f27;
        _jspx_th_cfg_005fproperty_005f27.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f27.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f27.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f26 = _jspx_th_cfg_005fproperty_005f27.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f26 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f26 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f27);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f45((JspTag) _jspx_th_cfg_005fproperty_005f27, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f27.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f26 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f27.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f26);
        return false;
    }

    /**
     * Steps into office365 and includes officeExchangeOnline.jsp. The runType.jsp include in
     * _jspx_meth_nested_005fnest_005f3 uses the same nesting property.
     */
    private boolean _jspx_meth_nested_005fnest_005f45(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f28;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f29 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f28 = _jspx_th_cfg_005fproperty_005f29;
        _jspx_th_cfg_005fproperty_005f29.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f29.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f29.setProperty("office365");
        final int _jspx_eval_cfg_005fproperty_005f28 = _jspx_th_cfg_005fproperty_005f29.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f28 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f28 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f29);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
                out.write("\r\n\t\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f29.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f28 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f29.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f28);
        return false;
    }

    /**
     * Steps into general and renders the gws block from _jspx_meth_nested_005fnest_005f47.
     */
    private boolean _jspx_meth_nested_005fnest_005f46(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f30;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f31 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f30 = _jspx_th_cfg_005fproperty_005f31;
        _jspx_th_cfg_005fproperty_005f31.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f31.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f31.setProperty("general");
        final int _jspx_eval_cfg_005fproperty_005f30 = _jspx_th_cfg_005fproperty_005f31.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f30 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f30 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f31);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fnest_005f47((JspTag) _jspx_th_cfg_005fproperty_005f31, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f31.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f30 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f31.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f30);
        return false;
    }

    /**
     * Steps into gws and includes gws.jsp, whose nested tags can then resolve under general.gws.
     */
    private boolean _jspx_meth_nested_005fnest_005f47(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        NestedPropertyTag _jspx_th_cfg_005fproperty_005f32;
        final PageContext pageContext2 = pageContext;
        JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        final NestedPropertyTag _jspx_th_cfg_005fproperty_005f33 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
        _jspx_th_cfg_005fproperty_005f32 = _jspx_th_cfg_005fproperty_005f33;
        _jspx_th_cfg_005fproperty_005f33.setPageContext(pageContext);
        _jspx_th_cfg_005fproperty_005f33.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fproperty_005f33.setProperty("gws");
        final int _jspx_eval_cfg_005fproperty_005f32 = _jspx_th_cfg_005fproperty_005f33.doStartTag();
        if (_jspx_eval_cfg_005fproperty_005f32 != 0) {
            if (_jspx_eval_cfg_005fproperty_005f32 != 1) {
                out = JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_cfg_005fproperty_005f33);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
                out.write("\r\n\t\t\t\t");
                final int doAfterBody = _jspx_th_cfg_005fproperty_005f33.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
            if (_jspx_eval_cfg_005fproperty_005f32 != 1) {
                pageContext.popBody();
            }
        }
        if (_jspx_th_cfg_005fproperty_005f33.doEndTag() == 5) {
            return true;
        }
        this.propertyTagPool.reuse((JspTag) _jspx_th_cfg_005fproperty_005f32);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.WinUserAuth.
     */
    private boolean _jspx_meth_bean_005fmessage_005f94(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f6.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
        _jspx_th_cfg_005fmessage_005f6.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f6);
        return false;
    }

    /**
     * Sets up a custom javascript message handler with the key GLOBAL.General.Yes and returns it
     * to javascriptMessageTagPool unless doEndTag returns 5 (SKIP_PAGE).
     */
    private boolean _jspx_meth_javascript_005fmessage_005f0(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final com.ixdaria.atl.taglib.javascript.MessageTag jsAvailableTypes = (com.ixdaria.atl.taglib.javascript.MessageTag) this.javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        jsAvailableTypes.setPageContext(pageContext);
        jsAvailableTypes.setParent((Tag) _jspx_parent);
        jsAvailableTypes.setKey("GLOBAL.General.Yes");
        jsAvailableTypes.doStartTag();
        if (jsAvailableTypes.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse((JspTag) jsAvailableTypes);
        return false;
    }

    /**
     * Same as the Yes helper but with the key GLOBAL.General.No, from the same pool.
     */
    private boolean _jspx_meth_javascript_005fmessage_005f1(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final com.ixdaria.atl.taglib.javascript.MessageTag jsAvailableTypes = (com.ixdaria.atl.taglib.javascript.MessageTag) this.javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
        jsAvailableTypes.setPageContext(pageContext);
        jsAvailableTypes.setParent((Tag) _jspx_parent);
        jsAvailableTypes.setKey("GLOBAL.General.No");
        jsAvailableTypes.doStartTag();
        if (jsAvailableTypes.doEndTag() == 5) {
            return true;
        }
        this.javascriptMessageTagPool.reuse((JspTag) jsAvailableTypes);
        return false;
    }

    /**
     * Writes general.type read from the bean named EditBackupSetBean, not from the current
     * nesting. Setting a name is what places this handler in beanWriteTagPool rather than
     * writeTagPool.
     */
    private boolean _jspx_meth_nested_005fwrite_005f8(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final NestedWriteTag _jspx_th_cfg_005fwrite_005f11 = (NestedWriteTag) this.beanWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_cfg_005fwrite_005f11.setPageContext(pageContext);
        _jspx_th_cfg_005fwrite_005f11.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fwrite_005f11.setName("EditBackupSetBean");
        _jspx_th_cfg_005fwrite_005f11.setProperty("general.type");
        _jspx_th_cfg_005fwrite_005f11.doStartTag();
        if (_jspx_th_cfg_005fwrite_005f11.doEndTag() == 5) {
            return true;
        }
        this.beanWriteTagPool.reuse((JspTag) _jspx_th_cfg_005fwrite_005f11);
        return false;
    }

    /**
     * When winAuthCompulsory is "true", writes a call to enforceWinUserAuth() as script text. For
     * any other value, including "false", nothing is written.
     */
    private boolean _jspx_meth_nested_005fequal_005f63(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_cfg_005fequal_005f21 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_cfg_005fequal_005f21.setPageContext(pageContext);
        _jspx_th_cfg_005fequal_005f21.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fequal_005f21.setProperty("winAuthCompulsory");
        _jspx_th_cfg_005fequal_005f21.setValue("true");
        final int _jspx_eval_cfg_005fequal_005f21 = _jspx_th_cfg_005fequal_005f21.doStartTag();
        if (_jspx_eval_cfg_005fequal_005f21 != 0) {
            do {
                out.write("\r\n\t\tenforceWinUserAuth();\r\n\t\t");
                final int doAfterBody = _jspx_th_cfg_005fequal_005f21.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_cfg_005fequal_005f21.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse((JspTag) _jspx_th_cfg_005fequal_005f21);
        return false;
    }

    /**
     * When the nested property enabled equals "false", writes the attribute text
     * style="display:none". The output is only an attribute, so it lands inside whatever opening
     * tag the caller has started. For "true" or any other value, nothing is written and the
     * element stays visible.
     */
    private boolean _jspx_meth_nested_005fequal_005f64(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_cfg_005fequal_005f22 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_cfg_005fequal_005f22.setPageContext(pageContext);
        _jspx_th_cfg_005fequal_005f22.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fequal_005f22.setProperty("enabled");
        _jspx_th_cfg_005fequal_005f22.setValue("false");
        final int _jspx_eval_cfg_005fequal_005f22 = _jspx_th_cfg_005fequal_005f22.doStartTag();
        if (_jspx_eval_cfg_005fequal_005f22 != 0) {
            do {
                // Writes no leading space. Any space needed between this and the previous
                // attribute has to come from the text around it.
                out.write("style=\"display:none\"");
                final int doAfterBody = _jspx_th_cfg_005fequal_005f22.doAfterBody();
                if (doAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_cfg_005fequal_005f22.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse((JspTag) _jspx_th_cfg_005fequal_005f22);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.winUserAuth.Domain.
     */
    private boolean _jspx_meth_bean_005fmessage_005f95(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f7.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f7.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
        _jspx_th_cfg_005fmessage_005f7.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f7.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f7);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.winUserAuth.Username.
     */
    private boolean _jspx_meth_bean_005fmessage_005f96(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f8.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f8.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
        _jspx_th_cfg_005fmessage_005f8.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f8.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f8);
        return false;
    }

    /**
     * Writes jsp.obs.access.user.backupSets.general.winUserAuth.Password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f97(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final MessageTag _jspx_th_cfg_005fmessage_005f9 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_cfg_005fmessage_005f9.setPageContext(pageContext);
        _jspx_th_cfg_005fmessage_005f9.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
        _jspx_th_cfg_005fmessage_005f9.doStartTag();
        if (_jspx_th_cfg_005fmessage_005f9.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse((JspTag) _jspx_th_cfg_005fmessage_005f9);
        return false;
    }

    /**
     * Custom password input for password, 50 wide, from passwordTagPool. As with the other
     * unprefixed password fields, the property resolves at whatever nesting level the caller has
     * set.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f11(final JspTag _jspx_parent, final PageContext pageContext) throws Throwable {
        final PasswordTag _jspx_th_cfg_005fpassword_005f1 = (PasswordTag) this.passwordTagPool.get(PasswordTag.class);
        _jspx_th_cfg_005fpassword_005f1.setPageContext(pageContext);
        _jspx_th_cfg_005fpassword_005f1.setParent((Tag) _jspx_parent);
        _jspx_th_cfg_005fpassword_005f1.setProperty("password");
        _jspx_th_cfg_005fpassword_005f1.setSize("50");
        _jspx_th_cfg_005fpassword_005f1.doStartTag();
        if (_jspx_th_cfg_005fpassword_005f1.doEndTag() == 5) {
            return true;
        }
        this.passwordTagPool.reuse((JspTag) _jspx_th_cfg_005fpassword_005f1);
        return false;
    }
}
