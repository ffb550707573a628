/*
 * MailQuery holds a search query as text, in which quoted field and value groups sit in
 * parentheses and are joined by & and |. The public constructor checks the text with isValidQuery
 * and then rewrites it with normalizeQuery; package constructors either store raw text or format
 * one comparison. applyParameters rebuilds an XML filter tree from the text through buildSchema,
 * which relies on isQuoteBoundary and addCondition, and writes that tree to a QueryWriter.
 * Equality and toString work on the query text alone.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlSchema;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 Represents a mail search query.
*/
public final class MailQuery {
    /**
     * Set by the constructors and setQueryText, and read on every buildSchema, equals and toString
     * call; no parsed form is kept beside it.
     */
    private String queryText;
    
    /**
     Initializes new MailQuery class instance with a query string that is validated and normalized.
     
     @param queryString Query string.
    */
    public MailQuery(String queryString) {
        // The public path always validates, so text that fails isValidQuery throws
        // InvalidOperationException instead of being stored.
        this(queryString, true);
    }
    
    /**
     * Leaves queryText null, so toString returns null until setQueryText is called.
     */
    MailQuery() {
    }
    
    /**
     Initializes new MailQuery class instance with raw query string.
     
     @param queryString Raw query string.
     
     @param validate Whether the query string is validated and normalized.
    */
    MailQuery(String queryString, boolean validate) {
        // Null or empty text is rejected before the validate flag is looked at, so the rule holds
        // in both modes.
        if (StringFormatter.isNullOrEmpty(queryString)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        // Raw mode stores the text unchanged, with no quote or parenthesis checks; callers that
        // combine already-built queries use it.
        if (!validate) {
            this.queryText = queryString;
        } else {
            // Validation comes first because normalizeQuery reads the quotes in groups of four,
            // which is the grouping isValidQuery enforces.
            if (!MailQuery.isValidQuery(queryString)) {
                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
            }
            
            this.queryText = MailQuery.normalizeQuery(queryString);
        }
    }
    
    /**
     Initializes new MailQuery instance with specific search parameter, value to search and search operator.
     
     @param fieldName Name of search parameter.
     
     @param value String value to search.
     
     @param comparsionOperator Operator to apply to search.
    */
    MailQuery(String fieldName, String value, String comparsionOperator) {
        // The field name and the operator must be non-empty, but the value is not checked, so a
        // null or empty value is still formatted into the text.
        if (StringFormatter.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        if (StringFormatter.isNullOrEmpty(comparsionOperator)) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        // The arguments go into comparisonFormat in the order field, operator, value, and the
        // result is stored without validation.
        this.queryText = StringFormatter.format(com.aspose.email.MailQuery.comparisonFormat, new Object[]{fieldName, comparsionOperator, value});
    }
    
    /**
     Gets schema of mail query object; none is provided.
     
     @return Always null.
     
    */
    public XmlSchema getSchema() {
        {
            // No schema is ever provided, whatever the query text.
            return null;
        }
        
    }
    
    /**
     Writes the attributes and content of the query schema with the given writer.
     
     @param queryWriter Writer that receives the query schema.
    */
    void applyParameters(QueryWriter queryWriter) {
        // The writer is required even when the query text yields no tree.
        if (queryWriter == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        // The tree is rebuilt from queryText on each call, so a change made through setQueryText
        // shows up in the next write.
        FilterNode rootNode = buildSchema();
        if (rootNode != null) {
            // The attributes of the root element, such as the prefix value, are written as
            // attributes, and its children are written as raw inner XML.
            FilterNode keywordNode = rootNode.selectNode(ImapKeywords.rootElement);
            for (XmlAttribute entry : (Iterable<XmlAttribute>) keywordNode.getAttributes()) {
                queryWriter.writeAttributeString(entry.getName(), entry.getValue());
            }
            
            if (keywordNode != null) {
                queryWriter.writeRaw(keywordNode.getInnerXml());
            }
        }
        
    }
    
    /**
     Gets query text.
     
     @return Query text.
    */
    String getQueryText() {
        // Returns the stored text, including any prefix added through setQueryText.
        return this.queryText;
    }
    
    /**
     Sets query text.
     
     @param queryText The query text.
    */
    void setQueryText(String queryText) {
        // Bypasses validation and normalization; MailQueryBuilder.getQuery uses it to put the
        // encoding name in front of a single query.
        this.queryText = queryText;
    }
    
    /**
     Determines whether the specified mail query has the same query text as this one.
     
     @param other Mail query to compare with.
     
     @return true if the specified query is equal to this one; otherwise, false.
     
    */
    public boolean equals(MailQuery other) {
        // A null argument is never equal, even when this query's text is null.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }
        
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }
        
        // Only the text is compared, so queries built by different constructors are equal when
        // their final text matches.
        return StringFormatter.areEqual(this.queryText, other.queryText);
    }
    
    /**
     Serves as a hash function for a particular type.
     
     @return A hash code for the current Object.
    */
    @Override
    public int hashCode() {
        // A constant hash stays consistent with text-based equality, but every query falls into
        // the same hash bucket.
        return 1;
    }
    
    @Override
    public String toString() {
        // MailQueryBuilder formats MailQuery objects directly into combined text, so this string
        // is what ends up nested inside larger queries.
        return queryText;
    }
    
    /**
     Determines whether the specified object is a mail query equal to this one.
     
     @param obj Object to compare with.
     
     @return true if the specified object is equal to this query; otherwise, false.
     
    */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // Non-MailQuery objects are never equal; MailQuery arguments fall through to the text
        // comparison.
        return TypeConverter.isInstanceOf(obj, MailQuery.class) && this.equals((MailQuery)obj);
    }
    
    /**
     Checks if query is valid.
     
     @param query String to check.
     
     @return True if query is valid.
    */
    static boolean isValidQuery(String query) {
        // depth tracks parenthesis nesting, quoteCount counts the single quotes that are not
        // doubled, and current gathers the text since the last quote that mattered.
        int depth = 0;
        int quoteCount = 0;
        StringAccumulator current = new StringAccumulator();
        for (int index = 0; index < query.length(); index++) {
            char ch = query.charAt(index);
            
            switch (ch) {
                case '(':
                    depth++;
                    continue;
                case ')':
                    // A closing parenthesis with no open one fails at once rather than at the
                    // final depth check.
                    if (--depth < 0) return false;
                    continue;
                case '\'':
                    // A doubled quote is an escaped quote: the second one is skipped, one quote is
                    // kept as text, and quoteCount is not changed.
                    if (index + 1 < query.length() && query.charAt(index + 1) == '\'') {
                        index++;
                        current.appendChar(ch);
                        continue;
                    }
                    
                    // Each condition takes four counted quotes. Count 1 does nothing, counts 2 and
                    // 4 clear the buffer, count 3 checks the text between quotes 2 and 3, and
                    // count 5 checks the connective between quotes 4 and 5, and so on.
                    quoteCount++;
                    if (quoteCount == 0)
                        continue;
                    else if ((quoteCount % 2 == 0) || (quoteCount % 4 == 0)) {
                        current = new StringAccumulator(StringFormatter.EMPTY);
                        continue;
                    } else if (quoteCount != 1 && (quoteCount - 1) % 4 == 0) {
                        // At counts 5, 9 and later, the text between conditions, with two
                        // separators removed, must be exactly the and or the or operator, or the
                        // query fails.
                        current.replace(StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);
                        current.replace(StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);
                        String headerName = StringFormatter.trim(current.toString());
                        if (DateComparisonOperator.andOperator.equals(headerName) || DateComparisonOperator.orOperator.equals(headerName)) {
                            current = new StringAccumulator();
                        } else {
                            return false;
                        }
                        
                        continue;
                    } else if (quoteCount != 1 && (quoteCount - 1) % 2 == 0) {
                        // At counts 3, 7 and later, the text is split into at most three parts,
                        // and a third part, if present, must be empty.
                        String[] fields = StringSplitter.split(StringFormatter.trim(current.toString()), StringDecoder.decodeString(new byte[]{}));
                        if (fields.length > 3) {
                            return false;
                        }
                        
                        if (fields.length == 3 && !StringFormatter.areEqual(fields[2], StringFormatter.EMPTY)) {
                            return false;
                        }
                        
                        String headerName = StringFormatter.trim(fields[0]);
                        // The first part must match one of ten names taken from
                        // DateComparisonOperator; any other header name fails the query.
                        if (!(DateComparisonOperator.stringConstant2.equals(headerName) || DateComparisonOperator.stringConstant4.equals(headerName) || DateComparisonOperator.stringConstant6.equals(headerName) || DateComparisonOperator.stringConstant9.equals(headerName) || DateComparisonOperator.stringConstant11.equals(headerName) || DateComparisonOperator.stringConstant8.equals(headerName) || DateComparisonOperator.stringConstant10.equals(headerName) || DateComparisonOperator.stringConstant3.equals(headerName) || DateComparisonOperator.stringConstant5.equals(headerName) || DateComparisonOperator.stringConstant7.equals(headerName))) {
                            return false;
                        }
                        
                        // A missing second part counts as empty search text, so a bare header name
                        // passes this step.
                        String searchText = (fields.length > 1) ? StringFormatter.trim(StringFormatter.trimEnd(StringFormatter.trimStart(fields[1], new char[]{}), new char[]{})) : StringFormatter.EMPTY;
                        // For four of the names, non-empty search text must parse into parameters
                        // that include a charset whose value matches one of two accepted names;
                        // for the other names, any non-empty search text fails.
                        if (!(StringFormatter.isNullOrEmpty(searchText)) && (DateComparisonOperator.stringConstant6.equals(headerName) || DateComparisonOperator.stringConstant2.equals(headerName) || DateComparisonOperator.stringConstant3.equals(headerName) || DateComparisonOperator.stringConstant7.equals(headerName))) {
                            Dictionary<String, String> parameters = new Dictionary<String, String>();
                            if (!MailQuery.parseParameters(searchText, parameters)) {
                                return false;
                            }
                            
                            if (!parameters.containsKey(ImapKeywords.charsetAttribute)) {
                                return false;
                            }
                            
                            String charset = parameters.get_Item(ImapKeywords.charsetAttribute);
                            if (charset == null) {
                                charset = StringFormatter.EMPTY;
                            }
                            
                            if (!(StringFormatter.areEqualWithComparison(charset, StringDecoder.decodeString(new byte[]{}), EncodingUtils.getSupportedVersion()) || StringFormatter.areEqualWithComparison(charset, StringDecoder.decodeString(new byte[]{}), EncodingUtils.getSupportedVersion()))) {
                                return false;
                            }
                        } else if (!(StringFormatter.areEqual(searchText, StringFormatter.EMPTY))) {
                            return false;
                        }
                        
                        // The buffer is cleared after an accepted condition so the next connective
                        // is checked on its own.
                        current = new StringAccumulator();
                        continue;
                    }
                    continue;
                default:
                    break;
            }
            
            // Parentheses and counted quotes never reach the buffer; only other characters and
            // escaped quotes do.
            current.appendChar(ch);
        }
        
        // The query is valid only with balanced parentheses and a non-zero multiple of four
        // counted quotes; text without quotes fails even when its parentheses balance.
        return depth == 0 && quoteCount != 0 && quoteCount % 4 == 0;
    }
    
    /**
     Parses search parameters from string.
     
     @param parametersStr Encoded parameters.
     
     @param parameters Dictionary of parameters names and values corresponding to them returned from string.
     
     @return true if all given parameters parsed correctly and false if not.
    */
    private static boolean parseParameters(String parametersStr, Dictionary<String, String> parameters) {
        // Null or empty input succeeds and adds no entries.
        if (StringFormatter.isNullOrEmpty(parametersStr)) {
            return true;
        }
        
        // Each block must hold exactly one key and one value.
        String[] keyValueBlocks = StringFormatter.split(parametersStr, new char[]{}, (short) 1);
        for (String s : keyValueBlocks) {
            {
                // A malformed block returns false at once, but entries added for earlier blocks
                // stay in the dictionary.
                String[] keyValue = StringFormatter.split(StringFormatter.trim(s), new char[]{}, (short) 1);
                if (keyValue.length != 2) {
                    return false;
                }
                
                parameters.addItem(StringFormatter.trim(keyValue[0]), StringFormatter.trim(keyValue[1]));
            }
            
        }
        
        return true;
    }
    
    /**
     Normalizes query string.
     
     @param query Query string to normalize.
     
     @return Normalized query string.
    */
    static String normalizeQuery(String query) {
        // zoomQuery is the output. headerStringBuilder holds the current four-quote group,
        // valueReaded is set while inside a group, and header is set once a group is complete but
        // not yet written.
        StringAccumulator zoomQuery = new StringAccumulator(StringFormatter.EMPTY);
        StringAccumulator headerStringBuilder = new StringAccumulator(StringFormatter.EMPTY);
        int quoteCount = 0;
        int valueReaded = 0;
        int header = 0;
        // The trimmed text is wrapped through a format string when it lacks the expected start or
        // end marker.
        String normalizedQuery = StringFormatter.trim(query);
        if (!StringFormatter.startsWith(normalizedQuery, StringDecoder.decodeString(new byte[]{})) || !StringFormatter.endsWith(normalizedQuery, StringDecoder.decodeString(new byte[]{}))) {
            normalizedQuery = StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{normalizedQuery});
        }
        
        for (int index = 0; index < normalizedQuery.length(); index++) {
            char ch = normalizedQuery.charAt(index);
            
            switch (ch) {
                case '(':
                    zoomQuery.appendChar(ch);
                    continue;
                case ')':
                    // A closing parenthesis first writes any completed group, wrapped by a format
                    // string when the output ends with one of two markers and appended as it is
                    // otherwise.
                    if (header != 0 && valueReaded == 0) {
                        if (StringFormatter.endsWith(zoomQuery.toString(), StringDecoder.decodeString(new byte[]{}))
                                || StringFormatter.endsWith(zoomQuery.toString(), StringDecoder.decodeString(new byte[]{}))) {
                            zoomQuery.append(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{headerStringBuilder.toString()}));
                        } else {
                            zoomQuery.append(headerStringBuilder.toString());
                        }
                        
                        header = 0;
                    }
                    
                    zoomQuery.appendChar(ch);
                    continue;
                case '\'':
                    // For an escaped pair, only one quote is kept in the group text, and only
                    // while inside a group.
                    if (index + 1 < normalizedQuery.length() && normalizedQuery.charAt(index + 1) == '\'') {
                        index++;
                        if (valueReaded != 0 && header == 0) {
                            headerStringBuilder.appendChar(ch);
                        }
                        continue;
                    }
                    
                    quoteCount++;
                    if (valueReaded != 0 && header == 0) {
                        headerStringBuilder.appendChar(ch);
                    }
                    
                    // Counts 1, 5, 9 and so on start a new group whose buffer begins with that
                    // quote. For the input 'a' 'b', the buffer grows to 'a' 'b' by the fourth
                    // quote.
                    if (valueReaded == 0 && ((quoteCount - 1) % 4 == 0)) {
                        valueReaded = 1;
                        headerStringBuilder = new StringAccumulator(CharConverter.asString(ch));
                    }
                    
                    // The fourth quote was already added above while valueReaded was still set, so
                    // the finished group includes its closing quote.
                    if (quoteCount != 0 && quoteCount % 4 == 0 && valueReaded != 0) {
                        valueReaded = 0;
                        header = 1;
                    }
                    
                    continue;
                case '|':
                case '&':
                    // A connective writes any pending group through a format string before the
                    // operator character itself.
                    if (header != 0 && valueReaded == 0) {
                        zoomQuery.append(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{headerStringBuilder.toString()}));
                        header = 0;
                    }
                    
                    zoomQuery.appendChar(ch);
                    continue;
                default:
                    // Characters outside a group, spaces included, are dropped; only parentheses,
                    // connectives and group text survive.
                    if (valueReaded != 0 && header == 0)
                        headerStringBuilder.appendChar(ch);
                    break;
            }
        }
        
        // A group still pending at the end is written only if the output is empty or ends with one
        // of two markers.
        if (header != 0 && valueReaded == 0 && (StringFormatter.areEqual(zoomQuery.toString(), StringFormatter.EMPTY) ||
                    StringFormatter.endsWith(zoomQuery.toString(), StringDecoder.decodeString(new byte[]{})) ||
                    StringFormatter.endsWith(zoomQuery.toString(), StringDecoder.decodeString(new byte[]{})))) {
            zoomQuery.append(StringFormatter.format(StringDecoder.decodeString(new byte[]{}), new Object[]{headerStringBuilder.toString()}));
        }
        
        return zoomQuery.toString();
    }
    
    /**
     Builds XML schema from query text.
     
     @return XML schema from query text.
    */
    private FilterNode buildSchema() {
        // The document gets a declaration and a root element; groups are nested under that root as
        // parentheses open.
        XmlDocument doc = new XmlDocument();
        doc.createXmlDeclaration(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringFormatter.EMPTY);
        FilterNode root = doc.appendChild((FilterNode) doc.createElement(ImapKeywords.rootElement));
        StringAccumulator current = new StringAccumulator(StringFormatter.EMPTY);
        int keyWord = 0;
        // When the text starts with the prefix, the token after the first space becomes a root
        // attribute, and keyWord is set to the prefix length plus the value length plus two
        // separating characters so the loop skips them.
        if (StringFormatter.startsWith(queryText, prefix)) {
            String prefixValue = StringFormatter.splitOnChar(queryText, ' ')[1];
            XmlAttribute prefixField = doc.createAttribute(prefix);
            prefixField.setValue(prefixValue);
            root.getAttributes().append(prefixField);
            keyWord = prefix.length() + prefixValue.length() + 2;
        }
        
        int headerString = 0;
        int parenthesesCount = 0;
        int quoteCount = 0;
        for (int index = 0; index < queryText.length(); index++) {
            char ch = queryText.charAt(index);
            // characters of the leading prefix are skipped
            if (parenthesesCount++ < keyWord) {
                continue;
            }
            
            switch (ch) {
                case '(':
                    // Outside quoted text, an opening parenthesis opens a new group element and
                    // moves down into it; inside quoted text it is kept as a literal.
                    if (headerString == 0) {
                        if (root != null) {
                            root = root.appendChild(doc.createElement(ImapKeywords.groupElement));
                        }
                    } else {
                        current.appendChar(ch);
                    }
                    
                    break;
                case ')':
                    // Outside quoted text, a closing parenthesis turns the gathered text into
                    // condition attributes on the current group, moves back up to the parent, and
                    // clears the buffer.
                    if (headerString == 0) {
                        if (root != null) {
                            this.addCondition(root, doc, StringFormatter.trim(current.toString()));
                            root = root.getParentNode();
                        }
                        
                        current = new StringAccumulator(StringFormatter.EMPTY);
                    } else {
                        current.appendChar(ch);
                    }
                    
                    break;
                case '\'':
                    // headerString toggles when an opening quote is not the last character, or
                    // when a closing quote is a boundary; quoteCount restarts after each closing
                    // quote so isQuoteBoundary sees the count within one quoted span.
                    quoteCount++;
                    if ((headerString == 0
                            && (index + 1 < queryText.length())) || (headerString != 0
                            && (this.isQuoteBoundary(queryText, index, quoteCount)))) {
                        headerString = (headerString + 1) % 2;
                        if (headerString == 0) {
                            quoteCount = 0;
                        }
                    }
                    
                    // Quotes are kept in the buffer because addCondition splits the condition text
                    // on them.
                    current.appendChar(ch);
                    break;
                case '&':
                case '|':
                    // Outside quoted text, & or | sets the current group's operator attribute to
                    // the and or the or value.
                    if (headerString == 0) {
                        if (root != null && root.getAttributes() != null) {
                            root.getAttributes().append(doc.createAttribute(ImapKeywords.operatorAttribute)).setValue((ch == '&') ? (ImapKeywords.andValue) : (ImapKeywords.orValue));
                        }
                    } else {
                        current.appendChar(ch);
                    }
                    
                    break;
                default:
                    current.appendChar(ch);
                    break;
            }
        }
        
        return doc;
    }
    
    /**
     Determines if character at given position is a quote boundary.
     
     @param queryString Query string to search for quotes.
     
     @param start Index of the quote character.
     
     @param startQuoteCount Quote occurence number for the quote.
     
     @return  true  if character at given position is a quote boundary else  false 
    */
    private boolean isQuoteBoundary(String queryString, int start, int startQuoteCount) {
        // A quote at the end of the text always closes the span.
        if (start + 1 >= queryString.length()) {
            return true;
        }
        
        // A quote followed by another quote is the first half of an escaped pair.
        if (start + 1 < queryString.length() && queryString.charAt(start + 1) == '\'') {
            return false;
        }
        
        // A quote not preceded by a quote closes the span. For 'it''s', the quotes inside it get
        // counts 2 and 3 and do not close it, while the last quote does.
        if (queryString.charAt(start - 1) != '\'') {
            return true;
        }
        
        // A quote after another quote closes the span only when its count within the span is even.
        if (start - 1 >= 0 && queryString.charAt(start - 1) == '\'' && startQuoteCount % 2 == 0) {
            return true;
        }
        
        return false;
    }
    
    /**
     Parses branch from query string and adds it to schema tree.
     
     @param root Root node to build a parallel condition.
     
     @param doc Shema XML document.
     
     @param comparisonNode Query string branch.
    */
    private void addCondition(FilterNode root, XmlDocument doc, String comparisonNode) {
        // The root node and the document are required, but empty condition text is skipped without
        // adding anything.
        if (root == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        if (doc == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        if (StringFormatter.isNullOrEmpty(comparisonNode)) {
            return;
        }
        
        List<String> comparsionFields = new List<String>();
        StringAccumulator current = new StringAccumulator();
        int headerString = 0;
        // The text is split on quotes into trimmed, non-empty fields. For 'Subject' 'a''b', the
        // fields are Subject and a'b.
        for (int index = 0; index < comparisonNode.length(); index++) {
            char ch = comparisonNode.charAt(index);
            if (ch == '\'') {
                // Outside quotes every quote toggles the state; inside quotes a doubled quote
                // skips its first character and keeps one quote as text.
                if (index + 1 >= comparisonNode.length() || comparisonNode.charAt(index + 1) != '\'' || headerString == 0) {
                    headerString = (headerString + 1) % 2;
                    String field = StringFormatter.trim(current.toString());
                    if (!(StringFormatter.isNullOrEmpty(field))) {
                        comparsionFields.addItem(field);
                    }
                    
                    current.setLength(0);
                    continue;
                } else {
                    index++;
                }
            }
            
            current.appendChar(ch);
        }
        
        // fields[0] and fields[1] are read, so the condition must yield at least two fields.
        String[] fields = comparsionFields.toArray(new String[0]);
        if (root.getAttributes() != null) {
            // The first field becomes the field attribute on the current group.
            root.getAttributes().append(doc.createAttribute(ImapKeywords.fieldAttribute)).setValue(fields[0]);
            XmlAttribute valueField = root.getAttributes().append(doc.createAttribute(ImapKeywords.valueAttribute));
            // The second field is split into the search value and optional parameter text after
            // it.
            String[] messageFields = StringFormatter.split(StringFormatter.trim(fields[1]), new char[]{}, (short) 1);
            valueField.setValue(StringFormatter.trim(messageFields[0]));
            if (messageFields.length > 1) {
                Dictionary<String, String> valueParameters = new Dictionary<String, String>();
                // The parse result is ignored, so pairs read before a malformed block are still
                // applied.
                MailQuery.parseParameters(StringFormatter.trim(messageFields[1]), valueParameters);
                for (KeyValuePair<String, String> pair : (Iterable<KeyValuePair<String, String>>) valueParameters) {
                    // Only the key at index 0 of keyTable is mapped, and it becomes the charset
                    // attribute; other keys are dropped.
                    switch (MailQuery.keyTable.indexOf(pair.getKey())) {
                        case 0:
                            root.getAttributes().append(doc.createAttribute(ImapKeywords.charsetAttribute)).setValue(pair.getValue());
                            break;
                    }
                }
            }
            
            // The options attribute takes the third field, or stays empty when exactly two fields
            // were found.
            root.getAttributes().append(doc.createAttribute(ImapKeywords.optionsAttribute)).setValue((fields.length != 2) ? (fields[2]) : (StringFormatter.EMPTY));
        }
        
    }
    /**
     * Maps parameter names to indexes for the switch in addCondition.
     */
    private static final NameIndexMap keyTable = new NameIndexMap(StringDecoder.decodeString(new byte[]{}));
    /**
     * The leading marker that buildSchema turns into a root attribute before it parses the
     * conditions.
     */
    private static final String prefix = StringDecoder.decodeString(new byte[]{});
    /**
     * Format used by the three-argument constructor, filled in the order field, operator, value.
     */
    private static final String comparisonFormat = StringDecoder.decodeString(new byte[]{});
}
