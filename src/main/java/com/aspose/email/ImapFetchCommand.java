/*
 * Builds one IMAP command over a set of message numbers in a folder and keeps one value extracted
 * from the server's reply. The constructor chosen decides the number form: a list of ids, one
 * number, or a start-to-end range. getArgument renders that form followed by the encoded folder
 * name. onFinish inspects the last response and stores the match that getResult returns.
 */
package com.aspose.email;

import com.aspose.email.internal.core.StringFormatter;
import com.aspose.email.internal.format.ValueFormatter;
import com.aspose.email.internal.regex.MatchResult;
import com.aspose.email.internal.regex.StringSplitter;
import com.aspose.email.internal.text.StringAccumulator;

/**
 * 处理针对消息编号和文件夹的IMAP命令
 */
class ImapFetchCommand extends ImapCommand {

    /**
     * 序列编号或起始消息号
     */
    private volatile Iterable<Integer> sequenceIds;
    private volatile int startNumber;

    /**
     * 结束消息编号
     */
    private volatile int endNumber;

    /**
     * 文件夹名称
     */
    private volatile String folder;

    /**
     * 响应内容
     */
    private String result;

    /**
     * 构造函数
     * @param session Imap 会话
     * @param startNumber 开始消息编号
     * @param folder 文件夹名称
     */
    public ImapFetchCommand(ImapSession session, int startNumber,
            String folder) {

        // Leaves endNumber at 0 and sequenceIds null, so getArgument writes just this number when
        // it is positive.
        super(StringDecoder.decode(new byte[]{}), session);
        this.startNumber = startNumber;
        this.folder = folder;
    }

    /**
     * 构造函数
     * @param session Imap 会话
     * @param sequenceIds 序列编号
     * @param folder 文件夹名称
     */
    public ImapFetchCommand(ImapSession session, Iterable<Integer> sequenceIds,
            String folder) {

        super(StringDecoder.decode(new byte[]{}), session);
        this.sequenceIds = sequenceIds;
        this.folder = folder;
    }

    /**
     * 构造函数
     * @param session Imap 会话
     * @param startNumber 开始消息编号
     * @param endNumber 结束消息编号
     * @param folder 文件夹名称
     */
    public ImapFetchCommand(ImapSession session, int startNumber, int endNumber,
            String folder) {

        super(StringDecoder.decode(new byte[]{}), session);
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.folder = folder;
    }

    /**
     * 返回IMAP命令文本
     * @return IMAP命令文本
     */
    @Override
    public String getArgument() {

        // Ids win when present. Otherwise (5, 0) gives the single number 5, while (5, 9), or any
        // start of 0, goes to the range format with both numbers.
        StringAccumulator commandText = new StringAccumulator();

        // 非空序列ID输出序列ID
        if (sequenceIds != null) {

            // Each id after the first is preceded by one decoded separator text, and the first by
            // another, chosen because the accumulator is still empty. An empty iterable leaves
            // only the folder part.
            for (Integer sequenceId : sequenceIds) {

                commandText.append(commandText.length() > 0 ? StringDecoder.decode(new byte[]{})
                                : StringDecoder.decode(new byte[0]))
                        .appendInt(sequenceId);
            }
        } else if (this.startNumber > 0 && this.endNumber <= 0) {

            // 输出单个编号
            commandText.appendInt(this.startNumber);
        } else {

            // 输出范围
            commandText.append(StringFormatter.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{ValueFormatter.format(Integer.valueOf(this.startNumber)),
                            ValueFormatter.format(Integer.valueOf(this.endNumber))}
            ));
        }

        // 添加包含编码后文件夹名的文本
        commandText.appendFormat(StringDecoder.decode(new byte[]{}),
                new Object[]{MailboxNameEncoder.encodeMailboxName(this.folder)});

        return commandText.toString();
    }

    /**
     * 解析响应内容
     */
    @Override
    public void onFinish() {

        // 取最后一个响应
        ImapBodyPart bodyPart = this.getResponses()[this.getResponses().length - 1];

        // 响应失败时抛出异常
        if (bodyPart.getLength() != 0) {
            // A last response with non-zero length is reported as an error that carries that
            // response's text.
            throw new ImapException(
                    "An error has arisen while command is sent.",
                    bodyPart.toString());
        }

        // 设置查询结果
        MatchResult data = StringSplitter.match(
                bodyPart.getFormattedText(),
                StringDecoder.decode(new byte[]{}));

        // Group 1 of the pattern match becomes the result. No match leaves result null, as it is
        // before onFinish runs.
        this.result
                = data.isSuccess() ? data.getGroups().get(1).getValue() : null;
    }

    /**
     * 获取响应内容
     * @return 响应内容
     */
    public String getResult() {
        return this.result;
    }
}
