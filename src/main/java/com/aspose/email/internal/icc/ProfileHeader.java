/*
 * Holds the fixed fields of an ICC profile header as IccProfile reads them, and gives them value
 * semantics. toString renders a one-line summary, copyTo and copy duplicate the fields, and equals
 * compares every field. Signature fields are stored as 32-bit ints or longs. The date and
 * illuminant are nested records copied through their own copyTo.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Struct;

public class ProfileHeader extends Struct
{
	public long size;
	public long cmmType;
	public long version;
	/**
	 * deviceClass, colorSpace and pcs hold four-character signatures as ints, which ColorTransform
	 * compares against signature constants.
	 */
	public int deviceClass;
	public int colorSpace;
	public int pcs;
	/**
	 * The nested records are created here so that readers and copyTo can fill them in place.
	 */
	public DateTimeRecord creationDate = new DateTimeRecord();
	public long magic;
	public long platform;
	public long flags;
	public long manufacturer;
	public long model;
	public long attributes;
	public int renderingIntent;
	public XyzIlluminant illuminant = new XyzIlluminant();
	public long creator;
	/**
	 * profileId and reserved stay null until read, and toString needs both to be set.
	 */
	public byte[] profileId;
	public byte[] reserved;

	public String toString()
	{
		StringAccumulator sb = new StringAccumulator();
		sb.appendFormat("[Size={0};", new Object[] { size });
		sb.appendFormat(" CmmId={0};", new Object[] { cmmType });
		// Version is printed as its four bytes in reverse of BitConverter's array order, each in
		// hex.
		byte[] tmp = BitConverter.getBytesUInt32(version);
		sb.appendFormat(" Version={0:x}.{1:x}.{2:x}.{3:x};",
			tmp[3],
			tmp[2],
			tmp[1],
			tmp[0]);
		sb.appendFormat(" DeviceClass={0};", new Object[] { IccUtils.formatSignature(deviceClass) });
		sb.appendFormat(" ColorSpace={0};", new Object[] {
			Enum.getName(ColorSpace.class, colorSpace) });
		sb.appendFormat(" Pcs={0};", new Object[] {
			Enum.getName(ColorSpace.class, pcs) });
		sb.appendFormat(" Date={0};", new Object[] { creationDate.toDateTime() });
		tmp = BitConverter.getBytesUInt32(magic);
		sb.appendFormat(" Magic={0}{1}{2}{3};",
			(char)(tmp[3] & 0xFF), (char)(tmp[2] & 0xFF), (char)(tmp[1] & 0xFF), (char)(tmp[0] & 0xFF));
		sb.appendFormat(" Platform={0};", new Object[] { 
			Enum.getName(PlatformId.class, platform) });
		sb.appendFormat(" Flags={0};", new Object[] { 
			Enum.getName(ProfileFlags.class, flags) });
		sb.appendFormat(" Manufacturer={0};", new Object[] { manufacturer });
		sb.appendFormat(" Model={0};", new Object[] { model });
		sb.appendFormat(" Attributes={0};", new Object[] { attributes });
		sb.appendFormat(" RenderingIntent={0};", new Object[] { 
			Enum.getName(RenderingIntent.class, renderingIntent) });
		sb.appendFormat(" Illuminant={0};", new Object[] { illuminant.format() });
		sb.appendFormat(" Creator={0};", new Object[] { creator });
		StringAccumulator sb2 = new StringAccumulator();
		// ProfileID bytes are concatenated in hex with no separator.
		for (byte b : profileId)
		{
			sb2.appendFormat("{0:x}", new Object[] { b });
		}
		sb.appendFormat(" ProfileID={0};", new Object[] { sb2 });
		// Only the first reserved byte is printed.
		sb.appendFormat(" Reserved={0}]", new Object[] { reserved[0] });
		return sb.toString();
	}

	public void copyTo(ProfileHeader instance)
	{
		instance.size = size;
		instance.cmmType = cmmType;
		instance.version = version;
		instance.deviceClass = deviceClass;
		instance.colorSpace = colorSpace;
		instance.pcs = pcs;
		// Nested records are copied into the target's existing instances, but the two byte arrays
		// are shared by reference, so changing one header's array contents changes both headers.
		creationDate.copyTo(instance.creationDate);
		instance.magic = magic;
		instance.platform = platform;
		instance.flags = flags;
		instance.manufacturer = manufacturer;
		instance.model = model;
		instance.attributes = attributes;
		instance.renderingIntent = renderingIntent;
		illuminant.copyTo(instance.illuminant);
		instance.creator = creator;
		instance.profileId = profileId;
		instance.reserved = reserved;
	}

	public ProfileHeader copy()
	{
		ProfileHeader value = new ProfileHeader();
		copyTo(value);
		return value;
	}

	/**
	 * clone and Clone both return a field-wise copy made through copyTo.
	 */
	public Object clone()
	{
		return copy();
	}

	public Object Clone()
	{
		return copy();
	}

	public void CloneTo(Object instance)
	{
		copyTo((ProfileHeader)instance);
	}

	private boolean matchesHeader(ProfileHeader other)
	{
		return
			other.size == size &&
			other.cmmType == cmmType &&
			other.version == version &&
			other.deviceClass == deviceClass &&
			other.colorSpace == colorSpace &&
			other.pcs == pcs &&
			ObjectHelper.areEqual(other.creationDate, creationDate) &&
			other.magic == magic &&
			other.platform == platform &&
			other.flags == flags &&
			other.manufacturer == manufacturer &&
			other.model == model &&
			other.attributes == attributes &&
			other.renderingIntent == renderingIntent &&
			ObjectHelper.areEqual(other.illuminant, illuminant) &&
			other.creator == creator &&
			ObjectHelper.areEqual(other.profileId, profileId) &&
			ObjectHelper.areEqual(other.reserved, reserved);
	}

	public boolean equals(Object other)
	{
		// With assertions enabled, a null argument fails here; otherwise the null check below
		// returns false.
		assert (other != null);

		if (ObjectHelper.referenceEquals(null, other)) {
			return false;
		}

		if (ObjectHelper.referenceEquals(this, other)) {
			return true;
		}

		if (!(other instanceof ProfileHeader)) {
			return false;
		}

		// Once type and identity are checked, the rest is a field-by-field comparison.
		return matchesHeader((ProfileHeader)other);
	}
}
