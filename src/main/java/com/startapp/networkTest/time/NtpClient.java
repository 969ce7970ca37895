package com.startapp.networkTest.time;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * A simple SNTP client (RFC 4330): one request over UDP, the server's time from its reply.
 */
class NtpClient {
    private static final int PORT = 123;
    /**
     * The receive waits at most 3 s; a timeout throws, and requestTime gives false.
     */
    private static final int TIMEOUT_MILLIS = 3000;
    /** Seconds from the NTP era's start, 1900, to the Java epoch, 1970. */
    private static final long SECONDS_1900_TO_1970 = 2208988800L;

    private long ntpTime;

    /**
     * @return whether a valid reply came, whose time getNtpTime then gives
     */
    boolean requestTime(String host) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            // 48 bytes is the SNTP packet without extension fields; it is all zero except the
            // first byte and the transmit time.
            ByteBuffer request = ByteBuffer.allocate(48);
            request.put(0, (byte) 0x23); // leap indicator 0, version 4, mode 3 (client)
            long transmitted = toNtp(System.currentTimeMillis());
            // The transmit time goes at offset 40; a server echoes it as the originate time at
            // offset 24, which the check below compares, so a stray or old reply is refused.
            request.putLong(40, transmitted);
            socket.send(new DatagramPacket(request.array(), 48, InetAddress.getByName(host), PORT));

            byte[] reply = new byte[48];
            DatagramPacket packet = new DatagramPacket(reply, reply.length);
            socket.receive(packet);
            ByteBuffer response = ByteBuffer.wrap(reply);
            int leap = (reply[0] >> 6) & 3;
            int mode = reply[0] & 7;
            int stratum = reply[1] & 0xff;
            long transmit = response.getLong(40);
            // A server's reply to this request, from a synchronized server, with a time in it
            if (packet.getLength() < 48 || mode != 4 || leap == 3 || stratum == 0 || stratum > 15
                    || response.getLong(24) != transmitted || transmit == 0) {
                return false;
            }
            ntpTime = toJava(transmit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @return the time of the last valid reply, in milliseconds since 1970
     */
    long getNtpTime() {
        // This is 0 until some reply has been valid.
        return ntpTime;
    }

    private static long toNtp(long millis) {
        long seconds = millis / 1000 + SECONDS_1900_TO_1970;
        // Milliseconds become a 32-bit binary fraction: 500 ms gives 0x80000000.
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        return seconds << 32 | fraction;
    }

    private static long toJava(long ntp) {
        long seconds = ntp >>> 32;
        long fraction = ntp & 0xffffffffL;
        // Seconds 2208988801 with fraction 0x80000000 give 1500 ms.
        return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
