package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

/**
 * Page class for the editPreemptedBSetTab1 view. Each private method renders one tag and returns
 * true when that tag ended with SKIP_PAGE, so the caller must stop rendering the rest of the page.
 */
public final class editPreemptedBSetTab1_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Handler pools, one per handler class and attribute set. A handler is taken with get() and
   * handed back with reuse() only after its doEndTag() has completed normally.
   */
  private TagHandlerPool equalTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool passwordTagPool;
  private TagHandlerPool jsMessageTagPool;
  private TagHandlerPool beanWriteTagPool;

  private boolean _jspx_meth_bean_005fmessage_005f88(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
    tag1.doStartTag();
    // 5 is Tag.SKIP_PAGE. Returning true here makes every enclosing method return true in turn,
    // and the handler is not given back to the pool on that path.
    if (tag1.doEndTag() == 5) {
      return true;
    }
    // The handler goes back to the pool only after it has finished, so the next get() never
    // receives one that is still in use.
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f89(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f90(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.Mobile");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f40(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // Starts a nested scope. The nest opened inside it resolves its properties relative to
    // "general".
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    // 0 is SKIP_BODY, so the body is not written at all. 1 is EVAL_BODY_INCLUDE, so the body goes
    // straight to the page writer. Any other value (2, EVAL_BODY_BUFFERED) needs a body buffer.
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        // Points the local writer at the pushed BodyContent, so the body text below is captured by
        // the tag instead of going to the page.
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t");
        // A true result from the child means the page was told to skip. It is passed up at once
        // without finishing this tag.
        if (_jspx_meth_nested_005fnest_005f41(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        // Must balance the startBufferedBody call above. Without it, later output would keep going
        // into this tag's buffer.
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f41(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // Nested inside "general", so the writes below read general.mobile.hwId and
    // general.mobile.hwDisplayName.
    tag1.setProperty("mobile");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
        if (_jspx_meth_bean_005fmessage_005f91(tag1, context)) {
          return true;
        }
        out.write("<br>\r\n");
        // Writes the value of hwId relative to the enclosing nest. Under "general" then "mobile",
        // that path is general.mobile.hwId.
        if (_jspx_meth_nested_005fwrite_005f6(tag1, context)) {
          return true;
        }
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f92(tag1, context)) {
          return true;
        }
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fwrite_005f7(tag1, context)) {
          return true;
        }
        out.write("\r\n\r\n");
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f91(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f6(JspTag tag, PageContext context) {
    PageContext context1 = context;
    NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("hwId");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    writeTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f92(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f7(JspTag tag, PageContext context) {
    PageContext context1 = context;
    NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // Resolves to general.mobile.hwDisplayName through the two enclosing nests.
    tag1.setProperty("hwDisplayName");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    writeTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fequal_005f58(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // The container is rendered only when this property, relative to the enclosing nest, compares
    // equal to the string "true". Any other value, including false, leaves the whole section out.
    tag1.setProperty("general.cloudFileBackup.enableRead");
    tag1.setValue("true");
    // This conditional never pushes a body buffer, so its body is written directly to the page
    // writer.
    if (tag1.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f93(tag1, context)) {
          return true;
        }
        out.write("</h3>\r\n\t\t\t");
        // Opens "general" and then "cloudFileBackup", so the included page resolves its nested
        // properties under general.cloudFileBackup.
        if (_jspx_meth_nested_005fnest_005f42(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t</div>\r\n\t");
      } while (tag1.doAfterBody() == 2);
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f93(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f42(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f43(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f43(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("cloudFileBackup");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t\t");
        // The included page is rendered inside the current nest and writes to the current writer.
        // Passing false means the writer is not flushed before the include.
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp",
            out, false);
        out.write("\r\n\t\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Same two-level pattern as the cloud file backup section. It opens "general" and then a
   * sub-property, and includes a page inside that scope.
   */
  private boolean _jspx_meth_nested_005fnest_005f44(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f45(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f45(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("office365");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t\t");
        // Runs inside general.office365, so the included page's nested properties resolve there.
        JspRuntimeLibrary.include(request, response,
            "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
        out.write("\r\n\t\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f46(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f47(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fnest_005f47(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // The included gws.jsp resolves its nested properties under general.gws.
    tag1.setProperty("gws");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t\t");
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
        out.write("\r\n\t\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f94(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag tag, PageContext context) {
    PageContext context1 = context;
    // This is a different handler class from the Struts MessageTag, so it has its own pool.
    // Instances of the two classes are never mixed.
    com.ixdaria.atl.taglib.javascript.MessageTag tag1 = (com.ixdaria.atl.taglib.javascript.MessageTag) jsMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("GLOBAL.General.Yes");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    jsMessageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag tag, PageContext context) {
    PageContext context1 = context;
    com.ixdaria.atl.taglib.javascript.MessageTag tag1 = (com.ixdaria.atl.taglib.javascript.MessageTag) jsMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("GLOBAL.General.No");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    jsMessageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fwrite_005f8(JspTag tag, PageContext context) {
    PageContext context1 = context;
    NestedWriteTag tag1 = (NestedWriteTag) beanWriteTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // Names the bean explicitly, so general.type is read from EditBackupSetBean rather than from
    // the enclosing nest.
    tag1.setName("EditBackupSetBean");
    tag1.setProperty("general.type");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    beanWriteTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fequal_005f63(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    // The enforceWinUserAuth() call is written only when winAuthCompulsory equals "true".
    // Otherwise nothing is written in its place.
    tag1.setProperty("winAuthCompulsory");
    tag1.setValue("true");
    if (tag1.doStartTag() != 0) {
      do {
        out.write("\r\n\t\tenforceWinUserAuth();\r\n\t\t");
      } while (tag1.doAfterBody() == 2);
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_005fequal_005f64(JspTag tag, PageContext context) {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("enabled");
    // The written text is only an attribute fragment with no surrounding whitespace, so the
    // element stays in the markup but is hidden when enabled equals "false".
    tag1.setValue("false");
    if (tag1.doStartTag() != 0) {
      do {
        out.write("style=\"display:none\"");
      } while (tag1.doAfterBody() == 2);
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f95(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f96(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f97(JspTag tag, PageContext context) {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f11(JspTag tag, PageContext context) {
    PageContext context1 = context;
    PasswordTag tag1 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("password");
    // The size attribute is given as a string, like every other tag attribute set here.
    tag1.setSize("50");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(tag1);
    return false;
  }
}
