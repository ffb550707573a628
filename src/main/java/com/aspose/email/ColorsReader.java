/*
 * Reads colour data from a StreamReader through ContentReader.readObjectFields, whose callback
 * receives each property key and reads that key's value. Results leave through single-element
 * arrays used as out parameters. propertyKeys maps each key to the index the switches test.
 * readColorsInfo nests readColorsMap, which nests readColors.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class ColorsReader extends ContentReader {
    public void readColors(final StreamReader reader, Colors[] colors) {
        final Colors[] result = new Colors[1];

        // Delegates each field to the private overload; result stays null if the object has no
        // fields.
        readObjectFields(reader, new Predicate<String>() { public boolean invoke(String propertyKey) { readColors(propertyKey, reader, result); return true; } });

        colors[0] = result[0];
    }

    public void readColorsMap(final StreamReader reader, final Dictionary<String, Colors> colors) {
        // Each key's value is parsed as a Colors object and added under that key only when one was
        // produced.
        readObjectFields(reader, new Predicate<String>() { public boolean invoke(String key) { Colors[] colorsArray = new Colors[1]; readColors(reader, colorsArray); if (colorsArray[0] != null) colors.addItem(key, colorsArray[0]); return true;} });
    }

    public void readColorsInfo(final StreamReader reader, ColorsInfo[] info) {
        final ColorsInfo[] result = new ColorsInfo[1];

        readObjectFields(reader, new Predicate<String>() {
            public boolean invoke(String propertyKey) {
                String[] propertyValueOut = new String[1];

                // Created on the first field, so info stays null only for an object with no
                // fields.
                if (result[0] == null) result[0] = new ColorsInfo();
                // Keys 0, 1 and any others are not read in this callback.
                switch (propertyKeys.indexOf(propertyKey)) {
                    case 2:
                        readString(reader, propertyValueOut);
                        // A kind value other than ColorsInfo.KIND aborts the read with a
                        // GoogleClientException naming both values.
                        if (!ColorsInfo.KIND.equals(propertyValueOut[0]))
                            throw new GoogleClientException(com.aspose.email.internal.common.StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{propertyValueOut[0], ColorsInfo.KIND}));
                        break;
                    case 3:
                        readString(reader, propertyValueOut);
                        result[0].setUpdatedDateTime(DateTime.parse(propertyValueOut[0]).Clone());
                        break;
                    case 4:
                        readColorsMap(reader, result[0].getCalendar());
                        break;
                    case 5:
                        readColorsMap(reader, result[0].getEvent());
                        break;
                }
                return true;
            }
        });

        info[0] = result[0];
    }

    private void readColors(final String propertyKey, final StreamReader reader, final Colors[] colors) {
        String[] propertyValueOut = new String[1];

        if (colors[0] == null)
            colors[0] = new Colors();

        // The value is read before the switch, so keys other than 0 and 1 still consume their
        // value.
        readString(reader, propertyValueOut);

        switch (propertyKeys.indexOf(propertyKey)) {
            case 0:
                colors[0].setBackground(propertyValueOut[0]);
                break;
            case 1:
                colors[0].setForeground(propertyValueOut[0]);
                break;
        }
    }


    /**
     * Entry positions must match the case numbers in both switches.
     */
    private static final NameIndexMap propertyKeys = new NameIndexMap(
            StringDecoder.decode(new byte[]{}),		/* 0 */
            StringDecoder.decode(new byte[]{}),		/* 1 */
            StringDecoder.decode(new byte[]{}),		/* 2 */
            StringDecoder.decode(new byte[]{}),	    /* 3 */
            StringDecoder.decode(new byte[]{}),	/* 4 */
            StringDecoder.decode(new byte[]{})        /* 5 */
    );
}
