package Wifi;

/**
 * Each method builds one ASCII frame: '$', two address chars, four password bytes, a command, then
 * '#'. It sends only the filled prefix of a 255-byte buffer.
 */
public class Wifi_2 {

	public String Password = "1234";//控制板密码
	/**
	 * Cast to short before conversion, so values above 32767 wrap to negative numbers.
	 */
	public int DeviceAddr =1;//设备地址，如果是1就填写1，如果是2就填写2

		//开窗
		public void  OpenWindow()
	{
		// Every exception is swallowed, so the caller gets no sign that a frame failed to build or
		// send.
		try
		{
			byte[] passwordtemp = new byte[4];
			int index = 0;
			// Only the first four chars of Password are used. A shorter password leaves the
			// remaining bytes zero. Each char keeps only its low 8 bits, so characters above 0xFF
			// are altered. A null Password throws and the frame is not sent.
			for (char ch : Password.toCharArray())
			{
				if (index < 4)
				{
					passwordtemp[index++] = (byte)ch;
				}
			}

			char[] Addr = new char[2];
			// HexToString fills both chars of Addr, which become frame bytes 1 and 2.
			HexToString((short)DeviceAddr, Addr);

			byte[] databuf = new byte[255];
			databuf[0] = (byte)'$';
			databuf[1] = (byte)Addr[0];
			databuf[2] = (byte)Addr[1];
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
			// The single command letter is the only byte that differs between the one-letter
			// commands.
			databuf[7] = ('e');
			databuf[8] = (byte)'#';
			// Nine bytes filled: 1 start + 2 address + 4 password + 1 command + 1 end. The length
			// must change if a field is added.
			SendData(databuf, 9);
		}
		catch (Exception exp)
		{

		}
	}
	//停止移动
		public void  StopMoveWindow()
	{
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
			// The two-character command code is produced by the same HexToString call as the
			// address and fills bytes 7 and 8. Frame: '$', address (2), current password (4), code
			// (2), new password (4), '#', 1+2+4+2+4+1 = 14 bytes.
			short Counttemp = 4;
			char[] Counttemp_char = new char[2];
			HexToString(Counttemp, Counttemp_char);
			databuf[7] = (byte)Counttemp_char[0];
			databuf[8] = (byte)Counttemp_char[1];
			// Passwordbuf needs at least four chars; with fewer, or null, the exception is
			// swallowed and nothing is sent. Only four are used and each keeps just its low 8
			// bits. The Password field is not updated here, so later frames still carry the old
			// value until it is set.
			databuf[9] = (byte)Passwordbuf[0];
			databuf[10] = (byte)Passwordbuf[1];
			databuf[11] = (byte)Passwordbuf[2];
			databuf[12] = (byte)Passwordbuf[3];
			databuf[13] = (byte)'#';
			// Count passed is 14, matching the bytes written; the rest of the buffer stays zero.
			SendData(databuf, 14);
		}
		catch (Exception exp)
		{

		}
	}
		
		//查询温度
		public void  ReadTemprature()
	{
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
			// Query commands use a two-character code instead of a single letter, so the end
			// marker moves to byte 9.
			short Counttemp = 11;
			char[] Counttemp_char = new char[2];
			HexToString(Counttemp, Counttemp_char);
			databuf[7] = (byte)Counttemp_char[0];
			databuf[8] = (byte)Counttemp_char[1];
			databuf[9] = (byte)'#';
			// Ten bytes: 1 + 2 + 4 + 2 + 1.
			SendData(databuf, 10);
		}
		catch (Exception exp)
		{

		}
	}
		//查询安全事件
		public void  ReadSafetyHistory()
	{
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
			short Counttemp = 23;
			char[] Counttemp_char = new char[2];
			HexToString(Counttemp, Counttemp_char);
			databuf[7] = (byte)Counttemp_char[0];
			databuf[8] = (byte)Counttemp_char[1];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
			short Counttemp = 6;
			char[] Counttemp_char = new char[2];
			HexToString(Counttemp, Counttemp_char);
			databuf[7] = (byte)Counttemp_char[0];
			databuf[8] = (byte)Counttemp_char[1];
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
			databuf[3] = (byte)passwordtemp[0];
			databuf[4] = (byte)passwordtemp[1];
			databuf[5] = (byte)passwordtemp[2];
			databuf[6] = (byte)passwordtemp[3];
			short Counttemp = 33;
			char[] Counttemp_char = new char[2];
			HexToString(Counttemp, Counttemp_char);
			databuf[7] = (byte)Counttemp_char[0];
			databuf[8] = (byte)Counttemp_char[1];
			databuf[9] = (byte)'#';
			SendData(databuf, 10);
		}
		catch (Exception exp)
		{

		}
	}
}
