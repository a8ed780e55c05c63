/*
 * Drives a controller board over a TCP socket, opened either straight to a host:port address or
 * through a T2u tunnel that exposes the device on a local port. Init or P2PInit stores the
 * address, password and device address, then starts RunnableWifiRec on a new thread. That thread
 * connects, XOR-decodes incoming characters, assembles frames from '!' to '#', decodes a
 * two-hex-character function code and its payload, and passes results to the WifiInterface
 * callbacks onInit, onRecData and onSendData. The command methods build ASCII frames of '$',
 * device address, the first four password characters, a function code, hex-text values and '#',
 * and give them to SendData, which XOR-encodes and writes each frame on a short-lived thread. The
 * socket, password and device address are shared by the connect, receive and send threads; Close
 * ends the loop, closes the socket and drops the listener.
 */
package Wifi;
import android.os.SystemClock;

import com.vveye.T2u;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Queue;

/**
 * One instance serves one board, with at most one socket in use at a time. Replies and connection
 * events reach the listener on the receive thread, and send results arrive on the per-frame send
 * threads. A listener that touches thread-bound state therefore has to move the work to the right
 * thread itself.
 */
public class Wifi_2 {

    //######自定义的标志
    //连接和发送的标志
    public static final int FLAG_INIT_SUCCESS = 0x1000;
    public static final int FLAG_INIT_FAILED = 0x1001;
    public static final int FLAG_SEND_SUCCESS = 0x1002;
    public static final int FLAG_SEND_FAILED = 0x1003;
    /**
     * Reported through onSendData in two places: when the urgent-data probe in SendData fails, and
     * when the receive loop stops on an exception while wifiRunFlag is still set.
     */
    public static final int FLAG_OFFLINE = 0x1004;

    /**
     * Listener for every result. Close sets it to null. After that, callbacks guarded by a null
     * check are skipped, and unguarded ones throw inside their own try blocks and are swallowed
     * there.
     */
    private WifiInterface wifiInterface = null;
    /**
     * Written by a connect helper's thread and by Close, and read by the receive loop and by every
     * SendData thread. Null means no connection exists yet or Close has run; SendData then reports
     * FLAG_SEND_FAILED instead of writing.
     */
    private Socket WifiSocket = null;
    //-----
    private boolean wifiRunFlag = false;												//Wifi接收线程的运行标志
    /**
     * Static fields are initialized when the class loads, before any instance field initializer
     * runs. This array therefore gets 4200 slots even though WifiBufMax is declared further down.
     * It holds the frame being assembled, with '!' at index 0 and, once complete, '#' at the last
     * stored index.
     */
    private char WifiRecBuf[] = new char[WifiBufMax];									//Wifi接收数据缓冲区
    /**
     * Points to the next free slot. It resets to 0 on each frame-opening '!' and is checked
     * against WifiBufMax before every store, so an unterminated run of more than 4200 characters
     * is abandoned rather than overflowing.
     */
    private int WifiRecBufCount = 0;													//Wifi接收缓冲区索引
    /**
     * True between a frame-opening '!' and the following '#'. Characters that arrive while it is
     * false are read and thrown away.
     */
    private boolean StartFlag = false;													//Wifi接收数据的启动标志，即找到了数据包头
    /**
     * The function code of the frame just completed. The receive loop sets it before each
     * dispatch, and SetRelayReg's catch block also resets it to zero.
     */
    private short Function = 0;															//接收的功能
    /**
     * Staging queue between the raw read and the frame state machine. Each pass fills it and then
     * drains it completely, so it is empty again before the next read, and only the receive thread
     * touches it.
     */
    private Queue<Byte> wifiRecQueue = new LinkedList<>();								//存放Wifi接收的数据

    /**
     * Only the first four characters are sent, one byte each, at frame positions 3 to 6. A shorter
     * password leaves the remaining slots as zero bytes; for example, "12" goes out as '1', '2',
     * 0, 0.
     */
    public String Password="1234";
    /**
     * Used only as the tunnel password passed to T2u.AddPortV3 in P2P mode. It is separate from
     * Password, which travels inside every command frame.
     */
    public String P2Ppassword ="1234";
    /**
     * Device-side port handed to T2u.AddPortV3. The tunnel's local end comes back in the static
     * ServerPort, which is what the socket actually connects to.
     */
    public int P2PPort=50000;
    /**
     * Encoded with HexToString, which keeps only the low 8 bits. 0x0001 becomes "01", and 0x0123
     * would also go out as "23".
     */
    public int DeviceAddr = 0x0001;

    /**
     * In direct mode this is host:port and is split at the first colon; any letter anywhere in it
     * makes RunnableWifiRec resolve the host by name. In P2P mode it carries the device identifier
     * given to T2u.Query instead.
     */
    public String IpAddr = "192.168.1.254:50000";
    /**
     * In milliseconds. It is the number of 1 ms polls the connect helpers wait for a socket, and
     * it is also the budget P2PConnect allows for its once-per-second tunnel port polls.
     */
    public int OutTime = 3000;

    /**************************************************************************
     * 功能说明：定义命令类型
     * 输入参数：无
     * 输出参数：无
     * 返 回 值：无
     **************************************************************************/
    //flag,功能
    public static final short  FLAG_OpenOneRelay           	    = 0x0000;
    /**
     * Function codes travel as two lowercase hex characters at frame positions 7 and 8 in both
     * directions; for example, FLAG_CloseOneRelay goes out as "01". Only the low byte is ever
     * encoded, and the receive switch compares the decoded byte against these constants.
     */
    public static final short  FLAG_CloseOneRelay             	= 0x0001;
    public static final short  FLAG_ReadAllRelayState      		= 0x0002;
    public static final short  FLAG_SafetySensorLearn			= 0x0003;
    public static final short  FLAG_ChangePassword				= 0x0004;
    public static final short  FLAG_ReadTemprature				= 0x0005;
    public static final short  FLAG_ReadSystemTime				= 0x0006;
    public static final short  FLAG_SetSystemTime				= 0x0007;
    public static final short  FLAG_ReadSafetySensorSwitchReg	= 0x0008;
    public static final short  FLAG_SetSafetySensorSwitchReg	= 0x0009;
    public static final short  FLAG_OpenSafetyScene				= 0x000A;
    public static final short  FLAG_ReadTempratureAndHumidity	= 0x000B;
    public static final short  FLAG_WriteDimmer					= 0x000C;
    public static final short  FLAG_ReadDimmer					= 0x000D;
    public static final short  FLAG_ReadBuadrate				= 0x000E;
    public static final short  FLAG_WriteBuadrate				= 0x000F;
    public static final short  FLAG_ReadSafetySceneSwitchReg	= 0x0010;
    public static final short  FLAG_SetSafetySceneSwitchReg		= 0x0011;
    public static final short  FLAG_ReadSafetyState				= 0x0012;
    public static final short  FLAG_SendSafetySpecialSignal		= 0x0013;
    public static final short  FLAG_LearnRemoteSignal			= 0x0014;
    public static final short  FLAG_SendRemoteSignal			= 0x0015;
    public static final short  FLAG_CancelLearnRemoteSignal		= 0x0016;
    public static final short  FLAG_ReadSafetyHistory			= 0x0017;
    public static final short  FLAG_ReadOneTimer				= 0x0018;
    public static final short  FLAG_WriteOneTimer				= 0x0019;
    public static final short  FLAG_WriteVoiceDeviceData		= 0x001A;
    public static final short  FLAG_ClearSafetyHistory			= 0x001B;
    public static final short  FLAG_ReadOneScene				= 0x001C;
    public static final short  FLAG_WriteOneScene				= 0x001D;
    public static final short  FLAG_OpenOneScene				= 0x001E;
    public static final short  FLAG_ReadRelayMode				= 0x001F;
    public static final short  FLAG_WriteRelayMode				= 0x0020;
    public static final short  FLAG_ReadSwitchType				= 0x0021;
    public static final short  FLAG_WriteSwitchType				= 0x0022;
    public static final short  FLAG_OpenOneVoiceDevice			= 0x0026;
    public static final short  FLAG_WriteVoiceDeviceDataFlash	= 0x0025;
    public static final short  FLAG_ReadVoiceDeviceData			= 0x0024;
    public static final short  FLAG_DeviceReset					= 0x0023;
    public static final short  FLAG_ContrlWirelessDevice			= 0x0027;

    public static final short FLAG_AutoWifiDetect					= 0x5678;
    public static final short  FLAG_KotiEnterRegister				= 0x0028;
    public static final short  FLAG_KotiReadRegisterMsg				= 0x0029;
    public static final short  FLAG_KotiContrlDeviceOrGetState		= 0x0030;
    public static final short  FLAG_KotiReadState					= 0x0031;
    public static final short  FLAG_ReadSceneTrigger				= 0x0032;
    public static final short  FLAG_WriteSceneTrigger				= 0x0033;
    public static final short  FLAG_ReadDeviceNameDataFlash			= 0x0034;
    public static final short  FLAG_WriteDeviceNameDataFlash		= 0x0035;
    public static final short  FLAG_ReadSerialInDataFlash		    = 0x0036;
    public static final short  FLAG_WriteSerialInDataFlash			= 0x0037;
    public static final short  FLAG_ReadSpeechOutContextFlash	    = 0x0038;
    public static final short  FLAG_WriteSpeechOutContextFlash		= 0x0039;
    public static final short  FLAG_OpenOneSpeechOutChannel			= 0x003A;

    public static final short  FLAG_OpenAllRelay				= 0x0053;
    public static final short  FLAG_CloseAllRelay				= 0x0054;
    public static final short  FLAG_ReadAllRelaySwitchState		= 0x0055;
    public static final short	 FLAG_ReadAllCounter	       = 0x0056;
    public static final short  FLAG_ClearAllCounter				= 0x0057;
    public static final short  FLAG_OpenAlarm					= 0x0058;
    public static final short  FLAG_CloseAlarm					= 0x0059;
    /**
     * Replies with FLAG_ReadAllSensorCounter, FLAG_ReadAllSensorState, FLAG_SetRelayReg and
     * FLAG_ReadAlarmOn are decoded from frame position 6, three places earlier than the payload of
     * every other reply.
     */
    public static final short  FLAG_ReadAllSensorCounter		= 0x0063;
    public static final short  FLAG_ReadAllSensorState			= 0x0062;

    public static final short  FLAG_ReadAllTimer			    = 0x0061;
    public static final short  FLAG_SetRelayReg		            = 0x0060;
    public static final short  FLAG_ReadAlarmOn		            = 0x0064;
    public static final short  FLAG_SetOneDeviceTimer		    = 0x0065;

    //当运行错误时返回的标志
    public static final short  FLAG_CommandError				= 0x00FE;
    //当密码错误时
    public static final short  FLAG_WrongPassword				= 0x00FF;



    //定义一些常量
    /**
     * Buffer size for the frames with variable-length payloads: remote signal, scene write and
     * speech text. The fixed-size frames use 255 bytes.
     * This caps the write frames. Each data item takes 2 bytes. With the 15-byte header, DataLen
     * can be at most 2092 (15 + 2*2092 = 4199, the last index). The limit is 2091 with the 17-byte
     * header and 2093 with the 13-byte header. Larger counts throw inside the try, and nothing is
     * sent.
     */
    private static int WifiBufMax = 4200;
    public static int TimerDeviceMax = 320;
    /**
     * Number of values in one timer record. ReadOneTimer replies and WriteOneTimer frames carry 43
     * values, 86 hex characters starting at position 9, so a WriteOneTimer frame is 96 characters
     * with '#' at 95.
     */
    public static int TimerByteMax = 43;
    private static int SceneMax = 4;
    /**
     * Four scenes of 401 bytes need 1604 bytes, which fits in the 4200-char receive buffer.
     * Number of values WriteOneScene sends, two characters each.
     */
    private static int SceneByteMax = 401;
    /**
     * Local tunnel port returned by T2u.AddPortV3. It is static, so every instance sees the port
     * of the most recent tunnel opened.
     */
    public static int ServerPort = 0;
    /**
     * P2PConnect rewrites this as the address returned by Utils.getIPAddress(true) plus
     * ServerPort. RunnableWifiRec then opens the socket there through the numeric connect path.
     * Being static, it is shared by all instances.
     */
    static String ServerIPAddr = "192.168.1.254:8080";
    static InetAddress ServerAddr;
    static PrintWriter printwriterWifi = null;

    /**
     * The thread running RunnableWifiRec from the latest Init or P2PInit call. Close interrupts
     * it; if Close runs before any Init, the null reference throws inside Close's try and is
     * ignored.
     */
    private Thread threadInit = null;
    /**
     * 0 selects the direct TCP path in RunnableWifiRec and 1 the T2u tunnel. Init and P2PInit set
     * it just before starting the thread.
     */
    int NetType = 0;

