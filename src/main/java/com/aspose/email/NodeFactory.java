/*
 * Singleton factory, created eagerly and reached through getInstance2, that returns a new
 * ByteLengthEncoder for string nodes and a new BinaryPropertyCopier for both multi-value and
 * binary nodes.
 */
package com.aspose.email;

class NodeFactory extends MapiNodeFactory
{

	private NodeFactory()
	{
	}

	public static NodeFactory getInstance2()
	{
		return instance;
	}

	@Override
	public MapiNode createStringNode()
	{
		return new ByteLengthEncoder();
	}

	@Override
	public MapiNode createMultiValueNode()
	{
		return new BinaryPropertyCopier();
	}

	@Override
	public MapiNode createBinaryNode()
	{
		return new BinaryPropertyCopier();
	}

	private static NodeFactory instance = new NodeFactory();

}
