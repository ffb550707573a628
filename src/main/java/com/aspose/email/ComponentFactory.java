/*
 * Builds calendar component objects from a component name and its property lines, through one
 * shared instance. createComponent normalizes the name, looks it up in componentNames and
 * constructs the class that matches the index, falling back to NamedSetting for any other name.
 * createComponentWithOptions is the entry point when an event list may be present: with events it
 * accepts just three names, and without events it defers to createComponent.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.NameIndexMap;
import com.aspose.email.system.exceptions.ArgumentException;

class ComponentFactory
{
	private ComponentFactory()
	{
	}

	public static ComponentFactory getInstance() { return instance; }
	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static ComponentFactory instance = new ComponentFactory();

	/// <summary>
	/// Create a component object by its name.
	/// </summary>
	public ContainerElement createComponent(String name, HeaderList lines)
	{
		String normalizedName = StringFormatter.normalizeKey(name);
		// Case numbers must match the indexes componentNames gives its names, so adding or
		// reordering a name there means changing this switch.
		switch (componentNames.getIndex(normalizedName))
		{
           case 0:
					return new PropertyRecords(lines);
           case 1:
					return new ContentIdHeader(lines);
            case 2:
					return new ContainerNode(lines);
            case 3:
					return new DefaultContext(lines);
            case 4:
					return new CalendarItemContainer(lines);
            case 5:
					return new GroupNode(lines);
            case 6:
					return new AccessRuleCollection(lines);
            case 7:
					return new DiagnosticEntry(lines);					
            case 8:
					return new HostPortPair(lines);
            default:
					// An unrecognized name becomes the component name in its normalized form.
					return new NamedSetting(normalizedName, lines);
		}
	}

	/// <summary>
	/// Create a component object by its name, passing the events when given.
	/// </summary>
	public ContainerElement createComponentWithOptions(String name, HeaderList lines, EventList events)
	{
		// With events, sameText compares the raw name, not the normalized one, and any name other
		// than these three throws ArgumentException.
		if (events != null)
		{
			// Only these component types accept events.
			if (StringFormatter.sameText(ContainerElement.TIME_ZONE, name))
				return new DiagnosticEntry(lines, events);
			if (StringFormatter.sameText(ContainerElement.EVENT, name))
				return new ContentIdHeader(lines, events);
			if (StringFormatter.sameText(ContainerElement.TODO, name))
				return new CalendarItemContainer(lines, events);
			throw new ArgumentException(name);
		}
		else
			return createComponent(name, lines);
	}
	
     private static final NameIndexMap componentNames = new NameIndexMap(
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
