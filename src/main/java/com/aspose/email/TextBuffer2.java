package com.aspose.email;

import com.aspose.email.internal.ac.TextBuilder;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;

/**
 * Represents a list of time periods, separated by a character.
 *
 */
class TextBuffer2 extends ArrayList {
    private boolean strict;

    /**
     Initializes a new instance of this class.
     */
    public TextBuffer2() {
        this(true);
    }

    /**
     Initializes a new instance of this class using the specified strictness flag.
    
     @param strict The strictness flag stored by this instance.
    */
    public TextBuffer2(boolean strict) {
        this.strict = strict;
    }

    /**
     Initializes a new instance of the list using the specified string as source.
    
     @param values The string that specifies the elements of the new instance.
    */
    public TextBuffer2(String values) {
        this();

        Tokenizer tokenizer = new Tokenizer(values, StringDecoder.decodeString(new byte[]{-10}));

        while (tokenizer.canRead()) {
            this.addItem(new TimePeriod(tokenizer.readToken()));
        }
    }

    /**
     Converts the elements in the list to a textual representation using the separator.
    
     @return The textual representation of the elements in the list.
    */
    @Override
    public String toString() {
        TextBuilder builder = new TextBuilder();

        for (IEnumerator iterator = this.iterator(); iterator.hasNext(); ) {
            builder.append(iterator.next().toString()).append(',');
        }

        if (builder.length() > 0) {
            return builder.toString(0, builder.length() - 1);
        } else {
            return builder.toString();
        }
    }

    /**
     Adds an object to the end of the child list.
    
     @param item The object to add to the end of the child list.
     @return The position into which the new element was inserted.
    */
    @Override
    public int addItem(Object item) {
        return super.addItem((TimePeriod) item);
    }
}
