package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class TextPartElement
{
	private int type;
	private String text;
	private List<TextPartElement> children;
	/** 
		Initializes a new instance of the "TextPartElement" class. 
		 
		@param type Part element type.
		@param text Part element text.
	*/
	public TextPartElement(int type, String text) {
		this.type = type;
		this.text = text;
	}

	/** 
		Initializes a new instance of the "TextPartElement" class. 
	 	 
		@param type Part element type.
		@param children Part element children.
	*/
	public TextPartElement(int type, List<TextPartElement> children) {
		this.type = type;
		this.children = children;
	}
	/** 
		Gets part element type. 
	*/
	public int getType()
	{
		return this.type;
	}

	/** 
	Gets part element text. 
	*/
	public String getText()
	{
		return this.text;
	}

	/** 
		Gets part element children. 
	*/
	public List<TextPartElement> getChildren()
	{
		return this.children;
	}

	/** 
		Returns string representation of message part element.
	*/
	@Override
	public String toString() 
	{
		// Define the format of output
		String textFormat;
		switch (this.getType()) 
		{
		case 2:
			textFormat = StringDecoder.decodeString(new byte[]{});
			break;
		case 3:
			textFormat = StringDecoder.decodeString(new byte[]{});
			break;
		case 4:
			textFormat = StringDecoder.decodeString(new byte[]{});
			break;
		case 5:
			textFormat = StringDecoder.decodeString(new byte[]{});
			break;
		default:
			textFormat = StringDecoder.decodeString(new byte[]{});
			break;
		}

		// Use the children, or empty text, when there is no own text
		if (StringFormatter.isNullOrEmpty(this.getText())) 
		{
			if (this.getChildren() != null && this.getChildren().size() != 0)
			{
				StringAccumulator sb = new StringAccumulator();
				Iterator iterator = this.getChildren().iterator();
				while (iterator.hasNext())
				{
					sb.append(((TextPartElement) iterator.next()).toString());
				}
				return StringFormatter.format(textFormat, new Object[]{sb.toString()});
			}
			else 
			{
				return StringFormatter.format(textFormat, new Object[]{StringFormatter.emptyText});
			}
		}
		else 
		{
			return StringFormatter.format(textFormat, new Object[]{this.getText()});
		}
	}
}
