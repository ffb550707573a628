/*
 * Models a note item whose color, size, position and creation time are kept in plain fields beside
 * the base property collection. One constructor fills in defaults and a few base properties, and
 * another reads the fields from a MapiMessage of the note class through that message's
 * named-property mapping. Changes to the fields reach the property collection only when
 * toMapiMessage runs. toMapiMessage writes them as named properties under the same LIDs the
 * message constructor reads. Both save paths convert through it and accept only save format 0.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamCallbackHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

final public class MapiNote extends MapiMessageItemBase {

    // Fields    
    private static final String noteMessageClass = StringDecoder.decode(new byte[] {});
    /**
     * Color has no range check; the default constructor sets it to 3.
     */
    private int color;
    /**
     * This field is never reassigned; new values are copied into it with CloneTo.
     */
    private DateTime creationTime = new DateTime();
    private int width;
    private int height;
    private int xPosition;
    private int yPosition;

    //Constructor    
    public MapiNote() {
        // Width and the two positions go through setters, while color and height are assigned
        // directly; the defaults are 200 by 166 at (500, 300).
        DateTime.getNow().CloneTo(this.creationTime);
        this.color = 3;
        this.setWidth(200);
        this.height = 166;
        this.setXPosition(500);
        this.setYPosition(300);

        // The two datetime properties use separate getNow calls, so they and creationTime may
        // differ slightly. Tag 805765184 is the one the message constructor reads and
        // toMapiMessage rewrites from creationTime.
        this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        this.setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
        this.setProperty(MapiProperty.createDateTimeProperty(805765184L, DateTime.getNow().Clone()));
        this.setProperty(MapiProperty.createDateTimeProperty(805830720L, DateTime.getNow().Clone()));
        // Sets the note message class; the other two arguments are empty strings.
        this.setsIMapiMessageItemMembers(MapiNote.noteMessageClass, StringFormatter.EMPTY, StringFormatter.EMPTY);
    }

    /// <summary>        
    ///     Initializes a new instance of the <see cref="MapiNote" /> class.        
    /// </summary>        
    /// <param name="subject">The note subject.</param>        
    /// <param name="body">The note body.</param>        
    public MapiNote(String subject, String body) {
        // Defaults are applied first, so body and subject are set on a fully initialised note.
        this();
        this.setBody(body);
        this.setSubject(subject);
    }

    MapiNote(MapiMessage message) {
        // The message's properties go to the base first, and then the message class must equal the
        // expected note class, otherwise InvalidOperationException is thrown.
        super(message.getProperties());
        if (!StringFormatter.areEqual(message.getMessageClass(), StringDecoder.decode(new byte[] {}))) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        this.setNamedPropertyMapping(message.getNamedPropertyMapping());
        message.fillDateTimeProperty(805765184L, new DateTime[] { this.creationTime });
        // Each field comes from the named property with the given LID; see readInt32Property for
        // the value used when a property is absent. Width and height are assigned directly here,
        // so the setters' negative check is skipped.
        this.color = this.readInt32Property(35584, message);
        this.width = this.readInt32Property(35586, message);
        this.height = this.readInt32Property(35587, message);
        this.xPosition = this.readInt32Property(35588, message);
        this.yPosition = this.readInt32Property(35589, message);
    }

    DateTime getCreationTime() {
        return this.creationTime;
    }

    /* [Description("Gets or sets the date and time at which the note was created.")]*/
    public Date getCreationDate() {
        return DateTime.toJava(this.getCreationTime());
    }

    /**
     * Copies into the existing creationTime instead of keeping the caller's instance.
     */
    void setCreationTime(DateTime value) {
        value.CloneTo(this.creationTime);
    }

    public void setCreationDate(Date value) {
        this.setCreationTime(DateTime.fromJava(value));
    }

    /* [Description("Gets or sets the color of the note.")]*/
    public int getColor() {
        return this.color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    /* [Description("Gets or sets the width of the note.")]*/
    public int getWidth() {
        return this.width;
    }

    /**
     * Negative values throw ArgumentOutOfRangeException; zero is allowed.
     */
    public void setWidth(int value) {
        if (value < 0) {
              throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        this.width = value;
    }

    /* [Description("Gets or sets the height of the note.")]*/
    public int getHeight() {
        return this.height;
    }

    /**
     * Same non-negative rule as setWidth.
     */
    public void setHeight(int value) {
        if (value < 0) {
              throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        this.height = value;
    }

    /* [Description("Gets or sets the x-axis position of the note.")]*/
    public int getXPosition() {
        return this.xPosition;
    }

    /**
     * Positions accept any int, including negative values.
     */
    public void setXPosition(int value) {
        this.xPosition = value;
    }

    /* [Description("Gets or sets the y-axis position of the note.")]*/
    
    public int getYPosition() {
        return this.yPosition;
    }

    public void setYPosition(int value) {
        this.yPosition = value;
    }

    /**
     * Resolves the LID to a tag through the message's own mapping. retVal starts at 0, so 0 is
     * returned unless tryGetPropertyInt32 writes a value into it.
     */
    private int readInt32Property(int lidPropTag, MapiMessage message) {
        int[] retVal = {0};

        message.tryGetPropertyInt32(message.getNamedPropertyTag(lidPropTag), retVal);
        return retVal[0];
    }

    /**
     * The checks run in order: null stream, then a stream that cannot be written, then the format.
     * Only format 0 writes anything, through a message built by toMapiMessage.
     */
    void writeToStream(Stream stream, int saveFormat) {
        if (stream == null) {
              throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
        // Formats 1 to 8 fall through to the default, so any value other than 0 throws
        // NotSupportedException.
        switch (saveFormat) {
            case 0:
                MapiMessage message = this.toMapiMessage();

                message.writeMsgToStream(stream);
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    /// <summary>    
    /// Saves the message to a stream.    
    /// </summary>    
    /// <param name="stream">The stream to save the message to.</param>    
    /// <param name="saveFormat">The format to save the message in.</param>    
    /* [Description("Saves the message to a stream.")]*/
    public void save(OutputStream stream, int saveFormat) {
        // Adapts the OutputStream to the internal Stream type through StreamCallbackHelper, so the
        // same checks as in writeToStream apply.
        StreamCallbackHelper.execute(new StreamCallback(stream) {

            @Override
            public void invoke(Stream stream1) {
                MapiNote.this.writeToStream(stream1, saveFormat);
            }
        }
        );
    }

    /* [Description("Saves the message to a file.")]*/
    public void save(String filePath, int saveFormat) {
        // A null or empty path is rejected before the format is examined. Format 0 saves through a
        // converted MapiMessage, and every other value throws.
        if (StringFormatter.isNullOrEmpty(filePath)) {
              throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        switch (saveFormat) {
            case 0:
                MapiMessage message = this.toMapiMessage();

                message.save(filePath);
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }
    }

    MapiMessage toMapiMessage() {
        // Each call builds a new message from this note's properties and then sets the field
        // values on it.
        MapiMessage mapimsg = MapiMessage.createFromCollection(this.getProperties(), false);

        mapimsg.setNamedPropertyMapping(this.namedPropertyMappingStorage);
        mapimsg.setSubject(this.getSubject());
        mapimsg.setMileage(this.getMileage());
        mapimsg.setBilling(this.getBilling());
        // The tag gets +1 when isStoreUnicodeOk is true, turning 0x001A001E into 0x001A001F. The
        // value is encoded with the message's own string encoding, which keeps the tag and the
        // bytes in step.
        mapimsg.setProperty(MapiProperty.createMapiPropertyFromBytes(1703966L + (mapimsg.isStoreUnicodeOk() ? 1 : 0), mapimsg.getStringEncoding().encode(this.getMessageClass())));
        mapimsg.setProperty(MapiProperty.createDateTimeProperty(805765184L, this.creationTime.Clone()));
        // Each int is widened to 8 bytes with getBytesInt64 and stored as type 3 in the NOTE
        // property set. The LIDs are the same ones the message constructor reads, so it can read
        // these values back.
        mapimsg.setLidProperty(3, BitConverter.getBytesInt64(this.color), 35584L, KnownPropertySets.NOTE.clone());
        mapimsg.setLidProperty(3, BitConverter.getBytesInt64(this.width), 35586L, KnownPropertySets.NOTE.clone());
        mapimsg.setLidProperty(3, BitConverter.getBytesInt64(this.height), 35587L, KnownPropertySets.NOTE.clone());
        mapimsg.setLidProperty(3, BitConverter.getBytesInt64(this.xPosition), 35588L, KnownPropertySets.NOTE.clone());
        mapimsg.setLidProperty(3, BitConverter.getBytesInt64(this.yPosition), 35589L, KnownPropertySets.NOTE.clone());
        return mapimsg;
    }
}
