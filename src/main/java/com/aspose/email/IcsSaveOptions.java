/*
 * Holds the options for saving an appointment in ICS form, chiefly an appointment method code that
 * is checked against the AppointmentAction enumeration whenever it is set. The no-argument
 * constructor passes 0 to the base options and leaves the method at its default of 0. The int
 * constructor chains to it and then sets the method through setMethod, and getDefault builds an
 * instance with method 0 that way.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * 指定用于保存IcsAppointment到流文件中的选项。
 */
public final class IcsSaveOptions extends AppointmentSaveOptions {
    private int method;

    /**
     * 返回标准选项，用于将IcsAppointment保存到流。
     *
     * @return Returns the IcsSaveOptions object.
     */
    public static IcsSaveOptions getDefault() {
        return new IcsSaveOptions(0);
    }

    /**
     * 指定用于保存IcsAppointment到流文件中的选项。
     */
    public IcsSaveOptions() {
        super(0);
    }

    public IcsSaveOptions(int method) {
	this();
        setMethod(method);
    }

    /**
     * 获取附加的约会操作。
     */
    public int getMethod() {
        return method;
    }

    /**
     * 设置附加的约会操作。
     */
    public void setMethod(int value) {
        // Rejects any value not registered as a constant of AppointmentAction, so a bad code
        // throws ArgumentException and the stored method is left unchanged.
        if (!com.aspose.email.system.Enum.isDefined(TypeConverter.toType(AppointmentAction.class),
                value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
        }

        method = value;
    }
}