    /**
     * Connects, reports the outcome through onInit, then reads until wifiRunFlag clears or an
     * exception occurs. Each character passes through the queue into a small state machine: '!'
     * opens a frame at WifiRecBuf[0], characters are stored until '#', and each complete frame is
     * dispatched on its function code. Errors before the read loop end in
     * onInit(FLAG_INIT_FAILED); errors inside it end reception at the inner catch.
     */
    private Runnable RunnableWifiRec = new Runnable() {
        @Override
        public void run() {
            try {
                Boolean state = false;
                // In direct mode a failed connect is reported right here. The tunnel branch below
                // relies on P2PConnect to make its own failure reports.
                if (Wifi_2.this.NetType==0)
                {
                    // an address containing letters is treated as a domain name
                    int domainFlag=0;
                    // One letter anywhere selects the name path, including a letter in the port
                    // part. Digits, dots and the colon alone keep the numeric path.
                    for (int i=0;i<IpAddr.length();i++)
                    {
                        if ((Character.isLetter(IpAddr.charAt(i))))
                        {
                            domainFlag=1;
                            break;
                        }
                    }

                    state = Wifi_2.this.WifiConnect(Wifi_2.this.IpAddr,Wifi_2.this.OutTime,domainFlag);
                    if (!state) Wifi_2.this.wifiInterface.onInit(FLAG_INIT_FAILED);
                }
                else
                {

                        // P2PConnect blocks this thread: up to eleven one-second status polls,
                        // then the port polls. On success it leaves the tunnel's local address in
                        // ServerIPAddr for the numeric connect that follows.
                        state = Wifi_2.this.P2PConnect(Wifi_2.this.IpAddr, Wifi_2.this.P2Ppassword, Wifi_2.this.P2PPort);
                        if (state) {
                            // The result of this connect is not kept. If no socket results, the
                            // getInputStream call below throws and the outer catch reports
                            // FLAG_INIT_FAILED.
                            Wifi_2.this.WifiConnect(Wifi_2.ServerIPAddr, Wifi_2.this.OutTime,0);
                        }

                }

                if (state) {
                    final InputStream wifiInputStream = Wifi_2.this.WifiSocket.getInputStream();
                    final BufferedReader WifiBufferedReader = new BufferedReader(new InputStreamReader(wifiInputStream));
                    // Close clears this flag, but the loop only checks it between reads. A blocked
                    // read ends when Close closes the socket and the read throws, and the catch
                    // then sees the flag already false.
                    Wifi_2.this.wifiRunFlag = true;
                    // A local array reused for every read. Decoded characters are copied into the
                    // queue, so nothing in buf needs to survive past one pass.
                    final char[] buf = new char[Wifi_2.WifiBufMax];
                    int CountRec = 0;
                    Wifi_2.this.wifiInterface.onInit(FLAG_INIT_SUCCESS);
                    while (Wifi_2.this.wifiRunFlag) {
                        try {
                            // Blocks until data arrives. It returns up to 4200 characters, which
                            // may be part of a frame, exactly one frame or several frames; the
                            // state machine below copes with all three cases.
                            CountRec = WifiBufferedReader.read(buf);
                            if (CountRec < 0) throw new EOFException();  // the board closed the link
                            if (CountRec > 0) {
                                for (int i = 0; i < CountRec; ++i) {
                                    // received characters are XOR-encoded; anything outside the frame alphabet and the sign '-' becomes '0'
                                    buf[i] ^= 0x69;
                                    // The XOR is its own inverse. A wire character 0x48 becomes
                                    // 0x48 ^ 0x69 = 0x21, the '!' that opens a frame, and 0x4A
                                    // becomes '#'. Uppercase letters and the characters between
                                    // '9' and 'a' still pass this check, because only values
                                    // outside '0' to 'z' are replaced.
                                    if (buf[i] != '!' && buf[i] != '#' && buf[i] != '-' && (buf[i] < '0' || buf[i] > 'z'))
                                    {
                                        buf[i] = '0';
                                    }
                                    // After filtering, every value lies between '!' and 'z', all
                                    // below 128, so the cast to byte loses nothing and the later
                                    // cast back to char restores the same character.
                                    Wifi_2.this.wifiRecQueue.add((byte) buf[i]);
                                }
                            }
                            // frames start with '!' and end with '#'
                            while (Wifi_2.this.wifiRecQueue.size() > 0) {
                                final byte temp = (byte) Wifi_2.this.wifiRecQueue.remove();
                                // A '!' starts a frame only when none is open. A '!' inside an
                                // open frame is stored as data, so a frame cut short by lost
                                // characters runs on into the next one until some '#' closes it.
                                if (temp == (byte) 33 && !Wifi_2.this.StartFlag) {
                                    Wifi_2.this.StartFlag = true;
                                    Wifi_2.this.WifiRecBufCount = 0;
                                }
                                if (Wifi_2.this.StartFlag) {
                                    // Overflow guard. Once 4200 characters have been stored
                                    // without a '#', the frame is abandoned and characters are
                                    // ignored until the next '!'.
                                    if (Wifi_2.this.WifiRecBufCount >= Wifi_2.WifiBufMax) {
                                        Wifi_2.this.StartFlag = false;
                                        continue;
                                    }
                                    Wifi_2.this.WifiRecBuf[Wifi_2.this.WifiRecBufCount++] = (char) temp;
                                    // At '#', the whole frame sits in WifiRecBuf from index 0 up
                                    // to WifiRecBufCount minus one. The decoders below index it at
                                    // fixed positions and never consult the count.
                                    if (temp == (byte) 35) {
                                        Wifi_2.this.StartFlag = false;
                                        // Scratch array shared by all decoders: two characters for
                                        // a byte, four for a 16-bit value, eight for a 32-bit
                                        // value. StringToHex reads only str[0] and str[1], so
                                        // leftovers in higher slots do no harm.
                                        final char[] str = new char[8];
                                        str[0] = Wifi_2.this.WifiRecBuf[7];
                                        str[1] = Wifi_2.this.WifiRecBuf[8];
                                        // Positions 7 and 8 carry the function code, the same slot
                                        // the request frames use. For example, the characters "1e"
                                        // decode to 0x1E, FLAG_OpenOneScene. A code with no case
                                        // below produces no callback at all.
                                        Wifi_2.this.Function = Wifi_2.this.StringToHex(str);
                                        switch (Wifi_2.this.Function) {
                                            case FLAG_WrongPassword: {
                                                // A wrong password is reported through onInit, next
                                                // to the connection results, not through onRecData.
                                                Wifi_2.this.wifiInterface.onInit(FLAG_WrongPassword);
                                                break;
                                            }
                                            case FLAG_ClearAllCounter:
                                            case FLAG_OpenAlarm:
                                            case FLAG_CloseAlarm:
                                            case FLAG_SetOneDeviceTimer: {
                                                // Acknowledgements with no payload deliver an empty
                                                // string. The two codes in the next case deliver
                                                // null instead, so a listener must check for null
                                                // before using the value for those codes.
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, "");
                                                break;
                                            }
                                            case FLAG_SendRemoteSignal:
                                            case FLAG_CancelLearnRemoteSignal: {
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, null);
                                                break;
                                            }
                                            case FLAG_OpenOneRelay: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                // The relay index sits at positions 9 and 10, where
                                                // OpenOneRelay put it, and is delivered as a short.
                                                // The close reply below uses the same layout.
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_OpenOneRelay, Wifi_2.this.StringToHex(str));
                                                break;
                                            }
                                            case FLAG_CloseOneRelay: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_CloseOneRelay, Wifi_2.this.StringToHex(str));
                                                break;
                                            }
                                            case FLAG_SafetySensorLearn: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                // Four characters at 9 to 12 form a 16-bit channel;
                                                // for example, "0010" gives 16. This matches the
                                                // four-character channel that SafetySensorLearn
                                                // sends.
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_SafetySensorLearn, Wifi_2.this.StringToUint16(str));
                                                break;
                                            }
                                            case FLAG_ChangePassword: {
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ChangePassword, "");
                                                break;
                                            }
                                            case FLAG_ReadAllRelayState: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                str[4] = Wifi_2.this.WifiRecBuf[13];
                                                str[5] = Wifi_2.this.WifiRecBuf[14];
                                                str[6] = Wifi_2.this.WifiRecBuf[15];
                                                str[7] = Wifi_2.this.WifiRecBuf[16];
                                                // Eight characters at 9 to 16 form one 32-bit relay
                                                // mask. It is held in a long so masks with the top
                                                // bit set stay positive; for example, "80000001"
                                                // gives 2147483649.
                                                final long relaystate = Wifi_2.this.StringToUint32(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadAllRelayState, relaystate);
                                                break;
                                            }
                                            case FLAG_ReadTemprature: {
                                                str[0] = Wifi_2.this.WifiRecBuf[7];
                                                str[1] = Wifi_2.this.WifiRecBuf[8];
                                                int temp5 = Wifi_2.this.StringToHex(str);
                                                // Each temperature has a sign position before its
                                                // two digits: position 6 for the first value and 9
                                                // for the second. A '-' there negates the value, and
                                                // the receive filter leaves '-' unchanged so the
                                                // sign survives decoding.
                                                if (Wifi_2.this.WifiRecBuf[6] == '-') {
                                                    temp5 = -temp5;
                                                }
                                                str[0] = Wifi_2.this.WifiRecBuf[10];
                                                str[1] = Wifi_2.this.WifiRecBuf[11];
                                                int temp6 = Wifi_2.this.StringToHex(str);
                                                if (Wifi_2.this.WifiRecBuf[9] == '-') {
                                                    temp6 = -temp6;
                                                }
                                                final int[] tempbuf = {temp5, temp6};
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadTemprature, tempbuf);
                                                break;
                                            }
                                            case FLAG_ReadSystemTime: {
                                                int i;
                                                final int[] time = new int[7];
                                                // Seven one-byte fields at 9 to 22, the layout
                                                // SetSystemTime writes. A time read here can
                                                // therefore be copied field by field into the array
                                                // SetSystemTime takes.
                                                for (i = 0; i < 7; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    time[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSystemTime, time);
                                                break;
                                            }
                                            case FLAG_ReadSafetySensorSwitchReg: {
                                                // Two 64-bit registers, each built from a high and a
                                                // low 32-bit half. Characters 9 to 16 and 17 to 24
                                                // give Reg[0]; 25 to 32 and 33 to 40 give Reg[1].
                                                // This mirrors the frame SetSafetySensorSwitchReg
                                                // sends.
                                                final long[] Reg = new long[2];
                                                final long[] regtemp = new long[2];
                                                int i;
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 9];
                                                }
                                                regtemp[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 17];
                                                }
                                                regtemp[0] = Wifi_2.this.StringToUint32(str);
                                                // StringToUint32 never returns a negative value, so
                                                // OR-ing the low half leaves the shifted high half
                                                // intact. For example, high "00000001" and low
                                                // "00000002" give 0x0000000100000002.
                                                Reg[0] = (regtemp[1] << 32 | regtemp[0] & 0xFFFFFFFF);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 25];
                                                }
                                                regtemp[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 33];
                                                }
                                                regtemp[0] = Wifi_2.this.StringToUint32(str);
                                                Reg[1] = (regtemp[1] << 32 | regtemp[0] & 0xFFFFFFFF);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSafetySensorSwitchReg, Reg);
                                                break;
                                            }
                                            case FLAG_SetSafetySensorSwitchReg: {
                                                // The set reply echoes both registers in the read
                                                // reply's layout, and is decoded the same way and
                                                // delivered under its own code.
                                                final long[] Reg2 = new long[2];
                                                final long[] regtemp2 = new long[2];
                                                int i;
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 9];
                                                }
                                                regtemp2[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 17];
                                                }
                                                regtemp2[0] = Wifi_2.this.StringToUint32(str);
                                                Reg2[0] = (regtemp2[1] << 32 | regtemp2[0] & 0xFFFFFFFF);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 25];
                                                }
                                                regtemp2[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 33];
                                                }
                                                regtemp2[0] = Wifi_2.this.StringToUint32(str);
                                                Reg2[1] = (regtemp2[1] << 32 | regtemp2[0] & 0xFFFFFFFF);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_SetSafetySensorSwitchReg, Reg2);
                                                break;
                                            }
                                            case FLAG_ReadTempratureAndHumidity: {
                                                // Eight 16-bit values, each built from two bytes
                                                // starting at 9 + 4i: the first two characters are
                                                // the high byte and the next two the low byte, so
                                                // "01f4" gives 500. Only the first 8 of the 16 slots
                                                // are filled; the rest stay 0.
                                                final int[] buf2 = new int[16];
                                                int i;
                                                for (i = 0; i < 8; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 4 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 4 + 10];
                                                    final int temp2 = Wifi_2.this.StringToHex(str);
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 4 + 11];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 4 + 12];
                                                    final int temp3 = Wifi_2.this.StringToHex(str);
                                                    buf2[i] = (temp2 << 8 | temp3);
                                                }
                                                // bit 15 of every second value marks a negative number
                                                for (i = 0; i < 4; ++i) {
                                                    // Sign-and-magnitude, not two's complement: 0x80FA
                                                    // becomes -(0x80FA & 0x7FFF), which is -250. Only
                                                    // odd slots 1, 3, 5 and 7 are converted.
                                                    if ((buf2[i * 2 + 1] >> 15 & 0x1) == 1) {
                                                        buf2[i * 2 + 1] = -(buf2[i * 2 + 1] & 0x7FFF);
                                                    }
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadTempratureAndHumidity, buf2);
                                                break;
                                            }
                                            case FLAG_ReadOneTimer: {
                                                // A 255-slot array, of which only the first
                                                // TimerByteMax (43) entries are filled, from
                                                // positions 9 to 94. The write echo below uses an
                                                // array of exactly 43 instead.
                                                final short[] timerbuf = new short[255];
                                                int i;
                                                for (i = 0; i < Wifi_2.TimerByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    timerbuf[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadOneTimer, timerbuf);
                                                break;
                                            }
                                            case FLAG_WriteOneTimer: {
                                                final short[] timerbuf2 = new short[Wifi_2.TimerByteMax];
                                                int i;
                                                for (i = 0; i < Wifi_2.TimerByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    timerbuf2[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_WriteOneTimer, timerbuf2);
                                                break;
                                            }
                                            case FLAG_KotiContrlDeviceOrGetState: {
                                                // Two bytes at 9 to 10 and 11 to 12. These are the
                                                // module and channel fields that
                                                // KotiContrlDeviceOrGetState sends in the same
                                                // places.
                                                final int[] Kotibuf = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Kotibuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                Kotibuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_KotiContrlDeviceOrGetState, Kotibuf);
                                                break;
                                            }
                                            case FLAG_ReadDeviceNameDataFlash: {
                                                // Result layout: [0] is the page from 9 to 10, [1]
                                                // the value count from the four characters at 11 to
                                                // 14, and then the values in [2] onward. The count
                                                // is capped at (4200 - 16) / 2 = 2092, so the
                                                // furthest read, 16 + 2*2091 = 4198, stays inside
                                                // WifiRecBuf. The listener sees the capped count.
                                                final int[] DeviceNameData = new int[Wifi_2.WifiBufMax];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                DeviceNameData[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                str[2] = Wifi_2.this.WifiRecBuf[13];
                                                str[3] = Wifi_2.this.WifiRecBuf[14];
                                                DeviceNameData[1] = Wifi_2.this.StringToUint16(str);
                                                DeviceNameData[1] = Math.min(DeviceNameData[1], (Wifi_2.WifiBufMax - 16) / 2);
                                                for (int i = 0; i < DeviceNameData[1]; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 15];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 16];
                                                    DeviceNameData[i + 2] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadDeviceNameDataFlash, DeviceNameData);
                                                break;
                                            }
                                            case FLAG_ReadSerialInDataFlash: {
                                                // Same result layout as the device-name reply, but
                                                // the count is only two characters (at most 255) and
                                                // values start at 13. The furthest read is therefore
                                                // 14 + 2*254 = 522, so no cap is needed.
                                                final int[] DeviceNameData = new int[Wifi_2.WifiBufMax];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                DeviceNameData[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                DeviceNameData[1] = Wifi_2.this.StringToHex(str);
                                                for (int i = 0; i < DeviceNameData[1]; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 13];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 14];
                                                    DeviceNameData[i + 2] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSerialInDataFlash, DeviceNameData);
                                                break;
                                            }
                                            case FLAG_ReadSpeechOutContextFlash: {
                                                // [0] is a 16-bit channel from 9 to 12, and [1] the
                                                // reported length from 13 to 16, kept as received
                                                // even when it exceeds 1021. Above 1021, no value is
                                                // read, so the listener gets a length followed by
                                                // zeros. At 1021 the last read is position 18 +
                                                // 2*1020 = 2058.
                                                final int[] DataBuf = new int[Wifi_2.WifiBufMax];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                final int temp3 = Wifi_2.this.StringToUint16(str);
                                                DataBuf[0] = temp3;
                                                str[0] = Wifi_2.this.WifiRecBuf[13];
                                                str[1] = Wifi_2.this.WifiRecBuf[14];
                                                str[2] = Wifi_2.this.WifiRecBuf[15];
                                                str[3] = Wifi_2.this.WifiRecBuf[16];
                                                int temp7 = Wifi_2.this.StringToUint16(str);
                                                DataBuf[1] = temp7;
                                                if (temp7 > 1021) {
                                                    temp7 = 0;
                                                }
                                                for (int i = 0; i < temp7; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 17];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 18];
                                                    DataBuf[i + 2] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSpeechOutContextFlash, DataBuf);
                                                break;
                                            }
                                            case FLAG_OpenSafetyScene:
                                            case FLAG_SendSafetySpecialSignal:
                                            case FLAG_WriteVoiceDeviceData:
                                            case FLAG_OpenOneScene:
                                            case FLAG_ReadSwitchType:
                                            case FLAG_WriteSwitchType:
                                            case FLAG_WriteVoiceDeviceDataFlash:
                                            case FLAG_OpenOneVoiceDevice:
                                            case FLAG_OpenOneSpeechOutChannel: {
                                                // Replies carrying a single byte at 9 to 10 share
                                                // this branch. The byte is delivered as a short
                                                // under whichever of these codes arrived.
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, Wifi_2.this.StringToHex(str));
                                                break;
                                            }
                                            case FLAG_LearnRemoteSignal: {
                                                // [0] is a byte from 9 to 10. The four characters at
                                                // 11 to 14 count characters, so dividing by 4 gives
                                                // the number of 16-bit values, each four characters
                                                // long starting at 15. A length of "0008" yields two
                                                // values, from 15 to 18 and 19 to 22. The cap of
                                                // (4200 - 15) / 4 = 1046 keeps every read below
                                                // 4200, and SendRemoteSignal writes its length field
                                                // in the same units.
                                                final int[] RemoteBuf = new int[Wifi_2.WifiBufMax];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                RemoteBuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                str[2] = Wifi_2.this.WifiRecBuf[13];
                                                str[3] = Wifi_2.this.WifiRecBuf[14];
                                                RemoteBuf[1] = Wifi_2.this.StringToUint16(str);
                                                RemoteBuf[1] /= 4;
                                                RemoteBuf[1] = Math.min(RemoteBuf[1], (Wifi_2.WifiBufMax - 15) / 4);
                                                for (int i = 0; i < RemoteBuf[1]; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 4 + 15];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 4 + 16];
                                                    str[2] = Wifi_2.this.WifiRecBuf[i * 4 + 17];
                                                    str[3] = Wifi_2.this.WifiRecBuf[i * 4 + 18];
                                                    RemoteBuf[i + 2] = Wifi_2.this.StringToUint16(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_LearnRemoteSignal, RemoteBuf);
                                                break;
                                            }
                                            case FLAG_ClearSafetyHistory: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                // This reply is decoded exactly like
                                                // FLAG_ReadSafetyHistory and delivered under that
                                                // code, so a listener sees both replies the same
                                                // way. Records are ten bytes (twenty characters)
                                                // from position 13, the count at 9 to 12 is capped
                                                // at 209, and row 0 holds only the count in [0][0].
                                                final int SafetyHistoryLen = Math.min(Wifi_2.this.StringToUint16(str), (Wifi_2.WifiBufMax - 13) / 20);
                                                final short[][] SafetyHistoryBuf = new short[SafetyHistoryLen + 1][10];
                                                SafetyHistoryBuf[0][0] = (short) SafetyHistoryLen;
                                                for (int i2 = 0; i2 < SafetyHistoryLen; ++i2) {
                                                    for (int i = 0; i < 10; ++i) {
                                                        str[0] = Wifi_2.this.WifiRecBuf[(i2 * 10 + i) * 2 + 13];
                                                        str[1] = Wifi_2.this.WifiRecBuf[(i2 * 10 + i) * 2 + 14];
                                                        SafetyHistoryBuf[i2 + 1][i] = Wifi_2.this.StringToHex(str);
                                                    }
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSafetyHistory, SafetyHistoryBuf);
                                                break;
                                            }
                                            case FLAG_ReadSafetyHistory: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                // Record r, byte i is read from positions (10r +
                                                // i)*2 + 13 and + 14. With the cap of (4200 - 13) /
                                                // 20 = 209 records, the furthest read is 2089*2 + 14
                                                // = 4192.
                                                final int SafetyHistoryLen = Math.min(Wifi_2.this.StringToUint16(str), (Wifi_2.WifiBufMax - 13) / 20);
                                                final short[][] SafetyHistoryBuf = new short[SafetyHistoryLen + 1][10];
                                                SafetyHistoryBuf[0][0] = (short) SafetyHistoryLen;
                                                for (int i2 = 0; i2 < SafetyHistoryLen; ++i2) {
                                                    for (int i = 0; i < 10; ++i) {
                                                        str[0] = Wifi_2.this.WifiRecBuf[(i2 * 10 + i) * 2 + 13];
                                                        str[1] = Wifi_2.this.WifiRecBuf[(i2 * 10 + i) * 2 + 14];
                                                        SafetyHistoryBuf[i2 + 1][i] = Wifi_2.this.StringToHex(str);
                                                    }
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSafetyHistory, SafetyHistoryBuf);
                                                break;
                                            }
                                            case FLAG_ReadSafetyState: {
                                                // [0] is the channel from 9 to 10 and [1] to [7] are
                                                // seven bytes from 11 to 24. Slots 8 and 9 are never
                                                // written and stay 0.
                                                final int[] safetystate = new int[10];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                final int channel = Wifi_2.this.StringToHex(str);
                                                safetystate[0] = channel;
                                                for (int j = 0; j < 7; ++j) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[j * 2 + 11];
                                                    str[1] = Wifi_2.this.WifiRecBuf[j * 2 + 12];
                                                    safetystate[j + 1] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSafetyState, safetystate);
                                                break;
                                            }
                                            case FLAG_ReadSceneTrigger:
                                            case FLAG_WriteSceneTrigger: {
                                                // Two 16-bit values at 9 to 12 and 13 to 16, the
                                                // scene and trigger fields WriteSceneTrigger places
                                                // there. The read and write replies both use this
                                                // layout.
                                                final int[] triggerbuf = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                triggerbuf[0] = Wifi_2.this.StringToUint16(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[13];
                                                str[1] = Wifi_2.this.WifiRecBuf[14];
                                                str[2] = Wifi_2.this.WifiRecBuf[15];
                                                str[3] = Wifi_2.this.WifiRecBuf[16];
                                                triggerbuf[1] = Wifi_2.this.StringToUint16(str);
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, triggerbuf);
                                                break;
                                            }
                                            case FLAG_ReadBuadrate:
                                            case FLAG_WriteBuadrate:
                                            case FLAG_ContrlWirelessDevice: {
                                                // Two bytes at 9 to 10 and 11 to 12. For the
                                                // baud-rate codes this matches the channel and value
                                                // index that WriteBuadrate sends.
                                                final int[] buadratebuf = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                buadratebuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                buadratebuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, buadratebuf);
                                                break;
                                            }
                                            case FLAG_KotiReadRegisterMsg: {
                                                // Three bytes, from 9 to 10, 11 to 12 and 13 to 14,
                                                // in that order.
                                                final int[] Kotibuf = new int[3];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Kotibuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                Kotibuf[1] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[13];
                                                str[1] = Wifi_2.this.WifiRecBuf[14];
                                                Kotibuf[2] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_KotiReadRegisterMsg, Kotibuf);
                                                break;
                                            }
                                            case FLAG_ReadRelayMode:
                                            case FLAG_WriteRelayMode: {
                                                // A byte at 9 to 10 and a 16-bit value at 11 to 14,
                                                // the channel and register layout WriteRelayMode
                                                // sends.
                                                final int[] relayMode = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                relayMode[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                str[2] = Wifi_2.this.WifiRecBuf[13];
                                                str[3] = Wifi_2.this.WifiRecBuf[14];
                                                relayMode[1] = Wifi_2.this.StringToUint16(str);
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, relayMode);
                                                break;
                                            }
                                            case FLAG_WriteDimmer: {
                                                // Two bytes at 9 to 12, in the order WriteDimmer
                                                // sends channel and value.
                                                final int[] dimmerbuf = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                dimmerbuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                dimmerbuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_WriteDimmer, dimmerbuf);
                                                break;
                                            }
                                            case FLAG_ReadDimmer: {
                                                // Four slots are allocated but only two bytes are
                                                // read, from 9 to 12; [2] and [3] stay 0.
                                                final int[] dimmerReadbuf = new int[4];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                dimmerReadbuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                dimmerReadbuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadDimmer, dimmerReadbuf);
                                                break;
                                            }

                                            case FLAG_WriteDeviceNameDataFlash:
                                            case FLAG_WriteSerialInDataFlash:
                                            case FLAG_WriteSpeechOutContextFlash: {
                                                // The write acknowledgements for the three flash
                                                // areas return only the byte at 9 to 10, delivered
                                                // as an int under the code that arrived.
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                final int page = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, page);
                                                break;
                                            }
                                            case FLAG_ReadVoiceDeviceData: {
                                                // [0] and [1] are bytes from 9 to 10 and 11 to 12,
                                                // and [2] is the count from 13 to 16, capped at 197
                                                // so the values fit in slots 3 to 199. For example,
                                                // a reported count of 0x00c8 (200) is cut to 197 and
                                                // only 197 values are read.
                                                final int[] voicebuf = new int[200];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                voicebuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                voicebuf[1] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[13];
                                                str[1] = Wifi_2.this.WifiRecBuf[14];
                                                str[2] = Wifi_2.this.WifiRecBuf[15];
                                                str[3] = Wifi_2.this.WifiRecBuf[16];
                                                voicebuf[2] = Wifi_2.this.StringToUint16(str);
                                                voicebuf[2] = Math.min(voicebuf[2], voicebuf.length - 3);
                                                for (int i = 0; i < voicebuf[2]; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 17];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 18];
                                                    voicebuf[i + 3] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadVoiceDeviceData, voicebuf);
                                                break;
                                            }
                                            case FLAG_SetRelayReg: {
                                                // This group reads its payload from positions 6 and
                                                // 7, three places earlier than the other replies,
                                                // while the function code itself is still taken from
                                                // 7 and 8.
                                                str[0] = Wifi_2.this.WifiRecBuf[6];
                                                str[1] = Wifi_2.this.WifiRecBuf[7];
                                                final long relaystate = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_SetRelayReg, relaystate);
                                                break;
                                            }
                                            case FLAG_ReadAllSensorState: {
                                                str[0] = Wifi_2.this.WifiRecBuf[6];
                                                str[1] = Wifi_2.this.WifiRecBuf[7];
                                                final int SensorState = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadAllSensorState, SensorState);
                                                break;
                                            }
                                            case FLAG_ReadAllSensorCounter: {
                                                // Four 16-bit counters, each four characters long
                                                // and high byte first, starting at 6 + 4i: 6 to 9,
                                                // 10 to 13, 14 to 17 and 18 to 21.
                                                final int[] Sensor = new int[4];
                                                for (int i = 0; i < 4; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 4 + 6];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 4 + 7];
                                                    final int temp2 = Wifi_2.this.StringToHex(str);
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 4 + 8];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 4 + 9];
                                                    final int temp3 = Wifi_2.this.StringToHex(str);
                                                    Sensor[i] = (temp2 << 8 | temp3);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadAllSensorCounter, Sensor);
                                                break;
                                            }
                                            case FLAG_ReadAlarmOn: {
                                                str[0] = Wifi_2.this.WifiRecBuf[6];
                                                str[1] = Wifi_2.this.WifiRecBuf[7];
                                                final int AlarmOn = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadAlarmOn, AlarmOn);
                                                break;
                                            }
                                            case FLAG_ReadOneScene: {
                                                // 401 values, from positions 9 to 810, go into a
                                                // 4200-slot array. The write echo below uses an
                                                // array of exactly SceneByteMax instead.
                                                final short[] Scenebuf = new short[Wifi_2.WifiBufMax];
                                                for (int i = 0; i < Wifi_2.SceneByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    Scenebuf[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadOneScene, Scenebuf);
                                                break;
                                            }
                                            case FLAG_WriteOneScene: {
                                                final short[] Scenebuf = new short[Wifi_2.SceneByteMax];
                                                for (int i = 0; i < Wifi_2.SceneByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    Scenebuf[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_WriteOneScene, Scenebuf);
                                                break;
                                            }
                                            case FLAG_ReadSafetySceneSwitchReg: {
                                                // [0] is the channel from 9 to 10, followed by two
                                                // 64-bit registers from 11 to 26 and 27 to 42, each
                                                // high half first. SetSafetyScenseSwitchReg writes
                                                // the same layout, and the set reply below is
                                                // decoded identically.
                                                final long[] Reg3 = new long[3];
                                                final long[] regtemp3 = new long[3];
                                                int i;
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Reg3[0] = Wifi_2.this.StringToHex(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 11];
                                                }
                                                regtemp3[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 19];
                                                }
                                                regtemp3[0] = Wifi_2.this.StringToUint32(str);
                                                Reg3[1] = (regtemp3[1] << 32 | regtemp3[0] & 0xFFFFFFFF);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 27];
                                                }
                                                regtemp3[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 35];
                                                }
                                                regtemp3[0] = Wifi_2.this.StringToUint32(str);
                                                Reg3[2] = (regtemp3[1] << 32 | regtemp3[0] & 0xFFFFFFFF);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_ReadSafetySceneSwitchReg, Reg3);
                                                break;
                                            }
                                            case FLAG_SetSafetySceneSwitchReg: {
                                                final long[] Reg3 = new long[3];
                                                final long[] regtemp3 = new long[3];
                                                int i;
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Reg3[0] = Wifi_2.this.StringToHex(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 11];
                                                }
                                                regtemp3[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 19];
                                                }
                                                regtemp3[0] = Wifi_2.this.StringToUint32(str);
                                                Reg3[1] = (regtemp3[1] << 32 | regtemp3[0] & 0xFFFFFFFF);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 27];
                                                }
                                                regtemp3[1] = Wifi_2.this.StringToUint32(str);
                                                for (i = 0; i < 8; ++i) {
                                                    str[i] = Wifi_2.this.WifiRecBuf[i + 35];
                                                }
                                                regtemp3[0] = Wifi_2.this.StringToUint32(str);
                                                Reg3[2] = (regtemp3[1] << 32 | regtemp3[0] & 0xFFFFFFFF);
                                                Wifi_2.this.wifiInterface.onRecData(FLAG_SetSafetySceneSwitchReg, Reg3);
                                                break;
                                            }
                                            case FLAG_CommandError: {
                                                // A command error is reported as a send failure
                                                // through onSendData with a fixed message, not
                                                // through onRecData.
                                                Wifi_2.this.wifiInterface.onSendData(FLAG_SEND_FAILED, "\u6307\u4ee4\u9519\u8bef\uff01");
                                                break;
                                            }


                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // a link lost while still running is reported as offline, as SendData does
                            if (Wifi_2.this.wifiRunFlag) Wifi_2.this.wifiInterface.onSendData(FLAG_OFFLINE, "网络掉线！");
                            // Any exception in this loop body ends reception, including one thrown
                            // by a listener callback. Only a new Init or P2PInit starts reading
                            // again.
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // Reached for failures before the read loop, such as getInputStream on a missing
                // socket or an exception thrown by onInit itself. The null check covers a Close
                // that has already cleared the listener.
                if (Wifi_2.this.wifiInterface != null) {
                    Wifi_2.this.wifiInterface.onInit(FLAG_INIT_FAILED);
                }
            }
        }
    };

    /**
     * Stores the listener only. No thread or socket exists until Init or P2PInit runs.
     */
    public Wifi_2(WifiInterface obj) {
        wifiInterface = obj;
    }

    /**
     * Sets up a T2u tunnel to the device named by strUUID and returns true once the tunnel's local
     * port is ready, leaving ServerIPAddr as local-address:port for the TCP connect that follows.
     * It blocks the caller for up to eleven one-second status polls, then one port poll per
     * second. Failures after the status stage are reported through onInit here; an exception from
     * T2u.Init returns false with no callback.
     */
    public boolean P2PConnect(String strUUID, String strPwd, int port) {

        boolean res = false;

        try {
            T2u.Init("nat.vveye.net", (char) 8000, "");
        } catch (Exception e) {
            return res;
        }

        byte[] result = new byte[1500];
        // The search result is only printed. Nothing later in this method depends on it.
        int ret = T2u.Search(result);
        System.out.println("T2u.Search:" + ret);
        if (ret > 0) {
            String strInfo = new String(result);
            System.out.println("Device:" + strInfo);
        } else {
            System.out.println("Local Device Search Fail");
        }

        int i = 0;
        // 轮询连接公网服务器状态
        while (T2u.Status() == 0) {
            SystemClock.sleep(1000);
            i++;
            System.out.println("T2u.Status=" + T2u.Status());
            if (i > 10) {
                break;
            }// 尝试多次无果，放弃
        }
        System.out.println("T2u.status -> " + T2u.Status());

        int deviceID = 0;

        if (T2u.Status() == 1) {

            // Query must return a positive value before a port is added. Zero or a negative result
            // leads to the device-offline branch and FLAG_INIT_FAILED.
            deviceID = T2u.Query(strUUID);
            System.out.println("T2u.Query:" + strUUID + " -> " + deviceID);
            if (deviceID > 0) {

                // The device-side port is cast to char, an unsigned 16-bit type, so values above
                // 65535 wrap. The returned local port is stored in the static ServerPort.
                ServerPort = T2u.AddPortV3(strUUID, strPwd, "127.0.0.1",
                        (char) port, (char) 0);

                System.out.println("T2u.add_port -> port:" + ServerPort);
                System.out.println("port=" + ServerPort);

                int portstatus = 0;
                int portpoll = 0;
                // Worked timing with OutTime 3000. Status 0 after the first sleep gives portpoll 1
                // (1000 < 3000, continue); the second gives 2 (2000 < 3000, continue); the third
                // gives 3000, which is not below 3000. The final else then reports
                // FLAG_INIT_FAILED after three polls, about three seconds.
                while (true) {
                    if (portstatus == 0) {
                        // 延时睡1秒，轮询端口状态
                        SystemClock.sleep(1000);
                        portstatus = T2u.PortStatus((char) ServerPort);
                        System.out.println("portstatus=" + portstatus);
                        // Status 1 is the only success value. The socket target becomes the
                        // address from Utils.getIPAddress(true) at the tunnel's local port; if
                        // that lookup throws, the method returns false with no callback.
                        if (portstatus == 1) {
                            try {
                                String strIP = Utils.getIPAddress(true);
                                ServerAddr = InetAddress.getByName(strIP);
                                ServerIPAddr = strIP + ":" + ServerPort;
                                return true;
                            } catch (Exception e) {
                                return false;
                            }

                        } else if (portstatus == 0 && ++portpoll * 1000 < OutTime) {
                            continue;// 至多轮询到连接超时OutTime，之后按端口错误放弃
                        } else if (portstatus == -1) {
                            wifiInterface
                                    .onInit(FLAG_INIT_FAILED);
                            return false;
                        } else if (portstatus == -5) {
                            wifiInterface
                                    .onInit(FLAG_WrongPassword);
                            return false;
                        } else {
                            wifiInterface
                                    .onInit(FLAG_INIT_FAILED);
                            return false;
                        }
                    }
                    // 非整型就 退出
                    if (!isNumeric(String.valueOf(ServerPort))) {
                        if (wifiInterface != null)
                            wifiInterface
                                    .onInit(FLAG_INIT_FAILED);
                        return false;
                    }
                    return false;
                }

            } else {
                System.out.println("Device is not on line");
                if (wifiInterface != null)
                    wifiInterface.onInit(FLAG_INIT_FAILED);
            }

        } else {
            System.out.println("Server is not on line");
            if (wifiInterface != null)
                wifiInterface.onInit(FLAG_INIT_FAILED);
        }

        return false;
    }



    /**
     * Scans from the last character down and returns false at the first non-digit. "50000" gives
     * true, "-1" gives false, and an empty string gives true because the loop never runs.
     * Character.isDigit also accepts digits from other scripts.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0;) {

            if (!Character.isDigit(str.charAt(i))) {

                return false;

            }

        }

        return true;

    }


    /**
     * Direct mode: stores the settings, then starts a new thread running RunnableWifiRec. The
     * fields are written before start(), so the new thread sees them. A thread from an earlier
     * call is not stopped here, so Close has to run first or two loops will share WifiSocket and
     * the frame state.
     */
    public void Init(String ip, String password, int deviceaddr, int outtime) {

        NetType = 0;

        Password = password;
        DeviceAddr = deviceaddr;
        IpAddr = ip;
        OutTime = outtime;

        threadInit = new Thread(RunnableWifiRec);
        threadInit.start();
    }

    /**
     * Tunnel mode. P2PAddr is the device identifier passed to T2u.Query, p2p_password the tunnel
     * password, Datapassword the frame password and port the device-side port. The thread is then
     * started just as in Init.
     */
    public void P2PInit(String P2PAddr, String p2p_password,
                        String Datapassword, int deviceaddr, int port, int outtime) {

        NetType = 1;

        P2Ppassword = p2p_password;

        Password = Datapassword;
        DeviceAddr = deviceaddr;
        IpAddr = P2PAddr;
        P2PPort = port;
        OutTime = outtime;

        threadInit = new Thread(RunnableWifiRec);
        threadInit.start();
    }

    /**
     * Clears the run flag first, then closes the socket so a blocked read throws and the loop
     * exits without an offline report. It then drops the listener and interrupts the thread. All
     * steps share one catch, so an exception skips whatever follows it; with no earlier Init, only
     * the interrupt is skipped.
     */
    public void Close() {
        try {
            wifiRunFlag = false;
            if (WifiSocket != null) {
                WifiSocket.close();
                WifiSocket = null;
            }
            wifiInterface = null;
            threadInit.interrupt();
        } catch (Exception e) {
        }
    }

    /**
     * Copies the first len characters into a new String. It throws if len is negative or larger
     * than buf.length.
     */
    private String getInfoBuff(char[] buf, int len) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = buf[i];
        }
        return String.valueOf(chars);
    }

    /**
     * Chooses name resolution or a numeric address according to DomainFlag. Both helpers split
     * Addr at the first colon and wait up to OutTime polls for the socket.
     */
    private boolean WifiConnect(String Addr, int OutTime, int DomainFlag) {
        boolean res = false;
        if (DomainFlag == 1) {
            res = WifiDomainConnect(Addr, OutTime);
        } else {
            res = WifiIpConnect(Addr, OutTime);
        }

        return res;
    }

    /**
     * Opens the socket on a helper thread so the wait can be bounded, then polls WifiSocket after
     * each 1 ms sleep until it is set or OutTime polls have passed. Each sleep lasts at least 1
     * ms, so the wait is at least OutTime ms. An address of the form host:50000 splits into the
     * host and port 50000; an address with no colon makes substring throw, and the method returns
     * false.
     */
    private Boolean WifiIpConnect(final String WifiIPAddr, final int OutTime) {
        try {
            int OutTimeCount = 0;
            // Cleared before the helper starts, because the poll below treats any non-null value
            // as a successful connection.
            WifiSocket = null;

            int start = WifiIPAddr.indexOf(":");

            final String sIP = WifiIPAddr.substring(0, start);
            final String sPort = WifiIPAddr.substring(start + 1);
            final int port = Integer.parseInt(sPort);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        if (WifiSocket == null) {
                            WifiSocket = new Socket(sIP, port);
                            // Keep-alive lets TCP detect a dead peer on an idle link. The failure
                            // then surfaces as an exception in the receive loop's read.
                            WifiSocket.setKeepAlive(true);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            thread.start();
            while (WifiSocket == null && OutTimeCount < OutTime) {
                try {
                    Thread.sleep(1);
                    OutTimeCount++;
                } catch (Exception e) {
                    return false;
                }
            }
            if (WifiSocket != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The same bounded wait as WifiIpConnect, but the helper thread first resolves the host with
     * InetAddress.getByName. Name lookup time therefore counts against OutTime as well.
     */
    private Boolean WifiDomainConnect(final String WifiDomainAddr,
                                      final int OutTime) {
        try {
            int OutTimeCount = 0;
            WifiSocket = null;

            int start = WifiDomainAddr.indexOf(":");

            final String sDmain = WifiDomainAddr.substring(0, start);
            final String sPort = WifiDomainAddr.substring(start + 1);
            final int port = Integer.parseInt(sPort);

            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {

                        InetAddress inetAddr = InetAddress.getByName(sDmain);

                        WifiSocket = new Socket(inetAddr.getHostAddress(),
                                port);
                        WifiSocket.setKeepAlive(true);
                    } catch (Exception e) {
                    }
                }
            };
            thread.start();


            while (WifiSocket == null && OutTimeCount < OutTime) {
                try {
                    Thread.sleep(1);
                    OutTimeCount++;
                } catch (Exception e) {
                    return false;
                }
            }
            if (WifiSocket != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends one frame on a new thread per call, so frames from separate calls have no guaranteed
     * order on the wire. The urgent-data probe runs first; then the first buflen bytes of the
     * caller's own array are XOR-ed and written. Because the array is changed in place, the same
     * buffer must not be passed twice. A missing socket gives FLAG_SEND_FAILED, a failed probe
     * FLAG_OFFLINE, and a write error FLAG_SEND_FAILED with the exception text.
     */
    public void SendData(byte[] buf, int buflen) {
        (new Thread(new Runnable() {// 开启线程发送
            public void run() {
                try {
                    if (WifiSocket != null) {
                        try {
                            WifiSocket.sendUrgentData(0xFF);// 发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
                        } catch (Exception ex) {
                            if (wifiInterface != null)
                                wifiInterface.onSendData(FLAG_OFFLINE, "网络掉线！");
                            return;
                        }
                        OutputStream os = WifiSocket.getOutputStream();
                        for (int i = 0; i < buflen; i++) {
                            // XOR with 0x71; for example, '$' (0x24) goes out as 0x55. The board's
                            // replies use 0x69 instead, which the receive loop removes.
                            buf[i] ^= 0x71;
                        }
                        os.write(buf, 0, buflen);
                        // This call has no null check. After Close it throws, and the outer catch,
                        // which does check, swallows the exception.
                        wifiInterface.onSendData(FLAG_SEND_SUCCESS, "发送成功！");
                    } else {
                        try {
                            wifiInterface.onSendData(FLAG_SEND_FAILED, "发送失败！");
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    if (wifiInterface != null)
                        wifiInterface.onSendData(FLAG_SEND_FAILED, e.toString());
                }
            }

        })).start();
    }

    /*** 十六进制转字符串 ***/
    public void HexToString(short Hex, char[] String) {
        // Only the low 8 bits are encoded, as two lowercase characters with the high nibble first.
        // 0x1E gives "1e", 300 (0x12C) gives "2c" and -1 gives "ff". It writes String[0] and
        // String[1], so the array needs at least two slots.
        short HexH = (short) (Hex >> 4 & 0x0f);
        short HexL = (short) (Hex & 0x0f);
        if (HexH >= 0 && HexH <= 9) {
            HexH = (short) (HexH + 0x30);
        } else if (HexH >= 10 && HexH <= 15) {
            HexH = (short) (HexH + (0x61 - 10));
        }
        if (HexL >= 0 && HexL <= 9) {
            HexL = (short) (HexL + 0x30);
        } else if (HexL >= 10 && HexL <= 15) {
            HexL = (short) (HexL + (0x61 - 10));
        }
        String[0] = (char) HexH;
        String[1] = (char) HexL;
    }

    /*** 十六进制转字符串 ***/
    public void Uint16ToString(int Hex, char[] String) {

        // Encodes the low 16 bits as four lowercase hex characters, most significant first. 500
        // gives "01f4", and -1 gives "ffff" because each nibble is masked before conversion.
        int HexH2 = Hex >> 12 & 0x0f;
        int HexL2 = Hex >> 8 & 0x0f;
        int HexH1 = Hex >> 4 & 0x0f;
        int HexL1 = Hex & 0x0f;
        if (HexH2 >= 0 && HexH2 <= 9) {
            HexH2 = HexH2 + 0x30;
        } else if (HexH2 >= 10 && HexH2 <= 15) {
            HexH2 = HexH2 + (0x61 - 10);
        }
        if (HexL2 >= 0 && HexL2 <= 9) {
            HexL2 = HexL2 + 0x30;
        } else if (HexL2 >= 10 && HexL2 <= 15) {
            HexL2 = HexL2 + (0x61 - 10);
        }
        if (HexH1 >= 0 && HexH1 <= 9) {
            HexH1 = HexH1 + 0x30;
        } else if (HexH1 >= 10 && HexH1 <= 15) {
            HexH1 = HexH1 + (0x61 - 10);
        }
        if (HexL1 >= 0 && HexL1 <= 9) {
            HexL1 = HexL1 + 0x30;
        } else if (HexL1 >= 10 && HexL1 <= 15) {
            HexL1 = HexL1 + (0x61 - 10);
        }

        String[0] = (char) HexH2;
        String[1] = (char) HexL2;
        String[2] = (char) HexH1;
        String[3] = (char) HexL1;
    }

    /*** 十六进制转字符串 ***/
    public void Uint32ToString(long Hex, char[] String) {

        // The shifts are arithmetic, but each nibble is masked with 0x0f, so only bits 0 to 31 are
        // encoded. 0x12345678 gives "12345678", and a full 64-bit value yields its low word.
        long Hex4 = Hex >> 24;
        long Hex3 = Hex >> 16;
        long Hex2 = Hex >> 8;
        long Hex1 = Hex;

        long HexH4 = Hex4 >> 4 & 0x0f;
        long HexL4 = Hex4 & 0x0f;
        long HexH3 = Hex3 >> 4 & 0x0f;
        long HexL3 = Hex3 & 0x0f;
        long HexH2 = Hex2 >> 4 & 0x0f;
        long HexL2 = Hex2 & 0x0f;
        long HexH1 = Hex1 >> 4 & 0x0f;
        long HexL1 = Hex1 & 0x0f;

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH4 >= 0 && HexH4 <= 9) {
            HexH4 = HexH4 + 0x30;
        } else if (HexH4 >= 10 && HexH4 <= 15) {
            HexH4 = HexH4 + (0x61 - 10);
        }
        if (HexL4 >= 0 && HexL4 <= 9) {
            HexL4 = HexL4 + 0x30;
        } else if (HexL4 >= 10 && HexL4 <= 15) {
            HexL4 = HexL4 + (0x61 - 10);
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH3 >= 0 && HexH3 <= 9) {
            HexH3 = HexH3 + 0x30;
        } else if (HexH3 >= 10 && HexH3 <= 15) {
            HexH3 = HexH3 + (0x61 - 10);
        }
        if (HexL3 >= 0 && HexL3 <= 9) {
            HexL3 = HexL3 + 0x30;
        } else if (HexL3 >= 10 && HexL3 <= 15) {
            HexL3 = HexL3 + (0x61 - 10);
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH2 >= 0 && HexH2 <= 9) {
            HexH2 = HexH2 + 0x30;
        } else if (HexH2 >= 10 && HexH2 <= 15) {
            HexH2 = HexH2 + (0x61 - 10);
        }
        if (HexL2 >= 0 && HexL2 <= 9) {
            HexL2 = HexL2 + 0x30;
        } else if (HexL2 >= 10 && HexL2 <= 15) {
            HexL2 = HexL2 + (0x61 - 10);
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH1 >= 0 && HexH1 <= 9) {
            HexH1 = HexH1 + 0x30;
        } else if (HexH1 >= 10 && HexH1 <= 15) {
            HexH1 = HexH1 + (0x61 - 10);
        }
        if (HexL1 >= 0 && HexL1 <= 9) {
            HexL1 = HexL1 + 0x30;
        } else if (HexL1 >= 10 && HexL1 <= 15) {
            HexL1 = HexL1 + (0x61 - 10);
        }
        String[0] = (char) HexH4;
        String[1] = (char) HexL4;
        String[2] = (char) HexH3;
        String[3] = (char) HexL3;
        String[4] = (char) HexH2;
        String[5] = (char) HexL2;
        String[6] = (char) HexH1;
        String[7] = (char) HexL1;

    }

    /*** 字符串转十六进制 ***/
    public short StringToHex(char[] String) {
        // Reads two characters, high first, and maps '0' to '9' and lowercase 'a' to 'f' to 0 to
        // 15. Any other character keeps its raw code and spoils the result, so uppercase hex is
        // not accepted. "1e" gives 30; valid input always lands in 0 to 255.
        short HexH = (short) String[0];
        short HexL = (short) String[1];

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH >= 'a' && HexH <= 'f') // 0x61,0x66
        {
            HexH = (short) (HexH - 'a' + 10);
        } else if (HexH >= '0' && HexH <= '9')// 0x30,0x39
        {
            HexH = (short) (HexH - '0');
        }
        if (HexL >= 'a' && HexL <= 'f') // 0x61,0x66
        {
            HexL = (short) (HexL - 'a' + 10);
        } else if (HexL >= '0' && HexL <= '9')// 0x30,0x39
        {
            HexL = (short) (HexL - '0');
        }
        short Hex = (short) (HexH << 4 | HexL);

        return Hex;
    }

    /*** 字符串转十六进制 ***/
    public int StringToUint16(char[] String) {
        // Parses four characters, most significant first, into 0 to 65535; "01f4" gives 500. The
        // same lowercase-only digit mapping as StringToHex applies.
        int HexH2 = String[0];
        int HexL2 = String[1];
        int HexH1 = String[2];
        int HexL1 = String[3];

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH2 >= 'a' && HexH2 <= 'f') // 0x61,0x66
        {
            HexH2 = HexH2 - 'a' + 10;
        } else if (HexH2 >= '0' && HexH2 <= '9')// 0x30,0x39
        {
            HexH2 = HexH2 - '0';
        }
        if (HexL2 >= 'a' && HexL2 <= 'f') // 0x61,0x66
        {
            HexL2 = HexL2 - 'a' + 10;
        } else if (HexL2 >= '0' && HexL2 <= '9')// 0x30,0x39
        {
            HexL2 = HexL2 - '0';
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH1 >= 'a' && HexH1 <= 'f') // 0x61,0x66
        {
            HexH1 = HexH1 - 'a' + 10;
        } else if (HexH1 >= '0' && HexH1 <= '9')// 0x30,0x39
        {
            HexH1 = HexH1 - '0';
        }
        if (HexL1 >= 'a' && HexL1 <= 'f') // 0x61,0x66
        {
            HexL1 = HexL1 - 'a' + 10;
        } else if (HexL1 >= '0' && HexL1 <= '9')// 0x30,0x39
        {
            HexL1 = HexL1 - '0';
        }
        // Because & binds tighter than |, the 0xFF mask applies only to the last nibble, which is
        // already below 16 for valid input.
        int Hex = HexH2 << 12 | HexL2 << 8 | HexH1 << 4 | HexL1 & 0xFF;

        return Hex;
    }

    /*** 字符串转十六进制 ***/
    public long StringToUint32(char[] String) {
        // Eight characters go into a long, so the result covers 0 to 0xFFFFFFFF without turning
        // negative; "0000ffff" gives 65535.
        long HexH4 = String[0];
        long HexL4 = String[1];
        long HexH3 = String[2];
        long HexL3 = String[3];
        long HexH2 = String[4];
        long HexL2 = String[5];
        long HexH1 = String[6];
        long HexL1 = String[7];

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH4 >= 'a' && HexH4 <= 'f') // 0x61,0x66
        {
            HexH4 = HexH4 - 'a' + 10;
        } else if (HexH4 >= '0' && HexH4 <= '9')// 0x30,0x39
        {
            HexH4 = HexH4 - '0';
        }
        if (HexL4 >= 'a' && HexL4 <= 'f') // 0x61,0x66
        {
            HexL4 = HexL4 - 'a' + 10;
        } else if (HexL4 >= '0' && HexL4 <= '9')// 0x30,0x39
        {
            HexL4 = HexL4 - '0';
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH3 >= 'a' && HexH3 <= 'f') // 0x61,0x66
        {
            HexH3 = HexH3 - 'a' + 10;
        } else if (HexH3 >= '0' && HexH3 <= '9')// 0x30,0x39
        {
            HexH3 = HexH3 - '0';
        }
        if (HexL3 >= 'a' && HexL3 <= 'f') // 0x61,0x66
        {
            HexL3 = HexL3 - 'a' + 10;
        } else if (HexL3 >= '0' && HexL3 <= '9')// 0x30,0x39
        {
            HexL3 = HexL3 - '0';
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH2 >= 'a' && HexH2 <= 'f') // 0x61,0x66
        {
            HexH2 = HexH2 - 'a' + 10;
        } else if (HexH2 >= '0' && HexH2 <= '9')// 0x30,0x39
        {
            HexH2 = HexH2 - '0';
        }
        if (HexL2 >= 'a' && HexL2 <= 'f') // 0x61,0x66
        {
            HexL2 = HexL2 - 'a' + 10;
        } else if (HexL2 >= '0' && HexL2 <= '9')// 0x30,0x39
        {
            HexL2 = HexL2 - '0';
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH1 >= 'a' && HexH1 <= 'f') // 0x61,0x66
        {
            HexH1 = HexH1 - 'a' + 10;
        } else if (HexH1 >= '0' && HexH1 <= '9')// 0x30,0x39
        {
            HexH1 = HexH1 - '0';
        }
        if (HexL1 >= 'a' && HexL1 <= 'f') // 0x61,0x66
        {
            HexL1 = HexL1 - 'a' + 10;
        } else if (HexL1 >= '0' && HexL1 <= '9')// 0x30,0x39
        {
            HexL1 = HexL1 - '0';
        }
        long Hex = HexH4 << 28 | HexL4 << 24 | HexH3 << 20 | HexL3 << 16 | HexH2 << 12 | HexL2 << 8 | HexH1 << 4 | HexL1 & 0xFF;

        return Hex;
    }



    /**
     * Frame: '$', address, password, "00", relay index at 9 to 10, '#', twelve characters in all.
     * With DeviceAddr 1, password "1234" and relay 5, the text before encoding is $0112340005#.
     */
    public Boolean OpenOneRelay(int relayIndex) {
        try {
            byte[] passwordtemp = new byte[4];
            int i = 0;
            for (char c : Password.toCharArray()) {
                if (i < 4)
                    passwordtemp[i++] = (byte) c;
            }
            char[] chars;
            char[] carray1 = new char[2];
            char[] carray2 = new char[2];

            HexToString((short) DeviceAddr, carray1);
            HexToString((short) relayIndex, carray2);

            // The 255-byte buffer is larger than any fixed frame here. Only the first length bytes
            // given to SendData are encoded and sent; the rest stay zero.
            byte[] buf = new byte[255];
            buf[0] = (byte) 0x24;
            buf[1] = (byte) carray1[0];
            buf[2] = (byte) carray1[1];
            buf[3] = passwordtemp[0];
            buf[4] = passwordtemp[1];
            buf[5] = passwordtemp[2];
            buf[6] = passwordtemp[3];
            chars = new char[2];

            HexToString(FLAG_OpenOneRelay, chars);// 0x00是打开
            buf[7] = (byte) chars[0];
            buf[8] = (byte) chars[1];

            buf[9] = (byte) carray2[0];
            buf[10] = (byte) carray2[1];
            buf[11] = 0x23;
            // SendData returns at once. Whether the frame was written is reported later through
            // onSendData, and the board's answer through onRecData.
            SendData(buf, 12);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The same twelve-character frame as OpenOneRelay with function "01". The reply is decoded
     * back into the relay index.
     */
    public Boolean CloseOneRelay(int relayIndex) {
        try {
            byte[] passwordtemp = new byte[4];
            int i = 0;
            for (char c : Password.toCharArray()) {
                if (i < 4)
                    passwordtemp[i++] = (byte) c;
            }
            char[] chars;
            char[] carray1 = new char[2];
            char[] carray2 = new char[2];

            HexToString((short) DeviceAddr, carray1);
            HexToString((short) relayIndex, carray2);

            byte[] buf = new byte[255];
            buf[0] = (byte) 0x24;
            buf[1] = (byte) carray1[0];
            buf[2] = (byte) carray1[1];
            buf[3] = passwordtemp[0];
            buf[4] = passwordtemp[1];
            buf[5] = passwordtemp[2];
            buf[6] = passwordtemp[3];
            chars = new char[2];

            HexToString(FLAG_CloseOneRelay, chars);// 0x01是关闭
            buf[7] = (byte) chars[0];
            buf[8] = (byte) chars[1];

            buf[9] = (byte) carray2[0];
            buf[10] = (byte) carray2[1];
            buf[11] = 0x23;
            SendData(buf, 12);
        } catch (Exception e) {
        }
        return false;
    }



    /**
     * A fourteen-character frame: function "0c", channel at 9 to 10 and value at 11 to 12, each
     * one byte as two hex characters. Values above 255 keep only their low 8 bits.
     */
    public Boolean WriteDimmer(int channel, int value) {
        try {
            byte[] passwordtemp = new byte[4];
            int i = 0;
            for (char c : Password.toCharArray()) {
                if (i < 4)
                    passwordtemp[i++] = (byte) c;
            }
            char[] chars;
            char[] carray1 = new char[2];
            char[] carray2 = new char[2];

            HexToString((short) DeviceAddr, carray1);
            HexToString((short) channel, carray2);

            byte[] buf = new byte[255];
            buf[0] = 0x24;
            buf[1] = (byte) carray1[0];
            buf[2] = (byte) carray1[1];
            buf[3] = passwordtemp[0];
            buf[4] = passwordtemp[1];
            buf[5] = passwordtemp[2];
            buf[6] = passwordtemp[3];
            chars = new char[2];

            HexToString(FLAG_WriteDimmer, chars);// 0x0C是写数字量
            buf[7] = (byte) chars[0];
            buf[8] = (byte) chars[1];

            buf[9] = (byte) carray2[0];
            buf[10] = (byte) carray2[1];

            // chars is reused here. The function code was already copied to positions 7 and 8, so
            // overwriting the array with the value loses nothing.
            HexToString((short) value, chars);
            buf[11] = (byte) chars[0];
            buf[12] = (byte) chars[1];

            buf[13] = 0x23;
            SendData(buf, 14);
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Asks for one channel's mode with a twelve-character frame. A true result only means the
     * frame was handed to SendData, not that it was delivered.
     */
    public Boolean ReadRelayMode(int Channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            char[] DataSend = new char[2];
            HexToString((short)Channel, DataSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_ReadRelayMode, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)DataSend[0];
            temp2[10] = (byte)DataSend[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * A sixteen-character frame with the channel as one byte at 9 to 10 and Reg as four characters
     * at 11 to 14. For example, channel 2 and Reg 300 give "02" then "012c".
     */
    public Boolean WriteRelayMode(int Channel, int Reg){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_WriteRelayMode, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            char[] DataSend = new char[4];
            HexToString((short)Channel, DataSend);
            temp2[9] = (byte)DataSend[0];
            temp2[10] = (byte)DataSend[1];

            // This overwrites DataSend, so the channel chars must already be copied into temp2.
            Uint16ToString(Reg, DataSend);
            temp2[11] = (byte)DataSend[0];
            temp2[12] = (byte)DataSend[1];
            temp2[13] = (byte)DataSend[2];
            temp2[14] = (byte)DataSend[3];

            temp2[15] = 0x23;      //0x23
            SendData(temp2, 16);
        }catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * A request with no payload, ten characters with '#' at position 9. The reply carries two
     * bytes.
     */
    public Boolean ReadDimmer(){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_ReadDimmer, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = 0x23;      //0x23
            SendData(temp2, 10);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The channel goes out as four characters (16 bits) at 9 to 12, giving a fourteen-character
     * frame; 16 becomes "0010".
     */
    public Boolean SafetySensorLearn(int Channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            char[] IntroBuffer = new char[4];
            Uint16ToString(Channel, IntroBuffer);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_SafetySensorLearn, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)IntroBuffer[0];
            temp2[10] = (byte)IntroBuffer[1];
            temp2[11] = (byte)IntroBuffer[2];
            temp2[12] = (byte)IntroBuffer[3];

            temp2[13] = 0x23;      //0x23
            SendData(temp2, 14);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * A twelve-character request with the channel at 9 to 10. Only the channel's low byte is sent.
     */
    public Boolean ReadBuadrate(int Channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            char[] DataSend = new char[2];
            HexToString((short)Channel, DataSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_ReadBuadrate, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)DataSend[0];
            temp2[10] = (byte)DataSend[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * A fourteen-character frame with the channel at 9 to 10 and the value index at 11 to 12.
     * temp1 is reused for the index after the function code has been copied out of it.
     */
    public Boolean WriteBuadrate(int Channel, int valueIndex){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();

            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            char[] DataSend = new char[2];
            HexToString((short)Channel, DataSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_WriteBuadrate, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)DataSend[0];
            temp2[10] = (byte)DataSend[1];

            HexToString((short)valueIndex, temp1);

            temp2[11] = (byte)temp1[0];
            temp2[12] = (byte)temp1[1];

            temp2[13] = 0x23;      //0x23
            SendData(temp2, 14);
        }catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * A ten-character request with no payload. The reply carries two 64-bit registers.
     */
    public Boolean ReadSafetySensorSwitchReg(){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_ReadSafetySensorSwitchReg, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = 0x23;      //0x23
            SendData(temp2, 10);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Each 64-bit register is sent as two eight-character halves, high first: SwitchReg at 9 to
     * 24, TypeReg at 25 to 40, '#' at 41, 42 characters in all. SwitchReg 0x0000000100000002 goes
     * out as "00000001" then "00000002".
     */
    public Boolean SetSafetySensorSwitchReg(long SwitchReg, long TypeReg){
        char[] AddrSend=new char[2];
        try {

            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();

            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }
            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            // Eight slots because Uint32ToString reuses this array later. HexToString fills only
            // the first two.
            char[] temp1 = new char[8];
            HexToString(FLAG_SetSafetySensorSwitchReg, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // The shift by 32 moves the high word down. For a negative register the sign bits end
            // up above bit 31, which Uint32ToString ignores.
            Uint32ToString(SwitchReg>>32, temp1);
            for(i=0;i<8;i++){
                temp2[9+i]=(byte)temp1[i];
            }

            // Uint32ToString reads only bits 0 to 31, so this call emits the low word.
            Uint32ToString(~0L&SwitchReg, temp1);
            for(i=0;i<8;i++){
                temp2[9+8+i]=(byte)temp1[i];
            }

            Uint32ToString(TypeReg>>32, temp1);
            for(i=0;i<8;i++){
                temp2[25+i]=(byte)temp1[i];
            }

            Uint32ToString(~0L&TypeReg, temp1);
            for(i=0;i<8;i++){
                temp2[33+i]=(byte)temp1[i];
            }

            temp2[41] = 0x23;      //0x23
            SendData(temp2, 42);
        }catch (Exception e) {
            return false;
        }
        // true only says the frame was built and handed over, not that it was written.
        return true;
    }

    /**
     * A twelve-character frame with function "1e" and the scene number at 9 to 10. The reply
     * returns one byte.
     */
    public Boolean OpenOneScene(int channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_OpenOneScene, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            HexToString((short)channel, temp1);
            temp2[9] = (byte)temp1[0];
            temp2[10] = (byte)temp1[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * A twelve-character frame with function "3a" and the channel at 9 to 10. The reply carries
     * one byte.
     */
    public Boolean OpenOneSpeechOutChannel(int channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_OpenOneSpeechOutChannel, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            HexToString((short)channel, temp1);
            temp2[9] = (byte)temp1[0];
            temp2[10] = (byte)temp1[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * A twelve-character frame with function "0a" and the channel at 9 to 10.
     */
    public Boolean OpenSafetyScene(int channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_OpenSafetyScene, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            HexToString((short)channel, temp1);
            temp2[9] = (byte)temp1[0];
            temp2[10] = (byte)temp1[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * A twelve-character request with the channel at 9 to 10. The reply repeats the channel and
     * adds two 64-bit registers.
     */
    public Boolean ReadSafetySceneSwitchReg(int channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString(FLAG_ReadSafetySceneSwitchReg, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            HexToString((short)channel, temp1);
            temp2[9] = (byte)temp1[0];
            temp2[10] = (byte)temp1[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }


	/**
	 * A 44-character frame: channel at 9 to 10, SwitchReg halves at 11 to 18 and 19 to 26, TypeReg
	 * halves at 27 to 34 and 35 to 42, and '#' at 43.
	 */
	public Boolean SetSafetyScenseSwitchReg(int channel, long SwitchReg, long TypeReg)
    {
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            int i;
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_SetSafetySceneSwitchReg;
            char[] ComData = new char[8];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short) channel;
            HexToString(FunCodeShort, ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];

            Uint32ToString((SwitchReg >> 32), ComData);
            for (i = 0; i < 8; i++) {
                WifiBuff[11 + i] = (byte) ComData[i];
            }
            // The int literal 0xFFFFFFFF widens to a long with all bits set. Uint32ToString then
            // encodes bits 0 to 31, which is the low word.
            Uint32ToString((SwitchReg & 0xFFFFFFFF), ComData);
            for (i = 0; i < 8; i++) {
                WifiBuff[19 + i] = (byte) ComData[i];
            }

            Uint32ToString((TypeReg >> 32), ComData);
            for (i = 0; i < 8; i++) {
                WifiBuff[27 + i] = (byte) ComData[i];
            }
            Uint32ToString((TypeReg & 0xFFFFFFFF), ComData);
            for (i = 0; i < 8; i++) {
                WifiBuff[35 + i] = (byte) ComData[i];
            }
            // 结束符
            WifiBuff[43] = (byte) '#';
            SendData(WifiBuff, 44);
        } catch (Exception ex) {
            return false;
        }
        return false;
    }
    /**
     * A twelve-character frame with function "13" and the channel byte at 9 to 10. The reply
     * returns one byte.
     */
    public Boolean SendSafetySpecialSignal(int channel)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_SendSafetySpecialSignal;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short) channel;
            HexToString(FunCodeShort, ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];
            // 结束符
            WifiBuff[11] = (byte) '#';
            SendData(WifiBuff, 12);
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * Starts learning with a twelve-character frame carrying the type byte at 9 to 10. The learned
     * signal arrives later as a FLAG_LearnRemoteSignal reply in the RemoteBuf layout.
     */
    public Boolean LearnRemoteSignal(int type)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short)DeviceAddr;
            HexToString(DeviceAddrShort,DeviceAddrChar);//首先将设备地址，特殊处理一下
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte)('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_LearnRemoteSignal;
            char[] ComData = new char[2];
            HexToString(FunCodeShort,ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short)type;
            HexToString(FunCodeShort,ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];
            // 结束符
            WifiBuff[11] = (byte)'#';
            SendData(WifiBuff,12);
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * A ten-character frame with no payload. Its reply is delivered with a null value.
     */
    public Boolean CancelLearnRemoteSignal()
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short)DeviceAddr;
            HexToString(DeviceAddrShort,DeviceAddrChar);//首先将设备地址，特殊处理一下
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte)('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_CancelLearnRemoteSignal;
            char[] ComData = new char[2];
            HexToString(FunCodeShort,ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            // 结束符
            WifiBuff[9] = (byte) '#';
            SendData(WifiBuff, 10);
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * remotebuf uses the layout that the FLAG_LearnRemoteSignal reply produces: [0] type, [1]
     * value count, [2] onward the 16-bit values. The length field holds the count times 4, the
     * number of characters. For {1, 2, 500, 600} the frame carries "01", "0008", "01f4", "0258",
     * with '#' at 23, 24 characters in all.
     */
    public Boolean SendRemoteSignal(int[] remotebuf)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short)DeviceAddr;
            HexToString(DeviceAddrShort,DeviceAddrChar);//首先将设备地址，特殊处理一下
            // Sized to WifiBufMax because the payload varies. Counts above 1046 run past it, and
            // the catch below reports FLAG_SEND_FAILED with nothing sent.
            byte[] WifiBuff = new byte[WifiBufMax];
            WifiBuff[0] = (byte)('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_SendRemoteSignal;
            // Eight slots, of which Uint16ToString uses four and HexToString two.
            char[] ComData = new char[8];
            HexToString(FunCodeShort,ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short)remotebuf[0];
            HexToString(FunCodeShort,ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];

            int remotebuflen = remotebuf[1]*4;

            Uint16ToString(remotebuflen,ComData);
            WifiBuff[11] = (byte) ComData[0];
            WifiBuff[12] = (byte) ComData[1];
            WifiBuff[13] = (byte) ComData[2];
            WifiBuff[14] = (byte) ComData[3];
            for(int j=0;j<remotebuf[1];j++){
                Uint16ToString(remotebuf[j+2],ComData);
                WifiBuff[15+j*4] = (byte) ComData[0];
                WifiBuff[16+j*4] = (byte) ComData[1];
                WifiBuff[17+j*4] = (byte) ComData[2];
                WifiBuff[18+j*4] = (byte) ComData[3];
            }


            // 结束符
            WifiBuff[15+remotebuflen] = (byte)'#';
            SendData(WifiBuff,16+remotebuflen);

        } catch (Exception ex) {
            // Unlike most builders, this one reports a build failure through onSendData, and does
            // so on the calling thread.
            if (wifiInterface != null)
                wifiInterface.onSendData(FLAG_SEND_FAILED, ex.toString());
            return false;
        }
        return false;
    }

    /**
     * A twelve-character request with the scene index at 9 to 10. The reply brings back 401
     * values.
     */
    public Boolean ReadOneScene(int channel)
    {
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            char[] Index = new char[2];
            short IndexShort = (short) channel;
            HexToString(IndexShort, Index);
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_ReadOneScene;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte)ComData[0];
            WifiBuff[8] = (byte)ComData[1];

            WifiBuff[9] = (byte)Index[0];
            WifiBuff[10] = (byte)Index[1];
            // 结束符
            WifiBuff[11] = (byte)'#';
            SendData(WifiBuff,12);

        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * Sends SceneByteMax (401) values as two characters each from position 9, with '#' at 811, 812
     * characters in all. SceneBuf needs at least 401 entries; a shorter array throws, the catch
     * swallows it, and nothing is sent or reported.
     */
    public void WriteOneScene(short[] SceneBuf)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            int i;
            byte[] WifiBuff = new byte[WifiBufMax];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_WriteOneScene;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            char[] SceneDataChar = new char[2];
            for (i = 0; i < SceneByteMax; i++) {
                // HexToString keeps only the low byte of each short, so entries above 255 are
                // truncated.
                HexToString(SceneBuf[i], SceneDataChar);
                WifiBuff[9 + i * 2] = (byte) SceneDataChar[0];
                WifiBuff[9 + i * 2 + 1] = (byte) SceneDataChar[1];
            }


            // 结束符
            WifiBuff[9 + i * 2] = (byte) '#';
            SendData(WifiBuff, 9 + i * 2 + 1);
        } catch (Exception ex) {
        }
    }

    /**
     * A twelve-character frame with function "27" and the index byte at 9 to 10. The reply carries
     * two bytes.
     */
    public Boolean ContrlWirelessDevice(int Index)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            char[] Offset = new char[2];
            short OffsetShort = (short) Index;
            HexToString(OffsetShort, Offset);
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_ContrlWirelessDevice;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            WifiBuff[9] = (byte) Offset[0];
            WifiBuff[10] = (byte) Offset[1];
            // 结束符
            WifiBuff[11] = (byte) '#';
            SendData(WifiBuff, 12);

        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * The channel is four characters at 9 to 12, so fourteen characters are sent; a channel of 300
     * goes out as "012c".
     */
    public Boolean ReadOneTimer(int channel)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;

            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下

            char[] Index = new char[4];
            short IndexShort = (short) channel;
            Uint16ToString(IndexShort, Index);
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte) ('$');

            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_ReadOneTimer;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            WifiBuff[9] = (byte) Index[0];
            WifiBuff[10] = (byte) Index[1];
            WifiBuff[11] = (byte) Index[2];
            WifiBuff[12] = (byte) Index[3];

            // 结束符
            WifiBuff[13] = (byte)'#';
            SendData(WifiBuff,14);
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * Sends TimerByteMax (43) values from position 9, with '#' at 95, 96 characters in all. If
     * TimerBuf is shorter than 43, it throws and nothing is sent or reported.
     */
    public void WriteOneTimer(short[] TimerBuf)
    {
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            int i;
            byte[] WifiBuff = new byte[255];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_WriteOneTimer;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            char[] TimerDataChar = new char[2];
            for (i = 0; i < TimerByteMax; i++) {
                HexToString(TimerBuf[i], TimerDataChar);
                WifiBuff[9 + i * 2] = (byte) TimerDataChar[0];
                WifiBuff[9 + i * 2 + 1] = (byte) TimerDataChar[1];
            }


            // 结束符
            WifiBuff[9 + i * 2] = (byte) '#';
            SendData(WifiBuff, 9 + i * 2 + 1);
        } catch (Exception ex) {
        }
    }

    /**
     * Frame: function "39", the channel as four characters at 9 to 12, DataLen as four at 13 to
     * 16, then DataLen bytes from 17, with '#' at 17 + 2*DataLen. DataLen 3 puts '#' at 23 and
     * sends 24 characters.
     */
    public void WriteSpeechOutContextFlash(int channel,byte[] ContextData,int DataLen)
	{
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            int i;
            byte[] WifiBuff = new byte[WifiBufMax];
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = FLAG_WriteSpeechOutContextFlash;
            char[] ComData = new char[4];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short) channel;
            Uint16ToString(FunCodeShort, ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];
            WifiBuff[11] = (byte) ComData[2];
            WifiBuff[12] = (byte) ComData[3];

            FunCodeShort = (short) DataLen;
            Uint16ToString(FunCodeShort, ComData);
            WifiBuff[13] = (byte) ComData[0];
            WifiBuff[14] = (byte) ComData[1];
            WifiBuff[15] = (byte) ComData[2];
            WifiBuff[16] = (byte) ComData[3];

            char[] SceneDataChar = new char[2];
            for (i = 0; i < DataLen; i++) {
                // Bytes are signed, but HexToString masks to 8 bits, so -1 goes out as "ff".
                HexToString((short) ContextData[i], SceneDataChar);
                WifiBuff[17 + i * 2] = (byte) SceneDataChar[0];
                WifiBuff[17 + i * 2 + 1] = (byte) SceneDataChar[1];
            }


            // 结束符
            WifiBuff[17 + i * 2] = (byte) '#';
            SendData(WifiBuff, 17 + i * 2 + 1);
        } catch (Exception ex) {

        }
    }


    // Frames are '$' + address + first 4 password chars + command + payload + '#'
    public void WriteDeviceNameDataFlash(int DevicePage,byte[] DeviceData,int DataLen)
    {
        // Page at 9 to 10, DataLen as four characters at 11 to 14, data from 15, and '#' at 15 +
        // 2*DataLen; DataLen 2 gives twenty characters. DeviceData needs at least DataLen entries,
        // otherwise nothing is sent and nothing is reported.
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            byte[] NewBuffer = new byte[WifiBufMax];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_WriteDeviceNameDataFlash;
            char[] Command= new char[4];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            HexToString((short)DevicePage,Command);
            NewBuffer[9 ] = (byte)Command[0];
            NewBuffer[10] = (byte)Command[1];
            Uint16ToString((short)DataLen,Command);
            NewBuffer[11] = (byte)Command[0];
            NewBuffer[12] = (byte)Command[1];
            NewBuffer[13] = (byte)Command[2];
            NewBuffer[14] = (byte)Command[3];
            char[] DataChar= new char[2];
            for(int i=0;i<DataLen;i++)
            {
                HexToString((short)DeviceData[i],DataChar);
                NewBuffer[15+i*2] = (byte)DataChar[0];
                NewBuffer[16+i*2] = (byte)DataChar[1];
            }
            NewBuffer[15+DataLen*2] = (byte)0x0023;
            SendData(NewBuffer, 15+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }        
    } 
    /**
     * The same layout as WriteDeviceNameDataFlash, with the channel in the page slot: channel at 9
     * to 10, length at 11 to 14, values from 15. Each short contributes only its low byte.
     */
    public void WriteVoiceDeviceData(int DeviceChannel,short[] DeviceData,int DataLen)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            byte[] NewBuffer = new byte[WifiBufMax];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_WriteVoiceDeviceData;
            char[] Command= new char[4];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            HexToString((short)DeviceChannel,Command);
            NewBuffer[9 ] = (byte)Command[0];
            NewBuffer[10] = (byte)Command[1];
            Uint16ToString((short)DataLen,Command);
            NewBuffer[11] = (byte)Command[0];
            NewBuffer[12] = (byte)Command[1];
            NewBuffer[13] = (byte)Command[2];
            NewBuffer[14] = (byte)Command[3];
            char[] DataChar= new char[2];
            for(int i=0;i<DataLen;i++)
            {
                HexToString((short)DeviceData[i],DataChar);
                NewBuffer[15+i*2] = (byte)DataChar[0];
                NewBuffer[16+i*2] = (byte)DataChar[1];
            }
            NewBuffer[15+DataLen*2] = (byte)0x0023;
            SendData(NewBuffer, 15+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }      
    }
    /**
     * Adds the baud-rate index at 11 to 12, so the length moves to 13 to 16, the data starts at
     * 17, and '#' sits at 17 + 2*DataLen.
     */
    public void WriteVoiceDeviceDataFlash(int DeviceChannel,int BuadrateIndex,short[] DeviceData,int DataLen)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            byte[] NewBuffer = new byte[WifiBufMax];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_WriteVoiceDeviceDataFlash;
            char[] Command= new char[4];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            HexToString((short)DeviceChannel,Command);
            NewBuffer[9 ] = (byte)Command[0];
            NewBuffer[10] = (byte)Command[1];
            HexToString((short)BuadrateIndex,Command);
            NewBuffer[11 ] = (byte)Command[0];
            NewBuffer[12] = (byte)Command[1];
            Uint16ToString((short)DataLen,Command);
            NewBuffer[13] = (byte)Command[0];
            NewBuffer[14] = (byte)Command[1];
            NewBuffer[15] = (byte)Command[2];
            NewBuffer[16] = (byte)Command[3];
            char[] DataChar= new char[2];
            for(int i=0;i<DataLen;i++)
            {
                HexToString((short)DeviceData[i],DataChar);
                NewBuffer[17+i*2] = (byte)DataChar[0];
                NewBuffer[18+i*2] = (byte)DataChar[1];
            }
            NewBuffer[17+DataLen*2] = (byte)0x0023;
            SendData(NewBuffer, 17+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }      
    }
    /**
     * A twelve-character request with the channel at 9 to 10. The reply's count is two characters,
     * so it is at most 255.
     */
    public Boolean ReadSerialDataFlash(int channel)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Channel= new char[2];
            HexToString((short)channel,Channel);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_ReadSerialInDataFlash;
            char[] Command= new char[2];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            NewBuffer[9 ] = (byte)Channel[0];
            NewBuffer[10] = (byte)Channel[1];
            NewBuffer[11] = (byte)0x0023;
            SendData(NewBuffer, 12);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }    
    }
    /**
     * Channel at 9 to 10, the length as only two characters at 11 to 12, data from 13, and '#' at
     * 13 + 2*DataLen. The length keeps its low 8 bits, matching the two-character count
     * ReadSerialInDataFlash decodes. DataLen 4 gives "04" and a 22-character frame.
     */
    public void WriteSerialDataFlash(int DeviceChannel,short[] DeviceData,int DataLen)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            byte[] NewBuffer = new byte[WifiBufMax];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_WriteSerialInDataFlash;
            char[] Command= new char[4];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            HexToString((short)DeviceChannel,Command);
            NewBuffer[9 ] = (byte)Command[0];
            NewBuffer[10] = (byte)Command[1];
            HexToString((short)DataLen,Command);
            NewBuffer[11 ] = (byte)Command[0];
            NewBuffer[12] = (byte)Command[1];
            char[] DataChar= new char[2];
            for(int i=0;i<DataLen;i++)
            {
                HexToString((short)DeviceData[i],DataChar);
                NewBuffer[13+i*2] = (byte)DataChar[0];
                NewBuffer[14+i*2] = (byte)DataChar[1];
            }
            NewBuffer[13+DataLen*2] = (byte)0x0023;
            SendData(NewBuffer, 13+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }      
    }
    /**
     * A twelve-character frame with function "26" and the channel at 9 to 10. The reply returns
     * one byte.
     */
    public Boolean OpenOneVoiceDevice(int channel)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Channel= new char[2];
            HexToString((short)channel,Channel);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_OpenOneVoiceDevice;
            char[] Command= new char[2];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            NewBuffer[9 ] = (byte)Channel[0];
            NewBuffer[10] = (byte)Channel[1];
            NewBuffer[11] = (byte)0x0023;
            SendData(NewBuffer, 12);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }       
    }
    /**
     * A twelve-character request. The reply holds two bytes, a count capped at 197 on decode, and
     * the values.
     */
    public Boolean ReadVoiceDeviceData(int channel)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Channel= new char[2];
            HexToString((short)channel,Channel);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_ReadVoiceDeviceData;
            char[] Command= new char[2];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            NewBuffer[9 ] = (byte)Channel[0];
            NewBuffer[10] = (byte)Channel[1];
            NewBuffer[11] = (byte)0x0023;
            SendData(NewBuffer, 12);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }     
    }
    /**
     * The channel is sent as four characters at 9 to 12, matching the 16-bit channel the reply
     * repeats at 9 to 12. The frame is fourteen characters in all.
     */
    public Boolean ReadSpeechOutContextFlash(int channel)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Channel= new char[4];
            Uint16ToString((short)channel,Channel);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_ReadSpeechOutContextFlash;
            char[] Command= new char[2];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            NewBuffer[9 ] = (byte)Channel[0];
            NewBuffer[10] = (byte)Channel[1];
            NewBuffer[11] = (byte)Channel[2];
            NewBuffer[12] = (byte)Channel[3];
            NewBuffer[13] = (byte)0x0023;
            SendData(NewBuffer, 14);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }       
    }
    /**
     * A twelve-character request with the page at 9 to 10. The reply starts with the same page.
     */
    public Boolean ReadDeviceNameDataFlash(int page)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Channel= new char[2];
            HexToString((short)page,Channel);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            short function = FLAG_ReadDeviceNameDataFlash;
            char[] Command= new char[2];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            NewBuffer[9 ] = (byte)Channel[0];
            NewBuffer[10] = (byte)Channel[1];
            NewBuffer[11] = (byte)0x0023;
            SendData(NewBuffer, 12);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }       
    }
    /**
     * Unlike the hex-coded builders, position 7 holds the single raw byte 0x63 and the index
     * follows at 8 to 9. The frame is therefore eleven characters, with '#' at 10.
     */
    public Boolean ReadOneRelayState(int relayIndex)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Index= new char[2];
            HexToString((short)relayIndex,Index);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            NewBuffer[7] = (byte)0x0063;
            NewBuffer[8 ] = (byte)Index[0];
            NewBuffer[9] = (byte)Index[1];
            NewBuffer[10] = (byte)0x0023;
            SendData(NewBuffer, 11);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }     
    }
    /**
     * Raw function byte 0x75 at 7, register at 8 to 9, '#' at 10. The catch resets Function, which
     * the receive loop overwrites anyway before its next dispatch.
     */
    public Boolean SetRelayReg(int relayReg)
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            char[] Register= new char[2];
            HexToString((short)relayReg,Register);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            NewBuffer[7] = (byte)0x0075;
            NewBuffer[8 ] = (byte)Register[0];
            NewBuffer[9] = (byte)Register[1];
            NewBuffer[10] = (byte)0x0023;
            SendData(NewBuffer, 11);
            return false;
        }
        catch(Exception ex)
        {
            Function = 0x0000;
            return false;
        }  
    }
    public Boolean ReadRelayAllState()
    {
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            for(char temp1:PasswordChar)
            {
                if(PasswordLen<4)
                {
                    NewPassword[PasswordLen] = (byte)temp1;
                    PasswordLen++;
                }
            }
            char[] Address= new char[2];
            HexToString((short)DeviceAddr,Address);
            byte[] NewBuffer = new byte[255];
            NewBuffer[0] = (byte)0x0024;
            NewBuffer[1] = (byte)Address[0];
            NewBuffer[2] = (byte)Address[1];
            NewBuffer[3] = NewPassword[0];
            NewBuffer[4] = NewPassword[1];
            NewBuffer[5] = NewPassword[2];
            NewBuffer[6] = NewPassword[3];
            // 0x30 and 0x32 are the characters '0' and '2', the same text HexToString gives for
            // FLAG_ReadAllRelayState. The resulting ten-character frame matches the hex-coded
            // requests.
            NewBuffer[7] = (byte)0x0030;
            NewBuffer[8 ] = (byte)0x0032;
            NewBuffer[9] = (byte)0x0023;
            SendData(NewBuffer, 10);
            return false;
        }
        catch(Exception ex)
        {
            return false;
        }        
    }


		//开窗
		public void  OpenWindow()
	{
		// One of the short commands: a single raw character at position 7 instead of two hex
		// digits. The frame is nine characters, with '#' at 8 and no payload.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('e');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//停止移动
		public void  StopMoveWindow()
	{
		// A nine-character short command with the raw character 'f' at position 7.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('f');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//关窗
		public void  CloseWindow()
	{
		// A nine-character short command with the raw character 'g' at position 7. As with the
		// other short commands, only onSendData reports its outcome here.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('g');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//全开继电器
		public void  OpenRelayAll()
	{
		// A nine-character short command with the raw character 'h' at position 7.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('h');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//全关继电器
		public void  CloseRelayAll()
	{
		// A nine-character short command with the raw character 'i' at position 7.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('i');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//清空计数器
		public void  ClearCounterAll()
	{
		// A nine-character short command with the raw character 'l' at position 7.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('l');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//打开报警
		public void  OpenAlarm()
	{
		// A nine-character short command with the raw character 'm' at position 7.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('m');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//关闭报警
		public void  CloseAlarm()
	{
		// A nine-character short command with the raw character 'n' at position 7.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('n');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	/**
	 * 修改密码
	 * @param Passwordbuf 4个字节的密码
	 */
		public void  ChangePassword(char[] Passwordbuf)
	{
		// Authenticates with the current Password at 3 to 6 and sends the first four characters of
		// Passwordbuf at 9 to 12, fourteen characters in all. The Password field is not changed
		// here, so later frames keep the old password until the caller sets it. If Passwordbuf is
		// shorter than four, it throws and nothing is sent.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			short FunCodeShort = FLAG_ChangePassword;
			char[] FunCodeChar = new char[2];
			HexToString(FunCodeShort, FunCodeChar);
			databuf[7] = (byte)FunCodeChar[0];
			databuf[8] = (byte)FunCodeChar[1];
			databuf[9] = (byte)Passwordbuf[0];
			databuf[10] = (byte)Passwordbuf[1];
			databuf[11] = (byte)Passwordbuf[2];
			databuf[12] = (byte)Passwordbuf[3];
			databuf[13] = (byte)'#';
			SendData(databuf, 14);
		}
		catch (Exception exp)
		{

		}
	}
		
		//查询温度
		public void  ReadTemprature()
	{
		// A nine-character short command with the raw character 'q' at position 7. The temperature
		// reply decoder expects a sign position before each value.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			databuf[7] = ('q');
			databuf[8] = (byte)'#';
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	
		//查询温度和湿度
		public void  ReadTempratureAndHumidity()
	{
		// A ten-character request with function "0b" and no payload. The reply carries eight
		// 16-bit values.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			short FunCodeShort = FLAG_ReadTempratureAndHumidity;
			char[] FunCodeChar = new char[2];
			HexToString(FunCodeShort, FunCodeChar);
			databuf[7] = (byte)FunCodeChar[0];
			databuf[8] = (byte)FunCodeChar[1];
			databuf[9] = (byte)'#';
			SendData(databuf, 10);
		}
		catch (Exception exp)
		{

		}
	}
		//查询安全事件
		public void  ReadSafetyHistory()
	{
		// A ten-character request with function "17". On decode, the reply's record count is
		// capped at 209.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			short FunCodeShort = FLAG_ReadSafetyHistory;
			char[] FunCodeChar = new char[2];
			HexToString(FunCodeShort, FunCodeChar);
			databuf[7] = (byte)FunCodeChar[0];
			databuf[8] = (byte)FunCodeChar[1];
			databuf[9] = (byte)'#';
			SendData(databuf, 10);
		}
		catch (Exception exp)
		{

		}
	}
	
		//查询系统时间
		public void  ReadSystemTime()
	{
		// A ten-character request with function "06". The reply carries seven one-byte fields.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			short FunCodeShort = FLAG_ReadSystemTime;
			char[] FunCodeChar = new char[2];
			HexToString(FunCodeShort, FunCodeChar);
			databuf[7] = (byte)FunCodeChar[0];
			databuf[8] = (byte)FunCodeChar[1];
			databuf[9] = (byte)'#';
			SendData(databuf, 10);
		}
		catch (Exception exp)
		{

		}
	}
	
		//查询开关类型
		public void  ReadSwitchType()
	{
		// A ten-character request with function "21". The reply carries one byte.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = passwordtemp[0];
			databuf[4] = passwordtemp[1];
			databuf[5] = passwordtemp[2];
			databuf[6] = passwordtemp[3];
			short FunCodeShort = FLAG_ReadSwitchType;
			char[] FunCodeChar = new char[2];
			HexToString(FunCodeShort, FunCodeChar);
			databuf[7] = (byte)FunCodeChar[0];
			databuf[8] = (byte)FunCodeChar[1];
			databuf[9] = (byte)'#';
			SendData(databuf, 10);
		}
		catch (Exception exp)
		{

		}
	}

    /*
     * Command builders of the Wifi_2 class. Each frame is '$', the device address
     * as two hex characters, the first four password characters, the function
     * code, the request's values and a closing '#'.
     */

	public void WriteSwitchType(int Type) {
		// From here on, the builders convert the password in their own try and return silently on
		// failure, for example when Password is null. The frame itself is built in a second try.
		// This one sends function "22" with the type byte at 9 to 10, twelve characters in all.
		short IFunc = FLAG_WriteSwitchType;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] Guntypecmdchar = new char[2];
			HexToString((short) Type, Guntypecmdchar);
			txbuf[9] = (byte) Guntypecmdchar[0];
			txbuf[10] = (byte) Guntypecmdchar[1];

			txbuf[11] = '#';
			SendData(txbuf, 12);
		} catch (Exception e) {
		}

	}

	/**
	 * A ten-character request with function "1b". Its reply is delivered as a history table under
	 * FLAG_ReadSafetyHistory.
	 */
	public void ClearSafetyHistory() {
		short IFunc = FLAG_ClearSafetyHistory;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			txbuf[9] = '#';
			SendData(txbuf, 10);
		} catch (Exception e) {
		}

	}

	/**
	 * A twelve-character frame with function "28" and the channel byte at 9 to 10. The receive
	 * switch has no case for this code, so a reply to it triggers no callback.
	 */
	public void KotiEnterRegister(int ChannelID) {
		short IFunc = FLAG_KotiEnterRegister;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[2];
			HexToString((short) ChannelID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];

			txbuf[11] = '#';
			SendData(txbuf, 12);
		} catch (Exception e) {
		}

	}

	/**
	 * A fourteen-character frame with the module ID at 9 to 10 and the channel number at 11 to 12.
	 * These are the two bytes the reply returns in the same places.
	 */
	public void KotiContrlDeviceOrGetState(int ModuleID, int ChannelNum) {
		short IFunc = FLAG_KotiContrlDeviceOrGetState;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[2];
			HexToString((short) ModuleID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];

			DeviceChannelchar = new char[2];
			HexToString((short) ChannelNum, DeviceChannelchar);
			txbuf[11] = (byte) DeviceChannelchar[0];
			txbuf[12] = (byte) DeviceChannelchar[1];

			txbuf[13] = '#';
			SendData(txbuf, 14);
		} catch (Exception e) {
		}

	}

	/**
	 * The same fourteen-character shape with function "31", the module ID at 9 to 10 and the I/O
	 * count at 11 to 12. No case in the receive switch matches this code.
	 */
	public void KotiReadState(int ModuleID, int IoCount) {
		short IFunc = FLAG_KotiReadState;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[2];
			HexToString((short) ModuleID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];

			DeviceChannelchar = new char[2];
			HexToString((short) IoCount, DeviceChannelchar);
			txbuf[11] = (byte) DeviceChannelchar[0];
			txbuf[12] = (byte) DeviceChannelchar[1];

			txbuf[13] = '#';
			SendData(txbuf, 14);
		} catch (Exception e) {
		}

	}

	/**
	 * The scene ID is four characters (16 bits) at 9 to 12, giving fourteen characters. The reply
	 * echoes it together with the trigger.
	 */
	public void ReadSceneTrigger(int SceneID) {
		short IFunc = FLAG_ReadSceneTrigger;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[4];
			Uint16ToString(SceneID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];
			txbuf[11] = (byte) DeviceChannelchar[2];
			txbuf[12] = (byte) DeviceChannelchar[3];

			txbuf[13] = '#';
			SendData(txbuf, 14);
		} catch (Exception e) {
		}

	}

	/**
	 * An eighteen-character frame with the scene ID at 9 to 12 and the trigger ID at 13 to 16,
	 * both 16-bit. SceneID 3 and TriggerID 7 give "0003" and "0007".
	 */
	public void WriteSceneTrigger(int SceneID, int TriggerID) {
		short IFunc = FLAG_WriteSceneTrigger;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			char[] DeviceChannelchar = new char[4];
			Uint16ToString(SceneID, DeviceChannelchar);
			txbuf[9] = (byte) DeviceChannelchar[0];
			txbuf[10] = (byte) DeviceChannelchar[1];
			txbuf[11] = (byte) DeviceChannelchar[2];
			txbuf[12] = (byte) DeviceChannelchar[3];

			Uint16ToString(TriggerID, DeviceChannelchar);
			txbuf[13] = (byte) DeviceChannelchar[0];
			txbuf[14] = (byte) DeviceChannelchar[1];
			txbuf[15] = (byte) DeviceChannelchar[2];
			txbuf[16] = (byte) DeviceChannelchar[3];

			txbuf[17] = '#';
			SendData(txbuf, 18);
		} catch (Exception e) {
		}

	}

	/**
	 * Seven fields from SystemTime at 9 to 22, with '#' at 23, 24 characters in all. SystemTime
	 * needs at least seven entries, and each entry keeps only its low byte.
	 */
	public void SetSystemTime(short[] SystemTime) {
		short IFunc = FLAG_SetSystemTime;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			char[] Guncmdchar = new char[2];
			HexToString(IFunc, Guncmdchar);
			txbuf[7] = (byte) Guncmdchar[0];
			txbuf[8] = (byte) Guncmdchar[1];

			// seven time fields, each as two hex characters
			char[] DeviceChannelchar = new char[2];
			for (int j = 0; j < 7; j++) {
				HexToString(SystemTime[j], DeviceChannelchar);
				txbuf[9 + j * 2] = (byte) DeviceChannelchar[0];
				txbuf[10 + j * 2] = (byte) DeviceChannelchar[1];
			}

			txbuf[23] = '#';
			SendData(txbuf, 24);
		} catch (Exception e) {
		}

	}

	public void ReadAlarmOn() {
		// Raw function byte 0x79 at position 7 and no payload, nine characters in all. No hex
		// function code is sent; the raw byte fills the single slot at 7.
		short IFunc = 0x79;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	public void ReadAllTimer() {
		// Raw function byte 0x76 at position 7 and no payload, a nine-character frame.
		short IFunc = 0x76;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	public void ReadAllSensorCounter() {
		// Raw function byte 0x78 at position 7 and no payload, a nine-character frame.
		short IFunc = 0x78;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	public void ReadAllSensorState() {
		// Raw function byte 0x77 at position 7 and no payload, a nine-character frame.
		short IFunc = 0x77;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			txbuf[8] = '#';
			SendData(txbuf, 9);
		} catch (Exception e) {
		}

	}

	public void SetOneDeviceTimer(byte[] ModuleTimer) {
		// Raw function byte 0x7A at 7, then seventeen timer bytes as hex text from position 8 (one
		// place earlier than in hex-coded frames), with '#' at 42, 43 characters in all.
		// ModuleTimer needs at least seventeen entries. Signed bytes are masked, so -1 goes out as
		// "ff".
		short IFunc = 0x7A;
		byte[] passwordtemp = new byte[4];

		char[] password;
		int k = 0;
		try {
			password = Password.toCharArray();
		} catch (Exception e) {
			return;
		}

		for (char c : password) {
			if (k < 4) {
				try {
					passwordtemp[k++] = (byte) c;
				} catch (Exception e) {
					return;
				}
			}
		}

		try {
			char[] DeviceAddrchar = new char[2];
			HexToString((short) DeviceAddr, DeviceAddrchar);

			byte[] txbuf = new byte[255];
			txbuf[0] = '$';
			txbuf[1] = (byte) DeviceAddrchar[0];
			txbuf[2] = (byte) DeviceAddrchar[1];
			txbuf[3] = passwordtemp[0];
			txbuf[4] = passwordtemp[1];
			txbuf[5] = passwordtemp[2];
			txbuf[6] = passwordtemp[3];
			// function code sent as a single raw byte
			txbuf[7] = (byte) IFunc;

			char[] DeviceChannelchar = new char[2];

			// seventeen timer bytes, each as two hex characters
			for (int j = 0; j < 17; j++) {
				HexToString((short) ModuleTimer[j], DeviceChannelchar);
				txbuf[8 + j * 2] = (byte) DeviceChannelchar[0];
				txbuf[9 + j * 2] = (byte) DeviceChannelchar[1];
			}

			txbuf[42] = '#';
			char[] itpstr = new char[43];
			for (int j = 0; j < 43; j++) {
				itpstr[j] = (char) txbuf[j];
			}
			SendData(txbuf, 43);
		} catch (Exception e) {
		}

	}
}
