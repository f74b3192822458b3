package com.ixdaria.cbs.obs_002daccess.user.backupSet;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders one part of the backup-set general tab. Each private helper writes one tag and returns
 * true when the page must stop rendering, and false otherwise. Tag handlers are borrowed from the
 * pools below and given back after each doEndTag that does not return SKIP_PAGE.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
	/**
	 * There is one pool per handler type. A handler taken with get on a pool is given back with
	 * reuse on that same pool.
	 */
	private TagHandlerPool equalTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool propertyTagPool;
	private TagHandlerPool notEqualTagPool;
	/**
	 * This pool serves the SelectTag handlers, including the version drop-down under the Hyper-V
	 * section.
	 */
	private TagHandlerPool selectTagPool2;
	private TagHandlerPool textTagPool;
	private TagHandlerPool passwordTagPool;

	private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_002dpriv_005fpassword_005f6, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) messageTagPool.get(MessageTag.class);
		// The page context and parent are set before any attribute and before doStartTag, as the
		// classic tag lifecycle requires. The nested tags look up their enclosing nest and compare
		// tags through this parent chain.
		_jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
		// The parent is cast to Tag, so the enclosing handler has to be a classic tag; one that
		// implements only JspTag would fail this cast.
		_jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_002dpriv_005fpassword_005f6);
		_jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		// The start result is not acted on because this message tag is given no body here. Only
		// the end result can stop the page.
		int _jspx_eval_bean_005fmessage_005f69 = _jspx_th_bean_005fmessage_005f69.doStartTag();
		// A SKIP_PAGE result from doEndTag means nothing after this tag may be rendered. Returning
		// true makes every caller up the chain return at once. On that path the handler is not
		// handed back to its pool.
		if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		// The handler goes back to the pool only after doEndTag has finished with it, so the next
		// get on this pool can hand it out again.
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		// Binds to workstation8.password, resolved against the nesting path of the enclosing if
		// tag.
		_jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("workstation8.password");
		_jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f7 = _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		// The Host label key is also used by message_72, _75, _78 and _81. Each call borrows its
		// own handler from the message pool.
		_jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f70 = _jspx_th_bean_005fmessage_005f70.doStartTag();
		if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		// The Port label key is also used by message_82 under if_031.
		_jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f71 = _jspx_th_bean_005fmessage_005f71.doStartTag();
		if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
		return false;
	}

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f36(JspTag _jspx_th_nested_002dpriv_005fif_005f27, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f36 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f36.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f27);
		// The host field of workstation8 is set disabled, while its password field next to it is
		// not.
		_jspx_th_nested_002dpriv_005ftext_005f36.setProperty("workstation8.host");
		_jspx_th_nested_002dpriv_005ftext_005f36.setSize("40");
		// Only the host is disabled. The same pattern repeats for the player, fusion and fusion5
		// host fields further down.
		_jspx_th_nested_002dpriv_005ftext_005f36.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f36 = _jspx_th_nested_002dpriv_005ftext_005f36.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f36.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f36);
		return false;
	}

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

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f38(JspTag _jspx_th_nested_002dpriv_005fif_005f29, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f38 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f38.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f29);
		// Binds to player.host. It is 50 wide here, while the workstation8 host field is 40 wide.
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

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_002dpriv_005fif_005f29, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f29);
		// Binds to fusion.password. The matching fusion.host text field is set disabled.
		_jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion.password");
		_jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f8 = _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
		return false;
	}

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

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f40(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f40 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f40.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		// Binds to fusion.host under the parent if_031 and is set disabled.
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

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		// Binds to fusion5.password under the same parent if_031 as the fusion fields.
		_jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("fusion5.password");
		_jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f9 = _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
		return false;
	}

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

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f42(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f42 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f42.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f42.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		// Binds to fusion5.host and is set disabled, like the other host fields.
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

	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f10 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		// Binds to vcenter.password under if_031, the same parent as the fusion and fusion5
		// fields.
		_jspx_th_nested_002dpriv_005fpassword_005f10.setProperty("vcenter.password");
		_jspx_th_nested_002dpriv_005fpassword_005f10.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f10 = _jspx_th_nested_002dpriv_005fpassword_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f10);
		return false;
	}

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

	private boolean _jspx_meth_bean_005fmessage_005f83(JspTag _jspx_th_nested_002dpriv_005fif_005f31, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f83 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f83.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f83.setParent((Tag) _jspx_th_nested_002dpriv_005fif_005f31);
		// This is the label for the auto-enable CBT setting, under the same parent if_031.
		_jspx_th_bean_005fmessage_005f83.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
		int _jspx_eval_bean_005fmessage_005f83 = _jspx_th_bean_005fmessage_005f83.doStartTag();
		if (_jspx_th_bean_005fmessage_005f83.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f83);
		return false;
	}

	/**
	 * Writes the Hyper-V section only when general.msHyperV.enableRead compares equal to "true".
	 * The property is resolved through the nested tags around the logic:notEqual parent.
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
		// SKIP_BODY means the comparison failed and no part of the section is written. doEndTag
		// still runs, and the handler is still pooled afterwards.
		if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
				// Every child helper returns true on SKIP_PAGE. Returning straight away stops the
				// page without writing the closing h3 and div markup that follows.
				if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fequal_005f54, _jspx_page_context)) return true;
				out.write("</h3>\r\n\t\t\t");
				if (_jspx_meth_nested_005fnest_005f34(_jspx_th_nested_005fequal_005f54, _jspx_page_context)) return true;
				out.write("\r\n\t\t</div>\r\n\t");
				// The body is written again only while doAfterBody returns EVAL_BODY_AGAIN. A
				// compare tag writes its body once, so the loop normally runs a single pass.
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

	private boolean _jspx_meth_bean_005fmessage_005f84(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f84 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f84.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f84.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		// This is the heading printed inside the h3 of the Hyper-V section, written only when
		// enableRead equals "true".
		_jspx_th_bean_005fmessage_005f84.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
		int _jspx_eval_bean_005fmessage_005f84 = _jspx_th_bean_005fmessage_005f84.doStartTag();
		if (_jspx_th_bean_005fmessage_005f84.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f84);
		return false;
	}

	private boolean _jspx_meth_nested_005fnest_005f34(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f34 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		// "general" here and "msHyperV" in the inner nest make the inner properties resolve under
		// general.msHyperV. That covers selectVersion, version, versionList and displayVersion.
		_jspx_th_nested_005fnest_005f34.setProperty("general");
		int _jspx_eval_nested_005fnest_005f34 = _jspx_th_nested_005fnest_005f34.doStartTag();
		if (_jspx_eval_nested_005fnest_005f34 != Tag.SKIP_BODY) {
			// startBufferedBody swaps out for a fresh body-content writer when doStartTag asks for
			// buffering, meaning it returned neither SKIP_BODY nor EVAL_BODY_INCLUDE. Child
			// helpers read the writer through getOut on the page context, so their output also
			// lands in this buffer and not in the page.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f34);
			}
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f35(_jspx_th_nested_005fnest_005f34, _jspx_page_context)) return true;
				out.write("\r\n\t\t\t");
				// The loop follows the same rule as the compare tags: the body is repeated only on
				// EVAL_BODY_AGAIN.
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f34.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// This pop uses exactly the same test as the push above. Change one without the other
			// and the page context's writer stack goes out of balance for every tag rendered after
			// this one.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_nested_005fnest_005f34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f34);
		return false;
	}

	private boolean _jspx_meth_nested_005fnest_005f35(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f35 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		// Properties used inside this nest are relative to general.msHyperV. Renaming either nest
		// level changes the path of every field written below it.
		_jspx_th_nested_005fnest_005f35.setProperty("msHyperV");
		int _jspx_eval_nested_005fnest_005f35 = _jspx_th_nested_005fnest_005f35.doStartTag();
		if (_jspx_eval_nested_005fnest_005f35 != Tag.SKIP_BODY) {
			// This is the same buffering rule as the outer nest. Output of the version label,
			// select and text written below goes into this tag's body content when buffering is
			// requested.
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f35);
			}
			do {
				out.write("\r\n\t\t\t\t\t");
				out.write(" \r\n \r\n\r\n\r\n\r\n");
				// The version label comes first and a line break follows it. After that exactly
				// one of the two version controls below is expected.
				if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fnest_005f35, _jspx_page_context)) return true;
				out.write("<br>\r\n");
				// equal55 and the notEqual33 below test the same property against the same value.
				// For any present value of selectVersion, exactly one of the two is written:
				// either the editable select or the read-only text.
				if (_jspx_meth_nested_005fequal_005f55(_jspx_th_nested_005fnest_005f35, _jspx_page_context)) return true;
				out.write('\r');
				out.write('\n');
				// This is the counterpart of equal55 above. If the property or value is changed in
				// one of them, it has to change in the other, or both controls or neither will
				// show.
				if (_jspx_meth_nested_005fnotEqual_005f33(_jspx_th_nested_005fnest_005f35, _jspx_page_context)) return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f35.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// This must mirror the push at the start of the body so the writer handed back to the
			// outer nest is the one it pushed.
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
				out = pageContext.popBody();
		}
		if (_jspx_th_nested_005fnest_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		propertyTagPool.reuse(_jspx_th_nested_005fnest_005f35);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f85(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f85 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f85.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f85.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		// This is the version label written before either the select or the read-only version
		// text.
		_jspx_th_bean_005fmessage_005f85.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_005fmessage_005f85 = _jspx_th_bean_005fmessage_005f85.doStartTag();
		if (_jspx_th_bean_005fmessage_005f85.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f85);
		return false;
	}

	private boolean _jspx_meth_nested_005fequal_005f55(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f55.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		// Only the literal string "true" in selectVersion enables the drop-down. Any other value
		// falls through to the read-only text.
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

	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f55, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) selectTagPool2.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f55);
		// The choices are read from versionList, and the chosen entry is bound to version, both
		// under general.msHyperV.
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("version");
		int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool2.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	private boolean _jspx_meth_nested_005fnotEqual_005f33(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f33 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f33.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f33.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		// Same property and value as equal55. The text field is written whenever the drop-down is
		// not.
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

	private boolean _jspx_meth_nested_002dpriv_005ftext_005f46(JspTag _jspx_th_nested_005fnotEqual_005f33, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f46 = (TextTag) textTagPool.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f46.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f46.setParent((Tag) _jspx_th_nested_005fnotEqual_005f33);
		// displayVersion is shown disabled and is 80 wide. It is the read-only counterpart of the
		// version select.
		_jspx_th_nested_002dpriv_005ftext_005f46.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f46.setSize("80");
		// The field is set disabled, so in this branch the version is shown but has no editable
		// field.
		_jspx_th_nested_002dpriv_005ftext_005f46.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f46 = _jspx_th_nested_002dpriv_005ftext_005f46.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f46.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f46);
		return false;
	}

	/**
	 * Takes notEqual_034 as parent and prints the system section heading key.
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

	private boolean _jspx_meth_bean_005fmessage_005f87(JspTag _jspx_th_nested_005fnotEqual_005f34, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f87 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f87.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f87.setParent((Tag) _jspx_th_nested_005fnotEqual_005f34);
		// The location label for the system section, under the same notEqual_034 parent as the
		// heading.
		_jspx_th_bean_005fmessage_005f87.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		int _jspx_eval_bean_005fmessage_005f87 = _jspx_th_bean_005fmessage_005f87.doStartTag();
		if (_jspx_th_bean_005fmessage_005f87.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f87);
		return false;
	}

}
