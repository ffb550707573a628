/*
 * Sends a DNS query over UDP to a list of name servers and keeps the first parsed reply that holds
 * entries. sendRequest wraps one entry in an ArchiveFile and passes it to sendMessage. sendMessage
 * serialises the request once and tries each server in turn through queryServer, which uses
 * parseAddress to turn each server string into an endpoint. Failures are stored in lastError
 * instead of being thrown, and the reply is read afterwards through getResponse. If no servers
 * were set, the list comes from the system resolver configuration, which is cached in a static
 * field shared by all instances.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.net.IPHostEntry;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.sockets.UdpSocket;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

import java.util.ArrayList;
import java.util.List;

import sun.net.dns.ResolverConfiguration;

class DnsClient
{
    /**
     * Filled on the first call to loadNameservers. After a failure it holds an empty list, which
     * is not null, so the configuration is not read again.
     */
    private static List<String> nameserverCache;
    /**
     * Holds the exception from the most recent failed server or setup step. Each sendMessage call
     * clears it at the start.
     */
    private RuntimeException lastError;
    private String[] servers;

    public DnsClient()
    {
    }

    public boolean sendRequest(ArchiveEntry entry)
    {
        if (null == entry)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return sendMessage(new ArchiveFile(entry));
    }

    private IPEndPoint parseAddress(String ip, int port)
    {
        // If the string is neither a literal address nor a resolvable host, key stays null and the
        // endpoint is built with a null address.
        IPAddress key = null;
        try
        {
            key = IPAddress.parse(ip);
        }
        catch (FormatException exception)
        {
            // Not a literal address: resolve the host name instead
            IPHostEntry keyringEntry = Dns.getHostEntry(ip);
            if ((keyringEntry != null) && (keyringEntry.getAddressList().length > 0))
            {
                // Only the first address of the host entry is used.
                key = keyringEntry.getAddressList()[0];
            }
        }
        return new IPEndPoint(key, port);
    }

    private byte[] queryServer(byte[] request, String server)
    {
        UdpSocket client = null;
        try
        {
            client = new UdpSocket();
            // The wait for a reply is bounded by timeout, which defaults to 6000.
            client.getSocket().setReceiveTimeout(this.timeout);
            client.send(request, request.length, parseAddress(server, this.port));
            // The one-element array lets receive pass back the endpoint of the sender.
            IPEndPoint[] keyring = new IPEndPoint[1];
            IPEndPoint keyringEntry = new IPEndPoint(IPAddress.ANY, 0);
            keyring[0] = keyringEntry;
            byte[] destination = client.receive(keyring);
            keyringEntry = keyring[0];
            return destination;
        }
        catch (RuntimeException ex)
        {
            // A runtime failure while sending or receiving is wrapped with the original as cause.
            // The finally block disposes the socket on both the success and the failure path.
            throw new DnsResolveException(StringDecoder.decode(new byte[]{}), ex);
        }
        finally
        {
            if (client != null)
            {
                client.dispose();
            }
        }
    }

    public boolean sendMessage(ArchiveFile request)
    {
        if (null == request)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // A request with no entries is rejected before any network traffic.
        if ((request.getEntries() == null) || (request.getEntries().size() == 0))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.lastError = null;
        try
        {
            if ((getServers() != null) && (getServers().length != 0))
            {
                // The request is serialised once and the same bytes are sent to every server.
                byte[] requestBytes = request.toBytes();
                for (String str : getServers())
                {
                    try
                    {
                        byte[] responseBytes = queryServer(requestBytes, str);
                        // A null or empty reply moves on to the next server. Otherwise response is
                        // assigned before the count test, so after a false result it can hold a
                        // reply with no entries. Example: server A times out, so lastError holds
                        // that error; server B answers with one entry, so the method returns true
                        // and response holds B's reply.
                        if (null != responseBytes && responseBytes.length > 0)
                        {
                            this.response = ArchiveFile.readArchive(responseBytes, 0, responseBytes.length);
                            if (TypeConverter.toUInt16(this.response.getEntryCount(), 8) > 0)
                            {
                                return true;
                            }
                        }
                    }
                    catch (RuntimeException ex)
                    {
                        this.lastError = ex;
                    }
                }
                return false;
            }
            // This exception is caught just below and stored in lastError, so a missing server
            // list makes the method return false instead of throwing.
            throw new DnsResolveException(StringDecoder.decode(new byte[]{}));
        }
        catch (RuntimeException ex)
        {
            this.lastError = ex;
        }
        return false;
    }

    /**
     * Returns the platform resolver's name servers as an array. It returns an empty array when
     * there are none or when reading them fails.
     */
    public static String[] loadNameservers()
    {
        try
        {
            if (nameserverCache == null)
            {
		nameserverCache = ResolverConfiguration.open().nameservers();
            }
            if (nameserverCache.size() > 0)
            {
                return nameserverCache.toArray(new String[0]);
            }
        }
        catch (Throwable exception)
        {
            nameserverCache = new ArrayList<>();
        }
        return new String[0];
    }

    public String[] getServers()
    {
        // A null or empty list is replaced by the system list on each call until servers are
        // found. Passing null to setServers therefore falls back to the system servers.
        if ((servers == null) || (servers.length <= 0))
        {
            servers = loadNameservers();
        }
        return servers;
    }

    public void setServers(String[] value)
    {
        servers = value;
    }

    private int port = 53;


    private int timeout = 6000;

    public void setTimeout(int value)
    {
        timeout = value;
    }

    private ArchiveFile response;

    public ArchiveFile getResponse()
    {
        return response;
    }
}
