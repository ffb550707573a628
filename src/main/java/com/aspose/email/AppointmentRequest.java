/*
 * Request that sends an appointment to the remote client as text and reads an appointment back
 * from the response. The constructor with an id sets the request path and HTTP method and keeps
 * the appointment to send. getRequestBody serializes that appointment, and parseContent stores the
 * parsed reply in appointment, which getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends GmailResponseReader {

    protected Appointment appointment;

    protected Appointment appointmentToSend;

    /**
     * Leaves the path, method and appointment to send unset, for subclasses to fill in.
     */
    protected AppointmentRequest(IBaseGmailClient baseGmailClient) {
        super(baseGmailClient);
    }

    public AppointmentRequest(IBaseGmailClient baseGmailClient, String id, Appointment appointment) {
        super(baseGmailClient);
        // The id is substituted into the path format string.
        this.requestPath = StringFormatter.format(StringDecoder.decode(new byte[]{}), new Object[]{id});
        this.httpMethod = StringDecoder.decode(new byte[]{});
        this.appointmentToSend = appointment;
    }


    @Override
    protected byte[] getRequestBody() {

        byte[] bytes;

        AppointmentSerializer serializer;

        String xmlString;

        serializer = new AppointmentSerializer();
        xmlString = serializer.serialize(this.appointmentToSend);

        // The serialized text is converted to bytes with the default TextEncoding, so the body's
        // bytes depend on that encoding.
        bytes = TextEncoding.getDefault().getBytes(xmlString);

        return bytes;
    }


    @Override
    protected void parseContent(StreamReader reader, StringAccumulator accumulator) {

        AppointmentReader appointmentReader;

        // A one-element array serves as an out parameter: it starts with the current appointment,
        // and the reader may replace the slot, which is copied back below.
        Appointment[] appointmentHolder = new Appointment[]{this.appointment};

        appointmentReader = new AppointmentReader();

        appointmentReader.readAppointment(reader, appointmentHolder);
        this.appointment = appointmentHolder[0];

    }

    public Appointment getAppointment() {
        return appointment;
    }
}
