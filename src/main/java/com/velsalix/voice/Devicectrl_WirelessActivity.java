/*
 * Shows a list of 50 wireless-device rows. A tap sends a control command for the row's channel
 * (row index plus 40) through the shared Wifi_2 object. A long press starts learning a remote
 * signal for that channel and shows a progress dialog that blocks the screen until a result
 * arrives or the user cancels. Results come back as Messages to a Handler that onResume builds and
 * hands to the application object. That handler saves learned signals to SharedPreferences as
 * '#'-joined strings, closes the dialog, vibrates and shows a toast. Static WifiUiMsg fields
 * (WirelessIndex, EventIndex, obj) carry the row chosen by a long press over to the later learn
 * result. onCreate must build the rows before onResume fills in their labels.
 */
package com.velsalix.voice;

import Wifi.Wifi_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

//*****************************************************************************
//无线设备 
//*****************************************************************************
public class Devicectrl_WirelessActivity extends Activity implements View.OnLongClickListener, View.OnClickListener{
	private static int WifiBufMax = 3000;//WIFI接收数据缓存大小
	
	/**
	 * Label of each row; row i shows WifiUiMsg.DeviceName[i+331], so the 50 rows cover entries 331
	 * to 380.
	 */
	private TextView[] textviewWireless = null;//Wireless
	/**
	 * Clickable part of each row; its view id 0xFFFF1111+i is how the click handlers map a view
	 * back to row i.
	 */
	private RelativeLayout[] relativelayoutWireless = null;//Wireless
	/**
	 * Root view inflated for each row, added to linearlayoutWireless in index order.
	 */
	private RelativeLayout[] relativelayoutWirelessElement = null;//Wireless

