/*
 * Encodes a byte array as Base64 text using its own 64-character table (lowercase first, then
 * uppercase, digits, '+' and '/'), with '=' padding and an optional newline after every 76
 * characters. A static initializer fills the encode and decode tables before first use. encode
 * sizes the output once, writes four characters per three input bytes, then handles the one- or
 * two-byte tail and the last separator.
 */
package cn.zenbedex.android.bugly.codec;

public class Base64
{
    public static byte[] encode(byte[] data)
    {
        // Without line breaks the output is a single unbroken line.
        return encode(data, false);
    }

    public static byte[] encode(byte[] data, boolean lineBreaks)
    {
        int n = 0;
        // remainder is 0, 8 or 16 bits left over after whole 3-byte groups, so n becomes 4 *
        // ceil(length / 3); e.g. 10 bytes give 3 groups plus one padded group, 16 characters, and
        // empty input gives 0.
        int remainder = 8 * data.length % 24;
        int fullGroups = 8 * data.length / 24;
        if (remainder != 0){
            n = 4 * (fullGroups + 1);
        }
        else{
            n = 4 * fullGroups;
        }
        int i = 0;
        if (lineBreaks){
            if (lineSeparator().length == 0){
                i = 0;
            }
            else{
                // One separator per started 76-character line, including a final partial one; e.g.
                // 100 bytes give n = 136, two separators, 138 bytes in all.
                i = (int)Math.ceil(n / 76.0F);
            }

            n += i * lineSeparator().length;
        }

        byte[] databytes = new byte[n];
        int j = 0;
        int k = 0;
        int lines = 0;
        // a line separator follows every 76 output characters
        int m = 76;
        for (j = 0 ; j < fullGroups ; j++){
            int src = j * 3;
            byte bt1 = data[src];
            byte bt2 = data[(src + 1)];
            byte bt3 = data[(src + 2)];
            // Splits the 24 bits of three bytes into four 6-bit indexes; the mask after each shift
            // discards the sign extension of negative bytes.
            byte bt4 = (byte)(bt2 & 0xF);
            byte bt5 = (byte)(bt1 & 0x3);
            byte bt6 = (byte)(bt1 >> 2 & 0x3F);
            byte bt7 = (byte)(bt2 >> 4 & 0xF);
            byte bt8 = (byte)(bt3 >> 6 & 0x3);
            byte bt9 = (byte)(bt3 & 0x3F);
            databytes[k] = ENCODE_TABLE[bt6];
            databytes[(k + 1)] = ENCODE_TABLE[(bt5 << 4 | bt7)];
            databytes[(k + 2)] = ENCODE_TABLE[(bt4 << 2 | bt8)];
            databytes[(k + 3)] = ENCODE_TABLE[bt9];
            k += 4;
            // k lands exactly on m because 76 is a multiple of 4.
            if ((lineBreaks) && (k == m))
            {
                System.arraycopy(lineSeparator(), 0, databytes, k, lineSeparator().length);
                lines++;
                k += lineSeparator().length;
                // The next break position skips the separators already written; with a one-byte
                // separator the second break falls at 153.
                m = (lines + 1) * 76 + lineSeparator().length * lines;
            }
        }

        byte bt;byte b1;byte b2;byte b3;byte b4;byte b5;
        int tail = j * 3;
        // One leftover byte gives two characters from its 8 bits, then two '=' (61) pads.
        if (remainder == 8)
        {
            b1 = data[tail];
            b2 = (byte)(b1 & 0x3);
            b3 = (byte)(b1 >> 2 & 0x3F);
            databytes[k] = ENCODE_TABLE[b3];
            databytes[(k + 1)] = ENCODE_TABLE[(b2 << 4)];
            databytes[(k + 2)] = 61;
            databytes[(k + 3)] = 61;
        }
        else if (remainder == 16)
        {
            // Two leftover bytes give three characters from their 16 bits, then one '=' pad.
            b1 = data[tail];
            bt = data[(tail + 1)];
            b3 = (byte)(bt & 0xF);
            b2 = (byte)(b1 & 0x3);
            b4 = (byte)(b1 >> 2 & 0x3F);
            b5 = (byte)(bt >> 4 & 0xF);
            databytes[k] = ENCODE_TABLE[b4];
            databytes[(k + 1)] = ENCODE_TABLE[(b5 | b2 << 4)];
            databytes[(k + 2)] = ENCODE_TABLE[(b3 << 2)];
            databytes[(k + 3)] = 61;
        }
        // A final partial line still gets its counted separator in the last slot of the array,
        // while a full last line already received one in the loop.
        if ((lineBreaks) && (lines < i))
        {
            System.arraycopy(lineSeparator(), 0, databytes, n - lineSeparator().length, lineSeparator().length);
        }
        return databytes;
    }

    /**
     * Returns the UTF-8 bytes of a newline, built again on every call.
     */
    private static byte[] lineSeparator()
    {
        byte[] separator = null;
        try
        {
            separator = "\n".getBytes("utf-8");
        }
        catch (Throwable ignored)
        {
        }
        return separator;
    }

    
    /**
     * Maps a character code to its 6-bit value, or -1 for characters outside the alphabet.
     */
    private static byte[] DECODE_TABLE = new byte[256];
    /**
     * Maps each 6-bit value 0..63 to the ASCII code of its output character.
     */
    private static byte[] ENCODE_TABLE = new byte[64];

    // Custom alphabet: 'p'/'q' and 'I'/'J' swap places compared to standard Base64
    static
    {
        int i;
        for (i = 0; i < 255; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 97; i <= 122; i++) {
            DECODE_TABLE[i] = ((byte)(i - 97));
        }
        DECODE_TABLE[112] = ((byte)16);
        DECODE_TABLE[113] = ((byte)15);
        for (i = 65; i <= 90; i++) {
            DECODE_TABLE[i] = ((byte)(i - 65 + 26));
        }
        DECODE_TABLE[73] = ((byte)35);
        DECODE_TABLE[74] = ((byte)34);
        for (i = 48; i <= 57; i++) {
            DECODE_TABLE[i] = ((byte)(i - 48 + 52));
        }
        DECODE_TABLE[43] = ((byte)62);

        DECODE_TABLE[47] = ((byte)63);

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = ((byte)(i + 97));
        }
        ENCODE_TABLE[15] = ((byte)113);
        ENCODE_TABLE[16] = ((byte)112);
        // i carries over from the lowercase loop at 26, so indexes 26..51 get 'A'..'Z' while j
        // counts letters.
        for (int j = 0; i <= 51; j++){
            ENCODE_TABLE[i] = ((byte)(j + 65));
        	i++;
        }
        
        ENCODE_TABLE[34] = ((byte)74);
        ENCODE_TABLE[35] = ((byte)73);
        for (int k = 0; i <= 61; k++){
            ENCODE_TABLE[i] = ((byte)(k + 48));
            i++;
        }
        
        ENCODE_TABLE[62] = ((byte)43);
        ENCODE_TABLE[63] = ((byte)47);
    }
}
