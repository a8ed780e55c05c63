/*
 * BoardStandIn: a stand-in for the home-automation controller board that the app drives over TCP.
 * The tests use it, and so can anyone trying the app without the device. It speaks the board's
 * wire protocol as Wifi.Wifi_2 writes and reads its frames, keeps what the write commands set and answers every
 * read from that kept state. It cannot sense zones or hear remotes: alarms are raised by hand
 * (raiseAlarm, or "alarm N" on the console) and learned remote signals are made up.
 * It is a plain stand-in, not the board's firmware, and it drives no hardware.
 */
package board;

import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.*;

public final class BoardStandIn {
    private static final int REQUEST_XOR = 0x71, REPLY_XOR = 0x69, MAX_FRAME = 8192;
    private static final int RELAYS = 16, TIMERS = 223, TIMER_BYTES = 43, SCENES = 40, SCENE_BYTES = 401,
            VOICE = 100, KOTI = 200, PAGES = 21, SERIAL = 100, SPEECH = 50, HISTORY_MAX = 100;

    private final ServerSocket server;
    private final ScheduledExecutorService scheduler;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private volatile long delayMs = 150;
    private volatile boolean closed;

    // The one board's kept state, shared by all connections; guarded by "this".
    private byte[] password;
    private int relays;                                   // bit i = relay i on
    private int[] clock;                                  // the 7 values of the last 07, or null
    private byte[] zoneRegs = new byte[16];               // 08/09: on hi, on lo, type hi, type lo
    private final byte[][] sceneRegs = new byte[4][16];   // 10/11 per safety-scene channel
    private final int[] dimmer = new int[2];
    private final Map<Integer, Integer> bauds = new HashMap<>();      // 0f: channel -> baud index
    private int armState;                                 // 13: 0 disarmed, 1 emergency, 2 armed
    private final Map<Integer, String> learned = new HashMap<>();     // 14: learn type -> signal
    private final Set<String> handedOut = new HashSet<>();            // every signal 14 made up
    private int learnCount;
    private final ArrayDeque<byte[]> history = new ArrayDeque<>();    // 10-byte records, oldest first
    private final byte[][] timers = new byte[TIMERS][];
    private final byte[][] scenes = new byte[SCENES][];
    private final Map<Integer, Integer> relayModes = new HashMap<>(); // 1f/20: channel -> mode bits
    private int switchType;
    private final int[] voiceBaud = new int[VOICE];
    private final byte[][] voiceData = new byte[VOICE][];
    private final boolean[] koti = new boolean[KOTI];
    private final Map<Integer, Integer> triggers = new HashMap<>();   // 32/33: scene -> trigger
    private final byte[][] pages = new byte[PAGES][];
    private final byte[][] serialIn = new byte[SERIAL][];
    private final byte[][] speech = new byte[SPEECH][];
    private final Map<Integer, Integer> requests = new HashMap<>();   // code -> requests with the right password

    private BoardStandIn(int port, String password) throws IOException {
        this.password = passwordBytes(password);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        ScheduledThreadPoolExecutor s = new ScheduledThreadPoolExecutor(1, r -> daemon(r, "board-replies"));
        s.setRemoveOnCancelPolicy(true);
        s.prestartCoreThread();                           // up before any request, not started by one
        scheduler = s;
    }

