package com.aspose.email.internal.xml;

/**
 * Reads one element and its content out of another reader (.NET XmlReader.ReadSubtree): the first
 * read() stays on that element, the last node is its end; when done, the outer reader is on the end
 * of the element (or on the element itself when it is empty).
 */
public class XmlSubtreeReader
{
	private final XmlReader outer;
	private final int rootDepth;
	private boolean started;
	private boolean finished;

	XmlSubtreeReader(XmlReader outer)
	{
		this.outer = outer;
		// The depth is taken here, so the outer reader must be on the element when this reader is
		// made.
		this.rootDepth = outer.getDepth();
	}

	private boolean onRootEnd()
	{
		return outer.getNodeType() == XmlReader.END_ELEMENT && outer.getDepth() == rootDepth;
	}

	private boolean onRoot()
	{
		return outer.getNodeType() == XmlReader.ELEMENT && outer.getDepth() == rootDepth;
	}

	public boolean read()
	{
		if (finished)
		{
			return false;
		}
		if (!started)
		{
			started = true;
			// The first read does not move; it reports the element the outer reader is already on.
			return true;
		}
		// Stops without reading on, so the outer reader stays on the end of the element, or on the
		// element itself when it is empty.
		if (onRootEnd() || (onRoot() && outer.isEmptyElement()))
		{
			finished = true;
			return false;
		}
		if (!outer.read())
		{
			finished = true;
			return false;
		}
		return true;
	}

	public int getNodeType()
	{
		return finished || !started ? XmlReader.NONE : outer.getNodeType();
	}

	public String getLocalName()
	{
		return finished || !started ? "" : outer.getLocalName();
	}

	public String getName()
	{
		return finished || !started ? "" : outer.getName();
	}

	public String getNamespaceUri()
	{
		return finished || !started ? "" : outer.getNamespaceUri();
	}

	public String getValue()
	{
		return finished || !started ? "" : outer.getValue();
	}

	public int getDepth()
	{
		// Depths are relative to the element, which is at 0.
		return finished || !started ? 0 : outer.getDepth() - rootDepth;
	}

	public boolean isEmptyElement()
	{
		return !finished && started && outer.isEmptyElement();
	}

	public String getAttribute(String name)
	{
		return finished || !started ? null : outer.getAttribute(name);
	}

	public String getAttribute(String localName, String namespaceURI)
	{
		return finished || !started ? null : outer.getAttribute(localName, namespaceURI);
	}

	/** The markup of the current node and its children; the subtree reader moves past them. */
	public String readOuterXml()
	{
		if (finished || !started)
		{
			return "";
		}
		if (onRoot())
		{
			// Stays on the element's end rather than moving past it, like close does.
			String xml = outer.outerXmlToEnd();
			finished = true;
			return xml;
		}
		if (onRootEnd())
		{
			finished = true;
			return "";
		}
		return outer.readOuterXml();
	}

	public String readString()
	{
		if (finished || !started)
		{
			return "";
		}
		return outer.readString();
	}

	/** Moves the outer reader to the end of the subtree. */
	public void close()
	{
		if (!started)
		{
			// Marking started lets the loop below stop on the element instead of spending one read
			// that does not move.
			started = true;
		}
		while (read())
		{
			// walk to the end of the element
		}
	}

	public void dispose()
	{
		close();
	}
}
