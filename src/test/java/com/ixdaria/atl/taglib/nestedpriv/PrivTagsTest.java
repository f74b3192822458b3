package com.ixdaria.atl.taglib.nestedpriv;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.Map;

import jakarta.servlet.Servlet;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.struts.taglib.html.BaseHandlerTag;
import org.junit.jupiter.api.Test;

class PrivTagsTest
{
    /** A stand-in whose methods answer {@code value} for the method named {@code name}, else nothing. */
    private static <T> T stub(Class<T> type, String name, Object value)
    {
        return type.cast(Proxy.newProxyInstance(PrivTagsTest.class.getClassLoader(), new Class<?>[] { type },
                (p, m, a) -> m.getName().equals(name) ? value : m.getReturnType() == boolean.class ? false : null));
    }

    /** Renders the tag for a session that holds no privileges, so its write check fails. */
    private static String render(BaseHandlerTag tag) throws Exception
    {
        ServletConfig config = stub(ServletConfig.class, "getServletContext", stub(ServletContext.class, "", null));
        PageContext pc = new JspFactoryImpl().getPageContext(stub(Servlet.class, "getServletConfig", config),
                stub(HttpServletRequest.class, "getSession", stub(HttpSession.class, "", null)),
                stub(HttpServletResponse.class, "", null), null, false, 0, true);
        StringWriter out = new StringWriter();
        pc.pushBody(out);
        pc.setAttribute("form", Map.of("items", new String[0]));
        tag.setPageContext(pc);
        tag.doStartTag();
        tag.doEndTag();
        return out.toString();
    }

    @Test
    void multiboxWithoutWritePrivilegeRendersDisabled() throws Exception
    {
        MultiboxTag tag = new MultiboxTag();
        tag.setName("form");
        tag.setProperty("items");
        tag.setValue("a");
        tag.setWritePrivileges("EDIT");
        assertTrue(render(tag).contains("disabled"));
    }

    @Test
    void submitWithoutWritePrivilegeRendersDisabled() throws Exception
    {
        SubmitTag tag = new SubmitTag();
        tag.setWritePrivileges("EDIT");
        assertTrue(render(tag).contains("disabled"));
    }
}
