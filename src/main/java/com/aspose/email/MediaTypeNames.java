package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;

/// <summary>
/// Contains the common MIMETypes.
public class MediaTypeNames
{
	/// <summary>
	/// MediaTypeNames.Text class.
	public static final class Text
	{
		/// <summary>
		/// Initializes a new instance of the <see cref="Text"/> class.
		private Text()
		{
		}

		/// <summary>
		/// HTML
		public static final String HTML = StringDecoder.decode(new byte[]{});
		/// <summary>
		/// Plain  
		public static final String PLAIN = StringDecoder.decode(new byte[]{});
		/// <summary>
		/// RichText
		public static final String RICH_TEXT = StringDecoder.decode(new byte[]{});
		/// <summary>
		/// XML
		public static final String XML = StringDecoder.decode(new byte[]{});
	}

	/// <summary>
	/// Image class.
	public static final class Image
		{
			/// <summary>
			/// Initializes a new instance of the <see cref="Image"/> class.
			private Image()
			{
			}

			/// <summary>
			/// Gif	
			public static final String GIF = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// Jpeg
			public static final String JPEG = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// Tiff
			public static final String TIFF = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// PNG
			public static final String PNG = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// BMP 
			public static final String BMP = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// WMF
			public static final String WMF = StringDecoder.decode(new byte[]{});
		}

	/// <summary>
	/// Application class.
	public static final class Application
		{
			/// <summary>
			/// Initializes a new instance of the <see cref="Application"/> class.
			private Application()
			{
			}

			/// <summary>
			/// Octet.	
			public static final String OCTET = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// PDF
			public static final String PDF = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// RTF
			public static final String RTF = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// SOAP
			public static final String SOAP = StringDecoder.decode(new byte[]{});
			/// <summary>
			/// Zip 
			public static final String ZIP = StringDecoder.decode(new byte[]{});
		}


	/// <summary>
	/// Gets the media type name for the file.
	/// </summary>
	/// <param name="name">File name.</param>
	/// <returns>Mime type value.</returns>
	public static String parseName(String name)
	{
		if (StringFormatter.isNullOrEmpty(name))
			return Application.OCTET;
		String fn = StringFormatter.trim(name);
		String[] parts = StringFormatter.split(fn, '.');
		String ext = parts[parts.length - 1];
		// the case numbers are the positions of the keys in typeTable
		switch (typeTable.indexOf(StringFormatter.toLower(ext)))
		{
			case 0:
				return Image.GIF;
			case 1:
				return Image.BMP;
			case 2:
			case 3:
				return Image.JPEG;
			case 4:
				return Image.PNG;
			case 5:
				return Image.TIFF;
			case 6:
				return Image.WMF;
			case 7:
				return Application.PDF;
			case 8:
				return Application.RTF;
			case 9:
				return Application.SOAP;
			case 10:
				return Application.ZIP;
			case 11:
			case 12:
				return Text.HTML;
			case 13:
			case 14:
			case 15:
				return Text.PLAIN;
			case 16:
				return Text.XML;
			default:
				return Application.OCTET;
		}

	}

	private final static NameIndexMap typeTable = new NameIndexMap(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
	);

}
