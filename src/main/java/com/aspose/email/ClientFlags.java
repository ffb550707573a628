/*
 * Reads a signed XML license-style document, checks it and records whether the process or the
 * current thread holds a validated instance. loadFrom opens a file (directly or beside one of two
 * classes) and hands the stream to loadStream, which calls readFlags under a shared lock;
 * readFlags parses and signature-checks the document through parseDocument, then applies product,
 * algorithm and date checks before marking the instance validated. The result is stored in the
 * static current field, which isActive and isLicensed read, after first looking for a per-thread
 * instance in the instances map. loadKnownValues lazily fills a shared list of rejected product
 * values from a signed bundled resource.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.io.PathParser;
import com.aspose.email.internal.platform.PlatformHelper;
import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.core.StringUtil;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the parsed fields of one document plus the static state shared by every load and status
 * query.
 */
class ClientFlags {
    /**
     * Serializes readFlags so that parsing, the counter reset and the shared date format are not
     * used by two loads at once.
     */
    private static Object lockObject = new Object();
    private String[] algorithms;
    private int mode;
    private String product;
    private DateTime expiryDate = new DateTime();
    private DateTime releaseDate = new DateTime();
    /**
     * Stays 0 until readFlags passes every check, then becomes 1; the status methods treat any
     * nonzero value as validated.
     */
    private int validated = 0;
    /**
     * Per-thread instances keyed by ThreadLocalId; when the calling thread has an entry, it
     * overrides current in the status methods. Access is synchronized on the map itself.
     */
    private static Dictionary<Integer, ClientFlags> instances = new Dictionary<Integer, ClientFlags>();
    /**
     * Process-wide result of the last load; loadStream may set it to null when readFlags returns
     * null.
     */
    private static ClientFlags current;
    /**
     * Product values that cause rejection; filled once by loadKnownValues and then only read.
     */
    private static ArrayList knownValues = new ArrayList();
    private static final String prefix = StringDecoder.decode(new byte[]{});
    /**
     * Pairs used by mapAlias: an algorithm entry equal to a pair's address is replaced by that
     * pair's displayName.
     */
    private static AddressPair[] mappings = {new AddressPair(StringUtil.concat(new String[]{prefix,
            StringDecoder.decode(new byte[]{})}),
            StringUtil.concat(new String[]{})),
            new AddressPair(StringUtil.concat(new String[]{}),
            StringUtil.concat(new String[]{})),
            new AddressPair(StringUtil.concat(new String[]{}),
            StringUtil.concat(new String[]{prefix, StringDecoder.decode(new byte[]{})})),
            new AddressPair(StringUtil.concat(new String[]{}),
            StringUtil.concat(new String[]{})),
            new AddressPair(StringUtil.concat(new String[]{}),
            StringUtil.concat(new String[]{}))};

