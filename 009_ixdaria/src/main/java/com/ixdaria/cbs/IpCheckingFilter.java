/*
 * Checks every request passing through the filter in two independent ways, each switched on by
 * DestinationManager security settings. The first compares the address stored as loginIP in the
 * session with the caller's current address; on a mismatch it logs, invalidates the session and
 * redirects to the logon page. The second counts responses with status 400 to 599 per client
 * address in a shared concurrent map and answers 403 once an address has 100 of them. Entries with
 * no error for five minutes are purged, at most once a minute. The address resolved by the first
 * check is reused as the client key by the second.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IpCheckingFilter implements Filter
{
    /**
     * Error counts keyed by client address and shared by all request threads; each ErrorRecord
     * holds an atomic errorCount and the time of the last error.
     */
    private final Map<String, ErrorRecord> ipErrorRecords = new ConcurrentHashMap<String, ErrorRecord>();
    /**
     * Starts at -1 so the first request with the DDoS check on runs a cleanup, which then
     * schedules the next one a minute later.
     */
    private long                           nextCleanupTime = -1;

    @Override
    public void init(FilterConfig filterConfig)
    {
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public void doFilter(ServletRequest p_askReq, ServletResponse p_askRes, FilterChain chain) throws IOException, ServletException
    {
        // Set only when the hijack check runs; the DDoS block below resolves the address itself
        // when this is still null.
        String proxyIP = null;
        
        if (DestinationManager.getSecuritySettings().isPreventSessionHijackingEnabled())
        {
            if (p_askReq instanceof HttpServletRequest)
            {
                HttpServletRequest httpServletRequest = (HttpServletRequest) p_askReq;
                // getSession() creates a session when none exists. Such a session has no loginIP,
                // so the comparison below is skipped.
                HttpSession session = httpServletRequest.getSession();
                String loginIP = (String) session.getAttribute("loginIP");
                String currentIP = Util.getRemoteAddr(p_askReq);
                proxyIP = Util.getRemoteAddr(p_askReq, true);

                if (DebugFlags.debugLoginIp)
                {
                    String sDebugLog = "LoginIP: " + loginIP + "; CurrentIP: " + currentIP + "; ResolveProxyIP: " + proxyIP;
                    ServerContext.getLogWriter().writeLog("[Debug:LoginIp] " + sDebugLog, "", "", SystemLog.Type.SystemInfo);
                }

                // Check IP if we are not in localhost environment.
                if ((loginIP != null) && !Util.isLocalHost(currentIP))
                {
                    boolean isIpMatched;
                    String currentName, logMsg;
                    
                    // The separator is chosen from the stored login address: a dot selects the
                    // dotted four-part form, otherwise a colon selects the colon form. A value
                    // with neither fails the request.
                    if (loginIP.contains("."))
                    {
                        isIpMatched = isIPMatched(loginIP, currentIP, ".");
                    }
                    else if (loginIP.contains(":"))
                    {
                        isIpMatched = isIPMatched(loginIP, currentIP, ":");
                    }
                    else 
                    {
                        throw new ServletException("[IpCheckingFilter.doFilter] Authentication failed. Error: 0x00010003");
                    }
                    
                    if (!isIpMatched)
                    {
                        if (p_askRes instanceof HttpServletResponse)
                        {
                            HttpServletResponse httpServletResponse = (HttpServletResponse) p_askRes;
                            Admin system = (Admin) session.getAttribute("system");
                            User user = (User) session.getAttribute("user");
                            // The logged name prefers the admin in the session, then the user,
                            // else null.
                            currentName = system != null ? system.getName() : (user != null ? user.getName() : null);
                            logMsg = "Name: " + currentName + "; LoginIP: " + loginIP + "; CurrentIP: " + currentIP;
                            ServerContext.getLogWriter().writeLog("[IpCheckingFilter.doFilter] Unmatched IP for the requested session. Invalidated the requested session. " + logMsg,
                                                           currentName, "", SystemLog.Type.SystemInfo);

                            // The old session is invalidated first, then getSession() creates a
                            // fresh one to carry the invalidIP flag to the logon page; the
                            // invalidated session could no longer take the attribute.
                            session.invalidate();
                            ((HttpServletRequest) p_askReq).getSession().setAttribute("invalidIP", true);
                            httpServletResponse.sendRedirect("/cbs/Logon.do");
                            // Returning here skips the rest of the chain and the DDoS accounting
                            // for this request.
                            return;
                        }
                        else
                        {
                            throw new ServletException("[IpCheckingFilter.doFilter] response is not an instance of HttpServletResponse. Error: 0x00010002");
                        }
                    }
                }
            }
            else
            {
                throw new ServletException("[IpCheckingFilter.doFilter] request is not an instance of HttpServletRequest. Error: 0x00010001");
            }
        }
        
        if (DestinationManager.getSecuritySettings().isPreventDDOSEnabled())
        {
            // Runs before the lookup, so an address whose errors are older than five minutes is
            // already unblocked for this request.
            cleanOldEntries();

            // The client key comes from the hijack check's address, then from a fresh resolution
            // with the same flag, and finally from the other form.
            String clientIP = proxyIP;

            if (clientIP == null)
            {
                clientIP = Util.getRemoteAddr(p_askReq, true);
            }

            if (clientIP == null)
            {
                clientIP = Util.getRemoteAddr(p_askReq, false);
            }

            if (isBlocked(clientIP))
            {
                // Blocked requests get 403 and never reach the chain, so they add no errors and
                // their record ages out five minutes after its last counted error.
                HttpServletResponse httpServletResponse = (HttpServletResponse) p_askRes;
                httpServletResponse.setStatus(HttpServletResponse.SC_FORBIDDEN);
                p_askRes.getWriter().write("Blocked due to suspicious activity");
                return;
            }
            else if (p_askRes instanceof HttpServletResponse)
            {
                // The wrapper keeps the status set downstream so it can be inspected after the
                // chain returns.
                StatusCapturingResponse wrapper = new StatusCapturingResponse((HttpServletResponse) p_askRes);
                chain.doFilter(p_askReq, wrapper);
                
                // Counts any client or server error status: 404 or 503 adds one, while 399 or 600
                // does not.
                if (wrapper.getStatus() >= 400 && wrapper.getStatus() < 600)
                {
                    recordError(clientIP);
                }
                
                // This return stops the unwrapped chain call below from running a second time.
                return;
                
            }
        }

        // Reached when the DDoS check is off or the response is not an HttpServletResponse.
        chain.doFilter(p_askReq, p_askRes);
    }

    private void recordError(String ip)
    {
        long now = System.currentTimeMillis();

        // putIfAbsent keeps a record another thread may have just created. The record is then read
        // back from the map rather than using the new one, which may have been discarded.
        ipErrorRecords.putIfAbsent(ip, new ErrorRecord(now));
        
        ErrorRecord record = ipErrorRecords.get(ip);

        // The record can be gone if a concurrent cleanup removed it after putIfAbsent; that error
        // is then not counted.
        if(record != null)
        {
            record.errorCount.incrementAndGet();
            record.lastErrorTime = now;
        }
    }

    private boolean isBlocked(String ip)
    {
        if (ip == null)
        {
            return false;
        }

        ErrorRecord record = ipErrorRecords.get(ip);

        if (record == null)
        {
            return false;
        }

        // The 100th recorded error blocks the address. With cleanup at most once a minute and a
        // five-minute expiry, a blocked address is released between five and about six minutes
        // after its last counted error.
        return record.errorCount.get() >= 100;
    }

    private void cleanOldEntries()
    {
        long now = System.currentTimeMillis();

        // Limits the full scan to once per minute; between runs this returns at once.
        if (now < nextCleanupTime)
        {
            return;
        }

        // 300 000 ms is five minutes; entries whose last error is at or before this time are
        // removed.
        long expireTime = now - 300_000;

        // ConcurrentHashMap iterators are weakly consistent and support remove, so other threads
        // keep recording while this scan runs.
        Iterator<Map.Entry<String, ErrorRecord>> it = ipErrorRecords.entrySet().iterator();

        while (it.hasNext())
        {
            Map.Entry<String, ErrorRecord> e = it.next();

            if (e == null || e.getValue().lastErrorTime <= expireTime)
            {
                it.remove();
            }
        }

        // 60 000 ms: the next scan is allowed one minute from now.
        nextCleanupTime = now + 60_000;
    }

    private boolean isIPMatched(String p_sLoginIP, String p_sCurrentIP, String p_sRegEx) throws ServletException
    {
        // A missing stored login address counts as a match; a missing current address fails
        // authentication.
        if (p_sLoginIP == null) return true;
        else if (p_sCurrentIP == null) throw new ServletException("[IpCheckingFilter.doFilter] Authentication failed. Error: 0x00010004");
        
        String[] saLoginToken = StringUtil.split(p_sLoginIP, p_sRegEx);
        String[] saCurrentToken = StringUtil.split(p_sCurrentIP, p_sRegEx);
        int iTotalTokenLength = 0;
        
        // Both addresses must split into the same number of tokens, otherwise authentication
        // fails.
        if ((saLoginToken != null) && (saCurrentToken != null) && saLoginToken.length == saCurrentToken.length)
        {
            if (".".equals(p_sRegEx))
            {
                iTotalTokenLength = saLoginToken.length;
                
                if (iTotalTokenLength == 4)
                {
                    if (StringUtil.isEqual(saLoginToken[0], saCurrentToken[0]) && StringUtil.isEqual(saLoginToken[1], saCurrentToken[1]))
                    {
                        return true;
                    }
                    else 
                    {
                        return false;
                    }
                }
                else 
                {
                    throw new ServletException("[IpCheckingFilter.doFilter] Authentication failed. Error: 0x00010006");
                }
            }
            else 
            {
                // For the colon form, all tokens but the last are compared, so two addresses
                // differing only in the final group match. A single token fails.
                if (saLoginToken.length == 1) throw new ServletException("[IpCheckingFilter.doFilter] Authentication failed. Error: 0x00010007");
                
                for (int i = 0; i < saLoginToken.length - 1; i++)
                {
                    if (StringUtil.isEqual(saLoginToken[i], saCurrentToken[i])) continue;
                    return false;
                }
                
                return true;
            }
        }
        else throw new ServletException("[IpCheckingFilter.doFilter] Authentication failed. Error: 0x00010005");
    }
}
