package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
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
 * Renders the first tab of the preempted backup set editor. Labels come from message keys, and
 * inputs bind to bean properties resolved through the enclosing nested context. Every helper
 * returns true only when a tag asked to skip the rest of the page, and each caller must then
 * return at once without writing more.
 */
public final class editPreemptedBSetTab1_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Handler pools are split by tag type and by the exact set of attributes a tag receives. A
	 * handler taken from one pool must go back to that same pool and to no other.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody;
	/**
	 * This pool holds select handlers that get both optionsProperty and property. A select given a
	 * different attribute set would need a pool of its own.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty;
	/**
	 * Text handlers here always receive size, property and disabled. That is why every text field
	 * below sets all three, even where only the value differs.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody;

	/**
	 * Writes the localized password label. The start result is not checked because the tag has no
	 * body.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f69 = _jspx_th_bean_005fmessage_005f69.doStartTag();
		// On SKIP_PAGE the handler is not given back to the pool. The true result makes every
		// caller up the chain stop writing as well.
		if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler is handed back only after doEndTag has run, so the next user of the pool
		// gets one that finished its whole cycle.
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f69);
		return false;
	}

	/**
	 * Password input bound to workstation8.password, 50 characters wide. The size is passed as
	 * text because the tag attribute is a string.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("workstation8.password");
		_jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f7 = _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
		return false;
	}

	/**
	 * Host label. The same key is reused for the host label of every section below.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f70 = _jspx_th_bean_005fmessage_005f70.doStartTag();
		if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f70);
		return false;
	}

	/**
	 * Port label, shared with the later port label that uses the same key.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f71 = _jspx_th_bean_005fmessage_005f71.doStartTag();
		if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f71);
		return false;
	}

	/**
	 * Host field for workstation8. It is set disabled while the matching password field is not, so
	 * only the password is meant to be edited. At 40 it is narrower than the other host fields,
	 * which use 50.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f36(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f36 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f36.setProperty("workstation8.host");
		_jspx_th_nested_002dpriv_005ftext_005f36.setSize("40");
		_jspx_th_nested_002dpriv_005ftext_005f36.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f36 = _jspx_th_nested_002dpriv_005ftext_005f36.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f36);
		return false;
	}

	/**
	 * Host label for the player section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f72 = _jspx_th_bean_005fmessage_005f72.doStartTag();
		if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f72);
		return false;
	}

	/**
	 * Player host shown disabled, 50 wide, in the same way as the other host fields.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f38(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f38 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f38.setProperty("player.host");
		_jspx_th_nested_002dpriv_005ftext_005f38.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f38.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f38 = _jspx_th_nested_002dpriv_005ftext_005f38.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f38);
		return false;
	}

	/**
	 * Username label, with the same key as the later username labels.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f73 = _jspx_th_bean_005fmessage_005f73.doStartTag();
		if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f73);
		return false;
	}

	/**
	 * Password label placed ahead of the fusion password field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f74 = _jspx_th_bean_005fmessage_005f74.doStartTag();
		if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f74);
		return false;
	}

	/**
	 * Password input bound to fusion.password. It uses the same pool and width as the other
	 * password fields.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion.password");
		_jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f8 = _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
		return false;
	}

	/**
	 * Host label for the fusion section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f75 = _jspx_th_bean_005fmessage_005f75.doStartTag();
		if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f75);
		return false;
	}

	/**
	 * Fusion host shown disabled next to an editable password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f40(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f40 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f40.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f40.setProperty("fusion.host");
		_jspx_th_nested_002dpriv_005ftext_005f40.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f40.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f40 = _jspx_th_nested_002dpriv_005ftext_005f40.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f40.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f40);
		return false;
	}

	/**
	 * Username label for the fusion5 section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f76 = _jspx_th_bean_005fmessage_005f76.doStartTag();
		if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f76);
		return false;
	}

	/**
	 * Password label for the fusion5 section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f77 = _jspx_th_bean_005fmessage_005f77.doStartTag();
		if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f77);
		return false;
	}

	/**
	 * Password input bound to fusion5.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("fusion5.password");
		_jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f9 = _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
		return false;
	}

	/**
	 * Host label for the fusion5 section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f78 = _jspx_th_bean_005fmessage_005f78.doStartTag();
		if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f78);
		return false;
	}

	/**
	 * Fusion5 host shown disabled, 50 wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f42(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f42 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f42.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f42.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f42.setProperty("fusion5.host");
		_jspx_th_nested_002dpriv_005ftext_005f42.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f42.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f42 = _jspx_th_nested_002dpriv_005ftext_005f42.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f42.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f42);
		return false;
	}

	/**
	 * Username label for the vcenter section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f79 = _jspx_th_bean_005fmessage_005f79.doStartTag();
		if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f79);
		return false;
	}

	/**
	 * Password label for the vcenter section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f80(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f80 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f80.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f80.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f80.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f80 = _jspx_th_bean_005fmessage_005f80.doStartTag();
		if (_jspx_th_bean_005fmessage_005f80.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f80);
		return false;
	}

	/**
	 * Password input bound to vcenter.password.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f10 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setProperty("vcenter.password");
		_jspx_th_nested_002dpriv_005fpassword_005f10.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f10 = _jspx_th_nested_002dpriv_005fpassword_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f10);
		return false;
	}

	/**
	 * Host label for the vcenter section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f81(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f81 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f81.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f81.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f81.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f81 = _jspx_th_bean_005fmessage_005f81.doStartTag();
		if (_jspx_th_bean_005fmessage_005f81.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f81);
		return false;
	}

	/**
	 * Port label, the same key as the workstation8 port label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f82(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f82 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f82.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f82.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f82.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f82 = _jspx_th_bean_005fmessage_005f82.doStartTag();
		if (_jspx_th_bean_005fmessage_005f82.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f82);
		return false;
	}

	/**
	 * Label for the setting that turns CBT on automatically.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f83(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f83 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f83.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f83.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f83.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
		int _jspx_eval_bean_005fmessage_005f83 = _jspx_th_bean_005fmessage_005f83.doStartTag();
		if (_jspx_th_bean_005fmessage_005f83.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f83);
		return false;
	}

	/**
	 * Writes the Hyper-V section only when general.msHyperV.enableRead equals the string "true".
	 * That path is resolved from the parent's nesting context. Inside the section, the nest tags
	 * move the context to general and then to msHyperV.
	 */
	private boolean _jspx_meth_nested_005fequal_005f54(JspTag _jspx_th_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f54 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f54.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f54.setParent((Tag) _jspx_th_parent);
		_jspx_th_nested_005fequal_005f54.setProperty("general.msHyperV.enableRead");
		_jspx_th_nested_005fequal_005f54.setValue("true");
		int _jspx_eval_nested_005fequal_005f54 = _jspx_th_nested_005fequal_005f54.doStartTag();
		// SKIP_BODY means the comparison failed, and nothing of the section is written.
		if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
			// A condition tag runs its body once. The loop repeats only while the handler asks for
			// EVAL_BODY_AGAIN.
			do {
				out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
				// A true result means a tag asked to skip the page. Returning here also leaves
				// this handler out of its pool.
				if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
					return true;
				out.write("</h3>\r\n\t\t\t");
				if (_jspx_meth_nested_005fnest_005f34(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
					return true;
				out.write("\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f54.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// doEndTag runs even when the body was skipped, so the handler always completes its cycle
		// before it is reused.
		if (_jspx_th_nested_005fequal_005f54.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fequal_005f54);
		return false;
	}

	/**
	 * Section heading text for Hyper-V, written between the h3 tags.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f84(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f84 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f84.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f84.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		_jspx_th_bean_005fmessage_005f84.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
		int _jspx_eval_bean_005fmessage_005f84 = _jspx_th_bean_005fmessage_005f84.doStartTag();
		if (_jspx_th_bean_005fmessage_005f84.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f84);
		return false;
	}

	/**
	 * Sets the nesting context to "general", so the tags inside bind to properties below it.
	 */
	private boolean _jspx_meth_nested_005fnest_005f34(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f34 = (NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		_jspx_th_nested_005fnest_005f34.setProperty("general");
		int _jspx_eval_nested_005fnest_005f34 = _jspx_th_nested_005fnest_005f34.doStartTag();
		if (_jspx_eval_nested_005fnest_005f34 != Tag.SKIP_BODY) {
			// Any result other than EVAL_BODY_INCLUDE means the body must be buffered. out is
			// switched to the body writer, so the writes below land in the tag's body content
			// rather than the page.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f34);
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f35(_jspx_th_nested_005fnest_005f34, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f34.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// This repeats the test used for the push above. Each buffered body is therefore
			// popped exactly once, and out goes back to the enclosing writer.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		if (_jspx_th_nested_005fnest_005f34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnest_005f34);
		return false;
	}

	/**
	 * Moves the context one level further, to msHyperV. Together with the outer nest,
	 * selectVersion below resolves to general.msHyperV.selectVersion, and version to
	 * general.msHyperV.version.
	 */
	private boolean _jspx_meth_nested_005fnest_005f35(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f35 = (NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_nested_005fnest_005f35.setProperty("msHyperV");
		int _jspx_eval_nested_005fnest_005f35 = _jspx_th_nested_005fnest_005f35.doStartTag();
		if (_jspx_eval_nested_005fnest_005f35 != Tag.SKIP_BODY) {
			// Buffering follows the same rule as the outer nest, and is undone by the popBody
			// below under the same condition.
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f35);
			do {
				// These writes are whitespace only and affect nothing but the layout of the
				// response.
				out.write("\r\n\t\t\t\t\t");
				out.write(" \r\n ");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
					return true;
				// The line break puts the version control under its label.
				out.write("<br>\r\n");
				// This equal tag and the notEqual tag below test the same property against the
				// same value. For a given value, one of them writes its body: either a version
				// picker or a read-only display of the version.
				if (_jspx_meth_nested_005fequal_005f55(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				if (_jspx_meth_nested_005fnotEqual_005f33(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f35.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		if (_jspx_th_nested_005fnest_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnest_005f35);
		return false;
	}

	/**
	 * Version label for the Hyper-V section.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f85(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f85 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f85.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f85.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_bean_005fmessage_005f85.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_005fmessage_005f85 = _jspx_th_bean_005fmessage_005f85.doStartTag();
		if (_jspx_th_bean_005fmessage_005f85.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f85);
		return false;
	}

	/**
	 * Shows the editable version list only when selectVersion is the string "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f55(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f55.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_nested_005fequal_005f55.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f55.setValue("true");
		int _jspx_eval_nested_005fequal_005f55 = _jspx_th_nested_005fequal_005f55.doStartTag();
		// A failed comparison skips the picker but still runs doEndTag and returns the handler to
		// its pool.
		if (_jspx_eval_nested_005fequal_005f55 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f55,
						_jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f55.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f55.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fequal_005f55);
		return false;
	}

	/**
	 * Drop-down list whose options come from versionList and whose chosen value binds to version.
	 * Both are read under the msHyperV context.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f55,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty
				.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f55);
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("version");
		int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty
				.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	/**
	 * Runs for every selectVersion value other than "true". It shows displayVersion in place of
	 * the picker.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f33(JspTag _jspx_th_nested_005fnest_005f35,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f33 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody
				.get(NestedNotEqualTag.class);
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
				if (_jspx_meth_nested_002dpriv_005ftext_005f46(_jspx_th_nested_005fnotEqual_005f33,
						_jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f33.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnotEqual_005f33);
		return false;
	}

	/**
	 * Read-only version text, 80 wide. It is disabled in the same way as the host fields, so it
	 * only displays the value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f46(JspTag _jspx_th_nested_005fnotEqual_005f33,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f46 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f46.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f46.setParent((Tag) _jspx_th_nested_005fnotEqual_005f33);
		_jspx_th_nested_002dpriv_005ftext_005f46.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f46.setSize("80");
		_jspx_th_nested_002dpriv_005ftext_005f46.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f46 = _jspx_th_nested_002dpriv_005ftext_005f46.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f46.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f46);
		return false;
	}

	/**
	 * Label for the MS system section, set up with the general nest as its parent.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f86(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f86 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f86.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f86.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_bean_005fmessage_005f86.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
		int _jspx_eval_bean_005fmessage_005f86 = _jspx_th_bean_005fmessage_005f86.doStartTag();
		if (_jspx_th_bean_005fmessage_005f86.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f86);
		return false;
	}

	/**
	 * Location label for the MS system section, with the same parent as the label above.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f87(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f87 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f87.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f87.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_bean_005fmessage_005f87.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		int _jspx_eval_bean_005fmessage_005f87 = _jspx_th_bean_005fmessage_005f87.doStartTag();
		if (_jspx_th_bean_005fmessage_005f87.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f87);
		return false;
	}

}
