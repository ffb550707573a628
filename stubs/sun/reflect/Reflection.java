/*
 * Stand-in for sun.reflect.Reflection, which JDK 17 no longer has. Only the member that
 * License.setLicense(String) calls: the class of the caller at the given depth of the stack,
 * found with StackWalker. Joined to module jdk.unsupported with --patch-module.
 */
package sun.reflect;

public final class Reflection
{
	private Reflection()
	{
	}

	/**
	 * Depth 0 is this method, 1 the method that calls it, 2 that method's caller, and so on.
	 */
	public static Class<?> getCallerClass(int depth)
	{
		return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
				.walk(frames -> frames.skip(depth).findFirst().map(StackWalker.StackFrame::getDeclaringClass).orElse(null));
	}
}
