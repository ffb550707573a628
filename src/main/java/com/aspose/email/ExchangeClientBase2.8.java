package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfoHolder;
import com.aspose.email.internal.lang.BooleanExtensions;
import com.aspose.email.internal.lang.Convert;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.util.EnumNames;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient {

    static final Dictionary<PropertyDescriptor, ExchangeClientBase2.PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, ExchangeClientBase2.PropertyIndexResolver>();

    abstract static class PropertyIndexResolver
    {
        abstract int resolve(String supportedProperties);
    }

    private String convertId(String id, String mailboxAddress)
    {
        final ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        final AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(mailboxAddress);
        request.getSourceIds().add(sourceId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
        final ExchangeSoapClient client = buildRequestContext();
        final ConvertIdResponseMessageType convertIDResponseMessage =
                (ConvertIdResponseMessageType) client.convertId(request).getResponseMessages().getItems().get(0);
        if (convertIDResponseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(
                    StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{EnumNames.getName(convertIDResponseMessage.getResponseCode()
                            ), convertIDResponseMessage.getMessageText()}));
        }
        return ((AlternateIdType) convertIDResponseMessage.getAlternateId()).getId();
    }

    RestrictionType buildRestriction(MailQuery query)
    {
        final String errorMessage =
                StringExtensions.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{ImapKeywords.keyword8, ImapKeywords.keyword9});
        final RestrictionType result = new RestrictionType();

        XmlDocument xdoc = new XmlDocument();
        MemoryStream stream = new MemoryStream();
        try {
            final QueryWriter writer = QueryWriter.create(stream);
            writer.writeStartElement(ImapKeywords.keyword8);
            query.applyParameters(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0, 0);
            xdoc.load(stream);
            writer.close();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        final SearchExpressionType restrictionElement = buildSearchExpression(xdoc.selectSingleNode(errorMessage));

        result.setItem(restrictionElement);
        return result;
    }

    SearchExpressionType buildSearchExpression(FilterNode expression) {
        if (expression == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        SearchExpressionType result = null;
        if (expression.getAttributes() == null) {
            return result;
        }

        if (expression.getAttributes().getNamedItem(ImapKeywords.keyword5) != null) {
            final String searchCondition = expression.getAttributes().getNamedItem(ImapKeywords.keyword5).getValue();
            final List<SearchExpressionType> searchItems = new List<SearchExpressionType>();

            if (ImapKeywords.keyword6.equals(searchCondition)) {
                result = new AndType();
                Iterator iterator = expression.getChildNodes().iterator();
                while (iterator.hasNext()) {
                    searchItems
                            .addItem(buildSearchExpression((FilterNode) iterator.next()));

                }
                ((AndType) (result)).setItems((SearchExpressionType[]) (searchItems.toArray(new SearchExpressionType[]{})));

            }

            if (ImapKeywords.keyword7.equals(searchCondition)) {
                result = new OrType();
                Iterator iterator = expression.getChildNodes().iterator();
                while (iterator.hasNext()) {
                    searchItems
                            .addItem(buildSearchExpression((FilterNode) iterator.next()));

                }
                ((OrType) (result)).setItems((SearchExpressionType[]) (searchItems.toArray(new SearchExpressionType[]{})));
            }
        }
        else if (expression.getAttributes().getNamedItem(ImapKeywords.keyword1) != null) {
            result = buildFilterComparison(expression);
            if (result == null) {
                throw new InvalidOperationException(
                        StringDecoder.decodeString(new byte[]{}));
            }
        }

        return result;
    }

    private SearchExpressionType buildFilterComparison(FilterNode filterNode) {
        if (filterNode == null) {
            throw new ArgumentNullException(
                    StringDecoder.decodeString(new byte[]{}));
        }

        if (filterNode.getAttributes() == null) {
            return null;
        }

        String field = StringExtensions.EMPTY, operator = StringExtensions.EMPTY, value = StringExtensions.EMPTY;
        boolean ignoreCase = true;

        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword3) != null) {
            final boolean[] ref0 = new boolean[]{ignoreCase};
            BooleanExtensions.tryParse(filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword3).getValue(), ref0);
            ignoreCase = ref0[0];
        }

        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword1) != null) {
            field = filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword1).getValue();
        }

        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword2) != null) {
            operator = filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword2).getValue();
        }
        if (filterNode.getAttributes().getNamedItem(ImapKeywords.keyword4) != null) {
            value = filterNode.getAttributes()
                    .getNamedItem(ImapKeywords.keyword4).getValue();
        }

        if (StringExtensions.isNullOrEmpty(field) || StringExtensions.isNullOrEmpty(operator)) {
            return null;
        }

        switch (nameIndexMap.indexOf(field)) {
            case 12:
            case 13:
            case 15:
            case 14:
            case 18:
            case 16:
            case 19:
            case 17:
            case 11:
            case 10:
            case 21:
            case 20: {
                return buildTextExpression(field, operator, value, ignoreCase);
            }
            case 27:
            case 28:
            case 31:
            case 29:
            case 34:
            case 30:
            case 32:
            case 33: {
                return buildCalendarFlagExpression(field, operator, value);
            }
            case 36: {
                return buildItemSizeExpression(field, operator, value);
            }
            case 35: {
                return buildTaskStatusSearch(field, operator, value);
            }
            case 22:
            case 23:
            case 24:
            case 25:
            case 26: {
                final DateTime desiredKindUtc = DateTime.parse(value
                                , CultureInfoHolder.getInvariantCulture())
                                .Clone();
                final int includeTime = value.length() > 12 ? 1 : 0;
                return buildDateFieldSearch(field, operator
                        , desiredKindUtc.Clone(), includeTime);
            }
            default: {
                if (StringExtensions.startsWith(field, ExtendedPropertiesComparisonField.fieldPrefix)) {
                    // The rest of the field name is an encoded property descriptor
                    String szEndIndex = StringExtensions
                            .replace(field, ExtendedPropertiesComparisonField.fieldPrefix,
                                    StringDecoder.decodeString(new byte[]{}));
                    String decodeScape = HtmlEncoder.decode(szEndIndex);
                    byte[] propertySerialize = Convert.fromBase64String(decodeScape);

                    String propertyXml = Encoding
                            .getUtf8().getString(propertySerialize);

                    PropertyDescriptor descriptor = PropertyDescriptor.parse(propertyXml);
                    PathToExtendedFieldType pathToProperty = toPathToExtendedField(
                            descriptor);

                    if (DateComparisonOperator.stringConstant14.equals(operator)) {
                        final ExistsType exists = new ExistsType();
                        exists.setItem(ObjectFactory.getFactoryPath(pathToProperty));

                        if (StringDecoder.decodeString(new byte[]{}).equals(value)) {
                            return exists;
                        }
                        final NotType not = new NotType();
                        not.setItem(exists);
                        return not;
                    }

                    switch (descriptor.getDataType()) {
                        case 30:
                        case 31: {
                            return buildStringSearch(pathToProperty, operator, value,
                                    ignoreCase);
                        }
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 20: {
                            return buildComparisonExpression(
                                    pathToProperty, operator, value);
                        }
                        case 11: {
                            return buildEqualityExpression(
                                    pathToProperty, operator, value);
                        }
                        case 64: {
                            final DateTime desiredKindUtc = DateTime.parse(value,
                                            CultureInfoHolder.getInvariantCulture())
                                            .Clone();

                            final int includeTime = value.length() > 12 ? 1 : 0;

                            return buildDateComparison(pathToProperty,
                                    operator, desiredKindUtc.Clone(), includeTime);
                        }
                        case 258: {
                            return buildEqualityOrNotExpression(
                                    pathToProperty, operator, value);
                        }
                        default: {
                            /*
                            Unknown data type
                            */
                            throw new AsposeNotSupportedException();
                        }
                    }
                }
                else {
                    throw new InvalidOperationException(
                            StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
                }
            }
        }
    }


    private SearchExpressionType buildItemSizeExpression(String field, String operator, String value) {
        final PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (nameIndexMap.indexOf(field)) {
            case 36: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                break;
            }
            default: {
                throw new InvalidOperationException(
                        StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
            }
        }
        return buildComparisonExpression(path, operator, value);
    }


    private SearchExpressionType buildComparisonExpression(
            BasePathToElementType path, String operator, String value)
    {
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        final FieldURIOrConstantType specValue = new FieldURIOrConstantType();
        specValue.setItem(constant);
        IsEqualToType typedResult = null;

      switch (nameIndexMap.indexOf(operator))
        {
            case 41:
            {
                final IsEqualToType expr = new IsEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                typedResult = expr;
                if (DateComparisonOperator.stringConstant6.equals(operator))
                {
                    return typedResult;
                }
                // fall through: This operator wraps inside a 'Not' statement

            }
            case 42:
            {
                if (typedResult == null)
                {
                    final IsEqualToType expr = new IsEqualToType();
                    expr.setItem(path);
                    expr.setFieldURIOrConstant(specValue);
                    typedResult = expr;
                    if (DateComparisonOperator.stringConstant6.equals(operator))
                    {
                        return typedResult;
                    }
                }
                // This operator wraps inside a 'Not' statement

                final NotType not = new NotType();
                not.getExistsOrExcludesOrIsEqualTo().add(typedResult);
                return not;

            }
            case 40:
            {
                final IsGreaterThanOrEqualToType expr = new IsGreaterThanOrEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 39:
            {
                final IsGreaterThanType expr = new IsGreaterThanType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 38:
            {
                final IsLessThanOrEqualToType expr = new IsLessThanOrEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 37:
            {
                final IsLessThanType expr = new IsLessThanType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;
            }
            default:
            {
                throw new AsposeNotSupportedException(
                        StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    private SearchExpressionType buildCalendarFlagExpression(String field, String operator, String value)
    {
        final PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (nameIndexMap.indexOf(field))
        {
            case 27:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            }
            case 28:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            }
            case 29:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            }
            case 30:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            }
            case 31:
            {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            }
            case 32:
            {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            }
            case 33:
            {
                path.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            }
            case 34:
            {
                path.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            }
            default:
            {
                throw new InvalidOperationException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));

            }
        }
        /*
        Since all other fields are of the same bool datatype.
        */
        return buildEqualityExpression(path, operator, value);
    }


    private SearchExpressionType buildEqualityExpression(BasePathToElementType path, String operator, String value)
    {
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(StringExtensions.equals(StringDecoder.decodeString(new byte[]{}), value
                , StringComparison.ordinalIgnoreCase())
                ? StringDecoder.decodeString(new byte[]{}) : StringDecoder.decodeString(new byte[]{}));
        switch (nameIndexMap.indexOf(operator))
        {
            case 41:
            {
                final IsEqualToType expr = new IsEqualToType();
                expr.setItem(path);
                final FieldURIOrConstantType specValue = new FieldURIOrConstantType();
                specValue.setItem(constant);
                expr.setFieldURIOrConstant(specValue);
                return expr;
            }
            default:
            {
                throw new NotSupportedException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{operator}));

            }
        }
    }

    private SearchExpressionType buildEqualityOrNotExpression(BasePathToElementType path, String operator, String value)
    {
        final ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        final FieldURIOrConstantType specValue = new FieldURIOrConstantType();
        specValue.setItem(constant);

        switch (nameIndexMap.indexOf(operator))
        {
            case 41:
            {
                final IsEqualToType expr = new IsEqualToType();
                expr.setItem(path);
                expr.setFieldURIOrConstant(specValue);
                return expr;

            }
            case 42:
            {
                final IsEqualToType isEqualTo = new IsEqualToType();
                isEqualTo.setItem(path);
                isEqualTo.setFieldURIOrConstant(specValue);
                final NotType not = new NotType();
                not.setItem(isEqualTo);
                return not;

            }
            default:
            {
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", operator);
            }
        }
    }

    private SearchExpressionType buildTextExpression(String field, String operator, String value, boolean ignoreCase) {
        final PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (nameIndexMap.indexOf(field)) {
            case 11: {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            }
            case 10: {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            }
            case 12: {
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            }
            case 13: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            }
            case 14: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            }
            case 15: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 16: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            }
            case 17: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 18: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            }
            case 19: {
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            }
            case 20: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            }
            case 21: {
                path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            }
            default: {
                throw new InvalidOperationException(StringExtensions.format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
            }
        }

        return buildStringSearch(path, operator, value, ignoreCase);
    }

}
