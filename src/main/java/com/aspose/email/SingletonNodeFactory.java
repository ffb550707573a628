/*
 * Single shared MAPI node factory, created eagerly. Each call returns a new node: a recipient
 * parser for strings, and a binary copier for both multi-value and binary properties.
 */
package com.aspose.email;

class SingletonNodeFactory extends MapiNodeFactory {
	private SingletonNodeFactory() {

	}

	/**
	 * Built at class load, so getInstance3 always returns this one object.
	 */
	private static SingletonNodeFactory INSTANCE = new SingletonNodeFactory();

	@Override
	public MapiNode createStringNode() {
		return new MapiRecipientParser();
	}

	@Override
	public MapiNode createMultiValueNode() {
		// Multi-value and binary properties get the same kind of node.
		return new BinaryPropertyCopier();
	}

	@Override
	public MapiNode createBinaryNode() {
		return new BinaryPropertyCopier();
	}

	public static SingletonNodeFactory getInstance3() {
		return INSTANCE;
	}
}
