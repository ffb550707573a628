/*
 * Stores mail headers as an ordered list of names plus, for each name, a list of value objects
 * held in a case-insensitive map, with the values for a null name kept in a separate list because
 * the map cannot take null keys. Text enters through addHeader and addInternal, which turn it into
 * typed header objects through HeaderValueFactory when the name is non-empty and register new
 * names through addEntry, while setInternal replaces a name's whole list. Reads join or list those
 * objects back into strings and pass them through decodeValue for the names in headerPattern.
 * keyList, valuesByName and nullNameValues must change together, and initialize rebuilds all
 * three.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.HeaderNameComparer;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.globalization.CultureInfos;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class HeaderCollection implements ICollection<String>
{
  /**
   * Shared by every instance built without a comparer; the comparer is used only when removeByName
   * matches names in keyList.
   */
  private static HeaderNameComparer defaultComparer = 
      EncodingUtils.getDefaultContext();
  
  public HeaderCollection(HeaderCollection col) 
  {
    // A null source falls back to the default comparer, but the add(col) call that follows then
    // throws ArgumentNullException, so a null argument never yields a collection.
    this((col != null) ? col.comparer : null);
    add(col);
  }
  
  public HeaderCollection()
  {
    this(defaultComparer);
  }
  
  HeaderCollection(IGenericEqualityComparer<String> equalityComparer)
  {
  	    comparer = equalityComparer == null ? defaultComparer : equalityComparer;
  	    initialize();
  }
  
  public String[] getAllKeys()
  {
    // Returns a snapshot array that later changes to the collection do not affect.
    return keyList.toArray(new String[0]);
  }
  
  public List<String> getKeys() 
  {
    // Returns a read-only view of keyList, which reflects later adds and removes until clear()
    // replaces keyList with a new list.
    return keys;
  }
  
  public String get_Item(String name)
  {
    return getCombinedValue(name);
  }
  
  public void set_Item(String name, String value)
  {
    // Goes straight to setInternal, skipping the null, empty and ASCII checks and the name
    // resolution that set performs.
    this.setInternal(name, value);
  }
  
  public String get_Item(int index)
  {
    return get(index);
  }
  
  public String getKey(int index) 
  {
    return keyList.get(index);
  }
  
  public String get(int index) 
  {
    // Maps the position to a name and then to its joined value, so a null name at that position
    // makes get(String) throw.
    return get(getKey(index));
  }
  
  public String get(String name)
  {
    if (name == null) 
    {
      throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
    }
        
    return this.getCombinedValue(name);
  }
    
  String formatHeaders()
  {
    StringAccumulator accumulator = new StringAccumulator();
    for (String key : getKeys()) 
    {
      // Keys equal to this name get one formatted entry per stored value; every other key gets a
      // single entry built from its joined value.
      if(StringDecoder.decodeString(new byte[]{}).equals(key)) 
      {
        String[] values = getValues(key);
        if(values != null) {
          for(String value : values) {
            accumulator.appendFormat(StringDecoder.decodeString(new byte[]{}),
                new Object[]{key,
                value});
          }
        }
      }
      else 
      {
        accumulator.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{key, get(key)});
      }
    }
    return accumulator.toString();
  }
  
  public String getDecodedValue(String name) 
  {
    if(name == null)
      throw new ArgumentNullException(
    		  StringDecoder.decodeString(new byte[]{}));
    
    
    // Only the first stored value is read, and getFirstValue looks only in the map.
    Object obj = getFirstValue(name);
    if(obj == null) 
    {
      return null;
    }
    EncodedText3 encodedText = null;
    // Values that are not EncodedText3 are wrapped from their toString form so both kinds decode
    // the same way.
    if(TypeConverter.isInstanceOf(obj, EncodedText3.class)) 
    {
      encodedText = (EncodedText3)obj;
    }
    else 
    {
      encodedText = new EncodedText3(obj.toString());
    }
    return encodedText.getText();
  }

  public String[] getValues(String name) 
  {
    if(name == null) 
    {
      throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
    }        
    
    // Yields null when the name is unknown or holds no values; each element is decoded on its own,
    // whereas get decodes the comma-joined string.
    String[] ss = toStringArray(findValueList(name));
    if(ss != null) 
    {
      for (int i = 0; i < ss.length; i++) 
      {
        ss[i] = decodeValue(name, ss[i]);
      }
    }
    return ss;
  }
  
  public void add_(String name, String value)
  {
    addInternal(name, value, false);
  }

  private void addInternal(String name, String value, boolean insert) 
  {
    if(readOnly) 
    {
      throw new NotSupportedException("Collection is readonly."); //$NON-NLS-1$
    }
    Object obj;
    // Null or empty names keep the raw string, and a null from the factory also falls back to the
    // raw string.
    if(StringFormatter.isNullOrEmpty(name))
    {
      obj = value;
    }
    else 
    {
      obj = HeaderValueFactory.createHeaderValue(name, value);
      if(obj == null) 
      {
        obj = value;
      }
    }
    // A new name is registered even for a null value, as an empty list, so contains and size count
    // it while getValues returns null.
    ArrayList list = findValueList(name);
    if (list == null) 
    {
      list = new ArrayList(1);
      if(value != null) 
      {
        list.addItem(obj);
      }
      addEntry(name, list);        
    }
    else if(value != null) 
    {
      // Inserting puts the value ahead of the existing ones, so it becomes the one getFirstValue
      // returns.
      if (insert) 
      {
        list.insertItem(0, obj);
      }
      else 
      {
        list.addItem(obj);
      }
    }
  }
  
  public void add(HeaderCollection collection) 
  {
    if(collection == null) 
    {
        throw new ArgumentNullException(
            StringDecoder.decodeString(new byte[]{}));
    }
    ArrayList list;
    // Example: this holds To with [a] and the source holds to with [b]; mergeValues appends a copy
    // of b, giving [a, b], and because the map ignores case the existing entry is reused and
    // keyList gains nothing.
    for (String key : collection.keyList)
    {
      // mergeValues appends to this collection's existing list in place; a new list is made only
      // when this collection has none for the name.
      list = mergeValues(collection.findValueList(key), findValueList(key));
      if (list != null) 
      {
        if(key == null) 
        {
          if (!keyList.contains(null)) 
          {
            keyList.add(null);
          }
          nullNameValues = list;
          continue;
        }
        if(valuesByName.containsKey(key)) 
        {
          valuesByName.put(key, list);
          continue;
        }
        keyList.add(key);
        valuesByName.put(key, list);
        continue;
      } 
      // Both lists were null, so the name is only registered, with an empty list.
      add_(key, null);
    }
  }  
  
  /**
   * Appends copies of values to target and returns target, a new list when target is null and
   * values is not, or target unchanged (possibly null) when values is null.
   */
  private ArrayList mergeValues(ArrayList values, ArrayList target) 
  {
    ArrayList merged = target;
    if (values != null) 
    {
      if ((target == null)) 
      {
        merged = new ArrayList();
      }
      for (Object value : values) 
      {
        // The known mutable header types are copied so the two collections do not share objects;
        // any other value is added by reference.
        if(TypeConverter.isInstanceOf(value, EncodedText3.class)) 
        {
          merged.addItem(((EncodedText3)value).deepCopy());
        }
        else if(TypeConverter.isInstanceOf(value, ContentType.class)) 
        {
          merged.addItem(((ContentType)value).copy());
        }
        else if(TypeConverter.isInstanceOf(value, ContentDisposition.class))
        {
          merged.addItem(((ContentDisposition)value).copy());
        }
        else if(TypeConverter.isInstanceOf(value, MailAddressCollection.class))
        {
          merged.addItem(((MailAddressCollection)value).copy());
        }
        else if(TypeConverter.isInstanceOf(value, MailAddress.class))
        {
          merged.addItem(((MailAddress)value).copy());
        }
        else 
        {
          merged.addItem(value);
        }
      }
    }
    return merged;
  }
  
  public void add(String name, String value) 
  {
    addHeader(name, value, false);
  }
  
  public void insert(String name, String value)
  {
    addHeader(name, value, true);
  }
  
  private void addHeader(String name, String value, boolean insert) 
  {
    // an empty name is let through here and below: the library's own header names are hidden and read as empty
    if(name == null) 
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    if(value == null) 
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    
    // The name is validated before any value is converted or stored.
    DateFormatter.validateName(name);
    
    // A non-ASCII value is rewritten: the number from the selector is used as a code page to pick
    // an encoding, and the value becomes a string formatted from that encoding's charset name and
    // IntParser.convert of the value's bytes.
    if(!CharsetValidator.isAsciiHeaderText(value, false))
    {
      CharsetSelector selector = new CharsetSelector();
      selector.appendString(value);
      int codePage = selector.getLength();
      TextEncoding encoding = EncodingUtils.getEncodingByCodePage(codePage);
      selector.clear();
      
      String charsetName = encoding.getCharsetName();
      String codePageStr = IntParser.convert(encoding.getBytes(value));

      value = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{charsetName, codePageStr});
    }    
    
    // The resolved name is the stored key, so different spellings that resolve alike end up under
    // one entry.
    String key = HeaderNames.resolveName(name);
    // For names where isEnabled holds, add and insert both replace all existing values instead of
    // adding one.
    if(HeaderNames.isEnabled(key)) 
    {
      setInternal(key, value);
    }
    else if (insert) 
    {
      addInternal(key, value, true);
    }
    else 
    {
      add_(key, value);
    }
  }
  
  /// <summary>
  /// Replaces all values of the named header with the given value.
  /// Throws if name or value is null or empty, or if name or value
  /// contains an invalid character.
  /// </summary>
  /// <param name="name">The header name.</param>
  /// <param name="value">The value.</param>
  public void set(String name, String value) 
  {
    if(name == null) 
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    if (value == null) 
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    
    // An empty value is rejected here, although add and setInternal accept one.
    if(StringFormatter.isEqual(value, StringFormatter.EMPTY))
    {
      throw new ArgumentException(
              StringFormatter.format(
                      "The parameter '{0}' cannot be an empty string.", //$NON-NLS-1$
                      new Object[]{StringDecoder.decodeString(new byte[]{})}), StringDecoder.decodeString(new byte[]{}));
    }
    
    // Unlike addHeader, which rewrites a non-ASCII value, set throws for non-ASCII text in either
    // the name or the value.
    if(!CharsetValidator.isAsciiHeaderText(name, false))
    {
    	throw new FormatException("An invalid character was found in header name."); //$NON-NLS-1$
    }
    if(!CharsetValidator.isAsciiHeaderText(value, false))
    {
    	throw new FormatException("An invalid character was found in header value."); //$NON-NLS-1$
    }
    
    name = HeaderNames.resolveName(name);
    setInternal(name, value);
  }

  
  public boolean hasKeys() 
  {
    return (keyList.size() > 0);
  }
  
  void addEncodedValue(NamedBlob blob, TextEncoding encoding) 
  {
    if(blob == null) 
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    if(StringFormatter.isNullOrEmpty(blob.getName())) 
    {
      throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
    }
    // A null parse result is stored as an empty string so the name still carries one value.
    Object o = HeaderValueFactory.parseHeaderValue(blob, encoding);
    if(o == null) 
    {
      o = StringFormatter.EMPTY;
    }
    ArrayList list;
    if (!valuesByName.containsKey(blob.getName()))
    {
      list = new ArrayList();
      valuesByName.put(blob.getName(), list);
      keyList.add(blob.getName());
      list.addItem(o);
    }
    else 
    {
      list = valuesByName.get(blob.getName());
      // keyList.contains matches exact case while the map ignores case, so a blob named SUBJECT
      // arriving after Subject overwrites the first value instead of appending.
      if(keyList.contains(blob.getName())) 
      {
        list.addItem(o);
      }
      else 
      {
        list.set_Item(0, o);
      }
    }
  }
  
  void removeByName(String name) 
  {
    if (readOnly) 
    {
      throw new NotSupportedException("Collection is readonly."); //$NON-NLS-1$
    }
    
    if (name != null) 
    {
      // ConcurrentSkipListMap does not support null keys
      valuesByName.remove(name);
      // Walks backwards so removing an entry does not shift the indices still to be visited.
      for (int i = keyList.size() - 1; i >= 0; i--) 
      {
        // Matching here uses comparer rather than String.equals.
        if (comparer.equals(name, getKey(i))) 
        {
          keyList.remove(i);
         }
      }
    }
    else 
    {
      nullNameValues = null;
      for (int i = keyList.size() - 1; i >= 0; i--) 
      {
        if(getKey(i) == null) 
        {
          keyList.remove(i);
        }
      }
    }
        
    modCount++;
  }
  
  void setInternal(String name, String value) 
  {
    if (readOnly)
    {
      throw new NotSupportedException("Collection is readonly."); //$NON-NLS-1$
    }
    
    // Unlike addInternal there is no fallback to the raw string: a null object removes the header
    // entirely.
    Object o = StringFormatter.isNullOrEmpty(name) ? value : HeaderValueFactory.createHeaderValue(name, value);
    if(o == null) 
    {
      removeByName(name);
    }
    else 
    {
      ArrayList list = new ArrayList(1);
      list.addItem(o);

      // An existing name keeps its place in keyList; only its value list is swapped for the new
      // single-element list.
      if (findValueList(name) != null) 
      {
        if(name == null)
        {
          nullNameValues = list;
        }
        else 
        {
          valuesByName.put(name, list);
          modCount++;
        }
      }
      else 
      {
        addEntry(name, list);
      }
    }
  }
  
  Object getFirstValue(String name) 
  {
    ArrayList list = getValueList(name);
    return ((list != null) && (list.size() >= 1)) ? list.get_Item(0) : null;
  }

  Object getParsedHeader(String name)
  {
    return getFirstValue(name);
  }
  
  ArrayList getValueList(String name) 
  {

    // Reads the map only, so values stored under a null name are not found here, and
    // ConcurrentSkipListMap.containsKey throws NullPointerException for a null key.
    return (valuesByName.containsKey(name) ? valuesByName.get(name) : null);
  }
  
  /**
   * Unlike addEntry, this replaces any existing list for the name, and it skips the read-only
   * check and the modCount update.
   */
  void addNewEntry(String name, Object value) 
  {
    ArrayList list = new ArrayList();
    list.addItem(value);
    valuesByName.put(name, list);
    
    if (!keyList.contains(name))
      keyList.add(name);
  }

  /**
   * The object is stored as given, with no HeaderValueFactory conversion; otherwise it behaves
   * like appending through addInternal.
   */
  void addObject(String name, Object value) 
  {
    if(readOnly) 
    {
      throw new NotSupportedException("Collection is readonly."); //$NON-NLS-1$
    }
    ArrayList list = findValueList(name);
    
    if (list == null) 
    {
      list = new ArrayList(1);
      if (value != null) 
      {
        list.addItem(value);
      }
      addEntry(name, list);
    }
    else if(value != null) 
    {
      list.addItem(value);
    }
  }
  
  /**
   * Example: three stored values give their three header strings joined as x,y,z with no space; an
   * empty or missing list gives null.
   */
  private static String joinValues(ArrayList list)
  {
    if ((list == null) || (list.size() < 1))
    {
      return null;
    }
    
    if (list.size() == 1)
    {
      return HeaderValueFactory.toHeaderString(list.get_Item(0));
    }
    
    StringAccumulator accumulator = new StringAccumulator(HeaderValueFactory.toHeaderString(list.get_Item(0)));
    for (int i = 1; i < list.size(); i++)
    {
      accumulator.append(',');
      accumulator.append(HeaderValueFactory.toHeaderString(list.get_Item(i)));
    }
    
    return accumulator.toString();
  }
  
  /**
   * Returns null rather than an empty array for a missing or empty list.
   */
  private static String[] toStringArray(ArrayList list)
  {
    if ((list == null) || (list.size() < 1))
    {
      return null;
    }

    String[] result = new String[list.size()];
    
    for (int i = 0; i < list.size(); i++)
    {
      result[i] = HeaderValueFactory.toHeaderString(list.get_Item(i));
    }
    
    return result;
  }
  
  /**
   * A null name leaves the value untouched because there is nothing to look up in headerPattern.
   */
  private static String decodeValue(String name, String value)
  {
    if(name == null) 
    {
      return value;
    }
    
    // The lower-cased name's index in headerPattern picks the replacements: the first entry gets
    // two, the second gets one, and any other result returns the value as is.
    switch(headerPattern.indexOf(StringFormatter.toLowerInvariant(name))) 
    {
      case 0:
      {
        return StringFormatter.replace(
            StringFormatter.replace(
                value,
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{})),
                StringDecoder.decodeString(new byte[]{}),
                StringDecoder.decodeString(new byte[]{}));
      }
      
      case 1:
      {
        return StringFormatter.replace(
            value,
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}));
      }
      
      default:
      {
        return value;
      }
    }
  }
  
  private String getCombinedValue(String name) 
  {
    return decodeValue(name, joinValues(findValueList(name)));      
  }
  
  private ArrayList findValueList(String name)
  {
    // Routes a null name to the separate list, which lets callers handle null and non-null names
    // the same way.
    return (name != null) ? valuesByName.get(name) : nullNameValues;
  }
  
  private void initialize() 
  {
    // Rebuilds all name and value storage; readOnly and comparer stay as they were.
    keyList = new java.util.ArrayList<String>();
    keys = Collections.unmodifiableList(keyList);
    valuesByName = new ConcurrentSkipListMap<String, ArrayList>(String.CASE_INSENSITIVE_ORDER);
    nullNameValues = null;
    modCount++;
  }

  private void addEntry(String name, ArrayList values) 
  {
    if (readOnly) 
    {
      throw new NotSupportedException("Collection is readonly."); //$NON-NLS-1$
    }
    
    // An existing list is kept, so callers that need to replace values must write to the map or
    // nullNameValues themselves.
    if (name != null) 
    {
      if (!valuesByName.containsKey(name)) 
      {
        valuesByName.put(name, values);
      }
    }
    else if (nullNameValues == null) 
    {
      nullNameValues = values;
    }
    // keyList.contains compares with String.equals, whereas valuesByName ignores case.
    if (!keyList.contains(name))
        keyList.add(name);
    modCount++;
  }

  @Override
  public int size() 
  {
    // Counts distinct registered names, not individual header values.
    return keyList.size();
  }

  public boolean isReadOnly() 
  {
    throw new NotImplementedException();
  }

  public void add(String item) 
  {
    add_(item, null);
  }

  public void clear() 
  {
    if(readOnly)
    {
      throw new NotSupportedException("Collection is readonly."); //$NON-NLS-1$
    }

    initialize();
  }

  public boolean contains(String headerName) 
  {
    // A name registered with an empty value list still counts as present.
    return (headerName != null && valuesByName.containsKey(headerName)) || 
    		(headerName == null && nullNameValues != null);
  }

  public void copyTo(String[] dest, int index) 
  {
    if(dest == null)
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    if(Array.boxing(dest).getRank() != 1)
    {
      throw new ArgumentException("Rank should be 1.");
    }
    
    if(index < 0)
    {
      throw new ArgumentOutOfRangeException(
          StringDecoder.decodeString(new byte[]{}),
          StringFormatter.format(
              "Index out of range: {0}",
              new Object[]{IntConverter.format(index, CultureInfos.getDefaultCulture())}));
    }
    
    // Example: with three names and index 2, dest must have at least five slots.
    if (dest.length - index < size()) 
    {
      throw new ArgumentException(         
              "array.Length - index < _entriesArray.Count");
    }
    
    for (int i = 0; i < size(); i++) 
    {
      // Each slot receives the joined value of the name at that position, not the name itself.
      Array.boxing(dest).setValue(get(i), i + index);
    }
  }

  public boolean remove(String name) 
  {
    if (name == null) 
    {
      throw new ArgumentNullException(
          StringDecoder.decodeString(new byte[]{}));
    }
    // The presence check runs before removal so the caller learns whether anything was there.
    boolean contains = contains(name);
    
    removeByName(name);

    return contains;
  }

  @Override
  public IGenericEnumerator<String> iterator() 
  {
      // Iterates over names in the order they were first registered.
      return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
  }

  @Override
  public void copyTo(Array dest, int index) 
  {
      copyTo((String[])Array.unboxing(dest), index);
  }

  @Override
  public Object getSyncRoot() 
  {
      return null;
  }

  @Override
  public boolean isSynchronized() 
  {
      return false;
  }

  /**
   * Checked before every change, and when set it makes each mutating method throw
   * NotSupportedException.
   */
  private boolean readOnly;
  private IGenericEqualityComparer<String> comparer;
  private List<String> keys;
  /**
   * Names in first-registered order, possibly including null; positional access and size rely on
   * it.
   */
  private List<String> keyList;
  /**
   * Values for the null name, kept outside the map because it cannot hold null keys; null means no
   * such header.
   */
  private ArrayList nullNameValues;

  /**
   * Value lists keyed by name with case-insensitive ordering, so names differing only in case
   * share one entry.
   */
  private Map<String, ArrayList> valuesByName;
  
  private int modCount;
  
  /**
   * Its two entries are the header names for which decodeValue performs replacements, looked up by
   * index.
   */
  private static final NameIndexMap headerPattern = new NameIndexMap(
		  StringDecoder.decodeString(new byte[]{}),
		  StringDecoder.decodeString(new byte[]{}));
}
