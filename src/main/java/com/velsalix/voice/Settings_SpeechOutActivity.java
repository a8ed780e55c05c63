/*
 * Edits one speech-output entry, chosen by WifiUiMsg.SpeechOutIndex. The entry has a name, kept in
 * WifiUiMsg.DeviceName and in shared preferences, and spoken text, kept on the Wi-Fi module as GBK
 * bytes. onCreate shows the name and requests the stored text, and the handler set in onResume
 * decodes the reply into the text field. The same handler reacts to send failures and disconnects.
 * btn_SaveBtn saves the name and encodes and checks the text; a background thread then sends the
 * text and polls the static WifiUiMsg.Function until the handler reports the write, and then
 * closes the screen.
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
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.Arrays;

public class Settings_SpeechOutActivity  extends Activity 
{
	private EditText edittextSpeechOutName=null;
	private EditText edittextSpeechOutContext=null;
    private ProgressBar progressBar1=null;
	
	@Override
	protected void onResume()
	{
		final MyApp myApp=(MyApp)getApplication();
		myApp.GetHandler();
		Handler handerWifiMsg=new Handler()
		{
			//重写handleMessage方法,根据msg中what的值判断是否执行后续内容
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what) 
				{
				case Wifi_2.FLAG_WriteSpeechOutContextFlash://模块返回写数据结果
					// Setting Function is what ends the wait loop in the save thread started by
					// btn_SaveBtn.
					WifiUiMsg.Function=Wifi_2.FLAG_WriteSpeechOutContextFlash;
					String str=msg.obj.toString();
					Integer.parseInt(str);
					break;
				case Wifi_2.FLAG_ReadSpeechOutContextFlash://模块返回读数据结果
					WifiUiMsg.Function=Wifi_2.FLAG_ReadSpeechOutContextFlash;
					WifiUiMsg.obj=msg.obj;
					progressBar1.setVisibility(ProgressBar.INVISIBLE);

					// The reply is an int array: [0] is the index, [1] the byte count, and the
					// bytes follow from [2]. Each int is cut to its low byte before GBK decoding.
					int[] DataBuf=(int[])WifiUiMsg.obj;	
					int index=DataBuf[0];
					if(index<WifiUiMsg.SpeechOutMax)
					{
						int ChineseCount=DataBuf[1];//汉字串字节个数
						// Counts above 1021, more than a save sends, are ignored and leave the text
						// field empty.
						if(ChineseCount<=1021)
						{
							//提取数据
							byte[] tempbuf=new byte[ChineseCount];
							for(int i=0;i<ChineseCount;i++)
							{
								tempbuf[i]=(byte)DataBuf[i+2];
							}
						
							//转换GBK编码汉字
							String strContext="";
							strContext=HexToChinese(tempbuf,ChineseCount);
						
							//显示汉字信息在UI上
							edittextSpeechOutContext.setText(strContext);
						}
					}
					break;
				case Wifi_2.FLAG_SEND_FAILED://发送失败，网络重连
					try
					{
						ServiceConnection conn = new ServiceConnection() 
						{
				            public void onServiceDisconnected(ComponentName name) {}
				            public void onServiceConnected(ComponentName name, IBinder service) {}
						};
						// Binding, starting and at once unbinding leaves the service running
						// through startService alone; the toast then reports that reconnection is
						// under way.
						Intent IntentService=new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName());
						bindService(IntentService,conn, Context.BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
		        	    Toast.makeText(Settings_SpeechOutActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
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
	               		Toast.makeText(Settings_SpeechOutActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
					}
					catch(Exception ex)
					{
											
					}
					break;
				case Wifi_2.FLAG_WrongPassword://通知消息，网络故障
					Toast.makeText(Settings_SpeechOutActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.settings_speech_out);
        overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left); 

   		this.edittextSpeechOutName=(EditText)this.findViewById(R.id.edittextSpeechOutName);
		this.edittextSpeechOutContext=(EditText)this.findViewById(R.id.edittextSpeechOutContext);
	    this.progressBar1=(ProgressBar)this.findViewById(R.id.progressBar1);
	    
		// This text is replaced at once by the setText below, so only the DeviceName entry is
		// shown.
		this.edittextSpeechOutName.setText(WifiUiMsg.SpeechOutBuf[WifiUiMsg.SpeechOutIndex]);//读取语音指令名称
		
		MyApp myApp=(MyApp)getApplication();
		Wifi_2 wifi=myApp.GetWifi();
		//语音输出名称存放在DeviceName中第381项之后
		this.edittextSpeechOutName.setText(WifiUiMsg.DeviceName[WifiUiMsg.SpeechOutIndex+381]);
		wifi.ReadSpeechOutContextFlash(WifiUiMsg.SpeechOutIndex);
		progressBar1.setVisibility(ProgressBar.VISIBLE);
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
    
    public void btn_SaveBtn(View v)
    {
    	// The name is stored at DeviceIndex, with "#" swapped for the full-width sign because "#"
    	// separates stored entries.
    	WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex]=edittextSpeechOutName.getText().toString().trim().replace("#", "＃");
    	
    	//更新设备信息
    	String[] string=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName");
    	// A list stored shorter is grown to its full length; the added entries are null.
    	string=Arrays.copyOf(string,WifiUiMsg.DeviceMax);
		string[WifiUiMsg.DeviceIndex]=WifiUiMsg.DeviceName[WifiUiMsg.DeviceIndex];
		writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName",string);
		
		// The buffer holds 3000 bytes. Text that encodes longer makes ChineseToHex stop after
		// filling what fits, and such text is also refused by the length check below.
		byte[] buf=new byte[3000];
    	
		String strContext=edittextSpeechOutContext.getText().toString().trim();
		
		//将输入的汉字转化为16进制
	    ChineseToHex(strContext,buf);
	    
	    int len=GetChineseLength(strContext);
	    // len counts GBK bytes, and a Chinese character takes two, so len/2 is shown as the
	    // character count. For example, 1020 or 1021 bytes pass as 510, while 1022 bytes give 511
	    // and are refused. Either way, the name was already stored above.
	    if (len/2>510)
	    {
	    	Toast.makeText(this,"当前字数为:"+len/2+",字数最大为510，请删减到合适字数！", Toast.LENGTH_SHORT).show();
	    }
		else
		{	    
		    new Thread(new Runnable()
			{
				int count=0;
				public void run()
				{
					// Function is cleared before the write is sent, so an earlier write reply
					// cannot end the loop.
					WifiUiMsg.Function=0;
					MyApp application=(MyApp)getApplication();
					Wifi_2 wifi=application.GetWifi();
					wifi.WriteSpeechOutContextFlash(WifiUiMsg.SpeechOutIndex,buf,len);
					// This waits for up to 4000 one-millisecond sleeps, so at least about four
					// seconds. On timeout the screen stays open with the progress bar still shown.
					while(WifiUiMsg.Function!=Wifi_2.FLAG_WriteSpeechOutContextFlash)
					{
						
						if(count++<4000)
							try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						else{break;}
					}
					if(WifiUiMsg.Function==Wifi_2.FLAG_WriteSpeechOutContextFlash)//一切正常，保存成功
					{
						finish();
					}
				}
			}).start();
	    }
    }
    //获取字符串的GBK编码字节数
    public int GetChineseLength(String str)
    {
    	// Returns the GBK byte length, or 0 if encoding fails. ASCII characters count as one byte
    	// and Chinese characters as two.
    	int len=0;
    	byte[] buf;
    	try 
    	{
    		buf=str.getBytes("gbk");
    		if(buf==null)return len;
    		if(str==null)return len;
    		len=buf.length;
    	}
    	catch(Exception ex){}
    	return len;
    }
    public int ChineseToHex(String str,byte[] buf)
    {
    	// Copies the GBK bytes of str into buf from index 0 and returns how many were copied. On
    	// overflow or encoding failure it returns 0, with the bytes that fit already written.
    	int len=0;
    	try 
    	{
			byte[] temp=str.getBytes("gbk");
			for(byte b:temp)
			{
				buf[len++]=b;
			}
		} 
    	catch(Exception ex){len=0;}
    	return len;
    }
    
    public String HexToChinese(byte[] buf,int buflen)
    {
    	// Decodes the first buflen bytes as GBK. Returns an empty string if decoding fails or
    	// buflen exceeds the length of buf.
    	String str="";
    	try 
    	{
    		byte[] temp=new byte[buflen];		
    		for(int i=0;i<buflen;i++)
    		{
    			temp[i]=buf[i];			
    		}
			str = new String (temp,"gbk");
        }		 
    	catch(Exception ex){}    	
    	return str;
    }
    
    //返回键
    public void btn_back(View v)
    {
	    finish();
    }

	public String[] readPreferencesStringBuf(String perferencesName, String key)
	{
		String regularEx = "#";
		// MODE_MULTI_PROCESS makes the file be reread, so values written by another process are
		// seen.
		SharedPreferences sp=Settings_SpeechOutActivity.this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
	    String values;
	    values = sp.getString(key, "");
	    // Empty values are kept; the empty part after the closing "#" is dropped, and a missing
	    // key gives no values.
	    String[] values2 = values.split(regularEx, -1);
	    return Arrays.copyOf(values2, values2.length - 1);
	}
	
	public void writePreferencesStringBuf(String perferencesName, String key, String[] values)
	{
		String regularEx = "#";
		String str = "";
		SharedPreferences sp = this.getSharedPreferences(perferencesName, Context.MODE_MULTI_PROCESS);
		// Each value is written followed by "#", so [a,b] is stored as "a#b#". A null or empty
		// array leaves the stored value untouched.
		if (values != null && values.length > 0)
		{
			for (String value : values)
			{
				str += value;
				str += regularEx;
			}
			SharedPreferences.Editor et = sp.edit();
			et.putString(key, str);
			et.commit();
		}
	}
}
