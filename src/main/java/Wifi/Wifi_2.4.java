package Wifi;

/**
 * Builds command frames for a device and passes them to SendData. Every frame has the same layout:
 * 0x24 ('$'), two address chars, four password bytes, two function-code chars, a payload for that
 * command, then 0x23 ('#'). Only the bytes up to and including 0x23 are passed; the rest of the
 * 255-byte buffer stays zero.
 */
public class Wifi_2 {
    /**
     * Only the first four chars are sent, each cut to its low 8 bits. A password shorter than four
     * chars leaves the remaining password bytes at zero.
     */
    public String Password="1234";
    /**
     * Cast to short before conversion, so only the low 16 bits of the address are used.
     */
    public int DeviceAddr=1;//地址号

    /**
     * Function code 31 with a two-char channel at 9-10, in a 12-byte frame.
     */
    public Boolean ReadRelayMode(int Channel){
        char[] AddrSend=new char[2];
        try {
            byte[] passwordtemp=new byte[4];
            char[] password = Password.toCharArray();
            int i=0;
            for(char mm:password){
                // Stopping at four keeps a longer password from overrunning passwordtemp.
                if(i<4){
                    passwordtemp[i++] = (byte)mm;
                }
            }

            //转化通信地址2字节
            HexToString((short)DeviceAddr, AddrSend);

            char[] Introday = new char[2];
            HexToString((short)Channel, Introday);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString((short)31, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)Introday[0];
            temp2[10] = (byte)Introday[1];

            temp2[11] = 0x23;      //0x23
            // The length 12 is the index of the 0x23 terminator plus one. It must move with the
            // terminator if fields are added.
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Function code 32. Two channel chars go at 9-10 and four Reg chars at 11-14, in a 16-byte
     * frame.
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
            HexToString((short)32, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // Sized 4 because it is reused for Reg; the channel uses only its first two chars.
            char[] Introday = new char[4];
            HexToString((short)Channel, Introday);
            temp2[9] = (byte)Introday[0];
            temp2[10] = (byte)Introday[1];

            // This overwrites Introday, so the channel chars must already be copied into temp2.
            Uint16ToString(Reg, Introday);
            temp2[11] = (byte)Introday[0];
            temp2[12] = (byte)Introday[1];
            temp2[13] = (byte)Introday[2];
            temp2[14] = (byte)Introday[3];

            temp2[15] = 0x23;      //0x23
            SendData(temp2, 16);
        }catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Function code 13 with no payload, in a 10-byte frame.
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
            HexToString((short)13, temp1);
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
     * Function code 3. The channel goes out as four chars through Uint16ToString, not the two
     * chars used by the other channel commands, in a 14-byte frame.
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
            HexToString((short)3, temp1);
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
     * Function code 14 with a two-char channel at 9-10, in a 12-byte frame.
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

            char[] Introday = new char[2];
            HexToString((short)Channel, Introday);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString((short)14, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)Introday[0];
            temp2[10] = (byte)Introday[1];

            temp2[11] = 0x23;      //0x23
            SendData(temp2, 12);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Function code 15. The channel goes at 9-10 and valueIndex at 11-12, in a 14-byte frame.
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

            char[] Introday = new char[2];
            HexToString((short)Channel, Introday);

            byte[] temp2 = new byte[255];
            temp2[0] = 0x24;
            temp2[1] = (byte)AddrSend[0];
            temp2[2] = (byte)AddrSend[1];

            temp2[3] = passwordtemp[0];
            temp2[4] = passwordtemp[1];
            temp2[5] = passwordtemp[2];
            temp2[6] = passwordtemp[3];

            char[] temp1 = new char[2];
            HexToString((short)15, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            temp2[9] = (byte)Introday[0];
            temp2[10] = (byte)Introday[1];

            // This reuses temp1, so the function-code chars must be copied to 7-8 before this
            // call.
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
     * Function code 8 with no payload, in a 10-byte frame.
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
            HexToString((short)8, temp1);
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
     * Function code 9. The payload is four 8-char fields: SwitchReg >> 32 at 9-16, SwitchReg
     * masked with ~0L at 17-24, TypeReg >> 32 at 25-32 and TypeReg masked at 33-40. The terminator
     * is at 41, making a 42-byte frame.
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

            // Sized 8 for the Uint32ToString fields; the function code uses only its first two
            // chars.
            char[] temp1 = new char[8];
            HexToString((short)9, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // Each loop copies all eight chars, so the field offsets 9, 17, 25 and 33 step by 8
            // and must stay contiguous.
            Uint32ToString(SwitchReg>>32, temp1);
            for(i=0;i<8;i++){
                temp2[9+i]=(byte)temp1[i];
            }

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
            // The length 42 is the terminator index 41 plus one.
            SendData(temp2, 42);
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Function code 30 with a two-char channel at 9-10, in a 12-byte frame.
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
            HexToString((short)30, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // This reuses temp1, so the function-code chars must already be in temp2.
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
     * Function code 58 with a two-char channel at 9-10, in a 12-byte frame.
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
            HexToString((short)58, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // This reuses temp1 after the function-code chars have been copied out.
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
     * Function code 10 with a two-char channel at 9-10, in a 12-byte frame.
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
            HexToString((short)10, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // This reuses temp1 after the function-code chars have been copied out.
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
     * Function code 16 with a two-char channel at 9-10, in a 12-byte frame.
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
            HexToString((short)16, temp1);
            temp2[7] = (byte)temp1[0]; //功能码
            temp2[8] = (byte)temp1[1];

            // This reuses temp1 after the function-code chars have been copied out.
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
}
