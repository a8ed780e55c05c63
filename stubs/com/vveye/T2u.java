// A stand-in for the vendor's P2P tunnel SDK (com.vveye.T2u, a native library). It reaches no
// relay server: every call reports success, and the tunnel's local port it hands out is the port
// of the local board stand-in, from the system property "board.port" (default 50000).
package com.vveye;

public class T2u {

    /**
     * Empty body that ignores server, port and key, so no SDK session is ever started.
     */
    public static void Init(String server, char port, String key) {
    }

    // No local device search: nothing is written to result.
    public static int Search(byte[] result) {
        return 0;
    }

    // 1: connected to the server.
    public static int Status() {
        return 1;
    }

    // > 0: the device is online.
    public static int Query(String uuid) {
        return 1;
    }

    // The local port of the tunnel.
    public static int AddPortV3(String uuid, String pwd, String ip, char port, char localPort) {
        return Integer.getInteger("board.port", 50000);
    }

    // 1: the port is ready.
    public static int PortStatus(char port) {
        return 1;
    }
}
