/*
 * Asks a JNDI directory context for one attribute of a domain name. It splits each value into a
 * numeric priority and a host, and returns the hosts in ascending priority order. A missing
 * attribute or a NamingException becomes a Win32Exception whose message includes the domain.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.Win32Exception;

import java.util.Arrays;
import java.util.Comparator;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

class MxRecordLookup
{
    static String[] lookup(String domainName)
    {
        try
        {
            InitialDirContext context = new InitialDirContext();
            Attributes attrs = context.getAttributes(StringDecoder.decode(new byte[]{}) + domainName, new String[]{StringDecoder.decode(new byte[]{})});
            Attribute mxAttribute = attrs.get(StringDecoder.decode(new byte[]{}));
            if (mxAttribute == null)
            {
                throw new Win32Exception(StringDecoder.decode(new byte[]{}) + domainName + StringDecoder.decode(new byte[]{}));
            }
            // Each value is expected to split into a priority followed by a host. A first part
            // that is not a number makes parseInt throw during the sort.
            String[][] servers = new String[mxAttribute.size()][2];
            for (int i = 0; i < mxAttribute.size(); i++)
            {
                servers[i] = (StringDecoder.decode(new byte[0]) + mxAttribute.get(i)).split(StringDecoder.decode(new byte[]{}));
            }
            // Order the records by their priority value
            Arrays.sort(servers, new Comparator<String[]>()
            {
                public int comparePriority(String[] y, String[] x)
                {
                    // Subtracting x from y orders rows by ascending priority. Example: rows with
                    // priorities 20 and 10 are sorted so that 10 comes first. Arrays.sort on
                    // objects is stable, so equal priorities keep their original order.
                    return Integer.parseInt(y[0]) - Integer.parseInt(x[0]);
                }

                @Override
                public int compare(String[] y, String[] x)
                {
                    return comparePriority(y, x);
                }
            });
            String[] hosts = new String[servers.length];
            for (int i = 0; i < servers.length; i++)
            {
                // When the host ends with the decoded suffix, its last character is removed.
                hosts[i] = servers[i][1].endsWith(StringDecoder.decode(new byte[]{}))
                    ? servers[i][1].substring(0, servers[i][1].length() - 1)
                    : servers[i][1];
            }
            return hosts;
        }
        catch (javax.naming.NamingException exception)
        {
            // The naming error is rethrown as a Win32Exception and kept as its cause.
            throw new Win32Exception(StringDecoder.decode(new byte[]{}) + domainName + StringDecoder.decode(new byte[]{}), exception);
        }
    }
}
