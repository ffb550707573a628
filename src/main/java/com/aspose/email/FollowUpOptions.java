package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

public final class FollowUpOptions {
    private String flagRequest;
    private String recipientsFlagRequest;
    private DateTime startDate = new DateTime();
    private DateTime dueDate = new DateTime();
    private DateTime reminderTime = new DateTime();
    private DateTime recipientsReminderTime = new DateTime();
    private boolean completed = false;
    private String categories = null;
    private String votingButtons = null;
    private int codePage = 0;

    public FollowUpOptions() {
    }

    public FollowUpOptions(String flagRequest) {
        if (StringFormatter.isNullOrEmpty(flagRequest)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        this.flagRequest = flagRequest;
    }

    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate) {
        this(flagRequest);
        if (DateTime.op_Inequality(startDate, DateTime.MinValue) && DateTime.op_LessThan(dueDate, startDate)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        startDate.CloneTo(this.startDate);
        dueDate.CloneTo(this.dueDate);
    }

    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate) {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
    }

    FollowUpOptions(String flagRequest, DateTime startDate, DateTime dueDate, DateTime reminderTime) {
        this(flagRequest, startDate.Clone(), dueDate.Clone());
        reminderTime.CloneTo(this.reminderTime);
    }

    public FollowUpOptions(String flagRequest, Date startDate, Date dueDate, Date reminderTime) {
        this(flagRequest, DateTime.fromJava(startDate), DateTime.fromJava(dueDate), DateTime.fromJava(reminderTime));
    }

    public String getFlagRequest() {
        return this.flagRequest;
    }

    public void setFlagRequest(String value) {
        this.flagRequest = value;
    }

    DateTime getStartDateTime() {
        return this.startDate;
    }

    public Date getStartDate() {
        return DateTime.toJava(getStartDateTime());
    }

    void setStartDateTime(DateTime value) {
        value.CloneTo(this.startDate);
    }

    public void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    DateTime getDueDateTime() {
        return this.dueDate;
    }

    public Date getDueDate() {
        return DateTime.toJava(getDueDateTime());
    }

    void setDueDateTime(DateTime value) {
        value.CloneTo(this.dueDate);
    }

    public void setDueDate(Date value) {
        setDueDateTime(DateTime.fromJava(value));
    }

    DateTime getReminderDateTime() {
        return this.reminderTime;
    }

    public Date getReminderTime() {
        return DateTime.toJava(getReminderDateTime());
    }

    void setReminderDateTime(DateTime value) {
        value.CloneTo(this.reminderTime);
    }

    public void setReminderTime(Date value) {
        setReminderDateTime(DateTime.fromJava(value));
    }

    public String getRecipientsFlagRequest() {
        return this.recipientsFlagRequest;
    }

    public void setRecipientsFlagRequest(String value) {
        this.recipientsFlagRequest = value;
    }

    DateTime getRecipientsReminderDateTime() {
        return this.recipientsReminderTime;
    }

    public Date getRecipientsReminderTime() {
        return DateTime.toJava(getRecipientsReminderDateTime());
    }

    void setRecipientsReminderDateTime(DateTime value) {
        value.CloneTo(this.recipientsReminderTime);
    }

    public void setRecipientsReminderTime(Date value) {
        setRecipientsReminderDateTime(DateTime.fromJava(value));
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public String getCategories() {
        return this.categories;
    }

    public void setCategories(String value) {
        this.categories = value;
    }

    public String getVotingButtons() {
        return this.votingButtons;
    }

    public void setVotingButtons(String value) {
        this.votingButtons = value;
    }

    public int getCodePage() {
        return this.codePage;
    }

    public void setCodePage(int value) {
        this.codePage = value;
    }

    void setCompleted(boolean value) {
        this.completed = value;
    }

    byte[] serializeVotingButtons() {
        String[] split = StringFormatter.split(this.votingButtons, new char[]{}, (short) 1);
        MemoryStream objStream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter binWriter = new com.aspose.email.internal.io.BinaryWriter(objStream);
            try {
                binWriter.writeInt16((short) 258);
                binWriter.writeInt32(split.length);
                for (int i = 1; i <= split.length; i++) {
                    binWriter.writeBytes(buildRecipientRecord(split[i - 1], i));
                }
                binWriter.writeInt16((short) 260);
                for (String button : split) {
                    binWriter.writeBytes(buildTextRecord(button));
                }
                binWriter.flush();
                return objStream.toArray();
            } finally {
                if (binWriter != null) {
                    binWriter.dispose();
                }
            }
        } finally {
            if (objStream != null) {
                objStream.dispose();
            }
        }
    }

