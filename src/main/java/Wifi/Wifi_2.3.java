package Wifi;

import android.os.SystemClock;

import com.vveye.T2u;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class Wifi_2 {

    private Socket WifiSocket = null;

    public String Password = "1234";
    public String P2Ppassword = "1234";
    public int P2PPort = 50000;
    public int DeviceAddr = 1;
    public String IpAddr = "192.168.1.254:50000";
    public int OutTime = 3000;

    private Thread threadInit = null;

    int NetType = 0;

    public Wifi_2(WifiInterface obj) {
        wifiInterface = obj;
    }

    public boolean P2PConnect(String strUUID, String strPwd, int port) {

        boolean res = false;

        try {
            T2u.Init("nat.vveye.net", (char) 8000, "");
        } catch (Exception e) {
            return res;
        }

        byte[] result = new byte[1500];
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

            deviceID = T2u.Query(strUUID);
            System.out.println("T2u.Query:" + strUUID + " -> " + deviceID);
            if (deviceID > 0) {

                ServerPort = T2u.AddPortV3(strUUID, strPwd, "127.0.0.1",
                        (char) port, (char) 0);

                System.out.println("T2u.add_port -> port:" + ServerPort);
                System.out.println("port=" + ServerPort);

                int portstatus = 0;
                while (true) {
                    if (portstatus == 0) {
                        // 延时睡1秒，轮询端口状态
                        SystemClock.sleep(1000);
                        portstatus = T2u.PortStatus((char) ServerPort);
                        System.out.println("portstatus=" + portstatus);
                        if (portstatus == 1) {
                            try {
                                String strIP = Utils.getIPAddress(true);
                                ServerAddr = InetAddress.getByName(strIP);
                                ServerIPAddr = strIP + ":" + ServerPort;
                                return true;
                            } catch (Exception e) {
                                return false;
                            }

                        } else if (portstatus == 0) {
                            continue;
                        } else if (portstatus == -1) {
                            wifiInterface
                                    .onInit(4097);
                            return false;
                        } else if (portstatus == -5) {
                            wifiInterface
                                    .onInit(255);
                            return false;
                        } else {
                            wifiInterface
                                    .onInit(4097);
                            return false;
                        }
                    }
                    // 非整型就 退出
                    if (!isNumeric(String.valueOf(ServerPort))) {
                        if (wifiInterface != null)
                            wifiInterface
                                    .onInit(4097);
                        return false;
                    }
                    return false;
                }

            } else {
                System.out.println("Device is not on line");
                if (wifiInterface != null)
                    wifiInterface.onInit(4097);
            }

        } else {
            System.out.println("Server is not on line");
            if (wifiInterface != null)
                wifiInterface.onInit(4097);
        }

        return false;
    }



    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0;) {

            if (!Character.isDigit(str.charAt(i))) {

                return false;

            }

        }

        return true;

    }


    public void Init(String ip, String password, int deviceaddr, int outtime) {

        NetType = 0;

        Password = password;
        DeviceAddr = deviceaddr;
        IpAddr = ip;
        OutTime = outtime;

        threadInit = new Thread(RunnableWifiRec);
        threadInit.start();
    }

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

    private String getInfoBuff(char[] buf, int len) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = buf[i];
        }
        return String.valueOf(chars);
    }

    private boolean WifiConnect(String Addr, int OutTime, int DomainFlag) {
        boolean res = false;
        if (DomainFlag == 1) {
            res = WifiDomainConnect(Addr, OutTime);
        } else {
            res = WifiIpConnect(Addr, OutTime);
        }

        return res;
    }

    private Boolean WifiIpConnect(final String WifiIPAddr, final int OutTime) {
        try {
            int OutTimeCount = 0;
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

    private boolean wifiRunFlag = false;
    public static int ServerPort = 0;
    static InetAddress ServerAddr;
    static String ServerIPAddr = "192.168.1.254:8080";
    private WifiInterface wifiInterface = null;

    public void SendData(byte[] buf, int buflen) {
        (new Thread(new Runnable() {// 开启线程发送
            public void run() {
                try {
                    if (WifiSocket != null) {
                        try {
                            WifiSocket.sendUrgentData(0xFF);// 发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
                        } catch (Exception ex) {
                            wifiInterface.onSendData(4100, "网络掉线！");
                            return;
                        }
                        OutputStream os = WifiSocket.getOutputStream();
                        for (int i = 0; i < buflen; i++) {
                            buf[i] ^= 0x71;
                        }
                        os.write(buf, 0, buflen);
                        wifiInterface.onSendData(4098, "发送成功！");
                    } else {
                        try {
                            wifiInterface.onSendData(4099, "发送失败！");
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    wifiInterface.onSendData(4099, e.toString());
                }
            }

        })).start();
    }

    /*** 十六进制转字符串 ***/
    public void HexToString(short Hex, char[] String) {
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

        int HexH2 = (int) (Hex >> 12 & 0x0f);
        int HexL2 = (int) (Hex >> 8 & 0x0f);
        int HexH1 = (int) (Hex >> 4 & 0x0f);
        int HexL1 = (int) (Hex & 0x0f);
        if (HexH2 >= 0 && HexH2 <= 9) {
            HexH2 = (int) (HexH2 + 0x30);
        } else if (HexH2 >= 10 && HexH2 <= 15) {
            HexH2 = (int) (HexH2 + (0x61 - 10));
        }
        if (HexL2 >= 0 && HexL2 <= 9) {
            HexL2 = (int) (HexL2 + 0x30);
        } else if (HexL2 >= 10 && HexL2 <= 15) {
            HexL2 = (int) (HexL2 + (0x61 - 10));
        }
        if (HexH1 >= 0 && HexH1 <= 9) {
            HexH1 = (int) (HexH1 + 0x30);
        } else if (HexH1 >= 10 && HexH1 <= 15) {
            HexH1 = (int) (HexH1 + (0x61 - 10));
        }
        if (HexL1 >= 0 && HexL1 <= 9) {
            HexL1 = (int) (HexL1 + 0x30);
        } else if (HexL1 >= 10 && HexL1 <= 15) {
            HexL1 = (int) (HexL1 + (0x61 - 10));
        }

        String[0] = (char) HexH2;
        String[1] = (char) HexL2;
        String[2] = (char) HexH1;
        String[3] = (char) HexL1;
    }

    /*** 十六进制转字符串 ***/
    public void Uint32ToString(long Hex, char[] String) {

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
            HexH4 = (long) (HexH4 + 0x30);
        } else if (HexH4 >= 10 && HexH4 <= 15) {
            HexH4 = (long) (HexH4 + (0x61 - 10));
        }
        if (HexL4 >= 0 && HexL4 <= 9) {
            HexL4 = (long) (HexL4 + 0x30);
        } else if (HexL4 >= 10 && HexL4 <= 15) {
            HexL4 = (long) (HexL4 + (0x61 - 10));
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH3 >= 0 && HexH3 <= 9) {
            HexH3 = (long) (HexH3 + 0x30);
        } else if (HexH3 >= 10 && HexH3 <= 15) {
            HexH3 = (long) (HexH3 + (0x61 - 10));
        }
        if (HexL3 >= 0 && HexL3 <= 9) {
            HexL3 = (long) (HexL3 + 0x30);
        } else if (HexL3 >= 10 && HexL3 <= 15) {
            HexL3 = (long) (HexL3 + (0x61 - 10));
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH2 >= 0 && HexH2 <= 9) {
            HexH2 = (long) (HexH2 + 0x30);
        } else if (HexH2 >= 10 && HexH2 <= 15) {
            HexH2 = (long) (HexH2 + (0x61 - 10));
        }
        if (HexL2 >= 0 && HexL2 <= 9) {
            HexL2 = (long) (HexL2 + 0x30);
        } else if (HexL2 >= 10 && HexL2 <= 15) {
            HexL2 = (long) (HexL2 + (0x61 - 10));
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH1 >= 0 && HexH1 <= 9) {
            HexH1 = (long) (HexH1 + 0x30);
        } else if (HexH1 >= 10 && HexH1 <= 15) {
            HexH1 = (long) (HexH1 + (0x61 - 10));
        }
        if (HexL1 >= 0 && HexL1 <= 9) {
            HexL1 = (long) (HexL1 + 0x30);
        } else if (HexL1 >= 10 && HexL1 <= 15) {
            HexL1 = (long) (HexL1 + (0x61 - 10));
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
        short Hex = (short) ((short) HexH << 4 | HexL);

        return Hex;
    }

    /*** 字符串转十六进制 ***/
    public int StringToUint16(char[] String) {
        int HexH2 = String[0];
        int HexL2 = String[1];
        int HexH1 = String[2];
        int HexL1 = String[3];

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH2 >= 'a' && HexH2 <= 'f') // 0x61,0x66
        {
            HexH2 = (int) (HexH2 - 'a' + 10);
        } else if (HexH2 >= '0' && HexH2 <= '9')// 0x30,0x39
        {
            HexH2 = (int) (HexH2 - '0');
        }
        if (HexL2 >= 'a' && HexL2 <= 'f') // 0x61,0x66
        {
            HexL2 = (int) (HexL2 - 'a' + 10);
        } else if (HexL2 >= '0' && HexL2 <= '9')// 0x30,0x39
        {
            HexL2 = (int) (HexL2 - '0');
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH1 >= 'a' && HexH1 <= 'f') // 0x61,0x66
        {
            HexH1 = (int) (HexH1 - 'a' + 10);
        } else if (HexH1 >= '0' && HexH1 <= '9')// 0x30,0x39
        {
            HexH1 = (int) (HexH1 - '0');
        }
        if (HexL1 >= 'a' && HexL1 <= 'f') // 0x61,0x66
        {
            HexL1 = (int) (HexL1 - 'a' + 10);
        } else if (HexL1 >= '0' && HexL1 <= '9')// 0x30,0x39
        {
            HexL1 = (int) (HexL1 - '0');
        }
        int Hex = (int) (int) (HexH2 << 12 | HexL2 << 8 | HexH1 << 4 | HexL1 & 0xFF);

        return Hex;
    }

    /*** 字符串转十六进制 ***/
    public long StringToUint32(char[] String) {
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
            HexH4 = (long) (HexH4 - 'a' + 10);
        } else if (HexH4 >= '0' && HexH4 <= '9')// 0x30,0x39
        {
            HexH4 = (long) (HexH4 - '0');
        }
        if (HexL4 >= 'a' && HexL4 <= 'f') // 0x61,0x66
        {
            HexL4 = (long) (HexL4 - 'a' + 10);
        } else if (HexL4 >= '0' && HexL4 <= '9')// 0x30,0x39
        {
            HexL4 = (long) (HexL4 - '0');
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH3 >= 'a' && HexH3 <= 'f') // 0x61,0x66
        {
            HexH3 = (long) (HexH3 - 'a' + 10);
        } else if (HexH3 >= '0' && HexH3 <= '9')// 0x30,0x39
        {
            HexH3 = (long) (HexH3 - '0');
        }
        if (HexL3 >= 'a' && HexL3 <= 'f') // 0x61,0x66
        {
            HexL3 = (long) (HexL3 - 'a' + 10);
        } else if (HexL3 >= '0' && HexL3 <= '9')// 0x30,0x39
        {
            HexL3 = (long) (HexL3 - '0');
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH2 >= 'a' && HexH2 <= 'f') // 0x61,0x66
        {
            HexH2 = (long) (HexH2 - 'a' + 10);
        } else if (HexH2 >= '0' && HexH2 <= '9')// 0x30,0x39
        {
            HexH2 = (long) (HexH2 - '0');
        }
        if (HexL2 >= 'a' && HexL2 <= 'f') // 0x61,0x66
        {
            HexL2 = (long) (HexL2 - 'a' + 10);
        } else if (HexL2 >= '0' && HexL2 <= '9')// 0x30,0x39
        {
            HexL2 = (long) (HexL2 - '0');
        }

        // 字符0~9--0x30~0x39, 字符a~f--0x61~0x66

        if (HexH1 >= 'a' && HexH1 <= 'f') // 0x61,0x66
        {
            HexH1 = (long) (HexH1 - 'a' + 10);
        } else if (HexH1 >= '0' && HexH1 <= '9')// 0x30,0x39
        {
            HexH1 = (long) (HexH1 - '0');
        }
        if (HexL1 >= 'a' && HexL1 <= 'f') // 0x61,0x66
        {
            HexL1 = (long) (HexL1 - 'a' + 10);
        } else if (HexL1 >= '0' && HexL1 <= '9')// 0x30,0x39
        {
            HexL1 = (long) (HexL1 - '0');
        }
        long Hex = (long) (HexH4 << 28 | HexL4 << 24 | HexH3 << 20 | HexL3 << 16 | HexH2 << 12 | HexL2 << 8 | HexH1 << 4 | HexL1 & 0xFF);

        return Hex;
    }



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

            byte[] buf = new byte[255];
            buf[0] = (byte) 0x24;
            buf[1] = (byte) carray1[0];
            buf[2] = (byte) carray1[1];
            buf[3] = passwordtemp[0];
            buf[4] = passwordtemp[1];
            buf[5] = passwordtemp[2];
            buf[6] = passwordtemp[3];
            chars = new char[2];

            HexToString((short) 0x00, chars);// 0x00是打开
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

            HexToString((short) 0x01, chars);// 0x01是关闭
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

            HexToString((short) 0x0C, chars);// 0x0C是写数字量
            buf[7] = (byte) chars[0];
            buf[8] = (byte) chars[1];

            buf[9] = (byte) carray2[0];
            buf[10] = (byte) carray2[1];

            HexToString((short) value, chars);
            buf[11] = (byte) chars[0];
            buf[12] = (byte) chars[1];

            buf[13] = 0x23;
            SendData(buf, 14);
        } catch (Exception e) {
        }
        return false;
    }

}
