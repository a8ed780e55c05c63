package Wifi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Queue;

public class Wifi_2 {
	private static int WifiBufMax = 4200;
    public static int TimerByteMax = 43;
    private static int SceneByteMax = 401;
    static String ServerIPAddr;

    static {
        Wifi_2.ServerIPAddr = "192.168.1.254:8080";
    }

    private WifiInterface wifiInterface = null;
    private Socket WifiSocket = null;
    private boolean wifiRunFlag = false;
    private char[] WifiRecBuf = new char[Wifi_2.WifiBufMax];
    private int WifiRecBufCount = 0;
    private boolean StartFlag = false;
    private short Function = (short) 0;
    private Queue<Byte> wifiRecQueue = new LinkedList<Byte>();
    public String P2Ppassword = "1234";
    public int P2PPort = 50000;
    public String IpAddr = "192.168.1.254:50000";
    public int OutTime = 3000;
    int NetType = 0;

    private Runnable RunnableWifiRec = new Runnable() {
        @Override
        public void run() {
            try {
                Boolean state = false;
                if (Wifi_2.this.NetType==0)
                {
                    // an address containing letters is treated as a domain name
                    int domainFlag=0;
                    for (int i=0;i<IpAddr.length();i++)
                    {
                        if ((Character.isLetter(IpAddr.charAt(i))))
                        {
                            domainFlag=1;
                            break;
                        }
                    }

                    state = Wifi_2.this.WifiConnect(Wifi_2.this.IpAddr,Wifi_2.this.OutTime,domainFlag);
                }
                else
                {

                        state = Wifi_2.this.P2PConnect(Wifi_2.this.IpAddr, Wifi_2.this.P2Ppassword, Wifi_2.this.P2PPort);
                        if (state) {
                            Wifi_2.this.WifiConnect(Wifi_2.ServerIPAddr, Wifi_2.this.OutTime,0);
                        }

                }

                if (state) {
                    final InputStream wifiInputStream = Wifi_2.this.WifiSocket.getInputStream();
                    final BufferedReader WifiBufferedReader = new BufferedReader(new InputStreamReader(wifiInputStream));
                    Wifi_2.this.wifiRunFlag = true;
                    final char[] buf = new char[Wifi_2.WifiBufMax];
                    int CountRec = 0;
                    Wifi_2.this.wifiInterface.onInit(4096);
                    while (Wifi_2.this.wifiRunFlag) {
                        try {
                            CountRec = WifiBufferedReader.read(buf);
                            if (CountRec > 0) {
                                for (int i = 0; i < CountRec; ++i) {
                                    // received characters are XOR-encoded; anything outside the frame alphabet becomes '0'
                                    buf[i] ^= 0x69;
                                    if (buf[i] != '!' && buf[i] != '#' && (buf[i] < '0' || buf[i] > 'z'))
                                    {
                                        buf[i] = '0';
                                    }
                                    Wifi_2.this.wifiRecQueue.add((byte) buf[i]);
                                }
                            }
                            // frames start with '!' and end with '#'
                            while (Wifi_2.this.wifiRecQueue.size() > 0) {
                                final byte temp = (byte) Wifi_2.this.wifiRecQueue.remove();
                                if (temp == (byte) 33 && !Wifi_2.this.StartFlag) {
                                    Wifi_2.this.StartFlag = true;
                                    Wifi_2.this.WifiRecBufCount = 0;
                                }
                                if (Wifi_2.this.StartFlag) {
                                    if (Wifi_2.this.WifiRecBufCount >= Wifi_2.WifiBufMax) {
                                        Wifi_2.this.StartFlag = false;
                                        continue;
                                    }
                                    Wifi_2.this.WifiRecBuf[Wifi_2.this.WifiRecBufCount++] = (char) temp;
                                    if (temp == (byte) 35) {
                                        Wifi_2.this.StartFlag = false;
                                        final char[] str = new char[8];
                                        str[0] = Wifi_2.this.WifiRecBuf[7];
                                        str[1] = Wifi_2.this.WifiRecBuf[8];
                                        Wifi_2.this.Function = Wifi_2.this.StringToHex(str);
                                        switch (Wifi_2.this.Function) {
                                            case 255: {
                                                Wifi_2.this.wifiInterface.onInit(255);
                                                break;
                                            }
                                            case 87:
                                            case 88:
                                            case 89:
                                            case 101: {
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, "");
                                                break;
                                            }
                                            case 21:
                                            case 22: {
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, null);
                                                break;
                                            }
                                            case 0: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                final short temp2 = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(0, temp2);
                                                break;
                                            }
                                            case 1: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                final short temp2 = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(1, temp2);
                                                break;
                                            }
                                            case 3: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                final int temp3 = Wifi_2.this.StringToUint16(str);
                                                Wifi_2.this.wifiInterface.onRecData(3, temp3);
                                                break;
                                            }
                                            case 4: {
                                                final String temp4 = "";
                                                Wifi_2.this.wifiInterface.onRecData(4, temp4);
                                                break;
                                            }
                                            case 2: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
                                                str[4] = Wifi_2.this.WifiRecBuf[13];
                                                str[5] = Wifi_2.this.WifiRecBuf[14];
                                                str[6] = Wifi_2.this.WifiRecBuf[15];
                                                str[7] = Wifi_2.this.WifiRecBuf[16];
                                                final long relaystate = Wifi_2.this.StringToUint32(str);
                                                Wifi_2.this.wifiInterface.onRecData(2, relaystate);
                                                break;
                                            }
                                            case 5: {
                                                str[0] = Wifi_2.this.WifiRecBuf[7];
                                                str[1] = Wifi_2.this.WifiRecBuf[8];
                                                int temp5 = Wifi_2.this.StringToHex(str);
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
                                                Wifi_2.this.wifiInterface.onRecData(5, tempbuf);
                                                break;
                                            }
                                            case 6: {
                                                int i;
                                                final int[] time = new int[7];
                                                for (i = 0; i < 7; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    time[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(6, time);
                                                break;
                                            }
                                            case 8: {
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
                                                Wifi_2.this.wifiInterface.onRecData(8, Reg);
                                                break;
                                            }
                                            case 9: {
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
                                                Wifi_2.this.wifiInterface.onRecData(9, Reg2);
                                                break;
                                            }
                                            case 11: {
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
                                                    if ((buf2[i * 2 + 1] >> 15 & 0x1) == 1) {
                                                        buf2[i * 2 + 1] = -(buf2[i * 2 + 1] & 0x7FFF);
                                                    }
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(11, buf2);
                                                break;
                                            }
                                            case 24: {
                                                final short[] timerbuf = new short[255];
                                                int i;
                                                for (i = 0; i < Wifi_2.TimerByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    timerbuf[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(24, timerbuf);
                                                break;
                                            }
                                            case 25: {
                                                final short[] timerbuf2 = new short[Wifi_2.TimerByteMax];
                                                int i;
                                                for (i = 0; i < Wifi_2.TimerByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    timerbuf2[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(25, timerbuf2);
                                                break;
                                            }
                                            case 48: {
                                                final int[] Kotibuf = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                Kotibuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                Kotibuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(48, Kotibuf);
                                                break;
                                            }
                                            case 52: {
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
                                                Wifi_2.this.wifiInterface.onRecData(52, DeviceNameData);
                                                break;
                                            }
                                            case 54: {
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
                                                Wifi_2.this.wifiInterface.onRecData(54, DeviceNameData);
                                                break;
                                            }
                                            case 56: {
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
                                                if (temp7 > 510) {
                                                    temp7 = 0;
                                                }
                                                for (int i = 0; i < temp7; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 17];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 18];
                                                    DataBuf[i + 2] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(56, DataBuf);
                                                break;
                                            }
                                            case 10:
                                            case 19:
                                            case 26:
                                            case 30:
                                            case 33:
                                            case 34:
                                            case 37:
                                            case 38:
                                            case 58: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                final short temp2 = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, temp2);
                                                break;
                                            }
                                            case 20: {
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
                                                Wifi_2.this.wifiInterface.onRecData(20, RemoteBuf);
                                                break;
                                            }
                                            case 27: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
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
                                                Wifi_2.this.wifiInterface.onRecData(23, SafetyHistoryBuf);
                                                break;
                                            }
                                            case 23: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                str[2] = Wifi_2.this.WifiRecBuf[11];
                                                str[3] = Wifi_2.this.WifiRecBuf[12];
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
                                                Wifi_2.this.wifiInterface.onRecData(23, SafetyHistoryBuf);
                                                break;
                                            }
                                            case 18: {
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
                                                Wifi_2.this.wifiInterface.onRecData(18, safetystate);
                                                break;
                                            }
                                            case 50:
                                            case 51: {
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
                                            case 14:
                                            case 15:
                                            case 39: {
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
                                            case 41: {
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
                                                Wifi_2.this.wifiInterface.onRecData(41, Kotibuf);
                                                break;
                                            }
                                            case 31:
                                            case 32: {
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
                                            case 12: {
                                                final int[] dimmerbuf = new int[2];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                dimmerbuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                dimmerbuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(12, dimmerbuf);
                                                break;
                                            }
                                            case 13: {
                                                final int[] dimmerReadbuf = new int[4];
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                dimmerReadbuf[0] = Wifi_2.this.StringToHex(str);
                                                str[0] = Wifi_2.this.WifiRecBuf[11];
                                                str[1] = Wifi_2.this.WifiRecBuf[12];
                                                dimmerReadbuf[1] = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(13, dimmerReadbuf);
                                                break;
                                            }

                                            case 53:
                                            case 55: {
                                                str[0] = Wifi_2.this.WifiRecBuf[9];
                                                str[1] = Wifi_2.this.WifiRecBuf[10];
                                                final int page = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(Wifi_2.this.Function, page);
                                                break;
                                            }
                                            case 36: {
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
                                                Wifi_2.this.wifiInterface.onRecData(36, voicebuf);
                                                break;
                                            }
                                            case 96: {
                                                str[0] = Wifi_2.this.WifiRecBuf[6];
                                                str[1] = Wifi_2.this.WifiRecBuf[7];
                                                final long relaystate = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(96, relaystate);
                                                break;
                                            }
                                            case 98: {
                                                str[0] = Wifi_2.this.WifiRecBuf[6];
                                                str[1] = Wifi_2.this.WifiRecBuf[7];
                                                final int SensorState = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(98, SensorState);
                                                break;
                                            }
                                            case 99: {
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
                                                Wifi_2.this.wifiInterface.onRecData(99, Sensor);
                                                break;
                                            }
                                            case 100: {
                                                str[0] = Wifi_2.this.WifiRecBuf[6];
                                                str[1] = Wifi_2.this.WifiRecBuf[7];
                                                final int AlarmOn = Wifi_2.this.StringToHex(str);
                                                Wifi_2.this.wifiInterface.onRecData(100, AlarmOn);
                                                break;
                                            }
                                            case 28: {
                                                final short[] Scenebuf = new short[Wifi_2.WifiBufMax];
                                                for (int i = 0; i < Wifi_2.SceneByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    Scenebuf[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(28, Scenebuf);
                                                break;
                                            }
                                            case 29: {
                                                final short[] Scenebuf = new short[Wifi_2.SceneByteMax];
                                                for (int i = 0; i < Wifi_2.SceneByteMax; ++i) {
                                                    str[0] = Wifi_2.this.WifiRecBuf[i * 2 + 9];
                                                    str[1] = Wifi_2.this.WifiRecBuf[i * 2 + 10];
                                                    Scenebuf[i] = Wifi_2.this.StringToHex(str);
                                                }
                                                Wifi_2.this.wifiInterface.onRecData(29, Scenebuf);
                                                break;
                                            }
                                            case 16: {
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
                                                Wifi_2.this.wifiInterface.onRecData(16, Reg3);
                                                break;
                                            }
                                            case 17: {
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
                                                Wifi_2.this.wifiInterface.onRecData(17, Reg3);
                                                break;
                                            }
                                            case 254: {
                                                Wifi_2.this.wifiInterface.onSendData(4099, "\u6307\u4ee4\u9519\u8bef\uff01");
                                                break;
                                            }


                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                if (Wifi_2.this.wifiInterface != null) {
                    Wifi_2.this.wifiInterface.onInit(4097);
                }
            }
        }
    };
}
