/*
 * Turns a path, or a parent and a name, into the form a CloudStorage expects. validatePath splits
 * the path for validate, which checks and trims the name, lets the store join the parts, runs the
 * convertPath hook, then adds or strips the separator by the prefix rules. The store must be set
 * before either runs; the remaining public methods only forward to these.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.util.FileUtil;

public abstract class FilePathValidator
{

private CloudStorage<? extends FileAttribute, ?> store;

private String name;


public abstract boolean usesPathPrefix();

public abstract String getPathPrefix();


public FilePathValidator(String name)
{
	this(null, name);
}


public FilePathValidator(CloudStorage<? extends FileAttribute, ?> store, String name)
{
	this.store = store;
	this.name = name;
}

public void setStore(CloudStorage<? extends FileAttribute, ?> store)
{  this.store = store;  }

public String validatePath(String target_path)
{

	// A null or empty path never reaches validate. With a prefix in use but empty it becomes the
	// bare separator; otherwise "" comes back, for null too.
	if (target_path == null || "".equals(target_path))
	{

		String root_dir = store.getSeparator();

		if (usesPathPrefix())
		{

			String path_prefix = getPathPrefix();

			if (path_prefix == null || "".equals(path_prefix))
			{  return root_dir;  }

		}

		return (target_path != null) ? target_path : "";

	}

	String target_parent = FileUtil.getParent(target_path);
	String target_name = FileUtil.getName(target_path);

	return validate(target_parent, target_name);

}

public String validate(String target_parent, String target_name)
{

	try
	{

		String root_dir = store.getSeparator();
		String err_msg = "[" + name + ".FilePathValidator.validate()] ";

		// Null and bare-separator names are rejected; e.g. with separator "/", the two steps below
		// trim "/docs/" to "docs", one separator from each end.
		if (target_name == null)
		{  throw new CloudException(err_msg + "Target name cannot be null");  }

		if (target_name.equals(root_dir))
		{  throw new CloudException(err_msg + "Target name cannot be " + root_dir );  }

		if (target_name.length() >= 1 && target_name.endsWith(root_dir))
		{  target_name = target_name.substring(0, target_name.length() - root_dir.length());  }

		if (target_name.length() >= 1 && target_name.startsWith(root_dir))
		{  target_name = target_name.substring(root_dir.length(), target_name.length());  }


		// A parent equal to the separator becomes "", so a root file resolves with an empty
		// parent.
		if (target_parent != null && target_parent.equals(root_dir))
		{  target_parent = "";  }

		String result_path = store.resolvePath(target_parent, target_name);

		if (result_path == null)
		{  throw new CloudException(err_msg + "Target path of result from getPath() cannot be null");  }

		String result_parent = convertPath(result_path);		// This is a hook to be overridden in subclasses. Defaults to the same as result_path

		// An empty prefix forces a leading separator, a non-empty one leaves the result as is, and
		// without prefixes a leading separator is removed, e.g. "/docs" becomes "docs".
		if (usesPathPrefix())
		{

			String path_prefix = getPathPrefix();

			if (path_prefix == null || path_prefix.equals(""))
			{
				if (!result_parent.startsWith(root_dir))
				{  result_parent = root_dir + result_parent;  }
			}

		}
		else
		{
			// Strip the root directory from the result_parent
			if (result_parent.startsWith(root_dir))
			{  result_parent = result_parent.substring(root_dir.length(), result_parent.length());  }
		}

		return result_parent;

	}
	catch (Throwable e)
	{  throw sneakyThrow(e);  }

}


public String convertPath(String target_path)
{  return target_path;  }

// The managers' other names for the members above (006 copy: validatePathParts/normalizePath/setCloud; attach in 006 SFtpManager, 007 Ews/ExchangeOnline/Ftp; register (S3Compatible), getPath (Ftp), normalize (Ews, at the places OneDrive calls validatePath)).
public String validatePathParts(String target_parent, String target_name)
{  return validate(target_parent, target_name);  }

public String join(String target_parent, String target_name)
{  return validate(target_parent, target_name);  }

public String toRemotePath(String target_path)
{  return validatePath(target_path);  }

public String toUrl(String target_path)
{  return validatePath(target_path);  }

public String normalizePath(String target_path)
{  return convertPath(target_path);  }

public void setCloud(CloudStorage<? extends FileAttribute, ?> store)
{  setStore(store);  }

public void attach(CloudStorage<? extends FileAttribute, ?> store)
{  setStore(store);  }

public void register(CloudStorage<? extends FileAttribute, ?> store)
{  setStore(store);  }

public String getPath(String target_parent, String target_name)
{  return validate(target_parent, target_name);  }

public String normalize(String target_path)
{  return validatePath(target_path);  }

// Throws a checked exception without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
{  throw (T) thrown;  }


}
