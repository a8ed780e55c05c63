/*
 * Edits one voice device's input name, output name, hex data bytes and baud rate; the device is
 * chosen by WifiUiMsg.VoiceDeviceIndex. onCreate fills the names from WifiUiMsg and asks the
 * Wifi_2 object held by MyApp to read the device. The handler built in onResume shows the returned
 * bytes and baud index. btn_SaveBtn checks the hex text, stores the names in shared preferences as
 * '#'-joined lists, then sends the bytes and the baud rate. A worker thread watches the shared
 * WifiUiMsg.Function field and closes the screen once the handler records the flash-write reply.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class Settings_VoiceNameActivity extends Activity {
	/**
	 * Spinner labels. The list position, 0 to 7, is the baud index that gets sent and that read
	 * replies select.
	 */
	private static final String[] Buadrate = {"1200bps","2400bps","4800bps","9600bps","19200bps","28800bps","115200bps","DMX512"};
	
	private EditText edittextVoiceIn = null;
	private EditText edittextVoiceOut = null;
	private EditText edittextVoiceHex = null;
	private TextView textviewVoiceTitle = null;
	private TextView textviewBaudrate = null;
	
	private ProgressBar progressBarVoiceDevice = null;//数据发送进度条
	private Spinner spinnerVoiceDevice = null;
	
	/**
	 * Count of hex tokens seen by btn_SaveBtn. It is reset before each of its two passes, so after
	 * a successful save it holds the number of bytes sent.
	 */
	int DataCount = 0;
	
	@Override
	protected void onResume()
	{
		MyApp myApp = (MyApp)getApplication();
		Handler handerWifiMsg = myApp.GetHandler();

		// A new handler is built on every resume and handed to MyApp through SetHandler below.
		handerWifiMsg = new Handler()
		{
			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg)//处理网络数据
			{
				// msg.what picks the case; a code not listed here only reaches the base handler.
				switch(msg.what)
				{
				case Wifi_2.FLAG_SEND_FAILED:
				// BIND_AUTO_CREATE creates the service if needed, and startService keeps it
				// running after the immediate unbind; the empty callbacks mean the binder is never
				// used. Any exception is swallowed, and then the toast is skipped.
				try{
		        	ServiceConnection conn = new ServiceConnection()
		    		{
		    			public void onServiceDisconnected(ComponentName name)//当服务断开连接时回调
		    			{

		    			}
		    			public void onServiceConnected(ComponentName name, IBinder service)//当服务启动连接时回调
		    			{
		    				
		    			}
		    		};
		    		Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
		    		bindService(IntentService, conn, Service.BIND_AUTO_CREATE);//启动并绑定Service
		    		startService(IntentService);//启动Service
		    		unbindService(conn);
		    		Toast.makeText(Settings_VoiceNameActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
		        	}catch(Exception e){
		        		
		        	}
				break;
				case Wifi_2.FLAG_OFFLINE:
					// Same service restart as the send-failure case, with an offline message
					// instead.
					try{
			        	ServiceConnection conn = new ServiceConnection()
			    		{
			    			public void onServiceDisconnected(ComponentName name)//当服务断开连接时回调
			    			{

			    			}
			    			public void onServiceConnected(ComponentName name, IBinder service)//当服务启动连接时回调
			    			{
			    				
			    			}
			    		};
			    		Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
			    		bindService(IntentService, conn, Service.BIND_AUTO_CREATE);//启动并绑定Service
			    		startService(IntentService);//启动Service
			    		unbindService(conn);
			    		Toast.makeText(Settings_VoiceNameActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
			        	}catch(Exception e){
			        		
			        	}
					break;
				case Wifi_2.FLAG_WrongPassword:
					// msg.obj carries the text that is shown as it is.
					Toast.makeText(Settings_VoiceNameActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case Wifi_2.FLAG_WriteBuadrate:
					WifiUiMsg.Function = Wifi_2.FLAG_WriteBuadrate;
					// obj is an int array holding the device at 0 and the baud index at 1; the
					// values are only read into locals.
					int[] writeBuf = (int[])msg.obj;
					int writeDevice = writeBuf[0];
					int writeIndex = writeBuf[1];
					break;
				case Wifi_2.FLAG_WriteVoiceDeviceDataFlash:
					// This is the value the save thread polls for. Once this UI-thread code sets
					// it, that thread calls finish().
					WifiUiMsg.Function = Wifi_2.FLAG_WriteVoiceDeviceDataFlash;
					Integer.parseInt(msg.obj.toString());
					break;
				case Wifi_2.FLAG_ReadVoiceDeviceData:
					WifiUiMsg.Function = Wifi_2.FLAG_ReadVoiceDeviceData;
					// Reply layout: [0] device index, [1] baud index, [2] byte count n, then n
					// byte values from position 3. For n = 2 the bytes sit at 3 and 4, which is
					// why the loop reads i+2+1.
					WifiUiMsg.obj = msg.obj;
					int[] VioceBuf = (int[])WifiUiMsg.obj;
					int Index = VioceBuf[0];
					int buadrate_index = VioceBuf[1];
					int len = VioceBuf[2];
					char[] result = new char[2];
					String stringHex = "";
					MyApp myApp = (MyApp)Settings_VoiceNameActivity.this.getApplication();
					Wifi_2 wifi = myApp.GetWifi();
					for(int i=0;i<len;i++)
					{
						// HexToString writes two characters into the reused result array, and each
						// pair gets one space after it. The text therefore ends in a space, which
						// the save path trims.
						wifi.HexToString((short)VioceBuf[i+2+1], result);
						stringHex = stringHex + String.valueOf(result)+" ";
					}
					edittextVoiceHex.setText(stringHex);
					// Only a baud index from 0 to 7, matching the eight spinner entries, is
					// applied, and only then is the progress bar hidden. An out-of-range reply
					// leaves the bar showing.
					if((buadrate_index<=7)&&(buadrate_index>=0))
					{
						spinnerVoiceDevice.setSelection(buadrate_index);
						progressBarVoiceDevice.setVisibility(View.INVISIBLE);
					}
					break;
				case Wifi_2.FLAG_ReadBuadrate:
					WifiUiMsg.Function = Wifi_2.FLAG_ReadBuadrate;
					int[] buadrate = (int[])msg.obj;
					int buadrateDevice = buadrate[0];
					int baudrateIndex = buadrate[1];
					// Only 0 to 6 is accepted here, so a reply of 7 selects nothing and the
					// progress bar stays visible.
					if((baudrateIndex<=6)&&(baudrateIndex>=0))
					{
						spinnerVoiceDevice.setSelection(baudrateIndex);
						progressBarVoiceDevice.setVisibility(View.INVISIBLE);
					}
					break;
				}

				super.handleMessage(msg);
			}
		};

		myApp.SetHandler(handerWifiMsg);

		super.onResume();
	}
    
	@Override
    public void finish()
    {
	    super.finish();
	    
		// This runs after super.finish() so the closing slide applies to this exit; it pairs with
		// the opening animation set in onCreate.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);//第二个activity  finish时关闭动画效果
    }
    
	public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.settings_voicename);
    	overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);//第二个activity打开时只用到打开动画效果
		
		edittextVoiceIn = (EditText)findViewById(R.id.edittextVoiceIn);
		edittextVoiceOut = (EditText)findViewById(R.id.edittextVoiceOut);
		edittextVoiceHex = (EditText)findViewById(R.id.edittextVoiceHex);
        textviewVoiceTitle = (TextView)findViewById(R.id.textviewVoiceTitle);
        textviewBaudrate = (TextView)findViewById(R.id.textviewBaudrate);
        spinnerVoiceDevice = (Spinner)findViewById(R.id.spinnerVoiceDevice);
		progressBarVoiceDevice = (ProgressBar)findViewById(R.id.progressBarVoiceDevice);
    	
		// Names come from the shared in-memory arrays at the current device slot. The hex text and
		// baud rate are filled in later, by the FLAG_ReadVoiceDeviceData case of the handler.
		edittextVoiceIn.setText(WifiUiMsg.VoiceInBuf[WifiUiMsg.VoiceDeviceIndex]);
		edittextVoiceOut.setText(WifiUiMsg.VoiceOutBuf[WifiUiMsg.VoiceDeviceIndex]);
		
		//将可选内容与ArrayAdapter连接起来  
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Buadrate); 
        //设置下拉列表的风格  
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        //将adapter 添加到spinner中  
        spinnerVoiceDevice.setAdapter(adapter);  
        //添加事件Spinner事件监听    
        spinnerVoiceDevice.setOnItemSelectedListener(new SpinnerSelectedListener());  
        spinnerVoiceDevice.setVisibility(View.VISIBLE);  

		MyApp myApp = (MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		// The request is answered through the handler: its FLAG_ReadVoiceDeviceData case fills the
		// hex field and hides the progress bar shown next.
		wifi.ReadVoiceDeviceData(WifiUiMsg.VoiceDeviceIndex);
		   
		progressBarVoiceDevice.setVisibility(View.VISIBLE);
	}
    
	/**
	 * Selections are ignored here; saving reads the position straight from the spinner.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{  

        public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {  
        }  
  
        public void onNothingSelected(AdapterView<?> arg0) {  
        }  
	}


	/**
	 * A first pass validates the hex field. On success the method saves the names and sends the
	 * bytes in a second pass, and after the try block it sends the baud rate. For "1a ff" both
	 * tokens pass and two bytes are sent. "1A", "1", "1a2" or an empty field all end in the same
	 * format toast.
	 */
	public void btn_SaveBtn(View v)
	{		
		Boolean wrongFlag = false;
		try
		{
		
		String[] string = new String[5];
		// '#' separates entries in the stored list. It is replaced by the full-width '＃' so a name
		// cannot split into two entries.
		string[0] = edittextVoiceIn.getText().toString().trim().replace("#", "＃");
		string[1] = edittextVoiceOut.getText().toString().trim().replace("#", "＃");
		string[2] = edittextVoiceHex.getText().toString().trim();
		String strDeviceHexData = null;

		strDeviceHexData = string[2];
		// trim() has already removed outer whitespace, so a non-empty text yields no leading empty
		// token.
		String[] strData = strDeviceHexData.split("\\s+");
		DataCount = 0;

		for(String each : strData)
		{
			char[] numberChar = each.toCharArray();
			wrongFlag = false;
			// Only lowercase a-f and digits pass; an uppercase letter sets wrongFlag. A
			// one-character token makes numberChar[1] throw, which is handled by the catch below.
			if(((numberChar[0] >= 'a') && (numberChar[0] <= 'f')) || ((numberChar[0] >= '0') && (numberChar[0] <= '9')))
			{
				wrongFlag = false;
			}
			else
			{
				wrongFlag = true;
				break;
			}
			if(((numberChar[1] >= 'a') && (numberChar[1] <= 'f')) || ((numberChar[1] >= '0') && (numberChar[1] <= '9')))
			{
				wrongFlag = false;
			}
			else
			{
				wrongFlag = true;
				break;
			}

			MyApp myApp = (MyApp)getApplication();
			Wifi_2 wifi = myApp.GetWifi();
			short DeviceData = wifi.StringToHex(numberChar);
			// A token longer than two characters is rejected here, after its first two characters
			// have passed the checks above.
			if((DeviceData < 0) ||(DeviceData > 255) ||(numberChar.length != 2) ||(strDeviceHexData == null) ||(strDeviceHexData.trim() == ""))
			{
				wrongFlag = true;
				break;
			}
		
			DataCount++;
		}
		if(DataCount == 0)
		{
			wrongFlag = true;
		}
		
		if(wrongFlag == true)
		{
			Toast.makeText(Settings_VoiceNameActivity.this, "数据格式有误,请输入小写16进制数，以空格隔开！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The in-memory name is updated first. The stored list is then read, patched at this
			// slot and written back.
			WifiUiMsg.VoiceInBuf[WifiUiMsg.VoiceDeviceIndex] = string[0];
    	
			// Only this device's slot in the '#'-joined stored array is replaced; the other slots
			// are written back unchanged. A list stored shorter is first grown to its full length;
			// the added entries are null.
			String[] VoiceInBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"VoiceInBuf");
			VoiceInBuf = Arrays.copyOf(VoiceInBuf, WifiUiMsg.VoiceDeviceMax);
				
			VoiceInBuf[WifiUiMsg.VoiceDeviceIndex] = WifiUiMsg.VoiceInBuf[WifiUiMsg.VoiceDeviceIndex];
    	
			// Any null entries added by the growth above are stored as the text "null" when the
			// list is written.
			writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"VoiceInBuf", VoiceInBuf);
    	
    	
			WifiUiMsg.VoiceOutBuf[WifiUiMsg.VoiceDeviceIndex] = string[1];
			String[] VoiceOutBuf = readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"VoiceOutBuf");
			VoiceOutBuf = Arrays.copyOf(VoiceOutBuf, WifiUiMsg.VoiceDeviceMax);
				
			VoiceOutBuf[WifiUiMsg.VoiceDeviceIndex] = WifiUiMsg.VoiceOutBuf[WifiUiMsg.VoiceDeviceIndex];
    	
			writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID, WifiUiMsg.PROGRAM_ID+"VoiceOutBuf", VoiceOutBuf);

			strDeviceHexData = string[2];
	    
			strData = strDeviceHexData.split("\\s+");
			// Room for 300 bytes. A 301st token throws inside this loop, and the catch reports it
			// as a format error after the names above have already been stored.
			short DeviceDataBuf[] = new short [300];
			DataCount = 0;
			for(String each : strData)
			{
				char[] numberChar = each.toCharArray();
	    		    		
				MyApp myApp = (MyApp)getApplication();
				Wifi_2 wifi = myApp.GetWifi();
				DeviceDataBuf[DataCount++] = wifi.StringToHex(numberChar);
			}
	    
			// The spinner position is sent as the baud index, 0 to 7.
			int buadrate_index = spinnerVoiceDevice.getSelectedItemPosition();//返回包含所选项索引
			progressBarVoiceDevice.setVisibility(View.VISIBLE);
	    
			MyApp myApp = (MyApp)getApplication();
			Wifi_2 wifi = myApp.GetWifi();
			// Arguments are the device slot, the baud index, the byte buffer and the count of
			// valid entries in it.
			wifi.WriteVoiceDeviceDataFlash(WifiUiMsg.VoiceDeviceIndex,buadrate_index,DeviceDataBuf,DataCount);
    	
			new Thread(new Runnable() 
			{										
				@Override
				public void run() 
				{
					int cnt = 0;
					// Function is cleared before polling so an earlier reply cannot end the wait.
					// The handler sets it on the UI thread when the flash-write reply arrives.
					WifiUiMsg.Function = 0;
					while (WifiUiMsg.Function != Wifi_2.FLAG_WriteVoiceDeviceDataFlash) 
					{
						// The loop makes at most about 4000 one-millisecond sleeps. After that it
						// gives up and leaves the screen open.
						if (cnt++ >= 4000) 
							break;
							try 
							{
								Thread.sleep(1);
								
							} 
							catch (InterruptedException e) 
							{
								e.printStackTrace();
							}
					}	 
				
					if (WifiUiMsg.Function == Wifi_2.FLAG_WriteVoiceDeviceDataFlash)
					{
						// finish() is called from this worker thread, not from the UI thread.
						finish();
					}
				}
			}).start();
		}
		} //try
		catch(Exception e)
		{
			// Any exception, including a short token or too many bytes, shows the same format
			// message, and the baud rate below is not written.
			wrongFlag = true;
			Toast.makeText(Settings_VoiceNameActivity.this, "数据格式有误,请输入小写16进制数，以空格隔开！", Toast.LENGTH_SHORT).show();
		}
		
		// The baud rate is written only after a save that passed validation. The first argument is
		// always 1, not the voice device slot.
		if(wrongFlag == false)
		{
		MyApp myApp = (MyApp)getApplication();
		Wifi_2 wifi = myApp.GetWifi();
		wifi.WriteBuadrate(1,spinnerVoiceDevice.getSelectedItemPosition());
		progressBarVoiceDevice.setVisibility(View.VISIBLE);
		}
	}
	


    
	public void btn_back(View v)
	{
    	//编写系统按键逻辑
    	finish();	
	}
    


	/**
	 * Splits on '#' and keeps empty strings, dropping only the empty part after the closing '#',
	 * so {"a",""} stored as "a##" reads back as ["a",""]. A key never written reads back as no
	 * elements. An element that itself contains '#' comes back as several elements.
	 */
	public String[] readPreferencesStringBuf(String perferencesName, String key) 

	{
		String strBuf = null;
		String[] sourceStrArray = null;
		
        String regularEx = "#";       
		SharedPreferences settings = this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		strBuf = settings.getString(key,"");
		sourceStrArray = strBuf.split(regularEx, -1);
		return Arrays.copyOf(sourceStrArray, sourceStrArray.length - 1);
	}
	

	/**
	 * Appends each element followed by '#', so {"a","b"} becomes "a#b#", and a null element
	 * becomes the text "null". A null or empty array writes nothing and leaves the stored value as
	 * it was. commit() writes synchronously.
	 */
	public void writePreferencesStringBuf(String perferencesName, String key, String[] stringBuf) 
	{
	        String regularEx = "#"; 
	        String str = "";
	        
	        SharedPreferences settings = this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
	        if ((stringBuf != null)&&(stringBuf.length>0))
	        {
				for(String each : stringBuf)
				{
					str = str + each;
					str = str + regularEx;
					
				}
				SharedPreferences.Editor et=settings.edit();
				et.putString(key, str);
				et.commit();
			}
        
	}
	
	/**
	 * Writes the first strCount strings of strbuf as CRLF-terminated lines into filename under
	 * strFilePath. It creates the folder if needed and replaces any existing file. It returns
	 * false only on an IOException; without mounted external storage it shows a toast and still
	 * returns true.
	 */
	private Boolean WriteTxtFile(String strFilePath, String filename, String[] strbuf, int strCount)
	{
	        try 
	        {
	                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))//判断是否有SD卡
	                { 
	                     File BuildDir = new File(strFilePath); //BuildDir为路径
	                     if(!BuildDir.exists())
	                     {
	                             BuildDir.mkdirs();                                                                 
	                     }
	                       
	                     File saveFile = new File(BuildDir,filename);
	                     FileOutputStream stream = new FileOutputStream(saveFile);  
	                
	                            
	                     for(int i=0;i<strCount;i++)
	                     {
	                     	stream.write((strbuf[i]+"\r\n").getBytes());
	                     }
	                     stream.close();
	                }
	                else
	                {
	                
	                     Toast.makeText(Settings_VoiceNameActivity.this, "没有存储卡！", Toast.LENGTH_LONG).show();
	                }
	        } 
	        catch(IOException e)  
	        {  
	                return false;  
	        }
	        
	        return true;
	}
	
	/**
	 * Reads up to strCount lines into strbuf, starting at index 0. It stops early at end of file
	 * and leaves later entries untouched. It returns false for a directory, a missing file or any
	 * read error, and true otherwise.
	 */
	public boolean ReadTxtFile(String strFilePath, String[] strbuf, int strCount)
	{
	    String path = strFilePath;
	      //打开文件
	       File file;
	      
	     try
	     {
	       file = new File(path);
	    
	    //如果path是传递过来的参数，可以做一个非目录的判断
	           if (file.isDirectory())
	           {
	        	   return false;
	           }
	           else
	           {
	               try 
	               {
	                   InputStream instream = new FileInputStream(file); 
	                   if(instream != null) 
	                   {
	                       InputStreamReader inputreader = new InputStreamReader(instream);
	                       BufferedReader buffreader = new BufferedReader(inputreader);
	                        String line = "";
	                        //分行读取
	                        for(int j=0;j<strCount;j++)
	                        {
	                             line = buffreader.readLine();
	                             if(line!=null)
	                             {        
	                            	 strbuf[j] = line;
	                             }
	                             else
	                             {
	                                  break;
	                             }
	                        }               
	                   }   
	                }
	                catch (FileNotFoundException e) 
	                {
	                	return false;
	                    
	                }
	           catch (IOException e) 
	                {
	        	   return false;
	                   
	                }
	           }
	     }
	     catch (Exception e)
	     {
	    	 return false;
         }
	     return true;
	}
	
	
}
