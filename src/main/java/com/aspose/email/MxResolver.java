/*
 * Looks up mail exchanger host names for a domain and keeps results in a static Hashtable shared
 * by every instance. resolveWithFallback and parseAddress validate their arguments and set the
 * timeout; resolveWithFallback also replaces the server list. Both then call lookupCached.
 * lookupCached serves a non-empty cached answer. Otherwise, on Windows NT, it tries MxRecordLookup
 * and falls back to a DNS query through findCandidates if that throws Win32Exception; on other
 * platforms it goes straight to the DNS query. It caches any result it builds.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.core.PlatformId;
import com.aspose.email.internal.core.ValueProvider;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

class MxResolver extends DnsClient {
    private static Hashtable cache = new Hashtable(EncodingUtils.getDefaultContext());

    public MxResolver() {
    }

    /**
     * Keeps only records whose class is exactly PriorityNameField, from all three response
     * sections, and sorts them by PriorityComparator; a failed request yields an empty list.
     */
    public BinaryEntryList findCandidates(String domain) {
        ArchiveEntry pkt = new ArchiveEntry(domain, 15); // MX
        BinaryEntryList answers = new BinaryEntryList();
        if (sendRequest(pkt)) {
            for (Object recList : getResponse().getContentRecords()) {
                if ((recList != null) && (ObjectHelper.getClassOf(recList) == TypeConverter.typeOf(PriorityNameField.class))) {
                    answers.add((BinaryEntry) recList);
                }
            }
            for (Object recList : getResponse().getIndexRecords()) {
                if ((recList != null) && (ObjectHelper.getClassOf(recList) == TypeConverter.typeOf(PriorityNameField.class))) {
                    answers.add((BinaryEntry) recList);
                }
            }
            for (Object recList : getResponse().getTailRecords()) {
                if ((recList != null) && (ObjectHelper.getClassOf(recList) == TypeConverter.typeOf(PriorityNameField.class))) {
                    answers.add((BinaryEntry) recList);
                }
            }
        }
        if (answers.size() > 0) {
            answers.sortEntries(new PriorityNameField.PriorityComparator());
        }
        return answers;
    }

    public String[] resolveWithFallback(String[] fallbackServers, String address, int timeout) {
        // A null or empty server list skips the fallback and uses the servers already set.
        if ((null == fallbackServers) || (fallbackServers.length <= 0)) {
            return parseAddress(address, timeout);
        }

        if (null == address) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (0 == address.length()) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }

        // setServers changes this instance's server list for every later lookup, not just this
        // one.
        setServers(fallbackServers);
        setTimeout(timeout);

        return lookupCached(address);
    }

    public String[] parseAddress(String address, int timeout) {
        if (null == address) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (0 == address.length()) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[]{}));
        }
        // Unlike resolveWithFallback, keeps whatever server list the instance already has.
        setTimeout(timeout);

        return lookupCached(address);
    }

    // / <summary>
    // / Perform a Dns lookup with caching to queried destinations
    // / </summary>
    // / <param name="address">The address to lookup.</param>
    // / <returns>A list of mail exchanger names, or null.</returns>
    public String[] lookupCached(String address) {
        if (null == address) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (0 == address.length()) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }

        // This check runs before the cache, so even a cached domain throws when no servers are
        // set.
        if (0 == super.getServers().length) {
            throw new DnsResolveException(StringDecoder.decodeString(new byte[]{}));
        }

        String[] entry = null;

        // contains is checked outside the lock; only the read itself is synchronized.
        if (cache.contains(address)) {
            synchronized (cache.getSyncRoot()) {
                entry = TypeConverter.cast(cache.get_Item(address), String[].class);
            }
        }

        // A cached empty array counts as a miss and triggers a new lookup.
        if ((entry == null) || (entry.length == 0)) {

            if (ValueProvider.getOperatingSystem().getPlatform() == PlatformId.Win32NT) {
                try {
                    // Whatever this returns, including an empty result, is cached and returned
                    // without trying DNS.
                    entry = MxRecordLookup.lookup(address);
                    synchronized (cache.getSyncRoot()) {
                        cache.set_Item(address, entry);
                    }
                    return entry;
                } catch (Win32Exception ex) {
                    entry = null;
                }
            }

            BinaryEntryList list = findCandidates(address);

            // When DNS finds nothing, entry keeps its prior value: the empty cached array if there
            // was one on the non-Windows path, null after a Win32Exception or when nothing was
            // cached.
            if (list.size() > 0) {
                list.sortEntries(new PriorityNameField.PriorityComparator());
                entry = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    PriorityNameField field = TypeConverter.cast(list.get(i), PriorityNameField.class);
                    // Records that don't cast to PriorityNameField leave their slot null.
                    if (field != null)
                        entry[i] = field.getName();
                }
                synchronized (cache.getSyncRoot()) {
                    cache.set_Item(address, entry);
                }
            }
        }
        return entry;
    }
}
