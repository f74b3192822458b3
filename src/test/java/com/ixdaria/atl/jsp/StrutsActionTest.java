package com.ixdaria.atl.jsp;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Proxy;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

class StrutsActionTest
{
    /** A session that holds no attributes, as for a user whose restrictions were never stored. */
    private static HttpServletRequest requestWithEmptySession()
    {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(StrutsActionTest.class.getClassLoader(),
                new Class<?>[] { HttpSession.class }, (p, m, a) -> null);
        return (HttpServletRequest) Proxy.newProxyInstance(StrutsActionTest.class.getClassLoader(),
                new Class<?>[] { HttpServletRequest.class },
                (p, m, a) -> "getSession".equals(m.getName()) ? session : null);
    }

    @Test
    void readRestrictionsWithoutStoredMapMeanNoRestriction()
    {
        StrutsAction<?> action = new StrutsAction<>();
        HttpServletRequest request = requestWithEmptySession();

        assertSame(IConstant.NO_VIEW_ACCESS_RESTRICTION,
                action.getRestrictions(request, "SomeView", IConstant$EditType.READ, IConstant$RestrictionType.VALUE));
        assertSame(IConstant.NO_VIEW_ACCESS_RESTRICTION,
                action.getRestrictions(request, "SomeView", IConstant$EditType.READ));
    }
}
