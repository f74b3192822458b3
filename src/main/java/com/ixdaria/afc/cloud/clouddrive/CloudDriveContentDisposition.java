/*
 * Copies a form-data content disposition and renders it as only type, name and filename, e.g.
 * form-data; name="content"; filename="a.txt", leaving out the dates and size the copy carries.
 */
package com.ixdaria.afc.cloud.clouddrive;

import com.sun.jersey.core.header.FormDataContentDisposition;

public class CloudDriveContentDisposition extends FormDataContentDisposition {

	public CloudDriveContentDisposition(FormDataContentDisposition other) {
        super(other.getType(), other.getName(), other.getFileName(),
        		other.getCreationDate(), other.getModificationDate(), other.getReadDate(), other.getSize());
	}

    @Override
   	protected StringBuilder toStringBuffer() {
           return new StringBuilder().append(getType())
           			.append("; name=\"").append(getName()).append("\"")
           			.append("; filename=\"").append(getFileName()).append("\"");
       }
}
