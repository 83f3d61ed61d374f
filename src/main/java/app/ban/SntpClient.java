/*
 * Converts between 64-bit NTP timestamps in a byte buffer and Unix milliseconds, and holds the
 * callback and the computed time for one request. TimeCheckTask writes the request timestamp with
 * writeTimestamp, reads the reply fields with readTimestamp and stores the corrected result in
 * time.
 */
package app.ban;

public class SntpClient {
    /**
     * TimeCheckTask casts this to BanChecker.BanCallback, so that is the type a caller must pass
     * in.
     */
    public TimeCallback callback;
    public long time;

    public SntpClient(TimeCallback timeCallback) {
        callback = timeCallback;
    }

    /**
     * Reads four bytes big-endian as an unsigned value. Each byte with its high bit set is turned
     * into 128 to 255, so the byte -1 becomes 255 rather than sign-extending.
     */
    public final long readUInt32(byte[] buffer, int offset) {
        int i = buffer[offset];
        int i2 = buffer[offset + 1];
        int i3 = buffer[offset + 2];
        int i4 = buffer[offset + 3];
        if ((i & 128) == 128) {
            i = (i & 127) + 128;
        }
        if ((i2 & 128) == 128) {
            i2 = (i2 & 127) + 128;
        }
        if ((i3 & 128) == 128) {
            i3 = (i3 & 127) + 128;
        }
        if ((i4 & 128) == 128) {
            i4 = (i4 & 127) + 128;
        }
        return ((long) i4) + (((long) i) << 24) + (((long) i2) << 16) + (((long) i3) << 8);
    }

    // Converts an NTP timestamp (seconds since 1900 plus 32-bit fraction) to milliseconds since 1970
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUInt32(buffer, offset);
        // The low word is a fraction of 2^32, so 2147483648 becomes 500 ms.
        return ((readUInt32(buffer, offset + 4) * 1000) / 4294967296L) + (seconds - 2208988800L) * 1000;
    }

    // Writes milliseconds since 1970 as an NTP timestamp; the last byte is random
    public final void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000;
        // For millis 1500 this gives seconds 1 and fraction 500 * 2^32 / 1000 = 2147483648.
        long fraction = ((millis - (1000 * seconds)) * 4294967296L) / 1000;
        long seconds2 = seconds + 2208988800L;
        buffer[offset] = (byte) (seconds2 >> 24);
        buffer[offset + 1] = (byte) (seconds2 >> 16);
        buffer[offset + 2] = (byte) (seconds2 >> 8);
        buffer[offset + 3] = (byte) (seconds2 >> 0);
        buffer[offset + 4] = (byte) (fraction >> 24);
        buffer[offset + 5] = (byte) (fraction >> 16);
        buffer[offset + 6] = (byte) (fraction >> 8);
        buffer[offset + 7] = (byte) (Math.random() * 255.0d);
    }

    /**
     * It declares no methods; TimeCheckTask reaches results through a cast to
     * BanChecker.BanCallback.
     */
    public interface TimeCallback {
    }
}