    /** Starts listening on 127.0.0.1:port (0 = ephemeral) and returns at once. */
    public static BoardStandIn start(int port, String password) {
        try {
            BoardStandIn board = new BoardStandIn(port, password);
            daemon(board::acceptLoop, "board-accept").start();
            return board;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Replies are sent this many milliseconds after the request (a real board answers after a round trip). */
    public void setDelay(long ms) {
        delayMs = Math.max(0, ms);
    }

    /** The 7 values (YY MM DD hh mm ss WW) of the last SetSystemTime 07, or null if none came. */
    public synchronized int[] systemTime() {
        return clock == null ? null : clock.clone();
    }

    /** How many requests with this code came with the right password. */
    public synchronized int requests(int code) {
        return requests.getOrDefault(code, 0);
    }

    /** Zone N reports an alarm: push code 12 to every client and keep it in the history. */
    public void raiseAlarm(int zone) {
        if (zone < 0 || zone > 0xff) throw new IllegalArgumentException("zone out of range: " + zone);
        int[] now = now();
        StringBuilder body = new StringBuilder("12").append(h2(zone));
        for (int v : now) body.append(h2(v));
        synchronized (this) {
            byte[] record = new byte[10];                 // zone, YY MM DD hh mm ss, 3 unused
            record[0] = (byte) zone;
            for (int i = 0; i < 6; i++) record[i + 1] = (byte) now[i];
            history.addLast(record);
            while (history.size() > HISTORY_MAX) history.removeFirst();
        }
        for (Conn c : conns) c.send(List.of(body.toString()), c.header, 0);
    }

    /** Stops listening and closes every client. */
    public void close() {
        closed = true;
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) c.close();
        scheduler.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("board.port", "50000"));
        BoardStandIn board = start(port, System.getProperty("board.password", "1234"));
        board.setDelay(Long.parseLong(System.getProperty("board.delay", "150")));
        System.out.println("BoardStandIn listening on 127.0.0.1:" + board.port());
        System.out.println("commands: alarm N | quit");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            try {
                if (w[0].equals("quit")) break;
                if (w[0].equals("alarm") && w.length == 2) {
                    board.raiseAlarm(Integer.parseInt(w[1]));
                    System.out.println("alarm raised for zone " + w[1]);
                } else if (!w[0].isEmpty()) {
                    System.out.println("commands: alarm N | quit");
                }
            } catch (IllegalArgumentException e) {
                System.out.println("bad command: " + e.getMessage());
            }
        }
        if (line == null) Thread.sleep(Long.MAX_VALUE);   // console closed: serve until killed
        board.close();
    }

    // ---- request handling ----------------------------------------------------------------

    /** Answers one decoded request frame ('$' .. '#') with the reply bodies (code + data) to send. */
    private synchronized List<String> handle(byte[] f) {
        int n = f.length;
        if (n >= 8 && !Arrays.equals(Arrays.copyOfRange(f, 3, 7), password)) return List.of("ff");
        int code = n >= 10 ? hexValue(f, 7, 9) : -1;
        requests.merge(code, 1, Integer::sum);
        if (code < 0) return List.of("fe");
        if (code == 0x04) {                               // new password: 4 raw bytes at [9..12]
            if (n != 14) return List.of("fe");
            password = Arrays.copyOfRange(f, 9, 13);
            return List.of("04");
        }
        byte[] p = hexBytes(f, 9, n - 1);
        if (p == null) return List.of("fe");
        try {
            return answer(code, p);
        } catch (IllegalArgumentException e) {            // short payload or index out of range
            return List.of("fe");
        }
    }

    private List<String> answer(int code, byte[] p) {
        String c = h2(code);
        switch (code) {
            case 0x00, 0x01 -> {                          // open / close relay
                int r = idx(p, 0, RELAYS);
                relays = code == 0 ? relays | 1 << r : relays & ~(1 << r);
                return List.of(c + h2(r));
            }
            case 0x02 -> { return List.of(c + String.format("%08x", relays)); }
            case 0x03 -> { return List.of(c + h4(u16(p, 0))); }  // zone learn: the zone is "heard" at once
            case 0x06 -> {
                StringBuilder s = new StringBuilder(c);
                for (int v : clock != null ? clock : now()) s.append(h2(v));
                return List.of(s.toString());
            }
            case 0x07 -> {
                need(p, 7);
                clock = new int[7];
                for (int i = 0; i < 7; i++) clock[i] = p[i] & 0xff;
                return List.of();                         // the app parses no 07 reply
            }
            case 0x08 -> { return List.of(c + hex(zoneRegs)); }
            case 0x09 -> {
                need(p, 16);
                zoneRegs = Arrays.copyOf(p, 16);
                return List.of(c + hex(zoneRegs));
            }
            case 0x0a, 0x1e, 0x3a -> {                    // run safety scene / scene / speech channel
                int limit = code == 0x0a ? 4 : code == 0x1e ? SCENES : SPEECH;
                return List.of(c + h2(idx(p, 0, limit)));
            }
            case 0x0c -> {
                int ch = idx(p, 0, 2);
                dimmer[ch] = u8(p, 1);
                return List.of(c + h2(ch) + h2(dimmer[ch]));
            }
            case 0x0d -> { return List.of(c + h2(dimmer[0]) + h2(dimmer[1])); }
            case 0x0f -> {
                bauds.put(u8(p, 0), u8(p, 1));
                return List.of(c + h2(u8(p, 0)) + h2(u8(p, 1)));
            }
            case 0x10 -> {
                int ch = idx(p, 0, 4);
                return List.of(c + h2(ch) + hex(sceneRegs[ch]));
            }
            case 0x11 -> {
                int ch = idx(p, 0, 4);
                need(p, 17);
                sceneRegs[ch] = Arrays.copyOfRange(p, 1, 17);
                return List.of(c + h2(ch) + hex(sceneRegs[ch]));
            }
            case 0x13 -> {
                armState = u8(p, 0);
                return List.of(c + h2(armState));
            }
            case 0x14 -> {                                // learn: make up a signal, keep it per type
                int type = u8(p, 0);
                int k = ++learnCount;
                int[] values = {9000, 4500, type, k, 560, 1690, 560, 560 + k % 1000};
                StringBuilder s = new StringBuilder("00").append(h4(values.length * 4));
                for (int v : values) s.append(h4(v));
                learned.put(type, s.toString());
                handedOut.add(s.toString());
                return List.of(c + s);
            }
            case 0x15 -> {
                if (!handedOut.contains(hex(p)))
                    System.err.println("BoardStandIn: 15 sends a signal this board never handed out: " + hex(p));
                return List.of(c);
            }
            case 0x16 -> { return List.of(c); }               // nothing is ever left learning
            case 0x17 -> { return List.of(c + historyData()); }
            case 0x1b -> {
                history.clear();
                return List.of(c + historyData());            // parsed like 17: count 0000
            }
            case 0x18 -> { return List.of(c + hex(timer(u16(p, 0)))); }
            case 0x19 -> {
                need(p, TIMER_BYTES);
                byte[] t = Arrays.copyOf(p, TIMER_BYTES);
                int id = u16(p, 0);
                if (id < TIMERS) timers[id] = t;
                return List.of(c + hex(t));
            }
            case 0x1c -> { return List.of(c + hex(scene(idx(p, 0, SCENES)))); }
            case 0x1d -> {
                int s = idx(p, 0, SCENES);
                need(p, SCENE_BYTES);
                scenes[s] = Arrays.copyOf(p, SCENE_BYTES);
                return List.of(c + hex(scene(s)));
            }
            case 0x1f -> {
                int ch = u8(p, 0);
                return List.of(c + h2(ch) + h4(relayModes.getOrDefault(ch, 0)));
            }
            case 0x20 -> {
                relayModes.put(u8(p, 0), u16(p, 1));
                return List.of(c + h2(u8(p, 0)) + h4(u16(p, 1)));
            }
            case 0x21 -> { return List.of(c + h2(switchType)); }
            case 0x22 -> {
                switchType = u8(p, 0);
                return List.of(c + h2(switchType));
            }
            case 0x24 -> {
                int i = idx(p, 0, VOICE);
                byte[] d = orEmpty(voiceData[i]);
                return List.of(c + h2(i) + h2(voiceBaud[i]) + h4(d.length) + hex(d));
            }
            case 0x25 -> {
                int i = idx(p, 0, VOICE);
                need(p, 4);
                voiceBaud[i] = u8(p, 1);
                voiceData[i] = Arrays.copyOfRange(p, 4, p.length);
                return List.of(c + h2(i));
            }
            case 0x26 -> { return List.of(c + h2(idx(p, 0, VOICE))); }
            case 0x27 -> {
                int i = u8(p, 0);
                return List.of(c + h2(i) + h2(learned.containsKey(i) ? 1 : 0));
            }
            case 0x28 -> { return List.of("29" + h2(u8(p, 0)) + h2(1) + h2(2)); }  // 1 channel, type 2
            case 0x30 -> {
                int ch = u8(p, 0);
                if (ch < KOTI) koti[ch] = u8(p, 1) != 0;
                return List.of(c + h2(ch) + kotiState(ch));
            }
            case 0x31 -> {
                int first = u8(p, 0), count = u8(p, 1);
                List<String> frames = new ArrayList<>();
                for (int ch = first; ch < first + count; ch++) frames.add("30" + h2(ch) + kotiState(ch));
                return frames;
            }
            case 0x32 -> { return List.of(c + h4(u16(p, 0)) + h4(triggers.getOrDefault(u16(p, 0), 0))); }
            case 0x33 -> {
                triggers.put(u16(p, 0), u16(p, 2));
                return List.of(c + h4(u16(p, 0)) + h4(u16(p, 2)));
            }
            case 0x34 -> {
                int pg = idx(p, 0, PAGES);
                byte[] d = orEmpty(pages[pg]);
                return List.of(c + h2(pg) + h4(d.length) + hex(d));
            }
            case 0x35 -> {
                int pg = idx(p, 0, PAGES);
                need(p, 3);
                pages[pg] = Arrays.copyOfRange(p, 3, p.length);
                return List.of(c + h2(pg));
            }
            case 0x36 -> {
                int i = idx(p, 0, SERIAL);
                byte[] d = orEmpty(serialIn[i]);
                d = Arrays.copyOf(d, Math.min(d.length, 0xff));  // its count is one hex byte
                return List.of(c + h2(i) + h2(d.length) + hex(d));
            }
            case 0x37 -> {
                int i = idx(p, 0, SERIAL);
                need(p, 2);
                serialIn[i] = Arrays.copyOfRange(p, 2, p.length);
                return List.of(c + h2(i));
            }
            case 0x38 -> {
                int ch = u16(p, 0);
                if (ch >= SPEECH) throw new IllegalArgumentException();
                byte[] d = orEmpty(speech[ch]);
                return List.of(c + h4(ch) + h4(d.length) + hex(d));
            }
            case 0x39 -> {
                int ch = u16(p, 0);
                if (ch >= SPEECH) throw new IllegalArgumentException();
                need(p, 4);
                speech[ch] = Arrays.copyOfRange(p, 4, p.length);  // GBK bytes, kept as given
                return List.of(c + h4(ch));
            }
            default -> { return List.of("fe"); }       // codes no screen sends
        }
    }

    private byte[] timer(int id) {
        if (id < TIMERS && timers[id] != null) return timers[id];
        byte[] t = new byte[TIMER_BYTES];                 // unset: its code, then zeros
        t[0] = (byte) (id >> 8);
        t[1] = (byte) id;
        return t;
    }

    private byte[] scene(int s) {
        byte[] d = scenes[s] == null ? new byte[SCENE_BYTES] : scenes[s].clone();
        d[0] = (byte) s;
        d[399] = 0;
        return d;
    }

    private String kotiState(int ch) {
        return ch < KOTI ? h2(koti[ch] ? 1 : 0) : "fe";   // fe = no such channel
    }

    private String historyData() {
        StringBuilder s = new StringBuilder(h4(history.size()));
        for (byte[] r : history) s.append(hex(r));
        return s.toString();
    }

    // ---- small helpers -------------------------------------------------------------------

    private static int[] now() {
        LocalDateTime t = LocalDateTime.now();
        return new int[] {t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getHour(),
                t.getMinute(), t.getSecond(), t.getDayOfWeek().getValue()};  // Monday = 1 .. Sunday = 7
    }

    private static byte[] passwordBytes(String s) {
        byte[] b = new byte[4];                           // like the app: low 8 bits, short ones padded with 0
        for (int i = 0; i < Math.min(4, s.length()); i++) b[i] = (byte) s.charAt(i);
        return b;
    }

    private static void need(byte[] p, int n) {
        if (p.length < n) throw new IllegalArgumentException("payload too short");
    }

    private static int u8(byte[] p, int i) {
        need(p, i + 1);
        return p[i] & 0xff;
    }

    private static int u16(byte[] p, int i) { return u8(p, i) << 8 | u8(p, i + 1); }

    private static int idx(byte[] p, int i, int limit) {
        int v = u8(p, i);
        if (v >= limit) throw new IllegalArgumentException("index out of range");
        return v;
    }

    private static byte[] orEmpty(byte[] b) { return b == null ? new byte[0] : b; }

    private static String h2(int v) { return String.format("%02x", v & 0xff); }

    private static String h4(int v) { return String.format("%04x", v & 0xffff); }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder(b.length * 2);
        for (byte x : b) s.append(h2(x));
        return s.toString();
    }

    /** Value of the hex chars f[from..to), or -1 if any is not a hex digit. */
    private static int hexValue(byte[] f, int from, int to) {
        int v = 0;
        for (int i = from; i < to; i++) {
            int d = Character.digit(f[i] & 0xff, 16);
            if (d < 0) return -1;
            v = v << 4 | d;
        }
        return v;
    }

    /** Bytes of the hex text f[from..to), or null if it is not whole hex pairs. */
    private static byte[] hexBytes(byte[] f, int from, int to) {
        if (to < from || (to - from) % 2 != 0) return null;
        byte[] b = new byte[(to - from) / 2];
        for (int i = 0; i < b.length; i++) {
            int v = hexValue(f, from + 2 * i, from + 2 * i + 2);
            if (v < 0) return null;
            b[i] = (byte) v;
        }
        return b;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                Conn c = new Conn(s);
                conns.add(c);
                daemon(c, "board-client-" + s.getPort()).start();
            } catch (IOException e) {
                if (closed) return;
            }
        }
    }

    // ---- one client connection -----------------------------------------------------------

    private record Pending(long due, int code, byte[] bytes) {}

    private final class Conn implements Runnable {
        final Socket socket;
        final ArrayDeque<Pending> pending = new ArrayDeque<>();  // replies not yet sent, in order
        final byte[] frame = new byte[MAX_FRAME];         // decoded request being read; len 0 = none
        int len;
        long lastDue;
        volatile String header = "010000";                // reply chars [1..6]

        Conn(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (InputStream in = socket.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    for (int i = 0; i < n; i++) feed(buf[i] & 0xff);
                }
            } catch (IOException ignored) {
            } finally {
                close();
            }
        }

        /** Frame reader: resyncs on '$', ignores stray bytes; password and 04's new password are raw. */
        private void feed(int wire) {
            int b = wire ^ REQUEST_XOR;
            if (len == 0) {
                if (b == '$') frame[len++] = (byte) b;
                return;
            }
            boolean raw = (len >= 3 && len <= 6) || (len >= 9 && len <= 12 && frame[7] == '0' && frame[8] == '4');
            if (!raw && wire == 0xff) return;             // urgent byte read inline
            if (!raw && b == '$') {
                len = 0;
                frame[len++] = (byte) b;
                return;
            }
            if (len == frame.length) {                    // far too long: drop it, wait for the next '$'
                len = 0;
                return;
            }
            frame[len++] = (byte) b;
            if (!raw && b == '#') {
                byte[] f = Arrays.copyOf(frame, len);
                len = 0;
                StringBuilder h = new StringBuilder();
                for (int i = 1; i <= 6; i++) {            // echo addr + password, kept in the '0'..'z' range
                    char ch = i < f.length - 1 ? (char) (f[i] & 0xff) : '0';
                    h.append(ch >= '0' && ch <= 'z' ? ch : '0');
                }
                header = h.toString();
                send(handle(f), header, delayMs);
            }
        }

        /** Queues reply bodies to go out after delay, behind earlier replies of this connection. */
        synchronized void send(List<String> bodies, String hdr, long delay) {
            if (bodies.isEmpty() || closed) return;
            StringBuilder s = new StringBuilder();
            for (String body : bodies) s.append('!').append(hdr).append(body).append('#');
            byte[] bytes = new byte[s.length()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (s.charAt(i) ^ REPLY_XOR);
            int code = Integer.parseInt(bodies.get(0).substring(0, 2), 16);
            long due = Math.max(System.nanoTime() / 1_000_000 + delay, lastDue);
            lastDue = due;
            Pending last = pending.peekLast();
            if (code == 0x0f && last != null && last.code() == 0x25) {
                // Settings_VoiceName sends 25 then 0f and both replies set its Function: 0f goes first.
                pending.pollLast();
                pending.addLast(new Pending(last.due(), code, bytes));
                pending.addLast(last);
            } else {
                pending.addLast(new Pending(due, code, bytes));
            }
            try {
                scheduler.schedule(this::flush, due - System.nanoTime() / 1_000_000, TimeUnit.MILLISECONDS);
            } catch (RuntimeException e) {                // scheduler already shut down
                close();
            }
        }

        synchronized void flush() {
            long now = System.nanoTime() / 1_000_000;
            try {
                OutputStream out = socket.getOutputStream();
                while (!pending.isEmpty() && pending.peekFirst().due() <= now) out.write(pending.pollFirst().bytes());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
