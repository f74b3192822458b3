/*
 * Holds an IAM user read from an XML element and builds the JSON policy document attached to such
 * users. The constructor fills path, ARN, user name and user ID the same way IamAccessKey does.
 * buildPolicyDocument is static, so it needs no parsed user.
 */
package com.ixdaria.cbs;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class IamUser
{
    private String path;
    private String arn;
    private String userName;
    private String userId;

    public IamUser(XmlNode node)
    {
        // Each direct child's first child supplies the text, and a child with no content sets its
        // field to null. Unrecognised names change nothing, and a repeated name overwrites the
        // earlier value.
        Enumeration children = node.getChildren();
        while (children.hasMoreElements())
        {
            XmlNode child = (XmlNode)children.nextElement();
            String name = child.getName();
            Enumeration elements = child.getChildren();
            String value =
                elements.hasMoreElements() ? ((XmlNode)elements.nextElement()).getText()
                    : null;
            if ("Path".equals(name))
            {
                path = value;
            }
            else if ("Arn".equals(name))
            {
                arn = value;
            }
            else if ("UserName".equals(name))
            {
                userName = value;
            }
            else if ("UserId".equals(name))
            {
                userId = value;
            }
        }
    }

    public static String buildPolicyDocument(String bucketName, boolean deny)
    {
        JSONObject jobj = new JSONObject();
        jobj.put("Version", "2012-10-17");

        List<JSONObject> statement = new LinkedList<>();
        JSONObject objectStatement = new JSONObject();
        objectStatement.put("Effect", "Allow");
        objectStatement.put("Action", "s3:GetObject");
        objectStatement.put("Resource", "arn:aws:s3:::" + bucketName + "/*");
        statement.add(objectStatement);

        JSONObject bucketListStatement = new JSONObject();
        bucketListStatement.put("Effect", "Allow");
        bucketListStatement.put("Action", "s3:ListBucket");
        bucketListStatement.put("Resource", "arn:aws:s3:::" + bucketName);
        statement.add(bucketListStatement);

        JSONObject getBucketLocationStatement = new JSONObject();
        getBucketLocationStatement.put("Effect", "Allow");
        List<String> actions = new LinkedList<>();
        actions.add("s3:GetBucketLocation");
        actions.add("s3:ListAllMyBuckets");
        // A list value becomes a JSON array, so this one statement grants both actions on the
        // bucket ARN.
        getBucketLocationStatement.put("Action", actions);
        getBucketLocationStatement.put("Resource", "arn:aws:s3:::" + bucketName);
        statement.add(getBucketLocationStatement);

        JSONObject writeAccessStatement = new JSONObject();
        writeAccessStatement.put("Effect", deny ? "Deny" : "Allow");
        actions = new LinkedList<>();
        actions.add("s3:PutObject");
        actions.add("s3:DeleteObject");
        writeAccessStatement.put("Action", actions);
        // A deny applies to every bucket in the account; an allow applies only to the objects of
        // bucketName.
        writeAccessStatement.put("Resource",
            deny ? "arn:aws:s3:::*" : "arn:aws:s3:::" + bucketName + "/*");
        statement.add(writeAccessStatement);

        jobj.put("Statement", statement);

        // The statements keep the order in which they were added to the LinkedList.
        return jobj.toString();
    }

    public String getUserName()
    {
        return userName;
    }

    @Override
    public String toString()
    {
        return "[IAMUser] sPath = " + path + ", sArn = " + arn +
            ", sUserName = " + userName +
            ", sUserId = " + userId;
    }

}
