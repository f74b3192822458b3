/*
 * Parses a batch response body line by line. A status line whose code is "200" arms a flag, and
 * the next line starting with "<" is parsed with the shared context into a BatchResponse and
 * appended. Null input leaves the list empty.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

public class BatchResponseReader extends ContextLoader
{
	private List responses = new LinkedList();

	public BatchResponseReader(SerializationMode option)
	{
		super(option);
	}

	protected void parse(InputStream inputStream) throws IOException, XMLStreamException
	{
		if (inputStream == null)
		{
			return;
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		try
		{
			String line;
			boolean next = false;

			while ((line = reader.readLine()) != null)
			{
				if (line.startsWith("HTTP/"))
				{
					String[] tokens = line.split(" ");
					// tokens[1] is the status code: "HTTP/1.1 200 OK" gives "200" and arms the
					// flag, while any other code leaves it as it was.
					if ("200".equals(tokens[1]))
						next = true;
				}
				else if (line.startsWith("<"))
				{
					if (next)
					{
						BatchResponse response = new BatchResponse();
						response.parse(context, line);

						responses.add(response);
						// Clearing the flag means only the first XML line after a successful
						// status is parsed.
						next = false;
					}
				}
			}
		}
		finally
		{
			reader.close();
		}
	}

	public List getResponses()
	{
		return responses;
	}
}
