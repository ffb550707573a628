/*
 * Writes a MIME multipart body to an output stream in order: a one-time prefix, then for each part
 * a boundary line, header lines folded to the line length and a content stream, and finally a
 * closing boundary. Header bytes collect in a ByteBuffer and are flushed to the output, and logged
 * when a logger is set, before content is written straight through the content stream. The
 * inContent, needsBoundary and contentStream fields enforce that sequence: openContent blocks
 * headers until the content stream reports back through endHandler, and the next part then starts
 * with a new boundary.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/**
 * MIME输出实体类，生成流为写入而构建
 */
class MailWriter extends MailWriterBase {

    // 最大行长度，默认为78
    static int DEFAULT_LINE_LENGTH = 78;

    // 字节数组常量
    static byte[] DASHES = new byte[] { 45, 45 };

    // 换行符，默认为"\r\n"
    private byte[] CRLF = { 13, 10 };

    // 边界字符串
    private byte[] boundary;
    // 缓冲区，用于输出数据
    private ByteBuffer buffer;
    // 当前打开的内容流，用于跟踪其状态
    private Stream contentStream;
    // 内容打开标志，用于处理单个内容部件
    private boolean inContent;
    // 最大行长度
    private int lineLength;
    // 内容流关闭时的回调处理程序
    private EventHandler endHandler;
    // 要将数据写入的输出流
    private Stream output;
    // 数据流是否需要边界
    private boolean needsBoundary;
    // 要在第一次写入时输出的前缀
    private String prefix;

    /**
     * 基于用于存储数据的输出流构造数据流
     * @param output 用于存储数据的输出流
     */
    MailWriter(Stream output) {
        this(output, StringDecoder.decode(new byte[0]), null,
                DEFAULT_LINE_LENGTH);
        // With this constructor no boundary line is written before the first part. Later parts
        // still get one after each content stream finishes.
        needsBoundary = false;
    }

    /**
     * 基于用于存储数据的输出流、预定义边界字符串和日志记录器构造数据流
     * @param output 用于存储数据的输出流
     * @param boundary 预定义边界字符串
     * @param logger 日志记录器
     */
    MailWriter(Stream output, String boundary, Logger logger) {
        this(output, boundary, null, DEFAULT_LINE_LENGTH);

        // Field initialisers, including logger = null, run before the delegated constructor's
        // body, so this assignment is not overwritten.
        this.logger = logger;
    }

