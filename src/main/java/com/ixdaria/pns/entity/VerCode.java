package com.ixdaria.pns.entity;

/**
 * A verification code sent to a phone or an e-mail address (table ver_code).
 * A null id means the row is not stored yet (the repositories insert it, else update it).
 */
public class VerCode
{
	private Long id;
	private String phone;
	private String email;
	private String verCode;

	public VerCode()
	{
	}

	public VerCode(Long id, String phone, String email, String verCode)
	{
		this.id = id;
		this.phone = phone;
		this.email = email;
		this.verCode = verCode;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getVerCode()
	{
		return verCode;
	}

	public void setVerCode(String verCode)
	{
		this.verCode = verCode;
	}
}
