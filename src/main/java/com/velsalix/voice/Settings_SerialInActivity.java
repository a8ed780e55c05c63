/*
 * Edits one serial-input entry, chosen by WifiUiMsg.SerialInIndex. The entry has a name, kept in
 * WifiUiMsg.SerialInBuf and in shared preferences, and data bytes, kept on the Wi-Fi module.
 * onCreate shows the name and asks the module for the stored bytes. The handler installed in
 * onResume receives the reply and fills the hex field, and it also reacts to send failures and
 * disconnects. btn_SaveBtn checks the hex text, saves the name and sends the bytes; a background
 * thread then polls the static WifiUiMsg.Function, which the handler sets when the module
 * confirms, and closes the screen.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.ProgressBar;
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

public class Settings_SerialInActivity  extends Activity 
{
	private EditText edittextSerialInName=null;
	private EditText edittextSerialInNameHex=null;
	private ProgressBar progressBar1=null;
	
	@Override
	protected void onResume()
	{
		final MyApp myApp=(MyApp)getApplication();
		myApp.GetHandler();
		// The handler is built and registered through the application object on each resume, so
		// module replies reach whichever screen is currently in front.
		Handler handerWifiMsg=new Handler()
		{
			//重写handleMessage方法,根据msg中what的值判断是否执行后续内容
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what) 
				{
				case Wifi_2.FLAG_WriteSerialInDataFlash://模块返回写数据结果
					// Setting Function is what ends the wait loop in the save thread started by
					// btn_SaveBtn.
					WifiUiMsg.Function=Wifi_2.FLAG_WriteSerialInDataFlash;
					String str=msg.obj.toString();
					Integer.parseInt(str);
				    break;
				case Wifi_2.FLAG_ReadSerialInDataFlash://模块返回读数据结果
					WifiUiMsg.Function=Wifi_2.FLAG_ReadSerialInDataFlash;
					WifiUiMsg.obj=msg.obj;
					// The reply is an int array: [0] is the entry index, [1] the byte count, and
					// the bytes follow from [2]. For example, {3, 2, b0, b1} gives two character
					// pairs, each followed by a space.
					int[] SerialBuf=(int[])WifiUiMsg.obj;
					
					progressBar1.setVisibility(ProgressBar.INVISIBLE);
					int index=SerialBuf[0];
					// A reply for an index at or past SerialInMax is ignored, and the hex field
					// keeps its current text.
					if(index<WifiUiMsg.SerialInMax)
					{
						int StringCount=SerialBuf[1];
						short DecimalContext;
						char[] strHexContext=new char[2];
						String strHexName="";
						for(int j=0;j<StringCount;j++)
						{
							MyApp myApp=(MyApp)getApplication();
							Wifi_2 wifi=myApp.GetWifi();
							DecimalContext=(short)SerialBuf[j+2];
							// HexToString fills the two-character buffer, which is reused for
							// every byte, so it is copied into a String before the next pass.
							wifi.HexToString(DecimalContext, strHexContext);
							strHexName+=String.valueOf(strHexContext)+" ";			
						}
						edittextSerialInNameHex.setText(strHexName);
					}
					break;
				case Wifi_2.FLAG_SEND_FAILED://发送失败，网络重连
					try
					{
						// Binding, starting and at once unbinding leaves the service running
						// through startService alone; the connection callbacks do nothing.
						ServiceConnection conn = new ServiceConnection() 
						{
				            public void onServiceDisconnected(ComponentName name) {}
				            public void onServiceConnected(ComponentName name, IBinder service) {}
						};
						Intent IntentService=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService,conn, Context.BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
		        	    Toast.makeText(Settings_SerialInActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
					}
					catch(Exception ex)
					{
								
					}	 
					break;
				case Wifi_2.FLAG_OFFLINE://网络断开,重新连接
					try
					{
						ServiceConnection conn4100 = new ServiceConnection() 
						{
							public void onServiceDisconnected(ComponentName name){}
							public void onServiceConnected(ComponentName name,IBinder service){}
						};
						Intent IntentService4100=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService4100,conn4100, Context.BIND_AUTO_CREATE);
						startService(IntentService4100);
						unbindService(conn4100);
	               		Toast.makeText(Settings_SerialInActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					}
					catch(Exception ex)
					{
											
					}
					break;
				case Wifi_2.FLAG_WrongPassword://通知消息，网络故障
					Toast.makeText(Settings_SerialInActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				default: break;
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
		//退出窗体动画
		overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);  
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_serial_in);
		//进入窗体动画
		overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left); 

		this.edittextSerialInName=(EditText)this.findViewById(R.id.edittextSerialInName);
		this.edittextSerialInNameHex=(EditText)this.findViewById(R.id.edittextSerialInNameHex);
	    this.progressBar1=(ProgressBar)this.findViewById(R.id.progressBar1);
	    
		this.edittextSerialInName.setText(WifiUiMsg.SerialInBuf[WifiUiMsg.SerialInIndex]);
		
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi=myApp.GetWifi();
		// The name comes from the in-memory list, but the bytes arrive later through the handler,
		// so the progress bar stays visible until the read reply hides it.
		wifi.ReadSerialDataFlash(WifiUiMsg.SerialInIndex);
		progressBar1.setVisibility(ProgressBar.VISIBLE);
	}
	
	
	//保存编辑的控制信息
	int DataCount=0;
	/**
	 * An empty hex field is accepted and sends zero bytes. A bad token shows the format toast, and
	 * then neither the name nor the bytes are saved.
	 */
	public void btn_SaveBtn(View v)
	{
		Boolean EmptyFlag=false;
		Boolean wrongFlag=false;
		try
		{
			String strDeviceHexData=edittextSerialInNameHex.getText().toString().trim();
			if(strDeviceHexData.length()==0)
			{
				EmptyFlag=true;
			}
			if(EmptyFlag==false)
			{
				String delims="\\s+";
				String[] strArray=strDeviceHexData.split(delims);
				DataCount=0;
				for(String s:strArray)
				{
					char[] str=s.toCharArray();
					// Each token must start with two characters from 0-9 or a-f, so upper-case
					// input such as 0A is rejected. A one-character token makes str[1] throw,
					// which ends in the catch below with the exception text added to the toast.
					if((str[0]>='a' && str[0]<='f' || str[0]>='0' && str[0]<='9')==false) {wrongFlag=true;break;}
					Boolean NoneHexFlag=false;
					if((str[1]>='a' && str[1]<='f' || str[1]>='0' && str[1]<='9')==false) {wrongFlag=true;break;}
					
					MyApp myApp=(MyApp)getApplication();
					Wifi_2 wifi=myApp.GetWifi();
					short DeviceData=wifi.StringToHex(str);
					// With the length check, only exactly two digits pass: "ff" is accepted, while
					// "abc" fails on length.
					if(DeviceData<0 || DeviceData>0xff || str.length!=2 || strDeviceHexData==null || strDeviceHexData.trim()=="")
					{wrongFlag=true;break;}
					else{DataCount++;}
				}
				if(DataCount==0)
				{wrongFlag=true;}
			}
			if(wrongFlag==true)
			{
				Toast.makeText(this, "数据格式有误,请输入小写16进制数，以空格隔开！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				MyApp myApp=(MyApp)getApplication();
				Wifi_2 wifi=myApp.GetWifi();
		
				// "#" separates stored entries, so it is swapped for the full-width sign to keep a
				// name from splitting into two entries.
				WifiUiMsg.SerialInBuf[WifiUiMsg.SerialInIndex]=edittextSerialInName.getText().toString().trim().replace("#", "＃");
				String[] ss=new String[WifiUiMsg.VoiceDeviceMax];
				String[] StringSerialInBuf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SerialInBuf");
				// A list stored shorter is grown to its full length; the added entries are null.
				StringSerialInBuf=Arrays.copyOf(StringSerialInBuf,WifiUiMsg.SerialInMax);
				StringSerialInBuf[WifiUiMsg.SerialInIndex]=WifiUiMsg.SerialInBuf[WifiUiMsg.SerialInIndex];
				writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SerialInBuf",StringSerialInBuf);
			
				short[] DeviceDataBuf=new short[300];
				if(EmptyFlag==false)
				{
					String delims="\\s+";
					// This split yields the same tokens that were checked above, so they are
					// converted here without checking them again.
					String[] strArray=strDeviceHexData.split(delims);
					DataCount=0;
					short DeviceData;
					for(String s:strArray)
					{
						char[] str=s.toCharArray();
						DeviceData=wifi.StringToHex(str);
						// DataCount also becomes the length that is sent. A 301st value overruns
						// the 300-slot buffer and ends in the catch with the format toast.
						DeviceDataBuf[DataCount++]=DeviceData;
					}
				}
				else
				{
					DataCount=0;
					DeviceDataBuf[0]=0;
				}
				
				progressBar1.setVisibility(ProgressBar.VISIBLE);
				// The bytes are sent before the wait thread starts, and the screen closes only
				// after the module confirms the write.
				wifi.WriteSerialDataFlash(WifiUiMsg.SerialInIndex,DeviceDataBuf,DataCount);
				new Thread(new Runnable()
				{
					int timeOut=0;
					public void run()
					{
						WifiUiMsg.Function=0;
						// This polls about once a millisecond for up to 4000 tries, so the wait
						// lasts at least about four seconds. On timeout the screen stays open with
						// the progress bar still shown.
						while(WifiUiMsg.Function!=Wifi_2.FLAG_WriteSerialInDataFlash)
						{
							if(timeOut++<4000)
								try {
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							else{break;}
						}
						if(WifiUiMsg.Function==Wifi_2.FLAG_WriteSerialInDataFlash)
						{
							finish();
						}
					}
				}).start();
			}
		}
		catch(Exception ex)
		{
			Toast.makeText(this, "数据格式有误,请输入小写16进制数，以空格隔开！"+ex.toString(), Toast.LENGTH_SHORT).show();
		}
	}
	
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener 
	{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
		{	
			
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) 
		{
		}
	}
	
	 //返回键
	 public void btn_back(View v)
	 {
	    finish();
	 }

	public String[] readPreferencesStringBuf(String perferencesName, String key)
	{
		// Stored as one string with "#" after each value. Empty values are kept and the empty
		// part after the closing "#" is dropped, so "a##c#" gives [a,,c] and a missing key gives [].
		String regularEx = "#";
		// MODE_MULTI_PROCESS makes the file be reread, so values written by another process are
		// seen.
		SharedPreferences sp=Settings_SerialInActivity.this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
	    String values;
	    values = sp.getString(key, "");
	    String[] values2 = values.split(regularEx, -1);
	    return Arrays.copyOf(values2, values2.length - 1);
	}
	
	public void writePreferencesStringBuf(String perferencesName, String key, String[] values)
	{
		String regularEx = "#";
		String str = "";
		SharedPreferences sp = this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		// A null or empty array writes nothing and leaves any stored value as it was.
		if (values != null && values.length > 0)
		{
			for (String value : values)
			{
				str += value;
				str += regularEx;
			}
			SharedPreferences.Editor et = sp.edit();
			et.putString(key, str);
			// commit writes synchronously, so a read that follows sees the new list.
			et.commit();
		}
	}
	
	/**
	 * Rewrites the whole file with the first strCount entries, each ending in CR LF and encoded in
	 * the platform default charset. strCount must not exceed strbuf.length. Returns false only on
	 * an I/O error; with no mounted storage it shows a toast and still returns true.
	 */
	private Boolean WriteTxtFile(String strFilePath,String filename,String[] strbuf,int strCount)
   {
	  //创建目录
	  //每次写入时，都是完全重写
	  try 
	  {
	    //保存到SDCard
		if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
		{
			File BuildDir=new File(strFilePath);
			if(!BuildDir.exists())
			{
				BuildDir.mkdirs();
			}
			//创建文件
			File saveFile = new File(BuildDir, filename);
			//写数据流
			FileOutputStream fout=new FileOutputStream(saveFile);
			for(int i=0;i<strCount;i++)
			{
				 String str=strbuf[i]+"\r\n";
				 byte[] bytes=str.getBytes();
				 fout.write(bytes);
			}
			fout.close();
		}
		else
		{
			Toast.makeText(this,"没有存储卡！",Toast.LENGTH_LONG).show();
		}
	  } 
	  catch (IOException e) 
	  {
		 return false;
	  } 
	  return true;
	 }
	
	
	//读取文件 每次读取TXT文件中的一行字符串
    public boolean ReadTxtFile(String strFilePath,String[] str,int strCount) 
    {  
       // Fills str from index 0 with up to strCount lines; if the file is shorter, the remaining
       // slots keep their old contents. Returns true after a read, and false for a directory, a
       // missing file or a read error.
       String strPath = strFilePath; 
       //每次读取文件中的一行字符串
       boolean ret=false;
       try
       {
	       File file = new File(strPath); 
	       //路径为目录时不读取
	       if(file.isDirectory()) 
	       {  
	       } 
	       else 
	       {  
	           try 
	           {  
	              InputStream instream = new FileInputStream(file);   
	              if (instream != null) 
	              { 
	               InputStreamReader inputreader = new InputStreamReader(instream); 
	               BufferedReader buffreader = new BufferedReader(inputreader); 
	               //分行读取
	               String line;
	               for(int j=0;j<strCount;j++)
	               {
	                 if((line=buffreader.readLine())!=null)
	                 {
	                   str[j]=line;
	                 }
	                 else
	                 {
	                  //读取完成
	                  break;
	                 }
	               }
	              } 
	              ret=true;
	           } 
	           catch (FileNotFoundException e) 
	           {  
	              //文件不存在 
	           } 
	           catch (IOException e)
	           {  
	              //读取文件错误 
	           } 
	       }
       }
       catch(Exception ce)
       { 
      
       }
          return ret; 
    } 
}
