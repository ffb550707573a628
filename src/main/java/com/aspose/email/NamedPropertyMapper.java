package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.internal.core.Buffers;
import com.aspose.email.internal.core.DecimalNumber;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.MathFunctions;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Maps named MAPI properties to property tags using the named property index of a store
 
 */
class NamedPropertyMapper
{
	/**
	 Defines index data for named property mapping information
	 
	 */
	private static class NamedPropertyIndex
	{
		/**
		 The index data
		 
		 */
		private byte[] data;
		
		/**
		 Creates instance of index from binary data
		 
		 @param d The index binary data
		 
		 */
		public NamedPropertyIndex(byte[] d)
		{
			data = d;
		}
		
		/**
		 Creates instance of index
		 */
		public NamedPropertyIndex()
		{
			data = new byte[0];
		}
		
		/**
		 * Gets the binary data of the index
		 * 
		 */
		public byte[] getData2()
		{
			return data;
		}
		
		/**
		 Get list of properties described by this index
		 
		 @return A list of named properties
		 
		 */
		public List<MapiNamedProperty> getProperties()
		{
			List<MapiNamedProperty> res = new List<MapiNamedProperty>();
			
			if (data.length == 0)
				return res;
			
			int numEntries = getData2().length / 8;
			
			for (int I = 0; I < numEntries; I++)
			{
				res.addItem(readPropertyAt(I));
			}
			
			return res;
		}
		
		/**
		 Reads single property index entry from the index
		 
		 @param off Offset of entry in Data2
		 
		 */
		private MapiNamedProperty readProperty(int off)
		{
			if (data.length == 0)
				return null;
			
			if (off < 0 || off > getData2().length)
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			
			MapiNamedProperty prop = new MapiNamedProperty();
			byte[] data = new byte[8];
			Buffers.blockCopy(Array.boxing(getData2()), off, Array.boxing(data), 0, data.length);
			prop.readIndexEntry(data);
			return prop;
		}
		
		/**
		 Reads single property index entry by index
		 
		 @param c Property index
		 
		 */
		private MapiNamedProperty readPropertyAt(int c)
		{
			c = c * 8;
			if (c < getData2().length)
				return readProperty(c);
			else
				return null;
		}
		
		/**
		 Appends an index entry for given values and computes property ID from the given entry bytes
		 
		 @param rawValue The raw value
		 @param pref The name kind
		 @param c The GUID index
		 @param value The index entry used to compute the ID
		 @return Property ID
		 
		 */
		public /*internal */long registerPropertyId(long rawValue, int pref, int c, byte[] value)
		{
			byte[] rawProperty = buildIndexEntry(rawValue, pref, c, getData2().length / 8);
			
			long a = BitConverter.toUInt32(value, 0);
			long b = BitConverter.toUInt32(value, 4);
			
			data = ByteArrays.concat(data, rawProperty);
			
			return ByteArrays.packInts((int)(0x1000L + (a & 0xFFFFFFFFL ^ b & 0xFFFFFFFFL & 0xFFFFL) % 251L), 258) & 0xFFFFFFFFL;
		}
		
		/**
		 Appends an index entry for given values and computes property ID from it
		 
		 @param rawValue The raw value
		 @param pref The name kind
		 @param c The GUID index
		 @return Property ID
		 
		 */
		public /*internal */long computePropertyId(long rawValue, int pref, int c)
		{
			byte[] rawProperty = buildIndexEntry(rawValue, pref, c, getData2().length / 8);
			
			long a = BitConverter.toUInt32(rawProperty, 0);
			long b = BitConverter.toUInt32(rawProperty, 4);
			
			data = ByteArrays.concat(data, rawProperty);
			
			return ByteArrays.packInts((int)(0x1000L + (a & 0xFFFFFFFFL ^ b & 0xFFFFFFFFL & 0xFFFFL) % 251L), 258) & 0xFFFFFFFFL;
		}
		
