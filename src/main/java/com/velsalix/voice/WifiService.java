/*
 * Keeps the application's Wifi_2 device connection alive as a sticky Android service. Each start
 * with an intent closes the connection held by MyApp and builds a new Wifi_2 whose callbacks
 * become Messages on the application Handler. The new connection is stored back in MyApp and then
 * initialised by IP or P2P from the static WifiUiMsg fields. On a successful init the service goes
 * to the foreground and sends the phone's clock to the device. InitName then loads the name lists
 * from SharedPreferences into WifiUiMsg arrays, writing defaults first wherever a stored list
 * fails its length check.
 */
package com.velsalix.voice;

import Wifi.WifiInterface;
import Wifi.Wifi_2;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class WifiService extends Service{	
	/**
	 * Holds the same action string that onStartCommand builds its restart intent from.
	 */
	public static final String ACTION = "com.velsalix.voice.WifiService";
	public void onCreate() {
		super.onCreate();
	}
	
	/**
	 * A null intent is what the system delivers when it recreates this START_STICKY service; a
	 * non-null intent starts a fresh connection on every call.
	 */
	public int onStartCommand(Intent intent,int flags,int startId){
		if(intent==null){
		 		Log.v("服务","意图为空");
		 		MyApp app=(MyApp)getApplication();		 
		 		Wifi_2 wifi=app.GetWifi();		    	
		    	if(wifi!=null)
		    	{
		    		wifi.Close();
		    		Log.v("Wifi","不为空");
		    	}
		    	// setPackage keeps the intent resolving to a component inside this app's own
		    	// package.
		    	Intent  it=new Intent ("com.velsalix.voice.WifiService").setPackage(getPackageName());
		    	ServiceConnection ser=new ServiceConnection() {			
		    		public void onServiceDisconnected(ComponentName name) {				
					}			
		    		public void onServiceConnected(ComponentName name, IBinder service) {				
					}
		    	};
		    	// onBind returns null, so this binding gives no interface. It is released once the
		    	// service is started, which keeps the service running.
		    	this.bindService(it, ser, Service.BIND_AUTO_CREATE);
		    	// This intent is not null, so the call re-enters onStartCommand through the else
		    	// branch, which runs StartWifiService and reconnects.
		    	this.startService(it); 
		    	this.unbindService(ser);
		    	 
		 }
		 else
		 {
		    	Log.v("服务","启动");
		    	StartWifiService();
		 }
		return START_STICKY;		
	}
	
	
	 /**
	  * Any exception is only logged, and the steps after it are skipped; a non-numeric device
	  * address, for example, leaves the new Wifi_2 stored in MyApp but never initialised.
	  */
	 public void StartWifiService()
	 {	 
	  try {
		  MyApp app=(MyApp)getApplication();	 
		  Wifi_2 wifi=app.GetWifi();
		  // The fetched instance is closed. Each start builds a new Wifi_2 whose callbacks
		  // forward everything to the application Handler.
		  wifi.Close();
		  wifi=new Wifi_2(new  WifiInterface(){
			  // Passes the device's event type through as Message.what and its payload as
			  // Message.obj, unchanged.
			  public void  onRecData(int type, Object obj)
			   {
				     // Each event gets its own Message, because a sent Message belongs to the
				     // queue until it is handled.
				     Message msg=new Message();
				     msg.what=type;//类型
				     msg.obj=obj;
					 // Because the Handler is fetched on every callback, messages go to whichever
					 // Handler MyApp holds at that moment.
					 Handler HandlerWifiMSG=app.GetHandler();
				     HandlerWifiMSG.sendMessage(msg); //向Handler发送消息        
			   }		   	   
			  public void onInit(int init)
			  {
				 	Handler HandlerWifiMSG=app.GetHandler(); 
				 	// SetWifi runs before Init, so the app.GetWifi() inside SetSysTime reaches
				 	// this new instance. Any code other than success or wrong password is reported
				 	// as FLAG_INIT_FAILED.
				 	if(init==Wifi_2.FLAG_INIT_SUCCESS)
					{
				 		GoForeground();
				 		Message msg=new Message();
					    msg.what=Wifi_2.FLAG_INIT_SUCCESS;
					    msg.obj="wifi连接成功！";
					    HandlerWifiMSG.sendMessage(msg); //向Handler发送消息 
					    SetSysTime();
					}
				 	else if(init==Wifi_2.FLAG_WrongPassword)	 //密码错误
				 	{
				 		Message msg=new Message();
					    msg.what=Wifi_2.FLAG_WrongPassword;
					    msg.obj="密码错误！";
					    HandlerWifiMSG.sendMessage(msg); //向Handler发送消息 
				 	}
				 	else
					{
				 		Message msg=new Message();
					    msg.what=Wifi_2.FLAG_INIT_FAILED;
					    msg.obj="wifi连接失败！";
					    HandlerWifiMSG.sendMessage(msg); //向Handler发送消息 
					}
			  }
			  public void onSendData(int type, String value)
			  {
				  Handler HandlerWifiMSG=app.GetHandler(); 
				  // Only these two types reach the Handler; any other type is dropped.
				  if(type==Wifi_2.FLAG_SEND_FAILED)
				  {
					  Message msg=new Message();
					  msg.what=Wifi_2.FLAG_SEND_FAILED;
					  msg.obj=value;
					  HandlerWifiMSG.sendMessage(msg); //向Handler发送消息                  
				  }
				  else if(type==Wifi_2.FLAG_OFFLINE)//网络离线
				  {                            
					  Message msg=new Message();
					  msg.what=Wifi_2.FLAG_OFFLINE;
					   msg.obj="网络离线,请重新登录！";
					  HandlerWifiMSG.sendMessage(msg); //向Handler发送消息
				  }			  
			  }
		  });		  
		  app.SetWifi(wifi);
		  // The address must be a decimal integer string, or parseInt throws and the connection is
		  // not initialised.
		  int deviceAddr=Integer.parseInt(WifiUiMsg.txtDeviceAddr);	
		  String password=WifiUiMsg.txtPassword;		  
		  // Mode 0 connects straight to txtIP; any other value uses P2P, with txtIP giving only
		  // the port.
		  if(WifiUiMsg.CommuMode==0)
		  {
			  String ip=WifiUiMsg.txtIP;		
			  Log.v("服务初始化","IP初始化");
			  wifi.Init(ip, password,deviceAddr,3000);
		  }
		  else
		  {
			  Log.v("服务初始化","P2P初始化");
			  String p2pAddress=WifiUiMsg.P2PAddress;
			  String p2pPassword=WifiUiMsg.P2PPassword;
			  String ip=WifiUiMsg.txtIP;
			  // Everything after the first colon becomes the port: "x:8899" gives 8899. With no
			  // colon, indexOf returns -1 and substring(0) keeps the whole string.
			  int start=ip.indexOf(":");
			  ip=ip.substring(start+1);
			  int port=Integer.valueOf(ip);		
			  wifi.P2PInit(p2pAddress,p2pPassword, password,deviceAddr,port,6000);
		  }
		  // This runs right after the Init call, whatever the connection outcome turns out to be.
		  InitName();	
	} catch (Exception e) {
		Log.v("问题",e.toString());
	}
	 }
	 
	 
		public void GoForeground() {
			 super.onCreate();
			  final Notification notification = new Notification();
			  notification.when = System.currentTimeMillis();
			  notification.icon = R.drawable.logo;	  
			  notification.tickerText="MiGood";
			  // SINGLE_TOP makes a tap on the notification reuse a MainWeixin already on top
			  // instead of stacking a new one.
			  Intent notificationIntent = new Intent(this,MainWeixin.class);
			  notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  PendingIntent p_intent=PendingIntent.getActivity(WifiService.this, 0, notificationIntent, 0);
			  notification.setLatestEventInfo(this, "MiGood", "MiGood正在运行……", p_intent);  
			  // onDestroy removes this notification through stopForeground(true).
			  startForeground(1234, notification);
			  }
		public void onDestroy() {
		        Log.v("服务","销毁");
		        ((MyApp)getApplication()).GetWifi().Close();
		        stopForeground(true); //停止前台服务--参数：表示是否移除之前的通知
		    }
		public IBinder onBind(Intent arg0) {
			
			return null;
		}
	 
	  /**
	   * Builds seven values for the device: two-digit year, month, day, hour, minute, second, and
	   * weekday 1 to 7 with Sunday as 7. They are parsed from a formatted string rather than taken
	   * from Calendar fields.
	   */
	  public void SetSysTime()
		 {
			  SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyy年MM月dd日HH:mm:ssEEEE", Locale.CHINA); 	
			  Date      curDate   =   new   Date(System.currentTimeMillis());  
			  String      str   =   formatter.format(curDate); 
			  char[] time1=str.toCharArray();
			  // Only the first 14 slots are used: 12 digits, then the weekday pair.
			  char[] time=new char[40];//取年后两位、月、日、时、分、秒及星期字符
			  int i=0;
			  int j=0;
			  for(char c:time1)
			  {
				  // Picks digits from fixed positions of the pattern: 2-3 year, 5-6 month, 8-9
				  // day, 11-12 hour, 14-15 minute, 17-18 second. Position 21 is the third
				  // character of the Chinese weekday name that Locale.CHINA gives EEEE.
				  if(i==2||i==3||i==5||i==6||i==8||i==9||i==11||i==12||i==14||i==15||i==17||i==18||i==21)
				  {
					  time[j]=c;
					  j++;
				  }
				  i++;
			  }
			  // time[12] holds the weekday character. Each match writes its number into time[13],
			  // so '三' gives '3'.
			  if(time[12]=='一')
			  {
				  time[13]='1';
			  }
			  if(time[12]=='二')
			  {
				  time[13]='2';
			  }
			  if(time[12]=='三')
			  {
				  time[13]='3';
			  }
			  if(time[12]=='四')
			  {
				  time[13]='4';
			  }
			  if(time[12]=='五')
			  {
				  time[13]='5';
			  }
			  if(time[12]=='六')
			  {
				  time[13]='6';
			  }
			  if(time[12]=='日'||time[12]=='七'||time[12]=='天')
			  {
				  time[13]='7';
			  }
			  // Overwriting the weekday character with '0' turns the last pair into "0N", e.g.
			  // "03", which StringToDecimal reads as 3.
			  time[12]='0';
			  short[] TimeBuf=new short[7];
			  char[] t=new char[2];
			  // Pair i comes from chars 2i and 2i+1, so TimeBuf[0] is the year's last two digits
			  // and TimeBuf[6] is the weekday.
			  for(i=0;i<7;i++)
			  {
				  t[0]=time[i*2];
				  t[1]=time[i*2+1];
				  TimeBuf[i]=StringToDecimal(t);   //第6位代表星期，7代表星期天，1代表星期一
			  }
			  
			 
			  MyApp app=(MyApp)getApplication();	 
			  Wifi_2 wifi=app.GetWifi();
			  wifi.SetSystemTime(TimeBuf);
			  try {
						// Pauses 30 ms on the calling thread between setting and reading back the
						// device time. An interrupt only prints a stack trace, and the read still
						// happens.
						Thread.sleep(30);
						} catch (InterruptedException e1) {
						e1.printStackTrace();
						}
			 	wifi.ReadSystemTime();
			 
		 }
		  /**
		   * Reads two ASCII digits as a two-digit number by subtracting 48 ('0') from each:
		   * {'1','7'} gives 1*10+7 = 17. Characters are not checked to be digits.
		   */
		  public short StringToDecimal(char[] c)
		  {
			  short digit,low,high;
			  digit=(short)c[0];
			  low=(short)c[1];
			  high=(short)(digit-48);
			  digit=(short)(low-48);
			  return (short)(high*10+digit);
		  }
	    
		  
		 
		  
		  /**
		   * Each list is read, replaced by defaults and written back if it fails its length check,
		   * then copied into its WifiUiMsg array. The target arrays must be at least as long as
		   * the counts copied.
		   */
		  public void InitName() //初始化Name函数	 
		  {
			  int i;
			  String[] buf;	
			  buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName");//读
			  // A missing key reads as zero elements, so the length test is true and buf[0] is
			  // never read. A stored list longer than 431 passes, and only its first 431 entries
			  // are used.
			  if(buf.length<431||buf[0]=="")
			  {
				  Log.v("初始化",WifiUiMsg.PROGRAM_ID+"DeviceName"); 
				  buf=new String[431]; 
				  buf[0]="筒灯";buf[1]="蓝色灯";buf[2]="吊灯";
				  buf[3]="厨房灯";buf[4]="客厅大灯";buf[5]="卧室大灯";buf[6]="热水器";
				  buf[7]="微波炉";buf[8]="厕所灯";buf[9]="射灯";buf[10]="洒水";
				  buf[11]="门口";buf[12]="电冰箱";buf[13]="电饭锅";buf[14]="热水器";
				  buf[15]="阳台大灯";
				  buf[16]="客厅空调";buf[17]="卧室空调";
				  
				  buf[18]="客厅窗帘";buf[19]="主卧窗帘";buf[20]="次卧窗帘";buf[21]="书房窗帘";buf[22]="阳台窗帘";	
				  buf[23]="客厅插座";buf[24]="卧室插座";buf[25]="书房插座";buf[26]="儿童房插座";buf[27]="阳台插座";			  
				  buf[28]="客厅调光";buf[29]="卧室调光";			  
				  buf[30]="全部布防";buf[31]="全部撤防";		  
				  buf[32]="离家";buf[33]="回家";buf[34]="浪漫";buf[35]="安防";

				  // i-36+15 maps 36..47 to 15..26 degrees; the loop below gives 48..59 the same
				  // 15..26 names.
				  for(i=36;i<48;i++) 
				  {
					  buf[i]="制冷"+(i-36+15)+"度";			  
				  }	  
				  for(i=48;i<60;i++) 
				  {
					  buf[i]="制冷"+(i-48+15)+"度";			 				  
				  }			  
				  buf[60]="打开电视";buf[61]="关闭电视";buf[62]="增大音量";
				  buf[63]="上个节目";buf[64]="降低音量";buf[65]="下个节目";
				  buf[66]="视频切换";buf[67]="待机";
				  buf[68]="电视自定义一";buf[69]="电视自定义二";
				  buf[70]="第一频道";buf[71]="第二频道";buf[72]="第三频道";buf[73]="第四频道";
				  buf[74]="第五频道"; buf[75]="第六频道"; buf[76]="第七频道";  buf[77]="第八频道"; buf[78]="第九频道"; buf[79]="地理频道"; 
				  
					// Numbering in these loops: 80-94 are curtains 1-15, 95-294 touch switches
					// 1-200, 295-330 scenes 5-40, 331-380 and 381-430 are 1-50 each.
					for(i=80;i<95;i++)
					 {
						 buf[i]="窗帘"+(i-79);	
					 }
					for(i=95;i<295;i++)
					 {
						 buf[i]="触摸开关"+(i-94);	
					 }
					for(i=295;i<331;i++)
					 {
						 buf[i]="情景"+(i-290);	
					 }
					for(i=331;i<381;i++)
					 {
						 buf[i]="无线DIY"+(i-330);	
					 }
					for(i=381;i<431;i++)
					 {
						 buf[i]="语音播报"+(i-380);	
					 }
				  
				  writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"DeviceName",buf);
			  }
			  // A stored list shorter than 431 entries was replaced by the defaults above.
			  for(i=0;i<431;i++)
			  {
				  WifiUiMsg.DeviceName[i]=buf[i];
			  }
			  
			  buf=new String[WifiUiMsg.EventMax];
			  buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn");//读
			  // The fixed entries up to index 109 need EventMax of at least 110 when the defaults
			  // are built.
			  if(buf.length<WifiUiMsg.EventMax||buf[0]=="")
			  {
				  Log.v("初始化",WifiUiMsg.PROGRAM_ID+"EventVoiceIn"); 
				  buf=new String[WifiUiMsg.EventMax]; 
				  for(i=0;i<WifiUiMsg.EventMax;i++)
				  {
					 buf[i]="语音输入"+i;
				  }
				  buf[36]="打开客厅窗帘";buf[37]="关闭客厅窗帘";
				  buf[38]="打开主卧窗帘";buf[39]="关闭主卧窗帘";
				  buf[40]="打开次卧窗帘";buf[41]="关闭次卧窗帘";
				  buf[42]="打开书房窗帘";buf[43]="关闭书房窗帘";
				  buf[44]="打开阳台窗帘";buf[45]="关闭阳台窗帘";				 
				 
				  buf[90]="打开电视";buf[91]="关闭电视";buf[92]="增大音量";
				  buf[93]="上个节目";buf[94]="降低音量";buf[95]="下个节目";
				  buf[96]="视频切换";buf[97]="待机";
				  buf[98]="电视自定义一";buf[99]="电视自定义二";
				  buf[100]="第一频道";buf[101]="第二频道";buf[102]="第三频道";buf[103]="第四频道";
				  buf[104]="第五频道"; buf[105]="第六频道"; buf[106]="第七频道";  buf[107]="第八频道"; buf[108]="第九频道"; buf[109]="地理频道"; 					
					
				  writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceIn",buf);
			  }
			  for(i=0;i<WifiUiMsg.EventMax;i++)
			  {
				 WifiUiMsg.EventVoiceIn[i]=buf[i];
			  }
			  
			  buf=new String[WifiUiMsg.EventMax];
			  buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut");//读
			  if(buf.length<WifiUiMsg.EventMax||buf[0]=="")
			  {
				  Log.v("初始化",WifiUiMsg.PROGRAM_ID+"EventVoiceOut"); 
				  buf=new String[WifiUiMsg.EventMax]; 
				  for(i=0;i<WifiUiMsg.EventMax;i++)
				  {
					 buf[i]="语音输出"+i;
				  }
				  buf[36]="正在打开客厅窗帘";buf[37]="正在关闭客厅窗帘";
				  buf[38]="正在打开主卧窗帘";buf[39]="正在关闭主卧窗帘";
				  buf[40]="正在打开次卧窗帘";buf[41]="正在关闭次卧窗帘";
				  buf[42]="正在打开书房窗帘";buf[43]="正在关闭书房窗帘";
				  buf[44]="正在打开阳台窗帘";buf[45]="正在关闭阳台窗帘";	
				 
				
				  buf[90]="电视已打开";buf[91]="电视已关闭";buf[92]="增大音量";
				  buf[93]="上个节目";buf[94]="降低音量";buf[95]="下个节目";
				  buf[96]="视频切换";buf[97]="待机";
				  buf[98]="电视自定义一";buf[99]="电视自定义二";
				  buf[100]="第一频道已打开";buf[101]="第二频道已打开";buf[102]="第三频道已打开";buf[103]="第四频道已打开";
				  buf[104]="第五频道已打开"; buf[105]="第六频道已打开"; buf[106]="第七频道已打开";  buf[107]="第八频道已打开"; buf[108]="第九频道已打开"; buf[109]="第0频道已打开";  					
					 
				  writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"EventVoiceOut",buf);
			  }
			  for(i=0;i<WifiUiMsg.EventMax;i++)
			  {
				 WifiUiMsg.EventVoiceOut[i]=buf[i];
			  }
		
			  
			  buf=new String[WifiUiMsg.VoiceDeviceMax];
			  buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceInBuf");//读
			  // These checks need the exact length, so changing VoiceDeviceMax or SerialInMax
			  // replaces any stored names with the defaults.
			  if(buf.length!=WifiUiMsg.VoiceDeviceMax)
			  {
				  buf=new String[WifiUiMsg.VoiceDeviceMax]; 
				  Log.v("初始化",WifiUiMsg.PROGRAM_ID+"VoiceInBuf"); 
				  for(i=0;i<WifiUiMsg.VoiceDeviceMax;i++)
				  {
					 buf[i]="串口OUT语音输入"+(i+1);
				  }
					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceInBuf",buf);
			  }  
			  for(i=0;i<WifiUiMsg.VoiceDeviceMax;i++)
			  {
				 WifiUiMsg.VoiceInBuf[i]=buf[i];
			  }
			  
			  buf=new String[WifiUiMsg.VoiceDeviceMax];
			  buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceOutBuf");//读
			  if(buf.length!=WifiUiMsg.VoiceDeviceMax)
			  {
				  Log.v("初始化",WifiUiMsg.PROGRAM_ID+"VoiceOutBuf");  
				  buf=new String[WifiUiMsg.VoiceDeviceMax]; 
				  for(i=0;i<WifiUiMsg.VoiceDeviceMax;i++)
				  {
					 buf[i]="串口OUT语音输出"+(i+1);
				  }
					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"VoiceOutBuf",buf);
			  }  
			  for(i=0;i<WifiUiMsg.VoiceDeviceMax;i++)
			  {
				 WifiUiMsg.VoiceOutBuf[i]=buf[i];
			  }
			 
				//防区名称初始化
				buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SafetyAreaName");//读
				// The 46 safety-area names are checked against a fixed count rather than a
				// WifiUiMsg constant.
				if(buf.length!=46)
				{
				 buf=new String[46];
				 for(i=0;i<46;i++)
					{
						buf[i]="防区"+(i+1);				
					}
					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SafetyAreaName",buf);
				}			
				for(i=0;i<46;i++)
				 {
					WifiUiMsg.SafetyAreaName[i]=buf[i];
				 }
			 //串口智能单元
				buf=new String[WifiUiMsg.SerialInMax];
				buf=readPreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SerialInBuf");//读
				if(buf.length!=WifiUiMsg.SerialInMax)
				{
					Log.v("初始化",WifiUiMsg.PROGRAM_ID+"SerialInBuf"); 
				 buf=new String[WifiUiMsg.SerialInMax];
				 for(i=0;i<WifiUiMsg.SerialInMax;i++)
					{
						buf[i]="串口IN"+(i+1);				
					}
					writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,WifiUiMsg.PROGRAM_ID+"SerialInBuf",buf);
				}			
				for(i=0;i<WifiUiMsg.SerialInMax;i++)
				 {
					WifiUiMsg.SerialInBuf[i]=buf[i];
				 }
			
			} 
		  
		  
		  /**
		   * Empty elements are kept and the empty part after the closing '#' is dropped, so a
		   * list reads back with the count it was written with; a missing key reads as no
		   * elements. An element containing '#' changes the count on read-back.
		   */
		  public String[] readPreferencesStringBuf(String PerferencesName,String keyName)
		  {
		      String[] value=null;
			  String regularEx="#";
			  // MODE_MULTI_PROCESS makes getSharedPreferences reload the file, so writes from
			  // other processes are seen.
			  String str = getSharedPreferences(PerferencesName, MODE_MULTI_PROCESS).getString(keyName, "");
			  // Example: "a##" splits to ["a","",""], and dropping the last element gives
			  // ["a",""].
			  value=str.split(regularEx,-1);
		      return Arrays.copyOf(value,value.length-1);
		  }
		  
		  public  void writePreferencesStringBuf(String PerferencesName,String keyName,String[] value)
		  {
			  String regularEx="#";
			  String str="";
			  SharedPreferences sp =getSharedPreferences(PerferencesName,MODE_MULTI_PROCESS);
			  // A null or empty array writes nothing, so the key keeps its old value and an empty
			  // list cannot be stored. ["a","b"] is stored as "a#b#".
			  if(value!=null&&value.length>0)
			  {
				  for(String strs:value)
				  {
					  str+=strs;
					  str+=regularEx;
				  }
				  SharedPreferences.Editor et=sp.edit();
				  et.putString(keyName, str);
				  // commit writes synchronously before returning; its boolean result is ignored.
				  et.commit();
			  }
		  }

}
