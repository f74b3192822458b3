// Written for this build from its callers (ProjectInfo.getProductConstant(), the command info's
// getProductConstant()): the product's identity as the client knows it.
package com.ixdaria.cloudbacko;

/**
 * The identity of the product the client runs as: its type token (the short edition code the code
 * compares, e.g. in ProjectInfo.createUserProfile) and the product name read from the
 * configuration ini. No name is built in: a holder made without an ini name answers its token.
 */
public abstract class ProductConstantBase
{
	private final String productName;

	protected ProductConstantBase(String productName)
	{
		this.productName = productName;
	}

	/** The edition token, e.g. the one ProjectConstant.forName selected this holder by. */
	public abstract String getProductType();

	public String getCode()
	{
		return getProductType();
	}

	public String getProductId()
	{
		return getProductType();
	}

	/** The product name from the configuration ini, else the edition token. */
	public String getProductName()
	{
		return productName != null && !"".equals(productName.trim()) ? productName.trim() : getProductType();
	}

	public String getName()
	{
		return getProductName();
	}

	public String getDisplayName()
	{
		return getProductName();
	}

	public String getAppName()
	{
		return getProductName();
	}

	@Override
	public String toString()
	{
		return getProductName();
	}
}