    /**
     * 基于用于存储数据的输出流、预定义边界字符串、行前缀和行长度构造数据流
     * @param output 用于存储数据的输出流
     * @param boundary 预定义边界字符串
     * @param prefix 要在第一次写入时输出的前缀
     * @param maxLineLength 软数据行长度
     */
    MailWriter(Stream output, String boundary, String prefix, int maxLineLength) {
        if (output == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (boundary == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Folding and the encoders use this limit, so anything under 40 is rejected before any
        // state is set.
        if (maxLineLength < 40) {
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[]{}),
                    maxLineLength,
                    "Maximum line length too small.");
        }
        this.buffer = new ByteBuffer();
        this.output = output;
        this.needsBoundary = true;
        this.lineLength = maxLineLength;

        // One handler serves every content stream. onContentFlushed compares the sender with
        // contentStream to ignore streams that are no longer current.
        this.endHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onContentFlushed(sender, e);
            }
        };

        this.boundary = TextEncoding.getHeaderEncoding().getBytes(boundary);
        this.prefix = prefix;
    }

    /**
     * 写入结束边界，刷新缓冲区并关闭输出流
     */
    @Override
    void open() {
        // 写入结束边界
        buffer.write(CRLF);
        // The closing delimiter is a line break, two dashes, the boundary, two dashes and a line
        // break; after it is flushed, the output stream itself is closed.
        buffer.write(DASHES);
        buffer.write(boundary);
        buffer.write(DASHES);
        buffer.write(CRLF);

        flushBuffer();
        output.close();
    }

    /**
     * 打开一个内容流，该流通过指定方法编码输入字节
     * @param encoding 编码方法
     * @return 输入缓冲区将通过指定方法进行编码的输出流
     */
    Stream openContent(int encoding) {
        if (inContent) {
            throw new InvalidOperationException(
                    "This operation cannot be performed while in content.");
        }
        inContent = true;

        writePreamble();

        buffer.write(CRLF);
        // The line break ends the part's headers. The buffer must be flushed here because the
        // content stream writes straight to output, and unflushed headers would otherwise land
        // after the body.
        flushBuffer();

        Stream result = output;

        // Codes 2, 0 and 1 pick seven-bit, quoted-printable or base64 streams. Any other code,
        // such as the 3 used by getStream, writes bytes unchanged.
        if (encoding == 2) {
            result = new SevenBitStream(result);
        }
        else if (encoding == 0) {
            result = new QuotedPrintableStream(result, lineLength);
        }
        else if (encoding == 1) {
            result = new Base64Stream(result, lineLength);
        }

        // The wrapper carries endHandler, which is how the finished stream reaches
        // onContentFlushed.
        result = new NotifyOnCloseStream(result, endHandler);
        contentStream = result;
        return result;
    }

    /**
     * 启动一个部分，该部分存储输入字节原样
     * @return 输出流
     */
    @Override
    Stream getStream() {
        return openContent(3);
    }

    /**
     * 写入头字段
     * @param name 字段名称
     * @param value 字段值
     */
    @Override
    void addHeader(String name, String value) {
        Assertions.check(name != null);

        if (value == null) {
            value = StringDecoder.decode(new byte[0]);
        }

        if (inContent) {
            throw new InvalidOperationException(
                    "This operation cannot be performed while in content.");
        }

        writePreamble();

        buffer.writeString(name);
        buffer.writeString(StringDecoder.decode(new byte[]{}));
        // The first line already holds the name and separator, so the name length plus the
        // line-break length is reserved from the limit. For "Subject" with CRLF that is 7 + 2 = 9.
        writeFolded(value, name.length() + CRLF.length);
        buffer.write(CRLF);
    }

    /**
     * 从给定的HeaderCollection复制所有头字段
     * @param headers HeaderCollection。
     */
    @Override
    void setHeaders(HeaderCollection headers) {
        Assertions.check(headers != null);

        for (String key : headers) {
            addHeader(key, headers.get_Item(key));
        }
    }

    /**
     * 获取或设置换行字节
     */
    @Override
    byte[] getBytes() {
        return CRLF;
    }
    @Override
    void setBytes(byte[] value) {
        CRLF = value;
    }

    /**
     * 事件处理程序，在内容流关闭时调用
     * @param sender 事件发送者。
     * @param e 事件参数。
     */
    private void onContentFlushed(Object sender, EventArgs e) {
        // Calls from an earlier or foreign stream are ignored so they cannot reset the current
        // part's state.
        if (contentStream != sender) {
            return;
        }
        contentStream.flush();
        contentStream = null;
        // Re-arms the boundary and clears inContent so the next addHeader or openContent starts a
        // new part.
        needsBoundary = true;
        inContent = false;
    }

    /**
     * 写入前缀，并在需要时写入起始边界
     */
    private void writePreamble() {
        // The prefix is written only once, ahead of the first boundary or header.
        if (prefix != null) {
            buffer.writeString(prefix);
            prefix = null;
        }
        if (needsBoundary) {
            buffer.write(CRLF);
            buffer.write(DASHES);
            buffer.write(boundary);
            buffer.write(CRLF);
            needsBoundary = false;
        }
    }

    // 日志记录器
    private Logger logger = null;

    /**
     * 返回日志记录器
     * @return 日志记录器
     */
    @Override
    Logger getLogger() {
        return logger;
    }

    /**
     * 刷新缓冲区
     */
    void flushBuffer() {
        if (buffer.size() > 0) {
            if (logger != null) {
                String loggerString = TextEncoding.getLogEncoding().getString(
                        buffer.getBuffer(), 0, buffer.size());
                logger.write(loggerString);
            }
            // Logging happens before the write, and reset empties the buffer so the same bytes are
            // not sent twice.
            output.write(buffer.getBuffer(), 0, buffer.size());
            buffer.reset();
        }
    }

    /**
     * 以软数据行写入字符串
     * @param text 字符串文本
     * @param firstLineLength 文本长度
     */
    private void writeFolded(String text, int firstLineLength) {
        // 表示单词边界
        int lastWordStart = 0;
        // 表示新行的开始
        int lineStart = 0;
        // 表示文本是否全部为ASCII字符
        boolean ascii = true;

        // The loop runs one step past the end so the final segment is written inside the loop.
        for (int i = 0; i <= text.length(); ++i) {
            // Any character above 127 seen so far sends the remaining tail through writeEncoded.
            // Segments already folded off were written as chars.
            if (i < text.length() && text.charAt(i) > 127) {
                ascii = false;
            }
            // 到达文本末尾
            if (i == text.length()) {
                if ((i - lineStart) > 0) {
                    if (ascii) {
                        buffer.writeChars(text, lineStart, i - lineStart);
                    } else {
                        buffer.writeEncoded(text.substring(lineStart), 0, getBuffer());
                    }
                }
                break;
            }
            else if (text.charAt(i) == ' ' || text.charAt(i) == '\t') {
                // 检查当前行是否已达到最大长度
                if ((i - lineStart) >= (lineLength - firstLineLength)) {
                    // Only the first line carries the reserved allowance; later lines may use the
                    // full lineLength.
                    firstLineLength = 0;

                    // 当前行中还没有单词边界时，在当前位置断开
                    if (lastWordStart == lineStart) {
                        // With no earlier whitespace on this line, the break happens at the
                        // current one instead of emitting an empty line.
                        lastWordStart = i;
                    }
                    buffer.writeChars(text, lineStart, lastWordStart - lineStart);
                    buffer.write(CRLF);
                    lineStart = lastWordStart;
                }
                lastWordStart = i;
            }
        }
    }
}