		/**
		 Builds index property for given values
		 
		 @param c The name ID or string offset
		 @param pref The name kind
		 @param nameId The GUID index
		 @param index The property index
		 
		 */
		public byte[] buildIndexEntry(long c, int pref, int nameId, int index)
		{
			byte[] value = new byte[8];
			Buffers.blockCopy(Array.boxing(BitConverter.getBytesUInt32(c)), 0, Array.boxing(value), 0, 4);
			Buffers.blockCopy(Array.boxing(BitConverter.getBytesInt32(index)), 0, Array.boxing(value), 6, 2);
			Buffers.blockCopy(Array.boxing(BitConverter.getBytesUInt16(nameId << 1 | pref)), 0, Array.boxing(value), 4, 2);
			return value;
		}
	}
	
	/**
	 Defines GUID index table for named properties
	 
	 */
	private static class StringTable
	{
		/**
		 The binary data of string table
		 
		 */
		private byte[] data;
		
		/**
		 Creates instance of string table from binary data
		 
		 @param d The string table binary data
		 
		 */
		public StringTable(byte[] d)
		{
			data = d;
		}
		
		/**
		 Creates instance of string table
		 */
		public StringTable()
		{
			data = new byte[0];
		}
		
		/**
		 Gets the binary data of the table
		 
		 */
		public byte[] getData3()
		{
			return data;
		}
		
		private GuidGenerator readString(int offset)
		{
			if (data.length == 0)
				return GuidGenerator.empty;
			
			byte[] temp = new byte[16];
			
			if (offset >= 0 && offset <= data.length - temp.length)
			{
				Buffers.blockCopy(Array.boxing(data), offset, Array.boxing(temp), 0, Array.boxing(temp).getLength());
				return new GuidGenerator(temp);
			}
			else
				return GuidGenerator.empty;
		}
		
		/**
		 Gets string at given position
		 
		 @param idx 0-based index of string
		 @return GUID at given position
		 
		 */
		public GuidGenerator getString(int idx)
		{
			if (idx == -3)
				return GuidGenerator.empty;
			
			if (idx == -2)
				return new GuidGenerator(StringDecoder.decode(new byte[]{}));
			
			if (idx == -1)
				return new GuidGenerator(StringDecoder.decode(new byte[]{}));
			
			int startIndex = idx * 16;
			
			if (startIndex < data.length)
				return readString(startIndex);
			else
				return GuidGenerator.empty;
		}
		
		/**
		 Finds index of given string in the table
		 
		 @param s The string
		 @return -4 if string is not in the list; index of the string otherwise
		 
		 */
		private int findStringIndex(GuidGenerator s)
		{
			// well-known GUIDs map to reserved negative indices
			switch(defaultNames.indexOf(StringFormatter.normalizeCase(s.toString())))
			{
				case 0:
					return -3;
				case 1:
					return -2;
				case 2:
					return -1;
			}
			
			if (data.length == 0)
				return -4;
			
			int numStrings = data.length / 16;
			for (int I = 0; I < numStrings; I++)
			{
				if (GuidGenerator.areEqual(s, getString(I)))
					return I;
			}
			
			return -4;
		}
		
		/**
		 Appends string to the table
		 
		 @param s The string
		 @return Index of string
		 
		 */
		public int addString(GuidGenerator s)
		{
			int idx = findStringIndex(s.copy());
			if (idx == -4)
			{
				byte[] stringData = s.toByteArray();
				int oldLength = (data != null) ? data.length : 0;
				byte[] newData = new byte[oldLength + stringData.length];
				
				if (data != null)
					Array.copy(Array.boxing(data), Array.boxing(newData), data.length);
				
				Array.copy(Array.boxing(stringData), 0, Array.boxing(newData), oldLength, stringData.length);
				
				data = newData;
				return (oldLength >> 4) + 3;
			}
			else
				return idx + 3;
		}
	}
	
	/**
	 Defines string index for named properties
	 
	 */
	private static class StringPool
	{
		/**
		 The binary data of string pool
		 
		 */
		private byte[] data;
		
		/**
		 Creates instance of string pool from binary data
		 
		 @param d The string pool binary data
		 
		 */
		public StringPool(byte[] d)
		{
			data = d;
		}
		
		/**
		 Creates instance of string pool
		 */
		public StringPool()
		{
			data = new byte[0];
		}
		
		/**
		 Gets the binary data of the pool
		 
		 */
		public byte[] getData4()
		{
			return data;
		}
		
		/**
		 Computes ID for given string
		 
		 @param s The string
		 @return ID for string
		 
		 */
		public long getStringId(String s)
		{
			return ByteArrays.hashBytes(Encoding.getUnicode().getBytes(s));
		}
		
