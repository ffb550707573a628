/*
 * Requests one calendar appointment from Gmail and parses the reply. The constructor fixes the
 * request path, the HTTP method and the field values. addParameters writes those values as request
 * fields, and parseContent reads the response stream into the Appointment that getAppointment
 * returns; both override hooks of GmailResponseReader.
 */
package com.aspose.email;

import com.aspose.email.internal.multivalue.NameValueCollection;
import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.io.StreamReader;

/**
 * 从Gmail中获取日历约会
 */
class AppointmentCommand extends GmailResponseReader {

    /**
     * 字段
     */
    protected Appointment appointment;
    protected String calendarUid;

    /**
     * 可选的布尔标志，设置时写入请求字段
     */
    private Boolean allDayFlag;

    /**
     * 构造函数
     *
     * @param client 客户端
     * @param calendarUserName 用户名
     * @param collectionUid 集合UID
     * @param recurrenceId 标识符，取'@'之前的部分用于请求地址
     * @param allDayFlag 可选的布尔标志
     */
    public AppointmentCommand(
            IBaseGmailClient client,
            String calendarUserName,
            String collectionUid,
            String recurrenceId,
            Boolean allDayFlag) {

        // The path is a formatted template filled with the user name and the part of recurrenceId
        // before '@'. For example, an id of "evt7@host" contributes "evt7".
        super(client);

        // 设置请求地址
        this.requestPath = StringFormatter.format(
                StringDecoder.decode(new byte[]{}),
                new Object[]{calendarUserName,
                        StringFormatter.split(recurrenceId,
                                '@')[0]}
        );

        this.httpMethod = StringDecoder.decode(new byte[]{});

        this.calendarUid = collectionUid;

        this.allDayFlag = allDayFlag;
    }

    /**
     * 写入请求字段。
     *
     * @param fields 请求字段。
     */
    @Override
    protected void addParameters(NameValueCollection fields) {
        // 将集合uid放入字段
        fields.addValue(StringDecoder.decode(new byte[]{}), this.calendarUid);
        // The flag field is written only when a value was passed, so a null flag leaves the field
        // out of the request instead of sending false.
        if (this.allDayFlag != null) {
            // 将标志放入字段
            fields.addValue(StringDecoder.decode(new byte[]{}),
                    BooleanConverter.toText(allDayFlag.booleanValue()));
        }
    }

    /**
     * 从响应流中读取约会。
     *
     * @param reader Gmail响应流。
     * @param stringBuilder 字符串生成器。
     */
    @Override
    protected void parseContent(StreamReader reader,
            StringAccumulator stringBuilder) {

        // 读取约会
        Appointment[] apps = new Appointment[]{this.appointment};
        // The current appointment travels in a one-element array so readAppointment can replace
        // it. Reading slot 0 back keeps whatever the reader stored there.
        new AppointmentReader().readAppointment(reader, apps);

        this.appointment = apps[0];
    }

    /**
     * 获取约会。
     *
     * @return 约会
     */
    public Appointment getAppointment() {
        return this.appointment;
    }

}
