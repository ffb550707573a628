package com.aspose.email;

import com.aspose.email.internal.core.GuidGenerator;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

/** 
 <p>Represents OLE document format.</p>
*/
public final class OleDocumentFormat
{
	private final GuidGenerator guid = new GuidGenerator();
	private final Dictionary<GuidGenerator, String> namesByGuid;

	OleDocumentFormat(GuidGenerator guid)
	{
		guid.copyTo(this.guid);
		this.namesByGuid = new Dictionary<GuidGenerator, String>();

		this.namesByGuid.addItem(new GuidGenerator(StringDecoder.decode(new byte[] {})), AttachmentHandlerFactory.excelPrefix);
		this.namesByGuid.addItem(new GuidGenerator(StringDecoder.decode(new byte[] {})), AttachmentHandlerFactory.excelPrefix);
	}

	/** 
	 <p>Initializes a new instance of the OleDocumentFormat class with the specified UUID.</p>
	 
	 @param guid The format guid.
	*/
	public OleDocumentFormat(UUID guid)
	{
		this(GuidGenerator.fromUuid(guid));
	}


	/** 
	 <p>Compares the document format with another format.</p>
	 
	 @param obj The object to compare with the document format.
	 @return <b>true</b> if the value of the <paramref name="obj">obj</paramref> parameter is equal to the value of this document format; otherwise, <b>false</b>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		OleDocumentFormat o = (OleDocumentFormat)((obj instanceof OleDocumentFormat) ? obj : null);
		if (o == null)
		{
			return false;
		}

		return GuidGenerator.areEqual(this.guid, o.guid);
	}
	/** 
	 <p>Returns a hash code for this document format.</p>
	 
	 @return A hash code for this document format.
	*/
	@Override
	public int hashCode()
	{
		return this.guid.hashCode();
	}
	/** 
	 <p>Converts this document format to string.</p>
	 
	 @return String representation of the document format.
	*/
	@Override	
	public String toString()
	{
		if (this == OleDocumentFormat.microsoftOfficeExcelWorksheet)
		{
			return AttachmentHandlerFactory.excelPrefix;
		}
		else if (this == OleDocumentFormat.microsoftPowerPointPresentation)
		{
			return AttachmentHandlerFactory.powerPointPrefix;
		}
		else if (this == OleDocumentFormat.microsoftOfficeWordDocument)
		{
			return AttachmentHandlerFactory.textPrefix;
		}
		else if (this == OleDocumentFormat.microsoftOutlookMessage)
		{
			return AttachmentHandlerFactory.extraPrefix;
		}
		else if (this == OleDocumentFormat.adobeAcrobatDocument)
		{
			return AttachmentHandlerFactory.archivePrefix;
		}
		else if (this == OleDocumentFormat.unknownFormat)
		{
			return StringDecoder.decode(new byte[] {});
		}
		else
		{
			if (this.namesByGuid.containsKey(this.guid.copy()))
			{
				return this.namesByGuid.get_Item(this.guid.copy());
			}

			return StringFormatter.concat(new Object[] {});
		}

	}

	GuidGenerator getGuid()
	{
		return this.guid;
	}


	static OleDocumentFormat defaultFormat = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Microsoft Office Excel worksheet.</p>
	 
	 @return Microsoft Office Excel worksheet document format.
	*/
	static OleDocumentFormat microsoftOfficeExcelWorksheet = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Microsoft PowerPoint presentation.</p>
	 
	 @return Microsoft PowerPoint presentation document format.
	*/
	static OleDocumentFormat microsoftPowerPointPresentation = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Microsoft Office Word document.</p>
	 
	 @return Microsoft Office Word document format.
	*/
	static OleDocumentFormat microsoftOfficeWordDocument = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Microsoft Outlook message.</p>
	 
	 @return Microsoft Outlook message document format.
	*/
	static OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Adobe Acrobat document.</p>
	 
	 @return Adobe Acrobat document format.
	*/
	static OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Paintbrush picture.</p>
	 
	 @return Paintbrush document format.
	*/
	static OleDocumentFormat paintbrush = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Microsoft Photo Editor picture.</p>
	 
	 @return Microsoft Photo Editor picture document format.
	*/
	static OleDocumentFormat microsoftPhotoEditor = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets the Windows Picture Metafile.</p>
	 
	 @return Windows Picture Metafile document format.
	*/
	static OleDocumentFormat pictureMetafile = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));
	/** 
	 <p>Gets a unknown document format.</p>
	 
	 @return Unknown document format.
	*/
	static OleDocumentFormat unknownFormat = new OleDocumentFormat(new GuidGenerator(StringDecoder.decode(new byte[] {})));

	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return microsoftOutlookMessage;
	}

	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return adobeAcrobatDocument;
	}

	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return microsoftOfficeExcelWorksheet;
	}

	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return microsoftOfficeWordDocument;
	}

	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return microsoftPowerPointPresentation;
	}

	public static OleDocumentFormat getPaintbrush()
	{
		return paintbrush;
	}

	public static OleDocumentFormat getMicrosoftPhotoEditor()
	{
		return microsoftPhotoEditor;
	}

	public static OleDocumentFormat getPictureMetafile()
	{
		return pictureMetafile;
	}

	public static OleDocumentFormat getUnknown()
	{
		return unknownFormat;
	}
}
