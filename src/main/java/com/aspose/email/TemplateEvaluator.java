/*
 * Walks a parsed template and writes its output to a TextWriter. renderAll passes each node to
 * renderNode, which writes literal text, evaluates an expression through evaluate, or picks one
 * branch of a conditional. evaluate dispatches on the expression's runtime class and recurses into
 * child expressions. Member reads and calls go through reflection in getMember and invokeMember,
 * and named routines come from the routines table. Variables and routines are instance state
 * shared across renders, and reset clears only the variables. Syntax errors and runtime exceptions
 * raised while evaluating an expression are caught in evaluate and written into the output as
 * messages that carry a line and column.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.runtime.Type;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.StringAccumulator;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TemplateEvaluator
{
	/**
	 * Maps a routine name to the TemplateRoutine that a CompositeToken with that name invokes.
	 * getRoutines returns this same table, so callers register routines by adding to it.
	 */
	private Hashtable routines = new Hashtable(EncodingUtils.getDefaultContext());
	private ScopedTable variables = new ScopedTable();
	/**
	 * When true, writeMessage drops every error message, so a failed expression shows up only as a
	 * null value.
	 */
	private boolean silent;
	/**
	 * The node most recently passed to evaluate. Nested evaluate calls overwrite it, so a runtime
	 * exception is reported at the position of the latest sub-expression that was evaluated, which
	 * need not be the outer one.
	 */
	private SizedRecord currentNode;

	Hashtable getRoutines()
	{
		return this.routines;
	}

	/**
	 * Clears only the variables. Registered routines stay in place across renders.
	 */
	void reset()
	{
		this.variables.clear();
	}

	void setVariable(String name, Object value)
	{
		this.variables.put(name, value);
	}

	/**
	 * An unknown name does not yield null. The name is formatted into a message string, and that
	 * string is returned as the value, so it ends up in the output.
	 */
	Object getVariable(String name)
	{
		return this.variables.containsKey(name)
			? this.variables.lookup(name)
			: StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {name});
	}

	/**
	 * Renders the nodes in list order. Each element is cast to IntPair, so the list must hold only
	 * IntPair instances.
	 */
	void renderAll(TextWriter output, IntPairList nodes)
	{
		for (Object node : nodes)
			this.renderNode(output, (IntPair) node);
	}
	
	/**
	 * A node that is none of the three handled kinds is skipped and writes nothing.
	 */
	protected void renderNode(TextWriter output, IntPair node)
	{
		if (TypeConverter.isInstance(node, TextNode.class))
		{
			TemplateEvaluator.writeValue(output, ((TextNode)node).getText());
			return;
		}

		if (TypeConverter.isInstance(node, SizedRecord.class))
		{
			this.renderExpression(output, (SizedRecord)node);
			return;
		}

		if (TypeConverter.isInstance(node, ChainedGroupNode.class))
		{
			this.renderConditional(output, (ChainedGroupNode)node);
			return;
		}
	}

	protected void renderExpression(TextWriter output, SizedRecord expression)
	{
		TemplateEvaluator.writeValue(output, this.evaluate(output, expression));
	}

	/**
	 * The first matching class check wins, and an unhandled class becomes a syntax error that
	 * names the class. Errors are never rethrown here. They are written at the failing position
	 * and null is returned, so a parent expression keeps going with a null operand.
	 */
	Object evaluate(TextWriter output, SizedRecord expression)
	{
		this.currentNode = expression;
		try
		{
			if (TypeConverter.isInstance(expression, CallArgument.class))
			{
				return ((CallArgument) expression).getName();
			}

			if (TypeConverter.isInstance(expression, NamedRange.class))
			{
				NamedRange nameExpression = (NamedRange) expression;
				return this.getVariable(nameExpression.getName());
			}

			if (TypeConverter.isInstance(expression, MemberExpression.class))
			{
				MemberExpression memberExpression = (MemberExpression) expression;
				// The child is evaluated before the member is read. If the child failed, its null
				// becomes the target.
				return TemplateEvaluator.getMember(this.evaluate(output, memberExpression.getChild()), memberExpression.getName());
			}

			if (TypeConverter.isInstance(expression, CallExpression.class))
			{
				CallExpression callExpression = (CallExpression) expression;
				// The target is evaluated first, then the arguments from left to right. Only then
				// is the method looked up by its name and the arguments' runtime types.
				return TemplateEvaluator.invokeMember(this.evaluate(output, callExpression.getTarget()), callExpression.getName(), this.evaluateArguments(output, callExpression.getArguments()));
			}

			if (TypeConverter.isInstance(expression, IndexedRecord.class))
				return TypeConverter.box(Integer.valueOf(((IndexedRecord) expression).getIndex()));

			if (TypeConverter.isInstance(expression, WeightedPair.class))
				return TypeConverter.box(Double.valueOf(((WeightedPair) expression).getWeight()));

			if (TypeConverter.isInstance(expression, CompositeToken.class))
			{
				CompositeToken compositeToken = (CompositeToken) expression;
				// An unregistered routine name raises a syntax error at the token. The catch below
				// writes that error out and evaluate returns null.
				if (!this.routines.contains(compositeToken.getName()))
				{
					String s = StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {compositeToken.getName()});
					throw new TemplateSyntaxException(s, expression.getLine(), expression.getColumn());
				}

				return ((TemplateRoutine) this.routines.get_Item(compositeToken.getName())).invoke(this.evaluateArguments(output, compositeToken.getChildren()));
			}

			if (TypeConverter.isInstance(expression, CallExpression2.class))
			{
				CallExpression2 tokenChain = (CallExpression2) expression;
				StringAccumulator stringAccumulator = new StringAccumulator();
				// Each child is evaluated and appended in order, and the joined text becomes the
				// result.
				for (SizedRecord token : (Iterable<SizedRecord>) tokenChain.getChildren())
					stringAccumulator.append(this.evaluate(output, token));
				
				return stringAccumulator.toString();
			}

			if (TypeConverter.isInstance(expression, NodePair.class))
			{
				return this.evaluateOperator(output, TypeConverter.tryCast(expression, NodePair.class));
			}

			if (TypeConverter.isInstance(expression, IndexExpression.class))
			{
				return this.evaluateIndex(output, TypeConverter.tryCast(expression, IndexExpression.class));
			}

			// No check matched, so the expression's class name is reported as a syntax error.
			throw new TemplateSyntaxException(StringFormatter.concat(new String[] {StringDecoder.decode(new byte[] {}), ObjectHelper.getType(expression).getName()}), expression.getLine(), expression.getColumn());
		}
		catch (TemplateSyntaxException syntaxError)
		{
			this.writeException(output, syntaxError);
		}
		catch (RuntimeException e){
			// Any other runtime failure, such as one thrown from reflection or equals, is wrapped
			// with the line and column of currentNode.
			this.writeException(output, new TemplateSyntaxException(e.getMessage(), this.currentNode.getLine(), this.currentNode.getColumn()));
		}
		return null;
	}

	protected Object evaluateIndex(TextWriter output, IndexExpression expression)
	{
		// Both target and index are evaluated before the kind of target is checked.
		Object target = this.evaluate(output, expression.getTarget());
		Object index = this.evaluate(output, expression.getIndex());
		// An array needs an Integer index. For example, an IndexedRecord index of 2 is boxed as an
		// Integer and reads element 2, while a WeightedPair index evaluates to a Double and raises
		// a syntax error.
		if (TypeConverter.isInstance(target, Array.class))
		{
			Array array = TypeConverter.cast(target, Array.class);
			if (TypeConverter.isInstance(index, Integer.class))
			{
				return array.getValue(TypeConverter.unbox(index, int.class));
			}

			throw new TemplateSyntaxException(StringDecoder.decode(new byte[] {}), expression.getLine(), expression.getColumn());
		}

		// Any other target is indexed by calling a named method on it, with the index as the only
		// argument.
		return TemplateEvaluator.invokeMember(target, StringDecoder.decode(new byte[] {}), new Object[]{index});
	}

	protected Object evaluateOperator(TextWriter output, NodePair operator)
	{
		// The operator's weight selects the operation. Weights 21 and 22 test with equals, 23 to
		// 26 order two Comparable values, and 19 and 20 are short-circuit or and and.
		switch (operator.getWeight())
		{
			case 21:
			{
				// equals is called on the left value, so a null left operand throws. The catch in
				// the enclosing evaluate turns that into a written message and a null result.
				return TypeConverter.box(Boolean.valueOf(this.evaluate(output, operator.getLeft()).equals(this.evaluate(output, operator.getRight()))));
			}
			case 22:
			{
				return TypeConverter.box(Boolean.valueOf(!this.evaluate(output, operator.getLeft()).equals(this.evaluate(output, operator.getRight()))));
			}
			case 23:
			{
				Object leftValue = this.evaluate(output, operator.getLeft());
				Object rightValue = this.evaluate(output, operator.getRight());

				// If either side is not Comparable, the result is false rather than an error. For
				// example, with 3 and 5 compareTo gives a value below zero, so weight 23 yields
				// true.
				Comparable left = TypeConverter.tryCast(leftValue, Comparable.class);
				Comparable right = TypeConverter.tryCast(rightValue, Comparable.class);
				if (left != null && right != null)
					return TypeConverter.box(Boolean.valueOf(left.compareTo(right) < 0));

				return TypeConverter.box(Boolean.valueOf(false));
			}
			// Weight 24 is true only when compareTo is above zero. Weights 25 and 26 also allow
			// equality, so 5 against 5 gives false here but true for both of those.
			case 24:
			{
				Object leftValue = this.evaluate(output, operator.getLeft());
				Object rightValue = this.evaluate(output, operator.getRight());

				Comparable left = TypeConverter.tryCast(leftValue, Comparable.class);
				Comparable right = TypeConverter.tryCast(rightValue, Comparable.class);
				if (left != null && right != null)
					return TypeConverter.box(Boolean.valueOf(left.compareTo(right) > 0));

				return TypeConverter.box(Boolean.valueOf(false));
			}
			case 25:
			{
				Object leftValue = this.evaluate(output, operator.getLeft());
				Object rightValue = this.evaluate(output, operator.getRight());

				Comparable left = TypeConverter.tryCast(leftValue, Comparable.class);
				Comparable right = TypeConverter.tryCast(rightValue, Comparable.class);
				if (left != null && right != null)
					return TypeConverter.box(Boolean.valueOf(left.compareTo(right) <= 0));

				return TypeConverter.box(Boolean.valueOf(false));
			}
			case 26:
			{
				Object leftValue = this.evaluate(output, operator.getLeft());
				Object rightValue = this.evaluate(output, operator.getRight());

				Comparable left = TypeConverter.tryCast(leftValue, Comparable.class);
				Comparable right = TypeConverter.tryCast(rightValue, Comparable.class);
				if (left != null && right != null)
					return TypeConverter.box(Boolean.valueOf(left.compareTo(right) >= 0));

				return TypeConverter.box(Boolean.valueOf(false));
			}
			case 19:
			{
				// logical or: the right side is only evaluated when the left side is false
				if (com.aspose.email.internal.core.BooleanConverter.toBoolean(this.evaluate(output, operator.getLeft())))
					return TypeConverter.box(Boolean.valueOf(true));

				// The right side, converted to boolean, becomes the result.
				return TypeConverter.box(Boolean.valueOf(com.aspose.email.internal.core.BooleanConverter.toBoolean(this.evaluate(output, operator.getRight()))));
			}
			case 20:
			{
				// logical and: the right side is only evaluated when the left side is true
				if (!com.aspose.email.internal.core.BooleanConverter.toBoolean(this.evaluate(output, operator.getLeft())))
					return TypeConverter.box(Boolean.valueOf(false));

				return TypeConverter.box(Boolean.valueOf(com.aspose.email.internal.core.BooleanConverter.toBoolean(this.evaluate(output, operator.getRight()))));
			}
		}

		// Any weight other than 19 to 26 becomes a syntax error at the operator's position.
		throw new TemplateSyntaxException(StringFormatter.concat(new String[] {}), operator.getLine(), operator.getColumn());
	}

	protected Object[] evaluateArguments(TextWriter output, SizedRecord[] expressions)
	{
		// Each slot is filled by evaluate, so a failing argument is passed on as null rather than
		// stopping the call.
		Object[] values = new Object[expressions.length];
		for (int i = 0; i < values.length; i++)
			values[i] = this.evaluate(output, expressions[i]);

		return values;
	}

	protected static Object getMember(Object target, String name)
	{
		// On both paths a property is tried before a field. The static path passes a null
		// receiver, and the flag values given to getProperty and getField differ between the two
		// paths.
		if (TypeConverter.isInstance(target, ScriptObject.class))
		{
			// static members of the script object's type
			final Type type = TypeConverter.tryCast(target, ScriptObject.class).getObjectType();

			PropertyInfo methodInfo = type.getProperty(name, 4121);
			if (methodInfo != null)
				return methodInfo.getValue(null, null);

			FieldInfo propertyInfo = type.getField(name, 1049);
			if (propertyInfo != null)
				return propertyInfo.getValue(null);

			// No property or field on the wrapped type matched the name.
			throw new InvalidOperationException(StringFormatter.concat(new String[] {}));
		}

		// instance members of the target
		PropertyInfo methodInfo = ObjectHelper.getType(target).getProperty(name, 4117);
		if (methodInfo != null)
			return methodInfo.getValue(target, null);

		FieldInfo propertyInfo = ObjectHelper.getType(target).getField(name, 1045);
		if (propertyInfo != null)
			return propertyInfo.getValue(target);

		// The message combines the member name with the target's type name.
		throw new InvalidOperationException(StringFormatter.concat(new String[] {StringDecoder.decode(new byte[] {}), name, StringDecoder.decode(new byte[] {}), ObjectHelper.getType(target).getName(), StringDecoder.decode(new byte[] {})}));
	}

	static Object invokeMember(Object target, String name, Object[] args)
	{
		// The lookup signature is built from each argument's runtime type, in argument order.
		Type[] types = new Type[args.length];
		for (int i = 0; i < args.length; i++)
			types[i] = ObjectHelper.getType(args[i]);

		if (TypeConverter.isInstance(target, ScriptObject.class))
		{
			Type type = TypeConverter.tryCast(target, ScriptObject.class).getObjectType();

			// For a ScriptObject the method is looked up on the wrapped type and invoked with a
			// null receiver.
			MethodInfo methodInfo = type.getMethod(name, 25, null, types, null);
			if (methodInfo == null)
				throw new InvalidOperationException(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {name, type.getName()}));

			return methodInfo.invoke(null, args);
		}

		// Otherwise the method is looked up on the target's own runtime type and invoked on the
		// target.
		MethodInfo methodInfo = ObjectHelper.getType(target).getMethod(name, 21, null, types, null);
		if (methodInfo == null)
			throw new InvalidOperationException(StringFormatter.format(StringDecoder.decode(new byte[] {}), new Object[] {name, ObjectHelper.getType(target).getName()}));

		return methodInfo.invoke(target, args);
	}

	/**
	 * The condition is evaluated and converted to boolean, and exactly one of the two branch nodes
	 * is rendered.
	 */
	protected void renderConditional(TextWriter output, ChainedGroupNode conditional)
	{
		boolean condition;
		try
		{
			condition = com.aspose.email.internal.core.BooleanConverter.toBoolean(this.evaluate(output, conditional.getValue()));
		}
		catch (RuntimeException e)
		{
			// A runtime failure while deciding the condition writes a message at the conditional's
			// position, and neither branch is rendered.
			this.writeMessage(output, StringFormatter.concat(new String[] {}), conditional.getLine(), conditional.getColumn());
			return;
		}

		// The node from getIfTrue is rendered when the condition is true, and the node from
		// getTarget when it is false.
		if (condition)
			this.renderNode(output, conditional.getIfTrue());
		else
			this.renderNode(output, conditional.getTarget());

	}

	/**
	 * A null value is replaced by a fixed decoded string instead of being passed to write.
	 */
	static void writeValue(TextWriter output, Object value)
	{
		if (value == null)
			output.write(StringDecoder.decode(new byte[] {}));
		else
			output.write(value);
	}

	private void writeException(TextWriter output, com.aspose.email.system.exceptions.Exception exception)
	{
		if (TypeConverter.isInstance(exception, TemplateSyntaxException.class))
		{
			TemplateSyntaxException syntaxException = (TemplateSyntaxException) exception;
			this.writeMessage(output, exception.getMessage(), syntaxException.getLine(), syntaxException.getColumn());
			return;
		}

		this.writeMessage(output, exception.getMessage(), 0, 0);
	}

	private void writeMessage(TextWriter output, String message, int line, int column)
	{
		if (this.silent)
			return;

		// The decoded format string receives the line, the column and the message, in that order.
		output.write(StringDecoder.decode(new byte[] {}), TypeConverter.box(Integer.valueOf(line)), TypeConverter.box(Integer.valueOf(column)), message);
	}
}
