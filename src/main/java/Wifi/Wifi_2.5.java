package Wifi;

/**
 * Builds the text command frames for the module and hands each to SendData. Every call fills a new
 * buffer and reads Password and DeviceAddr at that moment, so calls share no frame state.
 */
public class Wifi_2 {
	/**
	 * Buffer size for the frames with variable-length payloads: remote signal, scene write and
	 * speech text. The fixed-size frames use 255 bytes.
	 */
	private static int WifiBufMax = 4200;
    /**
     * Number of values WriteOneTimer sends, two characters each.
     */
    public  static int TimerByteMax = 43;    
    /**
     * Number of values WriteOneScene sends, two characters each.
     */
    private static int SceneByteMax = 401; 

    private WifiInterface wifiInterface = null;

	//模块密码
    public String Password = "1234";

	public  int DeviceAddr = 1;       	    //模块地址

	public Boolean SetSafetyScenseSwitchReg(int channel, long SwitchReg, long TypeReg)
    {
        try {
            byte[] passwordtemp = new byte[4];
            //将用户密码赋给passwordtemp,作为发送消息的一部分
            int m = 0;
            // Only the first four characters of Password go into the frame, each cut to its low 8
            // bits. A shorter password leaves the remaining bytes 0.
            char[] passwordChars = Password.toCharArray();
            for (char ch : passwordChars) {
                if (m < 4) {
                    passwordtemp[m++] = (byte) ch;
                }
            }
            char[] DeviceAddrChar = new char[2];
            short DeviceAddrShort = (short) DeviceAddr;
            // The address field is two characters, so DeviceAddr is cut to a short before it is
            // converted.
            HexToString(DeviceAddrShort, DeviceAddrChar);//首先将设备地址，特殊处理一下
            int i;
            byte[] WifiBuff = new byte[255];
            // Every frame starts with '$', then the address (1..2), the password (3..6) and the
            // function code (7..8). The payload follows and '#' closes it. The length given to
            // SendData is the index of '#' plus one.
            WifiBuff[0] = (byte) ('$');
            // 模块地址
            WifiBuff[1] = (byte) DeviceAddrChar[0];
            WifiBuff[2] = (byte) DeviceAddrChar[1];
            // 用户密码
            WifiBuff[3] = passwordtemp[0];
            WifiBuff[4] = passwordtemp[1];
            WifiBuff[5] = passwordtemp[2];
            WifiBuff[6] = passwordtemp[3];

            short FunCodeShort = 0x11;
            // ComData is sized for the 8 characters that Uint32ToString calls fill here. The
            // HexToString calls reuse it, and only its first two characters are read.
            char[] ComData = new char[8];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short) channel;
            HexToString(FunCodeShort, ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];

            // The 64-bit register goes out as two 8-character halves, high word first at 11..18,
            // then the low word at 19..26. TypeReg follows the same way at 27..42, so '#' sits at
            // 43 and 44 bytes are sent.
            Uint32ToString((SwitchReg >> 32), ComData);
            for (i = 0; i < 8; i++) {
                WifiBuff[11 + i] = (byte) ComData[i];
            }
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

            short FunCodeShort = 0x13;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            // The channel is cut to a short and fills the two characters after the function code.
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
     * type goes where the other frames carry the channel: two characters at 9..10.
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

            short FunCodeShort = 0x14;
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
     * This frame has no payload, so '#' follows the function code at 9 and 10 bytes are sent.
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

            short FunCodeShort = 0x16;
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

            short FunCodeShort = 0x15;
            char[] ComData = new char[8];
            HexToString(FunCodeShort,ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            FunCodeShort = (short)remotebuf[0];
            HexToString(FunCodeShort,ComData);
            WifiBuff[9] = (byte) ComData[0];
            WifiBuff[10] = (byte) ComData[1];

            // The length field counts characters of data, not entries. Each entry takes four
            // characters, so remotebuf[1] = 3 gives 12, data at 15..26, '#' at 27 and 28 bytes
            // sent.
            int remotebuflen = remotebuf[1]*4;

            Uint16ToString(remotebuflen,ComData);
            WifiBuff[11] = (byte) ComData[0];
            WifiBuff[12] = (byte) ComData[1];
            WifiBuff[13] = (byte) ComData[2];
            WifiBuff[14] = (byte) ComData[3];
            // remotebuf must hold remotebuf[1] + 2 values, with the channel and the count first.
            // Fewer values end in the catch, and nothing is sent.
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
            wifiInterface.onSendData(4099, ex.toString());
            return false;
        }
        return false;
    }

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
            // The scene index is converted before the buffer is built and sent as two characters
            // after the function code.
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

            short FunCodeShort = 0x1C;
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

            short FunCodeShort = 0x1D;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            char[] SceneDataChar = new char[2];
            // After the loop, i equals SceneByteMax, so '#' lands at 9 + 401*2 = 811 and 812 bytes
            // are sent, inside WifiBufMax. SceneBuf needs at least SceneByteMax entries. Fewer
            // entries throw, the exception is dropped, and nothing is sent.
            for (i = 0; i < SceneByteMax; i++) {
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
            // The device index is sent as two characters at 9..10, the same layout as
            // ReadOneScene.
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

            short FunCodeShort = 0x27;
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
            // Unlike ReadOneScene, the timer index is sent as four characters at 9..12. This moves
            // '#' to 13 and makes the frame 14 bytes.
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

            short FunCodeShort = 0x18;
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

            short FunCodeShort = 0x19;
            char[] ComData = new char[2];
            HexToString(FunCodeShort, ComData);
            WifiBuff[7] = (byte) ComData[0];
            WifiBuff[8] = (byte) ComData[1];

            char[] TimerDataChar = new char[2];
            // TimerBuf needs at least TimerByteMax entries, or the exception is dropped and
            // nothing is sent. '#' lands at 9 + 43*2 = 95 and 96 bytes are sent, inside the
            // 255-byte buffer.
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

            // ComData holds four characters for the Uint16ToString fields. The function code still
            // uses only its first two.
            short FunCodeShort = 0x39;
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

            // DataLen is cut to a short and sent as a four-character field right after the
            // channel, which is sent the same way.
            FunCodeShort = (short) DataLen;
            Uint16ToString(FunCodeShort, ComData);
            WifiBuff[13] = (byte) ComData[0];
            WifiBuff[14] = (byte) ComData[1];
            WifiBuff[15] = (byte) ComData[2];
            WifiBuff[16] = (byte) ComData[3];

            char[] SceneDataChar = new char[2];
            // ContextData must hold at least DataLen bytes. Each byte takes two characters, so '#'
            // is at 17 + DataLen*2, and the 4200-byte buffer takes DataLen up to 2091 (17 + 4182 =
            // 4199). Anything past that is dropped in the catch without sending.
            for (i = 0; i < DataLen; i++) {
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

}