		/**
		 Appends string to string pool
		 
		 @param s The string
		 @return The byte offset of string in string pool
		 
		 */
		public long appendString(String s)
		{
			byte[] bytes = Encoding.getUnicode().getBytes(s);
			int padLength = DecimalNumber.toInt(DecimalNumber.multiply(MathFunctions.ceiling(DecimalNumber.divide(DecimalNumber.fromInt(4 + Array.boxing(bytes).getLength()), new DecimalNumber(StringDecoder.decode(new byte[]{}))).copy()), DecimalNumber.fromInt(4))) - (4 + Array.boxing(bytes).getLength());
			byte[] padding = new byte[padLength];
			
			byte[] tmp;
			int oldLength = ((data != null) ? data.length : 0);
			tmp = new byte[4 + bytes.length + padLength + oldLength];
			
			if (data != null)
				Array.copy(Array.boxing(data), Array.boxing(tmp), data.length);
			
			Array.copy(Array.boxing(BitConverter.getBytesInt32(bytes.length)), 0, Array.boxing(tmp), oldLength, 4);
			Array.copy(Array.boxing(bytes), 0, Array.boxing(tmp), oldLength + 4, bytes.length);
			if (padding.length != 0)
				Array.copy(Array.boxing(padding), 0, Array.boxing(tmp), oldLength + 4 + bytes.length, padding.length);
			
			data = tmp;
			return oldLength;
		}
		
		/**
		 Fills in string names from the pool
		 
		 @param tags List of named property tags
		 
		 */
		public void readStrings(List<MapiNamedProperty> tags)
		{
			for (MapiNamedProperty tag : tags)
			{
				if (tag.getKind() == 1)
				{
					long offset = tag.nameId & 0xFFFFFFFFL;
					if (offset + 4L > data.length)
						continue;
					long length = BitConverter.toUInt32(data, (int)offset);
					if ((length & 0xFFFFFFFFL) > data.length - offset - 4L)
						continue;
					byte[] string = new byte[(int)(length & 0xFFFFFFFFL)];
					Array.copy(Array.boxing(data), (tag.nameId & 0xFFFFFFFFL) + 4L, Array.boxing(string), 0L, (int)(length & 0xFFFFFFFFL));
					String res = Encoding.getUnicode().getString(string);
					if ( !StringFormatter.isNullOrEmpty(res))
						tag.setStringName(res);
				}
			}
		}
	}
	
	/**
	 The data store
	 
	 */
	private final MessageStorage store;
	
	/**
	 Named property index from data store
	 
	 */
	private NamedPropertyMapper.NamedPropertyIndex namedIndex;
	
	/**
	 String table for named properties
	 
	 */
	private NamedPropertyMapper.StringTable stringTable;
	
	/**
	 String pool for named properties
	 
	 */
	private NamedPropertyMapper.StringPool stringPool;
	
	/**
	 Properties collection for store
	 
	 */
	private MapiPropertyCollection properties;
	
	private static final NameIndexMap defaultNames = new NameIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
	
