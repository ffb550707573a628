package com.aspose.email;

/**
 * Reads the named property mapping storage of an MSG file ([MS-OXMSG] 2.2.3, __nameid_version1.0):
 * its GUID, entry and string streams and the hash buckets become the properties of a
 * MapiNamedPropertyMappingStorage, which is handed to the owner.
 */
class NamedMappingHandler extends PropertyStreamLoader
{
	@Override
	protected void processEntries(MapiMessageContext context, PropertyEntry entry, PropertyEntryList entries, MappingContext storage)
	{
		MapiNamedPropertyMappingStorage mapping = new MapiNamedPropertyMappingStorage();
		if (entries != null)
		{
			for (PropertyEntry child : (Iterable<PropertyEntry>) entries)
			{
				MapiNode node = mapping.createMapiNode(child.getName());
				if (dispatchNode(node, mapping, child, storage))
				{
					continue;
				}
				node.writeProperty(mapping, child, storage);
			}
		}
		context.setNamedPropertyMapping(mapping);
	}

	@Override
	public MapiNode newInstance()
	{
		return new NamedMappingHandler();
	}

	@Override
	public long getPropertyId()
	{
		return Long.MAX_VALUE - 1005;
	}
}
