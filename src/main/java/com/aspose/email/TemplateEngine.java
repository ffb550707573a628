/*
 * Fills a template mail message with data to produce new messages, mail-merge style. On
 * construction the template's plain body, HTML body and each header are parsed into Template node
 * lists held in valueEntries. Each merge or instantiate call resets the shared TemplateEvaluator,
 * binds variables from a message, data row, table or reader, then renders every stored template
 * into a deep clone of the template message. For table-like sources, replaceFieldReferences first
 * turns matching text nodes into NamedRange nodes so each column can be picked up during
 * rendering. Variable bindings and registered routines both live in the one evaluator held by
 * routineContext.
 */
package com.aspose.email;

import java.util.Iterator;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.io.StringBuilderWriter;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a Mail Merge engine.
 */
public final class TemplateEngine
{
	/**
	 * Evaluator shared by every merge; it holds the variable bindings set during a merge as well
	 * as the routine table, and each merge path calls reset on it before binding new values.
	 */
	private TemplateEvaluator routineContext;
	/**
	 * Template source; merges only write to deep clones of it, so the same engine can produce many
	 * messages from it.
	 */
	private MailMessage templateMessage;
	/**
	 * Parsed templates keyed by header name, plus keys for the plain and HTML body; filled once by
	 * collectTemplateValues and then rewritten in place by replaceFieldReferences.
	 */
	private Dictionary<String, Template> valueEntries;

	/**
	 * Creates TemplateEngine instance.
	 * 
	 * @param templateFile File containing the template.
	 */
	public TemplateEngine(String templateFile)
	{
		if (StringFormatter.isNullOrEmpty(templateFile))
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		this.templateMessage =  MailMessage.load(templateFile);
		this.routineContext = new TemplateEvaluator();
		this.valueEntries = new Dictionary<String, Template>();

		// Must run last, because it reads templateMessage and adds to valueEntries, both assigned
		// just above.
		collectTemplateValues();
	}

	/**
	 * Parses the template's bodies and headers once into valueEntries; a null or empty body gets
	 * no entry, so createMergedMessage leaves that body as it was cloned, while every header is
	 * parsed whatever its value.
	 */
	private void collectTemplateValues()
	{
		if (!StringFormatter.isNullOrEmpty(templateMessage.getBody()))
		{
			Template bt = Template.parse(StringDecoder.decodeString(new byte[] {}), templateMessage.getBody(), false);
			valueEntries.addItem(StringDecoder.decodeString(new byte[] {}), bt);
		}

		if (!StringFormatter.isNullOrEmpty(templateMessage.getHtmlBody()))
		{
			Template hb = Template.parse(StringDecoder.decodeString(new byte[] {}), templateMessage.getHtmlBody(), false);
			valueEntries.addItem(StringDecoder.decodeString(new byte[] {}), hb);
		}

		// Each header name becomes its own key, which createMergedMessage later looks up against
		// the clone's header names.
		for (String key : templateMessage.getHeaders())
		{
			Template hv = Template.parse(StringFormatter.format(StringDecoder.decodeString(new byte[] {}), new Object[] {}), templateMessage.getHeaders().get_Item(key), false);
			valueEntries.addItem(key, hv);
		}
	}

