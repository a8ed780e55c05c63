/*
 * Lets the user pick one of eight switch slots of the current house, put the hardware into
 * learning mode for that slot, and see the outcome. onCreate collects the eight labels into
 * KotiButtonBuf. onResume names them from WifiUiMsg.DeviceName and hands the application a Handler
 * that reacts to Wifi_2 flag codes. onClick starts learning and shows a progress dialog kept in
 * mpdialog. The handler closes that dialog when a cancel or learning-success message arrives, and
 * the dialog's own button asks Wifi_2 to stop learning.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class Settings_KotiActivity extends Activity  implements View.OnLongClickListener,View.OnClickListener{

	public TextView	textviewKoti0 = null;
	public TextView	textviewKoti1 = null;
	public TextView	textviewKoti2 = null;
	public TextView	textviewKoti3 = null;
	public TextView	textviewKoti4 = null;
	public TextView	textviewKoti5 = null;
	public TextView	textviewKoti6 = null;
	public TextView	textviewKoti7 = null;
	/**
	 * Holds the eight labels in slot order, so an array position is the slot offset used both for
	 * the displayed name and for the learning request.
	 */
	public TextView	[]KotiButtonBuf = null;
	/**
	 * Dialog of the current learning run, replaced on every click; it stays null until the first
	 * click, which is why the handler checks it before dismissing.
	 */
	public ProgressDialog mpdialog=null;
	
	@Override
    protected void onResume()
    {
		
		MyApp myApp = ((MyApp)getApplication());
		for(int i=0;i<8;i++)
		{
			// Slot names start 95 entries into DeviceName, eight per house: house 2, slot 3 reads
			// entry 2*8+3+95 = 114. onCreate runs before this and has already filled
			// KotiButtonBuf.
			KotiButtonBuf[i].setText(WifiUiMsg.DeviceName[(WifiUiMsg.KotiHouseIndex*8)+i+95]);
		}
		
		
	     	
	        myApp.GetHandler();
	        // A new handler is built on every resume and passed to the application below, so
	        // messages can be routed to the screen that is currently showing.
	        Handler handerWifiMsg = new Handler(){
	        		public void handleMessage(Message msg)
					{
						 switch(msg.what)
						 {
						       case Wifi_2.FLAG_WrongPassword:
								   Toast.makeText(Settings_KotiActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT ).show();
								   break;
						       case Wifi_2.FLAG_SEND_FAILED://发送失败
						    	   // Binds, starts and unbinds WifiService through a connection
						    	   // whose callbacks do nothing; because startService is also
						    	   // called, the service keeps running after the unbind. Any
						    	   // exception is swallowed, which skips the toast but keeps the
						    	   // handler alive.
						    	   try 
						    	   {
						    		 		ServiceConnection conn = new ServiceConnection(){
										      	@Override
										      	public void onServiceDisconnected(ComponentName name) {
										      		
										      	}
										      	@Override
										      	public void onServiceConnected(ComponentName name, IBinder service) {
										      	}};
										      	
										     Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName()); 
											 bindService (IntentService, conn , BIND_AUTO_CREATE);  
											 startService(IntentService); 
											 unbindService(conn);
								          
									 		Toast.makeText(Settings_KotiActivity.this, "发送失败，网络正在重新连接...", Toast.LENGTH_SHORT).show();
						    	   }
						    	   catch (Exception e)
						    	   {
						    		
						    	   }
						    	  	
							      break;
						       case Wifi_2.FLAG_OFFLINE://连接已断开
						    	   // Restarts WifiService the same way as for a failed send, then
						    	   // shows the offline message instead.
						    	   try 
						    	   {
						    		 		ServiceConnection conn = new ServiceConnection(){
										      	@Override
										      	public void onServiceDisconnected(ComponentName name) {
										      		
										      	}
										      	@Override
										      	public void onServiceConnected(ComponentName name, IBinder service) {
										      	}};
										      	
										     Intent IntentService = new Intent("com.velsalix.voice.WifiService").setPackage(getPackageName()); 
											 bindService (IntentService, conn , BIND_AUTO_CREATE);  
									   		 startService(IntentService); 
									   		 unbindService(conn);
								          
									 		Toast.makeText(Settings_KotiActivity.this, "网络离线，正在重新连接...", Toast.LENGTH_SHORT).show();
						    	   }
						    	   catch (Exception e)
						    	   {
						    		
						    	   }
						    	  
						    	    break;
						       case Wifi_2.FLAG_CancelLearnRemoteSignal://学习退出
						    	  
						    	    // Closes the learning dialog if one was opened; the vibration
						    	    // after it is no delay, then 200 ms on and 100 ms off three
						    	    // times, not repeated.
						    	    if(mpdialog != null)
						    	    {
						                if(mpdialog.isShowing())
								       {
								    	   mpdialog.dismiss();
								       }
						    	    }  
							     
							         Vibrator mVibrator01 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE); 
							       
								     mVibrator01.vibrate( new long[]{0,200,100,200,100,200,100}, -1);         
								    
								    Toast.makeText(Settings_KotiActivity.this, "已取消学习！", Toast.LENGTH_SHORT).show();
						    	   
								    break;
						       case Wifi_2.FLAG_KotiReadRegisterMsg:  //学习成功
						    	   
						    	   // Publishes the flag and the raw payload through WifiUiMsg for
						    	   // other code to read.
						    	   WifiUiMsg.Function = Wifi_2.FLAG_KotiReadRegisterMsg;
						    
						    	   WifiUiMsg.obj = msg.obj;
						    	   // The payload must be an int array of at least three entries;
						    	   // entry 1 goes into the toast as the count, and entry 2 picks
						    	   // the type label.
						    	   int OutChannelNumB00 = (((int [])(msg.obj))[0]);
						    	   int OutChannelCountB00 = (((int [])(msg.obj))[1]);
						    	   int OutChannelTypeB00 =  (((int [])(msg.obj))[2]);
					
						    	   if(mpdialog != null)
						    	    {
						                if(mpdialog.isShowing())
								       {
								    	   mpdialog.dismiss();
								       }
						    	    }  
						    	    String DeviceTypet1="";
						    	    // Maps the type code to a label; any code other than 1, 2, 3,
						    	    // 11, 19, 97 or 98 gets the unknown-device label.
						    	    if(OutChannelTypeB00 == 1)
						    	    {
						    	    	DeviceTypet1 = "零火可调开关";
						    	    }
						    	    else if(OutChannelTypeB00 == 2)
						    	    {
						    	    	DeviceTypet1 = "零火不可调开关";
						    	    }
						    	    else if(OutChannelTypeB00 == 3)
						    	    {
						    	    	DeviceTypet1 = "智能插座";
						    	    }
						    	    else if(OutChannelTypeB00 == 11)
						    	    {
						    	    	DeviceTypet1 = "窗帘";
						    	    }
						    		else if(OutChannelTypeB00 == 19)
						    	    {
						    	    	DeviceTypet1 = "智能插排";
						    	    }
						    		else if(OutChannelTypeB00 == 97)
						    	    {
						    	    	DeviceTypet1 = "单火可调开关";
						    	    }
						    		else if(OutChannelTypeB00 == 98)
						    	    {
						    	    	DeviceTypet1 = "单火不可调开关";
						    	    }
						    		else
						    		{
						    			DeviceTypet1 = "未知设备";
						    		}
						    	  
							        Vibrator mVibrator02 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE); 
							       
								     // A single 500 ms vibration after no delay, not repeated.
								     mVibrator02.vibrate( new long[]{0,500}, -1); 
								     
								    Toast.makeText(Settings_KotiActivity.this, "开关学习成功！开关类型："+DeviceTypet1+",开关位数"+OutChannelCountB00, Toast.LENGTH_SHORT).show();
						    	    break;
						       default:
							       break;
						 }
						
					}

	        	};
	       
			myApp.SetHandler(handerWifiMsg);
	        
	     
	        super.onResume();
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.settings_koti);
        
        KotiButtonBuf =  new TextView[8];
       
        // Field textviewKotiN is bound to layout id textviewKoti(N+1), so slot 0 is the view with
        // id textviewKoti1.
        textviewKoti0 = (TextView) findViewById(R.id.textviewKoti1);
	    textviewKoti1 = (TextView) findViewById(R.id.textviewKoti2);
	    textviewKoti2 = (TextView) findViewById(R.id.textviewKoti3);
	    textviewKoti3 = (TextView) findViewById(R.id.textviewKoti4);
	    textviewKoti4 = (TextView) findViewById(R.id.textviewKoti5);
	    textviewKoti5 = (TextView) findViewById(R.id.textviewKoti6);
	    textviewKoti6 = (TextView) findViewById(R.id.textviewKoti7);
	    textviewKoti7 = (TextView) findViewById(R.id.textviewKoti8);
	    
        KotiButtonBuf[0] = textviewKoti0;
        KotiButtonBuf[1] = textviewKoti1;
        KotiButtonBuf[2] = textviewKoti2;
        KotiButtonBuf[3] = textviewKoti3;
        KotiButtonBuf[4] = textviewKoti4;
        KotiButtonBuf[5] = textviewKoti5;
        KotiButtonBuf[6] = textviewKoti6;
        KotiButtonBuf[7] = textviewKoti7;
        
        for(int i=0;i<8;i++)
        {
        	// Both listeners point at this activity, and onClick tells the slots apart by
        	// comparing view ids with KotiButtonBuf.
        	KotiButtonBuf[i].setOnLongClickListener(this);
        	KotiButtonBuf[i].setOnClickListener(this);
        }
	}
	
	
	/**
	 * Returns bit index of Reg as 0 or 1; for example, Reg 10 (binary 1010) gives 1 for index 1
	 * and 0 for index 2.
	 */
	public int ReadRegBit(long Reg,int index)
	{
		return (int)((Reg>>index)&0x00000001);
	}
	
	
  public void onClick(View v) 
    {
		
		
      int index=0;
      // Finds the slot of the clicked view; if no id matches, index stays 0 and slot 0 is used.
      for(int i=0;i<8;i++)
        {
           if(v.getId() == KotiButtonBuf[i].getId())
           {
        	   index = i;
        	   break;
           }
        }
	  
	  MyApp myApp = ((MyApp)getApplication());
      Wifi_2 wifi = myApp.GetWifi(); 
	  // Sends house*8 + slot; for example, house 2, slot 3 sends 19.
	  wifi.KotiEnterRegister(WifiUiMsg.KotiHouseIndex*8+index);
					
	         mpdialog = new ProgressDialog(Settings_KotiActivity.this); 
			 mpdialog.setIndeterminate(false);
             // Back and touches outside the dialog do not close it, so it stays up until its
             // button is pressed or the handler dismisses it.
             mpdialog.setCancelable(false); 
             mpdialog.setTitle("提示");     
             mpdialog.setIcon(R.drawable.remote);
             mpdialog.setMessage("正在学习开关……");
             mpdialog.setCanceledOnTouchOutside(false);
             mpdialog.setButton("取消", new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     MyApp myApp = ((MyApp)getApplication());
				     Wifi_2 wifi = myApp.GetWifi(); 
                		       
                           // Only asks Wifi_2 to stop learning; dialog.cancel() then closes the
                           // dialog at once, without waiting for any reply.
                           wifi.CancelLearnRemoteSignal(); 
							       
							    dialog.cancel();
                 }
             });
           
              
             mpdialog.show();  

    }
 
  public boolean onLongClick(View v) 
  {
		
	    // Leaves long presses unconsumed, so they get no action of their own here.
	    return false;
  }
  
  public void btn_back(View view)
  {
	  finish();

  }
  
	
	
}
