/*
 * Lets the Struts commons handler parse the multipart request first, then walks the servlet
 * container's parts. Each part that carries a submitted file name is stored in the handler's
 * element map as an UploadedFile under its part name. Parts without a file name are left as the
 * parent parsed them.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.Part;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import org.apache.struts.upload.CommonsMultipartRequestHandler;

/**
 * Extends CommonsMultipartRequestHandler to also register the uploaded file parts
 * returned by HttpServletRequest#getParts() as request elements.
 */
public class MultipartRequestHandler extends CommonsMultipartRequestHandler implements IEntity
{
    @Override
    public void handleRequest(HttpServletRequest request) throws ServletException
    {
        // Must run first: the parent fills the element map that the loop below adds to, and a put
        // with the same part name replaces the parent's entry.
        super.handleRequest(request);
        
        HashMap<String, Object> elements = super.getAllElements();
        
        try
        {
            Collection<Part> requestParts = request.getParts();
            
            if (requestParts != null)
            {
                for (Part part : requestParts)
                {
                    if (part != null && part.getSubmittedFileName() != null)
                    {
                        // handle regular form file uploads.
                        elements.put(part.getName(), new UploadedFile(part));
                    }
                }
            }
        }
        catch (IOException e)
        {
            // Only IOException is wrapped; a ServletException from getParts propagates unchanged.
            throw new ServletException("Error when handling form files.", e);
        }
    }
}
