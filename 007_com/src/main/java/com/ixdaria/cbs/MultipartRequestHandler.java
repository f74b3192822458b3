/*
 * Adds file uploads parsed by the servlet container to the form elements that the Struts commons
 * handler collects. The superclass parses the request first. Then each part with a submitted file
 * name is wrapped in a FormFileUpload and put, under its part name, into the map returned by
 * getAllElements.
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

public class MultipartRequestHandler extends CommonsMultipartRequestHandler implements IEntity
{
    @Override
    public void handleRequest(HttpServletRequest request) throws ServletException
    {
        super.handleRequest(request);

        HashMap hashmap = super.getAllElements();

		try {
			// add the handling for FormFiles
			Collection<Part> allParts = request.getParts();
			if (allParts != null)
			{
				for (Part part : allParts)
				{
					// Parts with no submitted file name are left as plain fields; a repeated part
					// name overwrites the earlier entry.
					if (part != null && part.getSubmittedFileName() != null)
					{
						// is form file
						hashmap.put(part.getName(), new FormFileUpload(part));
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new ServletException("Error when handling form files.", e);
		}
    }
}
