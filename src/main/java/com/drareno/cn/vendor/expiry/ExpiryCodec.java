/*
 * Prefixes byte or string payloads with a plain-text expiry header and later reads it back.
 * withHeader writes the creation time in milliseconds, zero-padded to 13 digits, then a dash, the
 * lifetime in seconds and a space. isExpired compares that header with the current clock, and
 * stripHeader removes it. Data without a recognizable header counts as not expired and is returned
 * unchanged by stripHeader.
 */
package com.drareno.cn.vendor.expiry;

class ExpiryCodec {

    static boolean isExpired(String data) {
        // Converts with the platform default charset; the header itself is only ASCII digits, a
        // dash and a space.
        return isExpired(data.getBytes());
    }

    static boolean isExpired(byte[] data) {
        String[] timeList = splitHeader(data);
        if (timeList != null && timeList.length == 2) {
            String timeString = timeList[0];
            while (timeString.startsWith("0")) {
                timeString = timeString.substring(1, timeString.length());
            }
            long timeTag = Long.valueOf(timeString);
            long timeOut = Long.valueOf(timeList[1]);
            long now = System.currentTimeMillis();
            // Data counts as expired once the clock passes creation time plus lifetime; for
            // example, header 1000000000000-60 expires after 1000000060000.
            if (now > timeTag + timeOut * 1000) {
                return true;
            }
        }
        return false;
    }

    static byte[] withHeader(int expiry, byte[] data) {
        byte[] header = makeHeader(expiry).getBytes();
        byte[] result = new byte[header.length + data.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(data, 0, result, header.length, data.length);
        return result;
    }

    static String stripHeader(String data) {
        String result = data;
        if (data != null && hasHeader(data.getBytes())) {
            // Drops everything up to and including the first space, which hasHeader guarantees
            // ends the header.
            result = data.substring(data.indexOf(' ') + 1, data.length());
        }
        return result;
    }

    static byte[] stripHeader(byte[] data) {
        byte[] result = data;
        if (hasHeader(data)) {
            result = subBytes(data, indexOfByte(data, ' ') + 1, data.length);
        }
        return result;
    }

    // 头部格式: 13位时间戳 + "-" + 有效秒数 + " "
    private static boolean hasHeader(byte[] data) {
        // Byte 13 must be the dash, and the first space must come after index 14, so at least one
        // lifetime digit exists; the shortest accepted input is 16 bytes, with a one-digit
        // lifetime and no payload.
        return data != null && data.length > 15 && data[13] == '-' && indexOfByte(data, ' ') > 14;
    }

    private static String[] splitHeader(byte[] data) {
        String[] result = null;
        if (hasHeader(data)) {
            result = new String[2];
            result[0] = new String(subBytes(data, 0, 13));
            // The lifetime digits run from just after the dash up to the first space, which is
            // excluded.
            result[1] = new String(subBytes(data, 14, indexOfByte(data, ' ')));
        }
        return result;
    }

    private static int indexOfByte(byte[] bytes, char target) {
        int result = -1;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == target) {
                result = i;
                break;
            }
        }
        return result;
    }

    private static byte[] subBytes(byte[] src, int begin, int count) {
        // count is an exclusive end index, not a length; the copy is clipped to the bytes
        // available, and any remainder stays zero.
        int targetSize = count - begin;
        if (targetSize < 0) {
            throw new IllegalArgumentException(begin + " > " + count);
        }
        byte[] bs = new byte[targetSize];
        System.arraycopy(src, begin, bs, 0, Math.min(src.length - begin, bs.length));
        return bs;
    }

    private static String makeHeader(int expiry) {
        long timeTag = System.currentTimeMillis();
        String timeTagString = timeTag + "";
        // Padding puts the dash at index 13, as hasHeader expects, for any timestamp of up to 13
        // digits.
        while (timeTagString.length() < 13) {
            timeTagString = "0" + timeTagString;
        }
        return timeTagString + "-" + expiry + " ";
    }
}
