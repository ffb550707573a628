package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.lang.BooleanExtensions;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

public final class ImapClient extends CredentialsByHostClient {

    private void appendSearchCriterion(XmlNode filterNode, com.aspose.email.system.collections.generic.List<ContentHolder> list, TextEncoding encoding)
    {
        if (filterNode == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        // Converts the search criterion into the command text
        if (filterNode.getAttributes() != null)
        {
            if (filterNode.getAttributes().getNamedItem(ImapKeywords.nameAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

            String dataItemName = filterNode.getAttributes().getNamedItem(ImapKeywords.nameAttribute).getValue();

            if (filterNode.getAttributes().getNamedItem(ImapKeywords.operatorAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

            String dataItemOperator = filterNode.getAttributes().getNamedItem(ImapKeywords.operatorAttribute).getValue();

            if (filterNode.getAttributes().getNamedItem(ImapKeywords.valueAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

            String expressionValue = filterNode.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();

            if (filterNode.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null)
                filterNode.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue();

            // Picks the holder that receives the text
            ContentHolder holder;

            if (list.size() > 0)
            {
                holder = list.get_Item(list.size() - 1);
                if (TypeConverter.isInstanceOf(holder, ImapLiteralRequest.class))
                {
                    holder = new ContentHolder();
                    list.addItem(holder);
                }
            }
            else
            {
                holder = new ContentHolder();
                list.addItem(holder);
            }

            // If name of data item or operator is empty then skip this filter item
            if (StringExtensions.isNullOrEmpty(dataItemName) || StringExtensions.isNullOrEmpty(dataItemOperator))
            {
                return;
            }

            // Describes a search criterion of the filter
            switch (protocolTokens.getIndex(dataItemName))
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    {
                        byte[] sourceStringBytes = null;

                        // Encodes the value when an encoding is given
                        if (encoding != null)
                        {
                            holder.setSource(encoding);

                            if (holder.getSource() != null)
                            {
                                sourceStringBytes = holder.getSource().getBytes(expressionValue);
                            }
                        }

                        // Matches the operator
                        switch (protocolTokens.getIndex(dataItemOperator))
                        {
                            case 22:
                                // With an encoding the value is sent as a literal
                                if (holder.getSource() != null)
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { StringExtensions.toUpperInvariant(dataItemName), TypeConverter.box(Integer.valueOf(sourceStringBytes.length)) });
                                    list.addItem(new ImapLiteralRequest(sourceStringBytes, holder.getSource()));
                                }
                                else
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { StringExtensions.toUpperInvariant(dataItemName), expressionValue });
                                }
                                return;

                            case 23:
                                // With an encoding the value is sent as a literal
                                if (holder.getSource() != null)
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { ImapKeywords2.notKeyword, StringExtensions.toUpperInvariant(dataItemName), TypeConverter.box(Integer.valueOf(sourceStringBytes.length)) });
                                    list.addItem(new ImapLiteralRequest(sourceStringBytes, holder.getSource()));
                                }
                                else
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}),
                                        new Object[] { StringExtensions.toUpperInvariant(dataItemName), expressionValue, ImapKeywords2.notKeyword });
                                }
                                return;

                            default:
                                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemOperator }));
                        }
                    }

                case 8:
                case 9:
                    {
                        boolean isTime = expressionValue.length() > 12;

                        DateTime date = DateTime.parse(expressionValue, DateTimeFormatInfo.getInvariantInfo()).Clone();
                        String dateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                            CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));

                        switch (protocolTokens.getIndex(dataItemOperator))
                        {
                            case 24:
                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateOn : ImapKeywords2.sentDateOn });
                                return;

                            case 25:
                                if (!isTime)
                                {
                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] {
                                        dateString, ImapKeywords2.notKeyword,
                                        StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                        ImapKeywords2.internalDateOn : ImapKeywords2.sentDateOn });
                                }
                                return;

                            case 26:
                                if (isTime)
                                {
                                    date.addDays(1).CloneTo(date);
                                    dateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                                        CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));
                                }

                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateBefore : ImapKeywords2.sentDateBefore });
                                return;

                            case 27:
                                {
                                    date.addDays(1).CloneTo(date);
                                    String nextDateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                                        CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));

                                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { nextDateString,
                                        StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                        ImapKeywords2.internalDateBefore : ImapKeywords2.sentDateBefore });
                                    return;
                                }

                            case 28:
                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateSince : ImapKeywords2.sentDateSince });
                                return;

                            case 29:
                                if (!isTime)
                                {
                                    date.addDays(1).CloneTo(date);
                                    dateString = date.toString(StringDecoder.decodeString(new byte[]{}),
                                        CultureInfo.getCultureInfo(StringDecoder.decodeString(new byte[]{})));
                                }

                                holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dateString,
                                    StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                                    ImapKeywords2.internalDateSince : ImapKeywords2.sentDateSince });
                                return;

                            default:
                                // Unknown search operator
                                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemOperator }));
                        }
                    }

                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // A flag has no value of its own; only the negative condition is written
                    if (DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}).equals(expressionValue) ?
                            StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}),
                            new Object[] { StringExtensions.toUpperInvariant(dataItemName) });
                        return;
                    }
                    break;

                case 15:
                case 16:
                case 17:
                    if (DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().append(StringDecoder.decodeString(new byte[]{}).equals(expressionValue) ?
                            StringExtensions.toUpperInvariant(dataItemName) :
                            StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                                new Object[] { StringExtensions.toLowerInvariant(dataItemName), ImapKeywords2.notKeyword }));
                        return;
                    }
                    break;

                case 18:
                    holder.setText(expressionValue);
                    break;

                case 19:
                case 20:
                    holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName, expressionValue });
                    return;

                case 21:
                    switch (protocolTokens.getIndex(dataItemOperator))
                    {
                        case 26:
                            holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { expressionValue, ImapKeywords2.lessThanIntervalKeyword });
                            return;
                        case 29:
                            holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { expressionValue, ImapKeywords2.greaterThanIntervalKeyword });
                            return;
                        default:
                            // Unknown search operator
                            throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemOperator }));
                    }

                case 34:
                    // Header lines constraint
                    holder.getBuffer().appendFormat(DateComparisonOperator.negation.equals(dataItemOperator)
                        ? StringDecoder.decodeString(new byte[]{}) :
                        StringDecoder.decodeString(new byte[]{}),
                        new Object[] { StringExtensions.toLowerInvariant(dataItemName), expressionValue });
                    break;

                default:
                    if (StringExtensions.startsWith(dataItemName, StringDecoder.decodeString(new byte[]{})) && DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { StringExtensions.split(dataItemName, ':')[1], expressionValue, ImapKeywords2.headerKeyword });
                        return;
                    }
                    if (StringExtensions.startsWith(dataItemName, StringDecoder.decodeString(new byte[]{}), EncodingUtils.ignoreCaseComparison()) && DateComparisonOperator.negation.equals(dataItemOperator))
                    {
                        holder.getBuffer().appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName, expressionValue });
                        return;
                    }
                    // Unknown data item
                    throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName }));
            }
        }
    }

    private boolean matchesQuery(ImapMessageInfo info, MailQuery query)
    {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        // Path of the query's root group in the serialized document
        String xmlRoot = StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
            new Object[] { ImapKeywords.rootElement, ImapKeywords.childElement });

        // Serializes the query to an XML document
        XmlDocument xmlDocument = new XmlDocument();
        MemoryStream stream = new MemoryStream();

        try
        {
            XmlWriter writer = XmlWriter.create(stream);

            writer.writeStartElement(ImapKeywords.rootElement);
            query.applyParameters(writer);
            writer.writeEndElement();
            writer.flush();

            stream.seek(0L, 0);
            xmlDocument.load(stream);

            writer.close();
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }

        return this.matchesGroup(info, xmlDocument.selectSingleNode(xmlRoot));
    }

    private boolean matchesGroup(ImapMessageInfo info, XmlNode node)
    {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (node == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        String nodeType = null;

        boolean result = false;

        if (node.getAttributes() != null)
        {
            // A node with a type attribute is a group of conditions
            if (node.getAttributes().getNamedItem(ImapKeywords.typeAttribute) != null)
            {
                nodeType = node.getAttributes().getNamedItem(ImapKeywords.typeAttribute).getValue();

                switch (protocolTokens.getIndex(nodeType))
                {
                    case 30:
                        {
                            // Every child has to match
                            Iterator iterator = node.getChildNodes().iterator();
                            while (iterator.hasNext())
                            {
                                result = this.matchesGroup(info, (XmlNode) iterator.next());

                                if (!result)
                                    break;
                            }
                            break;
                        }

                    case 31:
                        {
                            // One matching child is enough
                            Iterator iterator = node.getChildNodes().iterator();
                            while (iterator.hasNext())
                            {
                                result = this.matchesGroup(info, (XmlNode) iterator.next());

                                if (result)
                                    break;
                            }
                            break;
                        }

                    default:
                        break;
                }
            }
            else if (node.getAttributes().getNamedItem(ImapKeywords.nameAttribute) != null)
            {
                // A node with a data item name is a single condition
                result = this.matchesCondition(info, node);
            }
        }

        return result;
    }

    private boolean matchesCondition(ImapMessageInfo info, XmlNode node)
    {
        if (info == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (node == null)
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (node.getAttributes() != null)
        {
            boolean ignoreCase = true;

            // Reads the case sensitivity flag when present
            if (node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute) != null)
            {
                boolean[] parsedFlag = { ignoreCase };
                BooleanExtensions.tryParse(node.getAttributes().getNamedItem(ImapKeywords.ignoreCaseAttribute).getValue(), parsedFlag);
                ignoreCase = parsedFlag[0];
            }

            if (node.getAttributes().getNamedItem(ImapKeywords.nameAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            String dataItemName = node.getAttributes().getNamedItem(ImapKeywords.nameAttribute).getValue();

            if (node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            String dataItemOperator = node.getAttributes().getNamedItem(ImapKeywords.operatorAttribute).getValue();

            if (node.getAttributes().getNamedItem(ImapKeywords.valueAttribute) == null)
                throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
            String expressionValue = node.getAttributes().getNamedItem(ImapKeywords.valueAttribute).getValue();

            // If name of data item or operator is empty then skip this filter item
            if (StringExtensions.isNullOrEmpty(dataItemName) || StringExtensions.isNullOrEmpty(dataItemOperator))
            {
                return false;
            }

            switch (protocolTokens.getIndex(dataItemName))
            {
                case 6: // Sender
                    return matchesString(info.getFrom().toString(), dataItemOperator, expressionValue, ignoreCase);

                case 1: // Recipients
                    return matchesString(info.getTo().toString(), dataItemOperator, expressionValue, ignoreCase);

                case 5: // Carbon copy recipients
                    return matchesString(info.getCC().toString(), dataItemOperator, expressionValue, ignoreCase);

                case 7: // Subject
                    return matchesString(info.getSubject(), dataItemOperator, expressionValue, ignoreCase);

                case 8:
                case 9:
                    {
                        DateTime targetDateTime = DateTime.parse(expressionValue, DateTimeFormatInfo.getInvariantInfo()).Clone();
                        DateTime mailDate = StringDecoder.decodeString(new byte[]{}).equals(dataItemName) ?
                            info.getInternalDateTime() : info.getMessageDate().Clone();
                        int withTime = expressionValue.length() > 12 ? 1 : 0;
                        return compareDateTimes(mailDate.Clone(), dataItemOperator, targetDateTime.Clone(), withTime);
                    }

                default:
                    if (ignoreCase)
                        return true;
                    else
                        throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { dataItemName }));
            }
        }

        // Query that does not contain a condition.
        return false;
    }

    private boolean matchesString(String target, String operator, String dataCache, boolean ignoreCase)
    {
        switch (protocolTokens.getIndex(operator))
        {
            case 22:
                return ignoreCase ? StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.ignoreCaseComparison()) != -1 : StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache) != -1;

            case 24:
                return ignoreCase ? StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.ignoreCaseComparison()) : StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache);

            case 25:
                return ignoreCase ? !StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.ignoreCaseComparison()) : !StringExtensions.areEqual(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache);

            case 23:
                return ignoreCase ? StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache, EncodingUtils.ignoreCaseComparison()) == -1 : StringExtensions.indexOf(target == null ? StringDecoder.decodeString(new byte[0]) : target, dataCache) == -1;

            case 32:
                return StringExtensions.isNullOrEmpty(target);

            case 33:
                return !StringExtensions.isNullOrEmpty(target);

            default:
                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[] { operator }));
        }
    }
}
