package Wifi;

/**
 * Builds command frames and passes them to SendData. No method here reads a reply.
 */
public class Wifi_2 
{
    /**
     * This caps the write frames. Each data item takes 2 bytes. With the 15-byte header, DataLen
     * can be at most 2092 (15 + 2*2092 = 4199, the last index). The limit is 2091 with the 17-byte
     * header and 2093 with the 13-byte header. Larger counts throw inside the try, and nothing is
     * sent.
     */
    private static int WifiBufMax = 4200;
    private short Function = 0;
    /**
     * Only the first four chars go into frames. Each is cast to a byte, so only its low 8 bits
     * remain.
     */
    public String Password = "1234";
    public int DeviceAddr = 1;
    // Frames are '$' + address + first 4 password chars + command + payload + '#'
    public void WriteDeviceNameDataFlash(int DevicePage,byte[] DeviceData,int DataLen)
    {
        // Any exception is caught here and the frame is never sent. Examples are a null Password,
        // DataLen above DeviceData.length, or a frame that runs past WifiBufMax.
        try
        {
            int PasswordLen = 0;
            byte[] NewPassword = new byte[4];
            char[] PasswordChar = Password.toCharArray();
            // This copies at most four chars. Bytes not filled stay 0 because Java zeroes new
            // arrays, so a password of "12" sends '1', '2', 0, 0.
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
            short function = 0x0035;
            char[] Command= new char[4];
            // HexToString fills Command, but only its first two chars are used. They must be
            // copied into the frame before Command is reused for the page and the length.
            // Otherwise the frame would carry those values in place of the command.
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            HexToString((short)DevicePage,Command);
            NewBuffer[9 ] = (byte)Command[0];
            NewBuffer[10] = (byte)Command[1];
            // DataLen takes four chars here, which puts the first data byte at index 15.
            Uint16ToString((short)DataLen,Command);
            NewBuffer[11] = (byte)Command[0];
            NewBuffer[12] = (byte)Command[1];
            NewBuffer[13] = (byte)Command[2];
            NewBuffer[14] = (byte)Command[3];
            char[] DataChar= new char[2];
            for(int i=0;i<DataLen;i++)
            {
                // The byte is sign-extended to short, so a value such as (byte)0xFF reaches
                // HexToString as -1.
                HexToString((short)DeviceData[i],DataChar);
                NewBuffer[15+i*2] = (byte)DataChar[0];
                NewBuffer[16+i*2] = (byte)DataChar[1];
            }
            NewBuffer[15+DataLen*2] = (byte)0x0023;
            // The length includes the '#' at index 15+DataLen*2. For example, DataLen 3 puts '#'
            // at 21 and sends 22 bytes. DataLen 0 sends a 16-byte frame with no data.
            SendData(NewBuffer, 15+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }        
    } 
    /**
     * This uses the same layout as WriteDeviceNameDataFlash, with a channel in bytes 9-10 and
     * short data items.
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
            short function = 0x001A;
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
                // Only the two chars HexToString leaves in DataChar are sent for each item, so
                // every short occupies exactly two frame bytes.
                HexToString((short)DeviceData[i],DataChar);
                NewBuffer[15+i*2] = (byte)DataChar[0];
                NewBuffer[16+i*2] = (byte)DataChar[1];
            }
            NewBuffer[15+DataLen*2] = (byte)0x0023;
            // For example, DataLen 3 puts '#' at 21 and sends 22 bytes.
            SendData(NewBuffer, 15+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }      
    }
    /**
     * The baud index in bytes 11-12 moves the length to bytes 13-16 and the data to byte 17. That
     * is two bytes later than in the other write methods.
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
            short function = 0x0025;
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
            // For example, DataLen 3 puts '#' at 23 and sends 24 bytes.
            SendData(NewBuffer, 17+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }      
    }
    /**
     * This always returns false, whether SendData runs or an exception is caught. The frame is a
     * fixed 12 bytes: header, two command chars, two channel chars and '#'. Only the first 12
     * bytes of the 255-byte buffer are used.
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
            short function = 0x0036;
            // Command has room for exactly the two chars copied below.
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
            short function = 0x0037;
            char[] Command= new char[4];
            HexToString((short)function,Command);
            NewBuffer[7] = (byte)Command[0];
            NewBuffer[8] = (byte)Command[1];
            HexToString((short)DeviceChannel,Command);
            NewBuffer[9 ] = (byte)Command[0];
            NewBuffer[10] = (byte)Command[1];
            // Unlike the other write methods, DataLen takes only two chars here, so the data
            // starts at byte 13.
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
            // For example, DataLen 3 puts '#' at 19 and sends 20 bytes.
            SendData(NewBuffer, 13+DataLen*2+1);
        }
        catch(Exception ex)
        {
            
        }      
    }
    /**
     * This sends the same 12-byte frame as ReadSerialDataFlash with a different command value. It
     * always returns false.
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
            short function = 0x0026;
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
     * This sends the same 12-byte frame as ReadSerialDataFlash with a different command value. It
     * always returns false.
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
            short function = 0x0024;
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
     * This always returns false. The channel is encoded with Uint16ToString into four chars, so
     * '#' sits at index 13 and the frame is 14 bytes.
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
            short function = 0x0038;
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
     * This sends the same 12-byte frame as ReadSerialDataFlash, with the page in place of the
     * channel. It always returns false.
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
            short function = 0x0034;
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
     * This always returns false.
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
            // Here the command is a single raw byte instead of two HexToString chars. That puts
            // the index at bytes 8-9 and makes the frame 11 bytes.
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
     * This always returns false.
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
            // As in ReadOneRelayState, the command is one raw byte, so the register sits at bytes
            // 8-9 and 11 bytes are sent.
            NewBuffer[7] = (byte)0x0075;
            NewBuffer[8 ] = (byte)Register[0];
            NewBuffer[9] = (byte)Register[1];
            NewBuffer[10] = (byte)0x0023;
            SendData(NewBuffer, 11);
            return false;
        }
        catch(Exception ex)
        {
            // Function is cleared only when building or sending this frame throws.
            Function = 0x0000;
            return false;
        }  
    }
    /**
     * This always returns false.
     */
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
            // Bytes 7-8 are fixed raw values and no payload follows, so '#' lands at index 9 and
            // 10 bytes are sent.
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
}