	/**
	 * Creates TemplateEngine instance.
	 * 
	 * @param templateMessage MailMessage containing the template.
	 */
	public TemplateEngine(MailMessage templateMessage)
	{
		if (templateMessage == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		this.templateMessage = templateMessage;
		this.routineContext = new TemplateEvaluator();
		this.valueEntries = new Dictionary<String, Template>();

		// Same setup order as the file-based constructor, but the caller's message object is kept
		// rather than loaded, so it remains the template source for later merges.
		collectTemplateValues();
	}

	/**
	 * Registers new or overwrites existing template routine.
	 * 
	 * @param name Name of the routine.
	 * @param routine Routine object.
	 */
	
	public void registerRoutine(String name, TemplateRoutine routine)
	{
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (name.length() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		// Checking contains first picks addItem for a new name and set_Item for an existing one,
		// so registering twice replaces the earlier routine instead of adding a second entry.
		if (!this.routineContext.getRoutines().contains(name))
			this.routineContext.getRoutines().addItem(name, routine);
		else
			this.routineContext.getRoutines().set_Item(name, routine);
	}

	/**
	 * Check whether the specified routine is registered or not.
	 * 
	 * @param name Name of the routine.
	 * @return Returns <b>true</b> if the routine was registered.
	 */
	public boolean isRoutineRegistered(String name)
	{
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (name.length() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		// Null and empty names are rejected above rather than answered with false.
		return this.routineContext.getRoutines().contains(name);
	}

	/**
	 * Unregisters the specified template routine.
	 * 
	 * @param name Name of the routine.
	 */
	public void unregisterRoutine(String name)
	{
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (name.length() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		// An unknown name is ignored silently because removal only happens when the name is
		// present.
		if (this.routineContext.getRoutines().contains(name))
			this.routineContext.getRoutines().removeItem(name);
	}

	/**
	 * Binds the source's plain and HTML bodies to evaluator variables, then each header name to
	 * its value, so templates can reference any of them.
	 */
	private void bindMessageValues(MailMessage source)
	{
		// bind bodies
		this.routineContext.setVariable(StringDecoder.decodeString(new byte[] {}), (Object) source.getBody());
		this.routineContext.setVariable(StringDecoder.decodeString(new byte[] {}), (Object) source.getHtmlBody());

		// bind headers
		for (String key : source.getHeaders())
			this.routineContext.setVariable(key, (Object) source.getHeaders().get_Item(key));
	}

	/**
	 * Creates new mail message from the template object.
	 * 
	 * @param source Source with data.
	 * @return New mail message.
	 */
	public MailMessage merge(MailMessage source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		// The evaluator is reset before binding, so this merge starts from a fresh set of values
		// rather than adding to the previous call's.
		routineContext.reset();
		bindMessageValues(source);
		return createMergedMessage();
	}

	private MailMessage createMergedMessage()
	{
		// Working on a deep clone keeps the template intact for later merges; only parts that have
		// an entry in valueEntries are re-rendered, and every other part keeps its cloned value.
		MailMessage resultMessage = templateMessage.deepClone();
		if (valueEntries.containsKey(StringDecoder.decodeString(new byte[] {})))
			resultMessage.setBody(renderValue(valueEntries.get_Item(StringDecoder.decodeString(new byte[] {}))));

		if (valueEntries.containsKey(StringDecoder.decodeString(new byte[] {})))
			resultMessage.setHtmlBody(renderValue(valueEntries.get_Item(StringDecoder.decodeString(new byte[] {}))));

		// Iterates the clone's own headers, so a header that exists only in valueEntries and not
		// on the clone is never added.
		for (String key : resultMessage.getHeaders())
			if (valueEntries.containsKey(key))
				resultMessage.getHeaders().set(key, renderValue(valueEntries.get_Item(key)));

		return resultMessage;
	}

	/**
	 * Renders one template's nodes through the evaluator into an accumulator with an initial
	 * capacity of 1024 characters; the writer is disposed in the finally block even if rendering
	 * throws, and the text is read from the accumulator afterwards.
	 */
	private String renderValue(Template value)
	{
		com.aspose.email.internal.text.StringAccumulator accum = new com.aspose.email.internal.text.StringAccumulator(1024);
		StringBuilderWriter stream = new StringBuilderWriter(accum);
		try
		{
			this.routineContext.renderAll(stream, value.getNodes());
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}

		return accum.toString();
	}

	/**
	 * Creates new mail message from the template object.
	 * 
	 * @param source Source with data.
	 * @return New mail message.
	 */
	public MailMessage merge(DataRow source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		DataTable dt = source.getTable();
		// The row must belong to a table that has at least one column, since column names supply
		// the variable names.
		if (dt == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (dt.getColumns().size() == 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		routineContext.reset();

		Iterator<DataColumn> enumerator = dt.getColumns().iterator();
		while (enumerator.hasNext())
		{
			DataColumn col = enumerator.next();
			// For each column, matching text nodes are rewritten first and the row's value is then
			// bound under the column name.
			replaceFieldReferences(col.getColumnName());
			routineContext.setVariable(col.getColumnName(), source.get(col.getColumnName()));
		}

		return createMergedMessage();
	}

	/**
	 * Resets the merging data.
	 */
	public void reset()
	{
		// Clears only the evaluator state; the parsed templates, including any rewrites made by
		// replaceFieldReferences, stay as they are.
		routineContext.reset();
	}

	/**
	 * Instantiates the template message for each data table row using field mapping.
	 * 
	 * @param source Source data table.
	 * @param mapping Field mapping.
	 * @return A collection of mail messages for each data table row.
	 */
	public MailMessageCollection instantiate(DataTable source, DataColumnMappingCollection mapping)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (source.getRows().size() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		if (mapping == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (mapping.size() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		MailMessageCollection messages = new MailMessageCollection();
		// Any ParseErrorException raised while building messages is rethrown as MailException with
		// the original as its cause; other exceptions pass through unchanged.
		try
		{
			com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator(1024);

			Iterator<DataRow> enumerator = source.getRows().iterator();

			while (enumerator.hasNext())
			{
				DataRow row = enumerator.next();

				sb.setLength(0);

				// Per-row reset, so every message sees only the current row's values.
				this.routineContext.reset();

				Iterator<DataColumnMapping> colEnumerator = ((Iterable<DataColumnMapping>) mapping).iterator();
				while (colEnumerator.hasNext())
				{
					DataColumnMapping col = colEnumerator.next();
					replaceFieldReferences(col.getDataSetColumn());
					// The variable name comes from the mapping's DataSetColumn and the value from
					// its SourceColumn; for example, a mapping with source "Email" and dataset
					// column "To" binds the variable To to that row's Email value.
					this.routineContext.setVariable(col.getDataSetColumn(), row.get(col.getSourceColumn()));
				}

				// One message per row, added in the row iterator's order.
				messages.addItem(createMergedMessage());
			}
		}
		catch (ParseErrorException pex)
		{
			throw new MailException(pex.getMessage(), pex);
		}
		return messages;
	}

	/**
	 * Instantiates the template message for each data table row.
	 * 
	 * @param source Source data table.
	 * @return A collection of mail messages for each data table row.
	 */
	public MailMessageCollection instantiate(DataTable source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (source.getRows().size() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator(1024);

			Iterator<DataRow> enumerator = source.getRows().iterator();

			while (enumerator.hasNext())
			{
				DataRow row = enumerator.next();

				sb.setLength(0);

				this.routineContext.reset();

				Iterator<DataColumn> colEnumerator = source.getColumns().iterator();
				while (colEnumerator.hasNext())
				{
					DataColumn col = colEnumerator.next();
					replaceFieldReferences(col.getColumnName());
					// Values are read by column ordinal here rather than by name.
					this.routineContext.setVariable(col.getColumnName(), row.get(col.getOrdinal()));
				}

				messages.addItem(createMergedMessage());
			}
		}
		catch (ParseErrorException pex)
		{
			throw new MailException(pex.getMessage(), pex);
		}
		return messages;
	}

	/**
	 * Instantiates the template message for each data row using field mapping.
	 * 
	 * @param source Source data row collection.
	 * @param mapping Field mapping.
	 * @return A collection of mail messages for each data row.
	 */
	public MailMessageCollection instantiate(DataRowCollection source, DataColumnMappingCollection mapping)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (source.size() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		if (mapping == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (mapping.size() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator(1024);

			Iterator<DataRow> enumerator = source.iterator();
			while (enumerator.hasNext())
			{
				DataRow row = enumerator.next();
				sb.setLength(0);

				routineContext.reset();

				Iterator<DataColumnMapping> colEnumerator = ((Iterable<DataColumnMapping>) mapping).iterator();
				while (colEnumerator.hasNext())
				{
					DataColumnMapping col = colEnumerator.next();
					replaceFieldReferences(col.getDataSetColumn());
					this.routineContext.setVariable(col.getDataSetColumn(), row.get(col.getSourceColumn()));

				}

				messages.addItem(createMergedMessage());
			}
		}
		catch (ParseErrorException pex)
		{
			throw new MailException(pex.getMessage(), pex);
		}
		return messages;
	}

	/**
	 * Instantiates the template message for each data row.
	 * 
	 * @param source Source data row collection.
	 * @return A collection of mail messages for each data row.
	 */
	public MailMessageCollection instantiate(DataRowCollection source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		if (source.size() <= 0)
			throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

		MailMessageCollection messages = new MailMessageCollection();
		try
		{
			com.aspose.email.internal.text.StringAccumulator sb = new com.aspose.email.internal.text.StringAccumulator(1024);

			Iterator<DataRow> enumerator = source.iterator();
			while (enumerator.hasNext())
			{
				DataRow row = enumerator.next();
				sb.setLength(0);

				// A detached row throws ArgumentException, which is not caught as
				// ParseErrorException, so messages already built for earlier rows are discarded.
				if (row.getTable() == null)
					throw new ArgumentException(StringDecoder.decodeString(new byte[] {}));

				routineContext.reset();

				// Each row's own table supplies the columns, so rows from different tables can
				// bind different variable sets.
				Iterator<DataColumn> colEnumerator = row.getTable().getColumns().iterator();
				while (colEnumerator.hasNext())
				{
					DataColumn col = colEnumerator.next();
					replaceFieldReferences(col.getColumnName());
					this.routineContext.setVariable(col.getColumnName(), row.get(col.getOrdinal()));
				}

				messages.addItem(createMergedMessage());
			}
		}
		catch (ParseErrorException pex)
		{
			throw new MailException(pex.getMessage(), pex);
		}
		return messages;
	}

	/**
	 * Instantiates the template using data from the reader object.
	 * 
	 * @param source Source data
	 * @return A collection of mail messages for each row of data.
	 */
	public MailMessageCollection instantiate(IDataReader source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));

		// The reader is read completely into a DataTable first; a reader with no records yields
		// zero rows, so the DataTable overload throws ArgumentException.
		return instantiate(readDataTable(source));
	}

	/**
	 * Builds a DataTable from the reader: each schema row describes one column, whose name and
	 * flags are read from that row, then every record becomes one DataRow.
	 */
	private DataTable readDataTable(IDataReader source)
	{
		DataTable schema = source.getSchemaTable();
		DataTable dt = new DataTable();
		ArrayList cols = new ArrayList();

		for (int i = 0; i < schema.getRows().size(); i++)
		{
			DataColumn col = new DataColumn();

			// A column name already added is skipped, so cols holds distinct names in schema
			// order, and later duplicates do not change the first column's flags.
			if (!dt.getColumns().contains(schema.getRows().get(i).get(StringDecoder.decodeString(new byte[] {}))
				.toString()))
			{
				col.setColumnName(schema.getRows().get(i).get(StringDecoder.decodeString(new byte[] {}))
					.toString());
				// The unique, nullable and read-only flags are converted with IntParser.toBoolean
				// from the schema values.
				col.setUnique(IntParser.toBoolean(schema.getRows().get(i).get(StringDecoder.decodeString(new byte[] {}))));
				col.setAllowDBNull(IntParser.toBoolean(schema.getRows().get(i).get(StringDecoder.decodeString(new byte[] {}))));
				col.setReadOnly(IntParser.toBoolean(schema.getRows().get(i).get(StringDecoder.decodeString(new byte[] {}))));
				cols.addItem(col.getColumnName());
				dt.getColumns().add(col);
			}
		}

		// Each read advances to the next record; values are copied by column name into a new row,
		// which is appended to the table.
		while (source.read())
		{
			DataRow row = dt.newRow();

			for (int i = 0; i < cols.size(); i++)
			{
				row.set((String)cols.get_Item(i), source.get((String)cols.get_Item(i)));
			}

			dt.getRows().add(row);
		}
		return dt;
	}

	// Turns text nodes that reference the given column into named field nodes.
	private void replaceFieldReferences(String columnName)
	{
		// Walks every stored template, bodies and headers alike; the node lists are changed in
		// place, so the rewrites remain for all later merges on this engine.
		Iterator<Template> enumerator = valueEntries.getValues().iterator();
		while (enumerator.hasNext())
		{
			Template tmpl = enumerator.next();

			for (int i = 0; i < tmpl.getNodes().size(); i++)
			{
				// Only TextNode entries are candidates; TypeConverter.as yields null for other
				// node types, so nodes already turned into NamedRange are skipped.
				TextNode node = TypeConverter.as(tmpl.getNodes().get(i), TextNode.class);
				// The plain substring test filters out text nodes that cannot mention the column
				// before the pattern match runs.
				if (node != null && StringFormatter.contains(node.getText(), columnName))
				{
					String fieldToken = StringFormatter.concat(new String[] {});
					// Only a node whose text matches the field token pattern counts as a reference
					// to this column.
					if (StringSplitter.isMatch(node.getText(), fieldToken, 4))
					{
						// The node is replaced by a NamedRange for the column, keeping the
						// original line and column so its position is preserved.
						tmpl.getNodes().set(i, new NamedRange(node.getLine(), node.getColumn(), columnName));
						// The bounds check keeps the lookahead from reading past the last node.
						if (i + 1 < tmpl.getNodes().size()){
							TextNode pastNode = TypeConverter.as(tmpl.getNodes().get(i + 1), TextNode.class);
							// If the following node is text starting with the decoded prefix, it
							// is replaced by a new TextNode at the same position whose text is
							// trimmed at the start.
							if (pastNode != null && StringFormatter.startsWith(pastNode.getText(), StringDecoder.decodeString(new byte[] {})))
								tmpl.getNodes().set(i + 1, new TextNode(pastNode.getLine(), pastNode.getColumn(), StringFormatter.trimStart(pastNode.getText(), new char[] {})));
						}
					}
				}
			}
		}
	}
}
