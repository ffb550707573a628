/*
 * Holds string constants decoded once when the class loads and exposes them under role names used
 * by query writing and reading code. Several role names share one value: fieldAttribute and
 * propertyAttribute are both keyword1, operatorAttribute and logicalOperatorAttribute are both
 * keyword5, and conditionElement and groupElement are both keyword9. Code that reads these back
 * cannot tell such a pair apart by its value alone.
 */
package com.aspose.email;

class ImapKeywords
{
    static final String keyword1 = StringDecoder.decode(new byte[]{});
    static final String keyword2 = StringDecoder.decode(new byte[]{});
    static final String keyword3 = StringDecoder.decode(new byte[]{});
    static final String keyword4 = StringDecoder.decode(new byte[]{});
    static final String keyword5 = StringDecoder.decode(new byte[]{});
    static final String keyword6 = StringDecoder.decode(new byte[]{});
    static final String keyword7 = StringDecoder.decode(new byte[]{});
    static final String keyword8 = StringDecoder.decode(new byte[]{});
    static final String keyword9 = StringDecoder.decode(new byte[]{});

    // The names the query writer (MailQuery) and its readers (ExchangeClient.buildFilter/buildComparison,
    // Pop3Client, ImapClient, MessageInfo, ByteArrays) use for the constants above.
    static final String fieldAttribute = keyword1;
    static final String propertyAttribute = keyword1;
    static final String conditionAttribute = keyword2;
    static final String ignoreCaseAttribute = keyword3;
    static final String valueAttribute = keyword4;
    static final String operatorAttribute = keyword5;
    static final String logicalOperatorAttribute = keyword5;
    static final String andValue = keyword6;
    static final String orValue = keyword7;
    static final String rootElement = keyword8;
    static final String conditionElement = keyword9;
    static final String groupElement = keyword9;
    /**
     * These two are decoded separately and have no keyword alias.
     */
    static final String charsetAttribute = StringDecoder.decode(new byte[]{});
    static final String optionsAttribute = StringDecoder.decode(new byte[]{});
}
