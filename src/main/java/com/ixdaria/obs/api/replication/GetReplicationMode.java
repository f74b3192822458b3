/*
 * Reports the server's replication mode as a single Replication element in XML. execute checks the
 * system password from the request. It then derives Mode from whether V6 replication is enabled
 * and from the sender's state, and adds File when the sender has a source. Any exception is
 * written as an err element instead.
 */
package com.ixdaria.obs.api.replication;

import com.ixdaria.afc.bfs.rps.SenderConfig;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class GetReplicationMode extends com.ixdaria.obs.api.ApiStructsAction
{
    /**
     * Returns null because the reply is written directly to the response, not through a Struts
     * forward.
     */
    @Override
    public ActionForward execute( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
    {
        try
        {
            response.setContentType("text/xml");

            OutputStream outs = null;
            Writer writer = null;

            try
            {
                // A 512-byte buffer sits between the UTF-8 writer and the response stream.
                outs = new BufferedOutputStream(response.getOutputStream(), 512);
                writer = new OutputStreamWriter(outs, "UTF8");

                // check for proper parameters
                JSONObject input = new JSONObject();

                input.put("SysUser", request.getParameter("SysUser"));
                input.put("SysPwd", request.getParameter("SysPwd"));
                // If this check throws, no Replication element is built and the catch below writes
                // the err element.
                checkSysPwd(request);

                StringBuffer buffer = new StringBuffer("");

                buffer.append("<Replication");

                boolean isV6RpsEnabled = ServerConfig.getReplicationSettings().isEnableV6Replication();

                SenderConfig sc = ServerConfig.getRpsSender();
                // With V6 replication off, Mode is DISABLED and the sender's state and source are
                // not consulted, so no File attribute appears.
                if (!isV6RpsEnabled)
                {
                    buffer.append(getAttrib("Mode", "DISABLED"));
                }
                else
                {
                    // State 1 maps to SYNC, 2 to LOGGING and any other value to UNSYNC. For
                    // example, state 2 with a non-empty source gives Mode LOGGING plus File set to
                    // that source. A null or empty source omits File in every mode.
                    if (sc.getState() == 1)
                    {
                        buffer.append(getAttrib("Mode", "SYNC"));
                        if (sc.getSource() != null && !("".equals(sc.getSource())))
                        {
                            buffer.append(getAttrib( "File", sc.getSource() ) );
                        }
                    }
                    else if (sc.getState() == 2)
                    {
                        buffer.append(getAttrib("Mode", "LOGGING"));
                        if (sc.getSource() != null && !("".equals(sc.getSource())))
                        {
                            buffer.append(getAttrib( "File", sc.getSource() ) );
                        }
                    }
                    else
                    {
                        buffer.append(getAttrib("Mode", "UNSYNC"));
                        if (sc.getSource() != null && !("".equals(sc.getSource())))
                        {
                            buffer.append(getAttrib( "File", sc.getSource() ) );
                        }
                    }
                }
                buffer.append("/>");

                writer.write(buffer.toString());
            }
            catch ( Exception e )
            {
                writer.write(MessageFormat.format("<err>{0}</err>", e.getMessage()));
            }
            finally
            {
                // The writer is closed before outs so its pending characters are flushed into the
                // buffered stream first.
                if (writer != null)
                {
                    writer.close();
                }
                if (outs != null)
                {
                    outs.close();
                }
            }

            return null;
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
