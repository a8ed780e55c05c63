package Wifi;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Queue;

public class Wifi_2 {

    //######自定义的标志
    //连接和发送的标志
    public static final int FLAG_INIT_SUCCESS = 0x1000;
    /**
     * Status codes sit at 0x1000–0x1004, apart from every command code defined below.
     */
    public static final int FLAG_INIT_FAILED = 0x1001;
    public static final int FLAG_SEND_SUCCESS = 0x1002;
    public static final int FLAG_SEND_FAILED = 0x1003;
    public static final int FLAG_OFFLINE = 0x1004;

    private WifiInterface wifiInterface = null;
    private Socket WifiSocket = null;
    //-----
    private boolean wifiRunFlag = false;												//Wifi接收线程的运行标志
    /**
     * WifiBufMax is static and is set when the class loads, so this buffer gets its 4200 chars
     * even though the constant is declared further down.
     */
    private char WifiRecBuf[] = new char[WifiBufMax];									//Wifi接收数据缓冲区
    private int WifiRecBufCount = 0;													//Wifi接收缓冲区索引
    private boolean StartFlag = false;													//Wifi接收数据的启动标志，即找到了数据包头
    /**
     * Held as a short to match the type of the command codes below.
     */
    private short Function = 0;															//接收的功能
    private Queue<Byte> wifiRecQueue = new LinkedList<>();								//存放Wifi接收的数据

    public String Password="1234";
    public String P2Ppassword ="1234";
    public int P2PPort=50000;
    public int DeviceAddr = 0x0001;

    /**
     * Host and port in one string, separated by ':'. The port matches the P2PPort default of
     * 50000.
     */
    public String IpAddr = "192.168.1.254:50000";
    public int OutTime = 3000;

    /**************************************************************************
     * 功能说明：定义命令类型
     * 输入参数：无
     * 输出参数：无
     * 返 回 值：无
     **************************************************************************/
    //flag,功能
    public static final short  FLAG_OpenOneRelay           	    = 0x0000;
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
    public static final short  FLAG_DeviceReset					= 0x0024;
    public static final short  FLAG_ContrlWirelessDevice			= 0x0027;

    /**
     * This value lies outside the sequential command numbering. 0x5678 still fits in a signed
     * short, whose maximum is 0x7FFF.
     */
    public static final short FLAG_AutoWifiDetect					= 0x5678;
    public static final short  FLAG_KotiEnterRegister				= 0x0028;
    public static final short  FLAG_KotiReadRegisterMsg				= 0x0029;
    /**
     * This is a hex value: 0x0030 is 48, so it follows 0x0029 (41) and leaves 0x002A–0x002F
     * unused.
     */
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

    /**
     * The codes jump from 0x003A to 0x0053 here.
     */
    public static final short  FLAG_OpenAllRelay				= 0x0053;
    public static final short  FLAG_CloseAllRelay				= 0x0054;
    public static final short  FLAG_ReadAllRelaySwitchState		= 0x0055;
    public static final short	 FLAG_ReadAllCounter	       = 0x0056;
    public static final short  FLAG_ClearAllCounter				= 0x0057;
    public static final short  FLAG_OpenAlarm					= 0x0058;
    public static final short  FLAG_CloseAlarm					= 0x0059;
    /**
     * These codes are not in numeric order. Values 0x0060–0x0065 are spread across this block and
     * the next.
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
    private static int WifiBufMax = 4200;
    public static int TimerDeviceMax = 320;
    public static int TimerByteMax = 43;
    private static int SceneMax = 4;
    /**
     * Four scenes of 401 bytes need 1604 bytes, which fits in the 4200-char receive buffer.
     */
    private static int SceneByteMax = 401;
    public static int ServerPort = 0;
    /**
     * This uses the same host:port form as IpAddr.
     */
    static String ServerIPAddr = "192.168.1.254:8080";
    /**
     * This is static, so every Wifi_2 instance shares this address and the writer below.
     */
    static InetAddress ServerAddr;
    static PrintWriter printwriterWifi = null;

    private Thread threadInit = null;
    int NetType = 0;
}