	private LinearLayout linearlayoutWireless = null;
	//---------------------------------------------------------------------------
	public ProgressDialog mpdialog = null;//提示对话框		
	//*****************************************************************************
	//生命周期
	//*****************************************************************************
	@Override
	protected void onResume() {
		// Labels are reloaded on every resume, so changes to the shared name table show up when
		// the user comes back to this screen.
		MyApp myapp = (MyApp)getApplication();
		
		for(int i=0;i<50;i++)
		{
			textviewWireless[i].setText(WifiUiMsg.DeviceName[i+331]);
		}

		Handler handerctrlled = myapp.GetHandler();//获取处理指针
		// Created on the UI thread, so every case below can touch the dialog, toasts and vibrator
		// directly.
		Handler handerWifiMsg = new Handler(){
			 @Override
			 public void handleMessage(Message msg) {						
				 switch (msg.what) {
				    case Wifi_2.FLAG_LearnRemoteSignal://遥控学习结果
						// The function code and payload are also copied into the static WifiUiMsg
						// fields, so other code can read the last result.
						WifiUiMsg.Function = Wifi_2.FLAG_LearnRemoteSignal;
						WifiUiMsg.obj = msg.obj;
						
					    int[] RemoteBuf = new int[WifiBufMax];
					    int Status,Count;
					    // The payload is read as an int array laid out as [status, count, count
					    // data values...].
					    RemoteBuf = (int[])WifiUiMsg.obj;
					    // A missing status or count becomes -1, which fails the range check below,
					    // so nothing is stored.
					    Status = RemoteBuf.length>0 ? RemoteBuf[0] : -1;//设备AI,DI为0
					    Count = RemoteBuf.length>1 ? RemoteBuf[1] : -1;
					    // Stores only when the buffer really holds count+2 values and the first value
					    // is 0 to 2 (a failed learn keeps the signal stored before). For example,
					    // {1, 3, 7, 8, 9} saves the strings "1","3","7","8","9".
					    if(Count>=0 && Count<=RemoteBuf.length-2 && Status>=0 && Status<=2){
						    String[] RemoteRecord = new String[Count+2];
						    for(int i=0;i<Count+2;i++){
								RemoteRecord[i] = String.valueOf(RemoteBuf[i]);
						    }
						    // The key is EventIndex, which the long press set to row+561; row 0's
						    // signal is saved under "561" in the preferences file named by
						    // WifiUiMsg.PROGRAM_ID.
						    writePreferencesStringBuf(WifiUiMsg.PROGRAM_ID,String.valueOf(WifiUiMsg.EventIndex),RemoteRecord);	
					    }
						
						// The dialog is closed for any learn result, successful or not.
						if(mpdialog!=null && mpdialog.isShowing()){
							mpdialog.dismiss();
						}
						//按键学习返回
						if(Status==0 || Status==1 || Status==2){
							// Success feedback uses the same 0 to 2 status range as the save
							// above.
							Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
							mVibrator.vibrate(new long[] { 0, 500 }, -1);
							Toast.makeText(Devicectrl_WirelessActivity.this, "遥控学习成功！", Toast.LENGTH_SHORT).show();
						}
						break;
				    case Wifi_2.FLAG_SendRemoteSignal://遥控指令发送成功
						// A single 500 ms pulse confirms the send; cancelling uses a triple pulse
						// so the two can be told apart by feel.
						Vibrator mVibratorA = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
						mVibratorA.vibrate(new long[] { 0, 500 }, -1);
						Toast.makeText(Devicectrl_WirelessActivity.this, "遥控指令发送成功！", Toast.LENGTH_SHORT).show();	
						break;
				    case Wifi_2.FLAG_CancelLearnRemoteSignal://已取消学习
						// The cancel button already calls dialog.cancel(), so isShowing guards
						// against dismissing a dialog that is gone.
						if(mpdialog!=null && mpdialog.isShowing()){
							mpdialog.dismiss();
						}
						
						Vibrator mvibrators = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
						mvibrators.vibrate(new long[] { 0, 200, 100, 200, 100, 200, 100 }, -1); 
						Toast.makeText(Devicectrl_WirelessActivity.this, "已取消学习！", Toast.LENGTH_SHORT).show();	
						break;
					case Wifi_2.FLAG_ContrlWirelessDevice://按键控制结果
						WifiUiMsg.obj = msg.obj;
					    // The payload is [channel, state]; arrays shorter than two values are
					    // ignored.
					    int[] DeviceBuf = new int[WifiBufMax];
					    DeviceBuf = (int[])WifiUiMsg.obj;
					    if(DeviceBuf.length<2){
					    	break;
					    }
					    int DeviceCtrl_Channel = DeviceBuf[0];
					    int DeviceState = DeviceBuf[1];
						
						// State 0 means no signal has been learned for that button.
						if(DeviceState==0){
							Toast.makeText(Devicectrl_WirelessActivity.this, "按键未学习！" , Toast.LENGTH_SHORT).show();
						}else{
							Vibrator mVibratorSS = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
							mVibratorSS.vibrate(new long[] { 0, 500 }, -1);
							// The channel comes back as row+40, so subtracting 40 and adding 561
							// gives the same index the long press used as EventIndex; for channel
							// 45, 45+561-40 = 566, which is row 5. An index outside EventVoiceOut
							// skips the toast.
							int VoiceIndex = DeviceCtrl_Channel+561-40;
							if(VoiceIndex>=0 && VoiceIndex<WifiUiMsg.EventVoiceOut.length){
								Toast.makeText(Devicectrl_WirelessActivity.this, WifiUiMsg.EventVoiceOut[VoiceIndex] , Toast.LENGTH_SHORT).show();
							}
						}
						break;
					case Wifi_2.FLAG_WrongPassword://错误提示
					    Toast.makeText(Devicectrl_WirelessActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						break;
					// The service is bound with an empty connection, started, then unbound at
					// once, so only startService keeps it running. Any exception, including one
					// from msg.obj.toString() on a null obj, is swallowed and no toast is shown.
					case Wifi_2.FLAG_SEND_FAILED://重新绑定并启动服务
					    try {
					    ServiceConnection conn = new ServiceConnection(){
							@Override
							public void onServiceConnected(ComponentName name, IBinder service) {					
							}

							@Override
							public void onServiceDisconnected(ComponentName name) {					
							}		
						};
				    	// setPackage restricts the action to this app's own package, so the intent
				    	// can only reach its own WifiService.
				    	Intent IntentService = new Intent( "com.velsalix.voice.WifiService" ).setPackage(getPackageName());      	
						bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
						startService(IntentService);
						unbindService(conn);
						
						Toast.makeText(Devicectrl_WirelessActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					    } catch (Exception e){}		
						break;
					// Same restart sequence as the send-failure case.
					case Wifi_2.FLAG_OFFLINE://重新绑定并启动服务
					    try {
						    ServiceConnection conn = new ServiceConnection(){
								@Override
								public void onServiceConnected(ComponentName name, IBinder service) {					
								}

								@Override
								public void onServiceDisconnected(ComponentName name) {					
								}		
							};
					    	Intent IntentService = new Intent( "com.velsalix.voice.WifiService" ).setPackage(getPackageName());      	
							bindService(IntentService, conn, Context.BIND_AUTO_CREATE);
							startService(IntentService);
							unbindService(conn);
							
							Toast.makeText(Devicectrl_WirelessActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
						} catch (Exception e){}		
						break;
				 }
				 super.handleMessage(msg);
		    }
		};	           	
		// The handler is registered on every resume, so results are delivered here after the user
		// comes back from another screen.
		myapp.SetHandler(handerWifiMsg);	
		
		super.onResume();
	}
    //*****************************************************************************
	//生命周期
	//*****************************************************************************
	@Override  
	public void finish() {  
	   super.finish();
	   // The slide runs opposite to the one set in onCreate, so leaving the screen mirrors opening
	   // it.
	   overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right) ;
	} 
    //*****************************************************************************
	//生命周期
	//*****************************************************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
      	// Builds all 50 rows up front; onResume depends on textviewWireless being filled here.
      	super.onCreate(savedInstanceState);
      	
      	setContentView(R.layout.devicectrl_wireless);
      	overridePendingTransition(R.anim.in_from_right,R.anim.out_from_left) ;
      	
		linearlayoutWireless = (LinearLayout)findViewById(R.id.linearlayoutWireless);
		//RL
		relativelayoutWirelessElement = new RelativeLayout[50];
		relativelayoutWireless = new RelativeLayout[50];
		textviewWireless = new TextView[50];
		for(int i=0;i<50;i++)
		{
			  // Each row is inflated from its own copy of the element layout, so the inner ids
			  // repeat inside each row and are looked up per row below.
			  relativelayoutWirelessElement[i] = (RelativeLayout)getLayoutInflater().inflate(R.layout.devicectrl_wireless_element,null);
			  
			  relativelayoutWireless[i] = (RelativeLayout)relativelayoutWirelessElement[i].findViewById(R.id.relativelayoutWireless);	
			  textviewWireless[i] = (TextView)relativelayoutWirelessElement[i].findViewById(R.id.textviewWireless);
	  
			  relativelayoutWireless[i].setOnClickListener(this);
			  relativelayoutWireless[i].setOnLongClickListener(this);
			  // After this, relativelayoutWireless[i].getId() is unique per row, and both click
			  // handlers rely on that to find i.
			  relativelayoutWireless[i].setId(0xFFFF1111+i);//无线设备
		}
		// The rows are added in a second pass, in index order, so row i sits at position i in the
		// list.
		for(int i=0;i<50;i++)
		{
			linearlayoutWireless.addView(relativelayoutWirelessElement[i]);
		}
  	}
    //*****************************************************************************
	//短按
	//*****************************************************************************
	public void onClick(View v) { 
    	
	    // If no row matches, WirelessIndex keeps its previous value and the command goes to the
	    // row used last time.
	    for(int i=0;i<50;i++)
	    {
            if(v.getId()==relativelayoutWireless[i].getId())
            {  
            	WifiUiMsg.WirelessIndex = i;
            	break;
            }
	    } 
		MyApp myappStrategy = (MyApp)getApplication();	
		Wifi_2 wifiStrategy = myappStrategy.GetWifi();
		// Channel = row + 40, so row 0 sends 40 and row 49 sends 89.
		wifiStrategy.ContrlWirelessDevice(WifiUiMsg.WirelessIndex+40);
    }
    //*****************************************************************************
	//长按
	//*****************************************************************************
	public boolean onLongClick(View v) {
        for(int i=0;i<50;i++)
	    {
            if(v.getId()==relativelayoutWireless[i].getId())
            {  
            	WifiUiMsg.WirelessIndex = i;//设备OFFSET
            	// Sets the preference key and voice index for the coming learn result, which the
            	// handler reads when FLAG_LearnRemoteSignal arrives.
            	WifiUiMsg.EventIndex = WifiUiMsg.WirelessIndex+561;//电器OFFSET
                break;
            }
	    }

   		MyApp myappStrategy = (MyApp)getApplication();	
		Wifi_2 wifiStrategy = myappStrategy.GetWifi();
		// The learn request is sent before the dialog is shown; a quick reply may reach the
		// handler while mpdialog still points to an older dialog or is null.
		wifiStrategy.LearnRemoteSignal(WifiUiMsg.WirelessIndex+40);//Wireless Learn
		
     	// A new dialog is made for each long press. It cannot be cancelled by the back key or an
     	// outside touch, so only the cancel button or a handler result closes it.
     	mpdialog = new ProgressDialog(this);
     	mpdialog.setIndeterminate(false);
     	mpdialog.setCancelable(false);
     	mpdialog.setTitle("提示");
     	mpdialog.setIcon(R.drawable.remote);
     	mpdialog.setMessage("正在学习遥控器……");
     	mpdialog.setCanceledOnTouchOutside(false);
     	mpdialog.setButton("取消",new DialogInterface.OnClickListener() { 
		   public void onClick(DialogInterface dialog, int which) {
			   MyApp myappClose = (MyApp)getApplication();			
			   Wifi_2 wifiClose = myappClose.GetWifi();
			   // Tells the Wi-Fi side to stop learning before closing the dialog locally.
			   wifiClose.CancelLearnRemoteSignal();
			   dialog.cancel();
		   }
		});
		mpdialog.show();

        // Returning true consumes the long press, so the view does not also deliver onClick when
        // the finger lifts.
        return true;
    }
    //*****************************************************************************
	//窗口返回
	//*****************************************************************************
    public void btn_windowback(View v) {   	
    	// Goes through the finish override so the closing animation plays.
    	this.finish();
    }
    //*****************************************************************************
	//设置按键
	//*****************************************************************************
    public void btn_set(View v) {
    	// The settings screen opens on top; returning runs onResume again, which reloads the
    	// labels and registers the handler.
    	Intent intent = new Intent(this, Settings_WirelessActivity.class);
		startActivity(intent);
    }
  //*****************************************************************************
  	//保存/读取一组信息
  	//*****************************************************************************
    public String[] readPreferencesStringBuf(String perferencesName,String key) { 
    	// The text is split on '#'; a stored "1#3#7#" gives {"1","3","7"} because split drops
    	// trailing empty strings, and a missing key gives the one-element array {""}.
    	String RegularEx = "#";//正则表达式
    	SharedPreferences preferences = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
    	String Input = preferences.getString(key,"");
    	String[] result = Input.split(RegularEx);
        return result;  
    }  
    public void writePreferencesStringBuf(String perferencesName,String key,String[] value) { 
    	// Each element is followed by '#': {"1","3"} becomes "1#3#". A null or empty array writes
    	// nothing and leaves any earlier value in place. commit() saves synchronously before
    	// returning.
    	String Result = "";//拼接结果
    	String RegularEx = "#";//正则表达式
        SharedPreferences preferences = getSharedPreferences(perferencesName,Context.MODE_MULTI_PROCESS);
        if(value!=null&&value.length>0){
        	for(String strCell : value){
        		Result += strCell + RegularEx;
        	}
        	SharedPreferences.Editor et = preferences.edit();
	        et.putString(key,Result); //保存数据
	        et.commit();//提交更改数据
        } 
    }   
}
