/*
 * Turns an array of raw reply items into a collection holding only the items that parsed
 * successfully.
 */
package com.aspose.email;

final class ParsedMessageInfoCollection extends ExchangeMessageInfoCollection {
    public ParsedMessageInfoCollection() {
    }

    static ParsedMessageInfoCollection parseAll(RawMessageInfo[] responses) {
        ParsedMessageInfoCollection coll = new ParsedMessageInfoCollection();
        // Null or empty input returns an empty collection, never null.
        if (responses == null) {
            return coll;
        }
        if (responses.length == 0) {
            return coll;
        }
        // A RuntimeException stops the loop but keeps the items already added, and those are
        // returned.
        try {
            for (RawMessageInfo response : responses) {
                ParsedMessageInfo[] parsedResponse = new ParsedMessageInfo[]{null};
                boolean ok = ParsedMessageInfo.parseMessageInfo(response, parsedResponse);
                ParsedMessageInfo info = parsedResponse[0];
                // Items for which parsing returns false are dropped, so the collection can be
                // shorter than the input and never holds null.
                if (ok) {
                    coll.addItem(info);
                }
            }
        } catch (RuntimeException thr) {
        }
        return coll;
    }
}
