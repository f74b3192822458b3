package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyBinding;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyConstants;
import com.ixdaria.afc.microsoft.exchange.protocol.property.PropertyValue;
import com.ixdaria.afc.microsoft.exchange.protocol.property.ShortPropertyBinding;
import com.ixdaria.afc.util.FileUtil;

import jakarta.activation.DataHandler;
import jakarta.activation.FileDataSource;
import jakarta.mail.Message;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MimeMessageBuilder
{
	private Message message;
	private InternetAddress sender = null;

	protected MimeMessageBuilder()
	{
		Properties props = new Properties();
		Session session = Session.getInstance(props);
		message = new MimeMessage(session);
	}

	protected void writeMessage(OutputStream out)
		throws Exception
	{
		if(sender != null)
		{
			message.setFrom(sender);
		}
		message.writeTo(out);
	}

	protected boolean applyProperty(PropertyBinding<?> property)
	{
		try
		{
			PropertyValue value = property.getValue();

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.stringTag3098.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof StringValue2))
				{
					throw new Exception("Un-expected mail sender name format. ");
				}

				if(sender == null)
				{
					sender = new InternetAddress();
				}
				sender.setPersonal(((StringValue2)value).getString());
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.stringTag3103.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof StringValue2))
				{
					throw new Exception("Un-expected mail sender address format. ");
				}

				if(sender == null)
				{
					sender = new InternetAddress();
				}
				sender.setAddress(((StringValue2)value).getString());
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.timeTag57.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof TimeValue))
				{
					throw new Exception("Un-expected mail send data format. ");
				}

				message.setSentDate(((TimeValue)value).getDate().toDate());
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.stringTag55.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof StringValue2))
				{
					throw new Exception("Un-expected mail subject format. ");
				}

				String subject = ((StringValue2)value).getString();
				if((subject != null) && subject.startsWith("\u0001\u0001"))
				{
					subject = subject.substring("\u0001\u0001".length());
				}

				if(subject != null)
				{
					message.setSubject(subject);
				}
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.stringTag4096.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof StringValue2))
				{
					throw new Exception("Un-expected mail body format. ");
				}

				InputStream contents = ((StringValue2)value).getInputStream();
				try
				{
					addTextPart(contents, "text/plain", ((StringValue2)value).getCharset());
				}
				finally
				{
					contents.close();
				}
				return true;
			}

			if((property instanceof ShortPropertyBinding) &&
			   PropertyConstants.binaryTag4115.matches(((ShortPropertyBinding)property).getShortTag()))
			{
				if(!(value instanceof BinaryProperty))
				{
					throw new Exception("Un-expected mail body html format. ");
				}

				InputStream contents = ((BinaryProperty)value).getInputStream();
				try
				{
					addTextPart(contents, "text/html", ((BinaryProperty)value).getCharset());
				}
				finally
				{
					contents.close();
				}
				return true;
			}
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}

		return false;
	}

	private Multipart getMultipart()
	{
		try
		{
			Object content = null;
			try
			{
				content = message.getContent();
			}
			catch(Exception e)
			{
				// no content yet, start a new multipart
				if(e.getMessage().contains("No MimeMessage content"))
				{
					content = new MimeMultipart("mixed");
				}
				else
				{
					throw e;
				}
			}

			if((content == null) || !(content instanceof Multipart))
			{
				throw new Exception("Un-expected mail Multipart format. ");
			}

			return (Multipart)content;
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	private void setPartHeaders(MimeBodyPart mbp, String name, String type, String contentId, String charset, String encoding)
		throws Exception
	{
		// set type
		if((type != null) && !"".equals(type))
		{
        	mbp.setHeader("Content-Type", type + (((charset != null) && !"".equals(charset)) ? ("; charset=" + charset) : ""));
		}

		// set name for attachment only
		if((name != null) && !"".equals(name))
		{
			if((contentId != null) && !"".equals(contentId))
			{
				mbp.setHeader("Content-ID", contentId);
				mbp.setHeader("Content-Disposition", "inline;");
			}
			else
			{
				mbp.setHeader("Content-Disposition", "attachment;");
			}
			mbp.setFileName(name);
		}
		else
		{
			mbp.setHeader("Content-Disposition", "inline");
		}

		// set encoding
		if((encoding != null) && !"".equals(encoding))
		{
			mbp.setHeader("Content-Transfer-Encoding", encoding);
		}
	}

	private void addTextPart(InputStream in, String type, String charset)
	{
		try
		{
			if(charset == null)
			{
				throw new Exception("Un-expected mail body charset format. ");
			}

			// setup part
			MimeBodyPart mbp = new MimeBodyPart(new HeaderPrefixedStream(in, type));
			setPartHeaders(mbp, null, type, null, charset, null);

			// add to multipart
			Multipart mp = getMultipart();
			mp.addBodyPart(mbp);
			message.setContent(mp);
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	protected void addRecipient(RecipientBuilder r)
	{
		try
		{
			message.addRecipient(r.getRecipientType(), r.getAddress());
		}
		catch(Throwable t)
		{
			throw rethrow(t);
		}
	}

	protected void addAttachment(AttachmentRestorer attachment)
		throws Exception
	{
		File attachFile = attachment.getAttachFile();
		if(!FileUtil.exists(attachFile))
		{
			return;
		}

		MimeBodyPart mbp = new MimeBodyPart();
		FileDataSource fds = new FileDataSource(attachFile);
		mbp.setDataHandler(new DataHandler(fds));
		mbp.setFileName(attachment.getAttachName());

		Multipart mp = getMultipart();
		mp.addBodyPart(mbp);
		message.setContent(mp);
	}

	// throws the given exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
		throws T
	{
		throw (T)thrown;
	}
}
