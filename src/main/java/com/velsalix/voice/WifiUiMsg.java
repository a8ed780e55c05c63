/*
 * Holds process-wide static state shared between screens: device, relay, scene, safety-zone, voice
 * and speech name buffers sized by the Max constants, connection settings, and bit helpers for
 * register words. ReadRegBit and ReadLongRegBit test one bit, and SetRegBit sets or clears one bit
 * of a long passed in a one-element array. WriteTxtFile and ReadTxtFile move line-based text
 * between a string array and a file on a background thread. Each returns false at once, before the
 * file work is done, so any lines read appear in the array later.
 */
package com.velsalix.voice;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/*
 * 功能介绍：
 * 1、各个Activity交换数据；
 * 2、本地TXT文件的写入和读出；
 */
public class WifiUiMsg {
	public static final int LightYellow = 0xffeeee00;//浅黄
	public static final int LightGreen = 0xaf00ff00;//萤光绿
	public static final int DarkGreen = 0x4F00FF00;//深绿
	public static final int DarkYellow = 0x4fEEEE00;//深黄
	public static final int WirelessMax = 50;//最大路数
	public static int WirelessIndex = 0;//当前WirelessDevice存的是第几路的内容,从1开始，注意与DeviceIndex区别
	
	public static String txtIP = "192.168.1.254:50000";//设备IP
	public static String txtPassword = "1234";
	public static String txtDeviceAddr = "1";
	public static int CommuMode = 0;//通讯方式
	public static String P2PPassword = "1234";//P2P穿透密码
	public static String P2PAddress = "HL00000638";//P2P穿透地址
	public static final int RelayMax = 16;//Relay总路数
	public static int RelayIndex = 0;
	public static final int DeviceMax = 431;
	public static int DeviceIndex=0;//总的设备序号，从0开始
	public static int EventMax = 661;
	/**
	 * The arrays are allocated once at class load with their Max lengths, and their entries stay
	 * null until something fills them.
	 */
	public static String [] DeviceName = new String[DeviceMax];
	public static int EventIndex=0;//总的情景序号，从0开始
	public static String [] EventVoiceIn = new String[EventMax];
	public static String [] EventVoiceOut = new String[EventMax];		
	public static String PROGRAM_ID = "50000";
	public static String PROGRAM_Head = "软件包头5";
	public static int MindSecurityOn = 1;//是否加密
	public static int P2PMindSecurityOn = 1;//是否加密
	/**
	 * Indexed 0 to RelayMax-1, parallel to ButtonName.
	 */
	public static int [] ButtonState = new int[RelayMax];
	public static String[] ButtonName = new String[RelayMax];
	public static final int SafetyAreaMax = 46;//最大防区路数Max
	public static String[] SafetyAreaName = new String[SafetyAreaMax];
	public static long SafetySwitchReg = 0;
	public static long SafetyType = 0;
	public static final int SafetySceneMax = 4;
	public static int SafetySceneChannel = 0;//保存几个场景模式（HEX）
	public static long [] SafetySceneBuf = new long [SafetySceneMax];
	public static int SafetyArea = 0;//当前防区面板号
	public static int VoiceDeviceIndex = 0;
	public static int SerialInIndex = 0;
	public static int VoiceDeviceMax = 100;
	public static String[] VoiceInBuf = new String[VoiceDeviceMax];
	public static String[] VoiceOutBuf = new String[VoiceDeviceMax];
	public static int SceneEventMax = 665;
	public static int SceneMax = 40;
	public static final int TimerDeviceMax = 222;
	public static int SceneStepsMax = 99;
	public static int SerialInMax = 100;
	public static String[] SerialInBuf = new String[SerialInMax];
	public static int SpeechOutMax = 50;
	public static String[] SpeechOutBuf = new String[SpeechOutMax];
	public static int SpeechOutIndex=0;
	public static int AirConditionerType = 0;
	
	public static int SceneIndex = 0;
	
	public static int KotiHouseIndex = 0;
	public static int KotiMax = 200;
	public static int[] KotiButtonState = new int[KotiMax];
	public static String[] KotiButtonName = new String[KotiMax];

	public static int DeviceTimerNameCode = 0;
	public static short[] DeviceTimerBuf = new short[255];
	public static int Function = 0;
	/**
	 * Autoboxes 0 to an Integer; any object can be stored here later.
	 */
	public static Object obj = 0;
	