	/**
	 Creates instance of named property mapper
	 
	 @param store The data store
	 
	 */
	public NamedPropertyMapper(MessageStorage store)
	{
		if (store == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		this.store = store;
	}
	
	/**
	 Maps named properties in a property collection
	 
	 @param props Property collection
	 
	 */
	public void mapNamedProperties(MapiPropertyCollection props)
	{
		int idx = namedIndex.getData2().length / 8;
		List<MapiNamedProperty> propTags = namedIndex.getProperties();
		stringPool.readStrings(propTags);
		
		List<MapiNamedProperty> replacedProperties = new List<MapiNamedProperty>();
		for (MapiProperty p : (IGenericCollection<MapiProperty>) props.getValues())
		{
			MapiNamedProperty np = TypeConverter.asType(p, MapiNamedProperty.class);
			if (np != null)
			{
				replacedProperties.addItem(np);
			}
		}
		
		for (MapiNamedProperty p : replacedProperties)
			props.remove(p.getTag());
		
		for (MapiNamedProperty np : replacedProperties)
		{
			boolean found = false;
			for (MapiNamedProperty p : propTags)
			{
				if (p.nameId == np.nameId && p.getKind() == 0)
				{
					if (p.guidIndex < 3 || !GuidGenerator.areNotEqual(stringTable.getString(p.guidIndex - 3), np.getPropertySet()))
					{
						long newTag = ByteArrays.packInts(32768 + (p.index & 0xFFFF), np.getDataType()) & 0xFFFFFFFFL;
						np.setTag(newTag);
						props.add(newTag, np);
						found = true;
						break;
					}
				}
				else if (p.getKind() == 1 && StringFormatter.areEqual(p.getNameId(), np.getNameId()))
				{
					if (p.guidIndex != 0)
					{
						long newTag = ByteArrays.packInts(32768 + (p.index & 0xFFFF), np.getDataType()) & 0xFFFFFFFFL;
						np.setTag(newTag);
						props.add(newTag, np);
						found = true;
						break;
					}
				}
			}
			
			if ( !found)
			{
				if (np.getKind() == 0)
				{
					long[] longX = new long[]{0};
					boolean b = !NumberParser.tryParse(np.getNameId(), 512, CultureInfo.getInvariantCulture(), longX);
					long c = longX[0];
					if (b)
						c = 0;
					
					registerNamedProperty(c, np.getPropertySet().toString(), idx);
				}
				else
				{
					registerStringProperty(np.getNameId(), np.getPropertySet().toString(), idx);
				}
				
				long newTag = ByteArrays.packInts(32768 + idx, np.getDataType()) & 0xFFFFFFFFL;
				np.setTag(newTag);
				props.add(newTag, np);
				idx++;
			}
		}
	}
	
	/**
	 Initializes mapper with current state from index of data store
	 
	 */
	public void initialize()
	{
		loadState();
		properties = buildPropertyCollection();
	}
	
	/**
	 Saves mapper data to data store
	 
	 */
	public void saveProperties()
	{
		properties.add(0x00010003L, MapiProperty.createMapiPropertyFromLong(0x00010003L, 0xFBL));
		properties.add(0x00030102L, new MapiProperty(0x00030102L, namedIndex.getData2()));
		properties.add(0x00020102L, new MapiProperty(0x00020102L, stringTable.getData3()));
		properties.add(0x00040102L, new MapiProperty(0x00040102L, stringPool.getData4()));
		store.moveProperties(properties, 0x61L, 0L);
	}
	
	/**
	 Creates named properties index for store
	 
	 */
	public void initializeDefaults()
	{
		String range8200Guid = StringDecoder.decode(new byte[]{});
		String stringNamesGuid = StringDecoder.decode(new byte[]{});
		String range8500Guid = StringDecoder.decode(new byte[]{});
		String range8F00Guid = StringDecoder.decode(new byte[]{});
		String range8100Guid = StringDecoder.decode(new byte[]{});
		String lowIdGuid = StringDecoder.decode(new byte[]{});
		String lastStringNamesGuid = StringDecoder.decode(new byte[]{});
		String range8A00Guid = StringDecoder.decode(new byte[]{});
		String range8800Guid = StringDecoder.decode(new byte[]{});
		String otherStringNamesGuid = StringDecoder.decode(new byte[]{});
		
		namedIndex = new NamedPropertyIndex();
		stringTable = new StringTable();
		stringPool = new StringPool();
		properties = new MapiPropertyCollection();
		
		int c = 0;
		registerNamedProperty(33285, range8200Guid, c++);
		registerNamedProperty(33315, range8200Guid, c++);
		registerNamedProperty(33329, range8200Guid, c++);
		registerNamedProperty(33302, range8200Guid, c++);
		registerNamedProperty(33293, range8200Guid, c++);
		registerNamedProperty(33294, range8200Guid, c++);
		registerNamedProperty(33333, range8200Guid, c++);
		registerNamedProperty(33334, range8200Guid, c++);
		registerNamedProperty(33331, range8200Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), stringNamesGuid, c++);
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		registerStringProperty(StringDecoder.decode(new byte[]{}), stringNamesGuid, c++);
		registerStringProperty(StringDecoder.decode(new byte[]{}), stringNamesGuid, c++);
		
		registerNamedProperty(34176, range8500Guid, c++);
		registerNamedProperty(34177, range8500Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		registerNamedProperty(34064, range8500Guid, c++);
		registerNamedProperty(34168, range8500Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		registerNamedProperty(36613, range8F00Guid, c++);
		
		registerNamedProperty(34068, range8500Guid, c++);
		registerNamedProperty(36615, range8F00Guid, c++);
		registerNamedProperty(34051, range8500Guid, c++);
		registerNamedProperty(34216, range8500Guid, c++);
		registerNamedProperty(34050, range8500Guid, c++);
		
		registerNamedProperty(33028, range8100Guid, c++);
		registerNamedProperty(33029, range8100Guid, c++);
		registerNamedProperty(33052, range8100Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), stringNamesGuid, c++);
		
		registerNamedProperty(34160, range8500Guid, c++);
		registerNamedProperty(33025, range8100Guid, c++);
		registerNamedProperty(34130, range8500Guid, c++);
		registerNamedProperty(34049, range8500Guid, c++);
		registerNamedProperty(34132, range8500Guid, c++);
		registerNamedProperty(34054, range8500Guid, c++);
		registerNamedProperty(34062, range8500Guid, c++);
		registerNamedProperty(34072, range8500Guid, c++);
		registerNamedProperty(34178, range8500Guid, c++);
		registerNamedProperty(36609, range8F00Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), stringNamesGuid, c++);
		
		registerNamedProperty(33026, range8100Guid, c++);
		registerNamedProperty(33040, range8100Guid, c++);
		registerNamedProperty(33041, range8100Guid, c++);
		registerNamedProperty(33039, range8100Guid, c++);
		registerNamedProperty(33032, range8100Guid, c++);
		registerNamedProperty(33031, range8100Guid, c++);
		registerNamedProperty(33056, range8100Guid, c++);
		registerNamedProperty(33051, range8100Guid, c++);
		registerNamedProperty(33049, range8100Guid, c++);
		registerNamedProperty(33033, range8100Guid, c++);
		registerNamedProperty(33060, range8100Guid, c++);
		registerNamedProperty(33068, range8100Guid, c++);
		registerNamedProperty(33065, range8100Guid, c++);
		registerNamedProperty(33066, range8100Guid, c++);
		registerNamedProperty(33050, range8100Guid, c++);
		registerNamedProperty(33045, range8100Guid, c++);
		registerNamedProperty(33058, range8100Guid, c++);
		registerNamedProperty(33061, range8100Guid, c++);
		registerNamedProperty(33063, range8100Guid, c++);
		registerNamedProperty(33067, range8100Guid, c++);
		registerNamedProperty(33071, range8100Guid, c++);
		registerNamedProperty(33079, range8100Guid, c++);
		registerNamedProperty(33080, range8100Guid, c++);
		registerNamedProperty(33081, range8100Guid, c++);
		registerNamedProperty(33074, range8100Guid, c++);
		registerNamedProperty(33076, range8100Guid, c++);
		registerNamedProperty(33042, range8100Guid, c++);
		registerNamedProperty(33043, range8100Guid, c++);
		registerNamedProperty(33047, range8100Guid, c++);
		registerNamedProperty(33046, range8100Guid, c++);
		registerNamedProperty(33053, range8100Guid, c++);
		registerNamedProperty(33057, range8100Guid, c++);
		registerNamedProperty(33055, range8100Guid, c++);
		registerNamedProperty(33054, range8100Guid, c++);
		registerNamedProperty(33027, range8100Guid, c++);
		registerNamedProperty(33059, range8100Guid, c++);
		registerNamedProperty(33062, range8100Guid, c++);
		
		registerNamedProperty(34128, range8500Guid, c++);
		registerNamedProperty(34129, range8500Guid, c++);
		registerNamedProperty(34144, range8500Guid, c++);
		registerNamedProperty(34070, range8500Guid, c++);
		registerNamedProperty(34071, range8500Guid, c++);
		registerNamedProperty(34076, range8500Guid, c++);
		registerNamedProperty(34077, range8500Guid, c++);
		registerNamedProperty(34078, range8500Guid, c++);
		registerNamedProperty(34079, range8500Guid, c++);
		registerNamedProperty(34065, range8500Guid, c++);
		registerNamedProperty(34069, range8500Guid, c++);
		registerNamedProperty(34073, range8500Guid, c++);
		registerNamedProperty(34114, range8500Guid, c++);
		registerNamedProperty(34063, range8500Guid, c++);
		registerNamedProperty(34075, range8500Guid, c++);
		registerNamedProperty(34067, range8500Guid, c++);
		registerNamedProperty(34080, range8500Guid, c++);
		registerNamedProperty(34112, range8500Guid, c++);
		registerNamedProperty(34113, range8500Guid, c++);
		registerNamedProperty(34084, range8500Guid, c++);
		registerNamedProperty(34100, range8500Guid, c++);
		registerNamedProperty(34101, range8500Guid, c++);
		registerNamedProperty(34105, range8500Guid, c++);
		registerNamedProperty(34106, range8500Guid, c++);
		registerNamedProperty(34096, range8500Guid, c++);
		registerNamedProperty(34074, range8500Guid, c++);
		registerNamedProperty(34102, range8500Guid, c++);
		registerNamedProperty(34103, range8500Guid, c++);
		registerNamedProperty(34104, range8500Guid, c++);
		registerNamedProperty(34115, range8500Guid, c++);
		registerNamedProperty(34116, range8500Guid, c++);
		registerNamedProperty(34117, range8500Guid, c++);
		registerNamedProperty(34121, range8500Guid, c++);
		registerNamedProperty(34179, range8500Guid, c++);
		registerNamedProperty(34182, range8500Guid, c++);
		registerNamedProperty(34181, range8500Guid, c++);
		registerNamedProperty(34180, range8500Guid, c++);
		registerNamedProperty(34188, range8500Guid, c++);
		registerNamedProperty(34190, range8500Guid, c++);
		registerNamedProperty(34195, range8500Guid, c++);
		registerNamedProperty(34192, range8500Guid, c++);
		registerNamedProperty(34197, range8500Guid, c++);
		registerNamedProperty(34199, range8500Guid, c++);
		registerNamedProperty(34193, range8500Guid, c++);
		registerNamedProperty(34198, range8500Guid, c++);
		registerNamedProperty(34203, range8500Guid, c++);
		registerNamedProperty(34204, range8500Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		registerNamedProperty(34208, range8500Guid, c++);
		registerNamedProperty(34209, range8500Guid, c++);
		registerNamedProperty(34212, range8500Guid, c++);
		registerNamedProperty(34207, range8500Guid, c++);
		registerNamedProperty(34225, range8500Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		registerNamedProperty(34226, range8500Guid, c++);
		registerNamedProperty(34227, range8500Guid, c++);
		registerNamedProperty(34229, range8500Guid, c++);
		registerNamedProperty(34230, range8500Guid, c++);
		registerNamedProperty(34231, range8500Guid, c++);
		registerNamedProperty(34232, range8500Guid, c++);
		registerNamedProperty(34233, range8500Guid, c++);
		registerNamedProperty(34234, range8500Guid, c++);
		registerNamedProperty(34236, range8500Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), otherStringNamesGuid, c++);
		registerNamedProperty(34237, range8500Guid, c++);
		registerNamedProperty(34238, range8500Guid, c++);
		registerNamedProperty(34239, range8500Guid, c++);
		registerNamedProperty(34240, range8500Guid, c++);
		registerNamedProperty(34241, range8500Guid, c++);
		registerNamedProperty(34242, range8500Guid, c++);
		registerNamedProperty(34243, range8500Guid, c++);
		registerStringProperty(StringDecoder.decode(new byte[]{}), stringNamesGuid, c++);
		
		registerNamedProperty(1, lowIdGuid, c++);
		registerNamedProperty(3, lowIdGuid, c++);
		registerNamedProperty(21, lowIdGuid, c++);
		
		registerNamedProperty(34246, range8500Guid, c++);
		registerNamedProperty(34247, range8500Guid, c++);
		registerNamedProperty(34248, range8500Guid, c++);
		registerNamedProperty(34249, range8500Guid, c++);
		registerNamedProperty(34250, range8500Guid, c++);
		registerNamedProperty(34251, range8500Guid, c++);
		registerNamedProperty(34254, range8500Guid, c++);
		registerNamedProperty(34264, range8500Guid, c++);
		
		registerStringProperty(StringDecoder.decode(new byte[]{}), lastStringNamesGuid, c++);
		registerStringProperty(StringDecoder.decode(new byte[]{}), lastStringNamesGuid, c++);
		registerStringProperty(StringDecoder.decode(new byte[]{}), lastStringNamesGuid, c++);
		
		registerNamedProperty(35356, range8A00Guid, c);
		registerNamedProperty(34824, range8800Guid, c);
		registerNamedProperty(34825, range8800Guid, c);
		
		properties.add(0x00010003L, MapiProperty.createMapiPropertyFromLong(0x00010003L, 0xFBL));
		properties.add(0x00030102L, new MapiProperty(0x00030102L, namedIndex.getData2()));
		properties.add(0x00020102L, new MapiProperty(0x00020102L, stringTable.getData3()));
		properties.add(0x00040102L, new MapiProperty(0x00040102L, stringPool.getData4()));
		store.moveProperties(properties, 97L, 0L);
	}
	
	/**
	 Loads value of named property indices from message store if their values are not
	 given yet
	 
	 */
	private void loadState()
	{
		if (stringPool == null || namedIndex == null || stringPool == null)
		{
			IGenericEnumerator rows = store.getRows(0x61L);
			while(rows.hasNext())
			{
				StoreRecord r = (StoreRecord)rows.next();
				
				switch (r.getType())
				{
					case 1:
						BitConverter.toInt32(r.getData(), 0);
						break;
						case 2:
							stringTable = new StringTable(r.getData());
							break;
							case 3:
								namedIndex = new NamedPropertyIndex(r.getData());
								break;
								case 4:
									stringPool = new StringPool(r.getData());
									break;
				}
				
				if (stringPool != null && namedIndex != null && stringTable != null)
				{
					break;
				}
			}
			
			if (stringPool == null && namedIndex == null && stringTable == null)
			{
				namedIndex = new NamedPropertyIndex();
				stringTable = new StringTable();
				stringPool = new StringPool();
			}
		}
	}
	
	/**
	 Builds property collection for current state
	 
	 @return Collection of the stored properties other than the index data
	 
	 */
	private MapiPropertyCollection buildPropertyCollection()
	{
		MapiPropertyCollection tmp = new MapiPropertyCollection();
		IGenericEnumerator rows = store.getRows(0x61L);
		while(rows.hasNext())
		{
			StoreRecord r = (StoreRecord)rows.next();
			
			switch (r.getType())
			{
				case 4:
				case 3:
				case 2:
				case 1:
					continue;
					default:
						tmp.add(r.getTag(), r.getProperty());
			}
		}
		
		return tmp;
	}
	
	/**
	 Appends binary value to the property with given tag, creating the property if missing
	 
	 @param rawValue Raw value of property
	 @param value Binary value
	 
	 */
	private void setRawProperty(long rawValue, byte[] value)
	{
		if (properties.containsKey(rawValue))
		{
			byte[] concat = ByteArrays.concat(properties.get_Item(rawValue).getData(), value);
			properties.get_Item(rawValue).updateData(concat);
		}
		else
			properties.add(rawValue, new MapiProperty(rawValue, value));
	}
	
	/**
	 Registers named property
	 
	 @param propertyId Original property ID
	 @param guid Property GUID
	 @param newValue Index assigned to the property
	 
	 */
	private void registerNamedProperty(long propertyId, String guid, int newValue)
	{
		int guidIndex = stringTable.addString(new GuidGenerator(guid));
		long id = namedIndex.computePropertyId(propertyId, 0, guidIndex);
		byte[] data = namedIndex.buildIndexEntry(propertyId, 0, guidIndex, newValue);
		setRawProperty(id, data);
	}
	
	/**
	 Registers string-named property
	 
	 @param propertyId Property name
	 @param guid Property GUID
	 @param newValue Index assigned to the property
	 
	 */
	private void registerStringProperty(String propertyId, String guid, int newValue)
	{
		int guidIndex = stringTable.addString(new GuidGenerator(guid));
		long stringId = stringPool.appendString(propertyId);
		byte[] data = namedIndex.buildIndexEntry(stringPool.getStringId(propertyId), 1, guidIndex, newValue);
		long id = namedIndex.registerPropertyId(stringId, 1, guidIndex, data);
		setRawProperty(id, data);
	}
}
