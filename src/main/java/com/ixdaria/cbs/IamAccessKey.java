/*
 * Holds one IAM access key read from an XML element. The constructor walks the element's direct
 * children and copies the text of each known child into the matching field, and the getters and
 * toString expose what was read.
 */
package com.ixdaria.cbs;

import java.util.Enumeration;

public class IamAccessKey
{
    private String accessKeyId;
    private String secretAccessKey;
    private String userName;
    private String status;

    public IamAccessKey(XmlNode node)
    {
        // Only the first child of each element is read as its text, and an element with no
        // children sets its field to null. Unknown names are ignored, so fields that never appear
        // stay null.
        Enumeration children = node.getChildren();
        while (children.hasMoreElements())
        {
            XmlNode child = (XmlNode)children.nextElement();
            String name = child.getName();
            Enumeration elements = child.getChildren();
            String value =
                elements.hasMoreElements() ? ((XmlNode)elements.nextElement()).getText()
                    : null;
            if ("AccessKeyId".equals(name))
            {
                accessKeyId = value;
            }
            else if ("SecretAccessKey".equals(name))
            {
                secretAccessKey = value;
            }
            else if ("UserName".equals(name))
            {
                userName = value;
            }
            else if ("Status".equals(name))
            {
                status = value;
            }
        }
    }

    public String getAccessKeyId()
    {
        return accessKeyId;
    }

    public String getSecretAccessKey()
    {
        return secretAccessKey;
    }

    @Override
    public String toString()
    {

        return "[AccessKey] sAccessKeyId = " + accessKeyId +
            ", sSecretAccessKey = " + secretAccessKey +
            ", sUserName = " + userName +
            ", sStatus = " + status;
    }

}
