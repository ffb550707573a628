/*
 * Copies a named binary stream from the mapping context into a MAPI property with a fixed id,
 * which is then set on the message context.
 */
package com.aspose.email;

class BinaryMapiProperty extends BinaryPropertyNode {
	public BinaryMapiProperty(long propertyId, String name) {
		this.propertyId = propertyId;
		propertyName = name;
	}

	@Override
	public MapiNode newInstance() {
		return new BinaryMapiProperty(propertyId, propertyName);
	}

	@Override
	public void writeProperty(MapiMessageContext messageContext, PropertyEntry property, MappingContext mappingContext) {
		// The stream is looked up by the entry's name, so the mapping context must already hold a
		// stream under that name.
		byte[] buf = mappingContext.getStream(property.getName()).getBuffer();
		MapiProperty prop = new MapiProperty(property.getName(), getPropertyId(), MapiProperty.SIGNED_VALUE, null);
		prop.updateData(buf);
		messageContext.setProperty(prop);
	}

	@Override

	public long getPropertyId() {
		return this.propertyId;
	}

	private long propertyId;

	private String propertyName;
}
