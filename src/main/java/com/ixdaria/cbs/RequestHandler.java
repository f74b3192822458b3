package com.ixdaria.cbs;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Hook for inspecting an incoming servlet request.
 */
public class RequestHandler {

    /**
     * Handles the incoming HttpRequest as needed.
     *
     * @param   request
     *          the request object to inspect.
     */
    public void handle(HttpServletRequest request) {
        // do nothing by default.
    }
}
