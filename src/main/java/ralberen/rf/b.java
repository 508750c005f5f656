package ralberen.rf;

import ralberen.zd.t;

public class b {
    static {
        "true".equals(System.getProperty("kotlin.jvm.serialization.use8to7"));
    }

    public static byte[] a(String[] data) {
        if (data.length > 0 && !data[0].isEmpty()) {
            char firstChar = data[0].charAt(0);
            // a leading '\0' marks plain 8-bit data that is copied as is
            if (firstChar == '\u0000') {
                String[] arrayWithoutMarker = data.clone();
                arrayWithoutMarker[0] = arrayWithoutMarker[0].substring(1);

                int sum = 0;
                for (String el : arrayWithoutMarker) {
                    sum += el.length();
                }
                byte[] result = new byte[sum];
                int i = 0;
                for (String el : arrayWithoutMarker) {
                    int lastIndex = el.length() - 1;
                    if (lastIndex >= 0) {
                        int j = 0;
                        while (true) {
                            result[i++] = (byte) el.charAt(j);
                            if (j == lastIndex) {
                                break;
                            }
                            j++;
                        }
                    }
                }

                boolean bool = false;
                if (i == result.length) {
                    bool = true;
                }

                if (t.a && !bool) {
                    throw new AssertionError("Should have reached the end");
                }
                return result;
            } else if ((firstChar & '\uffff') == '\uffff') {
                String[] arrayWithoutMarker = data.clone();
                arrayWithoutMarker[0] = arrayWithoutMarker[0].substring(1);
                data = arrayWithoutMarker;
            }
        }

        int sum = 0;
        for (String el : data) {
            sum += el.length();
        }

        byte[] eightBytes = new byte[sum];
        int i = 0;
        for (String el : data) {
            for (int j = 0, length1 = el.length(); j < length1; j++) {
                eightBytes[i++] = (byte) el.charAt(j);
            }
        }

        for (int j1 = 0; j1 < eightBytes.length; j1++) {
            eightBytes[j1] = (byte) ((eightBytes[j1] + 127) & 127);
        }

        // pack the 7-bit values back into 8-bit bytes
        int result = (eightBytes.length * 7) / 8;
        sum = 0;
        byte[] res = new byte[result];

        int index = 0;
        int size = 0;
        while (index < result) {
            byte i4 = (byte) ((eightBytes[sum] & 255) >>> size);
            size++;
            i4 = (byte) (i4 + ((eightBytes[++sum] & ((1 << size) - 1)) << 7 - (size - 1)));
            if (size == 7) {
                size = 0;
                sum++;
            }

            res[index++] = i4;
        }

        return res;
    }
}
