package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.nio.charset.Charset;

/**
 Builds queries for searching messages in mailboxes.
*/
public class MailQueryBuilder {
    private final List<MailQuery> queries = new List<MailQuery>();
    private final StringComparisonField to = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final StringComparisonField text = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final StringComparisonField bcc = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final StringComparisonField body = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final StringComparisonField cc = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final StringComparisonField from = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final StringComparisonField subject = new StringComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    private final TextEncoding defaultEncoding;
    
    public MailQueryBuilder() {
        this((TextEncoding) null);
    }
    
    MailQueryBuilder(TextEncoding defaultEncodingSource) {
        this.defaultEncoding = defaultEncodingSource;
    }
    
    public MailQueryBuilder(Charset defaultEncoding) {
        this(TextEncoding.fromCharset(defaultEncoding));
    }
    
    /**
     Gets a condition field for querying to messaages.
     
     @return A condition field for querying to messaages.
    */
    public StringComparisonField getTo() {
        return this.to;
    }
    
    /**
     Gets a condition field for querying text in messaages.
     
     @return A condition field for querying text in messaages.
    */
    public StringComparisonField getText() {
        return this.text;
    }
    
    /**
     Gets a condition field for querying bcc of messaages.
     
     @return A condition field for querying bcc of messaages.
    */
    public StringComparisonField getBcc() {
        return this.bcc;
    }
    
    /**
     Gets a condition field for querying body of messaages.
     
     @return A condition field for querying body of messaages.
    */
    public StringComparisonField getBody() {
        return this.body;
    }
    
    /**
     Gets a condition field for querying carbon copy headers in messaages.
     
     @return A condition field for querying carbon copy headers in messaages.
    */
    public StringComparisonField getCc() {
        return this.cc;
    }
    
    /**
     Gets a condition field for querying for from headers in messages.
     
     @return A condition field for querying for from headers in messages.
    */
    public StringComparisonField getFrom() {
        return this.from;
    }
    
    /**
     Gets a condition field for querying subjects in messages.
     
     @return A condition field for querying subjects in messages.
    */
    public StringComparisonField getSubject() {
        return this.subject;
    }
    
    /**
     Gets charset used to encode messages.
     
     @return Charset used to encode messages.
    */
    TextEncoding getDefaultEncodingSource() {
        return this.defaultEncoding;
    }
    
    /**
     get charset used to encode messages.
     
     @return Charset used to encode messages.
    */
    public Charset getDefaultEncoding() {
        return TextEncoding.toCharset(this.getDefaultEncodingSource());
    }
    
    /**
     Gets a condition field for quering for internal messages dates.
     
     @return A condition field for quering for internal messages dates.
    */
    public DateComparisonField getInternalDate() {
        return this.internalDate;
    }
    
    private final DateComparisonField internalDate = new DateComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    
    /**
     Gets a conditon field for querying for sent messages dates.
     
     @return A conditon field for querying for sent messages dates.
    */
    public DateComparisonField getSentDate() {
        return this.sentDate;
    }
    
    private final DateComparisonField sentDate = new DateComparisonField(StringDecoder.decodeString(new byte[]{}), this);
    
    /**
     Gets built queries.
     
     @return Built queries.
    */
    List<MailQuery> getQueries() {
        return queries;
    }
    
    /**
     Combines two queries by OR function.
     
     @param first First query conditon.
     
     @param second Second query conditon.
     
     @return Combined query.
    */
    public MailQuery or(MailQuery first, MailQuery second) {
        if (first == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        if (first == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        getQueries().removeItem(first);
        getQueries().removeItem(second);
        MailQuery query = new MailQuery(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{first, second, DateComparisonOperator.orOperator}), false);
        getQueries().addItem(query);
        return query;
    }
    
    /**
     Gets an built query.
     
     @throws InvalidOperationException If query is not built before trying to get.
     
     @return An built query.
    */
    public MailQuery getQuery() {
        if (getQueries() == null || getQueries().size() == 0) {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
        
        String queryString = StringFormatter.EMPTY;
        String operationName = StringFormatter.EMPTY;
        
        if (getQueries().size() == 1) {
            if (getDefaultEncodingSource() != null) {
                MailQuery queryItem = getQueries().get_Item(0);
                queryItem.setQueryText(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{StringFormatter.toUpper(EncodingUtils.getEncodingName(getDefaultEncodingSource())), queryItem.getQueryText()}));
                return queryItem;
            } else {
                return getQueries().get_Item(0);
            }
            
        }
        
        for (MailQuery queryItem : getQueries()) {
            if (!(StringFormatter.isNullOrEmpty(queryString))) {
                operationName = StringDecoder.decodeString(new byte[]{});
            }
            
            queryString = StringFormatter.concat(queryString, StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{operationName, queryItem}));
        }
        
        if (getDefaultEncodingSource() != null) {
            queryString = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{StringFormatter.toUpper(EncodingUtils.getEncodingName(getDefaultEncodingSource())), queryString});
        } else {
            queryString = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{queryString});
        }
        
        return new MailQuery(queryString, false);
    }
}
