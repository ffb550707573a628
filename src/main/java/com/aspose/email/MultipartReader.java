/*
 * Reads objects field by field from a StreamReader through readObjectFields, choosing the action
 * for each field by its index in tokenTable. readFirstPart reads one object and returns an id and
 * a value. readParts reads an outer object, checks its type field, captures two text fields and,
 * for an array field, calls readFirstPart per element to fill a dictionary. Results leave through
 * one-element arrays that the anonymous callbacks write into.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class MultipartReader extends ContentReader {
    public void readFirstPart(StreamReader json,
            String[] fileId, String[] mimeType)
    {
        final String[] mime = { null };
        final String[] id = { null };

        readObjectFields(json, new Predicate()
        {
            public boolean accept(String name) {
                // Every field's value is read as a string before the switch, whatever its name, so
                // mime[0] is overwritten each time and mimeType ends up with the value of the last
                // field read.
                MultipartReader.this.readString(json, mime);
                String expectedType = StringDecoder.decode(new byte[] {});
                switch (tokenTable.indexOf(name))
                {
                    case 0:
                        // The index-0 field must equal expectedType; otherwise a
                        // GoogleClientException names both values.
                        if (!StringFormatter.areEqual(mime[0], expectedType))
                            throw new GoogleClientException(StringFormatter.format("\'{0}\' object type has been read, but \'{1}\' is expected", new Object[] { mime[0], expectedType }));
                        break;
                    case 2:
                        // The index-2 field's value becomes the returned id.
                        id[0] = mime[0];
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object item) {
                return accept((String) item);
            }

        });
        fileId[0] = id[0];
        mimeType[0] = mime[0];
    }

    public void readParts(StreamReader json,
            Dictionary<String, String>[] mimeTypes, String[] firstProperty,
            String[] secondProperty) {
        final String[] firstText = { null };
        final String[] secondText = { null };
        final Dictionary<String, String>[] mime = new Dictionary[1];

        readObjectFields(json, new Predicate()
        {
            public boolean accept(String name) {
                String[] v = { null };
                // Created on the first field, so an object with no fields leaves mimeTypes[0]
                // null.
                if (mime[0] == null)
                    mime[0] = new Dictionary<String,String>();

                String expectedType = StringDecoder.decode(new byte[] {});
                switch (tokenTable.indexOf(name))
                {
                    // Unlike readFirstPart, values are read only for the indexes handled below.
                    case 0:
                        MultipartReader.this.readString(json, v);
                        if (!StringFormatter.areEqual(v[0], expectedType))
                            throw new GoogleClientException(StringFormatter.format("\'{0}\' object type has been read, but \'{1}\' is expected", new Object[] { v[0], expectedType }));
                        break;
                    case 1:
                        // The index-1 value is read into a local and not kept.
                        MultipartReader.this.readString(json, v);
                        break;
                    case 4:
                        MultipartReader.this.readString(json, firstText);
                        break;
                    case 5:
                        MultipartReader.this.readString(json, secondText);
                        break;
                    case 6:
                        // Each array element is read as a nested object by readFirstPart; its id
                        // becomes the key and its value the entry. Elements without an id are not
                        // added.
                        MultipartReader.this.readArray(json, new Action() {

                            public void onEntry(Integer num) {
                                String[] key = { null };
                                String[] value = { null };
                                readFirstPart(json, key, value);
                                if (key[0] != null)
                                    mime[0].addItem(key[0], value[0]);

                            }

                            @Override
                            public void invoke(Object item) {
                                onEntry((Integer) item);
                            }
                        });
                        break;
                }
                return true;
            }

            @Override
            public boolean invoke(Object item) {
                return accept((String) item);
            }
        });
        mimeTypes[0] = mime[0];
        firstProperty[0] = firstText[0];
        secondProperty[0] = secondText[0];
    }

    /**
     * Seven names. The index of a name in this table is the number both readers switch on, so
     * reordering entries changes which case handles a field.
     */
    static final NameIndexMap tokenTable = new NameIndexMap(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
