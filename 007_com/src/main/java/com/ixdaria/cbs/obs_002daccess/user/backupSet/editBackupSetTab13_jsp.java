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

// Holds the page's dependency and import tables, the tag handler pools created at initialisation
// and released at destruction, and the lazily obtained expression factory and instance manager.
public final class editBackupSetTab13_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	/**
	 * The capacity of 13 matches the 13 entries put in below. The field is not final, but it is
	 * only filled in this class's static block.
	 */
	private static Map<String,Long> dependants = new HashMap<String,Long>(13);
	private static final Set<String> packageImports;
	private static final Set<String> classImports;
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
	 * Both fields are volatile so that the unlocked null check in the getters below sees either
	 * null or a fully built object. Without volatile, a thread could skip the lock and read a
	 * half-published reference.
	 */
	private volatile ExpressionFactory expressionFactory;
	private volatile InstanceManager instanceManager;

	static {
		// Each included page maps to the stored modification time the container compares against
		// when deciding whether to rebuild this page.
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
		// LinkedHashSet keeps the insertion order. A capacity of 4 holds the 3 entries without
		// resizing.
		packageImports = new LinkedHashSet<String>(4);
		packageImports .add("jakarta.servlet");
		packageImports .add("jakarta.servlet.http");
		packageImports .add("jakarta.servlet.jsp");
	}

	static {
		// A capacity of 14 holds the 10 entries without resizing, and the insertion order is kept.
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
	 * Returns the shared static map itself, so any change a caller makes is seen by every instance
	 * of this page.
	 */
	public Map<String,Long> getDependants() {
		return dependants;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * False means an EL identifier that cannot be resolved does not raise an error while the page
	 * renders.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	public ExpressionFactory _jsp_getExpressionFactory() {
		if (expressionFactory == null) {
			synchronized (this) {
				// The second check inside the lock stops two threads that both saw null from each
				// fetching and assigning its own instance.
				if (expressionFactory == null) {
					expressionFactory = jspFactory .getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return expressionFactory;
	}

	public InstanceManager _jsp_getInstanceManager() {
		// Uses the same double-checked pattern as the expression factory getter, locking on this
		// instance.
		if (instanceManager == null) {
			synchronized (this) {
				if (instanceManager == null) {
					instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return instanceManager;
	}

	/**
	 * Each of the 25 pools gets its own instance from the servlet config. A pool added here needs
	 * a matching field and a release call in _jspDestroy.
	 */
	public void _jspInit() {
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
	}

	/**
	 * Assumes _jspInit ran first, because any pool left null here throws NullPointerException.
	 * Every pool created in _jspInit must be released here, one for one.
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
	}

}
