/*
 * Encodes a byte array as standard Base64 text in ASCII bytes, optionally adding CRLF after every
 * 76 characters. The full output size, padding and separators included, is computed first. Each
 * full 3-byte group then becomes four 6-bit indices looked up in encodeTable, and one or two
 * leftover bytes become a padded last group.
 */
package unnamed;

public class Base64 {
    private static final byte[] lineSeparator = "\r\n".getBytes();
    /**
     * Maps a byte value to its 6-bit Base64 index, with -1 for bytes outside the alphabet; it
     * covers indices 0 to 254.
     */
    private static byte[] decodeTable = new byte[255];
    private static byte []encodeTable = new byte[64];

    public static byte[] encode(byte[] data)
    {
        return encodeWithLineBreaks(data, false);
    }

    /**
     * A null data array throws at data.length. An empty one gives an empty result with no
     * separator, because lineCount stays 0.
     */
    public static byte[] encodeWithLineBreaks(byte[] data, boolean withLineSeparator)
    {
        int bitsInput = data.length << 3;
        // The bit count is a multiple of 8, so remBits can only be 0, 8 or 16, meaning zero, one
        // or two leftover bytes.
        int remBits = bitsInput % 24;

        int blockCount = 0;
        // Each started 24-bit group costs four characters; for example, 4 bytes are 32 bits with
        // remBits 8, which makes two groups and 8 characters.
        if (remBits != 0) {
            int groups = bitsInput / 24 + 1;
            blockCount += groups * 4;
        } else {
            int groups = bitsInput / 24;
            blockCount += 4 * groups;
        }

        int lineCount = 0;
        if (withLineSeparator)
        {
            if (lineSeparator.length == 0) {
                lineCount = 0;
            } else {
                // One separator per started 76-character line; for example, 100 characters give
                // ceil(100/76) = 2 separators and a 104-byte result.
                lineCount = (int)Math.ceil(blockCount / 76.0F);
            }

            blockCount += lineSeparator.length * lineCount;
        }

        byte[] encodedBytes = new byte[blockCount];
        int encodedIndex = 0;
        int lineIndex = 0;
        int lineLength = 76;
        int blockIndex = 0;
        int dataIndex;
        for (dataIndex = 0; dataIndex < bitsInput / 24; ++dataIndex)
        {
            blockIndex = 3 * dataIndex;
            byte byte0 = data[blockIndex];
            byte byte1 = data[(blockIndex + 1)];
            byte byte2 = data[(blockIndex + 2)];

            byte byte1_low = (byte) (byte1 & 0xF);
            byte byte0_low = (byte) (byte0 & 0x3);

            // For negative bytes the arithmetic shift fills with ones; the XOR clears them again.
            byte byte0_high = (byte) (byte0 & 0xFFFFFF80);
            // A nonzero value means the sign bit is set. Example: for 0xFF (-1), -1 >> 2 stays -1,
            // and XOR 0xC0 leaves 0x3F in the low byte, which is index 63.
            if (byte0_high != 0) {
                byte0_high = (byte) (byte0 >> 2 ^ 0xC0);
            } else {
                byte0_high = (byte) (byte0 >> 2);
            }

            byte byte1_high = (byte) (byte1 & 0xFFFFFF80);
            if (byte1_high != 0) {
                byte1_high = (byte) (byte1 >> 4 ^ 0xF0);
            } else {
                byte1_high = (byte) (byte1 >> 4);
            }

            byte byte2_high = (byte) (byte2 & 0xFFFFFF80);
            if (byte2_high != 0) {
                byte2_high = (byte) (byte2 >> 6 ^ 0xFC);
            } else {
                byte2_high = (byte) (byte2 >> 6);
            }

            // Worked example: bytes 0x4D 0x61 0x6E give indices 19, 16|6 = 22, 4|1 = 5 and 46.
            encodedBytes[encodedIndex] = encodeTable[byte0_high];
            encodedBytes[(encodedIndex + 1)] = encodeTable[(byte0_low << 4 | byte1_high)];
            encodedBytes[(encodedIndex + 2)] = encodeTable[(byte1_low << 2 | byte2_high)];
            encodedBytes[(encodedIndex + 3)] = encodeTable[(byte2 & 0x3F)];

            encodedIndex += 4;
            // Insert a line separator after every 76 output characters.
            if ((withLineSeparator) && (encodedIndex == lineLength))
            {
                System.arraycopy(lineSeparator, 0, encodedBytes, encodedIndex, lineSeparator.length);
                lineIndex++;
                // The next threshold counts text and separators already written; after the first
                // line it is 76 * 2 + 2 * 1 = 154.
                lineLength = 76 * (lineIndex + 1) + lineSeparator.length * lineIndex;
                encodedIndex += lineSeparator.length;
            }
        }

        // Turns the count of full groups into the offset of the first leftover byte.
        dataIndex = 3 * dataIndex;
        // One leftover byte gives two characters, the second holding its low two bits followed by
        // zero bits, then two '=' signs.
        if (remBits == 8)
        {
            byte byte0 = data[dataIndex];
            byte byte0_low = (byte) (byte0 & 0x3);
            byte byte0_high = (byte) (byte0 & 0xFFFFFF80);
            if (byte0_high != 0) {
                byte0_high = (byte) (byte0 >> 2 ^ 0xC0);
            } else {
                byte0_high = (byte) (byte0 >> 2);
            }

            encodedBytes[encodedIndex] = encodeTable[byte0_high];
            encodedBytes[(encodedIndex + 1)] = encodeTable[(byte0_low << 4)];
            encodedBytes[(encodedIndex + 2)] = '=';
            encodedIndex += 3;
            encodedBytes[encodedIndex] = '=';
        }
        else if (remBits == 16)
        {
            byte byte0 = data[dataIndex];
            dataIndex++;
            byte byte1 = data[dataIndex];
            byte byte1_low = (byte) (byte1 & 0xF);
            byte byte0_low = (byte) (byte0 & 0x3);

            byte byte0_high = (byte) (byte0 & 0xFFFFFF80);
            if (byte0_high != 0) {
                byte0 = (byte) (byte0 >> 2 ^ 0xC0);
            } else {
                byte0 = (byte) (byte0 >> 2);
            }

            byte byte1_high = (byte) (byte1 & 0xFFFFFF80);
            if (byte1_high != 0) {
                byte1_high = (byte) (byte1 >> 4 ^ 0xF0);
            } else {
                byte1_high = (byte) (byte1 >> 4);
            }
            encodedBytes[encodedIndex] = encodeTable[byte0];
            encodedBytes[(encodedIndex + 1)] = encodeTable[(byte1_high | byte0_low << 4)];
            encodedBytes[(encodedIndex + 2)] = encodeTable[(byte1_low << 2)];
            encodedIndex += 3;
            encodedBytes[encodedIndex] = '=';
        }

        // The loop writes a separator only when a line reaches exactly 76 characters, so a shorter
        // last line gets its separator in the reserved final slots. For 57 input bytes the loop
        // already placed it, lineIndex equals lineCount 1, and nothing is copied.
        if ((withLineSeparator) && (lineIndex < lineCount)) {
            System.arraycopy(lineSeparator, 0, encodedBytes, blockCount - lineSeparator.length, lineSeparator.length);
        }

        return encodedBytes;
    }

    /**
     * Runs once at class load, before any encode call. The loops map 'A'-'Z' to 0-25, 'a'-'z' to
     * 26-51 and '0'-'9' to 52-61, with '+' as 62 and '/' as 63, in both directions.
     */
    static
    {
        for (int i = 0; i < 255; ++i) {
            decodeTable[i] = -1;
        }
        for (int i2 = 90; i2 >= 65; --i2) {
            decodeTable[i2] = (byte) (i2 - 65);
        }

        for (int i1 = 122; i1 >= 97; --i1) {
            decodeTable[i1] = (byte) (i1 - 97 + 26);
        }

        for (int n = 57; n >= 48; --n) {
            decodeTable[n] = (byte) (n - 48 + 52);
        }

        decodeTable[43] = 62;
        decodeTable[47] = 63;



        for (int k = 0; k <= 25; ++k) {
            encodeTable[k] = (byte) (65 + k);
        }

        for (int i = 0 + 26; i <= 51; ++i) {
            encodeTable[i] = (byte) (97 + (i - 26));
        }

        for (int i = 52; i <= 61; ++i) {
            encodeTable[i] = (byte) (48 + (i - 52));
        }

        encodeTable[62] = 43;
        encodeTable[63] = 47;
    }
}
