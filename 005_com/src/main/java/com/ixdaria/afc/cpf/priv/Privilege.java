/*
 * Privilege is a FunctionArea whose group is stored as the setting "rsv-group", holding the
 * PrivilegeGroup constant's name and resolved back to the enum on each read. Constructors pass
 * everything to FunctionArea except the group, which is then set through setPrivilegeGroup. Two
 * privileges are equal when their policy names match, and contains relies on that. merge produces
 * a clone whose access mode keeps only the flags both privileges share, and only when key name,
 * ID, policy name and group all match.
 */
package com.ixdaria.afc.cpf.priv;

import com.ixdaria.afc.cpf.FunctionArea;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class Privilege extends FunctionArea
{
	public Privilege()
	{
		this("com.ixdaria.afc.cpf.priv.Privilege");
	}
	
	/**
	 * Constructor
	 * 
	 * @param id the privilege ID.
	 * @param name the privilege name.
	 * @param group the privilege group.
	 * @param resourceKey the key in resource bundle with privilege caption.
	 * @param accessMode the access flag (read/write enabled).
	 */
	public Privilege( String id, String name, PrivilegeGroup group, String resourceKey, long accessMode )
	{
		this( "com.ixdaria.afc.cpf.priv.Privilege", id, name, group, resourceKey, accessMode );
	}
	
	/**
	 * Builds an empty privilege under the given key name; with a null group no "rsv-group" value
	 * is written.
	 */
	protected Privilege( String keyname )
	{
		this( keyname, "", "", null, "", 0L );
	}

	protected Privilege( String keyname, String id, String name, PrivilegeGroup group, String resourceKey, long accessMode )
	{
		super( keyname, id, name, "", "", resourceKey, accessMode );
		setPrivilegeGroup( group );
	}
	
	public PrivilegeGroup getPrivilegeGroup()
	{
		String result = null;
		// A wrong value type is swallowed and left as null, so no constant matches and null is
		// returned.
		try{ result = this.getStringValue( "rsv-group" ); }catch( SettingException$InvalidValueTypeExpt e ){}
		// Matching is by constant name, so renaming a constant makes stored values resolve to
		// null.
		for(PrivilegeGroup group:PrivilegeGroup.getAll()){
			if(group.name().equals( result )){
				return group;
			}
		}
		return null;
	}

	public void setPrivilegeGroup( PrivilegeGroup group )
	{
		// A null group is ignored, so any group already stored stays in place rather than being
		// cleared.
		if( group == null ) return;
		for(PrivilegeGroup g:PrivilegeGroup.getAll()){
			if(group.name().equals( g.name() )){
				this.updateValue( "rsv-group", group.name() );
				break;
			}
		}
	}
	
	@Override
	public boolean equals( Object obj )
	{
		// Only policy names are compared, so privileges with different IDs or access modes can
		// still be equal.
		if( obj == null || !(obj instanceof Privilege) ) return false;	
		Privilege privilege = (Privilege)obj;
		return StringUtil.isEqual( this.getPolicyName(), privilege.getPolicyName() );
	}
	
	@Override
	public String toString()
	{
		PrivilegeGroup group = this.getPrivilegeGroup();
		return "Privilege : " +
		"ID = " + this.getID() + ", " + 
		"Name = " + this.getPolicyName() + ", " + 
		"Group = " + (group == null ? null : group.name()) + ", " + 
		"Resource Key = " + this.getResourceKey() + ", " + 
		"Access Mode = " + this.getAccessMode();
	}
	
	@Override
	public Privilege clone()
	{
		// A blank Privilege is the target, so the result is a Privilege even when called on a
		// subclass.
		return (Privilege)this.clone( new Privilege() );
	}
	
	@Override
	public Privilege copy( IKey source )
	{
		// A null source yields a plain clone of this privilege instead of a copy.
		if( source == null )
		{
			return this.clone();
		}
		else if( !( source instanceof Privilege ) )
		{
			throw new IllegalArgumentException( "[Privilege.copy] Incompatible type, Privilege object is required." );
		}
		else
		{
			return (Privilege)super.copy( source );
		}
		
	}
	
	public boolean contains( Privilege privilege )
	{
		// Containment is equality, meaning the two policy names match.
		return this.equals( privilege );
	}
	
	public String getReadName()
	{
		return this.getPolicyName() + StringFormatter.READ.getSuffix();
	}
	
	public String getWriteName()
	{
		return this.getPolicyName() + StringFormatter.WRITE.getSuffix();
	}
	
	@Override
	public Privilege merge( Policy newPriv )
	{
		Privilege result = this.clone();
		
		// check validity
		if( !( newPriv instanceof Privilege ) || 
			!this.getKeyName().equals( newPriv.getKeyName() ) ||
			!this.getID().equals( newPriv.getID() ) ||
			!this.getPolicyName().equals( newPriv.getPolicyName() ) )
		{
			return result;
		}
		
		Privilege cmp = (Privilege) newPriv;
		
		// privileges of different groups are not merged
		if( this.getPrivilegeGroup() != cmp.getPrivilegeGroup() )
		{
			return result;
		}
		
		// Each flag survives only if both sides have it; e.g. this read and write, the other read
		// only, gives 64 + 128 = 192.
		long enableRead = ((this.isEnableRead() && cmp.isEnableRead())?128L:0L);
		long showWrite = ((this.isShowWrite() && cmp.isShowWrite())?16L:0L);
		long enableWrite = ((this.isEnableWrite() && cmp.isEnableWrite())?32L:0L);
		
		// The 64 bit is added to every merged mode regardless of either input.
		result.setAccessMode( 64L + 
							  enableRead + 
							  showWrite + 
							  enableWrite );
		
		return result;
	}
}
