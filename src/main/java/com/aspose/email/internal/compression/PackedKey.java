/*
 * A mutable value holder for two bytes and two ints, with copy helpers and field-by-field equality
 * and hashing.
 */
package com.aspose.email.internal.compression;

public class PackedKey extends com.aspose.email.system.Struct
{
	public byte kind;

	public byte flags;

	public int length;

	public int offset;

	public PackedKey copy()
	{
		PackedKey tmp = new PackedKey();
		this.copyTo(tmp);
		return tmp;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	public void copyTo(PackedKey obj)
	{
		obj.kind = this.kind;
		obj.flags = this.flags;
		obj.offset = this.offset;
		obj.length = this.length;
	}

	private boolean equalsFields(PackedKey p)
	{
		return p.kind == this.kind && p.flags == this.flags && p.offset == this.offset && p.length == this.length;
	}

	@Override
	public boolean equals(Object p)
	{
		// The assert only runs with assertions enabled; otherwise a null argument returns false
		// below.
		assert (p != null);
                if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, p))
			{
				return false;
			}

                if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, p))
			{
				return true;
			}

                if (!(p instanceof PackedKey))
			{
				return false;
			}
			return this.equalsFields((PackedKey)p);
		}
		
	@Override
		public int hashCode()
		{
			// Combines the four fields with multiplier 31. The byte fields are sign-extended when
			// added.
			int hashCodeValue = 0;
			hashCodeValue = hashCodeValue * 31 + this.kind;
			hashCodeValue = hashCodeValue * 31 + this.flags;
			hashCodeValue = hashCodeValue * 31 + this.length;
			hashCodeValue = hashCodeValue * 31 + this.offset;
			return hashCodeValue;
		}
		
		/**
		 * Same copy as clone(), exposed under the base type's Clone name.
		 */
		@Override
		public Object Clone()
		{
			return this.copy();
		}
		
		@Override
		public void CloneTo(Object obj)
		{
			this.copyTo((PackedKey)obj);
		}
	}
