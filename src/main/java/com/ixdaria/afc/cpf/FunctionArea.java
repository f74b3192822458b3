package com.ixdaria.afc.cpf;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * The FunctionArea class represents all the fields related with a Function Area Policy, which is a sub-policy of a parent Policy.
 * 
 * Fields in this class include ..
 * <ul>
 * <li>Product
 * <li>Group
 * <li>Resource Key
 * <li>Access Mode
 * <li>ID (inherited from Policy)
 * <li>Name (inherited from Policy)
 * </ul>
 * <p>
 * The access mode is stored as a long value in which each bit is one permission flag (counting from right to left, the rightmost bit being
 * the 0-th bit):
 * </p>
 * <ul>
 * <li>bit 0 (1) : delete visible
 * <li>bit 1 (2) : delete enabled
 * <li>bit 2 (4) : execute visible
 * <li>bit 3 (8) : execute enabled
 * <li>bit 4 (16) : write visible
 * <li>bit 5 (32) : write enabled
 * <li>bit 6 (64) : read visible
 * <li>bit 7 (128) : read enabled
 * </ul>
 * 
 * @see Policy
 */
public class FunctionArea extends Policy
		implements IAcbFunctionAreaConstant, IGroupable, IObmFunctionAreaConstant, IObsFunctionAreaConstant
{

	/**
	 * Initializes all values to their defaults and sets the namespace to <code>"com.ixdaria.afc.cpf.FunctionArea"
	 * </code>.
	 */
	public FunctionArea()
	{
		// The default namespace is the only one validate() accepts, so instances built through the
		// protected constructors with another namespace fail validate() unless a subclass
		// overrides it.
		this("com.ixdaria.afc.cpf.FunctionArea");
	}

	/**
	 * Constructs a new FunctionArea object with the specified parameter values.
	 * 
	 * @param sID the ID of the product
	 * @param sPolicyName the policy name of the product
	 * @param sProduct the product
	 * @param sGroup the group
	 * @param sResourceKey the resource key
	 * @param lAccessMode the access mode
	 */
	public FunctionArea(String sID, String sPolicyName, String sProduct, String sGroup, String sResourceKey, long lAccessMode)
	{
		this("com.ixdaria.afc.cpf.FunctionArea", sID, sPolicyName, sProduct, sGroup, sResourceKey, lAccessMode);
	}

	/**
	 * Initializes all values to their defaults and sets the namespace to the specified <code>namespace</code>.
	 * 
	 * @param sSpace the namespace
	 */
	protected FunctionArea(String sSpace)
	{
		// Defaults are empty strings and access mode 0, so every permission bit is clear and every
		// isShow and isEnable method returns false.
		this(sSpace, "", "", "", "", "", 0);
	}

	/**
	 * Creates a new FunctionArea object with the specified parameter values.
	 * 
	 * @param sSpace the namespace
	 * @param sID the ID of the product
	 * @param sPolicyName the policy name of the product
	 * @param sProduct the product
	 * @param sGroup the group
	 * @param sResourceKey the resource key
	 * @param lAccessMode the access mode
	 */
	protected FunctionArea(String sSpace, String sID, String sPolicyName, String sProduct, String sGroup, String sResourceKey, long lAccessMode)
	{
		// The setters below write into the rsv- values that the getters read back, so each field
		// is always stored even when it is given as an empty string or 0.
		super(sSpace, true);
		setID(sID);
		setPolicyName(sPolicyName);
		setProduct(sProduct);
		setGroup(sGroup);
		setResourceKey(sResourceKey);
		setAccessMode(lAccessMode);
	}

	/**
	 * Returns the value stored in the rsv-product value. Returns an empty string <code>""</code>
	 * if the value cannot be read as a string. The default value of rsv-product is empty string <code>""</code>.
	 * 
	 * @return the product
	 */
	public String getProduct()
	{
		try
		{
			// A value that cannot be read as a string comes back as "" instead of an exception, so
			// callers cannot tell an unset product from an empty one.
			return getStringValue("rsv-product");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	/**
	 * Updates the value stored in the rsv-product value. The default value of rsv-product is empty
	 * string <code>""</code>.
	 * 
	 * @param sProduct the product
	 */
	public void setProduct(String sProduct)
	{
		updateValue("rsv-product", sProduct);
	}

	/**
	 * Returns the value stored in the rsv-group value. Returns an empty string <code>""</code> if
	 * the value cannot be read as a string. The default value of rsv-group is empty string <code>""</code>.
	 * 
	 * @return the group
	 */
	public String getGroup()
	{
		try
		{
			return getStringValue("rsv-group");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	/**
	 * Updates the value stored in the rsv-group value. The default value of rsv-group is empty
	 * string <code>""</code>.
	 * 
	 * @param sGroup the group
	 */
	public void setGroup(String sGroup)
	{
		updateValue("rsv-group", sGroup);
	}

	/**
	 * Returns the value stored in the rsv-resource-key value. Returns an empty string
	 * <code>""</code> if the value cannot be read as a string. The default value of rsv-resource-key is empty string <code>""</code>.
	 * 
	 * @return the resource key
	 */
	public String getResourceKey()
	{
		try
		{
			return getStringValue("rsv-resource-key");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return "";
		}
	}

	/**
	 * Updates the value stored in the rsv-resource-key value. The default value of
	 * rsv-resource-key is empty string <code>""</code>.
	 * 
	 * @param sResourceKey the resource key
	 */
	public void setResourceKey(String sResourceKey)
	{
		updateValue("rsv-resource-key", sResourceKey);
	}

	/**
	 * Returns the value stored in the rsv-access-mode value. Returns <code>0</code> if the value
	 * cannot be read as a long. The default value of rsv-access-mode is <code>0</code>.
	 * 
	 * @return the access mode
	 */
	public long getAccessMode()
	{
		try
		{
			// Falling back to 0 means a stored access mode that is not a long grants no permission
			// at all.
			return getLongValue("rsv-access-mode");
		}
		catch (SettingException$InvalidValueTypeExpt expt)
		{
			return 0;
		}
	}

	/**
	 * Updates the value stored in the rsv-access-mode value. The default value of rsv-access-mode
	 * is 0.
	 * 
	 * @param lAccessMode the access mode
	 */
	public void setAccessMode(long lAccessMode)
	{
		updateValue("rsv-access-mode", lAccessMode);
	}

	/**
	 * Determines whether the read mode is visible. The read bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 7th(counting from right to left) bit (i.e. (2^6) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the read mode for the access mode is visible
	 */
	public boolean isShowRead()
	{
		// The mask keeps only bit 6 and the shift moves it to bit 0, giving 0 or 1. For example,
		// with mode 192 (0xC0), 192 & 64 = 64 and 64 >> 6 = 1, so read is visible. The same 192
		// also has bit 7 set, so read is enabled too.
		return ((getAccessMode() & 0x40L) >> 6 == 1);
	}

	/**
	 * Determines whether the read mode is enabled. The auth-read bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 8th(counting from right to left) bit (i.e. (2^7) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the read mode for the access mode is enabled
	 */
	public boolean isEnableRead()
	{
		return ((getAccessMode() & 0x80L) >> 7 == 1);
	}

	/**
	 * Determines whether the write mode is visible. The write bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 5th(counting from right to left) bit (i.e. (2^4) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the write mode for the access mode is visible
	 */
	public boolean isShowWrite()
	{
		return ((getAccessMode() & 0x10L) >> 4 == 1);
	}

	/**
	 * Determines whether the write mode is enabled. The auth-write bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 6th(counting from right to left) bit (i.e. (2^5) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the write mode for the access mode is enabled
	 */
	public boolean isEnableWrite()
	{
		return ((getAccessMode() & 0x20L) >> 5 == 1);
	}

	/**
	 * Determines whether the execute mode is visible. The execute bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 3rd(counting from right to left) bit (i.e. (2^2) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the execute mode for the access mode is visible
	 */
	public boolean isShowExecute()
	{
		return ((getAccessMode() & 4L) >> 2 == 1);
	}

	/**
	 * Determines whether the execute mode is enabled. The auth-execute bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 4th(counting from right to left) bit (i.e. (2^3) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the execute mode for the access mode is enabled
	 */
	public boolean isEnableExecute()
	{
		return ((getAccessMode() & 8L) >> 3 == 1);
	}

	/**
	 * Determines whether the delete mode is visible. The delete bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 1st(counting from right to left) bit (i.e. (2^0) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the delete mode for the access mode is visible
	 */
	public boolean isShowDelete()
	{
		// Bit 0 needs no shift because the masked result is already 0 or 1.
		return ((getAccessMode() & 1L) == 1);
	}

	/**
	 * Determines whether the delete mode is enabled. The auth-delete bit of the access mode must be 1.
	 * <p>
	 * To be precise, this method returns a boolean indicating whether the 2nd(counting from right to left) bit (i.e. (2^1) bit) in the access mode
	 * value is 1.
	 * </p>
	 * 
	 * @return <code>true</code> if the delete mode for the access mode is enabled
	 */
	public boolean isEnableDelete()
	{
		return ((getAccessMode() & 2L) >> 1 == 1);
	}

	/**
	 * Sets the enable read value to 0.
	 * <p>
	 * In terms of bits; this method resets the 8th(counting from right to left) bit (i.e. (2^7) bit) in the access mode value to 0.
	 * </p>
	 */
	public void setReadDisable()
	{
		// Subtracting 128 clears bit 7 only because the check guarantees the bit is set. For
		// example, 240 (0xF0) - 128 = 112 (0x70). Without the check, 64 - 128 would give -64 and
		// change every higher bit. The visible bit 6 is left as it is.
		if (isEnableRead())
			setAccessMode(getAccessMode() - 128L);
	}

	/**
	 * Sets the enable write value to 0.
	 * <p>
	 * In terms of bits; this method resets the 6th(counting from right to left) bit (i.e. (2^5) bit) in the access mode value to 0.
	 * </p>
	 */
	public void setWriteDisable()
	{
		// The check guarantees bit 5 is set, so subtracting 32 clears exactly that bit and leaves
		// the visible bit 4 untouched.
		if (isEnableWrite())
			setAccessMode(getAccessMode() - 32L);
	}

	/**
	 * Sets the enable execute value to 0.
	 * <p>
	 * In terms of bits; this method resets the 4th(counting from right to left) bit (i.e. (2^3) bit) in the access mode value to 0.
	 * </p>
	 */
	public void setExecuteDisable()
	{
		// The check guarantees bit 3 is set, so subtracting 8 clears exactly that bit and leaves
		// the visible bit 2 untouched.
		if (isEnableExecute())
			setAccessMode(getAccessMode() - 8L);
	}

	/**
	 * Sets the enable delete value to 0.
	 * <p>
	 * In terms of bits; this method resets the 2nd(counting from right to left) bit (i.e. (2^1) bit) in the access mode value to 0.
	 * </p>
	 */
	public void setDeleteDisable()
	{
		// The check guarantees bit 1 is set, so subtracting 2 clears exactly that bit and leaves
		// the visible bit 0 untouched.
		if (isEnableDelete())
			setAccessMode(getAccessMode() - 2L);
	}

	/**
	 * Validates the namespace. The method throws a <code>SettingException</code> if the namespace is not
	 * <code>"com.ixdaria.afc.cpf.FunctionArea"</code>.
	 * 
	 * @throws SettingException if the namespace is invalid
	 */
	public void validate() throws SettingException
	{
		// The key name must match this exact string; a namespace passed to a protected constructor
		// is not accepted here.
		if (!getKeyName().equals("com.ixdaria.afc.cpf.FunctionArea"))
			throw new SettingException("Namespace must be com.ixdaria.afc.cpf.FunctionArea");
	}

	/**
	 * Returns the result of checking whether the specified object is equal to this object.
	 * <p>
	 * The objects must be a FunctionArea object and their IDs must be the same.
	 * </p>
	 * 
	 * @param obj the object to compare with
	 * @return <code>true</code> if this object is equal to the specified object
	 */
	public boolean equals(Object obj)
	{
		// Equality follows compareTo, so only the IDs count; product, group, resource key and
		// access mode are ignored. An object of another class compares as -1 and is never equal.
		return compareTo(obj) == 0;
	}

	/**
	 * Returns the hash code value for this object.
	 * <p>
	 * The hash code returned by this method is ID.hashCode(), or -1 if the ID is null.
	 * </p>
	 * 
	 * @return the hash code value for this object
	 */
	public int hashCode()
	{
		// This matches equals by using the ID only. Two null IDs are equal and both hash to -1.
		return (getID() == null) ? -1 : getID().hashCode();
	}

	/**
	 * Compares two FunctionArea objects.
	 * <p>
	 * The comparison tries to cast both objects into a FunctionArea object, then compares their IDs.
	 * </p>
	 * 
	 * @param obj the object to compare with
	 * @return a negative value if this object is 'smaller' or if two objects cannot be compared, zero if both object are 'equal', and a positive
	 *         value if this is 'greater' (see <code>Comparable</code>)
	 * @see Comparable
	 */
	public int compareTo(Object obj)
	{
		// A null argument is treated as smaller than this object.
		if (obj == null)
			return 1;
		try
		{
			FunctionArea fa = (FunctionArea) obj;
			// Two null IDs compare as equal, and a null ID sorts before any non-null ID.
			if (getID() == null && fa.getID() == null)
				return 0;
			if (getID() == null)
				return -1;
			if (fa.getID() == null)
				return 1;
			return getID().compareTo(fa.getID());
		}
		catch (ClassCastException ex)
		{
			// Any object that is not a FunctionArea gives -1, whatever its value.
			return -1;
		}
	}

	/**
	 * Returns a string representation of the this object.
	 * 
	 * @return a string representation of the this object
	 */
	public String toString()
	{
		return "Function Area : ID = " + getID() + ", Name = " + getPolicyName() + ", Product = " + getProduct() + ", Group = " + getGroup()
				+ ", Resource Key = " + getResourceKey() + ", Access Mode = " + getAccessMode();
	}

	/**
	 * Disables the visible access modes of this FunctionArea policy instance that are not enabled in another FunctionArea policy instance. The
	 * update happens when both instances have the same ID, policy name, product and group. Otherwise the values remain the same. This policy
	 * instance is returned in both cases.
	 * 
	 * @param policy The policy to merge with.
	 * @return the merged policy
	 * @see Policy#merge(Policy)
	 */
	public FunctionArea merge(Policy policy)
	{
		// A policy of another type or another namespace leaves this object unchanged, and this
		// object is still returned.
		if (!(policy instanceof FunctionArea))
			return this;
		else if (!getKeyName().equals(policy.getKeyName()))
			return this;
		else
		{
			FunctionArea fa = (FunctionArea) policy;
			// modify values if it is the SAME product
			if (getID().equals(fa.getID()) && getPolicyName().equals(fa.getPolicyName()) && getProduct().equals(fa.getProduct())
				&& getGroup().equals(fa.getGroup()))
			{
				// Merging only clears enable bits and never sets any, so it can narrow access but
				// never widen it. A permission is disabled when this side shows it and the other
				// side does not enable it. For example, this 192 merged with another 64 gives 64:
				// read stays visible but is no longer enabled.
				if (isShowRead() && !fa.isEnableRead())
					setReadDisable();
				if (isShowWrite() && !fa.isEnableWrite())
					setWriteDisable();
				if (isShowExecute() && !fa.isEnableExecute())
					setExecuteDisable();
				if (isShowDelete() && !fa.isEnableDelete())
					setDeleteDisable();

				return this;
			}
			else
				return this;
		}
	}

	/**
	 * Creates and returns a copy of this Policy.
	 * 
	 * @return a copy of this Policy
	 * @see Policy#clone()
	 */
	public FunctionArea clone()
	{
		// A fresh default FunctionArea is the target that receives the copy.
		return clone(new FunctionArea());
	}

	/**
	 * A null prototype falls back to clone(), and any other type is rejected. The prototype object
	 * itself is returned after Policy.clone has filled it.
	 */
	public FunctionArea clone(Policy prototype)
	{
		if (prototype == null)
			return clone();
		if (!(prototype instanceof FunctionArea))
			throw new RuntimeException("Incompatible type for cloning, FunctionArea object is required.");
		FunctionArea fa = (FunctionArea) prototype;
		super.clone(fa);
		return fa;
	}
}
