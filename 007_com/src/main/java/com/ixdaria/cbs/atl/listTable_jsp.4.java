package com.ixdaria.cbs.atl;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

/**
 * Renders the list table page through Struts nested, bean and logic tags plus javascript:message
 * tags. Each private method drives one tag through setPageContext, setParent, attribute setters,
 * doStartTag and doEndTag. A method returns true only when the page must stop rendering.
 */
public final class listTable_jsp extends org.apache.jasper.runtime.HttpJspBase
  implements org.apache.jasper.runtime.JspSourceDependent,
             org.apache.jasper.runtime.JspSourceDirectives,
             org.apache.jasper.runtime.JspSourceImports {

	/**
	 * Each pool hands out handlers of one tag class. A handler goes back through reuse only after
	 * doEndTag has returned something other than SKIP_PAGE.
	 */
	private org.apache.jasper.runtime.TagHandlerPool notEmptyTagPool;
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private org.apache.jasper.runtime.TagHandlerPool writeTagPool;
	private org.apache.jasper.runtime.TagHandlerPool emptyTagPool;
	private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
	/**
	 * Serves the Struts bean:message tags, which take a fixed key and are kept apart from the
	 * nested message handlers in messageTagPool.
	 */
	private org.apache.jasper.runtime.TagHandlerPool beanMessageTagPool;
	/**
	 * Serves the javascript:message tags; every handler here is set up with setKey only.
	 */
	private org.apache.jasper.runtime.TagHandlerPool javascriptMessageTagPool;
	/**
	 * Serves nested message tags set up by key; see _jspx_meth_nested_005fmessage_005f13.
	 */
	private org.apache.jasper.runtime.TagHandlerPool titleMessageTagPool;

	/**
	 * Writes a translated label only when the current nested bean's labelRes property is
	 * non-empty. It pairs with _jspx_meth_nested_005fempty_005f4 on the same property, which
	 * writes the name instead, so a column shows one or the other. It returns true only when a tag
	 * asked to skip the rest of the page, and the caller must then stop writing output.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f12(JspTag _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f12 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		// setPageContext and setParent must come before setProperty and doStartTag. Nested tags
		// resolve their property against the enclosing nested tag, which they find through the
		// parent chain, so a wrong parent reads from the wrong bean.
		_jspx_th_nested_005fnotEmpty_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f12.setParent((Tag) _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7);
		_jspx_th_nested_005fnotEmpty_005f12.setProperty("labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f12 = _jspx_th_nested_005fnotEmpty_005f12.doStartTag();
		// SKIP_BODY means the labelRes test failed, so nothing inside is written. doEndTag below
		// still runs, and the handler is still returned to the pool.
		if (_jspx_eval_nested_005fnotEmpty_005f12 != Tag.SKIP_BODY) {
			do {
				// The CR/LF and tab literals carry the page's indentation. Changing them alters
				// only whitespace in the markup.
				out.write("\r\n\t\t\t\t\t\t\t");
				// A true result from the child means SKIP_PAGE was requested further down.
				// Returning at once stops the rest of this body and this tag's doEndTag from
				// running.
				if (_jspx_meth_nested_005fmessage_005f7(_jspx_th_nested_005fnotEmpty_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				// EVAL_BODY_AGAIN would repeat the whole body, writing the whitespace and message
				// again. Any other value ends the loop.
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// On SKIP_PAGE this returns before reuse, so the handler is not put back in the pool on
		// that path. The true result must travel up unchanged so that no later markup is written.
		if (_jspx_th_nested_005fnotEmpty_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f12);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f7(JspTag _jspx_th_nested_005fnotEmpty_005f12, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f7 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f12);
		// property names the bean property that holds the resource key, not the key itself. The
		// text shown is looked up by whatever labelRes contains at render time.
		_jspx_th_nested_005fmessage_005f7.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f7.doStartTag();
		if (_jspx_th_nested_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f7);
		return false;
	}

	/**
	 * Counterpart of _jspx_meth_nested_005fnotEmpty_005f12 on the same labelRes property. Its body
	 * runs only when labelRes is empty and then writes the name as the fallback label.
	 */
	private boolean _jspx_meth_nested_005fempty_005f4(JspTag _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:empty
		org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_005fempty_005f4 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) emptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
		_jspx_th_nested_005fempty_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fempty_005f4.setParent((Tag) _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7);
		_jspx_th_nested_005fempty_005f4.setProperty("labelRes");
		int _jspx_eval_nested_005fempty_005f4 = _jspx_th_nested_005fempty_005f4.doStartTag();
		if (_jspx_eval_nested_005fempty_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_005fempty_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fempty_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fempty_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		emptyTagPool.reuse(_jspx_th_nested_005fempty_005f4);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_005fempty_005f4, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f6.setParent((Tag) _jspx_th_nested_005fempty_005f4);
		// Writes name only in the empty-labelRes branch, so a column never shows both the name and
		// the translated label.
		_jspx_th_nested_005fwrite_005f6.setProperty("name");
		_jspx_th_nested_005fwrite_005f6.doStartTag();
		if (_jspx_th_nested_005fwrite_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
		return false;
	}

	/**
	 * Writes the current nested bean's id property. It has no body and no condition, so it always
	 * writes when reached.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f7.setParent((Tag) _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0);
		// The value comes from the nested bean the parent chain resolves to, not from a fixed bean
		// name.
		_jspx_th_nested_005fwrite_005f7.setProperty("id");
		_jspx_th_nested_005fwrite_005f7.doStartTag();
		if (_jspx_th_nested_005fwrite_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
		return false;
	}

	/**
	 * Same labelRes test as _jspx_meth_nested_005fnotEmpty_005f12, under a different column parent
	 * and with one more tab of indentation.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f13(JspTag _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f13 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f13.setParent((Tag) _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0);
		_jspx_th_nested_005fnotEmpty_005f13.setProperty("labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f13 = _jspx_th_nested_005fnotEmpty_005f13.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fmessage_005f8(_jspx_th_nested_005fnotEmpty_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f13);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f8(JspTag _jspx_th_nested_005fnotEmpty_005f13, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f8 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f13);
		_jspx_th_nested_005fmessage_005f8.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f8.doStartTag();
		if (_jspx_th_nested_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f8);
		return false;
	}

	/**
	 * Same fallback rule as _jspx_meth_nested_005fempty_005f4: the name is written only when
	 * labelRes is empty.
	 */
	private boolean _jspx_meth_nested_005fempty_005f5(JspTag _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:empty
		org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_005fempty_005f5 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) emptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
		_jspx_th_nested_005fempty_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fempty_005f5.setParent((Tag) _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0);
		_jspx_th_nested_005fempty_005f5.setProperty("labelRes");
		int _jspx_eval_nested_005fempty_005f5 = _jspx_th_nested_005fempty_005f5.doStartTag();
		if (_jspx_eval_nested_005fempty_005f5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_005fempty_005f5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fempty_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fempty_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		emptyTagPool.reuse(_jspx_th_nested_005fempty_005f5);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_005fempty_005f5, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f8.setParent((Tag) _jspx_th_nested_005fempty_005f5);
		_jspx_th_nested_005fwrite_005f8.setProperty("name");
		_jspx_th_nested_005fwrite_005f8.doStartTag();
		if (_jspx_th_nested_005fwrite_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
		return false;
	}

	/**
	 * Writes the imageURL property of the current nested bean.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f9(JspTag _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f9.setParent((Tag) _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0);
		_jspx_th_nested_005fwrite_005f9.setProperty("imageURL");
		_jspx_th_nested_005fwrite_005f9.doStartTag();
		if (_jspx_th_nested_005fwrite_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f9);
		return false;
	}

	/**
	 * Adds a title attribute holding the translated label, only when labelRes is non-empty.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f16(JspTag _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f16 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f16.setParent((Tag) _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0);
		_jspx_th_nested_005fnotEmpty_005f16.setProperty("labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f16 = _jspx_th_nested_005fnotEmpty_005f16.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f16 != Tag.SKIP_BODY) {
			do {
				// The opening title=" and the closing quote are both written inside the condition.
				// An empty labelRes therefore leaves out the attribute entirely instead of writing
				// an empty title. The message text lands inside a double-quoted attribute value.
				out.write("\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
				if (_jspx_meth_nested_005fmessage_005f9(_jspx_th_nested_005fnotEmpty_005f16, _jspx_page_context))
					return true;
				// Closes the attribute opened above. It must stay paired with that write, or the
				// surrounding tag's markup breaks.
				out.write("\"\r\n\t\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f16);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f9(JspTag _jspx_th_nested_005fnotEmpty_005f16, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f9 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f16);
		_jspx_th_nested_005fmessage_005f9.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f9.doStartTag();
		if (_jspx_th_nested_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f9);
		return false;
	}

	/**
	 * Writes the label by the key held in labelRes, with no empty check here. Any guard against an
	 * empty labelRes must come from the caller.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f10(JspTag _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f10 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0);
		_jspx_th_nested_005fmessage_005f10.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f10.doStartTag();
		if (_jspx_th_nested_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f10);
		return false;
	}

	/**
	 * The dotted path reads imageURL from the editViewButton property of the current nested bean.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f10(JspTag _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f10.setParent((Tag) _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0);
		_jspx_th_nested_005fwrite_005f10.setProperty("editViewButton.imageURL");
		_jspx_th_nested_005fwrite_005f10.doStartTag();
		if (_jspx_th_nested_005fwrite_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f10);
		return false;
	}

	/**
	 * Same title-attribute rule as _jspx_meth_nested_005fnotEmpty_005f16, but the test and the key
	 * both come from editViewButton.labelRes.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f19(JspTag _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f19 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f19.setParent((Tag) _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0);
		_jspx_th_nested_005fnotEmpty_005f19.setProperty("editViewButton.labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f19 = _jspx_th_nested_005fnotEmpty_005f19.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f19 != Tag.SKIP_BODY) {
			do {
				// Same rule as the other title attribute: it is only written when
				// editViewButton.labelRes is non-empty, so both quotes belong inside this
				// condition.
				out.write("\r\n\t\t\t\t\t\t\t\ttitle=\"");
				if (_jspx_meth_nested_005fmessage_005f11(_jspx_th_nested_005fnotEmpty_005f19, _jspx_page_context))
					return true;
				out.write("\"\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f19);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f11(JspTag _jspx_th_nested_005fnotEmpty_005f19, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f11 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f19);
		// Must name the same property the enclosing notEmpty tests. Otherwise the title could be
		// built from a key that was never checked.
		_jspx_th_nested_005fmessage_005f11.setProperty("editViewButton.labelRes");
		_jspx_th_nested_005fmessage_005f11.doStartTag();
		if (_jspx_th_nested_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f11);
		return false;
	}

	/**
	 * Writes editViewButton.labelRes as a message key with no empty check of its own.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f12(JspTag _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f12 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0);
		_jspx_th_nested_005fmessage_005f12.setProperty("editViewButton.labelRes");
		_jspx_th_nested_005fmessage_005f12.doStartTag();
		if (_jspx_th_nested_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f12);
		return false;
	}

	/**
	 * These bean:message calls use fixed keys and hang off the form tag rather than a nested
	 * column.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("com.ixdaria.atl.jsp.LabelInfo.Page");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("GLOBAL.DateTime.Last");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_html_005fform_005f0);
		// The test is against the literal value "true". Other values, or a missing property, skip
		// the body.
		_jspx_th_nested_005fequal_005f6.setProperty("useIframe");
		_jspx_th_nested_005fequal_005f6.setValue("true");
		int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
		if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
			do {
				// This script line is written only when useIframe equals "true". Otherwise nothing
				// is emitted for it, so the line is absent rather than set to false.
				out.write("\r\n\tisUseIframe = true;\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
		return false;
	}

	/**
	 * The three javascript:message calls differ only in their fixed key and share
	 * javascriptMessageTagPool.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  javascript:message
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_javascript_005fmessage_005f0.setKey("jsp.general.SessionOutdated");
		_jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

	private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  javascript:message
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f1.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.log.Refresh");
		_jspx_th_javascript_005fmessage_005f1.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f1);
		return false;
	}

	private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  javascript:message
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f2 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f2.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_javascript_005fmessage_005f2.setKey("GLOBAL.Label.Cancel");
		_jspx_th_javascript_005fmessage_005f2.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f2);
		return false;
	}

	/**
	 * Writes editWidth at the current nesting level for html:link 0. Compare
	 * _jspx_meth_nested_005fwrite_005f13, which reads it one level up.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f11(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f11.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fwrite_005f11.setProperty("editWidth");
		_jspx_th_nested_005fwrite_005f11.doStartTag();
		if (_jspx_th_nested_005fwrite_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f11);
		return false;
	}

	/**
	 * Writes editHeight at the current nesting level. It pairs with the width written by
	 * _jspx_meth_nested_005fwrite_005f11.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f12(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f12.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fwrite_005f12.setProperty("editHeight");
		_jspx_th_nested_005fwrite_005f12.doStartTag();
		if (_jspx_th_nested_005fwrite_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f12);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f13(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f13 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f13.setParent((Tag) _jspx_th_html_005flink_005f0);
		// A fixed resource key, unlike the nested message tags above, which read their key from
		// the bean's labelRes.
		_jspx_th_nested_005fmessage_005f13.setKey("com.ixdaria.atl.jsp.listTable.ConfirmDelete");
		_jspx_th_nested_005fmessage_005f13.doStartTag();
		if (_jspx_th_nested_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f13);
		return false;
	}

	/**
	 * Width for html:link 1, read from the parent nesting level.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f13(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f13.setParent((Tag) _jspx_th_html_005flink_005f1);
		// "../" climbs one nesting level, so this link reads editWidth from the parent of the
		// current nested bean. Under html:link 0, _jspx_meth_nested_005fwrite_005f11 reads
		// editWidth at the current level instead.
		_jspx_th_nested_005fwrite_005f13.setProperty("../editWidth");
		_jspx_th_nested_005fwrite_005f13.doStartTag();
		if (_jspx_th_nested_005fwrite_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f13);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f14(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f14.setParent((Tag) _jspx_th_html_005flink_005f1);
		// Reads editHeight one nesting level up, matching the width above. The two must change
		// together, or the link gets a width and a height from different beans.
		_jspx_th_nested_005fwrite_005f14.setProperty("../editHeight");
		_jspx_th_nested_005fwrite_005f14.doStartTag();
		if (_jspx_th_nested_005fwrite_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f14);
		return false;
	}

	private boolean _jspx_meth_nested_005fwrite_005f15(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f15.setParent((Tag) _jspx_th_html_005flink_005f0);
		// editViewAction is read at the current level under both links. Only the width and height
		// of link 1 climb with "../".
		_jspx_th_nested_005fwrite_005f15.setProperty("editViewAction");
		_jspx_th_nested_005fwrite_005f15.doStartTag();
		if (_jspx_th_nested_005fwrite_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f15);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f14(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f14 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f14.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fmessage_005f14.setKey("com.ixdaria.atl.jsp.EditViewBean.CreateViewTitle");
		_jspx_th_nested_005fmessage_005f14.doStartTag();
		if (_jspx_th_nested_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f14);
		return false;
	}

	/**
	 * editViewAction for html:link 1, read at the current level unlike that link's width and
	 * height.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f16(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f16.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fwrite_005f16.setProperty("editViewAction");
		_jspx_th_nested_005fwrite_005f16.doStartTag();
		if (_jspx_th_nested_005fwrite_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f16);
		return false;
	}

	/**
	 * The title keys for html:link 1 are fixed keys, served from titleMessageTagPool.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f15(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f15 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f15.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fmessage_005f15.setKey("com.ixdaria.atl.jsp.EditViewBean.EditViewTitle");
		_jspx_th_nested_005fmessage_005f15.doStartTag();
		if (_jspx_th_nested_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f15);
		return false;
	}

	private boolean _jspx_meth_nested_005fmessage_005f16(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f16 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f16.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fmessage_005f16.setKey("com.ixdaria.atl.jsp.EditViewBean.ReviewUserViewTitle");
		_jspx_th_nested_005fmessage_005f16.doStartTag();
		if (_jspx_th_nested_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f16);
		return false;
	}

}
