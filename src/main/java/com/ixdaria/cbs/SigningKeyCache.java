package com.ixdaria.cbs;

/**
 * 
 * This is a data storage object for storing AWS Signature V4 signing key, region and dates.
 * This object can be copied by using the clone() method.
 * 
 * @see com.ixdaria.cbs.SignatureV4Signer
 */
public class SigningKeyCache
{
	private byte[] signingKey;
	private String region;
	private String derivedKey;
	private String keyDate;
	private String requestDate;
	
	
	public SigningKeyCache()
	{
		// An empty request date tells updateRequestDate that there was no previous request.
		requestDate = "";
	}
	
	public byte[] getSigningKey()
	{
		return(this.signingKey);
	}
	public void setSigningKey(byte[] signingKey)
	{
		this.signingKey = signingKey;
	}
	public String getRegion()
	{
		return(this.region);
	}
	public void setRegion(String region)
	{
		this.region = region;
	}
	public String getDerivedKey()
	{
		return(this.derivedKey);
	}
	public void setDerivedKey(String derivedKey)
	{
		this.derivedKey = derivedKey;
	}
	public String getKeyDate() 
	{
		return(this.keyDate);
	}
	public void setKeyDate(String keyDate)
	{
		this.keyDate = keyDate;
	}
	public String getRequestDate()
	{
		return(this.requestDate);
	}
	public void setRequestDate(String requestDate)
	{
		this.requestDate = requestDate;
	}

	/**
	 * 
	 * Copy the current object, cloning the signing key array, and return it as a new instance.
	 * 
	 * @return the copy
	 */
	public SigningKeyCache copy() 
	{
		SigningKeyCache newObj = new SigningKeyCache();
		
		// The key array is cloned so changes to one instance's key bytes do not reach the other.
		// The String fields are immutable and shared.
		newObj.signingKey = this.signingKey != null ? this.signingKey.clone() : null;
		newObj.region = this.region;
		newObj.derivedKey = this.derivedKey;
		newObj.keyDate = this.keyDate;
		newObj.requestDate = this.requestDate;
		
		return newObj;
	}

	/**
	 * 
	 * Return a copy of the current object as an object.
	 * 
	 */
	@Override
	public Object clone()
	{
		// Delegates to copy() instead of Object.clone, so no Cloneable support is involved.
		return(this.copy());
	}
}