    /**
     * When source equals the decoded sentinel, makes this instance current without reading
     * anything, so its validated flag stays as it was; otherwise opens and loads the named source.
     */
    void loadFrom(String source, Class writerClass) {
        // Opaque guard blocks: the decoded values are never used.
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String guard;
        switch (0) {
            case 0:
                guard = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                guard = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (!StringUtil.areEqual(source, StringDecoder.decode(new byte[0]))) {
            Stream stream = null;
            // The finally block disposes the stream even when openStream succeeded but validation
            // threw.
            try {
                stream = openStream(source, writerClass);
                loadStream(stream);
            }
            finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } else current = this;

        String guardCopy = guard;
    }

    /**
     * Parses ConstantStrings.buildDate in readFlags; it is only used inside the lockObject block
     * there, since a SimpleDateFormat keeps internal state while parsing.
     */
    private static final SimpleDateFormat timestampFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));

    /**
     * Fills the given flags from the stream and returns them validated, returns null when the
     * counter is positive, or throws InvalidOperationException at the first failed check.
     */
    static ClientFlags readFlags(Stream stream, ClientFlags flags) {
        // Opaque guard blocks: the decoded values are never used.
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String nsFlags;
        switch (0) {
            case 0:
                nsFlags = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                nsFlags = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        synchronized (lockObject) {
            // The counter is reset here and read again after parsing and the product check; any
            // positive value makes this method return null, which loadStream then stores as
            // current, so the status methods report 0.
            CounterState.reset();
            XmlDocument doc = new XmlDocument();

            doc.load(stream);
            flags.parseDocument(doc);

            // The rejected-value list is loaded on first use only; loadKnownValues throws if its
            // resource is missing.
            if (knownValues.size() == 0) ClientFlags.loadKnownValues();

            // A product equal to any rejected value fails the load even when the signature was
            // valid.
            for (int i = 0; i < knownValues.size(); i++) {
                if (StringUtil.areEqual((String) knownValues.get_Item(i), flags.product)) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }

            if (CounterState.getCounter() > 0) {
                return null;
            }

            // At least one algorithm entry, after alias mapping, must equal one of the accepted
            // names, one of which is ConstantStrings.productName; the loop stops at the first
            // match.
            boolean legacyFlagFound = false;
            for (int i = 0; i < flags.algorithms.length; i++) {
                if (StringUtil.areEqual(flags.algorithms[i], StringDecoder.decode(new byte[]{}))
                    || StringUtil.areEqual(flags.algorithms[i], ConstantStrings.productName)
                    || StringUtil.areEqual(flags.algorithms[i], StringDecoder.decode(new byte[]{}))) {
                    legacyFlagFound = true;
                    break;
                }
                if (StringUtil.areEqual(flags.algorithms[i], StringUtil.concat(new String[]{}))
                    || StringUtil.areEqual(flags.algorithms[i], StringDecoder.decode(new byte[]{}))
                    || StringUtil.areEqual(flags.algorithms[i], StringDecoder.decode(new byte[]{}))
                    || StringUtil.areEqual(flags.algorithms[i], StringDecoder.decode(new byte[]{}))
                    || StringUtil.areEqual(flags.algorithms[i], StringDecoder.decode(new byte[]{}))) {
                    legacyFlagFound = true;
                    break;
                }
            }
            if (!legacyFlagFound) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // A build date that cannot be parsed is reported as InvalidOperationException rather
            // than ParseException.
            DateTime theDate;
            try {
                theDate = DateTime.fromJava(ClientFlags.timestampFormat.parse(ConstantStrings.buildDate));
            } catch (ParseException ex) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }

            // Fails when the build date is later than expiryDate; because getDate yields
            // DateTime.MaxValue for a missing or unparsable value, an absent expiry never fails
            // here.
            if (DateTime.op_GreaterThan(theDate, flags.expiryDate)) {
                throw new InvalidOperationException(StringUtil.format(StringUtil.concat(new String[]{}), new Object[]{flags.expiryDate.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture()), theDate.toString(StringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture())}));
            }
            // Compares the current time against releaseDate, so a past releaseDate rejects the
            // document at load time.
            if (DateTime.op_GreaterThan(DateTime.getNow(), flags.releaseDate)) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            // Set only after every check has passed, which is what the status methods test.
            flags.validated = 1;
            String nsFlagsCopy = nsFlags;
            return flags;
        }
    }

    /**
     * Assigns whatever readFlags returns to current, including null, so a load that returns null
     * clears any earlier validated instance.
     */
    void loadStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ClientFlags logger = ClientFlags.readFlags(stream, this);
        current = logger;
    }

    /**
     * Returns 1 when the thread's instance (or, failing that, current) exists and is validated,
     * otherwise 0.
     */
    static int isActive() {
        // Opaque guard blocks: the decoded values are never used.
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String guard;
        switch (0) {
            case 0:
                guard = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                guard = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ClientFlags counter = current;
        int key = ThreadLocalId.currentThreadId();

        synchronized (instances) {
            if (instances.containsKey(key)) counter = instances.get_Item(key);
        }
        // Example: current validated and no thread entry gives unlicensed 0, so the method returns
        // 1; a null instance gives unlicensed 1 and a result of 0.
        int unlicensed = counter != null && counter.validated != 0 ? 0 : 1;
        String guardCopy = guard;
        return unlicensed != 0 ? 0 : 1;
    }

    /**
     * getMode and getFlags delegate to isActive; getStatus, getState and getLicenseState delegate
     * to isLicensed, whose body is the same, so all five report the same value.
     */
    static int getMode() { return isActive(); }

    static int getFlags() { return isActive(); }

    static int getStatus() { return isLicensed(); }

    static int getState() { return isLicensed(); }

    static int getLicenseState() { return isLicensed(); }

    static int isLicensed() {
        // Opaque guard blocks: the decoded values are never used.
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String guard;
        switch (0) {
            case 0:
                guard = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                guard = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        ClientFlags counter = current;
        int key = ThreadLocalId.currentThreadId();

        synchronized (instances) {
            if (instances.containsKey(key)) counter = instances.get_Item(key);
        }
        int unlicensed = counter != null && counter.validated != 0 ? 0 : 1;
        String guardCopy = guard;
        return unlicensed != 0 ? 0 : 1;
    }

    /**
     * Takes the body and signature elements of the root and verifies the signature before reading
     * any field, so a document whose body fails verification leaves algorithms, mode, product and
     * the dates unchanged.
     */
    void parseDocument(XmlDocument doc) {
        XmlElement root = doc.getDocumentElement();

        XmlElement body = getChild(root, StringDecoder.decode(new byte[]{}));
        XmlElement signature = getChild(root, StringDecoder.decode(new byte[]{}));
        verifySignature(body, signature);

        // Every algorithm element's text is passed through mapAlias before storing, so the checks
        // in readFlags see mapped names.
        XmlNodeList algorithmNodes = getChild(body, StringDecoder.decode(new byte[]{})).getElementsByTagName(StringDecoder.decode(new byte[]{}));
        algorithms = new String[algorithmNodes.getCount()];

        for (int i = 0; i < algorithmNodes.getCount(); i++) {
            String alias = algorithmNodes.item(i).getInnerText();
            algorithms[i] = ClientFlags.mapAlias(alias);
        }

        // Only two type values are accepted, mapped to mode 0 and 1; any other value, including a
        // missing element, throws.
        String type = getText(body, StringDecoder.decode(new byte[]{}));
        if (StringUtil.areEqual(type, StringDecoder.decode(new byte[]{}))) {
            this.mode = 0;
        } else if (StringUtil.areEqual(type, StringDecoder.decode(new byte[]{}))) {
            this.mode = 1;
        } else {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        product = getText(body, StringDecoder.decode(new byte[]{}));
        // CloneTo copies each parsed date into the existing field objects instead of replacing
        // them.
        getDate(body, StringDecoder.decode(new byte[]{}))
                .CloneTo(expiryDate);
        getDate(body, StringDecoder.decode(new byte[]{}))
                .CloneTo(releaseDate);
    }

    /**
     * Linear search; the first matching pair wins, and an alias with no pair is returned
     * unchanged.
     */
    private static String mapAlias(String alias) {
        for (int i = 0; i < mappings.length; i++) {
            if (StringUtil.areEqual(alias, mappings[i].address)) {
                return mappings[i].displayName;
            }
        }

        return alias;
    }

    /**
     * Verifies the UTF-8 bytes of the body's outer XML against the Base64 signature text using an
     * embedded public key; a missing node is replaced by the decoded fallback string.
     */
    private static void verifySignature(XmlNode body, XmlNode signature) {
        // Opaque guard blocks: the decoded values are never used.
        switch (0) {
            case 0: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            case 1: {
                StringDecoder.decode(new byte[]{});
                break;
            }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String guard;
        switch (0) {
            case 0:
                guard = StringDecoder.decode(new byte[]{});
                break;
            case 1:
                guard = StringDecoder.decode(new byte[]{});
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        String data = body != null ? body.getOuterXml() : StringDecoder.decode(new byte[0]);
        byte[] message = Encoding.getUtf8().getBytes(data);
        String encoded = signature != null ? signature.getInnerText() : StringDecoder.decode(new byte[0]);
        byte[] sig = Convert.fromBase64String(encoded);
        String pubKey = StringDecoder.decode(new byte[]{});
        String provider = StringDecoder.decode(new byte[]{});
        try {
            Signature sig2 = Signature.getInstance(StringDecoder.decode(new byte[]{}));
            sig2.initVerify(PlatformHelper.createPublicKey(pubKey, provider));
            sig2.update(message);
            boolean isValid = sig2.verify(sig);
            if (!isValid) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        } catch (InvalidOperationException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}) + e.getMessage());
        }
        String guardCopy = guard;
    }

    /**
     * Tries the name as given, then relative to the location of License, then relative to
     * writerClass; the first existing file is opened, otherwise FileNotFoundException names the
     * source.
     */
    private static Stream openStream(String name, Class writerClass) {
        String path = name;
        if (FileUtil.exists(path)) {
            return FileUtil.openRead(path);
        }
        path = resolvePath(name, License.class);
        if (FileUtil.exists(path)) {
            return FileUtil.openRead(path);
        }
        path = resolvePath(name, writerClass);
        if (FileUtil.exists(path)) {
            return FileUtil.openRead(path);
        }
        throw new FileNotFoundException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
    }

    /**
     * Combines the directory reported for the class by PlatformHelper.getLocation with the given
     * path.
     */
    static String resolvePath(String path, Class scope) {
        return PathParser.combine(PlatformHelper.getLocation(scope), path);
    }

    /**
     * Reads the bundled resource, checks its signature in the same way as a loaded document, and
     * appends the text of every matching element to knownValues.
     */
    static void loadKnownValues() {
        InputStream flagsStream = License.class.getResourceAsStream(ResourcePaths.getKnownValuesPath());
        if (flagsStream == null) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        Stream flagsArchive = Stream.fromJava(flagsStream);
        try {
            XmlDocument doc = new XmlDocument();

            doc.load(flagsArchive);

            XmlElement root = doc.getDocumentElement();

            XmlElement body = getChild(root, StringDecoder.decode(new byte[]{}));
            XmlElement signature = getChild(root, StringDecoder.decode(new byte[]{}));
            ClientFlags.verifySignature(body, signature);

            // Checked again inside the sync root because a caller outside lockObject could load at
            // the same time; without the second check both could append and duplicate the list.
            if (ClientFlags.knownValues.size() == 0) {
                synchronized (ClientFlags.knownValues.getSyncRoot()) {
                    if (ClientFlags.knownValues.size() == 0) {
                        XmlNodeList metered = body.getElementsByTagName(StringDecoder.decode(new byte[]{}));
                        for (int i = 0; i < metered.getCount(); i++) {
                            ClientFlags.knownValues.addItem(metered.item(i).getInnerText());
                        }
                    }
                }
            }
        } finally {
            // The archive is closed even when signature checking throws.
            flagsArchive.close();
        }
    }

    /**
     * A missing child yields the decoded fallback string instead of null.
     */
    private static String getText(XmlElement node, String name) {
        XmlElement child = getChild(node, name);
        String result = child != null ? child.getInnerText() : StringDecoder.decode(new byte[0]);
        return result;
    }

    /**
     * Shared format used by getDate for the expiry and release fields.
     */
    private static final SimpleDateFormat expiryFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));

    /**
     * Text equal to the fallback that getText returns for a missing element, or text that fails to
     * parse, yields DateTime.MaxValue, which never fails the date comparisons in readFlags.
     */
    private static DateTime getDate(XmlElement node, String name) {
        DateTime result;
        String text = getText(node, name);
        if (!StringUtil.areEqual(text, StringDecoder.decode(new byte[0]))) {
            try {
                Date parsedExpiry = expiryFormat.parse(text);
                result = DateTime.fromJava(parsedExpiry);
            } catch (ParseException ex) {
                result = DateTime.MaxValue.Clone();
            }
        } else {
            result = DateTime.MaxValue.Clone();
        }
        return result;
    }

    /**
     * getElementsByTagName searches all descendants, so the first element with that name at any
     * depth is returned; null when none exists.
     */
    private static XmlElement getChild(XmlElement root, String name) {
        XmlNodeList children = root.getElementsByTagName(name);
        XmlElement result = null;

        if (children.getCount() > 0) {
            result = (XmlElement) children.item(0);
        }
        return result;
    }
}
