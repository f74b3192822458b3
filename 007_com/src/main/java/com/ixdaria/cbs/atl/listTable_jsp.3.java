package com.ixdaria.cbs.atl;
import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;

// Helper methods that render the nested, bean and granted-privilege tags for the list table's
// headings, buttons and labels, drawing their handlers from the tag pools below.
public final class listTable_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {
    /**
     * Each pool hands out handlers of one tag class with one set of attributes. A handler taken
     * with get goes back through reuse on the same pool; one that never comes back is simply
     * replaced by a new handler on a later get.
     */
    private TagHandlerPool notEmptyTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool grantedTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool beanMessageTagPool;
    /**
     * Handlers that also take the name "fc" come from these separate pools. The property-only
     * helpers never call setName, so a shared handler would keep a name set by an earlier use.
     */
    private TagHandlerPool namedNotEmptyTagPool;
    private TagHandlerPool namedBeanMessageTagPool;
    /**
     * Used only by the empty check on fc.labelRes.
     */
    private TagHandlerPool emptyTagPool2;
    private TagHandlerPool namedWriteTagPool;

    /**
     * Writes the table_heading div only when heading on the current nested bean is not empty.
     * Returns true when the rest of the page must be skipped, and every caller must then return
     * true at once without writing more.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f0 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        // Page context and parent are set before doStartTag, as the tag contract requires. The
        // parent is what lets the property resolve against the enclosing nested bean.
        _jspx_th_nested_005fnotEmpty_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f0.setProperty("heading");
        int _jspx_eval_nested_005fnotEmpty_005f0 = _jspx_th_nested_005fnotEmpty_005f0.doStartTag();
        // SKIP_BODY here means heading is empty, so neither the div nor its closing tag is
        // written.
        if (_jspx_eval_nested_005fnotEmpty_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t<div class=\"table_heading\">");
                // A true result means SKIP_PAGE was hit inside the message tag. Returning at once
                // skips this handler's doEndTag, and the handler never goes back to its pool.
                if (_jspx_meth_nested_005fmessage_005f0(_jspx_th_nested_005fnotEmpty_005f0, pageContext))
                    return true;
                out.write("</div>\r\n");
                // The body is repeated only while doAfterBody asks for EVAL_BODY_AGAIN, and each
                // pass writes one complete div.
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        // On SKIP_PAGE the page stops after this tag and the handler is not returned to the pool.
        if (_jspx_th_nested_005fnotEmpty_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // Reuse comes only after doEndTag, so the pool never hands out a handler that is still
        // mid-lifecycle.
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f0);
        return false;
    }

    /**
     * Writes the message whose key is the value of heading, inside the table_heading div.
     */
    private boolean _jspx_meth_nested_005fmessage_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f0 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f0.setProperty("heading");
        int _jspx_eval_nested_005fmessage_005f0 = _jspx_th_nested_005fmessage_005f0.doStartTag();
        // The tag has no body, so the doStartTag result is not acted on. Only doEndTag can stop
        // the page.
        if (_jspx_th_nested_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f0);
        return false;
    }

    /**
     * Renders the hidden field for callTrigger, named relative to the enclosing nested bean.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool
                .get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fhidden_005f0.setProperty("callTrigger");
        int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * The dotted property walks from the nested bean to createRowButton and writes its imageURL.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f0.setProperty("createRowButton.imageURL");
        int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Adds a title attribute to the create-row button only when its labelRes is set. The text
     * lands inside an element's start tag, so the opening quote, the message and the closing quote
     * must stay in this order.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f3 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f3.setProperty("createRowButton.labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f3 = _jspx_th_nested_005fnotEmpty_005f3.doStartTag();
        // When labelRes is empty, nothing at all is written, not even an empty title.
        if (_jspx_eval_nested_005fnotEmpty_005f3 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\ttitle=\"");
                // Returning here after the opening quote leaves the attribute open, but the page
                // stops anyway on this path.
                if (_jspx_meth_nested_005fmessage_005f1(_jspx_th_nested_005fnotEmpty_005f3, pageContext))
                    return true;
                out.write("\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f3);
        return false;
    }

    /**
     * The value of createRowButton.labelRes is used as the message key, and the text goes between
     * the title quotes.
     */
    private boolean _jspx_meth_nested_005fmessage_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f1 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f1.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f1.setProperty("createRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f1 = _jspx_th_nested_005fmessage_005f1.doStartTag();
        if (_jspx_th_nested_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f1);
        return false;
    }

    /**
     * Writes disabled="disabled" into the create-row button's start tag when GrantedTag lets the
     * body through for writePrivilege and the value "false". The surrounding line breaks and tabs
     * keep the attribute apart from its neighbours.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f1 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f1.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f1.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f1.setProperty("createRowButton.writePrivilege");
        // The string "false" is passed as is, and the comparison with writePrivilege happens
        // inside GrantedTag.
        _jspx_th_nested_002dpriv_005fgranted_005f1.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f1 = _jspx_th_nested_002dpriv_005fgranted_005f1.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f1 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f1);
        return false;
    }

    /**
     * Writes the text keyed by createRowButton.labelRes. Nothing in this method checks that the
     * key is set.
     */
    private boolean _jspx_meth_nested_005fmessage_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f2 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f2.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f2.setProperty("createRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f2 = _jspx_th_nested_005fmessage_005f2.doStartTag();
        if (_jspx_th_nested_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f2);
        return false;
    }

    /**
     * Same privilege check as granted_005f1, for a second place on the create-row button.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f2 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f2.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f2.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f2.setProperty("createRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f2.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f2 = _jspx_th_nested_002dpriv_005fgranted_005f2.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f2);
        return false;
    }

    /**
     * Writes the delete-row button's image URL, read through deleteRowButton on the nested bean.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f1.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f1.setProperty("deleteRowButton.imageURL");
        int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Adds a title to the delete-row button only when its labelRes is set. The quote, message and
     * quote order matters as for the create-row title.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f6(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f6 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f6.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f6.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f6.setProperty("deleteRowButton.labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f6 = _jspx_th_nested_005fnotEmpty_005f6.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f6 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\ttitle=\"");
                if (_jspx_meth_nested_005fmessage_005f3(_jspx_th_nested_005fnotEmpty_005f6, pageContext))
                    return true;
                out.write("\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f6);
        return false;
    }

    /**
     * The value of deleteRowButton.labelRes is the message key for the title text.
     */
    private boolean _jspx_meth_nested_005fmessage_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f3 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f3.setProperty("deleteRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f3 = _jspx_th_nested_005fmessage_005f3.doStartTag();
        if (_jspx_th_nested_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f3);
        return false;
    }

    /**
     * Disables the delete-row button when GrantedTag lets the body through for
     * deleteRowButton.writePrivilege and "false".
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f4 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f4.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f4.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f4.setProperty("deleteRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f4.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f4 = _jspx_th_nested_002dpriv_005fgranted_005f4.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f4);
        return false;
    }

    /**
     * Writes the text keyed by deleteRowButton.labelRes, without checking here that the key is
     * set.
     */
    private boolean _jspx_meth_nested_005fmessage_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f4 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f4.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f4.setProperty("deleteRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f4 = _jspx_th_nested_005fmessage_005f4.doStartTag();
        if (_jspx_th_nested_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f4);
        return false;
    }

    /**
     * Same check as granted_005f4, for a second place on the delete-row button.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f5(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f5 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f5.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f5.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f5.setProperty("deleteRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f5.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f5 = _jspx_th_nested_002dpriv_005fgranted_005f5.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f5);
        return false;
    }

    /**
     * The property has no prefix, so imageURL is read from whatever bean the enclosing nested tag
     * points at.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f2.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f2.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f2.setProperty("imageURL");
        int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
        if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
        return false;
    }

    /**
     * Title for a control one level deeper than the row buttons, shown by the extra tab. It reads
     * labelRes straight from the current nested bean.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f9(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f9 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f9.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f9.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f9.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f9 = _jspx_th_nested_005fnotEmpty_005f9.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f9 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\ttitle=\"");
                if (_jspx_meth_nested_005fmessage_005f5(_jspx_th_nested_005fnotEmpty_005f9, pageContext))
                    return true;
                out.write("\"\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f9);
        return false;
    }

    /**
     * The value of labelRes is the message key, and the output sits between the title quotes.
     */
    private boolean _jspx_meth_nested_005fmessage_005f5(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f5 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f5.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f5.setProperty("labelRes");
        int _jspx_eval_nested_005fmessage_005f5 = _jspx_th_nested_005fmessage_005f5.doStartTag();
        if (_jspx_th_nested_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f5);
        return false;
    }

    /**
     * Disables the current control when GrantedTag lets the body through for writePrivilege and
     * "false". The property is read from the current nested bean, not from a button.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f7(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f7 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f7.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f7.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f7.setProperty("writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f7.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f7 = _jspx_th_nested_002dpriv_005fgranted_005f7.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f7 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f7.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f7);
        return false;
    }

    /**
     * Writes the text keyed by labelRes on the current nested bean, without checking here that the
     * key is set.
     */
    private boolean _jspx_meth_nested_005fmessage_005f6(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f6 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f6.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f6.setProperty("labelRes");
        int _jspx_eval_nested_005fmessage_005f6 = _jspx_th_nested_005fmessage_005f6.doStartTag();
        if (_jspx_th_nested_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f6);
        return false;
    }

    /**
     * Same check as granted_005f7, for a second place on the current control.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f8(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f8 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f8.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f8.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f8.setProperty("writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f8.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f8 = _jspx_th_nested_002dpriv_005fgranted_005f8.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f8 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f8);
        return false;
    }

    /**
     * The dotted property writes dataLabel from the bean held in currentView.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f3.setProperty("currentView.dataLabel");
        int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
        if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
        return false;
    }

    /**
     * A fixed key looked up in the message resources. It is not resolved through any nested bean.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f0.setKey("com.ixdaria.atl.jsp.LabelInfo.Search");
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Same fixed key as bean_005fmessage_005f0, drawn from the same pool.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f1.setKey("com.ixdaria.atl.jsp.LabelInfo.Search");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Fixed key for the filter section heading.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f2.setKey("com.ixdaria.atl.jsp.listTable.Filter.Heading");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Writes fc's resource-keyed label only when fc.labelRes is not empty. The name "fc" makes the
     * bean be looked up by name instead of taken from the enclosing nested bean.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f10(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f10 = (NestedNotEmptyTag) namedNotEmptyTagPool
                .get(NestedNotEmptyTag.class);
        // Drawn from the named pool because setName is called. A handler from notEmptyTagPool
        // would not carry this name.
        _jspx_th_nested_005fnotEmpty_005f10.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f10.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f10.setName("fc");
        _jspx_th_nested_005fnotEmpty_005f10.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f10 = _jspx_th_nested_005fnotEmpty_005f10.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f10 != Tag.SKIP_BODY) {
            do {
                // The body is only the message, with no surrounding text, so an empty labelRes
                // writes nothing.
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEmpty_005f10, pageContext))
                    return true;
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f10.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        namedNotEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f10);
        return false;
    }

    /**
     * With name and property set and no key, the message key is read from fc.labelRes.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) namedBeanMessageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f3.setName("fc");
        _jspx_th_bean_005fmessage_005f3.setProperty("labelRes");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        namedBeanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Tests the same fc.labelRes as notEmpty_005f10 with the opposite outcome. When labelRes is
     * empty, fc.dynamicLabel is written instead, so at most one of the two label sources is
     * written.
     */
    private boolean _jspx_meth_nested_005fempty_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:empty
        NestedEmptyTag _jspx_th_nested_005fempty_005f3 = (NestedEmptyTag) emptyTagPool2
                .get(NestedEmptyTag.class);
        // Like the notEmpty above, it reads the bean named "fc", so the two checks always agree on
        // which bean they test.
        _jspx_th_nested_005fempty_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fempty_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fempty_005f3.setName("fc");
        _jspx_th_nested_005fempty_005f3.setProperty("labelRes");
        int _jspx_eval_nested_005fempty_005f3 = _jspx_th_nested_005fempty_005f3.doStartTag();
        if (_jspx_eval_nested_005fempty_005f3 != Tag.SKIP_BODY) {
            do {
                if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fempty_005f3, pageContext))
                    return true;
                int evalDoAfterBody = _jspx_th_nested_005fempty_005f3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fempty_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        emptyTagPool2.reuse(_jspx_th_nested_005fempty_005f3);
        return false;
    }

    /**
     * Writes fc.dynamicLabel. Its pool is separate from writeTagPool because this handler carries
     * the name "fc".
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) namedWriteTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f4.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f4.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f4.setName("fc");
        _jspx_th_nested_005fwrite_005f4.setProperty("dynamicLabel");
        int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
        if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        namedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
        return false;
    }

    /**
     * Fixed key for the view name label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f4.setKey("com.ixdaria.atl.jsp.LabelInfo.ViewName");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Writes id from the current nested bean.
     */
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f5.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f5.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f5.setProperty("id");
        int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
        if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
        return false;
    }
}