	public static String RobertName = "机器人";
	public static String HostPerson = "主人";
	
	public static int ReadRegBit(int Reg,int index) //第index位的寄存器位,
	{
		int Bit;
		// Example: Reg=10 (binary 1010), index=1 gives 10>>1=5, and 5&1=1.
		Bit =Reg>>index;
		Bit &=0x0001;		
		return(Bit);
	}
	public static int ReadLongRegBit(long Reg,int index) //第index位的寄存器位,
	{
		int Bit;
		// The shift happens on the long before the cast, so bits above 31 can be read. Java uses
		// only the low six bits of index, so index 64 reads bit 0.
		Bit = (int) (Reg>>index);
		Bit &=0x0001;		
		return(Bit);
	}
	/**
	 * reg acts as an out-parameter, and only reg[0] is changed. Any nonzero state sets the bit.
	 * Example: reg[0]=0, bit=3, state=1 gives 8, and then state=0 gives 0 again.
	 */
	public static void SetRegBit(long[] reg,int bit,int state) //第index位的寄存器位,1-置位，0-清零。
	{
		if(state == 0)
		{
			// A long 1 keeps shifts of 32 and more correct; an int 1 would shift by bit mod 32.
			long bit0 = 1;
			reg[0] = reg[0] &(~(bit0<<bit));
		}
		else
		{
			long b = 1;
			b=(b<<bit);
			reg[0] = reg[0] |b;
		}
	}
	 /**
	  * 在后台线程中追加写入文本文件
	  * @param strFilePath
	  * @param filename
	  * @param strbuf
	  * @param strCount
	  */
	public static Boolean WriteTxtFile(final String strFilePath,final String filename,final String[] strbuf,final int strCount)
	{
		new Thread(new Runnable(){  
				@Override 
				public void run() { 
					// 每次写入时，都换行写  
					try {
						//如果已挂载外部存储
						if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
						{
							File BuildDir = new File(strFilePath);
							if(!BuildDir.exists())
							{
								BuildDir.mkdirs();
							}
					        File saveFile = new File(BuildDir, filename);
					        // true opens the file in append mode, so repeated calls add lines
					        // after the existing content.
					        FileOutputStream saveTxt = new FileOutputStream(saveFile,true);//追加
					        try
					        {
					        	// strCount must not exceed strbuf.length. Each line ends with CRLF
					        	// and is encoded with the platform default charset.
					        	for(int i=0;i<strCount;i++)
					        	{
					        		String str = strbuf[i]+"\r\n";
					        		saveTxt.write(str.getBytes());
					        	}
					        }
					        finally
					        {
					        	// Closing in finally releases the stream even when a write fails.
					        	saveTxt.close();
					        }
						}
						return;
					} catch (IOException e) {
					}
				} 
		}).start();
			// Returned immediately, before the thread runs, so it does not reflect the write.
			return false;
	}
	public boolean ReadTxtFile(final String strFilePath,final String[] strbuf,final int strCount)
	{
		new Thread(new Runnable(){  
			@Override 
			public void run(){
				try
				{  
					String path = strFilePath; 
					File file = new File(path); 
				//如果path是传递过来的参数，可以做一个非目录的判断
				if(!file.isDirectory())
				{  
					try 
					{  
					InputStream instream = new FileInputStream(file); 
					if(instream != null) 
					{  
						InputStreamReader inputreader = new InputStreamReader(instream); 
						BufferedReader buffreader = new BufferedReader(inputreader);
						int i=0;
						String strtmp;
						while(true) 
						{  
							strtmp = buffreader.readLine();//分行读取  
							if(strtmp == null) 
							{  
								break;
							}
							// Reading stops after strCount lines. Example: strCount 3 on a 5-line
							// file fills strbuf[0..2]. Slots past the last line read keep their
							// old values.
							if(i<strCount)
							{
								strbuf[i] = strtmp;
							}
							else
							{
								break;
							}
							i++;
						} 
						buffreader.close();
					}
						return;
					}					
				catch (FileNotFoundException e)
				{  
				}
				catch (IOException e)
				{
				}
				}
				}catch (Exception e)
				{
				} 
			}
	}).start();
		// strbuf is filled on the worker thread after this returns, with no signal of completion.
		return false;
	}
}
