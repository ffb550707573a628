/*
 * Maps logger names to loggers in a single dictionary. getLogger checks containsKey first, so an
 * unknown name yields null instead of reading a missing key.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

/**
 * The loggers LoggerManager knows, by name.
 */
class LoggerRegistry
{
	private final Dictionary<String, Logger> loggers = new Dictionary<String, Logger>();

	Logger getLogger(String name)
	{
		return loggers.containsKey(name) ? loggers.get_Item(name) : null;
	}

	boolean containsLogger(String name)
	{
		return loggers.containsKey(name);
	}

	void putLogger(String name, Logger logger)
	{
		loggers.set_Item(name, logger);
	}

	void removeLogger(String name)
	{
		loggers.removeItemByKey(name);
	}
}
