package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.core.StringFormatter;

/**
 * Defines modseq search criteria - search modification sequence greater than or equal to specified value.
 */
public class ModificationSequenceField extends QueryField {
    private MailQuery query;
    private long modificationSequence;

    ModificationSequenceField(MailQueryBuilder owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    /**
     * Gets modification sequence value.
     */
    public long getModificationSequence() {
        return modificationSequence;
    }

    /**
     * Gives the criteria value.
     */
    public void greaterOrEqualTo(long modificationSequence) {
        this.modificationSequence = modificationSequence;

        createQuery();
    }

    /**
     * Builds search criteria and adds it to collection of siblings.
     */
    public MailQuery createQuery() {
        if (query != null && owner.getQueries().containsItem(query))
            owner.getQueries().removeItem(query);

        query = null;

        String s = toString();
        if (StringFormatter.isNullOrEmpty(s))
            return null;

        query = new MailQuery(s, false);
        owner.getQueries().addItem(query);

        return new MailQuery(s, false);
    }

    /**
     * Returns a string that represent current query.
     */
    @Override
    public String toString() {
        return modificationSequence <= 0 ? StringDecoder.decode(new byte[0]) :
                StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{FieldName, TypeConverter.convert(modificationSequence)});
    }
}
