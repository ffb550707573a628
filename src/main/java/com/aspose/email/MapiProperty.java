/*
 * Holds one MAPI-style property: a 32-bit tag whose low 16 bits give the value type and whose high
 * 16 bits give the identifier, plus the raw value bytes and, for multi-valued types, a list of the
 * original entries. Constructors and static factories fill the byte buffer from typed input. Typed
 * getters decode it back as little-endian numbers, text, dates or GUIDs, and getValue picks one of
 * them by type code. The multi-value constructor keeps both the entry list and a packed byte form,
 * and the string getters prefer the list when it is non-empty. The descriptor is built on first
 * request and cached.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayCopier;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.CurrencyValue;
import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.LongConverter;
import com.aspose.email.internal.core.ShortConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.eh.Operators;
import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

public class MapiProperty 
{
	  /**
	   * Low 16 bits are the value type and high 16 bits the identifier; for example 0x0037001F
	   * gives type 31 and identifier 0x37.
	   */
	  private long tag;
	  /**
	   * Raw value bytes, which the getters read little-endian; this stays null when a factory
	   * passes null until its setter runs.
	   */
	  private byte[] data;
	  /**
	   * Original objects of a multi-valued property; null until the multi-value constructor, copy
	   * or getMVEntries creates it.
	   */
	  private ArrayList mvEntries;
	  private com.aspose.email.PropertyDescriptor descriptor;
	  private String name;
	  /**
	   * Compared against SIGNED_VALUE by isSigned, so any value other than 6, including the
	   * default 0, reads as unsigned.
	   */
	  private long signedFlag;
	  static long SIGNED_VALUE = 6L;
	  static long UNSIGNED_VALUE = 2L;
	  
	  /**
	   * Leaves tag 0, data null and the flag 0, so isSigned is false until setSigned is called.
	   */
	  protected MapiProperty()
	  {
	    this.name = StringDecoder.decode(new byte[0]);
	  }
	  
	  /**
	   * Passes flag 6, so the new property reports isSigned true; the bytes are copied by the
	   * four-argument constructor.
	   */
	  public MapiProperty(long tag, byte[] data)
	  {
	    this(StringDecoder.decode(new byte[0]), tag, 6L, data);
	  }
	  
	  /**
	   * Each case is a base type code with the 0x1000 bit set; for example 4098 is 0x1002, type 2
	   * multi-valued. Entries are copied into mvEntries and then packed end to end into data. Type
	   * codes not listed throw NotSupportedException.
	   */
	  public MapiProperty(long tag, Iterable<?> values)
	  {
		  int dataType;
	    if (values == null) {
	      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
	    }
	    dataType = (int) (tag & 0xFFFF);
	    mvEntries = new ArrayList();
	    // Entries are copied before packing, so the count and every loop below work on this
	    // snapshot rather than on the caller's iterable.
	    for (Object item : values)
	    	mvEntries.add(item);
	    
	    int propertyValueCount = mvEntries.size();
	    this.tag = tag;
	    signedFlag = 6L;
	    name = StringFormatter.EMPTY;
	    switch (dataType)
	    {
	      // Each entry is cast to short and written as 2 bytes, so three entries give 6 bytes.
	      case 4098: 
	      {
	    	  byte[] valuesItem = new byte[0];
	        for (Object valueItem : mvEntries)
	        	valuesItem = ByteArrays.concat(valuesItem, BitConverter.getBytesInt16((short) valueItem));
	        data = valuesItem;
	        break;
	      }
	      // Each entry is an Integer written as 4 bytes.
	      case 4099: 
	      {
	    	  byte[] entriesArray = new byte[0];
	        for (Object entriesItem : mvEntries)
	        	entriesArray = ByteArrays.concat(entriesArray, BitConverter.getBytesInt32((Integer)entriesItem));
	        data = entriesArray;
	        break;
	      }
	      // Each entry is cast to float and written as 4 bytes.
	      case 4100: 
	      {
	    	  byte[] loadArray = new byte[0];
	        for (Object loadItem : mvEntries)
	        	loadArray = ByteArrays.concat(loadArray, BitConverter.getBytesSingle((float) loadItem));
	        data = loadArray;
	        break;
	      }
	      // Both codes are packed as 8-byte doubles; getValue later reads 4103 entries that are
	      // not DateTime as Double OLE dates.
	      case 4101: 
	      case 4103: 
	      {
	    	  byte[] dropArray = new byte[0];
	        for (Object readItem : mvEntries)
	        	dropArray = ByteArrays.concat(dropArray, BitConverter.getBytesDouble((double) readItem));
	        data = dropArray;
	        break;
	      }
	      // An entry may be a CurrencyValue or a Double, and a Double is first converted with
	      // Operators.toDecimal at precision 14. The first two ints from toParts fill an 8-byte
	      // block, the first at offset 0 and the second at offset 4.
	      case 4102: 
	      {
	    	  byte[] currencyArray = new byte[0];
	    	  for (Object value : this.mvEntries) {
	    		  CurrencyValue currency = null;
	    		  if(value instanceof CurrencyValue)
	    			  currency = (CurrencyValue)value;
	    		  if(value instanceof Double)
	    			  currency = Operators.toDecimal((Double) value, 14);
	    		  int[] intBytes = CurrencyValue.toParts(currency.raw());
	    		  byte[] singleBlock = new byte[8];
	    		  ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(intBytes[0])), 0, Array.boxing(singleBlock), 0, 4);
	    		  ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(intBytes[1])), 0, Array.boxing(singleBlock), 4, 4);
	    		  currencyArray = ByteArrays.concat(currencyArray, singleBlock);
	    	  }
	    	  data = currencyArray;
	    	  break;
	      }
	      // Each entry takes 8 bytes: a Boolean becomes 0 or 1 through booleanToInt, and any other
	      // entry is unboxed as short and widened.
	      case 4107:
	      {
	    	 byte[] dataArray = new byte[0];
	        for (Object dropValue : mvEntries)
	        	dataArray = ByteArrays.concat(dataArray, 
	        			BitConverter.getBytesInt64(
	        			Operators.isType(dropValue, Boolean.class)
	        			? IntParser.booleanToInt(Operators.unbox(dropValue, boolean.class))
	        			: Operators.unbox(dropValue, short.class).shortValue()));
	        data = dataArray;
	        break;
	      }
	      // Each entry is cast to long and written as 8 bytes.
	      case 4116: 
	      {
	    	  byte[] dataItem = new byte[0];
	        for (Object readValue : mvEntries)
	        	dataItem = ByteArrays.concat(dataItem, BitConverter.getBytesInt64((long)readValue));
	        data = dataItem;
	        break;
	      }
	      case 4126: 
	      case 4127: 
	      case 4354: 
	    	  // only the total size of the values is stored, as a 32-bit value in an 8-byte block
	    	  data = new byte[8];
	    	  // Zero-fills the buffer, so only the first four bytes carry the count; for example 3
	    	  // entries store 12 there and the values stay only in mvEntries.
	    	  Array.boxing(data).initialize();
	    	  Array.copy(Array.boxing(BitConverter.getBytesInt32(propertyValueCount * 4)), 0, Array.boxing(data), 0, 4);
	    	  break;
	      // A DateTime or java.util.Date entry is converted to file time, and any other entry is
	      // unboxed as a long; each takes 8 bytes.
	      case 4160: 
	      {
	    	  byte[] returnValue = new byte[0];
	        for (Object returnItem : mvEntries) {
	        	long readTicks;
	          if (Operators.isType(returnItem, DateTime.class)) {
	            readTicks = ((DateTime)returnItem).toFileTime();
	          } else if (Operators.isType(returnItem, Date.class)) {
	            readTicks = DateTime.fromJava((Date)returnItem).toFileTime();
	          } else {
	            readTicks = Operators.unbox(returnItem, long.class).longValue();
	          }
	          returnValue = ByteArrays.concat(returnValue, BitConverter.getBytesInt64(readTicks));
	        }
	        data = returnValue;
	        break;
	      }
	      // A UUID is converted through GuidGenerator.fromUuid, and any other entry is cast to
	      // GuidGenerator; their byte forms are concatenated.
	      case 4168:
	      {
	    	  byte[] bytesArray = new byte[0];
	        for (Object passValue : mvEntries) {
	          bytesArray = ByteArrays.concat(bytesArray,
	        		  (Operators.isType(passValue, UUID.class)
	        		  ? GuidGenerator.fromUuid((UUID)passValue) : (GuidGenerator)passValue).toBytes());
	        }
	        data = bytesArray;
	        break;
	      }
	      default: 
	        throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
	    }
	  }
	  
	  public MapiProperty(long tag, long signed, byte[] data)
	  {
	    this(StringDecoder.decode(new byte[0]), tag, signed, data);
	  }
	  
	  /**
	   * Copies the input array, so later changes to the caller's array do not reach this property;
	   * null input leaves data null.
	   */
	  public MapiProperty(String name, long tag, long signed, byte[] data)
	  {
	    this.tag = tag;
	    this.signedFlag = signed;
	    this.name = name;
	    if ((data != null) && (data.length >= 0))
	    {
	      this.data = new byte[data.length];
	      Array.copy(Array.boxing(data), Array.boxing(this.data), data.length);
	    }
	  }
	  
	  /**
	   * Looks up the name for the full tag value, type bits included.
	   */
	  public String getPropertyTagName()
	  {
	    return MapiPropertyTag.getPropertyName(tag);
	  }
	  
	  public String getName()
	  {
	    return name;
	  }
	  
	  /**
	   * Masks with a long constant, so the result is never negative; for example 0x8005001F gives
	   * 0x8005, which is 32773.
	   */
	  public long getIdentifier()
	  {
	    return (tag & 0xFFFF0000L) >> 16;
	  }
	  
	  public long getTag()
	  {
	    return tag;
	  }
	  
	  public int getDataType()
	  {
	    return (int) (tag & 0xFFFF);
	  }
	  
	  public byte[] getData()
	  {
	    return data;
	  }
	  
	  /**
	   * Creates an empty list on first call, so callers never get null; after this call mvEntries
	   * is non-null, which is why the string getters also check its size.
	   */
	  public IList getMVEntries()
	  {
	    if (mvEntries == null) {
	      mvEntries = new ArrayList();
	    }
	    return mvEntries;
	  }
	  
	  public boolean isSigned()
	  {
	    return signedFlag == SIGNED_VALUE;
	  }
	  
	  /**
	   * Maps true to 6 and false to 2, the only two values isSigned tells apart.
	   */
	  public void setSigned(boolean value)
	  {
	    signedFlag = (value ? SIGNED_VALUE : UNSIGNED_VALUE);
	  }
	  
	  /**
	   * True for identifiers 0x8000 through 0xFFFE, the named-property range; 0xFFFF is excluded.
	   */
	  public boolean isNamed()
	  {
	    return (getIdentifier() >= 32768) && (getIdentifier() <= 65534);
	  }
	  
	  /**
	   * With fewer than 8 bytes this falls back to getInt32, which can fall back to getShort, and
	   * the int result is sign-extended. Otherwise bytes 0-3 form the low half and bytes 4-7 the
	   * high half, each read little-endian; for example 01 00 00 00 02 00 00 00 gives 0x200000001.
	   */
	  public long getLong()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	    }
	    if (data.length < 8) {
	      return getInt32();
	    }
	    long l = data[3] & 0xFF;
	    long h = data[7] & 0xFF;
	    for (int i = 1; i < 4; i++)
	    {
	      l = (l << 8) + (data[(3 - i)] & 0xFF);
	      h = (h << 8) + (data[(7 - i)] & 0xFF);
	    }
	    return h << 32 | l;
	  }
	  
	  /**
	   * With fewer than 4 bytes this falls back to getShort. Otherwise it reads the first four
	   * bytes little-endian and ignores any beyond, so FF FF FF FF gives -1.
	   */
	  public int getInt32()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	    }
	    if (data.length < 4) {
	      return getShort();
	    }
	    int v = data[3] & 0xFF;
	    for (int i = 1; i < 4; i++) {
	      v = (v << 8) + (data[(3 - i)] & 0xFF);
	    }
	    return v;
	  }
	  
	  /**
	   * A single byte is returned unsigned, from 0 to 255. With two or more, the first two are
	   * read little-endian, so 34 12 gives 0x1234.
	   */
	  public short getShort()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	    }
	    if (data.length < 2) {
	      return (short) (data[0] & 0xFF);
	    }
	    return (short) ((data[1] & 0xFF) << 8 | data[0] & 0xFF);
	  }
	  
	  /**
	   * Only the first byte counts, and any non-zero value is true.
	   */
	  public boolean getBoolean()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
	    }
	    return data[0] != 0;
	  }
	  
	  /**
	   * Reads the stored long as a file time; a value DateTime rejects as out of range returns the
	   * OLE date 0.0 instead of throwing.
	   */
	  DateTime getDateTimeValue() {
		    long ticks = getLong();
		    try
		    {
		      return DateTime.fromFileTime(ticks);
		      
		    }
		    catch (ArgumentOutOfRangeException ex) {}
		    return DateTime.fromOADate(0.0D);
		  }
		  
		  public java.util.Date getDateTime()
		  {
		    return DateTime.toJava(getDateTimeValue());
		  }
		  
		  
    /**
     * Null or empty data returns null without looking at the list. A non-empty entry list wins
     * over the bytes. Otherwise types 30 and 4126 decode as 8-bit text and every other type as
     * Unicode.
     */
    public  String getString()
    {
      String ret = null;
      if ((data != null) && (data.length > 0))
      {
        long tagId = tag & 0xFFFF;
        
        if (mvEntries != null && mvEntries.size() > 0)
        {
          return joinMultiValues();
        }
        else
        {
          switch ((int)tagId)
          {
            case 30: 
            case 4126: 
              ret = TextEncoding.getString8().decode(data);
              break;
            case 31: 
            case 4127: 
              ret = TextEncoding.getUnicode().decode(data);
              break;
            default: 
              ret = TextEncoding.getUnicode().decode(data);
              break;
          }
        }
      }
      return normalizeString(ret);
    }
    
	  /**
	   * Built from this property once and cached, so a later setTag or setData does not refresh
	   * it.
	   */
	  public com.aspose.email.PropertyDescriptor getDescriptor()
	  {
	    if (descriptor == null) {
	      descriptor = com.aspose.email.PropertyDescriptor.getInstance(this);
	    }
	    return descriptor;
	  }
	  
	  /**
	   * Decides by the first non-null element only. An empty iterable gives true, one holding only
	   * nulls gives false, and a non-Iterable gives false.
	   */
	  static boolean matchesType(Object enumerable, Class<?> type) {
		    if (!(enumerable instanceof Iterable)) {
		      return false;
		    }
		    int count = 0;
		    for (Object obj : (Iterable) enumerable) {
		      if (obj !=null) {
		        return type.isInstance(obj);
		      }
		      count++;
		    }
		    return count == 0;
		  }
		  
	  /**
	   * Single-valued types are decoded by their typed getter, and multi-valued types return the
	   * entry list. Type 1 throws NotImplementedException, while types 10, 13, 251, 253 and 254
	   * and any unlisted code throw AsposeNotSupportedException.
	   */
	  public Object getValue() {
		    int type = getDataType();
		    switch (type) {
		      case 1:
		        throw new NotImplementedException();
		      case 2:
		        return Operators.box(Short.valueOf(getShort()));
		      case 3: 
		        return Operators.box(Integer.valueOf(getInt32()));
		      case 4: 
		        return Operators.box(Float.valueOf(getFloat()));
		      case 5: 
		        return Operators.box(Double.valueOf(getDouble()));
		      case 6: 
		        return Operators.box(getCurrencyValue());
		      case 7: 
		        return Operators.box(getFloatingDateTime());
		      case 10: 
		        throw new AsposeNotSupportedException("Value '{0}' does not supported", Operators.box(Integer.valueOf(type)));
		      case 11:
		        return Operators.box(Boolean.valueOf(getBoolean()));
		      case 13:
		      case 251: 
		      case 253:
		      case 254: 
		        throw new AsposeNotSupportedException("Value '{0}' does not supported", Operators.box(Integer.valueOf(type)));
		      case 20: 
		        return Operators.box(Long.valueOf(getLong()));
		      case 30: 
		      case 31: 
		        return getString();
		      case 64: 
		        return Operators.box(getDateTimeValue());
		      case 72: 
		        return Operators.box(getGuidObject());
		      case 258: 
		        return getData();
		      case 4098:
		        return getMVEntries();
		      case 4099:
		        return getMVEntries();
		      case 4100:
		        return getMVEntries();
		      case 4101:
		        return getMVEntries();
		      case 4102:
		        return getMVEntries();
		      case 4103: 
		        // When the first non-null entry is a DateTime the list is returned as is.
		        // Otherwise each entry is cast to Double and converted from an OLE date into a new
		        // list, leaving mvEntries unchanged.
		        if (matchesType(getMVEntries(), DateTime.class)) {
		          return getMVEntries();
		        }
		        List<DateTime> list = new List();
		        for (Iterator localIterator = getMVEntries().iterator(); localIterator.hasNext();) { Double d = (Double)localIterator.next();
		          list.addItem(OleDateConverter.fromOleDate(d.doubleValue()));
		        }
		        return list;
		      case 4107:
		        return getMVEntries();
		      case 4116:
		        return getMVEntries();
		      case 4126:
		      case 4127: 
		        return getMVEntries();
		      case 4160: 
		        return getMVEntries();
		      case 4168: 
		        return getMVEntries();
		      case 4354: 
		        return getMVEntries();
		    }
		    throw new AsposeNotSupportedException("Value '{0}' does not supported", Operators.box(Integer.valueOf(type)));
		  }
		  
		  // currency values are stored as 64-bit integers scaled by 10000
		  CurrencyValue getCurrencyValue()
		  {
		    // Reads the first 8 bytes as a little-endian int64 and divides by 10000; for example
		    // 123450000 yields 12345.
		    return CurrencyValue.divide(IntParser.fromLong(Long.valueOf(BitConverter.toInt64(data, 0))),
		    		Operators.toDecimal(Integer.valueOf(10000), 9)).raw();
		  }
		  
		  public BigDecimal getCurrency()
		  {
		    return CurrencyValue.toBigDecimal(getCurrencyValue());
		  }
	  
	  /**
	   * A failed encoding lookup is swallowed and leaves the encoding null, so types 30 and 4126
	   * fall back to 8-bit decoding. Only those two types use the code page, and Unicode types
	   * ignore it. Empty data returns null before the entry list is checked.
	   */
	  public String getString(int codepage) {
	    if ((data == null) || (data.length <= 0)) {
	      return null;
	    }
	    String ret = null;
	    TextEncoding encoding = null;
	    try {
	      encoding = EncodingUtils.getEncodingByCodePage(codepage);
	      if (!encoding.equals(TextEncoding.getDefault())) {
	        encoding = EncodingUtils.normalizeEncoding(encoding);
	      }
	    } catch (ArgumentException|UnsupportedOperationException e) {
	    }
	    if (mvEntries != null && mvEntries.size() > 0)
	    {
	      return joinMultiValues();
	    }
	    else
	    {
	      long tagId = tag & 0xFFFF;
	      switch ((int)tagId)
	      {
	        case 30: 
	        case 4126: 
	          if (encoding != null) {
	            ret = encoding.decode(data);
	          } else {
	            ret = TextEncoding.getString8().decode(data);
	          }
	          break;
	        case 31: 
	        case 4127: 
	          ret = TextEncoding.getUnicode().decode(data);
	          break;
	        default: 
	          ret = TextEncoding.getUnicode().decode(data);
	          break;
	      }
	    }
	    return normalizeString(ret);
	  }
	  
	  /**
	   * Reads the first 8 bytes as a double and converts it as an OLE automation date.
	   */
	  DateTime getFloatingDateTime()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException("The binary data should not be null or empty.");
	    }
	    return OleDateConverter.fromOleDate(BitConverter.toDouble(data, 0));
	  }
	  
	  public java.util.Date getFloatingDate()
	  {
	    return DateTime.toJava(getFloatingDateTime());
	  }
	  
	  /**
	   * Wraps the raw bytes, building a new object on each call.
	   */
	  GuidGenerator getGuidObject()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException("The binary data should not be null or empty.");
	    }
	    return new GuidGenerator(data);
	  }
	  
	  public UUID getGuidValue()
	  {
	    return GuidGenerator.toUuid(getGuidObject());
	  }
	  
	  public double getDouble()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException("The binary data should not be null or empty.");
	    }
	    return BitConverter.toDouble(data, 0);
	  }
	  
	  public float getFloat()
	  {
	    if ((data == null) || (data.length == 0)) {
	      throw new InvalidOperationException("The binary data should not be null or empty.");
	    }
	    return BitConverter.toSingle(data, 0);
	  }
	  
	  @Override
	  public String toString()
	  {
	    // Numeric, boolean, string and file-time types return their text. Type 258 and every other
	    // type fall through to the byte formatting.
	    switch (getDataType())
	    {
	      case 2: 
	        return ShortConverter.toText(getShort());
	      case 3: 
	        return IntConverter.toText(getInt32());
	      case 11: 
	        return BooleanConverter.toText(getBoolean());
	      case 20: 
	        return LongConverter.toText(getLong());
	      case 30: 
	        return getString();
	      case 31: 
	        return getString();
	      case 64: 
	        return getDateTimeValue().toString();
	      case 258: 
	        return formatBytes();
	    }
	    return formatBytes();
	  }
	  
	  /**
	   * Null data gives 0. Types 2, 3, 10, 11 and 4 report fixed sizes whatever the buffer holds,
	   * and others report the buffer length, with an empty buffer counted as 1.
	   */
	  int getSize()
	  {
	    if (getData() == null) {
	      return 0;
	    }
	    switch (getDataType())
	    {
	      case 2: 
	        return 2;
	      case 3:
	        return 4;
	      case 10: 
	        return 4;
	      case 11: 
	        return 1;
	      case 4: 
	        return 4;
	    }
	    int result = 1;
	    result = getData().length == 0 ? 1 : getData().length;
	    
	    return result;
	  }
	  
	  /**
	   * Only the low 32 bits of data are kept, so 0x100000005 stores 5 and bytes 4-7 stay zero.
	   */
	  public static MapiProperty createMapiPropertyFromLong(long tag, long data)
	  {
	    MapiProperty p = new MapiProperty(tag, (byte[])null);
	    p.setLongData(data);
	    return p;
	  }
	  
	  /**
	   * setHeaderValues writes data little-endian into bytes 0-3 and delimiter big-endian into
	   * bytes 4-7.
	   */
	  public static MapiProperty createMapiPropertyFromLong(long tag, long data, long delimiter)
	  {
	    MapiProperty p = new MapiProperty(tag, (byte[])null);
	    p.setHeaderValues(data, delimiter);
	    return p;
	  }
	  
	  /**
	   * setData keeps the caller's array itself, so later changes to it show through.
	   */
	  public static MapiProperty createMapiPropertyFromBytes(long tag, byte[] data)
	  {
	    MapiProperty p = new MapiProperty(tag, (byte[])null);
	    p.setData(data);
	    return p;
	  }
	  
	  /**
	   * Stores the bytes from encoding.encode as they are; a null encoding throws before any data
	   * is set.
	   */
	  static MapiProperty createStringProperty(long tag, String data, TextEncoding encoding)
	  {
	    MapiProperty p = new MapiProperty(tag, (byte[])null);
	    p.setData(encoding.encode(data));
	    return p;
	  }
	  
	  static MapiProperty createDateTimeProperty(long tag, DateTime data)
	  {
	    MapiProperty p = new MapiProperty(tag, (byte[])null);
	    // The value is cloned before it is written as a file time.
	    p.setDateTimeData(data.Clone());
	    return p;
	  }
	  
	  public static MapiProperty createMapiPropertyFromDateTime(long tag, java.util.Date data)
	  {
	    return createDateTimeProperty(tag, DateTime.fromJava(data));
	  }
	  
	  /**
	   * The data array is copied by the main constructor and the entry list is copied into a new
	   * ArrayList. The descriptor is not carried over and is rebuilt lazily.
	   */
	  MapiProperty copy()
	  {
	    MapiProperty p = new MapiProperty(getName(), getTag(), signedFlag, getData());
	    if (mvEntries != null) {
	      p.mvEntries = new ArrayList(mvEntries);
	    }
	    return p;
	  }
	  
	  
	  /**
	   * Copies the input like the main constructor; null leaves the existing data in place, unlike
	   * setData, which would store the null.
	   */
	  void updateData(byte[] data)
	  {
	    if ((data != null) && (data.length >= 0))
	    {
	      this.data = new byte[data.length];
	      Array.copy(Array.boxing(data), Array.boxing(this.data), data.length);
	    }
	  }
	  
	  /**
	   * Only the low 32 bits are written, little-endian; bytes 4-7 of the new array are zero.
	   */
	  void setLongData(long data)
	  {
	    byte[] bytes = new byte[8];
	    bytes[0] = ((byte)(int)(data & 0xFF));
	    bytes[1] = ((byte)(int)((data & 0xFF00) >> 8));
	    bytes[2] = ((byte)(int)((data & 0xFF0000) >> 16));
	    bytes[3] = ((byte)(int)((data & 0xFF000000L) >> 24));
	    bytes[4] = 0;
	    this.data = bytes;
	  }
	  
	  void setTag(long pTag)
	  {
	    tag = pTag;
	  }
	  
	  void setHeaderValues(long data1, long data2)
	  {
	    byte[] bytes = new byte[8];
	    bytes[0] = ((byte)(int)(data1 & 0xFF));
	    bytes[1] = ((byte)(int)((data1 & 0xFF00) >> 8));
	    bytes[2] = ((byte)(int)((data1 & 0xFF0000) >> 16));
	    bytes[3] = ((byte)(int)((data1 & 0xFF000000L) >> 24));
	    // The second value is written high byte first, so 0x01020304 becomes 01 02 03 04 in bytes
	    // 4-7.
	    bytes[4] = ((byte)(int)((data2 & 0xFF000000L) >> 24));
	    bytes[5] = ((byte)(int)((data2 & 0xFF0000) >> 16));
	    bytes[6] = ((byte)(int)((data2 & 0xFF00) >> 8));
	    bytes[7] = ((byte)(int)(data2 & 0xFF));
	    this.data = bytes;
	  }
	  
	  void setDateTimeData(DateTime data)
	  {
	    // A value with exactly this tick count and kind 0 is stored as 0; any other value is
	    // converted with toFileTime.
	    long ticks = (data.getTicks() == 504911232000000000L) && (data.getKind() == 0L) ? 0L : data.toFileTime();
	    byte[] bytes = new byte[8];
	    // All 8 bytes are written least significant first, so getLong reads the same value back.
	    bytes[0] = ((byte)(int)(ticks & 0xFF));
	    bytes[1] = ((byte)(int)((ticks & 0xFF00) >> 8));
	    bytes[2] = ((byte)(int)((ticks & 0xFF0000) >> 16));
	    bytes[3] = ((byte)(int)((ticks & 0xFF000000L) >> 24));
	    bytes[4] = ((byte)(int)((ticks & 0xFF00000000L) >> 32));
	    bytes[5] = ((byte)(int)((ticks & 0xFF0000000000L) >> 40));
	    bytes[6] = ((byte)(int)((ticks & 0xFF000000000000L) >> 48));
	    bytes[7] = ((byte)(int)((ticks & 0xFF00000000000000L) >> 56));
	    this.data = bytes;
	  }
	  
	  void setData(byte[] data)
	  {
	    this.data = data;
	  }
	  
	  void setName(String pName)
	  {
	    name = pName;
	  }
	  
	  static String normalizeString(String value)
	  {
	    // Null and empty strings return unchanged; other strings go through a TextBuilder
	    // replacement.
	    if (StringFormatter.isNullOrEmpty(value)) {
	      return value;
	    }
	    TextBuilder sb = new TextBuilder(value, value.length());
	    sb.replace("", StringFormatter.EMPTY);
	    return sb.toString();
	  }
	  
	  private String joinMultiValues()
	  {
	    // Each entry is appended through a format pattern, and the last character of the result is
	    // removed; an empty list returns an empty string.
	    TextBuilder builder = new TextBuilder();
	    for (Iterator localIterator = getMVEntries().iterator(); localIterator.hasNext();) { Object entry = localIterator.next();
	      builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { entry });
	    }
	    return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : StringFormatter.EMPTY;
	  }
	  
	  private String formatBytes()
	  {
	    // Null data returns a decoded constant. Otherwise each byte is appended in order through a
	    // format pattern.
	    if (data == null) {
	      return StringDecoder.decode(new byte[0]);
	    }
	    TextBuilder builder = new TextBuilder();
	    for (int i = 0; i < data.length; i++)
	    {
	      builder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { Byte.valueOf(data[i]) });
	    }
	    return builder.toString();
	  }
	  
	  boolean isStoredAsStream()
	  {
	    // True for any type not listed as fixed-size in isVariableSize.
	    return isVariableSize(getDataType());
	  }
	  
	  static boolean isVariableSize(long type)
	  {
	    // The listed codes return false; every other code returns true, including 30, 31, 258 and
	    // all multi-valued codes.
	    switch ((int)type)
	    {
	      case 0: 
	      case 1: 
	      case 2: 
	      case 3: 
	      case 4: 
	      case 5: 
	      case 11: 
	      case 10: 
	      case 64:
	      case 254: 
	      case 20:
	      case 253: 
	        return false;
	    }
	    return true;
	  }
	}
