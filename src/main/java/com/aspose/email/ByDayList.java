/*
 * Holds a list of ByDayEntry objects that can be filled from one delimited string. Each token is
 * parsed into an entry and added through addWeekDay. toString joins the entries' text with commas.
 */
package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.internal.text.StringAccumulator;

class ByDayList extends ArrayList
{

    public ByDayList()
    {
    }

    public ByDayList(String s)
    {
        boolean flag = true;
        Tokenizer tokenStream = new Tokenizer(s, StringDecoder.decodeString(new byte[]{-10}));
        // flag is never changed after being set to true, so each token goes through the replace
        // call before being parsed into an entry.
        for (; tokenStream.canRead(); addWeekDay(flag ? new ByDayEntry(com.aspose.email.internal.core.StringFormatter.replace(tokenStream.readToken(), StringDecoder.decodeString(new byte[]{-6}), StringDecoder.decodeString(new byte[]{}))) : new ByDayEntry(tokenStream.readToken())));
    }

    public boolean addWeekDay(ByDayEntry byDayEntry)
    {
        // Reports success when the base list returns a non-negative index for the added entry.
        return super.addItem(byDayEntry) >= 0;
    }

    @Override
    public int addItem(Object obj)
    {
        // The cast makes adding anything other than a ByDayEntry fail with ClassCastException.
        return super.addItem((ByDayEntry)obj);
    }

    @Override
    public String toString()
    {
        StringAccumulator stringBuilder = new StringAccumulator();
        for (IEnumerator iterator = iterator(); iterator.hasNext();)
        {
            Object obj = iterator.next();
            // Each entry is written through its toString and followed by a comma.
            stringBuilder.append(obj).append(',');
        }

        // Drop the trailing separator.
        if (stringBuilder.length() > 0)
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        else
            return stringBuilder.toString();
    }
}
