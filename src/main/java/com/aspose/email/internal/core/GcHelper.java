/*
 * Registers objects passed to suppressFinalize in a map keyed by identity hash, holding each
 * through a weak reference so registration does not keep it reachable. The collector enqueues an
 * entry once its object is collected, and every registration first purges those entries while
 * holding the map's lock.
 */
package com.aspose.email.internal.core;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * System.GC.SuppressFinalize: records, per object (by identity, held weakly), that its finalizer need
 * not run; finalizers may ask isFinalizeSuppressed. Entries of collected objects are dropped.
 */
public class GcHelper
{
	/**
	 * Distinct objects can share an identity hash, so each bucket is a list checked by reference.
	 */
	private static final Map<Integer, List<Entry>> suppressed = new HashMap<Integer, List<Entry>>();
	private static final ReferenceQueue<Object> collected = new ReferenceQueue<Object>();

	protected GcHelper()
	{
	}

	public static void suppressFinalize(Object obj)
	{
		if (obj == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException("obj");
		synchronized (suppressed)
		{
			// Purging first stops entries for collected objects from piling up; a repeat call for
			// the same live object adds nothing.
			purge();
			if (find(obj))
				return;
			Integer key = Integer.valueOf(System.identityHashCode(obj));
			List<Entry> list = suppressed.get(key);
			if (list == null)
			{
				list = new ArrayList<Entry>(1);
				suppressed.put(key, list);
			}
			list.add(new Entry(obj, key, collected));
		}
	}

	private static boolean find(Object obj)
	{
		List<Entry> list = suppressed.get(Integer.valueOf(System.identityHashCode(obj)));
		if (list == null)
			return false;
		for (Entry e : list)
		{
			if (e.get() == obj)
				return true;
		}
		return false;
	}

	/** Drops the entries whose objects have been collected. */
	private static void purge()
	{
		Reference<?> ref;
		while ((ref = collected.poll()) != null)
		{
			Entry entry = (Entry) ref;
			List<Entry> list = suppressed.get(entry.key);
			if (list == null)
				continue;
			for (Iterator<Entry> it = list.iterator(); it.hasNext();)
			{
				if (it.next() == entry)
					it.remove();
			}
			if (list.isEmpty())
				suppressed.remove(entry.key);
		}
	}

	private static final class Entry extends WeakReference<Object>
	{
		/**
		 * The key is kept on the entry because get() already returns null once the reference is
		 * enqueued, so purge cannot recompute it.
		 */
		final Integer key;

		Entry(Object referent, Integer key, ReferenceQueue<Object> queue)
		{
			super(referent, queue);
			this.key = key;
		}
	}
}
