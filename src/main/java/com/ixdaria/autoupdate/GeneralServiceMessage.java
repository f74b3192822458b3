package com.ixdaria.autoupdate;

import org.jdom.Element;

/**
 * A GeneralServiceMessage is the request and response data interface of the
 * services. The attributes of a service request establish the nature
 * of the request. (e.g. Poll or Do is the 'action' of a request.) The argument
 * and reply form the data of the messages.
 */
public class GeneralServiceMessage extends ProtocolMessage
{
	private String action;				// "poll" or "do"
	private String command;				// The command
	private boolean approved;			// Whether the request is approved
	private boolean polled;				// Whether the request was polled
	private long timeout;				// Time at which the poll expires
	private String argument;			// Arguments of the command
	private String reason;				// Reason if rejected
	private String reply;				// Reply to the request
	private String description;			// Description of the reason if
										// rejected

	public GeneralServiceMessage(String action, String command)
	{
		this.action = action.equals("do") ? "do" : "poll";
		this.command = command;
		approved = false;
		polled = false;
		timeout = 0;
		argument = "";
		reason = "";
		reply = "";
		description = "";
	}

	/**
	 * Return the static type of the ProtocolMessage
	 */
	@Override
	public String getType()
	{
		return "GeneralServiceMessage";
	}

	/**
	 * Check if Poll action
	 */
	public boolean isPoll()
	{
		return action.equals("poll");
	}

	/**
	 * Check if Do action
	 */
	public boolean isDo()
	{
		return action.equals("do");
	}
	/**
	 * Return the Action
	 */
	public String getAction()
	{
		return action;
	}

	/**
	 * Returned the Command
	 */
	public String getCommand()
	{
		return command;
	}

	/**
	 * Check if the Request is approved
	 */
	public boolean isApproved()
	{
		return approved;
	}

	/**
	 * Check if the Request is polled
	 */
	public boolean isPolled()
	{
		return polled;
	}
	/**
	 * Return the Argument
	 */
	public String getArgument()
	{
		return argument;
	}

	/**
	 * Return the Reply
	 */
	public String getReply()
	{
		return reply;
	}

	/**
	 * Set Approved
	 */
	public void setApproved(boolean approve)
	{
		approved = approve;
	}

	/**
	 * Set Polled
	 */
	public void setPolled(boolean polled)
	{
		this.polled = polled;
	}

	/**
	 * Set time if polled
	 */
	public void setTimeout(long time)
	{
		timeout = time;
	}

	/**
	 * Set Argument
	 */
	public void setArgument(String args)
	{
		argument = args;
	}

	/**
	 * Set Reply
	 */
	public void setReply(String reply)
	{
		this.reply = reply;
	}

	/**
	 * Set Reason
	 */
	public void setReason(String reason)
	{
		this.reason = reason;
	}

	/**
	 * Set Description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * Convert the message into a JDOM element.
	 */
	public Element toElement()
	{
		Element element = new Element("GeneralServiceMessage");
		element.setAttribute("action", action);
		element.setAttribute("command", command);
		element.setAttribute("approve", String.valueOf(approved));
		element.setAttribute("polled", String.valueOf(polled));
		element.setAttribute("timeout", String.valueOf(timeout));
		if (!argument.equals(""))
		{
			Element eArgument = new Element("argument");
			eArgument.setText(argument);
			element.addContent(eArgument);
		}
		if (!reason.equals(""))
		{
			Element eReason = new Element("reason");
			eReason.setText(reason);
			element.addContent(eReason);
		}
		if (!reply.equals(""))
		{
			Element eReply = new Element("reply");
			eReply.setText(reply);
			element.addContent(eReply);
		}
		if (!description.equals(""))
		{
			Element eDescription = new Element("description");
			eDescription.setText(description);
			element.addContent(eDescription);
		}

		return element;
	}

	/**
	 * Populate the message from a JDOM element, validating its attributes.
	 */
	public void fromElement(Element element) throws ConnectionException2
	{
		if (!element.getName().equals("GeneralServiceMessage")) throw new ConnectionException2("The root TAG of this element should be GeneralServiceMessage");

		action = element.getAttributeValue("action");
		if (action == null) throw new ConnectionException2("Attribute <action> not set");
		if (!action.equals("poll") && !action.equals("do")) throw new ConnectionException2("Attribute <action> value invalid");

		command = element.getAttributeValue("command");
		if (command == null) throw new ConnectionException2("Attribute <command> not set");
		if (command.equals("")) throw new ConnectionException2("Attribute <command> value invalid");

		String b = element.getAttributeValue("approve");
		if (b == null) throw new ConnectionException2("Attribute <approve> not set");
		b = b.toLowerCase();
		if (!b.equals("true") && !b.equals("false")) throw new ConnectionException2("Attribute <approve> value invalid");
		approved = b.equals("true");

		b = element.getAttributeValue("polled");
		if (b == null) throw new ConnectionException2("Attribute <polled> not set");
		b = b.toLowerCase();
		if (!b.equals("true") && !b.equals("false")) throw new ConnectionException2("Attribute <polled> value invalid");
		polled = b.equals("true");

		String ts = element.getAttributeValue("timeout");
		if (ts == null) throw new ConnectionException2("Attribute <timeout> not set");
		if (ts.equals("")) throw new ConnectionException2("Attribute <timeout> value invalid");
		try
		{
			timeout = Long.parseLong(ts);
		}
		catch(NumberFormatException ne)
		{
			throw new ConnectionException2("Attribute <timeout> value invalid");
		}

		Element subElement = element.getChild("argument");
		if (subElement == null)
		{
			argument = "";
		}
		else
		{
			argument = subElement.getText();
		}

		subElement = element.getChild("reason");
		if (subElement == null)
		{
			reason = "";
		}
		else
		{
			reason = subElement.getText();
		}
		subElement = element.getChild("reply");
		if (subElement == null)
		{
			reply = "";
		}
		else
		{
			reply = subElement.getText();
		}

		subElement = element.getChild("description");
		if (subElement == null)
		{
			description = "";
		}
		else
		{
			description = subElement.getText();
		}
	}

	/**
	 * Request rejected due to unavailability of the requested command
	 * or not processable
	 */
	static public GeneralServiceMessage rejectRequest(GeneralServiceMessage request)
	{
		String action = request.getAction();
		String command = request.getCommand();
		GeneralServiceMessage response = new GeneralServiceMessage(action, command);
		response.setApproved(false);
		response.setPolled(false);
		response.setTimeout(System.currentTimeMillis());
		response.setReason("Undefined Action/Command");
		response.setDescription("Please make sure you are using the proper namespace of XCE type");
		return response;
	}
}
