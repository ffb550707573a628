package com.aspose.email;
import com.aspose.email.internal.text.StringFormatter;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ExchangeClientBase2 extends EWSClient {
    static final Dictionary<PropertyDescriptor, PropertyIndexResolver> resolvers = new Dictionary<PropertyDescriptor, PropertyIndexResolver>();

    abstract static class PropertyIndexResolver {
        abstract int resolve(String extendedProperty);
    }

    String currentCalendarFolderUri;

    private SearchExpressionType buildStringSearch(BasePathToElementType field, String op_Str, String value, boolean ignoreCase) {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);

        switch (nameIndexMap.indexOf(op_Str)) {
            case 41: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                return containsExpressionType;
            }
            case 42: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notType = new NotType();
                notType.setItem(containsExpressionType);
                return notType;
            }
            case 43: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
                return containsExpressionType;
            }
            case 44: {
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType.setContainmentComparison(
                        ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
                                : ContainmentComparisonType.EXACT);
                containsExpressionType.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notType = new NotType();
                notType.setItem(containsExpressionType);
                return notType;
            }
            case 45: {
                constant.setValue(StringFormatter.empty);
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType
                        .setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                return containsExpressionType;
            }
            case 46: {
                constant.setValue(StringFormatter.empty);
                ContainsExpressionType containsExpressionType = new ContainsExpressionType();
                containsExpressionType.setItem(ObjectFactory.getFactoryPath(field));
                containsExpressionType.setConstant(constant);
                containsExpressionType
                        .setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                containsExpressionType.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notType = new NotType();
                notType.setItem(containsExpressionType);
                return notType;
            }
            default: {
                throw new NotSupportedException(StringFormatter
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{op_Str}));
            }
        }
    }

    private SearchExpressionType buildDateFieldSearch(String field, String op_Str, DateTime value, int utcOffset) {
        PathToUnindexedFieldType fieldType = new PathToUnindexedFieldType();

        switch (nameIndexMap.indexOf(field)) {
            case 22: {
                fieldType.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
                break;
            }
            case 23: {
                fieldType.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
                break;
            }
            case 24: {
                fieldType.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
                break;
            }
            case 25: {
                fieldType.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
                break;
            }
            case 26: {
                fieldType.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
                break;
            }
        }

        return buildDateComparison(fieldType, op_Str, value.Clone(), utcOffset);
    }

    private SearchExpressionType buildDateComparison(BasePathToElementType field, String op_Str, DateTime value, int utcOffset) {
        SearchExpressionType searchExpressionType = null;

        switch (nameIndexMap.indexOf(op_Str)) {
            case 37: {
                ConstantValueType constant = new ConstantValueType();
                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }
                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsLessThanType isLessThanType = new IsLessThanType();
                isLessThanType.setItem(field);
                isLessThanType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isLessThanType;
                return searchExpressionType;
            }
            case 38: {
                ConstantValueType constant = new ConstantValueType();

                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsLessThanOrEqualToType isLessThanOrEqualToType = new IsLessThanOrEqualToType();
                isLessThanOrEqualToType.setItem(field);
                isLessThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isLessThanOrEqualToType;
                return searchExpressionType;
            }
            case 39: {
                ConstantValueType constant = new ConstantValueType();

                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsGreaterThanType isGreaterThanType = new IsGreaterThanType();
                isGreaterThanType.setItem(field);
                isGreaterThanType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isGreaterThanType;
                return searchExpressionType;
            }
            case 40: {
                ConstantValueType constant = new ConstantValueType();

                if (utcOffset == 0) {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    constant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();
                fieldURIOrConstant.setItem(constant);

                IsGreaterThanOrEqualToType isGreaterThanOrEqualToType = new IsGreaterThanOrEqualToType();
                isGreaterThanOrEqualToType.setItem(field);
                isGreaterThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant);

                searchExpressionType = isGreaterThanOrEqualToType;
                return searchExpressionType;
            }
            case 41:
            case 42: {
                ConstantValueType lowerBoundConstant = new ConstantValueType();

                if (utcOffset == 0) {
                    lowerBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    lowerBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant_lb = new FieldURIOrConstantType();
                fieldURIOrConstant_lb.setConstant(lowerBoundConstant);

                IsGreaterThanOrEqualToType isGreaterThanOrEqualToType = new IsGreaterThanOrEqualToType();
                isGreaterThanOrEqualToType.setItem(field);
                isGreaterThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant_lb);

                ConstantValueType upperBoundConstant = new ConstantValueType();

                if (utcOffset == 0) {
                    upperBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay())}));
                } else {
                    upperBoundConstant.setValue(StringFormatter.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeConverter.convert(value.getYear()), TypeConverter.convert(value.getMonth()),
                            TypeConverter.convert(value.getDay()), TypeConverter.convert(value.getHour()),
                            TypeConverter.convert(value.getMinute())}));
                }

                FieldURIOrConstantType fieldURIOrConstant_ub = new FieldURIOrConstantType();
                fieldURIOrConstant_ub.setConstant(upperBoundConstant);

                IsLessThanOrEqualToType isLessThanOrEqualToType = new IsLessThanOrEqualToType();
                isLessThanOrEqualToType.setItem(field);
                isLessThanOrEqualToType.setFieldURIOrConstant(fieldURIOrConstant_ub);

                AndType andType = new AndType();
                andType.getExistsOrExcludesOrIsEqualTo().add(isGreaterThanOrEqualToType);
                andType.getExistsOrExcludesOrIsEqualTo().add(isLessThanOrEqualToType);

                searchExpressionType = andType;

                // Any operator other than equality negates the range
                if (QueryOperators.equalOperator.equals(op_Str))
                    ; else {
                    NotType notType = new NotType();
                    notType.getExistsOrExcludesOrIsEqualTo().add(searchExpressionType);
                    searchExpressionType = notType;
                }

                return searchExpressionType;
            }
            default: {
                throw new NotSupportedException(StringFormatter
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{op_Str}));
            }
        }

    }

    private SearchExpressionType buildTaskStatusSearch(String field, String op_Str, String value) {
        PathToUnindexedFieldType fieldType = new PathToUnindexedFieldType();
        ConstantValueType constant = new ConstantValueType();
        FieldURIOrConstantType fieldURIOrConstant = new FieldURIOrConstantType();

        switch (nameIndexMap.indexOf(field)) {
            case 35: {
                fieldType.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
                TaskStatusType status = TaskConverter.taskStatusFromCode((
                        int) com.aspose.email.system.Enum
                        .parse(TypeConverter.convert(ExchangeTaskStatus.class), value));
                constant.setValue(StringDecoder.decodeString(new byte[]{}) + status.ordinal());
                fieldURIOrConstant.setItem(constant);

                switch (nameIndexMap.indexOf(op_Str)) {
                    case 41: {
                        IsEqualToType isEqualToType = new IsEqualToType();
                        isEqualToType.setItem(fieldType);
                        isEqualToType.setFieldURIOrConstant(fieldURIOrConstant);
                        return isEqualToType;
                    }
                    case 42: {
                        IsEqualToType isEqualToType = new IsEqualToType();
                        isEqualToType.setItem(fieldType);
                        isEqualToType.setFieldURIOrConstant(fieldURIOrConstant);

                        NotType notType = new NotType();
                        notType.setItem(isEqualToType);
                        return notType;
                    }
                    default: {
                        throw new NotSupportedException(StringFormatter
                                .format(StringDecoder.decodeString(new byte[]{}), new Object[]{op_Str}));
                    }
                }
            }
            default: {
                throw new InvalidOperationException(StringFormatter
                        .format(StringDecoder.decodeString(new byte[]{}), new Object[]{field}));
            }
        }
    }

    /**
     * Resolves a folder identifier, falling back to the current calendar folder
     * and then to the default calendar.
     */
    protected BaseFolderIdType resolveFolderId(String folder) {
        if (!StringFormatter.isNullOrEmpty(folder))
            return toBaseFolderId(folder);

        if (!StringFormatter.isNullOrEmpty(currentCalendarFolderUri))
            return toBaseFolderId(currentCalendarFolderUri);

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.CALENDAR);
        return folderId;
    }

    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }


    public ExchangeMessageInfoCollection listMessages(String folder) {
        return listMessages(folder, 0);
    }

}