    void parseVotingButtons(byte[] data) {
        String str = StringFormatter.EMPTY;
        if (data != null) {
            com.aspose.email.internal.io.BinaryReader binReader = new com.aspose.email.internal.io.BinaryReader(new MemoryStream(data));
            try {
                short recordType = binReader.readInt16();
                int buttonCount = binReader.readInt32();
                long remainingBytes = binReader.getBaseStream().getLength() - binReader.getBaseStream().getPosition();
                if (buttonCount < 0 || buttonCount > remainingBytes) {
                    throw new FormatNotSupportedException("Invalid voting buttons data.");
                }
                switch (recordType) {
                    case 258:
                        int i = 0;
                        byte[] buttonIds = new byte[buttonCount];
                        while (i < buttonCount) {
                            buttonIds[i] = (byte) binReader.readInt32();
                            byte[] labelBytes = binReader.readBytes(binReader.readByte());
                            String label = TextEncoding.getDefault().getString(labelBytes);
                            byte[] secondLabelBytes = binReader.readBytes(binReader.readByte());
                            TextEncoding.getDefault().getString(secondLabelBytes);
                            byte extraLength = binReader.readByte();
                            if (extraLength != 0) {
                                binReader.readBytes(extraLength);
                            }
                            byte skipLength = binReader.readByte();
                            binReader.readBytes(skipLength);
                            binReader.readBytes(29);
                            StringBuilder stringBuilder = new StringBuilder(StringFormatter.areEqual(str, StringFormatter.EMPTY) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
                            Object[] objArr = {str, label};
                            str = StringFormatter.format(stringBuilder.toString(), objArr);
                            i++;
                        }
                        break;
                }
                if (binReader.getBaseStream().getPosition() < binReader.getBaseStream().getLength()) {
                    str = StringDecoder.decode(new byte[0]);
                    short unicodeRecordType = binReader.readInt16();
                    int recordType2 = unicodeRecordType;
                    switch (recordType2) {
                        case 260:
                            for (int i2 = 0; i2 < buttonCount; i2++) {
                                byte[] labelBytes2 = binReader.readBytes(binReader.readByte() * 2);
                                String label2 = TextEncoding.getUnicode().getString(labelBytes2);
                                StringBuilder stringBuilder2 = new StringBuilder(StringFormatter.areEqual(str, StringFormatter.EMPTY) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
                                Object[] objArr2 = {str, label2};
                                str = StringFormatter.format(stringBuilder2.toString(), objArr2);
                                binReader.readBytes(binReader.readByte() * 2);
                            }
                            break;
                    }
                }
            } finally {
                if (binReader != null) {
                    binReader.dispose();
                }
            }
        }
        this.votingButtons = str;
    }

    void readFlagHeader(byte[] header) {
        int lastBytes = 0;
        long flags = BitConverter.toUInt32(header, 4);
        if ((flags & 32) == 32) {
            byte[] strBytes = new byte[512];
            com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(header), 12, Array.boxing(strBytes), 0, 512);
            this.flagRequest = StringFormatter.trimEnd(TextEncoding.getUnicode().getString(strBytes), new char[]{'\u0000'});
        }
        // Times are stored as minutes since 1601-01-01 UTC; 1525252320 marks an unset time
        if ((flags & 8) == 8) {
            lastBytes = BitConverter.toInt32(header, 524);
            if (lastBytes == 1525252320) {
                DateTime.MinValue.CloneTo(this.startDate);
            } else {
                new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(lastBytes).toLocalTime().CloneTo(this.startDate);
            }
        }
        if ((flags & 16) == 16) {
            lastBytes = BitConverter.toInt32(header, 528);
            if (lastBytes == 1525252320) {
                DateTime.MinValue.CloneTo(this.dueDate);
            } else {
                new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(lastBytes).toLocalTime().CloneTo(this.dueDate);
            }
        }
        if ((flags & 64) == 64) {
            lastBytes = BitConverter.toInt32(header, 536);
            if (lastBytes == 1 && (flags & 128) == 128) {
                lastBytes = BitConverter.toInt32(header, 532);
                if (lastBytes == 1525252320) {
                    DateTime.MinValue.CloneTo(this.reminderTime);
                } else {
                    new DateTime(1601, 1, 1).toUniversalTime().Clone().addMinutes(lastBytes).toLocalTime().CloneTo(this.reminderTime);
                }
            }
        }
    }

    MapiProperty toMapiProperty(long flagStatus) {
        return MapiProperty.createMapiPropertyFromBytes(237830402L, toHeaderBytes(flagStatus));
    }

    byte[] toHeaderBytes(long flagStatus) {
        byte[] strBytes;
        byte[] header = new byte[540];
        com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(header), 0, 4);
        com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(249)), 0, Array.boxing(header), 4, 4);
        if (flagStatus != 0) {
            com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(flagStatus)), 0, Array.boxing(header), 8, 4);
        }
        if (!StringFormatter.isNullOrEmpty(this.flagRequest)) {
            byte[] strBytes2 = TextEncoding.getUnicode().getBytes(this.flagRequest);
            com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(strBytes2), 0, Array.boxing(header), 12, strBytes2.length);
        }
        // Times are written as minutes since 1601-01-01 UTC; 1525252320 marks an unset time
        DateTime epoch = new DateTime(1601, 1, 1).toUniversalTime().Clone();
        if (DateTime.op_Inequality(this.startDate, DateTime.MinValue)) {
            strBytes = BitConverter.getBytesInt32((int) DateTime.op_Subtraction(this.startDate.toUniversalTime(), epoch).getTotalMinutes());
        } else {
            strBytes = BitConverter.getBytesInt32(1525252320);
        }
        com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(strBytes), 0, Array.boxing(header), 524, 4);
        if (DateTime.op_Inequality(this.dueDate, DateTime.MinValue)) {
            strBytes = BitConverter.getBytesInt32((int) DateTime.op_Subtraction(this.dueDate.toUniversalTime(), epoch).getTotalMinutes());
        } else {
            strBytes = BitConverter.getBytesInt32(1525252320);
        }
        com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(strBytes), 0, Array.boxing(header), 528, 4);
        if (DateTime.op_Inequality(this.reminderTime, DateTime.MinValue)) {
            strBytes = BitConverter.getBytesInt32((int) DateTime.op_Subtraction(this.reminderTime.toUniversalTime(), epoch).getTotalMinutes());
        } else {
            strBytes = BitConverter.getBytesInt32(1525252320);
        }
        com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(strBytes), 0, Array.boxing(header), 532, 4);
        if (DateTime.op_Inequality(this.reminderTime, DateTime.MinValue)) {
            com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(1)), 0, Array.boxing(header), 536, 4);
        }
        return header;
    }

    byte[] buildRecipientRecord(String userName, int id) {
        TextEncoding enc;
        try {
            enc = EncodingUtils.getEncodingByCodePage(this.codePage);
            if (!enc.isSingleByte()) {
                enc = TextEncoding.getDefault();
            }
        } catch (RuntimeException e) {
            enc = TextEncoding.getDefault();
        }
        byte[] usernameBytes = enc.getBytes(userName);
        MemoryStream objStream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter binWriter = new com.aspose.email.internal.io.BinaryWriter(objStream);
            try {
                binWriter.writeInt32(4);
                binWriter.writeByte((byte) userName.length());
                binWriter.writeBytes(usernameBytes);
                binWriter.writeByte((byte) 8);
                binWriter.writeBytes(TextEncoding.getDefault().getBytes(StringDecoder.decode(new byte[]{})));
                binWriter.writeByte((byte) 0);
                binWriter.writeByte((byte) userName.length());
                binWriter.writeBytes(usernameBytes);
                binWriter.writeInt32(0);
                binWriter.writeByte((byte) 0);
                binWriter.writeInt32(0);
                binWriter.writeInt32(1);
                binWriter.writeInt32(2);
                binWriter.writeInt32(2);
                binWriter.writeInt32(id);
                binWriter.writeUInt32(4294967295L);
                binWriter.flush();
                return objStream.toArray();
            } finally {
                if (binWriter != null) {
                    binWriter.dispose();
                }
            }
        } finally {
            if (objStream != null) {
                objStream.dispose();
            }
        }
    }

    byte[] buildTextRecord(String text) {
        MemoryStream objStream = new MemoryStream();
        try {
            com.aspose.email.internal.io.BinaryWriter binWriter = new com.aspose.email.internal.io.BinaryWriter(objStream);
            try {
                binWriter.writeByte((byte) text.length());
                binWriter.writeBytes(TextEncoding.getUnicode().getBytes(text));
                binWriter.writeByte((byte) text.length());
                binWriter.writeBytes(TextEncoding.getUnicode().getBytes(text));
                binWriter.flush();
                return objStream.toArray();
            } finally {
                if (binWriter != null) {
                    binWriter.dispose();
                }
            }
        } finally {
            if (objStream != null) {
                objStream.dispose();
            }
        }
    }

    String formatDateTime(DateTime value) {
        return value.toString(StringDecoder.decode(new byte[]{}));
    }
}
