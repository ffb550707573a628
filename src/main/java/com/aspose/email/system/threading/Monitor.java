package com.aspose.email.system.threading;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Exclusive locks on objects, entered and exited by separate calls (.NET Monitor). Each object
 * (by identity) has its own reentrant lock; the lock of an object that is no longer referenced is
 * dropped.
 */
public final class Monitor
{
	/**
	 * Keyed by identity hash; each bucket is a list because different objects can share one hash.
	 */
	private static final HashMap<Integer, ArrayList<LockEntry>> locks = new HashMap<Integer, ArrayList<LockEntry>>();
	private static final ReferenceQueue<Object> collected = new ReferenceQueue<Object>();

	private Monitor()
	{
	}

	private static final class LockEntry
	{
		/**
		 * Weak, so the table does not keep an object alive; once the object is collected, the
		 * reference is queued in collected.
		 */
		final WeakReference<Object> owner;
		final ReentrantLock lock = new ReentrantLock();

		LockEntry(Object owner)
		{
			this.owner = new WeakReference<Object>(owner, collected);
		}
	}

	private static void prune()
	{
		for (Iterator<ArrayList<LockEntry>> b = locks.values().iterator(); b.hasNext();)
		{
			ArrayList<LockEntry> bucket = b.next();
			for (Iterator<LockEntry> it = bucket.iterator(); it.hasNext();)
			{
				LockEntry entry = it.next();
				// An entry that is still locked is kept even if its owner is gone.
				if (entry.owner.get() == null && !entry.lock.isLocked())
				{
					it.remove();
				}
			}
			if (bucket.isEmpty())
			{
				b.remove();
			}
		}
	}

	private static ReentrantLock lockOf(Object obj)
	{
		if (obj == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("obj");
		}
		int hash = System.identityHashCode(obj);
		synchronized (locks)
		{
			// The queue is only a signal: it is drained, then one full scan removes every dead,
			// unlocked entry.
			if (collected.poll() != null)
			{
				while (collected.poll() != null)
				{
				}
				prune();
			}
			ArrayList<LockEntry> bucket = locks.get(hash);
			if (bucket == null)
			{
				bucket = new ArrayList<LockEntry>();
				locks.put(hash, bucket);
			}
			for (Iterator<LockEntry> it = bucket.iterator(); it.hasNext();)
			{
				LockEntry entry = it.next();
				Object owner = entry.owner.get();
				// Matched by identity, never by equals.
				if (owner == obj)
				{
					return entry.lock;
				}
				if (owner == null && !entry.lock.isLocked())
				{
					it.remove();
				}
			}
			LockEntry entry = new LockEntry(obj);
			bucket.add(entry);
			return entry.lock;
		}
	}

	/** Acquires the lock of the object, waiting as long as needed. */
	public static void enter(Object obj)
	{
		lockOf(obj).lock();
	}

	/** Tries to acquire the lock of the object within the given milliseconds (-1: no limit). */
	public static boolean tryEnter(Object obj, int millisecondsTimeout)
	{
		ReentrantLock lock = lockOf(obj);
		// -1 waits without limit through lock(), which ignores interrupts.
		if (millisecondsTimeout == -1)
		{
			lock.lock();
			return true;
		}
		try
		{
			return lock.tryLock(millisecondsTimeout, TimeUnit.MILLISECONDS);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag and reports the lock as not taken.
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/** Releases the lock of the object; the calling thread must hold it. */
	public static void exit(Object obj)
	{
		// Exit on an object that was never entered creates its entry and then throws.
		ReentrantLock lock = lockOf(obj);
		if (!lock.isHeldByCurrentThread())
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException("Object synchronization method was called from an unsynchronized block of code.");
		}
		lock.unlock();
	}

}
