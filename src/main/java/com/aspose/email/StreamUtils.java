package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * 流工具类
 */
class StreamUtils {

    /**
     * 执行上取整除法
     * @param numerator 分子
     * @param denominator 分母
     * @return 上取整结果
     */
    public static int divideCeil(long numerator, int denominator) {
        // 除法运算
        long result = numerator / denominator;
        // 当余数不为0时，结果加1
        if ((numerator % denominator) != 0)
            result += 1;

        return (int)result;
    }

    /**
     * 计算大于或等于value且是blocksize的倍数的最小值
     * @param value 要处理的值
     * @param blockSize 块大小
     * @return 处理后的值
     */
    public static int roundUp(long value, int blockSize) {
        // roundUp(value, blockSize) is the smallest value >= value that is a multiple of blockSize

        return blockSize * divideCeil(value, blockSize);
    }

    /**
     * 在需要时扩展流长度，并将位置调整为下一个边界
     * @param stream 要处理的流
     * @param numberOfBytes 块大小
     */
    public static void alignStream(Stream stream, int numberOfBytes) {
        int nextPositionNeeded = StreamUtils.roundUp(stream.getPosition(), numberOfBytes);
        // 使流长度至少达到下一个边界
        if (stream.getLength() < nextPositionNeeded) {
            stream.setLength(nextPositionNeeded);
        }
        stream.setPosition(nextPositionNeeded);
    }

    /**
     * 将源流复制到目标流
     * @param source 源流
     * @param destination 目标流
     */
    public static void copyStream(Stream source, Stream destination) {
        if (source == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (destination == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // 创建缓冲区，一次复制4096字节
        byte[] buffer = new byte[4096];
        while (true) {
            // 读取数据
            int readNumber = source.read(buffer, 0, buffer.length);

            if (readNumber == 0) {
                // If readNumber == 0 then we've read everything from sourceStream
                break;
            }

            // 写入到目标流
            destination.write(buffer, 0, readNumber);
        }
    }

    /**
     * A copy of the whole content of a seekable stream in memory, positioned at its start; the
     * source keeps its position. Null for null.
     */
    public static Stream cloneStream(Stream source) {
        if (source == null) {
            return null;
        }
        long position = source.getPosition();
        source.setPosition(0);
        MemoryStream copy = new MemoryStream();
        copyStream(source, copy);
        source.setPosition(position);
        copy.setPosition(0);
        return copy;
    }

    /**
     * 判断字符串是否不为空
     * @param str 要检查的字符串
     * @return 如果字符串不为空返回true，否则返回false
     */
    public static boolean isNotEmpty(String str) {
        return str != null
                && !StringDecoder.decode(new byte[0]).equals(str);
    }
}
