package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

class DateTimeConverter {
    /// <summary>
    /// Converts from <see cref="DateTime"/> to <see cref="XMLGregorianCalendar"/>.
    /// </summary>
    /// <param name="value">Value to convert.</param>
    /// <returns>Converted value.</returns>
    public static XMLGregorianCalendar toXmlCalendar(DateTime value) {
        try {
            XMLGregorianCalendar xmlCalendar =
                    DatatypeFactory.newInstance().newXMLGregorianCalendar(value.getYear(), value.getMonth(), value.getDay(),
                            value.getHour(), value.getMinute(), value.getSecond(), value.getMillisecond(), 0);
            // Leave the time zone undefined for kind 0
            if (value.getKind() == 0)
                xmlCalendar.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
            return xmlCalendar;
        } catch (DatatypeConfigurationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /// <summary>
    /// Converts from <see cref="DateTime"/> to <see cref="XMLGregorianCalendar"/> via Java date object.
    /// </summary>
    /// <param name="value">Value to convert.</param>
    /// <returns>Converted value.</returns>
    public static XMLGregorianCalendar toXmlDate(DateTime value) {
        return dateToXmlCalendar(DateTime.toJava(value));
    }

    /// <summary>
    /// Converts from <see cref="java.util.Date"/> to <see cref="XMLGregorianCalendar"/>.
    /// </summary>
    /// <param name="value">Value to convert.</param>
    /// <returns>Converted value.</returns>
    private static XMLGregorianCalendar dateToXmlCalendar(Date value) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(value);
        try {
            XMLGregorianCalendar xmlCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
            return xmlCalendar;
        } catch (DatatypeConfigurationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /// <summary>
    /// Converts from <see cref="XMLGregorianCalendar"/> to <see cref="DateTime"/>.
    /// </summary>
    /// <param name="value">Value to convert.</param>
    /// <returns>Converted value.</returns>
    public static DateTime toDateTime(XMLGregorianCalendar value) {
        return new DateTime(value.getYear(), value.getMonth(), value.getDay(),
                value.getHour(), value.getMinute(), value.getSecond());
    }

    /// <summary>
    /// Converts from <see cref="TimeSpan"/> to <see cref="Duration"/>.
    /// </summary>
    /// <param name="value">Value to convert.</param>
    /// <param name="inverse">if set to <c>true</c> method negates duration.</param>
    /// <returns>Converted value.</returns>
    public static Duration toDuration(TimeSpan value, boolean inverse) {
        try {
            boolean positive = inverse ? !(value.getTotalMilliseconds() > 0) : (value.getTotalMilliseconds() > 0);

            return DatatypeFactory.newInstance().newDuration(positive,
                    0, 0, value.getDays() < 0 ? -value.getDays() : value.getDays(),
                    value.getHours() < 0 ? -value.getHours() : value.getHours(),
                    value.getMinutes() < 0 ? -value.getMinutes() : value.getMinutes(),
                    value.getSeconds() < 0 ? -value.getSeconds() : value.getSeconds());
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    public static ResponseMessageType getResponseMessage(GetEventsResponseType type, int i) {
        return (ResponseMessageType) ((JAXBElement) type.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(i)).getValue();
    }

    public static ResponseMessageType getResponseMessage(DeleteAttachmentResponseType type, int i) {
        return (ResponseMessageType) ((JAXBElement) type.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(i)).getValue();
    }

    public static ResponseMessageType getResponseMessage(ApplyConversationActionResponseType type, int i) {
        return (ResponseMessageType) ((JAXBElement) type.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(i)).getValue();
    }
}
