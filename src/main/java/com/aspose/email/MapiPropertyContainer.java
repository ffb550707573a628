/*
 * Base for objects that own a property collection and read typed values from it, giving null or
 * false when a tag is absent. getCodePage works out the code page for 8-bit strings through a
 * chain of fallback properties and caches the result. String and byte lookups for a missing tag
 * retry with the other string type, 0x1E or 0x1F in the low 16 bits. setProperty adds a new tag or
 * updates the data of an existing property, while the attachment, recipient, value and mapping
 * setters of the context interface always throw NotSupportedException.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;

public abstract class MapiPropertyContainer implements MapiMessageContext {
    /**
     * Read directly by subclasses as well as through getProperties.
     */
    MapiPropertyCollection properties = new MapiPropertyCollection();

    MapiPropertyContainer() {
        // Zero marks the code page as unresolved; getCodePage recomputes while it stays zero.
        this.cachedCodePage = 0;
    }

    /**
     * Stores a copy of each source property, made by its copy method, under that property's own
     * tag.
     */
    MapiPropertyContainer(MapiPropertyCollection props) {
        this();
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) props.getValues()) {
            this.properties.add(prop.getTag(), prop.copy());
        }
    }

    public MapiPropertyCollection getProperties() {
        return this.properties;
    }

    /**
     * Picks properties of data type 13; the same instances go into the new collection, not copies.
     */
    MapiPropertyCollection getFlaggedProperties() {
        MapiPropertyCollection flaggedPropertis = new MapiPropertyCollection();
        for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
            if (prop.getDataType() == 13) {
                flaggedPropertis.add(prop.getTag(), prop);
            }
        }
        return flaggedPropertis;
    }

    int cachedCodePage;

    /**
     * Traces: no code page property gives 20127. 65001 with a non-Unicode store becomes the value
     * of property 1073545219 if present. Without that property, a locale of 1031 gives 1252 and
     * any other locale keeps 65001. With no locale property, the encoding is guessed from property
     * 268435486's bytes, or 1252 if guessing fails. After that, 1200 becomes 1252, 50000 is
     * replaced from property 1073545219 or else 20127, and 50932 becomes 50220.
     */
    public int getCodePage() {
        // A stored code page of 0 leaves the cache at 0, so the lookup repeats on the next call.
        if (this.cachedCodePage == 0) {
            int[] codePageHolder = new int[1];
            codePageHolder[0] = this.cachedCodePage;
            boolean found = tryGetPropertyInt32(1071513603L, codePageHolder);
            this.cachedCodePage = codePageHolder[0];
            if (!found) {
                this.cachedCodePage = 20127;
                return this.cachedCodePage;
            }
            // A Unicode code page is not trusted unless the store declares Unicode support
            if ((this.cachedCodePage == 65001 || this.cachedCodePage == 65000) && !isStoreUnicodeOk()) {
                int[] fallbackHolder = new int[1];
                fallbackHolder[0] = 0;
                found = tryGetPropertyInt32(1073545219L, fallbackHolder);
                int fallbackCodePage = fallbackHolder[0];
                if (found) {
                    this.cachedCodePage = fallbackCodePage;
                } else {
                    int[] localeHolder = new int[1];
                    localeHolder[0] = 0;
                    // Reached only when property 1073545219 is absent.
                    found = tryGetPropertyInt32(1072758787L, localeHolder);
                    int locale = localeHolder[0];
                    if (found) {
                        if (locale == 1031) {
                            this.cachedCodePage = 1252;
                        }
                    } else {
                        MapiProperty bodyProperty = getProperties().get_Item(268435486);
                        // If the body property is also absent, the Unicode code page read earlier
                        // is kept.
                        if ((bodyProperty != null) && (bodyProperty.getData() != null)) {
                            com.aspose.email.internal.text.TextEncoding decoder =
                                    EncodingDetector.detectEncoding(bodyProperty.getData());
                            this.cachedCodePage = (decoder != null ? decoder.getCodePage()
                                    : 1252);
                        }
                    }
                }
                // A 1200 produced by any fallback above is turned into 1252.
                if (this.cachedCodePage == 1200) {
                    this.cachedCodePage = 1252;
                }
            }
            if (this.cachedCodePage == 50000) {
                codePageHolder[0] = this.cachedCodePage;
                // The holder still holds 50000 here, so when the property is absent the value is
                // overwritten with 20127 just below.
                boolean notFound = !tryGetPropertyInt32(1073545219L, codePageHolder);
                this.cachedCodePage = codePageHolder[0];
                if (notFound) {
                    this.cachedCodePage = 20127;
                }
            }
            if (this.cachedCodePage == 50932) {
                this.cachedCodePage = 50220;
            }
        }
        return this.cachedCodePage;
    }

    @Override
    public MapiPropertyCollection getMyProperties() {
        return this.properties;
    }

    /**
     * For a missing tag only one retry is made, with the string type flipped. For example,
     * 0x0037001E becomes 0x0037001F, looked up through getPropertyString, which does not retry
     * again.
     */
    public String tryGetPropertyString(long tag, int codepage) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            if ((tag & 0xFFFFL) == 30L) {
                return getPropertyString(tag & 0xFFFF0000L | 0x1FL, codepage);
            }
            if ((tag & 0xFFFFL) == 31L) {
                return getPropertyString(tag & 0xFFFF0000L | 0x1EL, codepage);
            }
            return null;
        }
        return prop.getString(codepage);
    }

    /**
     * Same one-step retry between the two string types as the string lookup, but returns raw data.
     */
    public byte[] tryGetPropertyData(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            if ((tag & 0xFFFFL) == 30L) {
                return getPropertyBytes(tag & 0xFFFF0000L | 0x1FL);
            }
            if ((tag & 0xFFFFL) == 31L) {
                return getPropertyBytes(tag & 0xFFFF0000L | 0x1EL);
            }
            return null;
        }
        return prop.getData();
    }

    /**
     * For code page 20127, strings decode with the property's own getString. A missing tag falls
     * back to the other string type without passing a code page. Any other code page goes through
     * the code-page overload.
     */
    public String tryGetPropertyString(long tag) {
        int codepage = getCodePage();

        if (codepage == 20127) {
            MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
            if (prop == null) {
                if ((tag & 0xFFFFL) == 30L) {
                    return getPropertyString(tag & 0xFFFF0000L | 0x1FL);
                }
                if ((tag & 0xFFFFL) == 31L) {
                    return getPropertyString(tag & 0xFFFF0000L | 0x1EL);
                }
                return null;
            }

            return prop.getString();
        }
        return tryGetPropertyString(tag, codepage);
    }

    public String getPropertyString(long tag, int codepage) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return null;
        }
        return prop.getString(codepage);
    }

    public String getPropertyString(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return null;
        }
        return prop.getString();
    }

    public byte[] getPropertyBytes(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return null;
        }
        return prop.getData();
    }

    /**
     * Rejects a null property or null data. For a tag already present, the stored object is kept
     * and only its data is replaced; otherwise the given object itself is stored.
     */
    @Override
    public void setProperty(MapiProperty property) {
        if (property == null) {
            throw new ArgumentNullException((StringDecoder.decodeString(new byte[]{})),
                    StringDecoder.decodeString(new byte[]{}));
        }
        if (property.getData() == null) {
            throw new ArgumentException((StringDecoder.decodeString(new byte[]{})),
                    StringDecoder.decodeString(new byte[]{}));
        }
        if (!this.properties.containsKey(property.getTag())) {
            this.properties.add(property.getTag(), property);
        } else {
            this.properties.get_Item(property.getTag()).updateData(property.getData());
        }
    }

    /**
     * The boxed typed getters return null for an absent tag.
     */
    public Integer getPropertyInt32(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        return prop == null ? null : prop.getInt32();
    }

    public Long getPropertyLong(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        return prop == null ? null : prop.getLong();
    }

    public Short getPropertyShort(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        return prop == null ? null : prop.getShort();
    }

    public Boolean getPropertyBoolean(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        return prop == null ? null : prop.getBoolean();
    }

    DateTime getDateTimeProperty(long tag) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        return prop == null ? null : prop.getDateTimeValue();
    }

    public Date getPropertyDateTime(long tag) {
        return DateTime.toJava(getDateTimeProperty(tag));
    }

    /**
     * When property 873267203 exists, bit 0x40000 decides. Otherwise properties are scanned in
     * enumeration order: each type-31 property sets true and each type-30 sets false, so the last
     * one seen wins. With neither type present the result is false.
     */
    public boolean isStoreUnicodeOk() {
        Boolean isUnicode = null;
        long[] flagHolder = new long[1];

        boolean flagPresent = tryGetPropertyLong(873267203L, flagHolder);
        long flag = flagHolder[0];
        if (flagPresent) {
            isUnicode = (flag & 0x40000L) == 262144L;
        } else {
            // Without the flag, the string property types present decide
            for (MapiProperty prop : (IGenericCollection<MapiProperty>) this.properties.getValues()) {
                if (prop.getDataType() == 31) {
                    if (isUnicode != null && prop.getDataType() == 30) {
                        throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                    }
                    isUnicode = true;
                }
                if (prop.getDataType() == 30) {
                    if (isUnicode != null && prop.getDataType() == 31) {
                        throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                    }
                    isUnicode = false;
                }
            }
        }
        return isUnicode != null ? isUnicode.booleanValue() : false;
    }

    /**
     * Leaves the holder untouched and returns false for an absent tag. Otherwise it stores the
     * string decoded with the given code page.
     */
    public boolean tryGetPropertyString(long tag, String[] stringHolder, int codepage) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return false;
        }
        stringHolder[0] = tryGetPropertyString(tag, codepage);
        return true;
    }

    public boolean tryGetPropertyString(long tag, String[] stringHolder) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return false;
        }
        stringHolder[0] = tryGetPropertyString(tag);

        return true;
    }

    /**
     * Copies into the DateTime already in dateHolder[0] through CloneTo, so the caller must supply
     * a holder with an instance in it.
     */
    boolean fillDateTimeProperty(long tag, DateTime[] dateHolder) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return false;
        }
        prop.getDateTimeValue().CloneTo(dateHolder[0]);
        return true;
    }

    public boolean tryGetPropertyDateTime(long tag, Date[] dateHolder) {
        // Pre-filled with an instance because fillDateTimeProperty copies into the existing
        // object.
        DateTime[] javaDateHolder = new DateTime[] {new DateTime()};
        boolean isSet = fillDateTimeProperty(tag, javaDateHolder);
        if (isSet) {
            dateHolder[0] = DateTime.toJava(javaDateHolder[0]);
        }
        return isSet;
    }

    /**
     * The holder needs at least one slot and is written only when the tag is present.
     */
    public boolean tryGetPropertyLong(long tag, long[] longHolder) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return false;
        }
        longHolder[0] = prop.getLong();

        return true;
    }

    public boolean tryGetPropertyInt32(long tag, int[] intHolder) {
        MapiProperty prop = MapiProperty.class.cast(this.properties.get_Item(tag));
        if (prop == null) {
            return false;
        }
        intHolder[0] = prop.getInt32();

        return true;
    }

    /**
     * Not supported by this base class; calling it always throws.
     */
    @Override
    public void setProperty(MapiAttachment item, long tag, long type) {
        throw new NotSupportedException();
    }

    @Override
    public void setProperty(MapiRecipient item, long tag, long type) {
        throw new NotSupportedException();
    }

    @Override
    public void setProperty(long value, long signed, long tag) {
        throw new NotSupportedException();
    }

    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage storage) {
        throw new NotSupportedException();
    }

    @Override
    public MapiNode createMapiNode(String key) {
        // Node creation is handed to the factory's shared instance.
        return MapiNodeFactory.getInstance().createMapiNode(key);
    }
}
